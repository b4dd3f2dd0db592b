package com.shuyu.textutillib;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * 表情文字：表情是 Unicode 表情字符，这里把它们放大到给定大小(px)
 */
public class TextCommonUtils {

    /** 是否是表情字符(补充平面的符号或杂项符号) */
    static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF);
    }

    public static Spannable getEmojiText(Context context, String text, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        applyEmojiSize(builder, size);
        return builder;
    }

    static void applyEmojiSize(Spannable spannable, int size) {
        if (size <= 0) {
            return;
        }
        String text = spannable.toString();
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                int end = i + count;
                // 变体选择符跟在表情后，一起放大
                while (end < text.length() && (text.charAt(end) == '\uFE0F' || text.charAt(end) == '\u200D')) {
                    end++;
                }
                spannable.setSpan(new AbsoluteSizeSpan(size), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i = end;
            } else {
                i += count;
            }
        }
    }
}
