/*
 * Shows a user's invite QR code and lets it be shared or saved, in one of two modes picked by
 * whether the launch bundle carries a non-empty "qrcode" string. With no qrcode (invite mode), the
 * screen asks inviteGenerate for an anchor's QR image and invite stats, fetches share parameters,
 * turns on the share buttons and the toolbar link to the invite list, and lets a long press on the
 * image enter another anchor. With a qrcode (my-code mode), it hides the bottom bar and asks
 * generate for the current user's code instead. Both paths set anchor from the response and pass
 * the image URL to saveQrImg, which sets up the save button.
 */
package com.valnovo.live.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.InviteFriendResponse;
import com.valnovo.live.entity.response.MyCodeResponse;
import com.valnovo.live.entity.response.ShareResponse;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.FileUtils;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.UMengUtil;
import com.valnovo.live.utils.Util;
import com.valnovo.live.view.InviteFriendDialog;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Network callbacks fill the fields on the main thread, and click handlers read them later; anchor
 * is both sent in requests and overwritten by every successful response.
 */
public class InviteFriendActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_txt)
    TextView mTitleTv;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_bar_right)
    TextView tv_bar_right;

    @BindView(R.id.ll_bottom)
    View ll_bottom;


    @BindView(R.id.tv_bugu_num)
    TextView mTvBuguNum;
    @BindView(R.id.squareImageView)
    ImageView mSquareIv;
    @BindView(R.id.tv_wx)
    TextView mTvWx;
    @BindView(R.id.tv_circle)
    TextView mTvCircle;
    @BindView(R.id.tv_qq)
    TextView mTvQq;
    @BindView(R.id.tv_qq_zone)
    TextView mTvQqZone;
    /**
     * Created only in invite mode, so it stays null in my-code mode.
     */
    private UMShareAPI umShareAPI;
    /**
     * invitePeopleNum, reward_millet and inviteAppplyUrl come from the latest inviteGenerate
     * response and are forwarded to InviteFriendListActivity; they hold 0 and null until that
     * response arrives.
     */
    private int invitePeopleNum;
    private int reward_millet;
    private String inviteAppplyUrl;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    /**
     * Current anchor id. It starts empty, so the first inviteGenerate and share-params requests
     * send an empty anchor; each response's user_id and the dialog input replace it.
     */
    private String anchor = "";
    /**
     * Side length in pixels of the square QR view, set in initView from the screen width.
     */
    private int image_width = 0;
    /**
     * Read in parseInt; empty or null selects invite mode, and any other value selects my-code
     * mode.
     */
    private String qrcode;
    private int width;
    @BindView(R.id.tv_nick_name)
    TextView mNickName;
    /**
     * Share payload fields from getShareParams; they stay null until it succeeds, and onClick
     * leaves out the empty thumb, title or description.
     */
    private String thumb;
    private String url;
    private String title;
    private String descr;
    private String shareKey;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so the share API can finish flows that sharePlatform started.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color._121A1E)
                .statusBarDarkFont(false).navigationBarColor(R.color.white).init();
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        qrcode = bundle.getString("qrcode");
    }

    @Override
    protected void initView() {
        super.initView();
        if (TextUtils.isEmpty(qrcode)) {
            setUpBackToolbar(getString(R.string.invite_friend));
            tv_bar_right.setTextColor(getResources().getColor(R.color._A8AFAF));
            tv_bar_right.setVisibility(View.VISIBLE);
            tv_bar_right.setText(StringUtils.getString(R.string.mine_invite));
            umShareAPI = UMShareAPI.get(this);
        } else {
            // The title is the med string, the app prefix name and the code string joined with no
            // separators.
            setUpBackToolbar(StringUtils.getString(R.string.med)+AppInitDataUtil.Companion.getInstant().getAppPrefixName()+StringUtils.getString(R.string.code));

            // INVISIBLE hides the bottom bar but keeps its space in the layout.
            ll_bottom.setVisibility(View.INVISIBLE);
        }

        mToolbar.setBackgroundColor(getResources().getColor(R.color._121A1E));
        mTitleTv.setTextColor(getResources().getColor(R.color.white));

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        // Square side is the screen width minus 160 dp; e.g. a 1080 px wide screen where 160 dp is
        // 480 px gives a 600 × 600 px image.
        image_width = width - DimensUtil.dp2px(this, 160);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(image_width, image_width);
        mSquareIv.setLayoutParams(linearParams);
    }

    @Override
    protected void initData() {
        super.initData();
        if (TextUtils.isEmpty(qrcode)) {

            // getData is asynchronous, so the share-params map below still holds the initial empty
            // anchor, not the one the response sets.
            getData(anchor);
            Map<String, Object> map = new HashMap<>();
            map.put("type", "invite");
            map.put("anchor", anchor);
            AppApiService.getInstance().getShareParams(map, new NetObserver<BaseResponse<ShareResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<ShareResponse> baseResponseBaseResponse) {
                    ShareResponse response = baseResponseBaseResponse.getData();
                    title = response.getTitle();
                    descr = response.getDescr();
                    url = response.getUrl();
                    thumb = response.getThumb();
                    shareKey = response.getShare_key();
                }

                // Failures are ignored, and the share fields then stay null.
                @Override
                public void onError(int code, String msg) {

                }
            });
        } else {

            // My-code mode passes null parameters; the response sets anchor the same way getData
            // does but carries no invite stats, so invitePeopleNum and the others keep their
            // defaults.
            AppApiService.getInstance().generate(null, new NetObserver<BaseResponse<MyCodeResponse>>(
                    mthis, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<MyCodeResponse> baseResponseBaseResponse) {
                    MyCodeResponse response = baseResponseBaseResponse.getData();
                    mNickName.setText(response.getNickname());
                    anchor = response.getUser_id();
                    mTvBuguNum.setText(AppInitDataUtil.Companion.getInstant().getAppPrefixName()+ "ID：" + anchor);

                    GlideUtil.getInstance().loadSquareCustomCorner(mthis, response.getImg_url(),
                            mSquareIv, 1);

                    // The save button is set up only when a URL is present; otherwise it keeps
                    // whatever listener it had, or none.
                    if (!TextUtils.isEmpty(response.getImg_url())) {
                        saveQrImg(response.getImg_url());
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }
            });

        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvWx.setOnClickListener(this);
        mTvCircle.setOnClickListener(this);
        mTvQq.setOnClickListener(this);
        mTvQqZone.setOnClickListener(this);
        tv_bar_right.setOnClickListener(this);

        // Changing the anchor by long press is offered only in invite mode.
        if(TextUtils.isEmpty(qrcode)){
            mSquareIv.setOnLongClickListener(v-> {
                InviteFriendDialog dialog = new InviteFriendDialog(mthis);
                dialog.setPositiveButton(v1 -> {
                    // The assignment runs before the emptiness test, so an empty entry still sets
                    // anchor to an empty string and shows a toast while the dialog stays open. A
                    // non-empty entry starts a new inviteGenerate whose response replaces anchor
                    // again.
                    if(!TextUtils.isEmpty(anchor = dialog.mTxtEdit.getText().toString())){
                        getData(anchor);
                        dialog.dismiss();
                    }else{
                        MyToast.INSTANCE.show(mthis,getString(R.string.not_fill_in));
                    }
                }).setNegativeButton(v2 -> dialog.dismiss());
                dialog.show();
                return true;
            });
        }
    }

    /**
     * Requests the invite QR for anchorNum. On success it refreshes the name, id line and image,
     * stores the invite stats for the list screen and sets up the save button again. On failure it
     * only logs, and the previous data stays on screen.
     */
    private void getData(String anchorNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("anchor", anchorNum);
        AppApiService.getInstance().inviteGenerate(map, new NetObserver<BaseResponse<InviteFriendResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<InviteFriendResponse> o) {
                InviteFriendResponse inviteFriendResponse = o.getData();
                mNickName.setText(inviteFriendResponse.getNickname());
                anchor = inviteFriendResponse.getUser_id();
                mTvBuguNum.setText(AppInitDataUtil.Companion.getInstant().getAppPrefixName() + "ID：" + anchor);
                GlideUtil.getInstance().loadSquareCustomCorner(mthis, inviteFriendResponse.getImg_url(),
                        mSquareIv, 1);
                invitePeopleNum = inviteFriendResponse.getInvite_people_num();
                reward_millet = inviteFriendResponse.getReward_millet();
                inviteAppplyUrl = inviteFriendResponse.getInvite_apply_url();
                if (!TextUtils.isEmpty(inviteFriendResponse.getImg_url())) {
                    saveQrImg(inviteFriendResponse.getImg_url());
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.d("InviteFriend", "邀请好友失败" + msg);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The share link is built on every click, even for the toolbar entry that does not use it:
        // the server url with "&anchor=" and the current anchor appended, e.g. anchor 123 gives
        // url + "&anchor=123".
        UMWeb web = new UMWeb(url + "&anchor=" + anchor);
        web.setThumb(!TextUtils.isEmpty(thumb) ? (new UMImage(mthis, thumb)) : null);
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);
        }
        if (!TextUtils.isEmpty(descr)) {
            web.setDescription(descr);
        }
        switch (view.getId()) {
            case R.id.tv_bar_right:
                Bundle bundle = new Bundle();
                bundle.putInt("invite_people_num", invitePeopleNum);
                bundle.putInt("reward_millet", reward_millet);
                bundle.putString("invite_apply_url", inviteAppplyUrl);
                gotoActivity(InviteFriendListActivity.class, false, bundle);
                break;
            case R.id.tv_wx:
                // Only this target is checked with Util.isWeixinAvilible; the other three call
                // sharePlatform directly.
                if (Util.isWeixinAvilible()) {
                    MyToast.INSTANCE.show(mthis, "正在打开微信请稍后");
                    UMengUtil.sharePlatform(mthis, SHARE_MEDIA.WEIXIN, web, shareKey, "wx");
                } else {
                    MyToast.INSTANCE.show(mthis, "你没有安装微信");
                }

                break;
            case R.id.tv_circle:
                UMengUtil.sharePlatform(mthis, SHARE_MEDIA.WEIXIN_CIRCLE, web, shareKey, "friends");
                break;
            case R.id.tv_qq:
                UMengUtil.sharePlatform(mthis, SHARE_MEDIA.QQ, web, shareKey, "qq");
                break;
            case R.id.tv_qq_zone:
                UMengUtil.sharePlatform(mthis, SHARE_MEDIA.QZONE, web, shareKey, "qzone");
                break;
            default:

                break;
        }
    }

    /**
     * Replaces the save button's click listener, so it always saves the most recent url. Each
     * click downloads the image through Glide on the io scheduler, because FutureTarget.get
     * blocks. The copy then runs on a new thread into a Camera folder under the app's external
     * DCIM files directory, the file is added to MediaStore and a toast shows the outcome. A
     * download error, a failed copy or any exception during the copy all show save_failed.
     */
    private void saveQrImg(final String url) {

        mTvSave.setOnClickListener(v -> Flowable.create(new FlowableOnSubscribe<File>() {
            @Override
            public void subscribe(FlowableEmitter<File> e) throws Exception {
                // SIZE_ORIGINAL fetches the image at full size rather than scaled to a view.
                e.onNext(Glide.with(mthis).asFile()
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .load(url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get());
                e.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File sourceFile) {
                        // Runs on a worker thread, so the toasts are shown on the main thread
                        try {
                            File cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM) + File.separator + "Camera" + File.separator);
                            // mkdirs also creates any missing parent folders.
                            if (!cameraFile.exists()) {
                                cameraFile.mkdirs();
                            }
                            // A timestamp name gives each save its own file instead of overwriting
                            // an earlier one.
                            String qrCodeName = System.currentTimeMillis() + ".jpg";
                            File qrCodeFile = new File(cameraFile, qrCodeName);
                            boolean copySuccess = FileUtils.copyFile(sourceFile, qrCodeFile);
                            if (copySuccess) {
                                // 添加到媒体库即相册
                                ContentValues values = new ContentValues(2);
                                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                // DATA holds the absolute path so the media store entry points at
                                // the copied file.
                                values.put(MediaStore.Images.Media.DATA, qrCodeFile.getAbsolutePath());
                                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                runOnUiThread(() -> MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.save_success)));
                            } else {
                                runOnUiThread(() -> MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.save_failed)));
                            }
                        } catch (Exception e) {
                            runOnUiThread(() -> MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.save_failed)));
                        }

                    }
                }, throwable -> runOnUiThread(() -> MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.save_failed)))));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null in my-code mode, where initView never gets the share API.
        if (umShareAPI != null) {
            umShareAPI.release();
        }
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_invitefriend;
    }
}
