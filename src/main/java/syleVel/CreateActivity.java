/*
 * Runs a creation screen that hosts one speech-driven fragment and wires a speech recorder, a
 * result text view and a shared view model together. onCreate drops any fragments the system
 * restored, then initViews binds the views and shows the fragment, and initFromIntent attaches the
 * view model observers and reads an optional deep-link URI. initViews must run first, because the
 * setup steps read resultText and skip their observers when it is null. Speech results go to the
 * fragment's text page. Clicks on the result text resume the fragment's current page, and view
 * model state drives the text's content, enabled flag and the recorder overlay.
 */
package syleVel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.text.StringsKt;

import app.ui.base.BaseToolbarActivity;
import app.bar.core.StatusBarHelper;
import app.ui.component.ViewHelper;
import app.category.viewmodel.CreateViewModel;
import app.createpicture.ui.CreateFragment;

/**
 * ========================================
 * 创作页面
 * ========================================
 */
public final class CreateActivity extends BaseToolbarActivity {

    public TextView resultText;
    public View loadingView;
    public View emptyView;
    public View micView;
    public View hintView;

    /**
     * Remembers the last value given to setFixedWidth so that repeated calls with the same value
     * return early without touching the layout.
     */
    public boolean widthFixed;

    /**
     * Built once per activity instance and reused for every show, tab selection and callback
     * below, so all of them act on the same fragment.
     */
    public final CreateFragment speechFragment = CreateFragment.Companion.newInstance();
    public CreateViewModel viewModel;

    public CreateActivity() {
        // 创建后即丢弃的视图缓存
        new LinkedHashMap<>();
    }

    @Override
    public int getLayoutId() {
        return 2131558433;
    }

    @Override
    public void onCreate(Bundle state) {
        // The base class runs before the fragment cleanup so the restored fragments already exist
        // in the manager when they are removed.
        super.onCreate(state);

        // 恢复状态时先移除系统自动恢复的 Fragment
        if (state != null) {
            // commitNow removes each restored fragment synchronously, so it is gone before
            // initViews adds the fresh speechFragment; otherwise two copies could share the
            // container.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            }
            getSupportFragmentManager().getFragments().clear();
        }

        initViews();
        initFromIntent();
    }

