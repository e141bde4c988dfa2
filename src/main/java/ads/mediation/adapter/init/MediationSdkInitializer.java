package ads.mediation.adapter.init;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.internal.AppUtils;
import ads.mediation.adapter.channel.MediationConfig;
import app.config.store.ConfigCache;
import app.config.store.KeyValueCache;
import app.util.MetaDataReader;
import app.camera.wallpaper.LookupHelper;

public class MediationSdkInitializer {

    static {
        LookupHelper.lookup("");
    }

    public static AtomicBoolean initStarted = new AtomicBoolean(false);

    public static final AtomicBoolean initCompleted = new AtomicBoolean(false);

    public static String appId;

    public static Map<String, String> customInfos = null;

    public static String userId;

    public static String userValueGroup;

    public static String channel;

    public static String subChannel;

    static public GMAdConfig buildAdConfig(Context context) {
        GMPangleOption.Builder pangleOptionbuilder = new GMPangleOption.Builder() // 穿山甲
                .setIsPaid(false) // 是否是用户的现金消费
                .setTitleBarTheme(1) // 落地页主题
                .setAllowShowNotify(true) // 允许弹出通知
                .setAllowShowPageWhenScreenLock(true) // 允许弹出锁屏
                .setIsUseTextureView(true) // 使用TextureView控件播放视频
                .setNeedClearTaskReset()
                .setKeywords(""); // 设置关键词
        if (!ConfigCache.getInstance(context).checkAllowed(LookupHelper.lookup(""))) {
            pangleOptionbuilder
                    .setDirectDownloadNetworkType(4, 3, 5, 1); //设置这四种网络环境下直接下载apk
        }
        GMPangleOption pangleOption = pangleOptionbuilder.build();

        String appName = AppUtils.getAppName();
        GMAdConfig.Builder builder = new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName(appName)
                .setDebug(false)
                .setOpenAdnTest(false)//true为打开adn测试模式
                .setPublisherDid(getAndroidId(context))
                .setPangleOption(pangleOption)
                .setPrivacyConfig(new GMPrivacyConfig() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }
                });
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(channel) && !TextUtils.isEmpty(subChannel)) {
            GMConfigUserInfoForSegment userInfo = new GMConfigUserInfoForSegment();
            userInfo.setUserId(userId);
            userInfo.setGender(LookupHelper.lookup(""));
            userInfo.setChannel(channel);
            userInfo.setSubChannel(subChannel);
            userInfo.setAge(999);
            userInfo.setUserValueGroup(userValueGroup);
            userInfo.setCustomInfos(customInfos);
            builder.setConfigUserInfoForSegment(userInfo);
        }
        return builder.build();
    }

    static public void init(Context context) {
        if (initStarted.get()) {
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            appId = MediationConfig.getInstance().getAppId();
        }
        if (TextUtils.isEmpty(userId)) {
            userId = readMetaData(context, LookupHelper.lookup(""));
        }
        if (TextUtils.isEmpty(channel)) {
            channel = readMetaData(context, LookupHelper.lookup(""));
        }
        if (TextUtils.isEmpty(subChannel)) {
            subChannel = readMetaData(context, LookupHelper.lookup(""));
        }
        if (TextUtils.isEmpty(userValueGroup)) {
            userValueGroup = readMetaData(context, LookupHelper.lookup(""));
        }
        customInfos = new HashMap<>();
        String customInfoString = readMetaData(context, LookupHelper.lookup(""));
        if (!TextUtils.isEmpty(customInfoString)) {
            String[] infoArray = customInfoString.split(LookupHelper.lookup(""));
            if (infoArray.length > 0) {
                for (String info : infoArray) {
                    String[] kv = info.split(LookupHelper.lookup(""));
                    if (kv.length > 1) {
                        customInfos.put(kv[0], kv[1]);
                    }
                }
            }
        }

        if (TextUtils.isEmpty(appId)) {
            return;
        }

        initStarted.set(true);

        GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                Log.e(LookupHelper.lookup(""), LookupHelper.lookup(""));
                initCompleted.set(true);
            }
        });

        GMAdConfig adConfig = buildAdConfig(context);
        GMMediationAdSdk.initialize(context, adConfig);
    }

    public static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.System.getString(context.getContentResolver(), LookupHelper.lookup(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    public static String readMetaData(Context context, String key) {

        String value = null;
        try {
            value = KeyValueCache.getInstance(context).getValue(key);
            if (TextUtils.isEmpty(value)) {
                value = MetaDataReader.readMetaData(context, key);
            }
        } catch (Exception e) {}

        return value;
    }
}
