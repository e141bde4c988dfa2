package app.ai.config;

import android.content.Context;
import android.content.res.AssetManager;

import com.ai.app.CameraApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

import app.sampling.probe.SyncFacade;

/**
 * Loads a single config object from a JSON asset.
 *
 * @param <T> the type of the config object
 */
public abstract class ConfigLoader<T> {
    /**
     * The loaded config value.
     */
    public T value;

    /**
     * Gets the value.
     *
     * @return the value
     */
    public final T getValue() {
        return value;
    }

    /**
     * Sets the value.
     *
     * @param value the value
     */
    public final void setValue(T value) {
        this.value = value;
    }

    /**
     * Instantiates a new Config loader.
     */
    public ConfigLoader() {
        // Runs from the base constructor before any subclass fields are initialised, so
        // getAssetName and parse must not depend on such fields.
        loadConfig();
    }

    /**
     * Gets asset name.
     *
     * @return the asset name
     */
    public abstract String getAssetName();

    /**
     * Parses the JSON into a config value.
     *
     * @param json the json
     * @return the config value
     */
    public abstract T parse(JSONObject json);

    /**
     * Loads the config from the synced copy first and falls back to the bundled asset.
     */
    public final void loadConfig() {
        try {
            Context context = CameraApp.Companion.getAppContext();
            InputStream inputStream = SyncFacade.openAsset(getAssetName());
            if (inputStream != null) {
                try {
                    String code = this.readStream(inputStream);
                    // An empty synced copy is skipped without parsing, leaving the value null so
                    // the bundled asset is tried next.
                    if (code.length() > 0) {
                        this.applyJson(new JSONObject(code));
                    }
                } catch (Exception e) {
                    // an unreadable copy falls back to the bundled asset below
                } finally {
                    // Closed whether or not parsing succeeded; an exception thrown by close
                    // escapes to the outer handler and is rethrown.
                    inputStream.close();
                }
            }

            try {
                // The bundled asset is read only when the synced copy produced no value, including
                // when parse returned null.
                if (this.value == null) {
                    String code = this.readAsset(this.getAssetName(), context);
                    if (code.length() > 0) {
                        this.applyJson(new JSONObject(code));
                    }
                }
            } catch (Exception e) {
                // ignore a missing or malformed bundled asset
            }
        } catch (Throwable thrown) {
            // Anything thrown outside the inner handlers, such as a failing openAsset, propagates
            // unwrapped and aborts construction.
            throw rethrow(thrown);
        }
    }

    /**
     * Apply json.
     *
     * @param json the json
     */
    public final void applyJson(JSONObject json) {
        this.value = this.parse(json);
    }

    /**
     * Reads the stream into a string.
     *
     * @param is the input stream
     * @return the string
     * @exception IOException the io exception
     */
    public final String readStream(InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();

        String line;
        // Reads only while ready reports buffered data, so a stream that delivers data slowly may
        // be cut short; line breaks are dropped between lines.
        for(BufferedReader br = new BufferedReader(new InputStreamReader(is)); br.ready(); sb.append(line)) {
            line = br.readLine();
        }

        return sb.toString();
    }

    /**
     * Reads a bundled asset into a string.
     *
     * @param filename the filename
     * @param context  the context
     * @return the string
     */
    public final String readAsset(String filename, Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(filename)));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException ex) {
            // A missing asset yields an empty string instead of an exception.
            ex.printStackTrace();
        }
        return sb.toString();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The unchecked cast lets a checked exception leave a method that does not declare it; the
        // return type lets callers write throw.
        throw (E) thrown;
    }
}
