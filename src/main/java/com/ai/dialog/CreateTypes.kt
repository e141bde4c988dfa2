package com.ai.dialog

import app.ai.config.CreateSwitchConfig

/** The kinds of creation, as the server's create switch config names them. */
object CreateTypes {
    /**
     * A getter, not a stored value: every read asks CreateSwitchConfig again, so config changes
     * show up.
     */
    val emoji: String get() = CreateSwitchConfig.emojiType
    val voice: String get() = CreateSwitchConfig.voiceType
    val photo: String get() = CreateSwitchConfig.photoType
}
