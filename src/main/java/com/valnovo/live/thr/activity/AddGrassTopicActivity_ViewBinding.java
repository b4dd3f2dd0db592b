// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.thr.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;
import java.lang.IllegalStateException;
import java.lang.Override;

public class AddGrassTopicActivity_ViewBinding implements Unbinder {
  private AddGrassTopicActivity target;

  private View view7f0a0616;

  private View view7f0a0354;

  private View view7f0a0d52;

  private View view7f0a068c;

  private View view7f0a06b6;

  private View view7f0a0a20;

  private View view7f0a093e;

  private View view7f0a076f;

  private View view7f0a063c;

  private View view7f0a0a1f;

  private View view7f0a04bc;

  @UiThread
  public AddGrassTopicActivity_ViewBinding(AddGrassTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGrassTopicActivity_ViewBinding(final AddGrassTopicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
    target.imgSearch = Utils.castView(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    view7f0a0616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onViewClicked'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", EditText.class);
    view7f0a0354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.search_cancel, "field 'searchCancel'", ImageView.class);
    view7f0a0d52 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_create_topic, "field 'rlCreateTopic' and method 'onViewClicked'");
    target.rlCreateTopic = Utils.castView(view, R.id.rl_create_topic, "field 'rlCreateTopic'", RelativeLayout.class);
    view7f0a068c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_topic, "field 'rlTopic' and method 'onViewClicked'");
    target.rlTopic = Utils.castView(view, R.id.rl_topic, "field 'rlTopic'", RecyclerView.class);
    view7f0a06b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic_num, "field 'tvTopicNum' and method 'onViewClicked'");
    target.tvTopicNum = Utils.castView(view, R.id.tv_topic_num, "field 'tvTopicNum'", TextView.class);
    view7f0a0a20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lin_top, "field 'tvLinTop' and method 'onViewClicked'");
    target.tvLinTop = Utils.castView(view, R.id.tv_lin_top, "field 'tvLinTop'", TextView.class);
    view7f0a093e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSelectTopic = Utils.findRequiredViewAsType(source, R.id.rl_select_topic, "field 'rlSelectTopic'", RecyclerView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tb_bar, "field 'tbBar' and method 'onViewClicked'");
    target.tbBar = Utils.castView(view, R.id.tb_bar, "field 'tbBar'", TitleBar.class);
    view7f0a076f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_topic, "field 'imgTopic' and method 'onViewClicked'");
    target.imgTopic = Utils.castView(view, R.id.img_topic, "field 'imgTopic'", ImageView.class);
    view7f0a063c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic_name, "field 'tvTopicName' and method 'onViewClicked'");
    target.tvTopicName = Utils.castView(view, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
    view7f0a0a1f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_create_topic, "method 'onViewClicked'");
    view7f0a04bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGrassTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearch = null;
    target.editSearch = null;
    target.searchCancel = null;
    target.rlCreateTopic = null;
    target.rlTopic = null;
    target.tvTopicNum = null;
    target.tvLinTop = null;
    target.rlSelectTopic = null;
    target.rlSearch = null;
    target.tbBar = null;
    target.imgTopic = null;
    target.tvTopicName = null;

    view7f0a0616.setOnClickListener(null);
    view7f0a0616 = null;
    view7f0a0354.setOnClickListener(null);
    view7f0a0354 = null;
    view7f0a0d52.setOnClickListener(null);
    view7f0a0d52 = null;
    view7f0a068c.setOnClickListener(null);
    view7f0a068c = null;
    view7f0a06b6.setOnClickListener(null);
    view7f0a06b6 = null;
    view7f0a0a20.setOnClickListener(null);
    view7f0a0a20 = null;
    view7f0a093e.setOnClickListener(null);
    view7f0a093e = null;
    view7f0a076f.setOnClickListener(null);
    view7f0a076f = null;
    view7f0a063c.setOnClickListener(null);
    view7f0a063c = null;
    view7f0a0a1f.setOnClickListener(null);
    view7f0a0a1f = null;
    view7f0a04bc.setOnClickListener(null);
    view7f0a04bc = null;
  }
}
