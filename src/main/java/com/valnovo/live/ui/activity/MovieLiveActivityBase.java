/*
 * Shared base for a full-screen movie live room. It sets up the chat list, audience strip, danmaku
 * layer, praise bubbles and the gift and room-entry animations, and it connects the WsChatService
 * socket to that UI. The socket callbacks in MyChatServerInterface do no UI work; each one wraps
 * its event in a Message with a numeric what code and posts it to mHandler. onHandle switches on
 * the same codes and routes each one to addChatMessage, onChat, onEnter, onShowGift and the other
 * handlers. Outgoing actions come from view clicks or from EventBus MessageEvents in
 * onMessageEvent and go out through wsChatService. mHandler is never assigned in this class, so a
 * subclass must set it before startLiveStream connects; onDestroy clears it.
 */
package com.valnovo.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.koushikdutta.async.http.WebSocket;
import com.valnovo.hipraiseanimation.HiPraiseAnimationView;
import com.valnovo.hipraiseanimation.HiPraiseWithCallback;
import com.valnovo.hipraiseanimation.OnDrawCallback;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.base.RecyclerBaseAdapter;
import com.valnovo.live.entity.response.ChatMessageText;
import com.valnovo.live.entity.response.ChortcutBean;
import com.valnovo.live.entity.response.ReportList;
import com.valnovo.live.entity.response.bean.ClearTicketBean;
import com.valnovo.live.entity.response.bean.CreateRoomBean;
import com.valnovo.live.entity.response.bean.DanMu;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.bean.GuardListBean;
import com.valnovo.live.entity.response.bean.LiveGiftBean;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.entity.response.bean.LiveUserPopBeanV2;
import com.valnovo.live.entity.response.bean.NobleOpen;
import com.valnovo.live.entity.response.bean.OnlineAudienceBean;
import com.valnovo.live.entity.response.bean.SendGiftBean;
import com.valnovo.live.entity.response.bean.Speak;
import com.valnovo.live.entity.response.bean.SwitchScreenBean;
import com.valnovo.live.entity.response.socket.BroadCast;
import com.valnovo.live.entity.response.socket.ChatMsg;
import com.valnovo.live.entity.response.socket.EnterMsg;
import com.valnovo.live.entity.response.socket.HailiaoBackgroundBean;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.entity.response.socket.OnlineTotal;
import com.valnovo.live.entity.response.socket.ShowGift;
import com.valnovo.live.entity.response.socket.ShowLight;
import com.valnovo.live.event.PayResultEvent;
import com.valnovo.live.listener.GiftSwitchPlayAnimListener;
import com.valnovo.live.ui.adapter.AudienceAdapter;
import com.valnovo.live.ui.adapter.ChatMovieListAdapter;
import com.valnovo.live.ui.fragment.dialog.GiftDialogFragment;
import com.valnovo.live.ui.fragment.dialog.LiveEndAnchorFragmentDialog;
import com.valnovo.live.ui.fragment.dialog.LiveEndUserFragmentDialog;
import com.valnovo.live.ui.fragment.dialog.SetDialogFragment;
import com.valnovo.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.valnovo.live.ui.fragment.dialog.UserInfoDialogFragment;
import com.valnovo.live.ui.hichat.model.EnterSeatBean;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.VoiceBean;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GiftUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.InputMethodUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.utils.PaymentHelper;
import com.valnovo.live.utils.PropertyAnimationUtils;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.utils.WebSocketUtils;
import com.valnovo.live.view.ReportViewDialog;
import com.valnovo.live.websocket.ChatBean;
import com.valnovo.live.websocket.WsChatService;
import com.valnovo.live.websocket.listener.ChatServerInterface;
import com.valnovo.live.widget.DanMuControl;
import com.valnovo.live.widget.ManagerPopupWindow;
import com.valnovo.live.widget.MyLinearLayoutManager;
import com.valnovo.live.widget.ShowListPopupWindow;
import com.valnovo.live.widget.SpaceItemDecoration;
import com.valnovo.live.widget.VerticalImageSpan;
import com.valnovo.live.widget.wkvideoplayer.view.SuperVideoPlayer;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.widget.MySurfaceView;

