/*
 * Opens an editor for one Video passed in the intent under the key "Video". On first start,
 * initView shows a dialog offering a filter option and an enhance option. Each choice builds the
 * matching fragment for the video, adds it to the container through showFragment under the tag
 * "EditFragment", and then closes the dialog. If a fragment with that tag already exists, as when
 * the activity is recreated with its fragments restored, the dialog is skipped.
 */
package syleVel;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.ui.dialog.option.OptionDialog;
import media.camerax.R;
import app.camerax.ui.VideoEditorBinding;
import videoeditor.ui.transform.VideoEditFragment;
import app.editor.video.fragment.ui.VideoEnhanceFragment;
import app.media.store.Video;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ui.base.BindingActivity;

public final class VideoEditActivity extends BindingActivity<VideoEditorBinding> {
    public static final Launcher Companion = new Launcher(null);
    @Override
    public VideoEditorBinding inflateBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        VideoEditorBinding binding = VideoEditorBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
        return binding;
    }
    
    @Override
    public void initView(VideoEditorBinding binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Video video = getIntent().getParcelableExtra("Video");
        // Throws when the intent has no "Video" extra, so a video is required before anything else
        // runs.
        Intrinsics.checkNotNull(video);
        // This tag check keeps a second dialog and a second fragment from appearing once an editor
        // fragment is already in place.
        if (getSupportFragmentManager().findFragmentByTag("EditFragment") != null) {
            return;
        }
            OptionDialog.Builder builder = new OptionDialog.Builder(this);
            builder.addItem(getString(R.string.nc_camerax_option_video_filter), (dialog, which) -> {
                VideoEditActivity.onFilterOptionSelected(video, this, dialog, which);
            });
            builder.addItem(getString(R.string.nc_camerax_option_video_enhance), (dialog, which) -> {
                VideoEditActivity.onEnhanceOptionSelected(video, this, dialog, which);});
            builder.setTitle(R.string.nc_camerax_please_choose);
            // With both ways of cancelling turned off, the dialog can close only by picking an
            // item, so the user must choose one of the two editors.
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            builder.create().show();}
        /**
         * Handles the filter item by showing a VideoEditFragment for the video and then dismissing
         * the dialog.
         */
        public static final void onFilterOptionSelected(Video video, VideoEditActivity activity, DialogInterface dialog, int which) {
            Intrinsics.checkNotNullParameter(video, "$video");
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.showFragment(VideoEditFragment.FACTORY.create(video));
            dialog.dismiss();
        }

        /**
         * Follows the same flow as the filter handler but shows a VideoEnhanceFragment instead.
         */
        public static final void onEnhanceOptionSelected(Video video, VideoEditActivity activity, DialogInterface dialog, int which) {
            Intrinsics.checkNotNullParameter(video, "$video");
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.showFragment(VideoEnhanceFragment.Companion.newInstance(video));
            dialog.dismiss();
        }

    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(fragmentTransaction, "beginTransaction()");
        // The fragment gets the tag "EditFragment", which initView looks for when deciding whether
        // to show the dialog. commit schedules the transaction rather than running it at once.
        fragmentTransaction.add(requireBinding().container.getId(), fragment, "EditFragment");
        fragmentTransaction.commit();
    }

    public static final class Launcher {
        public Launcher() {
        }
        public final void start(Context context, Video video) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(video, "video");
            Intent intent = new Intent(context, VideoEditActivity.class);
            intent.putExtra("Video", video);
            context.startActivity(intent);
        }

        /**
         * Delegates to the no-argument constructor and ignores the marker.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }}
