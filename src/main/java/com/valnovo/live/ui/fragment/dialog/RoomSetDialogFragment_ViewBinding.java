/*
 * Connects RoomSetDialogFragment to its layout. The constructor finds each of the six option views
 * by id, stores it in the matching fragment field and routes its clicks to onViewClicked. Each
 * view is also kept in a private field of its own so unbind can remove its listener later. unbind
 * may run only once per binding. It clears the fragment's fields and the listeners, and drops the
 * reference to the fragment.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class RoomSetDialogFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
     */
    private RoomSetDialogFragment target;
    private View view7f0a116b;
    private View view7f0a1185;
    private View view7f0a1077;
    private View view7f0a10b9;
    private View view7f0a1286;
    private View view7f0a1233;

    /**
     * Reached through ButterKnife.bind(this, view) in onCreateDialog, with source being the
     * inflated dialog layout.
     */
    public RoomSetDialogFragment_ViewBinding(final RoomSetDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if source has no view with this id, and the quoted text names the field and
        // method in that error; castView then throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_normal_live, "field 'tvNormalLive' and method 'onViewClicked'");
        target.tvNormalLive = Utils.castView(view, R.id.tv_normal_live, "field 'tvNormalLive'", TextView.class);
        view7f0a116b = view;
        // The debouncing listener drops further taps until the current one has been handled, so a
        // fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The other five options repeat the same find, cast, store and listener steps, all routed
        // to the one onViewClicked that switches on the view id.
        view = Utils.findRequiredView(source, R.id.tv_password_live, "field 'tvPasswordLive' and method 'onViewClicked'");
        target.tvPasswordLive = Utils.castView(view, R.id.tv_password_live, "field 'tvPasswordLive'", TextView.class);
        view7f0a1185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fee_live, "field 'tvFeeLive' and method 'onViewClicked'");
        target.tvFeeLive = Utils.castView(view, R.id.tv_fee_live, "field 'tvFeeLive'", TextView.class);
        view7f0a1077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_grade_live, "field 'tvGradeLive' and method 'onViewClicked'");
        target.tvGradeLive = Utils.castView(view, R.id.tv_grade_live, "field 'tvGradeLive'", TextView.class);
        view7f0a10b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vip_live, "field 'tvVipLive' and method 'onViewClicked'");
        target.tvVipLive = Utils.castView(view, R.id.tv_vip_live, "field 'tvVipLive'", TextView.class);
        view7f0a1286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_live, "field 'tvTimeLive' and method 'onViewClicked'");
        target.tvTimeLive = Utils.castView(view, R.id.tv_time_live, "field 'tvTimeLive'", TextView.class);
        view7f0a1233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException at the null check instead of failing on view
     * fields that are already null.
     */
    @Override
    public void unbind() {
        RoomSetDialogFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNormalLive = null;
        target.tvPasswordLive = null;
        target.tvFeeLive = null;
        target.tvGradeLive = null;
        target.tvVipLive = null;
        target.tvTimeLive = null;

        // Removing each listener stops that view from calling back into the fragment, and nulling
        // the field lets the view be released.
        view7f0a116b.setOnClickListener(null);
        view7f0a116b = null;
        view7f0a1185.setOnClickListener(null);
        view7f0a1185 = null;
        view7f0a1077.setOnClickListener(null);
        view7f0a1077 = null;
        view7f0a10b9.setOnClickListener(null);
        view7f0a10b9 = null;
        view7f0a1286.setOnClickListener(null);
        view7f0a1286 = null;
        view7f0a1233.setOnClickListener(null);
        view7f0a1233 = null;
    }
}
