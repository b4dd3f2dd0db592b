/*
 * A second-level bottom dialog whose panel is chosen by the int argument "action_type": 1 loads
 * the rules page, 2 loads the PK record page for "anchorUid", 3 and 5 show the all-people panel
 * with different button labels, and 4 loads a friend list from the server. Any other value shows
 * no panel. onCreateDialog binds the views, sizes the window to four sevenths of the screen height
 * at the bottom and creates an animator, then initView reads the arguments and fills the chosen
 * panel. getpkfriendlist fills MyPKFriendAdapter, or shows the server message when the list is
 * empty. The send button reports "select.pk_startall" to a DialogListener, the back icon
 * dismisses, and onDestroyView unbinds the views and cancels the animator.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.entity.response.bean.CreateRoomBean;
import com.valnovo.live.entity.response.bean.HotLiveListBean;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.ui.adapter.MyPKFriendAdapter;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.DimensUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SetPK_SecDialogFragment extends BaseDialogFragment {

    /**
     * The id comes from the cn.tillusory.tiui resource class, matching the lookup in the binding
     * class.
     */
    @BindView(cn.tillusory.tiui.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_ruleinfo)
    LinearLayout llRuleinfo;
    @BindView(R.id.ll_pkrecord)
    LinearLayout llPkrecord;
    @BindView(R.id.ll_pk_allpeople)
    LinearLayout llPkAllpeople;
    @BindView(R.id.ll_pk_friedn)
    LinearLayout llPkFriedn;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_send_pk)
    Button btnSendPk;
    Unbinder unbinder;
    @BindView(R.id.pkfriendlist)
    RecyclerView pkfriendlist;
    @BindView(R.id.tv_text01)
    TextView tvText01;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * May be null, in which case send-button taps report nothing.
     */
    private DialogListener listener;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @BindView(R.id.webView_ruleinfo)
    WebView webViewRuleinfo;
    @BindView(R.id.webView_pkrecord)
    WebView webViewPkrecord;
    int screen_height = 0;
    int screen_width = 0;
    /**
     * Read from the arguments in initView. It must be non-null for panels 3, 4 and 5, which call
     * getTitle on it.
     */
    private CreateRoomBean.PkConf pkConf;
    ValueAnimator objectAnimator;
    private String pk_type = "";

    private MyPKFriendAdapter myPKFriendAdapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_secpk, null);
        // Uses a different dialog theme from the first-level sheet.
        Dialog dialog = new Dialog(getActivity(), R.style.activity_custom_dialog);
        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        screen_width = DimensUtil.getInsatance().getwidthPixels(getActivity());

        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.BottomToTopAnim);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        android.view.WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Divides before multiplying in integer arithmetic. For example, a height of 1920 gives
        // 1920 / 7 = 274, then 274 × 4 = 1096, one pixel less than 1920 × 4 / 7 = 1097.
        wl.height = screen_height / 7 * 4;
        window.setAttributes(wl);

        // This replaces the BottomToTopAnim set above. The last call wins, so the window uses
        // AnimationRightFade.
        dialog.getWindow().setWindowAnimations(R.style.AnimationRightFade);
        // Animates values from 0 to 1000. No target, listener or start call is attached here.
        objectAnimator = ObjectAnimator.ofFloat(0.0f, 1000.0f);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        instance = AppConfig.getAppConfig();
        // getInt returns 0 when the key is missing, which matches no branch, so no panel is shown.
        int pType = getArguments().getInt("action_type");
        // Bundle returns null when "pkConf" is absent. The key is case-sensitive.
        pkConf = getArguments().getParcelable("pkConf");
        if (pType == 1) { //规则说明
            llRuleinfo.setVisibility(View.VISIBLE);
            tvTitle.setText(StringUtils.getString(R.string.announcement));
            webViewRuleinfo.setVerticalScrollBarEnabled(true);
            webViewRuleinfo.setHorizontalScrollBarEnabled(false);
            //设置支持缩放
            webViewRuleinfo.getSettings().setSupportZoom(true);
            webViewRuleinfo.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webViewRuleinfo.getSettings().setBuiltInZoomControls(false);
            webViewRuleinfo.getSettings().setJavaScriptEnabled(true);

            webViewRuleinfo.getSettings().setDomStorageEnabled(true);
            webViewRuleinfo.getSettings().setPluginState(WebSettings.PluginState.ON);
            webViewRuleinfo.requestFocus();
            WebSettings webSettings = webViewRuleinfo.getSettings();
            // The page is laid out using its own viewport and zoomed out to fit the view's width.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            // LOAD_NO_CACHE fetches the page from the network every time it is opened.
            webViewRuleinfo.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            //设置webview背景透明
            webViewRuleinfo.setBackgroundColor(Color.TRANSPARENT);
            // setBackgroundColor has just set a color drawable, so getBackground is non-null here
            // and its alpha is cleared as well.
            webViewRuleinfo.getBackground().setAlpha(0);
            webViewRuleinfo.loadUrl(AppInitDataUtil.Companion.getInstant().getPkExplain());

            // Once the page reports a title, it replaces the announcement title. A null title
            // keeps the current text.
            webViewRuleinfo.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (title != null) {
                        tvTitle.setText(title);
                    }
                }
            });
        } else if (pType == 2) { //pk记录
            String anchor_id = getArguments().getString("anchorUid");
            llPkrecord.setVisibility(View.VISIBLE);
            tvTitle.setText(StringUtils.getString(R.string.battle_record));
            webViewPkrecord.setVerticalScrollBarEnabled(true);
            webViewPkrecord.setHorizontalScrollBarEnabled(false);
            //设置支持缩放
            webViewPkrecord.getSettings().setSupportZoom(true);
            webViewPkrecord.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webViewPkrecord.getSettings().setBuiltInZoomControls(false);
            webViewPkrecord.getSettings().setJavaScriptEnabled(true);

            webViewPkrecord.getSettings().setDomStorageEnabled(true);
            webViewPkrecord.getSettings().setPluginState(WebSettings.PluginState.ON);
            webViewPkrecord.requestFocus();
            WebSettings webSettingsrecord = webViewPkrecord.getSettings();
            webSettingsrecord.setUseWideViewPort(true);
            webSettingsrecord.setLoadWithOverviewMode(true);
            webViewPkrecord.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            //设置webview背景透明
            webViewPkrecord.setBackgroundColor(Color.TRANSPARENT);
            webViewPkrecord.getBackground().setAlpha(0);
            // The anchor id is appended as plain text, for example "...?user_id=123". A missing
            // "anchorUid" is null, and string concatenation turns it into the text "null".
            webViewPkrecord.loadUrl(AppInitDataUtil.Companion.getInstant().getPkRecord() + "?user_id=" + anchor_id);

            // Unlike the rules page, the title here stays the battle-record string whatever title
            // the page reports.
            webViewPkrecord.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (title != null) {
                        tvTitle.setText(StringUtils.getString(R.string.battle_record));
                    }
                }
            });
        } else if (pType == 3) { // 当前bean是"全民PK"
            llPkAllpeople.setVisibility(View.VISIBLE);
            tvTitle.setText(pkConf.getTitle());
            // Panels 3 and 5 share this layout and differ only in the button label.
            btnSendPk.setText(StringUtils.getString(R.string.initiate_pk));
        } else if (pType == 4) {  //好友pk
            llPkFriedn.setVisibility(View.VISIBLE);
            tvTitle.setText(pkConf.getTitle());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            pkfriendlist.setLayoutManager(linearLayoutManager);
            // The adapter starts with no data and is filled when getpkfriendlist gets its
            // response.
            myPKFriendAdapter = new MyPKFriendAdapter(getActivity(), null);
            pkfriendlist.setAdapter(myPKFriendAdapter);
            getpkfriendlist();
        } else if (pType == 5) {
            llPkAllpeople.setVisibility(View.VISIBLE);
            tvTitle.setText(pkConf.getTitle());
            btnSendPk.setText(StringUtils.getString(R.string.involved_immediately));
        }

        // The description is shown for any panel whenever pkConf and its desc are present. Panels
        // 1 and 2 may have no pkConf, hence the null check.
        if (pkConf != null) {
            if (pkConf.getDesc() != null) {
                tvText01.setText(pkConf.getDesc());
            }
        }

    }

    /**
     * Requests the friend list with a null first argument. The subscription's Disposable is handed
     * to addCompositeDisposable.
     */
    @SuppressLint("CheckResult")
    private void getpkfriendlist() {
        AppApiService.getInstance()
                .getPKFriendsList(null, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<HotLiveListBean>> entity) {
                        List<HotLiveListBean> mylist = entity.getData();
                        // getData() must be non-null. A non-empty list hides the empty label and
                        // is added to the adapter; an empty list shows the server's message in its
                        // place.
                        if (mylist.size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                            myPKFriendAdapter.addData(mylist);
                            myPKFriendAdapter.notifyDataSetChanged();
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                            tvEmpty.setText(entity.getMsg());
                        }
                    }

                    // Errors are ignored, so the empty label keeps its layout visibility and the
                    // list stays empty.
                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // objectAnimator is assigned in onCreateDialog, so this relies on the dialog having been
        // created. Cancelling an animator that is not running has no effect.
        objectAnimator.cancel();
    }

    private AppConfig instance;

    /**
     * The send button reports the same string for panels 3 and 5 and passes no PK item. The back
     * icon only dismisses.
     */
    @OnClick({R.id.iv_back, R.id.btn_send_pk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.btn_send_pk:
                if (listener != null) {
                    listener.onComplete("select.pk_startall");
                }
                break;
        }
    }
}
