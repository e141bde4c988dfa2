package model

/**
 * A picture to import into the app's own wallpaper store: a local file ([path]) or an address to
 * fetch ([source]), and the [name] it is listed under once imported.
 */
class ImportTask {
    /**
     * All three fields start null; nothing here checks that path or source is set.
     */
    var path: String? = null
    var source: String? = null
    var name: String? = null
}
