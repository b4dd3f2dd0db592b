/*
 * Bottom, full-width dialog presenting a PK invitation from another user, and touches outside it
 * do not cancel it. onCreateDialog binds the views and sets up the window, then initView fills the
 * nickname, avatar, gender and level icons, VIP badge, duration, topic and punishment text from
 * the fragment arguments. Refuse and agree taps are reported to the DialogListener as string keys;
 * refuse also dismisses, while agree leaves the dialog open. onDestroyView releases the
 * ButterKnife bindings.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;

public class PkInviteDialogFragment extends BaseDialogFragment {
    /**
     * This id comes from the cn.tillusory.tiui resource class, unlike every other binding here.
     */
    @BindView(cn.tillusory.tiui.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.circleimg)
    ImageView circleimg;
    @BindView(R.id.verify_iv)
    ImageView verifyIv;
    @BindView(R.id.rl_circleimg)
    RelativeLayout rlCircleimg;
    @BindView(R.id.username_tv)
    TextView usernameTv;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.vip_iv)
    ImageView vip_iv;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.tv_punish)
    TextView tvPunish;


    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private DialogListener listener;
    Unbinder unbinder;
    ValueAnimator objectAnimator;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_invitepk, null, false);
        unbinder = ButterKnife.bind(this, view);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        objectAnimator = ObjectAnimator.ofFloat(0, 1000);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        // getArguments() must be non-null. A missing string key comes back as null, and a missing
        // "level" comes back as 0.
        String avatar = getArguments().getString("avatar");
        String gender = getArguments().getString("gender");
        int level = getArguments().getInt("level");
        String nickname = getArguments().getString("nickname");
        String vip_status = getArguments().getString("vip_status");
        String pk_duration = getArguments().getString("pk_duration");
        String pk_topic = getArguments().getString("pk_topic");
        String acTopic = getArguments().getString("ac_topic");
        String type = getArguments().getString("pk_type"); //暂时不用

        usernameTv.setText(nickname);
        GlideUtil.getInstance().loadRound(dialog.getContext(), avatar, circleimg);
        // Gender "1" maps to the male icon and "2" to the female icon; any other value, including
        // null, shows the unknown icon.
        if (TextUtils.equals(gender, "1")) {
            ivSex.setImageResource(R.mipmap.male);
        } else if (TextUtils.equals(gender, "2")) {
            ivSex.setImageResource(R.mipmap.female);
        } else {
            ivSex.setImageResource(R.mipmap.unkown);
        }
        // The level is passed on as its decimal string, so 12 becomes "12".
        ivLevel.setImageResource(LiveUtils.getLevelRes(level + ""));
        // The VIP badge shows only for status "0" or "2"; any other value, including null, hides
        // it.
        if (TextUtils.equals("0", vip_status) || TextUtils.equals("2", vip_status)) {
            vip_iv.setVisibility(View.VISIBLE);
        } else
            vip_iv.setVisibility(View.GONE);

        // pk_duration is treated as seconds and shown in whole minutes by integer division, so
        // "300" shows 5 and "90" shows 1. parseInt throws if the value is null or not a number.
        tvTime.setText(Integer.parseInt(pk_duration) / 60 + StringUtils.getString(R.string.minutes));
        tvPunish.setText(StringUtils.getString(R.string.subject_Punishment) + acTopic);
        tvTopic.setText(StringUtils.getString(R.string.pk_theme) + pk_topic);
    }

    @OnClick({R.id.btn_refuse, R.id.btn_agree})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_refuse:
                // The listener is optional, and refuse still dismisses when none is set.
                if (listener != null) {
                    listener.onComplete("select.pk_btn_refuse");
                }
                dismiss();

                break;
            case R.id.btn_agree:
                if (listener != null) {
                    listener.onComplete("select.pk_btn_agree");
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null when onCreateDialog did not run, so the check avoids calling unbind
        // on nothing.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
