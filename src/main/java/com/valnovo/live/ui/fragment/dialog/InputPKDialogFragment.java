/*
 * Collects one custom setting for a friend PK match: a time, a topic or a penalty. The "type"
 * argument picks the title, tip text and keyboard. On OK the trimmed text is posted on the default
 * EventBus as a MessageEvent tagged with that same type string, so subscribers tell the three
 * settings apart by it, and the dialog then dismisses. Views are bound by ButterKnife when the
 * dialog is created and unbound in onDestroyView.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.utils.DensityUtils;
import com.star.baselibrary.interf.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class InputPKDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Selects the UI in initView and becomes the event tag in onViewClicked.
     */
    String type = "";
    private DialogListener listener;
    ValueAnimator objectAnimator;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }



    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pkinput, null);
        // Binding must happen before initView, which writes to the bound fields.
        unbinder = ButterKnife.bind(this,contentView);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity=Gravity.CENTER;
        // Width is 80% of the screen, for example 0.8 × 1080 px = 864 px, truncated to int.
        attributes.width= (int) (DensityUtils.INSTANCE.getWidthInPx(getContext())*.8);
        attributes.height= WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        objectAnimator = ObjectAnimator.ofFloat(0.0f, 1000.0f);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {

        // The "type" argument is required; a switch on a null String throws NullPointerException.
        type = getArguments().getString("type");
        // An unrecognised type leaves the layout defaults, and OK then posts nothing.
        switch (type) {
            case "pkfriend_inputtime":
                tvTitle.setText(StringUtils.getString(R.string.custom_time));
                tvTips.setText(StringUtils.getString(R.string.support_to_60_minute));
                // Numeric keyboard for minutes; the 60-minute limit appears only as tip text here.
                et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case "pkfriend_inputtopic":
                tvTitle.setText(StringUtils.getString(R.string.custom_theme));
                tvTips.setText(StringUtils.getString(R.string.max_6_words));
                et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case "pkfriend_inputpunish":
                tvTitle.setText(StringUtils.getString(R.string.custom_penalty_theme));
                tvTips.setText(StringUtils.getString(R.string.max_6_words));
                et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }

    }


    @OnClick({R.id.tv_cancle, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel closes the dialog without posting any event.
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_ok:
                // Trimmed text is posted even when empty, such as "" for blank input; the receiver
                // must handle that.
                switch (type) {
                    case "pkfriend_inputtime":
                        EventBus.getDefault().post(new MessageEvent(type,et_content.getText().toString().trim()));
                        break;
                    case "pkfriend_inputtopic":
                        EventBus.getDefault().post(new MessageEvent(type,et_content.getText().toString().trim()));
                        break;
                    case "pkfriend_inputpunish":
                        EventBus.getDefault().post(new MessageEvent(type,et_content.getText().toString().trim()));
                        break;
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateDialog never ran.
        if (unbinder != null){
            unbinder.unbind();
        }
    }


}
