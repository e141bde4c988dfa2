/*
 * Builds a wallpaper preview and saves it as a JPEG. The activity shows a picture from a URL, sets
 * a blurred copy of it as the background, overlays an optional cover drawable and the current time
 * and date, then captures the composed root view into a file. Control runs from onCreate into
 * loadPicture, or into saveBitmapAndFinish when no URL arrives. Both routes finish with RESULT_OK
 * and add the file path only when the write succeeded, except a load failure, which shows a toast
 * and finishes without setting a result.
 */
package syleVel

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.ai.dialog.blur
import app.ai.dialog.captureView
import app.install.dialog.TimeFormatter
import app.install.dialog.ToastUtils
import app.loadmore.footer.BaseActivity
import app.media.store.cache.FileUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

//壁纸预览页
class WallpaperPreviewActivity : BaseActivity() {

    private lateinit var bgImageView: ImageView
    private lateinit var pictureImageView: ImageView
    private lateinit var imageRootView: View
    private var url: String? = null
    private var coverResId: Int = 0
    /**
     * Coroutines resume on the main thread, so views can be touched between IO blocks; onDestroy
     * cancels the scope to stop any pending load or save.
     */
    private val scope = MainScope()
    /**
     * Both save routes write to this one destination.
     */
    private lateinit var outFile: File
    private lateinit var coverImageView: ImageView

    override fun getLayoutId(): Int = R.layout.activity_picture_preview

    override fun isFullScreen(): Boolean = false

    override fun hasNotch(): Boolean = false

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = intent.getStringExtra("intentKeyUrl")
        coverResId = intent.getIntExtra("intentKeyCover", 0)
        // With no path extra the file is the cache image directory plus "/sharePictureTemp.jpg",
        // so every such run overwrites the same file.
        outFile = File(intent.getStringExtra("intentKeyOutFilePath") ?: "${FileUtils.getCacheImageDir(this)}/sharePictureTemp.jpg")
        bgImageView = findViewById<ImageView>(R.id.imgBackground)!!
        pictureImageView = findViewById<ImageView>(R.id.imgPicture)!!
        coverImageView = findViewById<ImageView>(R.id.imgCover)!!
        // getIntExtra yields 0 when the extra is absent, which leaves the cover empty.
        if (coverResId > 0) {
            coverImageView.setImageResource(coverResId)
        }
        imageRootView = findViewById<View>(R.id.imageRootView)!!
        val textTime: TextView = findViewById<TextView>(R.id.textTime)!!
        val textDate: TextView = findViewById<TextView>(R.id.textDate)!!
        val time = TimeFormatter.formatNow("HH:mm")
        val date = TimeFormatter.formatNow("MM/dd")
        val week = TimeFormatter.getWeekdayName()
        textTime.text = time
        textDate.text = "$week $date"
        val cUrl = url
        // Without a URL the activity still returns a result, but without a path.
        if (cUrl == null) {
            saveBitmapAndFinish(null)
        } else {
            loadPicture(cUrl)
        }
    }

    // 保存图片并关闭页面
    private fun saveBitmapAndFinish(bitmap: Bitmap?) {
        scope.launch {
            val b = withContext(Dispatchers.IO) {
                // Opening the stream creates or truncates the file even when no bitmap is written.
                val fos = FileOutputStream(outFile)
                // A null bitmap skips compress, and the null result becomes false below.
                var result: Boolean? = bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                if (result == null) {
                    result = false
                }
                fos.flush()
                fos.close()
                result
            }
            val intent = Intent()
            if (b) {
                intent.putExtra("intentKeyOutFilePath", outFile.path)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    //加载图片
    private fun loadPicture(pictureUrl: String) {
        // This shows the picture on screen asynchronously. The request below blocks an IO thread
        // with get() to obtain a full-size bitmap for blurring.
        com.bumptech.glide.Glide.with(pictureImageView).load(pictureUrl).into(pictureImageView)
        scope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                try {
                    val mBitmap =
                        com.bumptech.glide.Glide.with(pictureImageView.context).asBitmap()
                            .load(pictureUrl)
                            .submit(
                                com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
                                com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
                            )
                            .get()
                    val blurRadius = 25
                    blur(
                        bgImageView.context,
                        mBitmap,
                        blurRadius,
                        recycleInBlur = false
                    )
                } catch (e: Exception) {
                    null
                }
            }
            val openImage = bitmap
            if (openImage == null) {
                ToastUtils.showMessageRes(
                    pictureImageView.context,
                    R.string.message_picture_load_failed
                )
                finish()
            } else {
                bgImageView.setImageBitmap(openImage)
                // Pausing 300 ms gives the new background, and the foreground Glide is loading,
                // time to appear before the root view is captured.
                delay(300)
                val bitmapView = captureView(imageRootView)
                val isSaved = withContext(Dispatchers.IO) {
                    try {
                        val fos = FileOutputStream(outFile)
                        // A null capture or a failed compress counts as unsaved. The catch also
                        // maps stream errors to false.
                        val result = bitmapView?.compress(Bitmap.CompressFormat.JPEG, 100, fos) ?: false
                        fos.flush()
                        fos.close()
                        result
                    } catch (e: Exception) {
                        false
                    }
                }
                val intent = Intent()
                if (isSaved) {
                    intent.putExtra("intentKeyOutFilePath", outFile.path)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    companion object Facing {
        /**
         * Callers use this to launch the preview. A null outFilePath stores a null extra, so
         * onCreate falls back to the cache path. The caller receives the result in
         * onActivityResult under requestCode.
         */
        fun startActivityForResult(
            activity: Activity,
            requestCode: Int,
            url: String,
            @DrawableRes coverResId: Int,
            outFilePath: String? = null
        ) {
            activity.startActivityForResult(Intent(activity, WallpaperPreviewActivity::class.java).apply {
                putExtra("intentKeyUrl", url)
                putExtra("intentKeyCover", coverResId)
                putExtra("intentKeyOutFilePath", outFilePath)
            }, requestCode)
        }
    }
}
