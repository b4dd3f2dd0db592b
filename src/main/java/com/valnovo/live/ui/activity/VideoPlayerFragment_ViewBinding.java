/*
 * Binds VideoPlayerFragment's views from its layout through ButterKnife and routes their clicks to
 * the fragment. The constructor first lets the base binding bind its own views. It then looks up
 * each id under source, casts the view to the field's type and stores it on the target. Views that
 * need a click handler get a debounced listener that calls target.onViewClicked, and they are also
 * kept in private fields here. unbind reverses this: it clears the target's fields, detaches every
 * stored listener and finally clears the base binding, and it may run only once per binding.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.ui.hichat.HiChatRadioLinkView2;
import com.valnovo.live.ui.other.RedPackageView;
import com.valnovo.live.widget.CircleSeekBar;
import com.valnovo.live.widget.LiveLinkView;
import com.valnovo.live.widget.LoadUrlImageView;

/**
 * Extends the base fragment's binding, so one instance covers both the base class's views and the
 * views declared on VideoPlayerFragment.
 */
public class VideoPlayerFragment_ViewBinding extends ShowLiveFragmentBase_ViewBinding {
  /**
   * Fragment being bound; set in the constructor and nulled by unbind, which uses null to detect a
   * second call.
   */
  private VideoPlayerFragment target;

  /**
   * Each private View field below holds a view that received a click listener, so unbind can
   * remove it. The fragment's own fields can't serve for this, because some clickable views, such
   * as text_live_chat, have no fragment field at all.
   */
  private View llStarvideo;

  private View tvMoreLivevideo;

  private View flSendAgainvideo;

  private View layoutHiChatLianmaivideo;

  private View ivSixinvideo;

  private View ivHiChatVoicevideo;

  private View ivLiveClosevideo;

  private View ivLiveMorevideo;

  private View ivLianmaivideo;

  private View imgFirstChargevideo;

  private View ivLiveGoodsvideo;

  private View imgSharevideo;

  private View textLiveChatvideo;

  private View ivFollowvideo;

  private View ivLiveGiftvideo;

  private View btSendChatvideo;

  private View sharevideo;

  private View screenShotvideo;

  private View recordProgressvideo;

  private View outRecordvideo;

