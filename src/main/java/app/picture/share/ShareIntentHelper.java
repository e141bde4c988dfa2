/*
 * Builds and launches an Android send Intent for text, one image or several images, optionally
 * aimed at one app activity named by a ShareTarget. share creates the Intent and sets the target
 * component, then hands it to exactly one builder, chosen by target class, the textOnly flag and
 * whether imageUri is set. The builders only fill in action, type, extras and flags. Image files
 * become URIs through toShareUri or, on older API levels, through a MediaStore insert or a file
 * URI. With a target the Intent starts directly; without one it goes through the system chooser.
 */
package app.picture.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.qq.e.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.install.dialog.ToastUtils;
import app.picture.store.cache.AppContext;
import app.media.store.cache.FileUtils;

/**
 * Holds no state; the private constructor leaves the static instance as the only object of this
 * class.
 */
public final class ShareIntentHelper {

    private ShareIntentHelper() {
    }

    public static final ShareIntentHelper instance = new ShareIntentHelper();

    // Each set bit of mask replaces the matching argument with its default value.
    public static boolean share$default(
            ShareIntentHelper helper,
            Context context,
            ShareTarget target,
            String body,
            Uri imageUri,
            List<String> paths,
            boolean textOnly,
            int mask,
            Object marker
    ) {
        // Bit 4 is body, 8 is imageUri, 0x10 is paths and 0x20 is textOnly. Bits 1 and 2 are not
        // read, so context and target always pass through. For example, mask 0x24 shares with body
        // null and textOnly false.
        return helper.share(context, target, (mask & 4) != 0 ? null : body,
                (mask & 8) != 0 ? null : imageUri, (mask & 0x10) != 0 ? null : paths,
                (mask & 0x20) != 0 ? false : textOnly);
    }

