/*
 * Observer for login requests. On success it looks for an access token in three places in order:
 * the User data, a field declared on the response class, then the Gson JSON of the response at
 * root and data level. It stores the first non-empty token in Constants.TOKEN and in AppConfig
 * under "access_token". For errors, only the dialog code gets a UI reaction; disposable and
 * onError are empty, so any other failure is only logged unless a subclass overrides onError. The
 * class is not abstract and can be used as it is.
 */
package com.valnovo.live.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.event.CloseDialogEvent;
import com.valnovo.live.view.CommonDialog;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.callback.BaseObserver;
import com.star.baselibrary.net.enumerate.AppStateCode;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.LogUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * RxJava2.0 被观察者订阅后的状态回调类
 *
 * @param <T> 泛型
 */
public class LoginNetObserver<T extends BaseResponse> extends BaseObserver<T> {
    protected CommonDialog commonDialog;

    /**
     * The response is stored as soon as onSuccess runs; callers that need further steps after
     * login must subclass and call super.onSuccess.
     */
    public LoginNetObserver(Context context, boolean isShowLoadingDialog) {
        super(context, isShowLoadingDialog);
    }

    /**
     * The subscription is not kept, so this observer cannot cancel its own request.
     */
    @Override
    public void disposable(Disposable d) {

    }

    @Override
    public void onError(int code, String msg) {

    }


    @Override
    protected void onLogicError(AppStateCode stateCode, final String msg) {
        LogUtils.wTag("onError", stateCode + "     " + stateCode.getCode());
        switch (stateCode) {
            case APP_DIALOG_ERROR_CODE:
                if (context instanceof Activity) {
                    showDialog(msg, v -> {
                        commonDialog.dismiss();
                        EventBus.getDefault().post(new CloseDialogEvent());
                    });
                }
                break;
            default:
                break;
        }
        onError(stateCode.getCode(), msg);
    }

    @Override
    public void onSuccess(T bean) {
        com.star.baselibrary.util.LogUtils.wTag("LoginNetObserver", "=== onSuccess 开始 ===");

        try {
            // A null response leaves any token that is already stored unchanged.
            if (bean == null) {
                com.star.baselibrary.util.LogUtils.wTag("LoginNetObserver", "⚠️ entity为null");
                com.star.baselibrary.util.LogUtils.wTag("LoginNetObserver", "=== onSuccess 结束 ===");
                return;
            }

            // 获取data对象
            Object data = bean.getData();
            com.star.baselibrary.util.LogUtils.wTag("LoginNetObserver", "data类型: " +
                    (data != null ? data.getClass().getName() : "null"));

            String token = null;

            // 方法1：如果data是User对象，直接获取token
            if (data instanceof User) {
                token = ((User) data).getAccess_token();
                com.star.baselibrary.util.LogUtils.wTag("LoginNetObserver", "从User对象获取: access_token=" +
                        (TextUtils.isEmpty(token) ? "空" : "有值"));
            }

            // 方法2：如果方法1失败，尝试通过反射获取BaseResponse的access_token字段
            if (TextUtils.isEmpty(token)) {
                try {
                    // getDeclaredField searches only the runtime class, not its superclasses. A
                    // missing field or a value that is not a String throws, is caught below, and
                    // moves on to the JSON attempt.
                    java.lang.reflect.Field field = bean.getClass().getDeclaredField("access_token");
                    field.setAccessible(true);
                    token = (String) field.get(bean);
                    com.star.baselibrary.util.LogUtils.wTag("LoginNetObserver", "从BaseResponse反射获取: access_token=" +
                            (TextUtils.isEmpty(token) ? "空" : "有值"));
                } catch (Exception e) {
                    com.star.baselibrary.util.LogUtils.wTag("LoginNetObserver", "反射获取失败: " + e.getMessage());
                }
            }

            // 方法3：如果还是没获取到，尝试解析JSON（通过Gson）
            if (TextUtils.isEmpty(token)) {
                try {
                    // 将bean转换为JSON
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // Gson leaves out null fields by default, so a token that is null on the
                    // object does not appear in the JSON either.
                    String json = gson.toJson(bean);

                    // 解析JSON
                    com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
                    com.google.gson.JsonObject jsonObject = parser.parse(json).getAsJsonObject();

                    // 直接获取access_token字段
                    if (jsonObject.has("access_token")) {
                        token = jsonObject.get("access_token").getAsString();
                        com.star.baselibrary.util.LogUtils.wTag("LoginNetObserver", "从JSON根级别获取: access_token=" +
                                (TextUtils.isEmpty(token) ? "空" : "有值"));
                    }

                    // 如果还是没有，尝试获取data字段
                    if (TextUtils.isEmpty(token) && jsonObject.has("data")) {
                        com.google.gson.JsonElement dataElement = jsonObject.get("data");
                        if (dataElement.isJsonObject()) {
                            com.google.gson.JsonObject dataObject = dataElement.getAsJsonObject();
                            if (dataObject.has("access_token")) {
                                token = dataObject.get("access_token").getAsString();
                                com.star.baselibrary.util.LogUtils.wTag("LoginNetObserver", "从JSON data级别获取: access_token=" +
                                        (TextUtils.isEmpty(token) ? "空" : "有值"));
                            }
                        }
                    }
                } catch (Exception e) {
                    com.star.baselibrary.util.LogUtils.wTag("LoginNetObserver", "JSON解析失败: " + e.getMessage());
                    e.printStackTrace();
                }
            }

            // 保存token
            if (!TextUtils.isEmpty(token)) {
                Constants.TOKEN = token;
                AppConfig.getAppConfig().set(context, "access_token", token);
                com.star.baselibrary.util.LogUtils.wTag("LoginNetObserver", "✅ 成功保存 token");
            } else {
                com.star.baselibrary.util.LogUtils.wTag("LoginNetObserver", "⚠️ 所有方法都无法获取到 access_token！");
            }

        } catch (Exception e) {
            com.star.baselibrary.util.LogUtils.wTag("LoginNetObserver", "保存token异常: " + e.getMessage());
            e.printStackTrace();
        }

        com.star.baselibrary.util.LogUtils.wTag("LoginNetObserver", "=== onSuccess 结束 ===");
    }

    /**
     * Same reuse rules as the other observers: one lazily created dialog, not cancelable, listener
     * replaced on each call, show skipped if it is already visible.
     */
    protected void showDialog(String message, View.OnClickListener listener) {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(context);
        }
        commonDialog.setPositiveButton(listener);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        if (!commonDialog.isShowing()) {
            commonDialog.show(true, StringUtils.getString(R.string.sure), message);
        }
    }
}
