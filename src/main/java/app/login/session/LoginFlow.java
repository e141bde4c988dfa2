/*
 * Defines the login operations every flow offers and a factory that picks the implementation from
 * a numeric flavor. createForContext first chooses a host wrapper for the flavor, then create
 * validates the flavor and builds the matching class, passing the flavor as its second constructor
 * argument.
 */
package app.login.session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import exception.CodedException;
import app.api.request.FlowEight;
import app.api.request.FlowEleven;
import app.api.request.FlowFifteen;
import app.api.request.FlowNine;
import app.api.request.FlowThree;
import app.api.request.FlowTwelve;
import app.api.request.LoginActivity;
import app.api.request.SecondaryLoginActivity;
import app.net.util.ActivityLauncher;
import app.camera.wallpaper.LookupHelper;

/** Login flow: start login and handle activity results. */
public interface LoginFlow {
    void login(LoginListener listener);

    void loginWithExtras(Bundle params, LoginListener listener);

    void loginWithToken(String token, LoginListener listener);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static LoginFlow create(HostContext host, int flavor) throws CodedException {
            // Flavors rejected by ActivityLauncher.containsErrorCode throw a CodedException that
            // carries the flavor itself as its code.
            if (!ActivityLauncher.containsErrorCode(flavor)) {
                throw new CodedException(flavor, LookupHelper.lookup("DwVNdQwNBlYiTQ0FXjwD"));
            }
            // Only 3, 7, 8, 9, 11, 12, 14 and 15 map to classes; a flavor that passes the check
            // but is none of these yields null.
            switch (flavor) {
                case 3:
                    return new FlowThree(host, flavor);
                case 7:
                    return new LoginActivity(host, flavor);
                case 8:
                    return new FlowEight(host, flavor);
                case 9:
                    return new FlowNine(host, flavor);
                case 11:
                    return new FlowEleven(host, flavor);
                case 12:
                    return new FlowTwelve(host, flavor);
                case 14:
                    return new SecondaryLoginActivity(host, flavor);
                case 15:
                    return new FlowFifteen(host, flavor);
            }
            return null;
        }

        public static LoginFlow createForContext(Context context, int flavor) throws CodedException {
            // Flavor 11 gets a ContextHost, so any Context works; every other flavor goes through
            // ActivityHost, e.g. createForContext(activity, 7) builds a LoginActivity hosted by
            // that Activity.
            HostContext host = flavor == 11 ? new ContextHost(context) : new ActivityHost(context);
            return create(host, flavor);
        }
    }
}
