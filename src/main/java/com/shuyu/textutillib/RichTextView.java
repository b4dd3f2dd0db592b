package com.shuyu.textutillib;

import android.content.Context;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示带 @用户、#话题# 与表情的文字(由 RichTextBuilder 设置内容)
 */
public class RichTextView extends AppCompatTextView {

    private int mEmojiVerticalAlignment = ImageSpan.ALIGN_BOTTOM;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 图片表情的竖直对齐方式(ImageSpan.ALIGN_*) */
    public void setEmojiVerticalAlignment(int emojiVerticalAlignment) {
        mEmojiVerticalAlignment = emojiVerticalAlignment;
    }

    public int getEmojiVerticalAlignment() {
        return mEmojiVerticalAlignment;
    }
}
