/*
 * Shows a bottom sheet of live-room actions and a list of game entries, set up from fragment
 * arguments and global status flags. onCreateDialog binds the views and calls initView. initView
 * sets the visibility of the turntable and red packet entries, labels the connect button from the
 * connectVoice argument, then builds the game adapter. A tap either reports a key string or the
 * tapped GameBean to the DialogListener, or opens the red envelope screen, and most actions then
 * close the dialog.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.GameBean;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.ui.other.activity.LiveRedEnvelopeActivity;
import com.valnovo.live.utils.AppStatsUtil;
import com.star.baselibrary.util.AppConfig;

import java.util.List;

public class PlaySetDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_red_package)
    TextView tvRedPackage;
    @BindView(R.id.tv_setting_turntable)
    TextView tvSettingTurntable;
    @BindView(R.id.tv_connect_voice)
    TextView mTvConnectVoice;
    @BindView(R.id.tv_record)
    TextView tv_record;
    @BindView(R.id.tv_send_msg)
    TextView tv_send_msg;

    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tvBaoxiang)
    TextView tvBaoxiang;
    @BindView(R.id.tvGaobai)
    TextView tvGaobai;
    @BindView(R.id.rvGame)
    RecyclerView rvGame;

    /**
     * Receives string keys from onViewClicked and GameBean items from the list. When it is null
     * those reports are skipped, but the taps that dismiss still dismiss.
     */
    private DialogListener listener;

    private AppConfig instance;
    /**
     * Cached in onCreateDialog and used to load drawables in initView.
     */
    private Activity mActivity;
    private String roomType = "";
    private String roomId = "";
    /**
     * The list from the "gameBean" argument; initRv may insert a nobility entry at its head.
     */
    private List<GameBean> gameBeanList;
    /**
     * Defaults to 0. The values 1 and 2 each select a different label for the connect button.
     */
    private int mConnectVideoStatus;
    private BaseQuickAdapter adapter;
    Unbinder unbinder;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_playset, null);
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wl = window.getAttributes();

        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        instance = AppConfig.getAppConfig();

        // Java precedence groups this as (arguments present and isShowTurntable is "N") or lottery
        // status off, so the turntable hides when either holds. With no arguments it shows only
        // when the lottery status is on.
        if (getArguments() != null&&getArguments().getString("isShowTurntable", "").equals("N")||!(boolean) AppStatsUtil.INSTANCE.isLotteryStatus().invoke()) {
            tvSettingTurntable.setVisibility(View.GONE);
        } else {
            tvSettingTurntable.setVisibility(View.VISIBLE);
        }
        // The red packet entry follows only the global red packet status, not the arguments.
        tvRedPackage.setVisibility((boolean) AppStatsUtil.INSTANCE.isRedPacketStatus().invoke() ? View.VISIBLE : View.GONE);

        if (getArguments() != null) {
            // Without arguments, mConnectVideoStatus stays 0, roomId and roomType stay empty, and
            // gameBeanList stays null.
            mConnectVideoStatus = getArguments().getInt("connectVoice", 0);
            roomType = getArguments().getString("roomType", "");
            roomId = getArguments().getString("roomId", "");
            gameBeanList = (List<GameBean>) getArguments().getSerializable("gameBean");
        }

        // The record entry is always hidden here, even though onViewClicked still handles its id.
        tv_record.setVisibility(View.GONE);
        // All three states use the same icon and differ only in text: 2 shows the in-line string,
        // 1 shows a fixed literal, and any other value shows the connection prompt.
        if (mConnectVideoStatus == 2) {
            mTvConnectVoice.setText(StringUtils.getString(R.string.in_line));
            mTvConnectVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(mActivity, R.mipmap.icon_live_video_connect), null, null);
        } else if (mConnectVideoStatus == 1){
            mTvConnectVoice.setText("申请中");
            mTvConnectVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(mActivity, R.mipmap.icon_live_video_connect), null, null);
        } else {
            mTvConnectVoice.setText(StringUtils.getString(R.string.connection_interaction));
            mTvConnectVoice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(mActivity, R.mipmap.icon_live_video_connect), null, null);
        }
        instance.get(getActivity(), "show_redPacket");
        initRv();

    }

    private void initRv() {
        // When the is_noble property is "0", a nobility entry goes first unless the list already
        // starts with one. For example, [A, B] becomes [Nobility, A, B], [] becomes [Nobility],
        // and [Nobility, A] is unchanged. A null list skips the insert. Entries are matched by
        // comparing titles to the localized nobility string.
        if (MyApplication.getInstance().getProperty("is_noble").equals("0")) {
            if (gameBeanList != null && (gameBeanList.size() == 0 || !StringUtils.getString(R.string.trtcvoiceroom_nobility).equals(gameBeanList.get(0).getTitle()))) {
            GameBean bean = new GameBean();
            bean.setTitle(StringUtils.getString(R.string.trtcvoiceroom_nobility));
            gameBeanList.add(0, bean);
            }
        }
        (adapter = new BaseQuickAdapter<GameBean, BaseViewHolder>(R.layout.layout_item_game, gameBeanList) {
            @Override
            protected void convert(BaseViewHolder helper, GameBean item) {
                // Entries are told apart by title. The inserted nobility entry, which has no icon
                // set, uses a bundled image, and every other entry loads item.getIcon() with
                // Glide.
                TextView tvGame = helper.getView(R.id.tvGame);
                ImageView ivGame = helper.getView(R.id.ivGame);
                tvGame.setText(item.getTitle());
                if (StringUtils.getString(R.string.trtcvoiceroom_nobility).equals(item.getTitle())) {
                    ivGame.setImageResource(R.mipmap.icon_guizu);
                } else {
                    Glide.with(mContext).load(item.getIcon()).into(ivGame);
                }

            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped GameBean goes to the listener, and the dialog closes even when no
                // listener is set.
                if (listener != null) {
                    listener.onComplete((GameBean) adapter.getItem(position));
                }
                dismiss();
            }
        });
        rvGame.setAdapter(adapter);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their click listeners once the dialog's view is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.tvBaoxiang, R.id.tvGaobai, R.id.tv_connect_voice, R.id.tv_share, R.id.tv_setting_turntable,
            R.id.tv_red_package, R.id.tv_send_msg, R.id.tv_record})
    public void onViewClicked(View view) {
        // The tvBaoxiang and tvGaobai taps only report a key and leave the dialog open. The other
        // handled ids close it after reporting.
        switch (view.getId()) {
            case R.id.tvBaoxiang:
                if (listener != null) {
                    listener.onComplete("set.baoxiang");
                }
                break;
            case R.id.tvGaobai:
                if (listener != null) {
                    listener.onComplete("set.gaobai");
                }
                break;
            case R.id.tv_red_package:
                //红包
                if (getActivity() != null) {
                    Bundle bundle=new Bundle();
                    bundle.putString("roomId",roomId);
                    Intent intent=new Intent(getActivity(), LiveRedEnvelopeActivity.class).putExtras(bundle);
                    startActivity(intent);
                    // Swaps the default transition for the app's dialog-style animations; it has
                    // to follow startActivity to take effect.
                    getActivity().overridePendingTransition(R.anim.dialog_activity_start, R.anim.dialog_activity_cencer);
                    dismiss();
                }
                break;
            case R.id.tv_connect_voice://连麦
                if (listener != null) {
                    listener.onComplete("set.connect_voice");
                }
                dismiss();
                break;
            case R.id.tv_record://直播记录
                if (listener != null) {
                    listener.onComplete("set.tv_record");
                }
                dismiss();
                break;

            case R.id.tv_share:
                if (listener != null) {
                    listener.onComplete("set.tv_share");
                }
                dismiss();
                break;
            case R.id.tv_setting_turntable:
                if (listener != null) {
                    listener.onComplete("set.turntable");
                }
                dismiss();
                break;
            case R.id.tv_send_msg:
                if (listener != null) {
                    listener.onComplete("set.sen_mess");
                }
                dismiss();
                break;

        }
    }

}
