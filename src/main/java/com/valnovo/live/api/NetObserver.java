/*
 * Maps AppStateCode logic errors to UI reactions after the base class has handled them first.
 * Toasts can be turned off per observer. Offline and login-required redirects are skipped when
 * LoginManager.isAutomaticJoinApp() equals waySplash. The bind-phone, wallet and real-name codes
 * open their screens. onError then always runs, with the message blanked when it is empty or
 * contains the please-login text. The confirm dialog is created once and reused.
 */
package com.valnovo.live.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.event.CloseDialogEvent;
import com.valnovo.live.event.SkipRecommendFragment;
import com.valnovo.live.ui.activity.BindPhoneActivity;
import com.valnovo.live.ui.activity.MyNewWalletActivity;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.utils.LoginManager;
import com.valnovo.live.utils.Router;
import com.valnovo.live.view.CommonDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.callback.BaseObserver;
import com.star.baselibrary.net.enumerate.AppStateCode;

import org.greenrobot.eventbus.EventBus;

/**
 * RxJava2.0 被观察者订阅后的状态回调类
 * @param <T> 泛型
 */
public abstract class NetObserver<T extends BaseResponse> extends BaseObserver<T> {
    protected CommonDialog commonDialog ;
    /**
     * Only the three-argument constructor changes this flag, and it also passes the flag to the
     * base class. The two-argument form keeps toasts on.
     */
    protected boolean isShowToast=true;
    public NetObserver(Context context, boolean isShowLoadingDialog) {
        super(context, isShowLoadingDialog);
    }
    public NetObserver(Context context, boolean showDialog, boolean isShowToast) {
        super(context, showDialog,isShowToast);
        this.isShowToast = isShowToast;
    }

    @Override
    protected void onLogicError(AppStateCode stateCode, final String msg) {
        // The base handling runs before the reactions below, so both take place for the same
        // error.
        super.onLogicError(stateCode,msg);
        switch (stateCode){
            case APP_NORMAL_ERROR_CODE:
            case APP_USER_MESSAGE_LIMIT_CODE:
            case APP_USER_FEE_DEDUCTION_ERROR_CODE:
                if (isShowToast) {
                    MyToast.INSTANCE.show(context, msg);
                }
                break;
            case APP_DIALOG_ERROR_CODE:
                if(context instanceof Activity){
                    showDialog(msg, v -> {
                        commonDialog.dismiss();
                        EventBus.getDefault().post(new CloseDialogEvent());
                    });
                }
                break;
            case APP_USER_OFF_LINE_CODE:
                // 当开启免登陆后，自动登录要屏蔽重复登录
                if(!LoginManager.waySplash.equals(LoginManager.isAutomaticJoinApp()) && context instanceof Activity ) {
                    showDialog(msg, v -> {
                        MyApplication.getInstance().quitLogin();
                        EventBus.getDefault().post(new SkipRecommendFragment());
                        Intent intent2 = new Intent(context, LoginActivity.class);//这里换成登录界面
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getInstance().startActivity(intent2);
                        MyApplication.getInstance().setProperty("logincode", "1002");
                        commonDialog.dismiss();
                    });
                }
               break;
            case APP_USER_NEED_LOGIN_CODE:
                // 当开启免登陆后，自动登录要屏蔽需要登录
                if(!LoginManager.waySplash.equals(LoginManager.isAutomaticJoinApp())) {
                    MyApplication.getInstance().quitLogin();
                    Intent intent = new Intent(context, LoginActivity.class);//这里换成登录界面
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getInstance().setProperty("logincode", "1003");
                    MyApplication.getInstance().startActivity(intent);
                }
               break;
                case APP_USER_NEED_BIND_PHONE_CODE:
                // 提示用户绑定手机号
                Bundle bundle = new Bundle();
                bundle.putString("type", "bindphone");
                Intent intentbind = new Intent(context, BindPhoneActivity.class);
                intentbind.putExtras(bundle);
                // NEW_TASK is added only for a context that is not an Activity.
                if (!(context instanceof Activity)) {
                    intentbind.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intentbind);
                break;
                case APP_USER_NOT_MONEY_CODE:
                Intent intentMoney = new Intent(context, MyNewWalletActivity.class);
                intentMoney.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentMoney);
                break;
                case APP_USER_NEED_REAL_NAME_AUTH_CODE:
                Router.toAuthActivity(context, Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            default:
                break;
        }
        // A message containing the please-login text reaches onError as "", so a caller that shows
        // msg shows nothing. A null message also becomes "".
        String message = msg;
        if(TextUtils.isEmpty(message) || message.contains(StringUtils.getString(R.string.please_login_first))) {
            message = "";
        }
        onError(stateCode.getCode(), message);
    }
    /**
     * The button text here is R.string.determine. Otherwise the rules match the other observers:
     * the dialog is reused and cannot be cancelled, and the listener is replaced even when it is
     * already showing.
     */
    protected void showDialog(String message, View.OnClickListener listener) {
        if(commonDialog == null){
            commonDialog = new CommonDialog(context);
        }
        commonDialog.setPositiveButton(listener);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        if(!commonDialog.isShowing()) {
            commonDialog.show(true, StringUtils.getString(R.string.determine), message);
        }
    }
}
