/*
 * Looks up the dialog's edit field and two buttons by id in the given view, or in the window's
 * decor view for the one-argument constructor, and assigns them to the annotated fields. A missing
 * view or a view of another type fails the lookup.
 */
package com.valnovo.live.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnovo.live.R;

public class InviteFriendDialog_ViewBinding implements Unbinder {
    private InviteFriendDialog target;

    public InviteFriendDialog_ViewBinding(InviteFriendDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteFriendDialog_ViewBinding(InviteFriendDialog target, View source) {
        this.target = target;

        target.mTxtEdit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'mTxtEdit'", EditText.class);
        target.mBtnBeg = Utils.findRequiredViewAsType(source, R.id.btn_neg, "field 'mBtnBeg'", Button.class);
        target.mBtnPos = Utils.findRequiredViewAsType(source, R.id.btn_pos, "field 'mBtnPos'", Button.class);

    }

    @Override
    public void unbind() {
        InviteFriendDialog target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtEdit = null;
        target.mBtnBeg = null;
        target.mBtnPos = null;

    }
}
