/*
 * Attaches AnchorContributionsFragment's sixteen view fields to the views with matching ids in the
 * given root. These cover the list, the refresh layout, a contribution count and a ranked user's
 * header: avatar, name, sex icon, level, noble and pretty badges, and a follow button. Every
 * lookup uses findRequiredViewAsType, which throws when a view is absent or of the wrong class, so
 * the layout must contain all sixteen ids. unbind nulls the same fields and can run only once.
 */
package com.valnovo.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnchorContributionsFragment_ViewBinding implements Unbinder {
  private AnchorContributionsFragment target;

  /**
   * Fills the fields in declaration order. If any lookup fails, the constructor throws and the
   * fields after it stay unset.
   */
  public AnchorContributionsFragment_ViewBinding(AnchorContributionsFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvContributionNum = Utils.findRequiredViewAsType(source, R.id.tv_contribution_num, "field 'tvContributionNum'", TextView.class);
    target.rlRank = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'rlRank'", RelativeLayout.class);
    target.riHead = Utils.findRequiredViewAsType(source, R.id.riHead, "field 'riHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
    target.llSexAge = Utils.findRequiredViewAsType(source, R.id.ll_sex_age, "field 'llSexAge'", LinearLayout.class);
    // The level field is bound as an ImageView despite its tv prefix, so the layout view under
    // tv_item_ulevel must be an ImageView.
    target.tvItemUlevel = Utils.findRequiredViewAsType(source, R.id.tv_item_ulevel, "field 'tvItemUlevel'", ImageView.class);
    target.showLayout = Utils.findRequiredViewAsType(source, R.id.show_layout, "field 'showLayout'", RelativeLayout.class);
    target.llContributionUserName = Utils.findRequiredViewAsType(source, R.id.ll_contribution_userName, "field 'llContributionUserName'", LinearLayout.class);
    target.tvContributionAtt = Utils.findRequiredViewAsType(source, R.id.tv_contribution_att, "field 'tvContributionAtt'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.ivNoble = Utils.findRequiredViewAsType(source, R.id.iv_noble, "field 'ivNoble'", ImageView.class);
    // The lv_noble view is also bound as an ImageView, beside the iv_noble ImageView.
    target.lvNoble = Utils.findRequiredViewAsType(source, R.id.lv_noble, "field 'lvNoble'", ImageView.class);
    target.ivPretty = Utils.findRequiredViewAsType(source, R.id.iv_pretty, "field 'ivPretty'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnchorContributionsFragment target = this.target;
    // target tells whether binding is still active. A second unbind finds it null and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the fragment drop its references to the view hierarchy, so using a
    // field after unbind gives null.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvContributionNum = null;
    target.rlRank = null;
    target.riHead = null;
    target.tvNickName = null;
    target.imgSex = null;
    target.llSexAge = null;
    target.tvItemUlevel = null;
    target.showLayout = null;
    target.llContributionUserName = null;
    target.tvContributionAtt = null;
    target.llUserInfo = null;
    target.ivNoble = null;
    target.lvNoble = null;
    target.ivPretty = null;
  }
}
