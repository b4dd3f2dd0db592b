package com.valnovo.live.widget.wkvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 播放器上方的控制条：返回、标题、发弹幕、分享、全屏切换
 */
public class MediaController extends LinearLayout {

    /** 竖屏小窗(SHRINK)或横屏全屏(EXPAND) */
    public enum PageType {
        EXPAND, SHRINK
    }

    public interface MediaControlImpl {
        void onBack();

        void onPageTurn();

        void onSendChatMsg();

        void onShare();
    }

    final TextView mBack;
    final TextView mTitle;
    final TextView mChat;
    final TextView mShare;
    final TextView mExpand;
    private MediaControlImpl mImpl;
    private PageType mPageType = PageType.SHRINK;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x66000000);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        mBack = addButton("返回");
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine(true);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mChat = addButton("弹幕");
        mShare = addButton("分享");
        mExpand = addButton("全屏");
        mBack.setOnClickListener(v -> {
            if (mImpl != null) mImpl.onBack();
        });
        mChat.setOnClickListener(v -> {
            if (mImpl != null) mImpl.onSendChatMsg();
        });
        mShare.setOnClickListener(v -> {
            if (mImpl != null) mImpl.onShare();
        });
        mExpand.setOnClickListener(v -> {
            if (mImpl != null) mImpl.onPageTurn();
        });
    }

    private TextView addButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, 0, padding, 0);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return button;
    }

    public void setMediaControl(MediaControlImpl impl) {
        mImpl = impl;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setPageType(PageType pageType) {
        mPageType = pageType;
        mExpand.setText(pageType == PageType.EXPAND ? "退出全屏" : "全屏");
    }

    public PageType getPageType() {
        return mPageType;
    }
}
