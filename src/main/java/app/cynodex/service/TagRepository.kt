package app.cynodex.service

import app.ai.model.Tag
import app.ai.model.WallpaperGroup
import app.ai.model.WallpaperItem
import app.link.nav.net.ApiResult
import org.json.JSONObject

/**
 * The tag and wallpaper feed repository under the name its Kotlin callers use (`TagRepository.x`
 * and `TagRepository.shared.x`): every call goes to the one repository instance,
 * [AppContext.instance], which reads its caches and the server.
 */
object TagRepository {
    /**
     * Returns this object, so TagRepository.shared.x and TagRepository.x reach the same calls.
     */
    val shared: TagRepository
        get() = this

    fun getTagList(createIds: Set<Int>): ApiResult<Tag> = AppContext.instance.getTagList(createIds)

    /**
     * startFrom is widened to Long for the repository; forceRefresh defaults to false.
     */
    fun fetchWallpapers(classifyId: Int, startFrom: Int, num: Int, forceRefresh: Boolean = false): ApiResult<WallpaperGroup>? =
        AppContext.instance.fetchWallpapers(classifyId, startFrom.toLong(), num, forceRefresh)

    /**
     * Unlike fetchWallpapers, the offset comes first and the classify id third; keep the argument
     * order when calling.
     */
    fun fetchWallpaperPage(startFrom: Long, num: Int, classifyId: Int, forceRefresh: Boolean = false): ApiResult<WallpaperItem>? =
        AppContext.instance.fetchWallpaperPage(startFrom, num, classifyId, forceRefresh)

    fun fetchBannerTypes(forceRefresh: Boolean) = AppContext.instance.fetchBannerTypes(forceRefresh)

    fun parseTagCategories(json: JSONObject): ApiResult<WallpaperGroup>? = AppContext.instance.parseTagCategories(json)
}
