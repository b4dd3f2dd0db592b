/*
 * Shows a full-width bottom dialog for choosing video sharpness from three options: sd, hd and
 * fhd. initView marks the current choice from the "sharpness" argument and wires each option row
 * to tabCheck. For the "en" language property it also swaps in English images. tabCheck reports
 * the chosen option to the DialogListener as "sd", "hd" or "fhd", updates the selection and closes
 * the dialog.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.listener.DialogListener;

public class ResolutionDialogFragment extends BaseDialogFragment {

    @BindView(R.id.rb_sd)
    ImageView rbSd;
    @BindView(R.id.rb_hd)
    ImageView rbHd;
    @BindView(R.id.rb_fhd)
    ImageView rbFhd;
    @BindView(R.id.rg_resolution)
    LinearLayout rgResolution;
    @BindView(R.id.layout_sd)
    LinearLayout layout_sd;
    @BindView(R.id.layout_hd)
    LinearLayout layout_hd;
    @BindView(R.id.layout_fd)
    LinearLayout layout_fd;
    Unbinder unbinder;
    private View mRootView;
    /**
     * Optional; when it is null, a choice still updates the selection and dismisses, but nothing
     * is reported.
     */
    DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View fv = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_resolution, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // Bound to the inflated view before initView, which uses the bound fields.
        unbinder = ButterKnife.bind(this, fv);
        dialog.setContentView(fv);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);//设置窗口弹出动画
        mRootView = window.getDecorView();//获 取Window的DecorView
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchored to the bottom edge at full width, with height following the content.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        initView(dialog);
        return dialog;
    }


    private void initView(Dialog dialog) {
        // The argument is a code string: "0" selects sd, "1" hd and "2" fhd, and any other value
        // leaves all three unselected. The key must be present, because switching on a null String
        // throws NullPointerException.
        String sharpness = getArguments().getString("sharpness");
        switch (sharpness) {
            case "0":
                rbSd.setSelected(true);
                rbHd.setSelected(false);
                rbFhd.setSelected(false);
                break;
            case "1":
                rbSd.setSelected(false);
                rbHd.setSelected(true);
                rbFhd.setSelected(false);
                break;
            case "2":
                rbSd.setSelected(false);
                rbHd.setSelected(false);
                rbFhd.setSelected(true);
                break;
        }


        // Listeners sit on the row layouts; each passes its row's image id so that tabCheck can
        // switch on it.
        layout_fd.setOnClickListener(view -> {
            tabCheck(R.id.rb_fhd);
        });
        layout_hd.setOnClickListener(view -> {
            tabCheck(R.id.rb_hd);
        });
        layout_sd.setOnClickListener(view -> {
            tabCheck(R.id.rb_sd);
        });
        // Only "en" changes the images; any other value keeps the ones from the layout. The
        // property must be non-null for the switch.
        String locallanguage =  MyApplication.getInstance().getProperty("locallanguage");
        switch (locallanguage) {
            case "en":
                rbFhd.setImageResource(R.drawable.selector_live_resolution_fhd_en);
                rbHd.setImageResource(R.drawable.selector_live_resolution_hd_en);
                rbSd.setImageResource(R.drawable.selector_live_resolution_sd_en);
                break;
        }


    }

    /**
     * Example: tapping the hd row calls tabCheck(R.id.rb_hd), which sends "hd" to the listener,
     * selects only rbHd and dismisses. The listener is called before the selection changes, and
     * even if that option was already selected.
     */
    private void tabCheck(int resId) {
        switch (resId) {
            case R.id.rb_sd:
                if (null != listener) {
                    listener.onComplete("sd");
                }
                // setSelected sets each view's selected state, which state-list drawables can draw
                // differently.
                rbSd.setSelected(true);
                rbHd.setSelected(false);
                rbFhd.setSelected(false);
                dismiss();
                break;
            case R.id.rb_hd:
                if (null != listener) {
                    listener.onComplete("hd");
                }
                rbSd.setSelected(false);
                rbHd.setSelected(true);
                rbFhd.setSelected(false);
                dismiss();
                break;
            case R.id.rb_fhd:
                if (null != listener) {
                    listener.onComplete("fhd");
                }
                rbSd.setSelected(false);
                rbHd.setSelected(false);
                rbFhd.setSelected(true);
                dismiss();
                break;
        }
    }
}
