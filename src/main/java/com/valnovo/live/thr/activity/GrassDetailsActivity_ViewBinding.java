/*
 * Binds views from an inflated layout into the fields of a GrassDetailsActivity and later releases
 * them. A constructor looks up each id under a root view, casts the result to the field's declared
 * type and stores it on the activity. unbind then clears those same fields and drops the link to
 * the activity. The activity's view fields are filled only between construction and unbind, and
 * unbind may run once: a second call finds no target and throws.
 */
package com.valnovo.live.thr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.thr.view.WirthRecyclerView;
import com.valnovo.live.view.InputView;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditText;

public class GrassDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind and null afterwards,
   * which is how a repeated unbind is detected.
   */
  private GrassDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so an id anywhere in the activity's window
   * can be found. The activity's content view must already be in place, or the required lookups
   * below throw.
   */
  public GrassDetailsActivity_ViewBinding(GrassDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts an explicit root view to search under. target is stored before any lookup so that
   * unbind can later reach the same activity.
   */
  public GrassDetailsActivity_ViewBinding(GrassDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException that names the quoted field if the id
    // is absent under source, and also fails if the found view is not of the given class. A layout
    // change that drops or retypes one of these views therefore fails here, at bind time, instead
    // of leaving a null field to fail later.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.relative_bar = Utils.findRequiredViewAsType(source, R.id.relative_bar, "field 'relative_bar'", RelativeLayout.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.info_head_image = Utils.findRequiredViewAsType(source, R.id.info_head_image, "field 'info_head_image'", ImageView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.store_address = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'store_address'", TextView.class);
    target.focus_on = Utils.findRequiredViewAsType(source, R.id.focus_on, "field 'focus_on'", RelativeLayout.class);
    target.focus_on_text = Utils.findRequiredViewAsType(source, R.id.focus_on_text, "field 'focus_on_text'", TextView.class);
    target.show_image = Utils.findRequiredViewAsType(source, R.id.show_image, "field 'show_image'", ViewPager.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.title_info = Utils.findRequiredViewAsType(source, R.id.title_info, "field 'title_info'", RelativeLayout.class);
    // Two rich-text editors are bound from separate ids: edit_publishContent here and
    // edit_publish_content further down. They are distinct views despite their near-identical
    // names.
    target.edit_publishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'edit_publishContent'", RichEditText.class);
    target.goods_view = Utils.findRequiredViewAsType(source, R.id.goods_view, "field 'goods_view'", RecyclerView.class);
    target.post_type = Utils.findRequiredViewAsType(source, R.id.post_type, "field 'post_type'", RelativeLayout.class);
    target.img_tv_grass_tag = Utils.findRequiredViewAsType(source, R.id.img_tv_grass_tag, "field 'img_tv_grass_tag'", ImageView.class);
    target.tv_grass_tag = Utils.findRequiredViewAsType(source, R.id.tv_grass_tag, "field 'tv_grass_tag'", TextView.class);
    target.publish_time = Utils.findRequiredViewAsType(source, R.id.publish_time, "field 'publish_time'", TextView.class);
    target.post_type_more = Utils.findRequiredViewAsType(source, R.id.post_type_more, "field 'post_type_more'", ImageView.class);
    target.relative_comments = Utils.findRequiredViewAsType(source, R.id.relative_comments, "field 'relative_comments'", RelativeLayout.class);
    target.to_replay = Utils.findRequiredViewAsType(source, R.id.to_replay, "field 'to_replay'", RelativeLayout.class);
    target.comment_number = Utils.findRequiredViewAsType(source, R.id.comment_number, "field 'comment_number'", TextView.class);
    // This id must resolve to the project's WirthRecyclerView type, not a plain RecyclerView, or
    // the typed lookup fails.
    target.comments_recycler_view = Utils.findRequiredViewAsType(source, R.id.comments_recycler_view, "field 'comments_recycler_view'", WirthRecyclerView.class);
    target.img_image = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'img_image'", ImageView.class);
    target.cl_edit = Utils.findRequiredViewAsType(source, R.id.cl_edit, "field 'cl_edit'", ConstraintLayout.class);
    target.edit_publish_content = Utils.findRequiredViewAsType(source, R.id.edit_publish_content, "field 'edit_publish_content'", RichEditText.class);
    target.rc_image = Utils.findRequiredViewAsType(source, R.id.rc_image, "field 'rc_image'", RecyclerView.class);
    target.img_expression = Utils.findRequiredViewAsType(source, R.id.img_expression, "field 'img_expression'", ImageView.class);
    target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
    target.img_image_click = Utils.findRequiredViewAsType(source, R.id.img_image_click, "field 'img_image_click'", ImageView.class);
    target.img_expression_click = Utils.findRequiredViewAsType(source, R.id.img_expression_click, "field 'img_expression_click'", ImageView.class);
    target.img_send = Utils.findRequiredViewAsType(source, R.id.img_send, "field 'img_send'", ImageView.class);
    target.el_layout = Utils.findRequiredViewAsType(source, R.id.el_layout, "field 'el_layout'", EmojiLayout.class);
    target.iv_input = Utils.findRequiredViewAsType(source, R.id.iv_input, "field 'iv_input'", InputView.class);
    target.ll_respond = Utils.findRequiredViewAsType(source, R.id.ll_respond, "field 'll_respond'", ConstraintLayout.class);
  }

  /**
   * Fulfils the Unbinder contract. After it returns, every view field the constructor filled is
   * null on the activity.
   */
  @Override
  public void unbind() {
    GrassDetailsActivity target = this.target;
    // target is copied into a local and the field is nulled before anything else, so a second call
    // reaches this check and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields cleared here mirror the constructor's assignments one for one. A view added to
    // the constructor needs a matching line here, or the activity keeps holding that view.
    target.scroll = null;
    target.relative_bar = null;
    target.rl_back = null;
    target.iv_back = null;
    target.info_head_image = null;
    target.store_name = null;
    target.store_address = null;
    target.focus_on = null;
    target.focus_on_text = null;
    target.show_image = null;
    target.recycler_view = null;
    target.title_info = null;
    target.edit_publishContent = null;
    target.goods_view = null;
    target.post_type = null;
    target.img_tv_grass_tag = null;
    target.tv_grass_tag = null;
    target.publish_time = null;
    target.post_type_more = null;
    target.relative_comments = null;
    target.to_replay = null;
    target.comment_number = null;
    target.comments_recycler_view = null;
    target.img_image = null;
    target.cl_edit = null;
    target.edit_publish_content = null;
    target.rc_image = null;
    target.img_expression = null;
    target.cl_bottom = null;
    target.img_image_click = null;
    target.img_expression_click = null;
    target.img_send = null;
    target.el_layout = null;
    target.iv_input = null;
    target.ll_respond = null;
  }
}
