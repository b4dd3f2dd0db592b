/*
 * Shows a small list dialog pinned to the bottom-right corner and reports the picked entry through
 * EventBus rather than through a callback. The fragment arguments supply the choices under "list"
 * and a key under "type". A tapped string goes out in a MessageEvent named "return_" plus that
 * type, so any subscriber waiting on that name receives it. Views are bound in onCreateDialog
 * before the list is filled, and released in onDestroyView.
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
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.ui.adapter.PkSelectBaseAdapter;
import com.star.baselibrary.interf.MessageEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SelectPKSetDialogFragment extends BaseDialogFragment {

    @BindView(R.id.lv_select)
    ListView lvSelect;
    Unbinder unbinder;
    String type;
    ValueAnimator objectAnimator;
    private DialogListener listener;
    private PkSelectBaseAdapter adapter;
    /**
     * Starts empty but is replaced in initView by the "list" argument. Item clicks index into this
     * same list, the one handed to the adapter.
     */
    private ArrayList<String> list = new ArrayList<>();

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pkselectset, null);
        // Binding must come before initView, which reads lvSelect; without it the list view would
        // still be null there.
        unbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.AnimationRightFade);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom-right gravity with wrap-content width and height keeps the window only as large
        // as its content and anchored to that corner.
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        objectAnimator = ObjectAnimator.ofFloat(0, 1000);

        initView(dialog);

        return dialog;
    }

    /**
     * Requires arguments carrying "type" and "list". getArguments() is dereferenced without a
     * check, so opening the dialog without arguments fails here.
     */
    private void initView(Dialog dialog) {
        type = getArguments().getString("type");
        list = getArguments().getStringArrayList("list");
        adapter = new PkSelectBaseAdapter(dialog.getContext());
        lvSelect.setAdapter(adapter);
        adapter.setData(list,type);
        adapter.notifyDataSetChanged();
        // Post the selected entry back to whoever opened the dialog for this type
        lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, a type of "a" and a tap on position 2 post the event "return_a"
                // with list.get(2). The dialog stays open afterwards.
                EventBus.getDefault().post(new MessageEvent("return_" + type, list.get(position)));
            }
        });
    }

    /**
     * unbinder is still null if onCreateDialog never ran, hence the check. Unbinding clears
     * lvSelect so the destroyed view is not kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({})
    public void onViewClicked(View view) {

    }


}
