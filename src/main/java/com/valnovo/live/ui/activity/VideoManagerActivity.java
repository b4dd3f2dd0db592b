/*
 * Runs a settings screen with four policy rows: one opens the policy manager screen, two open the
 * privacy protocol or the third-party SDK list through JsToJumpUtil, and one asks whether to
 * withdraw consent. Confirming the withdrawal clears the Glide cache and the app data directory,
 * relaunches MainActivity with an "exit" extra and ends the process. switchStatus sends the two
 * switch values to the server. On success it stores the values the server returns in the
 * application properties; a failure only shows a toast and leaves the stored values unchanged.
 */
package com.valnovo.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.base.BaseDialog;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.GlideCacheUtil;
import com.valnovo.live.utils.XiaoBingDataCleanManagerUtils;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class VideoManagerActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.allow_video_toggle)
    ToggleButton allowVide;
    @BindView(R.id.wifi_auto_open_toggle)
    ToggleButton wifiAutoOpen;
    @BindView(R.id.privacy_policy_manager)
    ConstraintLayout privacyPolicyManager;
    @BindView(R.id.privacy_policy)
    ConstraintLayout privacyPolicy;
    @BindView(R.id.privacy_policy_recall)
    ConstraintLayout privacyPolicyRecall;
    @BindView(R.id.privacy_policy_third)
    ConstraintLayout privacyPolicyThird;
    String sdk = Build.VERSION.SDK;// sdk版本
    String model = Build.MODEL;// 手机型号
    String release = Build.VERSION.RELEASE;
    /**
     * Sent as the download_switch and autoplay_switch entries of the switchStatus request. Both
     * start at 0.
     */
    private int download_switch = 0;
    private int autoplay_switch = 0;


    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only these four rows are routed to onClick, and its switch handles exactly their ids.
        // Any other view that calls it falls through with no action.
        privacyPolicyManager.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
        privacyPolicyRecall.setOnClickListener(this);
        privacyPolicyThird.setOnClickListener(this);
    }

    private void switchStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("download_switch", download_switch);
        map.put("autoplay_switch", autoplay_switch);
        // The disposable is handed to addCompositeDisposable so the base class can dispose of the
        // request along with its other subscriptions.
        AppApiService.getInstance().switchStatus(map, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<User> entity) {
                // Stores the server's reply rather than the values that were sent, and assumes
                // getData() is not null.
                MyApplication.getInstance().setProperty("download_switch", entity.getData().getDownload_switch());
                MyApplication.getInstance().setProperty("autoplay_switch", entity.getData().getAutoplay_switch());
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.setting_fail));
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.privacy_policy_manager:
                startActivity(PolicyManagerActivity.class);
                break;
            case R.id.privacy_policy:
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getPrivacyProtocol(), mthis,  "", true);
                break;
            case R.id.privacy_policy_recall:
                showTipDialog();
                break;
            case R.id.privacy_policy_third:
                JsToJumpUtil.getInstance().JsTo(AppInitDataUtil.Companion.getInstant().getThirdSdkDir(), mthis,  "", true);
                break;
        }
    }

    private void showTipDialog() {
        View view = LayoutInflater.from(mthis).inflate(R.layout.dialog_policy, null);
        // The cancel and confirm ids come from the cn.tillusory.tiui resource class, so
        // dialog_policy must use those ids or the buttons are not found.
        TextView cancel = view.findViewById(cn.tillusory.tiui.R.id.tv_dialog_message_cancel);
        TextView confirm = view.findViewById(cn.tillusory.tiui.R.id.tv_dialog_message_confirm);
        TextView name = view.findViewById(R.id.tv_dialog_message_message);
        // The dialog text comes from the "CancelProtoco" application property, so its wording is
        // set outside this screen.
        name.setText(MyApplication.getInstance().getProperty("CancelProtoco"));
        BaseDialog.Companion.getInstance()
                .isCancelable(false)
                .setLayoutView(view)
                .setWindow(0.5, 1.0)
                .showBottom()
                .setOnCancelClickListener(cancel, new BaseDialog.OnCancelClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setOnSureClickListener(confirm, new BaseDialog.OnSureClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Withdrawing consent wipes local data and quits the app
                        mthis.getCacheDir();
                        mthis.getFilesDir();
                        // Glide's cache is cleared before the package data. The dialog is
                        // dismissed before exit() so its window closes before the process ends.
                        GlideCacheUtil.clearAllCache(mthis);
                        String packageDir = "data/data/" + getPackageName();
                        XiaoBingDataCleanManagerUtils.cleanApplicationData(mthis, packageDir);
                        dialog.dismiss();
                        exit();
                    }
                });

    }

    protected void exit() {
        // MainActivity receives "exit" set to true. System.exit(0) then ends the process at once,
        // so no code placed after an exit() call ever runs.
        Intent intent = new Intent(mthis, MainActivity.class);
        intent.putExtra("exit", true);
        mthis.startActivity(intent);
        System.exit(0);
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_video_manager;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }
}
