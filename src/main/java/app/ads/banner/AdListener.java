package app.ads.banner;

public interface AdListener {
    void onAdLoaded();
    void onAdImpression();
    void onAdDismissed();
    void onAdClicked();
}
