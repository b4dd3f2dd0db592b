package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.hipraiseanimation.HiPraiseAnimationView;
import com.valnovo.live.R;
import com.valnovo.live.widget.wkvideoplayer.view.SuperVideoPlayer;
import com.star.baselibrary.widget.MySurfaceView;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Binds the live-room views and routes five of them (ivLiveHead, vtnDanMu, ivLiveChat,
 * tvCacheChat, ivShou) to target.onClick.
 */
public class MovieLiveActivityBase_ViewBinding implements Unbinder {
  private MovieLiveActivityBase target;

  /**
   * The click views are kept here so unbind can detach the listeners it added, even after the
   * target's fields are cleared.
   */
  private View ivLiveHeadClickView;

  private View vtnDanMuClickView;

  private View ivLiveChatClickView;

  private View tvCacheChatClickView;

  private View ivShouClickView;

  public MovieLiveActivityBase_ViewBinding(MovieLiveActivityBase target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public MovieLiveActivityBase_ViewBinding(final MovieLiveActivityBase target, View source) {
    this.target = target;

    target.mSuperVideoPlayer = Utils.findRequiredViewAsType(source, R.id.superVideoPlayer, "field 'mSuperVideoPlayer'", SuperVideoPlayer.class);
    target.rlLiveRoot = Utils.findRequiredViewAsType(source, R.id.rl_live_root, "field 'rlLiveRoot'", RelativeLayout.class);
    target.lvLiveRoom = Utils.findRequiredViewAsType(source, R.id.lv_live_room, "field 'lvLiveRoom'", RecyclerView.class);
    // Each clickable view is looked up once, cast for its field, and stored for listener removal.
    // The error text names both the field and the method, so a missing view reports both.
    View view = Utils.findRequiredView(source, R.id.iv_live_head, "field 'ivLiveHead' and method 'onClick'");
    target.ivLiveHead = Utils.castView(view, R.id.iv_live_head, "field 'ivLiveHead'", ImageView.class);
    ivLiveHeadClickView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first one is
    // re-enabled. This applies across all debounced views, not just this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_userNick, "field 'tvUserNick'", TextView.class);
    // tvAttention is bound as an ImageView despite its prefix. The layout view must be an
    // ImageView, or binding throws.
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", ImageView.class);
    target.hlRoomUserList = Utils.findRequiredViewAsType(source, R.id.hl_room_user_list, "field 'hlRoomUserList'", RecyclerView.class);
    target.tvYingpiaoNum = Utils.findRequiredViewAsType(source, R.id.tv_yingpiao_num, "field 'tvYingpiaoNum'", TextView.class);
    target.tvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tvLiveNum'", TextView.class);
    target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
    target.bubbleView = Utils.findRequiredViewAsType(source, R.id.bubbleView, "field 'bubbleView'", HiPraiseAnimationView.class);
    target.tvLiveJoinRoomAnimation = Utils.findRequiredViewAsType(source, R.id.tv_live_join_room_animation, "field 'tvLiveJoinRoomAnimation'", TextView.class);
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmakuView, "field 'danmakuView'", DanmakuView.class);
    view = Utils.findRequiredView(source, R.id.vtn_danMu, "field 'vtnDanMu' and method 'onClick'");
    target.vtnDanMu = Utils.castView(view, R.id.vtn_danMu, "field 'vtnDanMu'", Button.class);
    vtnDanMuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLiveChatInput = Utils.findRequiredViewAsType(source, R.id.et_live_chat_input, "field 'etLiveChatInput'", EditText.class);
    target.btSendChat = Utils.findRequiredViewAsType(source, R.id.bt_send_chat, "field 'btSendChat'", Button.class);
    target.llLiveChatEdit = Utils.findRequiredViewAsType(source, R.id.ll_live_chat_edit, "field 'llLiveChatEdit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_live_chat, "field 'ivLiveChat' and method 'onClick'");
    target.ivLiveChat = Utils.castView(view, R.id.iv_live_chat, "field 'ivLiveChat'", ImageView.class);
    ivLiveChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLiveShare = Utils.findRequiredViewAsType(source, R.id.iv_live_share, "field 'ivLiveShare'", ImageView.class);
    target.ivLiveGift = Utils.findRequiredViewAsType(source, R.id.iv_live_gift, "field 'ivLiveGift'", ImageView.class);
    target.ivLiveZoom = Utils.findRequiredViewAsType(source, R.id.iv_live_zoom, "field 'ivLiveZoom'", ImageView.class);
    target.ivLiveClose = Utils.findRequiredViewAsType(source, R.id.iv_live_close, "field 'ivLiveClose'", ImageView.class);
    target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
    target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.view_live_content, "field 'viewLiveContent'", RelativeLayout.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'mSurfaceView'", MySurfaceView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", AppCompatImageView.class);
    target.mFlOne = Utils.findRequiredViewAsType(source, R.id.fl_one, "field 'mFlOne'", FrameLayout.class);
    // mFlTwo must be a ConstraintLayout in the layout, not a FrameLayout like mFlOne.
    target.mFlTwo = Utils.findRequiredViewAsType(source, R.id.fl_two, "field 'mFlTwo'", ConstraintLayout.class);
    target.mLiveHonorCarAvatar = Utils.findRequiredViewAsType(source, R.id.live_honorcar_avatar, "field 'mLiveHonorCarAvatar'", ImageView.class);
    target.mLiveHonorCar = Utils.findRequiredViewAsType(source, R.id.tv_live_honorcar_join_room_animation, "field 'mLiveHonorCar'", TextView.class);
    target.mTvHonorCarName = Utils.findRequiredViewAsType(source, R.id.tv_honorcar_name, "field 'mTvHonorCarName'", TextView.class);
    target.mLlAnimation = Utils.findRequiredViewAsType(source, R.id.ll_animation, "field 'mLlAnimation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cacheChat, "field 'tvCacheChat' and method 'onClick'");
    target.tvCacheChat = Utils.castView(view, R.id.tv_cacheChat, "field 'tvCacheChat'", TextView.class);
    tvCacheChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shou, "field 'ivShou' and method 'onClick'");
    target.ivShou = Utils.castView(view, R.id.iv_shou, "field 'ivShou'", ImageView.class);
    ivShouClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MovieLiveActivityBase target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Code that runs after unbind
    // must not touch them.
    target.mSuperVideoPlayer = null;
    target.rlLiveRoot = null;
    target.lvLiveRoom = null;
    target.ivLiveHead = null;
    target.tvUserNick = null;
    target.tvAttention = null;
    target.hlRoomUserList = null;
    target.tvYingpiaoNum = null;
    target.tvLiveNum = null;
    target.llShowGiftAnimator = null;
    target.bubbleView = null;
    target.tvLiveJoinRoomAnimation = null;
    target.danmakuView = null;
    target.vtnDanMu = null;
    target.etLiveChatInput = null;
    target.btSendChat = null;
    target.llLiveChatEdit = null;
    target.ivLiveChat = null;
    target.ivLiveShare = null;
    target.ivLiveGift = null;
    target.ivLiveZoom = null;
    target.ivLiveClose = null;
    target.llBottomMenu = null;
    target.viewLiveContent = null;
    target.mSurfaceView = null;
    target.ivStar = null;
    target.mFlOne = null;
    target.mFlTwo = null;
    target.mLiveHonorCarAvatar = null;
    target.mLiveHonorCar = null;
    target.mTvHonorCarName = null;
    target.mLlAnimation = null;
    target.tvCacheChat = null;
    target.ivShou = null;

    // Listeners are cleared through the stored views, because the target's fields are already null
    // at this point. Afterwards the views no longer hold listeners that reference the activity.
    ivLiveHeadClickView.setOnClickListener(null);
    ivLiveHeadClickView = null;
    vtnDanMuClickView.setOnClickListener(null);
    vtnDanMuClickView = null;
    ivLiveChatClickView.setOnClickListener(null);
    ivLiveChatClickView = null;
    tvCacheChatClickView.setOnClickListener(null);
    tvCacheChatClickView = null;
    ivShouClickView.setOnClickListener(null);
    ivShouClickView = null;
  }
}
