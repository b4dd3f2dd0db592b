// Generated code from Butter Knife. Do not modify!
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.textutillib.RichEditText;
import com.valnovo.live.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  private View view7f0a0576;

  private View view7f0a063c;

  private View view7f0a0603;

  private View view7f0a0c88;

  private View view7f0a0c9b;

  private View view7f0a10c9;

  private View view7f0a0eaa;

  private View view7f0a0788;

  private View view7f0a0b23;

  private View view7f0a0c48;

  private View view7f0a0c71;

  private View view7f0a0c92;

  private View view7f0a06ce;

  private View view7f0a089e;

  private View view7f0a0cb0;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    target.editPublishContent = Utils.findRequiredViewAsType(source, R.id.edit_publishContent, "field 'editPublishContent'", RichEditText.class);
    view = Utils.findRequiredView(source, R.id.img_atFriend, "field 'img_atFriend' and method 'onViewClicked'");
    target.img_atFriend = Utils.castView(view, R.id.img_atFriend, "field 'img_atFriend'", ImageView.class);
    view7f0a0576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_topic, "field 'img_topic' and method 'onViewClicked'");
    target.img_topic = Utils.castView(view, R.id.img_topic, "field 'img_topic'", ImageView.class);
    view7f0a063c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_publish, "field 'img_publish' and method 'onViewClicked'");
    target.img_publish = Utils.castView(view, R.id.img_publish, "field 'img_publish'", ImageView.class);
    view7f0a0603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbSaveLocal = Utils.findRequiredViewAsType(source, R.id.cb_saveLocal, "field 'cbSaveLocal'", CheckBox.class);
    target.ivVideoPublishCover = Utils.findRequiredViewAsType(source, R.id.iv_videoPublishCover, "field 'ivVideoPublishCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'rl_location' and method 'onViewClicked'");
    target.rl_location = Utils.castView(view, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    view7f0a0c88 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy, "field 'rl_privacy' and method 'onViewClicked'");
    target.rl_privacy = Utils.castView(view, R.id.rl_privacy, "field 'rl_privacy'", RelativeLayout.class);
    view7f0a0c9b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hidelocation, "field 'tv_hidelocation' and method 'onViewClicked'");
    target.tv_hidelocation = Utils.castView(view, R.id.tv_hidelocation, "field 'tv_hidelocation'", TextView.class);
    view7f0a10c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_searchmorelocation = Utils.findRequiredViewAsType(source, R.id.rl_searchmorelocation, "field 'rl_searchmorelocation'", RelativeLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.et_keywords = Utils.findRequiredViewAsType(source, R.id.et_keywords, "field 'et_keywords'", AutoCompleteTextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.recycler_poisearch = Utils.findRequiredViewAsType(source, R.id.recycler_poisearch, "field 'recycler_poisearch'", RecyclerView.class);
    target.recycler_morelocation = Utils.findRequiredViewAsType(source, R.id.recycler_morelocation, "field 'recycler_morelocation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_location, "field 'textLocation' and method 'onViewClicked'");
    target.textLocation = Utils.castView(view, R.id.text_location, "field 'textLocation'", TextView.class);
    view7f0a0eaa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipe_fresh = Utils.findRequiredViewAsType(source, R.id.swipe_fresh, "field 'swipe_fresh'", SmartRefreshLayout.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search_back, "field 'iv_search_back' and method 'onViewClicked'");
    target.iv_search_back = Utils.castView(view, R.id.iv_search_back, "field 'iv_search_back'", ImageView.class);
    view7f0a0788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_publishvideoprivacysetting = Utils.findRequiredViewAsType(source, R.id.ll_publishvideoprivacysetting, "field 'll_publishvideoprivacysetting'", RelativeLayout.class);
    target.iv_alllook = Utils.findRequiredViewAsType(source, R.id.iv_alllook, "field 'iv_alllook'", ImageView.class);
    target.iv_friendlook = Utils.findRequiredViewAsType(source, R.id.iv_friendlook, "field 'iv_friendlook'", ImageView.class);
    target.iv_onlylook = Utils.findRequiredViewAsType(source, R.id.iv_onlylook, "field 'iv_onlylook'", ImageView.class);
    target.iv_stranger_look = Utils.findRequiredViewAsType(source, R.id.iv_stranger_look, "field 'iv_stranger_look'", ImageView.class);
    target.videoprivacy_content = Utils.findRequiredViewAsType(source, R.id.videoprivacy_content, "field 'videoprivacy_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacysetting_iv_back, "field 'privacysetting_iv_back' and method 'onViewClicked'");
    target.privacysetting_iv_back = Utils.castView(view, R.id.privacysetting_iv_back, "field 'privacysetting_iv_back'", ImageView.class);
    view7f0a0b23 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alllook, "field 'rl_alllook' and method 'onViewClicked'");
    target.rl_alllook = Utils.castView(view, R.id.rl_alllook, "field 'rl_alllook'", RelativeLayout.class);
    view7f0a0c48 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_friendlook, "field 'rl_friendlook' and method 'onViewClicked'");
    target.rl_friendlook = Utils.castView(view, R.id.rl_friendlook, "field 'rl_friendlook'", RelativeLayout.class);
    view7f0a0c71 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_onlylook, "field 'rl_onlylook' and method 'onViewClicked'");
    target.rl_onlylook = Utils.castView(view, R.id.rl_onlylook, "field 'rl_onlylook'", RelativeLayout.class);
    view7f0a0c92 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGoodsNameNew = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_new, "field 'mTvGoodsNameNew'", TextView.class);
    target.mImgAddGoodsLabel = Utils.findRequiredViewAsType(source, R.id.img_add_goods_label, "field 'mImgAddGoodsLabel'", ImageView.class);
    target.img_all_look = Utils.findRequiredViewAsType(source, R.id.img_all_look, "field 'img_all_look'", ImageView.class);
    target.img_goods_friend_look = Utils.findRequiredViewAsType(source, R.id.img_goods_friend_look, "field 'img_goods_friend_look'", ImageView.class);
    target.img_private_look = Utils.findRequiredViewAsType(source, R.id.img_private_look, "field 'img_private_look'", ImageView.class);
    target.img_stranger_look = Utils.findRequiredViewAsType(source, R.id.img_stranger_look, "field 'img_stranger_look'", ImageView.class);
    view = Utils.findRequiredView(source, 2131363534, "method 'onViewClicked'");
    view7f0a06ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363998, "method 'onViewClicked'");
    view7f0a089e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131365040, "method 'onViewClicked'");
    view7f0a0cb0 = view;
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
    PublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPublishContent = null;
    target.img_atFriend = null;
    target.img_topic = null;
    target.img_publish = null;
    target.cbSaveLocal = null;
    target.ivVideoPublishCover = null;
    target.rl_location = null;
    target.rl_privacy = null;
    target.tv_hidelocation = null;
    target.rl_searchmorelocation = null;
    target.tv_city = null;
    target.et_keywords = null;
    target.tv_refresh = null;
    target.recycler_poisearch = null;
    target.recycler_morelocation = null;
    target.textLocation = null;
    target.swipe_fresh = null;
    target.ll_nodata = null;
    target.tv_nodata = null;
    target.iv_search_back = null;
    target.ll_publishvideoprivacysetting = null;
    target.iv_alllook = null;
    target.iv_friendlook = null;
    target.iv_onlylook = null;
    target.iv_stranger_look = null;
    target.videoprivacy_content = null;
    target.privacysetting_iv_back = null;
    target.rl_alllook = null;
    target.rl_friendlook = null;
    target.rl_onlylook = null;
    target.mTvGoodsNameNew = null;
    target.mImgAddGoodsLabel = null;
    target.img_all_look = null;
    target.img_goods_friend_look = null;
    target.img_private_look = null;
    target.img_stranger_look = null;

    view7f0a0576.setOnClickListener(null);
    view7f0a0576 = null;
    view7f0a063c.setOnClickListener(null);
    view7f0a063c = null;
    view7f0a0603.setOnClickListener(null);
    view7f0a0603 = null;
    view7f0a0c88.setOnClickListener(null);
    view7f0a0c88 = null;
    view7f0a0c9b.setOnClickListener(null);
    view7f0a0c9b = null;
    view7f0a10c9.setOnClickListener(null);
    view7f0a10c9 = null;
    view7f0a0eaa.setOnClickListener(null);
    view7f0a0eaa = null;
    view7f0a0788.setOnClickListener(null);
    view7f0a0788 = null;
    view7f0a0b23.setOnClickListener(null);
    view7f0a0b23 = null;
    view7f0a0c48.setOnClickListener(null);
    view7f0a0c48 = null;
    view7f0a0c71.setOnClickListener(null);
    view7f0a0c71 = null;
    view7f0a0c92.setOnClickListener(null);
    view7f0a0c92 = null;
    view7f0a06ce.setOnClickListener(null);
    view7f0a06ce = null;
    view7f0a089e.setOnClickListener(null);
    view7f0a089e = null;
    view7f0a0cb0.setOnClickListener(null);
    view7f0a0cb0 = null;
  }
}
