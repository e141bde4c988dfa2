/*
 * Holds the settings for a dialog read from a JSON object. Counters come from the top-level
 * object, while button flags, texts and a button interval come from its nested "dialog" object.
 * The JSON constructor fills the fields, and the no-arg constructor leaves flags false, counts
 * zero and texts empty.
 */
package app.ai.model;

import java.io.Serializable;

import org.json.JSONObject;

import androidx.annotation.NonNull;

public class DialogConfig implements Serializable {
    public boolean adBtn;
    public boolean vipBtn;
    public boolean shareBtn;
    public int leftTimes;
    /**
     * Holds milliseconds when set by the JSON constructor, even though the JSON value is given in
     * minutes.
     */
    public int btnMinInterval;
    public int received;
    public boolean continueBtn;
    public boolean adCloseReward;
    /**
     * The four texts start as "" so their getters return a non-null string even when no "dialog"
     * object was parsed.
     */
    public String title = "";
    public String desc = "";
    public String shareTitle = "";
    public String shareDesc = "";
    public boolean shareTimeLine;

    public final boolean getAdCloseReward() {
        return adCloseReward;
    }

    public final boolean getAdBtn() {
        return adBtn;
    }

    public final void setShareTimeLine(boolean shareTimeLine) {
        this.shareTimeLine = shareTimeLine;
    }

    public final int getBtnMinInterval() {
        return btnMinInterval;
    }

    public final void setContinueBtn(boolean continueBtn) {
        this.continueBtn = continueBtn;
    }

    public final boolean getContinueBtn() {
        return continueBtn;
    }

    public final void setAdCloseReward(boolean adCloseReward) {
        this.adCloseReward = adCloseReward;
    }

    public final boolean getShareTimeLine() {
        return shareTimeLine;
    }

    public final boolean getShareBtn() {
        return shareBtn;
    }

    public final String getTitle() {
        return title;
    }

    public final void setAdBtn(boolean adBtn) {
        this.adBtn = adBtn;
    }

    public final int getLeftTimes() {
        return leftTimes;
    }

    public final String getShareTitle() {
        return shareTitle;
    }

    public final String getShareDesc() {
        return shareDesc;
    }

    public final void setShareBtn(boolean shareBtn) {
        this.shareBtn = shareBtn;
    }

    public final void setShareTitle(@NonNull String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public final void setBtnMinInterval(int btnMinInterval) {
        this.btnMinInterval = btnMinInterval;
    }

    public final boolean getVipBtn() {
        return vipBtn;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setVipBtn(boolean vipBtn) {
        this.vipBtn = vipBtn;
    }

    public final void setDesc(@NonNull String desc) {
        this.desc = desc;
    }

    public final void setShareDesc(@NonNull String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public final int getReceived() {
        return received;
    }

    public final void setTitle(@NonNull String title) {
        this.title = title;
    }

    public DialogConfig() {
    }

    /**
     * Missing keys fall back to org.json defaults: optInt gives 0 and optString gives "". An
     * absent "dialog" object therefore leaves all flags false and the interval 0. For example,
     * "btn_min_interval": 5 becomes 5 * 60 * 1000 = 300000.
     */
    public DialogConfig(@NonNull JSONObject json) {
        leftTimes = json.optInt("left_times");
        received = json.optInt("received");

        JSONObject dialog = json.optJSONObject("dialog");

        if (dialog != null) {
            setTitle(dialog.optString("title"));
            setDesc(dialog.optString("des"));
            setShareTitle(dialog.optString("share_title"));
            setShareDesc(dialog.optString("share_des"));
            // Each flag is true only for the exact value 1, so 0, 2 or a missing key all give
            // false.
            setVipBtn(dialog.optInt("vip_btn") == 1);
            setShareBtn(dialog.optInt("share_btn") == 1);
            setShareTimeLine(dialog.optInt("share_time_line") == 1);
            setAdBtn(dialog.optInt("ad_btn") == 1);
            setContinueBtn(dialog.optInt("continue_btn") == 1);
            setAdCloseReward(dialog.optInt("ad_close_reward") == 1);
            // minutes to milliseconds
            setBtnMinInterval(dialog.optInt("btn_min_interval") * 60 * 1000);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
