package com.ai.picture

import app.calendar.VipApi
import app.calendar.VipRights as VipStatus

/**
 * 拉取会员状态。
 */
suspend fun loadVipStatus(): VipStatus? = VipApi.INSTANCE.fetchVipStatus()
