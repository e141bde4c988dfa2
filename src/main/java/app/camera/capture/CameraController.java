/*
 * Drives CameraX for a preview that takes either still pictures or video, saving results into
 * MediaStore. bindCamera must run first: it clears the previous camera and use cases, then
 * asynchronously on the main thread builds a Preview plus either an ImageCapture or a
 * Recorder-backed VideoCapture. It binds them to the LifecycleOwner and publishes the Camera.
 * takePicture and startRecording read those fields and quietly return while they are null, and
 * setExposure does the same with camera. The preview view comes from a supplier that is asked
 * once, on first use.
 */
package app.camera.capture;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Range;

import androidx.annotation.FloatRange;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ExposureState;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.MediaStoreOutputOptions;
import androidx.camera.video.PendingRecording;
import androidx.camera.video.Quality;
import androidx.camera.video.QualitySelector;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.VideoRecordEvent;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import syleVel.CameraView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.camera.capture.options.AppContext;
import app.camera.capture.options.Facing;
import app.camera.capture.options.Mode;

import common.storage.media.folder.FolderName;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CameraController {
   public final Context context;
   public final LifecycleOwner owner;
   /**
    * Lazy, so the provider runs on the first getPreviewView call rather than at construction;
    * later calls reuse that view.
    */
   public final Lazy<CameraView> previewView;

   public ImageCapture imageCapture;
   public VideoCapture<Recorder> videoCapture;
   /**
    * Non-null while a recording is running; startRecording uses it to decide between starting and
    * stopping.
    */
   public Recording recording;
   public Camera camera;

   public CameraController(final Context context, final LifecycleOwner owner, final Function0<CameraView> previewViewProvider) {
      this.context = context;
      this.owner = owner;
      this.previewView = LazyKt.lazy(() -> previewViewProvider.invoke());
   }

   public final CameraView getPreviewView() {
      return this.previewView.getValue();
   }

   public final void setExposure(@FloatRange(from = 0.0, to = 1.0) final float exposure) {
      // Values outside 0..1, and NaN, fail this check with IllegalStateException.
      if (!(0f <= exposure && exposure <= 1.0f)) {
         throw new IllegalStateException("Check failed.");
      }
      final Camera camera = this.camera;
      if (camera == null) return;

      final ExposureState exposureState = camera.getCameraInfo().getExposureState();
      if (!exposureState.isExposureCompensationSupported()) return;

      final Range<Integer> exposureRange = exposureState.getExposureCompensationRange();
      final Integer min = exposureRange.getLower();
      final int max = exposureRange.getUpper();
      // Maps the fraction linearly onto the index range; the cast truncates, which for these
      // non-negative products rounds down. Example: range -12..12 and exposure 0.3 give (int)(24 *
      // 0.3) = 7, then 7 + -12 = -5; exposure 1.0 gives 12, the upper bound.
      final int multiplied = (int)((max - min) * exposure);
      final int value = multiplied + min;

      camera.getCameraControl().setExposureCompensationIndex(value);
   }

   public final void bindCamera(
      final Mode mode,
      final Facing facing,
      final AppContext flash,
      final Function1<? super Photo, Unit> onInit) {

      // Cleared first so that, until the asynchronous bind below completes, takePicture,
      // startRecording and setExposure all return without acting, and the preview view drops the
      // old camera.
      this.imageCapture = null;
      this.videoCapture = null;
      this.recording = null;
      this.camera = null;
      this.getPreviewView().setCamera$camerax_release(null);

      final ListenableFuture<ProcessCameraProvider> cameraProviderFuture =
         ProcessCameraProvider.getInstance(this.context);

      // The listener runs on the main executor once the provider future completes, so the fields
      // are written on the main thread.
      cameraProviderFuture.addListener(
         () -> {
            final ProcessCameraProvider cameraProvider;
            try {
               // get does not block here, because the listener fires only after the future is
               // done.
               cameraProvider = cameraProviderFuture.get();
            } catch (Throwable e) {
               // Rethrown unchanged, without wrapping the checked exception.
               throw sneakyThrow(e);
            }

            final Preview preview = new Preview.Builder()
               .build();
            preview.setSurfaceProvider(this.getPreviewView().getSurfaceProvider$camerax_release());

            // Only the use case for the chosen mode is created; the other field stays null from
            // the reset above, and the flash setting matters only for PICTURE.
            switch (mode) {
               case PICTURE:
                  // A missing flash setting means flash off.
                  final int flashMode;
                  if (flash == null) {
                     flashMode = ImageCapture.FLASH_MODE_OFF;
                  } else {
                     switch (flash) {
                        case AUTO:
                           flashMode = ImageCapture.FLASH_MODE_AUTO;
                           break;
                        case ON:
                           flashMode = ImageCapture.FLASH_MODE_ON;
                           break;
                        case OFF:
                           flashMode = ImageCapture.FLASH_MODE_OFF;
                           break;
                        default:
                           throw new NoWhenBranchMatchedException();
                     }
                  }
                  this.imageCapture = new ImageCapture.Builder()
                     .setFlashMode(flashMode)
                     .build();
                  break;
               case VIDEO:
                  final Recorder recorder = new Recorder.Builder()
                     .setQualitySelector(QualitySelector.from(Quality.HIGHEST))
                     .build();

                  this.videoCapture = VideoCapture.withOutput(recorder);
                  break;
               default:
                  break;
            }

            final CameraSelector cameraSelector;
            switch (facing) {
               case BACK:
                  cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA; // Select back camera as a default
                  break;
               case FRONT:
                  cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA; // Select front camera as a default
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }

            try {
               // Unbinding everything first releases use cases from any earlier bindCamera call
               // before the new set is bound.
               cameraProvider.unbindAll();

               switch (mode) {
                  case PICTURE:
                     this.camera = cameraProvider.bindToLifecycle(
                        this.owner, cameraSelector, preview, this.imageCapture);
                     break;
                  case VIDEO:
                     this.camera = cameraProvider.bindToLifecycle(
                        this.owner, cameraSelector, preview, this.videoCapture);
                     break;
                  default:
                     throw new NoWhenBranchMatchedException();
               }
               final Camera camera = this.camera;

               // The preview view gets the same Camera that onInit receives wrapped in a Photo.
               // onInit runs only if binding succeeded, and an exception it throws is swallowed by
               // the same catch.
               this.getPreviewView().setCamera$camerax_release(camera);

               if (onInit != null) {
                  onInit.invoke(new Photo(camera));
               }
            } catch (Throwable exc) {
               // Binding failures are ignored.
            }
         }, ContextCompat.getMainExecutor(this.context));
   }

   public final void takePicture(final Function0<Unit> onError, final Function1<? super Uri, Unit> onImageSaved) {
      final ImageCapture imageCapture = this.imageCapture;
      if (imageCapture == null) return;

      // A timestamp down to milliseconds names the file, so two captures a millisecond apart get
      // different names.
      final String name = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
         .format(System.currentTimeMillis());

      final ContentValues contentValues = new ContentValues();
      contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
      contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
      // RELATIVE_PATH exists only from API 29, so older releases leave the folder to MediaStore's
      // default.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
         contentValues.put(
            MediaStore.Images.Media.RELATIVE_PATH,
            "Pictures/"
               + FolderName.get()
               + "-Image");
      }

      // Create output options object which saves the picture into MediaStore.
      final ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(
            this.context.getContentResolver(),
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues)
         .build();

      // Set up image capture listener, which is triggered after photo has been taken.
      imageCapture.takePicture(
         outputOptions,
         ContextCompat.getMainExecutor(this.context),
         new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onError(final ImageCaptureException exc) {
               onError.invoke();
            }

            @Override
            public void onImageSaved(final ImageCapture.OutputFileResults output) {
               final Uri savedUri = output.getSavedUri();
               // A save that reports no Uri throws on the main thread instead of reaching
               // onImageSaved.
               if (savedUri == null) {
                  throw new IllegalStateException("Required value was null.");
               }
               onImageSaved.invoke(savedUri);
            }
         });
   }

   public final void startRecording(
      final Function0<Unit> onRecordingPrepared,
      final Function0<Unit> onRecordingStarted,
      final Function1<? super Uri, Unit> onRecordingFinalized) {

      final VideoCapture<Recorder> videoCapture = this.videoCapture;
      if (videoCapture == null) return;

      // Called on every pass that has a VideoCapture, including the one that only stops a running
      // recording.
      onRecordingPrepared.invoke();

      // Acts as a toggle: a second call while recording stops it and returns; the Finalize event
      // of that recording still reaches the listener below.
      if (this.recording != null) {
         this.recording.stop();
         this.recording = null;
         return;
      }

      // create MediaStoreOutputOptions for our recorder: resulting our recording!
      final String name = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US)
         .format(System.currentTimeMillis());

      final ContentValues contentValues = new ContentValues();
      contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
      contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
         contentValues.put(MediaStore.Video.Media.RELATIVE_PATH,
            "Movies/"
               + FolderName.get()
               + "-Video");
      }

      final MediaStoreOutputOptions mediaStoreOutput = new MediaStoreOutputOptions.Builder(
            this.context.getContentResolver(),
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
         .setContentValues(contentValues)
         .build();

      // Configure Recorder and Start recording to the mediaStoreOutput.
      final PendingRecording pendingRecording = videoCapture.getOutput()
         .prepareRecording(
            this.context,
            mediaStoreOutput);
      // Audio is added only when RECORD_AUDIO is already granted; otherwise the video is recorded
      // without sound rather than failing.
      if (PermissionChecker.checkSelfPermission(this.context, Manifest.permission.RECORD_AUDIO)
            == PermissionChecker.PERMISSION_GRANTED) {
         pendingRecording.withAudioEnabled();
      }
      // One-element holder, so the listener, created before start returns, can later read the
      // Recording it belongs to.
      final Recording[] started = new Recording[1];
      started[0] = pendingRecording
         .start(ContextCompat.getMainExecutor(this.context), videoRecordEvent -> {
            // Handling the video record events here.
            if (videoRecordEvent instanceof VideoRecordEvent.Start) {
               onRecordingStarted.invoke();
            } else if (videoRecordEvent instanceof VideoRecordEvent.Finalize) {
               final VideoRecordEvent.Finalize finalizeEvent = (VideoRecordEvent.Finalize) videoRecordEvent;

               if (finalizeEvent.hasError()) {
                  // On a failed finalize this recording is closed, and the field cleared if it still
                  // holds it, so the next call starts anew; on success the field is left as it is.
                  if (started[0] != null) {
                     started[0].close();
                  }
                  if (this.recording == started[0]) {
                     this.recording = null;
                  }
               }
               // Runs for both successful and failed finalizes, passing the output Uri that the
               // results carry.
               onRecordingFinalized.invoke(finalizeEvent.getOutputResults().getOutputUri());
            }
         });
      // Stored after start returns; when startRecording itself runs on the main thread, events
      // posted to the main executor run after this line.
      this.recording = started[0];
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
      throw (T) thrown;
   }
}
