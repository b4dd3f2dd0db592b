package com.valnovo.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.bean.ClearTicketBean;
import com.valnovo.live.entity.response.bean.EarMonitorInstance;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.event.GaoBaiEvent;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.ui.fragment.dialog.PmDialogFragment;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.dialog.HiChatSetListDialog;
import com.valnovo.live.ui.hichat.dialog.SetType;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomCallback;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.live.activity.LiveProductsActivity;
import com.valnovo.live.ui.live.entity.Good;
import com.valnovo.live.ui.live.entity.LiveGoodsDiscountBean;
import com.valnovo.live.ui.other.dialog.FirstChargeDialog;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.view.DialogLiveGame;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.rtmp.ITXLivePlayListener;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for a multi-seat voice room. It keeps the room's goods as one JSON string in
 * goodsListJson and re-parses it on every goods event, so an empty string always means "no goods".
 */
public class MultiVideoPlayerFragment extends ShowLiveFragmentBase implements ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {
    @BindView(R.id.tv_hi_chat_lianmai_number)
    TextView tvLianMai;


    @BindView(R.id.rv_seat)
    RecyclerView rvSeat;
    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;
    private EnterRoomBean enterRoom;
    @BindView(R.id.iv_hi_chat_icon)
    ImageView ivHiChatLianmai;
    private String goodsListJson;
    protected int MAX_SEAT_SIZE;
    protected int mCurrentRole;
    private int seatApply;
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList;
    private String hailiao_chanel;

    private V2TIMConversationListener conversationListener;
    private boolean isInvite;
    private boolean mIsTakingSeat;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    private PmDialogFragment pmDialogFragment;

    @Override
    protected void showPmDialog() {
        // One dialog instance is created lazily and reused. The checks keep it from being shown
        // while already added, which would throw.
        if (pmDialogFragment == null)
            pmDialogFragment = new PmDialogFragment();
        if (!pmDialogFragment.isAdded() && !pmDialogFragment.isVisible() && !pmDialogFragment.isRemoving()) {
            // An unread count of 0 hides the dot. Any other count shows it.
            pmDialogFragment.setMsg(num -> {
                if (num == 0) {
                    ViewDot.setVisibility(View.GONE);
                } else {
                    ViewDot.setVisibility(View.VISIBLE);
                }
            });
            pmDialogFragment.show(getChildFragmentManager(), "PmDialogFragment");
        }
    }

