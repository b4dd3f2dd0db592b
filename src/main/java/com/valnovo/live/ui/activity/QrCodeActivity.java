package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.zbar.ZBarView;
import com.vincent.filepicker.filter.entity.ImageFile;

import java.util.ArrayList;

/**
 * Scans a QR code with the camera, or reads one from a picture picked from the album (top right).
 * A code that is a link opens like any other link in the app; other text is shown. The bottom
 * link shows the user's own invite code; the toggle turns the torch on and off.
 */
public class QrCodeActivity extends AppCompatActivity implements ZBarView.Delegate {
    private static final int REQUEST_PICK_IMAGE = 256;

    ZBarView mZbarView;
    Toolbar mToolbar;
    TextView title_txt;
    TextView tv_bar_right;
    TextView tv_invite_code;
    ToggleButton toggleButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildContent());
        mZbarView.setDelegate(this);
        toggleButton.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                mZbarView.openFlashlight();
            } else {
                mZbarView.closeFlashlight();
            }
        });
    }

    private View buildContent() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mZbarView = new ZBarView(this);
        root.addView(mZbarView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mToolbar = new Toolbar(this);
        mToolbar.setNavigationIcon(R.mipmap.back_left_arrow_white);
        mToolbar.setNavigationOnClickListener(v -> finish());
        title_txt = new TextView(this);
        title_txt.setTextColor(Color.WHITE);
        title_txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title_txt.setText("扫一扫");
        Toolbar.LayoutParams titleParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        mToolbar.addView(title_txt, titleParams);
        tv_bar_right = new TextView(this);
        tv_bar_right.setTextColor(Color.WHITE);
        tv_bar_right.setText("相册");
        tv_bar_right.setPadding(dp(12), 0, dp(12), 0);
        tv_bar_right.setOnClickListener(this::onRight);
        mToolbar.addView(tv_bar_right, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        root.addView(mToolbar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.CENTER_HORIZONTAL);
        toggleButton = new ToggleButton(this);
        toggleButton.setTextOn("关灯");
        toggleButton.setTextOff("开灯");
        toggleButton.setChecked(false);
        bottom.addView(toggleButton);
        tv_invite_code = new TextView(this);
        tv_invite_code.setTextColor(Color.WHITE);
        tv_invite_code.setText(R.string.invitation_code);
        tv_invite_code.setPadding(dp(12), dp(12), dp(12), dp(12));
        tv_invite_code.setOnClickListener(this::onInviteCode);
        bottom.addView(tv_invite_code);
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        bottomParams.bottomMargin = dp(40);
        root.addView(bottom, bottomParams);
        return root;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZbarView.startCamera();
        mZbarView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZbarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZbarView.onDestroy();
        super.onDestroy();
    }

    /** Picks a picture to read the code from. */
    void onRight(View view) {
        Intent intent = new Intent(this, MyImagePickActivity.class);
        intent.putExtra(MyImagePickActivity.IS_NEED_CAMERA, false);
        intent.putExtra(MyImagePickActivity.MAX_NUMBER, 1);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /** Shows the user's own invite code. */
    void onInviteCode(View view) {
        Intent intent = new Intent(this, InviteFriendActivity.class);
        intent.putExtra("qrcode", "1");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<ImageFile> list = data.getParcelableArrayListExtra(MyImagePickActivity.RESULT_PICK_IMAGE);
        if (list == null || list.isEmpty()) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        Bitmap bitmap = BitmapFactory.decodeFile(list.get(0).getPath(), options);
        mZbarView.decodeQRCode(bitmap);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            MyToast.INSTANCE.show(this, "未识别到二维码");
            mZbarView.startSpot();
            return;
        }
        if (result.startsWith("http://") || result.startsWith("https://")) {
            JsToJumpUtil.getInstance().JsTo(result, this, "", false);
            finish();
        } else {
            MyToast.INSTANCE.show(this, result);
            mZbarView.startSpot();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        MyToast.INSTANCE.show(this, "打开相机出错");
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
