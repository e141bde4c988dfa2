/*
 * Bridges Tinker's application lifecycle to a delegate object that receives this instance as its
 * PagerAdapter. Tinker's parameterless callbacks, onBaseContextAttached(Context) and onCreate(),
 * go to that delegate, which is created lazily on first use. The overloaded PagerAdapter callbacks
 * mostly forward to PagerAdapter.Defaults. Three steps are added here: channel registration on
 * attach, channel start on the first privacy agreement, and privacy and attribution answers read
 * from shared singletons.
 */
package trade.raptor.matrix.tinker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import com.tencent.tinker.entry.ApplicationLike;

import java.util.List;

import app.attribution.internal.ApplicationDelegates;
import app.attribution.internal.Attribution;
import appbase.PagerAdapter;

import channel.ChannelRegistry;

import strings.ByteStringHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import service.registry.ServiceRegistry;

import attribution.WallpaperItem;

import privacy.PrivacyManager;

public abstract class TinkerBaseApplication extends ApplicationLike implements PagerAdapter {
    
    /**
     * Holds the delegate until first use, so it is not built inside the constructor, where the
     * superclass may still be setting up.
     */
    private final Lazy<ApplicationDelegates<PagerAdapter>> delegateLazy;

    public TinkerBaseApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillis, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillis, tinkerResultIntent);
        // 初回アクセス時にデリゲートを生成する
        final class DelegateInitializer extends Lambda<ApplicationDelegates<PagerAdapter>>
                implements Function0<ApplicationDelegates<PagerAdapter>> {
            public DelegateInitializer() {
                super(0);
            }

            @Override
            public final ApplicationDelegates<PagerAdapter> invoke() {
                return new ApplicationDelegates<>(TinkerBaseApplication.this);
            }
        }
        // SYNCHRONIZED lets only one thread run the initializer, so every later getDelegate() call
        // returns the same delegate even under concurrent first access.
        delegateLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DelegateInitializer());
    }

    //Tinkerと同じ、初期化必須メソッドCallback
    @Override
    @CallSuper
    public void onBaseContextAttached(Context base) {
        // Kotlin-style null guard that fails fast with an exception naming the parameter, instead
        // of letting a null base context reach the delegate.
        Intrinsics.checkNotNullParameter(base,
                ByteStringHelper.decode(new byte[]{},
                        new byte[]{}));
        ApplicationDelegates<PagerAdapter> delegate = getDelegate();
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application,
                ByteStringHelper.decode(new byte[]{},
                        new byte[]{}));
        // Tinker calls this before onCreate(), so the delegate first sees the base context here
        // and later receives initialize() from onCreate().
        delegate.attachBaseContext(base, application);
    }

    @Override
    public void onCreate(Application application, boolean daemon, boolean initEagerly) {
        PagerAdapter.Defaults.onCreate(this, application, daemon, initEagerly);
    }

    //プライバシーポリシー同意時のコールバック、初回はChannelRegistryを初期化して開始
    @Override
    @CallSuper
    public void onPrivacyAgreementAgreed(Application application, boolean firstTime) {
        Intrinsics.checkNotNullParameter(application,
                ByteStringHelper.decode(new byte[]{},
                        new byte[]{}));
        PagerAdapter.Defaults.onPrivacyAgreementAgreed(this, application, firstTime);
        // Only the first agreement initializes and starts the channel registry. On later
        // agreements, Defaults still runs but the registry is left as it is, so it is set up once.
        if (firstTime) {
            ChannelRegistry.init(this);
            ChannelRegistry.start();
        }
    }

    @Override
    @CallSuper
    public void onBaseContextAttached(Application application, boolean daemon, boolean initEagerly) {
        Intrinsics.checkNotNullParameter(application,
                ByteStringHelper.decode(new byte[]{},
                        new byte[]{}));
        PagerAdapter.Defaults.onBaseContextAttached(this, application, daemon, initEagerly);
        // Registers this instance with the channel registry on every attach, before any agreement.
        // Initializing and starting the registry waits for onPrivacyAgreementAgreed.
        ChannelRegistry.attach(this);
    }

    //Tinkerと同じ、初期化必須メソッドCallback
    @Override
    @CallSuper
    public void onCreate() {
        ApplicationDelegates<PagerAdapter> delegate = getDelegate();
        Application application = getApplication();
        Intrinsics.checkNotNullExpressionValue(application,
                ByteStringHelper.decode(new byte[]{},
                        new byte[]{}));
        // Completes the lifecycle that began with attachBaseContext; the getDelegate() call
        // returns the same lazily built instance used there.
        delegate.initialize(application);
    }

    /**
     * Every path that needs the delegate goes through this accessor, so the lazy holder decides
     * when the delegate is created.
     */
    private final ApplicationDelegates<PagerAdapter> getDelegate() {
        return delegateLazy.getValue();
    }

    @Override
    public List<Object> collect() {
        return PagerAdapter.Defaults.collect(this);
    }

    //Attribution実施
    @Override
    public final Attribution getAttribution(Context context) {
        Intrinsics.checkNotNullParameter(context,
                ByteStringHelper.decode(new byte[]{},
                        new byte[]{}));
        // Declared final, so subclasses cannot replace where attribution comes from; the answer
        // always comes from the shared singleton for the given context.
        return WallpaperItem.Companion.getInstance().attribution(context);
    }

    @Override
    public void onAttributionComplete(Application application, Attribution result, boolean firstTime) {
        PagerAdapter.Defaults.onAttributionComplete(this, application, result, firstTime);
    }

    @Override
    public void onPrivacyAgreementDisagreedWhenApplicationOnCreate(Application application, boolean firstTime) {
        PagerAdapter.Defaults.onPrivacyAgreementDisagreedWhenApplicationOnCreate(this, application, firstTime);
    }

    //プライバシーポリシーの同意状況はPrivacyManagerから取得する。
    @Override
    public final boolean isPrivacyAgreementAgreed(Context context) {
        Intrinsics.checkNotNullParameter(context,
                ByteStringHelper.decode(new byte[]{},
                        new byte[]{}));
        // Also final: agreement status is not stored here but read from the shared PrivacyManager
        // on each call, so it reflects that manager's current state.
        return PrivacyManager.Companion.getInstance().isPrivacyAgreementAgreed(context);
    }

    @Override
    public Function1<ServiceRegistry, Unit> provideServiceRegistrant() {
        return PagerAdapter.Defaults.provideServiceRegistrant(this);
    }
}
