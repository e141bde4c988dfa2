package app.filechooser;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.camera.wallpaper.StringDecoder2;

public class ShareIntentHelper {

	public static void shareText(Context context, String text) {
        boolean hasText = !TextUtils.isEmpty(text);

        Intent intent = new Intent(StringDecoder2.lookup(""));
        intent.setType(StringDecoder2.lookup(""));
        if (hasText)
            intent.putExtra(StringDecoder2.lookup(""), text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
