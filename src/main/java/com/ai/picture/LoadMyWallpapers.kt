/*
 * Requests the page of AI history records that the fragment's page field points to, keyed by
 * VipManager's account id.
 */
package com.ai.picture

import vip.sdk.account.VipManager
import app.ai.model.AiHistoryRecord
import app.discover.picture.MyPageFragment
import app.link.nav.net.ApiResult as PageResult
import app.cynodex.service.CynoDexApi

/**
 * 拉取我的作品列表，每页 30 条；accountId 为空时传空串。
 */
suspend fun loadMyWallpapers(
    fragment: MyPageFragment,
): PageResult<AiHistoryRecord> {
    val accountId = VipManager.getAccountId().orEmpty()
    return CynoDexApi.instance.getMyWallpapers(fragment.page, /* pageSize = */ 30, accountId)
}
