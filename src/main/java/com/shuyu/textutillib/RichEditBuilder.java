package com.shuyu.textutillib;

import android.graphics.Color;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;

/**
 * 设置 RichEditText：已知的用户与话题、高亮颜色、输入 @/# 时的监听。builder() 时生效，只改设置过的项
 */
public class RichEditBuilder {

    private RichEditText mEditText;
    private List<UserModel> mUserModels;
    private List<TopicModel> mTopicModels;
    private String mColorAtUser;
    private String mColorTopic;
    private OnEditTextUtilJumpListener mJumpListener;

    public RichEditBuilder setEditText(RichEditText editText) {
        mEditText = editText;
        return this;
    }

    public RichEditBuilder setUserModels(List<UserModel> userModels) {
        mUserModels = userModels;
        return this;
    }

    public RichEditBuilder setTopicModels(List<TopicModel> topicModels) {
        mTopicModels = topicModels;
        return this;
    }

    /** 如 "#01D0C5" */
    public RichEditBuilder setColorAtUser(String color) {
        mColorAtUser = color;
        return this;
    }

    public RichEditBuilder setColorTopic(String color) {
        mColorTopic = color;
        return this;
    }

    public RichEditBuilder setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener listener) {
        mJumpListener = listener;
        return this;
    }

    public RichEditText builder() {
        if (mEditText == null) {
            return null;
        }
        if (mUserModels != null) {
            mEditText.setUserModels(mUserModels);
        }
        if (mTopicModels != null) {
            mEditText.setTopicModels(mTopicModels);
        }
        if (mColorAtUser != null) {
            mEditText.setColorAtUser(Color.parseColor(mColorAtUser));
        }
        if (mColorTopic != null) {
            mEditText.setColorTopic(Color.parseColor(mColorTopic));
        }
        if (mJumpListener != null) {
            mEditText.setEditTextAtUtilJumpListener(mJumpListener);
        }
        return mEditText;
    }
}
