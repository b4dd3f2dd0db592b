package com.shuyu.textutillib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * 把一段文字显示到 TextView：列表中用户的 "@昵称"、话题的 "#话题#" 变成可点击的高亮文字，
 * 可选地高亮网址、回复对象、开头的用户名与末尾的时间，并放大表情
 */
public class RichTextBuilder {

    /** 点了开头的用户名(setUserLenght 给出的长度) */
    public interface SpanStartCallback {
        void onClick(View view);
    }

    private static final int TIME_COLOR = 0xFF999999;

    private final Context mContext;
    private String mContent = "";
    private int mAtColor = Color.BLUE;
    private int mTopicColor = Color.BLUE;
    private List<UserModel> mListUser = new ArrayList<>();
    private List<TopicModel> mListTopic = new ArrayList<>();
    private TextView mTextView;
    private boolean mNeedUrl;
    private int mEmojiSize;
    private SpanAtUserCallBack mSpanAtUserCallBack;
    private SpanTopicCallBack mSpanTopicCallBack;
    private SpanStartCallback mSpanStartCallback;
    private String mTime;
    private String mRepleyUser;
    private int mUserLength;

    public RichTextBuilder(Context context) {
        mContext = context;
    }

    public RichTextBuilder setContent(String content) {
        mContent = content == null ? "" : content;
        return this;
    }

    public RichTextBuilder setAtColor(int atColor) {
        mAtColor = atColor;
        return this;
    }

    public RichTextBuilder setTopicColor(int topicColor) {
        mTopicColor = topicColor;
        return this;
    }

    public RichTextBuilder setListUser(List<UserModel> listUser) {
        mListUser = listUser == null ? new ArrayList<>() : listUser;
        return this;
    }

    public RichTextBuilder setListTopic(List<TopicModel> listTopic) {
        mListTopic = listTopic == null ? new ArrayList<>() : listTopic;
        return this;
    }

    public RichTextBuilder setTextView(TextView textView) {
        mTextView = textView;
        return this;
    }

    /** 是否把网址变成可点的链接 */
    public RichTextBuilder setNeedUrl(boolean needUrl) {
        mNeedUrl = needUrl;
        return this;
    }

    /** 表情大小(px) */
    public RichTextBuilder setEmojiSize(int emojiSize) {
        mEmojiSize = emojiSize;
        return this;
    }

    public RichTextBuilder setSpanAtUserCallBack(SpanAtUserCallBack callBack) {
        mSpanAtUserCallBack = callBack;
        return this;
    }

    public RichTextBuilder setSpanTopicCallBack(SpanTopicCallBack callBack) {
        mSpanTopicCallBack = callBack;
        return this;
    }

    public RichTextBuilder setSpanStartCallback(SpanStartCallback callback) {
        mSpanStartCallback = callback;
        return this;
    }

    /** 文字末尾的时间，显示为灰色小字 */
    public RichTextBuilder setTime(String time) {
        mTime = time;
        return this;
    }

    /** 被回复的人的昵称，按 @ 的颜色高亮 */
    public RichTextBuilder setRepleyUser(String repleyUser) {
        mRepleyUser = repleyUser;
        return this;
    }

    /** 开头这么长的一段是评论者的名字，点它回调 SpanStartCallback */
    public RichTextBuilder setUserLenght(int length) {
        mUserLength = length;
        return this;
    }

    public SpannableStringBuilder build() {
        SpannableStringBuilder builder = buildSpannable();
        apply(builder);
        return builder;
    }

