// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.valnovo.live.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SongAgainDialog_ViewBinding implements Unbinder {
  private SongAgainDialog target;

  @UiThread
  public SongAgainDialog_ViewBinding(SongAgainDialog target, View source) {
    this.target = target;

    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, com.tencent.liteav.demo.videoediter.R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, cn.tillusory.tiui.R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongAgainDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConfirm = null;
    target.mTvCancel = null;
    target.mTvMessage = null;
    target.mTvTitle = null;
  }
}
