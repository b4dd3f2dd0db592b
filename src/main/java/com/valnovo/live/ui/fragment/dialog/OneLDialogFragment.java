/*
 * Shows a centered dialog with a gift image and name, passed in as the "url" and "name" arguments.
 * It is closed by the know button or by a touch outside.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;

public class OneLDialogFragment extends BaseDialogFragment {

    @BindView(R.id.gift)
    ImageView gift;
    @BindView(R.id.gift_o)
    TextView gift_o;
    @BindView(R.id.know)
    Button know;
    Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated with no parent and bound to this view before it becomes the
        // dialog's content.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_one,null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //设置显示动画
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;//居中显示
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is fixed at 506 dp, converted to pixels for this screen, while the width
        // fills the screen.
        wl.height = DimensUtil.getInsatance().dp2px(getActivity(), 506);
        window.setAttributes(wl);//设置生效
        initView(dialog);
        return dialog;
    }

    //初始化View
    private void initView(Dialog dialog) {
        // Arguments must be set before the dialog is shown; getArguments returns null otherwise,
        // and this line would throw.
        String url = getArguments().getString("url");
        String name = getArguments().getString("name");
        GlideUtil.getInstance().loadUrlNoDefaultImg(getContext(),url,gift);
        gift_o.setText(name);

    }


    @OnClick(R.id.know)
    public void onViewClicked(View view) {
        // The only bound click is the know button, so every call ends in dismiss.
        if (view.getId()==R.id.know){
            dismiss();
        }
    }
}
