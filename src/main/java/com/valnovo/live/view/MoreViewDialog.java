/*
 * Shows a bottom pop-up menu for either a video or a user profile, with share targets and actions
 * such as like, favorite, follow, download, report, dislike, delete and blacklist. A constructor
 * stores the video, upload or author data. setView then inflates the layout, picks which buttons
 * are visible from the opening screen code and the data present, and starts a request for share
 * parameters. Those parameters arrive asynchronously into fields that onClick later reads to build
 * the shared web page. Each action click updates the shared VideoInfo or AuthorInfo in place,
 * calls the server, posts EventBus events so other screens can redraw, and dismisses the pop-up;
 * the follow and favorite requests undo the local change in their error callbacks.
 */
package com.valnovo.live.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.AuthorInfo;
import com.valnovo.live.entity.response.ChangeState;
import com.valnovo.live.entity.response.GoodLikeResponse;
import com.valnovo.live.entity.response.MasterClickItemResponse;
import com.valnovo.live.entity.response.ShareResponse;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.event.AuthorChangeUIEvent;
import com.valnovo.live.event.PopReportViewEvent;
import com.valnovo.live.event.RefreshVideoDetailEvent;
import com.valnovo.live.event.UpdateFollowHeaderEvent;
import com.valnovo.live.event.UploadVideoEvent;
import com.valnovo.live.event.UserAttentionAction;
import com.valnovo.live.event.VideoInfoChange;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.DownLoadVideoUtil;
import com.valnovo.live.utils.UMengUtil;
import com.valnovo.live.utils.Util;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.videoupload.uploadmodule.HttpUploadManager;
import com.valnovo.videoupload.uploadmodule.VideoUpload;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * The Context given to any constructor is cast to Activity throughout (window dimming, network
 * observers, sharing) and to BaseActivity for downloads, so it must be an activity of that kind.
 */
public class MoreViewDialog extends PopupWindow implements View.OnClickListener {

    /**
     * Screen codes passed in as from_way. setView gives AUTHORINFO, MY_WAITING_AUDIT and
     * MY_UPLOADVIDEO their own button layouts and treats every other value with its default
     * layout; setShare and onClick branch only on AUTHORINFO.
     */
    public static final int MY_UPLOADVIDEO = 1;//我的视频
    public static final int VIDEODETAIL = 2;//视频详情
    public static final int HOMEPAGELIST = 3;//首页列表
    public static final int RESEARCH = 5;//搜素结果列表
    public static final int COLLECT = 6;//收藏列表
    public static final int HISTORYLIST = 7;//历史列表
    public static final int ATTENTION = 9;//关注列表
    public static final int VIDEOLIST = 10;//视频列表
    public static final int MAINMINE = 11;//个人主页
    public static final int AUTHORINFO = 12;//个人主页
    public static final int MY_WAITING_AUDIT = 13;//我的视频 我的待审核
    /**
     * The shown code never compares from_way with this value; shop mode is chosen by the
     * isShopPlantGrass flag instead.
     */
    public static final int SHOP_PLANT_GRASS = 66;//商城种草

    private View view;
    private UMShareAPI umShareAPI;
    /**
     * Share-target and action buttons. All of them use this object as their click listener, and
     * onClick tells them apart by view id.
     */
    private TextView ibtn_wxfriend, ibtn_circle, ibtn_qq, ibtn_qqspace, ibtn_collect, ibtn_download, ibtn_commend,
            ibtn_keepon, ibtn_report, ibtn_dislike, ibtn_delete,ibtn_blackList;
    private ImageView iv_close;
    private HorizontalScrollView hsv_share, more_actions;
    private View rl_dialog_other_function;
    /**
     * The video constructors set videoInfo and videoUpload, while the author constructor sets only
     * authorInfo, so code reachable in author mode must not dereference videoInfo.
     */
    private VideoInfo videoInfo;
    private AuthorInfo authorInfo;
    private VideoUpload videoUpload;
    private Context mContext;
    /**
     * Reset to an empty string every time the pop-up is dismissed.
     */
    private String flag;
    private int from_way;
    private int width;
    /**
     * List position of the item, sent back in VideoInfoChange, PopReportViewEvent and
     * UploadVideoEvent so the listener can find the row. It stays -1 when the author constructor
     * is used.
     */
    private int position = -1;
    /**
     * Share page fields filled by setShare's success callback. They stay null until the response
     * arrives or if it fails, and onClick reads whatever they hold at click time.
     */
    private String url;
    private String title;
    private String descr;
    private String thumb;
    private String shareKey;
    /**
     * Only the exact string "0" makes the add-to-blacklist button appear in author mode.
     */
    private String isBlack;
    /**
     * Shop mode changes the share type, hides favorite and dislike, routes delete to an event and
     * routes likes to plantGrassLikeVideo. Only the third constructor sets it, and it does so
     * before setView because setView reads it.
     */
    private boolean isShopPlantGrass = false;

