package com.valnovo.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.bean.EarMonitorInstance;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.event.GaoBaiEvent;
import com.valnovo.live.event.MassageEvent;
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
import com.valnovo.live.view.DialogLiveGame;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.LiveLinkView;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.rtmp.ITXLivePlayListener;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoPlayerFragment extends ShowLiveFragmentBase implements
        LiveLinkView.LiveLinkViewListener, ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {

    @BindView(R.id.iv_hi_chat_icon)
    ImageView ivHiChatLianmai;
    protected Map<String, Boolean> seatMuetMap;

    @BindView(R.id.iv_hi_chat_voice)
    ImageView ivHiChatVoice;//话筒开关
    @BindView(R.id.tv_hi_chat_lianmai_number)
    TextView tvLianMai;//申请连麦
    @BindView(R.id.rv_seat)
    RecyclerView rvSeat;
    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    protected int mCurrentRole;
    private String hailiao_chanel;
    protected int MAX_SEAT_SIZE;
    private boolean mIsTakingSeat;
    private int itemPosTemp;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private boolean isInvite;
    private int seatApply;
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList;

    private String goodsListJson;
    private EnterRoomBean enterRoom;
    /**
     * Keeps goodsListJson as the cached goods list and patches it for each anchor push;
     * livingGoods() then redraws the live window and discount from it. Paths that return inside
     * the switch skip that redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onUserGetGoodsList(MassageEvent event){
        switch (event.getMsg()){
            case "ANCHOR_ADD_GOODS":
                // A Bundle payload is ignored here and also skips livingGoods(); only a JSON
                // string is merged.
                if(event.getData() instanceof Bundle){
                    return;
                }else{
                    String topSeatsJson = (String) event.getData();
                    // The first push becomes the cache as is; later pushes are appended to the
                    // parsed cache, so a goods id sent twice appears twice.
                    if(TextUtils.isEmpty(goodsListJson)){
                        goodsListJson = topSeatsJson;
                    }else{
                        List<Good> goodLists = GsonUtils.getInsatance().jsonToList(goodsListJson);
                        List<Good> top = GsonUtils.getInsatance().jsonToList(topSeatsJson);
                        goodLists.addAll(top);
                        goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goodLists);
                    }
                    if(TextUtils.isEmpty(goodsListJson)){
                        getView();
                    }else{
                        getView();
                    }
                }

                break;
            case "ANCHOR_SELLING_POINT_GOODS_SUCCESS"://卖点
                Bundle data = (Bundle) event.getData();
                String goodsId = data.getString("id");
                String sellDiancontent = data.getString("content");
                // With no cached list the content is dropped, and the window is closed below
                // because the cache is still empty.
                if(!TextUtils.isEmpty(goodsListJson)){
                    List<Good> goodList = GsonUtils.getInsatance().jsonToList(goodsListJson,Good.class);
                    for(Good good : goodList){
                        if(good.getGoods_id().equals(goodsId)){
                            good.setContent(sellDiancontent);
                        }
                    }
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goodList);
                }
                if(TextUtils.isEmpty(goodsListJson)){
                    if (getView() != null && getActivity() instanceof VideoPlayNewActivity) {
                        ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                    }
                }else{
                    getView();
                }

                break;
            case "USER_GET_GOODS_LIVING"://当前正在讲解的商品
                String jsonGoodLiving = (String) event.getData();
                if(TextUtils.isEmpty(jsonGoodLiving)){
                    getView();
                }else{
                    getView();
                }
                // The pushed string replaces the cache outright, including with an empty value.
                goodsListJson = jsonGoodLiving;
                break;
            case "GUARD_GIFT": //点击送礼物
               int guard_id = (int) event.getData();
                if (wsChatService != null) {
                    wsChatService.sendGift(roomId, getUserID(), ""+guard_id, "1",pk_id,"gift");
                }
                break;
            case "ANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS"://主播端取消单列讲解
                String good_id2 = (String) event.getData();
                if(!TextUtils.isEmpty(goodsListJson)){
                    List<Good> goodLists = GsonUtils.getInsatance().jsonToList(goodsListJson,Good.class);
                    for(Good good : goodLists){
                        if(good.getGoods_id().equals(good_id2)){
                            good.setLive_status(0);
                        }else{
                            good.setLive_status(0);
                        }
                    }
                    // Order comes from Good's own compareTo, so the changes above move items only
                    // through it.
                    Collections.sort(goodLists);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goodLists);
                }
                if(TextUtils.isEmpty(goodsListJson)){
                    getView();
                }else{
                    getView();
                    if (getActivity() instanceof VideoPlayNewActivity) {
                        ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                    }
                }
                // Returns instead of breaking, so livingGoods() does not run for this event; the
                // live window is closed here directly.
                return;
            case "ANCHOR_DELETE_GOODS_SUCCESS":
                String topGoods = (String) event.getData();
                if(!TextUtils.isEmpty(goodsListJson)){
                    List<Good> goodLists = GsonUtils.getInsatance().jsonToList(goodsListJson,Good.class);
                    List<Good> top = GsonUtils.getInsatance().jsonToList(topGoods,Good.class);
                    // Removal goes through the iterator so the list can shrink while it is walked.
                    Iterator<Good> iterator = goodLists.iterator();//各种数据修改
                    while (iterator.hasNext()){
                        Good good = iterator.next();
                        for(Good topSeat : top){
                            if(good.getGoods_id().equals(topSeat.getGoods_id())){
                                iterator.remove();
                            }
                        }
                    }
                    // An emptied list is stored as "" rather than "[]", so every TextUtils.isEmpty
                    // check treats it as having no goods.
                    if(goodLists.size()==0){
                        goodsListJson = "";
                    }else{
                        goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goodLists);
                    }
                }
                if(TextUtils.isEmpty(goodsListJson)){
                    getView();
                }else{
                    getView();
                }
                break;
            case "ANCHOR_EXPLAIN_GOODS_SUCCESS"://主播端开始单列讲解
                String good_id3 = (String) event.getData();
                if(!TextUtils.isEmpty(goodsListJson)){
                    List<Good> goodLists = GsonUtils.getInsatance().jsonToList(goodsListJson,Good.class);
                    for(Good good : goodLists){
                        // Exactly one matching good ends with live_status 1; all others are reset
                        // to 0.
                        if(good.getGoods_id().equals(good_id3)){
                            good.setLive_status(1);
                        }else{
                            good.setLive_status(0);
                        }
                    }
                    Collections.sort(goodLists);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goodLists);
                }
                if(TextUtils.isEmpty(goodsListJson)){
                    getView();
                }else{
                    getView();
                }

                break;
            case "ANCHOR_TOP_GOODS_SUCCESS"://将商品置顶
                String topGoodJson = (String) event.getData();
                if(!TextUtils.isEmpty(goodsListJson)){
                    List<Good> goodLists = GsonUtils.getInsatance().jsonToList(goodsListJson,Good.class);
                    List<Good> topGoodLists = GsonUtils.getInsatance().jsonToList(topGoodJson,Good.class);
                    for(Good good : goodLists){
                        // Only the first entry of the pushed list is matched; an empty list throws
                        // IndexOutOfBoundsException.
                        if(good.getGoods_id().equals(topGoodLists.get(0).getGoods_id())){
                            // The current time becomes the good's top_time, which the sort below
                            // then sees.
                            good.setTop_time(System.currentTimeMillis());
                            break;
                        }
                    }
                    Collections.sort(goodLists);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goodLists);
                }
                if(TextUtils.isEmpty(goodsListJson)){
                    getView();
                }else{
                    getView();
                }

                break;
        }
       livingGoods();

    }

    /**
     * Shows the live window for the first good with live_status 1 and the discount banner for the
     * first good whose promotion_type is 1. During PK all three overlays are hidden and nothing is
     * parsed.
     */
    private void livingGoods(){
        if(isPkstate){
            if (getActivity() instanceof VideoPlayNewActivity) {
                ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                ((VideoPlayNewActivity) getActivity()).disLiveCoupon();
                ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
            }
            return;
        }

        // Parsed before the empty check; either an empty string or a null result hides all
        // overlays.
        List<Good> goodLists = GsonUtils.getInsatance().jsonToList(goodsListJson,Good.class);
        if(TextUtils.isEmpty(goodsListJson)||goodLists==null){
            if (getActivity() instanceof VideoPlayNewActivity) {
                ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
                ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                ((VideoPlayNewActivity) getActivity()).disLiveCoupon();
            }
            return;
        }
        for (int i =0;i<goodLists.size();i++){
            Good good = goodLists.get(i);
            // Room and anchor data are stamped onto each good up to the live one, since the
            // activity receives only the Good.
            good.setUrl(publishUrl);
            good.setRoom_id(roomId);
            good.setAnchorId(anchorUid);
            // enterRoom may still be null; the exception is caught so the cover is left unset and
            // the loop goes on.
            try{
                good.setCover_url(enterRoom.getRoom().getCover_url());
            }catch (NullPointerException e){
                e.printStackTrace();
            }
            // Goods before the live one each dismiss the window, so with [A status 0, B status 1]
            // it is dismissed once and then B is shown; if none is live it ends dismissed.
            if (getActivity() instanceof VideoPlayNewActivity) {
                if(good.getLive_status() == 1) {
                    ((VideoPlayNewActivity) getActivity()).showLiveWindow(good);
                    break;
                }else{
                    ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                }
            }
        }
        // Goods without an activity leave the banner as it was; one with another promotion_type
        // hides it until a type-1 good is reached.
        for (int i =0;i<goodLists.size();i++){
            Good good = goodLists.get(i);
            if (getActivity() instanceof VideoPlayNewActivity) {
                if(good.getGoods_activty()!=null){
                    if(good.getGoods_activty().getPromotion_type()==1) {
                        ((VideoPlayNewActivity) getActivity()).showLiveDiscount(good,anchorUid);
                        break;
                    }else{
                        ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
                    }
                }
            }
        }
    }
    @Override
    public void guardJump(){
        Bundle bundle = new Bundle();
        bundle.putString("user_id",anchorUid);
        startActivity(GuardGiftActivity.class,bundle);
    }

    @Override
    public void onMessageEvent(BaseEvent eventBase) {
        super.onMessageEvent(eventBase);
    }

    private void dismissFirstChargeDialog() {
        FirstChargeDialog.INSTANCE.dismiss();
    }




    @Override
    protected void pushLiveLottery(String jsonStr) {
        // Skipped while the fragment is hidden or the marquee view is not bound.
        if (!isVisible()||tvMarquee == null) {
            return;
        }
        String content = com.star.baselibrary.util.GsonUtils.getJsonSpecifyKey(jsonStr, "content");
        tvMarquee.setText(content);
    }



    @Override
    protected void LivePushGoodsDiscount(String json) {
        LiveGoodsDiscountBean lotteryBean = GsonUtils.getInsatance().jsonTobean(json,LiveGoodsDiscountBean.class);
       if(lotteryBean==null){
           return;
       }
       if(lotteryBean.getContent()==null){
           return;
       }
        // msg_type 0 carries marquee text; any other value carries a price update for one good.
        if(lotteryBean.getContent().getMsg_type()==0){
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            // A TextView marquee only scrolls while the view is selected, hence the focus and
            // selection flags.
            tvMarquee.setSelected(true);
            tvMarquee.setText( lotteryBean.getContent().getMsg());
        }else{//更新数据

            List<Good> goodLists = GsonUtils.getInsatance().jsonToList(goodsListJson,Good.class);
            if(goodLists!=null){
                try {
                    for(int i=0;i<goodLists.size();i++){
                        // sku_id is compared as a string with goods_id; only the first match is
                        // updated. A missing detail throws inside the try and leaves the price
                        // unchanged.
                        if((""+lotteryBean.getContent().getSku_id()).equals(goodLists.get(i).getGoods_id())){
                            goodLists.get(i).getDetail().setDiscount_price(lotteryBean.getContent().getDiscount_price());
                            break;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            // The cache is rewritten and the overlays redrawn even when nothing matched.
            goodsListJson =GsonUtils.getInsatance().beanToJson(goodLists);
            livingGoods();
            // The product list page gets the new list only while it is the top activity.
            if(AppManager.getInstance().isActivityTop(LiveProductsActivity.class,getContext())){//如果购物车界面存在
                MassageEvent massageEvent = new MassageEvent();
                massageEvent.setMsg(massageEvent.getUPDATED_LIVE_GOODS_DATA());
                massageEvent.setData(goodsListJson);
                EventBus.getDefault().post(massageEvent);
            }

        }
    }

    /**
     * Returns the index unchanged for every channel.
     */
    protected int changeSeatIndexToModelIndex(int srcSeatIndex) {
        if ("0".equals(hailiao_chanel)) {
        }
        return srcSeatIndex;
    }

    private void exitHailiaoRoom() {

        mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int i, String s) {

            }
        });
    }
    @Override
    protected void showHailiaoPriveLetter() {
        super.showHailiaoPriveLetter();

        showPmDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent ev) {
        if ("more_zhuanpan".equals(ev.flag)) {
            showTurntableDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onGameEvent(GaoBaiEvent ev) {
        showGaobaoDialog(ev.getUrl());
    }
    private void showGaobaoDialog(String url) {
        DialogLiveGame dialogLiveGame = new DialogLiveGame(getContext());
        dialogLiveGame.show();
        dialogLiveGame.setUrl(url);
    }


    /**
     * Fills seatChangeList with MAX_SEAT_SIZE empty seats whose index equals their position; the
     * list must already exist. On a 4-column grid, channel "0" gives every seat 2 columns (two per
     * row); otherwise seat 0 takes a full row and the rest sit four to a row, e.g. 9 seats give
     * rows of 1, 4 and 4.
     */
    private void initPostion() {
        for (int i = 0; i < MAX_SEAT_SIZE; i++) {
            final TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
            userInfo.setIndex(i);
            seatChangeList.add(userInfo);
        }
        mVoiceRoomSeatAdapter = new VoiceRoomSeatAdapter(requireActivity(), seatChangeList,this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // hailiao_chanel must be set before the grid is laid out, or this call throws.
                if (hailiao_chanel.equals("0")) return 2;
                if (position == 0) return 4;
                return 1;
            }
        });
        rvSeat.setLayoutManager(layoutManager);
        rvSeat.setAdapter(mVoiceRoomSeatAdapter);
    }

    private void startTakeSeat(int itemPos) { //上麦
        // 20: anchor role
        if (mCurrentRole == 20) {
            return;
        }

        // An invited user does not call the server here; message 100 is posted to mHandler after 2
        // seconds and the flag is cleared so the next tap takes the normal path.
        if (isInvite) {
            isInvite = false;
            L.INSTANCE.e(" sendEmptyMessageDelayed ");
            mHandler.sendEmptyMessageDelayed(100, 2000L);
        } else {
            L.INSTANCE.e(" sendEmptyMessageDelayed ");
            // With seatApply 1 the tap sends a link request; otherwise the user goes straight up,
            // unless a take-seat is already in progress.
            if (seatApply == 1) {//管理后台是否需要申请
                wsChatService.voiceLinkMic(roomId, ""+itemPos, getUserID());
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
                    wsChatService.upVoice(roomId, ""+itemPos, getUserID());
                } else {
                    L.INSTANCE.e("getUserID");
                }
            }
        }
    }

    /**
     * True when the current user already holds any seat; seats with no user are skipped.
     */
    @Override
    protected   boolean isHasPos()         {
        if(seatChangeList!=null){
            for (int i=0;i<seatChangeList.size();i++){
                if(seatChangeList.get(i).userId!=null&&seatChangeList.get(i).userId.equals(getUserID())){
                    return  true;
                }
            }
        }


        return  false;
    }
    /**
     * Occupied seat: your own opens the seat menu, someone else's opens gifting if you are not
     * seated or the follow check if you are. Empty seat: locked shows a toast, a seated caller
     * moves there, anyone else requests to link.
     */
    @Override
    public void onItemClick(int position) {
        TRTCVoiceRoomDef.UserInfo seatEntity = seatChangeList.get(position);
        //查看自己是否已在麦位上
        boolean isSelf=false;
        for(TRTCVoiceRoomDef.UserInfo user : seatChangeList){
            if(user!=null && user.userId != null){
                if(user.userId.equals(getUserID())){
                    isSelf= true;
                }
            }
        }
        // Stored before branching, so tapping an empty seat stores its null userId.
        MyApplication.getInstance().setProperty("hailiao_action_id",seatEntity.userId);
        itemPosTemp = position;
        if (seatEntity.isUsed()) {//麦位上有人
            L.INSTANCE.e("isUsed");
            boolean isMute = seatEntity.isSeatMute() || seatEntity.isUserMute();
            // An occupied seat is assumed to have a non-null userId.
            if(seatEntity.getUserId().equals(getUserID())){
                HiChatSetListDialog
                        .INSTANCE
                        .isMute(isMute)
                        .setGameType(SetType.MULTIPLAYER_CLICK_OWN)
                        .setContext(mthis)
                        .setCallBack((type, post) -> {
                    L.INSTANCE.e("post:" + post);
                    // Only menu result 1 leaves the seat; other results just close the menu.
                    if(post.intValue() == 1){
                      leaveSeat(position);
                    }
                    return  null; })
                        .show();
                L.INSTANCE.e("如果是自己");
            }else {
                if (!isSelf) {
                    hailiaoSendGift(seatEntity.userId);
                } else {
                    L.INSTANCE.e("是其他人");
                    isFollow(seatEntity.userId);
                }
            }
        } else {
            if (seatEntity.isClose()) {
                MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.the_wheat_locked));
            } else {
                if(isHasPos()){
                   L.INSTANCE.e("isHasPos");
                    moveSeat(position);
                }else{
                    hailiaoRequestLimai(itemPosTemp);//连麦
                    L.INSTANCE.e(" 没有上麦点击 麦位 ");
                }


            }
        }
    }

    /**
     * The apply button is reset before the null check, so it is reset even with no voice room. Ear
     * monitoring is switched off before leaving, and the room is exited whatever code comes back.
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
        mTRTCVoiceRoom.leaveSeat((code, message) -> {
            L.INSTANCE.e("code:" + code +"msg:"+message);
            if (code == 0) {
                exitTRTCRoom();
            } else {
                exitTRTCRoom();
            }
        });
    }

    /**
     * Only tells the socket server; the button and icon are reset at once without waiting for a
     * reply.
     */
    private void leaveSeat(int pos) {
        wsChatService.exitVoice(roomId, ""+pos, getUserID());
        tvLianMai.setText(StringUtils.getString(R.string.apply_mai));
        tvLianMai.setTag("");
       ivHiChatLianmai.setImageResource(R.mipmap.icon_chat_application);
    }

    /**
     * Flips the local lock flag and sends the new state: an unlocked seat sends 2 and becomes
     * locked, a locked one sends 0 and becomes unlocked. The grid is redrawn from the local flag
     * without waiting for the server.
     */
    private void closeSeat(int position) {

        boolean isLock = seatChangeList.get(position).isLock();
        seatChangeList.get(position).setLock(!isLock);
        wsChatService.setPositon(roomId, ""+position, isLock ? 0 : 2, getUserID());//锁麦
        mVoiceRoomSeatAdapter.notifyDataSetChanged();
    }

    private void moveSeat(int position) {
        wsChatService.swithPositionVoice(roomId, position, getUserID());//切换麦位
    }

    private void muteRemoteAudio(String userId, boolean mute) {
        mTRTCVoiceRoom.muteRemoteAudio(userId, mute);
    }



    /**
     * Copies name, avatar and mute onto seats whose userId matches; the entry at index 0 is never
     * applied. Each seated user needs an entry in seatMuetMap, since the Boolean is unboxed.
     */
    private void parseSeatInfoList(List<TRTCVoiceRoomDef.SeatInfo> infoList, Map<String, TRTCVoiceRoomDef.UserInfo> userInfoMap) {
        for (int i = 0; i < infoList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo seatInfo = userInfoMap.get(infoList.get(i).userId);
            if (seatInfo != null) {
                boolean userMute = seatMuetMap.get(seatInfo.userId);
                if (i != 0) {
                    // In channel "0" every entry is matched against seat 1 only, not against its
                    // own index.
                    if (hailiao_chanel.equals("0")) {
                        TRTCVoiceRoomDef.UserInfo seatEntity = seatChangeList.get(1);
                        if (seatInfo.userId.equals(seatEntity.getUserId())) {
                            seatEntity.setUserName(seatInfo.userName);
                            seatEntity.setUserAvatar(seatInfo.userAvatar);
                            seatEntity.setSeatMute(userMute);
                        }
                    } else {
                        TRTCVoiceRoomDef.UserInfo seatEntity = seatChangeList.get(i);
                        L.INSTANCE.e("seatEntity:" + seatEntity.userId);
                        if (seatInfo.userId.equals(seatEntity.getUserId())) {//判断uid
                            seatEntity.setSeatMute(userMute);//是否关闭话筒
                            seatEntity.setUserName(seatInfo.userName);//名称
                            seatEntity.setUserAvatar(seatInfo.userAvatar);//头像
                        }
                    }
                }
            }
        }

        //自己上麦话筒初始化
        if (seatMuetMap.containsKey(getUserID()) && ivHiChatVoice != null) {
            // containsKey guards the unboxing; the mic button shows selected while the user is not
            // muted.
            boolean userMute = seatMuetMap.get(getUserID());
           ivHiChatVoice.setSelected(!userMute);
        }
        findNodel();
        // Saves the non-empty seat list as text under "list_2".
        MyApplication.getInstance().setProperty("list_2",mVoiceRoomSeatAdapter.getNoEmptyList().toString());
    }



}
