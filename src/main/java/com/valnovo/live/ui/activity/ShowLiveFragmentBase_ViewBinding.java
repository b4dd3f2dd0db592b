/*
 * Binds a ShowLiveFragmentBase instance to the views of an inflated layout, and later releases
 * them. The constructor looks up each view by resource id under the given root, checks it against
 * the declared type, and stores it in a field of the target. Seven of these views also get a
 * debouncing click listener that forwards to the target's single onClick. Those seven views are
 * kept in private fields here so that unbind can detach their listeners. unbind nulls every target
 * field set by the constructor, clears those listeners, and can run only once per instance.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.valnovo.hipraiseanimation.HiPraiseAnimationView;
import com.valnovo.live.R;
import com.valnovo.live.view.AnchorGiftView;
import com.valnovo.live.view.AwardMsgView;
import com.valnovo.live.view.liveview.LiveViewDanmuView;
import com.valnovo.live.view.liveview.LiveViewEnterView;
import com.valnovo.live.view.liveview.LiveViewOpenNobleView;
import com.valnovo.live.widget.circularPro.CircularProgressButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.star.baselibrary.widget.MySurfaceView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.yy.yyeva.view.EvaAnimViewV3;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * The owner keeps this object after construction and calls unbind to drop both the view references
 * stored in the target and the click listeners attached here.
 */
public class ShowLiveFragmentBase_ViewBinding implements Unbinder {
  /**
   * The object whose fields are filled. It is set to null by unbind, and that null is how a second
   * unbind call is detected.
   */
  private ShowLiveFragmentBase target;

  /**
   * Holds the raw view that carries a click listener, so unbind can remove the listener. Each
   * view* field below follows the same pattern for one clickable view.
   */
  private View viewIvLiveHead;

  private View viewPerNum;

  private View viewIvShou;

  private View viewBtnDanMu;

  private View viewTvCacheChat;

  private View viewFlSendMsg;

  /**
   * For fl_send_msg and, in the next field, second_click, the target has no field of its own, so
   * these two private fields are the only references kept to those views.
   */
  private View viewSecondClick;

