/*
 * Connects CircleManagementActivity's annotated fields to views in its layout and sends clicks to
 * its onViewClicked. The constructor finds each view under the source root and assigns it to the
 * matching field on the target. For seven clickable views it also keeps a reference and installs a
 * listener that forwards to onViewClicked. unbind reverses this by clearing the target's view
 * fields and detaching those listeners, and it can succeed only once per binding.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.new_view.TitleBar;

public class CircleManagementActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; null marks a binding that has already been
     * released.
     */
    private CircleManagementActivity target;
    /**
     * Clickable views are kept here only so that unbind can remove their listeners.
     */
    private View rlCircleNameView;
    private View rlCircleDepictView;
    private View rlCircleCoverView;
    private View rlCircleBackgroundView;
    private View rlCircleCreationTimeView;
    private View tvDisbandCircleView;
    private View tbBarView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set when this runs.
     */
    public CircleManagementActivity_ViewBinding(CircleManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws if the id is absent, and the cast variants also throw on a
     * wrong type, naming the field in the message. A layout missing any of these views therefore
     * fails at bind time rather than on first use.
     */
    public CircleManagementActivity_ViewBinding(final CircleManagementActivity target, View source) {

        this.target = target;
        View view;
        view = Utils.findRequiredView(source, 2131365449, "field 'tbBar' and method 'onViewClicked'");
        target.tbBar = Utils.castView(view, 2131365449, "field 'tbBar'", TitleBar.class);
        tbBarView = view;

        // DebouncingOnClickListener ignores further clicks from any debouncing listener until the
        // main thread handles the re-enable posted by the first click. This keeps a quick double
        // tap from opening two screens or dialogs.
        tbBarView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are looked up and typed, with no listener attached.
        target.tvCircleName = Utils.findRequiredViewAsType(source, 2131365897, "field 'tvCircleName'", TextView.class);
        target.imgCircleNameRight = Utils.findRequiredViewAsType(source, R.id.img_circle_name_right, "field 'imgCircleNameRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_circle_name, "field 'rlCircleName' and method 'onViewClicked'");
        target.rlCircleName = Utils.castView(view, R.id.rl_circle_name, "field 'rlCircleName'", RelativeLayout.class);
        rlCircleNameView = view;

        rlCircleNameView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCircleDepict = Utils.findRequiredViewAsType(source, R.id.tv_circle_depict, "field 'tvCircleDepict'", TextView.class);
        target.imgCircleDepictRight = Utils.findRequiredViewAsType(source, R.id.img_circle_depict_right, "field 'imgCircleDepictRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_circle_depict, "field 'rlCircleDepict' and method 'onViewClicked'");
        target.rlCircleDepict = Utils.castView(view, R.id.rl_circle_depict, "field 'rlCircleDepict'", RelativeLayout.class);
        rlCircleDepictView = view;

        rlCircleDepictView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgCircleCover = Utils.findRequiredViewAsType(source, R.id.img_circle_cover, "field 'imgCircleCover'", ImageView.class);
        target.imgCircleCoverRight = Utils.findRequiredViewAsType(source, R.id.img_circle_cover_right, "field 'imgCircleCoverRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_circle_cover, "field 'rlCircleCover' and method 'onViewClicked'");
        target.rlCircleCover = Utils.castView(view, R.id.rl_circle_cover, "field 'rlCircleCover'", RelativeLayout.class);
        rlCircleCoverView = view;

        rlCircleCoverView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgCircleBackgroundRight = Utils.findRequiredViewAsType(source, R.id.img_circle_background_right, "field 'imgCircleBackgroundRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_circle_background, "field 'rlCircleBackground' and method 'onViewClicked'");
        target.rlCircleBackground = Utils.castView(view, R.id.rl_circle_background, "field 'rlCircleBackground'", RelativeLayout.class);
        rlCircleBackgroundView = view;

        rlCircleBackgroundView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCircleCreationTime = Utils.findRequiredViewAsType(source, R.id.tv_circle_creation_time, "field 'tvCircleCreationTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_circle_creation_time, "field 'rlCircleCreationTime' and method 'onViewClicked'");
        target.rlCircleCreationTime = Utils.castView(view, R.id.rl_circle_creation_time, "field 'rlCircleCreationTime'", RelativeLayout.class);
        rlCircleCreationTimeView = view;

        rlCircleCreationTimeView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvModifyPrompt = Utils.findRequiredViewAsType(source, R.id.tv_modify_prompt, "field 'tvModifyPrompt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_disband_circle, "field 'tvDisbandCircle' and method 'onViewClicked'");
        target.tvDisbandCircle = Utils.castView(view, R.id.tv_disband_circle, "field 'tvDisbandCircle'", TextView.class);
        tvDisbandCircleView = view;

        tvDisbandCircleView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgCircleBg = Utils.findRequiredViewAsType(source, 2131363216, "field 'imgCircleBg'", ImageView.class);
    }

    /**
     * A second call throws. Target fields are nulled first; then each kept view loses its
     * listener, so those views no longer reach the activity through the anonymous listener
     * classes.
     */
    @Override
    public void unbind() {

        CircleManagementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbBar = null;
        target.tvCircleName = null;
        target.imgCircleNameRight = null;
        target.rlCircleName = null;
        target.tvCircleDepict = null;
        target.imgCircleDepictRight = null;
        target.rlCircleDepict = null;
        target.imgCircleCover = null;
        target.imgCircleCoverRight = null;
        target.rlCircleCover = null;
        target.imgCircleBackgroundRight = null;
        target.rlCircleBackground = null;
        target.tvCircleCreationTime = null;
        target.rlCircleCreationTime = null;
        target.tvModifyPrompt = null;
        target.tvDisbandCircle = null;
        target.imgCircleBg = null;

        tbBarView.setOnClickListener(null);
        tbBarView = null;

        rlCircleNameView.setOnClickListener(null);
        rlCircleNameView = null;

        rlCircleDepictView.setOnClickListener(null);
        rlCircleDepictView = null;

        rlCircleCoverView.setOnClickListener(null);
        rlCircleCoverView = null;

        rlCircleBackgroundView.setOnClickListener(null);
        rlCircleBackgroundView = null;

        rlCircleCreationTimeView.setOnClickListener(null);
        rlCircleCreationTimeView = null;

        tvDisbandCircleView.setOnClickListener(null);
        tvDisbandCircleView = null;
    }
}
