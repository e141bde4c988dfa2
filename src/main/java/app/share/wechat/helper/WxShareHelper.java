/*
 * Builds WeChat share requests from a WxShareParams and sends them through a newly registered
 * IWXAPI. shareToWeChat picks the chat or timeline scene from the params type. buildMediaMessage
 * then reads the extras bundle and, by its share-type key, calls one fill method, which sets the
 * message's media object, text fields and thumbnail and stamps a transaction id on the request. If
 * a fill method returns false, buildMediaMessage returns null, and shareToWeChat stops before
 * sending. One shared helper is reached through LazyHolder.getInstance, backed by a Kotlin lazy.
 */
package app.share.wechat.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.share.wechat.ShareKit;
import app.share.wechat.WxShareParams;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WxShareHelper {
    public static final LazyHolder INSTANCE = new LazyHolder(null);
    /**
     * Initialized with WxShareHelper$1, so the helper is built on the first getValue and reused
     * after that.
     */
    public static final Lazy<WxShareHelper> lazyInstance = LazyKt.lazy(WxShareHelper$1.INSTANCE);

    public WxShareHelper() {
    }

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    public final boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public void shareSimple(Context context, WxShareParams params) {
        shareToWeChat(context, params, null);
    }

    public boolean shareToWeChat(Context context, WxShareParams params, Function0<Unit> appNotInstalledListener) {
        IWXAPI iwxApi;
        // A new api object is created and registered on every share call; the true argument asks
        // the SDK to check the app signature.
        iwxApi= WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        iwxApi.registerApp("YOUR_WECHAT_APP_ID");
        // 检测微信是否安装
        if (!iwxApi .isWXAppInstalled()) {
            if (appNotInstalledListener != null) {
                appNotInstalledListener.invoke();
            }
            // Only a supplied listener stops the share here; with a null listener, as from
            // shareSimple, the request is still built and sent.
            if (appNotInstalledListener != null) {
                return false;
            }
        }
        // 分享到会话或朋友圈
        final boolean timeline = params.getType() == 1;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXMediaMessage message = buildMediaMessage(req, params.getExtras());
        if (message == null) {
            return false;
        }
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline :
                SendMessageToWX.Req.WXSceneSession;
        iwxApi.sendReq(req);
        return true;
    }

    public final WXMediaMessage buildMediaMessage(SendMessageToWX.Req req, Bundle extras) {
        boolean success = false;
        WXMediaMessage message = new WXMediaMessage();
        int shareType = extras.getInt("key_wx_share_type");
        // Only share types 2 (text), 3 (image) and 6 (webpage) are handled; any other value leaves
        // success false, so null is returned.
        switch (shareType) {
            case 2:
                success = fillTextMessage(req, message, extras);
                break;
            case 3:
                success = fillImageMessage(req, message, extras);
                break;
            case 6:
                success = fillWebpageMessage(req, message, extras);
                break;
        }
        if (!success) {
            return null;
        } else {
            return message;
        }
    }

    public final boolean fillTextMessage(SendMessageToWX.Req req, WXMediaMessage message, Bundle extras) {
        String text = extras.getString("key_wx_text");
        // 初始化一个WXTextObject对象，填写分享的文本内容
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        message.mediaObject = textObj;
        message.description = text;
        // The transaction id is tagged by message kind, here text.
        req.transaction = ShareKit.utils.createId("text");
        return true;
    }

    public final boolean fillImageMessage(SendMessageToWX.Req req, WXMediaMessage message, Bundle extras) {
        Bitmap bitmap = (Bitmap) extras.getParcelable("key_wx_bitmap");
        String bitmapPath = extras.getString("key_wx_bitmap_path");
        // An in-memory bitmap takes precedence over a file path; only the bitmap branch sets a
        // thumbnail, passing 128 as compressBitmap's size argument.
        if (bitmap != null) {
            WXImageObject imageObject = new WXImageObject(bitmap);
            byte[] thumbData = ShareKit.utils.compressBitmap(bitmap, 128);
            message.mediaObject = imageObject;
            message.thumbData = thumbData;
        } else if (bitmapPath != null && bitmapPath.length() > 0) {
            // 设置图片路径
            WXImageObject imageObject = new WXImageObject();
            imageObject.imagePath = bitmapPath;
            message.mediaObject = imageObject;
        }

        // The result is always true, so an image share is never rejected at this stage.
        req.transaction = ShareKit.utils.createId("img");
        return true;
    }

    public final boolean fillWebpageMessage(SendMessageToWX.Req req, WXMediaMessage message, Bundle extras) {
        Bitmap bitmap = (Bitmap) extras.getParcelable("key_wx_bitmap");
        // The bitmap is required for the webpage thumbnail; without it the share is rejected and
        // shareToWeChat returns false.
        if (bitmap == null) {
            return false;
        } else {
            String webpageUrl = extras.getString("key_wx_web_url");
            String title = extras.getString("key_wx_title");
            String summary = extras.getString("key_wx_summary");
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = webpageUrl;
            WXWebpageObject webpageObj = webpageObject;
            message.title = title;
            message.description = summary;
            // The webpage thumbnail passes a smaller size argument, 32, than the image share's
            // 128.
            byte[] thumbData = ShareKit.utils.compressBitmap(bitmap, 32);
            message.mediaObject = webpageObj;
            message.thumbData = thumbData;
            req.transaction = ShareKit.utils.createId("webpage");
            return true;
        }
    }

    public WxShareHelper(DefaultConstructorMarker marker) {
        this();
    }

    public static final class LazyHolder {
        public LazyHolder() {
        }

        /**
         * The first call runs the lazy initializer; later calls return the same helper.
         */
        public final WxShareHelper getInstance() {
            Lazy lazy = WxShareHelper.getLazyInstance();
            return (WxShareHelper) lazy.getValue();
        }

        public LazyHolder(DefaultConstructorMarker marker) {
            this();
        }

    }
}
