package app.ui.text;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import syleVel.WebViewActivity;

import org.corelab.fornax.Fornax;

import app.base.billing.label.Photo;
import app.camera.wallpaper.LookupHelper;
import app.install.dialog.ToastUtils;
import app.core.stats.report.EventTracker;

import kotlin.text.StringsKt;

public final class AgreementTextHelper {
    public static final AgreementTextHelper INSTANCE = new AgreementTextHelper();

    public final void applyPrivacyLinks(final Context context, TextView textView) {
        if (context == null || textView == null) {
            return;
        }
        final String fullText = context.getString(R.string.base_disclaimer_trial);
        final String tipsUrl = LookupHelper.lookup("");
        final String privacyUrl = LookupHelper.lookup("");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullText);
        final String privacyLabel = context.getString(R.string.sign_up_privacy_policy);
        final String tipsLabel = context.getString(R.string.base_title_tips);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AgreementTextHelper.openLink(context, tipsLabel, tipsUrl);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.setFakeBoldText(true);
                textPaint.setColor(ContextCompat.getColor(context, R.color.appColorPrimaryBright));
            }
        };
        setLinkSpan(spannableStringBuilder, fullText, tipsLabel, clickableSpan);
        setLinkSpan(spannableStringBuilder, fullText, privacyLabel, new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AgreementTextHelper.openLink(context, privacyLabel, privacyUrl);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                textPaint.setFakeBoldText(true);
                textPaint.setColor(ContextCompat.getColor(context, R.color.appColorPrimaryBright));
            }
        });
        textView.setText(spannableStringBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void applyCountLinks(final Context context, TextView textView, final int i) {
        String label = Photo.getLabel();
        String fullText = i == 1 ? context.getString(R.string.day_plan_desc_variant_a, label, label) : context.getString(R.string.day_plan_desc_variant_b, label, label);
        final String monthUrl = LookupHelper.lookup("");
        final String cancelUrl = LookupHelper.lookup("");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fullText);
        final String cancelLabel = context.getString(R.string.sign_up_cancel_anytime);
        final String monthLabel = context.getString(R.string.vip_type_month);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                EventTracker.logEvent(LookupHelper.lookup(""), LookupHelper.lookup(""), null, LookupHelper.lookup(i == 1 ? "" : ""), null, null, null, null, null, null, null, null, null, null, null, null, null, 131060, null);
                AgreementTextHelper.openLink(context, monthLabel, monthUrl);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(ContextCompat.getColor(context, R.color.colorGold));
                textPaint.setUnderlineText(true);
                textPaint.setFakeBoldText(true);
            }
        };
        setLinkSpan(spannableStringBuilder, fullText, monthLabel, clickableSpan);
        setLinkSpan(spannableStringBuilder, fullText, cancelLabel, new ClickableSpan() {
            @Override
            public void onClick(View view) {
                EventTracker.logEvent(LookupHelper.lookup(""), LookupHelper.lookup(""), null, LookupHelper.lookup(i == 1 ? "" : ""), null, null, null, null, null, null, null, null, null, null, null, null, null, 131060, null);
                AgreementTextHelper.openLink(context, cancelLabel, cancelUrl);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setColor(ContextCompat.getColor(context, R.color.colorGold));
                textPaint.setUnderlineText(true);
                textPaint.setFakeBoldText(true);
            }
        });
        textView.setText(spannableStringBuilder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    public final void setLinkSpan(SpannableStringBuilder spannableStringBuilder, String text, String target, ClickableSpan clickableSpan) {
        int start = StringsKt.indexOf(text, target, 0, false);
        spannableStringBuilder.setSpan(clickableSpan, start, target.length() + start, 33);
    }

    // Opens the url either in an external browser or in the in-app web view.
    public static final void openLink(Context context, String title, String url) {
        if (!Fornax.INSTANCE.isEnabled()) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(LookupHelper.lookup(""), title);
            intent.putExtra(LookupHelper.lookup(""), url);
            intent.putExtra(LookupHelper.lookup(""), false);
            context.startActivity(intent);
            return;
        }
        Intent browserIntent = new Intent(LookupHelper.lookup(""), Uri.parse(url));
        browserIntent.addFlags(268435456);
        try {
            context.startActivity(browserIntent);
        } catch (Exception e) {
            ToastUtils.showMessageRes(context, R.string.nor_webbrowser_not_founded);
        }
    }
}
