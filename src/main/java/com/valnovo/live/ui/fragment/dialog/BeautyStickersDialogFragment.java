/*
 * Presents a bottom dialog with two radio buttons, one choosing the beauty panel and the other the
 * stickers panel. Tapping either button reports a fixed string to the optional DialogListener and
 * then dismisses. Views are bound when the dialog is built and unbound in onDestroyView, which
 * nulls the Unbinder so the release happens only once.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.listener.DialogListener;

public class BeautyStickersDialogFragment extends BaseDialogFragment {

    /**
     * Optional; it must be set with setListener before a tap for the choice to be reported.
     */
    private DialogListener listener;

    @BindView(R.id.rb_baeuty)
    RadioButton rb_baeuty;
    @BindView(R.id.rb_stickers)
    RadioButton rb_stickers;
    Unbinder unbinder;
    private View mRootView;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_beauty_stickers, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);

        unbinder = ButterKnife.bind(this, v);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        mRootView = window.getDecorView();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        initView(dialog);

        return dialog;
    }

    private void initView(Dialog dialog) {
        rb_baeuty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The strings select.baeuty and select.stickers are the only values sent, so a
                    // receiver must compare against these exact spellings.
                    listener.onComplete("select.baeuty");
                }
                // The dialog closes after a tap whether or not a listener is set.
                dismiss();
            }
        });
        rb_stickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onComplete("select.stickers");
                }
                dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is nulled after unbinding, so a repeated onDestroyView does not call unbind
        // twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
