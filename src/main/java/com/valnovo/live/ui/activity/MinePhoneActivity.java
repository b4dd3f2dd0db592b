/*
 * Shows the phone number stored under the property "phone" in MyApplication and opens
 * BindPhoneActivity with type "update" to change it. initView reads the value and initData puts it
 * on screen. When BindPhoneActivity returns with request code UPDATEPHONE, the property is read
 * and shown again, whatever the result code.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;

public class MinePhoneActivity extends BaseActivity {

    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;

    private int UPDATEPHONE = 0x123;


    private String phone;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mine_phone;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPDATEPHONE) {
            phone = MyApplication.getInstance().getProperty("phone");
            tvPhoneNum.setText(phone);
        }

    }

    @Override
    protected void initView() {
        super.initView();
        phone = MyApplication.getInstance().getProperty("phone");
    }

    @Override
    protected void initData() {
        super.initData();
        tvPhoneNum.setText(phone);
    }

    /**
     * Its public (View) signature is the form a layout onClick attribute calls, and UPDATEPHONE as
     * the request code ties the result back to onActivityResult.
     */
    public void updatephone(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "update");
        gotoActivity(BindPhoneActivity.class, false, bundle, UPDATEPHONE);
    }
}
