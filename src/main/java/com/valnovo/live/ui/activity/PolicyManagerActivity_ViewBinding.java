/*
 * Binds the six permission-row TextViews of PolicyManagerActivity by layout id and clears them
 * again on unbind. The one-argument constructor searches the window's decor view; the other takes
 * any root view. unbind can run once: it drops the target and nulls the fields, and a second call
 * throws IllegalStateException.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class PolicyManagerActivity_ViewBinding implements Unbinder {
  private PolicyManagerActivity target;

  public PolicyManagerActivity_ViewBinding(PolicyManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PolicyManagerActivity_ViewBinding(PolicyManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view is not a TextView.
    target.privacyCamera = Utils.findRequiredViewAsType(source, R.id.privacy_camera, "field 'privacyCamera'", TextView.class);
    target.privacyAccessCoarseLocation = Utils.findRequiredViewAsType(source, R.id.privacy_access_coarse_location, "field 'privacyAccessCoarseLocation'", TextView.class);
    target.privacyRecordAudio = Utils.findRequiredViewAsType(source, R.id.privacy_record_audio, "field 'privacyRecordAudio'", TextView.class);
    target.privacyProcessOutgoingCalls = Utils.findRequiredViewAsType(source, R.id.privacy_process_outgoing_calls, "field 'privacyProcessOutgoingCalls'", TextView.class);
    target.privacyWriteExternalStorage = Utils.findRequiredViewAsType(source, R.id.privacy_write_external_storage, "field 'privacyWriteExternalStorage'", TextView.class);
    target.privacyWriteExternalOther = Utils.findRequiredViewAsType(source, R.id.privacy_write_external_other, "field 'privacyWriteExternalOther'", TextView.class);
  }

  @Override
  public void unbind() {
    PolicyManagerActivity target = this.target;
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacyCamera = null;
    target.privacyAccessCoarseLocation = null;
    target.privacyRecordAudio = null;
    target.privacyProcessOutgoingCalls = null;
    target.privacyWriteExternalStorage = null;
    target.privacyWriteExternalOther = null;
  }
}
