/*
 * Shows a PhotoDetailFragment for the shared picture, then writes a JPEG to a file and returns the
 * file's path to the caller as the activity result. Callers start it through
 * LAUNCHER.startActivityForResult, and onCreate reads those intent extras to build the fragment
 * and choose outFile. onCreate must run before loadUrl or saveBitmap, because both write to the
 * lateinit outFile. Both methods encode on the IO dispatcher, return to the main thread, set
 * RESULT_OK and finish, adding the path extra only when compression succeeded.
 */
package syleVel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.picture.model.ColorRes2
import com.ai.install.AdCallback
import app.loadmore.footer.BaseActivity
import app.media.store.cache.FileUtils
import app.picture.share.PhotoDetailFragment
import com.bytedance.sdk.openadsdk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class SharePictureActivity : BaseActivity() {
    /**
     * The save coroutines resume on the main dispatcher, so setResult and finish run on the UI
     * thread.
     */
    val scope = MainScope()
    lateinit var outFile: File

    companion object LAUNCHER {
        /**
         * The extra keys written here must match the keys onCreate reads; a null outFilePath makes
         * the activity fall back to a cache file.
         */
        fun startActivityForResult(
            activity: Activity, requestCode: Int, shareInfo: ColorRes2?, isMultiple: Boolean, isOnlySavePic: Boolean,
             outFilePath: String? = null
        ) {
            val intent = Intent(activity, SharePictureActivity::class.java)
            intent.putExtra("intentKeyIsMultiple", isMultiple)
            intent.putExtra("intentKeyShareInfo", shareInfo)
            intent.putExtra("intentKeyOutFilePath", outFilePath)
            intent.putExtra("isOnlySavePic", isOnlySavePic)
            activity.startActivityForResult(intent, requestCode)
        }

    }

    override fun getLayoutId(): Int {
        return 2131558431
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun hasNotch(): Boolean {
        return false
    }
 /**
  * Captures the given view into a bitmap, then saves it the same way saveBitmap does.
  */
 fun loadUrl(x_icon: View) {
        scope.launch {
            // give the view time to finish laying out before capturing it
            delay(300)
            val bmp = AdCallback.captureBitmap(x_icon)
            val saveState = withContext(Dispatchers.IO) {
                val fos = FileOutputStream(outFile)
                // A null capture maps to false, as does a failed compress, while the stream has
                // already created or truncated the file.
                val result = bmp?.compress(Bitmap.CompressFormat.JPEG, 100, fos) ?: false
                fos.flush()
                fos.close()
                result
            }
            val intent = Intent()
            // RESULT_OK is sent even when saving failed, so callers must check for the path extra
            // rather than the result code.
            if (saveState)
                intent.putExtra("intentKeyOutFilePath", outFile.path)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val shareInfo = intent.getSerializableExtra("intentKeyShareInfo") as? ColorRes2
        val isMultiple = intent.getBooleanExtra("intentKeyIsMultiple", false)
        val outFilePath = intent.getStringExtra("intentKeyOutFilePath")
        val isOnlySavePic = intent.getBooleanExtra("isOnlySavePic", false)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                PhotoDetailFragment.FACTORY.newInstance(isMultiple, isOnlySavePic, shareInfo)
            )
            .commitAllowingStateLoss()
        // Without a caller path, every run overwrites the same sharePictureTemp.jpg in the cache
        // image directory.
        outFile = File(outFilePath ?: FileUtils.getCacheImageDir(this) + "/sharePictureTemp.jpg")
    }

    /**
     * Follows the same save-and-finish path as loadUrl, but with no delay or capture, for callers
     * that already hold a bitmap.
     */
    fun saveBitmap(bitmap: Bitmap?) {

        scope.launch {
            val saveState = withContext(Dispatchers.IO) {
                val fos = FileOutputStream(outFile)
                val result = bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos) ?: false
                fos.flush()
                fos.close()
                result
            }
            val intent = Intent()
            if (saveState)
                intent.putExtra("intentKeyOutFilePath", outFile.path)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

}
