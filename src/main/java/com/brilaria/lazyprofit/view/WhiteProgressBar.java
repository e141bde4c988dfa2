/*
 * A FrameLayout that inflates its own layout into itself and keeps a public showing flag in step
 * with its visibility. show and hide set the flag and the visibility together.
 */
package com.brilaria.lazyprofit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import strings.ByteStringHelper;

import kotlin.jvm.internal.Intrinsics;

import res.LayoutIds;

public final class WhiteProgressBar extends FrameLayout {
    public boolean showing;

    public WhiteProgressBar(Context context, AttributeSet attrs) {
        // The null check comes after this(...) because Java requires the delegating call to be
        // first.
        this(context, attrs, 0);
        Intrinsics.checkNotNull(context, ByteStringHelper.keyOf(new byte[]{}, new byte[]{}));
    }

    public WhiteProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNull(context, ByteStringHelper.keyOf(new byte[]{}, new byte[]{}));
        LayoutInflater.from(context).inflate(LayoutIds.WHITE_PROGRESS_BAR, this);
        // A clickable view consumes the touches it receives, so they do not reach views behind it.
        setClickable(true);
    }


    /***隐藏loading */
    public final void hide() {
        showing = false;
        setVisibility(GONE);
    }

    /***显示loading */
    public final void show() {
        // Clears any tag set before, on every call to show.
        setTag(null);
        showing = true;
        setVisibility(VISIBLE);
    }
}
