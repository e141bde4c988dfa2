package trade.raptor.matrix.tinker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import com.tencent.tinker.entry.ApplicationLike;

import java.util.List;

import appbase.Component;
import appbase.LazyDelegateWithFactory;
import appbase.PagerAdapter;
import appbase.PageHolder;

import channel.ChannelRegistry;

import strings.ByteStringHelper;

import core.LazyValue;
import core.ServiceType;
import core.ActivityChecker;
import core.Reporter;

import runtime.Lambda;
import runtime.ParamChecks;

import functions.Initializer;
import functions.Registrant;

import services.ServiceHost;

import attribution.WallpaperItem;

import privacy.PrivacyManager;

public abstract class TinkerBaseApplication extends ApplicationLike implements PagerAdapter {
    
    private final LazyValue<LazyDelegateWithFactory<PagerAdapter>> delegateLazy;

    public TinkerBaseApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillis, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillis, tinkerResultIntent);
        // 初回アクセス時にデリゲートを生成する
        final class DelegateInitializer extends Lambda<LazyDelegateWithFactory<PagerAdapter>>
                implements Initializer<LazyDelegateWithFactory<PagerAdapter>> {
            public DelegateInitializer() {
                super(0);
            }

            @Override
            public final LazyDelegateWithFactory<PagerAdapter> invoke() {
                return new LazyDelegateWithFactory<>(TinkerBaseApplication.this);
            }
        }
        delegateLazy = Reporter.lazy(ActivityChecker.SYNCHRONIZED, new DelegateInitializer());
    }

    //Tinkerと同じ、初期化必須メソッドCallback
    @Override
    @CallSuper
    public void onBaseContextAttached(Context base) {
        ParamChecks.checkNotNullParameter(base,
                ByteStringHelper.decode(new byte[]{},
                        new byte[]{}));
        LazyDelegateWithFactory<PagerAdapter> delegate = getDelegate();
        Application application = getApplication();
        ParamChecks.checkNotNullExpressionValue(application,
                ByteStringHelper.decode(new byte[]{},
                        new byte[]{}));
        delegate.onBaseContextAttached(base, application);
    }

    @Override
    public void onCreate(Application application, boolean daemon, boolean initEagerly) {
        PagerAdapter.Defaults.onCreate(this, application, daemon, initEagerly);
    }

    //プライバシーポリシー同意時のコールバック、初回はChannelRegistryを初期化して開始
    @Override
    @CallSuper
    public void onPrivacyAgreementAgreed(Application application, boolean firstTime) {
        ParamChecks.checkNotNullParameter(application,
                ByteStringHelper.decode(new byte[]{},
                        new byte[]{}));
        PagerAdapter.Defaults.onPrivacyAgreementAgreed(this, application, firstTime);
        if (firstTime) {
            ChannelRegistry.init(this);
            ChannelRegistry.start();
        }
    }

    @Override
    @CallSuper
    public void onBaseContextAttached(Application application, boolean daemon, boolean initEagerly) {
        ParamChecks.checkNotNullParameter(application,
                ByteStringHelper.decode(new byte[]{},
                        new byte[]{}));
        PagerAdapter.Defaults.onBaseContextAttached(this, application, daemon, initEagerly);
        ChannelRegistry.attach(this);
    }

    //Tinkerと同じ、初期化必須メソッドCallback
    @Override
    @CallSuper
    public void onCreate() {
        LazyDelegateWithFactory<PagerAdapter> delegate = getDelegate();
        Application application = getApplication();
        ParamChecks.checkNotNullExpressionValue(application,
                ByteStringHelper.decode(new byte[]{},
                        new byte[]{}));
        delegate.onCreate(application);
    }

    private final LazyDelegateWithFactory<PagerAdapter> getDelegate() {
        return delegateLazy.getValue();
    }

    @Override
    public List<Component> collect() {
        return PagerAdapter.Defaults.collect(this);
    }

    //Attribution実施
    @Override
    public final PageHolder getAttribution(Context context) {
        ParamChecks.checkNotNullParameter(context,
                ByteStringHelper.decode(new byte[]{},
                        new byte[]{}));
        return WallpaperItem.Companion.getInstance().attribution(context);
    }

    @Override
    public void onAttributionComplete(Application application, PageHolder result, boolean firstTime) {
        PagerAdapter.Defaults.onAttributionComplete(this, application, result, firstTime);
    }

    @Override
    public void onPrivacyAgreementDisagreedWhenApplicationOnCreate(Application application, boolean firstTime) {
        PagerAdapter.Defaults.onPrivacyAgreementDisagreedWhenApplicationOnCreate(this, application, firstTime);
    }

    //プライバシーポリシーの同意状況はPrivacyManagerから取得する。
    @Override
    public final boolean isPrivacyAgreementAgreed(Context context) {
        ParamChecks.checkNotNullParameter(context,
                ByteStringHelper.decode(new byte[]{},
                        new byte[]{}));
        return PrivacyManager.Companion.getInstance().isPrivacyAgreementAgreed(context);
    }

    @Override
    public Registrant<ServiceHost, ServiceType> provideServiceRegistrant() {
        return PagerAdapter.Defaults.provideServiceRegistrant(this);
    }
}
