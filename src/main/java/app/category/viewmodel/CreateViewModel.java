package app.category.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds message text plus visible and enabled flags as observable state; each has no value until
 * something sets it.
 */
public final class CreateViewModel extends ViewModel {

    public final MutableLiveData<String> message = new MutableLiveData();
    public final MutableLiveData<Boolean> visible = new MutableLiveData();
    public final MutableLiveData<Boolean> enabled = new MutableLiveData();

    public final MutableLiveData<Boolean> getVisible() {
        return this.visible;
    }

    public final MutableLiveData<Boolean> getEnabled() {
        return this.enabled;
    }

    public final MutableLiveData<String> getMessage() {
        return this.message;
    }

    /** Whether the current page's input is complete, as setErrorVisible posts it. */
    public final MutableLiveData<Boolean> enabledState = new MutableLiveData();

    public final MutableLiveData<Boolean> getEnabledState() {
        return this.enabledState;
    }

    public final MutableLiveData<String> getTextState() {
        return this.message;
    }

    /** The create screen's name for the voice input's signal, which the microphone posts. */
    public final MutableLiveData<Boolean> getStopSignal() {
        return this.enabled;
    }
}
