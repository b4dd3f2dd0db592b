package com.valnovo.live.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 字间距可调的文字：setLetterSpacing 的值越大，相邻两字之间插入的空白越宽(0 为无间距)
 */
public class SpacingTextView extends AppCompatTextView {

    private float mSpacing;
    private CharSequence mOriginalText;

    public SpacingTextView(Context context) {
        super(context);
    }

    public SpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        mSpacing = letterSpacing;
        applySpacing();
    }

    @Override
    public float getLetterSpacing() {
        return mSpacing;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        mOriginalText = text == null ? "" : text;
        if (mSpacing <= 0) {
            super.setText(text, type);
        } else {
            applySpacing();
        }
    }

    @Override
    public CharSequence getText() {
        return mSpacing <= 0 ? super.getText() : mOriginalText;
    }

    private void applySpacing() {
        if (mOriginalText == null) {
            return;
        }
        if (mSpacing <= 0) {
            super.setText(mOriginalText, BufferType.NORMAL);
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mOriginalText.length(); i++) {
            builder.append(mOriginalText.charAt(i));
            if (i + 1 < mOriginalText.length()) {
                builder.append('\u00A0');
            }
        }
        SpannableString spannable = new SpannableString(builder);
        if (mSpacing > 0) {
            for (int i = 1; i < builder.length(); i += 2) {
                spannable.setSpan(new ScaleXSpan(mSpacing / 10f), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
