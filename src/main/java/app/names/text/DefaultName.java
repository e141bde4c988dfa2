/*
 * Overrides AdProvider's SDK name to return an empty string, without any lookup.
 */
package app.names.text;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import app.ads.internal.baidu.AdProvider;

public class DefaultName extends AdProvider {

    @Override
    @CheckResult
    @NonNull
    public String getSdkName() {
        return "";
    }
}
