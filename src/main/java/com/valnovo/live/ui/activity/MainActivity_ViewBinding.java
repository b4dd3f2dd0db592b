/*
 * Connects MainActivity's bottom tab bar and pager to its fields. Each of the five tab texts and
 * the fb_btn_video_listener view gets a debounced click listener that calls onViewClicked. One
 * handler therefore receives all six clicks and must tell them apart by the view passed in. Views
 * are found by id under the source view and fail at once if absent or of another type. unbind
 * nulls the activity fields, then removes and forgets each listener.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.valnovo.live.view.XViewPage;
import com.valnovo.live.view.new_view.UnfoldButton;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners later.
     */
    private View view7f0a10cd;
    private View view7f0a112f;
    private View view7f0a110d;
    private View view7f0a1142;
    private View view7f0a114a;
    private View view7f0a0652;

    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window decor view, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.vpPage = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vpPage'", XViewPage.class);
        View view;
        // Found as a plain View first because the same reference is cast for the field and is also
        // stored and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_home, "field 'rbHome' and method 'onViewClicked'");
        target.rbHome = Utils.castView(view, R.id.tv_home, "field 'rbHome'", TextView.class);
        view7f0a10cd = view;
        // The debouncing listener ignores a further click that arrives before the main thread
        // re-enables it, which stops a double tap from running onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_make_friends, "field 'rbMakeFriends' and method 'onViewClicked'");
        target.rbMakeFriends = Utils.castView(view, R.id.tv_make_friends, "field 'rbMakeFriends'", TextView.class);
        view7f0a112f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live, "field 'rbLive' and method 'onViewClicked'");
        target.rbLive = Utils.castView(view, R.id.tv_live, "field 'rbLive'", TextView.class);
        view7f0a110d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound without a listener, so clicks here are not routed to onViewClicked.
        target.fbBtnVideo = Utils.findRequiredViewAsType(source, R.id.fb_btn_video, "field 'fbBtnVideo'", UnfoldButton.class);
        target.imgBottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'imgBottom'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_message, "field 'rbMessage' and method 'onViewClicked'");
        target.rbMessage = Utils.castView(view, R.id.tv_message, "field 'rbMessage'", TextView.class);
        view7f0a1142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine, "field 'rbMine' and method 'onViewClicked'");
        target.rbMine = Utils.castView(view, R.id.tv_mine, "field 'rbMine'", TextView.class);
        view7f0a114a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", ConstraintLayout.class);
        target.tvMessageUnread = Utils.findRequiredViewAsType(source, R.id.tv_message_unread, "field 'tvMessageUnread'", TextView.class);
        // This view gets only a listener and no field, so the activity reaches it only through
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.fb_btn_video_listener, "method 'onViewClicked'");
        view7f0a0652 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw.
        this.target = null;

        target.vpPage = null;
        target.rbHome = null;
        target.rbMakeFriends = null;
        target.rbLive = null;
        target.fbBtnVideo = null;
        target.imgBottom = null;
        target.rbMessage = null;
        target.rbMine = null;
        target.llBottom = null;
        target.tvMessageUnread = null;

        // Each anonymous listener holds the final target, so removing the listeners keeps the
        // views from pointing at the activity after unbind.
        view7f0a10cd.setOnClickListener(null);
        view7f0a10cd = null;
        view7f0a112f.setOnClickListener(null);
        view7f0a112f = null;
        view7f0a110d.setOnClickListener(null);
        view7f0a110d = null;
        view7f0a1142.setOnClickListener(null);
        view7f0a1142 = null;
        view7f0a114a.setOnClickListener(null);
        view7f0a114a = null;
        view7f0a0652.setOnClickListener(null);
        view7f0a0652 = null;
    }
}
