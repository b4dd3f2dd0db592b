package com.valnovo.live.ui.activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.BeautyBean;
import com.valnovo.live.entity.StarConfigBean;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.socket.ChatMsg;
import com.valnovo.live.ui.hichat.HiChatRadioLinkView2;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.live.entity.Good;
import com.valnovo.live.utils.AppStatsUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.ScreenUtils;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.websocket.ChatBean;
import com.valnovo.live.widget.LiveLinkView;
import com.valnovo.live.widget.LoadUrlImageView;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.SPUtils;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ITXLivePlayListener;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Viewer-side room screen: it plays the anchor's stream and, for voice rooms, keeps a seat list
 * where index 0 is the host and index i+1 is server position i.
 */
public class VideoPlayerFragment extends ShowLiveFragmentBase implements LiveLinkView.LiveLinkViewListener, ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {

    private String roomType;
    private StarConfigBean starConfigBean;
    private String roomMsg;

    private String roomJump;

    private boolean isHiChat ;
    private String goodsListJson;
    private String direct_BroadcastingRoom;
    private EnterRoomBean enterRoom;
    private EnterRoomBean.Smoke_Data smokeData;
    private String mOwnerId;
    protected String mStreamId;
    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    private V2TXLivePlayer mLivePlayer;
    private String roomTypeVideo;
    protected int MAX_SEAT_SIZE;
    private int seatApply;
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList;
    private String hailiao_chanel;
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser;

    @BindView(R.id.liveLinkView)
    LiveLinkView liveLinkView;

    @BindView(R.id.liveLinkLayout)
    FrameLayout liveLinkLayout;

    @BindView(R.id.iv_hi_chat_icon)
    ImageView ivHiChatLianmai;

    @BindView(R.id.tv_hi_chat_lianmai_number)
    TextView tvLianMai;

    @BindView(R.id.rv_seat)
    RecyclerView rvSeat;

    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;

    @BindView(R.id.tvMoreLive)
    TextView tvMoreLive;

    @BindView(R.id.tv_not_live)
    TextView tvNotLive ;

    @BindView(R.id.ivStarCover)
    ImageView ivStarCover;

    @BindView(R.id.ivStarTxt)
    ImageView ivStarTxt;

    @BindView(R.id.tvStarTxt)
    TextView tvStarTxt;

    @BindView(R.id.llStar)
    LinearLayout llStar;

    @BindView(R.id.iv_bgLoading1)
    LoadUrlImageView ivBgLoading;

    @BindView(R.id.img_prompt_information)
    ImageView imgPromptInformation;
    @BindView(R.id.view_tip_image)
    View viewTipImage;

    @BindView(R.id.iv_live_goods)
    ImageView iv_live_goods;

