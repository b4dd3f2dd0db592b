package com.valnovo.live.ui.activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseDialog;
import com.valnovo.live.entity.BeautyBean;
import com.valnovo.live.entity.ContributionBean;
import com.valnovo.live.entity.StarConfigBean;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.bean.LinkUserCardBean;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.ui.adapter.base.BaseAdapter;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.dialog.GameIntroductionDialog;
import com.valnovo.live.ui.hichat.dialog.GameType;
import com.valnovo.live.ui.hichat.dialog.MultiChatSetListDialog;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.live.entity.Good;
import com.valnovo.live.utils.AppStatsUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.widget.LoadUrlImageView;
import com.valnovo.live.widget.MultiLiveLinkUser;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.NumberUtils;
import com.star.baselibrary.util.SPUtils;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MultiVideoPlayerFragment extends ShowLiveFragmentBase implements ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {
private EnterRoomBean enterRoom;

    @BindView(R.id.iv_bgLoading1)//加载头像背景
    LoadUrlImageView ivBgLoading;

    @BindView(R.id.llStar)
    LinearLayout llStar;

    @BindView(R.id.ivStarCover)
    ImageView ivStarCover;

    @BindView(R.id.ivStarTxt)
    ImageView ivStarTxt;

    @BindView(R.id.tvStarTxt)
    TextView tvStarTxt;

    @BindView(R.id.tv_hi_chat_play)
    TextView tvHiChatPlay;

    private StarConfigBean starConfigBean;


    class LivePlayerObserver extends V2TXLivePlayerObserver {
        @Override
        public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
            super.onVideoPlaying(player, firstPlay, extraInfo);
        }

        @Override
        public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
            super.onVideoResolutionChanged(player, width, height);

        }
    }

    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;

    @BindView(R.id.videoSpace)
    View videoSpace;

    @BindView(R.id.videoSpace2)
    View videoSpace2;

    @BindView(R.id.view_all)
    View viewAll;

    private int lastPo;
    private int progresswidth;
    private String goodsListJson;
    private boolean isHiChat;
    private boolean isBeauty;
    private List<V2TXLivePlayer> micPlayerList;

    private V2TXLivePlayer mLivePlayer;
    private V2TXLivePlayer mLivePlayer02;




    TXPhoneStateListener mPhoneListener;
    private String roomJump;

    //连麦选项弹窗
    private void showMultiSetDialog(List<LinkUserCardBean.AllowDTO> list, MultiLiveLinkUser userView) {
       // Finds the tapped view's position among customLayout's children. If it is not a child, the
       // index stays 0. The result is copied into finalIndexChild because the callback lambda can
       // only capture an effectively final local.
       int indexChild=0;
       for (int i=0;i<customLayout.getChildCount();i++){
           View view=customLayout.getChildAt(i);
           if (view.equals(userView)){
               indexChild=i;
               break;
           }
       }
        int finalIndexChild = indexChild;
        MultiChatSetListDialog.INSTANCE
                .setGameType(list, userView.getUserName())
                .setContext(mthis)
                .setCallBack(operation -> {

                    // True when the tapped seat belongs to the current user. It is passed to every
                    // mic and camera call so the service can tell self from others.
                    boolean isMySelf = userView.getUserId().equals(MyApplication.getInstance().getUserId_2());
                    // The view's tag holds the LinkMicMsg for that seat. When there is no tag, a
                    // new message is built that carries only the user id.
                    LinkMicMsg linkMicMsg = (LinkMicMsg) userView.getTag();
                    if (linkMicMsg==null){
                        linkMicMsg=new LinkMicMsg();
                        linkMicMsg.setUser_id(userView.getUserId());
                    }
                    if (operation.equals("open_mike")) {
                        if (wsChatService != null) {
                            wsChatService.closeMicrophoneByLinkMicUserInMulti(roomId, linkMicMsg.getUser_id(), true,isMySelf);
                        }
                    } else if (operation.equals("mute")) {
                        if (wsChatService != null) {
                            wsChatService.closeMicrophoneByLinkMicUserInMulti(roomId, linkMicMsg.getUser_id(), false,isMySelf);
                        }

                    } else if (operation.equals("open_camera")) {
                        if (wsChatService != null) {
                            wsChatService.closeCameraByLinkMicUserInMulti(roomId, linkMicMsg.getUser_id(), true,isMySelf);
                        }


                    } else if (operation.equals("off_camera")) {
                        if (wsChatService != null) {
                            wsChatService.closeCameraByLinkMicUserInMulti(roomId, linkMicMsg.getUser_id(), false,isMySelf);
                        }


                    }
                    else if (operation.equals("open_large_screen")) {
                        //打开大屏幕
                        if (wsChatService != null) {
                            // The index sent to the server is one-based: a user view at child
                            // index 2 sends "3". It is stored in lastPo so that closing the large
                            // screen can name the same slot.
                            lastPo=finalIndexChild+1;
                            wsChatService.switchScreenSize(roomId, MyApplication.getInstance().getUserId_2(),"1",finalIndexChild +1+"");
                        }

                    } else if (operation.equals("close_large_screen")) {
                        //从大屏幕 切换为小屏幕，就是打开大屏幕的逻辑，跟它反着来
                        if (wsChatService != null) {
                            // This reuses the slot from the last "open_large_screen" in this
                            // fragment. If none was opened, lastPo is still 0.
                            wsChatService.switchScreenSize(roomId, MyApplication.getInstance().getUserId_2(),"0",lastPo+"");
                        }

                    }
                    else if (operation.equals("beauty_set")) {
                        //打开美颜设置
                        BeautyManage.getInstance().mTiPanelLayout.tvCancel.setText("\u53d6\u6d88");
                        BeautyManage.getInstance().mTiPanelLayout.tvConfirm.setText("\u786e\u5b9a");
                        // Confirm and cancel both make the same call. The listeners are set again
                        // each time this option is picked.
                        BeautyManage.getInstance().mTiPanelLayout.tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BeautyManage.getInstance().setBeautyLayoutVisible();

                            }
                        });
                        BeautyManage.getInstance().mTiPanelLayout.tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BeautyManage.getInstance().setBeautyLayoutVisible();

                            }
                        });


                        BeautyManage.getInstance().setBeautyLayoutVisible();
                    } else if (operation.equals("disconnect_connection")) {
                        //断开连接
                        if (wsChatService != null) {
                            wsChatService.sendCloseMultiMic(roomId, linkMicMsg.getVideo_link_mic_id(), MyApplication.getInstance().getUserId_2());
                        }
                    } else if (operation.equals("clearing_tickets")) {
                        // 清除用户见票
                        clearVideoScore(userView);
                    }



                    return null;
                })
                .show();

    }

    /**
     * 点击加入连麦弹窗
     *
     * @param type
     */
    private void showTipDialog(int type) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_goods, null);
        TextView mTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView mCancel = (TextView) view.findViewById(com.tencent.liteav.demo.videoediter.R.id.tv_cancel);
        TextView mSure = (TextView) view.findViewById(R.id.tv_sure);
        mTitle.setText(StringUtils.getString(R.string.whether_join_mic));
        mCancel.setText(StringUtils.getString(R.string.fou));
        mSure.setText(StringUtils.getString(R.string.shi));
        BaseDialog.Companion
                .getInstance()
                .setLayoutView(view)
                .setWindow(0.8, 0.0)
                .isCancelable(false)
                .setOnSureClickListener(mSure, dialog -> {
                    // The beauty panel is hidden before the mic connection starts, so it does not
                    // stay over the video.
                    BeautyManage.getInstance().setBeautyLayoutGone();
                    dialog.dismiss();
                    connectMultiMic(type);
                })
                .setOnCancelClickListener(mCancel, dialog -> {
                    dialog.dismiss();
                })
                .showCenter();
    }

    private void checkBeauty() {
        AppApiService.getInstance().beautyStats(new NetObserver<BeautyBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BeautyBean entity) {
                if (entity != null) {
                    if (entity.getData() != null && entity.getData().getBeauty() != null) {
                        SPUtils.getInstance().put("beauty_key", entity.getData().getBeauty().getBeauty_android_key());
                        // Beauty counts as on for any status other than the exact string "0",
                        // including null.
                        isBeauty = !"0".equals(entity.getData().getBeauty().getBeauty_status());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void getStarConfig() {
        AppApiService.getInstance().getStarConfigInfo(new NetObserver<BaseResponse<StarConfigBean>>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<StarConfigBean> entity) {
                starConfigBean = entity.getData();
                // The star entry shows only when both is_show and is_show_gift equal 1. Any other
                // value hides it.
                if (entity.getData().getIs_show() == 1 && entity.getData().getIs_show_gift() == 1) {
                    llStar.setVisibility(View.VISIBLE);
                } else {
                    llStar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

        // Runs right away with the current starBean. It does not wait for the config request above
        // to finish.
        setStarState(starBean);
    }

    private void setStarState(EnterRoomBean.StarBean bean) {
        if (bean != null) {
            starBean = bean;
            // Status 0 and 1 use the fixed stone images. Status 2 loads the gift image and shows
            // the name text. Other values change no views.
            switch (bean.getStatus()) {
                case 0:
                    ivStarCover.setImageResource(R.mipmap.icon_star_stone_1);
                    ivStarTxt.setImageResource(R.mipmap.icon_star_stone_txt_1);
                    ivStarTxt.setVisibility(View.VISIBLE);
                    tvStarTxt.setVisibility(View.GONE);
                    break;
                case 1:
                    ivStarCover.setImageResource(R.mipmap.icon_star_stone_2);
                    ivStarTxt.setImageResource(R.mipmap.icon_star_stone_txt_2);
                    ivStarTxt.setVisibility(View.VISIBLE);
                    tvStarTxt.setVisibility(View.GONE);
                    break;
                case 2:
                    Glide.with(getContext()).load(bean.getGift_image()).into(ivStarCover);
                    ivStarTxt.setVisibility(View.GONE);
                    tvStarTxt.setVisibility(View.VISIBLE);
                    tvStarTxt.setText(bean.getName());
                    // getColor must be a string that Color.parseColor accepts, such as "#RRGGBB".
                    // Anything else throws IllegalArgumentException.
                    tvStarTxt.setTextColor(Color.parseColor(bean.getColor()));

                    if (mGiftDialogFragment != null) {
                        mGiftDialogFragment.updateStarStoneGift();
                    }
                    break;
            }
        }

        // The gift dialog receives the bean even when it is null. Its status switch is skipped in
        // that case.
        if (mGiftDialogFragment != null) {
            mGiftDialogFragment.setStarBean(bean);
        }
    }


    private void getLiveGoodsList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("pageSize", 100);
        map.put("room_id", roomId);
        map.put("anchor_id", anchorUid);
        AppApiService.getInstance().getAllLiveGoods(map, new NetObserver<BaseResponse<LinkedList<Good>>>(getContext(), false) {


            @Override
            public void onSuccess(BaseResponse<LinkedList<Good>> entity) {
                // The goods are stored as JSON before livingGoods runs, so livingGoods sees this
                // response.
                goodsListJson = GsonUtils.getInsatance().beanToJson(entity.getData());
                livingGoods();
            }

            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    private void onWindStatus(String json) {

        // An empty payload is not saved. A null json would throw here.
        if (json.isEmpty()) {
            return;
        }
        PrefsHelper prefsHelper = new PrefsHelper(getActivity());
        String isFirst = (String) prefsHelper.getPreferences().get("isFirst");
        String isFirstState = "true";
        // Only a stored value of "sure" is kept. Any other value is saved as "true". A missing
        // "isFirst" key makes the cast value null, and equals then throws.
        if (isFirst.equals("sure")) {
            isFirstState = "sure";
        }

        try {
            L.INSTANCE.e("----------------->" + "" + "json:" + json + "    roomJump:" + roomJump + "  windStatus:" + isFirstState);
            prefsHelper.save(json, roomJump, true, isFirstState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充PK贡献榜数据，不足4条时补空位
     */
    private void activeRankList(List<ContributionBean> list) {
        if (list.size() > 4) {
            // For lists longer than four, the reassignment does not touch the caller's list.
            // Shorter lists are padded in place.
            list = list.subList(0, 3);
        } else {
            // Pads with "" up to four rows: two entries get two placeholders, an empty list gets
            // four, and exactly four get none. The add goes through a raw List because "" is not a
            // ContributionBean. The caller's list must be mutable, or add throws
            // UnsupportedOperationException.
            int lastSize = 4 - list.size();
            for (int i = 0; i < lastSize; i++) {
                ((List) list).add("");
            }
        }
        pk_guardAdapter_active.addList(list);
    }

    /**
     * 填充PK贡献榜数据，不足4条时补空位，并倒序
     */
    private void targetRankList(List<ContributionBean> list) {
        if (list.size() > 4) {
            list = list.subList(0, 3);
        } else {
            int lastSize = 4 - list.size();
            for (int i = 0; i < lastSize; i++) {
                ((List) list).add("");
            }
        }
        // Reverses after padding, so the placeholders come first: [A, B] becomes ["", "", B, A].
        // showPkRankDataFormation reverses it back.
        Collections.reverse(list);
        pk_guardAdapter_target.addList(list);
    }

    private void fillUi() {
        L.INSTANCE.e("ivBgLoading");
        ivBgLoading.setImageLoadUrl(anchorInfo.getAvatar());

        if (enterRoom.getAnchor_noble().is_noble() == 1 && !TextUtils.isEmpty(enterRoom.getAnchor_noble().getHeadwear_icon())) {
            ivNoble.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, enterRoom.getAnchor_noble().getHeadwear_icon(), ivNoble);
        } else {
            ivNoble.setVisibility(View.GONE);
        }

        //头像
        GlideUtil.getInstance().loadRound(mthis, anchorInfo.getAvatar(), ivLiveHead);
        //守护头像
        GlideUtil.getInstance().loadRound(mthis, guardInfo.getGuard_avatar(), ivShou);
        //id
        tvUserId.setText(AppStatsUtil.INSTANCE.getGetLiveRoomName().invoke() + anchorInfo.getUser_id());
        //用户名
        tvUserNick.setText(anchorInfo.getNickname());
        //金币总数
        try {
            // total_millet arrives as a string. If it does not parse as a long, the raw text is
            // shown instead of the formatted number.
            long total_millet = Long.parseLong(anchorInfo.getTotal_millet());
            tvTatolGoldNum.setText(NumberUtils.handlerNum(total_millet));
        } catch (Exception e) {
            e.printStackTrace();
            tvTatolGoldNum.setText(anchorInfo.getTotal_millet());
        }
        //直播间人数
        tvLiveNum.setText("" + roomInfo.getAudience() + StringUtils.getString(R.string.people));
        //等级
        try {
            image_level.setImageResource(LiveUtils.getLevelRes("" + anchorInfo.getLevel()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置关注
        if (anchorInfo.getIs_follow() == 0) {
            tvAttention.setVisibility(View.VISIBLE);
        } else {
            tvAttention.setVisibility(View.GONE);
        }
        //设置跑马灯
        if (!title.isEmpty()) {
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.setText(title);
        }
        //设置PK框宽度
        idProgressbar01.getViewTreeObserver();
        // The measured width is only known after layout, so it is read in the first global layout
        // pass. The listener then removes itself so this runs once. The null check covers a pass
        // that arrives after the bound view was cleared.
        idProgressbar01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (idProgressbar01 == null) {
                    return;
                }
                progresswidth = idProgressbar01.getMeasuredWidth();
                idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public EnterRoomBean.RoomBean getDetail() {
        return enterRoom.getRoom();
    }

    //点击事件集合
    @Override
    protected void initClickListener() {
        super.initClickListener();
        L.INSTANCE.e("enterRoom.getRoom().getContent()" + enterRoom.getRoom().getContent());
        tvHiChatPlay.setOnClickListener(view -> {

            GameIntroductionDialog.INSTANCE
                    .setGameType(GameType.OTHER)
                    .setContents(enterRoom.getRoom().getContent())
                    .setContext(getContext())
                    .show();
        });
        //全部的时候
        viewAll.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                changeEditStatus(false,null);
                if (wsChatService != null) {//点赞
                    wsChatService.sendLight(roomId, getUserID());
                }
            }
            // Every ACTION_DOWN sends a like. The touch is consumed unless a PK or hi chat is
            // running, so in those modes it reaches the views underneath.
            return !isPkstate && !isHiChat;
        });
        //非全部的时候
        videoView.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                changeEditStatus(false,null);
                if (wsChatService != null) {//点赞
                    wsChatService.sendLight(roomId, getUserID());
                }
            }
            return !isPkstate && !isHiChat;

        });
        //监听来电状态
        mPhoneListener = new TXPhoneStateListener(mLivePlayer,mLivePlayer02);
        pk_guardAdapter_active.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                showPkRankDataFormation(true);
            }
        });
        pk_guardAdapter_target.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                showPkRankDataFormation(false);
            }
        });
        //1号位：PK时切换视频视图并打开送礼弹窗
        videoSpace.setOnClickListener(view->{
            // Acts only during PK. Slot 1 shows viewVideo02 and opens the gift dialog for the room
            // of the anchor being watched. That room is the active side's room when the anchor is
            // the active user, otherwise the target's room.
            if (!isPkstate) {
                return;
            }

            viewVideo02.setVisibility(View.VISIBLE);
            viewVideo.setVisibility(View.GONE);
            if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())){
                showGiftDialog(1,"",activeInfo.getRoom_id());
            }else{
                showGiftDialog(1,"",targetInfo.getRoom_id());
            }


        });
        //2号
        videoSpace2.setOnClickListener(view->{
            // Mirror of slot 1: it shows viewVideo and gifts to the other PK side's room.
            if (!isPkstate) {
                return;
            }
            viewVideo02.setVisibility(View.GONE);
            viewVideo.setVisibility(View.VISIBLE);
            if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())){
                showGiftDialog(2,"",targetInfo.getRoom_id());
            }else{
                showGiftDialog(2,"",activeInfo.getRoom_id());
            }
        });
    }

    private void showPkRankDataFormation(boolean isUs) {


        // When the app property "pk_list_show" equals "1", no rank dialog is shown.
        if (TextUtils.equals(MyApplication.getInstance().getProperty("pk_list_show"), "1")) {
            return;
        }
        // Works on copies so the adapter lists keep their placeholders. String entries are the ""
        // padding and are removed. The target list is reversed again to undo the reversal in
        // targetRankList. The active list was never reversed, so it stays as is.
        List<Object> mList_target = new ArrayList<>();
        mList_target.addAll(pk_guardAdapter_target.getList());
        Iterator<Object> iterator2 = mList_target.iterator();
        while (iterator2.hasNext()) {
            Object bean = iterator2.next();
            if (bean instanceof String) {
                iterator2.remove();
            }
        }
        Collections.reverse(mList_target);
        String target = GsonUtils.getInsatance().beanToJson(mList_target);

        List<Object> mList_active = new ArrayList<>();
        mList_active.addAll(pk_guardAdapter_active.getList());

        Iterator<Object> iterator1 = mList_active.iterator();
        while (iterator1.hasNext()) {
            Object bean = iterator1.next();
            if (bean instanceof String) {
                iterator1.remove();
            }
        }
        String active = GsonUtils.getInsatance().beanToJson(mList_active);
        showPkRankDialog(active, target,isUs);
    }

    protected void initVideoPlayer(String liveUrl, final TXCloudVideoView view, String videoLinkMicId) {
        // Each mic stream gets its own player, kept in micPlayerList. Audio is paused before play
        // starts, so these streams play muted. The cache is held between 1 and 5 seconds, and the
        // video fills the view.
        V2TXLivePlayer txLivePlayer02 =new V2TXLivePlayerImpl(mthis);
        view.showLog(false);
        micPlayerList.add(txLivePlayer02);
        txLivePlayer02.pauseAudio();
        txLivePlayer02.setRenderView(view);
        txLivePlayer02.setCacheParams(1.0f, 5.0f);
        txLivePlayer02.setObserver(new LivePlayerObserver());
        txLivePlayer02.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        txLivePlayer02.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        txLivePlayer02.startLivePlay(liveUrl);
    }

}
