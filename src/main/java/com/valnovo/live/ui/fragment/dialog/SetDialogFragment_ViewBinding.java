/*
 * Connects SetDialogFragment to its inflated layout. Each required view is looked up by id and
 * stored in the matching fragment field. The clickable controls get a DebouncingOnClickListener
 * that forwards to the fragment's onViewClicked. The binding keeps its own reference to every
 * clickable view, so unbind can detach those listeners even for controls that have no fragment
 * field. unbind clears everything once and throws on any later call.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.PullDismissCommonLayout;

public class SetDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; that null is how a repeated unbind is detected.
   */
  private SetDialogFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners. Share, resolution, camera
   * switch, room type, sound effect, connect and music exist only here, not as fragment fields.
   */
  private View muteView;
  private View mirroringView;
  private View flashlightView;
  private View fieldControlledView;
  private View setSendMsgView;
  private View sendPackageView;
  private View shareView;
  private View resolutionView;
  private View cameraSwitchView;
  private View roomTypeView;
  private View soundEffectView;
  private View connectView;
  private View musicView;

  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  public SetDialogFragment_ViewBinding(final SetDialogFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType fail straight away if the id is missing or the
    // view has the wrong type. The quoted description names the field or method in that failure
    // message.
    target.mPullDismissLayout = Utils.findRequiredViewAsType(source, R.id.mPullDismissCommonLayout, "field 'mPullDismissLayout'", PullDismissCommonLayout.class);
    View view;
    // Each of these controls is both a field and a click source, so it is looked up once, cast for
    // the field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_mute, "field 'tvMute' and method 'onViewClicked'");
    target.tvMute = Utils.castView(view, R.id.tv_mute, "field 'tvMute'", TextView.class);
    muteView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked, which guards
    // against, for example, starting the red packet screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mirroring, "field 'tvMirroring' and method 'onViewClicked'");
    target.tvMirroring = Utils.castView(view, R.id.tv_mirroring, "field 'tvMirroring'", TextView.class);
    mirroringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flashlight, "field 'tvFlashlight' and method 'onViewClicked'");
    target.tvFlashlight = Utils.castView(view, R.id.tv_flashlight, "field 'tvFlashlight'", TextView.class);
    flashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_field_controlled, "field 'tvFieldControlled' and method 'onViewClicked'");
    target.tvFieldControlled = Utils.castView(view, R.id.tv_field_controlled, "field 'tvFieldControlled'", TextView.class);
    fieldControlledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_send_msg, "field 'mTvSetSendMsg' and method 'onViewClicked'");
    target.mTvSetSendMsg = Utils.castView(view, R.id.tv_set_send_msg, "field 'mTvSetSendMsg'", TextView.class);
    setSendMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_package, "field 'tvSendPackage' and method 'onViewClicked'");
    target.tvSendPackage = Utils.castView(view, R.id.tv_send_package, "field 'tvSendPackage'", TextView.class);
    sendPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rvGame and mPullDismissLayout are field-only: they get no click listener and need no entry
    // in the view fields.
    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rvGame'", RecyclerView.class);
    // From here on, each id only needs a click handler, so the view is remembered without being
    // assigned to a fragment field.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_resolution, "method 'onViewClicked'");
    resolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cameraSwitch, "method 'onViewClicked'");
    cameraSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roomType, "method 'onViewClicked'");
    roomTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_sound_effect, "method 'onViewClicked'");
    soundEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect, "method 'onViewClicked'");
    connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_music, "method 'onViewClicked'");
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once. Nulling target first makes a second call throw instead of
   * touching views again.
   */
  @Override
  public void unbind() {
    SetDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's references so its destroyed views can be released.
    target.mPullDismissLayout = null;
    target.tvMute = null;
    target.tvMirroring = null;
    target.tvFlashlight = null;
    target.tvFieldControlled = null;
    target.mTvSetSendMsg = null;
    target.tvSendPackage = null;
    target.rvGame = null;

    // Detaching each listener drops the listener's capture of the fragment, and the view
    // references are then dropped too.
    muteView.setOnClickListener(null);
    muteView = null;
    mirroringView.setOnClickListener(null);
    mirroringView = null;
    flashlightView.setOnClickListener(null);
    flashlightView = null;
    fieldControlledView.setOnClickListener(null);
    fieldControlledView = null;
    setSendMsgView.setOnClickListener(null);
    setSendMsgView = null;
    sendPackageView.setOnClickListener(null);
    sendPackageView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    resolutionView.setOnClickListener(null);
    resolutionView = null;
    cameraSwitchView.setOnClickListener(null);
    cameraSwitchView = null;
    roomTypeView.setOnClickListener(null);
    roomTypeView = null;
    soundEffectView.setOnClickListener(null);
    soundEffectView = null;
    connectView.setOnClickListener(null);
    connectView = null;
    // The last clickable view is cleared like the others; after this the binding holds no views
    // and no fragment.
    musicView.setOnClickListener(null);
    musicView = null;
  }
}
