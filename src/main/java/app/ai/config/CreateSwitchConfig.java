/*
 * Loads the list of create switch entries from a JSON array and keeps it in one shared instance
 * that is built during class initialization. The constructor runs load, which first reads
 * ai_create_switch.json through SyncFacade and, if that leaves items empty, reads the bundled
 * asset of the same name. Each read goes through parse, which clears and refills items and
 * itemIds. Each entry becomes a SwitchItem built from its preview, resource and create_ui objects,
 * whose nested types turn missing or malformed fields into defaults.
 */
package app.ai.config;

import android.content.Context;
import android.content.res.AssetManager;

import com.ai.app.CameraApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

import app.sampling.probe.SyncFacade;
import org.corelab.fornax.Fornax;
import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateSwitchConfig {
    public static final Companion Companion = new Companion(null);
    /**
     * Reading any static member of this class initializes it, which builds this instance through
     * SingletonHolder and so runs load on the calling thread.
     */
    public static final CreateSwitchConfig instance = SingletonHolder.INSTANCE.getConfig();
    public static String emojiType = "emoji";
    public static String photoType = "photo";
    public static String voiceType = "voice";

    /**
     * Both collections are public and mutable and are refilled in place on each parse; items keeps
     * only entries that have both a preview and a create_ui object.
     */
    public ArrayList<SwitchItem> items = new ArrayList<>();
    /**
     * Holds the numeric sub_id of every parsed entry with a resource, even one that items then
     * leaves out; duplicate ids collapse to one.
     */
    public HashSet<Integer> itemIds = new HashSet<>();

    /**
     * Loading happens synchronously inside the constructor, so the instance is ready, possibly
     * with empty items, once construction returns.
     */
    public CreateSwitchConfig() {
        load();
    }

    public /* synthetic */ CreateSwitchConfig(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public static final String accessPhotoType() {
        return photoType;
    }

    public static final String accessEmojiType() {
        return emojiType;
    }

    public static final CreateSwitchConfig accessInstance() {
        return instance;
    }

    public static final String accessVoiceType() {
        return voiceType;
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final String getEmojiType() {
            return CreateSwitchConfig.accessEmojiType();
        }

        public final String getPhotoType() {
            return CreateSwitchConfig.accessPhotoType();
        }

        public final String getVoiceType() {
            return CreateSwitchConfig.accessVoiceType();
        }

        public final CreateSwitchConfig getInstance() {
            return CreateSwitchConfig.accessInstance();
        }
    }

    public static final class SingletonHolder {
        public static final SingletonHolder INSTANCE = new SingletonHolder();
        public static final CreateSwitchConfig config = new CreateSwitchConfig(null);

        public final CreateSwitchConfig getConfig() {
            return config;
        }
    }

    /**
     * Errors from the first read are caught so that the bundled copy can be tried, and errors from
     * the bundled read are dropped, leaving items empty. If the first parse fails after adding
     * some entries, items is no longer empty and the bundled asset is not read.
     */
    public final void load() {
        InputStream inputStream;
        String str;
        try {
            Context instance = CameraApp.Companion.getInstance();
            // A null stream skips straight to the bundled asset check.
            inputStream = SyncFacade.impl.openAssetStream("ai_create_switch.json");
            if (inputStream != null) {
                try {
                    str = readStream(inputStream);
                    parse(new JSONArray(str));
                } catch (Exception unused) {
                    // fall back to the bundled asset below
                } catch (Throwable th) {
                    // On an Error or other non-Exception throwable the stream is still closed
                    // before the throwable propagates.
                    inputStream.close();
                    throw th;
                }
                inputStream.close();
            }
            try {
                // Runs when the stream was null or unreadable or produced no usable entry, for
                // example an array whose elements all lack preview or create_ui.
                if (this.items.isEmpty()) {
                    str = readAsset("ai_create_switch.json", instance);
                    parse(new JSONArray(str));
                }
            } catch (Exception unused2) {
            }
        } catch (Throwable th) {
            // Only throwables not caught above arrive here, such as an Error from parsing or an
            // IOException from close, and they are rethrown unchanged out of the constructor.
            throw sneakyThrow(th);
        }
    }

    /**
     * Lines are joined with no separator, which a JSON array tolerates because line breaks are
     * only whitespace between tokens; reading stops as soon as ready reports no buffered input.
     */
    public final String readStream(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        while (bufferedReader.ready()) {
            sb.append(bufferedReader.readLine());
        }
        return sb.toString();
    }

    /**
     * On an IOException the stack trace is printed and whatever was read so far is returned,
     * possibly an empty string, which then makes the JSONArray constructor in load throw and be
     * caught there.
     */
    public final String readAsset(String str, Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assets = context.getAssets();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assets.open(str)));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return sb.toString();
    }

    public final ArrayList<SwitchItem> getItems() {
        return this.items;
    }

    public final HashSet<Integer> getItemIds() {
        return this.itemIds;
    }

    /**
     * Each element must be a JSON object; entries are read in array order, so items keeps the
     * order of the file.
     */
    public final void parse(JSONArray jSONArray) {
        int length = jSONArray.length();
        // Clearing first means a later parse fully replaces the results of an earlier one rather
        // than merging with them.
        this.items.clear();
        this.itemIds.clear();
        for (int i = 0; i < length; i++) {
            JSONObject optJSONObject2 = jSONArray.optJSONObject(i);
            String optString = optJSONObject2.optString("name");
            if (optString == null) {
                optString = "";
            }
            String str = optString;
            int optInt = optJSONObject2.optInt("voice", 0);
            // Missing or non-numeric voice and default_select values fall back to 0.
            int optInt2 = optJSONObject2.optInt("default_select", 0);
            String optString2 = optJSONObject2.optString("name_place_holder");
            if (optString2 == null) {
                optString2 = "";
            }
            // Entries with voice equal to 1 are dropped entirely while Fornax reports enabled, so
            // they add neither an item nor an id; with it disabled, every entry is considered.
            if (!Fornax.Companion.isEnabled() || optInt != 1) {
                JSONObject optJSONObject3 = optJSONObject2.optJSONObject("preview");
                CreatePreview createPreview = optJSONObject3 != null ? new CreatePreview(optJSONObject3) : null;
                JSONObject optJSONObject4 = optJSONObject2.optJSONObject("resource");
                CreateResource createResource = optJSONObject4 != null ? new CreateResource(optJSONObject4) : null;
                if (createResource != null) {
                    // parseInt does not throw here because the CreateResource constructor already
                    // replaced a non-integer sub_id with "0"; the id is recorded before the check
                    // below, so an entry lacking preview or create_ui still contributes its id.
                    getItemIds().add(Integer.parseInt(createResource.getSubId()));
                }
                JSONObject optJSONObject5 = optJSONObject2.optJSONObject("create_ui");
                CreateUI createUI = optJSONObject5 != null ? new CreateUI(optJSONObject5) : null;
                // An entry missing either preview or create_ui is skipped, which keeps preview and
                // ui non-null for hashCode; resource may stay null.
                if (createPreview != null && createUI != null) {
                    this.items.add(new SwitchItem(str, optString2, optInt, optInt2, createPreview, createResource, createUI));
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * All fields are final except preview; equality and hash cover all seven fields, so two
     * entries read from identical JSON compare equal.
     */
    public static final class SwitchItem implements Serializable {
        public final String name;
        public final String namePlaceholder;
        public final int voice;
        public final int defaultSelect;
        public CreatePreview preview;
        public final CreateResource resource;
        public final CreateUI ui;

        public SwitchItem(String str, String str2, int i, int i2, CreatePreview createPreview, CreateResource createResource, CreateUI createUI) {
            this.name = str;
            this.namePlaceholder = str2;
            this.voice = i;
            this.defaultSelect = i2;
            this.preview = createPreview;
            this.resource = createResource;
            this.ui = createUI;
        }

        public final String getName() {
            return this.name;
        }

        public final int getVoice() {
            return this.voice;
        }

        public final CreatePreview getPreview() {
            return this.preview;
        }

        public final CreateResource getResource() {
            return this.resource;
        }

        public final CreateUI getUi() {
            return this.ui;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SwitchItem)) {
                return false;
            }
            SwitchItem switchItem = (SwitchItem) obj;
            return Intrinsics.areEqual(this.name, switchItem.name) && Intrinsics.areEqual(this.namePlaceholder, switchItem.namePlaceholder) && this.voice == switchItem.voice && this.defaultSelect == switchItem.defaultSelect && Intrinsics.areEqual(this.preview, switchItem.preview) && Intrinsics.areEqual(this.resource, switchItem.resource) && Intrinsics.areEqual(this.ui, switchItem.ui);
        }

        @Override
        public int hashCode() {
            int i;
            // Follows the usual 31-multiplier scheme in field order; namePlaceholder and resource
            // add 0 when null, while name, preview and ui must be non-null.
            int hashCode = ((((this.name.hashCode() * 31) + (this.namePlaceholder == null ? 0 : this.namePlaceholder.hashCode())) * 31) + this.voice) * 31;
            int i2 = this.defaultSelect;
            int hashCode2 = (((hashCode + i2) * 31) + this.preview.hashCode()) * 31;
            CreateResource createResource = this.resource;
            if (createResource != null) {
                i = createResource.hashCode();
            } else {
                i = 0;
            }
            return ((hashCode2 + i) * 31) + this.ui.hashCode();
        }

        @Override
        public String toString() {
            // The label reads AiCreateSwitch and the fields are shown under their JSON key names,
            // not the class and field names.
            return "AiCreateSwitch(name=" + this.name + ", name_place_holder=" + this.namePlaceholder + ", voice=" + this.voice + ", default_select=" + this.defaultSelect + ", preview=" + this.preview + ", resource=" + this.resource + ", ui=" + this.ui + ')';
        }
    }

    /**
     * Only url and preDetectionResource come from JSON; videoPath and localCoverId keep their
     * constructor values, which are "" and 0 when built from JSON.
     */
    public static final class CreatePreview implements Serializable {
        public String videoPath;
        public int localCoverId;
        public String url;
        public boolean preDetectionResource;

        public CreatePreview(String str, int i, String str2, boolean z) {
            this.videoPath = str;
            this.localCoverId = i;
            this.url = str2;
            this.preDetectionResource = z;
        }

        public final String getVideoPath() {
            return this.videoPath;
        }

        // Bits set in the mask select the default value of the matching argument.
        public /* synthetic */ CreatePreview(String str, int i, String str2, boolean z, int i2, DefaultConstructorMarker constructorMarker) {
            this(str, (i2 & 2) != 0 ? 0 : i, (i2 & 4) != 0 ? null : str2, (i2 & 8) != 0 ? false : z);
        }

        public final String getUrl() {
            return this.url;
        }

        public CreatePreview(JSONObject jSONObject) {
            // Mask 8 has only the fourth bit set, so only the boolean takes its default false; "",
            // 0 and null are passed as given, and then url and the flag are overwritten below.
            this("", 0, null, false, 8, null);
            String optString = jSONObject.optString("url");
            if (optString == null) {
                optString = "";
            }
            this.url = optString;
            // Only the integer 1 turns the flag on; a missing key gives 0 and a value such as 2
            // gives false.
            this.preDetectionResource = jSONObject.optInt("pre_detection_resource", 0) == 1;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CreatePreview)) {
                return false;
            }
            CreatePreview createPreview = (CreatePreview) obj;
            return Intrinsics.areEqual(this.videoPath, createPreview.videoPath) && this.localCoverId == createPreview.localCoverId && Intrinsics.areEqual(this.url, createPreview.url) && this.preDetectionResource == createPreview.preDetectionResource;
        }

        @Override
        public int hashCode() {
            // videoPath must be non-null here; a null url adds 0, and the flag adds 1 or 0.
            int hashCode = ((this.videoPath.hashCode() * 31) + this.localCoverId) * 31;
            String str = this.url;
            int i = 0;
            if (str != null) {
                i = str.hashCode();
            }
            int i2 = (hashCode + i) * 31;
            boolean z = this.preDetectionResource;
            int i3 = z ? 1 : 0;
            if (z) {
                i3 = 1;
            }
            return i2 + i3;
        }

        @Override
        public String toString() {
            return "CreatePreview(videoPath=" + this.videoPath + ", localCoverId=" + this.localCoverId + ", url=" + this.url + ", preDetectionResource=" + this.preDetectionResource + ')';
        }
    }

    /**
     * Pairs a sub_id string, which the JSON constructor keeps parseable as an int, with a
     * comparison value that defaults to 0.
     */
    public static final class CreateResource implements Serializable {
        public String subId;
        public final int comparison;

        public CreateResource(String str, int i) {
            this.subId = str;
            this.comparison = i;
        }

        public final String getSubId() {
            return this.subId;
        }

        public final int getComparison() {
            return this.comparison;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CreateResource)) {
                return false;
            }
            CreateResource createResource = (CreateResource) obj;
            return Intrinsics.areEqual(this.subId, createResource.subId) && this.comparison == createResource.comparison;
        }

        @Override
        public int hashCode() {
            return (this.subId.hashCode() * 31) + this.comparison;
        }

        @Override
        public String toString() {
            return "CreateResource(sub_id=" + this.subId + ", comparison=" + this.comparison + ')';
        }

        public CreateResource(JSONObject jSONObject) {
            this(jSONObject.optString("sub_id") == null ? "0" : jSONObject.optString("sub_id"), jSONObject.optInt("comparison", 0));
            // A missing key gives "" from optString, and "" or a value such as "12a" fails
            // parseInt, so subId becomes "0" and parse can convert it without throwing.
            try {
                Integer.parseInt(this.subId);
            } catch (Exception unused) {
                this.subId = "0";
            }
        }
    }

    /**
     * The JSON constructor fills type and three of the five flags; styleEnable and rateEnable stay
     * false.
     */
    public static final class CreateUI implements Serializable {
        public String type;
        public boolean voiceEnable;
        public boolean styleEnable;
        public boolean rateEnable;
        public boolean emojiEnable;
        public boolean imageEnable;

        public CreateUI() {
            // Mask 63 is binary 111111, so all six arguments take their defaults: type "" and
            // every flag false.
            this(null, false, false, false, false, false, 63, null);
        }

        public CreateUI(String str, boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
            this.type = str;
            this.voiceEnable = z;
            this.styleEnable = z2;
            this.rateEnable = z3;
            this.emojiEnable = z4;
            this.imageEnable = z5;
        }

        public final String getType() {
            return this.type;
        }

        // Bits set in the mask select the default value of the matching argument.
        public /* synthetic */ CreateUI(String str, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, int i, DefaultConstructorMarker constructorMarker) {
            this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? false : z, (i & 4) != 0 ? false : z2, (i & 8) != 0 ? false : z3, (i & 16) != 0 ? false : z4, (i & 32) != 0 ? false : z5);
        }

        public CreateUI(JSONObject jSONObject) {
            // Mask 12 is 4 plus 8, the bits for styleEnable and rateEnable, so those two default
            // to false while type and the other three flags come from JSON, with a missing type
            // giving "".
            this(jSONObject.optString("type") == null ? "" : jSONObject.optString("type"), jSONObject.optBoolean("voice_enable", false), false, false, jSONObject.optBoolean("emoji_enable", false), jSONObject.optBoolean("image_enable", false), 12, null);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CreateUI)) {
                return false;
            }
            CreateUI createUI = (CreateUI) obj;
            return Intrinsics.areEqual(this.type, createUI.type) && this.voiceEnable == createUI.voiceEnable && this.styleEnable == createUI.styleEnable && this.rateEnable == createUI.rateEnable && this.emojiEnable == createUI.emojiEnable && this.imageEnable == createUI.imageEnable;
        }

        @Override
        public int hashCode() {
            // Each boolean contributes 1 or 0 after the running total is multiplied by 31; type
            // must be non-null.
            int hashCode = this.type.hashCode();
            boolean z = this.voiceEnable;
            int i = 1;
            int i2 = z ? 1 : 0;
            if (z) {
                i2 = 1;
            }
            int i3 = (hashCode * 31) + i2;
            boolean z2 = this.styleEnable;
            int i4 = z2 ? 1 : 0;
            if (z2) {
                i4 = 1;
            }
            int i5 = (i3 * 31) + i4;
            boolean z3 = this.rateEnable;
            int i6 = z3 ? 1 : 0;
            if (z3) {
                i6 = 1;
            }
            int i7 = (i5 * 31) + i6;
            boolean z4 = this.emojiEnable;
            int i8 = z4 ? 1 : 0;
            if (z4) {
                i8 = 1;
            }
            int i9 = (i7 * 31) + i8;
            boolean z5 = this.imageEnable;
            if (!z5) {
                i = 0;
            }
            return (i9 * 31) + i;
        }

        @Override
        public String toString() {
            return "CreateUI(type=" + this.type + ", voice_enable=" + this.voiceEnable + ", style_enable=" + this.styleEnable + ", rate_enable=" + this.rateEnable + ", emoji_enable=" + this.emojiEnable + ", image_enable=" + this.imageEnable + ')';
        }
    }
}
