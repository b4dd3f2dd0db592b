/*
 * Alert dialog with a text field and two buttons whose click listeners the caller supplies through
 * chained setters before the view is built.
 */
package com.valnovo.live.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;

public class InviteFriendDialog extends BaseAlertDialog<InviteFriendDialog> {

    @BindView(R.id.btn_neg)
    Button mBtnBeg;

    @BindView(R.id.btn_pos)
    Button mBtnPos;

    @BindView(R.id.txt_edit)
    public EditText mTxtEdit;

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;


    public InviteFriendDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // The layout is inflated with the application context rather than the dialog's own
        // context.
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.view_alertdialog, null);
        ButterKnife.bind(this, inflate);
        // Listeners are attached only here, so a setter called after the view is built does not
        // change the buttons.
        mBtnPos.setOnClickListener(positiveListener);
        mBtnBeg.setOnClickListener(negativeListener);

        return inflate;
    }

    public InviteFriendDialog setPositiveButton(View.OnClickListener listener) {
        // A null listener is ignored and keeps any listener set before.
        if (listener != null)
            positiveListener = listener;

        return this;
    }

    public InviteFriendDialog setNegativeButton(View.OnClickListener listener) {
        if (listener != null)
            negativeListener = listener;

        return this;
    }


}
