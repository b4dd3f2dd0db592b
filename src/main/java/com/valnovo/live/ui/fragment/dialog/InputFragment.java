/*
 * Shows a password entry dialog and reports the result through InputCallBack. A title and a
 * prefilled value come from the fragment arguments. Filling the separated field to completion
 * submits at once. The confirm button submits whatever is typed if it is not empty, and cancel
 * reports cancel. Every exit hides the soft keyboard before calling back and dismissing, so a
 * callback set with setPaySuccessCallBack before the user acts receives exactly one of
 * onInputFinish or cancel.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.pw.SeparatedEditText;

public class InputFragment extends BaseDialogFragment implements View.OnClickListener {


    public final static String EXTRA_TITLE = "extra_title";
    public final static String EXTRA_CONTENT = "extra_content";
    /**
     * Bundle key whose value both prefills the edit field and seeds result.
     */
    public final static String EXTRA_PASSWORD = "PASSWORD";

    /**
     * May stay null; every call through it is guarded, so the dialog still closes without a
     * listener.
     */
    private InputCallBack inputCallBack;

    /**
     * Last completed value: set from the arguments (null if the key is absent), cleared on any
     * edit and set again on completion; onClick reads the edit text directly instead.
     */
    private String result = "";

    private SeparatedEditText edit_hollow;
    private TextView text_cancel, text_sure;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_input);
        // Touching outside does not close the dialog, so it ends only through the buttons,
        // completion or back.
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width and centred with a transparent background, so the layout supplies all visible
        // framing.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        // Runs after setContentView because initView looks its views up on the dialog.
        initView(dialog);

        return dialog;
    }

    private void initView(Dialog dialog) {

        edit_hollow = dialog.findViewById(R.id.edit_hollow);
        text_cancel = dialog.findViewById(R.id.text_cancel);
        text_sure = dialog.findViewById(R.id.text_sure);

        Bundle data = getArguments();
        // Without arguments the title keeps its layout text and result stays empty.
        if (data != null) {

            TextView text_title = dialog.findViewById(R.id.text_title);
            text_title.setText(data.getString(EXTRA_TITLE));

            edit_hollow.setText(data.getString(EXTRA_PASSWORD));
            result = data.getString(EXTRA_PASSWORD);
        }

        text_sure.setOnClickListener(this);
        text_cancel.setOnClickListener(this);

        //设置监听
        edit_hollow.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            @Override
            public void textChanged(CharSequence changeText) {

                TLog.error("----------------------->textChanged:" + changeText);
                // Any change discards the earlier value, so only a fully completed entry counts as
                // a result.
                result = "";
            }

            @Override
            public void textCompleted(CharSequence text) {
                TLog.error("----------------------->textCompleted:" + text);
                result = text.toString();
                // Keyboard is hidden before dismiss because hideInput reaches the window through
                // getDialog().
                hideInput();
                if (inputCallBack != null) inputCallBack.onInputFinish(result);
                dismiss();
            }
        });

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.text_cancel:
                hideInput();
                if (inputCallBack!= null)inputCallBack.cancel();
                dismiss();
                break;

            case R.id.text_sure:
                // Empty input shows a toast and keeps the dialog open; nothing is reported.
                if (TextUtils.isEmpty(edit_hollow.getText().toString())) {
                    MyToast.INSTANCE.show(getContext(), StringUtils.getString(R.string.password_not_empty));
                } else {
                    hideInput();
                    if (inputCallBack != null) inputCallBack.onInputFinish(edit_hollow.getText().toString());
                    dismiss();
                }
                break;

            default:

                break;
        }
    }

    /**
     * Sets the single listener used for both finishing and cancelling, whatever the method name
     * says.
     */
    public void setPaySuccessCallBack(InputCallBack callBack) {

        this.inputCallBack = callBack;
    }


    public interface InputCallBack {
        void onInputFinish(String password);
        void cancel();
    }

    @Override
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        // peekDecorView returns null when no decor exists yet, in which case there is no keyboard
        // window to hide.
        View v = getDialog().getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
