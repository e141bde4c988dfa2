package com.ai.install

import android.content.Context
import android.media.MediaScannerConnection

/** Media scan: tells the media store about a new file so that it shows up in the gallery. */
object ActionHolder {
    @JvmStatic
    fun scanFile(context: Context, path: String) {
        // Uses the application context so the scan holds no activity. With no MIME type given, the
        // type is guessed from the file extension.
        MediaScannerConnection.scanFile(context.applicationContext, arrayOf(path), null, null)
    }
}
