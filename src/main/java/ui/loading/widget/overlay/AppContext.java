/*
 * Contract for handing out an Android Context through getContext2.
 */
package ui.loading.widget.overlay;

import android.content.Context;

public interface AppContext {

    public Context getContext2();

}