    /**
     * Adds the fragment to the container only when it is not yet attached, since adding an already
     * added fragment throws, then makes it visible in the same transaction.
     */
    public final void showFragment(Fragment fragment) {
        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            tx.add(com.bytedance.sdk.openadsdk.R.id.container, fragment);
        }
        tx.show(fragment);
        // commitAllowingStateLoss lets the show go through even if the activity state was already
        // saved, at the cost of the change possibly not being kept across a restore.
        tx.commitAllowingStateLoss();
    }

    public final void setupSpeech() {
        viewModel = new ViewModelProvider(this).get(CreateViewModel.class);

        // The recorder's result callback is set even when resultText is null; only the three
        // observers below depend on the text view.
        SpeechRecordView speechView = findViewById(2131362076);
        speechView.setSpeechResultCallback(new ResultCallback());

        TextView result = resultText;
        if (result != null) {
            ViewHelper.ViewClicks.setClickListener(result, new ClickCallback());

            CreateViewModel speechViewModel = viewModel;
            if (speechViewModel != null) {
                LiveData<Boolean> enabledState = speechViewModel.getEnabledState();
                if (enabledState != null) {
                    // Each observer is bound to this activity's lifecycle, so updates arrive only
                    // while the activity is active and stop on destroy.
                    enabledState.observe(this, (Observer<Boolean>) value -> setViewEnabled(result, value));
                }
            }

            CreateViewModel speechViewModel2 = viewModel;
            if (speechViewModel2 != null) {
                LiveData<String> textState = speechViewModel2.getTextState();
                if (textState != null) {
                    textState.observe(this, (Observer<String>) value -> setViewText(result, value));
                }
            }

            CreateViewModel speechViewModel3 = viewModel;
            if (speechViewModel3 != null) {
                LiveData<Boolean> stopSignal = speechViewModel3.getStopSignal();
                if (stopSignal != null) {
                    stopSignal.observe(this, (Observer<Boolean>) value -> stopSpeaking(speechView, value));
                }
            }
        }
    }

    public final void initFromIntent() {
        viewModel = new ViewModelProvider(this).get(CreateViewModel.class);
        setupSpeech();

        Intent intent = getIntent();
        Uri data = intent == null ? null : intent.getData();

        // A null result means there was no URI or its path lacks "create"; then the fragment keeps
        // its default tab and the width stays as laid out.
        CreateParams params = parseCreateParams(data);
        if (params != null) {
            // Must run after initViews, since it resizes resultText and does nothing while that
            // field is null.
            setFixedWidth(true);
            speechFragment.scheduleTabSelect(
                    params.getType(),
                    params.getTopicId(),
                    params.getStyleId()
            );
        }
    }

    public final void initViews() {
        resultText = findViewById(2131361884);
        loadingView = findViewById(2131363833);
        emptyView = findViewById(2131363834);
        micView = findViewById(2131363097);
        hintView = findViewById(2131362335);

        speechFragment.setTabsVisible(true);
        showFragment(speechFragment);

        // -2 is WRAP_CONTENT for both width and height, and weight 0 stops these views from taking
        // spare space in a LinearLayout row. The one params object is shared by the hint and mic
        // views.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.weight = 0.0f;

        View hint = hintView;
        if (hint != null) {
            hint.setLayoutParams(params);
        }
        View hintAgain = hintView;
        if (hintAgain != null) {
            // 4 is View.INVISIBLE, which hides the view but keeps its space; 0 further down is
            // View.VISIBLE.
            hintAgain.setVisibility(4);
        }
        View mic = micView;
        if (mic != null) {
            mic.setVisibility(4);
        }
        View micAgain = micView;
        if (micAgain != null) {
            micAgain.setLayoutParams(params);
        }
        View loading = loadingView;
        if (loading != null) {
            loading.setVisibility(4);
        }
        View empty = emptyView;
        if (empty != null) {
            empty.setVisibility(4);
        }
        TextView result = resultText;
        if (result != null) {
            result.setVisibility(0);
        }
    }

    public final void setFixedWidth(boolean fixed) {
        // Returns at once when the flag is unchanged, so the width change happens only on a real
        // switch; the flag is updated even if resultText is missing.
        if (widthFixed == fixed) {
            return;
        }
        widthFixed = fixed;

        TextView target = resultText;
        if (target == null) {
            return;
        }

        target.getMinWidth();
        int maxWidth = target.getMaxWidth();

        // Sets the layout width directly to the text view's max width and requests a new layout
        // pass so the change takes effect.
        target.getLayoutParams().width = maxWidth;
        target.requestLayout();
    }

    @Override
    public void setFullScreen() {
        StatusBarHelper helper = StatusBarHelper.getInstance(this);
        helper.setLightStatus(false);
        helper.setBarColor(2131100295);
        helper.setFitsSystemWindows(false);
        helper.setNavigationColor(2131099722);
        helper.apply();
    }

    /**
     * Holds the three query values from a deep link; any of them may be null when the parameter is
     * absent from the URI.
     */
    public static final class CreateParams {
        public String type;
        public String topicId;
        public String styleId;

        public final String getType() {
            return type;
        }

        public final String getTopicId() {
            return topicId;
        }

        public final String getStyleId() {
            return styleId;
        }

        public final void setTopicId(String s) {
            topicId = s;
        }

        public final void setType(String s) {
            type = s;
        }

        public final void setStyleId(String s) {
            styleId = s;
        }
    }

    public final CreateParams parseCreateParams(Uri uri) {
        if (uri == null) {
            return null;
        }

        String path = uri.getPath();
        // The match is case-sensitive and anywhere in the path: "/create" and "/a/create/b" pass,
        // "/Create" does not.
        boolean validPath = path != null && StringsKt.contains(path, "create", false);
        if (!validPath) {
            return null;
        }

        CreateParams params = new CreateParams();
        // For path "/create" with query "?type=a&topicId=7", type becomes "a", topicId "7" and
        // styleId null.
        params.setType(uri.getQueryParameter("type"));
        params.setTopicId(uri.getQueryParameter("topicId"));
        params.setStyleId(uri.getQueryParameter("styleId"));
        return params;
    }

    public static final void setViewText(TextView textView, String value) {
        textView.setText(value);
    }

    public static final void setViewEnabled(TextView textView, Boolean enabled) {
        textView.setEnabled(enabled);
    }

    /**
     * Only a true stop signal shows the overlay.
     */
    public static final void stopSpeaking(SpeechRecordView speechView, Boolean stopped) {
        // Boolean.TRUE.equals handles a null value without unboxing, so null and false both leave
        // the recorder unchanged.
        if (Boolean.TRUE.equals(stopped)) speechView.showOverlay();
    }

    public static final CreateFragment getSpeechFragment(CreateActivity activity) {
        return activity.speechFragment;
    }

    /**
     * Kotlin-style one-argument function object. invoke casts its argument to String, forwards it
     * to the fragment's text page and returns Unit as that interface requires.
     */
    final class ResultCallback extends Lambda implements Function1 {
        public ResultCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            onResult((String) value);
            return Unit.INSTANCE;
        }

        public final void onResult(String s) {
            getSpeechFragment(CreateActivity.this).updateTextPage(s);
        }
    }

    /**
     * Click handler passed to ViewHelper. invoke casts the clicked view to TextView and asks the
     * fragment to resume its current page; the view itself is not used.
     */
    final class ClickCallback extends Lambda implements Function1 {
        public ClickCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            onClick((TextView) value);
            return Unit.INSTANCE;
        }

        public final void onClick(TextView textView) {
            getSpeechFragment(CreateActivity.this).resumeCurrentPage();
        }
    }
}
