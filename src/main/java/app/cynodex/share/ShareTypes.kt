package app.cynodex.share

/**
 * The share type for which the preview opens the picture share screen instead of sharing text.
 * Its value is not known from the callers, so none matches and the text share is used.
 */
fun getCustomShareType(): String? = null
