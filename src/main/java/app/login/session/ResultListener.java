/*
 * Callback receiving a numeric result code together with a Bundle of extras.
 */
package app.login.session;

import android.os.Bundle;

public interface ResultListener {
    void onResult(int code, Bundle extras);
}
