/*
 * Shows one photo full screen. Launcher.start puts a Photo into the intent under the key "Photo",
 * and initView reads it back and has Glide load its URI into the photo view.
 */
package syleVel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.bumptech.glide.Glide;

import app.camerax.ui.PhotoPreviewBinding;
import app.media.store.Photo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ui.base.BindingActivity;

public final class PhotoViewActivity extends BindingActivity<PhotoPreviewBinding> {
    public static final Launcher Companion = new Launcher(null);
    @Override
    public PhotoPreviewBinding inflateBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        PhotoPreviewBinding binding = PhotoPreviewBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
        return binding;
    }
    
    @Override
    public void initView(PhotoPreviewBinding binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // The key must match the one written by Launcher.start. checkNotNull throws if the extra
        // is missing, so the screen cannot open without a photo.
        Photo photo = getIntent().getParcelableExtra("Photo");
        Intrinsics.checkNotNull(photo);
        // Glide.with(this) ties the load to this activity's lifecycle, so the request is cleared
        // when the activity is destroyed.
        Glide.with(this).load(photo.getUri()).into(binding.photoView);
    }

    public static final class Launcher {
        public Launcher() {
        }
        public final void start(Context context, Photo photo) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(photo, "photo");
            Intent intent = new Intent(context, PhotoViewActivity.class);
            intent.putExtra("Photo", photo);
            context.startActivity(intent);
        }

        /**
         * Delegates to the no-argument constructor and ignores the marker.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }}
