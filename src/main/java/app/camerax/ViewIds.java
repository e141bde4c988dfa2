/*
 * Re-exports view ids from R as static fields so callers read them through this holder; it has no
 * behaviour beyond these copies and is never instantiated.
 */
package app.camerax;

/**
 * View ids that the callers read through this holder, taken from R.
 */
public final class ViewIds {

    /**
     * Each field is copied from R.id when the class is first initialized, and its name is exactly
     * the resource name; an id renamed or removed in the layouts must be changed here as well, or
     * this class no longer compiles.
     */
    public static final int button16_9 = R.id.button16_9;
    public static final int button1_1 = R.id.button1_1;
    public static final int button3_4 = R.id.button3_4;
    public static final int button4_3 = R.id.button4_3;
    public static final int button9_16 = R.id.button9_16;
    public static final int button_brightness = R.id.button_brightness;
    public static final int button_contrast = R.id.button_contrast;
    public static final int button_crop = R.id.button_crop;
    public static final int button_rotation = R.id.button_rotation;
    public static final int button_saturation = R.id.button_saturation;
    public static final int clippingImageView = R.id.clippingImageView;
    public static final int container = R.id.container;
    public static final int content_container = R.id.content_container;
    public static final int cropImageView = R.id.cropImageView;
    public static final int crop_button = R.id.crop_button;
    public static final int filter_spinner = R.id.filter_spinner;
    public static final int flip_button = R.id.flip_button;
    public static final int image = R.id.image;
    public static final int indicator = R.id.indicator;
    public static final int layout_crop = R.id.layout_crop;
    public static final int layout_rotation = R.id.layout_rotation;
    public static final int layout_tab = R.id.layout_tab;
    public static final int photoView = R.id.photoView;
    /**
     * The pic_sk_ and seekbar_ fields are separate ids, each with its own R.id entry, so code must
     * read the one matching the view it looks up.
     */
    public static final int pic_sk_brightness = R.id.pic_sk_brightness;
    public static final int pic_sk_contrast = R.id.pic_sk_contrast;
    public static final int pic_sk_saturation = R.id.pic_sk_saturation;
    public static final int pic_sk_vignette = R.id.pic_sk_vignette;
    public static final int ratation_left = R.id.ratation_left;
    public static final int ratation_right = R.id.ratation_right;
    public static final int ratation_updown = R.id.ratation_updown;
    public static final int ratation_vertical = R.id.ratation_vertical;
    public static final int recycler = R.id.recycler;
    public static final int rotation_button = R.id.rotation_button;
    public static final int save_button = R.id.save_button;
    public static final int seekbar_brightness = R.id.seekbar_brightness;
    public static final int seekbar_contrast = R.id.seekbar_contrast;
    public static final int seekbar_saturation = R.id.seekbar_saturation;
    public static final int text = R.id.text;
    public static final int texture = R.id.texture;

    /**
     * Private constructor: the class only serves its static fields.
     */
    private ViewIds() {
    }
}
