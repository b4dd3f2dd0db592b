/*
 * Shows a bottom sheet listing the PK configurations passed in the arguments and turns taps into
 * action strings sent to a PKDialogListener. onCreateDialog inflates the layout, binds the views,
 * docks the window at the bottom at full width, then initView reads the list and addView fills the
 * adapter. A tapped item is mapped by its pk_type to "select.pk_allpeople", "select.pk_friend" or
 * "select.pk_rank" and sent with that item. The rule and record text views send "select.info_rule"
 * and "select.pk_record" with a null item. Views must be bound before initView runs, and they are
 * released in onDestroyView.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.response.bean.CreateRoomBean;
import com.valnovo.live.listener.PKDialogListener;
import com.valnovo.live.ui.adapter.SetPkAdapter;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.RecycleViewManager;
import com.star.baselibrary.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SetPKDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_info_rule)
    TextView tvInfoRule;
    @BindView(R.id.tv_pk_record)
    TextView tvPkRecord;
    @BindView(R.id.rv_list)
    RecyclerView rcList;
    @BindView(R.id.img_pk)
    ImageView img_pk;
    /**
     * Set by ButterKnife.bind in onCreateDialog and stays null until then, so onDestroyView checks
     * it before unbinding.
     */
    Unbinder unbinder;

    private AppConfig instance;
    /**
     * May be null. Every callback checks it first, so taps are dropped while no listener is set.
     */
    private PKDialogListener<CreateRoomBean.PkConf> listener;
    int screen_width = 0;

    /**
     * The listener is read when a tap happens, not when the dialog is built, so it can also be set
     * after the dialog is shown.
     */
    public void setListener(PKDialogListener<CreateRoomBean.PkConf> listener) {
        this.listener = listener;
    }

    private SetPkAdapter mAdapter;
    /**
     * initView replaces this with whatever the arguments hold under "pkconf". Bundle returns null
     * when that key is absent, so the empty list here does not survive that case.
     */
    List<CreateRoomBean.PkConf> pkConfList = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_setpk,null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        screen_width =  DimensUtil.getInsatance().getwidthPixels(getActivity());
        // Binding must happen before initView, because addView writes to img_pk and rcList.
        unbinder = ButterKnife.bind(this,view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        // The window is docked at the bottom at full width, and its height wraps the content, so
        // the sheet grows with the length of the list.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // getArguments() must be non-null here. The key is the lower-case "pkconf", unlike the
        // "pkConf" read by the second dialog.
        pkConfList = getArguments().getParcelableArrayList("pkconf");
        addView();
    }

    private void addView() {
        // The property must be non-null, because switching on a null String throws
        // NullPointerException. Only "en" swaps the image; any other value keeps the image set in
        // the layout.
        String str = MyApplication.getInstance().getProperty("locallanguage");
        switch (str){
            case "en":
                img_pk.setImageResource(R.mipmap.icon_live_pk_hl_en);
                break;
        }
        mAdapter = new SetPkAdapter();
        mAdapter.addList(pkConfList);
        // Hands the RecyclerView and the adapter to the shared helper's layout function to attach
        // them.
        RecycleViewManager.INSTANCE.getRecycleLevelLayout().invoke(rcList, mAdapter);
        // The adapter calls this with the item the user tapped.
        mAdapter.callBackResult(new Function1<CreateRoomBean.PkConf, Unit>() {
            @Override
            public Unit invoke(CreateRoomBean.PkConf pkConf) {
                // getPk_type() is the receiver of equals, so a null type throws here. Types other
                // than the three handled are ignored without a callback.
                if(pkConf.getPk_type().equals("rand")){ //全民PK
                    if(listener != null){
                        listener.onCompleteTwo("select.pk_allpeople",pkConf);
                    }
                }else  if(pkConf.getPk_type().equals("friend")){//好友PK
                    if(listener != null){
                        listener.onCompleteTwo("select.pk_friend",pkConf);
                    }
                }else  if(pkConf.getPk_type().equals("pk_rank")){//排行pk
                    if(listener != null){
                        listener.onCompleteTwo("select.pk_rank",pkConf);
                    }
                }
                return null;
            }
        });
    }
    /**
     * unbinder is still null if the dialog was never created, hence the check before unbind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null){
            unbinder.unbind();
        }
    }
    /**
     * Both text views share this handler. The view id decides the action, and no PK item is sent,
     * so the listener gets null as the second argument.
     */
    @OnClick({R.id.tv_info_rule, R.id.tv_pk_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_info_rule: //规则
                if(listener != null){
                    listener.onCompleteTwo("select.info_rule",null);
                }
                break;
            case R.id.tv_pk_record: //记录
                if(listener != null){
                    listener.onCompleteTwo("select.pk_record",null);
                }
                break;
        }
    }
}
