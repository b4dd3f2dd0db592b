package com.valnovo.live.vciv;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry of a fixed-length numeric code (SMS code, youth-mode password): reports each change, and
 * the whole code once all its digits are in.
 */
public class VerificationCodeInputView extends AppCompatEditText {
    /** Digits of a code: the SMS codes and the youth-mode passwords have six. */
    private static final int LENGTH = 6;
    private OnInputListener listener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                if (s.length() == LENGTH) {
                    listener.onComplete(s.toString());
                } else {
                    listener.onInput();
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public interface OnInputListener {
        /** The code changed and is not complete. */
        void onInput();

        /** All digits are in. */
        void onComplete(String code);
    }
}
