package com.valnovo.live.ui.activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.DetailConnectVoiceDialog;
import com.valnovo.live.entity.response.ApplyConnectVoice;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.event.AcceptEvent;
import com.valnovo.live.event.CallDownEvent;
import com.valnovo.live.event.ConnectVoiceEvent;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.event.SingSongEvent;
import com.valnovo.live.event.startShotFinishScreen;
import com.valnovo.live.listener.GiftDialogListener;
import com.valnovo.live.ui.adapter.LivePopBeautyListAdapter;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.fragment.dialog.GiftDialogFragment;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.dialog.HiChatSetListDialog;
import com.valnovo.live.ui.hichat.dialog.SetType;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.widget.SelectMemberView;
import com.valnovo.live.ui.live.entity.Good;
import com.valnovo.live.ui.live.entity.LiveGoodsDiscountBean;
import com.valnovo.live.ui.live.entity.SAnchorAddGoodsBean;
import com.valnovo.live.utils.L;
import com.valnovo.live.view.new_view.LiveGoodsWindowView;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.CircleSeekBar;
import com.valnovo.live.widget.LiveLinkView;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.util.GsonUtils;
import com.star.baselibrary.util.LogUtils;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.rtmp.ITXLivePushListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动直播界面
 */
public class StartLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener, ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener, LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {

    private boolean isHost;
    @BindView(R.id.ivSendAgain)
    ImageView ivSendAgain;
    @BindView(R.id.sbSendAgain)
    CircleSeekBar sbSendAgain;
    @BindView(R.id.flSendAgain)
    View flSendAgain;
    @BindView(2131364244)
    LiveGoodsWindowView lvGoodsWindow;
    private CountDownTimer sendAgainTimer;

