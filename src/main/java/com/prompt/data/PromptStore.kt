package com.prompt.data

/**
 * Remembers which kind of creation page the user is on, for the prompt text shown there.
 */
object PromptStore {
    /**
     * Volatile so a type set on one thread is seen on others; null until set.
     */
    @Volatile
    private var type: String? = null

    fun setCreateType(createType: String?) {
        type = createType
    }

    fun getCreateType(): String? = type
}
