/*
 * Shows an app-update prompt filled from an AppUpdateBean.AppUpdate and, on confirm, downloads the
 * APK through OkDownload and hands the finished file to AppUtils.installApp. The constructor
 * inflates the layout and binds the views. It then builds the dialog and registers a dismiss
 * callback. The commit button's path runs onClick, then checkAndUpdate for the storage permission,
 * then startCommit for the network, rapid-tap and Wi-Fi checks, then startDownApk and
 * initDownTask. The listener registered in initDownTask writes the progress and the next action
 * back into the commit button text. The flags mIsDowning and mIsCompelte are shared between the
 * taps and these listener callbacks.
 */
package com.valnovo.live.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.AppUpdateBean;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.Util;
import com.valnovo.live.view.new_view.MyToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.shuyu.gsyvideoplayer.listener.OnCallBackResult;
import com.star.baselibrary.dialog.MessageDialog;
import com.star.baselibrary.util.AppUtils;
import com.star.baselibrary.util.DeviceUtils;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.ToastUtils;

import java.io.File;

/**
 * <p>描述：更新对话框</p>
 */
public class UpdateDialog implements XExecutor.OnAllTaskEndListener {


    /**
     * True from the listener's onStart until onError or onFinish, or until a tap pauses the task;
     * while true, the next startDownApk call pauses instead of starting.
     */
    private boolean mIsDowning;
    /**
     * Set only in onFinish and never reset, so it stays true for the life of this instance.
     */
    private boolean mIsCompelte;
    private Dialog dialog;
    /**
     * Tag used both for the OkDownload request and for its DownloadListener.
     */
    public static String UPDATE_TAG = "app_update";
    private String mApkUrl;
    private String mWebUrl;
    @BindView(R.id.img_cancel)
    ImageView img_cancel;
    @BindView(R.id.versionchecklib_version_dialog_commit)
    Button mVersionchecklibVersionDialogCommit;
    @BindView(R.id.soft_version_num)
    TextView soft_version_num;
    @BindView(R.id.soft_context)
    TextView soft_context;
    private String mVersionCode;
    private String mVsersionName;
    private AppCompatActivity mActivity;
    /**
     * Set when the user confirms the non-Wi-Fi prompt, so later taps on this instance skip that
     * prompt.
     */
    private boolean mIsChooseNoWIFI;
    /**
     * True only when update_type parses to 1; it decides whether the cancel icon is shown and
     * whether tapping it closes the dialog.
     */
    private boolean isNotMust;
    private static final int MIN_DELAY_TIME = 1000;  // 两次点击间隔不能少于1000ms
    /**
     * Static, so the 1000 ms tap window is shared by every UpdateDialog instance.
     */
    private static long lastClickTime;