    //麦位列表
    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While beautyStats is "1", a touch can close the beauty panel. The touch is then reported
        // as not consumed whether or not isSureClick passed.
        if ("1".equals(beautyStats)) {
            if (!isSureClick()) return false;
            BeautyManage.getInstance().setBeautyLayoutGone();
            return false;
        } else {
            // Outside beauty editing, every touch that reaches the activity is consumed.
            return true;
        }
    }

    /**
     * 美颜手动操作记录
     */
    private String beautyStats = "0";
    /**
     * 主播信息
     */
    private String liveUserId = "";
    private String liveAvatar = "";
    private String liveUserName = "";
    private boolean liveFollow = false;
    private String roomNewId="";

    private String musicId;
    /**
     * Defaults to seat 1 until a seat is clicked.
     */
    private int itemPosTemp = 1;
    /**
     * -1 means no invite has been sent yet.
     */
    int mInvitePosition = -1;

    /**
     * 座位信息集合
     */
    private Map<Integer, String> mSeatInfoMap;
    /**
     * 选择成员弹窗
     */
    protected SelectMemberView mViewSelectMember;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    private DetailConnectVoiceDialog mDetailConnectVoiceDialog;

    /**
     * This runs on the main thread because it builds screenshot UI. With state false, only a
     * failure toast is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen event) throws FileNotFoundException {
        if (event.isState()) {
            GlobalScreenshot screenshot = new GlobalScreenshot(this);
            Bitmap mScreenCaptureBitmap = ((MyApplication) getApplication()).getmScreenCaptureBitmap();
            // Nothing happens when no captured bitmap is held by the application.
            if (mScreenCaptureBitmap != null) screenshot.takeScreenshot(mScreenCaptureBitmap, new GlobalScreenshot.onScreenShotListener() {
                @Override
                public void onStartShot() {

                }

                @Override
                public void onFinishShot(boolean isSuccess) {

                }
            }, true, true);
        } else {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.capture_failed_try_again));
        }
    }

    @Subscribe
    public void onEvent(SingSongEvent event) {
        // musicId is set before the lyric view and download start, so they see the current song.
        if (event == null) return;
        MusicRespone musicRespone = event.getMusicRespone();
        musicId = musicRespone.getMusic_id();
        // 设置歌词
        setLrcView();
        LogUtils.wTag("event", musicRespone.getLrc());
        initDownLrcTask(musicRespone);
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread.
     */
    @Subscribe
    public void onConnectVoice(ConnectVoiceEvent event) {
        // 连接中进行连麦
        if (mConnectionState) {
            if (wsChatService != null) {
                wsChatService.inviteConnectMic(roomId, event.getUserId());
                // 被邀请者邀请位置
                mInvitePosition = event.getPosition();
                if (mDetailConnectVoiceDialog!=null) mDetailConnectVoiceDialog.dismiss();
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: " + "未连接");
        }
    }

    @Subscribe
    public void onAcceptVoice(AcceptEvent event) {
        if (mConnectionState) {
            if (wsChatService != null) {
                ApplyConnectVoice.ApplyConnect applyConnect = event.getApplyConnect();
                // Accepting needs the applicant record. A null record sends nothing.
                if (applyConnect != null) {
                    wsChatService.allowConnect(event.getApplyConnect().getUser_id(), roomId, applyConnect.getLink_mic_id());
                }
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: " + "未连接");
        }
    }

    /**
     * 挂断
     *
     * @param event
     */
    @Subscribe
    public void callDownEvent(CallDownEvent event) {
        if (mConnectionState) {
            if (wsChatService != null) {
                ApplyConnectVoice.ApplyConnect applyConnect = event.getApplyConnect();
                // Hanging up needs the link record for its user id and link mic id. A null record
                // sends nothing.
                if (applyConnect != null) {
                    localLog("5180");
                    wsChatService.finishConnect(applyConnect.getUser_id(), roomId, applyConnect.getLink_mic_id());
                }
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: " + "未连接");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorGoodsStatsEvent(MassageEvent event) {
        Map<String, String> map;
        switch (event.getMsg()) {
            case "ANCHOR_DELETE_GOODS":  //删除商品
                Bundle bundle = (Bundle) event.getData();
                String goodsId = bundle.getString("id", "");
                String goodsType = bundle.getString("goodsType", "0");
                map = new HashMap<String, String>();
                map.put("goods_id", goodsId);
                map.put("user_id", MyApplication.getInstance().getUserId_2());
                map.put("goods_type", goodsType);
                map.put("room_id", roomId);
                map.put("live_status", "-1");
                wsChatService.sendAnchorDoGoodsMsg(map);
                // Matching is by substring. With sku id 12, goods ids "12" and "312" both hide the
                // window.
                if (goodsId.contains("" + lvGoodsWindow.getSkuId()))
                    lvGoodsWindow.setVisibility(View.GONE);
                break;
            case "ANCHOR_ADD_GOODS":   //添加商品
                // A String payload is ignored; only Bundle payloads are sent as add requests.
                if (event.getData() instanceof String) return;
                Bundle bundle1 = (Bundle) event.getData();
                // The goods id is read as an int and sent as text, so a missing id goes out as
                // "0".
                int id = bundle1.getInt("id", 0);
                String goodsType1 = bundle1.getString("goodsType", "0");
                String SITE_ID = bundle1.getString("SITE_ID", "0");
                map = new HashMap<String, String>();
                map.put("goods_id", id + "");
                map.put("user_id", MyApplication.getInstance().getUserId_2());
                map.put("goods_type", goodsType1);
                map.put("room_id", roomId);
                map.put("site_id", SITE_ID);
                map.put("live_status", "0");
                wsChatService.sendAnchorAddGoodsMsg(map);
                break;
            case "ANCHOR_EXPLAIN_GOODS":  //商品讲解
                Bundle bundle2 = (Bundle) event.getData();
                String goodsId1 = bundle2.getString("id", "");
                String goodsType2 = bundle2.getString("goodsType", "0");
                map = new HashMap<String, String>();
                map.put("goods_id", goodsId1 + "");
                map.put("user_id", MyApplication.getInstance().getUserId_2());
                map.put("goods_type", goodsType2);
                map.put("room_id", roomId);
                map.put("live_status", "1");
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
            case "ANCHOR_SELLING_POINT_GOODS":  //商品卖点
                Bundle bundle3 = (Bundle) event.getData();
                String id_ = bundle3.getString("id");
                String goodsType3 = bundle3.getString("goodsType", "0");
                String sell = bundle3.getString("sell");
                map = new HashMap<String, String>();
                map.put("goods_id", id_ + "");//主播商品id
                map.put("user_id", MyApplication.getInstance().getUserId_2());//用户id
                map.put("goods_type", goodsType3);
                map.put("room_id", roomId);//房间号
                map.put("content", sell);//卖点文字
                map.put("live_status", "3");//状态 0添加商品 1商品讲解 2商品取消讲解 3商品卖点 4商品置顶 -1删除商品
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
            case "ANCHOR_CANCEL_EXPLAIN_GOODS":  //商品取消讲解
                Bundle bundle4 = (Bundle) event.getData();
                String goodsId2 = bundle4.getString("id", "");
                String goodsType4 = bundle4.getString("goodsType", "0");
                map = new HashMap<String, String>();
                map.put("goods_id", goodsId2 + "");//主播商品id
                map.put("user_id", MyApplication.getInstance().getUserId_2());//用户id
                map.put("goods_type", goodsType4);
                map.put("room_id", roomId);//房间号
                map.put("live_status", "2");//状态 0添加商品 1商品讲解 2商品取消讲解 3商品卖点 4商品置顶 -1删除商品
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
                case "ANCHOR_TOP_GOODS": //商品置顶
                    Bundle topBundle = (Bundle) event.getData();
                    String qqq = topBundle.getString("id", "");
                    String type = topBundle.getString("goodsType", "0");
                    map = new HashMap<String, String>();
                    map.put("goods_id", qqq + "");//主播商品id
                    map.put("user_id", MyApplication.getInstance().getUserId_2());//用户id
                    map.put("goods_type", type);
                    map.put("room_id", roomId);//房间号
                    map.put("live_status", "4");//状态 0添加商品 1商品讲解 2商品取消讲解 3商品卖点 4商品置顶 -1删除商品
                    wsChatService.sendAnchorDoGoodsMsg(map);
                    break;
            case "GUARD_GIFT":
                // The payload must be an Integer. A null payload fails on unboxing.
                final int guardPos = (Integer) event.getData();
                if (wsChatService != null) {
                    wsChatService.sendGift(roomId, getUserID(), guardPos + "", "1", pk_id, "gift");
                }
                break;
        }
    }

    @Override
    protected void anchorGoodsResult(String message) {
        Log.d("主播添加商品===", message);
        SAnchorAddGoodsBean response = GsonUtils.fromJson(message,SAnchorAddGoodsBean.class);
        if (response==null) {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.failed_to_add));
            return;
        }
        // Code 1 carries a server message that is shown instead of a result.
        if (response.getCode()==1) {
            MyToast.INSTANCE.show(this, response.getMsg());
            return;
        }
        try {
            // Only the first returned good is forwarded. An empty or missing list throws and is
            // caught below, so nothing is posted.
            String s = GsonUtils.toJson(response.getData().getGoods().get(0));
            MassageEvent event = new MassageEvent();
            event.setData(s);
            event.setMsg(event.getANCHOR_ADD_GOODS_SUCCESS());
            EventBus.getDefault().post(event);
            // Promotion type 1 also opens the limited-time window for that good.
            if (((Good) response.getData().getGoods().get(0)).getGoods_activty().getPromotion_type() == 1) {  //是否展示限时
                    showGrassWindow((Good) response.getData().getGoods().get(0),anchorUid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void systemPushLottery(String message) {
        // Pushes can arrive after the screen is gone or before the marquee is bound; both are
        // skipped.
        if (isDestroyed()) return;
        if (tvMarquee==null) return;
        String result = GsonUtils.getJsonSpecifyKey(message, "content");
        tvMarquee.setText(result);
    }

    @Override
    public void guardJump() {
        Bundle bundle=new Bundle();
        bundle.putString("user_id",anchorUid);
        startActivity(GuardGiftActivity.class,bundle);
    }

    @Override
    protected void pushLiveLottery(String message) {
        if (isDestroyed()) return;
        if (tvMarquee==null) return;
        String result = GsonUtils.getJsonSpecifyKey(message, "content");
        tvMarquee.setText(result);
    }

    @Override
    protected void LivePushGoodsDiscount(String message) {
        //折扣推送
        LiveGoodsDiscountBean bean = com.valnovo.live.utils.GsonUtils.getInsatance().jsonTobean(message, LiveGoodsDiscountBean.class);
        if (bean == null) return;
        if (bean.getContent()==null) return;
        // Type 0 is a plain notice for the marquee. Setting it selected and focusable lets the
        // TextView scroll it. Any other type is a price change.
        if (bean.getContent().getMsg_type() == 0) {
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.setText(bean.getContent().getMsg());
            return;
        }
        try {
            // The price goes to the goods window and is also broadcast by sku id, so other views
            // holding that good can update.
            lvGoodsWindow.setGoodsMoney(bean.getContent().getDiscount_price());
            MassageEvent event = new MassageEvent();
            event.setMsg(event.getUPDATED_LIVE_GOODS_DATA());
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getContent().getSku_id() + "");
            bundle.putString("money", bean.getContent().getDiscount_price());
            event.setData(bundle);
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void showGiftDialog(int uId, String mRemoteUId) {
        // The on-seat list is stored before every show, even when the fragment already exists.
        MyApplication.getInstance().setProperty("list_hailiao",mVoiceRoomSeatAdapter.getOnSeatList().toString());
        // The fragment is built only on the first call, so its constructor values (avatar, name,
        // follow state, coin) stay as they were then. Later calls change only the receiver.
        if (mGiftDialogFragment == null) {
            mGiftDialogFragment = new GiftDialogFragment(this, true, liveAvatar, liveUserName, liveUserId, roomNewId, liveFollow, 0, isHiChat, "Host", "", coin);
            mGiftDialogFragment.setGiftDialogListener(new GiftDialogListener() {
                @Override
                public void showSendAgainBtn(String giftUrl) {
                    Glide.with(StartLiveActivity.this).load(giftUrl).into(ivSendAgain);
                    flSendAgain.setVisibility(View.VISIBLE);
                    sbSendAgain.setCurProcess(0);
                    startSendAgainTimer();
                }

                @Override
                public void sendFollow(String roomId, String guardUId, boolean guardFollow) {

                }
            });
        }
        mGiftDialogFragment.setReceiverId(mRemoteUId);
        mGiftDialogFragment.show();
    }

    /**
     * One timer is built lazily and reused. Cancel before start makes a repeat gift restart the
     * full 5000 ms countdown instead of running two timers at once.
     */
    private void startSendAgainTimer() {
        if (sendAgainTimer == null) {
            sendAgainTimer = new CountDownTimer(5000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Progress is elapsed milliseconds on a 0 to 5000 scale, updated every 100 ms.
                    // For example, 3200 ms left gives 5000 - 3200 = 1800.
                    sbSendAgain.setCurProcess((int) (5000 - millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // The send-again button hides only when the countdown runs out undisturbed.
                    // Each restart pushes this back by another 5000 ms.
                    flSendAgain.setVisibility(View.GONE);
                    sbSendAgain.setCurProcess(0);
                }
            };
        }
        sendAgainTimer.cancel();
        sendAgainTimer.start();
    }

    /**
     * 是否在坐位
     *
     * @param targetId
     * @return
     */
    protected boolean isInSeat(String targetId) {
        // Null or empty ids are never seated. mSeatInfoMap must be set before this is called.
        if (TextUtils.isEmpty(targetId)) {
            return false;
        }
        // Seats are scanned by value, so the first match wins and the seat number is not returned.
        for (Map.Entry<Integer, String> info : mSeatInfoMap.entrySet()) {
            if (targetId.equals(info.getValue())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 多人连麦对于对方发起邀请（多人连麦、指定某一个房间内的主播连麦）
     */
    @Override
    protected void multiplayerInvitationConnection() {
        super.multiplayerInvitationConnection();
        // The picker is built once. Later calls refresh it instead of rebuilding, which keeps the
        // callback registration.
        if (mViewSelectMember == null) {
            mViewSelectMember = new SelectMemberView(this, roomId);
            mViewSelectMember.setOnSelectedCallback(this);
        } else {
            mViewSelectMember.refreshData();
        }
        mViewSelectMember.show();
    }

    /**
     * 选择管理位置
     *
     * @param index
     */
    @Override
    public void onItemClick(final int index) {
        // The index must be within seatChangeList; it is read before any check.
        TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(index);
        // The clicked index is kept for lockSeat and unLockSeat, which act on it later.
        itemPosTemp = index;
        MyApplication.getInstance().setProperty("click_position",index+"");
        // 已有人，上麦、邀请上麦，踢人、禁言、取消
         if (info.isUsed()) {
             MyApplication.getInstance().setProperty("hailiao_action_id",info.getUserId());
            boolean mute = info.isSeatMute();
            if (!info.getUserId().equals(getUserID())) {  //连麦不可查看的操作
                L.INSTANCE.e("hailiao_action_id:" + info.getUserId());
                // For other users the dialog gets the negated seat-mute flag. For one's own seat
                // it gets the flag as it is.
                HiChatSetListDialog.INSTANCE.isMute(!info.isSeatMute()).setGameType(SetType.MULTIPLAYER_CLICK_SET_SEATS).setContext(mthis)
                        .setCallBack((setType, o) -> {
                            L.INSTANCE.e("post:" + o);
                            switch ((Integer) o) {
                                case 3:
                                    // Option 3 removes the user on the chat server first, then
                                    // frees the seat in the voice room. Both calls use the model
                                    // index, not the adapter index.
                                    wsChatService.removeUser(roomId, "" + changeSeatIndexToModelIndex(index), info.userId, getUserID());
                                    mTRTCVoiceRoom.kickSeat(changeSeatIndexToModelIndex(index), null);
                                    break;
                            }
                            return null;
                        }).show();
            } else {            //连麦可操作的操作
                // When isHost is set, the host's own seat opens the profile instead of the seat
                // menu.
                if (isHost) {   //查看个人信息

                    showUserInfoDialog(info.getUserId());
                } else {
                    HiChatSetListDialog.INSTANCE.isMute(mute).setGameType(SetType.MULTIPLAYER_HOST_CLICK_OWN).setContext(mthis)
                            .setCallBack((setType, o) -> {
                                L.INSTANCE.e("post:" + o);
                                switch ((Integer) o) {
                                    case 2:
                                        // On one's own seat, option 2 leaves the seat the same way
                                        // the kick above does.
                                        wsChatService.removeUser(roomId, "" + changeSeatIndexToModelIndex(index), info.userId, getUserID());
                                        mTRTCVoiceRoom.kickSeat(changeSeatIndexToModelIndex(index), null);
                                        break;
                                }
                                return null;
                            }).show();
                }
            }
        } else {    //没有
            //没人的操作：上麦、邀请上麦、锁麦
            HiChatSetListDialog.INSTANCE.isClose(info.isClose()).setGameType(SetType.MULTIPLAYER_CLICK_EMPTY_SEATS).setContext(mthis)
                    .setCallBack((setType, o) -> {
                        // Empty-seat choices are only logged here. Locking reaches this class
                        // through lockSeat and unLockSeat.
                        L.INSTANCE.e("integer--->:" + o);
                        return null;
                    }).show();
        }
    }


    /**
     * 锁麦
     */
    @Override
    protected void lockSeat() {
        // Both lock and unlock call the same toggle, so the result depends on the seat's current
        // closed state, not on which method ran. The seat is the one from the last onItemClick, or
        // 1 if none was clicked.
        super.lockSeat();
        onCloseSeatClick(itemPosTemp);
        L.INSTANCE.e(" suomai ");
    }


    @Override
    protected void unLockSeat() {
        super.unLockSeat();
        onCloseSeatClick(itemPosTemp);
        L.INSTANCE.e(" un suomai ");
    }
    /**
     * remoteUId must be non-null, since equals is called on it. isHost and isOwner give the same
     * answer.
     */
    private boolean isHost(String remoteUId) {
        return remoteUId.equals(getUserID());
    }

    private boolean isOwner(String remoteUId) {
        return remoteUId.equals(getUserID());
    }

    /**
     * 切换麦位锁定状态
     *
     * @param index 入座索引
     */
    private void onCloseSeatClick(int index) {
        TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(index);
        if (info == null) {
            return;
        }
        boolean close = info.isClose();
        // This toggles rather than sets: an open seat sends 2 and a closed seat sends 0. The
        // position is changed to the model index before sending.
        wsChatService.setPositon(roomId, "" + changeSeatIndexToModelIndex(index), !close ? 2 : 0, getUserID());
    }

}
