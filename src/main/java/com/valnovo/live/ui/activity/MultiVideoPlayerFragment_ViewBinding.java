/*
 * Binds a MultiVideoPlayerFragment to its inflated layout: the constructor looks up each required
 * child of the source view by resource id, stores it in a field of the fragment, and wires twenty
 * of those views to the fragment's single onViewClicked handler through debouncing listeners.
 * unbind reverses this by clearing the fragment's fields, detaching every listener it set and then
 * letting the base binding clean up its own part. The constructor runs once per binding, and
 * unbind may run once after it. Views shared with the base fragment are bound by
 * ShowLiveFragmentBase_ViewBinding before any lookup here.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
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
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.widget.CircleSeekBar;
import com.valnovo.live.widget.LoadUrlImageView;

/**
 * Extends the base binding, so the base class binds and unbinds its own fields around the ones
 * handled here.
 */
public class MultiVideoPlayerFragment_ViewBinding extends ShowLiveFragmentBase_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind reads null here as a sign that the bindings
   * were already cleared.
   */
  private MultiVideoPlayerFragment target;

  /**
   * Each of the …View fields keeps a view that received a click listener, so unbind can detach it
   * later, including views the fragment holds no field for.
   */
  private View llStarView;

  private View tvMoreLiveView;

  private View flSendAgainView;

  private View layoutHiChatLianmaiView;

  private View ivSixinView;

  private View ivHiChatVoiceView;

  private View ivLiveCloseView;

  private View ivLiveMoreView;

  private View ivLianmaiView;

  private View imgFirstChargeView;

  private View imgShareView;

  private View ivLiveGiftView;

  private View textLiveChatView;

  private View btSendChatView;

  private View numberedClickView;

  private View screenShotView;

  private View recordProgressView;

  private View outRecordView;

  private View layoutGoldView;

  private View icCloseView;

  /**
   * Each lookup throws IllegalStateException if the id is absent from source or the view has the
   * wrong type, so a layout missing any of these views fails here rather than at first use.
   */
  public MultiVideoPlayerFragment_ViewBinding(final MultiVideoPlayerFragment target, View source) {
    // Must run first so the base class fields are bound before this class adds its own; the local
    // target assignment below then shadows nothing the base relies on.
    super(target, source);

    this.target = target;

    View view;
    // The description string only feeds the exception message, naming which field and method
    // needed the missing view.
    view = Utils.findRequiredView(source, R.id.llStar, "field 'llStar' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and throws if the layout declares a
    // different type.
    target.llStar = Utils.castView(view, R.id.llStar, "field 'llStar'", LinearLayout.class);
    llStarView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable task posted to the
    // main thread has run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twenty listeners forward to this same method with the clicked view, so the fragment
        // tells them apart by that view, typically by its id.
        target.onViewClicked(p0);
      }
    });
    target.ivStarCover = Utils.findRequiredViewAsType(source, R.id.ivStarCover, "field 'ivStarCover'", ImageView.class);
    target.ivStarTxt = Utils.findRequiredViewAsType(source, R.id.ivStarTxt, "field 'ivStarTxt'", ImageView.class);
    target.tvStarTxt = Utils.findRequiredViewAsType(source, R.id.tvStarTxt, "field 'tvStarTxt'", TextView.class);
    // Bound without a type check, so any view class in the layout is accepted for videoSpace and
    // videoSpace2.
    target.videoSpace = Utils.findRequiredView(source, R.id.videoSpace, "field 'videoSpace'");
    target.videoSpace2 = Utils.findRequiredView(source, R.id.videoSpace2, "field 'videoSpace2'");
    view = Utils.findRequiredView(source, R.id.tvMoreLive, "field 'tvMoreLive' and method 'onViewClicked'");
    target.tvMoreLive = Utils.castView(view, R.id.tvMoreLive, "field 'tvMoreLive'", TextView.class);
    tvMoreLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSendAgain, "field 'flSendAgain' and method 'onViewClicked'");
    // No cast is applied, so the fragment receives this view as a plain View whatever its layout
    // type.
    target.flSendAgain = view;
    flSendAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSendAgain = Utils.findRequiredViewAsType(source, R.id.ivSendAgain, "field 'ivSendAgain'", ImageView.class);
    // The id (sbSendAgain1) differs from the field name, so search by the id when changing the
    // layout; the same holds for ivBgLoading and iv_bgLoading1.
    target.sbSendAgain = Utils.findRequiredViewAsType(source, R.id.sbSendAgain1, "field 'sbSendAgain'", CircleSeekBar.class);
    target.ivBgLoading = Utils.findRequiredViewAsType(source, R.id.iv_bgLoading1, "field 'ivBgLoading'", LoadUrlImageView.class);
    target.mLConnectVideo = Utils.findRequiredViewAsType(source, R.id.l_connect_video, "field 'mLConnectVideo'", LinearLayoutCompat.class);
    target.rlPkList = Utils.findRequiredViewAsType(source, R.id.rl_pk_list, "field 'rlPkList'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_hi_chat_lianmai, "field 'layoutHiChatLianmai' and method 'onViewClicked'");
    // The field is typed LinearLayout and the whole row takes clicks, while the icon inside it is
    // bound separately below without a listener.
    target.layoutHiChatLianmai = Utils.castView(view, R.id.layout_hi_chat_lianmai, "field 'layoutHiChatLianmai'", LinearLayout.class);
    layoutHiChatLianmaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHiChatLianmai = Utils.findRequiredViewAsType(source, R.id.iv_hi_chat_icon, "field 'ivHiChatLianmai'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_sixin, "field 'ivSixin' and method 'onViewClicked'");
    target.ivSixin = Utils.castView(view, R.id.iv_sixin, "field 'ivSixin'", ImageView.class);
    ivSixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hi_chat_voice, "field 'ivHiChatVoice' and method 'onViewClicked'");
    target.ivHiChatVoice = Utils.castView(view, R.id.iv_hi_chat_voice, "field 'ivHiChatVoice'", ImageView.class);
    ivHiChatVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_close, "field 'ivLiveClose' and method 'onViewClicked'");
    target.ivLiveClose = Utils.castView(view, R.id.iv_live_close, "field 'ivLiveClose'", ImageView.class);
    ivLiveCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHiChatMore = Utils.findRequiredViewAsType(source, R.id.iv_hi_chat_more, "field 'ivHiChatMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_more, "field 'ivLiveMore' and method 'onViewClicked'");
    target.ivLiveMore = Utils.castView(view, R.id.iv_live_more, "field 'ivLiveMore'", ImageView.class);
    ivLiveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lianmai, "field 'iv_lianmai' and method 'onViewClicked'");
    target.iv_lianmai = Utils.castView(view, R.id.iv_lianmai, "field 'iv_lianmai'", ImageView.class);
    ivLianmaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_first_charge, "field 'imgFirstCharge' and method 'onViewClicked'");
    target.imgFirstCharge = Utils.castView(view, R.id.img_first_charge, "field 'imgFirstCharge'", ImageView.class);
    imgFirstChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewTipImage and viewAll are bound as plain Views with no type check and no listener.
    target.viewTipImage = Utils.findRequiredView(source, R.id.view_tip_image, "field 'viewTipImage'");
    target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    target.imgPromptInformation = Utils.findRequiredViewAsType(source, R.id.img_prompt_information, "field 'imgPromptInformation'", ImageView.class);
    target.iv_live_goods = Utils.findRequiredViewAsType(source, R.id.iv_live_goods, "field 'iv_live_goods'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onViewClicked'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHiChatPlay = Utils.findRequiredViewAsType(source, R.id.tv_hi_chat_play, "field 'tvHiChatPlay'", TextView.class);
    // Custom view types are checked here too, so the layout must declare exactly these classes or
    // a subclass.
    target.rvRedPackage = Utils.findRequiredViewAsType(source, R.id.rv_red_package, "field 'rvRedPackage'", RedPackageView.class);
    target.hcSeatRadioLink = Utils.findRequiredViewAsType(source, R.id.hc_seat_radio_link, "field 'hcSeatRadioLink'", HiChatRadioLinkView2.class);
    // mProgressBar is bound to the progress_group id as a plain View, so it can hold any view
    // group rather than a ProgressBar.
    target.mProgressBar = Utils.findRequiredView(source, R.id.progress_group, "field 'mProgressBar'");
    target.rvSeat = Utils.findRequiredViewAsType(source, R.id.rv_seat, "field 'rvSeat'", RecyclerView.class);
    // tvLianMai comes from the tv_hi_chat_lianmai_number id, not an id matching its name.
    target.tvLianMai = Utils.findRequiredViewAsType(source, R.id.tv_hi_chat_lianmai_number, "field 'tvLianMai'", TextView.class);
    target.customLayout = Utils.findRequiredViewAsType(source, R.id.customLayout, "field 'customLayout'", CustomRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_live_gift, "field 'iv_live_gift' and method 'onViewClicked'");
    target.iv_live_gift = Utils.castView(view, R.id.iv_live_gift, "field 'iv_live_gift'", ImageView.class);
    ivLiveGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'llChat'", LinearLayout.class);
    // From here on the views get only a click listener and no fragment field, which is why their
    // description names only the method; the …View fields are their only reference.
    view = Utils.findRequiredView(source, R.id.text_live_chat, "method 'onViewClicked'");
    textLiveChatView = view;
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
    // This view is looked up by a literal numeric id instead of an R.id constant, so it keeps
    // working only while that number matches an id in the inflated layout.
    view = Utils.findRequiredView(source, 2131365834, "method 'onViewClicked'");
    numberedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_shot, "method 'onViewClicked'");
    screenShotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_progress, "method 'onViewClicked'");
    recordProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_record, "method 'onViewClicked'");
    outRecordView = view;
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
    // Last listener set; unbind clears these views in the same order they were bound.
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'onViewClicked'");
    icCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every reference created by the constructor so the fragment and its views can be
   * released, and must be called at most once.
   */
  @Override
  public void unbind() {
    MultiVideoPlayerFragment target = this.target;
    // A second call finds target already null and throws, keeping each listener and field from
    // being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that, even if a later step throws, another call will not try to
    // unbind again.
    this.target = null;

    // Nulls every fragment field set by the constructor, 36 in all, so the fragment keeps no
    // reference to the destroyed view tree.
    target.llStar = null;
    target.ivStarCover = null;
    target.ivStarTxt = null;
    target.tvStarTxt = null;
    target.videoSpace = null;
    target.videoSpace2 = null;
    target.tvMoreLive = null;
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
    target.customLayout = null;
    target.iv_live_gift = null;
    target.llChat = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // holds the fragment through the captured target.
    llStarView.setOnClickListener(null);
    llStarView = null;
    tvMoreLiveView.setOnClickListener(null);
    tvMoreLiveView = null;
    flSendAgainView.setOnClickListener(null);
    flSendAgainView = null;
    layoutHiChatLianmaiView.setOnClickListener(null);
    layoutHiChatLianmaiView = null;
    ivSixinView.setOnClickListener(null);
    ivSixinView = null;
    ivHiChatVoiceView.setOnClickListener(null);
    ivHiChatVoiceView = null;
    ivLiveCloseView.setOnClickListener(null);
    ivLiveCloseView = null;
    ivLiveMoreView.setOnClickListener(null);
    ivLiveMoreView = null;
    ivLianmaiView.setOnClickListener(null);
    ivLianmaiView = null;
    imgFirstChargeView.setOnClickListener(null);
    imgFirstChargeView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
    ivLiveGiftView.setOnClickListener(null);
    ivLiveGiftView = null;
    // These listener-only views have no fragment field, so clearing them here is the only cleanup
    // they get.
    textLiveChatView.setOnClickListener(null);
    textLiveChatView = null;
    btSendChatView.setOnClickListener(null);
    btSendChatView = null;
    // Same cleanup for the view bound by numeric id.
    numberedClickView.setOnClickListener(null);
    numberedClickView = null;
    screenShotView.setOnClickListener(null);
    screenShotView = null;
    recordProgressView.setOnClickListener(null);
    recordProgressView = null;
    outRecordView.setOnClickListener(null);
    outRecordView = null;
    layoutGoldView.setOnClickListener(null);
    layoutGoldView = null;
    icCloseView.setOnClickListener(null);
    icCloseView = null;

    // Runs last, so the base binding clears its own fields after this subclass is done, mirroring
    // the constructor where super ran first.
    super.unbind();
  }
}
