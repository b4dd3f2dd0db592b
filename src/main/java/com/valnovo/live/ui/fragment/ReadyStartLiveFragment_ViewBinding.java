/*
 * Connects a fragment's layout to its fields and sends clicks on fourteen views to one handler,
 * target.onViewClicked. The constructor runs once the layout has been inflated into source. It
 * finds each required view by resource id, casts it to the field's type and assigns it to the
 * fragment. For clickable views it also keeps the view in a private field and attaches a
 * DebouncingOnClickListener. unbind reverses all of this: it clears every assigned field on the
 * fragment and removes every listener. It may be called only once for each binding.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.BeautyControlView;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ReadyStartLiveFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It is set to null by unbind, and unbind uses that null as
   * its mark that the bindings were already cleared.
   */
  private ReadyStartLiveFragment target;

  /**
   * Each view that gets a click listener is kept here so unbind can detach the listener. The last
   * five, from llChoiceClick to llShoppingClick, have no matching field on the fragment and are
   * bound only for their clicks.
   */
  private View ivLiveExitClick;
  private View llBeautyClick;
  private View ivResolutionClick;
  private View liveVideoClick;
  private View multiplayerLiveClick;
  private View radioModeClick;
  private View multiplayerModeClick;
  private View otherModesClick;
  private View displayDistanceClick;
  private View llChoiceClick;
  private View llLiveSelectPicClick;
  /**
   * Holds the view with id refresh_location; its name does not follow that id.
   */
  private View extraClick;
  private View ivTurnOutCameraClick;
  private View llShoppingClick;

  public ReadyStartLiveFragment_ViewBinding(final ReadyStartLiveFragment target, View source) {
    this.target = target;

    // If source has no view with this id, or the view is not a TextView, findRequiredViewAsType
    // throws. The quoted description names the field in the error message.
    target.tvReadyStartcity = Utils.findRequiredViewAsType(source, R.id.tv_ready_startcity, "field 'tvReadyStartcity'", TextView.class);
    View view;
    // Lookup and cast are split here because this one view is both assigned to a field and given a
    // listener. The description therefore names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_live_exit, "field 'ivLiveExit' and method 'onViewClicked'");
    target.ivLiveExit = Utils.castView(view, R.id.iv_live_exit, "field 'ivLiveExit'", ImageView.class);
    // Stored so unbind can later clear this view's listener.
    ivLiveExitClick = view;
    // ButterKnife's DebouncingOnClickListener uses a shared flag that is reset by a post to the
    // main thread. A second click on any of these views before that reset is dropped, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same method with the clicked view.
        // onViewClicked must tell the views apart by their ids.
        target.onViewClicked(p0);
      }
    });
    target.tvGameChoice = Utils.findRequiredViewAsType(source, R.id.tv_game_choice, "field 'tvGameChoice'", TextView.class);
    target.ivLiveSelectPic = Utils.findRequiredViewAsType(source, R.id.iv_live_select_pic, "field 'ivLiveSelectPic'", ImageView.class);
    target.etStartLiveTitle = Utils.findRequiredViewAsType(source, R.id.et_start_live_title, "field 'etStartLiveTitle'", EditText.class);
    target.rgCreateroomShare = Utils.findRequiredViewAsType(source, R.id.rg_createroom_share, "field 'rgCreateroomShare'", RadioGroup.class);
    target.btnStartLive = Utils.findRequiredViewAsType(source, R.id.btn_start_live, "field 'btnStartLive'", TextView.class);
    target.rlStartLiveBg = Utils.findRequiredViewAsType(source, R.id.rl_start_live_bg, "field 'rlStartLiveBg'", RelativeLayout.class);
    target.rbLiveFree = Utils.findRequiredViewAsType(source, R.id.rb_live_free, "field 'rbLiveFree'", RadioButton.class);
    target.rbLivePassword = Utils.findRequiredViewAsType(source, R.id.rb_live_password, "field 'rbLivePassword'", RadioButton.class);
    target.rbLiveFee = Utils.findRequiredViewAsType(source, R.id.rb_live_fee, "field 'rbLiveFee'", RadioButton.class);
    target.rbLiveTimer = Utils.findRequiredViewAsType(source, R.id.rb_live_timer, "field 'rbLiveTimer'", RadioButton.class);
    target.rbLiveVip = Utils.findRequiredViewAsType(source, R.id.rb_live_vip, "field 'rbLiveVip'", RadioButton.class);
    target.rbLiveGrade = Utils.findRequiredViewAsType(source, R.id.rb_live_grade, "field 'rbLiveGrade'", RadioButton.class);
    // The view with id video_ready is bound to the videoView field as a TXCloudVideoView. A layout
    // using a different view type there fails at this cast.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_ready, "field 'videoView'", TXCloudVideoView.class);
    target.ivSnapshot = Utils.findRequiredViewAsType(source, R.id.iv_snapshot, "field 'ivSnapshot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_beauty, "field 'mLlbeauty' and method 'onViewClicked'");
    target.mLlbeauty = Utils.castView(view, R.id.ll_beauty, "field 'mLlbeauty'", LinearLayout.class);
    llBeautyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_resolution, "field 'ivResolution' and method 'onViewClicked'");
    target.ivResolution = Utils.castView(view, R.id.iv_resolution, "field 'ivResolution'", ImageView.class);
    ivResolutionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_video, "field 'live_video' and method 'onViewClicked'");
    target.live_video = Utils.castView(view, R.id.live_video, "field 'live_video'", TextView.class);
    liveVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.multiplayer_live, "field 'multiplayer_live' and method 'onViewClicked'");
    target.multiplayer_live = Utils.castView(view, R.id.multiplayer_live, "field 'multiplayer_live'", TextView.class);
    multiplayerLiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_mode and channel_location are bound as plain fields with no click handling.
    target.rl_mode = Utils.findRequiredViewAsType(source, R.id.rl_mode, "field 'rl_mode'", RelativeLayout.class);
    target.channel_location = Utils.findRequiredViewAsType(source, R.id.channel_location, "field 'channel_location'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.radio_mode, "field 'radio_mode' and method 'onViewClicked'");
    target.radio_mode = Utils.castView(view, R.id.radio_mode, "field 'radio_mode'", RadioButton.class);
    radioModeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.multiplayer_mode, "field 'multiplayer_mode' and method 'onViewClicked'");
    target.multiplayer_mode = Utils.castView(view, R.id.multiplayer_mode, "field 'multiplayer_mode'", RadioButton.class);
    multiplayerModeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_modes, "field 'other_modes' and method 'onViewClicked'");
    target.other_modes = Utils.castView(view, R.id.other_modes, "field 'other_modes'", RadioButton.class);
    otherModesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_distance, "field 'display_distance' and method 'onViewClicked'");
    target.display_distance = Utils.castView(view, R.id.display_distance, "field 'display_distance'", RadioButton.class);
    displayDistanceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_start_live_title_two = Utils.findRequiredViewAsType(source, R.id.et_start_live_title_two, "field 'et_start_live_title_two'", EditText.class);
    target.ll_background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
    // The view with id faceunity_control is bound to the beautyControlView field.
    target.beautyControlView = Utils.findRequiredViewAsType(source, R.id.faceunity_control, "field 'beautyControlView'", BeautyControlView.class);
    target.rl_beautycontrol = Utils.findRequiredViewAsType(source, R.id.rl_beautycontrol, "field 'rl_beautycontrol'", RelativeLayout.class);
    target.ll_palysetting = Utils.findRequiredViewAsType(source, R.id.ll_palysetting, "field 'll_palysetting'", LinearLayout.class);
    target.ll_roomtype = Utils.findRequiredViewAsType(source, R.id.ll_roomtype, "field 'll_roomtype'", LinearLayout.class);
    target.ll_top_c = Utils.findRequiredViewAsType(source, R.id.ll_top_c, "field 'll_top_c'", LinearLayout.class);
    // Only the description for the method is given, because no field receives this view. A missing
    // ll_choice still throws, since the lookup is required.
    view = Utils.findRequiredView(source, R.id.ll_choice, "method 'onViewClicked'");
    llChoiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live_select_pic, "method 'onViewClicked'");
    llLiveSelectPicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh_location view gets the same shared click handler as the rest.
    view = Utils.findRequiredView(source, R.id.refresh_location, "method 'onViewClicked'");
    extraClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_turnOutCamera, "method 'onViewClicked'");
    ivTurnOutCameraClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click binding. Any view added to onViewClicked's cases needs its own lookup, listener
    // and stored view here, plus the matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.ll_shopping, "method 'onViewClicked'");
    llShoppingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The fragment is read into a local first, then this.target is cleared before any other work.
    // Any later call to unbind then finds null and throws.
    ReadyStartLiveFragment target = this.target;
    // A second unbind on the same binding throws IllegalStateException instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, reading any of these fragment fields gives null. Fragment code that runs after
    // unbind must check them before use.
    target.tvReadyStartcity = null;
    target.ivLiveExit = null;
    target.tvGameChoice = null;
    target.ivLiveSelectPic = null;
    target.etStartLiveTitle = null;
    target.rgCreateroomShare = null;
    target.btnStartLive = null;
    target.rlStartLiveBg = null;
    target.rbLiveFree = null;
    target.rbLivePassword = null;
    target.rbLiveFee = null;
    target.rbLiveTimer = null;
    target.rbLiveVip = null;
    target.rbLiveGrade = null;
    target.videoView = null;
    target.ivSnapshot = null;
    target.mLlbeauty = null;
    target.ivResolution = null;
    target.live_video = null;
    target.multiplayer_live = null;
    target.rl_mode = null;
    target.channel_location = null;
    target.radio_mode = null;
    target.multiplayer_mode = null;
    target.other_modes = null;
    target.display_distance = null;
    target.et_start_live_title_two = null;
    target.ll_background = null;
    target.beautyControlView = null;
    target.rl_beautycontrol = null;
    target.ll_palysetting = null;
    target.ll_roomtype = null;
    target.ll_top_c = null;

    // Each listener is removed before the stored view is dropped. Otherwise the views would keep
    // listeners that still point at the fragment.
    ivLiveExitClick.setOnClickListener(null);
    ivLiveExitClick = null;
    llBeautyClick.setOnClickListener(null);
    llBeautyClick = null;
    ivResolutionClick.setOnClickListener(null);
    ivResolutionClick = null;
    liveVideoClick.setOnClickListener(null);
    liveVideoClick = null;
    multiplayerLiveClick.setOnClickListener(null);
    multiplayerLiveClick = null;
    radioModeClick.setOnClickListener(null);
    radioModeClick = null;
    multiplayerModeClick.setOnClickListener(null);
    multiplayerModeClick = null;
    otherModesClick.setOnClickListener(null);
    otherModesClick = null;
    displayDistanceClick.setOnClickListener(null);
    displayDistanceClick = null;
    llChoiceClick.setOnClickListener(null);
    llChoiceClick = null;
    llLiveSelectPicClick.setOnClickListener(null);
    llLiveSelectPicClick = null;
    extraClick.setOnClickListener(null);
    extraClick = null;
    ivTurnOutCameraClick.setOnClickListener(null);
    ivTurnOutCameraClick = null;
    llShoppingClick.setOnClickListener(null);
    llShoppingClick = null;
  }
}
