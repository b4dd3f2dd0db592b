/*
 * Manages two live-list settings. initData shows the saved values: the stealth switch is checked
 * when the "rank_stealth" property is "1", and the layout label follows the "switchmode" property.
 * Tapping the list row opens an action sheet whose choice updates the label, Constant.SWITCHMODE
 * and the "switchmode" entry in AppConfig. A user tap on the switch calls switchStatus, which
 * sends the new state. On success it stores the server's value, and on error it flips the switch
 * back.
 */
package com.valnovo.live.ui.activity;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.utils.Constant;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

//直播列表管理
public class LiveManagerActivity extends BaseActivity {

    @BindView(R.id.rv_liveList)
    RelativeLayout rvLiveList;
    @BindView(R.id.text_liveType)
    TextView textLiveType;
    @BindView(R.id.tb_list_invisible)
    ToggleButton tbListInvisible;
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }
    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_live_manager;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        rvLiveList.setOnClickListener(v -> showDialog());

        tbListInvisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked in initData and toggle in onError also fire this listener. Only real
                // taps pass this check, so those calls send no request and an error cannot trigger
                // another one.
                if (!buttonView.isPressed()) {
                    return;
                }

                switchStatus();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        // Any value other than "1", including a missing one, leaves the switch off.
        if (TextUtils.equals(MyApplication.getInstance().getProperty("rank_stealth"),"1")) {
            tbListInvisible.setChecked(true);
        }else {
            tbListInvisible.setChecked(false);
        }

        String switchmode = MyApplication.getInstance().getProperty("switchmode");
        // An empty value or "GRIDLAYOUT" shows the small-window label; every other value shows the
        // large-window label.
        if (TextUtils.isEmpty(switchmode)){
            textLiveType.setText(StringUtils.getString(R.string.small_window));
        }else if ( TextUtils.equals(switchmode,"GRIDLAYOUT")){
            textLiveType.setText(StringUtils.getString(R.string.small_window));
        }else {
            textLiveType.setText(StringUtils.getString(R.string.large_window));
        }
    }

    private void showDialog() {
        String[] stringItems;
        // Items come from R.array.select_live_item; the tapped index picks both the label text and
        // the stored mode.
        final String[] stringItem = getResources().getStringArray(R.array.select_live_item);
        stringItems = stringItem;
        final ActionSheetDialog smallDialog = new ActionSheetDialog(mthis, stringItems, null);
        smallDialog.isTitleShow(false).itemTextColor(getResources().getColor(R.color.main_blue))
                .cancelText(getResources().getColor(R.color.black))
                .show();
        smallDialog.setOnOperItemClickL((parent, view1, position, id) -> {
            textLiveType.setText(stringItems[position]);
            // Only positions 0 and 1 change the stored mode; any further array item would update
            // the label alone.
            switch (position) {
                case 0:
                    Constant.SWITCHMODE = "GRIDLAYOUT";
                    AppConfig.getAppConfig().set(LiveManagerActivity.this, "switchmode", "GRIDLAYOUT");
                    break;
                case 1:
                    Constant.SWITCHMODE = "LINEARLAYOUT";
                    AppConfig.getAppConfig().set(LiveManagerActivity.this, "switchmode", "LINEARLAYOUT");
                    break;
            }
            smallDialog.dismiss();
        });
    }

    //按开关状态提交榜单隐身设置，失败时恢复开关
    private void switchStatus() {
        // Read after the tap has already flipped the switch, so checked sends 1 and unchecked
        // sends 0.
        int rank_stealth = 0;
        if (tbListInvisible.isChecked()) {
            rank_stealth = 1;
        } else {
            rank_stealth = 0;
        }
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("rank_stealth", rank_stealth);
        AppApiService.getInstance().switchStatus(stringObjectMap, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<User> entity) {
                // Stores the value the server returns rather than the one that was sent.
                MyApplication.getInstance().setProperty("rank_stealth", entity.getData().getRank_stealth());
            }

            @Override
            public void onError(int code, String msg) {
                // Reverts the tap; the listener ignores this change because the button is not
                // pressed.
                tbListInvisible.toggle();
            }
        });
    }
}