    public UpdateDialog(AppCompatActivity mActivity, AppUpdateBean.AppUpdate entity, final OnCallBackResult result) {
        this.mActivity = mActivity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_update_new, null);
        ButterKnife.bind(this, view);
        try {
            // Integer.valueOf throws on a non-numeric update_type; the catch below then leaves
            // every later field, the dialog and the dismiss listener unset.
            if (Integer.valueOf(entity.getUpdate_type()) == 1) {
                isNotMust = true;
            } else {
                isNotMust = false;
            }

            mVsersionName = entity.getAppv();
            mVersionCode = entity.getCode();
            mApkUrl = entity.getDownload_url();
            soft_version_num.setText(entity.getAppv());
            soft_context.setText(entity.getUpdate_info());
            mWebUrl = entity.getUrl();

            // The dialog is built from the inflated view and the optional flag; show() is the only
            // other place that uses it.
            dialog = UploadChildDialog.INSTANCE.show(view, isNotMust);

            if (img_cancel != null) {
                img_cancel.setVisibility(isNotMust ? View.VISIBLE : View.GONE);
            }

            if (dialog != null) {
                // The caller's callback runs on every dismiss, whether from cancel, a browser
                // hand-off or any other close.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        if (result != null) {
                            result.result();
                        }

                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @OnClick({R.id.versionchecklib_version_dialog_commit, R.id.img_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.versionchecklib_version_dialog_commit:
                // A download URL takes priority; the web URL is used only when no APK URL is
                // present, and with neither the button just closes the dialog.
                if (!TextUtils.isEmpty(mApkUrl)) {
                    checkAndUpdate();
                } else if (!TextUtils.isEmpty(mWebUrl)) {
                    if (mActivity == null) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        return;
                    } else {
                        Intent mIntent = new Intent();
                        mIntent.setAction(Intent.ACTION_VIEW);
                        mIntent.setData(Uri.parse(mWebUrl));
                        // The URL is opened through a chooser, so the user picks the browser.
                        mActivity.startActivity(Intent.createChooser(mIntent, StringUtils.getString(R.string.select_browser)));
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;
            case R.id.img_cancel:
                // For a mandatory update the cancel tap leaves the dialog open.
                if (isNotMust) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                // This runs even when the dialog stays open, so the version code is stored under
                // "noUpVersionCode" for mandatory updates as well.
                MyApplication.getInstance().setProperty("noUpVersionCode", mVersionCode);
                break;
        }
    }

    private void startCommit() {
        if (Util.checkNetwork(mActivity)) {
            // isFastClick returns true within 1000 ms of the previous call, and such a tap is
            // dropped; the call records the time either way.
            if (!isFastClick()) {
                if (mIsChooseNoWIFI) {
                    startDownApk();
                } else {
                    // Without an earlier confirmation, a download starts immediately only when the
                    // connection type is "wifi"; any other type shows the prompt first.
                    if (TextUtils.equals(DeviceUtils.getAPNType(mActivity), "wifi")) {
                        startDownApk();
                    } else {
                        showChooseDownDialog();
                    }
                }
            }

        } else {
            String name = AppInitDataUtil.Companion.getInstant().getAppPrefixName();
            // The offline message is so_long + prefix name + "," + no_lin.
            String so = StringUtils.getString(R.string.so_long) + name + "," + StringUtils.getString(R.string.no_lin);
            MyToast.INSTANCE.show(mActivity, so);
        }
    }

    /**
     * Android6.0以上先检查存储权限
     */
    private void checkAndUpdate() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //小于6.0
            startCommit();
        } else {
            // On API 23 and later the write-storage permission must be granted before the download
            // path is entered.
            boolean canUse = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (!canUse) {
                //权限不足向上申请
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        8);
            } else {
                startCommit();
            }
        }

    }

    private void showChooseDownDialog() {
        new MessageDialog.Builder(mActivity)
                .setTitle("")
                .setMessage(StringUtils.getString(R.string.confirm_continue_downloading))
                // 确定按钮文本
                .setConfirm(StringUtils.getString(R.string.sure))
                .setCancel(StringUtils.getString(R.string.cancel))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(Dialog dialog) {
                        // Setting the flag before starting means a later tap, such as a pause,
                        // skips this prompt.
                        mIsChooseNoWIFI = true;
                        startDownApk();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 开始下载apk
     */
    private void startDownApk() {
        // A tap during a download pauses and saves the task and returns without starting, so the
        // button toggles between downloading and paused.
        if (mIsDowning) {
            if (mDownloadTask != null) {
                mDownloadTask.pause();
                mDownloadTask.save();
            }
            mIsDowning = false;
            mVersionchecklibVersionDialogCommit.setText(StringUtils.getString(R.string.pause_progress));
            return;
        }
        // After a finished download, the text is set to install_now, but the steps below still
        // rebuild and start the task.
        if (mIsCompelte) {
            mVersionchecklibVersionDialogCommit.setText(StringUtils.getString(R.string.install_now));
        }
        try {
            // Clearing the field makes initDownTask take the branch that creates a fresh task
            // rather than calling remove.
            mDownloadTask = null;
            initDownTask();
            if (mDownloadTask != null) {
                mDownloadTask.save();
                mDownloadTask.start();
            }
        } catch (Exception e) {
            mDownloadTask = null;
            initDownTask();
            if (mDownloadTask != null) {
                mDownloadTask.save();
                mDownloadTask.start();
            }
        }

    }


    /**
     * 显示对话框
     */
    public void show() {
        // Guards against showing a dialog the constructor failed to build or one that is already
        // visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


    private DownloadTask mDownloadTask;


    /**
     * 初始化 下载任务
     */
    private void initDownTask() {
        // Only URLs starting with "http", which includes "https", are accepted; otherwise a toast
        // is shown and mDownloadTask is left unchanged.
        if (TextUtils.isEmpty(mApkUrl) || !mApkUrl.startsWith("http")) {
            ToastUtils.showShort(StringUtils.getString(R.string.download_address_error));
            return;
        }
        GetRequest request = OkGo.get(mApkUrl);
        if (mDownloadTask != null) {
            mDownloadTask.remove();
        } else {
            // Files go to the app's external files directory under "doushu/update", named app_name
            // + version name + ".apk".
            String path = mActivity.getExternalFilesDir("doushu/update").getPath();
            mDownloadTask = OkDownload.request(UPDATE_TAG, request)
                    .save()
                    .folder(path)
                    .priority(Integer.MAX_VALUE)
                    .register(new DownloadListener(UPDATE_TAG) {

                        @Override
                        public void onStart(Progress progress) {
                            mIsDowning = true;
                            LogUtils.wTag("进度==", "开始下载");
                        }

                        @Override
                        public void onProgress(Progress progress) {
                            // fraction runs from 0 to 1 and the cast truncates, so 0.456 becomes
                            // 45 and shows as "...45%".
                            int mProgress = (int) (progress.fraction * 100);
                            mVersionchecklibVersionDialogCommit.setText(StringUtils.getString(R.string.deadly_download_progress) + "..." + mProgress + "%");
                        }

                        @Override
                        public void onError(Progress progress) {
                            mVersionchecklibVersionDialogCommit.setText(StringUtils.getString(R.string.click_retry));
                            mIsDowning = false;
                            LogUtils.wTag("进度==", "下载错误");
                        }

                        @Override
                        public void onFinish(final File file, Progress progress) {
                            // The file goes to the installer before the flags and the button text
                            // are updated, and the shared BaseDialog instance is then dismissed.
                            AppUtils.installApp(file);
                            mIsCompelte = true;
                            mIsDowning = false;
                            mVersionchecklibVersionDialogCommit.setText(StringUtils.getString(R.string.install_now));
                            com.valnovo.live.base.BaseDialog.Companion.getInstance().dismiss();
                        }

                        @Override
                        public void onRemove(Progress progress) {
                        }
                    })
                    .fileName(mActivity.getResources().getString(R.string.app_name) + mVsersionName + ".apk");
        }
    }


    /**
     * 两次点击的时间间隔不能少于1000ms
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick;
        // For example, calls at 5000 ms and then 5600 ms give 600 < 1000, so the result is true.
        if (currentTime - lastClickTime < MIN_DELAY_TIME) {
            isAllowClick = true;
        } else {
            isAllowClick = false;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }

    @Override
    public void onAllTaskEnd() {

    }

    public void destroy() {
        if (mDownloadTask != null) {
            // Removes the task, first with true and then with the no-argument overload.
            mDownloadTask.remove(true);
            mDownloadTask.remove();
        }

    }

}
