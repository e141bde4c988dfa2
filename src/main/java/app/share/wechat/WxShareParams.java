package app.share.wechat;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 微信分享参数实体类
 */
public class WxShareParams {

    /**
     * Holds 1 when sharing to the timeline and 0 otherwise, as set by the factory methods.
     */
    public final int type;
    public final Bundle extras;

    /**
     * 微信分享参数
     *
     * @param type 分享类型
     */
    public WxShareParams(int type) {
        // The extras Bundle is always created here, so the put helpers never receive a null bundle
        // from the factories.
        this.type = type;
        this.extras = new Bundle();
    }

    /**
     * 创建图片分享参数
     *
     * @param toTimeline 是否分享到微信朋友圈
     * @param bitmap     分享图片Bitmap
     * @param path       图片本地路径
     * @return 图片分享参数
     */
    public static WxShareParams createImageShare(boolean toTimeline, Bitmap bitmap, String path) {
        WxShareParams params = new WxShareParams(toTimeline ? 1 : 0);

        // Share kind 3 marks an image share, and createWebShare uses 6 for a web share.
        putInt(params.extras, "key_wx_share_type", 3);
        putString(params.extras, "key_wx_bitmap_path", path);
        putBitmap(params.extras, "key_wx_bitmap", bitmap);
        return params;
    }

    /**
     * 创建网页分享参数
     *
     * @param toTimeline 是否分享到微信朋友圈
     * @param thumb      缩略图
     * @param url        网页地址
     * @param title      标题
     * @param summary    摘要
     * @return 网页分享参数
     */
    public static WxShareParams createWebShare(boolean toTimeline, String url, Bitmap thumb, String title, String summary) {
        WxShareParams params = new WxShareParams(toTimeline ? 1 : 0);

        putInt(params.extras, "key_wx_share_type", 6);
        putString(params.extras, "key_wx_web_url", url);
        putTextAndBitmap(params.extras, title, summary, thumb);
        return params;
    }

    /**
     * 添加文本和图片到Bundle对象
     *
     * @param bundle Bundle对象
     * @param title  文本标题
     * @param text   文本内容
     * @param bitmap 图片Bitmap
     */
    public static void putTextAndBitmap(Bundle bundle, String title, String text, Bitmap bitmap) {
        putString(bundle, "key_wx_title", title);
        putString(bundle, "key_wx_summary", text);
        putBitmap(bundle, "key_wx_bitmap", bitmap);
    }

    /**
     * 添加字符串到Bundle参数对象中
     *
     * @param bundle Bundle对象
     * @param key    键名
     * @param value  值
     */
    public static void putString(Bundle bundle, String key, String value) {
        // Null or empty keys and values are skipped, so a missing title or url simply leaves its
        // key absent.
        if (bundle == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        bundle.putString(key, value);
    }

    /**
     * 添加整数到Bundle对象
     *
     * @param bundle Bundle对象
     * @param key    键名
     * @param value  值
     */
    public static void putInt(Bundle bundle, String key, int value) {
        // Unlike putString, this has no value check, so zero is stored as well.
        if (bundle == null || TextUtils.isEmpty(key)) {
            return;
        }
        bundle.putInt(key, value);
    }

    /**
     * 添加Bitmap对象到Bundle中
     *
     * @param bundle Bundle对象
     * @param key    键名
     * @param bitmap Bitmap对象
     */
    public static void putBitmap(Bundle bundle, String key, Bitmap bitmap) {
        if (bundle == null || TextUtils.isEmpty(key)) {
            return;
        }
        // A null bitmap is still stored under the key, because only the bundle and the key are
        // checked.
        bundle.putParcelable(key, bitmap);
    }

    public int getType() {
        return type;
    }

    public Bundle getExtras() {
        return extras;
    }
}
