/*
 * Collects a new user's profile (nickname, birthday, gender, optional avatar and invite code) and
 * submits it to the server. initView wires every control: the nickname is prefilled by a server
 * request, the birthday comes from a date-only picker, and choosing a gender opens a confirmation
 * dialog that can undo the choice. The avatar goes through a permission request, image picking, a
 * UCrop result and an upload whose URL lands in headUrl. Submission validates nickname, birthday
 * and gender, then sends them with headUrl if it is set. The title bar's back action offers logout
 * instead of plain leaving.
 */
package com.valnovo.live.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.CompleteInfoBean;
import com.valnovo.live.entity.response.RandomNameBean;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.push.umeng.UmengPushUtil;
import com.valnovo.live.txim.TXIMClientUtils;
import com.valnovo.live.ui.dynamic.activity.CreateCircleActivity;
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel;
import com.valnovo.live.utils.SelectImageManager;
import com.valnovo.live.utils.StringUtils;
import com.valnovo.live.utils.permisson.PermissionInterceptor;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.new_view.TitleBar;
import com.valnovo.live.view.new_view.TitleBarClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.star.baselibrary.entity.BaseResponse;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared state lives in sex and headUrl, which submission reads at the moment of the tap rather
 * than when the controls change.
 */
public class CompleteInfoActivity extends BaseActivity {//完善资料界面(新用户登录后进入)

    private TitleBar titleBar;
    private RoundedImageView ivHead;//头像按钮
    private EditText tvNickname;//昵称
    private TextView tvRefresh;//刷新昵称
    private LinearLayout llBirthday;
    private TextView tvBirthday;//生日
    private FrameLayout flMale;
    private TextView tvMale;//男
    private FrameLayout flFemale;
    private TextView tvFemale;//女
    private LinearLayout llInvite;//邀请码
    private TextView tvSubmit;//提交
    private EditText etInviteCode;//邀请码

    /**
     * Built by initDatePicker near the end of initView; the birthday click listener registered
     * earlier can only fire after initView returns, so it finds the picker already built.
     */
    private TimePickerView timePickerView;

    /**
     * Only ever set to true, on the first denial, so for the rest of this activity's life each tap
     * on the avatar shows a toast without asking for permissions again.
     */
    private boolean permissionDenied = false;
    /**
     * Remote avatar URL, filled asynchronously by the upload callback; it stays null until an
     * upload finishes, and submission leaves out the avatar key while it is empty.
     */
    private String headUrl;
    /**
     * 0 means no gender chosen, 1 male, 2 female; submit refuses 0 and the gender dialog's cancel
     * button resets it to 0.
     */
    private int sex;
    private QiNiuViewModel qiNiuViewModel;

    @Override
    protected void initView() {
        super.initView();
        titleBar = findViewById(R.id.titleBar);
        ivHead = findViewById(R.id.ivHead);
        tvNickname = findViewById(R.id.tvNickname);
        tvRefresh = findViewById(R.id.tvRefresh);
        llBirthday = findViewById(R.id.llBirthday);
        tvBirthday = findViewById(R.id.tvBirthday);
        flMale = findViewById(R.id.flMale);
        tvMale = findViewById(R.id.tvMale);
        flFemale = findViewById(R.id.flFemale);
        tvFemale = findViewById(R.id.tvFemale);
        llInvite = findViewById(R.id.llInvite);
        tvSubmit = findViewById(R.id.tvSubmit);
        etInviteCode = findViewById(R.id.et_invite_code);

        // The factory's create builds a new instance directly instead of going through a
        // ViewModelProvider, so it is not retained across activity recreation.
        qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication())
                .create(QiNiuViewModel.class);

