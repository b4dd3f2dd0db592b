/*
 * Binds the name, sign, follow and avatar views of FellowInfoDialogFragment and routes taps on the
 * follow view to its onViewClicked; unbind clears the fields and removes that listener.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnovo.live.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FellowInfoDialogFragment_ViewBinding implements Unbinder {
    private FellowInfoDialogFragment target;

    /**
     * Held only so unbind can remove the click listener set on this view.
     */
    private View textFollowView;

    public FellowInfoDialogFragment_ViewBinding(final FellowInfoDialogFragment target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
        // Looked up as a plain view first because the same view is both cast into the field and
        // given the click listener.
        View view = Utils.findRequiredView(source, R.id.text_follow, "field 'textFollow' and method 'onViewClicked'");
        target.textFollow = Utils.castView(view, R.id.text_follow, "field 'textFollow'", TextView.class);
        textFollowView = view;
        // ButterKnife's DebouncingOnClickListener drops further taps that arrive in quick
        // succession, which keeps a double tap from sending two follow requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        FellowInfoDialogFragment target = this.target;
        // A second unbind finds target null and throws instead of touching the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvSign = null;
        target.textFollow = null;
        target.ivUserHead = null;

        textFollowView.setOnClickListener(null);
        textFollowView = null;
    }
}
