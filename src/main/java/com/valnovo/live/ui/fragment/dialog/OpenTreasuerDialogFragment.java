/*
 * Shows a centred dialog that lists the gifts passed in through the fragment arguments, and
 * touches outside it do not close it. onCreateDialog inflates the layout, binds the views with
 * ButterKnife and sets up a transparent wrap-content window. Then, if the "treasuerlist"
 * parcelable list is present, it calls addView to append one inflated row per gift to the body
 * layout. The close button dismisses the dialog, and onDestroyView releases the bindings made in
 * onCreateDialog.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.response.TreasuerGift;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class OpenTreasuerDialogFragment extends BaseDialogFragment {

    private LayoutInflater mLayountInflater;
    @BindView(R.id.tv_cancle)
    ImageView tvCancle;
    @BindView(R.id.ll_treasuerbody)
    LinearLayout llTreasuerbody;
    /**
     * onCreateDialog replaces this with the argument list, which may be null, so addView runs only
     * when that list is present.
     */
    private List<TreasuerGift> treasuerGifts=new ArrayList<>();

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private DialogListener listener;
    Unbinder unbinder;
    ValueAnimator objectAnimator;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // ButterKnife.bind needs this inflated view, so it must run before any use of tvCancle or
        // llTreasuerbody, including the addView call below.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_opentreasuer, null, false);
        unbinder = ButterKnife.bind(this, view);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Centre gravity with WRAP_CONTENT on both axes sizes the window to its content and places
        // it in the middle of the screen.
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        objectAnimator=ObjectAnimator.ofFloat(0,1000);
        // getArguments() must be non-null here. An empty list still passes the null check but
        // produces a dialog with no rows.
        treasuerGifts=getArguments().getParcelableArrayList("treasuerlist");
        if(treasuerGifts!=null){
            addView();
        }
        return dialog;
    }

    @OnClick({R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateDialog never ran, so the check avoids calling unbind on
        // nothing.
        if(unbinder!=null) {
            unbinder.unbind();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Rows are appended in list order, so a three-gift list yields three rows from top to bottom.
     * Each call appends to whatever llTreasuerbody already holds.
     */
    private void addView(){
        mLayountInflater = LayoutInflater.from(getActivity());
        for(int i=0;i<treasuerGifts.size();i++){
            // With a null parent, the layout_* attributes on the item root are not applied, so
            // llTreasuerbody gives each row default LinearLayout params when it is added.
            RelativeLayout relativeLayout= (RelativeLayout) mLayountInflater.inflate(R.layout.item_treasure,null);//创建布局
            TextView treasureTitle=relativeLayout.findViewById(R.id.tv_treasurename);//查找文本控件
            TextView tvNum=relativeLayout.findViewById(R.id.tv_num);//查找文本控件
            ImageView iconView=relativeLayout.findViewById(R.id.iv_bg);//查找图片控件
            treasureTitle.setText(treasuerGifts.get(i).getName());
            GlideUtil.getInstance().loadUrlNoDefaultImg(getActivity(), treasuerGifts.get(i).getIcon(), iconView);
            tvNum.setText(treasuerGifts.get(i).getCount());
            llTreasuerbody.addView(relativeLayout);//添加到布局中
        }
    }


}
