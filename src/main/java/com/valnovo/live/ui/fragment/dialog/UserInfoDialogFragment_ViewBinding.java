/*
 * Connects a UserInfoDialogFragment to the views of an already inflated layout using ButterKnife.
 * The constructor finds each required view by id inside the source view, checks its type and
 * stores it in a field of the fragment. Ten of those views also get a debounced click listener
 * that forwards to the fragment's onViewClicked. The binding keeps its own references to those ten
 * clickable views, so that unbind can detach their listeners after it clears every field it filled
 * on the fragment. unbind may be called only once per binding, and a second call throws.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.PullDismissCommonLayout;
import com.valnovo.live.view.wave.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements Unbinder so that whoever holds this object can release all of the fragment's view
 * references with a single unbind call.
 */
public class UserInfoDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays set from construction until unbind, and a null
   * value marks the binding as already released.
   */
  private UserInfoDialogFragment target;

  /**
   * Each of these View fields mirrors one clickable view wired in the constructor. They exist so
   * unbind can remove the click listener from exactly those views, because the fragment's own
   * fields are already null by the time the listeners are removed.
   */
  private View tvManageView;

  private View fUserLevelView;

  private View fLiveLevelView;

  private View imgSendMsgView;

  private View ivUserHeadView;

  private View imgFollowBtnView;

  private View aboutMeBtnView;

  private View tvHomeBtnView;

  private View tvAddLabelView;

  private View ivOpenNobleView;

  /**
   * Every lookup runs eagerly, so source must be the root of an inflated layout that contains
   * every listed id. If any id is absent or its view has the wrong class, construction stops with
   * an exception, and the fields assigned before that point stay set.
   */
  public UserInfoDialogFragment_ViewBinding(final UserInfoDialogFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for every view that needs both a field and a listener. Each
    // such view is copied into its matching View field before view is overwritten.
    View view;
    // findRequiredView throws IllegalStateException when no view with this id exists under source.
    // The quoted description names the field and method, so the error message shows which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.tvManage, "field 'tvManage' and method 'onViewClicked'");
    // castView checks the found view against TextView and throws if the layout declares a
    // different class, so a mismatch fails here rather than at first use.
    target.tvManage = Utils.castView(view, R.id.tvManage, "field 'tvManage'", TextView.class);
    tvManageView = view;
    // DebouncingOnClickListener filters rapid repeated taps so that a double tap does not run
    // onViewClicked twice in quick succession. The anonymous listener captures target, which is
    // why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten clickable views share this one handler, so onViewClicked must tell them apart by
        // the id of the view p0 it receives.
        target.onViewClicked(p0);
      }
    });
    // Bound without a type check because the field is a plain View, so only its presence in the
    // layout is required.
    target.mViewDismiss = Utils.findRequiredView(source, R.id.view_dismiss, "field 'mViewDismiss'");
    // findRequiredViewAsType combines the lookup and the cast in one call. It is used for every
    // view here that needs no click listener.
    target.mConsFontLiveLevel = Utils.findRequiredViewAsType(source, R.id.cons_live_level, "field 'mConsFontLiveLevel'", ConstraintLayout.class);
    target.mLConsLevel = Utils.findRequiredViewAsType(source, R.id.l_cons_level, "field 'mLConsLevel'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.f_user_level, "field 'mFUserLevel' and method 'onViewClicked'");
    target.mFUserLevel = Utils.castView(view, R.id.f_user_level, "field 'mFUserLevel'", FrameLayout.class);
    fUserLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.f_live_level, "field 'mFLiveLevel' and method 'onViewClicked'");
    target.mFLiveLevel = Utils.castView(view, R.id.f_live_level, "field 'mFLiveLevel'", FrameLayout.class);
    fLiveLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFUserBack = Utils.findRequiredViewAsType(source, R.id.f_user_back, "field 'mFUserBack'", FrameLayout.class);
    target.mFLiveBack = Utils.findRequiredViewAsType(source, R.id.f_live_back, "field 'mFLiveBack'", FrameLayout.class);
    target.mConsFontLevel = Utils.findRequiredViewAsType(source, R.id.cons_font_level, "field 'mConsFontLevel'", ConstraintLayout.class);
    target.mIvUserBackLevel = Utils.findRequiredViewAsType(source, R.id.iv_user_back_level, "field 'mIvUserBackLevel'", ImageView.class);
    target.mIvLiveBackLevel = Utils.findRequiredViewAsType(source, R.id.iv_live_back_level, "field 'mIvLiveBackLevel'", ImageView.class);
    target.mLiveWaveView = Utils.findRequiredViewAsType(source, R.id.live_wave_view, "field 'mLiveWaveView'", WaveView.class);
    target.mUserWaveView = Utils.findRequiredViewAsType(source, R.id.user_wave_view, "field 'mUserWaveView'", WaveView.class);
    target.mPullDismissLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissCommonLayout, "field 'mPullDismissLayout'", PullDismissCommonLayout.class);
    target.mConsStroke = Utils.findRequiredViewAsType(source, R.id.cons_stroke, "field 'mConsStroke'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.img_send_msg, "field 'mImgSendMsg' and method 'onViewClicked'");
    target.mImgSendMsg = Utils.castView(view, R.id.img_send_msg, "field 'mImgSendMsg'", ImageView.class);
    imgSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_userHead, "field 'ivUserHead' and method 'onViewClicked'");
    target.ivUserHead = Utils.castView(view, R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
    ivUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mivVipIdentity = Utils.findRequiredViewAsType(source, R.id.iv_vip_identity, "field 'mivVipIdentity'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // identity_ll is bound as a plain View, as view_dismiss is, so its class in the layout can
    // change without touching this code.
    target.iDentityll = Utils.findRequiredView(source, R.id.identity_ll, "field 'iDentityll'");
    target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.mIvVipBorderBg = Utils.findRequiredViewAsType(source, R.id.iv_vip_border_bg, "field 'mIvVipBorderBg'", ImageView.class);
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'ivVerified'", ImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tvUserId'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.userLevelIv = Utils.findRequiredViewAsType(source, R.id.user_level_iv, "field 'userLevelIv'", ImageView.class);
    target.userLevelTv = Utils.findRequiredViewAsType(source, R.id.user_level_tv, "field 'userLevelTv'", TextView.class);
    target.mLiveLevelIv = Utils.findRequiredViewAsType(source, R.id.live_level_iv, "field 'mLiveLevelIv'", ImageView.class);
    target.mLiveLevelTv = Utils.findRequiredViewAsType(source, R.id.live_level_tv, "field 'mLiveLevelTv'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tvSendNum'", TextView.class);
    target.tvIncomeNum = Utils.findRequiredViewAsType(source, R.id.tv_income_num, "field 'tvIncomeNum'", TextView.class);
    // The follow button follows the same steps as the other clickable views: look it up, cast it
    // to ImageView, keep a copy in imgFollowBtnView and attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.img_follow_btn, "field 'imgFollowBtn' and method 'onViewClicked'");
    target.imgFollowBtn = Utils.castView(view, R.id.img_follow_btn, "field 'imgFollowBtn'", ImageView.class);
    imgFollowBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_me_btn, "field 'mAboutMeBtn' and method 'onViewClicked'");
    target.mAboutMeBtn = Utils.castView(view, R.id.about_me_btn, "field 'mAboutMeBtn'", ImageView.class);
    aboutMeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from the R class of the cn.tillusory.tiui package rather than the app's own R.
    // The lookup succeeds only if the inflated layout contains a view carrying that package's
    // layout_bottom id.
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, cn.tillusory.tiui.R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_btn, "field 'tvHomeBtn' and method 'onViewClicked'");
    target.tvHomeBtn = Utils.castView(view, R.id.tv_home_btn, "field 'tvHomeBtn'", TextView.class);
    tvHomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserLevelPercent = Utils.findRequiredViewAsType(source, R.id.user_level_percent, "field 'mUserLevelPercent'", TextView.class);
    target.mLiveLevelPercent = Utils.findRequiredViewAsType(source, R.id.live_level_percent, "field 'mLiveLevelPercent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_label, "field 'mTvAddLabel' and method 'onViewClicked'");
    target.mTvAddLabel = Utils.castView(view, R.id.tv_add_label, "field 'mTvAddLabel'", TextView.class);
    tvAddLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two label containers are typed differently, one as LinearLayoutCompat and one as
    // HorizontalScrollView, so each id must point at a view of exactly that class or a subclass.
    target.mLAnchorLabel = Utils.findRequiredViewAsType(source, R.id.l_anchor_label, "field 'mLAnchorLabel'", LinearLayoutCompat.class);
    target.mSAnchorLabel = Utils.findRequiredViewAsType(source, R.id.s_anchor_label, "field 'mSAnchorLabel'", HorizontalScrollView.class);
    target.ivNoble = Utils.findRequiredViewAsType(source, R.id.iv_noble, "field 'ivNoble'", ImageView.class);
    target.iv_noble_border_bg_levle = Utils.findRequiredViewAsType(source, R.id.iv_noble_border_bg_levle, "field 'iv_noble_border_bg_levle'", ImageView.class);
    target.lvNoble = Utils.findRequiredViewAsType(source, R.id.lv_noble, "field 'lvNoble'", ImageView.class);
    target.hostLevel = Utils.findRequiredViewAsType(source, R.id.host_level, "field 'hostLevel'", ImageView.class);
    target.ivUserLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'ivUserLevel'", ImageView.class);
    target.ivPretty = Utils.findRequiredViewAsType(source, R.id.iv_pretty, "field 'ivPretty'", ImageView.class);
    target.ivliveNoble = Utils.findRequiredViewAsType(source, R.id.iv_live_noble, "field 'ivliveNoble'", ImageView.class);
    target.tvPrettyId = Utils.findRequiredViewAsType(source, R.id.tv_pretty_id, "field 'tvPrettyId'", TextView.class);
    target.ivBgIdentify = Utils.findRequiredViewAsType(source, R.id.iv_bg_identify, "field 'ivBgIdentify'", ImageView.class);
    target.rlBgIdentify = Utils.findRequiredViewAsType(source, R.id.rl_bg_identify, "field 'rlBgIdentify'", RelativeLayout.class);
    target.flNoble = Utils.findRequiredViewAsType(source, R.id.fl_noble, "field 'flNoble'", FrameLayout.class);
    // This is the last of the ten clickable views. Adding another one means adding a View field, a
    // listener block in this constructor and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.iv_open_noble, "field 'ivOpenNoble' and method 'onViewClicked'");
    target.ivOpenNoble = Utils.castView(view, R.id.iv_open_noble, "field 'ivOpenNoble'", ImageView.class);
    ivOpenNobleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_user_level_iv and live_anchor_level are cast to TextView, so the layout must declare them
    // as TextView or a subclass, whatever their names suggest.
    target.ll_user_level_iv = Utils.findRequiredViewAsType(source, R.id.ll_user_level_iv, "field 'll_user_level_iv'", TextView.class);
    target.live_anchor_level = Utils.findRequiredViewAsType(source, R.id.live_anchor_level, "field 'live_anchor_level'", TextView.class);
    target.tvGiftBtn = Utils.findRequiredViewAsType(source, R.id.tv_gift_btn, "field 'tvGiftBtn'", TextView.class);
    // Once this line runs, every field listed above has been assigned, because any missing or
    // mistyped view would have thrown earlier.
    target.llContributionRank = Utils.findRequiredViewAsType(source, R.id.ll_contribution_rank, "field 'llContributionRank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local so this.target can be cleared at once while the fragment's fields
    // are still reachable through the local.
    UserInfoDialogFragment target = this.target;
    // The null check makes unbind one-shot. The first call clears this.target, so any later call
    // fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor filled is set back to null, so the fragment no longer holds the
    // old view tree. This list must stay in step with the constructor whenever bindings are added
    // or removed.
    target.tvManage = null;
    target.mViewDismiss = null;
    target.mConsFontLiveLevel = null;
    target.mLConsLevel = null;
    target.mFUserLevel = null;
    target.mFLiveLevel = null;
    target.mFUserBack = null;
    target.mFLiveBack = null;
    target.mConsFontLevel = null;
    target.mIvUserBackLevel = null;
    target.mIvLiveBackLevel = null;
    target.mLiveWaveView = null;
    target.mUserWaveView = null;
    target.mPullDismissLayout = null;
    target.mConsStroke = null;
    target.mImgSendMsg = null;
    target.ivUserHead = null;
    target.mivVipIdentity = null;
    target.tvName = null;
    target.iDentityll = null;
    target.ivGuard = null;
    target.ivVip = null;
    target.mIvVipBorderBg = null;
    target.ivVerified = null;
    target.ivSex = null;
    target.tvUserId = null;
    target.tvAddress = null;
    target.userLevelIv = null;
    target.userLevelTv = null;
    target.mLiveLevelIv = null;
    target.mLiveLevelTv = null;
    target.tvSign = null;
    target.tvFansNum = null;
    target.tvFollowNum = null;
    target.tvSendNum = null;
    target.tvIncomeNum = null;
    target.imgFollowBtn = null;
    target.mAboutMeBtn = null;
    target.mLayoutBottom = null;
    target.tvHomeBtn = null;
    target.mUserLevelPercent = null;
    target.mLiveLevelPercent = null;
    target.mTvAddLabel = null;
    target.mLAnchorLabel = null;
    target.mSAnchorLabel = null;
    target.ivNoble = null;
    target.iv_noble_border_bg_levle = null;
    target.lvNoble = null;
    target.hostLevel = null;
    target.ivUserLevel = null;
    target.ivPretty = null;
    target.ivliveNoble = null;
    target.tvPrettyId = null;
    target.ivBgIdentify = null;
    target.rlBgIdentify = null;
    target.flNoble = null;
    target.ivOpenNoble = null;
    target.ll_user_level_iv = null;
    target.live_anchor_level = null;
    target.tvGiftBtn = null;
    target.llContributionRank = null;

    // Removing each listener drops the anonymous listener that captured the fragment, so the
    // released views no longer keep the fragment reachable. The saved View field is then cleared
    // too.
    tvManageView.setOnClickListener(null);
    tvManageView = null;
    fUserLevelView.setOnClickListener(null);
    fUserLevelView = null;
    fLiveLevelView.setOnClickListener(null);
    fLiveLevelView = null;
    imgSendMsgView.setOnClickListener(null);
    imgSendMsgView = null;
    ivUserHeadView.setOnClickListener(null);
    ivUserHeadView = null;
    imgFollowBtnView.setOnClickListener(null);
    imgFollowBtnView = null;
    aboutMeBtnView.setOnClickListener(null);
    aboutMeBtnView = null;
    tvHomeBtnView.setOnClickListener(null);
    tvHomeBtnView = null;
    tvAddLabelView.setOnClickListener(null);
    tvAddLabelView = null;
    // These saved references are non-null here because a binding object exists only if the
    // constructor finished all of its lookups.
    ivOpenNobleView.setOnClickListener(null);
    ivOpenNobleView = null;
  }
}
