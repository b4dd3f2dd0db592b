package com.valnovo.live.ui.activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.MultiLiveRequestDialog;
import com.valnovo.live.entity.response.ApplyConnectVoice;
import com.valnovo.live.entity.response.bean.SwitchScreenBean;
import com.valnovo.live.event.AcceptEvent;
import com.valnovo.live.event.CallDownEvent;
import com.valnovo.live.event.ConnectVoiceEvent;
import com.valnovo.live.event.MassageEvent;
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
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.view.new_view.LiveGoodsWindowView;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.CircleSeekBar;
import com.valnovo.live.widget.LiveLinkView;
import com.valnovo.live.widget.MultiLiveLinkUser;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.util.GsonUtils;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.NumberUtils;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.rtmp.ITXLivePushListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc 多人在线
 */
public class MultiLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener,
        ITXLivePushListener,
        BeautyDialogFragment.OnBeautyParamsChangeListener,
        LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate
        , VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {


    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;

    @BindView(R.id.tv_mic_dot)
    TextView tvMicDot;
    @BindView(R.id.ivSendAgain)
    ImageView ivSendAgain;
    @BindView(R.id.flSendAgain)
    View flSendAgain;
    @BindView(R.id.sbSendAgain)
    CircleSeekBar sbSendAgain;
    @BindView(2131364244)
    LiveGoodsWindowView lvGoodsWindow;
    private boolean isHost;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    protected SelectMemberView mViewSelectMember;
    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();

    private CountDownTimer sendAgainTimer;
    private Map<Integer, String> mSeatInfoMap;
    /** 详情弹框 */
    private MultiLiveRequestDialog mDetailConnectVoiceDialog;

    private String beautyStats = "0"; //0是关 1是开
    private boolean liveFollow; //是否关注
    private String liveUserId = "";
    private String liveAvatar = "";
    private String liveUserName = "";
    private String roomNewId = "";

    @Subscribe
    public void onConnectVoice(ConnectVoiceEvent event) {
        // Without a socket connection the invite is dropped and only logged. The invited position
        // is saved only after the invite is sent.
        if (mConnectionState) {
            if (wsChatService != null) {
                wsChatService.inviteConnectMic(roomId, event.getUserId());
                mInvitePosition = event.getPosition();
                if (mDetailConnectVoiceDialog != null) {
                    mDetailConnectVoiceDialog.dismiss();
                }
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: " + "未连接");
        }
    }

    int mInvitePosition = -1;

    /** 接受连麦 */
    @Subscribe
    public void onAcceptVoice(AcceptEvent event) {
        // Accepting needs both the connection flag and the chat service. Otherwise no allow
        // message is sent and the badge is left unchanged.
        if (mConnectionState) {
            if (wsChatService != null) {
                ApplyConnectVoice.ApplyConnect applyConnect = event.getApplyConnect();
                if (applyConnect != null) {
                    if (!com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(tvMicDot.getText().toString())) {
                        // The badge holds the pending request count as text. Accepting one lowers
                        // it by one, so "3" becomes "2", and at 0 the badge is hidden instead of
                        // showing "0".
                        int count = Integer.parseInt(tvMicDot.getText().toString()) - 1;
                        if (count == 0) {
                            tvMicDot.setVisibility(View.GONE);
                        } else
                            tvMicDot.setText(count + "");
                    }
                    wsChatService.allowMultiLic(roomId, applyConnect.getVideo_link_mic_id(), event.getApplyConnect().getUser_id(), getUserID());
                }

            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: " + "未连接");
        }
    }

    /** 主播挂断连麦 */
    @Subscribe
    public void callDownEvent(CallDownEvent event) {
        // Hanging up sends finishConnect only while connected. A missing apply record sends
        // nothing.
        if (mConnectionState) {
            if (wsChatService != null) {
                ApplyConnectVoice.ApplyConnect applyConnect = event.getApplyConnect();
                if (applyConnect != null) {
                    localLog("5180");
                    wsChatService.finishConnect(applyConnect.getUser_id(), roomId, applyConnect.getLink_mic_id());
                }
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: " + "未连接");
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When beautyStats is "1", a confirmed click hides the beauty layout. Both branches report
        // the touch as not consumed, and only the "0" state reports it consumed.
        if ("1".equals(beautyStats)) {
            if (!isSureClick()) {
                return false;
            }
            BeautyManage.getInstance().setBeautyLayoutGone();
            return false;
        } else {
            return true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorGoodsStatsEvent(MassageEvent event) {
        Map<String, String> map;
        switch (event.getMsg()) {
            case "GUARD_GIFT":

                // The payload must be an Integer here, or the unboxing cast throws. The gift is
                // sent as a single item of the "gift" type.
                int giftId = (int) event.getData();

                if (wsChatService != null) {
                    wsChatService.sendGift(roomId, getUserID(), "" + giftId, "1", pk_id, "gift");// 普通礼物
                }
                break;
            case "ANCHOR_ADD_GOODS":
                // A String payload for ANCHOR_ADD_GOODS is ignored, and only a Bundle triggers the
                // add request.
                if (event.getData() instanceof String) {

                } else {
                    Bundle bundle = (Bundle) event.getData();
                    // The id is read as an int and defaults to 0, so a missing id is sent as
                    // goods_id "0".
                    int id = bundle.getInt("id", 0);
                    String idNew = "" + id;
                    String goodsType = bundle.getString("goodsType", "0");
                    String siteId = bundle.getString("SITE_ID", "0");
                    map = new HashMap<>();
                    map.put("goods_id", "" + idNew);
                    map.put("user_id", MyApplication.getInstance().getUserId_2());
                    map.put("goods_type", goodsType);
                    map.put("room_id", roomId);
                    map.put("site_id", siteId);
                    map.put("live_status", "0");//0：添加商品 1:讲解商品 2:取消讲解 3:商品描述 -1:删除商品 4:置顶商品
                    wsChatService.sendAnchorAddGoodsMsg(map);
                }

                break;
            case "ANCHOR_EXPLAIN_GOODS":
                Bundle bundle = (Bundle) event.getData();
                String id = bundle.getString("id", "");
                String goodsType = bundle.getString("goodsType", "0");
                map = new HashMap<>();
                map.put("goods_id", "" + id);
                map.put("user_id", MyApplication.getInstance().getUserId_2());
                map.put("goods_type", goodsType);
                map.put("room_id", roomId);
                map.put("live_status", "1");//0：添加商品 1:讲解商品 2:取消讲解 3:商品描述 -1:删除商品 4:置顶商品
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
            case "ANCHOR_CANCEL_EXPLAIN_GOODS":
                bundle = (Bundle) event.getData();
                id = bundle.getString("id", "");
                goodsType = bundle.getString("goodsType", "0");
                map = new HashMap<>();
                map.put("goods_id", "" + id);
                map.put("user_id", MyApplication.getInstance().getUserId_2());
                map.put("goods_type", goodsType);
                map.put("room_id", roomId);
                map.put("live_status", "2");//0：添加商品 1:讲解商品 2:取消讲解 3:商品描述 -1:删除商品 4:置顶商品
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
            case "ANCHOR_DELETE_GOODS":
                bundle = (Bundle) event.getData();
                id = bundle.getString("id", "");
                goodsType = bundle.getString("goodsType", "0");
                map = new HashMap<>();
                map.put("goods_id", "" + id);
                map.put("user_id", MyApplication.getInstance().getUserId_2());
                map.put("goods_type", goodsType);
                map.put("room_id", roomId);
                map.put("live_status", "-1");//0：添加商品 1:讲解商品 2:取消讲解 3:商品描述 -1:删除商品 4:置顶商品
                wsChatService.sendAnchorDoGoodsMsg(map);
                // The goods window is hidden when the deleted id text contains the window's sku id
                // as text.
                if (id.contains(lvGoodsWindow.getSkuId() + "")) {
                    lvGoodsWindow.setVisibility(View.GONE);
                }
                break;
            case "ANCHOR_SELLING_POINT_GOODS":
                bundle = (Bundle) event.getData();
                id = bundle.getString("id");
                goodsType = bundle.getString("goodsType", "0");
                String content = bundle.getString("sell");
                map = new HashMap<>();
                map.put("goods_id", "" + id);
                map.put("user_id", MyApplication.getInstance().getUserId_2());
                map.put("goods_type", goodsType);
                map.put("room_id", roomId);
                map.put("content", content);
                map.put("live_status", "3");//0：添加商品 1:讲解商品 2:取消讲解 3:商品描述 -1:删除商品 4:置顶商品
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
            case "ANCHOR_TOP_GOODS":
                bundle = (Bundle) event.getData();
                id = bundle.getString("id", "");
                goodsType = bundle.getString("goodsType", "0");
                map = new HashMap<>();
                map.put("goods_id", "" + id);
                map.put("user_id", MyApplication.getInstance().getUserId_2());
                map.put("goods_type", goodsType);
                map.put("room_id", roomId);
                map.put("live_status", "4");//0：添加商品 1:讲解商品 2:取消讲解 3:商品描述 -1:删除商品 4:置顶商品
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
        }

    }

    @Override
    protected void anchorGoodsResult(String data) {//添加商品
        Log.d("主播添加商品===", data);
        SAnchorAddGoodsBean addGoodsBean = GsonUtils.fromJson(data, SAnchorAddGoodsBean.class);
        if (addGoodsBean == null) {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.failed_to_add));
            return;
        }
        // Code 1 is handled as a refusal, and the server message is shown instead of adding the
        // goods.
        if (addGoodsBean.getCode() == 1) {
            MyToast.INSTANCE.show(this, addGoodsBean.getMsg());
            return;
        }
        try {
            // Only the first returned goods is used. A missing data object or an empty list lands
            // in the catch, so nothing is posted or shown.
            String dataNew = GsonUtils.toJson(addGoodsBean.getData().getGoods().get(0));
            MassageEvent event = new MassageEvent();
            event.setData(dataNew);

            event.setMsg(event.getANCHOR_ADD_GOODS_SUCCESS());
            EventBus.getDefault().post(event);
            // Promotion type 1 is the only type that opens the grass window for this anchor.
            if (((Good) addGoodsBean.getData().getGoods().get(0)).getGoods_activty().getPromotion_type() == 1) {

                showGrassWindow((Good) addGoodsBean.getData().getGoods().get(0), anchorUid);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void systemPushLottery(String roomid) {
        if (!isDestroyed() && tvMarquee != null) {

            // The argument is parsed as JSON, and its "content" field becomes the marquee text.
            String title = GsonUtils.getJsonSpecifyKey(roomid, "content");

            tvMarquee.setText(title);
        }

    }

    @Override
    public void guardJump() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", anchorUid);
        startActivity(GuardGiftActivity.class, bundle);
    }

    @Override
    protected void pushLiveLottery(String roomid) {
        if (!isDestroyed() && tvMarquee != null) {
            String title = GsonUtils.getJsonSpecifyKey(roomid, "content");
            tvMarquee.setText(title);

        }
    }


    @Override
    protected void LivePushGoodsDiscount(String message) {
        LiveGoodsDiscountBean liveGoodsDiscountBean = com.valnovo.live.utils.GsonUtils.getInsatance().jsonTobean(message, LiveGoodsDiscountBean.class);
        if (liveGoodsDiscountBean == null) {
            return;
        }
        if (liveGoodsDiscountBean.getContent() == null) {
            return;
        }
        // Message type 0 is a text notice for the marquee, and every other type is a discount
        // update. Focus and selected state are set because a TextView marquee only scrolls while
        // selected.
        if (liveGoodsDiscountBean.getContent().getMsg_type() == 0) {
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.setText(liveGoodsDiscountBean.getContent().getMsg());
            return;
        }
        try {
            lvGoodsWindow.setGoodsMoney(liveGoodsDiscountBean.getContent().getDiscount_price());
            MassageEvent event = new MassageEvent();
            event.setMsg(event.getUPDATED_LIVE_GOODS_DATA());
            Bundle bundle = new Bundle();

            // Other screens get the sku id and the new price as strings under "id" and "money".
            bundle.putString("id", "" + liveGoodsDiscountBean.getContent().getSku_id());
            bundle.putString("money", liveGoodsDiscountBean.getContent().getDiscount_price());

            event.setData(bundle);
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGiftDialog(int position, String id2) {
        List<TRTCVoiceRoomDef.UserInfo> list = new ArrayList<>();
        //获取用户的数据。
        for (int i = 0; i < 9; i++) {
            MultiLiveLinkUser multiLiveLinkUser = (MultiLiveLinkUser) customLayout.getChildAt(i);
            if (multiLiveLinkUser.getUserId() != null) {
                TRTCVoiceRoomDef.UserInfo info = new TRTCVoiceRoomDef.UserInfo();
                info.setUserId(multiLiveLinkUser.getUserId());
                info.setUserAvatar(multiLiveLinkUser.getAvatar());
                // The score text is converted to a decimal string, parsed as a float, then passed
                // through amountConversion.
                info.setTotal_score(NumberUtils.amountConversion(Float.parseFloat(NumberUtils.convertChineseNumberToBigDecimal(multiLiveLinkUser.getTotalScore()))));
                info.setUserName(multiLiveLinkUser.getUserName());
                info.setPosition(i + 1);
                list.add(info);
            }
        }
        MyApplication.getInstance().setProperty("list_hailiao", list.toString());

        // The dialog is built once, so avatar, name, follow state and coin are those from the
        // first call. Later calls change only the receiver.
        if (null == mGiftDialogFragment) {

            mGiftDialogFragment = new GiftDialogFragment(this, true, liveAvatar, liveUserName, liveUserId, roomNewId, liveFollow, 0, true, "Host", "", coin);
            mGiftDialogFragment.setGiftDialogListener(new GiftDialogListener() {
                @Override
                public void sendFollow(String liveId, String userId, boolean isFollowed) {//关注或者取消关注

                }

                @Override
                public void showSendAgainBtn(String iconUrl) {
                    Glide.with(MultiLiveActivity.this)
                            .load(iconUrl)
                            .into(ivSendAgain);
                    // The send-again button takes the place of mWevViewNiuDanji until the timer
                    // finishes.
                    flSendAgain.setVisibility(View.VISIBLE);
                    mWevViewNiuDanji.setVisibility(View.GONE);

                    sbSendAgain.setCurProcess(0);
                    startSendAgainTimer();
                }
            });
        }
        mGiftDialogFragment.setReceiverId(id2);
        mGiftDialogFragment.show();
    }

    private void startSendAgainTimer() {
        if (sendAgainTimer == null) {
            // One timer is built lazily and reused for 5000 ms with 100 ms ticks. Cancelling
            // before start makes each new send restart the full five seconds instead of running a
            // second countdown.
            sendAgainTimer = new CountDownTimer(5000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Progress counts up from 0 to 5000 as time runs out. For example, 3200 ms
                    // left gives 1800.
                    sbSendAgain.setCurProcess((int) (5000 - millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    flSendAgain.setVisibility(View.GONE);
                    mWevViewNiuDanji.setVisibility(View.VISIBLE);

                    sbSendAgain.setCurProcess(0);
                }
            };
        }
        sendAgainTimer.cancel();
        sendAgainTimer.start();

    }

    /**
     * An empty or null id is never in a seat. Otherwise any seat whose value equals the id counts,
     * and mSeatInfoMap must be set first.
     */
    protected boolean isInSeat(String userID) {
        if (TextUtils.isEmpty(userID)) {
            return false;
        }
        Iterator<Map.Entry<Integer, String>> iterator = mSeatInfoMap.entrySet().iterator();
        while (iterator.hasNext()) {
            if (userID.equals(iterator.next().getValue())) {
                return true;
            }
        }
        return false;
    }

    /** 邀请选择 */
    @Override
    protected void multiplayerInvitationConnection() {
        super.multiplayerInvitationConnection();
        // The member picker is built once and then refreshed on later invites, so the callback is
        // registered only once.
        if (mViewSelectMember == null) {
            mViewSelectMember = new SelectMemberView(this, roomId);
            mViewSelectMember.setOnSelectedCallback(this);
        } else {
            // 更新数据
            mViewSelectMember.refreshData();
        }
        mViewSelectMember.show();
    }


    /** 锁闭座位 */
    private void onCloseSeatClick(int pos) {
        // A null entry for this seat sends nothing.
        TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(pos);
        if (info == null) return;
        boolean isClose = info.isClose();
        // This toggles the seat: an open seat is sent state 2, a closed one state 0. The list
        // index is mapped to the server's seat index first.
        wsChatService.setPositon(roomId, "" + changeSeatIndexToModelIndex(pos), !isClose ? 2 : 0, getUserID());


    }

    /** 切换放大的座位 */
    @Override
    protected void changeScreen(SwitchScreenBean data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The server position is 1-based and the layout child index is 0-based, so
                // position "1" enlarges child 0. Views change only on the UI thread, hence
                // runOnUiThread.
                customLayout.inLargeChild(Integer.parseInt(data.getPosition()) - 1, data.getType_set());
            }
        });


    }

    /**
     * This remembers the last clicked seat so lockSeat and unLockSeat know which seat to toggle.
     * It starts at 1 until a seat is clicked.
     */
    private int itemPosTemp = 1;

    @Override
    public void onItemClick(int pos) {
        TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(pos);
        itemPosTemp = pos;
        // The clicked position and the target user id are stored application-wide for use
        // elsewhere.
        MyApplication.getInstance().setProperty("click_position", "" + pos);
        if (info.isUsed()) {
            MyApplication.getInstance().setProperty("hailiao_action_id", info.getUserId());
            boolean isMute = info.isSeatMute();
            if (!info.getUserId().equals(getUserID())) {
                L.INSTANCE.e("hailiao_action_id:" + info.getUserId());
                // For another user's seat the dialog gets the inverse of the mute flag. Option 3
                // removes that user on the server and then frees the seat in the voice room.
                HiChatSetListDialog.INSTANCE.isMute(!info.isSeatMute()).setGameType(SetType.MULTIPLAYER_CLICK_SET_SEATS).setContext(mthis).setCallBack((setType, integer) -> {
                    L.INSTANCE.e("post:" + integer);
                    if (integer == 3) {
                        wsChatService.removeUser(roomId, "" + changeSeatIndexToModelIndex(pos), info.userId, getUserID());
                        mTRTCVoiceRoom.kickSeat(changeSeatIndexToModelIndex(pos), null);
                    }
                    return null;
                }).show();
            } else {
                if (isHost) {
                    showUserInfoDialog(info.getUserId());
                } else {
                    // On one's own seat when not host, option 2 leaves the seat. It uses the same
                    // server-then-room removal order as option 3.
                    HiChatSetListDialog.INSTANCE.isMute(isMute).setGameType(SetType.MULTIPLAYER_HOST_CLICK_OWN).setContext(mthis).setCallBack((setType, integer) -> {
                        L.INSTANCE.e("post:" + integer);
                        if (integer == 2) {
                            wsChatService.removeUser(roomId, "" + changeSeatIndexToModelIndex(pos), info.userId, getUserID());
                            mTRTCVoiceRoom.kickSeat(changeSeatIndexToModelIndex(pos), null);
                        }
                        return null;
                    }).show();
                }
            }
        } else {
            // The empty-seat dialog callback only logs. Locking and unlocking arrive through
            // lockSeat and unLockSeat using itemPosTemp.
            HiChatSetListDialog.INSTANCE.isClose(info.isClose()).setGameType(SetType.MULTIPLAYER_CLICK_EMPTY_SEATS).setContext(mthis).setCallBack((setType, integer) -> {
                L.INSTANCE.e("integer--->:" + integer);
                return null;
            }).show();
        }
    }

    @Override
    protected void lockSeat() {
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
     * This is true only when the id equals the current user's id.
     */
    private boolean isHost(String userId) {
        if (userId.equals(getUserID())) {
            return true;
        }
        return false;
    }


    private boolean isOwner(String s) {
        if (s.equals(getUserID())) return true;
        return false;
    }




}
