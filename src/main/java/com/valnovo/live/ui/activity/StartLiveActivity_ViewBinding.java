/*
 * Binds StartLiveActivity's view fields and click handlers with ButterKnife's helpers. The
 * constructor first lets the base binding bind its own views. It then looks up each required view
 * in the source tree by resource id, casts it, and stores it in an activity field. Clickable views
 * also get a debouncing listener that forwards to the activity's single onViewClicked method, and
 * those views are kept in private fields. unbind reverses this: it nulls the activity fields,
 * detaches every listener, then delegates to the base. It may run only once per binding.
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
import com.valnovo.live.view.new_view.LiveGoodsCouponWindowView;
import com.valnovo.live.view.new_view.LiveGoodsWindowView;
import com.valnovo.live.widget.CircleSeekBar;
import com.valnovo.live.widget.LiveLinkView;
import com.valnovo.live.widget.LoadUrlImageView;
import com.star.baselibrary.widget.EffectControlView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Extends the base binding, so the base fields are bound before these and cleared after them.
 */
public class StartLiveActivity_ViewBinding extends ShowLiveActivityBase_ViewBinding {

  /**
   * The activity being bound. Null after unbind, which marks the binding as spent.
   */
  private StartLiveActivity target;

  /**
   * Each of these fields holds a view that received a click listener. unbind needs them to detach
   * the listeners, including for views that have no activity field.
   */
  private View view7f0902ae;

  private View view7f0902f1;

  private View view7f0902f7;

  private View view7f0902e4;

  private View view7f0902e9;

  private View view7f0902ea;

  private View view7f0902eb;

  private View view7f0902df;

  private View view7f0902e6;

  private View view7f0902ec;

  private View view7f0902b3;

  private View view7f0902ee;

  private View view7f0902f3;

  private View view7f0902a3;

  private View view7f0902f4;

  private View view7f09020a;

  /**
   * This view and the next are bound only for clicks. No activity field points to them, so these
   * references are the only way unbind can reach them.
   */
  private View view7f0901d6;


  private View view7f090197;

