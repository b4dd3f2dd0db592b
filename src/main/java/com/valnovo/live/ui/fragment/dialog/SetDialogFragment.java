/*
 * Builds a bottom sheet of live-room controls whose taps are turned into string codes for a
 * DialogListener. Stored "1"/"0" flags from AppConfig set the initial mute and flashlight state.
 * The "userType" argument decides which host-only controls are shown, and "gameBean" fills a game
 * list. Most taps send a code such as "set.share" to the listener and close the sheet. Mute and
 * flashlight instead flip their stored flag and leave the sheet open. A tapped game is passed to
 * the same listener. A PullDismissCommonLayout drags the window with the finger and either closes
 * it or springs it back.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.GameBean;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.ui.other.activity.LiveRedEnvelopeActivity;
import com.valnovo.live.utils.AppStatsUtil;
import com.valnovo.live.view.PullDismissCommonLayout;
import com.star.baselibrary.util.AppConfig;

import java.util.List;

public class SetDialogFragment extends BaseDialogFragment {

    /**
     * Settings store read in initView and written by setProperty. It is only set once initView has
     * run, so setProperty depends on the dialog having been created.
     */
    private AppConfig instance;
    Unbinder unbinder;
    @BindView(R.id.tv_mute)
    TextView tvMute;
    @BindView(R.id.tv_mirroring)
    TextView tvMirroring;
    @BindView(R.id.tv_flashlight)
    TextView tvFlashlight;
    @BindView(R.id.tv_field_controlled)
    TextView tvFieldControlled;
    @BindView(R.id.tv_set_send_msg)
    TextView mTvSetSendMsg;
    @BindView(R.id.tv_send_package)
    TextView tvSendPackage;
    @BindView(R.id.mPullDismissCommonLayout)
    PullDismissCommonLayout mPullDismissLayout;
    @BindView(R.id.rv_game)
    RecyclerView rvGame;
    /**
     * The window's decor view. The pull gesture moves and animates this view, so the whole sheet
     * follows the finger.
     */
    private View mRootView;
    private FragmentActivity mActivity;
    /**
     * Taken from the "gameBean" argument; it stays null when there are no arguments.
     */
    List<GameBean> gameBean = null;
    private GameAdapter adapter = null;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Read from the "roomId" argument (default "") and forwarded to the red packet screen. It is
     * null if the dialog was opened without arguments.
     */
    private String roomId;
    private DialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // mActivity is assigned inline so the same activity is used for both inflation and the
        // Dialog.
        View view = LayoutInflater.from(mActivity = getActivity()).inflate(R.layout.fragment_dialog_set, null);
        Dialog dialog = new Dialog(mActivity, R.style.BottomViewTheme_Transparent);
        // Bound before initView, which reads every @BindView field.
        unbinder = ButterKnife.bind(this, view);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        // Captured before the sheet is shown so the pull listener can move the decor view later.
        mRootView = window.getDecorView();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        // initView runs after the window attributes are applied, so the views it configures belong
        // to the final bottom, full-width window.
        initView(dialog);
        return dialog;
    }

    /**
     * Reads the stored flags and the arguments, sets control visibility and selection, then
     * attaches the pull handling and the game list.
     */
    private void initView(Dialog dialog) {
        instance = AppConfig.getAppConfig();
        String micStatus = instance.get(getActivity(), "set.liveMute");
        String flashStatus = instance.get(getActivity(), "set.flashlight");
        instance.get(getActivity(), "show_redPacket");
        String userType = "";
        // Without arguments, userType stays "" and neither visibility branch runs, so the layout's
        // own visibility applies.
        if (getArguments() != null) {
            userType = getArguments().getString("userType");
            roomId = getArguments().getString("roomId", "");
            gameBean = (List<GameBean>) getArguments().getSerializable("gameBean");
        }
        // The red packet entry is shown only while the red packet status function returns true.
        tvSendPackage.setVisibility(AppStatsUtil.INSTANCE.isRedPacketStatus().invoke() ? View.VISIBLE : View.GONE);
        // An empty or "1" stored value counts as on. onSwitch then leaves the control unselected;
        // "0" shows it selected.
        onSwitch(tvFlashlight, TextUtils.isEmpty(flashStatus) || flashStatus.equals("1"));
        onSwitch(tvMute, TextUtils.isEmpty(micStatus) || micStatus.equals("1"));
        // TextUtils.isEmpty also covers a null userType from getString. "Consumer" hides the three
        // host controls, "Anchor" shows them, and any other value leaves them unchanged.
        if (!TextUtils.isEmpty(userType) && userType.equals("Consumer")) {
            tvMute.setVisibility(View.GONE);
            tvFlashlight.setVisibility(View.GONE);
            tvFieldControlled.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(userType) && userType.equals("Anchor")) {
            tvFlashlight.setVisibility(View.VISIBLE);
            tvMute.setVisibility(View.VISIBLE);
            tvFieldControlled.setVisibility(View.VISIBLE);
        }
        // Let the dialog follow the pull gesture and either close or snap back on release
        mPullDismissLayout.setPullDismissListener(new PullDismissCommonLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float translationY) {
                // Any running snap-back animation is stopped first so it does not fight the direct
                // translation set below.
                if (mRootView.getAnimation() != null) {
                    mRootView.clearAnimation();
                }
                mRootView.animate().cancel();
                mRootView.setTranslationY(translationY);
            }

            @Override
            public void onRelease(boolean dismiss) {
                if (dismiss) {
                    dismiss();
                } else {
                    // Not far enough to close: the sheet returns to its resting position over 100
                    // ms at constant speed.
                    mRootView.animate()
                            .setInterpolator(new LinearInterpolator())
                            .setDuration(100)
                            .translationY(0);
                }
            }
        });
        initRv();
    }

    /**
     * Tapping a game hands the GameBean at that position to the listener, if one is set, and
     * closes the sheet either way.
     */
    private void initRv() {
        adapter = new GameAdapter(R.layout.layout_item_game, gameBean);
        rvGame.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (listener != null) {
                    listener.onComplete(adapter.getItem(i));
                }
                dismiss();
            }
        });
    }

    /**
     * unbinder is null if onCreateDialog never ran. unbind clears the bound views and their click
     * listeners.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The selected state is always the opposite of isLive: on shows unselected and off shows
     * selected.
     */
    private void onSwitch(TextView textView, boolean isLive) {
        if (isLive) {
            textView.setSelected(!isLive);
        } else {
            textView.setSelected(!isLive);
        }
    }

    // Toggles the stored "1"/"0" flag for the given key and notifies the listener
    private void setProperty(TextView textView, String tag) {
        // Flips the flag. A non-empty value other than "1" (for example "0") becomes "1" and the
        // view is unselected. An empty value or "1" becomes "0" and the view is selected. The
        // listener receives the tag in both cases, so it has to read the new value from AppConfig
        // itself.
        String status = instance.get(getActivity(), tag);
        onSwitch(textView, !TextUtils.isEmpty(status) && !status.equals("1"));
        if (!TextUtils.isEmpty(status) && !status.equals("1")) {
            instance.set(getActivity(), tag, "1");
            if (listener != null) {
                listener.onComplete(tag);
            }
        } else {
            instance.set(getActivity(), tag, "0");
            if (listener != null) {
                listener.onComplete(tag);
            }
        }
    }

    /**
     * Every bound control routes here through the binding's click listeners. Only mute and
     * flashlight keep the sheet open; every other branch that acts also dismisses it.
     */
    @OnClick({R.id.tv_mute,
            R.id.tv_mirroring,
            R.id.tv_flashlight,
            R.id.tv_field_controlled,
            R.id.tv_set_send_msg,
            R.id.tv_send_package,
            R.id.tv_setting_resolution,
            R.id.tv_share, R.id.tv_cameraSwitch, R.id.tv_roomType,
            R.id.tv_setting_sound_effect, R.id.tv_connect, R.id.tv_setting_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set_send_msg:
                if (listener != null) {
                    listener.onComplete("set.tv_send_msg");
                }
                dismiss();
                break;
            case R.id.tv_connect:
                if (listener != null) {
                    listener.onComplete("set.connect");
                }
                dismiss();
                break;
            case R.id.tv_share:
                if (listener != null) {
                    listener.onComplete("set.share");
                }
                dismiss();
                break;
            case R.id.tv_setting_resolution:
                if (listener != null) {
                    listener.onComplete("set.resolution");
                }
                dismiss();
                break;
            case R.id.tv_cameraSwitch:
                if (listener != null) {
                    listener.onComplete("set.cameraSwitch");
                }
                dismiss();
                break;
            case R.id.tv_mute:
                setProperty(tvMute, "set.liveMute");
                break;
            case R.id.tv_mirroring:
                if (listener != null) {
                    listener.onComplete("set.mirroring");
                }
                dismiss();
                break;
            case R.id.tv_flashlight:
                setProperty(tvFlashlight, "set.flashlight");
                break;
            case R.id.tv_field_controlled:
                if (listener != null) {
                    listener.onComplete("set.manage");
                }
                dismiss();
                break;
            case R.id.tv_roomType:
                if (listener != null) {
                    listener.onComplete("set.roomSet");
                }
                dismiss();
                break;
            case R.id.tv_send_package:
                // Only acts while attached to an activity. If detached, nothing is started and the
                // sheet is not dismissed.
                if (getActivity() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("roomId", roomId);
                    startActivity(new Intent(getActivity(), LiveRedEnvelopeActivity.class).putExtras(bundle));
                    // Replaces the default transition of the activity just started with the app's
                    // own enter and exit animations.
                    getActivity().overridePendingTransition(R.anim.dialog_activity_start,
                            R.anim.dialog_activity_cencer);
                    dismiss();
                }
                break;
            case R.id.tv_setting_sound_effect:
                if (listener != null) {
                    listener.onComplete("set.sound_effect");
                }
                dismiss();
                break;
            case R.id.tv_setting_music:
                if (listener != null) {
                    listener.onComplete("set.music");
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Inner, non-static adapter that renders each GameBean as its title plus an icon loaded by
     * Glide into the row's ImageView.
     */
    class GameAdapter extends BaseQuickAdapter<GameBean, BaseViewHolder> {

        public GameAdapter(int layoutResId, List<GameBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameBean item) {
            TextView tvGame = helper.getView(R.id.tvGame);
            ImageView ivGame = helper.getView(R.id.ivGame);
            tvGame.setText(item.getTitle());
            // mContext is the adapter's context field from BaseQuickAdapter, used here as Glide's
            // lifecycle scope.
            Glide.with(mContext).load(item.getIcon()).into(ivGame);
        }
    }

}
