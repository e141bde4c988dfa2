/*
 * Parses a page-configuration JSON object into four integer settings, a first-show flag and three
 * lists of DialogConfig entries. The constructor reads the scalars first, then builds each list
 * from its JSON array by wrapping every object element in a DialogConfig, in array order. A list
 * field stays null when its array key is absent, but becomes an empty list when the array is
 * present and holds no objects, so callers must tell these two cases apart. The no-argument
 * constructor leaves all fields at their defaults for code that assigns them directly.
 */
package app.ai.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public class PageConfig implements Serializable {
    public List<DialogConfig> createDonePage;
    public List<DialogConfig> vipPageBack;
    public List<DialogConfig> createBtn;
    public int ftFirstDay;
    public int ftOther;
    public int aTms;
    public int sTms;
    public boolean firstShowVip;

    public final List<DialogConfig> getCreateDonePage() {
        return this.createDonePage;
    }

    public final List<DialogConfig> getCreateBtn() {
        return this.createBtn;
    }

    public final boolean isFirstShowVip() {
        return this.firstShowVip;
    }

    public final int getATms() {
        return this.aTms;
    }

    public final List<DialogConfig> getVipPageBack() {
        return this.vipPageBack;
    }

    public final void setVipPageBack(List<DialogConfig> list) {
        this.vipPageBack = list;
    }

    public final int getFtOther() {
        return this.ftOther;
    }

    public final void setCreateDonePage(List<DialogConfig> list) {
        this.createDonePage = list;
    }

    public final void setCreateBtn(List<DialogConfig> list) {
        this.createBtn = list;
    }

    public final int getFtFirstDay() {
        return this.ftFirstDay;
    }

    public final int getSTms() {
        return this.sTms;
    }

    public PageConfig(JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        // optInt returns 0 for keys that are absent or not numeric, so each of these four counters
        // defaults to 0.
        this.ftFirstDay = json.optInt("mx_ft_first_day");
        this.ftOther = json.optInt("mx_ft_other");
        this.aTms = json.optInt("mx_a_tms");
        this.sTms = json.optInt("mx_s_tms");
        JSONObject splash2Vip = json.optJSONObject("splash_2_vip");
        // True only when the nested splash_2_vip object exists and its first_show_vip value is
        // exactly 1; a value of 2 or a missing object both give false.
        this.firstShowVip = splash2Vip != null && splash2Vip.optInt("first_show_vip") == 1;
        JSONArray createBtn = json.optJSONArray("create_btn");
        // This loop index is shared by the three array loops below, and each loop resets it to 0.
        int i;
        if (createBtn != null) {
            int createBtnLen = createBtn.length();
            // The list is created before the loop, so an empty array still yields an empty list
            // rather than null.
            this.setCreateBtn((List)(new ArrayList()));

            for(i = 0; i < createBtnLen; ++i) {
                JSONObject item = createBtn.optJSONObject(i);
                // Elements that are not JSON objects make optJSONObject return null and are
                // skipped, so [{...}, 5, {...}] gives a two-item list.
                if (item != null) {
                    DialogConfig config = new DialogConfig(item);
                    List<DialogConfig> list = this.getCreateBtn();
                    if (list != null) {
                        list.add(config);
                    }
                }
            }
        }

        JSONArray createDonePage = json.optJSONArray("create_done_page");
        if (createDonePage != null) {
            int createDonePageLen = createDonePage.length();
            this.setCreateDonePage((List)(new ArrayList()));

            for(i = 0; i < createDonePageLen; ++i) {
                JSONObject item = createDonePage.optJSONObject(i);
                if (item != null) {
                    DialogConfig config = new DialogConfig(item);
                    List<DialogConfig> list = this.getCreateDonePage();
                    if (list != null) {
                        list.add(config);
                    }
                }
            }
        }


        JSONArray vipPageBack = json.optJSONArray("vip_page_back");
        if (vipPageBack != null) {
            int vipPageBackLen = vipPageBack.length();

            this.setVipPageBack((List)(new ArrayList()));

            for(i = 0; i < vipPageBackLen; ++i) {
                JSONObject item = vipPageBack.optJSONObject(i);
                if (item != null) {
                    DialogConfig config = new DialogConfig(item);
                    List<DialogConfig> list = this.getVipPageBack();
                    if (list != null) {
                        list.add(config);
                    }
                }
            }
        }


    }

    public PageConfig() {

    }

    public String toString() {
        return "";
    }
}
