/*
 * Assigns the container and WebView fields from the inflated layout and fails if either id is
 * missing or has another type. unbind clears both fields and throws if it is called a second time.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class LiveNiuDanJiDialogFragment_ViewBinding implements Unbinder {
  private LiveNiuDanJiDialogFragment target;

  public LiveNiuDanJiDialogFragment_ViewBinding(LiveNiuDanJiDialogFragment target, View source) {
    this.target = target;

    target.mContainser = Utils.findRequiredViewAsType(source, R.id.container_framelayout01, "field 'mContainser'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wvview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    LiveNiuDanJiDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mContainser = null;
    target.mWebView = null;
  }
}
