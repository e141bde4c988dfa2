package app.goods.view.viewmodel;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import privacy.PrivacyManager;

/**
 * State of the splash fragment. {@link #progress} tells the fragment what to show first: 1 when the
 * privacy agreement was already given (start loading at once), 2 when the two-page privacy notice
 * must be shown. {@link #loaded} turns true once loading is over; the splash activity observes it
 * to route on.
 */
public final class SplashViewModel extends ViewModel {
    /**
     * Set only by prepare(). Until then it holds no value and observers are not called.
     */
    private final MutableLiveData<Integer> progress = new MutableLiveData<>();

    private final MutableLiveData<Boolean> loaded = new MutableLiveData<>();

    public LiveData<Integer> progress() {
        return progress;
    }

    /**
     * Exposed as mutable so the splash can set true when loading is over.
     */
    public MutableLiveData<Boolean> loaded() {
        return loaded;
    }

    public void prepare(Activity activity) {
        boolean agreed = PrivacyManager.Companion.getInstance().isPrivacyAgreementAgreed(activity);
        // setValue must run on the main thread.
        progress.setValue(agreed ? 1 : 2);
    }
}
