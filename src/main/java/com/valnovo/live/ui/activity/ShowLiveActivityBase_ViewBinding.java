/*
 * Binds the fields of a ShowLiveActivityBase to views found in its layout and routes clicks on six
 * of those views to the activity's single onClick method. The constructor looks up each view under
 * a source root, casts it to the field's declared type and writes it straight into the target; for
 * each clickable view it also keeps the view in a private field and attaches a debouncing
 * listener. unbind undoes this: it drops the target, nulls every field it set on the activity and
 * detaches the listeners through the kept views. Binding must happen after the layout exists, and
 * unbind succeeds only once.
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

public class ShowLiveActivityBase_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the sign that the bindings
   * were already cleared and refuses to run again.
   */
  private ShowLiveActivityBase target;

  /**
   * These six views are kept only so unbind can remove their click listeners. Each listener
   * captures target, so a listener left attached would keep the activity reachable from its views
   * after unbinding.
   */
  private View liveHeadView;
  private View perNumView;
  private View shouView;
  private View danMuView;
  private View cacheChatView;
  private View sendMsgView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content layout must already
   * be set when this runs. Otherwise the first required lookup throws, because none of the ids can
   * be found under the decor view.
   */
  public ShowLiveActivityBase_ViewBinding(ShowLiveActivityBase target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws IllegalStateException when the id is absent under source,
   * and castView throws when the found view is not of the requested class. A layout that lacks any
   * of these views, or holds one of the wrong type, therefore fails here at bind time rather than
   * later through a null field. The string argument only names the field or method in that error
   * message.
   */
  public ShowLiveActivityBase_ViewBinding(final ShowLiveActivityBase target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the found view just long enough to cast it into
    // the field, store it in its private keeper field and attach the listener.
    View view;
    target.awardMsgView = Utils.findRequiredViewAsType(source, R.id.awardMsgView, "field 'awardMsgView'", AwardMsgView.class);
    target.rlLiveRoot = Utils.findRequiredViewAsType(source, R.id.rl_live_root, "field 'rlLiveRoot'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, 2131366726, "field 'videoView'", TXCloudVideoView.class);
    // A view that is both a field and a click target is found once and then cast separately. This
    // way the same instance receives the field assignment and the listener, and the uncast
    // reference can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_live_head, "field 'ivLiveHead' and method 'onClick'");
    target.ivLiveHead = Utils.castView(view, R.id.iv_live_head, "field 'ivLiveHead'", ImageView.class);
    liveHeadView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next post to the main thread. So a second tap on any of the six clickable views,
    // arriving before that post runs, is dropped, not just a repeat on the same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick with the clicked view as p0, so the activity
        // must tell the views apart by that argument, typically by its id.
        target.onClick(p0);
      }
    });
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_userNick, "field 'tvUserNick'", TextView.class);
    target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_marquee, "field 'tvMarquee'", TextView.class);
    target.ivNoble = Utils.findRequiredViewAsType(source, 2131363492, "field 'ivNoble'", ImageView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, 2131365834, "field 'tvAttention'", TextView.class);
    // The field name and the layout id match here, but the field is typed TextView, so the view
    // under per_num must be a TextView or the cast throws.
    view = Utils.findRequiredView(source, R.id.per_num, "field 'per_num' and method 'onClick'");
    target.per_num = Utils.castView(view, R.id.per_num, "field 'per_num'", TextView.class);
    perNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_shou, "field 'ivShou' and method 'onClick'");
    target.ivShou = Utils.castView(view, R.id.iv_shou, "field 'ivShou'", ImageView.class);
    shouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hlRoomUserList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_list, "field 'hlRoomUserList'", RecyclerView.class);
    target.icClose = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'icClose'", ImageView.class);
    target.ivPkRank = Utils.findRequiredViewAsType(source, R.id.iv_pkRank, "field 'ivPkRank'", ImageView.class);
    target.llLiveRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_live_room_info, "field 'llLiveRoomInfo'", LinearLayout.class);
    // The field name and the id it is read from differ, so searching the layout for the field name
    // will not find this view.
    target.tvTatolGoldNum = Utils.findRequiredViewAsType(source, R.id.tv_yingpiao_num, "field 'tvTatolGoldNum'", TextView.class);
    target.tvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tvLiveNum'", TextView.class);
    target.lvLiveRoom = Utils.findRequiredViewAsType(source, R.id.lv_live_room, "field 'lvLiveRoom'", RecyclerView.class);
    target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
    target.relLiveContentNewTitle = Utils.findRequiredViewAsType(source, R.id.rel_live_content_new_title, "field 'relLiveContentNewTitle'", RelativeLayout.class);
    target.bubbleView = Utils.findRequiredViewAsType(source, R.id.bubbleView, "field 'bubbleView'", HiPraiseAnimationView.class);
    target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.view_live_content, "field 'viewLiveContent'", RelativeLayout.class);
    // The field type is an interface, so the cast only checks that the found view implements
    // IDanmakuView; any view class doing so is accepted.
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuView, "field 'danmakuView'", IDanmakuView.class);
    target.etLiveChatInput = Utils.findRequiredViewAsType(source, R.id.et_live_chat_input, "field 'etLiveChatInput'", EditText.class);
    target.tvLiveJoinRoomAnimation = Utils.findRequiredViewAsType(source, R.id.tv_live_join_room_animation, "field 'tvLiveJoinRoomAnimation'", TextView.class);
    // The id vtn_danMu differs from the field name btnDanMu; both are used as they stand, and the
    // field is typed Button, so the view must be a Button.
    view = Utils.findRequiredView(source, R.id.vtn_danMu, "field 'btnDanMu' and method 'onClick'");
    target.btnDanMu = Utils.castView(view, R.id.vtn_danMu, "field 'btnDanMu'", Button.class);
    danMuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLiveChatEdit = Utils.findRequiredViewAsType(source, R.id.ll_live_chat_edit, "field 'llLiveChatEdit'", LinearLayout.class);
    target.llFogShelter = Utils.findRequiredViewAsType(source, R.id.ll_fogShelter, "field 'llFogShelter'", LinearLayout.class);
    // Bound as a plain View, so no cast or type check takes place; any view type carrying this id
    // is accepted.
    target.llBottomMenu = Utils.findRequiredView(source, R.id.ll_bottom_menu, "field 'llBottomMenu'");
    target.btSendChat = Utils.findRequiredViewAsType(source, R.id.bt_send_chat, "field 'btSendChat'", Button.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mSurfaceView'", MySurfaceView.class);
    target.image_level = Utils.findRequiredViewAsType(source, R.id.image_level, "field 'image_level'", ImageView.class);
    target.videoView02 = Utils.findRequiredViewAsType(source, R.id.video_view02, "field 'videoView02'", TXCloudVideoView.class);
    target.llVideoplay = Utils.findRequiredViewAsType(source, R.id.ll_videoplay, "field 'llVideoplay'", RelativeLayout.class);
    target.ivTimeicon = Utils.findRequiredViewAsType(source, R.id.iv_timeicon, "field 'ivTimeicon'", ImageView.class);
    target.tvTimetext = Utils.findRequiredViewAsType(source, R.id.tv_timetext, "field 'tvTimetext'", TextView.class);
    target.llTimepanel = Utils.findRequiredViewAsType(source, R.id.ll_timepanel, "field 'llTimepanel'", LinearLayout.class);
    target.idProgressbar01 = Utils.findRequiredViewAsType(source, 2131363139, "field 'idProgressbar01'", ProgressBar.class);
    target.tvPkProgressLeftside = Utils.findRequiredViewAsType(source, 2131366295, "field 'tvPkProgressLeftside'", TextView.class);
    target.tvPkProgressRightside = Utils.findRequiredViewAsType(source, 2131366296, "field 'tvPkProgressRightside'", TextView.class);
    target.ivProgressicon = Utils.findRequiredViewAsType(source, R.id.iv_progressicon, "field 'ivProgressicon'", ImageView.class);
    target.rlPkprogressPanel = Utils.findRequiredViewAsType(source, R.id.rl_pkprogress_panel, "field 'rlPkprogressPanel'", RelativeLayout.class);
    target.ivVideo01Result = Utils.findRequiredViewAsType(source, R.id.iv_video01_result, "field 'ivVideo01Result'", ImageView.class);
    target.ivVideo02Result = Utils.findRequiredViewAsType(source, R.id.iv_video02_result, "field 'ivVideo02Result'", ImageView.class);
    target.cons_left = Utils.findRequiredViewAsType(source, R.id.cons_left, "field 'cons_left'", ConstraintLayout.class);
    target.cons_right = Utils.findRequiredViewAsType(source, R.id.cons_right, "field 'cons_right'", ConstraintLayout.class);
    target.rl_arrow = Utils.findRequiredViewAsType(source, R.id.rl_arrow, "field 'rl_arrow'", RelativeLayout.class);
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
    target.mTvTimer = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTvTimer'", TextView.class);
    // tvCacheChat is both a field and a click target, so, like the other dual views, it is found
    // once, cast and kept in cacheChatView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_cacheChat, "field 'tvCacheChat' and method 'onClick'");
    target.tvCacheChat = Utils.castView(view, R.id.tv_cacheChat, "field 'tvCacheChat'", TextView.class);
    cacheChatView = view;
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
    target.evaAnimView = Utils.findRequiredViewAsType(source, R.id.evaAnimView, "field 'evaAnimView'", EvaAnimViewV3.class);
    target.mLlAnimation = Utils.findRequiredViewAsType(source, R.id.ll_animation, "field 'mLlAnimation'", LinearLayout.class);
    target.out_record = Utils.findRequiredViewAsType(source, R.id.out_record, "field 'out_record'", TextView.class);
    // Like llBottomMenu, kept as a plain View without a type check.
    target.ViewDot = Utils.findRequiredView(source, R.id.view_dot, "field 'ViewDot'");
    target.consDefaultGift = Utils.findRequiredViewAsType(source, R.id.cons_default_gift, "field 'consDefaultGift'", ConstraintLayout.class);
    target.layoutGold = Utils.findRequiredViewAsType(source, R.id.layout_gold, "field 'layoutGold'", RelativeLayout.class);
    target.tvAnchorRank = Utils.findRequiredViewAsType(source, R.id.tv_anchor_rank, "field 'tvAnchorRank'", TextView.class);
    target.ivSun = Utils.findRequiredViewAsType(source, R.id.iv_sun, "field 'ivSun'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, 2131363609, "field 'ivIcon'", ImageView.class);
    target.flDefaultGift = Utils.findRequiredViewAsType(source, R.id.fl_default_gift, "field 'flDefaultGift'", FrameLayout.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", SVGAImageView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, 2131366503, "field 'tvUserId'", TextView.class);
    target.lvEnterRoomView = Utils.findRequiredViewAsType(source, R.id.lv_enter_view, "field 'lvEnterRoomView'", LiveViewEnterView.class);
    target.lvOpenNobleiew = Utils.findRequiredViewAsType(source, R.id.lv_open_view, "field 'lvOpenNobleiew'", LiveViewOpenNobleView.class);
    target.lvDanmuView = Utils.findRequiredViewAsType(source, R.id.lv_danmu_view, "field 'lvDanmuView'", LiveViewDanmuView.class);
    target.giftView = Utils.findRequiredViewAsType(source, R.id.giftView, "field 'giftView'", SVGAImageView.class);
    // A click target only, with no field on the activity receiving this view, so sendMsgView is
    // the binding's only reference to it. The lookup is still required, so the layout must contain
    // fl_send_msg or binding fails.
    view = Utils.findRequiredView(source, R.id.fl_send_msg, "method 'onClick'");
    sendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Calling this a second time throws IllegalStateException instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // Copying to a local before nulling the field lets the rest of the method keep using the
    // target, while any later call sees null and throws. Without this, a second call would null
    // the fields again and then fail on the already-cleared listener views.
    ShowLiveActivityBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the activity stops
    // referencing views from a layout that is being discarded. A field added to the constructor
    // has to be added here too, or it keeps its view alive after unbinding.
    target.awardMsgView = null;
    target.rlLiveRoot = null;
    target.videoView = null;
    target.ivLiveHead = null;
    target.tvUserNick = null;
    target.tvMarquee = null;
    target.ivNoble = null;
    target.tvAttention = null;
    target.per_num = null;
    target.llRoomInfo = null;
    target.ivShou = null;
    target.hlRoomUserList = null;
    target.icClose = null;
    target.ivPkRank = null;
    target.llLiveRoomInfo = null;
    target.tvTatolGoldNum = null;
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
    target.image_level = null;
    target.videoView02 = null;
    target.llVideoplay = null;
    target.ivTimeicon = null;
    target.tvTimetext = null;
    target.llTimepanel = null;
    target.idProgressbar01 = null;
    target.tvPkProgressLeftside = null;
    target.tvPkProgressRightside = null;
    target.ivProgressicon = null;
    target.rlPkprogressPanel = null;
    target.ivVideo01Result = null;
    target.ivVideo02Result = null;
    target.cons_left = null;
    target.cons_right = null;
    target.rl_arrow = null;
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
    target.evaAnimView = null;
    target.mLlAnimation = null;
    target.out_record = null;
    target.ViewDot = null;
    target.consDefaultGift = null;
    target.layoutGold = null;
    target.tvAnchorRank = null;
    target.ivSun = null;
    target.ivIcon = null;
    target.flDefaultGift = null;
    target.animationView = null;
    target.tvUserId = null;
    target.lvEnterRoomView = null;
    target.lvOpenNobleiew = null;
    target.lvDanmuView = null;
    target.giftView = null;

    // Detaching the listeners after the fields are nulled breaks the chain from view to listener
    // to activity. Each keeper view is non-null after a successful construction, and a repeat call
    // is rejected above, so these calls never run on null.
    liveHeadView.setOnClickListener(null);
    liveHeadView = null;
    perNumView.setOnClickListener(null);
    perNumView = null;
    shouView.setOnClickListener(null);
    shouView = null;
    danMuView.setOnClickListener(null);
    danMuView = null;
    cacheChatView.setOnClickListener(null);
    cacheChatView = null;
    // fl_send_msg has no field on the activity, so this is the only place its listener, and with
    // it the captured target, is released.
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
  }
}
