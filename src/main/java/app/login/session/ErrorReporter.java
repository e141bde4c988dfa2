/*
 * Callback contract for reporting an error code and message against a Context.
 */
package app.login.session;

import android.content.Context;

public interface ErrorReporter {
    void report(Context ctx, int code, String message);
}
