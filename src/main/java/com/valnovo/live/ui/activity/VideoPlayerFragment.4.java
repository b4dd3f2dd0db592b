package com.valnovo.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.anim.TCSwipeAnimationController;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.ContributionBean;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.bean.HotLiveListBean;
import com.valnovo.live.entity.response.socket.ChatMsg;
import com.valnovo.live.ui.adapter.base.BaseAdapter;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.dialog.GameIntroductionDialog;
import com.valnovo.live.ui.hichat.dialog.GameType;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.utils.AppStatsUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.websocket.ChatBean;
import com.valnovo.live.widget.LiveLinkView;
import com.valnovo.live.widget.LoadUrlImageView;
import com.valnovo.live.widget.MoreLiveDialog;
import com.shuyu.gsyvideoplayer.listener.OnCallBackResult;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.NumberUtils;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VideoPlayerFragment extends ShowLiveFragmentBase implements LiveLinkView.LiveLinkViewListener, ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener{
    TXPhoneStateListener mPhoneListener;
    private V2TXLivePlayer mLivePlayer=null, mLivePlayer02=null;
    private OnCallBackResult onCallBackResult;
    private TXVodPlayer mTxVodPlayer;
    private TCSwipeAnimationController mTCSwipeAnimationController;
    @BindView(R.id.iv_bgLoading1)
    LoadUrlImageView ivBgLoading;
    private String roomType;
    private boolean isBeLive;
    private int progresswidth;
    private String roomTypeVideo;
    @BindView(R.id.videoSpace)
    View videoSpace;
    @BindView(R.id.videoSpace2)
    View videoSpace2;
    @BindView( R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;
    private EnterRoomBean enterRoom;
    @BindView(R.id.tv_hi_chat_play)
    TextView tvHiChatPlay;
    private boolean isHiChat;
    @BindView(R.id.view_all)
    View viewAll;
    private MoreLiveDialog moreLiveDialog;
    private List<V2TXLivePlayer> micPlayerList;
    private Runnable heartbeatTask;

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

    private void activeRankList(List<ContributionBean> active_rank) {

        // Only the first four entries are shown; for a longer list this keeps a subList view of
        // the caller's list rather than a copy.
        if (active_rank.size() > 4) {
            active_rank = active_rank.subList(0, 4);
        } else {
            // pad to four slots with empty placeholders
            int missing = 4 - active_rank.size();
            // For four or fewer entries the caller's list itself grows: two beans gain two ""
            // placeholders, so the adapter always gets exactly four slots.
            for (int i = 0; i < missing; i++) {
                ((List) active_rank).add("");
            }
        }
        pk_guardAdapter_active.addList(active_rank);
    }

    private void targetRankList(List<ContributionBean> target_rank) {
        if (target_rank.size() > 4) {
            target_rank = target_rank.subList(0, 4);
        } else {
            int missing = 4 - target_rank.size();
            for (int i = 0; i < missing; i++) {
                ((List) target_rank).add("");
            }
        }
        // Padding comes before the reverse, so on the target side the "" placeholders end up at
        // the front and the top-ranked entry at the far end.
        Collections.reverse(target_rank);
        pk_guardAdapter_target.addList(target_rank);
    }


    private void fillUi() {
        L.INSTANCE.e("ivBgLoading");
        ivBgLoading.setImageLoadUrl(anchorInfo.getAvatar());
        if (enterRoom.getAnchor_noble().is_noble() == 1 && !TextUtils.isEmpty(enterRoom.getAnchor_noble().getHeadwear_icon())) {
            ivNoble.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, enterRoom.getAnchor_noble().getHeadwear_icon(), ivNoble);
        } else
            ivNoble.setVisibility(View.GONE);
        GlideUtil.getInstance().loadRound(mthis, anchorInfo.getAvatar(), ivLiveHead);
        GlideUtil.getInstance().loadRound(mthis, guardInfo.getGuard_avatar(), ivShou);
        tvUserId.setText(AppStatsUtil.INSTANCE.getGetLiveRoomName().invoke() + anchorInfo.getUser_id());
        tvUserNick.setText(anchorInfo.getNickname());
        try {
            // total_millet may not be numeric; in that case the raw string is shown instead of the
            // formatted number.
            long totalgsjb = Long.parseLong(anchorInfo.getTotal_millet());
            tvTatolGoldNum.setText(NumberUtils.handlerNum(totalgsjb));
        } catch (Exception e) {
            e.printStackTrace();
            tvTatolGoldNum.setText(anchorInfo.getTotal_millet());
        }
        tvLiveNum.setText(roomInfo.getAudience() + StringUtils.getString(R.string.people));
        try {
            image_level.setImageResource(LiveUtils.getLevelRes(anchorInfo.getLevel() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (anchorInfo.getIs_follow() == 0) {

            tvAttention.setVisibility(View.VISIBLE);
        } else {

            tvAttention.setVisibility(View.GONE);

        }
        // The marquee needs focus and the selected state to scroll; an empty title leaves the text
        // unchanged.
        if (!title.isEmpty()) {
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.setText(title);
        }


        idProgressbar01.getViewTreeObserver();
        idProgressbar01.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The view field can be null by the time this layout callback runs, so the
                        // width is simply not recorded.
                        if (idProgressbar01 == null) return;
                        // progresswidth is captured once from the first global layout, because the
                        // listener then removes itself.
                        progresswidth = idProgressbar01.getMeasuredWidth();
                        //移除监听器,防止重复回调onGlobalLayout
                        idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });


    }

    public EnterRoomBean.RoomBean getDetail() {
        return enterRoom.getRoom();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        L.INSTANCE.e("enterRoom.getRoom().getContent()"+enterRoom.getRoom().getContent());
        tvHiChatPlay.setOnClickListener(v -> {
            GameIntroductionDialog.INSTANCE.setGameType(GameType.OTHER).setContents(enterRoom.getRoom().getContent()).setContext(getContext()).show();
        });
        viewAll.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Every ACTION_DOWN closes the edit box and sends one like, whether or not
                    // swiping is enabled.
                    changeEditStatus(false, null);
                    if (wsChatService != null) {
                        wsChatService.sendLight(roomId, getUserID());// 发送点赞
                    }
                    break;
                }
            }
            // Swipe gestures are passed to the controller only outside PK and hi-chat mode;
            // otherwise false is returned and the touch is not consumed.
            if (!isPkstate && !isHiChat) return mTCSwipeAnimationController.processEvent(event);
            else return false;
        });
        videoView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    changeEditStatus(false, null);
                    if (wsChatService != null) {
                        wsChatService.sendLight(roomId, getUserID());// 发送点赞
                    }
                    break;
                }
            }
            if (!isPkstate && !isHiChat) return mTCSwipeAnimationController.processEvent(event);
            else return false;
        });
        // The listener captures both player references as they are at this moment; if either field
        // is assigned later, the listener still holds the earlier value.
        mPhoneListener = new TXPhoneStateListener(mLivePlayer, mLivePlayer02);//电话接听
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
        videoSpace.setOnClickListener(v -> {
            if (!isPkstate) {
                return;
            }
            viewVideo02.setVisibility(View.VISIBLE);
            viewVideo.setVisibility(View.GONE);
            // The gift goes to the room of whichever anchor this pane belongs to. The first pane
            // shows the challenger's room when the current anchor is the challenger and the
            // opponent's otherwise. The second pane is the reverse.
            if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {//主动挑战者
                showGiftDialog(1, "", activeInfo.getRoom_id());
            } else
                showGiftDialog(1, "", targetInfo.getRoom_id());
        });
        videoSpace2.setOnClickListener(v -> {
            if (!isPkstate) {
                return;
            }
            viewVideo02.setVisibility(View.GONE);
            viewVideo.setVisibility(View.VISIBLE);
            if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {//主动挑战者
                showGiftDialog(2, "", targetInfo.getRoom_id());
            } else
                showGiftDialog(2, "", activeInfo.getRoom_id());
        });
    }

    private void showPkRankDataFormation(boolean isUs) {
        String id = MyApplication.getInstance().getProperty("pk_list_show");
        // Setting the "pk_list_show" property to "1" turns off the rank dialog for both sides.
        if (TextUtils.equals(id, "1"))
            return;
        List target_rank = new ArrayList<>();
        target_rank.addAll(pk_guardAdapter_target.getList());
        // The "" placeholders added by activeRankList and targetRankList are removed here so that
        // only real ContributionBean entries are turned into JSON.
        for (Iterator iterator = target_rank.iterator(); iterator.hasNext(); ) {
            if (iterator.next() instanceof String) {
                iterator.remove();
            }
        }
        Collections.reverse(target_rank);//本来是逆序排列，为了靠前显示是名次靠前的，所以要再反向一次

        String targetJson = GsonUtils.getInsatance().beanToJson(target_rank);

        List active_rank = new ArrayList<>();
        active_rank.addAll(pk_guardAdapter_active.getList());
        for (Iterator iterator = active_rank.iterator(); iterator.hasNext(); ) {
            if (iterator.next() instanceof String) {
                iterator.remove();
            }
        }
        String activeJson = GsonUtils.getInsatance().beanToJson(active_rank);
        showPkRankDialog(activeJson, targetJson, isUs);
    }


    /**
     * A player for each mic seat starts with its audio paused and is kept in micPlayerList. The
     * local variable hides the mLivePlayer field.
     */
    protected void initVideoPlayer(String url, TXCloudVideoView mLinkViewList, String micId) {//成员播放
        final V2TXLivePlayer mLivePlayer = new V2TXLivePlayerImpl(mthis);
        mLinkViewList.showLog(false);
        micPlayerList.add(mLivePlayer);
        mLivePlayer.pauseAudio();//暂停接收声音
        mLivePlayer.setRenderView(mLinkViewList);
        // V2TXLivePlayer.setCacheParams takes the minimum and maximum cache time in seconds, here
        // 1 to 5.
        mLivePlayer.setCacheParams(1, 5);
        mLivePlayer.setObserver(new LivePlayerObserver());
        mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        mLivePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        mLivePlayer.startLivePlay(url);
    }

    /**
     * onCallBackResult fires before the null checks, so it runs even when nothing is played.
     */
    protected void initVideoPlayer(V2TXLivePlayer mLivePlayer, String url, TXCloudVideoView videoView, boolean ispk) {
        if (onCallBackResult != null) {
            onCallBackResult.result();
        }
        if (mLivePlayer == null) return;
        if (videoView == null) return;
        videoView.setLogMargin(12, 12, 110, 60);
        videoView.showLog(false);
        // When roomTypeVideo is "1", a TXVodPlayer plays roomInfo.getPull() and both the url
        // argument and mLivePlayer go unused, though mLivePlayer must still be non-null to get
        // this far.
        if ("1".equals(roomTypeVideo)) {
            mLConnectVideo.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            mTxVodPlayer = new TXVodPlayer(mthis);
            mTxVodPlayer.setPlayerView(videoView);
            mTxVodPlayer.setMute(false);
            mTxVodPlayer.startVodPlay(roomInfo.getPull());
            // The view is made visible and then hidden further down in the same branch, so it is
            // always left GONE.
            mWevViewNiuDanji.setVisibility(View.VISIBLE);

            mTxVodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                    if (i == 2006) {
                        txVodPlayer.resume();
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

                }
            });
            mWevViewNiuDanji.setVisibility(View.GONE);
        } else {
            mLivePlayer.setRenderView(videoView);
            mLivePlayer.setCacheParams(1, 5);
            mLivePlayer.setObserver(new LivePlayerObserver());
            mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
            mLivePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
            mLivePlayer.startLivePlay(url);
            // isBeLive is set only on the live path, never for VOD playback.
            isBeLive = true;
        }
    }

    @Override
    protected void onTimeFee() {
        super.onTimeFee();
        // The heartbeat runs only for roomType "3" and is posted with no delay.
        if (roomType.equals("3") && mHandler != null) {
            mHandler.postDelayed(heartbeatTask, 0);
        }
    }

    @Override
    protected void onCacheChatMsg() {
        super.onCacheChatMsg();
        if (msgBeans != null && msgBeans.size() > 0 && mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable re-posts itself until msgBeans is empty, and isHistoryMsg stays
                    // true for as long as the queue is being drained.
                    if (msgBeans.size() > 0) {
                        isHistoryMsg = true;
                        ChatBean chatBean = msgBeans.get(0);
                        ChatMsg msg = chatBean.getChatMsg();
                        if (msg != null) {
                            ChatBean bean = new ChatBean();
                            bean.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(msg.getData().getUser_info().getUser_id()));
                            bean.setChatMsg(msg);
                            bean.setAvatar(msg.getData().getUser_info().getAvatar());
                            bean.setLevel(com.valnovo.live.utils.StringUtils.getInsatance().toInt(msg.getData().getUser_info().getLevel(), 1));
                            bean.setIsVip(com.valnovo.live.utils.StringUtils.getInsatance().toInt(msg.getData().getUser_info().getVip_status(), 0));
                            if (wsChatService != null) {
                                // If wsChatService is null, a parsed message is never added to the
                                // chat list but is still removed from the queue below.
                                bean.setSendChatMsg(wsChatService.getDealAfterByMessageAvatar(bean.getChatMsg().getData().getUser_info().getNice_name(), bean.getChatMsg().getData().getUser_info().getLevel(), bean.getChatMsg().getData().getUser_info().getVip_status(), bean.getChatMsg().getData().getUser_info().getControl_status(), bean.getChatMsg().getData().getUser_info().getGuard_status(), bean.getChatMsg().getData().getContent(), bean.getChatMsg().getData().getUser_info().getMedal(), bean.getChatMsg().getData().getUser_info().getNoble(), bean.getChatMsg().getData().getUser_info().getPretty_number()));
                                mListChats.add(bean);
                                updateChatAdapter();
                            }
                        } else {
                            mListChats.add(chatBean);
                            updateChatAdapter();
                        }
                        msgBeans.remove(0);

                        if (mHandler != null) {
                            // Each queued message is re-posted after a random delay: Math.random()
                            // * 70 + 30 lies in [30, 100), so the cast gives 30 to 99 ms.
                            mHandler.postDelayed(this, (int) ((Math.random() * (100 - 30) + (30))));
                        }
                    } else {
                        isHistoryMsg = false;
                        if (mHandler != null) {
                            mHandler.removeCallbacks(this);
                        }
                    }
                }
            }, 0);
        }
    }

    private void sixinCheck() {
        // Errors are ignored on purpose; only a successful check opens the private-letter view.
        AppApiService.getInstance().checkSixin(new NetObserver<BaseResponse>(getContext(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                showHailiaoPriveLetter();
            }
        });


    }

    private void getMoreLive() {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);

        AppApiService.getInstance().getMoreLive(map, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getContext(), true) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> baseResponse) {
                // The dialog is created once and reused on later calls; it is shown before its
                // data is set.
                if (moreLiveDialog == null) {
                    moreLiveDialog = new MoreLiveDialog(getActivity());
                }
                moreLiveDialog.show();
                moreLiveDialog.setData(baseResponse.getData());


            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context, msg);
            }
        });
    }

}
