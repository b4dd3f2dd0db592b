/*
 * Binds the six share and cancel buttons of the dialog's view to its onClick handler when the
 * dialog binds itself, and detaches them again on unbind. The constructor finds each required view
 * and gives it a debouncing listener that forwards to target.onClick. unbind clears the target
 * first and then removes every listener.
 */
package com.valnovo.live.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class ShareLiveRoomDialog_ViewBinding implements Unbinder {
    private ShareLiveRoomDialog target;

    private View ibtnQq;
    private View ibtnQqspace;
    private View ibtnWxfriend;
    private View ibtnCircle;
    private View ibtnCancel;
    private View ibtnShareNews;

    /**
     * Each button is looked up by id, stored in its field so unbind can reach it, and given a
     * forwarding listener; all six use the same onClick.
     */
    public ShareLiveRoomDialog_ViewBinding(final ShareLiveRoomDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the text here names the
        // bound method in that error.
        view = Utils.findRequiredView(source, R.id.ibtn_qq, "method 'onClick'");
        ibtnQq = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before passing
        // one on to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_qqspace, "method 'onClick'");
        ibtnQqspace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_wxfriend, "method 'onClick'");
        ibtnWxfriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_circle, "method 'onClick'");
        ibtnCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_cancel, "method 'onClick'");
        ibtnCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_share_news, "method 'onClick'");
        ibtnShareNews = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShareLiveRoomDialog target = this.target;
        // Clearing target before removing the listeners makes a second unbind call throw instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Removing each listener and reference releases the dialog, so the views no longer keep it
        // reachable.
        ibtnQq.setOnClickListener(null);
        ibtnQq = null;
        ibtnQqspace.setOnClickListener(null);
        ibtnQqspace = null;
        ibtnWxfriend.setOnClickListener(null);
        ibtnWxfriend = null;
        ibtnCircle.setOnClickListener(null);
        ibtnCircle = null;
        ibtnCancel.setOnClickListener(null);
        ibtnCancel = null;
        ibtnShareNews.setOnClickListener(null);
        ibtnShareNews = null;
    }
}