    /**
     * Every goods case except two stores the new list and then reaches livingGoods() below.
     * ANCHOR_ADD_GOODS with Bundle data and ANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS return early and
     * skip that refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserGetGoodsList(MassageEvent event) {
        switch (event.getMsg()) {
            case "USER_GET_GOODS_LIVING": { //已开播的商品数据
                String goodfromsever = (String) event.getData();
                if (TextUtils.isEmpty(goodfromsever)) {
                    getView();
                } else {
                    getView();
                }
                goodsListJson = goodfromsever;
            }
            break;
            case "ANCHOR_ADD_GOODS"://添加商品
                // A Bundle here is not a goods JSON string, so it is ignored and livingGoods() is
                // not run.
                if (event.getData() instanceof Bundle) {
                    return;
                } else {
                    String datajson = (String) event.getData();
                    if (TextUtils.isEmpty(goodsListJson)) {
                        goodsListJson = datajson;
                    } else {
                        // New goods are appended to the cached list. Entries whose ids already
                        // exist are kept as extra entries, not merged.
                        List localGoodsList = GsonUtils.getInsatance().jsonToList(goodsListJson);
                        localGoodsList.addAll(GsonUtils.getInsatance().jsonToList(datajson));
                        goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(localGoodsList);
                    }

                    if (TextUtils.isEmpty(goodsListJson)) {
                        getView();
                    } else {
                        getView();
                    }
                }
                break;

            case "ANCHOR_SELLING_POINT_GOODS_SUCCESS"://卖点
                // The data must be a Bundle carrying "id" and "content". Every cached good with
                // that id gets the new selling point.
                Bundle bundle = (Bundle) event.getData();
                String id = bundle.getString("id");
                String content = bundle.getString("content");
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> localGoodsList = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);

                    for (Good good : localGoodsList) {
                        if (good.getGoods_id().equals(id)) {
                            good.setContent(content);
                        }
                    }

                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(localGoodsList);

                }

                if (TextUtils.isEmpty(goodsListJson)) {
                    if (getView() != null && getActivity() instanceof VideoPlayNewActivity) {
                        ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                    }
                } else {
                    getView();
                }

                break;
            case "ANCHOR_EXPLAIN_GOODS_SUCCESS":
                String explaingoodsid = (String) event.getData();

                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> localGoodsList = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);

                    // At most the goods matching this id end up with live_status 1 and all others
                    // get 0. livingGoods() later shows the first one with status 1.
                    for (Good good : localGoodsList) {
                        if (good.getGoods_id().equals(explaingoodsid)) {
                            good.setLive_status(1);
                        } else {
                            good.setLive_status(0);
                        }
                    }
                    // The order comes from Good's own ordering, and the sorted list is what gets
                    // stored back.
                    Collections.sort(localGoodsList);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(localGoodsList);
                }

                if (TextUtils.isEmpty(goodsListJson)) {
                    getView();
                } else {
                    getView();
                }

                break;
            case "ANCHOR_TOP_GOODS_SUCCESS":
                String topgoodsjson = (String) event.getData();
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> localGoodsList = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    List<Good> topGoodlist = GsonUtils.getInsatance().jsonToList(topgoodsjson, Good.class);
                    for (Good good : localGoodsList) {
                        // Only the first entry of the pinned list is used, so the event data must
                        // hold at least one good.
                        if (good.getGoods_id().equals(topGoodlist.get(0).getGoods_id())) {
                            // The pin time is set to the current time, so the latest pinned good
                            // has the largest top_time.
                            good.setTop_time(System.currentTimeMillis());
                            break;
                        }
                    }
                    Collections.sort(localGoodsList);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(localGoodsList);
                }

                if (TextUtils.isEmpty(goodsListJson)) {
                    getView();
                } else {
                    getView();
                }
                break;

            case "ANCHOR_DELETE_GOODS_SUCCESS":
                String deletegoodsJson = (String) event.getData();
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> localGoodsList = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    List<Good> tempretiveList = GsonUtils.getInsatance().jsonToList(deletegoodsJson, Good.class);
                    // Removal goes through the iterator because removing from the list inside a
                    // for-each loop would throw ConcurrentModificationException.
                    Iterator<Good> in = localGoodsList.iterator();
                    while (in.hasNext()) {
                        Good good = in.next();
                        for (Good good2tempre : tempretiveList) {
                            if (good.getGoods_id().equals(good2tempre.getGoods_id())) {
                                in.remove();
                            }
                        }
                    }
                    // An emptied list is stored as "" rather than "[]". This lets the
                    // TextUtils.isEmpty checks treat it as "no goods".
                    if (localGoodsList.size() == 0) {
                        goodsListJson = "";
                    } else {
                        goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(localGoodsList);
                    }
                }

                if (TextUtils.isEmpty(goodsListJson)) {
                    getView();
                } else {
                    getView();
                }
                break;

            case "ANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS":
                String canceldegoodsid = (String) event.getData();

                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> localGoodsList = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);

                    // Both branches clear the status, so every good ends up with live_status 0
                    // whatever its id.
                    for (Good good : localGoodsList) {
                        if (good.getGoods_id().equals(canceldegoodsid)) {
                            good.setLive_status(0);
                        } else {
                            good.setLive_status(0);
                        }
                    }
                    Collections.sort(localGoodsList);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(localGoodsList);
                }

                if (TextUtils.isEmpty(goodsListJson)) {
                    getView();
                } else {
                    getView();
                    if (getActivity() instanceof VideoPlayNewActivity) {
                        ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                    }
                }
                // This returns instead of breaking, so livingGoods() is not called. The live
                // window is dismissed only when goods remain.
                return;

            case "GUARD_GIFT": {
                // The data must be an Integer. Any other type makes the cast throw.
                int guard_id = (int) event.getData();
                if (wsChatService != null) {
                    wsChatService.sendGift(roomId, getUserID(), guard_id + "", "1", pk_id, "gift");
                }
            }

            break;


        }

        livingGoods();
    }

    /**
     * 取第一个已开播的商品，在左边浮窗展示
     */
    private void livingGoods() {

        // During PK no goods are shown, so the live window, coupon and discount views are all
        // dismissed.
        if (isPkstate) {
            //pk时不展示商品
            if (getActivity() instanceof VideoPlayNewActivity) {
                ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                ((VideoPlayNewActivity) getActivity()).disLiveCoupon();
                ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
            }
            return;
        }
        // The JSON is parsed before the empty check. A null list is handled the same way as an
        // empty string.
        List<Good> localGoodsList = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
        if (TextUtils.isEmpty(goodsListJson) || localGoodsList == null) {
            if (getActivity() instanceof VideoPlayNewActivity) {
                ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
                ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                ((VideoPlayNewActivity) getActivity()).disLiveCoupon();
            }
        } else {
            // This stops at the first good with live_status 1 and shows it. Each non-live good
            // before it dismisses the window, so if no good is live the window ends dismissed.
            // Goods after the break are not filled in, and none of these fields are written back
            // to goodsListJson.
            for (int i = 0; i < localGoodsList.size(); i++) {
                Good good = localGoodsList.get(i);
                good.setUrl(publishUrl);
                good.setRoom_id(roomId);
                good.setAnchorId(anchorUid);
                // enterRoom or its room may be null here. The exception is caught so the cover
                // just stays unset.
                try {
                	good.setCover_url(enterRoom.getRoom().getCover_url());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                if (getActivity() instanceof VideoPlayNewActivity) {
                    if (good.getLive_status() == 1) {
                        ((VideoPlayNewActivity) getActivity()).showLiveWindow(good);
                        break;
                    } else {
                        ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                    }
                }
            }

            // The first good with promotion_type 1 gets the discount view. Goods without an
            // activity are skipped without dismissing it.
            for (int i = 0; i < localGoodsList.size(); i++) {
                Good good = localGoodsList.get(i);
                if (getActivity() instanceof VideoPlayNewActivity && good.getGoods_activty() != null) {
                    if (good.getGoods_activty().getPromotion_type() == 1) {
                        ((VideoPlayNewActivity) getActivity()).showLiveDiscount(good, anchorUid);
                        break;
                    } else {
                        ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
                    }
                }
            }

        }
    }

    @Override
    public void clearAnchorScore(ClearTicketBean data) {
        super.clearAnchorScore(data);
        // This may be called off the main thread, so the view update is posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customLayout.clearTicket(data.getTo_user_id());
            }
        });
    }

    @Override
    public void guardJump() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", anchorUid);
        startActivity(GuardGiftActivity.class, bundle);
    }

    @Override
    public void onMessageEvent(BaseEvent eventBase) {
        super.onMessageEvent(eventBase);
    }

    private void dismissFirstChargeDialog() {
        FirstChargeDialog.INSTANCE.dismiss();
    }


    @Override
    protected void pushLiveLottery(String data) {
        if (isVisible() && tvMarquee != null) {
            String content = com.star.baselibrary.util.GsonUtils.getJsonSpecifyKey(data, "content");
            tvMarquee.setText(content);
        }
    }

    @Override
    protected void LivePushGoodsDiscount(String data) {
        LiveGoodsDiscountBean liveGoodsDiscountBean = GsonUtils.getInsatance().jsonTobean(data, LiveGoodsDiscountBean.class);
        if (liveGoodsDiscountBean == null) return;
        if (liveGoodsDiscountBean.getContent() == null) return;

        // msg_type 0 is plain marquee text, not a price change. A TextView with marquee
        // ellipsizing only scrolls while it is selected or focused.
        if (liveGoodsDiscountBean.getContent().getMsg_type() == 0) {
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.setText(liveGoodsDiscountBean.getContent().getMsg());
            return;
        }

        final List<Good> localGoodsList = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
        if (localGoodsList != null) {
            try {
                for (int i = 0; i < localGoodsList.size(); i++) {
                    // sku_id is turned into a string so it can be compared with the string
                    // goods_id. Only the first match is updated.
                    if (("" + liveGoodsDiscountBean.getContent().getSku_id()).equals(localGoodsList.get(i).getGoods_id())) {
                        localGoodsList.get(i).getDetail().setDiscount_price(liveGoodsDiscountBean.getContent().getDiscount_price());
                        break;
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        goodsListJson = GsonUtils.getInsatance().beanToJson(localGoodsList);
        livingGoods();

        // The updated list is only broadcast while the products screen is on top.
        if (AppManager.getInstance().isActivityTop(LiveProductsActivity.class, getContext())) {
            MassageEvent event = new MassageEvent<String>();
            event.setMsg(event.getUPDATED_LIVE_GOODS_DATA());
            event.setData(goodsListJson);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Returns the seat index unchanged for every channel value.
     */
    protected int changeSeatIndexToModelIndex(int srcSeatIndex) {
        int modelIndex = srcSeatIndex;
        if ("0".equals(hailiao_chanel)) {
        }
        return modelIndex;
    }

    private void exitHailiaoRoom() {
        mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
            }
        });
    }

    @Override
    protected void showHailiaoPriveLetter() {
        super.showHailiaoPriveLetter();
        showPmDialog();
    }

    @Override
    public void onDestroy() {
        Log.d("hailiao", "playerfragment->onDestroy:-----> ");
        // The listener is removed on destroy so the IM SDK no longer calls into this fragment.
        if (conversationListener != null) {
            V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        }
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent ev) {
        if ("more_zhuanpan".equals(ev.flag)) {
            showTurntableDialog();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameEvent(GaoBaiEvent ev) {
        showGaobaoDialog(ev.getUrl());
    }

    private void showGaobaoDialog(String url) {
        DialogLiveGame gameDialog = new DialogLiveGame(getContext());
        gameDialog.show();
        gameDialog.setUrl(url);
    }

    private void initPostion() {
        // Fills seatChangeList with MAX_SEAT_SIZE empty seats indexed 0..MAX_SEAT_SIZE-1. The list
        // must exist and is expected to be empty beforehand, or the seats are added twice.
        for (int i = 0; i < MAX_SEAT_SIZE; i++) {
            final TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
            userInfo.setIndex(i);
            seatChangeList.add(userInfo);
        }

        mVoiceRoomSeatAdapter = new VoiceRoomSeatAdapter(requireActivity(), seatChangeList, this);

        // The grid has 4 spans. On channel "0" each seat spans 2, giving 2 per row. Otherwise seat
        // 0 takes a full row and the rest sit 4 per row. hailiao_chanel must be non-null before
        // layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (hailiao_chanel.equals("0")) {
                    return 2;
                } else {
                    if (position == 0) {
                        return 4;
                    }
                    return 1;
                }


            }
        });

        rvSeat.setLayoutManager(gridLayoutManager);
        rvSeat.setAdapter(mVoiceRoomSeatAdapter);
    }

    /**
     * 开始登台
     *
     * @param itemPos 要上麦的位置
     */
    private void startTakeSeat(int itemPos) {
        // Role 20 never takes a seat from here.
        if (mCurrentRole == 20) {
            return;
        }
        // An accepted invite is one-shot: the flag is cleared, and message 100 is posted after
        // 2000 ms instead of requesting a seat.
        if (isInvite) { //接受别人邀请
            isInvite = false;
            L.INSTANCE.e(" sendEmptyMessageDelayed ");
            mHandler.sendEmptyMessageDelayed(100, 2000);
            return;
        }

        L.INSTANCE.e(" sendEmptyMessageDelayed ");
        // With seatApply 1 the seat is requested through link-mic. Otherwise the user goes up
        // directly, unless a take-seat is already in progress.
        if (seatApply == 1) {
            wsChatService.voiceLinkMic(roomId, String.valueOf(itemPos), getUserID());
            L.INSTANCE.e("String.valueOf(changeSeatIndexToModelIndex(itemPos):" + String.valueOf(changeSeatIndexToModelIndex(itemPos)));
        } else {
            L.INSTANCE.e("getUserID");

            if (mIsTakingSeat) {
                L.INSTANCE.e("getUserID");
                return;
            }
            if (wsChatService != null) {
                if (roomId == null) {
                    L.INSTANCE.e("getUserID");
                }
                if (getUserID() == null) {
                    L.INSTANCE.e("getUserID");
                }
                L.INSTANCE.e("getUserID");
                wsChatService.upVoice(roomId, String.valueOf(itemPos), getUserID());
            } else {
                L.INSTANCE.e("getUserID");

            }

        }
    }


    @Override
    protected boolean isHasPos() {

        // True only when the current user occupies some seat. A null or empty seat list gives
        // false.
        if (seatChangeList != null) {
            for (int i = 0; i < seatChangeList.size(); i++) {
                if (seatChangeList.get(i).userId != null && seatChangeList.get(i).userId.equals(getUserID())) {
                    return true;

                }
            }
        }
        return false;
    }

    private int itemPosTemp;
    @Override
    public void onItemClick(int position) {
        TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(position);

        boolean ishas = false;
        boolean isforbid = false;

        for (TRTCVoiceRoomDef.UserInfo userInfo1 :
                seatChangeList) {
            if (userInfo1 != null) {
                if (userInfo1.userId != null && userInfo1.userId.equals(getUserID())) {
                    ishas = true;
                }
            }

        }

        // The clicked seat's user id is stored before branching. For an empty seat this is null.
        MyApplication.getInstance().setProperty("hailiao_action_id", userInfo.userId);

        itemPosTemp = position;

        if (userInfo.isUsed()) {
            L.INSTANCE.e("isUsed");
            // Either a seat mute or a user mute counts as muted for the dialog.
            if (userInfo.isSeatMute() || userInfo.isUserMute()) {
                isforbid = true;
            }

            // An occupied seat is assumed to carry a user id, since equals is called on it.
            if (userInfo.getUserId().equals(getUserID())) { //是自己
                HiChatSetListDialog.INSTANCE
                        .isMute(isforbid)
                        .setGameType(SetType.MULTIPLAYER_CLICK_OWN)
                        .setContext(mthis)
                        .setCallBack((setType, post) -> {
                            L.INSTANCE.e("post:" + post);

                            if (post == 1) {
                                leaveSeat(position);
                            }
                            return null;
                        })
                        .show();
                L.INSTANCE.e("如果是自己");
            } else { //其他人
                if (!ishas) { //给礼物
                    hailiaoSendGift(userInfo.userId);

                } else {//是其他人,可以关注
                    L.INSTANCE.e("是其他人");
                    isFollow(userInfo.userId);
                }
            }

        } else if (userInfo.isClose()) { //麦位被关闭
            MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.the_wheat_locked));
        } else { //空的麦位

            if (isHasPos()) { //已上麦  移动
                L.INSTANCE.e("isHasPos");
                moveSeat(position);
            } else { //没上麦
                hailiaoRequestLimai(itemPosTemp);
                L.INSTANCE.e(" 没有上麦点击 麦位 ");


            }
        }
    }

    /**
     * Resets the apply label first, even when there is no voice room. Ear monitoring is turned off
     * before leaving the seat. The TRTC room is exited whatever code the callback returns.
     */
    private void leaveSeat() {
        tvLianMai.setText(StringUtils.getString(R.string.apply_mai));
        tvLianMai.setTag("");
        if (mTRTCVoiceRoom == null) {
            return;
        }
        if (EarMonitorInstance.getInstance().ismEarMonitorOpen()) {
            EarMonitorInstance.getInstance().updateEarMonitorState(false);
            mTRTCVoiceRoom.setVoiceEarMonitorEnable(false);
        }
        mTRTCVoiceRoom.leaveSeat(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                L.INSTANCE.e("code:" + code + "msg:" + msg);
                if (code == 0) {
                    exitTRTCRoom();
                } else {
                    exitTRTCRoom();
                }
            }
        });
    }


    /**
     * Announces leaving through the chat service and resets the apply controls right away, without
     * waiting for a reply or touching the TRTC room.
     */
    private void leaveSeat(int pos) {
        wsChatService.exitVoice(roomId, String.valueOf(pos), getUserID());
        tvLianMai.setText(StringUtils.getString(R.string.apply_mai));
        tvLianMai.setTag("");
        ivHiChatLianmai.setImageResource(R.mipmap.icon_chat_application);
    }
}
