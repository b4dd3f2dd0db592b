/*
 * Looks up the views of a ReviseUserInfoActivity by resource id, stores them in that activity's
 * fields, and later clears those fields through unbind. Binding must run after the activity's
 * layout is set, because every lookup here is required and fails when its view is absent.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.valnovo.live.R;

public class ReviseUserInfoActivity_ViewBinding implements Unbinder {
    private ReviseUserInfoActivity target;

    /**
     * Uses the window's decor view as the search root, so views anywhere in the activity's content
     * hierarchy can be found.
     */
    public ReviseUserInfoActivity_ViewBinding(ReviseUserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each typed lookup fails if the id is not found or the view is of another class; the quoted
     * field name is used in that failure message.
     */
    public ReviseUserInfoActivity_ViewBinding(ReviseUserInfoActivity target, View source) {
        this.target = target;

        target.mEtRevise = Utils.findRequiredViewAsType(source, R.id.et_revise, "field 'mEtRevise'", TextInputEditText.class);
        target.mLlReviseName = Utils.findRequiredViewAsType(source, R.id.ll_revise_name, "field 'mLlReviseName'", LinearLayout.class);
        target.mLlReviseSign = Utils.findRequiredViewAsType(source, R.id.ll_revise_sign, "field 'mLlReviseSign'", RelativeLayout.class);
        target.mTxtNumsLimit = Utils.findRequiredViewAsType(source, R.id.txt_nums_limit, "field 'mTxtNumsLimit'", TextView.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
        target.mEtSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'mEtSign'", TextInputEditText.class);

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'mTvRightTitle'", TextView.class);
        // This lookup has no class check, so any View type is accepted for mViewTopIndex.
        target.mViewTopIndex = Utils.findRequiredView(source, R.id.view_top_index, "field 'mViewTopIndex'");
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);

    }

    @Override
    public void unbind() {
        ReviseUserInfoActivity target = this.target;
        // A second unbind call finds target already null and throws, so one binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means this object no longer holds the activity, even while
        // the fields below are being nulled.
        this.target = null;

        target.mEtRevise = null;
        target.mLlReviseName = null;
        target.mLlReviseSign = null;
        target.mTxtNumsLimit = null;
        target.tvPrompt = null;
        target.mEtSign = null;

        target.mTvTitle = null;
        target.mTvRightTitle = null;
        target.mViewTopIndex = null;
        target.imgBack = null;

    }
}
