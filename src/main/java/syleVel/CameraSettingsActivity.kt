/*
 * Runs a camera screen in which spinners choose facing, flash, mode and grid, a slider sets
 * exposure, and buttons start or stop recording, take a picture, open the gallery or pick the grid
 * colour. setupViews wires every view, then seeds the mode, facing, flash and grid fields from the
 * spinners' current positions. It then either binds the camera at once or asks for permissions
 * first, with request code 10. onRequestPermissionsResult binds the camera once every permission
 * is held and closes the screen otherwise. bindCamera sends the three camera fields to
 * CameraController, and its callback shows or hides the exposure slider.
 */
package syleVel

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.widget.QMUISlider
import com.skydoves.colorpickerview.ColorPickerView
import app.ui.component.ViewHelper.click as debounce
import app.ui.Facing.ColorPickerDialogBuilder as ColorPickerDialog
import app.ui.Facing.listeners.ColorSelectedListener as ColorEnvelopeListener
import app.camera.capture.options.AppContext
import app.camera.capture.options.Mode as Photo
import cameraview.capture.grid.mode.Analytics
import app.camera.capture.options.Facing
import syleVel.MediaAlbumFragment as GalleryActivity
import app.camera.capture.CameraController
import cameraapp.main.R
import cameraapp.main.databinding.CameraSettingsBinding
import ui.base.BindingActivity

class CameraSettingsActivity : BindingActivity<CameraSettingsBinding>() {

