package app.filechooser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import app.R;
import app.camera.wallpaper.StringDecoder2;

import app.install.dialog.ToastUtils;

/**
 * Deals with selecting files for the web browser.
 */

public class WebFileChooser {

    public Uri cameraImageUri;
    public String cameraFilePath;
    public ValueCallback<Uri[]> filePathCallback;
    public ValueCallback<Uri> singleCallback;
    public Activity hostActivity;
    public static boolean debug = false;
    public boolean launchPending;

    public WebFileChooser(Activity activity) {
        hostActivity = activity;
    }

    public static String getAuthority(Context c) {
        return StringDecoder2.lookup("") + c.getPackageName() + StringDecoder2.lookup("");
    }

    public final Uri createTempFileUri(String fileName) {
        if (hostActivity == null) {
            return null;
        }
        try {
            File file = new File(hostActivity.getFilesDir(), StringDecoder2.lookup(""));
            if (!file.exists())
                if (!file.mkdir()) {
                    throw new RuntimeException(StringDecoder2.lookup(""));
                }
            File tempFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), fileName,
                    file);
            return FileProvider.getUriForFile(hostActivity,
                    getAuthority(hostActivity),
                    tempFile);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressLint("NewApi")
    public final Intent createCaptureIntent(Uri output) {
        if (output == null) {
            throw new IllegalArgumentException();
        }
        cameraImageUri = output;
        Intent intent = new Intent(StringDecoder2.lookup(""));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(StringDecoder2.lookup(""), cameraImageUri);
        intent.setClipData(ClipData.newUri(hostActivity.getContentResolver(),
                getAuthority(hostActivity),
                cameraImageUri));
        return intent;
    }

    /**
     * Handles results and manually checking camera output.
     */
    public final Uri[] parseResultUris(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return null;
        }
        Uri uris = null;
        if (intent != null && resultCode == Activity.RESULT_OK) {
            uris = intent.getData();
        }
        // Falls back to the camera output if nothing else was returned.
        if (uris == null && intent == null && resultCode == Activity.RESULT_OK && cameraImageUri != null) {
            uris = cameraImageUri;
        }
        if (uris != null) {
            return new Uri[] {uris};
        }
        return null;
    }

    public final void launchChooser(Intent intent) {
        try {
            // 4375 is the request code of the chooser result
            hostActivity.startActivityForResult(intent, 4375);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(hostActivity, R.string.uploads_disabled_toast);
        }
    }

    /**
     * Delivers the result to the single-file callback.
     */
    public void handleSingleResult(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_CANCELED && launchPending) {
            launchPending = false;
            return;
        }
        Uri results = null;
        if (intent != null && resultCode == Activity.RESULT_OK) {
            results = intent.getData();
        }
        if (results == null && intent == null && resultCode == Activity.RESULT_OK) {
            // Falls back to the camera file if it exists
            if (!TextUtils.isEmpty(cameraFilePath)) {
                File cameraFile = new File(cameraFilePath);
                if (cameraFile.exists()) {
                    results = Uri.fromFile(cameraFile);
                    if (hostActivity != null && !hostActivity.isFinishing()) {
                        Intent intent2 = new Intent(StringDecoder2.lookup(""), results);
                        hostActivity.sendBroadcast(intent2);
                    }
                }
            }
        }
        if (singleCallback != null) {
            singleCallback.onReceiveValue(results);
            singleCallback = null;
        }
        launchPending = false;
    }

    public final Intent createAudioIntent() {
        return new Intent(StringDecoder2.lookup(""));
    }

    /**
     * Called when the system decides it will open a FileChooser.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void showFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;
        try {
            Intent[] intent = createIntents(fileChooserParams);
            assert intent != null && intent.length > 0;
            final Intent chooser;
            if (fileChooserParams.isCaptureEnabled() && intent.length == 1) {
                chooser = intent[0];
            } else {
                chooser = new Intent(StringDecoder2.lookup(""));
                chooser.putExtra(StringDecoder2.lookup(""), intent);
                chooser.putExtra(StringDecoder2.lookup(""), fileChooserParams.createIntent());
            }
            launchChooser(chooser);
        } catch (Exception e) {
            if (debug) {
                Log.e(StringDecoder2.lookup(""), "", e);
            }
        }
    }

    /**
     * Call this when onActivityResult tells you it's done.
     */
    public void handleMultiResult(int resultCode, Intent intent) {
        Uri[] results = parseResultUris(resultCode, intent);
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    public final Intent createVideoIntent() {
        return new Intent(StringDecoder2.lookup(""));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final Intent[] createIntents(WebChromeClient.FileChooserParams params) {
        String defaultValue = StringDecoder2.lookup("");
        String[] acceptTypes = params.getAcceptTypes();
        String firstType = defaultValue;
        if (acceptTypes != null && acceptTypes.length > 0) {
            firstType = acceptTypes[0];
        }
        Intent[] intents;
        if (firstType.equals(StringDecoder2.lookup(""))) {
            intents = new Intent[] {createCaptureIntent(createTempFileUri(StringDecoder2.lookup("")))};
        } else if (firstType.equals(StringDecoder2.lookup(""))) {
            intents = new Intent[] {createVideoIntent()};
        } else if (firstType.equals(StringDecoder2.lookup(""))) {
            intents = new Intent[] {createAudioIntent()};
        } else {
            Uri uris = createTempFileUri(StringDecoder2.lookup(""));
            Intent captureIntent = createCaptureIntent(uris);
            Intent videoIntent = createVideoIntent();
            Intent audioIntent = createAudioIntent();
            intents = new Intent[] {captureIntent, videoIntent, audioIntent};
        }
        return intents;
    }

    public void release() {
        hostActivity = null;
    }
}
