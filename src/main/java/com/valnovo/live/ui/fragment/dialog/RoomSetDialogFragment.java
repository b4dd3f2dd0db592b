/*
 * Shows a room-type picker that slides up from the bottom and reports the chosen type code and its
 * value to a RoomTypeListener. onCreateDialog builds the window, binds the six option views, then
 * marks the current code from the "roomType" argument. onViewClicked ignores a tap on the option
 * whose code is already in type. Otherwise it closes this dialog. For codes "0" and "4" it reports
 * at once with an empty value. For codes "1", "2", "5" and "3" it opens a second input dialog, and
 * confirming that dialog reports the entered value. The fields type, type_val and endType carry
 * this state from the click to the input callbacks.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.dialog.LiveCommon;
import com.valnovo.live.listener.DialogInterface;
import com.valnovo.live.listener.RoomTypeListener;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.view.new_view.MyToast;

/**
 * 房间类型设置
 */
public class RoomSetDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_normal_live)
    TextView tvNormalLive;
    @BindView(R.id.tv_password_live)
    TextView tvPasswordLive;
    @BindView(R.id.tv_fee_live)
    TextView tvFeeLive;
    @BindView(R.id.tv_grade_live)
    TextView tvGradeLive;
    @BindView(R.id.tv_vip_live)
    TextView tvVipLive;
    @BindView(R.id.tv_time_live)
    TextView tvTimeLive;
    Unbinder unbinder;
    /**
     * Code of the option most recently tapped, or the "roomType" argument until a tap; each click
     * branch compares it with its own code, and it is updated before any input dialog is
     * confirmed.
     */
    private String type;
    /**
     * Value sent with the code: the password, entrance fee, level or per-minute charge as typed,
     * or "" for codes "0" and "4"; null until the first choice in this instance.
     */
    private String type_val;
    private RoomTypeListener listener;
    /**
     * Code last passed to the listener; set only just before a callback, and also handed to
     * LiveCommon.showInputContentDialog alongside type.
     */
    private String endType;

    /**
     * Should be set before a choice is made; every callback checks for null, so without a listener
     * a choice is not reported anywhere.
     */
    public void setListener(RoomTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Pins the window to the bottom at full width and 220 dp tall, and lets a tap outside cancel
     * it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View                   view   = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_set_room, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        // Must run before initView, since onSelected dereferences the bound TextViews and they
        // stay null until bind assigns them.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window              window         = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attr           = window.getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = DimensUtil.getInsatance().dp2px(getActivity(), 220);
        window.setAttributes(attr);
        initView(dialog);
        return dialog;
    }
    /**
     * The caller must supply arguments with the "roomType" key; if that key is absent, type stays
     * null and onSelected dims every option and shows the unselected password icon.
     */
    private void initView(Dialog dialog) {
        Bundle bundle = getArguments();
        String roomType = bundle.getString("roomType");
        this.type = roomType;
        onSelected(roomType);
    }

    /**
     * All six options share this handler; each case first compares type with its own code, so
     * tapping the current option leaves the dialog open and reports nothing.
     */
    @OnClick({R.id.tv_normal_live, R.id.tv_password_live, R.id.tv_fee_live, R.id.tv_grade_live, R.id.tv_vip_live, R.id.tv_time_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_normal_live:
                if (TextUtils.equals("0", type)) {
                    return;
                }
                // Normal rooms need no extra value, so the choice is reported right away with an
                // empty type_val.
                dismiss();
                //普通房间
                this.type = "0";
                endType = this.type;
                type_val = "";
                if (listener != null) {
                    listener.onCallBack(endType, type_val);
                }
                break;
            case R.id.tv_password_live:
                if (TextUtils.equals("1", type)) {
                    return;
                }

                //密码房
                this.type = "1";
                dismiss();

                Bundle bundle = new Bundle();
                //内容
                bundle.putString("extra_content", StringUtils.getString(R.string.must_set_password));
                //标题
                bundle.putString("extra_title", StringUtils.getString(R.string.set_room_password));
                // Prefills the input with the value from the last choice in this instance, which
                // is null if nothing has been chosen yet.
                bundle.putString("PASSWORD", type_val);

                final InputFragment fragment = new InputFragment();
                fragment.setArguments(bundle);
                fragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                    @Override
                    public void onInputFinish(String result) {
                        // An empty password keeps the input open with a toast; only non-empty text
                        // is reported, and cancel closes it without calling the listener.
                        if (TextUtils.isEmpty(result)) {
                            MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.password_not_empty));
                            return;
                        }
                        type_val = result;
                        endType = type;
                        if (listener != null) {
                            listener.onCallBack(endType, type_val);
                        }
                        fragment.dismiss();
                    }

                    @Override
                    public void cancel() {
                        fragment.dismiss();

                    }
                });
                fragment.show(getFragmentManager(), "input");

                break;
            case R.id.tv_fee_live:
                if (TextUtils.equals("2", type)) {
                    return;
                }
                dismiss();
                //入场费房
                this.type = "2";
                // Fee room: the label appends the app's currency name as the unit. The confirm
                // handler reads the et_input field of the dialog that LiveCommon builds and
                // rejects only empty text, so any other text becomes type_val as typed.
                LiveCommon.showInputContentDialog(getActivity(), StringUtils.getString(R.string.set_ticke_room), type, endType, type_val, StringUtils.getString(R.string.entrance_fee_charged) + "（" + StringUtils.getString(R.string.unit) + "：" + AppInitDataUtil.Companion.getInstant().getCurrencyName() + "）", new DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText et_input = dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(et_input.getText().toString())) {
                            MyToast.INSTANCE.show(MyApplication.getInstance(), StringUtils.getString(R.string.ticket_not_empty));
                            return;
                        }
                        type_val = et_input.getText().toString();
                        endType = type;

                        if (listener != null) {
                            listener.onCallBack(endType, type_val);
                        }
                        dialog.dismiss();
                    }
                });

                break;
            case R.id.tv_grade_live:
                if (TextUtils.equals("5", type)) {
                    return;
                }
                dismiss();

                //等级房
                this.type = "5";
                // Level room follows the same input flow as the fee room; only the title, label
                // and empty-value toast differ.
                LiveCommon.showInputContentDialog(getActivity(), StringUtils.getString(R.string.set_level_room), type, endType, type_val, StringUtils.getString(R.string.level_limit), new DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText et_input = dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(et_input.getText().toString())) {
                            MyToast.INSTANCE.show(MyApplication.getInstance(), StringUtils.getString(R.string.rank_empty));
                            return;
                        }
                        type_val = et_input.getText().toString();
                        endType = type;

                        if (listener != null) {
                            listener.onCallBack(endType, type_val);
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_vip_live:
                if (TextUtils.equals("4", type)) {
                    return;
                }
                // VIP rooms, like normal rooms, need no value, so the choice is reported at once
                // with "".
                dismiss();

                //vip房
                this.type = "4";
                endType = this.type;
                type_val = "";
                if (listener != null) {
                    listener.onCallBack(endType, type_val);
                }
                break;
            case R.id.tv_time_live:

                if (TextUtils.equals("3", type)) {
                    return;
                }
                dismiss();
                //计时房
                this.type = "3";
                // Timed room follows the same flow, with a per-minute charge labelled in the app's
                // currency.
                LiveCommon.showInputContentDialog(getActivity(), StringUtils.getString(R.string.set_timing_room), type, endType, type_val, StringUtils.getString(R.string.room_charge_per_minute) + "（" + StringUtils.getString(R.string.unit) + "：" + AppInitDataUtil.Companion.getInstant().getCurrencyName() + "）", new DialogInterface() {
                    @Override
                    public void cancelDialog(View view, Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void determineDialog(View view, Dialog dialog) {
                        EditText et_input = dialog.findViewById(R.id.et_input);
                        if (TextUtils.isEmpty(et_input.getText().toString())) {
                            MyToast.INSTANCE.show(MyApplication.getInstance(), StringUtils.getString(R.string.timefee_not_empty));
                            return;
                        }
                        type_val = et_input.getText().toString();
                        endType = type;

                        if (listener != null) {
                            listener.onCallBack(endType, type_val);
                        }
                        dialog.dismiss();
                    }
                });

                break;
        }
    }


    /**
     * Highlights only the option matching type. Selected options get full opacity and the others
     * 0.5. The password option instead swaps its top icon and keeps its alpha. Example: type "2"
     * leaves only tvFeeLive at alpha 1, and the password option shows icon_room_types_mmjs. It is
     * called only from initView; any new choice closes the dialog.
     */
    private void onSelected(String type) {
        // 普通房
        if (TextUtils.equals("0", type)) {
            tvNormalLive.setAlpha(1f);
        } else {
            tvNormalLive.setAlpha(0.5f);
        }

        // 密码房
        if (TextUtils.equals("1", type)) {
            tvPasswordLive.setCompoundDrawablesWithIntrinsicBounds(null, this.getResources().getDrawable(R.mipmap.icon_room_types_mm), null, null);
        } else {
            tvPasswordLive.setCompoundDrawablesWithIntrinsicBounds(null, this.getResources().getDrawable(R.mipmap.icon_room_types_mmjs), null, null);
        }

        // 入场费房
        if (TextUtils.equals("2", type)) {
            tvFeeLive.setAlpha(1f);
        } else {
            tvFeeLive.setAlpha(0.5f);
        }

        // 等级房
        if (TextUtils.equals("5", type)) {
            tvGradeLive.setAlpha(1f);
        } else {
            tvGradeLive.setAlpha(0.5f);
        }

        // vip房
        if (TextUtils.equals("4", type)) {
            tvVipLive.setAlpha(1f);
        } else {
            tvVipLive.setAlpha(0.5f);
        }

        // 计时房
        if (TextUtils.equals("3", type)) {
            tvTimeLive.setAlpha(1f);
        } else {
            tvTimeLive.setAlpha(0.5f);
        }
    }
}