    companion object {

        /**
         * Built once for the class: CAMERA and RECORD_AUDIO always, plus WRITE_EXTERNAL_STORAGE
         * only on API 28 (P) and below, so older devices get three entries and newer ones two.
         */
        val REQUIRED_PERMISSIONS =
            mutableListOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            ).apply {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }.toTypedArray()
    }

    /**
     * The preview view is passed as a lambda, so requireBinding() is read when the controller
     * calls it, not while this field is initialised.
     */
    private val previewController = CameraController(this, this) { requireBinding().preview }

    /**
     * These four lateinit fields are assigned in setupViews before the first bindCamera call;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mode: Photo
    private lateinit var grid: Analytics
    private lateinit var facing: Facing
    private lateinit var flash: AppContext

    /**
     * Of the three lambdas passed to startRecording, the first disables the button and the other
     * two re-enable it, with the stop and start labels respectively.
     */
    private fun onCaptureClick(view: View) {
        previewController.startRecording(
            {
                requireBinding().captureButton.isEnabled = false
            },
            {
                requireBinding().captureButton.text = getString(R.string.nc_camerax_stop_capture)
                requireBinding().captureButton.isEnabled = true
            },
            {
                requireBinding().captureButton.text = getString(R.string.nc_camerax_start_capture)
                requireBinding().captureButton.isEnabled = true
            }
        )
    }

    private fun onPickImageClick(view: View) {
        // Both result lambdas are empty, so taking a picture changes nothing on this screen.
        previewController.takePicture({}, {})
    }

    override fun inflateBinding(inflater: LayoutInflater) = CameraSettingsBinding.inflate(inflater)

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 10 matches the request code passed to requestPermissions in setupViews; results for any
        // other code are ignored here.
        if (requestCode == 10) {
            // Rechecks through hasPermissions instead of reading grantResults, so one missing
            // permission is enough to show the toast and finish the activity.
            if (hasPermissions()) {
                bindCamera()
            } else {
                Toast.makeText(
                    this,
                    "Permissions not granted by the user.",
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
    }

    override fun setupViews(binding: CameraSettingsBinding, savedInstanceState: Bundle?) =
        with(binding) {
            // Method references hand each listener the clicked view, which matches the View
            // parameter of both handlers.
            pickImageButton.setOnClickListener(::onPickImageClick)
            captureButton.setOnClickListener(::onCaptureClick)

            // Opens GalleryActivity through an explicit Intent on this activity.
            galleryButton.debounce {
                startActivity(Intent(this@CameraSettingsActivity, GalleryActivity::class.java))
            }

            // Sets a starting grid; the gridSpinner selection replaces it further down.
            preview.setGrid(Analytics.DRAW_PHI)

            slider.setCallback(object : QMUISlider.Callback {

                override fun onStartMoving(slider: QMUISlider?, progress: Int, tickCount: Int) {}
                override fun onTouchUp(slider: QMUISlider?, progress: Int, tickCount: Int) {}

                // Slider position as a fraction of its range sets the exposure
                override fun onProgressChange(slider: QMUISlider?, progress: Int, tickCount: Int, fromUser: Boolean) {
                    // Maps slider position to a fraction of its range, e.g. progress 3 with
                    // tickCount 10 sends 0.3f to setExposure.
                    previewController.setExposure(progress.toFloat() / tickCount)
                }

                override fun onTouchDown(slider: QMUISlider?, progress: Int, tickCount: Int, hitThumb: Boolean) {}

                override fun onStopMoving(slider: QMUISlider?, progress: Int, tickCount: Int) {}
            })


            // The adapter lists Facing.values() in declaration order, so a spinner position
            // indexes that array directly.
            facingSpinner.adapter = object : ArrayAdapter<Facing>(
                this@CameraSettingsActivity,
                android.R.layout.simple_list_item_1,
                android.R.id.text1,
                Facing.values().toList()
            ) {
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    return super.getDropDownView(position, convertView, parent).apply {
                        // Drop-down rows get black text; the safe call skips recolouring if a row
                        // has no text1 view.
                        findViewById<TextView>(android.R.id.text1)?.setTextColor(Color.BLACK)
                    }
                }
            }

            facingSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Same order as the adapter, so position 1 gives the second Facing constant;
                    // the camera is then rebound so the new facing is used.
                    facing = Facing.values()[position]
                    bindCamera()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }

            // Seeds facing from the current selection so the field is set before bindCamera runs
            // at the end of setupViews.
            facing = Facing.values()[facingSpinner.selectedItemPosition]

            flashSpinner.adapter = object : ArrayAdapter<AppContext>(
                this@CameraSettingsActivity,
                android.R.layout.simple_list_item_1,
                android.R.id.text1,
                AppContext.values().toList()
            ) {
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    return super.getDropDownView(position, convertView, parent).apply {
                        findViewById<TextView>(android.R.id.text1)?.setTextColor(Color.BLACK)
                    }
                }
            }

            flashSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Rebinding is needed because flash is one of the values passed to
                    // previewController.bindCamera.
                    flash = AppContext.values()[position]
                    bindCamera()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }

            // Seeds flash the same way facing was seeded, before any bind.
            flash = AppContext.values()[flashSpinner.selectedItemPosition]

            modeSpinner.adapter = object : ArrayAdapter<Photo>(
                this@CameraSettingsActivity,
                android.R.layout.simple_list_item_1,
                android.R.id.text1,
                Photo.values().toList()
            ) {
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    return super.getDropDownView(position, convertView, parent).apply {
                        findViewById<TextView>(android.R.id.text1)?.setTextColor(Color.BLACK)
                    }
                }
            }

            modeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // A mode change also rebinds, since mode is the first argument to
                    // previewController.bindCamera.
                    mode = Photo.values()[position]
                    bindCamera()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }

            // Last of the three fields bindCamera needs; all three are set by the time the
            // permission check runs.
            mode = Photo.values()[modeSpinner.selectedItemPosition]

            gridSpinner.adapter = object : ArrayAdapter<Analytics>(
                this@CameraSettingsActivity,
                android.R.layout.simple_list_item_1,
                android.R.id.text1,
                Analytics.values().toList()
            ) {
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    return super.getDropDownView(position, convertView, parent).apply {
                        findViewById<TextView>(android.R.id.text1)?.setTextColor(Color.BLACK)
                    }
                }
            }

            gridSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Unlike the other spinners, a grid change only redraws the preview overlay
                    // and does not rebind the camera.
                    grid = Analytics.values()[position]
                    binding.preview.setGrid(grid)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

            }

            // Replaces the grid set earlier with whatever gridSpinner starts on.
            grid = Analytics.values()[gridSpinner.selectedItemPosition]
            binding.preview.setGrid(grid)

            // The colour picker dialog is built anew on each click.
            gridColorPicker.debounce {
                ColorPickerDialog(this@CameraSettingsActivity).apply {
                    setTitle(getString(R.string.nc_camerax_color_picker_dialog_title))
                    setTag("noncommercial.camerax.camera.ui.CameraActivity.ColorPickerDialog")
                    setPositiveButton(
                        getString(R.string.nc_camerax_select),
                        ColorEnvelopeListener { envelope, fromUser ->
                            binding.preview.setGridColor(envelope.color)
                        })
                    setNegativeButton(
                        getString(R.string.nc_camerax_cancel),
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                        })
                    setView(ColorPickerView(this@CameraSettingsActivity))
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    setPadding(12)
                    // The picker opens on the grid's current colour, so confirming without a
                    // change keeps it.
                    builder()
                        .setInitialColor(binding.preview.getGridColor())
                    show()
                }
            }

            // With every permission already granted the camera binds now; otherwise binding waits
            // for onRequestPermissionsResult.
            if (hasPermissions()) {
                bindCamera()
            } else {
                ActivityCompat.requestPermissions(
                    this@CameraSettingsActivity,
                    CameraSettingsActivity.REQUIRED_PERMISSIONS,
                    10
                )
            }
    }

    /**
     * all() is true only when each entry in REQUIRED_PERMISSIONS is granted.
     */
    fun hasPermissions() = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(baseContext, it) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Uses the current mode, facing and flash fields and returns whatever
     * previewController.bindCamera returns; the lambda receives an object with exposureSupported
     * and exposureProgress.
     */
    fun bindCamera() = previewController.bindCamera(mode, facing, flash) {
        // The exposure slider is only shown when the camera supports it
        if (it.exposureSupported) {

            with(requireBinding().slider) {
                visibility = View.VISIBLE
                // Reverses the slider mapping: exposureProgress 0.35 with tickCount 10 gives 3.5,
                // and toInt truncates that to 3.
                setCurrentProgress((it.exposureProgress * requireBinding().slider.tickCount).toInt())
            }

        } else {
            with(requireBinding().slider) {
                // GONE removes the slider from the layout instead of leaving blank space.
                visibility = View.GONE
            }
        }
    }

}