    public boolean share(
            @NonNull Context context,
            ShareTarget target,
            String body,
            Uri imageUri,
            List<String> paths,
            boolean textOnly
    ) {

        // Any exception while building the Intent or opening the chooser makes the method return
        // false. A failed direct launch with a target is caught below and still returns true.
        try {

            String packageName = null;

            Intent intent = new Intent();

            String text = body;

            // The explicit component, ACTION_SEND and setPackage pin the Intent to one activity.
            // Builders called later may overwrite the action but keep the component.
            if (target != null) {
                intent.setComponent(new ComponentName(
                        target.getPackageName(),
                        target.getClassName()
                ));
                packageName = target.getPackageName();
                intent.setAction(Intent.ACTION_SEND);
                intent.setPackage(packageName);
            }

            // Branch order matters. The com.tencent.mm ShareToTimeLineUI target is checked before
            // textOnly, so that target gets the single-image builder even when textOnly is true.
            // imageUri only counts when no earlier branch matched.
            if (target != null && "com.tencent.mm".equals(target.getPackageName())
                    && "com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(target.getClassName())
            ) {
                addFirstImageToIntent(context, text, paths, intent);
            } else if (textOnly) {
                addTextToIntent(text, intent);
            } else if (target != null && "com.tencent.mm".equals(target.getPackageName())
                   && "com.tencent.mm.ui.tools.ShareImgUI".equals(target.getClassName())
            ) {
                addImagesToIntent(context, text, paths, intent);
            } else if (imageUri != null) {
                buildWhatsAppIntent(context, packageName, text, imageUri, paths, intent);
            } else {
                // 其它分类
                buildShareIntent(context, packageName, text, paths, intent);
            }

            // A targeted launch that throws, such as ActivityNotFoundException when the app is
            // absent, shows a toast with the target's label instead of failing the call.
            if (target != null) {
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.show(context, String.format(context.getString(R.string.share_error_not_installed), target.getLabel()));
                }
            } else {
                // With no target the Intent has no component, so the chooser lets the user pick a
                // receiver.
                context.startActivity(
                        Intent.createChooser(intent,
                                context.getResources().getString(R.string.share_dialog_title)));
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Picks the URI scheme from the AppContext flags in order: FileProvider first, then the
     * MediaStore URI, then a plain file URI. The FileProvider authority is the app package plus
     * ".fileprovider", which must match a provider declared in the manifest, or getUriForFile
     * throws.
     */
    public Uri toShareUri(@NonNull Context context, File file) {

        if (AppContext.useFileProvider) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } else if (AppContext.useMediaStore) {
            return FileUtils.getMediaUri(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public Intent buildShareIntent(
            @NonNull Context context,
            String packageName,
            String text,
            List<String> paths,
            @NonNull Intent intent
    ) {

        String appName = context.getResources().getString(R.string.app_name);

        if (paths != null
            && paths.size() == 1) {
            intent.setAction(Intent.ACTION_SEND);

            File file = new File(paths.get(0));
            // 先判定新的路径否存在
            if (file.exists()) {
                intent.putExtra(Intent.EXTRA_STREAM, toShareUri(context, file));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setType("image/*");
        } else if (paths != null
                && paths.size() > 1) {

            intent.setAction(Intent.ACTION_SEND_MULTIPLE);

            ArrayList<Uri> imageUris = new ArrayList<>();
            for (String path : paths) {
                File file = new File(path);
                if (file.exists()) {
                    imageUris.add(toShareUri(context, file));
                }
            }

            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");
        } else if (text != null) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, text );
            intent.putExtra("content", text);
            intent.setType("text/plain");
        }

        // This block also runs after the image branches, so non-empty text is attached to image
        // shares too. When packageName is contained in "com.whatsapp", an app-name subject is
        // added as well.
        if (!TextUtils.isEmpty(packageName) && "com.whatsapp".contains(packageName)
                && !TextUtils.isEmpty(text)
        ) {
            intent.putExtra(Intent.EXTRA_SUBJECT, appName);
            intent.putExtra(Intent.EXTRA_TEXT, text);
        } else {
            if (!TextUtils.isEmpty(text)) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.putExtra("content", text);
            }
        }

        return intent;
    }

    /**
     * 指定文本
     */
    public Intent addTextToIntent(String text, @NonNull Intent intent) {
        // Puts the same text under four extra keys: the standard EXTRA_TEXT plus "sms_body",
        // "content" and "Kdescription". A receiver that reads any one of these keys finds the
        // text.
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", text);
        intent.putExtra("sms_body", text);
        intent.putExtra("content", text);
        intent.putExtra("Kdescription", text);

        return intent;
    }

    /** Collects the existing images and attaches the first one as the stream. */
    public Intent addImagesToIntent(Context context, String text, List<String> paths, @NonNull Intent intent) {

        intent.setAction(Intent.ACTION_SEND);
        ArrayList<Uri> imageUris = new ArrayList();

        if (paths != null) {
            for (String path : paths) {
                File file = new File(path);
                if (file.exists()) {
                    // API 25 and above use toShareUri. API 24 inserts the file into the MediaStore
                    // image collection and parses the returned URI string, skipping the file if
                    // that throws. Older levels use a file URI directly.
                    if (Build.VERSION.SDK_INT >= 25) {
                        imageUris.add(instance.toShareUri(context, file));
                    } else {
                        if (Build.VERSION.SDK_INT == 24) {
                            try {
                                imageUris.add(Uri.parse(
                                        MediaStore.Images.Media.insertImage(
                                                context.getContentResolver(), file.getAbsolutePath(),file.getName(),null)));
                            } catch (Exception e) {
                                continue;
                            }
                        } else {
                            imageUris.add(Uri.fromFile(file));
                        }
                    }
                }
            }
        }

        if (imageUris.size() > 0) {
            intent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
        }
        // FLAG_ACTIVITY_NEW_TASK allows the Intent to start from a non-Activity context, and the
        // read grant lets the receiver open content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("image/*");
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra("android.intent.extra.TEXT", text);
            intent.putExtra("content", text);
        }
        return intent;
    }

    // 第一张图片
    public Intent addFirstImageToIntent(@NonNull Context context, String text, List<String> paths, @NonNull Intent intent) {
        intent.setAction(Intent.ACTION_SEND);

        // Stays null when no path exists, and EXTRA_STREAM is then put as null.
        Uri uri = null;
        if (paths != null) {
            for (String path : paths) {
                File file = new File(path);
                // Only the first existing file is tried. If the API 24 insert throws, uri stays
                // null and later files are not tried.
                if (file.exists()) {
                    if (Build.VERSION.SDK_INT >= 25) {
                        uri = instance.toShareUri(context, file);
                    } else {
                        if (Build.VERSION.SDK_INT == 24) {
                            try {
                                uri = Uri.parse(
                                        MediaStore.Images.Media.insertImage(
                                                context.getContentResolver(), file.getAbsolutePath(),file.getName(),null));
                            } catch (Exception e) {

                            }
                        } else {
                            uri = Uri.fromFile(file);
                        }
                    }
                    // 只取第一张
                    break;
                }
            }
        }

        intent.putExtra(Intent.EXTRA_STREAM, uri);

        // FLAG_ACTIVITY_NO_HISTORY keeps the launched share activity out of the back stack once
        // the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setType("image/*");
        intent.putExtra("Kdescription", text);
        return intent;
    }

    // --------------------- whatsapp --------------------------------------------
    public Intent buildWhatsAppIntent(
            @NonNull Context context,
            String packageName,
            String body,
            Uri imageUri,
            List<String> paths,
            @NonNull Intent intent
    ) {

        String appName = context.getResources().getString(R.string.app_name);
        // Defaulting to "" keeps the concatenations below from starting with "null".
        String text = body != null ? body: "";

        intent.setAction(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(packageName)) {
            if ("com.whatsapp".contains(packageName)) {
                if (paths != null && paths.size() == 1) {
                    intent.setAction(Intent.ACTION_SEND);

                    File file = new File(paths.get(0));
                    // 先判定新的路径否存在
                    if (file.exists()) {
                        intent.putExtra(Intent.EXTRA_STREAM, toShareUri(context, file));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, appName);
                intent.putExtra(Intent.EXTRA_TEXT, text + imageUri);
            } else {
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text + imageUri );
            }
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text + imageUri );
        }

        // The same combined text also goes to "sms_body" and "content" whichever branch ran above.
        intent.putExtra("sms_body", text + imageUri);
        intent.putExtra("content", text + imageUri);
        return intent;
    }
}
