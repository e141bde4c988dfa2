/*
 * Holds the AI-creation tips and voice keywords read from the ai_create_config.json asset in one
 * shared instance. Its constructor runs loadConfig, which reads the asset text, builds a
 * JSONObject and passes it to parseConfig to refill both lists. If the first read through
 * SyncFacade leaves either list empty, the asset is read again through the app context.
 * pickRandomKeyWord draws from the loaded keywords.
 */
package app.ai.config;

import android.content.Context;
import android.os.Build;

import app.sampling.probe.SyncFacade;

import com.ai.app.CameraApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;
import java.util.SplittableRandom;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AI创作配置
 */
public final class AiCreateConfig {
    /**
     * Initializing this field builds Holder.value, whose constructor runs loadConfig, so the lists
     * are filled before any caller gets the instance.
     */
    public static final AiCreateConfig instance = Holder.INSTANCE.getInstance();
    public ArrayList<CharSequence> creatingTips = new ArrayList<>();
    public ArrayList<String> voiceKeyWords = new ArrayList<>();

    public static final Companion Companion = new Companion(null);

    public final ArrayList<CharSequence> getCreatingTips() {
        return creatingTips;
    }

    public AiCreateConfig() {
        loadConfig();
    }

    public AiCreateConfig(DefaultConstructorMarker marker) {
        this();
    }

    public static final AiCreateConfig getInstance() {
        return instance;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AiCreateConfig getInstance() {
            return AiCreateConfig.getInstance();
        }
    }

    public static final class Holder {
        public static final Holder INSTANCE = new Holder();
        public static final AiCreateConfig value = new AiCreateConfig(null);

        public final AiCreateConfig getInstance() {
            return value;
        }
    }

    public final void loadConfig() {
        Context ctx = CameraApp.Companion.getContext();
        InputStream is = SyncFacade.openAsset("ai_create_config.json");
        // A null stream goes straight to the fallback read below, and parse errors are swallowed
        // so that the fallback still runs.
        if (is != null) {
            try {
                String content = readStream(is);
                JSONObject json = new JSONObject(content);
                parseConfig(json);
            } catch (Exception ignored) {
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    // A close failure is rethrown unchecked and escapes loadConfig, and with it
                    // the constructor.
                    throw sneakyThrow(e);
                }
            }
        }


        try {
            // parseConfig clears only a list whose array is present, so this second parse replaces
            // both lists when the asset has both keys; tips filled by the first pass are cleared
            // and refilled from the same text.
            if (creatingTips.isEmpty() || voiceKeyWords.isEmpty()) {
                String content = readAssetText("ai_create_config.json", ctx);
                JSONObject json = new JSONObject(content);
                parseConfig(json);
            }
        } catch (Exception ignored) {
        }
    }

    public final void parseConfig(JSONObject json) {
        JSONArray tipsArray = json.optJSONArray("creating_tips");
        // A missing or non-array key leaves the current list as it is.
        if (tipsArray != null) {
            getCreatingTips().clear();
            int tipsEnd = tipsArray.length();
            for (int i = 0; i < tipsEnd; i++) {
                getCreatingTips().add(tipsArray.optString(i));
            }
        }
        JSONArray wordsArray = json.optJSONArray("voice_create_key_word");
        if (wordsArray != null) {
            voiceKeyWords.clear();
            int wordsEnd = wordsArray.length();
            for (int i = 0; i < wordsEnd; i++) {
                voiceKeyWords.add(wordsArray.optString(i));
            }
        }
    }

    public final String readStream(
            InputStream is) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        while (br.ready()) {
            // Lines are joined with no separator, which JSON tolerates because whitespace between
            // tokens is optional.
            sb.append(br.readLine());
        }
        return sb.toString();
    }

    public final String pickRandomKeyWord() {
        // An empty list returns the empty string instead of reaching nextInt(0), which throws.
        if (voiceKeyWords.isEmpty()) {
            return "";
        }
        int randomIndex;
        // SplittableRandom exists from API 24, and older devices use Random; either way the index
        // lies in 0..size-1, e.g. 0, 1 or 2 for three keywords.
        if (Build.VERSION.SDK_INT >= 24) {
            randomIndex = new SplittableRandom().nextInt(voiceKeyWords.size());
        } else {
            randomIndex = new Random().nextInt(voiceKeyWords.size());
        }
        return voiceKeyWords.get(randomIndex);
    }

    public final String readAssetText(String fileName, Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(fileName)));
            while (true) {
                String temp = br.readLine();
                if (temp == null) {
                    break;
                }
                sb.append(temp);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast is unchecked and the original exception is thrown as is.
        throw (T) thrown;
    }
}
