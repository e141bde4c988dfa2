package com.ai.common.config

import vip.sdk.account.SwitchConfig

/** Whether the account SDK's remote switch (login required before creating) is on. */
fun isEnabled(): Boolean = SwitchConfig.isEnabled()
