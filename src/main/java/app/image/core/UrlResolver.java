/*
 * Contract for turning a url into another string, given an Android Context.
 */
package app.image.core;

import android.content.Context;

public interface UrlResolver {

    String resolve(Context context, String url);

}
