/*
 * Settings screen for the user's live features. Tapping a menu row opens another activity, and the
 * live list can be switched between grid and linear layouts. A toggle hides the user from rankings
 * through a server call. The screen also checks for and downloads gift resource packs. In the gift
 * flow, loadGiftAll asks the server using the stored gift_version and then either offers a
 * download or offers a fresh download by resetting that version to "0". dealwithData clears old
 * resources and queues one OkDownload task per URL, and onAllTaskEnd (registered in initView,
 * removed in onDestroy) retries unfinished tasks or stores the new version from the ver field.
 */
package com.valnovo.live.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.config.Constants;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.entity.response.bean.OnlineUpgrade;
import com.valnovo.live.listener.ListDownloadListener;
import com.valnovo.live.utils.Constant;
import com.valnovo.live.utils.FileUtils;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.CommonDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.OkLogger;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播设置
 */
public class MyLiveActivity extends BaseActivity implements View.OnClickListener, XExecutor.OnAllTaskEndListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_black_menu)
    RelativeLayout rvBlackMenu;
    @BindView(R.id.rv_manage_menu)
    RelativeLayout rvManageMenu;
    @BindView(R.id.rv_list_invisible)
    RelativeLayout rvListInvisible;
    @BindView(R.id.rv_updateGift)
    RelativeLayout rvUpdateGift;
    @BindView(R.id.rv_redRecord)
    RelativeLayout rvRedRecord;
    @BindView(R.id.rv_liveList)
    RelativeLayout rvLiveList;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.text_rank_name)
    TextView textRankName;
    @BindView(R.id.text_liveType)
    TextView textLiveType;
    @BindView(R.id.fl_rank_mini)
    FrameLayout flRankMini;
    @BindView(R.id.fl_vip_center)
    FrameLayout flVipCenter;
    @BindView(R.id.fl_my_auto)
    FrameLayout flMyAuto;
    @BindView(R.id.tb_list_invisible)
    ToggleButton tbListInvisible;
    private MyApplication instance;
    /**
     * Version string from the last server reply, set in dealwithData and read by onAllTaskEnd; if
     * it is empty when downloads finish, "0" is stored as gift_version.
     */
    private String ver = "";
    private OkDownload okDownload;
    /**
     * Shared by the toggle listener, switchStatus and its server reply: 0 means shown in rankings,
     * 1 means hidden.
     */
    private int rank_stealth = 0;
    @BindView(R.id.gift_code)
    TextView mGiftCode;

    @Override
    protected void initListener() {
        super.initListener();
        flMyAuto.setOnClickListener(this);
        flVipCenter.setOnClickListener(this);
        flRankMini.setOnClickListener(this);
        rvUpdateGift.setOnClickListener(this);
        rvBlackMenu.setOnClickListener(this);
        rvManageMenu.setOnClickListener(this);
        rlPhoto.setOnClickListener(this);
        rvRedRecord.setOnClickListener(this);
        rvLiveList.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .navigationBarColor(R.color.black)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        setUpBackToolbar(getString(R.string.mine_live));
        // The toolbar's top margin grows by the status bar height so it sits below the status bar
        // under the immersion bar; the cast requires the toolbar's parent to be a LinearLayout.
        LinearLayout.LayoutParams toobarParam = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
        toobarParam.topMargin += ImmersionBar.getStatusBarHeight(this);
        toolbar.setLayoutParams(toobarParam);

        instance = MyApplication.getInstance();
        // The ranking label is the app_balance_unit property followed by the charts string.
        textRankName.setText(instance.getProperty("app_balance_unit") + StringUtils.getString(R.string.the_charts));

        // Only anchors ("1") see the host management and photo rows; equals is called on the
        // property, so it must not be null here.
        if (MyApplication.getInstance().getProperty("is_anchor").equals("1")) {
            rvManageMenu.setVisibility(View.VISIBLE);
            rlPhoto.setVisibility(View.VISIBLE);
        } else {
            rvManageMenu.setVisibility(View.GONE);
            rlPhoto.setVisibility(View.GONE);
        }
        String showGift = AppConfig.getAppConfig().get(this, "gift_version");
        // Shows "V " plus the stored gift version, or blank text when no version is stored.
        mGiftCode.setText(TextUtils.isEmpty(showGift) ? "" : "V "
            + AppConfig.getAppConfig().get(this, "gift_version"));
        // Any stored value other than "1" counts as shown in rankings.
        rank_stealth = "1".equals(MyApplication.getInstance().getProperty("rank_stealth")) ? 1 : 0;
        // The initial state is set before the listener is attached, so opening the screen does not
        // send a switchStatus request.
        tbListInvisible.setChecked(rank_stealth == 1);
        tbListInvisible.setSelected(rank_stealth == 1);
        tbListInvisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tbListInvisible.setSelected(isChecked);
                if (isChecked) {
                    rank_stealth = 1;//隐藏
                } else {
                    rank_stealth = 0;//显示
                }
                // The new value is sent to the server right away; on failure only a toast appears
                // and the toggle keeps the user's choice.
                switchStatus();
            }
        });

        okDownload = OkDownload.getInstance();
        // Downloaded files go to the ungift folder under the app's inner file path; the
        // singleton's thread pool gets a core size of 1.
        okDownload.getInstance().setFolder(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "ungift");
        okDownload.getThreadPool().setCorePoolSize(1);
        // This listener is removed in onDestroy so the shared OkDownload instance stops calling
        // back into a finished activity.
        okDownload.addOnAllTaskEndListener(this); // 设置全部任务下载完成的监听
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_rank_mini:
                gotoActivity(BeanRankActivity.class);
                break;
            case R.id.fl_vip_center:
                gotoActivity(VipCenterActivity.class);
                break;
            case R.id.fl_my_auto:
                gotoActivity(HonorableCarActivity.class);
                break;
            case R.id.rl_photo:
                gotoActivity(MyPhotoActivity.class);
                break;
            case R.id.rv_black_menu:
                gotoActivity(BlackListActivity.class);
                break;
            case R.id.rv_liveList:
                // Opens the grid/linear layout picker.
                showDialog();
                break;
            case R.id.rv_manage_menu:
                gotoActivity(HostFunctionActivity.class);
                break;
            case R.id.rv_updateGift:
                // true makes loadGiftAll ask for confirmation before downloading.
                loadGiftAll(true);
                break;
        }

    }

    private void showDialog() {
        final String[] stringItems = getResources().getStringArray(R.array.select_live_item);
        final ActionSheetDialog dialog = new ActionSheetDialog(mthis, stringItems, null);
        dialog.isTitleShow(false).itemTextColor(getResources().getColor(R.color.main_blue))
                .cancelText(getResources().getColor(R.color.black));
        dialog.show();

        // Position 0 is the grid layout and 1 the linear layout. Both set Constant.SWITCHMODE in
        // memory and persist "switchmode".
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            // The label takes the text of the tapped item straight from the string array.
            textLiveType.setText(stringItems[position]);
            switch (position) {
                case 0:
                    Constant.SWITCHMODE = "GRIDLAYOUT";
                    AppConfig.getAppConfig().set(MyLiveActivity.this, "switchmode", "GRIDLAYOUT");
                    break;
                case 1:
                    Constant.SWITCHMODE = "LINEARLAYOUT";
                    AppConfig.getAppConfig().set(MyLiveActivity.this, "switchmode", "LINEARLAYOUT");
                    break;
            }

            dialog.dismiss();
        });
    }

    /**
     * 切换隐藏/显示 0-显示 1-隐藏
     */
    private void switchStatus() {
        // Sends {"rank_stealth": 0 or 1} from the current field value.
        Map<String, Object> map = new HashMap<>();
        map.put("rank_stealth", rank_stealth);
        AppApiService.getInstance().switchStatus(map, new NetObserver<BaseResponse<User>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                // The request's disposable goes to the activity's composite so it can be disposed
                // with the screen.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(MyLiveActivity.this.mthis, StringUtils.getString(R.string.setting_failed) + msg).show();
            }

            @Override
            public void onSuccess(BaseResponse<User> entity) {
                // The server's answer overrides the local field, and it is saved as a property so
                // the next initView shows the same state; the toggle itself is not updated here.
                if (entity.getData().getRank_stealth().equals("1")) {
                    //隐藏
                    rank_stealth = 1;
                } else {
                    rank_stealth = 0;
                }
                MyApplication.getInstance().setProperty("rank_stealth", entity.getData().getRank_stealth());
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String switchmode = MyApplication.getInstance().getProperty("switchmode");
        // An empty switchmode or "GRIDLAYOUT" shows the small window label; any other value shows
        // the large window label.
        if (!TextUtils.isEmpty(switchmode)) {
            if (TextUtils.equals(switchmode, "GRIDLAYOUT")) {
                textLiveType.setText(StringUtils.getString(R.string.small_window));
            } else {
                textLiveType.setText(StringUtils.getString(R.string.large_window));
            }
        } else {
            textLiveType.setText(StringUtils.getString(R.string.small_window));
        }
    }

    /**
     * Checks for a gift update; isPop true (from a tap) asks before downloading, false downloads
     * at once.
     */
    protected void loadGiftAll(final boolean isPop) {
        String verTemp = AppConfig.getAppConfig().get(this, "gift_version");
        Map<String, Object> map = new HashMap<>();
        // With no stored version the server is asked with "0".
        map.put("version", TextUtils.isEmpty(verTemp) ? "0" : verTemp);
        AppApiService.getInstance().downloadFile(map, new NetObserver<BaseResponse<OnlineUpgrade>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(MyLiveActivity.this.mthis, StringUtils.getString(R.string.setting_failed) + msg).show();
            }

            @Override
            public void onSuccess(BaseResponse<OnlineUpgrade> response) {
                final OnlineUpgrade data = response.getData();
                // A non-null resource list means an update exists; null means the stored version
                // is current.
                if (data.getResource() != null) {
                    if (isPop) {
                        final CommonDialog commonDialog = new CommonDialog(mthis);
                        commonDialog.setPositiveButton(view -> {
                            dealwithData(data);
                            commonDialog.dismiss();
                        }).setNegativeButton(view -> commonDialog.dismiss());
                        commonDialog.show();

                        commonDialog.mTvTips.setText(StringUtils.getString(R.string.new_gift_update) + "，"
                                + StringUtils.getString(R.string.download_the_update));
                        commonDialog.mTxtSure.setText(StringUtils.getString(R.string.sure));
                    } else {
                        dealwithData(data);
                    }
                } else {
                    final CommonDialog commonDialog = new CommonDialog(mthis);
                    commonDialog.setPositiveButton(view -> {
                        // Resetting gift_version to "0" makes the repeated request look like a
                        // first install, so the server should return the full resource list, which
                        // is then downloaded without a second prompt.
                        AppConfig.getAppConfig().set(mthis, "gift_version", "0");
                        loadGiftAll(false);
                        commonDialog.dismiss();
                    }).setNegativeButton(view -> commonDialog.dismiss());
                    commonDialog.show();

                    commonDialog.mTvTips.setText(StringUtils.getString(R.string.already_latest_version) + "，"
                            + StringUtils.getString(R.string.download_again));
                    commonDialog.mTxtSure.setText(StringUtils.getString(R.string.sure));
                }
            }
        });
    }

    /**
     * Starts the gift download: shows a progress dialog, remembers the new version in ver, clears
     * old resources and queues one task per URL.
     */
    private void dealwithData(OnlineUpgrade configBean) {
        String text = StringUtils.getString(R.string.gift_downloading) + "，" + StringUtils.getString(R.string.home_my_infor_waite_hou) + "...";
        showDialog(text, false);
        List<String> versions = configBean.getResource();
        ver = configBean.getVersion();
        // The gift folder is created if missing; if that fails nothing is downloaded and the
        // progress dialog stays open.
        if (FileUtils.createOrExistsDir(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "gift")) {
            String rootPath = Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "gift";
            File unGiftDir = new File(rootPath);
            if (FileUtils.isDir(unGiftDir)) {
                boolean isDel = false;
                File[] files = unGiftDir.listFiles();//查看资源文件
                // Looks for a non-empty livegift folder inside gift; finding one means old
                // resources must be cleared first.
                for (File file : files) {
                    TLog.error("file:" + file.getName());
                    if (file.getName().equals("livegift") && file.isDirectory()) {
                        if (file.listFiles().length > 0) {//存在资源文件先删除
                            isDel = true;
                            break;
                        }
                    }
                }
                // Old content is cleared, and old tasks are removed from OkDownload, only when
                // there are new URLs to fetch and old content exists.
                if (versions.size() > 0 && isDel) {
                    OkDownload.getInstance().removeAll();
                    FileUtils.deleteAllInDir(Constants.getInstance().innerFilePath(getPackageName()) + File.separator +
                            "gift" + File.separator + "livegift");
                }
                for (int i = 0; i < versions.size(); i++) {//开始加载
                    String url = versions.get(i);
                    // File names are "ao" plus the list index plus the URL's last path segment,
                    // e.g. index 2 of ".../b.zip" gives "ao2b.zip"; the index keeps names apart
                    // when two URLs end in the same segment.
                    OkDownload.request(url, OkGo.<File>get(url))
                            .fileName("ao" + i + url.substring(url.lastIndexOf("/") + 1, url.length()))
                            .save()
                            .register(new ListDownloadListener(this, url))
                            .start();
                }
            }
        }
    }

    /**
     * Counts onAllTaskEnd calls since the activity was created; dealwithData does not reset it, so
     * a second download in the same activity counts on from the earlier calls.
     */
    private int downCount = 0;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_mylive;
    }

    @Override
    protected void onDestroy() {
        okDownload.removeOnAllTaskEndListener(this);
        super.onDestroy();
    }

    /**
     * Runs after each pass of downloads. Unfinished tasks are restarted and trigger another call.
     * On every third call (3, 6, ...) with an unfinished task present it gives up, records
     * isBigGiftDownSuccess as "0" and keeps the old gift_version, so a later check finds the
     * update again. An empty task map counts as finished.
     */
    @Override
    public void onAllTaskEnd() {
        boolean finish = true;
        downCount++;
        // Walks the shared OkDownload task map, which is emptied by removeAll after a successful
        // pass.
        for (Map.Entry<String, DownloadTask> next : okDownload.getTaskMap().entrySet()) {
            DownloadTask task = next.getValue();
            if (task == null) {
                OkLogger.w("can't find task with tag = " + next.getKey());
                continue;
            }
            // every third round gives up on an unfinished task and marks the download as failed
            if (downCount % 3 == 0 && task.progress.status != Progress.FINISH) {
                AppConfig.getAppConfig().set(MyLiveActivity.this, "isBigGiftDownSuccess", "0");
                finish = false;
                dismissDialog();
                break;
            }
            // restart every task that has not finished yet
            if (task.progress.status != Progress.FINISH) {
                // restore rebuilds the task from its saved progress; when the restarted tasks end,
                // this method runs again.
                OkDownload.restore(task.progress).start();
                System.out.println("=====================>礼物再次下载下载完");
                finish = false;
            }
        }
        if (finish) {
            // Clearing the tasks means a later onAllTaskEnd call sees an empty map and counts as
            // finished.
            OkDownload.getInstance().removeAll();
            AppConfig.getAppConfig().set(MyLiveActivity.this, "gift_version", !TextUtils.isEmpty(ver) ? ver : "0");
            AppConfig.getAppConfig().set(MyLiveActivity.this, "isBigGiftDownFinish", "1");
            AppConfig.getAppConfig().set(MyLiveActivity.this, "isBigGiftDownSuccess", "1");
            dismissDialog();
            Toasty.info(this, StringUtils.getString(R.string.update_completed)).show();
        }
    }
}
