/*
 * Opens a photo editor of the user's choice and saves its output. initView reads the Photo extra
 * and wires the generate button. On a fresh start only, it shows a dialog listing five editors,
 * and each choice adds that editor's fragment to the container under one tag. save looks the
 * editor up by that tag and takes its bitmap if it implements PhotoGenerator. It writes the bitmap
 * to the gallery on a background thread, reports back on the main thread and finishes on success.
 */
package syleVel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.camerax.R;
import app.camerax.sticker.edit.AppContext;
import app.camerax.ui.PhotoEditorBinding;
import app.common.ui.dialog.option.OptionDialog;
import app.enhance.ui.EnhanceFragment;
import app.graffiti.ui.GraffitiFragment;
import app.install.dialog.ToastUtils;
import app.media.store.MediaRepository;
import app.media.store.Photo;
import crop.CropFragment;
import noncommercial.camerax.PhotoGenerator;
import photo.filter.picker.EffectPickerFragment;
import ui.base.BindingActivity;

/**
 * Photo editor of the album screen: asks which editor to use on the "Photo" extra (crop,
 * graffiti, sticker, effect, enhance), shows it, and saves its result to the gallery when the
 * generate button is pressed.
 */
public final class PhotoEditActivity extends BindingActivity<PhotoEditorBinding> {
    /**
     * The tag under which the chosen editor is added and later found by save.
     */
    private static final String TAG_EDITOR = "EditFragment";
    /**
     * One thread shared by every instance, so saves run one at a time in the order they were asked
     * for.
     */
    private static final ExecutorService SAVER = Executors.newSingleThreadExecutor();

    public static void start(final Context context, final Photo photo) {
        final Intent intent = new Intent(context, PhotoEditActivity.class);
        intent.putExtra("Photo", photo);
        context.startActivity(intent);
    }

    @Override
    public PhotoEditorBinding inflateBinding(final LayoutInflater inflater) {
        return PhotoEditorBinding.inflate(inflater);
    }

    @Override
    public void initView(final PhotoEditorBinding binding, final Bundle savedInstanceState) {
        final Photo photo = getIntent().getParcelableExtra("Photo");
        // Without a photo there is nothing to edit, so the screen closes before any dialog is
        // shown.
        if (photo == null) {
            finish();
            return;
        }
        binding.generateButton.setOnClickListener(v -> save());
        // After recreation the fragment manager restores the editor already added, so the dialog
        // is shown only on a fresh start.
        if (savedInstanceState != null) return;
        final OptionDialog.Builder builder = new OptionDialog.Builder(this);
        builder.addItem(getString(R.string.nc_camerax_option_photo_crop), (dialog, which) -> {
            showFragment(CropFragment.Companion.newInstance(photo));
            dialog.dismiss();
        });
        builder.addItem(getString(R.string.nc_camerax_option_photo_graffiti), (dialog, which) -> {
            showFragment(GraffitiFragment.Companion.newInstance(photo));
            dialog.dismiss();
        });
        builder.addItem(getString(R.string.nc_camerax_option_photo_sticker), (dialog, which) -> {
            showFragment(AppContext.Companion.newInstance(photo));
            dialog.dismiss();
        });
        builder.addItem(getString(R.string.nc_camerax_option_photo_effect), (dialog, which) -> {
            showFragment(EffectPickerFragment.factory.newInstance(photo));
            dialog.dismiss();
        });
        builder.addItem(getString(R.string.nc_camerax_option_photo_enhance), (dialog, which) -> {
            showFragment(EnhanceFragment.FACTORY.newInstance(photo));
            dialog.dismiss();
        });
        builder.setTitle(R.string.nc_camerax_please_choose);
        // A choice is required: without an editor there is nothing to show.
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.create().show();
    }

    public void showFragment(final Fragment fragment) {
        // Adds the editor under TAG_EDITOR so that save can find it again.
        getSupportFragmentManager().beginTransaction()
                .add(requireBinding().container.getId(), fragment, TAG_EDITOR)
                .commit();
    }

    /** Saves the shown editor's picture to the gallery off the main thread, then closes. */
    private void save() {
        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_EDITOR);
        // An editor that does not implement PhotoGenerator, or that returns no bitmap, is reported
        // as a failure.
        final Bitmap bitmap = fragment instanceof PhotoGenerator ? ((PhotoGenerator) fragment).getBitmap() : null;
        if (bitmap == null) {
            ToastUtils.showToast(this, R.string.nc_camera_works_failure);
            return;
        }
        // The button is disabled so repeated taps cannot queue more saves while one is running.
        requireBinding().generateButton.setEnabled(false);
        final Context app = getApplicationContext();
        SAVER.execute(() -> {
            boolean saved;
            // Any exception from the save counts as a failure instead of ending the worker.
            try {
                MediaRepository.INSTANCE.saveBitmapToGallery(app, bitmap);
                saved = true;
            } catch (Exception e) {
                saved = false;
            }
            final boolean ok = saved;
            runOnUiThread(() -> {
                ToastUtils.showToast(app, ok ? R.string.nc_camera_works_success : R.string.nc_camera_works_failure);
                // On failure the button is re-enabled only while the binding still exists, since
                // the activity can be gone by the time the save ends.
                if (ok) finish();
                else if (getBinding() != null) requireBinding().generateButton.setEnabled(true);
            });
        });
    }
}