    /**
     * The host activity must forward its own onActivityResult here so that the UMShareAPI instance
     * obtained in setView receives the results of the platform screens it opened for sharing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Video constructor without shop mode: isShopPlantGrass keeps its false default while setView
     * runs.
     */
    public MoreViewDialog(final Context mContext, int from_way, VideoUpload videoUpload, VideoInfo videoInfo, int position) {
        this.mContext = mContext;
        this.from_way = from_way;
        this.videoInfo = videoInfo;
        this.videoUpload = videoUpload;
        this.position = position;
        // setView assigns the button fields, so it must run before the label code below.
        setView();
        // With a null videoUpload, videoInfo must be non-null here. Labels and icons mirror its
        // like, favorite and follow flags, where 1 means set; for example zan_sum "12" with is_zan
        // 1 gives the like text followed by 12 and the filled like icon.
        if (videoUpload == null) {
            ibtn_commend.setText(StringUtils.getString(R.string.like) + videoInfo.getZan_sum());
            if (videoInfo.getIs_zan() == 1) {
                ibtn_commend.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.iconcommend), null, null);

            } else {
                ibtn_commend.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.video_pop_up_icon_zan_default), null, null);
            }
            ibtn_collect.setText(StringUtils.getString(R.string.favorite));
            if (videoInfo.getIs_collect() == 1) {
                ibtn_collect.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.iconcollect), null, null);
            } else {
                ibtn_collect.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.video_pop_up_icon_shoucang_default), null, null);

            }
            if (videoInfo.getIs_follow() == 1) {
                ibtn_keepon.setText(StringUtils.getString(R.string.alreadyfollow));
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.video_pop_up_icon_guanzhu_selected), null, null);
            } else {
                ibtn_keepon.setText(StringUtils.getString(R.string.follow));
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.iconkeepon), null, null);
            }
        }
    }

    /**
     * Author-profile constructor. With no videoInfo, setView shows no delete button, and for
     * from_way AUTHORINFO it requests share data for the user instead of a video.
     */
    public MoreViewDialog(final Context mContext, int from_way, AuthorInfo authorInfo,String isBlack) {
        this.mContext = mContext;
        this.from_way = from_way;
        this.authorInfo = authorInfo;
        this.isBlack = isBlack;
        setView();
        // authorInfo may be null, in which case the follow button keeps the text and icon from the
        // layout.
        if (authorInfo != null) {
            if (authorInfo.getIs_follow() == 1) {
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.video_pop_up_icon_guanzhu_selected), null, null);
                ibtn_keepon.setText(StringUtils.getString(R.string.alreadyfollow));

            } else {
                ibtn_keepon.setText(StringUtils.getString(R.string.follow));
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.iconkeepon), null, null);

            }
        }
        // Runs after setView, so these hides override the visibility setView gave the video-only
        // buttons.
        ibtn_commend.setVisibility(View.GONE);
        ibtn_collect.setVisibility(View.GONE);
        ibtn_download.setVisibility(View.GONE);
        ibtn_dislike.setVisibility(View.GONE);
    }


    /**
     * Same as the first video constructor but with shop mode. The flag is assigned before setView
     * so that the initial visibility and the share type both use it.
     */
    public MoreViewDialog(final Context mContext, int from_way, VideoUpload videoUpload, VideoInfo videoInfo, int position, boolean isShopPlantGrass) {
        this.mContext = mContext;
        this.from_way = from_way;
        this.videoInfo = videoInfo;
        this.videoUpload = videoUpload;
        this.position = position;
        this.isShopPlantGrass = isShopPlantGrass;
        setView();
        if (videoUpload == null) {
            ibtn_commend.setText(StringUtils.getString(R.string.like) + videoInfo.getZan_sum());
            if (videoInfo.getIs_zan() == 1) {
                ibtn_commend.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.iconcommend), null, null);
            } else {
                ibtn_commend.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.video_pop_up_icon_zan_default), null, null);
            }
            ibtn_collect.setText(StringUtils.getString(R.string.favorite));
            if (videoInfo.getIs_collect() == 1) {
                ibtn_collect.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.iconcollect), null, null);
            } else {
                ibtn_collect.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.video_pop_up_icon_shoucang_default), null, null);
            }
            if (videoInfo.getIs_follow() == 1) {
                ibtn_keepon.setText(StringUtils.getString(R.string.alreadyfollow));
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.video_pop_up_icon_guanzhu_selected), null, null);
            } else {
                ibtn_keepon.setText(StringUtils.getString(R.string.follow));
                ibtn_keepon.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.iconkeepon), null, null);
            }
        }
    }

    private void setView() {
        // Inflated with a null parent, so the size comes from the PopupWindow width and height set
        // further down.
        view = LayoutInflater.from(mContext).inflate(R.layout.view_more, null);
        umShareAPI = UMShareAPI.get(mContext);
        ibtn_wxfriend = view.findViewById(R.id.ibtn_wxfriend);
        hsv_share = view.findViewById(R.id.hsv_share);
        ibtn_circle = view.findViewById(R.id.ibtn_circle);
        ibtn_qq = view.findViewById(R.id.ibtn_qq);
        ibtn_qqspace = view.findViewById(R.id.ibtn_qqspace);
        iv_close = view.findViewById(R.id.iv_close);
        ibtn_commend = view.findViewById(R.id.ibtn_commend);
        ibtn_collect = view.findViewById(R.id.ibtn_collect);
        ibtn_keepon = view.findViewById(R.id.ibtn_keepon);
        ibtn_download = view.findViewById(R.id.ibtn_download);
        ibtn_report = view.findViewById(R.id.ibtn_report);
        ibtn_dislike = view.findViewById(R.id.ibtn_dislike);
        ibtn_delete = view.findViewById(R.id.ibtn_delete);
        ibtn_blackList = view.findViewById(R.id.ibtn_blackList);
        more_actions = (HorizontalScrollView) view.findViewById(R.id.more_actions);
        rl_dialog_other_function = view.findViewById(R.id.rl_dialog_other_function);
        ll_other_function = view.findViewById(R.id.ll_other_function);


        // Baseline visibility; the per-screen switch below adjusts it afterwards.
        ibtn_commend.setVisibility(View.VISIBLE);
        if (isShopPlantGrass) {
            ibtn_collect.setVisibility(View.GONE);
            ibtn_dislike.setVisibility(View.GONE);
        } else {
            ibtn_collect.setVisibility(View.VISIBLE);
            ibtn_dislike.setVisibility(View.VISIBLE);
        }

        ibtn_keepon.setVisibility(View.VISIBLE);
        ibtn_report.setVisibility(View.VISIBLE);
        ibtn_delete.setVisibility(View.GONE);
        ibtn_blackList.setVisibility(View.GONE);
        //如果是该视频所属用户 显示删除功能
        if (videoInfo != null && AppConfig.getAppConfig().get(mContext, "user_id").equals(videoInfo.getUser_id())) {
            ibtn_delete.setVisibility(View.VISIBLE);
        }
        // One listener serves every button; hiding a button later does not remove its listener.
        ibtn_wxfriend.setOnClickListener(this);
        ibtn_circle.setOnClickListener(this);
        ibtn_qq.setOnClickListener(this);
        ibtn_qqspace.setOnClickListener(this);
        ibtn_collect.setOnClickListener(this);
        ibtn_keepon.setOnClickListener(this);
        ibtn_download.setOnClickListener(this);
        ibtn_report.setOnClickListener(this);
        ibtn_commend.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        ibtn_dislike.setOnClickListener(this);
        ibtn_delete.setOnClickListener(this);
        ibtn_blackList.setOnClickListener(this);

        // This switch runs after the baseline above, so its settings win.
        switch (from_way) {
            // Although it is written first, this branch is only taken when no other case matches.
            // Share data is requested only when a video is present.
            default:
                ibtn_commend.setVisibility(View.VISIBLE);
                if (!isShopPlantGrass){
                    ibtn_collect.setVisibility(View.VISIBLE);
                }
                ibtn_keepon.setVisibility(View.VISIBLE);
                ibtn_download.setVisibility(View.VISIBLE);

                ibtn_report.setVisibility(View.VISIBLE);
                if (videoInfo != null){
                    setShare();
                }
                break;

            // Author mode: the share data describes the user. The blacklist button is shown only
            // when isBlack is exactly "0"; any other value, including null, hides it.
            case AUTHORINFO:
                ibtn_keepon.setVisibility(View.VISIBLE);
                ibtn_report.setVisibility(View.VISIBLE);
                if (authorInfo!=null){
                    setShare();
                }
                if(!TextUtils.isEmpty(isBlack) && TextUtils.equals("0",isBlack)){
                    ibtn_blackList.setVisibility(View.VISIBLE);
                    ibtn_blackList.setText(StringUtils.getString(R.string.add_blacklist));
                    ibtn_blackList.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.mipmap.video_popup_icon_jubao1), null, null);
                }else{
                    ibtn_blackList.setVisibility(View.GONE);
                }
                break;

            // In both status branches the share row, the other-function area and every action
            // except delete are hidden, so delete is the only action left.
            case MY_WAITING_AUDIT:
                if (videoInfo != null && videoInfo.getStatus().equals("0")){
                    hsv_share.setVisibility(View.GONE);
                    rl_dialog_other_function.setVisibility(View.GONE);

                    ibtn_commend.setVisibility(View.GONE);
                    ibtn_collect.setVisibility(View.GONE);
                    ibtn_keepon.setVisibility(View.GONE);
                    ibtn_download.setVisibility(View.GONE);
                    ibtn_report.setVisibility(View.GONE);
                    ibtn_dislike.setVisibility(View.GONE);
                    ibtn_delete.setVisibility(View.VISIBLE);
                }else {
                    hsv_share.setVisibility(View.GONE);

                    rl_dialog_other_function.setVisibility(View.GONE);

                    ibtn_commend.setVisibility(View.GONE);
                    ibtn_collect.setVisibility(View.GONE);
                    ibtn_keepon.setVisibility(View.GONE);
                    ibtn_download.setVisibility(View.GONE);
                    ibtn_report.setVisibility(View.GONE);
                    ibtn_dislike.setVisibility(View.GONE);
                    ibtn_delete.setVisibility(View.VISIBLE);
                }
                break;
            // Share data is requested first, then the share targets and delete are shown. If the
            // attached upload reports state 4, the share row, the other-function area and every
            // action except delete are hidden again.
            case MY_UPLOADVIDEO:

                if (videoInfo != null) {
                    setShare();
                }
                ibtn_wxfriend.setVisibility(View.VISIBLE);
                ibtn_circle.setVisibility(View.VISIBLE);
                ibtn_qq.setVisibility(View.VISIBLE);
                ibtn_qqspace.setVisibility(View.VISIBLE);
                ibtn_delete.setVisibility(View.VISIBLE);
                if (videoUpload != null && videoUpload.getMState() == 4) {
                    hsv_share.setVisibility(View.GONE);

                    rl_dialog_other_function.setVisibility(View.GONE);
                    ibtn_blackList.setVisibility(View.GONE);
                    ibtn_commend.setVisibility(View.GONE);
                    ibtn_collect.setVisibility(View.GONE);
                    ibtn_download.setVisibility(View.GONE);
                    ibtn_keepon.setVisibility(View.GONE);
                    ibtn_dislike.setVisibility(View.GONE);
                    ibtn_report.setVisibility(View.GONE);
                }
                break;
        }

        // Screen width in pixels, kept in width; the pop-up itself is sized with MATCH_PARENT
        // below.
        width = DimensUtil.getInsatance().getwidthPixels(mContext);

        // Dims the host activity's window to 80% opacity while the pop-up is open; the dismiss
        // listener restores it to 1.
        setBackgroundAlpha(0.8f);
        this.setOutsideTouchable(true);
        // The value 0xffffff has a zero alpha byte, so this background is fully transparent. It is
        // set together with setOutsideTouchable so that touches outside the pop-up can dismiss it.
        ColorDrawable cd = new ColorDrawable(0xffffff);
        this.setBackgroundDrawable(cd);
        // A release above the top of pop_layout, on the area over the visible panel, dismisses the
        // pop-up. Returning true consumes every touch the root receives, including those that do
        // not dismiss it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //点击弹窗内容区域以上时关闭
                int top = view.findViewById(R.id.pop_layout).getTop();
                // Example: if pop_layout's top is 300 px and the finger lifts at y 120, then 120 <
                // 300 and the pop-up closes; lifting at y 400 does nothing.
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the pop-up takes input focus and the back key can dismiss it.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.uploadvideo_anim);
        view.setBackground(mContext.getResources().getDrawable(R.drawable.background_white_r10_topf4f8f8));

        // Dismissal by any route (close button, action, outside touch, back) restores full window
        // opacity and clears flag.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                flag = "";
            }
        });
    }

    private View ll_other_function;

    /**
     * Asks the server for the share title, description, thumbnail, url and share key. Author mode
     * sends the profile's user_id; otherwise the video id is sent as target_id. The type is
     * "PlantingGrass" in shop mode, else "personal" or "film". Every caller first checks that the
     * matching authorInfo or videoInfo is non-null, which this method relies on.
     */
    public void setShare() {

        Map<String, Object> map = new HashMap<>();
        if (from_way == AUTHORINFO) {
            map.put("type", isShopPlantGrass ? "PlantingGrass" : "personal");
            map.put("user_id", authorInfo.getUser_id());

        } else {
            map.put("type", isShopPlantGrass ? "PlantingGrass" : "film");
            map.put("target_id", videoInfo.getId());
        }


        AppApiService.getInstance().getShareParams(map, new NetObserver<BaseResponse<ShareResponse>>((Activity) mContext, false) {

            @Override
            public void onSuccess(BaseResponse<ShareResponse> response) {
                // Overwrites all five share fields at once from the response data.
                ShareResponse home = response.getData();
                title = home.getTitle();
                descr = home.getDescr();
                thumb = home.getThumb();
                url = home.getUrl();
                shareKey = home.getShare_key();
            }

            @Override
            public void disposable(Disposable d) {
                // Only this request is tracked, so dismiss cancels it if the response is still
                // pending. The other requests in this class ignore their Disposable and keep
                // running after dismissal, which is why their callbacks can still show toasts.
                addCompositeDisposable(d);
            }

            // On failure the share fields keep their previous values, which are null on first
            // open.
            @Override
            public void onError(int reason, String msg) {

            }
        });

    }

    /**
     * Changes the alpha of the host activity's whole window, not of the pop-up; 1f restores it.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * The share page is built before the clicked view is checked, so this happens for every button
     * and uses whatever setShare has stored so far. Every handled branch ends by dismissing the
     * pop-up.
     */
    @Override
    public void onClick(View v) {
        String openUrl = url;
        UMWeb web;
        UMImage imagelocal;
        // Without a thumbnail url the page is shared with no image, rather than with an empty
        // UMImage.
        if (TextUtils.isEmpty(thumb)) {
            imagelocal = null;
        } else {
            imagelocal = new UMImage(mContext, thumb);
        }
        web = new UMWeb(openUrl);
        web.setThumb(imagelocal);  //缩略图
        // An empty title or description leaves the UMWeb without one instead of setting an empty
        // string.
        if (!TextUtils.isEmpty(title)) {
            web.setTitle(title);//标题
        }
        if (!TextUtils.isEmpty(descr)) {
            web.setDescription(descr);//描述
        }
        switch (v.getId()) {
            case R.id.iv_close:
                this.dismiss();

                break;
            case R.id.ibtn_wxfriend:
                // Only WeChat friends checks first that the app is installed; the other targets go
                // straight to UMengUtil. The last argument is a per-target tag passed along with
                // the share key.
                if (Util.isWeixinAvilible()) {
                    MyToast.INSTANCE.show(mContext, "正在打开微信请稍后");
                    UMengUtil.sharePlatform((Activity) mContext, SHARE_MEDIA.WEIXIN, web, shareKey, "wx");
                } else {
                    MyToast.INSTANCE.show(mContext, "你没有安装微信");
                }
                this.dismiss();
                break;
            case R.id.ibtn_circle:
                UMengUtil.sharePlatform((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE, web, shareKey, "friends");
                this.dismiss();
                break;
            case R.id.ibtn_qq:
                UMengUtil.sharePlatform((Activity) mContext, SHARE_MEDIA.QQ, web, shareKey, "qq");
                this.dismiss();
                break;
            case R.id.ibtn_qqspace:
                UMengUtil.sharePlatform((Activity) mContext, SHARE_MEDIA.QZONE, web, shareKey, "qzone");
                this.dismiss();
                break;


            // Shop mode leaves deletion to the EventBus listener; otherwise delVideo calls either
            // the server or the upload manager.
            case R.id.ibtn_delete:
                if (isShopPlantGrass) {
                    EventBus.getDefault().post(new VideoInfoChange("DELETE_GRASS_VIDEO", videoInfo, position));
                } else {
                    delVideo(videoInfo);
                }
                this.dismiss();
                break;
            case R.id.ibtn_collect:

                // Optimistic toggle: submitcollect is called first, so its request carries the
                // state from before the click; then the local flag flips and listeners are told.
                // Example: is_collect 1 sends status 1 and flips to 0, and if the request fails,
                // submitcollect flips it back to 1 and posts again.
                if (videoInfo != null) {
                    submitcollect(videoInfo);
                    if (videoInfo.getIs_collect() == 1) {
                        videoInfo.setIs_collect(0);
                    } else {
                        videoInfo.setIs_collect(1);
                    }
                    EventBus.getDefault().post(new VideoInfoChange("collect", videoInfo, position));
                }
                this.dismiss();
                break;
            case R.id.ibtn_download:
                // The host is passed as a BaseActivity, so the context must be one; shop mode is
                // passed through to the download helper.
                DownLoadVideoUtil.getInsatance().downFilm(videoInfo, (BaseActivity) mContext, isShopPlantGrass);
                this.dismiss();
                break;
            case R.id.ibtn_keepon:
                // In author mode local state changes only after the server answers in
                // submitfollow. For a video the flag flips right away unless the video belongs to
                // the current user, and submitfollow's error callback flips it back under the same
                // condition.
                if (from_way == AUTHORINFO) {
                    submitfollow(authorInfo.getUser_id());
                } else if (videoInfo != null) {
                    //关注
                    submitfollow(videoInfo.getUser_id());
                    // Example: is_follow 0 becomes 1, and both events carry 1 so follow buttons
                    // elsewhere for the same user update too.
                    if (!MyApplication.getInstance().getUserId_2().equals(videoInfo.getUser_id())) {
                        if (videoInfo.getIs_follow() == 1) {
                            videoInfo.setIs_follow(0);
                        } else {
                            videoInfo.setIs_follow(1);
                        }
                        EventBus.getDefault().post(new UserAttentionAction(videoInfo.getUser_id(), videoInfo.getIs_follow()));
                        //通知修改关注状态
                        EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", videoInfo.getUser_id(), videoInfo.getIs_follow()));
                    }
                }
                this.dismiss();
                break;
            case R.id.ibtn_report:
                // The report screen is not opened here; PopReportViewEvent asks a listener to show
                // it, with "user" and the author, or "film" with the position and the video.
                if (from_way == AUTHORINFO) {
                    //举报用户
                    EventBus.getDefault().post(new PopReportViewEvent("user", from_way, authorInfo));
                } else {
                    //举报视频
                    EventBus.getDefault().post(new PopReportViewEvent("film", from_way, position, videoInfo));
                }
                this.dismiss();
                break;
            case R.id.ibtn_dislike:
                // The toast appears at once, without waiting for submitdislike's result, and the
                // dislike event lets the list react.
                if (videoInfo != null) {
                    submitdislike(videoInfo);
                    MyToast.INSTANCE.show(mContext, StringUtils.getString(R.string.successful_reduc_video_push));
                    EventBus.getDefault().post(new VideoInfoChange("dislike", videoInfo, position));
                }
                this.dismiss();
                break;
            case R.id.ibtn_commend:
                // support is called before the flip, so it sends the old is_zan. The count changes
                // only when zan_sum is a whole number with an optional sign. Example: is_zan 0
                // with zan_sum "12" becomes is_zan 1 with "13", and unliking "13" gives "12"; a
                // count that is not plain digits stays as it is.
                if (videoInfo != null) {
                    support(videoInfo);
                    if (videoInfo.getIs_zan() == 1) {
                        videoInfo.setIs_zan(0);
                        if (Pattern.compile("^[-\\+]?[\\d]+$").matcher(videoInfo.getZan_sum()).matches()) {
                            videoInfo.setZan_sum((Integer.parseInt(videoInfo.getZan_sum()) - 1) + "");
                        }
                    } else {
                        videoInfo.setIs_zan(1);
                        if (Pattern.compile("^[-\\+]?[\\d]+$").matcher(videoInfo.getZan_sum()).matches()) {
                            videoInfo.setZan_sum((Integer.parseInt(videoInfo.getZan_sum()) + 1) + "");
                        }
                    }
                    EventBus.getDefault().post(new VideoInfoChange("commend", videoInfo, position));
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", videoInfo.getUser_id(), videoInfo.getIs_follow()));
                }
                this.dismiss();
                break;
            case R.id.ibtn_blackList:
                    // The button is visible only in author mode, where authorInfo is set, and
                    // addBlacklist relies on that.
                    addBlacklist();
                this.dismiss();
                break;
        }
    }


    /**
     * Sends a follow toggle for user_id; the status in the reply gives the new state, and the code
     * below treats 1 as followed.
     */
    private void submitfollow(String user_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);

        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>((Activity) mContext, false) {

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> response) {
                //通知刷新视频详情
                EventBus.getDefault().post(new RefreshVideoDetailEvent());
                // Every success first asks the video detail screen to refresh. Only in author mode
                // is local state taken from the reply: status 1 sets is_follow to 1 and adds one
                // to follow_num, and any other status sets 0 and subtracts one; for example 10
                // followers with status 1 becomes 11.
                if (from_way == AUTHORINFO) {
                    if (response.getData().getStatus() == 1) {
                        authorInfo.setFollow_num(authorInfo.getFollow_num() + 1);
                        authorInfo.setIs_follow(1);
                    } else {
                        authorInfo.setIs_follow(0);
                        authorInfo.setFollow_num(authorInfo.getFollow_num() - 1);
                    }
                    EventBus.getDefault().post(new UserAttentionAction(authorInfo.getUser_id(), authorInfo.getIs_follow()));
                    EventBus.getDefault().post(new AuthorChangeUIEvent(authorInfo));
                }
                MyToast.INSTANCE.show(mContext, response.getMsg());
            }

            @Override
            public void onError(int reason, String msg) {
                MyToast.INSTANCE.show(mContext, msg);
                // Reverses the flip onClick made in video mode. It uses the same owner check, so
                // the flag is restored only when it was actually changed, and both events are
                // posted again with the restored value.
                if (from_way != AUTHORINFO && videoInfo != null && !MyApplication.getInstance().getUserId_2().equals(videoInfo.getUser_id())) {
                    videoInfo.setIs_follow(videoInfo.getIs_follow() == 1 ? 0 : 1);
                    EventBus.getDefault().post(new UserAttentionAction(videoInfo.getUser_id(), videoInfo.getIs_follow()));
                    EventBus.getDefault().post(new UpdateFollowHeaderEvent("footer", videoInfo.getUser_id(), videoInfo.getIs_follow()));
                }
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    /**
     * Sends the favorite state from before the click, because onClick flips the flag only after
     * this map has been built, together with type "video" and the video id.
     */
    private void submitcollect(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", videoInfo.getId());
        map.put("type", "video");
        map.put("status", videoInfo.getIs_collect());
        AppApiService.getInstance().submitcollect(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                if (response != null) {
                    if (response.getData() != null) {
                        // Reply status 0 shows the cancel message; any other status shows the
                        // added message.
                        MyToast.INSTANCE.show(mContext, StringUtils.getString(response.getData().getStatus() == 0 ? R.string.collection_canceled_successfully : R.string.toast_add_collection_success));
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(mContext, msg);
                // Reverts the flip made in onClick and posts "collect" again so listeners show the
                // restored state.
                videoInfo.setIs_collect(videoInfo.getIs_collect() == 1 ? 0 : 1);
                EventBus.getDefault().post(new VideoInfoChange("collect", videoInfo, position));
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }


    /**
     * Reports the video as disliked by id. Success shows the server's message and errors are
     * silent.
     */
    private void submitdislike(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", videoInfo.getId());
        AppApiService.getInstance().submitdislike(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                if (response != null) {
                    MyToast.INSTANCE.show(mContext, response.getMsg());
                }
            }

            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Like request whose status is is_zan from before onClick's flip. In shop mode the work goes
     * to plantGrassLikeVideo instead and this method returns without calling support.
     */
    private void support(VideoInfo videoInfo) {
        if (isShopPlantGrass) {
            plantGrassLikeVideo(videoInfo);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", videoInfo.getId());
        map.put("status", videoInfo.getIs_zan());
        AppApiService.getInstance().support(map, new NetObserver<BaseResponse<GoodLikeResponse>>((Activity) mContext, false) {

            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> response) {
                if (response != null) {
                    MyToast.INSTANCE.show(mContext, response.getMsg());
                }

            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(mContext, msg);
            }

            @Override
            public void disposable(Disposable d) {

            }
        });
    }

    private void plantGrassLikeVideo(VideoInfo videoInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("fcmid", videoInfo.getId());
    }

    /**
     * There are two delete paths. A video known to the server is deleted by id, and on success
     * UploadVideoEvent carries the position so the list can drop the row. Without videoInfo, the
     * upload from the constructor goes to HttpUploadManager. A server failure shows a fixed
     * failure toast.
     */
    private void delVideo(VideoInfo videoInfo) {
        if (videoInfo != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", videoInfo.getId());
            AppApiService.getInstance().delownFile(map, new NetObserver<BaseResponse>((Activity) mContext, false) {

                @Override
                public void onSuccess(BaseResponse response) {
                    MyToast.INSTANCE.show(mContext, response.getMsg());
                    EventBus.getDefault().post(new UploadVideoEvent(position));
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(mContext, "删除失败");
                }

                @Override
                public void disposable(Disposable d) {

                }
            });
        } else {
            HttpUploadManager.getInstance().deleteVideo(videoUpload);
        }

    }



    /**
     * 加入黑名单
     */
    private void addBlacklist() {
        // Adds the profile user to the blacklist, so authorInfo must be non-null. On success a
        // MessageEvent "addBlackList" carrying the user id lets listeners react; errors are
        // silent.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", authorInfo.getUser_id());
        AppApiService.getInstance().addBlacklist(map, new NetObserver<BaseResponse>((Activity) mContext,false) {
            @Override
            public void onSuccess(BaseResponse response) {
                MyToast.INSTANCE.show(mContext,response.getMsg());
                EventBus.getDefault().post(new MessageEvent("addBlackList",authorInfo.getUser_id()));
            }

            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    /**
     * Every dismiss path passes through here, so a pending share-parameter request is cancelled
     * whenever the pop-up closes.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        cancelCompositeDisposable();
    }

    /**
     * Created on the first tracked request and dropped again on cancel.
     */
    private CompositeDisposable mDisposables;

    protected void addCompositeDisposable(Disposable d) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(d);
    }

    /**
     * Set to null after dispose because a disposed CompositeDisposable disposes anything added to
     * it afterwards at once; the next add therefore creates a fresh container.
     */
    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