    /**
     * Builds the whole room from the "enterRoom" JSON argument. A missing bundle or unparsable
     * JSON closes the activity before any view is touched.
     */
    @Override
    protected void initData() {
        super.initData();
        userType = "Consumer";
        Bundle bundle = getArguments();

        // This flag is written before the argument checks, so it is set even when the room fails
        // to open.
        SPUtils.getInstance().put("isJoinLiveRoom", true);

        if (null == bundle) {
            Toasty.info(mthis, StringUtils.getString(R.string.room_error_please)).show();
            getActivity().finish();
            return;
        }
        roomTypeVideo = bundle.getString("roomType","0");
        String js_json = bundle.getString("enterRoom");
        if(js_json !=null){
            direct_BroadcastingRoom = bundle.getString("enterRoom");
            Log.e("Test-1-1-VideoPlayer", "js_json :" + direct_BroadcastingRoom);
        }
        enterRoom = GsonUtils.getInsatance().jsonTobean(js_json, EnterRoomBean.class);
        L.INSTANCE.e("json:------>"+js_json);
        if (null == enterRoom) {
            Toasty.info(mthis, StringUtils.getString(R.string.room_error_please)).show();
            getActivity().finish();
            return;
        }

        // This is set before the bean is serialized at roomJson, so the saved copy carries the
        // video room type.
        enterRoom.setRoomTypeVideo(roomTypeVideo);
        // A rank of 0 means the anchor is not on the day list.
        if (enterRoom.getAnchor()!=null&&enterRoom.getAnchor().getRank()!=0){
            tvAnchorRank.setText(getString(R.string.day_list_no)+enterRoom.getAnchor().getRank()+getString(R.string.bit));
        }else {
            tvAnchorRank.setText(StringUtils.getString(R.string.anchor_not_on));
        }
        Good activty_goods = enterRoom.getActivty_goods();
        goodsListJson = GsonUtils.getInsatance().beanToJson(activty_goods);
        msgBeans = new ArrayList<>();
        List<EnterRoomBean.RoomBean.LinkMicData> link_mic_data = enterRoom.getRoom().getLink_mic_data();

        LogUtils.wTag("连麦人数", new Gson().toJson(link_mic_data));

        starBean = enterRoom.getStar();
        anchorInfo = enterRoom.getAnchor();
        roomInfo = enterRoom.getRoom();
        guardInfo = enterRoom.getActivity().getGuard();
        liveInfo = enterRoom.getActivity().getActivity_url();
        userInfo = enterRoom.getUser();
        smokeData = enterRoom.getRoom().getSmoke_data();
        roomType = roomInfo.getType();
        roomMsg = bundle.getString("typeMsg", "");

        from = bundle.getString("from", "");
        roomId = roomInfo.getRoom_id();
        title = roomInfo.getTitle();
        rtc_pull = roomInfo.getUser_pull();
        publishUrl = roomInfo.getPull();
        pull_mix = roomInfo.getPull_mix();
        mStreamId = roomInfo.getStream();

        barrageFee = roomInfo.getBarrage();
        coin = userInfo.getAct_balance();
        anchorUid = anchorInfo.getUser_id();
        guardId = "" + guardInfo.getGuard_uid();
        roomJump = bundle.getString("roomJump", "");
        seatApply = roomInfo.getSeat_apply();
        L.INSTANCE.e("seat_apply:" + roomInfo.getSeat_apply());
        L.INSTANCE.e("getPull_mix:" + roomInfo.getPull_mix());
        // Both branches size the seats as positions + 1, with the extra slot for the host. For
        // example, 8 positions give 9 seats: host at 0 and positions at 1..8. Model 4 shows the
        // seat grid, and every other model shows the radio link view.
        if (roomInfo.getRoom_model() == 4) {
            hailiao_chanel = "1";
            MAX_SEAT_SIZE = enterRoom.getVoice().getPostion().size() + 1;

            rvSeat.setVisibility(View.VISIBLE);
            hcSeatRadioLink.setVisibility(View.GONE);
        } else {
            rvSeat.setVisibility(View.GONE);
            hcSeatRadioLink.setVisibility(View.VISIBLE);
            hailiao_chanel = "0";
            MAX_SEAT_SIZE = enterRoom.getVoice().getPostion().size() + 1;
        }
        if (com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(roomInfo.getPull())){
            tvNotLive.setVisibility(View.VISIBLE);
        }

        // Cleared before initPostion rebuilds it, so seats from a previous room do not survive.
        if (seatChangeList != null) seatChangeList.clear();
        initPostion();  // 把语音直播的位置给 初始化了
        videoPlayerFragment = this;

        if ((boolean) AppStatsUtil.INSTANCE.isRedPacketStatus().invoke()) {
            getRoomRedPackage();
        }

        for (ChatMsg chatMsg : enterRoom.getMessage()) {
            ChatBean chatBean = new ChatBean();
            chatBean.setChatMsg(chatMsg);
            msgBeans.add(chatBean);
        }
        Log.e("Test-1-1-VideoPlayer", "存储的数据:  json : " + js_json + "  | roomJump : " + roomJump);
        // The chat flag and the user stream must be applied before roomJson is built, or
        // onWindStatus would save stale values.
        enterRoom.setChat(isHiChat);
        if (isHiChat) {
            mStreamId = roomInfo.getUser_stream();
        }
        String roomJson = GsonUtils.getInsatance().beanToJson(enterRoom);
        L.INSTANCE.e("roomJson---->" + isHiChat + roomJson);
        onWindStatus(roomJson);

        // These are shared static fields, so each room entered overwrites the previous room's chat
        // server.
        AppConfig.chat_server = roomInfo.getChat_server();
        AppConfig.chat_server_port = roomInfo.getChat_server_port();
        fillUi();
        if (liveInfo != null) {
            initNiuDanjiWebView(mWevViewNiuDanji, liveInfo.getUrl(), liveInfo.getPosition());
        }

        if (enterRoom.getRoom().getShop_type() != 1 || isHiChat) {
            iv_live_goods.setVisibility(View.GONE);
        }

        // PK state is restored only when is_pk is 1 and pk_time parses to more than 5.
        if (roomInfo != null && roomInfo.getIs_pk() == 1 && Integer.parseInt(roomInfo.getPk_time()) > 5) {
            activeInfo = roomInfo.getPk_data().getActive_info();
            targetInfo = roomInfo.getPk_data().getTarget_info();
            pkenergy = roomInfo.getPk_energy();
            pk_id = roomInfo.getPk_data().getPk_id();
            pk_type = roomInfo.getPk_data().getPk_type();
            if (activeInfo != null && targetInfo != null) {
                startPK();
                // Fog is shown only in pk_rank PKs and never to the user who started the smoke.
                if (smokeData != null && !TextUtils.equals(smokeData.getUser_id(), getUserID()) && TextUtils.equals(pk_type, "pk_rank")) {
                    llFogShelter.setVisibility(View.VISIBLE);
                    onFogCountDown(com.valnovo.live.utils.StringUtils.getInsatance().toInt(smokeData.getTime()));
                }
            }

            // activeRankList always receives the side of this room's anchor. When the anchor is
            // the PK target, the active and target lists are swapped.
            if (anchorInfo != null && activeInfo != null) {
                if (roomInfo.getPk_energy() != null && roomInfo.getPk_energy().getTarget_rank() != null) {
                    if (!activeInfo.getUser_id().equals(anchorInfo.getUser_id())) {
                        targetRankList(roomInfo.getPk_energy().getActive_rank());
                    } else {
                        targetRankList(roomInfo.getPk_energy().getTarget_rank());
                    }
                }
                if (roomInfo.getPk_energy() != null && roomInfo.getPk_energy().getActive_rank() != null) {
                    if (activeInfo.getUser_id().equals(anchorInfo.getUser_id())) {
                        activeRankList(roomInfo.getPk_energy().getActive_rank());
                    } else {
                        activeRankList(roomInfo.getPk_energy().getTarget_rank());
                    }
                }

            }
        }
        // Posted 100 ms later on the current looper, so the stream starts only after initData has
        // returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startLiveStream();
            }
        }, 100);
        getLiveAppendInfo();
        initGetTurntableType();
        getStarConfig();

        // The flag is cleared at once, so the tip shows once per stored preferences. The hide runs
        // 3 s later and only while the fragment is visible.
        if (SPUtils.getInstance().getBoolean("first_window_tip", true)) {
            SPUtils.getInstance().put("first_window_tip", false);
            imgPromptInformation.setVisibility(View.VISIBLE);
            viewTipImage.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isVisible()&&null!=imgPromptInformation&&null!=viewTipImage){
                        imgPromptInformation.setVisibility(View.GONE);
                        viewTipImage.setVisibility(View.GONE);
                    }
                }
            }, 3000);
        }

        // Seats and the video player are set up only when the response has a host user.
        if (enterRoom.getVoice() != null && enterRoom.getVoice().getHost_user() != null) {
            EnterRoomBean.HostUser hostUser = enterRoom.getVoice().getHost_user();
            // The host is built with the final flag true. Seat users get false.
            TRTCVoiceRoomDef.UserInfo homeOwner = new TRTCVoiceRoomDef.UserInfo(hostUser.getUser_id(), hostUser.getNickname(),
                    hostUser.getAvatar(), hostUser.getTotal_score(), hostUser.getGender(), true, true);
            homeOwner.setNoble(enterRoom.getAnchor_noble());
            homeOwner.setUserMute(("1".equals(enterRoom.getVoice().getHost_user().getIs_speak())));
            homeOwner.setIs_exit(hostUser.getIs_exit());
            seatChangeList.set(0, homeOwner);
            mOwnerId = homeOwner.userId;
            allSeatUser.put(homeOwner.getUserId(), homeOwner);
            MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
            // This runs before the position loop below, so the positions from this response are
            // not yet placed. If the current user is found, TRTC is rejoined and the seat index is
            // kept as a string tag.
            for (int j = 0; j < seatChangeList.size(); j++) {
                TRTCVoiceRoomDef.UserInfo one = seatChangeList.get(j);
                if (getUserID().equals(one.getUserId())) {
                    L.INSTANCE.e("----------loginTRTC------");
                    loginTRTC();
                    tvLianMai.setText(StringUtils.getString(R.string.disconnect));
                    tvLianMai.setTag(j + "");
                    ivHiChatLianmai.setImageResource(R.mipmap.icon_station_hang);
                    break;
                }
            }

            // Fill the seats after the host seat
            for (int i = 0; i < enterRoom.getVoice().getPostion().size(); i++) {
                EnterRoomBean.Postion postion = enterRoom.getVoice().getPostion().get(i);
                // Position i goes to seat i+1, because slot 0 belongs to the host. The user is
                // muted if either their own flag or the anchor's flag is "1".
                if (postion.getHas_user() == 1) {
                    TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(postion.getUser().getUser_id(), postion.getUser().getNickname(),
                            postion.getUser().getAvatar(), postion.getUser().getTotal_score(), postion.getUser().getGender(), true, false);
                    userInfo.setNoble(postion.getUser().getNoble());
                    userInfo.setUserMute(("1".equals(postion.getUser().getIs_speak())||"1".equals(postion.getUser().getIs_anchor_speak())));

                    allSeatUser.put(postion.getUser().getUser_id(), userInfo);

                    seatChangeList.set(i + 1, userInfo);
                }
                // Type "2" closes the seat whether or not it is occupied.
                if (postion.getPostion_type().equals("2")) {
                    seatChangeList.get(i + 1).setClose(true);
                }

            }
            findNodel();

            if (isHiChat) {
                L.INSTANCE.e("ivBgLoading");
                GlideUtil.getInstance().loadLiveUrlNoDefaultImg(getContext(), enterRoom.getRoom().getBackground_url(), ivBgLoading,R.mipmap.image_placeholder_long_2);
            }
            // Hi-chat plays the mixed stream. Other rooms play the pull URL.
            if (isHiChat) {
                initVideoPlayer(mLivePlayer,pull_mix, videoView, isPkstate);

            } else {
                initVideoPlayer(mLivePlayer,publishUrl, videoView, isPkstate);
            }
        }

        lvDanmuView.setRoomId(roomId);
        if (isHiChat) {
            liveLinkView.setVisibility(View.GONE);
            tvMoreLive.setVisibility(View.GONE);
        } else {
            tvMoreLive.setVisibility(View.VISIBLE);
            tvMoreLive.setText(enterRoom.getAgent_info().getName());
            // The height is the width × 16/9. Padding scales from a 720-wide design: top 200,
            // right 15. For example, a width of 1080 gives height 1920, top 300 and right 22.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) liveLinkLayout.getLayoutParams();
            layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1.7777778F);
            liveLinkLayout.setPadding(0,(int)(ScreenUtils.getScreenWidth(getContext()) / 720f * 200),(int)(ScreenUtils.getScreenWidth(getContext()) / 720f * 15),0);
            liveLinkLayout.setLayoutParams(layoutParams);
            liveLinkView.setLiveLinkViewListener(this);
            liveLinkView.setShowAdd(roomInfo.getLink_mic_status() == 1);
            getLinkMicUser();

            checkBeauty();
        }
    }

    private boolean isBeauty;
    /**
     * Stores the beauty key and sets isBeauty for any status other than "0", including null. On
     * error isBeauty keeps its previous value, which is false at start.
     */
    private void checkBeauty() {
        AppApiService.getInstance()
        .beautyStats(new NetObserver<BeautyBean>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BeautyBean entity) {
                if (null != entity && null!=entity.getData() && null!=entity.getData().getBeauty()) {
                    SPUtils.getInstance().put("beauty_key" ,
                            entity.getData().getBeauty().getBeauty_android_key());
                    isBeauty = !"0".equals(entity.getData().getBeauty().getBeauty_status());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Visibility waits for the request, but setStarState runs at once with the bean from the
     * enter-room data.
     */
    private void getStarConfig(){
        AppApiService.getInstance()
        .getStarConfigInfo(new NetObserver<BaseResponse<StarConfigBean>>(getContext(),false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<StarConfigBean> entity) {
                starConfigBean = entity.getData();
                // The star bar shows only when both is_show and is_show_gift are 1.
                if(entity.getData().getIs_show() == 1 && entity.getData().getIs_show_gift() == 1){
                    llStar.setVisibility(View.VISIBLE);
                }else{
                    llStar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });


        setStarState(starBean);
    }

    /**
     * Statuses 0 and 1 use stock images. Status 2 uses the gift image, the name and a server color
     * string parsed by Color.parseColor. Any other status leaves the views as they are.
     */
    private void setStarState(EnterRoomBean.StarBean starBean){
        if(starBean != null){
            this.starBean = starBean;
            switch (starBean.getStatus()){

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

                    Glide.with(getContext()).load(starBean.getGift_image()).into(ivStarCover);

                    ivStarTxt.setVisibility(View.GONE);
                    tvStarTxt.setVisibility(View.VISIBLE);

                    tvStarTxt.setText(starBean.getName());
                    tvStarTxt.setTextColor(Color.parseColor(starBean.getColor()));

                    if( mGiftDialogFragment != null ){
                        mGiftDialogFragment.updateStarStoneGift();
                    }

                    break;
            }
        }
        // The dialog receives the bean even when it is null.
        if( mGiftDialogFragment != null ){
            mGiftDialogFragment.setStarBean(starBean);
        }
    }


    /**
     * Only the first page of up to 100 goods is requested, and the result replaces goodsListJson.
     */
    private void getLiveGoodsList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("pageSize", 100);
        params.put("room_id", roomId);
        params.put("anchor_id", anchorUid);
        AppApiService.getInstance()
                .getAllLiveGoods(params, new NetObserver<BaseResponse<LinkedList<Good>>>(getContext(), false) {

                    @Override
                    public void disposable(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<LinkedList<Good>> goods) {
                        goodsListJson = GsonUtils.getInsatance().beanToJson(goods.getData());
                        livingGoods();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                });
    }

    /**
     * Saves the room JSON with roomJump. An empty string saves nothing. The status stays "sure"
     * once isFirst holds "sure", otherwise it is "true". A failed save is only logged.
     */
    private void onWindStatus(String s){
        if (s.isEmpty()){
            return;
        }
        PrefsHelper prefsHelper = new PrefsHelper(getActivity());
        String status = "true";
        String statuss = (String) prefsHelper.getPreferences().get("isFirst");
        if (statuss.equals("sure")){
            status = "sure";
        }
        try {
            L.INSTANCE.e("----------------->json:"+s+"    roomJump:"+roomJump+"  windStatus:"+status);
            prefsHelper.save(s,roomJump,true,status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
