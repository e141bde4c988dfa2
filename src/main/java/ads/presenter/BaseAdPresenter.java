package ads.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.camera.wallpaper.LookupHelper;

import app.ads.dismiss.AdDismissListener;
import app.bundle2.AdCallback;
import app.bundle2.RequestBundler;
import app.feature.state.pipeline.PipelineState;
import app.util.ActivityHelper;
import app.util.AdEventBus;

@SuppressLint("LongLogTag")
public abstract class BaseAdPresenter<T> extends AppContext implements Observer, PipelineState {
    public boolean dismissed;
    public boolean preload;
    public Context context;
    public boolean finished;
    public String placementId;
    public boolean trackingEnabled;
    public String adId;

    public AdDismissListener listener;
    public NativeAdHolder adHolder;

    public ViewBinder viewBinder;

    public abstract void releaseResources();

    public abstract void bindViews(NativeAdHolder adHolder, @Nullable List<View> secondaryViews);

    public final Context getContext() {
        return context;
    }

    public final boolean isFinished() {
        return finished;
    }

    public final NativeAdHolder getAdHolder() {
        return adHolder;
    }

    public final String getTitle() {
        String title = record != null ? record.title : null;
        return title != null ? title : LookupHelper.lookup("");
    }

    public static NativeAdHolder holderOf(BaseAdPresenter redundantP) {
        return redundantP.adHolder;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isEligible() {
        boolean parentEligible = super.isEligible();
        if (parentEligible)
            return true;
        long currentTime = System.currentTimeMillis();
        // Not eligible while still inside the window that starts at startTime
        if (currentTime >= startTime && currentTime - startTime <= endTime) {
            return false;
        }
        return true;
    }

    public final void onCleanup() {
    }

    @Override
    @NonNull
    public Optional<Integer> getIndex() {
        return Optional.absent();
    }

    public void setListener(AdDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void releaseAd() {
        finished = true;
        if (viewBinder != null) {
            viewBinder.attach(null);
        }
        releaseResources();
        onCleanup();
        listener = null;
        AdEventBus.getInstance().deleteObserver(this);
    }

    public void dismiss() {
        if (!dismissed) {
            dismissed = true;
            requestAd();
        }
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    public void clearAd(@Nullable View closeView) {
        if (adHolder != null) {
            if (adHolder.adContainer != null) {
                adHolder.adContainer.removeAllViews();
                adHolder.adContainer = null;
            }
            if (adHolder.frameContainer != null) {
                adHolder.frameContainer.removeAllViews();
                adHolder.frameContainer = null;
            }
            adHolder = null;
        }

        onAdCleared(closeView);
    }

    public void onAdCleared(@Nullable View closeView) {
    }

    public final void restoreChild(NativeAdHolder adHolder) {
        try {
            if (adHolder.adContainer != null) {
                ViewGroup parent = adHolder.adContainer;
                View frameContainer = parent.findViewWithTag(LookupHelper.lookup(""));
                if (frameContainer != null) {
                    int index = parent.indexOfChild(frameContainer);
                    parent.removeView(frameContainer);
                    frameContainer.setTag(Integer.valueOf(-1));

                    View child = frameContainer.findViewWithTag(LookupHelper.lookup(""));
                    if (child != null) {
                        ((ViewGroup) frameContainer).removeView(child);
                        parent.addView(child, index);
                    }
                }

            }
        } catch (Exception ignored) {
        }
    }

    public void bind(NativeAdHolder adHolder, @Nullable List secondaryClickViews) {
        this.adHolder = adHolder;
        trackAdId(adHolder.adContainer);
        if (viewBinder != null) {
            viewBinder.attach(adHolder.adContainer);
        }

        if (secondaryClickViews != null && viewBinder != null) {
            for (Object view : secondaryClickViews) {
                viewBinder.attach((View) view);
            }
        }

        restoreChild(adHolder);
        if (adHolder.adContainer != null) {
            if (adHolder.adContainer != null) {
                adHolder.adContainer.setVisibility(View.VISIBLE);
            }
            if (adHolder.adContainer.getChildAt(0) != null) {
                adHolder.adContainer.getChildAt(0).setVisibility(View.VISIBLE);
            }
            if (adHolder.adContainer.getChildAt(1) != null) {
                adHolder.adContainer.removeViewAt(1);
            }
            if (adHolder.closeView != null) {
                adHolder.closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NativeAdHolder holder = BaseAdPresenter.holderOf(BaseAdPresenter.this);
                        if (holder != null && holder.adContainer != null) {
                            holder.adContainer.setVisibility(View.GONE);
                            dismiss();
                        }
                    }
                });
            }
        }

        bindViews(adHolder, secondaryClickViews);
        onAfterBind(adHolder, secondaryClickViews);
    }

    public void onAfterBind(NativeAdHolder adHolder, @Nullable List secondaryClickViews) {

    }

    public final void trackAdId(ViewGroup container) {
        if (!trackingEnabled) {
            return;
        }
        String candidateId = ActivityHelper.findAdId(container);
        if (TextUtils.isEmpty(candidateId)) {
            return;
        }

        adId = candidateId;
        AdEventBus.getInstance().addObserver(this);
    }

    public void onFirstEvent() {
    }

    public void handleFirstEvent() {
        onFirstEvent();
    }

    public final void requestAd() {
        record.timestamp = SystemClock.elapsedRealtime();
        RequestBundler task = new RequestBundler(84020853);
        task.configure(this, record, record.getTimestamp(), preload);
        AdCallback.report(task);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (!trackingEnabled) {
            return;
        }
        AdEventBus.AdEvent event = arg instanceof AdEventBus.AdEvent ? (AdEventBus.AdEvent) arg : null;
        if (event == null) {
            return;
        }

        if (adId.equals(event.getAdId())) {
            // Actions are told apart by their position in the action enum
            int ordinal = event.getAction().ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    clearAd(null);
                    releaseAd();
                }
            } else {
                handleFirstEvent();
            }
        }
    }
}
