package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.TopicModel;

/**
 * 点了文字中的 #话题#
 */
public interface SpanTopicCallBack {
    void onClickCall(View view, TopicModel topicModel);
}
