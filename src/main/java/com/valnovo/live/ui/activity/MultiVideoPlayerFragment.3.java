package com.valnovo.live.ui.activity;
import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.tillusory.sdk.TiSDKManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.socket.ChatMsg;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.ui.fragment.dialog.ContributeRankDialogFragment;
import com.valnovo.live.ui.hichat.HiChatRadioLinkView2;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.live.entity.Good;
import com.valnovo.live.utils.AppStatsUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.PermissionsMUtil;
import com.valnovo.live.utils.ToastUtil;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.websocket.ChatBean;
import com.valnovo.live.widget.LoadUrlImageView;
import com.valnovo.live.widget.MultiLiveLinkUser;
import com.star.baselibrary.dialog.MessageDialog;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.SPUtils;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ITXLivePlayListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiVideoPlayerFragment extends ShowLiveFragmentBase implements ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate,
        VoiceRoomSeatAdapter.OnItemClickListener {

    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;
    private String direct_BroadcastingRoom;
    private EnterRoomBean enterRoom;
    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;
    @BindView(R.id.img_prompt_information)
    ImageView imgPromptInformation;
    @BindView(R.id.iv_bgLoading1)
    LoadUrlImageView ivBgLoading;
    @BindView(R.id.iv_hi_chat_icon)
    ImageView ivHiChatLianmai;
    @BindView(R.id.iv_live_gift)
    ImageView iv_live_gift;
    @BindView(R.id.iv_live_goods)
    ImageView iv_live_goods;
    private String mOwnerId;
    protected String mStreamId;
    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    @BindView(R.id.rv_seat)
    RecyclerView rvSeat;
    private int selectMicIndex;
    private EnterRoomBean.Smoke_Data smokeData;
    @BindView(R.id.tv_hi_chat_lianmai_number)
    TextView tvLianMai;
    @BindView(R.id.tvMoreLive)
    TextView tvMoreLive;
    @BindView(R.id.view_tip_image)
    View viewTipImage;
    private V2TXLivePlayer mLivePlayer;
    private String roomType;
    private String roomMsg;
    private String roomJump;
    private boolean isConnect;
    private String goodsListJson;
    private String roomTypeVideo;
    private boolean isHiChat;
    protected int MAX_SEAT_SIZE;
    private int seatApply;
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList;
    private String hailiao_chanel;
    private boolean isHost;
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser;
    private boolean isBeauty;

    @Override
    protected void initData() {
        super.initData();
        userType = "Consumer";
        Bundle bundle = getArguments();
        // The flag is stored before the arguments are checked, so it is set even when the fragment
        // finishes right away for lack of a bundle.
        SPUtils.getInstance().put("isJoinLiveRoom", true);
        if (bundle == null) {
            Toasty.info(mthis, StringUtils.getString(R.string.room_error_please)).show();
            getActivity().finish();
            return;
        }
        roomTypeVideo = bundle.getString("roomType", "0");
        String json = bundle.getString("enterRoom");

        if (json != null) {
            direct_BroadcastingRoom = bundle.getString("enterRoom");
            Log.e("Test-1-1-VideoPlayer", "js_json :" + direct_BroadcastingRoom);
        }
        // A missing or unparsable "enterRoom" string must end in a null bean here; the null check
        // below is the only guard before the room data is used.
        enterRoom = GsonUtils.getInsatance().jsonTobean(json, EnterRoomBean.class);
        L.INSTANCE.e("json:------>" + json);
        if (enterRoom == null) {
            Toasty.info(mthis, StringUtils.getString(R.string.room_error_please)).show();
            getActivity().finish();
            return;
        }

        enterRoom.setRoomTypeVideo(roomTypeVideo);
        if(enterRoom.getAnchor()!=null&&enterRoom.getAnchor().getRank()!=0){
            // A rank of 0 means the anchor is not on the daily list, so the "not on list" text is
            // shown instead of a number.
            tvAnchorRank.setText(getString(R.string.day_list_no)+enterRoom.getAnchor().getRank()+getString(R.string.bit));
        }else {
            tvAnchorRank.setText(StringUtils.getString(R.string.anchor_not_on));
        }
        Good goodsBean = enterRoom.getActivty_goods();
        goodsListJson = GsonUtils.getInsatance().beanToJson(goodsBean);
        msgBeans = new ArrayList<>();
        // From here on, room, activity, guard, user, anchor and voice are dereferenced without
        // null checks, so the room JSON must carry all of them.
        List<EnterRoomBean.RoomBean.LinkMicData> linkMicDatas = enterRoom.getRoom().getLink_mic_data();
        LogUtils.wTag("连麦人数", new Gson().toJson(linkMicDatas));
        starBean = enterRoom.getStar();
        anchorInfo = enterRoom.getAnchor();
        roomInfo = enterRoom.getRoom();
        guardInfo = enterRoom.getActivity().getGuard();
        liveInfo = enterRoom.getActivity().getActivity_url();
        userInfo = enterRoom.getUser();
        smokeData = enterRoom.getRoom().getSmoke_data();
        roomType = roomInfo.getType();
        roomMsg = bundle.getString("typeMsg","");
        from = bundle.getString("from","");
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
        if (roomInfo.getRoom_model() == 4) {
            hailiao_chanel = "1";
            // Seat 0 is the host and each voice position takes the next slot, so 8 positions give
            // MAX_SEAT_SIZE 9.
            MAX_SEAT_SIZE = enterRoom.getVoice().getPostion().size() + 1;
            rvSeat.setVisibility(View.VISIBLE);
            hcSeatRadioLink.setVisibility(View.GONE);
        } else {
            rvSeat.setVisibility(View.GONE);
            hcSeatRadioLink.setVisibility(View.VISIBLE);
            hailiao_chanel = "0";
            MAX_SEAT_SIZE = enterRoom.getVoice().getPostion().size() + 1;
        }
        // Stale seats from an earlier entry are dropped before initPostion runs. The later set(0)
        // and set(i + 1) calls need the list to hold MAX_SEAT_SIZE entries, or they throw
        // IndexOutOfBoundsException.
        if (seatChangeList != null) {
            seatChangeList.clear();
        }
        initPostion();
        if (AppStatsUtil.INSTANCE.isRedPacketStatus().invoke()) {
            getRoomRedPackage();
        }
        getLiveGoodsList();

        for (ChatMsg msg : enterRoom.getMessage()) {
            ChatBean bean = new ChatBean();
            bean.setChatMsg(msg);
            msgBeans.add(bean);
        }

        Log.e("Test-1-1-VideoPlayer", "存储的数据:  json : " + json + "  | roomJump : " + roomJump);

        // The chat flag is written into the bean before it is serialized, so the JSON handed to
        // onWindStatus carries it.
        enterRoom.setChat(isHiChat);
        if (isHiChat) {
            mStreamId = roomInfo.getUser_stream();
        }
        String roomJson = GsonUtils.getInsatance().beanToJson(enterRoom);
        L.INSTANCE.e("roomJson---->" + isHiChat + roomJson);
        onWindStatus(roomJson);
        //聊天
        AppConfig.chat_server = roomInfo.getChat_server();
        AppConfig.chat_server_port = roomInfo.getChat_server_port();

        fillUi();
        if (liveInfo != null) {
            initNiuDanjiWebView(mWevViewNiuDanji, liveInfo.getUrl(), liveInfo.getPosition());
        }
        if (enterRoom.getRoom().getShop_type() != 1 || isHiChat) {
            iv_live_goods.setVisibility(View.GONE);
        }

        if (roomInfo != null) {
            if (roomInfo.getIs_pk() == 1) {
                // pk_time must be a numeric string, or parseInt throws. A PK is only restored when
                // more than 5 remain.
                if (Integer.parseInt(roomInfo.getPk_time()) > 5) {

                    activeInfo = roomInfo.getPk_data().getActive_info();
                    targetInfo = roomInfo.getPk_data().getTarget_info();
                    pkenergy = roomInfo.getPk_energy();
                    pk_id = roomInfo.getPk_data().getPk_id();
                    pk_type = roomInfo.getPk_data().getPk_type();
                    if (activeInfo != null && targetInfo != null) {
                        startPK();
                        if(smokeData != null){
                            // The fog overlay is shown only to users other than the one who set
                            // it, and only in a "pk_rank" PK.
                            if(!TextUtils.equals(smokeData.getUser_id(),getUserID())){
                                if(TextUtils.equals(pk_type,"pk_rank")){
                                    llFogShelter.setVisibility(View.VISIBLE);
                                    onFogCountDown(com.valnovo.live.utils.StringUtils.getInsatance().toInt(smokeData.getTime()));
                                }

                            }
                        }
                    }
                    if (anchorInfo != null && activeInfo != null) {
                        if (roomInfo.getPk_energy() != null && roomInfo.getPk_energy().getTarget_rank() != null) {
                            // The rank lists are picked by whether this room's anchor is the
                            // active side of the PK, so each panel follows the side it shows, not
                            // the raw active/target naming.
                            if (!activeInfo.getUser_id().equals(anchorInfo.getUser_id())) {
                                targetRankList(roomInfo.getPk_energy().getActive_rank());
                            }else {
                                targetRankList(roomInfo.getPk_energy().getTarget_rank());
                            }
                        }
                        if (roomInfo.getPk_energy() != null && roomInfo.getPk_energy().getActive_rank() != null) {
                            if (activeInfo.getUser_id().equals(anchorInfo.getUser_id())) {
                                activeRankList(roomInfo.getPk_energy().getActive_rank());
                            }else {
                                activeRankList(roomInfo.getPk_energy().getTarget_rank());
                            }
                        }
                    }

                }
            }
        }

        startLiveStream();
        getLiveAppendInfo();
        initGetTurntableType();
        getStarConfig();

        // The flag is cleared before the tip is shown, so the tip appears on the first entry only.
        if (SPUtils.getInstance().getBoolean("first_window_tip", true)) {
            SPUtils.getInstance().put("first_window_tip", false);
            imgPromptInformation.setVisibility(View.VISIBLE);
            viewTipImage.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed task can run after the fragment is hidden or its views are
                    // unbound, so it checks both before hiding the tip.
                    if (isVisible() && imgPromptInformation != null && viewTipImage != null) {
                        imgPromptInformation.setVisibility(View.GONE);
                        viewTipImage.setVisibility(View.GONE);
                    }
                }
            }, 3000);
        }

        if (enterRoom.getVoice() != null) {
            if (enterRoom.getVoice().getHost_user() != null) {
                EnterRoomBean.HostUser hostUser = enterRoom.getVoice().getHost_user();
                /**
                 * 麦上主播信息
                 */
                TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(hostUser.getUser_id(), hostUser.getNickname(), hostUser.getAvatar(), hostUser.getTotal_score(), hostUser.getGender(), true, true);

                userInfo.setNoble(enterRoom.getAnchor_noble());
                userInfo.setUserMute("1".equals(enterRoom.getVoice().getHost_user().getIs_speak()) ? true : false);
                userInfo.setIs_exit(hostUser.getIs_exit());

                // Slot 0 always holds the host. Voice position i goes to slot i + 1.
                seatChangeList.set(0, userInfo);
                mOwnerId = userInfo.userId;
                allSeatUser.put(userInfo.getUserId(), userInfo);

                isHost = hostUser.getUser_id().equals(getUserID()) ? true : false;
                MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());

                // If the current user already sits in a seat, TRTC login and the "disconnect"
                // state are restored. The seat index is kept as a string in the tag.
                for (int i = 0; i < seatChangeList.size(); i++) {
                    TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(i);
                    if (getUserID().equals(info.getUserId())) {
                        L.INSTANCE.e("----------loginTRTC------");
                        loginTRTC();
                        tvLianMai.setText(StringUtils.getString(R.string.disconnect));
                        tvLianMai.setTag(i + "");
                        ivHiChatLianmai.setImageResource(R.mipmap.icon_station_hang);
                        break;
                    }
                }
                for (int i = 0; i < enterRoom.getVoice().getPostion().size(); i++) {
                    EnterRoomBean.Postion postion = enterRoom.getVoice().getPostion().get(i);

                    if (postion.getHas_user() == 1) {
                        TRTCVoiceRoomDef.UserInfo userInfo2 = new TRTCVoiceRoomDef.UserInfo(postion.getUser().getUser_id(), postion.getUser().getNickname(), postion.getUser().getAvatar(), postion.getUser().getTotal_score(), postion.getUser().getGender(), true, false);
                        userInfo2.setNoble(postion.getUser().getNoble());
                        // A seat counts as muted if the user muted themselves or the anchor muted
                        // them.
                        userInfo2.setUserMute("1".equals(postion.getUser().getIs_speak()) || "1".equals(postion.getUser().getIs_anchor_speak()) ? true : false);
                        allSeatUser.put(postion.getUser().getUser_id(), userInfo2);
                        seatChangeList.set(i + 1, userInfo2);
                    }
                    // Position type "2" marks a closed seat, whether or not someone sits in it.
                    if (postion.getPostion_type().equals("2")) {
                        seatChangeList.get(i + 1).setClose(true);
                    }
                }
                findNodel();

                if (isHiChat) {
                    L.INSTANCE.e("ivBgLoading");
                    GlideUtil.getInstance().loadLiveUrlNoDefaultImg(getContext(), enterRoom.getRoom().getBackground_url(), ivBgLoading, R.mipmap.image_placeholder_long_2);
                }

                // Child 0 of the custom layout is the anchor's tile. The cast needs that child to
                // be a MultiLiveLinkUser.
                MultiLiveLinkUser multiLiveLinkUser = (MultiLiveLinkUser) customLayout.getChildAt(0);
                multiLiveLinkUser.setData(anchorInfo.getAvatar(), anchorInfo.getNickname(), anchorInfo.getUser_id(), anchorInfo.getTotal_score());
                customLayout.refreshHotValue();
                multiLiveLinkUser.startCamera(anchorInfo.getIs_video().equals("1"));
                multiLiveLinkUser.setMircophoneOn(anchorInfo.getIs_speak().equals("1"));
                customLayout.inLargeChild(0, roomInfo.getType_set());
                // A hi-chat room plays the mixed pull stream. Otherwise the room's user pull URL
                // is used.
                if (isHiChat) {
                    initVideoPlayer(mLivePlayer, pull_mix, multiLiveLinkUser.getVideoView(),isPkstate);
                } else {
                    initVideoPlayer(mLivePlayer, rtc_pull, multiLiveLinkUser.getVideoView(),isPkstate);
                }
            }
        }

        lvDanmuView.setRoomId(roomId);
        if (isHiChat) {
            customLayout.setVisibility(View.GONE);
            tvMoreLive.setVisibility(View.GONE);
        } else {
            tvMoreLive.setVisibility(View.GONE);

            tvMoreLive.setText(enterRoom.getAgent_info().getName());

            if (!CollectionUtils.isEmpty(enterRoom.getRoom().getVideo_link_mic_data())) {
                for (EnterRoomBean.RoomBean.VideoLinkMicData data : enterRoom.getRoom().getVideo_link_mic_data()) {
                    LinkMicMsg linkMicMsg = new LinkMicMsg();
                    linkMicMsg.setVideo_link_mic_id(data.getVideo_link_mic_id());
                    linkMicMsg.setNickname(data.getNickname());
                    linkMicMsg.setUser_id(data.getUser_id());
                    linkMicMsg.setAvatar(data.getAvatar());
                    linkMicMsg.setPosition(data.getPosition());
                    linkMicMsg.setUser_pull(data.getUser_pull());
                    // is_video must be a numeric string, or parseInt throws.
                    linkMicMsg.setType(Integer.parseInt(data.getIs_video()));
                    linkMicMsg.setTotal_score(data.getTotal_score());
                    customLayout.addPlayerUser(linkMicMsg, enterRoom.getUser().getUsersig());
                    customLayout.startCamera(data.getVideo_link_mic_id(),"1".equals(data.getIs_video()), null);
                    customLayout.startMicrophone(data.getVideo_link_mic_id(), "1".equals(data.getIs_speak()), null);
                }
                if (enterRoom.getRoom().getType_set().equals("1")) {
                    // The room position is 1-based, while child indexes are 0-based, so position
                    // "3" enlarges child 2.
                    customLayout.inLargeChild(Integer.parseInt(enterRoom.getRoom().getPosition()) - 1, enterRoom.getRoom().getType_set());
                }


            }
            checkBeauty();
        }

        iv_live_gift.setVisibility(View.VISIBLE);

        // Exactly 9 tiles are wired. The layout must have at least 9 children, or getChildAt
        // returns null and setOnClickListener throws.
        for (int i = 0; i < 9; i++) {
            customLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MultiLiveLinkUser multiLiveLinkUser = (MultiLiveLinkUser) v;
                    // The tapped tile's index is remembered in selectMicIndex for the link request
                    // that may follow.
                    for (int j = 0; j < 9; j++) {
                        if (v == customLayout.getChildAt(j)) {
                            selectMicIndex = j;
                            break;
                        }
                    }

                    // An occupied tile opens that user's card. An empty tile starts a link request
                    // only when the user is not connected and both camera and audio permissions
                    // are granted. Every other case, including an existing connection, requests
                    // the permissions with request code 1001.
                    if (multiLiveLinkUser.getUserId() != null) {
                        getLinkUserCard(multiLiveLinkUser);
                    } else if (!isConnect && PermissionsMUtil.INSTANCE.isWhetherTherePermission(getContext(), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {

                        // Without beauty support, a plain dialog offers the choice instead. Cancel
                        // means voice (0) and confirm means video (1).
                        if (!isBeauty) {
                            ToastUtil.showToast(v.getContext(), StringUtils.getString(R.string.not_supported_beauty));
                            MessageDialog.Builder dialog = new MessageDialog.Builder(getActivity());
                            dialog.setMessage("申请连线？");
                            dialog.setCancel("语音连线");
                            dialog.setConfirm("视频连线");
                            dialog.setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {

                                    showTipDialog(1);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    showTipDialog(0);
                                }

                            });
                            dialog.show();
                            return;
                        }
                        // The beauty panel is created and tracking is enabled only on first use.
                        // Later taps reuse the same panel.
                        if (BeautyManage.getInstance().mTiPanelLayout == null) {
                            BeautyManage.getInstance().addContentView(getContext(), true);
                            TiSDKManager.getInstance().setTrackerHandlerEnabled(true);
                        }
                        BeautyManage.getInstance().mTiPanelLayout.tvCancel.setText("申请语音连线");
                        BeautyManage.getInstance().mTiPanelLayout.tvConfirm.setText("申请视频连线");
                        BeautyManage.getInstance().setBeautyLayoutVisible();
                        // The listeners are set again on every tap and replace the earlier ones,
                        // so the two buttons always act for the latest request.
                        BeautyManage.getInstance().mTiPanelLayout.tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showTipDialog(0);
                            }
                        });
                        BeautyManage.getInstance().mTiPanelLayout.tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showTipDialog(1);
                            }
                        });

                    } else {
                        PermissionsMUtil.INSTANCE.applyPermission(getActivity(), 1001, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                    }
                }
            });
        }

        layoutGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContributeRankDialogFragment contributeRankDialogFragment=new ContributeRankDialogFragment();
                Bundle bundle=new Bundle();
                bundle.putString("anchorUid",anchorUid);
                bundle.putString("name",anchorBean.getNickname());
                bundle.putString("roomId",roomId);
                contributeRankDialogFragment.setArguments(bundle);
                contributeRankDialogFragment.show(getChildFragmentManager(),"");
            }
        });

    }

}
