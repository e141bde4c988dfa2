package app.wallpaper.api

import app.data.store.cache.json.JsonBuilderKt
import app.data.store.cache.wallpaper.Facing
import app.host.HostConfig
import app.wallpaper.response.ApiResult
import app.wallpaper.response.WallpaperResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit

/**
 * The wallpaper server's picture list: the request of [Facing] (wallpaper/getWallpaperList), one
 * page of pictures, pages counted from 1, sent to the wallpaper host of the settings
 * ([HostConfig.getWallpaperHost]), the caller's host when they name none.
 */
class WallpaperApi {

    fun requestWallpapers(host: String, page: Int, pageSize: Int, category: String?, keyword: String?): ApiResult<WallpaperResponse?>? {
        // A new Retrofit client is built on every call. Retrofit requires the host from HostConfig
        // to end in '/'.
        val api = Retrofit.Builder().baseUrl(HostConfig.getWallpaperHost(host)).build().create(Facing::class.java)
        val body = JsonBuilderKt.build {
            it.put("page", page)
            it.put("pageSize", pageSize)
            // category and keyword narrow the list when they are given
            category?.let { value -> it.put("category", value) }
            keyword?.let { value -> it.put("keyword", value) }
        }
        // execute() blocks, so this must not run on the main thread. Network errors are thrown to
        // the caller.
        val response = api.getWallpaperList(Facing.asRequestBody(body, "application/json; charset=utf-8".toMediaType())).execute()
        // A response that isn't a success has no body, so it gives null. The body can be read only
        // once.
        val text = response.body()?.string() ?: return null
        // The TypeToken keeps the generic type, so the data is parsed as WallpaperResponse rather
        // than as a map.
        return Gson().fromJson(text, object : TypeToken<ApiResult<WallpaperResponse?>>() {}.type)
    }
}
