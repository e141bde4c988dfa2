/*
 * Hosts one photo-editing screen: Launcher.start packs a Photo, an edit type and a take-photo flag
 * into the Intent, and setupViews reads them back to add one matching editor fragment under the
 * tag EditFragment. When the complete button is pressed, the activity looks that fragment up as a
 * PhotoGenerator, takes its bitmap, saves it to the gallery on the IO dispatcher and hands the
 * returned uri to ImportViewModel.importFile. Android 9 and lower first requests
 * WRITE_EXTERNAL_STORAGE; later versions save directly. Success arrives through importDone, and
 * each failure branch shows a toast and finishes.
 */
package camera

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import app.install.dialog.ToastUtils as EventLogger
import app.camera.edit.R
import app.camera.binding.ActionHolder as PhotoEditBinding
import app.lib.permission.BadgeModel
import app.lib.permission.HttpClient
import ui.base.LazyFragment
import app.ui.component.ViewHelper.click as overlayBitmap
import app.editor.CropRotateFragment
import app.editor.FilterFragment
import app.editor.GraffitiFragment
import app.editor.PhotoEditFragment
import app.editor.StickerEditorFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import noncommercial.camerax.PhotoGenerator
import app.media.store.MediaRepository as AppContext
import app.media.store.Photo
import ui.base.BindingActivity
import app.viewmodel.ImportViewModel

class PhotoEditActivity : BindingActivity<PhotoEditBinding>() {

    private var binding: PhotoEditBinding? = null

    /**
     * Built once with the activity at field initialisation; its importDone is observed in
     * setupViews to close the screen after an import.
     */
    val viewModel = ImportViewModel(this)


        private fun onBackClick(view: View) {
            finish()
        }

        /**
         * Called by the importDone observer; it shows the success message and closes the activity.
         */
        private fun onImportDone(it: Boolean) {
            showMessageAndFinish(getString(R.string.nc_camera_works_success))
        }

        /**
         * Coroutine scope for the gallery saves; it is cancelled in onDestroy, so launched save
         * work is cancelled along with the activity.
         */
        private val scope = MainScope()

        override fun onDestroy() {
            scope.cancel()
            super.onDestroy()
        }

        /**
         * The tag EditFragment must match the lookup in the completeButton handler. If binding is
         * still null, the transaction commits with nothing added.
         */
        private fun addFragment(fragment: Fragment) {
            val transaction = supportFragmentManager.beginTransaction()
            binding?.let {
                transaction.add(it.container.id, fragment, "EditFragment")
            }
            transaction.commit()
        }

        /**
         * The extra keys written here, Photo, edit_type and IsTakePhoto, must match the keys
         * setupViews reads back.
         */
        companion object Launcher {
            fun start(
                context: Context,
                photo: Photo,
                editType: Int,
                isTakePhoto: Boolean = false
            ) {
                val intent = Intent(context, PhotoEditActivity::class.java)
                intent.putExtra("Photo", photo)
                intent.putExtra("edit_type", editType)
                intent.putExtra("IsTakePhoto", isTakePhoto)
                context.startActivity(intent)
            }
        }

