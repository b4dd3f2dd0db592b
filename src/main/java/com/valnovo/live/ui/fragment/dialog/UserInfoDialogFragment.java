/*
 * Shows a bottom-sheet dialog with one user's profile inside a live room and lets the viewer act
 * on that user. onCreateDialog builds the window, binds the views and calls initData, which reads
 * room, user and anchor ids plus a parcelled profile from the arguments, fills the views through
 * fillUi and wires pull-to-dismiss and the two flipping level cards. Clicks arrive in
 * onViewClicked and lead to follow, chat, home page, label and noble pages, or to a lazily built
 * sheet of moderation actions taken from the profile's permission list. The actions call
 * AppApiService and register each Disposable with the base class; on success they usually toast
 * the server message in the noble bubble color and post an EventBus MessageEvent carrying the user
 * id. Moderation callbacks rewrite the permission items in place, so the next opening of the sheet
 * offers the opposite action.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.entity.response.bean.LiveUserPopBeanV2;
import com.valnovo.live.entity.response.bean.Noble;
import com.valnovo.live.txim.TXIMChatUtils;
import com.valnovo.live.ui.activity.AnchorLabelActivity;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.FastClickUtil;
import com.valnovo.live.utils.FontsUtils;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.utils.ShapeUtil;
import com.valnovo.live.view.PullDismissCommonLayout;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.wave.WaveView;
import com.star.baselibrary.api.Constants;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.widget.StrandBottomSheetDialog;
import com.tandong.bottomview.view.BottomView;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The fields marked with BindView are filled by ButterKnife.bind in onCreateDialog and are null
 * before that call, so nothing may touch them earlier.
 */
public class UserInfoDialogFragment extends BaseDialogFragment {

    /**
     * Decor view of the dialog window; pull-to-dismiss moves it with setTranslationY and animates
     * it back, so the whole sheet follows the finger.
     */
    private View mRootView;
    private Context mContext;
    private BottomView mManageMenu;
    /**
     * Bubble color from the viewed user's noble data, set only in the noble branch of fillUi and
     * passed to every toast here; it stays null for users who are not nobles.
     */
    private String bubble_color;

    @BindView(R.id.iv_bg_identify)
    ImageView ivBgIdentify;

    @BindView(R.id.about_me_btn)
    ImageView mAboutMeBtn;
    private int action;
    /**
     * Id of the viewed user from the arguments, or "1" when missing; the follow, block, admin,
     * kick and mute requests and the posted events all use it as the target.
     */
    private String uid;
    /**
     * Room id from the arguments, defaulting to "1"; sent with kick, mute, unmute and close-room
     * requests and appended to the noble page URL.
     */
    private String roomId;

    @BindView(R.id.live_level_iv)
    ImageView mLiveLevelIv;

    @BindView(R.id.user_level_iv)
    ImageView userLevelIv;

    @BindView(R.id.user_level_tv)
    TextView userLevelTv;

    @BindView(R.id.live_level_tv)
    TextView mLiveLevelTv;


    @BindView(R.id.user_wave_view)
    WaveView mUserWaveView;

    @BindView(R.id.live_level_percent)
    TextView mLiveLevelPercent;

    @BindView(R.id.user_level_percent)
    TextView mUserLevelPercent;

    @BindView(R.id.user_level)
    ImageView ivUserLevel;

    @BindView(R.id.live_level)
    ImageView ivliveNoble;

    @BindView(R.id.live_wave_view)
    WaveView mLiveWaveView;

    @BindView(R.id.f_user_level)
    FrameLayout mFUserLevel;

    @BindView(R.id.f_live_level)
    FrameLayout mFLiveLevel;

    @BindView(R.id.live_anchor_level)
    TextView live_anchor_level;

    @BindView(R.id.ll_user_level_iv)
    TextView ll_user_level_iv;


    @BindView(R.id.host_level)
    ImageView hostLevel;

    @BindView(R.id.f_user_back)
    FrameLayout mFUserBack;

    @BindView(R.id.cons_font_level)
    ConstraintLayout mConsFontLevel;

    @BindView(R.id.cons_live_level)
    ConstraintLayout mConsFontLiveLevel;

    @BindView(R.id.cons_stroke)
    ConstraintLayout mConsStroke;


    @BindView(R.id.f_live_back)
    FrameLayout mFLiveBack;

    @BindView(R.id.l_anchor_label)
    LinearLayoutCompat mLAnchorLabel;

    @BindView(R.id.s_anchor_label)
    HorizontalScrollView mSAnchorLabel;

    @BindView(R.id.l_cons_level)
    LinearLayoutCompat mLConsLevel;

    @BindView(R.id.tv_add_label)
    TextView mTvAddLabel;

    @BindView(R.id.iv_user_back_level)
    ImageView mIvUserBackLevel;

    @BindView(R.id.iv_live_back_level)
    ImageView mIvLiveBackLevel;

