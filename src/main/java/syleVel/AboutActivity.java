/*
 * Shows the about screen. It sets up a toolbar with a back arrow, fills in the app label from the
 * package manager and the version name from the app's own package info, and wires two rows to open
 * the agreement and privacy pages through AgreementTextHelper, each titled with its string
 * resource.
 */
package syleVel;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ui.text.AgreementTextHelper;

/** The about page: the app's name and version, and links to the user agreement and the privacy policy. */
public class AboutActivity extends AppCompatActivity {
    static final String USER_AGREEMENT_URL = "https://legal.example/policy/app/user_privacy.html";
    static final String PRIVACY_POLICY_URL = "https://legal.example/policy/app/privacy.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.about_toolbar);
        toolbar.setTitle(R.string.about_title);
        // Opaque white, written as ARGB.
        toolbar.setTitleTextColor(0xFFFFFFFF);
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        toolbar.setNavigationOnClickListener(v -> finish());

        ((TextView) findViewById(R.id.about_app_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        // Stays null when the lookup throws or the package has no version name, and then the
        // version view is left untouched.
        String versionName = null;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            // The app's own package is always installed; without it the version line stays empty.
        }
        if (versionName != null) {
            ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, versionName));
        }

        // Each link opens from this activity, titled with the same localized string as its row.
        findViewById(R.id.about_user_agreement).setOnClickListener(v ->
                AgreementTextHelper.openLink(this, getString(R.string.about_user_agreement), USER_AGREEMENT_URL));
        findViewById(R.id.about_privacy_policy).setOnClickListener(v ->
                AgreementTextHelper.openLink(this, getString(R.string.about_privacy_policy), PRIVACY_POLICY_URL));
    }
}
