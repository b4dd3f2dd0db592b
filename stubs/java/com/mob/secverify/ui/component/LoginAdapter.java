// Stand-in for Mob SecVerify's LoginAdapter: the base of a customised one-key login page. SecVerify never opens that page here (one-key login is not available), so its views stay unset.
package com.mob.secverify.ui.component;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public abstract class LoginAdapter {
    private Activity mActivity;
    private View mBodyView;
    private View mTitlelayout;
    private ViewGroup mContainerView;
    private TextView mSecurityPhoneText;
    private Button mLoginBtn;
    private CheckBox mAgreementCheckbox;

    public void onCreate() {
    }

    public void onResume() {
    }

    public Activity getActivity() {
        return mActivity;
    }

    public View getBodyView() {
        return mBodyView;
    }

    public View getTitlelayout() {
        return mTitlelayout;
    }

    public ViewGroup getContainerView() {
        return mContainerView;
    }

    public TextView getSecurityPhoneText() {
        return mSecurityPhoneText;
    }

    public Button getLoginBtn() {
        return mLoginBtn;
    }

    public CheckBox getAgreementCheckbox() {
        return mAgreementCheckbox;
    }
}
