package com.ai.cache

import app.ai.model.StyleParams

/**
 * Holds the creation parameters last used, so the next creation of the same kind can start from
 * them; empty until something stores them.
 */
class CreateParamsCache {
    /**
     * Null until something stores parameters; readers must handle that.
     */
    var cachedAd: StyleParams? = null

    companion object {
        /**
         * One instance for the whole process.
         */
        val instance = CreateParamsCache()
    }
}
