/*
 * Binds MultiLiveActivity's fields to views in an inflated hierarchy and routes clicks on many of
 * them to the activity's single onViewClicked(View) method. The constructor calls the parent
 * binding first. It then looks up each id under the given root and stores the result in the
 * activity field. For each clickable view it also keeps the view in a private field here and
 * attaches a debounced listener. unbind() reverses this: it nulls the activity fields, detaches
 * every listener it attached, then delegates to the parent, and it may run only once per binding
 * because a second call throws.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.ui.hichat.HiChatRadioLinkView2;
import com.valnovo.live.view.BeautyControlView;
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.view.new_view.LiveGoodsCouponWindowView;
import com.valnovo.live.view.new_view.LiveGoodsWindowView;
import com.valnovo.live.widget.CircleSeekBar;
import com.valnovo.live.widget.LoadUrlImageView;
import com.star.baselibrary.widget.EffectControlView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MultiLiveActivity_ViewBinding extends ShowLiveActivityBase_ViewBinding {
  /**
   * Activity whose fields are filled in; unbind() sets it to null, and that null is how a repeated
   * unbind() is detected.
   */
  private MultiLiveActivity target;

  /**
   * Each private *View field keeps the exact view a click listener was attached to, so unbind()
   * can detach it, including views with no activity field such as ic_close.
   */
  private View flSendAgainView;

  private View ivLiveCloseView;

  private View ivSixinView;

  private View ivLiveMeiYanView;

  private View ivLiveSetView;

  private View ivPkenterView;

  private View ivLiveSendMsgView;

  private View mIvShareView;

  private View layoutHiChatLianMaiView;

  private View rlBeautycontrolView;

  private View lConnectUserInfoView;

  private View ivLiveShoppingView;

  private View ivMusicView;

  private View ivMicphoneView;

  private View ivLiveGiftView;

  private View tvHiChatPlayView;

  private View tvMicDotView;

  private View icCloseView;

  private View btSendChatView;

  private View layoutGoldView;

  private View ivLiveMicView;

  /**
   * Uses the window's decor view as root, so ids are searched across the whole activity window;
   * the content view must already be set, or the first required lookup throws.
   */
  public MultiLiveActivity_ViewBinding(MultiLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it; they call the activity
   * directly rather than through this.target, so they keep working until unbind() removes them.
   */
  public MultiLiveActivity_ViewBinding(final MultiLiveActivity target, View source) {
    // Parent bindings are filled before this class's, so the activity's inherited fields are set
    // before any of the ones below.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent under source; the quoted
    // text is used only to name the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.flSendAgain, "field 'flSendAgain' and method 'onViewClicked'");
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    target.flSendAgain = view;
    flSendAgainView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on any debounced
    // view until the main thread runs the posted re-enable, so rapid taps reach onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method, so onViewClicked has to tell the views apart by
        // the View passed in.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step, throwing if the view is missing or is
    // not an ImageView.
    target.ivSendAgain = Utils.findRequiredViewAsType(source, R.id.ivSendAgain, "field 'ivSendAgain'", ImageView.class);
    target.sbSendAgain = Utils.findRequiredViewAsType(source, R.id.sbSendAgain, "field 'sbSendAgain'", CircleSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_live_close, "field 'ivLiveClose' and method 'onViewClicked'");
    // The view was already found above, so castView only checks its type; the uncast view is kept
    // separately for unbind().
    target.ivLiveClose = Utils.castView(view, R.id.iv_live_close, "field 'ivLiveClose'", ImageView.class);
    ivLiveCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSixin, "field 'ivSixin' and method 'onViewClicked'");
    target.ivSixin = Utils.castView(view, R.id.ivSixin, "field 'ivSixin'", ImageView.class);
    ivSixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the id here; it is the id iv_live_beautify that must exist in
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_live_beautify, "field 'ivLiveMeiYan' and method 'onViewClicked'");
    target.ivLiveMeiYan = Utils.castView(view, R.id.iv_live_beautify, "field 'ivLiveMeiYan'", ImageView.class);
    ivLiveMeiYanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_more, "field 'ivLiveSet' and method 'onViewClicked'");
    target.ivLiveSet = Utils.castView(view, R.id.iv_live_more, "field 'ivLiveSet'", ImageView.class);
    ivLiveSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pkenter, "field 'ivPkenter' and method 'onViewClicked'");
    target.ivPkenter = Utils.castView(view, R.id.iv_pkenter, "field 'ivPkenter'", ImageView.class);
    ivPkenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_send_msg, "field 'iv_live_send_msg' and method 'onViewClicked'");
    target.iv_live_send_msg = Utils.castView(view, R.id.iv_live_send_msg, "field 'iv_live_send_msg'", ImageView.class);
    ivLiveSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    mIvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgHiChatIcon = Utils.findRequiredViewAsType(source, R.id.img_hi_chat_icon, "field 'imgHiChatIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_hi_chat_lianmai, "field 'layoutHiChatLianMai' and method 'onViewClicked'");
    target.layoutHiChatLianMai = Utils.castView(view, R.id.layout_hi_chat_lianmai, "field 'layoutHiChatLianMai'", LinearLayout.class);
    layoutHiChatLianMaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound while still a stub; once the activity inflates it, the stub leaves the hierarchy and
    // this field keeps referring to the detached stub rather than the inflated layout.
    target.mViewStubLrc = Utils.findRequiredViewAsType(source, R.id.view_stub_lrc, "field 'mViewStubLrc'", ViewStub.class);
    target.mBeautyControl = Utils.findRequiredViewAsType(source, R.id.faceunity_control, "field 'mBeautyControl'", BeautyControlView.class);
    target.mEffectControlView = Utils.findRequiredViewAsType(source, R.id.effectview, "field 'mEffectControlView'", EffectControlView.class);
    // Also bound as a plain View, so this id is accepted whatever its view type.
    view = Utils.findRequiredView(source, R.id.rl_beautycontrol, "field 'rl_beautycontrol' and method 'onViewClicked'");
    target.rl_beautycontrol = view;
    rlBeautycontrolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLConnectVideo = Utils.findRequiredViewAsType(source, R.id.l_connect_video, "field 'mLConnectVideo'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.l_connect_user_info, "field 'mLConnectUserInfo' and method 'onViewClicked'");
    // Both the field and the listener come from the same lookup, so the click target and
    // mLConnectUserInfo are always the same view.
    target.mLConnectUserInfo = Utils.castView(view, R.id.l_connect_user_info, "field 'mLConnectUserInfo'", LinearLayoutCompat.class);
    lConnectUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvApplyConnectNo = Utils.findRequiredViewAsType(source, R.id.iv_apply_connect_no, "field 'mIvApplyConnectNo'", ImageView.class);
    target.mTvApplyConnectVoice = Utils.findRequiredViewAsType(source, R.id.tv_apply_connect_voice, "field 'mTvApplyConnectVoice'", TextView.class);
    target.lvGoodsWindow = Utils.findRequiredViewAsType(source, R.id.lv_goods_window, "field 'lvGoodsWindow'", LiveGoodsWindowView.class);
    target.lvGoodsCouponWindow = Utils.findRequiredViewAsType(source, R.id.lv_goods_coupon_window, "field 'lvGoodsCouponWindow'", LiveGoodsCouponWindowView.class);
    target.mIvApplyConnect = Utils.findRequiredViewAsType(source, R.id.iv_apply_connect, "field 'mIvApplyConnect'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_shopping, "field 'iv_live_shopping' and method 'onViewClicked'");
    target.iv_live_shopping = Utils.castView(view, R.id.iv_live_shopping, "field 'iv_live_shopping'", ImageView.class);
    ivLiveShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'iv_music' and method 'onViewClicked'");
    target.iv_music = Utils.castView(view, R.id.iv_music, "field 'iv_music'", ImageView.class);
    ivMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_micphone, "field 'iv_micphone' and method 'onViewClicked'");
    target.iv_micphone = Utils.castView(view, R.id.iv_micphone, "field 'iv_micphone'", ImageView.class);
    ivMicphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvManagerMute = Utils.findRequiredViewAsType(source, R.id.iv_manager_mute, "field 'mIvManagerMute'", ImageView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.ivBgLoading = Utils.findRequiredViewAsType(source, R.id.iv_bgLoading, "field 'ivBgLoading'", LoadUrlImageView.class);
    target.TakeSeatInvitationMap = Utils.findRequiredViewAsType(source, R.id.mTakeSeatInvitationMap, "field 'TakeSeatInvitationMap'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_gift, "field 'iv_live_gift' and method 'onViewClicked'");
    target.iv_live_gift = Utils.castView(view, R.id.iv_live_gift, "field 'iv_live_gift'", ImageView.class);
    ivLiveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hi_chat_play, "field 'tv_hi_chat_play' and method 'onViewClicked'");
    target.tv_hi_chat_play = Utils.castView(view, R.id.tv_hi_chat_play, "field 'tv_hi_chat_play'", TextView.class);
    tvHiChatPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvSeat = Utils.findRequiredViewAsType(source, R.id.rv_seat, "field 'mRvSeat'", RecyclerView.class);
    target.mIvManagerTalk = Utils.findRequiredViewAsType(source, R.id.iv_manager_talk, "field 'mIvManagerTalk'", ImageView.class);
    target.hcSeatRadioLink = Utils.findRequiredViewAsType(source, R.id.hc_seat_radio_link, "field 'hcSeatRadioLink'", HiChatRadioLinkView2.class);
    target.customLayout = Utils.findRequiredViewAsType(source, R.id.customLayout, "field 'customLayout'", CustomRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_mic_dot, "field 'tvMicDot' and method 'onViewClicked'");
    target.tvMicDot = Utils.castView(view, R.id.tv_mic_dot, "field 'tvMicDot'", TextView.class);
    tvMicDotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    // No activity field uses ic_close; only its listener is wired, so icCloseView is the only
    // reference that lets unbind() detach it. The same holds for bt_send_chat, layout_gold and
    // iv_live_mic below.
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'onViewClicked'");
    icCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_chat, "method 'onViewClicked'");
    btSendChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_gold, "method 'onViewClicked'");
    layoutGoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_mic, "method 'onViewClicked'");
    ivLiveMicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and cleared before any other work, so a second unbind() hits
    // the null check and throws instead of touching the views again.
    MultiLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read as null, so activity code that runs after
    // unbind() must not rely on them.
    target.flSendAgain = null;
    target.ivSendAgain = null;
    target.sbSendAgain = null;
    target.ivLiveClose = null;
    target.ivSixin = null;
    target.ivLiveMeiYan = null;
    target.ivLiveSet = null;
    target.ivPkenter = null;
    target.iv_live_send_msg = null;
    target.mIvShare = null;
    target.imgHiChatIcon = null;
    target.layoutHiChatLianMai = null;
    target.mViewStubLrc = null;
    target.mBeautyControl = null;
    target.mEffectControlView = null;
    target.rl_beautycontrol = null;
    target.mLConnectVideo = null;
    target.mLConnectUserInfo = null;
    target.mIvApplyConnectNo = null;
    target.mTvApplyConnectVoice = null;
    target.lvGoodsWindow = null;
    target.lvGoodsCouponWindow = null;
    target.mIvApplyConnect = null;
    target.iv_live_shopping = null;
    target.iv_music = null;
    target.iv_micphone = null;
    target.mIvManagerMute = null;
    target.mImgHead = null;
    target.mTvName = null;
    target.ivBgLoading = null;
    target.TakeSeatInvitationMap = null;
    target.iv_live_gift = null;
    target.tv_hi_chat_play = null;
    target.mRvSeat = null;
    target.mIvManagerTalk = null;
    target.hcSeatRadioLink = null;
    target.customLayout = null;
    target.tvMicDot = null;
    target.llChat = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable and stops late clicks from reaching it; every view that got a listener in
    // the constructor is handled here.
    flSendAgainView.setOnClickListener(null);
    flSendAgainView = null;
    ivLiveCloseView.setOnClickListener(null);
    ivLiveCloseView = null;
    ivSixinView.setOnClickListener(null);
    ivSixinView = null;
    ivLiveMeiYanView.setOnClickListener(null);
    ivLiveMeiYanView = null;
    ivLiveSetView.setOnClickListener(null);
    ivLiveSetView = null;
    ivPkenterView.setOnClickListener(null);
    ivPkenterView = null;
    ivLiveSendMsgView.setOnClickListener(null);
    ivLiveSendMsgView = null;
    mIvShareView.setOnClickListener(null);
    mIvShareView = null;
    layoutHiChatLianMaiView.setOnClickListener(null);
    layoutHiChatLianMaiView = null;
    rlBeautycontrolView.setOnClickListener(null);
    rlBeautycontrolView = null;
    lConnectUserInfoView.setOnClickListener(null);
    lConnectUserInfoView = null;
    ivLiveShoppingView.setOnClickListener(null);
    ivLiveShoppingView = null;
    ivMusicView.setOnClickListener(null);
    ivMusicView = null;
    ivMicphoneView.setOnClickListener(null);
    ivMicphoneView = null;
    ivLiveGiftView.setOnClickListener(null);
    ivLiveGiftView = null;
    tvHiChatPlayView.setOnClickListener(null);
    tvHiChatPlayView = null;
    tvMicDotView.setOnClickListener(null);
    tvMicDotView = null;
    icCloseView.setOnClickListener(null);
    icCloseView = null;
    btSendChatView.setOnClickListener(null);
    btSendChatView = null;
    layoutGoldView.setOnClickListener(null);
    layoutGoldView = null;
    ivLiveMicView.setOnClickListener(null);
    ivLiveMicView = null;

    // Runs after this class's own cleanup, so the parent's teardown comes last, the reverse of the
    // constructor's parent-first order.
    super.unbind();
  }
}
