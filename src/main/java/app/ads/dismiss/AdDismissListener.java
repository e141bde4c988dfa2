/*
 * Single no-argument callback contract; implementers supply only onAdDismissed.
 */
package app.ads.dismiss;

public interface AdDismissListener {

    void onAdDismissed();
}
