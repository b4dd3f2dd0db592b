package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.UserModel;

/**
 * 点了文字中的 @用户
 */
public interface SpanAtUserCallBack {
    void onClickCall(View view, UserModel userModel);
}