        override fun setupViews(binding: PhotoEditBinding, savedInstanceState: Bundle?) {
            this.binding = binding
            LazyFragment.onVisible(this)
            LazyFragment.dispatchVisibleToChildren(this)

            // The !! throws if the activity is started without a Photo extra; start always
            // supplies one.
            val photo = intent.getParcelableExtra<Photo>("Photo")!!
            val isTakePhoto = intent.getBooleanExtra("IsTakePhoto", false)
            // A missing edit_type reads as 0 and falls through to the else branch, so the filter
            // editor opens.
            when (intent.getIntExtra("edit_type", 0)) {
                1 -> {
                    //贴纸
                    addFragment(StickerEditorFragment.companion.newInstance(photo))
                }
                2 -> {
                    //裁剪
                    addFragment(CropRotateFragment.Companion().newInstance(photo))
                }
                3 -> {
                    //涂鸦
                    addFragment(GraffitiFragment.Companion.newInstance(photo))
                }
                // The type is read again and passed on, so edit_type 6 creates PhotoEditFragment
                // with 6 and edit_type 4 creates it with 4.
                4, 6 -> {
                    // 两种类型共用同一个编辑页，按传入的类型区分
                    addFragment(
                        PhotoEditFragment.Companion().newInstance(
                            photo,
                            intent.getIntExtra("edit_type", 4)
                        )
                    )
                }
                else -> {
                    //滤镜
                    addFragment(FilterFragment.Companion().newInstance(photo))
                }
            }

            binding.closeImage.setOnClickListener(this::onBackClick)

            // The progress layout is shown first. Each failure branch below finishes the activity
            // rather than hiding it again.
            binding.completeButton.overlayBitmap {
                binding.progressLayout.visibility = View.VISIBLE
                // SDK_INT 28 is Android 9, so only Android 9 and lower asks for
                // WRITE_EXTERNAL_STORAGE before saving.
                if (Build.VERSION.SDK_INT <= 28) {
                    //安卓9及以下
                    val permissionRequest = HttpClient.with(this@PhotoEditActivity)
                    permissionRequest.permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    permissionRequest.request(object : BadgeModel {
                            override fun onGranted(
                                permissions: MutableList<String>,
                                allGranted: Boolean
                            ) {
                                if (allGranted) {
                                    // The cast requires every editor fragment added in setupViews
                                    // to implement PhotoGenerator; otherwise `as` throws
                                    // ClassCastException.
                                    val fragment =
                                        supportFragmentManager.findFragmentByTag("EditFragment") as PhotoGenerator
                                    val bitmap = fragment.getBitmap()
                                    if (bitmap != null) {
                                        // Saving runs on the IO dispatcher, and importFile is
                                        // called with the saved uri from inside that coroutine.
                                        scope.launch(Dispatchers.IO) {
                                            val uri = AppContext.saveBitmapToGallery(
                                                this@PhotoEditActivity,
                                                bitmap
                                            )
                                            //如果为拍照结果，删掉拍得照片
                                            // A fresh capture is deleted only once its edited copy is saved; a failed delete is ignored.
                                            if (isTakePhoto) runCatching { contentResolver.delete(photo.uri, null, null) }
                                            viewModel.importFile(uri)
                                        }
                                    } else showMessageAndFinish(getString(R.string.nc_camera_works_failure))
                                } else showMessageAndFinish(getString(R.string.nc_camera_works_failure))
                            }

                            // A denial, whether or not doNotAskAgain is set, ends the screen with
                            // the failure message.
                            override fun onDenied(
                                deniedPermissions: MutableList<String>,
                                doNotAskAgain: Boolean
                            ) {
                                showMessageAndFinish(getString(R.string.nc_camera_works_failure))
                            }
                        })
                } else {
                    // On Android 10 and above, the same steps run without a permission request:
                    // the tagged fragment's bitmap is saved, and the captured photo is deleted
                    // when the take-photo flag is set.
                    val fragment =
                        supportFragmentManager.findFragmentByTag("EditFragment") as PhotoGenerator
                    val bitmap = fragment.getBitmap()
                    if (bitmap != null) {
                        scope.launch(Dispatchers.IO) {
                            val uri = AppContext.saveBitmapToGallery(this@PhotoEditActivity, bitmap)
                            if (isTakePhoto) runCatching { contentResolver.delete(photo.uri, null, null) }
                            viewModel.importFile(uri)
                        }
                    } else showMessageAndFinish(getString(R.string.nc_camera_works_failure))
                }
            }
            // The observer is bound to this activity's lifecycle, so import results are delivered
            // only while the activity is alive.
            viewModel.importDone.observe(this, this::onImportDone)
        }

        /**
         * The toast is shown before finish so that the message is queued while the activity still
         * exists.
         */
        private fun showMessageAndFinish(message: String) {
            EventLogger.showToast(message)
            finish()
        }

        /**
         * Returns the layout binding inflated from the given inflater; setupViews receives a
         * binding of this type, and its container, closeImage, completeButton and progressLayout
         * are used there.
         */
        override fun inflateBinding(inflater: LayoutInflater): PhotoEditBinding {
            return PhotoEditBinding.inflate(inflater)
        }

}
