/*
 * Reports, for a given Context, whether the privacy agreement has been agreed.
 */
package app.attribution.internal;

import android.content.Context;

public interface PrivacyChecker
{
    boolean isPrivacyAgreementAgreed(Context context);
}
