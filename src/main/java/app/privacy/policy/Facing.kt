package app.privacy.policy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.core.internal.AppUtils
import app.data.store.cache.json.WallpaperSetter
import app.data.wallpaper.Picture
import app.data.wallpaper.Result
import app.ui.text.AgreementTextHelper
import app.wallpaper.api.WallpaperApi
import app.wallpaper.response.ApiResult
import app.wallpaper.response.WallpaperResponse
import syleVel.AboutActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import service.registry.ServiceRegistry

/**
 * Singleton implementing the interface of the same simple name, so the interface is written fully
 * qualified to tell the two apart.
 */
object Facing : app.data.wallpaper.Facing {
    fun register() {
        // Registered under the interface class, so lookups by that key receive this object.
        ServiceRegistry[app.data.wallpaper.Facing::class.java] = this
    }

    override suspend fun loadPictures(page: Int, pageSize: Int): Result<List<Picture?>?> {
        try {
            // The request runs on the IO dispatcher so the calling coroutine's thread is not
            // blocked.
            val result: ApiResult<WallpaperResponse?>? = withContext(Dispatchers.IO) {
                WallpaperApi().requestWallpapers("api-host.example", page, pageSize, null, null)
            }
            if (result == null) {
                return Result.Error("请求失败")
            }
            val wallpaperResponse: WallpaperResponse? = result.getData()
            if (wallpaperResponse == null) {
                return Result.Error("请求失败")
            }
            val pictures: MutableList<Picture?> =
                ArrayList<Picture?>()
            for (wallpaper in wallpaperResponse.getWallpapers()) {
                // A missing URL becomes an empty string, so the list keeps one entry per wallpaper
                // in the response.
                pictures.add(Picture(wallpaper.getUrl() ?: ""))
            }
            return Result.Success<List<Picture?>?>(pictures)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Result.Error("请求失败")
    }

    override fun applyWallpaper(bitmap: Bitmap?, type: Int, callback: () -> Unit) {
        // Types 1 and 2 each pick one setter; any other value calls both, plain setter first.
        if (type == 1) {
            WallpaperSetter.setWallpaper(AppUtils.getContext(), bitmap)
        } else if (type == 2) {
            WallpaperSetter.setWallpaperWithFlags(AppUtils.getContext(), bitmap)
        } else {
            WallpaperSetter.setWallpaper(AppUtils.getContext(), bitmap)
            WallpaperSetter.setWallpaperWithFlags(AppUtils.getContext(), bitmap)
        }
        // Runs synchronously once the setter calls return, whatever the type.
        callback.invoke()
    }

    override fun openPrivacyPolicy(context: Context?) {
        AgreementTextHelper.openLink(
            context,
            null,
            "https://policy-host.example/policy/com_example_wallpaper/privacy.html"
        )
    }

    override fun openUserPrivacy(context: Context?) {
        AgreementTextHelper.openLink(
            context,
            null,
            "https://policy-host.example/policy/com_example_wallpaper/user_privacy.html"
        )
    }

    override fun openThirdPartyList(context: Context?) {
        AgreementTextHelper.openLink(
            context,
            null,
            "https://policy-host.example/policy/com_example_wallpaper/Third-party-information-sharing-list.html"
        )
    }

    override fun openPersonalInfoList(context: Context?) {
        AgreementTextHelper.openLink(
            context,
            null,
            "https://policy-host.example/policy/com_example_wallpaper/Personal-information-description-list.html"
        )
    }

    override fun openAbout(context: Context?) {
        val intent = Intent(context, AboutActivity::class.java)
        // Starting from a non-activity context requires a new task
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context?.startActivity(intent)
    }
}
