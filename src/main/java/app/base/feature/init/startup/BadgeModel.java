/*
 * Registers a single AccountManager2 callback. Each refresh forces a VIP status refresh, and each
 * agreement TextView bound through it gets privacy links applied.
 */
package app.base.feature.init.startup;

import android.content.Context;
import android.widget.TextView;

import vip.sdk.account.AccountManager2;
import app.ui.text.AgreementTextHelper;
import app.calendar.VipStatusManager;

public final class BadgeModel {
    public static final BadgeModel instance = new BadgeModel();

    public final void init(Context context) {
        AccountManager2.register(context, new AccountManager2.Callback() {
            @Override
            public void onRefresh(int code) {
                // The code argument is ignored, so every refresh, whatever its code, calls
                // refreshVipStatus(true).
                VipStatusManager.INSTANCE.refreshVipStatus(true);
            }

            @Override
            public void bindAgreement(Context context, TextView tv) {
                AgreementTextHelper.INSTANCE.applyPrivacyLinks(context, tv);
            }
        });
    }
}
