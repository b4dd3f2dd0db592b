/*
 * Wraps the UMeng social SDK for sharing and third-party login. It keeps the caller's activity,
 * share key, channel, login flag and progress dialog in static fields that the shared listeners
 * read later. sharePlatform stores the share data and starts a ShareAction; the listener reports
 * success or failure to the server through shareCallBack, which posts the returned share count on
 * EventBus. loginPlatForm removes the stored authorization, then requests the platform profile;
 * the "auth" listener builds a request from it and either logs in or binds the account, depending
 * on the flag. Because this state is static, starting a second share or login before the first
 * finishes overwrites what the first one's callbacks use.
 */
package com.valnovo.live.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.LoginNetObserver;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.BindThirdResponse;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.entity.response.bean.NextRenickTimeBean;
import com.valnovo.live.event.UmengLoginEvent;
import com.valnovo.live.event.UpdateShareNumsEvent;
import com.valnovo.live.view.SweetAlertDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UMengUtil {
    private  int code=1;
    /**
     * Instance field, unlike the static state: created by the first addCompositeDisposable and set
     * back to null on cancel.
     */
    private  CompositeDisposable mDisposables;
    /**
     * "loginByThrid" sends the authorized profile to otherLogin; any other value, null included,
     * sends it to bindThird.
     */
    private static String mflag;
    /**
     * Together with mChannel, identifies the latest share when its result is reported in
     * shareCallBack.
     */
    private static String mShareKey;
    /**
     * The activity of the most recent share or login call. Toasts and network observers in every
     * callback use it, whatever call they belong to.
     */
    private static Activity activity;
    private static UMShareAPI umShareAPI;
    private static String mChannel;
    /**
     * Dismissed after the login or bind request answers, or when authorization fails or is
     * cancelled; each dismissal first checks that it is non-null and showing.
     */
    private static SweetAlertDialog mProgressDialog;

    /**
     * Stores the key and channel before sharing so that umShareListener can report this share's
     * outcome.
     */
    public static void sharePlatform(Activity mActivity, SHARE_MEDIA share_media, UMWeb umWeb,String shareKey,String channel) {
        activity = mActivity;
        mShareKey=shareKey;
        mChannel=channel;
        new ShareAction(mActivity).setPlatform(share_media).withMedia(umWeb)
                .setCallback(umShareListener).share();
    }

    /**
     * Same as the web variant, but shares an image.
     */
    public static void sharePlatform(Activity mActivity, SHARE_MEDIA share_media, UMImage umImage,String shareKey,String channel) {
        activity = mActivity;
        mShareKey=shareKey;
        mChannel=channel;
        new ShareAction(mActivity).setPlatform(share_media).withMedia(umImage)
                .setCallback(umShareListener).share();
    }

    /**
     * Only success and error report to the server, as status "1" and "2"; a cancel just shows a
     * toast.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.share_success));
            shareCallBack("1");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.share_fail) + throwable.toString());
            shareCallBack("2");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.cancel_share));
        }
    };

    /**
     * Sends the outcome with the key and channel of the latest share. A response with a non-empty
     * share_sum posts it in an UpdateShareNumsEvent; a null body, missing data or an error does
     * nothing.
     */
    private static void shareCallBack(String type){
        Map<String, Object> map = new HashMap<>();
        map.put("share_key", mShareKey);
        map.put("status", type);
        map.put("share_channel",mChannel);

        AppApiService.getInstance().shareResult(map, new NetObserver<BaseResponse<NextRenickTimeBean>>(activity, false) {
            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(BaseResponse<NextRenickTimeBean> entity) {

                if (entity == null || entity.getData() == null) {
                    return;
                }
                String num = entity.getData().getShare_sum();
                if (!TextUtils.isEmpty(num)) {
                    EventBus.getDefault().post(new UpdateShareNumsEvent(num));
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    /**
     * Stores the login state in static fields first, because both listeners created below read it.
     */
    public static void loginPlatForm(Activity mActivity, SHARE_MEDIA share_media, UMShareAPI umShareAPI, String flag, SweetAlertDialog progressDialog) {
        UMengUtil.activity = mActivity;
        UMengUtil.umShareAPI = umShareAPI;
        UMengUtil.mProgressDialog = progressDialog;
        UMengUtil.mflag = flag;
        // deleteOauth and authorization are started one after the other without waiting for each
        // other. Each call gets its own listener, tagged "delete" or "auth", and only the "auth"
        // listener acts on completion.
        deleteOauth(share_media);
        authorization(share_media);
    }

    private static void deleteOauth(SHARE_MEDIA share_media) {
        umShareAPI.deleteOauth(activity, share_media, new CustomeUMAuthListener("delete"));
    }


    //第三方授权
    private static void authorization(SHARE_MEDIA share_media) {
            umShareAPI.getPlatformInfo(activity, share_media, new CustomeUMAuthListener("auth"));

    }

    /**
     * Creates the container lazily on first use.
     */
    protected void addCompositeDisposable(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // A disposed CompositeDisposable also disposes anything added to it later, so the
            // field is set to null and the next add builds a new container.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    /**
     * The flag passed to the constructor decides what onComplete does: only "auth" turns the
     * profile into a login or bind request.
     */
    public static class CustomeUMAuthListener implements UMAuthListener {

        private String flag;

        public CustomeUMAuthListener(String flag) {
            this.flag = flag;
        }
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.d("zjp", "flag=" + flag + "map=" + map);
            if (TextUtils.equals(flag, "auth")) {
                // Only action code 2 leads to a request; any other code finishes without one and
                // without dismissing the dialog.
                if (i == 2) {//授权成功
                    Map<String, Object> statisticsMap = new HashMap<>();
                    // Turns the platform's gender text into "1" or "2" by matching the man and
                    // weman string resources; any other text is sent unchanged, and a missing
                    // entry as null.
                    String gender = map.get("gender");
                    if (StringUtils.getString(R.string.man).equals(gender)) {
                        gender = "1";
                    }else if(StringUtils.getString(R.string.weman).equals(gender)){
                        gender = "2";
                    }
                    // Only WEIXIN and QQ set a type; other platforms send the map without one.
                    switch (share_media) {
                        case WEIXIN:
                            statisticsMap.put("type", "weixin");
                            break;
                        case QQ:
                            statisticsMap.put("type", "qq");
                            break;
                    }
                    statisticsMap.put("openid", map.get("openid"));
                    statisticsMap.put("nickname", map.get("screen_name"));
                    statisticsMap.put("avatar", map.get("iconurl"));
                    statisticsMap.put("gender", gender);
                    // Prefers unionid and falls back to openid when unionid is null or empty, e.g.
                    // openid "a" with unionid "" gives uuid "a".
                    statisticsMap.put("uuid", TextUtils.isEmpty(map.get("unionid")) ? map.get("openid") : map.get("unionid"));


                    if(TextUtils.equals(mflag,"loginByThrid")){
                        AppApiService.getInstance().otherLogin(statisticsMap, new LoginNetObserver<BaseResponse<User>>(activity, false) {
                            @Override
                            public void disposable(Disposable disposable) {

                            }

                            @Override
                            public void onSuccess(BaseResponse<User> entity) {

                                // The dialog closes before the data is checked; a response without
                                // a user posts no event.
                                if (mProgressDialog != null && mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                                User user = entity.getData();
                                if (user != null) {
                                    EventBus.getDefault().post(new UmengLoginEvent(user));
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                if (mProgressDialog != null && mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                                MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.login_failed));
                            }
                        });
                    } else {
                        AppApiService.getInstance().bindThird(statisticsMap, new NetObserver<BaseResponse<BindThirdResponse>>(activity, false) {

                            @Override
                            public void disposable(Disposable disposable) {

                            }

                            @Override
                            public void onSuccess(BaseResponse<BindThirdResponse> entity) {
                                BindThirdResponse bindThirdResponse = entity.getData();
                                if (mProgressDialog != null && mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                                // Only non-empty bind values are saved as application properties.
                                // The event carries null, unlike the login path, which carries the
                                // User.
                                if (bindThirdResponse != null) {
                                    if (!TextUtils.isEmpty(bindThirdResponse.getBind_qq())) {
                                        MyApplication.getInstance().setProperty("bind_qq", bindThirdResponse.getBind_qq());
                                    }
                                    if (!TextUtils.isEmpty(bindThirdResponse.getBind_weixin())) {
                                        MyApplication.getInstance().setProperty("bind_weixin", bindThirdResponse.getBind_weixin());
                                    }
                                    MyToast.INSTANCE.show(activity, entity.getMsg());
                                    EventBus.getDefault().post(new UmengLoginEvent(null));
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                if (mProgressDialog != null && mProgressDialog.isShowing())
                                    mProgressDialog.dismiss();
                                MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.binding_failed));

                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // The dialog closes on authorization errors for both the "delete" and the "auth"
            // listener.
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            Log.d("zjp", "share_media=" + share_media + "throwable=" + throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if (mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            // Only QQ and WEIXIN get a cancel message; other platforms just close the dialog.
            switch (share_media) {
                case QQ:
                    MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.you_canceled) + "QQ" + StringUtils.getString(R.string.login));
                    break;
                case WEIXIN:
                    MyToast.INSTANCE.show(activity, StringUtils.getString(R.string.you_canceled) + "微信" + StringUtils.getString(R.string.login));
                    break;
            }
        }
    }
}