  /**
   * source is the root the ids are searched under. Every lookup is required: if an id is absent,
   * or the view found has the wrong class, ButterKnife throws an IllegalStateException that
   * includes the quoted description. The layout must therefore contain every id listed here.
   */
  public VideoPlayerFragment_ViewBinding(final VideoPlayerFragment target, View source) {
    // Must come first, as Java requires; it binds the base class's views on the same target and
    // source.
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and the handler, so an error for a missing llStar shows
    // that both depend on it.
    view = Utils.findRequiredView(source, R.id.llStar, "field 'llStar' and method 'onViewClicked'");
    target.llStar = Utils.castView(view, R.id.llStar, "field 'llStar'", LinearLayout.class);
    llStarvideo = view;
    // DebouncingOnClickListener ignores further clicks until the current click's frame has passed,
    // so a quick double tap calls onViewClicked once. Every view here shares that one handler, so
    // onViewClicked must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStarCover = Utils.findRequiredViewAsType(source, R.id.ivStarCover, "field 'ivStarCover'", ImageView.class);
    target.ivStarTxt = Utils.findRequiredViewAsType(source, R.id.ivStarTxt, "field 'ivStarTxt'", ImageView.class);
    target.tvStarTxt = Utils.findRequiredViewAsType(source, R.id.tvStarTxt, "field 'tvStarTxt'", TextView.class);
    target.liveLinkView = Utils.findRequiredViewAsType(source, R.id.liveLinkView, "field 'liveLinkView'", LiveLinkView.class);
    // videoSpace and videoSpace2 are bound as plain View with no cast, so any view type under
    // these ids is accepted.
    target.videoSpace = Utils.findRequiredView(source, R.id.videoSpace, "field 'videoSpace'");
    target.videoSpace2 = Utils.findRequiredView(source, R.id.videoSpace2, "field 'videoSpace2'");
    view = Utils.findRequiredView(source, R.id.tvMoreLive, "field 'tvMoreLive' and method 'onViewClicked'");
    target.tvMoreLive = Utils.castView(view, R.id.tvMoreLive, "field 'tvMoreLive'", TextView.class);
    tvMoreLivevideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveLinkLayout = Utils.findRequiredViewAsType(source, R.id.liveLinkLayout, "field 'liveLinkLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.flSendAgain, "field 'flSendAgain' and method 'onViewClicked'");
    // flSendAgain is also a plain View field, so it is assigned directly without castView.
    target.flSendAgain = view;
    flSendAgainvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSendAgain = Utils.findRequiredViewAsType(source, R.id.ivSendAgain, "field 'ivSendAgain'", ImageView.class);
    // Field names and ids differ here: sbSendAgain comes from sbSendAgain1 and ivBgLoading from
    // iv_bgLoading1. Renaming either id in the layout must be matched on this line; the field name
    // does not decide the lookup.
    target.sbSendAgain = Utils.findRequiredViewAsType(source, R.id.sbSendAgain1, "field 'sbSendAgain'", CircleSeekBar.class);
    target.ivBgLoading = Utils.findRequiredViewAsType(source, R.id.iv_bgLoading1, "field 'ivBgLoading'", LoadUrlImageView.class);
    target.mLConnectVideo = Utils.findRequiredViewAsType(source, R.id.l_connect_video, "field 'mLConnectVideo'", LinearLayoutCompat.class);
    target.rlPkList = Utils.findRequiredViewAsType(source, R.id.rl_pk_list, "field 'rlPkList'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_hi_chat_lianmai, "field 'layoutHiChatLianmai' and method 'onViewClicked'");
    target.layoutHiChatLianmai = Utils.castView(view, R.id.layout_hi_chat_lianmai, "field 'layoutHiChatLianmai'", LinearLayout.class);
    layoutHiChatLianmaivideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivHiChatLianmai is bound from iv_hi_chat_icon, not from an id that matches its name.
    target.ivHiChatLianmai = Utils.findRequiredViewAsType(source, R.id.iv_hi_chat_icon, "field 'ivHiChatLianmai'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_sixin, "field 'ivSixin' and method 'onViewClicked'");
    target.ivSixin = Utils.castView(view, R.id.iv_sixin, "field 'ivSixin'", ImageView.class);
    ivSixinvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hi_chat_voice, "field 'ivHiChatVoice' and method 'onViewClicked'");
    target.ivHiChatVoice = Utils.castView(view, R.id.iv_hi_chat_voice, "field 'ivHiChatVoice'", ImageView.class);
    ivHiChatVoicevideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_close, "field 'ivLiveClose' and method 'onViewClicked'");
    target.ivLiveClose = Utils.castView(view, R.id.iv_live_close, "field 'ivLiveClose'", ImageView.class);
    ivLiveClosevideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHiChatMore = Utils.findRequiredViewAsType(source, R.id.iv_hi_chat_more, "field 'ivHiChatMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_more, "field 'ivLiveMore' and method 'onViewClicked'");
    target.ivLiveMore = Utils.castView(view, R.id.iv_live_more, "field 'ivLiveMore'", ImageView.class);
    ivLiveMorevideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lianmai, "field 'iv_lianmai' and method 'onViewClicked'");
    target.iv_lianmai = Utils.castView(view, R.id.iv_lianmai, "field 'iv_lianmai'", ImageView.class);
    ivLianmaivideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_first_charge, "field 'imgFirstCharge' and method 'onViewClicked'");
    target.imgFirstCharge = Utils.castView(view, R.id.img_first_charge, "field 'imgFirstCharge'", ImageView.class);
    imgFirstChargevideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewTipImage = Utils.findRequiredView(source, R.id.view_tip_image, "field 'viewTipImage'");
    target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    target.imgPromptInformation = Utils.findRequiredViewAsType(source, R.id.img_prompt_information, "field 'imgPromptInformation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_goods, "field 'iv_live_goods' and method 'onViewClicked'");
    target.iv_live_goods = Utils.castView(view, R.id.iv_live_goods, "field 'iv_live_goods'", ImageView.class);
    ivLiveGoodsvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onViewClicked'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    imgSharevideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHiChatPlay = Utils.findRequiredViewAsType(source, R.id.tv_hi_chat_play, "field 'tvHiChatPlay'", TextView.class);
    target.rvRedPackage = Utils.findRequiredViewAsType(source, R.id.rv_red_package, "field 'rvRedPackage'", RedPackageView.class);
    target.hcSeatRadioLink = Utils.findRequiredViewAsType(source, R.id.hc_seat_radio_link, "field 'hcSeatRadioLink'", HiChatRadioLinkView2.class);
    // mProgressBar is taken from progress_group as a plain View, so no widget type is checked for
    // it.
    target.mProgressBar = Utils.findRequiredView(source, R.id.progress_group, "field 'mProgressBar'");
    target.rvSeat = Utils.findRequiredViewAsType(source, R.id.rv_seat, "field 'rvSeat'", RecyclerView.class);
    // tvLianMai reads from tv_hi_chat_lianmai_number.
    target.tvLianMai = Utils.findRequiredViewAsType(source, R.id.tv_hi_chat_lianmai_number, "field 'tvLianMai'", TextView.class);
    target.tvNotLive = Utils.findRequiredViewAsType(source, R.id.tv_not_live, "field 'tvNotLive'", TextView.class);
    // From here on the views only get a click handler and have no fragment field. The private
    // field in this class is their only reference, and unbind uses it.
    view = Utils.findRequiredView(source, R.id.text_live_chat, "method 'onViewClicked'");
    textLiveChatvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_follow, "method 'onViewClicked'");
    ivFollowvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_gift, "method 'onViewClicked'");
    ivLiveGiftvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_send_chat, "method 'onViewClicked'");
    btSendChatvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    sharevideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_shot, "method 'onViewClicked'");
    screenShotvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_progress, "method 'onViewClicked'");
    recordProgressvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_record, "method 'onViewClicked'");
    outRecordvideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set. A second call throws IllegalStateException, because the
   * first call leaves target null.
   */
  @Override
  public void unbind() {
    VideoPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling it here is what makes the check above fail on any later call.
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view tree, so those views can
    // be collected while the fragment itself lives on.
    target.llStar = null;
    target.ivStarCover = null;
    target.ivStarTxt = null;
    target.tvStarTxt = null;
    target.liveLinkView = null;
    target.videoSpace = null;
    target.videoSpace2 = null;
    target.tvMoreLive = null;
    target.liveLinkLayout = null;
    target.flSendAgain = null;
    target.ivSendAgain = null;
    target.sbSendAgain = null;
    target.ivBgLoading = null;
    target.mLConnectVideo = null;
    target.rlPkList = null;
    target.layoutHiChatLianmai = null;
    target.ivHiChatLianmai = null;
    target.ivSixin = null;
    target.ivHiChatVoice = null;
    target.ivLiveClose = null;
    target.ivHiChatMore = null;
    target.ivLiveMore = null;
    target.iv_lianmai = null;
    target.imgFirstCharge = null;
    target.viewTipImage = null;
    target.viewAll = null;
    target.imgPromptInformation = null;
    target.iv_live_goods = null;
    target.img_share = null;
    target.tvHiChatPlay = null;
    target.rvRedPackage = null;
    target.hcSeatRadioLink = null;
    target.mProgressBar = null;
    target.rvSeat = null;
    target.tvLianMai = null;
    target.tvNotLive = null;

    // Each listener captures the target, so detaching it stops the view from referring back to the
    // fragment. The private field is then nulled as well.
    llStarvideo.setOnClickListener(null);
    llStarvideo = null;
    tvMoreLivevideo.setOnClickListener(null);
    tvMoreLivevideo = null;
    flSendAgainvideo.setOnClickListener(null);
    flSendAgainvideo = null;
    layoutHiChatLianmaivideo.setOnClickListener(null);
    layoutHiChatLianmaivideo = null;
    ivSixinvideo.setOnClickListener(null);
    ivSixinvideo = null;
    ivHiChatVoicevideo.setOnClickListener(null);
    ivHiChatVoicevideo = null;
    ivLiveClosevideo.setOnClickListener(null);
    ivLiveClosevideo = null;
    ivLiveMorevideo.setOnClickListener(null);
    ivLiveMorevideo = null;
    ivLianmaivideo.setOnClickListener(null);
    ivLianmaivideo = null;
    imgFirstChargevideo.setOnClickListener(null);
    imgFirstChargevideo = null;
    ivLiveGoodsvideo.setOnClickListener(null);
    ivLiveGoodsvideo = null;
    imgSharevideo.setOnClickListener(null);
    imgSharevideo = null;
    textLiveChatvideo.setOnClickListener(null);
    textLiveChatvideo = null;
    ivFollowvideo.setOnClickListener(null);
    ivFollowvideo = null;
    ivLiveGiftvideo.setOnClickListener(null);
    ivLiveGiftvideo = null;
    btSendChatvideo.setOnClickListener(null);
    btSendChatvideo = null;
    sharevideo.setOnClickListener(null);
    sharevideo = null;
    screenShotvideo.setOnClickListener(null);
    screenShotvideo = null;
    recordProgressvideo.setOnClickListener(null);
    recordProgressvideo = null;
    outRecordvideo.setOnClickListener(null);
    outRecordvideo = null;

    // Called last, after this class's fields are cleared, which is the reverse of the
    // constructor's order.
    super.unbind();
  }
}
