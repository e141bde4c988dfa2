package com.ai.common.report

import app.core.stats.report.EventTracker

/** Records an analytics event with the page it came from and the kind of creation. */
fun reportEvent(name: String?, from: String? = null, openType: String? = null) {
    // from and openType are passed on as null when the caller leaves them out.
    EventTracker.trackEvent(name, from, openType)
}
