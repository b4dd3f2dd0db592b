/*
 * Shows the app's permission states in a scrolling text log and sends a tap on any of six
 * permission rows to the system app settings screen. initView scans the permission names returned
 * by PermissionUtil.getAppPermissionsList, records each granted flag in a map and writes the
 * results to the log. Returning from settings runs the same scan again. All log writes, clears and
 * toasts go through one Handler as numbered messages, so they are applied in posting order on the
 * thread that owns it. Six request methods each pair a distinct request code with its own
 * listener, which logs the outcome and can show a dialog whose button closes the activity.
 */
package com.valnovo.live.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class PolicyManagerActivity extends BaseActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Passed to startActivityForResult when opening the settings screen; onActivityResult does not
     * check it and rescans for any result.
     */
    private static final int REQUEST_PRE_SET = 0x104;

    private int privacyCameraStatus = 0;
    private int privacyAccessCoarseLocationStatus = 0;
    private int privacyRecordAudioStatus = 0;
    private int privacyProcessOutgoingCallsStatus = 0;
    private int privacyWriteExternalStorageStatus = 0;
    private int privacyWriteExternalOtherStatus = 0;

    /**
     * Filled by the generated binding class from these layout ids; a click on any of these rows
     * goes to onClick below.
     */
    @BindView(R.id.privacy_camera)
    TextView privacyCamera;
    @BindView(R.id.privacy_access_coarse_location)
    TextView privacyAccessCoarseLocation;
    @BindView(R.id.privacy_record_audio)
    TextView privacyRecordAudio;
    @BindView(R.id.privacy_process_outgoing_calls)
    TextView privacyProcessOutgoingCalls;
    @BindView(R.id.privacy_write_external_storage)
    TextView privacyWriteExternalStorage;
    @BindView(R.id.privacy_write_external_other)
    TextView privacyWriteExternalOther;

    /**
     * Starts at 1, is held at 0 while getPermissionsState is scanning, and is set back to 1 when
     * the scan finishes.
     */
    private int isSelect = 1;
    /**
     * Maps each permission name to its granted flag and is filled by getPermissionsState. A rescan
     * overwrites existing keys but never removes entries, so a name missing from a later list
     * keeps its last value.
     */
    HashMap<String, Boolean> hashMapPermission = new HashMap<String, Boolean>();

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_policy_manager;
    }

    /**
     * The log view is looked up in initView rather than bound. It must be set before the handler
     * processes any message, because the handler's log cases dereference it.
     */
    private TextView txtTip;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();

        txtTip = (TextView) findViewById(R.id.txtTip);
        // ScrollingMovementMethod lets the user drag the log; the handler also scrolls it after
        // each append.
        txtTip.setMovementMethod(ScrollingMovementMethod.getInstance());
        txtTip.setText("");

        // A long press empties the log. Returning false reports the event as not consumed, so the
        // view's own long-press handling can still run.
        txtTip.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                cleanTip();
                return false;
            }
        });

        // Runs after txtTip is assigned, because the scan posts its result to the handler, which
        // appends it to txtTip.
        getPermissionsState();
    }

    @Override
    protected void initListener() {
        super.initListener();

        // All six rows share this activity's onClick, which dispatches by view id.
        privacyCamera.setOnClickListener(this);
        privacyAccessCoarseLocation.setOnClickListener(this);
        privacyWriteExternalStorage.setOnClickListener(this);
        privacyRecordAudio.setOnClickListener(this);
        privacyProcessOutgoingCalls.setOnClickListener(this);
        privacyWriteExternalOther.setOnClickListener(this);
    }

    /**
     * Builds one log block: a header line, then one "name : true" or "name : false" line per
     * permission from checkPermission. The same flags are stored in hashMapPermission. When the
     * list is null, a single message saying so is logged and the map is left unchanged. The text
     * reaches the view only when the handler runs, after this method returns.
     */
    public void getPermissionsState() {
        String[] permissionsList = PermissionUtil.getAppPermissionsList(PolicyManagerActivity.this);

        isSelect = 0;
        if (permissionsList != null) {
            String strTip = StringUtils.getString(R.string.list_permissions_follows) + "：\n";

            for (int i = 0; i < permissionsList.length; i++) {
                boolean viewSelect = PermissionUtil.checkPermission(PolicyManagerActivity.this, permissionsList[i]);
                // For an empty array the loop adds nothing, so only the header is logged.
                strTip += permissionsList[i] + " : " + viewSelect + "\n";

                hashMapPermission.put(permissionsList[i], viewSelect);
            }
            // Sent as one message, so the whole list is appended as a single block.
            showTip(strTip);

        } else {
            String strTip = StringUtils.getString(R.string.application_permission_empty);
            showTip(strTip);
        }

        isSelect = 1;
    }

    /**
     * Posts message 0x01 carrying the text; the handler appends it plus one extra newline and then
     * scrolls to the end. It can be called from any thread, because the append happens on the
     * thread that owns mHandler.
     */
    private void showTip(String strTip) {
        Message message = Message.obtain();
        message.what = 0x01;
        message.obj = strTip;
        mHandler.sendMessage(message);
    }


    /**
     * Message 0x02 clears the log and resets its scroll position.
     */
    private void cleanTip() {
        mHandler.sendEmptyMessage(0x02);
    }

    @Override
    public void showToast(String strTip) {
        Message message = Message.obtain();
        message.what = 0x03;
        message.obj = strTip;
        mHandler.sendMessage(message);
    }

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the activity. Case labels 1, 2 and 3 match the codes 0x01, 0x02 and 0x03 posted
     * by showTip, cleanTip and showToast; any other code is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String strTip = msg.obj.toString();
                    txtTip.append(strTip + "\n");
                    // Estimates the content height as line count times line height. For example,
                    // 10 lines of 40 px give 400; in a 300 px tall view it scrolls to y = 100, so
                    // the last line sits at the bottom. Content that fits leaves the scroll
                    // position untouched.
                    int offset = txtTip.getLineCount() * txtTip.getLineHeight();
                    if (offset > txtTip.getHeight()) {
                        txtTip.scrollTo(0, offset - txtTip.getHeight());
                    }

                    break;
                case 2:
                    txtTip.setText("");
                    // Undoes any offset set by earlier appends, so the empty log starts from the
                    // top.
                    txtTip.scrollTo(0, 0);
                    break;
                case 3:
                    String msgStr = msg.obj.toString();
                    Toast.makeText(mthis, msgStr, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    // 从系统设置页返回至应用时做相应的权限判断返回。
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rescans after any started activity returns, whatever the request or result code, so the
        // log shows the states after the user leaves the settings screen. Each rescan appends a
        // new block below the old ones rather than replacing them.
        super.onActivityResult(requestCode, resultCode, data);
        getPermissionsState();
    }

    protected void openAppSetting() {
        // Opens the system app details screen for this package. Its result comes back through
        // onActivityResult under REQUEST_PRE_SET.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_PRE_SET);
    }

    /**
     * The camera request code. The six codes, 10001 to 10006, are distinct: one per request method
     * and listener.
     */
    private final int RequestCode1_2 = 10001;

    /**
     * Camera listener: success and already-held each log one line. The forbidden and denied cases
     * log the names passed in grantPermissions. The next four listeners have the same structure.
     */
    private PermissionUtil.OnPermissionsListener mListener1_2 = new PermissionUtil.OnPermissionsListener() {
        @Override
        public void onPermissionsSucceed() {
            showTip(StringUtils.getString(R.string.permission_application_successful));
        }

        @Override
        public void onPermissionsOwned() {
            showTip(StringUtils.getString(R.string.permission_already_possessed));
        }

        @Override
        public void onPermissionsForbidden(String[] permission, int[] grantResults, ArrayList<String> grantPermissions) {
            // The names are logged first, so they stay recorded even when no dialog follows.
            showTip(StringUtils.getString(R.string.permissions_are_prohibited) + grantPermissions.toString());
            // 去设置页弹出窗提醒用户打开禁用的权限
            Set<String> permissions = PermissionUtil.getPermissionsNameByChinese(grantPermissions.toArray(new String[0]));
            // The dialog appears only when the name lookup returns a set. Its single button calls
            // finish(), so confirming closes this screen rather than opening settings.
            if (permissions != null) {
                final AlertDialog mDialog = new AlertDialog.Builder(PolicyManagerActivity.this.mthis)
                        .setTitle(StringUtils.getString(R.string.warn))
                        .setMessage(StringUtils.getString(R.string.open_it_settings) + permissions.toString() + StringUtils.getString(R.string.otherwise_cannot_function_properly))
                        .setPositiveButton(StringUtils.getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create();

                // No setCancelable(false) is called, so a back press dismisses the dialog and
                // leaves the activity open.
                mDialog.show();
            }
        }

        @Override
        public void onPermissionsDenied(String[] permission, int[] grantResults, ArrayList<String> grantPermissions) {
            // The denied case only logs; no dialog is shown and the activity stays open.
            showTip(StringUtils.getString(R.string.have_denied_authorization) + grantPermissions.toString());
        }
    };

    // 申请定位权限
    private final int RequestCode1_3 = 10002;

    /**
     * Listener for the location request; it behaves the same as mListener1_2.
     */
    private final PermissionUtil.OnPermissionsListener mListener1_3 = new PermissionUtil.OnPermissionsListener() {
        @Override
        public void onPermissionsSucceed() {
            showTip(StringUtils.getString(R.string.permission_application_successful));
        }

        @Override
        public void onPermissionsOwned() {
            showTip(StringUtils.getString(R.string.permission_already_possessed));
        }

        @Override
        public void onPermissionsForbidden(String[] permission, int[] grantResults, ArrayList<String> grantPermissions) {
            showTip(StringUtils.getString(R.string.permissions_are_prohibited) + grantPermissions.toString());
            // 去设置页弹出窗提醒用户打开禁用的权限
            Set<String> permissions = PermissionUtil.getPermissionsNameByChinese(grantPermissions.toArray(new String[0]));
            if (permissions != null) {
                final AlertDialog mDialog = new AlertDialog.Builder(PolicyManagerActivity.this.mthis)
                        .setTitle(StringUtils.getString(R.string.warn))
                        .setMessage(StringUtils.getString(R.string.open_it_settings) + permissions.toString() + StringUtils.getString(R.string.otherwise_cannot_function_properly))
                        .setPositiveButton(StringUtils.getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create();

                mDialog.show();
            }
        }

        @Override
        public void onPermissionsDenied(String[] permission, int[] grantResults, ArrayList<String> grantPermissions) {
            showTip(StringUtils.getString(R.string.have_denied_authorization) + grantPermissions.toString());
        }
    };

    // 申请访问存储权限
    private final int RequestCode1_4 = 10003;

    /**
     * Listener for the storage request; it behaves the same as mListener1_2.
     */
    private final PermissionUtil.OnPermissionsListener mListener1_4 = new PermissionUtil.OnPermissionsListener() {
        @Override
        public void onPermissionsSucceed() {
            showTip(StringUtils.getString(R.string.permission_application_successful));
        }

        @Override
        public void onPermissionsOwned() {
            showTip(StringUtils.getString(R.string.permission_already_possessed));
        }

        @Override
        public void onPermissionsForbidden(String[] permission, int[] grantResults, ArrayList<String> grantPermissions) {
            showTip(StringUtils.getString(R.string.permissions_are_prohibited) + grantPermissions.toString());
            // 去设置页弹出窗提醒用户打开禁用的权限
            Set<String> permissions = PermissionUtil.getPermissionsNameByChinese(grantPermissions.toArray(new String[0]));
            if (permissions != null) {
                final AlertDialog mDialog = new AlertDialog.Builder(PolicyManagerActivity.this.mthis)
                        .setTitle(StringUtils.getString(R.string.warn))
                        .setMessage(StringUtils.getString(R.string.open_it_settings) + permissions.toString() + StringUtils.getString(R.string.otherwise_cannot_function_properly))
                        .setPositiveButton(StringUtils.getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create();

                mDialog.show();
            }
        }

        @Override
        public void onPermissionsDenied(String[] permission, int[] grantResults, ArrayList<String> grantPermissions) {
            showTip(StringUtils.getString(R.string.have_denied_authorization) + grantPermissions.toString());
        }
    };


    // 申请录音权限
    private final int RequestCode1_5 = 10004;

    /**
     * Listener for the microphone request; it behaves the same as mListener1_2.
     */
    private final PermissionUtil.OnPermissionsListener mListener1_5 = new PermissionUtil.OnPermissionsListener() {
        @Override
        public void onPermissionsSucceed() {
            showTip(StringUtils.getString(R.string.permission_application_successful));
        }

        @Override
        public void onPermissionsOwned() {
            showTip(StringUtils.getString(R.string.permission_already_possessed));
        }

        @Override
        public void onPermissionsForbidden(String[] permission, int[] grantResults, ArrayList<String> grantPermissions) {
            showTip(StringUtils.getString(R.string.permissions_are_prohibited) + grantPermissions.toString());
            // 去设置页弹出窗提醒用户打开禁用的权限
            Set<String> permissions = PermissionUtil.getPermissionsNameByChinese(grantPermissions.toArray(new String[0]));
            if (permissions != null) {
                final AlertDialog mDialog = new AlertDialog.Builder(PolicyManagerActivity.this.mthis)
                        .setTitle(StringUtils.getString(R.string.warn))
                        .setMessage(StringUtils.getString(R.string.open_it_settings) + permissions.toString() + StringUtils.getString(R.string.otherwise_cannot_function_properly))
                        .setPositiveButton(StringUtils.getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create();

                mDialog.show();
            }
        }

        @Override
        public void onPermissionsDenied(String[] permission, int[] grantResults, ArrayList<String> grantPermissions) {
            showTip(StringUtils.getString(R.string.have_denied_authorization) + grantPermissions.toString());
        }
    };

    /**
     * Request code and listener for the outgoing-calls request; the listener behaves the same as
     * mListener1_2.
     */
    private final int RequestCode1_6 = 10005;

    private final PermissionUtil.OnPermissionsListener mListener1_6 = new PermissionUtil.OnPermissionsListener() {
        @Override
        public void onPermissionsSucceed() {
            showTip(StringUtils.getString(R.string.permission_application_successful));
        }

        @Override
        public void onPermissionsOwned() {
            showTip(StringUtils.getString(R.string.permission_already_possessed));
        }

        @Override
        public void onPermissionsForbidden(String[] permission, int[] grantResults, ArrayList<String> grantPermissions) {
            showTip(StringUtils.getString(R.string.permissions_are_prohibited) + grantPermissions.toString());
            // 去设置页弹出窗提醒用户打开禁用的权限
            Set<String> permissions = PermissionUtil.getPermissionsNameByChinese(grantPermissions.toArray(new String[0]));
            if (permissions != null) {
                final AlertDialog mDialog = new AlertDialog.Builder(PolicyManagerActivity.this.mthis)
                        .setTitle(StringUtils.getString(R.string.warn))
                        .setMessage(StringUtils.getString(R.string.open_it_settings) + permissions.toString() + StringUtils.getString(R.string.otherwise_cannot_function_properly))
                        .setPositiveButton(StringUtils.getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create();

                mDialog.show();
            }
        }

        @Override
        public void onPermissionsDenied(String[] permission, int[] grantResults, ArrayList<String> grantPermissions) {
            showTip(StringUtils.getString(R.string.have_denied_authorization) + grantPermissions.toString());
        }
    };


    // 申请其他权限
    private final int RequestCode1_7 = 10006;

    /**
     * Differs from the other listeners only on success. It shows a toast directly instead of going
     * through mHandler, so the toast is made on whatever thread calls it.
     */
    private final PermissionUtil.OnPermissionsListener mListener1_7 = new PermissionUtil.OnPermissionsListener() {
        @Override
        public void onPermissionsSucceed() {
            Toast.makeText(PolicyManagerActivity.this.mthis, StringUtils.getString(R.string.permission_application_successful), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPermissionsOwned() {
            showTip(StringUtils.getString(R.string.permission_already_possessed));
        }

        @Override
        public void onPermissionsForbidden(String[] permission, int[] grantResults, ArrayList<String> grantPermissions) {
            showTip(StringUtils.getString(R.string.permissions_are_prohibited) + grantPermissions.toString());
            // 去设置页弹出窗提醒用户打开禁用的权限
            Set<String> permissions = PermissionUtil.getPermissionsNameByChinese(grantPermissions.toArray(new String[0]));
            if (permissions != null) {
                final AlertDialog mDialog = new AlertDialog.Builder(PolicyManagerActivity.this.mthis)
                        .setTitle(StringUtils.getString(R.string.warn))
                        .setMessage(StringUtils.getString(R.string.open_it_settings) + permissions.toString() + StringUtils.getString(R.string.otherwise_cannot_function_properly))
                        .setPositiveButton(StringUtils.getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create();

                mDialog.show();
            }
        }

        @Override
        public void onPermissionsDenied(String[] permission, int[] grantResults, ArrayList<String> grantPermissions) {
            showTip(StringUtils.getString(R.string.have_denied_authorization) + grantPermissions.toString());
        }
    };


    /**
     * Logs a line, then asks PermissionUtil to request CAMERA under code 10001; the outcome
     * arrives through mListener1_2.
     */
    public void requestPermission1_2() {
        showTip(StringUtils.getString(R.string.apply_for_camera) + "...");
        PermissionUtil.requestByPermissionName(this.mthis, "android.permission.CAMERA", RequestCode1_2, mListener1_2);
    }

    /**
     * Requests ACCESS_COARSE_LOCATION under code 10002, reporting through mListener1_3.
     */
    public void requestPermission1_3() {
        showTip(StringUtils.getString(R.string.apply_for_positioning) + "...");
        PermissionUtil.requestByPermissionName(this.mthis, "android.permission.ACCESS_COARSE_LOCATION", RequestCode1_3, mListener1_3);
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE under code 10003, reporting through mListener1_4.
     */
    public void requestPermission1_4() {
        showTip(StringUtils.getString(R.string.apply_for_storage) + "...");
        PermissionUtil.requestByPermissionName(this.mthis, "android.permission.WRITE_EXTERNAL_STORAGE", RequestCode1_4, mListener1_4);
    }

    /**
     * Requests RECORD_AUDIO under code 10004, reporting through mListener1_5.
     */
    public void requestPermission1_5() {
        showTip(StringUtils.getString(R.string.apply_for_microphone) + "...");
        PermissionUtil.requestByPermissionName(this.mthis, "android.permission.RECORD_AUDIO", RequestCode1_5, mListener1_5);
    }

    /**
     * Requests PROCESS_OUTGOING_CALLS under code 10005, reporting through mListener1_6.
     */
    public void requestPermission1_6() {
        showTip(StringUtils.getString(R.string.apply_for_telephone) + "...");
        PermissionUtil.requestByPermissionName(this.mthis, "android.permission.PROCESS_OUTGOING_CALLS", RequestCode1_6, mListener1_6);
    }

    /**
     * Requests RECORD_AUDIO under code 10006, reporting through mListener1_7.
     */
    public void requestPermission1_7() {
        showTip(StringUtils.getString(R.string.apply_for_other) + "...");
        PermissionUtil.requestByPermissionName(this.mthis, "android.permission.RECORD_AUDIO", RequestCode1_7, mListener1_7);
    }

    @Override
    public void onClick(View view) {
        // Every row id opens the same app settings screen, and none calls a requestPermission
        // method. Changes are made in system settings and picked up on return by onActivityResult.
        switch (view.getId()) {
            case R.id.privacy_camera:
                openAppSetting();
                break;
            case R.id.privacy_access_coarse_location:
                openAppSetting();
                break;
            case R.id.privacy_write_external_storage:
                openAppSetting();
                break;
            case R.id.privacy_record_audio:
                openAppSetting();
                break;
            case R.id.privacy_process_outgoing_calls:
                openAppSetting();
                break;
            case R.id.privacy_write_external_other:
                openAppSetting();
                break;
        }
    }
}
