/*
 * A numeric text field, capped at CODE_LENGTH characters, that forwards its edits to one optional
 * listener. The constructor sets the input type and a length filter, then installs a TextWatcher.
 * Every change is passed on through onCodeTextChanged. After any change that leaves exactly
 * CODE_LENGTH characters, onCodeComplete receives the whole text. clear() goes through setText,
 * which runs the same watcher.
 */
package com.ai.account;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input for a verification code of a fixed number of digits (6). It tells its listener of every
 * change and, once all digits are in, of the complete code.
 */
public class VerificationCodeEditText extends AppCompatEditText {
    /**
     * The LengthFilter blocks input beyond this length, so a length equal to it is the only full
     * state.
     */
    public static final int CODE_LENGTH = 6;

    public interface OnVerificationCodeChangedListener {
        void onCodeTextChanged(CharSequence text, int start, int before, int count);

        void onCodeComplete(CharSequence code);
    }

    private OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        // Passes the platform editTextStyle as the default style, so the field is styled like a
        // plain EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set earlier, such as a maxLength from the layout, with
        // this single cap.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onCodeTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit that leaves six characters, so replacing one digit of a full
                // code reports the complete code again.
                if (listener != null && s.length() == CODE_LENGTH) {
                    listener.onCodeComplete(s);
                }
            }
        });
    }

    /**
     * Only one listener is kept. A later call replaces it, and passing null stops all reporting.
     */
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    /** Empties the input. */
    public void clear() {
        // Runs through the watcher, so the listener gets onCodeTextChanged with count 0 but no
        // onCodeComplete.
        setText("");
    }
}
