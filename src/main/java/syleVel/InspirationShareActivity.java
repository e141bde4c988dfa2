package syleVel;

import android.content.Intent;
import android.os.Bundle;

import java.util.LinkedHashMap;

import app.core.feature.inspiration.fragment.InspirationFragment;
import app.core.feature.inspiration.fragment.DefaultInspirationFragment;
import app.core.util.StringTable;
import app.loadmore.footer.BaseActivity;
import app.core.stats.report.EventTracker;
import app.ui.window.WindowStyler;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import app.prefs2.PrefsStore;

public final class InspirationShareActivity extends BaseActivity {

    public boolean altMode;

    public boolean doneFlag;

    public boolean optionFlag;

    public String inspirationId;

    public String inspirationSource;

    public InspirationFragment fragment;

    public String optionText;

    public InspirationShareActivity() {
        new LinkedHashMap<>();
    }

    @Override
    public int getLayoutId() {
        return 2131558460;
    }

    @Override
    public void setFullScreen() {
        WindowStyler styler = WindowStyler.getInstance(this);
        styler.setCancelable(false);
        styler.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        if (this.fragment == null) {
            if (this.altMode) {
                this.fragment = new app.core.feature.inspiration.fragment.AltInspirationFragment();
            } else {
                this.fragment = new DefaultInspirationFragment();
            }

            InspirationFragment forText = this.fragment;
            if (forText != null) {
                forText.setOptionText(this.optionText);
            }

            InspirationFragment forMode = this.fragment;
            if (forMode != null) {
                forMode.setAltMode(this.altMode);
            }

            InspirationFragment forOption = this.fragment;
            if (forOption != null) {
                forOption.setOptionFlag(this.optionFlag);
            }

            InspirationFragment forShare = this.fragment;
            if (forShare != null) {
                // Logs the share event, then closes the screen.
                final class ShareCallback extends Lambda implements Function1 {
                    public ShareCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object value) {
                        this.handleShare((String) value);
                        return Unit.INSTANCE;
                    }

                    public final void handleShare(String shareTitle) {
                        EventTracker.isVip(StringTable.lookup(""), null, null, null, InspirationShareActivity.this.getInspirationId(), InspirationShareActivity.isAltMode(InspirationShareActivity.this) ? StringTable.lookup("") : StringTable.lookup(""), shareTitle, null, null, PrefsStore.INSTANCE.getString(StringTable.lookup(""), StringTable.lookup("")), null, InspirationShareActivity.this.getInspirationSource(), null, null, null, 30094, null);
                        InspirationShareActivity.this.finish();
                    }
                }
                forShare.setOnShareListener(new ShareCallback());
            }

            InspirationFragment forDone = this.fragment;
            if (forDone != null) {
                // Returns a positive result with the done flag set, then closes the screen.
                final class DoneCallback extends Lambda
                        implements kotlin.jvm.functions.Function0 {
                    public DoneCallback() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        this.handleDone();
                        return Unit.INSTANCE;
                    }

                    public final void handleDone() {
                        Intent intent = new Intent();
                        intent.putExtra(StringTable.lookup(""), true);
                        InspirationShareActivity.this.setResult(-1, intent);
                        InspirationShareActivity.this.finish();
                    }
                }
                forDone.setOnDoneListener(new DoneCallback());
            }
        }

        InspirationFragment shownFragment = this.fragment;
        if (shownFragment != null) {
            shownFragment.setInspirationId(this.getInspirationId());
            shownFragment.setInspirationSource(this.getInspirationSource());
            shownFragment.setDoneFlag(this.doneFlag);
            this.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, shownFragment, Reflection.getOrCreateKotlinClass(InspirationShareActivity.class).getSimpleName()).commitAllowingStateLoss();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5001) {
            this.finish();
        }

    }

    @Override
    public void onBackPressed() {
        InspirationFragment current = this.fragment;
        if (current != null) {
            current.onBack();
        }

    }

    public final void readIntentExtras() {
        Intent intent = this.getIntent();
        this.inspirationId = intent != null ? intent.getStringExtra(StringTable.lookup("")) : null;
        intent = this.getIntent();
        this.inspirationSource = intent != null ? intent.getStringExtra(StringTable.lookup("")) : null;
        intent = this.getIntent();
        this.doneFlag = intent != null ? intent.getBooleanExtra(StringTable.lookup(""), false) : false;
        intent = this.getIntent();
        this.altMode = intent != null ? intent.getBooleanExtra(StringTable.lookup(""), false) : false;
        intent = this.getIntent();
        this.optionFlag = intent != null ? intent.getBooleanExtra(StringTable.lookup(""), false) : false;
        intent = this.getIntent();
        this.optionText = intent != null ? intent.getStringExtra(StringTable.lookup("")) : null;
    }

    public final String getInspirationId() {
        return this.inspirationId;
    }

    public final String getInspirationSource() {
        return this.inspirationSource;
    }

    public static final boolean isAltMode(InspirationShareActivity activity) {
        return activity.altMode;
    }
}
