/*
 * A bottom-anchored gift picker dialog for a live or voice room. It loads four gift catalogues, a
 * backpack of owned gifts and a star record list, and lets the user pick one gift per tab plus a
 * quantity. The chosen LiveGiftBean is handed out either as an EventBus MessageEvent (live room)
 * or through GiftDialogListener. Views are bound once in onCreate via initView, while show()
 * refreshes the recipient list, anchor header and coin balance on every display. Each catalogue
 * tab keeps its own selected item and index, and getSelectedItem chooses among them by the tab
 * layout's current index. After the host reports a send through sendGiftSuccess, a five-second
 * combo panel and, for backpack gifts, local stock bookkeeping take over.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.animation.AnimatorSet;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.FollowUserBean;
import com.valnovo.live.entity.StarPrizeBean;
import com.valnovo.live.entity.StarRecordBean;
import com.valnovo.live.entity.response.bean.CommonEntity;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.bean.GiftVideoBean;
import com.valnovo.live.entity.response.bean.LiveGiftBean;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.entity.response.socket.ShowGift;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.listener.GiftDialogListener;
import com.valnovo.live.listener.OnDialogDismissResult;
import com.valnovo.live.ui.adapter.GiftAdapter;
import com.valnovo.live.ui.adapter.StarRecordAdapter;
import com.valnovo.live.ui.adapter.base.BaseAdapter;
import com.valnovo.live.ui.hichat.adapter.HiChatGiftAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.RecycleViewManager;
import com.valnovo.live.view.AnchorGiftView;
import com.valnovo.live.view.DialogLiveGame;
import com.valnovo.live.view.GiftTabLayout;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.StarReceiveDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.ToastUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Extends AlertDialog directly, so the lifecycle hooks are the Dialog ones: onCreate runs during
 * the first show(), and onStart/onStop bracket each time the window is shown and hidden.
 */
public class GiftDialogFragment extends AlertDialog {


    /**
     * The four catalogue tabs. Their order matches tab indices 0 to 3, as used by the tab click
     * handler and getSelectedItem. Each one maps to its own endpoint and cache key in getGift and
     * updateGift.
     */
    public enum GiftType {
        HOT, CLASSICAL, NOBILITY, STARSTONE
    }

    /**
     * Created lazily by showRechargeDialog and reused on later taps of the recharge button.
     */
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    /**
     * Chooses the output channel: true posts EventBus events and false calls giftDialogListener.
     * It also decides what the recharge button does.
     */
    private boolean isLiveRoom = true;
    private final static String TAG = "GiftDialogFragment";
    private LinearLayout rl_giftpanel_content; //礼物面板

    private TextView tvCountDown;// 当前发送 礼物道具的倒计时数字
    private Button btnSendGift;// 确认发送礼物按钮

    private RelativeLayout mSendGiftBtn_Con;//发送礼物连击容器

    private GiftTabLayout tb_layout_gift;

    private ConstraintLayout rlGiftBottom;
    private EnterRoomBean.StarBean starBean;

    private ImageView ivLuckyGift;
    private TextView tvPackGiftNum, tvGiftNum, iv_nodata;


    private RecyclerView rvGiftHot;
    private RecyclerView rvGiftClassical;
    private RecyclerView rvGiftNobility;
    private RecyclerView rvStar;
    private RecyclerView rvGiftStarStone;
    private View llSeat;
    private RecyclerView rvGiftPackage;
    private RecyclerView mRcHiChatList;
    private GiftAdapter hotGiftAdapter;
    private GiftAdapter classicalGiftAdapter;
    private GiftAdapter nobilityGiftAdapter;
    private GiftAdapter packageGiftAdapter;
    private GiftAdapter starStoneGiftAdapter;
    private StarRecordAdapter starRecordAdapter;
    private HiChatGiftAdapter hiChatGiftAdapter;
    private TextView tvGoldNum;

    AnimatorSet breathAnimatorSet;
    AnimatorSet breathAnimatorSet02;

    private LinearLayout ll_charge;//去充值界面

    private Button btnSendPack;

    private AnchorGiftView mLayoutSendGiftAnchor, mLayoutSendGiftAnchor1;
    private LinearLayout llStar, rl_packpanel_content;
    private ImageView  tvGiftRecharge, ivQuanMai;//礼物界面打开充值页面
    private int mShowGiftSendOutTime = 5; //显示 发送礼物维持的时间
    /**
     * Anchor header mode read by setAnchorInfo. 0 hides both anchor views, 1 shows them with
     * uiVisibleLeft(true), and any other value shows them with uiVisibleLeft(false).
     */
    private int index;
    /**
     * Seat user to preselect in HiChat mode. When it is empty or not on the seat list, the first
     * seat is selected instead.
     */
    private String receiverId;

    /**
     * 星石标签页是否显示 llStar
     * */
    private boolean isShowStar = false;

    /**
     * One stored selection per catalogue tab, so switching tabs keeps each tab's pick. Null means
     * nothing is selected on that tab.
     */
    private LiveGiftBean mSelectedHotItem;
    private LiveGiftBean mSelectedGiftItem; // 选中的礼物
    private LiveGiftBean mSelectedNobilityItem;
    private LiveGiftBean mSelectedPackGiftItem; // 背包选中的礼物
    private LiveGiftBean mSelectedStarStoneItem; // 星石选中的礼物

    /**
     * Also serves as a bounds guard in sendGiftSuccess: while it is -1 or past the end of
     * mPackageList, stock is not adjusted.
     */
    private int mSelectPackIndex = -1; // 背包选中的礼物index
    /**
     * Position of the selected item in each catalogue adapter, -1 for none. They are set by
     * giftItemClick and restored by fillGift when a list is reloaded.
     */
    private int mSelectGiftIndex = -1;
    private int mSelectNobilityIndex = -1;
    private int mSelectHotIndex = -1;
    private int mSelectStarStoneIndex = -1;


    /**
     * Bound to the looper of the thread that builds the dialog. The only delayed task posted on it
     * is the combo countdown, so removeCallbacksAndMessages(null) cancels that countdown
     * wholesale.
     */
    private Handler mHandler = new Handler(); // 礼物发送倒计时用
    /**
     * Owned list of backpack gifts. After fillPackage it is the same list instance the package
     * adapter displays, which is why it is refilled in place rather than reassigned.
     */
    private List<LiveGiftBean> mPackageList = new ArrayList<>();
    private int sendType = 0;// 0礼物1背包
    /**
     * Quantity pickers for catalogue and backpack gifts. Each one is built on first use and
     * afterwards refilled with replaceData.
     */
    private GiftNumSelectPopup giftPopup, packPopup;
    private DialogListener listener;

    /**
     * Constructor context, used for resources, popups, Glide loads and the fragment manager cast
     * in showRechargeDialog.
     */
    private Context mContext;
    /**
     * HiChat mode shows the seat picker, allows multi-recipient sends and hides the anchor header.
     */
    private boolean isHiChat = false;
    private String userType = "";
    private String liveAvatar = "";
    private String liveUserName = "";
    private String liveUserId = "";
    private String roomId = "";
    private boolean liveFollow = false;

    /**
     * Receives sends made outside live rooms, the follow result and the resend-button request.
     * Each call site skips it when it is null.
     */
    private GiftDialogListener giftDialogListener;
    private OnDialogDismissResult dialogDismissResult;