    /**
     * 同 build，另在开头的名字后(名字与冒号之间的空白处)放一个 width x height 的图标，仅当 anchor 为 true
     */
    public SpannableStringBuilder build2(boolean anchor, int width, int height, int drawableRes) {
        SpannableStringBuilder builder = buildSpannable();
        if (anchor && mUserLength > 0) {
            int gap = mContent.substring(0, Math.min(mUserLength, mContent.length())).indexOf("  ");
            Drawable drawable = ContextCompat.getDrawable(mContext, drawableRes);
            if (gap >= 0 && drawable != null) {
                drawable.setBounds(0, 0, width, height);
                builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), gap, gap + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        apply(builder);
        return builder;
    }

    private void apply(SpannableStringBuilder builder) {
        if (mTextView == null) {
            return;
        }
        mTextView.setText(builder);
        if (builder.getSpans(0, builder.length(), ClickableSpan.class).length > 0) {
            mTextView.setMovementMethod(LinkMovementMethod.getInstance());
            mTextView.setHighlightColor(Color.TRANSPARENT);
        }
    }

    private abstract static class NoUnderlineSpan extends ClickableSpan {
        private final int color;

        NoUnderlineSpan(int color) {
            this.color = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    private boolean isInLongerName(String text, int index, String key) {
        for (UserModel other : mListUser) {
            if (other == null || TextUtils.isEmpty(other.getUser_name())) {
                continue;
            }
            String longer = "@" + other.getUser_name();
            if (longer.length() > key.length() && text.startsWith(longer, index)) {
                return true;
            }
        }
        return false;
    }

    SpannableStringBuilder buildSpannable() {
        final String text = mContent;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        TextCommonUtils.applyEmojiSize(builder, mEmojiSize);
        int start = Math.min(Math.max(mUserLength, 0), text.length());
        if (start > 0) {
            builder.setSpan(new NoUnderlineSpan(mTopicColor) {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mSpanStartCallback != null) {
                        mSpanStartCallback.onClick(widget);
                    }
                }
            }, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (final UserModel user : mListUser) {
            if (user == null || TextUtils.isEmpty(user.getUser_name())) {
                continue;
            }
            String key = "@" + user.getUser_name();
            for (int index = text.indexOf(key, start); index >= 0; index = text.indexOf(key, index + key.length())) {
                if (isInLongerName(text, index, key)) {
                    continue;
                }
                builder.setSpan(new NoUnderlineSpan(mAtColor) {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (mSpanAtUserCallBack != null) {
                            mSpanAtUserCallBack.onClickCall(widget, user);
                        }
                    }
                }, index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        for (final TopicModel topic : mListTopic) {
            if (topic == null || TextUtils.isEmpty(topic.getTopicName())) {
                continue;
            }
            String name = topic.getTopicName();
            if (start > 0 && text.startsWith(name) && text.indexOf(name, start) < 0) {
                continue;
            }
            String key = text.contains("#" + name + "#") ? "#" + name + "#" : name;
            for (int index = text.indexOf(key, start); index >= 0; index = text.indexOf(key, index + key.length())) {
                builder.setSpan(new NoUnderlineSpan(mTopicColor) {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (mSpanTopicCallBack != null) {
                            mSpanTopicCallBack.onClickCall(widget, topic);
                        }
                    }
                }, index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (!TextUtils.isEmpty(mRepleyUser)) {
            int index = text.indexOf(mRepleyUser);
            if (index >= 0) {
                builder.setSpan(new ForegroundColorSpan(mAtColor), index, index + mRepleyUser.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (mNeedUrl) {
            Matcher matcher = Patterns.WEB_URL.matcher(text);
            while (matcher.find()) {
                final String url = matcher.group();
                if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("www.")) {
                    continue;
                }
                builder.setSpan(new NoUnderlineSpan(mTopicColor) {
                    @Override
                    public void onClick(@NonNull View widget) {
                        String target = url.startsWith("www.") ? "http://" + url : url;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        widget.getContext().startActivity(intent);
                    }
                }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (!TextUtils.isEmpty(mTime) && text.endsWith(mTime)) {
            int index = text.length() - mTime.length();
            builder.setSpan(new ForegroundColorSpan(TIME_COLOR), index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(0.85f), index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
