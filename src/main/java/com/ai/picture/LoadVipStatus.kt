package com.ai.picture

import app.calendar.VipApi
import com.ai.calendar.vip.VipStatus

/**
 * 拉取会员状态。
 */
suspend fun loadVipStatus(): VipStatus = VipApi.fetchVipStatus()