    /**
     * Only stores arguments; no view is touched until onCreate runs during the first show().
     */
    public GiftDialogFragment(Context context,
                              boolean isLiveRoom,
                              String liveAvatar, String liveUserName,
                              String liveUserId, String roomId,
                              boolean liveFollow, int index, boolean isHiChat,
                              String userType, String receiverId, String coin) {
        super(context);
        mContext = context;
        this.liveAvatar = liveAvatar;
        this.liveUserName = liveUserName;
        this.liveUserId = liveUserId;
        this.roomId = roomId;
        this.liveFollow = liveFollow;
        this.index = index;
        this.isHiChat = isHiChat;
        this.userType = userType;
        this.receiverId = receiverId;
        this.isLiveRoom = isLiveRoom;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the flag for the star stone tab and forwards it to the tab layout once that view
     * exists. The tab click handler reads the field to decide whether llStar shows on tab 3.
     */
    public void setShowStar(boolean isShowStar) {
        this.isShowStar = isShowStar;
        if (tb_layout_gift != null) {
            tb_layout_gift.setShowStar(isShowStar);
        }
    }

    public void setStarBean(EnterRoomBean.StarBean starBean) {
        this.starBean = starBean;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Writes straight to the balance view, which initView binds, so this must be called only after
     * the dialog has been created by its first show().
     */
    public void setCoin(String coin) {
        tvGoldNum.setText(coin);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLiveAvatar(String liveAvatar) {
        this.liveAvatar = liveAvatar;
    }

    public void setLiveUserId(String liveUserId) {
        this.liveUserId = liveUserId;
    }

    public void setLiveUserName(String liveUserName) {
        this.liveUserName = liveUserName;
    }

    public void setLiveFollow(boolean liveFollow) {
        this.liveFollow = liveFollow;
    }

    /**
     * Runs once, during the first show(). The window is pinned to the bottom at full width and
     * content height, with a transparent background and no dimming, so the room behind stays fully
     * visible.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_dialog_gift);
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setDimAmount(0f);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Binds every view used by the other methods and starts the catalogue, backpack and star
        // record requests.
        initView();
    }

    /**
     * super.show() must come first because on the first call it triggers onCreate, and
     * initUserInfo and setAnchorInfo dereference views bound there. Both run on every show, so the
     * seat list, anchor details and coin balance reflect setters called since the last display.
     */
    @Override
    public void show() {
        Log.e(TAG, "show: " );
        super.show();
        initUserInfo();
        setAnchorInfo();
    }

    /**
     * Keeps both anchor views in the same state. They are hidden when index is 0 or in HiChat
     * mode; otherwise they are shown, aligned by index == 1, and filled with the current anchor
     * avatar, name, id, follow flag and room.
     */
    private void setAnchorInfo() {
        if (index == 0 || isHiChat) {
            mLayoutSendGiftAnchor.setVisibility(View.GONE);
            mLayoutSendGiftAnchor1.setVisibility(View.GONE);
        } else {
            mLayoutSendGiftAnchor.setVisibility(View.VISIBLE);
            mLayoutSendGiftAnchor1.setVisibility(View.VISIBLE);
            mLayoutSendGiftAnchor.uiVisibleLeft(index == 1);
            mLayoutSendGiftAnchor1.uiVisibleLeft(index == 1);
            mLayoutSendGiftAnchor.updateUI(liveAvatar, liveUserName, liveUserId, liveFollow, roomId);
            mLayoutSendGiftAnchor1.updateUI(liveAvatar, liveUserName, liveUserId, liveFollow, roomId);
        }
    }

    /**
     * Rebuilds the HiChat seat picker from scratch on each show. A new adapter is created, the
     * seat list is read from the JSON app property "list_hailiao", and one seat is preselected:
     * the one matching receiverId, or else the first. Outside HiChat the seat row is hidden. In
     * both modes the coin balance is refetched.
     */
    private void initUserInfo() {
        if (isHiChat) {
            llSeat.setVisibility(View.VISIBLE);
            mRcHiChatList.setVisibility(View.VISIBLE);
            hiChatGiftAdapter = new HiChatGiftAdapter();
            // Tapping a seat toggles it in the selection. The select-all icon ivQuanMai is lit
            // exactly when every seat is selected: with 3 seats, 3 selected lights it and 2
            // selected clears it.
            hiChatGiftAdapter.setOnItemClickListener(new BaseAdapter.OnClickListener() {
                @Override
                public void onClick(int pos) {
                    TRTCVoiceRoomDef.UserInfo entity = hiChatGiftAdapter.getListT(pos);
                    hiChatGiftAdapter.addOrRemoveItem(entity);
                    hiChatGiftAdapter.notifyDataSetChanged();
                    ivQuanMai.setSelected(hiChatGiftAdapter.size() == hiChatGiftAdapter.getSelectItemList().size());
                }
            });
            RecycleViewManager.INSTANCE.getRecycleLevelLayout().invoke(mRcHiChatList, hiChatGiftAdapter);
            List<TRTCVoiceRoomDef.UserInfo> userList = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("list_hailiao"), TRTCVoiceRoomDef.UserInfo.class);
            TRTCVoiceRoomDef.UserInfo receiverUser = null;
            if (userList.size() > 0) {
                // Every seat is added to the adapter. The match for receiverId is remembered, and
                // if several entries share that id the last one wins.
                for (int i = 0; i < userList.size(); i++) {
                    TRTCVoiceRoomDef.UserInfo item = userList.get(i);
                    if (TextUtils.equals(item.userId, receiverId)) {
                        receiverUser = item;
                    }
                    hiChatGiftAdapter.addT(item);
                }
            }
            // Falls back to the first seat when no receiver id was given or it is not on the list;
            // this path needs at least one seat in the parsed list.
            if (!TextUtils.isEmpty(receiverId) && receiverUser != null) {
                hiChatGiftAdapter.addSelectItem(receiverUser);
            } else {
                hiChatGiftAdapter.addSelectItem(userList.get(0));
            }
            hiChatGiftAdapter.notifyDataSetChanged();
            ivQuanMai.setSelected(hiChatGiftAdapter.size() == hiChatGiftAdapter.getSelectItemList().size());
        } else {
            llSeat.setVisibility(View.GONE);
        }
        // Runs on every show, so the fetched balance overwrites whatever setCoin or a "coin" event
        // wrote earlier.
        getCoinData();
    }

    /**
     * Replaces starRecordAdapter's contents with the server's star records. Errors are ignored and
     * the previous list stays on screen.
     */
    private void getStarRecord() {
        AppApiService.getInstance().getStarRecord(new NetObserver<BaseResponse<List<StarRecordBean>>>(getContext(), false) {
            @Override
            public void disposable(@NotNull Disposable d) {
            }

            @Override
            public void onSuccess(@NotNull BaseResponse<List<StarRecordBean>> entity) {
                starRecordAdapter.setNewData(entity.getData());
            }

            @Override
            public void onError(int code, @NotNull String msg) {
            }
        });
    }

    /**
     * Fetches the remaining coin balance and shows the response's bean field as text. On error the
     * previous text stays.
     */
    private void getCoinData() {
        AppApiService.getInstance().getSurplusCoin(new NetObserver<BaseResponse<CommonEntity>>(getContext(),
                false) {
            @Override
            public void disposable(@NotNull Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<CommonEntity> entity) {
                tvGoldNum.setText(entity.getData().getBean());
            }

            @Override
            public void onError(int code, @NotNull String msg) {
            }
        });
    }

    /**
     * Binds views and creates one GiftAdapter per tab; the second constructor argument is 0 for
     * hot, classical and star stone, 2 for nobility and 1 for the backpack. It also wires every
     * click handler and fires the initial data requests. It runs once per dialog instance, so the
     * adapters and listeners live as long as the dialog.
     */
    private void initView() {
        tvCountDown = (TextView) findViewById(R.id.tv_countDown);
        mSendGiftBtn_Con = (RelativeLayout) findViewById(R.id.iv_sendBtn);
        rvGiftHot = findViewById(R.id.rv_gift_hot);
        rvGiftClassical = findViewById(R.id.rv_gift_classical);
        rvGiftNobility = findViewById(R.id.rv_gift_nobility);
        rvGiftPackage = findViewById(R.id.rv_gift_package);
        rvGiftStarStone = findViewById(R.id.rv_gift_star_stone);
        rvStar = findViewById(R.id.rvStar);
        llStar = findViewById(R.id.llStar);
        hotGiftAdapter = new GiftAdapter(new ArrayList<>(), 0);
        rvGiftHot.setAdapter(hotGiftAdapter);
        classicalGiftAdapter = new GiftAdapter(new ArrayList<>(), 0);
        rvGiftClassical.setAdapter(classicalGiftAdapter);
        nobilityGiftAdapter = new GiftAdapter(new ArrayList<>(), 2);
        rvGiftNobility.setAdapter(nobilityGiftAdapter);
        packageGiftAdapter = new GiftAdapter(new ArrayList<>(), 1);
        rvGiftPackage.setAdapter(packageGiftAdapter);
        starStoneGiftAdapter = new GiftAdapter(new ArrayList<>(), 0);
        rvGiftStarStone.setAdapter(starStoneGiftAdapter);
        starRecordAdapter = new StarRecordAdapter(R.layout.item_star_record, new ArrayList<>());
        rvStar.setAdapter(starRecordAdapter);

        tvGoldNum = (TextView) findViewById(R.id.tv_goldNum);
        mLayoutSendGiftAnchor = (AnchorGiftView) findViewById(R.id.layout_send_gift_anchor);
        mLayoutSendGiftAnchor1 = (AnchorGiftView) findViewById(R.id.layout_send_gift_anchor_1);

        rl_giftpanel_content = (LinearLayout) findViewById(R.id.rl_giftpanel_content);
        rl_packpanel_content = (LinearLayout) findViewById(R.id.rl_packpanel_content);


        tvGiftRecharge = (ImageView) findViewById(R.id.tv_giftRecharge);
        btnSendGift = (Button) findViewById(R.id.btn_sendGift);
        rlGiftBottom = (ConstraintLayout) findViewById(R.id.rl_giftBottom);

        ll_charge = (LinearLayout) findViewById(R.id.ll_charge);
        tb_layout_gift = (GiftTabLayout) findViewById(R.id.tb_layout_gift);
        btnSendPack = (Button) findViewById(R.id.btn_sendpack);
        iv_nodata = (TextView) findViewById(R.id.iv_nodata);
        mRcHiChatList = findViewById(R.id.rc_hi_chat_user);
        ivQuanMai = findViewById(R.id.ivQuanMai);
        tvGiftNum = findViewById(R.id.tvGiftNum);
        ivLuckyGift = findViewById(R.id.ivLuckyGift);
        tvPackGiftNum = findViewById(R.id.tvPackGiftNum);
        llSeat = findViewById(R.id.llSeat);
        // Raises the combo container above its siblings in z-order, so it draws over any view it
        // overlaps when it becomes visible.
        mSendGiftBtn_Con.bringToFront();

        // Only the value "en" switches the select-all and recharge artwork to their English
        // variants; any other language keeps the layout defaults.
        String content = MyApplication.getInstance().getProperty("locallanguage");
        switch (content) {
            case "en":
                ivQuanMai.setImageResource(R.drawable.selector_bg_quanmai_en);
                tvGiftRecharge.setImageResource(R.mipmap.icon_gift_recharge_en);
                break;
        }

        breathAnimatorSet = new AnimatorSet();
        breathAnimatorSet02 = new AnimatorSet();

        llStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Every tab change first resets the combo panel. Tabs 0 to 3 show the catalogue panel with
        // one of the four lists, re-evaluate the send button from that tab's own selection, and
        // restore its quantity and icon through changeGiftNum. Any other index is the backpack,
        // which is refetched each time it is opened. llStar is visible only on tab 3, and only
        // while isShowStar is set.
        tb_layout_gift.setClickTabBlock(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer postion) {
                recoverySendGiftBtnLayout();
                if (postion == 0 || postion == 1 || postion == 2 || postion == 3) {
                    rl_giftpanel_content.setVisibility(View.VISIBLE);
                    rl_packpanel_content.setVisibility(View.INVISIBLE);
                    if (postion == 0) {
                        rvGiftHot.setVisibility(View.VISIBLE);
                        rvGiftClassical.setVisibility(View.GONE);
                        rvGiftNobility.setVisibility(View.GONE);
                        rvGiftStarStone.setVisibility(View.GONE);
                        llStar.setVisibility(View.INVISIBLE);
                        changeSendGiftBtnStatue(mSelectedHotItem != null);
                        changeGiftNum();
                    }  else if (postion == 1) {
                        rvGiftHot.setVisibility(View.GONE);
                        rvGiftClassical.setVisibility(View.VISIBLE);
                        rvGiftNobility.setVisibility(View.GONE);
                        rvGiftStarStone.setVisibility(View.GONE);
                        llStar.setVisibility(View.INVISIBLE);
                        changeSendGiftBtnStatue(mSelectedGiftItem != null);
                        changeGiftNum();
                    }  else if (postion == 2) {
                        rvGiftHot.setVisibility(View.GONE);
                        rvGiftClassical.setVisibility(View.GONE);
                        rvGiftNobility.setVisibility(View.VISIBLE);
                        rvGiftStarStone.setVisibility(View.GONE);
                        llStar.setVisibility(View.INVISIBLE);
                        changeSendGiftBtnStatue(mSelectedNobilityItem != null);
                        changeGiftNum();
                    }  else if (postion == 3) {
                        rvGiftHot.setVisibility(View.GONE);
                        rvGiftClassical.setVisibility(View.GONE);
                        rvGiftNobility.setVisibility(View.GONE);
                        rvGiftStarStone.setVisibility(View.VISIBLE);
                        llStar.setVisibility(isShowStar ? View.VISIBLE : View.INVISIBLE);
                        changeSendGiftBtnStatue(mSelectedStarStoneItem != null);
                        changeGiftNum();
                    }
                } else {
                    // The request is asynchronous, so the panel swaps at once and the backpack
                    // list is refilled later when the response arrives.
                    getUserPackage();
                    llStar.setVisibility(View.INVISIBLE);
                    rl_giftpanel_content.setVisibility(View.INVISIBLE);
                    rl_packpanel_content.setVisibility(View.VISIBLE);
                    changeSendPackageGiftBtnStatue(mSelectedPackGiftItem != null);
                }
                return null;
            }
        });

        tvPackGiftNum.setOnClickListener(v -> clickPackGiftNum());
        ivLuckyGift.setOnClickListener(v -> clickLuckGift());
        tvGiftNum.setOnClickListener(v -> clickGiftNum());
        ivQuanMai.setOnClickListener(v -> clickQuanMai());

        // The follow buttons on both anchor views call getFollow for the current anchor, and
        // tapping the avatar only closes the dialog.
        mLayoutSendGiftAnchor.setCallBack(() -> {
            getFollow(liveUserId);
            return null;
        });
        mLayoutSendGiftAnchor1.setCallBack(() -> {
            getFollow(liveUserId);
            return null;
        });
        mLayoutSendGiftAnchor.setHeadCallBack(() -> {
            dismiss();
            return null;
        });
        mLayoutSendGiftAnchor1.setHeadCallBack(() -> {
            dismiss();
            return null;
        });
        // Outside a live room the recharge dialog opens directly. Inside one, a "fromGift"
        // MessageEvent is posted for a subscriber to handle. The gift dialog closes in both cases.
        tvGiftRecharge.setOnClickListener(view -> {
            if (!isLiveRoom) {
                showRechargeDialog("0");
                dismiss();
            } else {
                EventBus.getDefault().post(new MessageEvent("fromGift"));
                dismiss();
            }

        });
        // Combo resend tap: it repeats the send with the current tab, quantity and recipients. The
        // pending countdown is cancelled first, and a new one starts only if the host calls
        // sendGiftSuccess again. sendType is left as it was, so a combo started from the backpack
        // resends the backpack gift.
        mSendGiftBtn_Con.setOnClickListener(v -> {
            if (getSelectedItem() == null) return;
            if (isHiChat && !hiChatGiftAdapter.hasSelectItem()) {
                ToastUtils.showLong("请选择用户");
                return;
            }
            mHandler.removeCallbacksAndMessages(null);
            doSendGift();
        });
        // Taps on the area above the panel close the dialog.
        findViewById(R.id.flTop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnSendGift.setOnClickListener(v -> onClickSendGift(v));

        btnSendPack.setOnClickListener(v -> onClickSendpackGift(v));

        if (mSelectedGiftItem != null) {
            btnSendGift.setBackground(mContext.getResources().getDrawable(R.drawable.background_red_r15));
            btnSendGift.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // When the "lucky_status" property equals "0" the tab layout hides its first tab. Any
        // other value, including a missing property, keeps it.
        String luckyStatus = MyApplication.getInstance().getProperty("lucky_status");
        tb_layout_gift.setHideFirst("0".equals(luckyStatus));

        // Loads all four catalogues up front. On a cache hit each list fills synchronously;
        // otherwise it fills when its request returns.
        getGift(GiftType.HOT);
        getGift(GiftType.CLASSICAL);
        getGift(GiftType.NOBILITY);
        getGift(GiftType.STARSTONE);

        // 请求用户的背包礼物列表
        getUserPackage();
        getStarRecord();
    }

    /**
     * Lets the host trigger a combo resend from outside the dialog. It goes through the same
     * checks as a tap on the combo container.
     */
    public void sendGiftAgain() {
        mSendGiftBtn_Con.performClick();
    }


    /**
     * Reuses one ShortcutRechargeDialogFragment and shows it only when it is not already added,
     * visible or being removed, so repeated taps cannot add it twice. mContext must be an
     * AppCompatActivity for the fragment manager cast to succeed. The given isCallback and a fixed
     * "from" value of "liveRoom" are passed as string arguments.
     */
    protected void showRechargeDialog(String isCallback) {
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }
        if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible()
                && !rechargeDialogFragment.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putString("isCallback", isCallback);
            bundle.putString("from", "liveRoom");
            rechargeDialogFragment.setArguments(bundle);
            rechargeDialogFragment.onAttach(getContext());
            rechargeDialogFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
        }
    }

