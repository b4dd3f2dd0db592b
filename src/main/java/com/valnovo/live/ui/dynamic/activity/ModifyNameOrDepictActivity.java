/*
 * Edits either a circle's name or its description, chosen by the "type" intent extra: "1" edits
 * the name with a 12-character limit and "2" edits the description with a 60-character limit.
 * initView loads the current value from the "circlrInfo" extra and installs the length filter. The
 * after-text-changed callback keeps the "n/limit" counter up to date and shows a toast once the
 * limit is reached. The title bar's right image submits the text through saveCircle, which sends
 * the edited field together with the circle's other stored values and closes the screen on code 0.
 * Both type and circleInfoBean are read by every later callback.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.dialog.CircleDissDialog;
import com.valnovo.live.ui.live.entity.CircleInfoBean;
import com.valnovo.live.utils.ToastUtil;
import com.valnovo.live.view.new_view.TitleBar;
import com.valnovo.live.view.new_view.TitleBarClickListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ModifyNameOrDepictActivity extends BaseActivity {
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;
    @BindView(R.id.rl_circle_name)
    RelativeLayout rlCircleName;
    private CircleInfoBean circleInfoBean;
    private String type;
    /**
     * Armed when the length reaches limit−1 and cleared when the toast shows. For a name, typing
     * from 11 to 12 characters toasts once; text that jumps straight from 5 to 12, or is already
     * 12 when loaded, does not toast until it drops to 11 and grows again.
     */
    private boolean islMaxCount = false;
    private CircleDissDialog circleDissDialog;

    @Override
    protected void initView() {
        super.initView();
        circleInfoBean = (CircleInfoBean) getIntent().getSerializableExtra("circlrInfo");
        type = getIntent().getStringExtra("type");
        // The "type" extra is required, because equals is called on it directly; a value other
        // than "1" or "2" leaves the field unset and unfiltered.
        if (type.equals("1")) {
            etContent.setText(circleInfoBean.getCircle_name());
            // The counter shows the current length over the limit; for example, a 5-character name
            // gives "5/12".
            tvTextNum.setText(circleInfoBean.getCircle_name().length() + "/12");
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        }
        if (type.equals("2")) {
            etContent.setText(circleInfoBean.getCircle_describe());
            tvTextNum.setText(circleInfoBean.getCircle_describe().length() + "/60");
            etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightImageClick() {
                super.rightImageClick();
                // Empty text is ignored without any message, so nothing is sent.
                if (!TextUtils.isEmpty(etContent.getText().toString())) {
                    if (type.equals("1")) {
                        // A name edit resends the stored description unchanged, and a description
                        // edit resends the stored name, because saveCircle always sends both.
                        saveCircle(etContent.getText().toString(), circleInfoBean.getCircle_describe());
                    }
                    if (type.equals("2")) {
                        saveCircle(circleInfoBean.getCircle_name(), etContent.getText().toString());
                    }
                }
            }
        });
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void editTextDetailChange(Editable editable) {
        // Despite its name, maxLenght holds the current length of the edited text, which the
        // LengthFilter keeps at or below the limit.
        int maxLenght = editable.length();
        if (type.equals("1")) {
            tvTextNum.setText(maxLenght + "/12");
            if (maxLenght == 11) {
                islMaxCount = true;
            }
            if (maxLenght == 12) {
                if (islMaxCount) {
                    // The toast text is built from two string resources around the limit, for
                    // example the maximum_input text, then "12", then the one_word text.
                    ToastUtil.showToast(this, StringUtils.getString(R.string.maximum_input) + "12" + StringUtils.getString(R.string.one_word));
                    islMaxCount = false;
                }
            }
        }
        if (type.equals("2")) {
            tvTextNum.setText(maxLenght + "/60");
            if (maxLenght == 59) {
                islMaxCount = true;
            }
            if (maxLenght == 60) {
                if (islMaxCount) {
                    ToastUtil.showToast(this, StringUtils.getString(R.string.maximum_input) + "60" + StringUtils.getString(R.string.one_word));
                    islMaxCount = false;
                }
            }
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_circle_name_or_depict;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tb_bar, R.id.et_content, R.id.tv_text_num, R.id.rl_circle_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tb_bar:
                break;
            case R.id.et_content:
                break;
            case R.id.tv_text_num:
                break;
            case R.id.rl_circle_name:
                break;
        }
    }

    /**
     * Sends all five circle fields. The id and both images are copied from circleInfoBean, so only
     * the name or description passed in can differ from the stored circle.
     */
    private void saveCircle(String circle_name, String circle_describe) {
        Map<String, Object> map = new HashMap<>();
        map.put("circle_id", circleInfoBean.getCircle_id());
        map.put("circle_name", circle_name);
        map.put("circle_describe", circle_describe);
        map.put("circle_cover_img", circleInfoBean.getCircle_cover_img());
        map.put("circle_background_img", circleInfoBean.getCircle_background_img());
        AppApiService.getInstance().saveCircle(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                // Any code other than 0 in a successful response does nothing, and the screen
                // stays open.
                if (entity.getCode() == 0) {
                    ToastUtil.showToast(ModifyNameOrDepictActivity.this, StringUtils.getString(R.string.editsuccess));
                    ModifyNameOrDepictActivity.this.finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Only error code 3 gets a response, a dialog showing the server's message; other
                // errors pass silently.
                if (code == 3) {
                    circleDissDialog = new CircleDissDialog(ModifyNameOrDepictActivity.this, msg);
                    circleDissDialog.setTextOrButton(true, "#8C8C8C", StringUtils.getString(R.string.cancel), StringUtils.getString(R.string.sure), 16, true);
                    circleDissDialog.show();
                }
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }

}
