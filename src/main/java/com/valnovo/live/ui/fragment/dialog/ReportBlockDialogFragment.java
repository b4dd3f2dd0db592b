/*
 * Shows a small centered dialog with up to five text options and an optional cancel row, with each
 * label read from the fragment's arguments. onCreateDialog inflates and binds the layout, reads
 * the labels, configures the window and then calls initView, which hides any row whose label is
 * empty. Taps arrive in onViewClicked, which passes the tapped row's label to the matching
 * OneTextListener callback. Only the cancel row dismisses the dialog here. The listener must be
 * set with setOneTextListener before a tap, or option taps do nothing.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;

public class ReportBlockDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tx_one)
    TextView tx_one;
    @BindView(R.id.tx_two)
    TextView tx_two;
    @BindView(R.id.tx_three)
    TextView tx_three;
    @BindView(R.id.tx_cancel)
    TextView tx_cancel;
    @BindView(R.id.tx_four)
    TextView txFour;
    @BindView(R.id.tx_five)
    TextView txFive;
    /**
     * Row labels read from the arguments; each is both the text shown in its row and the value
     * passed to the listener when that row is tapped.
     */
    private String mOneName;
    private String mTwoName;
    private String mThreeName;
    private String mFourName;
    private String mFiveName;
    /**
     * False when the showCancel key is absent, because getBoolean defaults to false, so the cancel
     * row stays hidden unless a caller sets it.
     */
    private boolean mShowCancel;
    Unbinder unbinder;
    Unbinder unbinder1;
    private OneTextListener mOneTextListener;

    public void setOneTextListener(OneTextListener oneTextListener) {
        mOneTextListener = oneTextListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This changes the host activity's window, not the dialog's: the keyboard starts hidden,
        // and the activity resizes when the keyboard appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View fv = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_report_or_block, null);
        // Binding must happen before initView, which reads the bound TextViews.
        unbinder = ButterKnife.bind(this, fv);
        // getArguments() must be non-null here. A missing string key yields null, which initView
        // treats as an empty label. Rows four and five read the keys "mFourName" and "mFiveName",
        // so callers must use those exact keys.
        mOneName = getArguments().getString("oneName");
        mTwoName = getArguments().getString("twoName");
        mThreeName = getArguments().getString("threeName");
        mFourName = getArguments().getString("mFourName");
        mFiveName = getArguments().getString("mFiveName");
        mShowCancel = getArguments().getBoolean("showCancel");
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(fv);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);//设置窗口弹出动画
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Centered, and sized to the content of the inflated layout.
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView(dialog);

        return dialog;
    }

    private void initView(Dialog dialog) {
        // Example: labels "Report", "Block" and null for the rest show rows one and two and hide
        // rows three to five.
        if (TextUtils.isEmpty(mOneName)) {
            tx_one.setVisibility(View.GONE);
        } else {
            tx_one.setVisibility(View.VISIBLE);
            tx_one.setText(mOneName);
        }
        if (TextUtils.isEmpty(mTwoName)) {
            tx_two.setVisibility(View.GONE);
        } else {
            tx_two.setVisibility(View.VISIBLE);
            tx_two.setText(mTwoName);
        }
        if (TextUtils.isEmpty(mThreeName)) {
            tx_three.setVisibility(View.GONE);
        } else {
            tx_three.setVisibility(View.VISIBLE);
            tx_three.setText(mThreeName);
        }

        if (TextUtils.isEmpty(mFourName)) {
            txFour.setVisibility(View.GONE);
        } else {
            txFour.setVisibility(View.VISIBLE);
            txFour.setText(mFourName);
        }

        if (TextUtils.isEmpty(mFiveName)) {
            txFive.setVisibility(View.GONE);
        } else {
            txFive.setVisibility(View.VISIBLE);
            txFive.setText(mFiveName);
        }

        if (mShowCancel)
            tx_cancel.setVisibility(View.VISIBLE);
        else
            tx_cancel.setVisibility(View.GONE);
    }

    /**
     * Dispatches on the clicked view's id; each option branch forwards the label stored at
     * creation, not the TextView's current text.
     */
    @OnClick({R.id.tx_one, R.id.tx_two, R.id.tx_three, R.id.tx_cancel, R.id.tx_four, R.id.tx_five})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tx_one:
                if (null != mOneTextListener) {
                    mOneTextListener.onOneTextListener(mOneName);
                }
                break;
            case R.id.tx_two:
                if (null != mOneTextListener) {
                    mOneTextListener.onTwoTextListener(mTwoName);
                }
                break;
            case R.id.tx_three:
                if (null != mOneTextListener) {
                    mOneTextListener.onThreeTextListener(mThreeName);
                }
                break;
            case R.id.tx_four:
                if (null != mOneTextListener) {
                    mOneTextListener.onFourTextListener(mFourName);
                }
                break;
            case R.id.tx_five:
                if (null != mOneTextListener) {
                    mOneTextListener.onFiveTextListener(mFiveName);
                }
                break;
            case R.id.tx_cancel:
                // Cancel closes the dialog without notifying the listener.
                dismiss();
                break;
        }
    }

    /**
     * Callback with one method per option row; each method receives that row's label string.
     */
    public interface OneTextListener {
        void onOneTextListener(String oneString);

        void onTwoTextListener(String oneString);

        void onThreeTextListener(String oneString);

        void onFourTextListener(String oneString);

        void onFiveTextListener(String oneString);
    }
}