import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MovieLiveActivityBase extends BaseActivity implements IEventBus {

    /**
     * Toggles the danmaku layer through openOrCloseDanMu. Its background is picked from the
     * "locallanguage" property and from mDanMuIsOpen.
     */
    @BindView(R.id.vtn_danMu)
    Button vtnDanMu;


    /**
     * Compared in onConnected against "Anchor" and "Consumer" to choose between creating the room
     * and entering it on the first connect.
     */
    protected String userType;
    /**
     * Anchor's user id. It is used for the head-click user dialog, the rank page, the guard list
     * request and both popup windows.
     */
    protected String anchorUid;
    protected CreateRoomBean.RoomBean roomBean;
    /**
     * switchPlayAnimation reads the anchor avatar from anchorBean when it is set and otherwise
     * from anchorInfo, so at least one of the two must be filled before that gift branch runs.
     */
    protected CreateRoomBean.AnchorBean anchorBean;
    protected CreateRoomBean.ActivityBean.GuardBean guardBean;
    protected EnterRoomBean.UserBean userInfo;
    protected EnterRoomBean.RoomBean roomInfo;
    protected EnterRoomBean.AnchorBean anchorInfo;
    protected EnterRoomBean.FilmBean filmInfo;
    protected EnterRoomBean.ActivityBean.GuardBean guardInfo;
    protected String title;
    /**
     * Room id sent with every socket message and with the room-scoped HTTP requests in this class.
     */
    protected String roomId;
    protected String publishUrl;
    /**
     * Refreshed from WebSocketUtils.chatSocket each time onConnected fires, including on
     * reconnects.
     */
    protected WebSocket chatSocket;
    protected String guardId;
    /**
     * Receives every event posted by MyChatServerInterface, and posting to it while it is null
     * throws. onDestroy sets it to null, and the entry-animation listeners check it before
     * scheduling delayed steps.
     */
    protected Handler mHandler;

    /**
     * Inserted into the input hint when danmaku is switched on. The empty default leaves the fee
     * blank in that hint.
     */
    protected String barrageFee = "";
    /**
     * Latest coin balance as a string. It is overwritten by the balance-change socket event (code
     * 8) and by PayResultEvent.
     */
    protected String coin = "";
    @BindView(R.id.rl_live_root)
    RelativeLayout rlLiveRoot;
    @BindView(R.id.view_live_content)
    RelativeLayout viewLiveContent;
    @BindView(R.id.iv_live_head)
    ImageView ivLiveHead;
    @BindView(R.id.tv_userNick)
    TextView tvUserNick;
    @BindView(R.id.tv_yingpiao_num)
    TextView tvYingpiaoNum;
    @BindView(R.id.tv_live_num)
    TextView tvLiveNum;
    @BindView(R.id.hl_room_user_list)
    RecyclerView hlRoomUserList;
    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;
    @BindView(R.id.lv_live_room)
    RecyclerView lvLiveRoom;
    @BindView(R.id.et_live_chat_input)
    EditText etLiveChatInput;
    @BindView(R.id.bt_send_chat)
    Button btSendChat;
    @BindView(R.id.iv_live_share)
    ImageView ivLiveShare;
    @BindView(R.id.iv_live_chat)
    ImageView ivLiveChat;
    @BindView(R.id.iv_live_gift)
    ImageView ivLiveGift;
    @BindView(R.id.ll_live_chat_edit)
    LinearLayout llLiveChatEdit;
    @BindView(R.id.sv_main)
    MySurfaceView mSurfaceView;
    @BindView(2131366726)
    SuperVideoPlayer mSuperVideoPlayer;
    @BindView(R.id.tv_cacheChat)
    TextView tvCacheChat;
    @BindView(R.id.iv_live_zoom)
    ImageView ivLiveZoom;
    @BindView(R.id.tv_live_join_room_animation)
    TextView tvLiveJoinRoomAnimation;
    @BindView(R.id.iv_star)
    AppCompatImageView ivStar;
    @BindView(R.id.tv_honorcar_name)
    TextView mTvHonorCarName;
    @BindView(R.id.fl_one)
    FrameLayout mFlOne;
    @BindView(R.id.tv_live_honorcar_join_room_animation)
    TextView mLiveHonorCar;
    @BindView(R.id.live_honorcar_avatar)
    ImageView mLiveHonorCarAvatar;
    @BindView(R.id.fl_two)
    ConstraintLayout mFlTwo;
    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;
    @BindView(R.id.ll_animation)
    LinearLayout mLlAnimation;
    @BindView(R.id.bubbleView)
    HiPraiseAnimationView bubbleView;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout llBottomMenu;
    @BindView(R.id.iv_shou)
    ImageView ivShou;
    @BindView(R.id.tv_attention)
    ImageView tvAttention;

    /**
     * FIFO of pending room-entry animations. The head entry is the one currently playing and is
     * removed only when its animation finishes, so the queue size tells whether an animation is
     * running.
     */
    protected List<EnterMsg.DataBean> mJoinRoomAnimationQueue = new ArrayList<>();
    /**
     * Backing list of mChatListAdapter. addChatMessage drops the oldest entry once the size passes
     * 100.
     */
    protected List<ChatBean> mListChats = new ArrayList<>();

    /**
     * Messages that arrived while the user was scrolled away from the bottom. They are also in
     * mListChats; this list only drives the unread badge and is cleared when the list returns to
     * the bottom.
     */
    protected List<ChatBean> mChatCache = new ArrayList<>();

    private ChatMovieListAdapter mChatListAdapter;

    private AudienceAdapter audienceAdapter;

    /**
     * True until the first onConnected, which creates or enters the room. Every later connect is
     * treated as a reconnect and calls joinAgain.
     */
    private boolean isFirstConnect = true;
    /**
     * Set true in onConnected. sendChat and sendBarrage send nothing until it is true.
     */
    public boolean mConnectionState = false;

    /**
     * Danmaku visibility. It starts false and is flipped only by openOrCloseDanMu.
     */
    protected boolean mDanMuIsOpen = false;
    protected int mScreenWidth;
    protected int mScreenHeight;

    private List<ReportList> reportLists;
    protected boolean giftAnimationPlayEnd = true;
    protected int mShowGiftFirstUid = 0;
    protected int mShowGiftSecondUid = 0;


    /**
     * Whether the chat list counts as scrolled to the bottom. While true, new messages
     * auto-scroll; while false, they are counted in mChatCache and shown on tvCacheChat.
     */
    private boolean isListViewFlag = true;
    /**
     * Size of mChatCache when the user last scrolled away. addChatMessage compares the current
     * size against it to decide when to force the list back to the bottom.
     */
    private int currentChatCache = 0;

    protected WsChatService wsChatService;


    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    protected DanMuControl danMuControl;


    protected GiftDialogFragment mGiftDialogFragment;

    protected SetDialogFragment setDialogFragment;

    @BindView(R.id.danmakuView)
    DanmakuView danmakuView;
    private boolean isHiChat = false;
    /**
     * Decoded praise bitmaps keyed by drawable resource id. Soft references let the system reclaim
     * them under memory pressure, and getHeartBitmap decodes again when an entry has been cleared.
     */
    private SparseArray<SoftReference<Bitmap>> mBitmapCacheArray = new SparseArray<>();
    /**
     * Infinite scale pulse on ivStar from the last type-1 entry animation. It is cancelled before
     * a new one replaces it and in onDestroy, because a repeat count of -1 never ends on its own.
     */
    private ObjectAnimator mStarAnimator;

    @Override
    protected void initView() {
        super.initView();
        // Keeps the display awake while the movie plays, for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setSwipeBackEnable(false);
        mChatListAdapter = new ChatMovieListAdapter(this, mListChats);
        lvLiveRoom.setLayoutManager(new MyLinearLayoutManager(this));
        lvLiveRoom.addItemDecoration(new SpaceItemDecoration(DimensUtil.dp2px(this, 5)));
        // The first two rows are excluded from the load animation, and ALPHAIN picks the fade-in
        // effect for later rows.
        mChatListAdapter.openLoadAnimation();
        mChatListAdapter.setNotDoAnimationCount(2);
        mChatListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        lvLiveRoom.setAdapter(mChatListAdapter);
        audienceAdapter = new AudienceAdapter(this);
        hlRoomUserList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hlRoomUserList.setAdapter(audienceAdapter);
        // Parks the entry banner and the star three screen widths to the right so they are hidden.
        // The entry animation later slides them in from one width to 0; for example, at 1080 px
        // wide they sit at x = 3240 until then.
        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(this) * 3);
        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(this) * 3);

        danMuControl = new DanMuControl(this);
        danMuControl.setDanmakuView(danmakuView);

        mScreenWidth = DimensUtil.getInsatance().getwidthPixels(this);
        mScreenHeight = DimensUtil.getInsatance().getheightPixels(this);

        // Limits the chat list to 80% of the screen width; a 1080 px screen gives 864 px.
        ViewGroup.LayoutParams layoutParams = lvLiveRoom.getLayoutParams();
        layoutParams.width = (int) (mScreenWidth * 0.8f);
        lvLiveRoom.setLayoutParams(layoutParams);

        String locallanguage = MyApplication.getInstance().getProperty("locallanguage");
        // Only the exact value "en" selects the English drawable; every other value uses the
        // default one.
        switch (locallanguage) {
            case "en":
                vtnDanMu.setBackgroundResource(R.drawable.tglbtn_live_danmu_setting_en);
                break;
            default:
                vtnDanMu.setBackgroundResource(R.drawable.tglbtn_live_danmu_setting);
                break;

        }

    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Opens the user card only for audience entries with a non-empty user id.
        audienceAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                OnlineAudienceBean audienceBean = audienceAdapter.getItem(position);
                if (!TextUtils.isEmpty(audienceBean.getUser_id())) {
                    showUserInfoDialog(audienceBean.getUser_id());
                }
            }
        });
        mChatListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChatBean chatBean = mChatListAdapter.getItem(position);
                // A number concatenated with "" is never an empty string, so only the non-zero
                // check filters. Rows whose user id is 0 open no dialog.
                if (!TextUtils.isEmpty(chatBean.getUserId() + "") && chatBean.getUserId() != 0) {
                    showUserInfoDialog(chatBean.getUserId() + "");
                }
            }
        });
        // Tapping the income count opens the rank page for this anchor, with flag "fromlive" so
        // that screen knows where it was opened from.
        tvYingpiaoNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("flag", "fromlive");
                bundle.putString("userId", anchorUid);
                gotoActivity(BeanRankActivity.class, false, bundle);
            }
        });

        lvLiveRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. The bottom check runs only once
                // scrolling settles, and other states reuse the last result.
                if (newState == 0) {
                    isListViewFlag = isListViewReachBottomEdge(recyclerView);
                }

                // Back at the bottom: the badge is hidden and the cached rows, which are already
                // in mListChats, are shown by a full refresh and a jump to the last row.
                if (isListViewFlag) {
                    tvCacheChat.setVisibility(View.GONE);
                    if (mChatCache.size() > 0) {
                        mChatListAdapter.notifyDataSetChanged();
                        if (lvLiveRoom != null) {
                            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                            mChatCache.clear();
                        }
                    }
                } else {
                    // Not at the bottom: the current cache size is recorded as the baseline for
                    // addChatMessage's growth check.
                    currentChatCache = mChatCache.size();
                }
            }

        });

    }

    /**
     * Needs a LinearLayoutManager, since the cast fails for any other manager. It returns true
     * only when at least one child is laid out and the last visible adapter position is the final
     * index. For example, 20 items with position 19 visible gives true, and an empty list gives
     * false.
     */
    public boolean isListViewReachBottomEdge(final RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        //只有最后一个ITEM可见时才算到底部
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int state = recyclerView.getScrollState();
        if (visibleItemCount > 0 && lastVisibleItem == (totalItemCount - 1)) {
            return true;
        }
        return false;
    }

    protected void openOrCloseDanMu() {
        // Flips the state first, so the rest of the method applies the new value.
        mDanMuIsOpen = !mDanMuIsOpen;
        if (mDanMuIsOpen) {
            danMuControl.show();
            // The fee hint is set only when the input is empty, so text the user is typing is not
            // hidden. It joins the open_barrage string, barrageFee and the app's currency name.
            if (etLiveChatInput.getText().toString().equals("")) {
                etLiveChatInput.setHintTextColor(getResources().getColor(R.color.text_input_title));
                etLiveChatInput.setHint(StringUtils.getString(R.string.open_barrage) + "," + barrageFee + AppInitDataUtil.Companion.getInstant().getCurrencyName() + "/条");
            }

        } else {
            // Closing clears the hint without checking the input.
            danMuControl.hide();
            etLiveChatInput.setHint("");
        }

        String locallanguage = MyApplication.getInstance().getProperty("locallanguage");
        switch (locallanguage) {
            case "en":
                vtnDanMu.setBackgroundResource(mDanMuIsOpen ? R.mipmap.icon_live_barrage_en : R.mipmap.image_live_barrage_down_en);
                break;
            default:
                vtnDanMu.setBackgroundResource(mDanMuIsOpen ? R.mipmap.tanmubutton_on : R.mipmap.tuanmubutton_off);
                break;
        }

    }

    /**
     * Sends with message type "2", which onChat routes to the danmaku layer. The trimmed text must
     * be non-empty, but the untrimmed text is what is sent. The input is cleared even when
     * wsChatService is null.
     */
    protected void sendBarrage() {
        if (etLiveChatInput.getText().toString().trim().length() != 0 && mConnectionState) {
            if (wsChatService != null) {
                wsChatService.sendchatMsg(roomId, getUserID(), "2", etLiveChatInput.getText().toString(), false);
            }
            etLiveChatInput.setText("");
        }
    }

    /**
     * Sends the trimmed text as type "1", which onChat shows in the chat list and as a player
     * danmu. When not connected or the text is blank, the input is kept and only a log line is
     * written.
     */
    protected void sendChat() {
        String content = etLiveChatInput.getText().toString().trim();
        TLog.log("onDataAvailable roomid:" + roomId);
        if (mConnectionState && !content.equals("")) {
            etLiveChatInput.setText("");
            if (wsChatService != null) {
                wsChatService.sendchatMsg(roomId, getUserID(), "1", content, false);
            }
        } else {
            TLog.log("onDataAvailable roomid: 未连接");
        }
    }

    @OnClick({2131363626, 2131366850, 2131363631, 2131363735, 2131365867})
    public void onClick(View view) {
        // Only four view ids have a case; a click on any other bound view does nothing.
        switch (view.getId()) {
            case R.id.iv_live_head:
                showUserInfoDialog(anchorUid);
                break;
            case R.id.iv_shou:
                showGuardPopwindow();
                break;
            case R.id.vtn_danMu:
                openOrCloseDanMu();
                break;
            case R.id.tv_cacheChat:
                // Same flush as the scroll listener, but isListViewFlag is also forced true so
                // that following messages auto-scroll.
                tvCacheChat.setVisibility(View.GONE);
                if (mChatCache.size() > 0) {
                    isListViewFlag = true;
                    mChatListAdapter.notifyDataSetChanged();
                    if (lvLiveRoom != null) {
                        lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                        mChatCache.clear();
                    }
                }
                break;
        }
    }

    /**
     * 中枢任务调度器
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent eventBase) {
        // Only MessageEvent and PayResultEvent are handled; other BaseEvent types are ignored.
        // Each MessageEvent flag selects one socket send, dialog or payment. Flags with no case do
        // nothing.
        if (eventBase instanceof MessageEvent) {
            MessageEvent event = (MessageEvent) eventBase;
            switch (event.flag) {
                case "chatMessage": {
                    ChatMessageText messageText = (ChatMessageText) event.object;
                    // Blank content is not sent. The message type comes from the event, so the
                    // same path can send chat ("1") or barrage ("2").
                    if (!TextUtils.isEmpty(messageText.getContent())) {
                        if (wsChatService != null) {
                            wsChatService.sendchatMsg(roomId, getUserID(), messageText.getType(), messageText.getContent(), false);
                        }
                    }
                    break;
                }

                // event.data is passed as the target of the kick, manage and mute commands. The
                // mute command adds "0" as its last argument.
                case "set.kick":
                    if (wsChatService != null) {
                        wsChatService.sendKicking(roomId, getUserID(), event.data);
                    }
                    break;
                case "set.manage":
                    if (wsChatService != null) {
                        wsChatService.sendControl(roomId, getUserID(), event.data);
                    }
                    break;

                case "set.shutUp":
                    if (wsChatService != null) {
                        wsChatService.sendShutup(roomId, getUserID(), event.data, "0");
                        TLog.error("=======>");
                    }
                    break;
                // Props and gifts use the same send call with a fixed quantity of "1"; only the
                // final category string differs.
                case "propsLive":
                    LiveGiftBean propsLive = (LiveGiftBean) event.object;
                    if (wsChatService != null) {
                        wsChatService.sendGift(roomId, getUserID(), propsLive.getId(), "1", "", "props");
                    }
                    break;
                case "giftLive":
                    LiveGiftBean giftLive = (LiveGiftBean) event.object;
                    if (wsChatService != null) {
                        wsChatService.sendGift(roomId, getUserID(), giftLive.getId(), "1", "", "gift");
                    }
                    break;

                case "follow":
                    // Data "1" sends a follow notice to the room and hides the follow button; any
                    // other value shows the button again.
                    if (event.data.equals("1")) {
                        if (wsChatService != null) {
                            wsChatService.sendFollow(roomId, getUserID());
                        }
                        tvAttention.setVisibility(View.GONE);
                    } else {
                        tvAttention.setVisibility(View.VISIBLE);
                    }
                    //关注主播
                    break;
                case "fromGift":
                    showRechargeDialog("0");
                    break;
                case "chortcut":
                    ChortcutBean bean = (ChortcutBean) event.object;
                    // A custom amount goes through initCustomPay with the user's price; otherwise
                    // the preset recharge value goes through initPay.
                    if (bean.isCustomAmount()) {
                        initCustomPay(bean.getPayMode(), bean.getCustomPrice());
                    } else {
                        initPay(bean.getPayMode(), bean.getRecharge());
                    }
                    break;
                case "report":
                    // The list is read from the "reportlistfilm" property. When that is empty,
                    // reportList() runs asynchronously, so the dialog below opens with whatever
                    // reportLists held before the reply.
                    if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistfilm"))) {
                        reportList();
                    } else {
                        reportLists = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistfilm"), ReportList.class);
                    }
                    ReportViewDialog reportViewDialog = new ReportViewDialog(this, event.data, reportLists, "user");
                    reportViewDialog.showAtLocation(rlLiveRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
            }
        } else if (eventBase instanceof PayResultEvent) {
            // The payment result bean is stored directly as the coin balance string.
            PayResultEvent event = (PayResultEvent) eventBase;
            coin = event.getBean();
        }
    }

    private void initPay(String payMode, String price) {
        // A new PaymentHelper is created per call. "alipay" maps to channel 1 and "wechat" to
        // channel 2. Any other payMode starts no payment.
        PaymentHelper paymentHelper = new PaymentHelper(mthis);
        switch (payMode) {
            case "alipay":
                paymentHelper.initPay(price, 1);
                break;
            case "wechat":
                paymentHelper.initPay(price, 2);
                break;

        }
    }

    private void initCustomPay(String payMode, String price) {
        // Same channel mapping as initPay, but it goes through initCustomPay for user-entered
        // amounts.
        PaymentHelper paymentHelper = new PaymentHelper(mthis);
        switch (payMode) {
            case "alipay":
                paymentHelper.initCustomPay(price, 1);
                break;
            case "wechat":
                paymentHelper.initCustomPay(price, 2);
                break;

        }
    }

    public void reportList() {
        // Requests report reasons for the "film" target. On success the list is kept in
        // reportLists and cached as JSON in the "reportlistfilm" property, so later report events
        // read it locally without a request.
        Map<String, Object> map = new HashMap<>();
        map.put("target", "film");
        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void onError(int responseThrowable, String errorMsg) {

            }

            @Override
            public void disposable(Disposable d) {
                // The subscription is added to the activity's composite disposable.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> entity) {
                reportLists = entity.getData();
                MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(entity.getData()));
            }
        });
    }

    protected void showUserInfoDialog(String uid) {
        // Fetches the popup data for uid in this room, then opens the user card with the room,
        // target and anchor ids. When the request fails, no dialog opens.
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("user_id", uid);
        //这里拿到的就是用户信息
        AppApiService.getInstance().liveUserPop(map, new NetObserver<BaseResponse<LiveUserPopBeanV2>>(mthis, false) {
            @Override
            public void onError(int responseThrowable, String errorMsg) {

            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveUserPopBeanV2> entity) {
                LiveUserPopBeanV2 bean = entity.getData();
                UserInfoDialogFragment bottomSheetDialogFragment = new UserInfoDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomId);
                bundle.putString("uid", uid);
                bundle.putString("anchorId", anchorUid);
                bundle.putParcelable("liveUserPopBean", bean);
                bottomSheetDialogFragment.setArguments(bundle);
                bottomSheetDialogFragment.show(getSupportFragmentManager(), "UserInfoDialogFragment", true);
            }
        });
    }


    protected void showLiveEndDialog(String roomid, String usertype) {
        // Only the exact string "anchor" selects the anchor summary; every other value opens the
        // viewer summary. Both dialogs use the same fragment tag.
        if (usertype.equals("anchor")) {
            LiveEndAnchorFragmentDialog bottomSheetDialogFragment = new LiveEndAnchorFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomid);
            bottomSheetDialogFragment.setArguments(bundle);
            bottomSheetDialogFragment.show(getSupportFragmentManager(), "liveEndFragmentDialog", true);

        } else {
            LiveEndUserFragmentDialog bottomSheetDialogFragment = new LiveEndUserFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomid);
            bottomSheetDialogFragment.setArguments(bundle);
            bottomSheetDialogFragment.show(getSupportFragmentManager(), "liveEndFragmentDialog", true);
        }

    }

    protected void showLit(ChatBean chatBean) {
        // An empty icon name skips the animation. The name is resolved to a drawable id; if lookup
        // throws, livelight_1 is used. The bitmap comes through getHeartBitmap, so repeated likes
        // with the same icon reuse one decode.
        ShowLight showLight = chatBean.getShowLight();
        if (!showLight.getData().getIcon().isEmpty()) {
            //播放点赞动画
            int drawableId;
            //获取图片
            try {
                drawableId = LiveUtils.getDrawResourceID(this, showLight.getData().getIcon());
            } catch (Exception e) {
                e.printStackTrace();
                drawableId = R.mipmap.livelight_1;
            }
            HiPraiseWithCallback callback = new HiPraiseWithCallback(getHeartBitmap(drawableId), new OnDrawCallback() {
                @Override
                public void onFinish() {
                }
            });

            bubbleView.addPraise(callback);
        }
    }

    private Bitmap getHeartBitmap(int id) {
        // On a cache miss, or when the soft reference has been cleared, the resource is decoded
        // again and its entry replaced.
        Bitmap bitmap = null;
        SoftReference<Bitmap> softbitmap = mBitmapCacheArray.get(id);
        if (softbitmap != null) {
            bitmap = softbitmap.get();
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), id);
            mBitmapCacheArray.put(id, new SoftReference<Bitmap>(bitmap));
        }
        return bitmap;
    }


    protected void startLiveStream() {
        // Uses the shared manager instance. Each call installs a new MyChatServerInterface bound
        // to this activity before initWsManager is called.
        wsChatService = WsChatService.getWsChatServiceManager();
        if (wsChatService != null) {
            wsChatService.setChatServer(new MyChatServerInterface());
        }
        if (wsChatService != null) {
            wsChatService.initWsManager(this);
        }
    }


    /**
     * Each callback that matters here builds a Message with a what code and posts it to mHandler;
     * callbacks with empty bodies drop their events. onHandle here covers codes 0 to 17 and 57 and
     * 58. Codes 19, 68 and 70 to 74 are posted but have no case in this class's onHandle, so only
     * an overriding subclass acts on them.
     */
    public class MyChatServerInterface implements ChatServerInterface {


        @Override
        public void voiceCloseSpeakByAnchor(VoiceBean userList) {
            // Code 71, carrying the VoiceBean in obj.
            Message msg = new Message();
            msg.what = 71;
            msg.obj = userList;
            mHandler.sendMessage(msg);
        }



        @Override
        public void updateGiftRank(String json) {

        }

        @Override
        public void openNobleMsg(NobleOpen nobleOpen) {
            // Code 68 with the NobleOpen payload; this class's onHandle has no case for it.
            Message msg = new Message();
            msg.what = 68;
            msg.obj = nobleOpen;
            mHandler.sendMessage(msg);
        }

        @Override
        public void finishVideoMic(ChatBean chatBean) {

        }

        @Override
        public void refreshReplyLinkmic(ChatBean chatBean) {

        }

        @Override
        public void finishLinkMic(ChatBean chatBean) {

        }

        @Override
        public void replyLinkMic(ChatBean chatBean) {

        }

        @Override
        public void openOrCloseLinkMicUserCamera(String type, String userId, boolean isOpen) {

        }

        @Override
        public void openOrCloseLinkMicUserMicrophone(String type, String userId, boolean isOpen) {

        }


        @Override
        public void setControl(int chatControl) {

        }

        @Override
        public void hailiaoEnterSeat(EnterSeatBean enterSeatBean) {

        }

        @Override
        public void hailiaoLevelSeat(String data) {

        }


        @Override
        public void voiceSwithPostion(EnterSeatBean enterSeatBean) {

        }

        @Override
        public void refreshRedPacket(ChatBean chatBean) {

        }


        @Override
        public void inviteLinkMic(TRTCVoiceRoomDef.UserInfo userInfo) {

        }

        @Override
        public void buildLinkMic(ChatBean chatBean) {

        }

        @Override
        public void buildLinkMicNew(List<LinkMicMsg> list) {

        }

        @Override
        public void buildLinkMicMulti(List<LinkMicMsg> list) {

        }


        @Override
        public void onTipMsg(ChatBean chatBean) {
            Message msg = new Message();
            // Code 0: onHandle shows the tip text as a toast.
            msg.what = 0;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onSystemMsg(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onChatMsg(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onEnterMsg(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onGiftMsg(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 4;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onLightMsg(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 5;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onShutupMsg(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 6;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onKickingMsg(ChatBean chatBean) {
            // Reuses code 1, the system-message code, so kick notices appear as ordinary chat rows
            // through addChatMessage.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onKicking(ChatBean chatBean) {
            Message msg = new Message();
            // Code 7, a separate code from the kick notice above; this class's onHandle ignores
            // it.
            msg.what = 7;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onCuckooInfo(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 8;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onOnlineTotal(ChatBean chatBean) {
            Message msg = new Message();
            // Code 9 updates the viewer count and may reload the audience strip.
            msg.what = 9;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onShowGift(ChatBean chatBean) {
            Message msg = new Message();
            // Code 10 becomes onShowGift, which starts the gift animation and updates the income
            // text.
            msg.what = 10;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onCloseRoom(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 11;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }


        @Override
        public void onSuperClose(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 12;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onExit(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 13;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onBroadCast(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 14;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onShowLight(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 15;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onFollowMsg(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 16;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onControlMsg(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 17;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onRedPacket(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 18;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onKickRoom(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 19;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void updateRedPacketData(String json) {

        }

        @Override
        public void onLuckGiftMsg(ChatBean chatBean) {

        }

        @Override
        public void onLuckGiftLeftMsg(ChatBean chatBean) {

        }

        @Override
        public void onPkMsg(ChatBean chatBean) {

        }


        @Override
        public void onAskPk(ChatBean chatBean) {

        }

        @Override
        public void onAllAudience(ChatBean chatBean) {

        }

        @Override
        public void onBeginPk(ChatBean chatBean) {

        }

        @Override
        public void onUpdatePkEnergy(ChatBean chatBean) {

        }

        @Override
        public void onEndPk(ChatBean chatBean) {

        }

        @Override
        public void onPkResult(ChatBean chatBean) {

        }

        @Override
        public void onWebMsg(ChatBean chatBean) {

        }

        @Override
        public void onLivePay(ChatBean chatBean) {

        }

        @Override
        public void anchorExplainGoodsResult(String message) {

        }

        @Override
        public void anchorCancelExplainGoodsResult(String message) {

        }

        @Override
        public void anchorSetGoodsSellResult(String message) {

        }

        @Override
        public void anchorTopGoodsResult(String message) {

        }

        @Override
        public void anchorAddGoodsResult(String message) {

        }

        @Override
        public void anchorDeleteGoodsResult(String message) {

        }



        @Override
        public void onConnected() {
            // Stores the current socket from WebSocketUtils on every connect so chatSocket follows
            // reconnections.
            chatSocket = WebSocketUtils.chatSocket;
            // On the first connect, an "Anchor" creates the room and a "Consumer" enters it. Any
            // other userType sends nothing, but isFirstConnect is still cleared. Every later
            // connect rejoins with joinAgain.
            if (isFirstConnect) {
                if (userType.equals("Anchor")) {
                    if (wsChatService != null) {
                        wsChatService.onCreate(roomId, getUserID());
                    }
                } else if (userType.equals("Consumer")) {
                    if (wsChatService != null) {
                        Log.d("stairt=>", "onConnected:" + roomId + "userid" + getUserID());
                    }
                    wsChatService.onEnter(roomId, getUserID(), "", "");
                }
                isFirstConnect = false;
            } else {
                //重连
                Log.d("stairt=>", "onConnected:" + wsChatService);
                if (wsChatService != null) {
                    Log.d("stairt=>", "onConnected:" + wsChatService);
                }
                wsChatService.joinAgain(roomId, getUserID());
            }
            // Set only after the join or create command, so sends from the input wait until that
            // command has been issued.
            mConnectionState = true;
        }

        @Override
        public void onHostLeaveMsg(ChatBean chatBean) {
            // These three defer to the interface's default methods.
            ChatServerInterface.super.onHostLeaveMsg(chatBean);
        }

        @Override
        public void starStoneMsg(EnterRoomBean.StarBean msg) {
            ChatServerInterface.super.starStoneMsg(msg);
        }

        @Override
        public void anchorLinkMicStatusChange(int Status) {
            ChatServerInterface.super.anchorLinkMicStatusChange(Status);
        }

        @Override
        public void onPking(ChatBean chatBean) {

        }

        @Override
        public void onSwitchMode(ChatBean chatBean) {

        }

        @Override
        public void pushGuardianNew(String data) {

        }

        @Override
        public void clearIncome(String data) {

        }

        @Override
        public void shopChangePrice(String data) {

        }


        @Override
        public void pushLottery(String message) {

        }

        @Override
        public void pushToUsersAnchorGoodsList(String data) {

        }

        @Override
        public void onAcing(ChatBean chatBean) {

        }

        @Override
        public void switchScreen(SwitchScreenBean data) {

        }

        @Override
        public void hailiaoChangeTitle(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 57;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void hailiaoChangeBackGround(ChatBean chatBean) {
            Message msg = new Message();
            msg.what = 58;
            msg.obj = chatBean;
            mHandler.sendMessage(msg);
        }

        @Override
        public void denyConnect(ChatBean chatBean) {

        }

        @Override
        public void setPositon(int mutilPosition, int controPositon) {
            // Code 70 carries two ints in arg1 and arg2 rather than an object.
            Message msg = new Message();
            msg.what = 70;
            msg.arg1 = mutilPosition;
            msg.arg2 = controPositon;
            mHandler.sendMessage(msg);
        }

        @Override
        public void updateContentVoice(String content) {
            // Voice content is only logged.
            L.INSTANCE.e("con" + content);
        }

        @Override
        public void voiceCloseSpeak(VoiceBean data) {

        }

        @Override
        public void voiceOpenSpeak(VoiceBean data) {

        }

        @Override
        public void isSpeak(Speak data) {
            Message msg = new Message();
            // Code 73 with the Speak payload.
            msg.what = 73;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void voiceOpenSpeakByAnchor(VoiceBean data) {
            Message msg = new Message();
            // Code 72 with the VoiceBean payload.
            msg.what = 72;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void cancleLinkMic(String data) {
            Message msg = new Message();
            // Code 74 with the raw string payload.
            msg.what = 74;
            msg.obj = data;
            mHandler.sendMessage(msg);
        }

        @Override
        public void inviteLinkMic(ChatBean chatBean) {

        }

        @Override
        public void clearScore(ClearTicketBean clearScoreBean) {

        }


    }

    protected void changeEditStatus(boolean show) {
        // Showing makes the input focusable, focuses it and toggles the soft keyboard, then swaps
        // the bottom menu for the edit row. Hiding does nothing unless the edit row is visible and
        // the keyboard is up; then it closes the keyboard and swaps back.
        if (show) {
            etLiveChatInput.setFocusable(true);
            etLiveChatInput.setFocusableInTouchMode(true);
            etLiveChatInput.requestFocus();
            InputMethodUtils.toggleSoftKeyboardState(this);
            llLiveChatEdit.setVisibility(View.VISIBLE);
            llBottomMenu.setVisibility(View.GONE);
        } else {
            if (llLiveChatEdit.getVisibility() != View.GONE && InputMethodUtils.isShowSoft(this)) {
                InputMethodUtils.closeSoftKeyboard(this);
                llBottomMenu.setVisibility(View.VISIBLE);
                llLiveChatEdit.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bubble drawing runs between onResume and onStop; danmaku runs between onResume and
        // onPause.
        bubbleView.start();
        danMuControl.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bubbleView.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        danMuControl.pause();
    }

    @Override
    protected void onDestroy() {
        // A null token makes removeCallbacksAndMessages drop every pending message and runnable.
        // Setting mHandler to null then makes the entry-animation listeners return early.
        super.onDestroy();
        if (danMuControl != null)
            danMuControl.destroy();
        if (mStarAnimator != null) {
            mStarAnimator.cancel();
            mStarAnimator = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // EventBus registration is done outside this class; the check avoids unregistering a
        // subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void onHandle(Message msg) {
        // Dispatches on the what codes posted by MyChatServerInterface. Codes 1, 4, 6, 16 and 17
        // become plain chat rows; 7, 11, 12, 13 and 14 do nothing here. Unknown codes are ignored,
        // and subclasses can override this method to handle more.
        switch (msg.what) {
            case 0:  //提示信息
                Toasty.info(MovieLiveActivityBase.this, ((ChatBean) msg.obj).getTipMsg().getMsg()).show();
                break;
            case 1: //系统信息
            case 4:  //礼物
            case 6: //禁言
            case 16: //关注
            case 17: //管理操作提示
                addChatMessage((ChatBean) msg.obj);
                break;
            case 14:
                break;
            case 15:  //点赞
                showLit((ChatBean) msg.obj);
                break;
            case 5: //点赞消息
                onLight((ChatBean) msg.obj);
                break;
            case 2:  //聊天
                onChat((ChatBean) msg.obj);
                break;
            case 3:  //进入
                onEnter((ChatBean) msg.obj);
                break;
            case 9: //当前人数
                onOnline((ChatBean) msg.obj);
                break;
            case 10: //赠送礼物成功通知
                onShowGift((ChatBean) msg.obj);
                break;
            case 8:  //金币变化
                // The new balance is posted as a "coin" MessageEvent for other subscribers, then
                // stored locally in coin.
                EventBus.getDefault().post(new MessageEvent("coin", ((ChatBean) msg.obj).getInfo().getData().getCuckoo()));
                coin = ((ChatBean) msg.obj).getInfo().getData().getCuckoo();
                break;


            case 11: //关播
                break;
            case 12: //超管关播
                break;
            case 7: //踢人
                break;
            case 13: //退出
                break;
            case 57://hailiaoChangetitle
                // Title changes are only logged.
                Log.d("hailiao", "onHandle:___> " + msg.obj.toString());
                break;
            case 58://hailiaoChangeBackground
                HailiaoBackgroundBean mhailiaoBackgroundBean = ((ChatBean) msg.obj).getMhailiaoBackgroundBean();
                Log.d("hailiao", "onHandle:-->2 " + mhailiaoBackgroundBean.getData().getBackground_url());
                // The background change is shown to the user only as a toast, and only when its
                // message is non-empty.
                if (!TextUtils.isEmpty(mhailiaoBackgroundBean.getMsg())) {
                    Toasty.info(MovieLiveActivityBase.this, mhailiaoBackgroundBean.getMsg()).show();
                }
                break;
        }

    }

    private void onBroad(ChatBean chatBean) {
        // Plays the system broadcast animation over the root layout through
        // PropertyAnimationUtils, tagged with the room id.
        BroadCast broadCast = chatBean.getBroadCast();
        PropertyAnimationUtils.playWithAfter(this, mHandler, rlLiveRoot, broadCast, roomId, "systemBroadCast");
    }

    protected void onShowGift(ChatBean chatBean) {
        // Copies the socket's gift event into a SendGiftBean. The string ids are converted with
        // StringUtils.toInt. fps is set only when show_params exists and its duration is
        // non-empty.
        SendGiftBean giftInfo = new SendGiftBean();
        ShowGift showGift = chatBean.getShowGift();
        giftInfo.setAvatar(showGift.getData().getUser_info().getAvatar());
        giftInfo.setGiftid(com.valnovo.live.utils.StringUtils.getInsatance().toInt(showGift.getData().getGift_info().getId()));
        giftInfo.setGifticon(showGift.getData().getGift_info().getIcon());
        giftInfo.setNicename(showGift.getData().getUser_info().getNice_name());
        giftInfo.setGiftname(showGift.getData().getGift_info().getName());
        giftInfo.setUser_id(com.valnovo.live.utils.StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getUser_id()));
        giftInfo.setType(showGift.getData().getGift_info().getType());
        if (showGift.getData().getGift_info().getShow_params() != null) {
            if (!TextUtils.isEmpty(showGift.getData().getGift_info().getShow_params().getDuration())) {
                giftInfo.setFps(showGift.getData().getGift_info().getShow_params().getDuration());
            }
        }
        showGiftInit(giftInfo);
        // The anchor income text is replaced with the server's value on every gift event.
        tvYingpiaoNum.setText(showGift.getData().getAnchor_income());

    }

    /**
     * 显示礼物
     */
    protected void showGiftInit(SendGiftBean mSendGiftInfo) {
        int giftid = mSendGiftInfo.getGiftid();
        // Type "0" marks a luxury gift: it joins GiftUtil's luxury queue, and the gift dialog
        // closes when the sender is the current user. Every other type is shown as an ordinary
        // gift in llShowGiftAnimator.
        if (TextUtils.equals("0", mSendGiftInfo.getType())) {
            GiftUtil.getInstance().getmLuxuryGiftShowQueue().add(mSendGiftInfo);
            if (String.valueOf(mSendGiftInfo.getUser_id()).equals(getUserID())) {
                hideGiftDialogFragment();
            }
            /**
             * 显示豪华礼物
             */
            switchPlayAnimation(mSendGiftInfo);

        } else {
            /**
             * 显示普通礼物
             */
            GiftUtil.getInstance().showOrdinaryGiftInit(this, mHandler, llShowGiftAnimator, mSendGiftInfo);
        }
    }

    private void hideGiftDialogFragment() {
        if (mGiftDialogFragment != null) {
            mGiftDialogFragment.dismiss();
        }
    }

    /**
     * 根据礼物的类型判断播放的动画
     */
    protected void switchPlayAnimation(SendGiftBean mSendGiftBean) {
        // Picks a GiftUtil animation by gift id. Each listener's onComplete calls this method
        // again with the bean GiftUtil hands back, so playback can chain to the next one.
        // onMissingResource is ignored in every branch.
        String avatar;
        int anim_id = mSendGiftBean.getGiftid();
        switch (anim_id) {
            case 96:
                GiftUtil.getInstance().loadBigGift(MovieLiveActivityBase.this, mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean data) {
                        switchPlayAnimation(data);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean data) {

                    }
                });
                break;
            case 97:
                // The avatar comes from anchorBean when it is set and from anchorInfo otherwise.
                if (anchorBean == null) {
                    avatar = anchorInfo.getAvatar();
                } else {
                    avatar = anchorBean.getAvatar();
                }
                GiftUtil.getInstance().showNewCastalAnimation(MovieLiveActivityBase.this, mHandler, viewLiveContent, avatar, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean data) {
                        switchPlayAnimation(data);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean data) {

                    }
                });
                break;
            case 98:
                GiftUtil.getInstance().loadBigGift(MovieLiveActivityBase.this, mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean data) {
                        switchPlayAnimation(data);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean data) {

                    }
                });
                break;
            case 99:

                GiftUtil.getInstance().loadBigGift(MovieLiveActivityBase.this, mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean data) {
                        switchPlayAnimation(data);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean data) {

                    }
                });
                break;
            case 100:
                // These two animations receive no gift bean; only the view container and the
                // listener are passed.
                GiftUtil.getInstance().showAngelAnimation(MovieLiveActivityBase.this, mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean data) {
                        switchPlayAnimation(data);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean data) {

                    }
                });
                break;
            case 101:
                GiftUtil.getInstance().showCuteGirlAnimation(MovieLiveActivityBase.this, mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean data) {
                        switchPlayAnimation(data);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean data) {

                    }
                });
                break;
            case 107:
                GiftUtil.getInstance().loadBigGift(MovieLiveActivityBase.this, mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean data) {
                        switchPlayAnimation(data);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean data) {

                    }
                });
                break;
            case 131:
            case 132: //守护礼物，播放后刷新守护头像
                // Both ids are normalised to 131 before loading, so they share one resource.
                // updateGuard runs right after the load call starts, not from onComplete.
                mSendGiftBean.setGiftid(131);
                GiftUtil.getInstance().loadBigGift(MovieLiveActivityBase.this, mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean data) {
                        switchPlayAnimation(data);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean data) {

                    }
                });
                updateGuard();
                break;
            case 134:
                GiftUtil.getInstance().loadBigGift(MovieLiveActivityBase.this, mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean data) {
                        switchPlayAnimation(data);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean data) {

                    }
                });
                break;
            default:
                // Any id without its own case goes through loadBigGift on the surface view.
                GiftUtil.getInstance().loadBigGift(MovieLiveActivityBase.this, mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean data) {
                        switchPlayAnimation(data);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean data) {

                    }
                });
                break;
        }
    }

    private void updateGuard() {
        // Loads the anchor's guard list and shows the first guard's avatar as a round image on
        // ivShou. An empty list, or a failed request, leaves the current image unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", anchorUid);
        AppApiService.getInstance().guardList(params, new NetObserver<BaseResponse<List<GuardListBean>>>(mthis, false) {
            @Override
            public void onError(int responseThrowable, String errorMsg) {
            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> entity) {
                List<GuardListBean> list = entity.getData();
                if (list.size() > 0) {
                    String avatar = list.get(0).getAvatar();
                    GlideUtil.getInstance().loadRound(mthis, avatar, ivShou);
                }
            }
        });
    }

    protected void addChatMessage(ChatBean c) {
        // Drops one oldest row only when the size is already over 100, so the list tops out at
        // 101. For example, with 101 rows one is removed and the new one added, leaving 101.
        if (mListChats.size() > 100) {
            mListChats.remove(0);
        }
        // At the bottom, the row is added and the list jumps to it, which also resets the cache
        // counters.
        if (isListViewFlag) {
            tvCacheChat.setVisibility(View.GONE);
            mListChats.add(c);
            updateChatAdapter();
        } else {
            // While scrolled away, more than 6 new rows since the baseline snapshot forces a jump
            // back to the bottom. For example, a baseline of 3 and a cache of 10 gives growth 7,
            // so the list jumps. Otherwise the row is added to both lists and the badge shows the
            // cache size.
            if (currentChatCache < mChatCache.size() && mChatCache.size() - currentChatCache > 6) {
                tvCacheChat.setVisibility(View.GONE);
                isListViewFlag = true;
                mListChats.add(c);
                updateChatAdapter();
            } else {
                mListChats.add(c);
                mChatCache.add(c);
                mChatListAdapter.notifyDataSetChanged();
                tvCacheChat.setText(mChatCache.size() + " 条新信息");
                tvCacheChat.setVisibility(View.VISIBLE);
            }

        }
    }

    private void updateChatAdapter() {
        // A full refresh, then a jump to the last row. The cache and its baseline are reset only
        // when the list view exists.
        mChatListAdapter.notifyDataSetChanged();
        if (lvLiveRoom != null) {
            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
            mChatCache.clear();
            currentChatCache = 0;
        }
    }

    protected void onOnline(ChatBean c) {
        OnlineTotal onlineTotal = c.getOnlineTotal();
        // The count is shown with the localized people suffix. need_pull of 1 also reloads the
        // audience strip.
        tvLiveNum.setText(onlineTotal.getData().getTotal() + StringUtils.getString(R.string.people));
        if (onlineTotal.getData().getNeed_pull() == 1) {
            getAudienceList();
        }

    }

    protected void onLight(ChatBean chatBean) {
        addChatMessage(chatBean);
    }


    protected void onChat(ChatBean chatBean) {
        ChatMsg chatMsg = chatBean.getChatMsg();
        TLog.log("onDataAvailable 聊天消息" + chatMsg.toString());
        // Type "1" is normal chat: it goes into the chat list and onto the video player as a
        // danmu. Type "2" is a barrage: it goes to the danmaku layer only when it has a sender id.
        // Other types are dropped.
        if (TextUtils.equals(chatMsg.getData().getType(), "1")) {

            addChatMessage(chatBean);
            mSuperVideoPlayer.addDanMu(chatMsg.getData().getContent());
        } else if (TextUtils.equals(chatMsg.getData().getType(), "2")) {
            String userId = chatMsg.getData().getUser_info().getUser_id();
            // When the barrage is the current user's own, their level from the message is saved to
            // AppConfig under "level".
            if (TextUtils.equals(userId, getUserID())) {
                String level = chatMsg.getData().getUser_info().getLevel();
                AppConfig.getAppConfig().set(this, "level", level);
            }
            if (!TextUtils.isEmpty(userId)) {
                addDanmu(chatBean);
            }
        }
    }

    protected void addDanmu(final ChatBean c) {
        // The danmu is built only after the circle-cropped avatar has loaded. Because each load
        // runs asynchronously, danmu can appear in load-completion order rather than arrival
        // order.
        Glide.with(this).applyDefaultRequestOptions(RequestOptions.circleCropTransform())
                .asDrawable()
                .load(c.getChatMsg().getData().getUser_info().getAvatar())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        DanMu danMu = new DanMu(c.getChatMsg().getData().getUser_info().getUser_id(), c.getChatMsg().getData().getUser_info().getNice_name(), c.getChatMsg().getData().getContent(), c.getChatMsg().getData().getUser_info().getLevel(), resource);
                        danMuControl.addDanmu(MovieLiveActivityBase.this, danMu);
                    }
                });
    }

    protected void onEnter(ChatBean c) {

        EnterMsg enterMsg = c.getEnterMsg();
        // Type 0 gets no animation; types 1 and 2 are queued for one. Every entry message,
        // whatever its type, is still added to the chat list.
        if (enterMsg.getData().getType() == 0) {
            //类型0不播放进场动画
        } else if (enterMsg.getData().getType() == 1 || enterMsg.getData().getType() == 2) {
            joinRoomAnimation(enterMsg);
        }
        addChatMessage(c);
    }


    private void joinRoomAnimation(EnterMsg enterMsg) {
        // The animation starts only when the queue has just gone from empty to one entry.
        // Otherwise the running animation's end handler dequeues and starts the next, so entries
        // play one at a time.
        mJoinRoomAnimationQueue.add(enterMsg.getData());
        if (enterMsg.getData().getType() == 2) {
            mTvHonorCarName.setText(enterMsg.getData().getContent());
        }
        if (mJoinRoomAnimationQueue.size() == 1) {
            startJoinRoomAnimation();
        }
    }

    private void startJoinRoomAnimation() {
        // The head entry is read but not removed; the delayed step at the end of each branch
        // removes it.
        EnterMsg.DataBean dataBean = mJoinRoomAnimationQueue.get(0);
        EnterMsg.DataBean.UserInfoBean userInfo = dataBean.getUser_info();
        if (dataBean.getType() == 1) {
            mFlOne.setVisibility(View.VISIBLE);
            mFlTwo.setVisibility(View.GONE);
            // The first of the two spaces is replaced by the level badge span, sized 34x14 dp, and
            // the nickname and enter_room text follow.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("  ");
            Drawable mDrawable = getResources().getDrawable(LiveUtils.getLevelRes(userInfo.getLevel()));
            mDrawable.setBounds(0, 0, DimensUtil.getInsatance().dp2px(this, 34), DimensUtil.getInsatance().dp2px(this, 14));
            VerticalImageSpan span = new VerticalImageSpan(mDrawable);
            spannableStringBuilder.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(userInfo.getNice_name() + StringUtils.getString(R.string.enter_room));
            tvLiveJoinRoomAnimation.setText(spannableStringBuilder);
            // The banner and the star slide together from one screen width to their laid-out
            // position over 1500 ms.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(tvLiveJoinRoomAnimation, "translationX", DimensUtil.getInsatance().getwidthPixels(this), 0);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivStar, "translationX", DimensUtil.getInsatance().getwidthPixels(this), 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator1, animator2);
            animatorSet.setDuration(1500);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // After the slide, the star pulses 0.8 → 1.5 → 0.5 → 0.8 every 1500 ms with no
                    // end.
                    PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.5f, 0.5f, 0.8f);
                    PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.5f, 0.5f, 0.8f);
                    // Cancels the previous pulse so infinite animators do not pile up on ivStar.
                    if (mStarAnimator != null) {
                        mStarAnimator.cancel();
                    }
                    ObjectAnimator scatAnimator = ObjectAnimator.ofPropertyValuesHolder(ivStar, scaleX, scaleY);
                    scatAnimator.setDuration(1500);
                    scatAnimator.setRepeatCount(-1);
                    scatAnimator.start();
                    mStarAnimator = scatAnimator;
                    if (mHandler == null) {
                        return;
                    }
                    // After another 1500 ms, about 3 s after the start, both views are parked two
                    // widths off-screen, the entry is dequeued and the next one starts.
                    mHandler.postDelayed(() -> {
                        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(MovieLiveActivityBase.this) * 2);
                        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(MovieLiveActivityBase.this) * 2);
                        mJoinRoomAnimationQueue.remove(0);
                        if (mJoinRoomAnimationQueue.size() != 0) {
                            startJoinRoomAnimation();
                        }
                    }, 1500);
                }
            });
        } else {
            // 豪华坐驾
            String props_id = userInfo.getProps_id();
            if (TextUtils.equals("10", props_id)) {
                GiftUtil.getInstance().showHonoraCarAnimation(MovieLiveActivityBase.this, mHandler, mLlAnimation, R.drawable.honorable_car_animation, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean data) {
                        // A finished car animation hands its bean to switchPlayAnimation, chaining
                        // into the gift animation path.
                        switchPlayAnimation(data);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean data) {

                    }
                });
            } else if (TextUtils.equals("11", props_id)) {
                GiftUtil.getInstance().showHonoraCarAnimation(MovieLiveActivityBase.this, mHandler, mLlAnimation, R.drawable.honorable_motor_animation, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean data) {
                        switchPlayAnimation(data);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean data) {

                    }
                });
            } else if (TextUtils.equals("12", props_id)) {
                GiftUtil.getInstance().showHonoraCarAnimation(MovieLiveActivityBase.this, mHandler, mLlAnimation, R.drawable.honorable_activity_car_animation, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftID, String userId, SendGiftBean data) {
                        switchPlayAnimation(data);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean data) {

                    }
                });
            }
            mFlOne.setVisibility(View.GONE);
            mFlTwo.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRound(mthis, userInfo.getAvatar(), mLiveHonorCarAvatar);
            // The level badge here is 26x10 dp and drawn as the text's left compound drawable.
            Drawable mDrawable = getResources().getDrawable(LiveUtils.getLevelRes("" + userInfo.getLevel()));
            mDrawable.setBounds(0, 0, DimensUtil.getInsatance().dp2px(mthis, 26), DimensUtil.getInsatance().dp2px(mthis, 10));
            mLiveHonorCar.setCompoundDrawables(mDrawable, null, null, null);
            mLiveHonorCar.setText(" " + userInfo.getNice_name());
            // The banner slides in over 1500 ms, waits 1500 ms, then is parked off-screen before
            // the queue advances, matching the type-1 timing.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(mFlTwo, "translationX", DimensUtil.getInsatance().getwidthPixels(this), 0);
            animator1.setDuration(1500);
            animator1.start();
            animator1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // After onDestroy, mHandler is null, so the queue is not advanced.
                    if (mHandler == null) {
                        return;
                    }
                    mHandler.postDelayed(() -> {
                        mFlTwo.setX(DimensUtil.getInsatance().getwidthPixels(mthis) * 2);
                        mJoinRoomAnimationQueue.remove(0);
                        if (mJoinRoomAnimationQueue.size() != 0) {
                            startJoinRoomAnimation();
                        }
                    }, 1500);
                }
            });
        }
    }

    private void showGuardPopwindow() {
        // Both popups attach to the bottom of the root layout and are built for the current
        // anchor.
        ShowListPopupWindow popupWindow = new ShowListPopupWindow(this, anchorUid);
        popupWindow.showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);
    }

    protected void showManagePopwindow() {
        ManagerPopupWindow popupWindow = new ManagerPopupWindow(this, roomId, anchorUid);
        popupWindow.showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取在线人列表
     */
    private void getAudienceList() {
        // On success, the strip's items are replaced by the server's current list. Errors leave
        // the strip as it was.
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        AppApiService.getInstance().onlineAudience(map, new NetObserver<BaseResponse<List<OnlineAudienceBean>>>(mthis, false) {
            @Override
            public void onError(int responseThrowable, String errorMsg) {

            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<OnlineAudienceBean>> entity) {
                audienceAdapter.clear();
                List<OnlineAudienceBean> list = entity.getData();
                audienceAdapter.addList(list);
                audienceAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public boolean isSetFullScreen() {
        // Tells the base activity to run this screen full screen.
        return true;
    }


    //获取关注
    protected void getFollow(String userId) {
        // A status of 0 shows the follow button. Any other status hides it, shows the
        // follow-success toast and tells the room through sendFollow.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {
            @Override
            public void onError(int responseThrowable, String errorMsg) {

            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> entity) {
                if (entity.getData().getStatus() == 0) {

                    tvAttention.setVisibility(View.VISIBLE);
                } else {

                    if (tvAttention != null) {
                        tvAttention.setVisibility(View.GONE);
                    }
                    Toasty.info(mthis, StringUtils.getString(R.string.toast_follow_success)).show();
                    if (wsChatService != null) {
                        wsChatService.sendFollow(roomId, getUserID());
                    }
                    tvAttention.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 显示充值框
     */
    protected void showRechargeDialog(String isCallback) {
        // One dialog instance is reused. It is shown only when it is not already added, visible or
        // being removed, so repeated triggers do not stack copies. isCallback is passed to it in
        // the arguments.
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }
        if (!rechargeDialogFragment.isAdded() &&
                !rechargeDialogFragment.isVisible() &&
                !rechargeDialogFragment.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putString("isCallback", isCallback);
            rechargeDialogFragment.setArguments(bundle);
            rechargeDialogFragment.onAttach(this);
            rechargeDialogFragment.show(getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
        }

    }


}