    /**
     * Opens the backpack quantity popup for the selected backpack gift; with no selection or an
     * empty option list nothing happens. An option with num 0 shows the localized "all" label,
     * which the send paths later turn into the gift's full stock. Any other option shows its
     * number.
     */
    private void clickPackGiftNum() {
        LiveGiftBean gift = mSelectedPackGiftItem;
        if (gift == null || gift.getSend_num() == null || gift.getSend_num().size() <= 0) {
            return;
        }
        if (packPopup == null) {
            packPopup = new GiftNumSelectPopup(mContext, gift.getSend_num(), (position, entity) -> {
                if (entity.getNum() == 0) {
                    tvPackGiftNum.setText(StringUtils.getString(R.string.all));
                } else {
                    tvPackGiftNum.setText(entity.getNum() + "");
                }
                return null;
            });
            // A transparent background together with the focusable and outside-touchable settings
            // lets a tap outside the popup dismiss it.
            packPopup.setBackgroundDrawable(new ColorDrawable(0));
            packPopup.setFocusable(true);
            packPopup.setOutsideTouchable(true);
        } else {
            packPopup.replaceData(gift.getSend_num());
        }
        // Places the popup at the window's bottom-right, 12dp in from the right and 58dp up from
        // the bottom. The anchor view supplies only the window token, not the position.
        packPopup.showAtLocation(tvPackGiftNum, Gravity.RIGHT | Gravity.BOTTOM, DensityUtil.dip2px(mContext, 12),
                DensityUtil.dip2px(mContext, 58));

    }

