/*
 * Serves as the app's WallpaperRepository: it fetches a page of wallpaper pictures from a remote
 * API, applies a bitmap as wallpaper through WallpaperSetter, and opens policy pages or the about
 * screen for the mine-page row actions. The object holds no state, and register() puts it into
 * ServiceRegistry under the WallpaperRepository key, so lookups through that key find it only
 * after that call. Each row action hands off to an open* method, which either passes a fixed link
 * to AgreementTextHelper or starts AboutActivity.
 */
package app.privacy.policy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import app.core.internal.AppUtils
import app.data.store.cache.json.WallpaperSetter
import app.data.wallpaper.PictureWallpaper
import app.data.wallpaper.Result
import app.data.wallpaper.WallpaperRepository
import app.ui.text.AgreementTextHelper
import app.wallpaper.api.WallpaperApi
import app.wallpaper.response.ApiResult
import app.wallpaper.response.WallpaperResponse
import syleVel.AboutActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import service.registry.ServiceRegistry

/**
 * The app's wallpaper repository (WallpaperRepository): the pictures of the wallpaper server, the
 * wallpaper setter and the pages of the mine rows.
 */
object Facing : WallpaperRepository {
    /**
     * Keyed by the interface class rather than by Facing, so callers fetch it as a
     * WallpaperRepository.
     */
    fun register() {
        ServiceRegistry[WallpaperRepository::class.java] = this
    }

    // The repository keeps no state, so there is nothing to set up or release.
    override fun init(context: Context?) {}

    override fun start(context: Context?) {}

    override fun stop(context: Context?) {}

    override fun release(context: Context?) {}

    override fun destroy(context: Context?) {}

    /**
     * Each failure path, a null result, null data or a thrown exception, ends in the same
     * Result.Error. page and pageSize go to the API unchanged.
     */
    override suspend fun loadPictures(page: Int, pageSize: Int): Result<out List<PictureWallpaper>> {
        try {
            // The request runs on the IO dispatcher, and the caller suspends until it returns.
            val result: ApiResult<WallpaperResponse?>? = withContext(Dispatchers.IO) {
                WallpaperApi().requestWallpapers("api-host.example", page, pageSize, null, null)
            }
            if (result == null) {
                return Result.Error("请求失败") as Result<out List<PictureWallpaper>>
            }
            val wallpaperResponse: WallpaperResponse? = result.getData()
            if (wallpaperResponse == null) {
                return Result.Error("请求失败") as Result<out List<PictureWallpaper>>
            }
            val pictures: MutableList<PictureWallpaper> =
                ArrayList<PictureWallpaper>()
            for (wallpaper in wallpaperResponse.getWallpapers()) {
                // A null URL becomes an empty string instead of being dropped, so a response with
                // 3 wallpapers, one of them without a URL, still yields 3 pictures.
                pictures.add(PictureWallpaper(wallpaper.getUrl() ?: ""))
            }
            return Result.Success<List<PictureWallpaper>>(pictures)
        } catch (e: Exception) {
            // After the stack trace is printed, control falls through to the error return below.
            e.printStackTrace()
        }
        return Result.Error("请求失败") as Result<out List<PictureWallpaper>>
    }

    /**
     * Type 1 calls setWallpaper, type 2 calls setWallpaperWithFlags, and any other value, such as
     * 0 or 3, calls both in that order. All calls use the context from AppUtils, not a caller's.
     */
    override fun setWallpaper(bitmap: Bitmap?, type: Int, callback: () -> Unit) {
        if (type == 1) {
            WallpaperSetter.INSTANCE.setWallpaper(AppUtils.getContext(), bitmap)
        } else if (type == 2) {
            WallpaperSetter.INSTANCE.setWallpaperWithFlags(AppUtils.getContext(), bitmap)
        } else {
            WallpaperSetter.INSTANCE.setWallpaper(AppUtils.getContext(), bitmap)
            WallpaperSetter.INSTANCE.setWallpaperWithFlags(AppUtils.getContext(), bitmap)
        }
        // The callback runs synchronously after the setter calls, whichever branch was taken.
        callback.invoke()
    }

    // The mine page's rows (GridFragment) by their views: privacy (priv), terms (service), about
    // us, the personal-information list (feed_back) and the third-party list (third_share).
    override fun about(activity: Activity) = openPrivacyPolicy(activity)

    override fun open(activity: Activity) = openUserPrivacy(activity)

    override fun share(activity: Activity) = openAbout(activity)

    override fun rate(activity: Activity) = openPersonalInfoList(activity)

    override fun feedback(activity: Activity) = openThirdPartyList(activity)

    /**
     * Each open* page method passes null as the second argument and a fixed link, and it accepts a
     * null context as is.
     */
    fun openPrivacyPolicy(context: Context?) {
        AgreementTextHelper.openLink(
            context,
            null,
            "https://policy-host.example/policy/com_example_wallpaper/privacy.html"
        )
    }

    fun openUserPrivacy(context: Context?) {
        AgreementTextHelper.openLink(
            context,
            null,
            "https://policy-host.example/policy/com_example_wallpaper/user_privacy.html"
        )
    }

    fun openThirdPartyList(context: Context?) {
        AgreementTextHelper.openLink(
            context,
            null,
            "https://policy-host.example/policy/com_example_wallpaper/Third-party-information-sharing-list.html"
        )
    }

    fun openPersonalInfoList(context: Context?) {
        AgreementTextHelper.openLink(
            context,
            null,
            "https://policy-host.example/policy/com_example_wallpaper/Personal-information-description-list.html"
        )
    }

    fun openAbout(context: Context?) {
        val intent = Intent(context, AboutActivity::class.java)
        // Starting from a non-activity context requires a new task
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // With a null context the intent is built, but no activity is started.
        context?.startActivity(intent)
    }
}