  /**
   * Every lookup here is required: ButterKnife's Utils throws IllegalStateException, quoting the
   * description string, when an id is missing under source or the view is not of the requested
   * type. Assignments run top to bottom, so a failure partway leaves the earlier target fields
   * already set.
   */
  public ShowLiveFragmentBase_ViewBinding(final ShowLiveFragmentBase target, View source) {
    this.target = target;

    // The quoted "field '...'" text only appears in the error message if the lookup fails. It has
    // no effect on the binding itself.
    target.awardMsgView = Utils.findRequiredViewAsType(source, R.id.awardMsgView, "field 'awardMsgView'", AwardMsgView.class);
    target.rlLiveRoot = Utils.findRequiredViewAsType(source, R.id.rl_live_root, "field 'rlLiveRoot'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    // This local is reused for each view that needs a listener. It holds the untyped View so the
    // same reference can be cast, stored and given a listener.
    View view;
    // Clickable views take two steps: first fetch the untyped view, then cast it for the target
    // field. The untyped reference is also what gets saved for unbind.
    view = Utils.findRequiredView(source, R.id.iv_live_head, "field 'ivLiveHead' and method 'onClick'");
    target.ivLiveHead = Utils.castView(view, R.id.iv_live_head, "field 'ivLiveHead'", ImageView.class);
    viewIvLiveHead = view;
    // The listener is an anonymous class that captures target, so the view keeps the target
    // reachable until unbind clears the listener. Debouncing means a click is dropped if it
    // arrives before the previous click's re-enable has been posted to the main thread. That
    // re-enable state is shared by all such listeners, not just this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views forward to this same method with the clicked view as argument,
        // so target.onClick must branch on the view's id to tell them apart.
        target.onClick(p0);
      }
    });
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_userNick, "field 'tvUserNick'", TextView.class);
    target.ivNoble = Utils.findRequiredViewAsType(source, R.id.iv_noble, "field 'ivNoble'", ImageView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    // The id per_num becomes both the target field per_num and a click source. It follows the same
    // two-step cast-then-listen pattern as iv_live_head.
    view = Utils.findRequiredView(source, R.id.per_num, "field 'per_num' and method 'onClick'");
    target.per_num = Utils.castView(view, R.id.per_num, "field 'per_num'", TextView.class);
    viewPerNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
    // iv_shou is bound both as an ImageView field and as a click source, in the same way.
    view = Utils.findRequiredView(source, R.id.iv_shou, "field 'ivShou' and method 'onClick'");
    target.ivShou = Utils.castView(view, R.id.iv_shou, "field 'ivShou'", ImageView.class);
    viewIvShou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.image_level = Utils.findRequiredViewAsType(source, R.id.image_level, "field 'image_level'", ImageView.class);
    target.hlRoomUserList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_list, "field 'hlRoomUserList'", RecyclerView.class);
    target.icClose = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'icClose'", ImageView.class);
    target.ivPkRank = Utils.findRequiredViewAsType(source, R.id.iv_pkRank, "field 'ivPkRank'", ImageView.class);
    target.llLiveRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_live_room_info, "field 'llLiveRoomInfo'", LinearLayout.class);
    target.layoutGold = Utils.findRequiredViewAsType(source, R.id.layout_gold, "field 'layoutGold'", RelativeLayout.class);
    // The resource id tv_yingpiao_num and the field tvTatolGoldNum have different names. Renaming
    // either side must keep this pairing, or the lookup throws at bind time.
    target.tvTatolGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_yingpiao_num, "field 'tvTatolGoldNum'", TextView.class);
    target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", TextView.class);
    target.tvAnchorRank = Utils.findRequiredViewAsType(source, R.id.tv_anchor_rank, "field 'tvAnchorRank'", TextView.class);
    target.tvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tvLiveNum'", TextView.class);
    target.lvLiveRoom = Utils.findRequiredViewAsType(source, R.id.lv_live_room, "field 'lvLiveRoom'", RecyclerView.class);
    target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
    target.relLiveContentNewTitle = Utils.findRequiredViewAsType(source, R.id.rel_live_content_new_title, "field 'relLiveContentNewTitle'", RelativeLayout.class);
    target.bubbleView = Utils.findRequiredViewAsType(source, R.id.bubbleView, "field 'bubbleView'", HiPraiseAnimationView.class);
    target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.view_live_content, "field 'viewLiveContent'", RelativeLayout.class);
    // IDanmakuView is an interface, so the view found under danmakuView must implement it. If it
    // does not, the typed lookup throws instead of binding.
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuView, "field 'danmakuView'", IDanmakuView.class);
    target.etLiveChatInput = Utils.findRequiredViewAsType(source, R.id.et_live_chat_input, "field 'etLiveChatInput'", EditText.class);
    target.tvLiveJoinRoomAnimation = Utils.findRequiredViewAsType(source, R.id.tv_live_join_room_animation, "field 'tvLiveJoinRoomAnimation'", TextView.class);
    // The id is vtn_danMu while the field is btnDanMu. The layout must use this exact id, and the
    // view must be a Button for the cast to succeed.
    view = Utils.findRequiredView(source, R.id.vtn_danMu, "field 'btnDanMu' and method 'onClick'");
    target.btnDanMu = Utils.castView(view, R.id.vtn_danMu, "field 'btnDanMu'", Button.class);
    viewBtnDanMu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLiveChatEdit = Utils.findRequiredViewAsType(source, R.id.ll_live_chat_edit, "field 'llLiveChatEdit'", LinearLayout.class);
    target.llFogShelter = Utils.findRequiredViewAsType(source, R.id.ll_fogShelter, "field 'llFogShelter'", LinearLayout.class);
    // The untyped lookup does no cast check here. Any view class in the layout is accepted for
    // llBottomMenu; the same holds for viewVideo, viewVideo02 and ViewDot below.
    target.llBottomMenu = Utils.findRequiredView(source, R.id.ll_bottom_menu, "field 'llBottomMenu'");
    target.btSendChat = Utils.findRequiredViewAsType(source, R.id.bt_send_chat, "field 'btSendChat'", Button.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mSurfaceView'", MySurfaceView.class);
    // This second TXCloudVideoView pairs with videoView. Both ids must be present in the layout,
    // even when only one is shown.
    target.videoView02 = Utils.findRequiredViewAsType(source, R.id.video_view02, "field 'videoView02'", TXCloudVideoView.class);
    target.llVideoplay = Utils.findRequiredViewAsType(source, R.id.ll_videoplay, "field 'llVideoplay'", RelativeLayout.class);
    target.ivTimeicon = Utils.findRequiredViewAsType(source, R.id.iv_timeicon, "field 'ivTimeicon'", ImageView.class);
    target.viewVideo = Utils.findRequiredView(source, R.id.view_video, "field 'viewVideo'");
    target.viewVideo02 = Utils.findRequiredView(source, R.id.view_video02, "field 'viewVideo02'");
    target.tvTimetext = Utils.findRequiredViewAsType(source, R.id.tv_timetext, "field 'tvTimetext'", TextView.class);
    target.llTimepanel = Utils.findRequiredViewAsType(source, R.id.ll_timepanel, "field 'llTimepanel'", LinearLayout.class);
    target.idProgressbar01 = Utils.findRequiredViewAsType(source, R.id.id_progressbar01, "field 'idProgressbar01'", ProgressBar.class);
    target.tvPkProgressLeftside = Utils.findRequiredViewAsType(source, R.id.tv_pk_progress_leftside, "field 'tvPkProgressLeftside'", TextView.class);
    target.tvPkProgressRightside = Utils.findRequiredViewAsType(source, R.id.tv_pk_progress_rightside, "field 'tvPkProgressRightside'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.ivProgressicon = Utils.findRequiredViewAsType(source, R.id.iv_progressicon, "field 'ivProgressicon'", ImageView.class);
    target.rlPkprogressPanel = Utils.findRequiredViewAsType(source, R.id.rl_pkprogress_panel, "field 'rlPkprogressPanel'", RelativeLayout.class);
    target.ivVideo01Result = Utils.findRequiredViewAsType(source, R.id.iv_video01_result, "field 'ivVideo01Result'", ImageView.class);
    target.ivVideo02Result = Utils.findRequiredViewAsType(source, R.id.iv_video02_result, "field 'ivVideo02Result'", ImageView.class);
    target.cons_left = Utils.findRequiredViewAsType(source, R.id.cons_left, "field 'cons_left'", ConstraintLayout.class);
    target.cons_right = Utils.findRequiredViewAsType(source, R.id.cons_right, "field 'cons_right'", ConstraintLayout.class);
    target.rl_arrow = Utils.findRequiredViewAsType(source, R.id.rl_arrow, "field 'rl_arrow'", RelativeLayout.class);
    // The two AnchorGiftView fields come from separate ids, av_gift and av_gift02. Each is bound
    // independently.
    target.mAvGift = Utils.findRequiredViewAsType(source, R.id.av_gift, "field 'mAvGift'", AnchorGiftView.class);
    target.mAvGift02 = Utils.findRequiredViewAsType(source, R.id.av_gift02, "field 'mAvGift02'", AnchorGiftView.class);
    target.pkAvatarMy = Utils.findRequiredViewAsType(source, R.id.pk_avatar_my, "field 'pkAvatarMy'", ImageView.class);
    target.pkNameMy = Utils.findRequiredViewAsType(source, R.id.pk_name_my, "field 'pkNameMy'", TextView.class);
    target.pkAvatarOther = Utils.findRequiredViewAsType(source, R.id.pk_avatar_other, "field 'pkAvatarOther'", ImageView.class);
    target.pkNameOther = Utils.findRequiredViewAsType(source, R.id.pk_name_other, "field 'pkNameOther'", TextView.class);
    target.tv_info_left = Utils.findRequiredViewAsType(source, R.id.tv_info_left, "field 'tv_info_left'", TextView.class);
    target.tv_info_right = Utils.findRequiredViewAsType(source, R.id.tv_info_right, "field 'tv_info_right'", TextView.class);
    target.mLottieView = Utils.findRequiredViewAsType(source, R.id.lottieview, "field 'mLottieView'", LottieAnimationView.class);
    target.mCountDownIv = Utils.findRequiredViewAsType(source, R.id.countdown_iv, "field 'mCountDownIv'", ImageView.class);
    target.hlRoomUserTargetList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_target_list, "field 'hlRoomUserTargetList'", RecyclerView.class);
    target.hlRoomUserActiveList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_active_list, "field 'hlRoomUserActiveList'", RecyclerView.class);
    // The field mTvTimer is bound from the id time, not an id named after the field.
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTvTimer'", TextView.class);
    // tv_cacheChat is both a TextView field and a click source. It is the last clickable view that
    // also gets a target field.
    view = Utils.findRequiredView(source, R.id.tv_cacheChat, "field 'tvCacheChat' and method 'onClick'");
    target.tvCacheChat = Utils.castView(view, R.id.tv_cacheChat, "field 'tvCacheChat'", TextView.class);
    viewTvCacheChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mWevViewNiuDanji = Utils.findRequiredViewAsType(source, R.id.webview_niudanji, "field 'mWevViewNiuDanji'", WebView.class);
    target.ll_view_container = Utils.findRequiredViewAsType(source, R.id.ll_view_container, "field 'll_view_container'", LinearLayout.class);
    target.record_layout = Utils.findRequiredViewAsType(source, R.id.record_layout, "field 'record_layout'", RelativeLayout.class);
    target.record_progress = Utils.findRequiredViewAsType(source, R.id.record_progress, "field 'record_progress'", CircularProgressButton.class);
    target.screen_shot = Utils.findRequiredViewAsType(source, R.id.screen_shot, "field 'screen_shot'", TextView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", AppCompatImageView.class);
    target.mFlOne = Utils.findRequiredViewAsType(source, R.id.fl_one, "field 'mFlOne'", FrameLayout.class);
    target.lvEnterRoomView = Utils.findRequiredViewAsType(source, R.id.lv_enter_view, "field 'lvEnterRoomView'", LiveViewEnterView.class);
    target.lvOpenNobleiew = Utils.findRequiredViewAsType(source, R.id.lv_open_view, "field 'lvOpenNobleiew'", LiveViewOpenNobleView.class);
    target.lvDanmuView = Utils.findRequiredViewAsType(source, R.id.lv_danmu_view, "field 'lvDanmuView'", LiveViewDanmuView.class);
    target.mLlAnimation = Utils.findRequiredViewAsType(source, R.id.ll_animation, "field 'mLlAnimation'", LinearLayout.class);
    target.out_record = Utils.findRequiredViewAsType(source, R.id.out_record, "field 'out_record'", TextView.class);
    target.ViewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'ViewDot'");
    target.consDefaultGift = Utils.findRequiredViewAsType(source, R.id.cons_default_gift, "field 'consDefaultGift'", ConstraintLayout.class);
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.flDefaultGift = Utils.findRequiredViewAsType(source, R.id.fl_default_gift, "field 'flDefaultGift'", FrameLayout.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", SVGAImageView.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.giftView, "field 'giftView'", SVGAImageView.class);
    target.evaAnimView = Utils.findRequiredViewAsType(source, R.id.evaAnimView, "field 'evaAnimView'", EvaAnimViewV3.class);
    // This view is bound only for its click, so the description mentions just the method. No
    // target field is assigned, and unbind has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.fl_send_msg, "method 'onClick'");
    viewFlSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // second_click is handled the same way as fl_send_msg: a listener only, with the view
    // reference kept solely in viewSecondClick.
    view = Utils.findRequiredView(source, R.id.second_click, "method 'onClick'");
    viewSecondClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Release must happen exactly once, after the constructor has completed.
   */
  @Override
  public void unbind() {
    // The field is copied to a local and then nulled before anything else runs. This way a second
    // call sees null and throws IllegalStateException, rather than clearing fields that may have
    // been rebound elsewhere.
    ShowLiveFragmentBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, each of these target fields reads null. Any target code that runs after
    // unbind must check for null rather than assume the views are present.
    target.awardMsgView = null;
    target.rlLiveRoot = null;
    target.videoView = null;
    target.ivLiveHead = null;
    target.tvUserNick = null;
    target.ivNoble = null;
    target.tvAttention = null;
    target.per_num = null;
    target.llRoomInfo = null;
    target.ivShou = null;
    target.image_level = null;
    target.hlRoomUserList = null;
    target.icClose = null;
    target.ivPkRank = null;
    target.llLiveRoomInfo = null;
    target.layoutGold = null;
    target.tvTatolGoldNum = null;
    target.tvMarquee = null;
    target.tvAnchorRank = null;
    target.tvLiveNum = null;
    target.lvLiveRoom = null;
    target.llShowGiftAnimator = null;
    target.relLiveContentNewTitle = null;
    target.bubbleView = null;
    target.viewLiveContent = null;
    target.danmakuView = null;
    target.etLiveChatInput = null;
    target.tvLiveJoinRoomAnimation = null;
    target.btnDanMu = null;
    target.llLiveChatEdit = null;
    target.llFogShelter = null;
    target.llBottomMenu = null;
    target.btSendChat = null;
    target.mSurfaceView = null;
    target.videoView02 = null;
    target.llVideoplay = null;
    target.ivTimeicon = null;
    target.viewVideo = null;
    target.viewVideo02 = null;
    target.tvTimetext = null;
    target.llTimepanel = null;
    target.idProgressbar01 = null;
    target.tvPkProgressLeftside = null;
    target.tvPkProgressRightside = null;
    target.tvUserId = null;
    target.ivProgressicon = null;
    target.rlPkprogressPanel = null;
    target.ivVideo01Result = null;
    target.ivVideo02Result = null;
    target.cons_left = null;
    target.cons_right = null;
    target.rl_arrow = null;
    target.mAvGift = null;
    target.mAvGift02 = null;
    target.pkAvatarMy = null;
    target.pkNameMy = null;
    target.pkAvatarOther = null;
    target.pkNameOther = null;
    target.tv_info_left = null;
    target.tv_info_right = null;
    target.mLottieView = null;
    target.mCountDownIv = null;
    target.hlRoomUserTargetList = null;
    target.hlRoomUserActiveList = null;
    target.mTvTimer = null;
    target.tvCacheChat = null;
    target.mWevViewNiuDanji = null;
    target.ll_view_container = null;
    target.record_layout = null;
    target.record_progress = null;
    target.screen_shot = null;
    target.ivStar = null;
    target.mFlOne = null;
    target.lvEnterRoomView = null;
    target.lvOpenNobleiew = null;
    target.lvDanmuView = null;
    target.mLlAnimation = null;
    target.out_record = null;
    target.ViewDot = null;
    target.consDefaultGift = null;
    target.ivSun = null;
    target.ivIcon = null;
    target.flDefaultGift = null;
    target.animationView = null;
    target.giftView = null;
    target.evaAnimView = null;

    // Setting the listener to null breaks the chain from view to anonymous listener to captured
    // target. The private view field is then nulled so this binding object holds no views either.
    // Each of the seven clickable views is released the same way.
    viewIvLiveHead.setOnClickListener(null);
    viewIvLiveHead = null;
    viewPerNum.setOnClickListener(null);
    viewPerNum = null;
    viewIvShou.setOnClickListener(null);
    viewIvShou = null;
    viewBtnDanMu.setOnClickListener(null);
    viewBtnDanMu = null;
    viewTvCacheChat.setOnClickListener(null);
    viewTvCacheChat = null;
    viewFlSendMsg.setOnClickListener(null);
    viewFlSendMsg = null;
    // second_click is the last listener removed. After this line the binding keeps no reference to
    // the target or to any view.
    viewSecondClick.setOnClickListener(null);
    viewSecondClick = null;
  }
}
