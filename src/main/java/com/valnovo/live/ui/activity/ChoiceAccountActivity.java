/*
 * Shows the user's saved withdrawal accounts in a list, returns the tapped one to the caller, and
 * lets the user add or delete accounts. Accounts are fetched from the server into one shared list
 * that backs the adapter, and every successful fetch clears and refills it. Adding goes through a
 * chooser dialog (Alipay directly, WeChat after third-party authorization) that opens the bind
 * screen with request code 1001. A result of 1000 from that screen triggers a reload, as does a
 * successful delete confirmed from the long-press dialog. Users without a stored phone number are
 * sent to bind one first.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.framework.PlatformDb;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.dialog.UniversalChoiceDialog;
import com.valnovo.live.entity.response.AccountListBean;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.ui.adapter.ChoiceAccountAdapter;
import com.valnovo.live.ui.fragment.dialog.ChoiceAccountDialogFragment;
import com.valnovo.live.ui.login.util.ThirdLoginUtil;
import com.valnovo.live.ui.login.util.ThirdType;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.new_view.TitleBar;
import com.valnovo.live.view.new_view.TitleBarClickListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 提现选择账号
 */
public class ChoiceAccountActivity extends BaseActivity {

    @BindView(R.id.rlc_choiceAccount)
    RecyclerView rlcChoiceAccount;
    @BindView(R.id.tb_bar)
    TitleBar mTbBar;

    private ChoiceAccountAdapter accountAdapter;
    /**
     * The same list instance is handed to the adapter, so rows change only by clearing or filling
     * this list and then calling notifyDataSetChanged; nothing replaces the instance after
     * initView.
     */
    private List<AccountListBean.DataBean.ListBean> data;

    /**
     * Root view that the load-state service swaps between content, empty and error states; the
     * service is switched on by isInitLoadService returning true.
     */
    @Override
    protected View layoutLoadService() {
        return rlcChoiceAccount;
    }

    @Override
    protected void initView() {
        super.initView();
        data = new ArrayList<>();
        accountAdapter = new ChoiceAccountAdapter(data);
        rlcChoiceAccount.setLayoutManager(new LinearLayoutManager(this));
        rlcChoiceAccount.setAdapter(accountAdapter);
    }


    @Override
    protected void initListener() {
        super.initListener();

        mTbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightImageClick() {
                // Adding an account requires a stored phone number; when it is empty the chooser
                // is skipped and the phone binding screen opens instead.
                String phone = AppConfig.getAppConfig().get(ChoiceAccountActivity.this,"phone");
                if(!TextUtils.isEmpty(phone)){
                    final ChoiceAccountDialogFragment dialogFragment = new ChoiceAccountDialogFragment();
                    dialogFragment.setListener(new DialogListener() {
                        @Override
                        public void onComplete(String str) {
                            // The dialog reports the chosen channel as a string; any value other
                            // than the two handled here only dismisses the dialog.
                            switch (str){
                                case "alipay":
                                    Bundle bundle = new Bundle();
                                    // Alipay needs no prior authorization, so the bind screen gets
                                    // just the pay type; request code 1001 is what
                                    // onActivityResult matches to reload.
                                    bundle.putString("pay_type","alipay");
                                    bundle.putString("openid","");
                                    gotoActivity(BindWithdrawAccountActivity.class,1001,bundle);
                                    break;
                                case "wechat":
                                    onAuth();
                                    break;
                            }
                            dialogFragment.dismiss();
                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(),"ChoiceAccountDialogFragment");
                }else {
                    //绑定手机号码进行提现
                    gotoActivity(BindPhoneActivity.class);
                }
            }
        });

        accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the row as selected, then returns it under the extra "info" with result
                // code 1000 and closes.
                accountAdapter.setIsSelected(position);
                AccountListBean.DataBean.ListBean myData = data.get(position);
                Intent intent = new Intent();
                intent.putExtra("info", myData);
                setResult(1000, intent);
                finish();
            }
        });

        accountAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                AccountListBean.DataBean.ListBean info = accountAdapter.getItem(position);
                // The confirmation text names the account's card, and only the confirm button
                // deletes, by the id of the item captured here.
                UniversalChoiceDialog dialog = new UniversalChoiceDialog(ChoiceAccountActivity.this, getString(R.string.dialog_del_bind_accout,info.getCard_name()), getString(R.string.cart_shopping_cart_cannel), getString(R.string.cart_shopping_cart_submit));
                dialog.setDialogListener(new UniversalChoiceDialog.onCustomDialogListener() {
                    @Override
                    public void onSureListener() {
                        delAccount(info.getId());
                    }
                });
                dialog.show();
                dialog.setTextContent("");
                // consume the long press so the item click does not also fire
                return true;
            }
        });

    }

    /**
     * Posts the account id for deletion; on success it shows the server's message and refetches
     * the whole list so the removed row disappears.
     */
    private void delAccount(String id){
        Map<String, Object> map = new HashMap<>();
        map.put("id",id);
        AppApiService.getInstance().delAccount(map,new NetObserver<BaseResponse>(this,false) {
            @Override
            public void disposable(Disposable d) {
                // Collects the request's subscription in the activity's composite disposable.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                MyToast.INSTANCE.show(ChoiceAccountActivity.this,entity.getMsg());
                loadData();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Runs WeChat authorization; the callback opens the bind screen only when it receives a
     * PlatformDb with a non-empty openid, passing openid and user name along, and any other result
     * does nothing.
     */
    private void onAuth() {
        ThirdLoginUtil.Companion.get().login(this, ThirdType.WECHAT, new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object o) {
                if (o instanceof PlatformDb) {
                    PlatformDb info = (PlatformDb) o;
                    String openid = info.get("openid");
                    String name = info.getUserName();

                    if(!TextUtils.isEmpty(openid)){
                        Bundle bundle = new Bundle();
                        bundle.putString("pay_type","wechat");
                        bundle.putString("openid",openid);
                        bundle.putString("name",name);
                        gotoActivity(BindWithdrawAccountActivity.class,1001,bundle);
                    }

                }
                return null;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here data is the returned Intent, which shadows the list field. Only a 1000 result from
        // a bind request (1001) reloads; cancelling the bind screen leaves the list as it is.
        if(requestCode == 1001 && resultCode == 1000){
            loadData();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        getAccountList();
    }

    /**
     * Fetches all accounts with no parameters and replaces the list content on success.
     */
    private void getAccountList(){
        AppApiService.getInstance().getAccountList(null,new NetObserver<AccountListBean>(this,false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(AccountListBean entity) {
                // Content is shown first; an empty result then overrides it with the empty state.
                loadService.showSuccess();
                // Clearing before the size check makes rows removed on the server disappear too,
                // e.g. deleting the last account leaves zero rows, refreshes the adapter and shows
                // the empty state.
                data.clear();
                if(entity.getData().getList().size()>0){
                    data.addAll(entity.getData().getList());
                    accountAdapter.notifyDataSetChanged();
                }else {
                    accountAdapter.notifyDataSetChanged();
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Code 600 selects the data-error page; any other code shows the generic error
                // page.
                switch (code){
                    case 600:
                        if (loadService != null) {
                            loadService.showCallback(DataErrorCallback.class);
                        }
                        break;
                    default:
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_choice_account;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

}
