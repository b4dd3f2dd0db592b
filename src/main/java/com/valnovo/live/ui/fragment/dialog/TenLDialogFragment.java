/*
 * Shows a centered dialog listing lottery gifts passed in the arguments: their images go in a
 * grid, and their names appear in a text line that grows by one name every 400 ms. onCreateDialog
 * inflates and binds the layout before initView reads the "data" argument, builds the image list
 * for the grid adapter and schedules the text updates. The know button closes the dialog.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.ui.adapter.holder.TenLGridViewAdapter;
import com.valnovo.live.ui.live.entity.TurntableDetail;

import java.util.ArrayList;
import java.util.List;

public class TenLDialogFragment extends BaseDialogFragment {

    @BindView(R.id.gv_gift_list)
    GridView gv_gift_list;
    @BindView(R.id.num_gift)
    TextView num_gift;
    @BindView(R.id.know)
    Button know;
    Unbinder unbinder;
    private TenLGridViewAdapter tenLGridViewAdapter;
    /**
     * Holds each gift's image value in the same order as gifts; the grid adapter is built from
     * this list.
     */
    private List<String> giftsImg = new ArrayList<>();
    private List<TurntableDetail.LotteryGiftBean> gifts = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_ten, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // Binding has to come before initView, which writes to the grid and the text view.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomToTopAnim);
        //设置Dialog的背景
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //设置Dialog居中显示
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The window fills the screen width, and its height follows the content.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        Bundle arguments = getArguments();
        // "data" must hold a Serializable List of LotteryGiftBean that is present and non-null,
        // because the loop below iterates it.
        gifts = (List<TurntableDetail.LotteryGiftBean>) arguments.getSerializable("data");
        // Cleared first so that building the dialog again does not add the images twice.
        giftsImg.clear();
        for (TurntableDetail.LotteryGiftBean r : gifts) {
            giftsImg.add(r.getImage());
        }
        getGiftData();
        // 每隔 400ms 逐个追加显示礼物名称
        StringBuffer giftName = new StringBuffer();
        // Each pass appends a red "1x" and the gift's name, then posts a snapshot of the text
        // built so far. With gifts A, B and C, the view shows "1x A" at 0 ms, "1x A 1x B" at 400
        // ms and all three names at 800 ms.
        for (int i = 0; i < gifts.size(); i++) {
            giftName.append("<font color='#FF0000'> 1x </font>" + gifts.get(i).getName());
            final String name = giftName.toString();
            // new Handler() uses the looper of the calling thread, which in onCreateDialog is the
            // main thread, so setText runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    num_gift.setText(Html.fromHtml(name));
                }
            }, i * 400);
        }

    }

    /**
     * Reached through the binding's debouncing listener; it dismisses only for the know id.
     */
    @OnClick(R.id.know)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.know:
                dismiss();
                break;
        }
    }

    private void getGiftData() {
        tenLGridViewAdapter = new TenLGridViewAdapter(getContext(), giftsImg);
        gv_gift_list.setAdapter(tenLGridViewAdapter);
    }
}
