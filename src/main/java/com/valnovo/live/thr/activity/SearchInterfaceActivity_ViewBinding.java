/*
 * Connects SearchInterfaceActivity's @BindView fields to views in a layout and disconnects them
 * again. The constructor looks up each of the thirteen ids in source, checks its type and assigns
 * it to the matching field. unbind sets the same fields to null and drops the target, so the
 * activity's network callbacks must null-check any view they touch after that.
 */
package com.valnovo.live.thr.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.star.baselibrary.widget.FlowLayout;

public class SearchInterfaceActivity_ViewBinding implements Unbinder {
  private SearchInterfaceActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public SearchInterfaceActivity_ViewBinding(SearchInterfaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws, naming the field, when an id is missing from source or the view
   * has another type, so a mismatched layout stops construction.
   */
  public SearchInterfaceActivity_ViewBinding(SearchInterfaceActivity target, View source) {
    this.target = target;

    target.btn_search_back = Utils.findRequiredViewAsType(source, R.id.btn_search_back, "field 'btn_search_back'", ImageView.class);
    target.im_delete_history = Utils.findRequiredViewAsType(source, R.id.im_delete_history, "field 'im_delete_history'", ImageView.class);
    target.clean_search = Utils.findRequiredViewAsType(source, R.id.clean_search, "field 'clean_search'", ImageView.class);
    target.text_search_text = Utils.findRequiredViewAsType(source, R.id.text_search_text, "field 'text_search_text'", EditText.class);
    target.btn_search_text = Utils.findRequiredViewAsType(source, R.id.btn_search_text, "field 'btn_search_text'", TextView.class);
    target.history_title = Utils.findRequiredViewAsType(source, R.id.history_title, "field 'history_title'", TextView.class);
    target.rel_search_text = Utils.findRequiredViewAsType(source, R.id.rel_search_text, "field 'rel_search_text'", RelativeLayout.class);
    target.search_history = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'search_history'", RelativeLayout.class);
    target.search_find = Utils.findRequiredViewAsType(source, R.id.search_find, "field 'search_find'", RelativeLayout.class);
    target.rel_search_list = Utils.findRequiredViewAsType(source, R.id.rel_search_list, "field 'rel_search_list'", RelativeLayout.class);
    target.history_list = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'history_list'", FlowLayout.class);
    target.search_find_list = Utils.findRequiredViewAsType(source, R.id.search_find_list, "field 'search_find_list'", FlowLayout.class);
    target.search_list_list = Utils.findRequiredViewAsType(source, R.id.search_list_list, "field 'search_list_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local because this.target is cleared before the fields are nulled.
    SearchInterfaceActivity target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_search_back = null;
    target.im_delete_history = null;
    target.clean_search = null;
    target.text_search_text = null;
    target.btn_search_text = null;
    target.history_title = null;
    target.rel_search_text = null;
    target.search_history = null;
    target.search_find = null;
    target.rel_search_list = null;
    target.history_list = null;
    target.search_find_list = null;
    target.search_list_list = null;
  }
}
