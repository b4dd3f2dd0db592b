/*
 * Shows a rounded alert dialog with one message TextView and one confirm TextView, built on the
 * FlycoDialog base class. The click listener is read only in onCreateView, so setPositiveButton
 * must be called before the view is created. setTitle only works after onCreateView has bound mTv.
 */
package com.valnovo.live.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.internal.BaseAlertDialog;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;

public class LikeNumDialog extends BaseAlertDialog<LikeNumDialog> {


    @BindView(R.id.mTv)
    TextView mTv;
    @BindView(R.id.mTvSure)
    TextView mTvSure;


    private View.OnClickListener positiveListener;


    public LikeNumDialog(Context context) {
        super(context);

    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.dialog_likenum, null);
        ButterKnife.bind(this, inflate);
        // Dark rounded background with 5 dp corners, and a width of 70% of the screen width.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#121A1E"), dp2px(5)));
        widthScale(0.7f);


        mTvSure.setOnClickListener(positiveListener);

        return inflate;
    }


    /**
     * Null or empty text is ignored, so the text from the layout stays.
     */
    public void setTitle(String s) {
        if (!TextUtils.isEmpty(s))
            mTv.setText(s);
    }


    /**
     * A null listener is ignored and any earlier one is kept. Returns this so calls can be
     * chained.
     */
    public LikeNumDialog setPositiveButton(View.OnClickListener positiveListener) {
        if (positiveListener != null) {
            this.positiveListener = positiveListener;
        }

        return this;
    }


}
