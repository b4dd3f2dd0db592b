/*
 * Confirms a withdrawal before it is sent. The previous screen passes millet, name, dzje, account
 * and id as string extras, and the first four are shown as text. The submit button posts millet,
 * plus id as cash_account, to the cash endpoint. On success a toast is shown and
 * MyNewWalletActivity is started with FLAG_ACTIVITY_CLEAR_TOP; on failure the button is enabled
 * again so the user can retry.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.CashAccountResponse;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现确认信息
 */
public class CashSureInfoActivity extends BaseActivity {


    @BindView(R.id.tv_txqr_gz)
    TextView mTvTxQrGz;
    @BindView(R.id.tv_txqr_dz)
    TextView mTvDz;
    @BindView(R.id.tv_txqr_alipay)
    TextView mTvTxAlipay;
    @BindView(R.id.tv_txqr_name)
    TextView mTvTxName;
    @BindView(R.id.btn_tx_submit)
    Button mBtnSubmit;
    /**
     * Each extra is null if the previous screen did not pass it, and setText then shows an empty
     * view.
     */
    private String millet;
    private String name;
    private String account;
    private String id;
    private String dzje;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_txnext;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        millet = bundle.getString("millet");
        name = bundle.getString("name");
        dzje = bundle.getString("dzje");
        account = bundle.getString("account");
        id = bundle.getString("id");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.white).statusBarDarkFont(true,0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets a back-arrow toolbar titled with R.string.qrxx.
        setUpBackToolbar(getString(R.string.qrxx));
        mTvTxQrGz.setText(millet);
        mTvDz.setText(dzje);
        mTvTxAlipay.setText(account);
        mTvTxName.setText(name);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The button stays disabled while a request is in flight. Only millet and id reach the
        // server; dzje, account and name are for display only.
        mBtnSubmit.setOnClickListener(v -> {
            mBtnSubmit.setEnabled(false);
            Map<String, Object> map = new HashMap<>();
            map.put("millet", millet);
            map.put("cash_account", id);
            AppApiService.getInstance().cash(map, new NetObserver<BaseResponse<CashAccountResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<CashAccountResponse> body) {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.withdrawal_success));
                    Intent intent = new Intent(mthis, MyNewWalletActivity.class);
                    // If a wallet screen is already in the task, CLEAR_TOP finishes the activities
                    // above it, this one included, instead of stacking a new wallet on top. The
                    // button is never re-enabled on this path, so the same withdrawal cannot be
                    // submitted twice from this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

                @Override
                public void onError(int code, String msg) {
                    // This is the only place the button is enabled again.
                    mBtnSubmit.setEnabled(true);
                }
            });
        });
    }

}
