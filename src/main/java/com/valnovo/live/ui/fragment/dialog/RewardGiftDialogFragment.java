/*
 * Shows a full-width bottom dialog for sending a gift with an optional message. initView binds the
 * views and fills in the gift's icon, name and price from the arguments. initClickListener then
 * makes the character counter and the send button style follow the message text. Tapping send
 * posts the recipient, gift, message and video ids through AppApiService.giveReward. When the
 * response carries a message, that message is shown as a toast, the returned bean value is saved
 * to AppConfig, the keyboard is closed and the dialog is dismissed.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.response.RewardResponse;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.InputMethodUtils;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RewardGiftDialogFragment extends BaseDialogFragment {

    /**
     * Read from the arguments in initView; price falls back to -1 and the strings fall back to "0"
     * when a key is missing.
     */
    private int price;
    private String giftId;
    private String send_to_uid;
    private String icon;
    private String name;
    @BindView(R.id.gift_icon)
    ImageView mGiftIcon;
    @BindView(R.id.gift_name)
    TextView mGiftName;
    @BindView(R.id.gift_money)
    TextView mGiftMoney;
    @BindView(R.id.input_say)
    EditText mInputSay;
    @BindView(R.id.input_textsize)
    TextView mTextSize;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    private String video_id;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.dialog_gift);
        // The layout must be set before initView binds views against the dialog.
        mDialog.setContentView(R.layout.dialogfragment_rewardgift);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);//设置窗口弹出动画
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // initView must run first: it performs the ButterKnife binding that gives
        // initClickListener a non-null mInputSay.
        initView(mDialog);
        initClickListener();
        return mDialog;
    }

    private void initClickListener() {
        mInputSay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the message length, so typing "hi" displays 2.
                mTextSize.setText("" + editable.toString().length());
                // An empty message gets the light background and gray text, and any text switches
                // to the other style. The button stays clickable either way.
                mTvSend.setBackgroundResource(editable.length() == 0 ? R.drawable.bg_i_know_light_style : R.drawable.bg_restart_do_style);
                mTvSend.setTextColor(getResources().getColor(editable.length() == 0 ? R.color.gray_8C8C8C : R.color.whiteEAEAEA));
            }
        });
    }

    private void initView(Dialog mDialog) {
        ButterKnife.bind(this, mDialog);
        // The "0" and -1 defaults are passed on unchanged, so a missing key reaches the request or
        // the UI as these values.
        icon = getArguments().getString("icon", "0");
        name = getArguments().getString("name", "0");
        price = getArguments().getInt("price", -1);
        send_to_uid = getArguments().getString("send_to_uid", "0");
        giftId = getArguments().getString("giftId", "0");
        video_id = getArguments().getString("video_id", "0");
        // Focus plus ADJUST_RESIZE lets the dialog window resize when the keyboard opens for the
        // message field.
        mInputSay.requestFocus();
        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        GlideUtil.getInstance().loadRound(getActivity(), icon, mGiftIcon);
        mGiftName.setText(name);
        // Example: price 10 with currency name "coins" displays as "10coins", with no separator.
        mGiftMoney.setText(price + AppInitDataUtil.Companion.getInstant().getCurrencyName());
    }

    @OnClick(R.id.tv_send)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_send) {
            // The request body; message is the current text and may be empty.
            Map<String, Object> map = new HashMap<>();
            map.put("publish_user_id", send_to_uid);
            map.put("gift_id", giftId);
            map.put("message", mInputSay.getText().toString());
            map.put("video_id", video_id);

            AppApiService.getInstance().giveReward(map, new NetObserver<BaseResponse<RewardResponse>>(getActivity(), false) {

                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<RewardResponse> entity) {
                    final RewardResponse data = entity.getData();
                    // The dialog closes only when the response carries a non-empty message;
                    // otherwise it stays open, though hideInput still runs.
                    if (!TextUtils.isEmpty(entity.getMsg())) {
                        MyToast.INSTANCE.show(getActivity(), entity.getMsg());
                        // Stores the bean value returned by the reward call under the "bean" key
                        // of the app config.
                        AppConfig.getAppConfig().set(getActivity(), "bean", data.getBean());

                        // The keyboard is toggled only when isShowSoft reports it visible.
                        if (InputMethodUtils.isShowSoft(getActivity())) {
                            InputMethodUtils.toggleSoftKeyboardState(getActivity());
                        }

                        dismiss();
                    }
                    hideInput();

                }

                // Errors are not handled here, so the dialog stays open with the typed message.
                @Override
                public void onError(int code, String s) {

                }
            });
        }
    }
}