    /**
     * Opens the URL stored in the "lukcy_desc" app property inside a DialogLiveGame, and does
     * nothing when that property is empty. The dialog is shown before the URL is set.
     */
    private void clickLuckGift() {
        if (ivLuckyGift.getVisibility() != View.VISIBLE) {
            dismiss();
            return;
        }
        String url = MyApplication.getInstance().getProperty("lukcy_desc");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DialogLiveGame liveGame = new DialogLiveGame(getContext());
        liveGame.show();
        liveGame.setUrl(url);
    }



    /**
     * Requires at least two quantity options, matching giftItemClick and changeGiftNum, which show
     * tvGiftNum only in that case. The chosen option's number becomes tvGiftNum's text, which
     * doSendGift sends as the gift count.
     */
    private void clickGiftNum() {
        LiveGiftBean gift = getSelectedItem();
        if (gift == null || gift.getSend_num() == null || gift.getSend_num().size() <= 1) {
            return;
        }
        if (giftPopup == null) {
            giftPopup = new GiftNumSelectPopup(mContext, gift.getSend_num(), (position, entity) -> {
                tvGiftNum.setText(entity.getNum() + "");
                return null;
            });
            giftPopup.setBackgroundDrawable(new ColorDrawable(0));
            giftPopup.setFocusable(true);
            giftPopup.setOutsideTouchable(true);
        } else {
            giftPopup.replaceData(gift.getSend_num());
        }
        giftPopup.showAtLocation(tvGiftNum, Gravity.RIGHT | Gravity.BOTTOM, DensityUtil.dip2px(mContext, 12),
                DensityUtil.dip2px(mContext, 58));

    }

