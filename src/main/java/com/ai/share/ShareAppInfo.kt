package com.ai.share

/** One app to share to (label, package and activity): the tree's [app.picture.share.ShareTarget]. */
typealias ShareAppInfo = app.picture.share.ShareTarget
