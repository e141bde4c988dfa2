/*
 * Same shape as AdDismissListener: one no-argument onAdDismissed callback, unrelated by type.
 */
package app.ads.dismiss;

public interface AdDismissObserver {

   void onAdDismissed();
}
