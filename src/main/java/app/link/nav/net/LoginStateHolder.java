package app.link.nav.net;

import androidx.lifecycle.MutableLiveData;

/**
 * Holds the login state flag: ApiClient posts true when the server answers that the login has
 * expired (code 44007).
 */
public final class LoginStateHolder {

    /**
     * Holds no value until the first post; observers get only the latest one.
     */
    public static final MutableLiveData<Boolean> loginState = new MutableLiveData<>();

    private LoginStateHolder() {
    }
}
