/*
 * Connects AtFriendActivity's view fields and click handlers: the constructor finds each view by
 * id, assigns the three fields, and sets click listeners that pass the cancel and finish views to
 * onViewClicked. unbind reverses this by clearing the fields and removing the listeners, and it
 * can run only once.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AtFriendActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, and cleared there so that a second call can be detected.
     */
    private AtFriendActivity target;

    /**
     * Kept so unbind can remove the click listeners set on these views.
     */
    private View textCancelView;
    private View textFinishView;

    public AtFriendActivity_ViewBinding(AtFriendActivity target) {
        // Without an explicit root, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AtFriendActivity_ViewBinding(final AtFriendActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is missing or of another type, and the string
        // names the field in that error.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rlvFriendList = Utils.findRequiredViewAsType(source, R.id.rlv_friend_list, "field 'rlvFriendList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.text_cancel, "method 'onViewClicked'");
        textCancelView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // debounced, which guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_finish, "method 'onViewClicked'");
        textFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AtFriendActivity target = this.target;
        // Throws on a second call, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.rlvFriendList = null;
        target.refreshLayout = null;

        textCancelView.setOnClickListener(null);
        textCancelView = null;
        textFinishView.setOnClickListener(null);
        textFinishView = null;
    }
}
