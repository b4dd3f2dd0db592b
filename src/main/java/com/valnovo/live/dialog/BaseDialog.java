package com.valnovo.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 对话框基类：创建时依次调用 create(放内容) 与 initView(找控件)，
 * 然后按 mWidthScale(占屏幕宽度的比例)、mDimAmount(背景变暗程度)与 gravity 设置窗口。
 * 子类可把自己设为控件的点击监听，重写 onClick
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    protected float mWidthScale = 0.8f;
    protected float mDimAmount = 0.5f;
    protected int gravity = Gravity.CENTER;

    public BaseDialog(Context context) {
        super(context);
    }

    protected abstract void create(Bundle savedInstanceState);

    protected abstract void initView();

    @SuppressWarnings("unchecked")
    protected <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        create(savedInstanceState);
        initView();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * mWidthScale);
            params.dimAmount = mDimAmount;
            params.gravity = gravity;
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
}