  /**
   * Searches the window's decor view. The activity's layout must already be set, or the lookups
   * below fail with an exception.
   */
  public StartLiveActivity_ViewBinding(StartLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartLiveActivity_ViewBinding(final StartLiveActivity target, View source) {
    // Must come first so the base class's views are bound from the same source before the subclass
    // fields are touched.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // the given type. The quoted description names the field in that message.
    target.liveLinkView = Utils.findRequiredViewAsType(source, R.id.liveLinkView,
        "field 'liveLinkView'", LiveLinkView.class);
    // A reused local for views that need both a field assignment and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.flSendAgain, "field 'flSendAgain' and method "
        + "'onViewClicked'");
    // Stored as a plain View, so no cast is needed before assigning the field.
    target.flSendAgain = view;
    view7f0902ae = view;
    // ButterKnife's debounce state is shared by all DebouncingOnClickListener instances. A second
    // click on any bound view is dropped until the main thread runs the posted reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same method. The activity can tell the sources apart only
        // by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.ivSendAgain = Utils.findRequiredViewAsType(source, R.id.ivSendAgain,
        "field 'ivSendAgain'", ImageView.class);
    target.sbSendAgain = Utils.findRequiredViewAsType(source, R.id.sbSendAgain, "field 'sbSendAgain'",
        CircleSeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_live_close, "field 'ivLiveClose' and method "
        + "'onViewClicked'");
    // Casts the view already found instead of looking it up again. The id and description only
    // feed the error message if the cast fails.
    target.ivLiveClose = Utils.castView(view, R.id.iv_live_close, "field 'ivLiveClose'", ImageView.class);
    view7f0902f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSixin, "field 'ivSixin' and method 'onViewClicked'");
    target.ivSixin = Utils.castView(view, R.id.ivSixin, "field 'ivSixin'", ImageView.class);
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_beautify, "field 'ivLiveMeiYan' and method "
        + "'onViewClicked'");
    target.ivLiveMeiYan = Utils.castView(view, R.id.iv_live_beautify, "field 'ivLiveMeiYan'",
        ImageView.class);
    view7f0902e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_more, "field 'ivLiveSet' and method "
        + "'onViewClicked'");
    target.ivLiveSet = Utils.castView(view, R.id.iv_live_more, "field 'ivLiveSet'", ImageView.class);
    view7f0902e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pkenter, "field 'ivPkenter' and method "
        + "'onViewClicked'");
    target.ivPkenter = Utils.castView(view, R.id.iv_pkenter, "field 'ivPkenter'", ImageView.class);
    view7f0902ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_send_msg, "field 'iv_live_send_msg' and "
        + "method 'onViewClicked'");
    target.iv_live_send_msg = Utils.castView(view, R.id.iv_live_send_msg, "field 'iv_live_send_msg'",
        ImageView.class);
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    view7f0902df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType get no listener. They are only read or updated by
    // the activity.
    target.imgHiChatIcon = Utils.findRequiredViewAsType(source, R.id.img_hi_chat_icon,
        "field 'imgHiChatIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_hi_chat_lianmai, "field 'layoutHiChatLianMai' "
        + "and method 'onViewClicked'");
    // Bound as a LinearLayout. The whole row, not an icon inside it, receives the click.
    target.layoutHiChatLianMai = Utils.castView(view, R.id.layout_hi_chat_lianmai, "field "
            + "'layoutHiChatLianMai'", LinearLayout.class);
    view7f0902e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A ViewStub removes itself from its parent when inflated, so this field keeps pointing at the
    // stub rather than at the inflated content.
    target.mViewStubLrc = Utils.findRequiredViewAsType(source, R.id.view_stub_lrc, "field "
        + "'mViewStubLrc'", ViewStub.class);
    target.mBeautyControl = Utils.findRequiredViewAsType(source, R.id.faceunity_control,
        "field 'mBeautyControl'", BeautyControlView.class);
    target.mEffectControlView = Utils.findRequiredViewAsType(source, R.id.effectview, "field "
            + "'mEffectControlView'", EffectControlView.class);
    view = Utils.findRequiredView(source, R.id.rl_beautycontrol, "field 'rl_beautycontrol' and "
        + "method 'onViewClicked'");
    // Like flSendAgain, stored uncast as a View.
    target.rl_beautycontrol = view;
    view7f0902ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLConnectVideo = Utils.findRequiredViewAsType(source, R.id.l_connect_video,
        "field 'mLConnectVideo'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.l_connect_user_info, "field 'mLConnectUserInfo' and "
        + "method 'onViewClicked'");
    // Bound as LinearLayoutCompat, so the whole user-info container receives the click.
    target.mLConnectUserInfo = Utils.castView(view, R.id.l_connect_user_info, "field "
            + "'mLConnectUserInfo'", LinearLayoutCompat.class);
    view7f0902b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvApplyConnectNo = Utils.findRequiredViewAsType(source, R.id.iv_apply_connect_no,
        "field 'mIvApplyConnectNo'", ImageView.class);
    target.mTvApplyConnectVoice = Utils.findRequiredViewAsType(source, R.id.tv_apply_connect_voice,
            "field 'mTvApplyConnectVoice'", TextView.class);

    // The goods window and coupon window are bound for display only, with no click handling here.
    target.lvGoodsWindow = Utils.findRequiredViewAsType(source, R.id.lv_goods_window, "field 'lvGoodsWindow'", LiveGoodsWindowView.class);
    target.lvGoodsCouponWindow = Utils.findRequiredViewAsType(source, R.id.lv_goods_coupon_window, "field 'lvGoodsCouponWindow'", LiveGoodsCouponWindowView.class);

    target.mIvApplyConnect = Utils.findRequiredViewAsType(source, R.id.iv_apply_connect,
        "field 'mIvApplyConnect'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_shopping, "field 'iv_live_shopping' and "
            + "method 'onViewClicked'");
    target.iv_live_shopping = Utils.castView(view, R.id.iv_live_shopping, "field 'iv_live_shopping'",
            ImageView.class);
    view7f0902ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music, "field 'iv_music' and method 'onViewClicked'");
    target.iv_music = Utils.castView(view, R.id.iv_music, "field 'iv_music'", ImageView.class);
    view7f0902f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_micphone, "field 'iv_micphone' and method "
        + "'onViewClicked'");
    target.iv_micphone = Utils.castView(view, R.id.iv_micphone, "field 'iv_micphone'",
        ImageView.class);
    view7f0902a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvManagerMute = Utils.findRequiredViewAsType(source, R.id.iv_manager_mute,
        "field 'mIvManagerMute'", ImageView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'",
        CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'",
        TextView.class);
    target.ivBgLoading = Utils.findRequiredViewAsType(source, R.id.iv_bgLoading,
        "field 'ivBgLoading'", LoadUrlImageView.class);
    // The field name is used as-is. The view is bound as a TextView.
    target.TakeSeatInvitationMap = Utils.findRequiredViewAsType(source, R.id.mTakeSeatInvitationMap,
        "field 'TakeSeatInvitationMap'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_gift, "field 'iv_live_gift' and method "
        + "'onViewClicked'");
    target.iv_live_gift = Utils.castView(view, R.id.iv_live_gift, "field 'iv_live_gift'",
        ImageView.class);
    view7f0902f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hi_chat_play, "field 'tv_hi_chat_play' and method "
            + "'onViewClicked'");
    target.tv_hi_chat_play = Utils.castView(view, R.id.tv_hi_chat_play, "field 'tv_hi_chat_play'",
            TextView.class);
    view7f09020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is only bound here. Its adapter and layout manager must be set elsewhere
    // before it shows anything.
    target.mRvSeat = Utils.findRequiredViewAsType(source, R.id.rv_seat, "field 'mRvSeat'",
        RecyclerView.class);
    target.mIvManagerTalk = Utils.findRequiredViewAsType(source, R.id.iv_manager_talk,
        "field 'mIvManagerTalk'", ImageView.class);
    target.hcSeatRadioLink = Utils.findRequiredViewAsType(source, R.id.hc_seat_radio_link,
        "field 'hcSeatRadioLink'", HiChatRadioLinkView2.class);

    target.llchat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llchat'", LinearLayout.class);
    // The description names only the method because this view has no activity field. It still
    // throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'onViewClicked'");
    view7f0901d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_chat, "method 'onViewClicked'");
    view7f090197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called once, after the views are no longer needed. Fields are cleared before listeners
   * and before the base class runs.
   */
  @Override
  public void unbind() {
    StartLiveActivity target = this.target;
    // A second call finds target already null and throws, so double unbinding fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so even if a later step throws, the binding is already
    // marked spent.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so later use of any of
    // these fields sees null.
    target.liveLinkView = null;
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

    target.llchat = null;

    // Each anonymous listener captures the final target. Removing the listeners stops the views
    // from keeping the activity reachable or calling into it after unbind.
    view7f0902ae.setOnClickListener(null);
    view7f0902ae = null;
    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
    view7f0902e4.setOnClickListener(null);
    view7f0902e4 = null;
    view7f0902e9.setOnClickListener(null);
    view7f0902e9 = null;
    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;
    view7f0902df.setOnClickListener(null);
    view7f0902df = null;
    view7f0902e6.setOnClickListener(null);
    view7f0902e6 = null;
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
    view7f0902b3.setOnClickListener(null);
    view7f0902b3 = null;
    view7f0902ee.setOnClickListener(null);
    view7f0902ee = null;
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
    view7f0902a3.setOnClickListener(null);
    view7f0902a3 = null;
    view7f0902f4.setOnClickListener(null);
    view7f0902f4 = null;
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
    // The last two views have no activity field, so these two fields are the only references
    // cleared for them.
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    view7f090197.setOnClickListener(null);
    view7f090197 = null;

    // The base binding runs last, clearing its own fields after this subclass has released
    // everything it set up.
    super.unbind();
  }
}
