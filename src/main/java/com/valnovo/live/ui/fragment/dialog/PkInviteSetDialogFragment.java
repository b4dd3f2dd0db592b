/*
 * Shows a sheet pinned to the bottom of the screen where the user sets a topic, a punishment topic
 * and a duration, then sends them as one PkParams. On creation it asks the API for default
 * options, fills the three fields from the reply and keeps that PkParams as shared state. Taps on
 * the text fields ask the host for input through DialogListener, and the host's answer comes back
 * through setReturnContent. Taps on the icons post EventBus events that carry params. The send
 * button writes the fields back into params, turning minutes into seconds, posts the result and
 * dismisses.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.response.PkParams;
import com.valnovo.live.listener.DialogListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class PkInviteSetDialogFragment extends BaseDialogFragment {

    @BindView(R.id.et_pktopic)
    TextView etPktopic;
    @BindView(R.id.iv_pk)
    ImageView ivPk;
    @BindView(R.id.et_punish_topic)
    TextView etPunishTopic;
    @BindView(R.id.iv_punish)
    ImageView ivPunish;
    @BindView(R.id.et_pk_time)
    TextView etPkTime;
    @BindView(R.id.iv_pk_time)
    ImageView ivpktime;
    @BindView(R.id.btn_send_pk)
    Button btnSendPk;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * setReturnContent switches on the same key strings this listener receives, so a host that
     * answers with the key it got updates the matching field.
     */
    private DialogListener listener;
    Unbinder unbinder;
    ValueAnimator objectAnimator;
    /**
     * Starts as an empty PkParams so select events posted before the default-options reply still
     * carry an object. onSuccess replaces it with the server data, which may be null; in that case
     * the send button does nothing.
     */
    PkParams params = new PkParams();

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_pkinviteset, null);
        // Views are bound here, before initView starts the request whose callback writes into
        // them.
        unbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The window fills the screen width, wraps its content height and sits at the bottom, over
        // the transparent background set above.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        objectAnimator = ObjectAnimator.ofFloat(0, 1000);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        getparamslist();
    }

    @OnClick({R.id.iv_pk, R.id.iv_punish, R.id.iv_pk_time, R.id.et_pktopic, R.id.et_punish_topic, R.id.et_pk_time, R.id.btn_send_pk})
    public void onViewClicked(View view) {
        // The text fields hand input to the host through the listener, the icon next to each posts
        // an EventBus event with the current params, and the button submits.
        switch (view.getId()) {
            case R.id.et_pktopic:
                if (listener != null) {
                    listener.onComplete("pkfriend_inputtopic");
                }
                break;
            case R.id.iv_pk:
                EventBus.getDefault().post(new MessageEvent("pkfriend_selecttopic", params));
                break;
            case R.id.et_punish_topic:
                if (listener != null) {
                    listener.onComplete("pkfriend_inputpunish");
                }
                break;
            case R.id.iv_punish:
                EventBus.getDefault().post(new MessageEvent("pkfriend_selectpunish", params));
                break;
            case R.id.et_pk_time:
                if (listener != null) {
                    listener.onComplete("pkfriend_inputtime");
                }
                break;
            case R.id.iv_pk_time:
                EventBus.getDefault().post(new MessageEvent("pkfriend_selecttime", params));
                break;
            case R.id.btn_send_pk:
                // params is null only when the default-options reply carried no data; then the tap
                // is ignored and the dialog stays open.
                if (params != null) {
                    params.getUser_defined().setPk_topic(etPktopic.getText().toString());
                    params.getUser_defined().setAc_topic(etPunishTopic.getText().toString());
                    // Strips the localized minutes suffix to get the number back: "5" plus the
                    // suffix gives "5", which is stored as 300 seconds, and an empty field stores
                    // "0". Integer.parseInt throws NumberFormatException if any non-digit text
                    // remains.
                    String s = etPkTime.getText().toString().replace(StringUtils.getString(R.string.minutes), "");
                    if (TextUtils.isEmpty(s)) {
                        params.getUser_defined().setPk_duration("0");
                    } else {
                        params.getUser_defined().setPk_duration(Integer.parseInt(s) * 60 + "");
                    }
                    // The event is posted before dismiss, and its key differs from the three
                    // select keys above, so subscribers can tell a submit from a select.
                    EventBus.getDefault().post(new MessageEvent("select.pkinviteset_friend",params));
                    dismiss();
                }

                break;

        }
    }

    /**
     * Takes input the host collected after a listener callback. pos is the key that was reported,
     * and unknown keys are ignored. For time, content is in minutes and the suffix is appended;
     * empty content becomes "0" plus the suffix, so the send parser yields 0.
     */
    public void setReturnContent(String pos, String content) {
        switch (pos) {
            case "pkfriend_inputtime":
                if(TextUtils.isEmpty(content)){
                    etPkTime.setText("0"+StringUtils.getString(R.string.minutes));
                }else{
                    etPkTime.setText(content+StringUtils.getString(R.string.minutes));
                }
                break;
            case "pkfriend_inputtopic":
                etPktopic.setText(content);
                break;
            case "pkfriend_inputpunish":
                etPunishTopic.setText(content);
                break;

        }
    }

    /**
     * Requests the default options and hands the subscription to addCompositeDisposable.
     */
    private void getparamslist() {
        AppApiService.getInstance()
                .defaultPkOption(null, new NetObserver<BaseResponse<PkParams>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<PkParams> entity) {
                        // pk_duration arrives in seconds and is shown in whole minutes by integer
                        // division. For example, "330" shows as 5 plus the suffix, and a later
                        // send writes 300, so leftover seconds are lost.
                        params = entity.getData();
                        etPktopic.setText(params.getUser_defined().getPk_topic());
                        etPunishTopic.setText(params.getUser_defined().getAc_topic());
                        etPkTime.setText(Integer.parseInt(params.getUser_defined().getPk_duration()) / 60 + StringUtils.getString(R.string.minutes));
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound view fields and detaches their click listeners.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
