package app.ai.config;

import android.content.Context;
import android.content.res.AssetManager;

import com.ai.app.CameraApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.sampling.probe.SyncFacade;

/**
 * Loads a list of config items from a JSON array asset.
 *
 */
public abstract class ConfigListLoader<T> {
    /**
     * Initialised at declaration, yet the base constructor loads before this initialiser runs, so
     * items parsed during construction are discarded when it is assigned.
     */
    public ArrayList<T> items = new ArrayList<T>();

    /**
     * Get items arraylist.
     *
     * @return the arraylist
     */
    public final ArrayList<T> getItems() {
        return items;
    }

    /**
     * Instantiates a new Config list loader.
     */
    public ConfigListLoader() {
        // Runs from the base constructor before subclass fields and this class's own field
        // initialisers are set up.
        loadConfig();
    }

    /**
     * Gets asset name.
     *
     * @return the asset name
     */
    public abstract String getAssetName();

    /**
     * Parses one item of the array.
     *
     * @param item the item
     * @return the parsed item
     */
    public abstract T parseItem(JSONObject item);

    /**
     * Loads the list from the synced copy first and falls back to the bundled asset.
     */
    public final void loadConfig() {
        try {
            Context context = CameraApp.Companion.getAppContext();
            InputStream inputStream = SyncFacade.openAsset(getAssetName());
            if (inputStream != null) {
                try {
                    String code = this.readStream(inputStream);
                    // Unlike the single loader, an empty string is not skipped; it fails here and
                    // falls through to the bundled asset.
                    JSONArray array = new JSONArray(code);
                    this.parseArray(array);
                } catch (Exception e) {
                    // an unreadable copy falls back to the bundled asset below
                } finally {
                    inputStream.close();
                }
            }

            try {
                // The bundled asset is read only when the synced copy added no items.
                if (this.getItems().isEmpty()) {
                    String code = this.readAsset(this.getAssetName(), context);
                    JSONArray array = new JSONArray(code);
                    this.parseArray(array);
                }
            } catch (Exception e) {
                // ignore a missing or malformed bundled asset
            }
        } catch (Throwable thrown) {
            // Errors outside the inner handlers propagate unwrapped and abort construction.
            throw rethrow(thrown);
        }
    }

    public void parseArray(JSONArray array) {
        int index = 0;

        for(int length = array.length(); index < length; ++index) {
            // Entries that are not objects are skipped silently; parseItem may still add null
            // results.
            JSONObject item = array.optJSONObject(index);
            if (item != null) {
                T tag = this.parseItem(item);
                this.getItems().add(tag);
            }
        }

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
        // Stops as soon as ready is false, so a stream that delivers data slowly may be cut short;
        // line breaks are dropped.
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
            // A missing asset yields an empty string, which then fails to parse and is ignored by
            // the caller.
            ex.printStackTrace();
        }
        return sb.toString();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
