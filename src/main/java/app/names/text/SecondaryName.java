/*
 * Returns the ReporterHolder name by decoding, through StringDecoder2, the same constant
 * QuaternaryName uses for its app ID.
 */
package app.names.text;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import app.reporter.listener.pipe.ReporterHolder;
import lib.camera.wallpaper.StringDecoder2;

public class SecondaryName extends ReporterHolder {

    @Override
    @CheckResult
    @NonNull
    public String getName() {
        return StringDecoder2.lookup("VFkObF1RXA==");
    }
}
