/*
 * Binds the image holder's cover ImageView and count TextView by resource id, and nulls both on
 * unbind. Once target is cleared, a repeated unbind throws instead of running twice.
 */
package com.valnovo.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class LiveLeadNewAdapter$ImageAdapter$ImageHolder_ViewBinding implements Unbinder {
  private LiveLeadNewAdapter.ImageAdapter.ImageHolder target;

  @UiThread
  public LiveLeadNewAdapter$ImageAdapter$ImageHolder_ViewBinding(
      LiveLeadNewAdapter.ImageAdapter.ImageHolder target, View source) {
    this.target = target;

    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_imgnums = Utils.findRequiredViewAsType(source, R.id.tv_imgnums, "field 'tv_imgnums'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveLeadNewAdapter.ImageAdapter.ImageHolder target = this.target;
    // Reaching this line with target null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_cover = null;
    target.tv_imgnums = null;
  }
}
