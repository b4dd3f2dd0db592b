/*
 * Lets the user view and change three prices: voice, video and message. On start the current
 * prices are fetched and shown. Tapping a price row fetches the allowed choices for that type and
 * shows them in a wheel dialog. Confirming sends the choice, and the row is updated once the
 * request succeeds. The type string picked at the click passes unchanged through getPriceList,
 * showFeePickerDialog and setPrice, so one key selects the request, the value sent and the label
 * updated.
 */
package com.valnovo.live.ui.activity;

import android.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.PriceSettingBean;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.view.new_view.TitleBar;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeeSettingActivity extends BaseActivity {

    private LinearLayout layoutPrices;
    private TextView tvExplanation;
    private TextView tvTextPrice;
    private TextView tvVideoPrice;
    private TextView tvVoicePrice;
    private TitleBar tbBar;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_fee_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        tbBar = (TitleBar) findViewById(R.id.tb_bar);
        layoutPrices = (LinearLayout) findViewById(R.id.layout_prices);
        tvVoicePrice = (TextView) findViewById(R.id.tv_voice_price);
        tvVideoPrice = (TextView) findViewById(R.id.tv_video_price);
        tvTextPrice = (TextView) findViewById(R.id.tv_text_price);
        tvExplanation = (TextView) findViewById(R.id.tv_explanation);
        // Each row passes the type key for its price, and setPrice later uses the same key to
        // decide which label to update.
        tvVoicePrice.setOnClickListener(v -> {
            getPriceList("voice_price");
        });
        tvVideoPrice.setOnClickListener(v -> {
            getPriceList("video_price");
        });
        tvTextPrice.setOnClickListener(v -> {
            getPriceList("message_price");
        });
        // Fills the three labels with the stored prices before any dialog can change them.
        getUserInfo();
    }


    /*
    * 价格列表
    * */
    private void getPriceList(String type) {
        // The dialog opens only after the list arrives. onError does nothing, so a failed request
        // leaves the screen as it was.
        Map<String, Object> map = new HashMap();
        map.put("type", type);
        AppApiService.getInstance().getPriceList(map, new NetObserver<BaseResponse<List<PriceSettingBean>>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<List<PriceSettingBean>> entity) {
                showFeePickerDialog(entity.getData(), type);
            }

            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /*
     * 价格选择弹窗
     * type  voice_price  video_price  message_price
     * */
    private void showFeePickerDialog(List<PriceSettingBean> entity, String type) {
        // The wheel items are the descriptions in the same order as entity, so a wheel index is
        // also an index into entity. Confirm relies on this to map the choice back to a bean.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.custom_dialog2);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_select_fee, null);
        AlertDialog dialog = builder.create();
        WheelView wheelFee = dialogView.findViewById(R.id.wheel_fee);
        TextView btnCancel = dialogView.findViewById(com.tencent.liteav.demo.videorecord.R.id.btn_cancel);
        TextView btnConfirm = dialogView.findViewById(R.id.btn_confirm);
        // 配置滚动控件
        List<String> list = new ArrayList<>();
        for (PriceSettingBean bean : entity) {
            list.add(bean.getDesc());
        }
        wheelFee.setItemsVisibleCount(5);
        wheelFee.setTextSize(16);
        wheelFee.setLineSpacingMultiplier(2.0f);
        wheelFee.setDividerColor(0xFFCCCCCC);
        wheelFee.setCyclic(false);
        wheelFee.setAdapter(new ArrayWheelAdapter<String>(list));
        wheelFee.setCurrentItem(1);
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        btnConfirm.setOnClickListener(v -> {
            int selectedIndex = wheelFee.getCurrentItem();
            // The bounds check covers an empty price list, where no index is valid, so confirm
            // only closes the dialog.
            if (selectedIndex >= 0 && selectedIndex < entity.size()) {
                setPrice(type, entity.get(selectedIndex));
            }
            dialog.dismiss();
        });
        // The window's content and size are set after show. The builder was given no view, so
        // dialogView is installed through the window here.
        dialog.show();
        // 修改 window 布局属性
        Window window = dialog.getWindow();
        if (null != window) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            window.setContentView(dialogView);
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The dialog is 90 percent of the display width; for example, 1080 px gives 972 px.
            // The height follows the content.
            attributes.width = (int) (defaultDisplay.getWidth() * 0.9f);
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            // Setting the decor padding to zero lets the content fill that width.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }


    /*
    * 设置价格
    * */
    private void setPrice(String type, PriceSettingBean bean) {
        // The price is sent as text, made by appending an empty string to the bean's price.
        Map map = new HashMap();
        map.put("type", type);
        map.put("price", bean.getPrice() + "");
        AppApiService.getInstance().setPrice(map, new NetObserver<BaseResponse<Boolean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<Boolean> entity) {
                // Any type other than voice_price or video_price updates the message row, so only
                // the three keys used by the click handlers are expected here.
                if (type.equals("voice_price")) {
                    tvVoicePrice.setText(bean.getDesc());
                } else if (type.equals("video_price")) {
                    tvVideoPrice.setText(bean.getDesc());
                } else {
                    tvTextPrice.setText(bean.getDesc());
                }
            }

            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /*
     * 显示当前收费
     * */
    private void getUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", MyApplication.getInstance().getUserId_2());
        AppApiService.getInstance().getUserInfo(map, new NetObserver<BaseResponse<User>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<User> entity) {
                // A price of 0 shows the default-fee label instead of a number. Any other value is
                // shown followed by a unit suffix.
                tvVoicePrice.setText(entity.getData().getVoice_price() == 0 ? "默认收费" : entity.getData().getVoice_price() + "快币/分钟");
                tvVideoPrice.setText(entity.getData().getVideo_price() == 0 ? "默认收费" : entity.getData().getVideo_price() + "快币/分钟");
                tvTextPrice.setText(entity.getData().getMessage_price() == 0 ? "默认收费" : entity.getData().getMessage_price() + "快币/分钟");
            }

            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

}
