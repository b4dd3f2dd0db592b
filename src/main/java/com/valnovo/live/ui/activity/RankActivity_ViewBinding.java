/*
 * Binds RankActivity's pager and indicator fields by id and sends clicks on the back and
 * title-right icons to onViewClicked, which tells them apart by view id. Both clickable views are
 * kept so unbind can detach their listeners after it clears the fields. Calling unbind a second
 * time throws.
 */
package com.valnovo.live.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankActivity_ViewBinding implements Unbinder {
    private RankActivity target;

    private View ivBackView;
    private View ivTitleRightView;

    public RankActivity_ViewBinding(RankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RankActivity_ViewBinding(final RankActivity target, View source) {
        this.target = target;

        target.vpRank = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'vpRank'", ViewPager.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        // One local is reused for both clickable views. Each view is stored in its own field
        // before the next lookup overwrites the local.
        View view;
        // Found without a cast, since no field holds this view. A missing id throws, naming the
        // method in the message.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_title_right, "method 'onViewClicked'");
        ivTitleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RankActivity target = this.target;
        // Clearing target first makes any later unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpRank = null;
        target.mMagicIndicator = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivTitleRightView.setOnClickListener(null);
        ivTitleRightView = null;
    }
}