    /**
     * Toggles select-all for HiChat seats: a lit icon selects every seat and an unlit one clears
     * the whole selection. Outside HiChat no seat adapter is created, so the tap is ignored.
     */
    private void clickQuanMai() {
        if (hiChatGiftAdapter == null) {
            return;
        }
        ivQuanMai.setSelected(!ivQuanMai.isSelected());

        if (ivQuanMai.isSelected()) {
            hiChatGiftAdapter.addAllItemSelect();
            hiChatGiftAdapter.notifyDataSetChanged();
        } else {
            hiChatGiftAdapter.clearAllSelectItem();
            hiChatGiftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Cache-first load, where the spKey entry in AppConfig holds the last JSON list for the tab.
     * On a miss the list is fetched, cached (except star stone) and shown. On a hit the cached
     * list is shown at once and updateGift refreshes the cache in the background without touching
     * the adapter. Server changes therefore appear the next time the tab is filled from cache.
     */
    private void getGift(GiftType giftType) {
        String url = null;
        String spKey = null;
        switch (giftType) {
            case HOT:
                url = "api.php?s=gift.getLuckyGiftList";
                spKey = "hot_gift_info";
                break;
            case CLASSICAL:
                url = "api.php/?s=Gift.getLiveGift&api_v=v2";
                spKey = "gift_info";

                break;
            case NOBILITY:
                url = "/noble/api/gift/getList";
                spKey = "nobility_gift_info";
                break;
            case STARSTONE:
                url = "/star/api/star/get_gift";
                spKey = "star_stone_gift_info";
                break;
        }
        String json = AppConfig.getAppConfig().get(mContext, spKey);

        if (TextUtils.isEmpty(json)) {
            String finalSpKey = spKey;
            AppApiService.getInstance().getLiveGift(url, null, new NetObserver<BaseResponse<List<LiveGiftBean>>>(mContext, false) {

                        @Override
                        public void disposable(@NotNull Disposable d) {
                        }

                        @Override
                        public void onSuccess(BaseResponse<List<LiveGiftBean>> entity) {
                            List<LiveGiftBean> giftBeans = entity.getData();
                            String jsonString = new Gson().toJson(giftBeans);
                            if (giftType != GiftType.STARSTONE) {//星石礼物接口  不需要缓存
                                AppConfig.getAppConfig().set(mContext, finalSpKey, jsonString);
                            }
                            fillGift(giftType, giftBeans);
                        }

                        @Override
                        public void onError(int code, @NotNull String msg) {
                        }
                    });
        } else {
            List<LiveGiftBean> giftBeans = GsonUtils.getInsatance().jsonToList(json,
                    LiveGiftBean.class);
            // When jsonToList yields null the method stops here. The tab stays empty and no
            // network request is made.
            if (giftBeans == null) return;
            fillGift(giftType, giftBeans);
            updateGift(giftType);
        }
    }

    /**
     * Refetches star stone gifts straight from the network, bypassing the cache, and clears the
     * star stone selection since the new list holds new objects. The send button is disabled only
     * while tab 3 is showing. The star record list is refreshed at the same time.
     */
    public void updateStarStoneGift() {
        //刷新星石礼物列表
        AppApiService.getInstance().getLiveGift("/star/api/star/get_gift", null, new NetObserver<BaseResponse<List<LiveGiftBean>>>(mContext, false) {

            @Override
            public void disposable(@NotNull Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveGiftBean>> entity) {
                List<LiveGiftBean> giftBeans = entity.getData();
                starStoneGiftAdapter.setNewData(giftBeans);
                mSelectStarStoneIndex = -1;
                mSelectedStarStoneItem = null;
                if (tb_layout_gift.getTabIndex() == 3) {
                    changeSendGiftBtnStatue(false);
                }
            }

            @Override
            public void onError(int code, @NotNull String msg) {
            }
        });
        getStarRecord();
    }

    /**
     * Applies a new seat list while keeping the selections of users still seated, matched by
     * userId: if A and B were selected and the new seats are A and C, only A stays selected.
     * Nothing changes outside HiChat mode, for a null or empty list, or when nothing was selected.
     * The select-all icon is then recomputed against the new seat count.
     */
    public void updateSeatUI(List<TRTCVoiceRoomDef.UserInfo> userInfoList) {
        if (!isHiChat) {
            return;
        }
        if (hiChatGiftAdapter == null) {
            return;
        }
        if (userInfoList == null || userInfoList.size() == 0) {
            return;
        }
        List<TRTCVoiceRoomDef.UserInfo> selList = hiChatGiftAdapter.getSelectItemList();
        if (selList.size() == 0) {
            return;
        }
        // Kept entries follow the order of the new seat list, and each one is the previously
        // selected object rather than the new list's copy.
        List<TRTCVoiceRoomDef.UserInfo> userList = new ArrayList<>();
        for (TRTCVoiceRoomDef.UserInfo info : userInfoList) {
            for (TRTCVoiceRoomDef.UserInfo selectInfo : selList) {
                if (TextUtils.equals(info.userId, selectInfo.userId)) {
                    userList.add(selectInfo);
                    break;
                }
            }
        }
        hiChatGiftAdapter.clearAllSelectItem();
        hiChatGiftAdapter.addAllItemSelect(userList);
        hiChatGiftAdapter.notifyDataSetChanged();

        hiChatGiftAdapter.addList(userInfoList);
        ivQuanMai.setSelected(hiChatGiftAdapter.size() == hiChatGiftAdapter.getSelectItemList().size());
    }

    /**
     * Background cache refresh used after a cache hit. It stores the fresh list under the tab's
     * key and leaves the visible adapter alone. Unlike the miss path in getGift, it also writes
     * the star stone list. Errors leave the old cache in place.
     */
    private void updateGift(GiftType giftType) {
        String spKey = null;//刷新缓存的礼物列表
        String url = null;
        switch (giftType) {
            case HOT:
                spKey = "hot_gift_info";
                url = "api.php?s=gift.getLuckyGiftList";
                break;
            case CLASSICAL:
                spKey = "gift_info";
                url = "api.php/?s=Gift.getLiveGift&api_v=v2";
                break;
            case NOBILITY:
                spKey = "nobility_gift_info";
                url = "/noble/api/gift/getList";
                break;
            case STARSTONE:
                spKey = "star_stone_gift_info";
                url = "/star/api/star/get_gift";
                break;
        }
        String finalSpKey = spKey;
        AppApiService.getInstance().getLiveGift(url, null, new NetObserver<BaseResponse<List<LiveGiftBean>>>(mContext, false) {

            @Override
            public void disposable(@NotNull Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveGiftBean>> entity) {
                List<LiveGiftBean> giftBeans = entity.getData();
                String jsonString = new Gson().toJson(giftBeans);
                AppConfig.getAppConfig().set(mContext, finalSpKey, jsonString);
            }

            @Override
            public void onError(int code, @NotNull String msg) {
            }
        });
    }

    /**
     * Installs a list into the matching adapter and attaches its click handler. If the tab already
     * had a selection, the item with the same id is flagged selected, its index is recorded and
     * the send button gets the disabled style. The stored selection object is not swapped for the
     * list's copy. Every id in the list must be non-null for the equals check.
     */
    private void fillGift(GiftType giftType, List<LiveGiftBean> giftBeans) {
        switch (giftType) {
            case HOT:
                if (mSelectedHotItem != null) {
                    for (int i = 0; i < giftBeans.size(); i++) {
                        if (giftBeans.get(i).getId().equals(mSelectedHotItem.getId())) {
                            giftBeans.get(i).setSelected(true);
                            mSelectHotIndex = i;
                            changeSendGiftBtnStatue(false);
                            break;
                        }
                    }
                }
                hotGiftAdapter.setNewData(giftBeans);
                hotGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        giftItemClick(giftType, position, adapter.getData(), 0);
                    }
                });
                break;
            case CLASSICAL:
                if (mSelectedGiftItem != null) {
                    for (int i = 0; i < giftBeans.size(); i++) {
                        if (giftBeans.get(i).getId().equals(mSelectedGiftItem.getId())) {
                            giftBeans.get(i).setSelected(true);
                            mSelectGiftIndex = i;
                            changeSendGiftBtnStatue(false);
                            break;
                        }
                    }
                }
                classicalGiftAdapter.setNewData(giftBeans);
                classicalGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        giftItemClick(giftType, position, adapter.getData(), 0);
                    }
                });
                break;
            case NOBILITY:
                if (mSelectedNobilityItem != null) {
                    for (int i = 0; i < giftBeans.size(); i++) {
                        if (giftBeans.get(i).getId().equals(mSelectedNobilityItem.getId())) {
                            giftBeans.get(i).setSelected(true);
                            mSelectNobilityIndex = i;
                            changeSendGiftBtnStatue(false);
                            break;
                        }
                    }
                }
                nobilityGiftAdapter.setNewData(giftBeans);
                nobilityGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        giftItemClick(giftType, position, adapter.getData(), 0);
                    }
                });
                break;
            case STARSTONE:
                if (mSelectedStarStoneItem != null) {
                    for (int i = 0; i < giftBeans.size(); i++) {
                        if (giftBeans.get(i).getId().equals(mSelectedStarStoneItem.getId())) {
                            giftBeans.get(i).setSelected(true);
                            mSelectStarStoneIndex = i;
                            changeSendGiftBtnStatue(false);
                            break;
                        }
                    }
                }
                starStoneGiftAdapter.setNewData(giftBeans);
                // A star stone item with is_receive == 1 is a reward to claim, so tapping it calls
                // receiveBaoxiang instead of selecting it. Other items select exactly as in the
                // other tabs.
                starStoneGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        LiveGiftBean item = starStoneGiftAdapter.getItem(position);
                        if (item.getIs_receive() == 1) {
                            receiveBaoxiang(position);
                        } else {
                            giftItemClick(giftType, position, adapter.getData(), 0);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Claims the star stone item at position by sending its id as gift_id. On success the server
     * message is toasted and the item is set to is_receive 0, so the next tap selects it normally.
     * Only that row is redrawn, and a StarReceiveDialog shows the returned prize. Errors are
     * ignored.
     */
    private void receiveBaoxiang(int position) {
        LiveGiftBean item = starStoneGiftAdapter.getItem(position);
        Map<String, Object> params = new HashMap<>();
        params.put("gift_id", item.getId());
        AppApiService.getInstance().receiveBaoxiang(params, new NetObserver<BaseResponse<StarPrizeBean>>(getContext(), false) {

            @Override
            public void disposable(@NotNull Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<StarPrizeBean> entity) {
                ToastUtils.showLong(entity.getMsg());
                item.setIs_receive(0);
                starStoneGiftAdapter.notifyItemChanged(position);
                StarReceiveDialog dialog = new StarReceiveDialog(getContext(), entity.getData());
                dialog.show();
            }

            @Override
            public void onError(int code, @NotNull String msg) {
            }
        });
    }

    /**
     * Single-selection toggle per catalogue tab, decided by object identity against that tab's
     * stored selection. A new item resets the combo panel, becomes the only selected entry and
     * enables sending. Tapping the stored item again clears every selected flag and disables
     * sending. Finally the quantity chooser and preview icon are updated from the tab's selection.
     */
    private void giftItemClick(GiftType giftType, int position, List<LiveGiftBean> giftBeans, int pageIndex) {
        LiveGiftBean selectedGift = null;
        switch (giftType) {
            case HOT:
                selectedGift = mSelectedHotItem;
                break;
            case CLASSICAL:
                selectedGift = mSelectedGiftItem;
                break;
            case NOBILITY:
                selectedGift = mSelectedNobilityItem;
                break;
            case STARSTONE:
                selectedGift = mSelectedStarStoneItem;
                break;
        }

        // This is a reference comparison, not an id comparison, so a rebuilt list makes even the
        // same gift count as a new pick.
        if (giftBeans.get(position) != selectedGift) {
            recoverySendGiftBtnLayout();
            for (int i = 0; i < giftBeans.size(); i++) {
                if (i == position) {
                    giftBeans.get(i).setSelected(!giftBeans.get(i).isSelected());
                } else {
                    giftBeans.get(i).setSelected(false);
                }
            }
            if (giftType == GiftType.HOT) {
                mSelectedHotItem = giftBeans.get(position);
                mSelectHotIndex = position;
                hotGiftAdapter.notifyDataSetChanged();
            } else if (giftType == GiftType.CLASSICAL) {
                mSelectedGiftItem = giftBeans.get(position);
                mSelectGiftIndex = position;
                classicalGiftAdapter.notifyDataSetChanged();
            } else if (giftType == GiftType.NOBILITY) {
                mSelectedNobilityItem = giftBeans.get(position);
                mSelectNobilityIndex = position;
                nobilityGiftAdapter.notifyDataSetChanged();
            } else if (giftType == GiftType.STARSTONE) {
                mSelectedStarStoneItem = giftBeans.get(position);
                mSelectStarStoneIndex = position;
                starStoneGiftAdapter.notifyDataSetChanged();
            }
            changeSendGiftBtnStatue(true);
            getSelectedItem();
        } else {
            if (giftType == GiftType.HOT) {
                mSelectedHotItem = null;
                mSelectHotIndex = -1;
                changeSendGiftBtnStatue(false);
                for (int i = 0; i < hotGiftAdapter.getData().size(); i++) {
                    hotGiftAdapter.getData().get(i).setSelected(false);
                }
                hotGiftAdapter.notifyDataSetChanged();
            } else if (giftType == GiftType.CLASSICAL) {
                mSelectedGiftItem = null;
                mSelectGiftIndex = -1;
                changeSendGiftBtnStatue(false);
                for (int i = 0; i < classicalGiftAdapter.getData().size(); i++) {
                    classicalGiftAdapter.getData().get(i).setSelected(false);
                }
                classicalGiftAdapter.notifyDataSetChanged();
            } else if (giftType == GiftType.NOBILITY) {
                mSelectedNobilityItem = null;
                mSelectNobilityIndex = -1;
                changeSendGiftBtnStatue(false);
                for (int i = 0; i < nobilityGiftAdapter.getData().size(); i++) {
                    nobilityGiftAdapter.getData().get(i).setSelected(false);
                }
                nobilityGiftAdapter.notifyDataSetChanged();
            } else if (giftType == GiftType.STARSTONE) {
                mSelectedStarStoneItem = null;
                mSelectStarStoneIndex = -1;
                changeSendGiftBtnStatue(false);
                for (int i = 0; i < starStoneGiftAdapter.getData().size(); i++) {
                    starStoneGiftAdapter.getData().get(i).setSelected(false);
                }
                starStoneGiftAdapter.notifyDataSetChanged();
            }
        }
        // The quantity chooser appears only when the gift offers more than one send_num option,
        // preset to the first; with one or none it is hidden and doSendGift sends "1". A non-empty
        // small_url is loaded untransformed into the preview icon. Otherwise the icon is hidden
        // but keeps its space.
        if (giftType == GiftType.HOT) {
            if ((mSelectedHotItem != null) && (mSelectedHotItem.getSend_num() != null) && (mSelectedHotItem.getSend_num().size() > 1)) {
                tvGiftNum.setVisibility(View.VISIBLE);
                tvGiftNum.setText("" + mSelectedHotItem.getSend_num().get(0).getNum());
                if (giftPopup != null) giftPopup.setSelectItem(mSelectedHotItem.getSend_num().get(0));
            } else {
                tvGiftNum.setVisibility(View.GONE);
            }
            if ((mSelectedHotItem != null) && !TextUtils.isEmpty(mSelectedHotItem.getSmall_url())) {
                ivLuckyGift.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mSelectedHotItem.getSmall_url())
                        .apply(new RequestOptions().dontTransform())
                        .into(ivLuckyGift);
            } else {
                ivLuckyGift.setVisibility(View.INVISIBLE);
            }
        } else if (giftType == GiftType.CLASSICAL) {
            if ((mSelectedGiftItem != null) && (mSelectedGiftItem.getSend_num() != null) && (mSelectedGiftItem.getSend_num().size() > 1)) {
                tvGiftNum.setVisibility(View.VISIBLE);
                tvGiftNum.setText("" + mSelectedGiftItem.getSend_num().get(0).getNum());
                if (giftPopup != null) giftPopup.setSelectItem(mSelectedGiftItem.getSend_num().get(0));
            } else {
                tvGiftNum.setVisibility(View.GONE);
            }
            if ((mSelectedGiftItem != null) && !TextUtils.isEmpty(mSelectedGiftItem.getSmall_url())) {
                ivLuckyGift.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mSelectedGiftItem.getSmall_url())
                        .apply(new RequestOptions().dontTransform())
                        .into(ivLuckyGift);
            } else {
                ivLuckyGift.setVisibility(View.INVISIBLE);
            }
        } else if (giftType == GiftType.NOBILITY) {
            if ((mSelectedNobilityItem != null) && (mSelectedNobilityItem.getSend_num() != null) && (mSelectedNobilityItem.getSend_num().size() > 1)) {
                tvGiftNum.setVisibility(View.VISIBLE);
                tvGiftNum.setText("" + mSelectedNobilityItem.getSend_num().get(0).getNum());
                if (giftPopup != null)
                    giftPopup.setSelectItem(mSelectedNobilityItem.getSend_num().get(0));
            } else {
                tvGiftNum.setVisibility(View.GONE);
            }
            if ((mSelectedNobilityItem != null) && !TextUtils.isEmpty(mSelectedNobilityItem.getSmall_url())) {
                ivLuckyGift.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mSelectedNobilityItem.getSmall_url())
                        .apply(new RequestOptions().dontTransform())
                        .into(ivLuckyGift);
            } else {
                ivLuckyGift.setVisibility(View.INVISIBLE);
            }
        } else if (giftType == GiftType.STARSTONE) {
            if ((mSelectedStarStoneItem != null) && (mSelectedStarStoneItem.getSend_num() != null) && (mSelectedStarStoneItem.getSend_num().size() > 1)) {
                tvGiftNum.setVisibility(View.VISIBLE);
                tvGiftNum.setText("" + mSelectedStarStoneItem.getSend_num().get(0).getNum());
                if (giftPopup != null)
                    giftPopup.setSelectItem(mSelectedStarStoneItem.getSend_num().get(0));
            } else {
                tvGiftNum.setVisibility(View.GONE);
            }
            if ((mSelectedStarStoneItem != null) && !TextUtils.isEmpty(mSelectedStarStoneItem.getSmall_url())) {
                ivLuckyGift.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mSelectedStarStoneItem.getSmall_url())
                        .apply(new RequestOptions().dontTransform())
                        .into(ivLuckyGift);
            } else {
                ivLuckyGift.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Delegates to the tab layout, using the same index numbering as getSelectedItem.
     */
    public void setSelectItem(int index) {
        tb_layout_gift.setTab(index);
    }

    /**
     * Maps the current tab to its selection: 0 hot, 1 classical, 2 nobility, 3 star stone, 4
     * backpack. Any other index yields null, which every send path treats as nothing to send.
     */
    private LiveGiftBean getSelectedItem() {
        if (tb_layout_gift.getTabIndex() == 0) {
            return mSelectedHotItem;
        } else if (tb_layout_gift.getTabIndex() == 1) {
            return mSelectedGiftItem;
        } else if (tb_layout_gift.getTabIndex() == 2) {
            return mSelectedNobilityItem;
        } else if (tb_layout_gift.getTabIndex() == 3) {
            return mSelectedStarStoneItem;
        } else if (tb_layout_gift.getTabIndex() == 4) {
            return mSelectedPackGiftItem;
        }
        return null;
    }

    /**
     * 发送礼物按钮的点击事件
     */

    private void onClickSendGift(View v) {
        // sendType is set before the checks, so later calls to recoverySendGiftBtnLayout and
        // sendGiftSuccess treat this as a catalogue send even when it returns early. In HiChat
        // mode at least one seat must be selected, and the toast asks the user to choose one.
        sendType = 0;
        if (getSelectedItem() == null) return;
        if (isHiChat && !hiChatGiftAdapter.hasSelectItem()) {
            ToastUtils.showLong("请选择用户");
            return;
        }
        doSendGift();
    }

    /**
     * 恢复发送礼物按钮面板的初始状态
     */
    private void recoverySendGiftBtnLayout() {
        // Leaves combo mode. It clears the countdown text, shows the send button for the current
        // sendType (the backpack one only when the backpack has items), hides the combo container,
        // resets the counter to 5 and cancels any pending tick. It runs on tab switches, on item
        // changes and when the countdown expires.
        tvCountDown.setText("");
        if (sendType == 0) {
            btnSendGift.setVisibility(View.VISIBLE);
        } else {
            if (mPackageList.size() > 0) {
                btnSendPack.setVisibility(View.VISIBLE);
            } else {
                btnSendPack.setVisibility(View.GONE);
            }
        }
        mSendGiftBtn_Con.setVisibility(View.GONE);
        mShowGiftSendOutTime = 5;
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Stamps the selection with room, recipient ids, count and the select-all flag, then hands it
     * off. Catalogue sends take the count from tvGiftNum when it is visible and "1" otherwise;
     * backpack sends do the same with tvPackGiftNum. Live rooms post "giftLive" or "propsLive";
     * otherwise the listener gets type 1 or 2, and with no listener nothing is sent. The selected
     * bean itself is changed, not a copy.
     */
    private void doSendGift() {
        if (sendType == 0) {

            LiveGiftBean gift = getSelectedItem();
            if (gift == null) {
                return;
            }
            gift.setRoomId(roomId);
            // Without a seat adapter, as outside HiChat mode, the recipient id is "0".
            gift.setTo_user_id(hiChatGiftAdapter == null ? "0" : hiChatGiftAdapter.getSelectUserId());

            gift.setGiftNum(tvGiftNum.getVisibility() == View.VISIBLE ? tvGiftNum.getText().toString() : "1");
            gift.setIs_all(ivQuanMai.isSelected() ? "1" : "0");
            if (isLiveRoom) {
                MessageEvent messageEvent = new MessageEvent("giftLive", gift);
                EventBus.getDefault().post(messageEvent);
            } else {
                if (giftDialogListener != null) {
                    giftDialogListener.sendGift(1, gift);
                }
            }

        } else {
            if (mSelectedPackGiftItem != null) {
                mSelectedPackGiftItem.setRoomId(roomId);
                mSelectedPackGiftItem.setTo_user_id(hiChatGiftAdapter == null ? "0" : hiChatGiftAdapter.getSelectUserId());
                String number = tvPackGiftNum.getVisibility() == View.VISIBLE ? tvPackGiftNum.getText().toString() : "1";
                // The "all" label stands for the whole stock, so a gift with num 7 is sent with
                // count "7".
                if (StringUtils.getString(R.string.all).equals(number)) {
                    number = String.valueOf(mSelectedPackGiftItem.getNum());
                }
                mSelectedPackGiftItem.setGiftNum(number);
                mSelectedPackGiftItem.setIs_all(ivQuanMai.isSelected() ? "1" : "0");
                if (isLiveRoom) {
                    MessageEvent messageEvent = new MessageEvent("propsLive", mSelectedPackGiftItem);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    if (giftDialogListener != null) {
                        giftDialogListener.sendGift(2, mSelectedPackGiftItem);
                    }
                }
            }
        }
    }

    /**
     * 发送礼物成功后会走到这个方法来
     */

    public void sendGiftSuccess(ShowGift showGift) {
        // Only gifts whose info type is "1" open the combo panel. The regular send button hides,
        // the countdown starts, the combo container shows and the dialog closes, and the listener
        // is asked to show a resend button with the gift's icon. Backpack stock is then adjusted
        // for backpack sends, whatever the type.
        if (showGift != null && showGift.getData().getGift_info().getType().equals("1")) {// 打开连击面板
            if (sendType == 0) {
                btnSendGift.setVisibility(View.INVISIBLE);
            } else {
                btnSendPack.setVisibility(View.INVISIBLE);
            }
            if (mHandler == null) return;
            mHandler.removeCallbacksAndMessages(null);
            // Ticks once per second: the label reads 5s, then 4s, 3s, 2s and 1s, and on the tick
            // after 1s the counter equals 1 and the panel is restored, about five seconds in all.
            // The runnable reposts itself before decrementing, so cancelling the handler's
            // messages is the only way to stop it early.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mShowGiftSendOutTime == 1) {
                        recoverySendGiftBtnLayout();
                        return;
                    } else {
                        mHandler.postDelayed(this, 1000);
                        --mShowGiftSendOutTime;
                        tvCountDown.setText(String.valueOf(mShowGiftSendOutTime) + "s");
                    }
                }
            }, 1000);
            mSendGiftBtn_Con.setVisibility(View.VISIBLE);
            // Resetting after posting is fine because the first tick runs a second later. A resend
            // restarts the full five seconds.
            mShowGiftSendOutTime = 5;
            tvCountDown.setText(String.valueOf(mShowGiftSendOutTime) + "s");
            dismiss();
            if (giftDialogListener != null) {
                giftDialogListener.showSendAgainBtn(showGift.getData().getGift_info().getIcon());
            }
        }

        // Finds the sent gift by id in the backpack and subtracts the amount the server reports.
        // Stock 10 minus 3 leaves 7 and only redraws. Stock 3 minus 3 or more removes the entry,
        // clears the selection and resets the buttons, and an emptied backpack shows the no-data
        // view. A gift missing from the list triggers the insufficient-quantity toast.
        if (sendType == 1) { // 送背包礼物成功，处理列表数据
            LiveGiftBean packGift = getPackGift(showGift.getData().getGift_info().getId());
            if (packGift == null) {
                ToastUtils.showLong("数量不足~");
                return;
            }

            if (mSelectPackIndex < 0 || mSelectPackIndex >= mPackageList.size()) {
                return;
            }

            if (packGift.getNum() - showGift.getData().getGift_amount() > 0) {
                packGift.setNum(packGift.getNum() - showGift.getData().getGift_amount());
                packageGiftAdapter.notifyDataSetChanged();
            } else { // 发送后数量不足，从背包内同步移除
                changeSendPackageGiftBtnStatue(false);
                recoverySendGiftBtnLayout();
                mSelectedPackGiftItem = null;
                mSelectPackIndex = -1;
                mPackageList.remove(packGift);
                packageGiftAdapter.notifyDataSetChanged();
                if (mPackageList.size() == 0) {
                    iv_nodata.setVisibility(View.VISIBLE);
                    btnSendPack.setVisibility(View.GONE);
                    tvPackGiftNum.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Linear search by id that returns the first match, or null when none matches.
     */
    private LiveGiftBean getPackGift(String id) {
        for (LiveGiftBean gift : mPackageList) {
            if (TextUtils.equals(gift.getId(), id)) {
                return gift;
            }
        }
        return null;
    }

    /**
     * Enabled state and styling change together: the red background with white text means
     * clickable, and the grey one means disabled.
     */
    private void changeSendGiftBtnStatue(boolean state) {
        if (state) {
            btnSendGift.setBackgroundResource(R.drawable.background_red_r15);
            btnSendGift.setTextColor(mContext.getResources()
                    .getColor(R.color.white));
            btnSendGift.setEnabled(true);
        } else {
            btnSendGift.setBackgroundResource(R.drawable.background_e2e2e2_r15);
            btnSendGift.setTextColor(mContext.getResources()
                    .getColor(R.color.gray_8C8C8C));
            btnSendGift.setEnabled(false);
        }
    }

    /**
     * After a tab switch, restores the quantity chooser and preview icon for that tab's selection.
     * With one option the text is still set to its number while the view stays hidden; with
     * several the view is shown, preset to the first. Unlike giftItemClick, the icon here loads
     * with Glide's default transformations.
     */
    private void changeGiftNum() {
        LiveGiftBean gift = getSelectedItem();
        if (gift == null) {
            tvGiftNum.setVisibility(View.GONE);
            ivLuckyGift.setVisibility(View.INVISIBLE);
            return;
        }
        if (gift.getSend_num() != null && gift.getSend_num().size() > 0) {
            if (gift.getSend_num().size() == 1) {
                tvGiftNum.setVisibility(View.GONE);
                tvGiftNum.setText("" + gift.getSend_num().get(0).getNum());
                if (giftPopup != null) giftPopup.setSelectItem(gift.getSend_num().get(0));
            } else {
                tvGiftNum.setVisibility(View.VISIBLE);
                tvGiftNum.setText("" + gift.getSend_num().get(0).getNum());
                if (giftPopup != null) giftPopup.setSelectItem(gift.getSend_num().get(0));
            }
        } else {
            tvGiftNum.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(gift.getSmall_url())) {
            ivLuckyGift.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(gift.getSmall_url()).into(ivLuckyGift);
        } else {
            ivLuckyGift.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the "coin" flag is handled, and its data becomes the balance text. Events arrive on the
     * main thread and only while the dialog is registered between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.flag) {
            case "coin":
                tvGoldNum.setText(messageEvent.data);
                break;
        }
    }

    /**
     * Registers with EventBus each time the window starts. The isRegistered check avoids the error
     * EventBus raises on a second registration.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters when the dialog stops, so coin events posted while it is hidden are not
     * delivered.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 获取用户背包信息列表的入口方法
     */
    private void getUserPackage() {
        // Refreshes the backpack. An empty response clears mPackageList in place, drops the
        // selection, hides the send button and count, and shows the no-data view. A non-empty one
        // replaces the list contents in place, shows the send button and refills the adapter
        // through fillPackage. Errors leave the current backpack untouched.
        AppApiService.getInstance().getUserPackage(null, new NetObserver<BaseResponse<List<LiveGiftBean>>>(
                mContext, false) {
            @Override
            public void disposable(@NotNull Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<List<LiveGiftBean>> entity) {
                final List<LiveGiftBean> list = entity.getData();

                if (list.size() == 0) {
                    iv_nodata.setVisibility(View.VISIBLE);
                    btnSendPack.setVisibility(View.GONE);
                    if (mPackageList.size() > 0) {
                        // removeAll with the list itself empties it while keeping the instance the
                        // adapter holds.
                        mPackageList.removeAll(mPackageList);
                    }
                    mSelectedPackGiftItem = null;
                    mSelectPackIndex = -1;
                    changeSendPackageGiftBtnStatue(false);
                    tvPackGiftNum.setVisibility(View.GONE);
                    packageGiftAdapter.notifyDataSetChanged();
                } else {
                    iv_nodata.setVisibility(View.GONE);
                    btnSendPack.setVisibility(View.VISIBLE);

                    if (mPackageList.size() == 0) {
                        mPackageList.addAll(list);
                    } else {
                        mPackageList.removeAll(mPackageList);
                        mPackageList.addAll(list);
                    }
                    // 填充数据
                    fillPackage();
                }
            }

            @Override
            public void onError(int code, @NotNull String msg) {
            }
        });
    }

    /**
     * Re-selects the previously chosen backpack gift by matching picture_url, not id. It swaps
     * mSelectedPackGiftItem to the new list's object so identity checks in packageItemClick keep
     * working. The adapter is given mPackageList itself, so later in-place edits appear on
     * notifyDataSetChanged. While a selection exists, every item needs a non-null picture_url.
     */
    private void fillPackage() {
        if (mSelectedPackGiftItem != null) {
            for (int i = 0; i < mPackageList.size(); i++) {
                if (mPackageList.get(i).getPicture_url().equals(mSelectedPackGiftItem.getPicture_url())) {
                    mPackageList.get(i).setSelected(true);
                    mSelectedPackGiftItem = mPackageList.get(i);
                    mSelectPackIndex = i;
                    break;
                }
            }
        }
        packageGiftAdapter.setNewData(mPackageList);
        packageGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                packageItemClick(position, 0);
            }
        });
    }

    /**
     * Backpack counterpart of giftItemClick: a different item becomes the only selection and
     * enables sending, while the stored one is deselected. For a selection with quantity options,
     * a num 0 entry labelled all_Donated is put in front once, skipped when the first option
     * already has num 0. The count view then starts at the option after it: [1, 10] becomes [0, 1,
     * 10] and the view shows 1.
     */
    private void packageItemClick(int position, int pageIndex) {
        if (mPackageList.get(position) != mSelectedPackGiftItem) {
            recoverySendGiftBtnLayout();
            mSelectedPackGiftItem = mPackageList.get(position);
            mSelectPackIndex = position;
            for (int i = 0; i < mPackageList.size(); i++) {
                mPackageList.get(i).setSelected(false);
            }
            mPackageList.get(position).setSelected(true);
            packageGiftAdapter.notifyDataSetChanged();
            changeSendPackageGiftBtnStatue(true);
        } else {
            mSelectedPackGiftItem = null;
            mSelectPackIndex = -1;
            changeSendPackageGiftBtnStatue(false);
            for (int i = 0; i < mPackageList.size(); i++) {
                mPackageList.get(i).setSelected(false);
            }
            packageGiftAdapter.notifyDataSetChanged();
        }
        if (mSelectedPackGiftItem != null && mSelectedPackGiftItem.getSend_num() != null && mSelectedPackGiftItem.getSend_num().size() > 0) {
            if (mSelectedPackGiftItem.getSend_num().get(0).getNum() != 0) {
                // The entry goes into the gift's own send_num list, so it persists for later taps
                // and becomes part of the popup's data.
                mSelectedPackGiftItem.getSend_num().add(0, new GiftVideoBean.InfoBean(0, 0, StringUtils.getString(R.string.all_Donated)));
            }
            tvPackGiftNum.setVisibility(View.VISIBLE);
            tvPackGiftNum.setText("" + mSelectedPackGiftItem.getSend_num().get(1).getNum());
            if (packPopup != null) {
                if (mSelectedPackGiftItem.getSend_num().size() > 1) {
                    packPopup.setSelectItem(mSelectedPackGiftItem.getSend_num().get(1));
                }
            }
        } else {
            tvPackGiftNum.setVisibility(View.GONE);
        }
    }

    /**
     * Backpack counterpart of changeSendGiftBtnStatue, using literal colours instead of colour
     * resources.
     */
    private void changeSendPackageGiftBtnStatue(boolean state) {
        if (state) {
            btnSendPack.setBackgroundResource(R.drawable.background_red_r15);
            btnSendPack.setTextColor(Color.parseColor("#ffffff"));
            btnSendPack.setEnabled(true);
        } else {
            btnSendPack.setBackgroundResource(R.drawable.background_e2e2e2_r15);
            btnSendPack.setTextColor(Color.parseColor("#8c8c8c"));
            btnSendPack.setEnabled(false);
        }
    }

    /**
     * Marks the send as a backpack send first, then requires a selected backpack gift. In HiChat
     * mode the count must be at least the number of selected seats and divide evenly among them.
     * Six across 2 seats passes, while 5 or 1 across 2 is rejected with the insufficient-quantity
     * toast. The "all" label is resolved to the full stock before the check, and the count text
     * must parse as an integer.
     */
    private void onClickSendpackGift(View v) {
        sendType = 1;
        if (mSelectedPackGiftItem == null) return;
        if (isHiChat) {
            if (!hiChatGiftAdapter.hasSelectItem()) {
                ToastUtils.showLong("请选择用户");
                return;
            }
            String number = tvPackGiftNum.getVisibility() == View.VISIBLE ? tvPackGiftNum.getText().toString() : "1";
            if (StringUtils.getString(R.string.all).equals(number)) {
                number = String.valueOf(mSelectedPackGiftItem.getNum());
            }
            if (Integer.parseInt(number) < hiChatGiftAdapter.getSelectItemList().size() || Integer.parseInt(number) % hiChatGiftAdapter.getSelectItemList().size() != 0) {
                ToastUtils.showLong("数量不足~");
                return;
            }
        }

        doSendGift();
    }

    /**
     * 关注主播
     *
     * @param user_id 主播id
     */
    protected void getFollow(String user_id) {
        // Sends a follow request for user_id, where a non-zero status in the response means
        // followed. Both anchor views show the result. When followed, a success toast appears and
        // the listener receives room, anchor id and true. Errors show the server message.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(
                getContext(), false) {
            @Override
            public void disposable(@NotNull Disposable d) {
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> bean) {

                mLayoutSendGiftAnchor.isFollow(bean.getData().getStatus() != 0);
                mLayoutSendGiftAnchor1.isFollow(bean.getData().getStatus() != 0);
                if (bean.getData().getStatus() != 0) {
                    MyToast.INSTANCE.show(context, mContext.getString(R.string
                            .toast_follow_success));
                    if(giftDialogListener != null){
                        giftDialogListener.sendFollow(roomId,liveUserId,
                                (bean.getData().getStatus() != 0));
                    }
                }
            }

            @Override
            public void onError(int code, @NotNull String msg) {
                MyToast.INSTANCE.show(context, msg);
            }
        });
    }

    /**
     * 查询是否关注主播
     *
     * @param user_id 用户id
     */
    protected void getFollowUser(String user_id) {
        // Queries the follow status and applies it to the first anchor view only; a non-zero
        // is_follow means followed.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        AppApiService.getInstance().getFollowUser(params, new NetObserver<BaseResponse<FollowUserBean>>(
                getContext(), false) {
            @Override
            public void disposable(@NotNull Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<FollowUserBean> bean) {
                mLayoutSendGiftAnchor.isFollow(bean.getData().is_follow() != 0);
            }

            @Override
            public void onError(int code, @NotNull String msg) {
                MyToast.INSTANCE.show(context, msg);
            }
        });
    }

    public void setDialogDismissResult(OnDialogDismissResult dialogDismissResult) {
        this.dialogDismissResult = dialogDismissResult;
    }

    public void setGiftDialogListener(GiftDialogListener giftDialogListener){
        this.giftDialogListener = giftDialogListener;
    }
}