        ivHead.setOnClickListener(new View.OnClickListener() {//上传头像
            @Override
            public void onClick(View v) {
                if (permissionDenied) {
                    ToastUtils.show("您已拒绝相关权限，头像上传功能不可用");
                    return;
                }
                XXPermissions.with(CompleteInfoActivity.this)
                        .permission(Permission.CAMERA)
                        .permission(Permission.READ_MEDIA_IMAGES)
                        .permission(Permission.READ_MEDIA_VIDEO)
                        .permission(Permission.READ_MEDIA_AUDIO)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                // A partial grant returns without opening the picker and without
                                // setting permissionDenied, so the next tap asks again.
                                if (!all) {
                                    return;
                                }
                                // The picked image comes back through onActivityResult.
                                SelectImageManager.Companion.getINSTANCE().getSelectImage().invoke(CompleteInfoActivity.this, 1);
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean never) {

                                permissionDenied = true;
                                ToastUtils.show("已拒绝权限，头像上传功能不可用");
                            }
                        });
            }
        });
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a fresh random nickname, which overwrites whatever the user typed.
                getNickname();
            }
        });
        tvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerView.show();
            }
        });
        tvMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame and its label both carry the selected state, and the other gender's
                // pair is cleared, so at most one pair is selected at a time.
                flMale.setSelected(true);
                tvMale.setSelected(true);
                flFemale.setSelected(false);
                tvFemale.setSelected(false);
                sex = 1;
                // sex is set before the dialog opens because the dialog reads it to pick its icon
                // and text.
                confirmGenderDialog();
            }
        });
        tvFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flMale.setSelected(false);
                tvMale.setSelected(false);
                flFemale.setSelected(true);
                tvFemale.setSelected(true);
                sex = 2;
                confirmGenderDialog();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and the first failure shows a toast and stops; avatar and
                // invite code are not checked.
                if (StringUtils.getInsatance().isEmpty(tvNickname.getText().toString())) {
                    ToastUtils.show("请输入姓名");
                    return;
                }
                // The label still showing the literal placeholder means no date was picked, since
                // onTimeSelect replaces it with a yyyy-MM-dd string.
                if (tvBirthday.getText().toString().equals("生日")) {
                    ToastUtils.show("请输入生日");
                    return;
                }
                if(sex == 0) {
                    ToastUtils.show("请选择性别");
                    return;
                }
                improveUserInfo();
            }
        });

        // The picker is built here; getNickname then starts the first nickname request.
        initDatePicker();
        getNickname();
        titleBar.setClickListener(new TitleBarClickListener() {
            @Override
            public boolean back() {
                // Back from the title bar opens the logout confirmation rather than simply closing
                // the screen.
                confirmDialog();
                return false;
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_complete_info;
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
        // Cancelled or failed results are ignored, so the avatar and headUrl stay unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 256:
                    // The picked image is handed to SelectImageManager's compress step; the branch
                    // below handles results whose data carries a UCrop output.
                    SelectImageManager.Companion.getINSTANCE().getGetCompressImage().invoke(this, 1.0f, 1.0f, data);
                    break;
                case 69:
                    // The cropped file is shown immediately as a local preview, while headUrl
                    // changes only when the upload callback runs, so the preview can appear before
                    // the URL is known.
                    Bitmap loacalBitmap = CreateCircleActivity.getLoacalBitmap(UCrop.getOutput(data).getPath()); //使用本地图片
                    ivHead.setImageBitmap(loacalBitmap);
                    uploadImageToQiNiu(UCrop.getOutput(data).getPath());
                    break;
            }
        }
    }

    /**
     * Configures the birthday picker once: range, initial date, a custom layout with its own
     * buttons, and date-only wheels.
     */
    private void initDatePicker() {
        //时间选择器
        //控制时间范围,自1949年1月1日起至18岁
        Calendar birthdayStartDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January; the time-of-day fields keep the current
        // time.
        birthdayStartDate.set(1949, 0, 1);
        Calendar birthdayEndDate = Calendar.getInstance();
        // The end is December 31 (month 11) of the year 18 years before the current one; if the
        // current year is Y, the last selectable date is Y-18-12-31, so every day of that year can
        // be picked.
        birthdayEndDate.set(birthdayEndDate.get(Calendar.YEAR) - 18, 11, 31);
        Calendar birthdaySelectDate = Calendar.getInstance();
        // Opens on day 1 of the current month in the end year; for example in June it opens on
        // June 1 of that year, which lies inside the range because the range ends on December 31.
        birthdaySelectDate.set(birthdayEndDate.get(Calendar.YEAR), birthdaySelectDate.get(Calendar.MONTH), 1);
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The formatted string becomes both the displayed value and the birthday parameter
                // sent on submit.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                tvBirthday.setText(sdf.format(date));
            }
        }).setDate(birthdaySelectDate)
                .setRangDate(birthdayStartDate, birthdayEndDate)
                .setLayoutRes(R.layout.layout_data_picker_dialog, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // These ids belong to the picker's own layout, not to the activity's
                        // tvSubmit.
                        final TextView tvSubmitPicker = v.findViewById(R.id.tvSubmit);
                        final TextView tvCancelPicker = v.findViewById(R.id.tvCancel);
                        TextView tvTitlePicker = v.findViewById(R.id.tvTitle);
                        tvTitlePicker.setText(getString(R.string.birthday));
                        tvTitlePicker.setTextSize(20);
                        tvTitlePicker.setTextColor(ContextCompat.getColor(CompleteInfoActivity.this, R.color.color_282828));
                        tvCancelPicker.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePickerView.dismiss();
                            }
                        });
                        tvSubmitPicker.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheel's current date to onTimeSelect, so
                                // it is called before the picker is dismissed.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(19)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(2.2f)
                .setTextColorCenter(ContextCompat.getColor(this, R.color.color_282828))
                .setTextColorOut(ContextCompat.getColor(this, R.color.color_8C8C8C))
                .isDialog(true)
                .setDividerColor(ContextCompat.getColor(this, R.color.color_EAEAEA))
                .build();
    }

    /**
     * Fetches a random nickname with an empty parameter map and writes it into the nickname field;
     * on error only the server message is shown.
     */
    private void getNickname(){
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().getNickname(map, new NetObserver<BaseResponse<RandomNameBean>>(this,true) {
            @Override
            public void disposable(Disposable d) {
                // Registers the subscription with the activity's composite disposable so it is
                // held with the screen's other requests.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<RandomNameBean> entity) {
                // Replaces any text already in the field, including user edits.
                tvNickname.setText(entity.getData().getNickname());
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context,msg);
            }
        });
    }
    /**
     * Sends the validated form; it is only reached from the submit button after nickname, birthday
     * and gender pass their checks.
     */
    private void improveUserInfo(){
        Map<String, Object> map = new HashMap<>();
        map.put("nickname",tvNickname.getText().toString());
        map.put("gender",sex);
        map.put("birthday",tvBirthday.getText().toString());
        // The avatar is included only once an upload has set headUrl; a submit made before the
        // upload callback goes out without it.
        if (!StringUtils.getInsatance().isEmpty(headUrl)){
            map.put("avatar", headUrl);
        }
        // The invite code is always sent, as an empty string when the field is blank.
        map.put("invite_code",etInviteCode.getText().toString());
        AppApiService.getInstance().improveUserInfo(map, new NetObserver<BaseResponse<CompleteInfoBean>>(this,true) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<CompleteInfoBean> entity) {
                // Stores the string "0" under is_new_user, then opens MainActivity and starts
                // InterestPointActivity after it.
                SPUtils.getInstance().put("is_new_user","0");
                gotoActivity(MainActivity.class,true);
                startActivity(InterestPointActivity.class);
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context,msg);
            }
        });
    }

    /**
     * Shows a gender confirmation built from a custom layout; confirm and close keep the current
     * sex, and only cancel clears it.
     */
    private void confirmGenderDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(CompleteInfoActivity.this,R.style.custom_dialog2);
        View contentView = LayoutInflater.from(CompleteInfoActivity.this).inflate(R.layout.dialog_confirm_gender, null);
        AlertDialog dialog = builder.create();
        TextView btnCancel = contentView.findViewById(R.id.btn_cancel);
        TextView btnConfirm = contentView.findViewById(R.id.btn_confirm);
        ImageView ivGenderIcon = contentView.findViewById(R.id.iv_gender_icon);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        TextView tvGender = contentView.findViewById(R.id.tv_gender);
        TextView tvTip = contentView.findViewById(R.id.tv_tip);
        // Closing with the icon only dismisses, so the chosen gender stays selected.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // sex is 1 or 2 here because both callers set it first; any value other than 1 takes the
        // female branch.
        if (sex == 1) {
            ivGenderIcon.setImageResource(R.drawable.avatar_default_all_nan);
            tvTip.setText("性别选择后无法选择，且只能匹配女性用户");
            tvGender.setText("男生");
        }else {
            ivGenderIcon.setImageResource(R.drawable.avatar_default_all_nv);
            tvTip.setText("性别选择后无法选择，且只能匹配男性用户");
            tvGender.setText("女生");
        }
        // Clears both gender pairs and resets sex to 0, so submit will ask for a gender again.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flMale.setSelected(false);
                tvMale.setSelected(false);
                flFemale.setSelected(false);
                tvFemale.setSelected(false);
                sex = 0;
                dialog.dismiss();
            }
        });
        // Confirm just closes the dialog; the selection made before opening it stands.
        btnConfirm.setOnClickListener(v -> dialog.dismiss());

        // The custom view is installed only after show(), once the AlertDialog has created its own
        // content, so that content is replaced instead of overwriting this view.
        dialog.show();
        Window window = dialog.getWindow();
        if (null != window) {
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            window.setContentView(contentView);
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The dialog takes 90% of the display width; on a 1080-pixel-wide display that is
            // (int) 972.0 = 972 pixels.
            layoutParams.width = (int) (defaultDisplay.getWidth() * 0.9f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // Removing the decor view's padding keeps the default window insets from shrinking the
            // content inside that width.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Asks whether to log out, using the general dialog layout sized and styled the same way as
     * the gender dialog.
     */
    private void confirmDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(CompleteInfoActivity.this,R.style.custom_dialog2);
        View contentView = LayoutInflater.from(CompleteInfoActivity.this).inflate(R.layout.dialog_general, null);
        AlertDialog dialog = builder.create();
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvTip = contentView.findViewById(R.id.tv_tip);
        // tv_tip holds the heading word and tv_title holds the question here.
        tvTip.setText("提示");
        tvTitle.setText("您是否确认退出登录");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes as soon as the request is issued. Errors are shown as a toast,
                // and the screen stays open unless logout succeeds.
                AppApiService.getInstance().logout(null, new NetObserver<BaseResponse>(mthis,false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse entity) {
                        // On success the IM session is closed, the push alias removed and the
                        // app's login state cleared before the logout event is broadcast and the
                        // screen closes.
                        TXIMClientUtils.logout();
                        UmengPushUtil.getInstance().deleteAlias();
                        MyApplication.getInstance().quitLogin();
                        MassageEvent massageEvent = new MassageEvent();
                        // The event carries the OUT_LOGIN message taken from the event object
                        // itself, so subscribers can tell it apart from other MassageEvent
                        // messages.
                        massageEvent.setMsg(massageEvent.getOUT_LOGIN());
                        EventBus.getDefault().post(massageEvent);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        MyToast.INSTANCE.show(context,msg);
                    }
                });
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            window.setContentView(contentView);
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (defaultDisplay.getWidth() * 0.9f);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }


    /**
     * Uploads the cropped avatar file and stores the URL the callback returns in headUrl; nothing
     * is uploaded if the view model is null.
     */
    private void uploadImageToQiNiu(String imgPath) {
        if (qiNiuViewModel != null) {
            qiNiuViewModel.uploadOneImage(imgPath, "avatar", this, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    // Runs whenever the view model calls back, so a second crop replaces the
                    // earlier URL.
                    headUrl = s;
                    return null;
                }
            });
        }
    }
}