    /**
     * Two sets per card: the out set turns the visible face away while the in set brings the
     * hidden face in. User and live cards each have their own pair so they flip independently,
     * since one AnimatorSet holds one target at a time.
     */
    private AnimatorSet mUserTopOutSet;
    private AnimatorSet mUserBottomInSet;

    private AnimatorSet mLiveTopOutSet;
    private AnimatorSet mLiveBottomInSet;

    @BindView(R.id.img_send_msg)
    ImageView mImgSendMsg;

    @BindView(R.id.fl_noble)
    FrameLayout flNoble;

    @BindView(R.id.iv_vip)
    ImageView ivVip;

    @BindView(R.id.ll_contribution_rank)
    public LinearLayout llContributionRank;

    @BindView(R.id.tv_gift_btn)
    public TextView tvGiftBtn;


    @BindView(R.id.iv_guard)
    ImageView ivGuard;

    @BindView(R.id.iv_userHead)
    CircleImageView ivUserHead;

    @BindView(R.id.iv_verify)
    ImageView ivVerified;


    @BindView(R.id.iv_sex_res)
    ImageView ivSex;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;

    @BindView(R.id.tv_follow_num)
    TextView tvFollowNum;

    @BindView(R.id.img_follow_btn)
    ImageView imgFollowBtn;


    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_home_btn)
    TextView tvHomeBtn;

    @BindView(R.id.tv_send_num)
    TextView tvSendNum;

    @BindView(R.id.tv_income_num)
    TextView tvIncomeNum;

    @BindView(R.id.tvManage)
    TextView tvManage;

    @BindView(R.id.tv_sign)
    TextView tvSign;


    @BindView(R.id.tv_pretty_name_id)
    TextView tvPrettyId;

    @BindView(R.id.tv_user_name_id)
    TextView tvUserId;

    @BindView(R.id.iv_noble)
    ImageView ivNoble;

    @BindView(R.id.iv_pretty)
    ImageView ivPretty;

    @BindView(R.id.rl_bg_identify)
    RelativeLayout rlBgIdentify;

    @BindView(R.id.iv_open_noble)
    ImageView ivOpenNoble;

    @BindView(R.id.lv_noble)
    ImageView lvNoble;

    @BindView(R.id.identity_ll)
    View iDentityll;

    @BindView(R.id.iv_vip_identity)
    ImageView mivVipIdentity;

    @BindView(R.id.mPullDismissCommonLayout)
    PullDismissCommonLayout mPullDismissLayout;
    @BindView(R.id.view_dismiss)
    View mViewDismiss;
    /**
     * This id is taken from another module's R class; ButterKnife still looks it up inside the
     * inflated dialog layout.
     */
    @BindView(cn.tillusory.tiui.R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.iv_noble_border_bg_levle)
    ImageView iv_noble_border_bg_levle;
    @BindView(R.id.iv_vip_border_bg)
    ImageView mIvVipBorderBg;


    /**
     * Page-level permissions from the profile; jumpChat reads its private-letter flag, and fillUi
     * stops early when it is null.
     */
    LiveUserPopBeanV2.PermissionsBean mPermissionsBean;
    /**
     * Moderation actions offered by tvManage; the request callbacks change an item's name and
     * identify so it turns into its opposite action.
     */
    List<LiveUserPopBeanV2.NewPermissionBean> permissionItems;
    /**
     * Built on the first tvManage click and then reused; its item listener reads permissionItems
     * at click time, so later edits to the items still take effect.
     */
    private StrandBottomSheetDialog strandBottomSheetDialog;
    /**
     * Anchor id from the arguments; getFollow compares it with uid to tell whether the new follow
     * state belongs to the room's anchor.
     */
    private String anchorId;
    private String nickname;
    /**
     * Profile part of the parcelled bean, kept so jumpChat has the id, nickname and avatar needed
     * to open a chat.
     */
    private LiveUserPopBeanV2.UserBean user;

    /**
     * Blocks taps on the user level frame while a flip runs, so a second tap cannot retarget the
     * sets mid-rotation; both user sets share this listener.
     */
    AnimatorListenerAdapter mUserAnimatorListenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            mFUserLevel.setClickable(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            mFUserLevel.setClickable(true);
        }
    };
    /**
     * Same guard for the live level frame, attached to both live sets.
     */
    AnimatorListenerAdapter mLiveAnimatorListenerAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            mFLiveLevel.setClickable(false);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            mFLiveLevel.setClickable(true);
        }
    };

    /**
     * Builds a full-width, content-high window pinned to the bottom with a transparent background
     * and a slide-up animation, then fills it.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Stored first because initData, fillUi and the animator loading all read mContext.
        mContext = getContext();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        Dialog dialog = new Dialog(mContext, R.style.custom_dialog2);
        dialog.setCanceledOnTouchOutside(true);

        Window win = dialog.getWindow();
        // 0x0000 has alpha zero, so the window background is fully transparent and only the
        // inflated layout's own shapes show.
        win.setBackgroundDrawable(new ColorDrawable(0x0000));
        mRootView = win.getDecorView();

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_user_info, null);
        dialog.setContentView(view);
        win.setWindowAnimations(R.style.BottomToTopAnim);
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Binding must come before initData: fillUi writes to the bound fields and would meet null
        // views otherwise.
        ButterKnife.bind(this, view);
        String language = MyApplication.getInstance().getProperty("locallanguage");
        // Only English changes anything here: smaller level captions and the English message
        // button image; every other language keeps the layout defaults.
        switch (language) {
            case "en":
                live_anchor_level.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                ll_user_level_iv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                mImgSendMsg.setImageResource(R.mipmap.icon_button_letters_en);
                break;
        }

        initData();

        return dialog;
    }

    /**
     * Reads the arguments, fills the views, then hooks dismissal and prepares the flip cards;
     * getArguments must not be null, since its result is used directly.
     */
    private void initData() {

        roomId = getArguments().getString("roomId", "1");
        uid = getArguments().getString("uid", "1");
        anchorId = getArguments().getString("anchorId", "1");
        // The profile arrives whole through the arguments, so the dialog shows it without a fetch;
        // a null bean leaves the layout as inflated.
        LiveUserPopBeanV2 liveUserPopBeanV2 = getArguments().getParcelable("liveUserPopBean");
        // Read only for logging; the noble state on screen comes from the profile bean inside
        // fillUi.
        Noble noble = getArguments().getParcelable("noble");

        if (noble != null) {
            L.INSTANCE.e("    noble.is_noble():" + noble.is_noble());
        }

        fillUi(liveUserPopBeanV2);

        // A tap on the area above the sheet content closes the dialog.
        mViewDismiss.setOnClickListener(v -> dismiss());
        mPullDismissLayout.setPullDismissListener(new PullDismissCommonLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float diffY) {
                // A running return animation is cleared and cancelled before each new offset,
                // otherwise it would keep pulling the sheet back while the user drags.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(diffY);
            }

            @Override
            public void onRelease(boolean isDismiss) {
                if (isDismiss) {
                    dismiss();
                } else {
                    // When the layout reports no dismiss on release, the sheet slides back to its
                    // resting place over 100 ms.
                    mRootView.animate().setInterpolator(new LinearInterpolator()).setDuration(100).translationY(0);
                }
            }
        });

        // The animators must exist before the first flip click; the two camera distance calls set
        // the perspective for both cards.
        initAnimatorSet();
        setUserCameraDistance();
        setLiveCameraDistance();
    }


    /**
     * Maps the profile onto the views in one pass. It returns at once on a null bean or user, and
     * returns after the avatar and labels when permissions is null, leaving stats, levels and
     * badges as inflated. Later blocks override earlier ones on some views, such as ivSex, ivGuard
     * and the two id texts, so the block order decides what shows.
     */
    private void fillUi(LiveUserPopBeanV2 data) {
        if (data == null)
            return;

        user = data.getUser();

        if (user == null) {
            return;
        }

        int is_anchor = user.getIs_anchor();
        if (is_anchor == 1) {//主播
            mSAnchorLabel.setVisibility(View.VISIBLE);
            //添加全部标签
            List<LiveUserPopBeanV2.Impression> impressionList = data.getImpression();
            if (impressionList != null) {
                // Walking the list backwards and inserting each view at index 0 keeps the list
                // order: for A, B, C the row grows C, then B C, then A B C.
                for (int i = impressionList.size() - 1; i >= 0; i--) {
                    TextView textView = (TextView) LayoutInflater.from(mContext)
                            .inflate(R.layout.view_anchor_label, mLAnchorLabel, false);
                    // Each label gets a background shape built from the color sent with that
                    // impression.
                    textView.setBackground(ShapeUtil.getShape(mContext, impressionList.get(i).getColor()));
                    textView.setText(impressionList.get(i).getName());
                    textView.setTextColor(getResources().getColor(R.color.gray_F8F8F8));
                    mLAnchorLabel.addView(textView, 0);
                }
            }
        } else {//普通用户
            mSAnchorLabel.setVisibility(View.GONE);
        }

        //头像
        GlideUtil.getInstance().loadRound(getActivity(), data.getUser().getAvatar(), ivUserHead);
        // 页面的权限
        mPermissionsBean = data.getPermissions();
        // 操作的权限
        permissionItems = data.getNew_permissions();


        if (mPermissionsBean == null) return;
        setOptionData();//操作选项
        // 百分比格式的文本
        NumberFormat percentInstance = NumberFormat.getInstance();
        //设置最多几位小数
        percentInstance.setMaximumFractionDigits(0);
        // The progress is a fraction; times 100 and formatted with no decimals it becomes an
        // integer string, e.g. 0.456 gives "46". The default locale format uses grouping, so any
        // string parseInt rejects falls into the catch and the wave shows 0.
        try {
            //水位
            int waterLevel = Integer.parseInt(percentInstance.format(user.getLevel_progress() * 100));
            mUserWaveView.setProgress(waterLevel);
        } catch (Exception e) {
            mUserWaveView.setProgress(0);
        }


        // Percent formatting multiplies by 100 itself and rounds to whole numbers by default, so
        // 0.456 shows as "46%".
        mLiveLevelPercent.setText(NumberFormat.getPercentInstance().format(user.getAnchor_level_progress()));
        mUserLevelPercent.setText(NumberFormat.getPercentInstance().format(user.getLevel_progress()));
        //VIP信息VIP身份
        String vip_status = user.getVip_status();
        if (TextUtils.equals(user.getGuard_status(), "0")) {
            ivGuard.setVisibility(View.GONE);
        } else {
            ivGuard.setVisibility(View.VISIBLE);
        }
        //主播认证
        if (TextUtils.equals("1", user.getVerified())) {
            ivVerified.setVisibility(View.VISIBLE);
        } else {
            ivVerified.setVisibility(View.GONE);
        }
        //性别设置
        if (TextUtils.equals("1", user.getGender())) {
            ivSex.setImageResource(R.mipmap.male);
        } else if (TextUtils.equals("2", user.getGender())) {
            ivSex.setImageResource(R.mipmap.female);
        } else {
            ivSex.setImageResource(R.mipmap.unkown);
        }
        tvSign.setText(user.getSign());
        tvAddress.setText(user.getAddress());
        tvFansNum.setText(user.getFansCount());
        // Each count is drawn in the medium variant of the shared font; the same call follows
        // every number field.
        FontsUtils.getInstance().setOcticons("medium", tvFansNum);

        tvFollowNum.setText(user.getFollowCount());
        FontsUtils.getInstance().setOcticons("medium", tvFollowNum);

        nickname = user.getNickname();
        tvName.setText(nickname);

        tvSendNum.setText(user.getSendCount());
        FontsUtils.getInstance().setOcticons("medium", tvSendNum);

        tvIncomeNum.setText(user.getTotal_millet());
        FontsUtils.getInstance().setOcticons("medium", tvIncomeNum);


        // The level string drives the badge icon, its back-face background and the caption, each
        // looked up through LiveUtils.
        String level = user.getLevel();
        userLevelIv.setImageResource(LiveUtils.getLevelResId(level));
        mIvUserBackLevel.setImageResource(LiveUtils.getLevelBgResId(level));
        userLevelTv.setText(level);


        // The anchor level is an int and is turned into a string for the lookups that take text.
        int anchor_level = user.getAnchor_level();
        mLiveLevelTv.setText(anchor_level + "");
        mLiveLevelIv.setImageResource(LiveUtils.getLiveLevelResId(anchor_level + ""));
        mIvLiveBackLevel.setImageResource(LiveUtils.getLiveLevelBgResId(anchor_level + ""));
        // Replaces the icon picked by the gender checks above with the one LiveUtils maps from the
        // same gender value.
        ivSex.setImageResource(LiveUtils.getSexRes(user.getGender()));
        // Shown as account label, full-width colon and user id; the pretty number block at the end
        // may hide it.
        tvUserId.setText(AppInitDataUtil.Companion.getInstant().getAppAccountName() + "：" + user.getUser_id());

        // Unlike the exact match in onCreateDialog, contains accepts any value that has "en"
        // inside it.
        String language = MyApplication.getInstance().getProperty("locallanguage");
        if (language.contains("en")) {
            imgFollowBtn.setImageResource(R.drawable.bg_live_follow_en);
        } else {
            imgFollowBtn.setImageResource(R.drawable.bg_live_follow);
        }

        //是否关注主播
        if (user.getIs_follow() == 1) {
            imgFollowBtn.setSelected(true);
        } else {
            imgFollowBtn.setSelected(false);
        }
        // On one's own profile follow, about, message and the bottom bar are hidden, leaving no
        // action aimed at oneself.
        if (TextUtils.equals(user.getUser_id(), MyApplication.getInstance().getUserId_2())) {
            //用户是自己
            imgFollowBtn.setVisibility(View.GONE);
            mAboutMeBtn.setVisibility(View.GONE);
            mImgSendMsg.setVisibility(View.GONE);
            mLayoutBottom.setVisibility(View.GONE);
        } else {
            mLayoutBottom.setVisibility(View.VISIBLE);
            imgFollowBtn.setVisibility(View.VISIBLE);
            mAboutMeBtn.setVisibility(View.VISIBLE);
            // The message button needs both another user and the app-wide personal communication
            // switch.
            mImgSendMsg.setVisibility(AppInitDataUtil.Companion.getInstant().getPersonalCommunicationSwitch() ? View.VISIBLE : View.GONE);
        }
        //或者守护主播状态，否则设置是否是管理员
        if (TextUtils.equals("1", user.getControl_status())) {
            ivGuard.setVisibility(View.VISIBLE);
        } else {
            ivGuard.setVisibility(View.GONE);
        }
        //是否守护用户
        if (TextUtils.equals("1", user.getGuard_status())) {
            ivGuard.setVisibility(View.VISIBLE);
        } else {
            ivGuard.setVisibility(View.GONE);
        }
        // Only anchors show the live level card; its wave uses the same rounding and fallback as
        // the user wave above.
        if (is_anchor == 1) {
            mFLiveLevel.setVisibility(View.VISIBLE);
            //直播等级进度
            try {
                int waterLevel = Integer.parseInt(percentInstance.format(user.getAnchor_level_progress() * 100));
                mLiveWaveView.setProgress(waterLevel);
            } catch (Exception e) {
                mLiveWaveView.setProgress(0);
            }
        } else {
            mFLiveLevel.setVisibility(View.GONE);
        }
        Noble nobleBean = data.getNoble();
        // Noble users, with is_noble 1, get level icons, headwear, medal, card image and pretty id
        // view; everyone else gets the plain id and a placeholder card image.
        if (nobleBean != null && nobleBean.is_noble() == 1) {
            ivUserLevel.setVisibility(View.VISIBLE);
            hostLevel.setVisibility(View.VISIBLE);
            ivNoble.setVisibility(View.VISIBLE);
            lvNoble.setVisibility(View.VISIBLE);
            tvPrettyId.setVisibility(View.VISIBLE);
            // Provisional: the pretty number check at the end makes the final choice between the
            // two id views.
            tvUserId.setVisibility(View.GONE);

            ivUserLevel.setImageResource(LiveUtils.getLevelRes("" + level));
            hostLevel.setImageResource(LiveUtils.getLiveLevelRes("" + anchor_level));
            //贵族头饰
            if (!TextUtils.isEmpty(nobleBean.getHeadwear_icon())) {
                ivNoble.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRound(getActivity(), nobleBean.getHeadwear_icon(), ivNoble);
                mivVipIdentity.setVisibility(View.GONE);
                if (TextUtils.equals(vip_status, "0")) {
                    ivVip.setVisibility(View.GONE);
                } else if (TextUtils.equals(vip_status, "1")) {
                    ivVip.setVisibility(View.VISIBLE);
                }
            } else {
                if (TextUtils.equals(vip_status, "0")) {
                    ivVip.setVisibility(View.GONE);
                    mivVipIdentity.setVisibility(View.GONE);
                } else if (TextUtils.equals(vip_status, "1")) {
                    mivVipIdentity.setVisibility(View.VISIBLE);
                    ivVip.setVisibility(View.VISIBLE);
                }
            }

            // Medal and card images load from URLs in the noble bean into lvNoble and ivliveNoble.
            GlideUtil.getInstance().loadRoundUrl(getActivity(), nobleBean.getMedal_icon(), lvNoble);
            GlideUtil.getInstance().loadRoundUrl(getActivity(), nobleBean.getCard_icon(), ivliveNoble);

            // Defaults before the identify check: identity background shown, VIP border kept in
            // the layout but unseen.
            ivBgIdentify.setVisibility(View.VISIBLE);
            mIvVipBorderBg.setVisibility(View.INVISIBLE);
            // Three identify values show the noble border; the first keeps the border's background
            // from the layout while the other two set their own image. Any other value hides the
            // identity background and lets vip_status decide the VIP border.
            if (nobleBean.getIdentify().equals("guowang")) {
                iv_noble_border_bg_levle.setVisibility(View.VISIBLE);
            } else if (nobleBean.getIdentify().equals("gongjue")) {
                iv_noble_border_bg_levle.setBackground(getResources().getDrawable(R.mipmap.bg_userinfo_gongjue));
                iv_noble_border_bg_levle.setVisibility(View.VISIBLE);
            } else if (nobleBean.getIdentify().equals("bojue")) {
                iv_noble_border_bg_levle.setBackground(getResources().getDrawable(R.mipmap.bg_userinfo_bojue));
                iv_noble_border_bg_levle.setVisibility(View.VISIBLE);
            } else {
                ivBgIdentify.setVisibility(View.GONE);
                if (TextUtils.equals(vip_status, "0")) {
                    mIvVipBorderBg.setVisibility(View.INVISIBLE);
                } else {
                    mIvVipBorderBg.setVisibility(View.VISIBLE);
                }
            }

            bubble_color = nobleBean.getBubble_color();
        } else {
            ivUserLevel.setVisibility(View.GONE);
            hostLevel.setVisibility(View.GONE);
            ivNoble.setVisibility(View.GONE);
            lvNoble.setVisibility(View.GONE);
            tvPrettyId.setVisibility(View.GONE);
            tvUserId.setVisibility(View.VISIBLE);
            // Placeholder card image in the matching language for users who are not nobles.
            if (language.contains("en")) {
                ivliveNoble.setImageResource(R.mipmap.bg_noble_en);
            } else {
                ivliveNoble.setImageResource(R.mipmap.bg_noble);
            }
            // INVISIBLE rather than GONE keeps the border's space, so the layout does not shift
            // between VIP and non-VIP users.
            if (TextUtils.equals(vip_status, "0")) {
                mIvVipBorderBg.setVisibility(View.INVISIBLE);
                ivVip.setVisibility(View.GONE);
                mivVipIdentity.setVisibility(View.GONE);
            } else if (TextUtils.equals(vip_status, "1")) {
                mIvVipBorderBg.setVisibility(View.VISIBLE);
                mivVipIdentity.setVisibility(View.VISIBLE);
                ivVip.setVisibility(View.VISIBLE);
            }
        }

        String pretty_numberStr = user.getPretty_number();
        // Runs after the noble block and overrides its choice between tvPrettyId and tvUserId. Zero,
        // a negative value or text that is no number counts as no pretty number.
        if (!TextUtils.isEmpty(pretty_numberStr) && com.valnovo.live.utils.StringUtils.getInsatance().toInt(pretty_numberStr) > 0) {
            // A usable pretty number replaces the plain id and brings its icon and background
            // frame.
            tvPrettyId.setText(user.getPretty_number());
            tvPrettyId.setVisibility(View.VISIBLE);
            tvUserId.setVisibility(View.GONE);
            rlBgIdentify.setVisibility(View.VISIBLE);
            ivPretty.setVisibility(View.VISIBLE);
        } else {
            rlBgIdentify.setVisibility(View.GONE);
            tvPrettyId.setVisibility(View.GONE);
            tvUserId.setVisibility(View.VISIBLE);
            ivPretty.setVisibility(View.GONE);
        }
    }


    /**
     * <p>
     * 关闭直播间
     * 加黑名单
     * 禁言
     * 解除禁言
     * 踢出直播间
     * 举报
     */
    private void setOptionData() {
        // tvManage shows only when at least one action exists; a null or empty list hides it.
        if (CollectionUtils.isEmpty(permissionItems)) {
            tvManage.setVisibility(View.GONE);
        } else {
            tvManage.setVisibility(View.VISIBLE);
        }
    }

    private void setUserCameraDistance() {
        // 16000 is scaled by screen density, e.g. density 3 gives 48000; a far camera keeps the
        // rotating card faces from looking stretched or cut off near the edges.
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        mConsFontLevel.setCameraDistance(scale);
        mFUserBack.setCameraDistance(scale);
    }

    private void setLiveCameraDistance() {
        int distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        // Same distance for the live card faces, which flip with their own sets.
        mConsFontLiveLevel.setCameraDistance(scale);
        mFLiveBack.setCameraDistance(scale);
    }

    private void initAnimatorSet() {
        // Each card loads its own copies of the out and in animators from the same resources.
        mUserTopOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.card_anim_out);
        mUserBottomInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.card_anim_in);
        mLiveTopOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.card_anim_out);
        mLiveBottomInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.anim.card_anim_in);

        mUserTopOutSet.addListener(mUserAnimatorListenerAdapter);
        mUserBottomInSet.addListener(mUserAnimatorListenerAdapter);
        mLiveTopOutSet.addListener(mLiveAnimatorListenerAdapter);
        mLiveBottomInSet.addListener(mLiveAnimatorListenerAdapter);
    }

    /**
     * Which face of each card is showing; the flip methods read it to choose targets and toggle it
     * before starting.
     */
    private boolean mIsUserShowBack = false;
    private boolean mIsLiveShowBack = false;

    /**
     * The out set takes the visible face and the in set the hidden one, and both start together so
     * one face turns away as the other turns in. The flag is toggled before the start, so it
     * already names the face that ends up showing.
     */
    public void flipUserCard() {
        if (!mIsUserShowBack) {
            mUserTopOutSet.setTarget(mConsFontLevel);
            mUserBottomInSet.setTarget(mFUserBack);
            mIsUserShowBack = true;
        } else {
            mUserTopOutSet.setTarget(mFUserBack);
            mUserBottomInSet.setTarget(mConsFontLevel);
            mIsUserShowBack = false;
        }
        mUserTopOutSet.start();
        mUserBottomInSet.start();
    }

    /**
     * Same swap for the live card, with its own flag and sets.
     */
    private void flipLiveCard() {
        if (!mIsLiveShowBack) {
            mLiveTopOutSet.setTarget(mConsFontLiveLevel);
            mLiveBottomInSet.setTarget(mFLiveBack);
            mIsLiveShowBack = true;
        } else {
            mLiveTopOutSet.setTarget(mFLiveBack);
            mLiveBottomInSet.setTarget(mConsFontLiveLevel);
            mIsLiveShowBack = false;
        }
        mLiveTopOutSet.start();
        mLiveBottomInSet.start();
    }

    @OnClick({R.id.img_follow_btn, R.id.f_user_level, R.id.f_live_level,
            R.id.iv_userHead, R.id.tv_home_btn, R.id.tv_add_label,
            R.id.tvManage, R.id.img_send_msg, R.id.about_me_btn,
            R.id.iv_open_noble})
    public void onViewClicked(View view) {
        {
            switch (view.getId()) {
                case R.id.iv_open_noble: {
                    // Opens the noble page through the web helper, passing the login token and
                    // room id as query parameters.
                    String noble_url = MyApplication.getInstance().getProperty("noble_url");
                    String access_token = Constants.getToken();
                    JsToJumpUtil.getInstance().JsTo(noble_url + "?access_token=" + access_token + "&room_id=" + roomId, getContext(), "noble", false);
                    break;
                }
                case R.id.iv_userHead:
                // Avatar and home button both open the viewed user's home page and close the
                // dialog.
                case R.id.tv_home_btn: {
                    Intent homeIntent = new Intent(getActivity(), HomePageActivity.class);
                    homeIntent.putExtra("user_id", uid);
                    mContext.startActivity(homeIntent);
                    dismiss();
                    break;
                }
                case R.id.img_send_msg: {
                    // Quick repeated taps are dropped, so only one chat check goes out.
                    if (!FastClickUtil.isFastClick()) {
                        jumpChat();
                    }
                }
                break;

                case R.id.img_follow_btn: {
                    // Toggles follow on the server; the button state is set from the reply, not
                    // here.
                    getFollow(uid);
                }
                break;

                case R.id.f_user_level: {
                    flipUserCard();
                }
                break;
                case R.id.f_live_level: {
                    flipLiveCard();
                }
                break;

                case R.id.about_me_btn:
                    //关于他
                    EventBus.getDefault().post(new MessageEvent("aboutMe", nickname));
                    dismiss();
                    break;
                case R.id.tvManage: {
                    // Returns on an empty list, which setOptionData also answers by hiding the
                    // button.
                    if (CollectionUtils.isEmpty(permissionItems)) {
                        return;
                    }
                    // Names are rebuilt on each open so items renamed by earlier actions show
                    // their new text.
                    List<String> names = new ArrayList<>();
                    for (int i = 0; i < permissionItems.size(); i++) {
                        names.add(permissionItems.get(i).getName());
                    }
                    if (strandBottomSheetDialog == null) {
                        strandBottomSheetDialog = new StrandBottomSheetDialog(getContext(), (integer, s) -> {
                            // The index from the sheet points into permissionItems, whose order
                            // matches names; the identify at click time chooses the request.
                            switch (permissionItems.get(integer).getIdentify()) {
                                case "close_room"://关闭直播间
                                    closeLiveRoom();
                                    break;
                                case "pull_black"://加入黑名单
                                    addBlacklist();
                                    break;
                                case "shutSpeak"://禁言
                                    shutUp(permissionItems.get(integer));
                                    break;
                                case "kicking"://踢出房间
                                    kicking();
                                    break;
                                case "report_on"://举报
                                    // Reporting is handed to whichever screen listens for report
                                    // events, with the user id.
                                    EventBus.getDefault().post(new MessageEvent("report", uid));
                                    dismiss();
                                    break;
                                // Both identifies call the same endpoint, which toggles admin
                                // rights on the server; the reply decides the item's next state.
                                case "setting_manage": //设置、取消管理员
                                case "cancel_manage":
                                    manageSwitch(permissionItems.get(integer));
                                    break;
                                case "cancelShutSpeak":
                                    //解除禁言
                                    cancelShutUp(permissionItems.get(integer));
                                    break;
                            }
                        });
                    }

                    // The items are set right after show, from the names built above.
                    strandBottomSheetDialog.show();
                    strandBottomSheetDialog.setItems(names);
                }
                break;
                case R.id.tv_add_label: {
                    Intent intent = new Intent(mContext, AnchorLabelActivity.class);
                    intent.putExtra("user_id", uid);
                    startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * Asks the server first; on success a chat opens only if the page permission allows private
     * letters and the profile is loaded, otherwise a toast explains. Errors and a null permission
     * bean end with nothing shown.
     */
    private void jumpChat() {
        AppApiService.getInstance().checkSixin(new NetObserver<BaseResponse>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (mPermissionsBean != null) {
                    if (mPermissionsBean.getSend_private_letter() == 1) {
                        if (user == null) {
                            MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.get_user_empty));
                            return;
                        }
                        TXIMChatUtils.startChatActivity(user.getUser_id(), user.getNickname(), user.getAvatar());
                    } else {
                        MyToast.INSTANCE.show(mContext, StringUtils.getString(R.string.no_private_letter), bubble_color);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Blocks the user on the server first; only after success is the user added to the IM SDK's
     * block list, whose result is only logged. The toast and addBlackList event go out without
     * waiting for the IM call.
     */
    private void addBlacklist() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);

        AppApiService.getInstance().addBlacklist(map, new NetObserver<BaseResponse>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                List<String> userIdList = new ArrayList<String>();
                userIdList.add(uid);
                V2TIMManager.getFriendshipManager().addToBlackList(userIdList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                    @Override
                    public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                        Log.d("=====用户添加到黑名单====", "成功");
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.d("=====用户添加到黑名单====", "失败" + i);
                    }
                });
                MyToast.INSTANCE.show(mContext, baseResponse.getMsg(), bubble_color);
                EventBus.getDefault().post(new MessageEvent("addBlackList", uid));

            }

            @Override
            public void onError(int code, String msg) {
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * 设置或取消管理
     */
    private void manageSwitch(LiveUserPopBeanV2.NewPermissionBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("anchor_id", anchorId);
        AppApiService.getInstance().manageSwitch(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> entity) {
                if (entity.getData().getStatus() == 1) {
                    MyToast.INSTANCE.show(mContext, entity.getMsg(), bubble_color);
                    bean.setName(StringUtils.getString(R.string.cancel_admin));
                    bean.setIdentify("cancel_manage");
                    EventBus.getDefault().post(new MessageEvent("set.manage", uid));
                } else {
                    bean.setName(StringUtils.getString(R.string.setup_admin));
                    bean.setIdentify("setting_manage");
                    MyToast.INSTANCE.show(mContext, entity.getMsg(), bubble_color);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

    }

    /**
     * 踢出直播间
     */
    private void kicking() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("room_id", roomId);
        AppApiService.getInstance().kicking(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> entity) {
                if (entity.getData().getStatus() == 1) {
                    MyToast.INSTANCE.show(mContext, entity.getMsg(), bubble_color);
                    EventBus.getDefault().post(new MessageEvent("set.kick", uid));
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

    }

    /**
     * 禁言
     */
    private void shutUp(LiveUserPopBeanV2.NewPermissionBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("room_id", roomId);
        AppApiService.getInstance().shutUp(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> entity) {
                if (entity.getData().getStatus() == 1) {
                    MyToast.INSTANCE.show(mContext, entity.getMsg(), bubble_color);
                    bean.setName(StringUtils.getString(R.string.unban));
                    bean.setIdentify("cancelShutSpeak");
                    EventBus.getDefault().post(new MessageEvent("set.shutUp", uid));
                }
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(mContext, msg, bubble_color);
            }
        });
    }

    /**
     * 解除禁言
     */
    private void cancelShutUp(LiveUserPopBeanV2.NewPermissionBean bean) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        map.put("room_id", roomId);
        AppApiService.getInstance().cancelShutUp(map, new NetObserver<BaseResponse>(getActivity(), false,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                MyToast.INSTANCE.show(mContext, entity.getMsg(), bubble_color);
                bean.setName(StringUtils.getString(R.string.shutup));
                bean.setIdentify("shutSpeak");
                EventBus.getDefault().post(new MessageEvent("set.cancelShutUp", uid));
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(mContext, msg, bubble_color);
            }
        });
    }

    /**
     * 关闭直播间
     */
    private void closeLiveRoom() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("room_id", roomId);
        AppApiService.getInstance().closeLiveRoomBySuperManager(map, new NetObserver<BaseResponse>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse liveSetBeanBaseResponse) {
                dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(mContext, msg, bubble_color);
            }
        });

    }

    /**
     * Toggles follow for the given user; status 1 means followed and sets the button's selected
     * state. When the target is the room anchor, a follow event is posted with "0" for status 0
     * and "1" for any other status.
     */
    protected void getFollow(String uid) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);

        AppApiService.getInstance().getFollow(map, new NetObserver<BaseResponse<LiveSetBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> entity) {
                if (anchorId.equals(uid)) {
                    EventBus.getDefault().post(new MessageEvent("follow", entity.getData().getStatus() == 0 ? "0" : "1"));
                }
                imgFollowBtn.setSelected(entity.getData().getStatus() == 1);

            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Cuts white rows off the top of a bitmap: rows are scanned from the top until a pixel that
     * isWhite rejects appears, and the copy starts at that row. A 100-pixel-high image with 12
     * white rows yields y 12 and height 88. With no such pixel the start stays 0 and the full area
     * is kept, after reading every pixel through getPixel.
     */
    public static Bitmap cropTopWhiteEdge(Bitmap originalBitmap) {
        int firstNonWhiteRow = 0;

        // 遍历像素，找到第一个非白色像素的行号
        search:
        for (int y = 0; y < originalBitmap.getHeight(); y++) {
            for (int x = 0; x < originalBitmap.getWidth(); x++) {
                int pixel = originalBitmap.getPixel(x, y);
                if (!isWhite(pixel)) {
                    firstNonWhiteRow = y;
                    // The labeled break leaves both loops at the first hit, so the earliest such
                    // row wins.
                    break search;
                }
            }
        }

        // 根据第一个非白色像素的行号裁剪图片
        return Bitmap.createBitmap(originalBitmap, 0, firstNonWhiteRow,
                originalBitmap.getWidth(), originalBitmap.getHeight() - firstNonWhiteRow);
    }

    /**
     * White here means every channel above 240, so (245, 250, 242) counts and (240, 255, 255) does
     * not.
     */
    private static boolean isWhite(int pixel) {
        return Color.red(pixel) > 240 && Color.green(pixel) > 240 && Color.blue(pixel) > 240;
    }


}
