/*
 * Binds the activity's two view fields to their views by id and sets them back to null on unbind.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsumerDetailsActivity_ViewBinding implements Unbinder {
  private ConsumerDetailsActivity target;

  public ConsumerDetailsActivity_ViewBinding(ConsumerDetailsActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ConsumerDetailsActivity_ViewBinding(ConsumerDetailsActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and names the field in the
    // message.
    target.recyclerViewConsumer = Utils.findRequiredViewAsType(source, R.id.recyclerView_consumer, "field 'recyclerViewConsumer'", RecyclerView.class);
    target.refreshLayoutConsumer = Utils.findRequiredViewAsType(source, R.id.refreshLayout_consumer, "field 'refreshLayoutConsumer'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ConsumerDetailsActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewConsumer = null;
    target.refreshLayoutConsumer = null;
  }
}
