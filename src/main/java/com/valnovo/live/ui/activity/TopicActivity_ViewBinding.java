/*
 * Connects TopicActivity to its layout. The constructor looks up the list and refresh views by id
 * and attaches click listeners to the cancel, finish and no-topic views, each forwarding to
 * onViewClicked. Those three views are kept in fields so unbind can detach their listeners and
 * null the activity's view fields, after which this binding cannot be used again.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  private View view4ad6;

  private View view4adb;

  private View view4ae3;

  public TopicActivity_ViewBinding(TopicActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is absent or the view has another type, naming the field in the
    // message.
    target.rlvTopicList = Utils.findRequiredViewAsType(source, R.id.rlv_topic_list, "field 'rlvTopicList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.text_cancel, "method 'onViewClicked'");
    view4ad6 = view;
    // The debouncing listener drops a click that arrives right after another one, e.g. a quick
    // double tap on finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_finish, "method 'onViewClicked'");
    view4adb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_notTopic, "method 'onViewClicked'");
    view4ae3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopicActivity target = this.target;
    // A second unbind fails at once instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvTopicList = null;
    target.refreshLayout = null;

    view4ad6.setOnClickListener(null);
    view4ad6 = null;
    view4adb.setOnClickListener(null);
    view4adb = null;
    view4ae3.setOnClickListener(null);
    view4ae3 = null;
  }
}
