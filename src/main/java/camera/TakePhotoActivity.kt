/*
 * Runs a photo-capture screen that shows a camera preview, asks for the needed permissions, binds
 * the camera once they are granted, and turns a shutter press into a captured picture. The
 * captured uri is resolved through AppContext inside cameraView, and the resulting item opens
 * PhotoEditActivity with the edit type passed to start; a failure shows a message instead. The
 * activity finishes after either outcome. The binding stored by setupViews is read later by the
 * controller's preview lambda, and onDestroy cancels cameraView.
 */
package camera

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.camera.capture.CameraController
import app.camera.capture.options.Facing
import app.camera.capture.options.AppContext as FlashMode
import cameraview.capture.grid.mode.Analytics as GridType
import app.camera.capture.options.Mode as MediaType
import app.media.store.MediaRepository as AppContext
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ui.base.BindingActivity
import wallpaper.app.main.R
import app.camera.binding.TakePhotoBinding
import app.install.dialog.ToastUtils as EventLogger

class TakePhotoActivity : BindingActivity<TakePhotoBinding>() {

    companion object Starter {
        /**
         * Request code that onRequestPermissionsResult matches to recognise this activity's own
         * permission request.
         */
        private const val REQUEST_CAMERA_PERMISSION = 10
        /**
         * Holds CAMERA alone on Android 10 and later, and CAMERA plus WRITE_EXTERNAL_STORAGE on
         * Android 9 and below.
         */
        private val PERMISSIONS = mutableListOf(Manifest.permission.CAMERA).apply {
            // Storage permission is only requested up to Android 9
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }.toTypedArray()

        /**
         * Passes editType as the "edit_type" extra, which setupViews reads back with a default of
         * 0.
         */
        fun start(context: Context, editType: Int) {
            Intent(context, TakePhotoActivity::class.java)
                .putExtra("edit_type", editType)
                .let(context::startActivity)
        }
    }

    override fun onDestroy() {
        // Cancels coroutines launched by shutter presses, so a lookup still pending when the
        // activity is destroyed is not carried on by cameraView.
        cameraView.cancel()
        super.onDestroy()
    }

    override fun inflateBinding(inflater: LayoutInflater) = TakePhotoBinding.inflate(inflater)

    private var binding: TakePhotoBinding? = null

    private val lensFacing = Facing.BACK
    private val flashMode = FlashMode.OFF
    private val mediaType = MediaType.PICTURE

    private val cameraView = MainScope()
    /**
     * The lambda reads binding when it is called, so it returns null until setupViews has assigned
     * binding.
     */
    private val controller = CameraController(this, this) { binding?.preview }

    private var editType = 0

    override fun setupViews(binding: TakePhotoBinding, savedInstanceState: Bundle?) {
        this.binding = binding

        val intent = intent
        editType = intent.getIntExtra("edit_type", 0)

        binding.captureButton.setOnClickListener(::onShutterClick)
        binding.preview.setGrid(GridType.DRAW_PHI)

        // If every permission is already held, the camera binds at once; otherwise binding waits
        // for onRequestPermissionsResult.
        if (hasPermissions())
            startCamera()
        else
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CAMERA_PERMISSION)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // Rechecks with hasPermissions rather than reading grantResults, so the denial of any
            // one permission shows the toast and closes the screen.
            if (hasPermissions()) {
                startCamera()
            } else {
                Toast.makeText(
                    this,
                    resources.getString(R.string.nc_camera_select_no_permission),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
    }

    fun hasPermissions(): Boolean {
        // all() is true only when every entry in PERMISSIONS is granted.
        return PERMISSIONS.all {
            ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun startCamera() {
        controller.bindCamera(mediaType, lensFacing, flashMode) { }
    }

    private fun onShutterClick(view: View) {
        controller.takePicture(
            { },
            { uri ->
                cameraView.launch {
                    // Runs on MainScope, so the later PhotoEditActivity start and finish happen on
                    // the main thread.
                    val photo = AppContext.getMediaItem(this@TakePhotoActivity, uri)
                    if (photo != null)
                        PhotoEditActivity.start(this@TakePhotoActivity, photo, editType, true)
                    else
                        EventLogger.showMessageRes(this@TakePhotoActivity, R.string.nc_camera_works_failure)
                    // Runs after both the success branch and the failure branch, so this screen
                    // closes once each capture has been handled.
                    finish()
                }
            })
    }
}
