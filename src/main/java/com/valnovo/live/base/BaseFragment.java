/*
 * Abstract base for the app's fragments that builds its view once per instance, keeps it, and runs
 * subclass hooks in a fixed order. onCreateView inflates getLayoutId and binds ButterKnife. It
 * then calls initCreateView, initData (only for isLiveView pages), initImmersionBar when enabled
 * and initEvent, and can wrap the view in a LoadSir layout. The isInitView and isVisible flags,
 * set by view creation and by setUserVisibleHint, decide through isCanLoadData when initData runs
 * for lazily loaded pages. The progress dialog, the CompositeDisposable, the ButterKnife binding
 * and the EventBus registration for IEventBus subclasses are all released in onDestroy.
 */
package com.valnovo.live.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.DataSlideCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.EmptySlideCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.callback.ErrorSlideCallback;
import com.valnovo.live.callback.LottieLoadingCallback;
import com.valnovo.live.utils.InputMethodUtils;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.view.SweetAlertDialog;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    /**
     * Root view kept across view recreation; once LoadSir wrapping is on, it holds the wrapper
     * layout instead of the inflated one.
     */
    protected ViewGroup mView;
    protected ImmersionBar mImmersionBar;
    protected LoadService loadService;

    private SweetAlertDialog progressDialog;//等待框
    /**
     * Host activity captured in onAttach and used as the context for intents and the progress
     * dialog.
     */
    public Context mthis;
    /**
     * Time in ms of the last click accepted by isSureClick; it starts at 0, so the first click
     * passes.
     */
    private long onClickTime;
    protected final int REQUEST_MESSAGE_CODE = 1;

    protected Unbinder bind;
    // 是否可见
    protected boolean isVisible = false;
    //控件是否初始化创建
    protected boolean isInitView = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mthis = getActivity();
    }

    /**
     * @param savedInstanceState 页面缓存数据
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TLog.log("fragment", "Fragment--->" + this.getClass().getSimpleName());

        // Arguments reach managerArguments only when present, so overrides never receive null
        // there.
        if (getArguments() != null) {
            managerArguments(getArguments());
        }
        // Registration depends on the IEventBus marker, and onDestroy unregisters under the same
        // check, so the two stay paired.
        if (this instanceof IEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A kept view is reused. It is detached from its previous parent so the new container can
        // add it, and none of the creation hooks run again.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            mView = getCreateView(inflater, container);
            // Binding happens once per instance, which matches the single unbind in onDestroy.
            bind = ButterKnife.bind(this, mView);
            initCreateView();
            // When isLiveView is true, initData runs here and isCanLoadData does not run it again.
            if (isLiveView()) {
                initData();
            }
            if (isImmersionBarEnabled()) {
                initImmersionBar();
            }
            initEvent();
            // With LoadSir the returned view is the wrapper layout. loadService sets isInitView
            // and calls isCanLoadData itself, so both branches reach the lazy-load check.
            if (isInitLoadService()) {
                this.mView = (ViewGroup) loadService(mView).getLoadLayout();
            } else {
                isInitView = true;
                isCanLoadData();
            }
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs on every view creation, including reuse of the kept view, so initView and
        // initClickListener can run more than once on the same views.
        initView();
        initClickListener();
    }

    /**
     * initData runs only when the view is ready and the page is visible, and never for isLiveView
     * pages. Both flags are then cleared, so later visibility changes find isInitView false and do
     * not reload. Example: setUserVisibleHint(true) before the view exists only sets isVisible;
     * onCreateView then sets isInitView, and this check runs initData.
     */
    protected void isCanLoadData() {
        if (isInitView && isVisible && !isLiveView()) {
            initData();
            isInitView = false;
            isVisible = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //可见，并且控件初始化完毕
        if (isVisibleToUser) {
            isVisible = true;
            isCanLoadData();
        } else {
            isVisible = false;
        }
    }

    /**
     * 加载当前界面的布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 获得参数
     */
    protected void managerArguments(Bundle arguments) {

    }

    /**
     * 初始化页面组件时调用
     */
    protected abstract void initView();

    protected void initClickListener() {

    }

    /**
     * 读取并可见其网络，当页面可见时，且第一次创建时调用
     */
    protected void initData() {

    }

    /**
     * 刷新数据
     */
    protected void loadData() {
    }

    /**
     * 修改控件事件处理
     */
    protected void initEvent() {
    }

    /**
     * 是否初始化loadService
     *
     * @return
     */
    protected boolean isInitLoadService() {
        // Default off; subclasses that return true get the LoadSir wrapper, which starts in the
        // loading state.
        return false;
    }

    /**
     * 创建布局服务，是否使用android-loadsir框架。默认不使用
     *
     * @param viewGroup
     * @return
     */
    private LoadService loadService(ViewGroup viewGroup) {
        // Every callback class later passed to showCallback must be added in this builder;
        // LottieLoadingCallback is shown right after register. The reload listener shows loading
        // again and calls loadData, so subclasses refresh by overriding loadData.
        loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())//空
                .addCallback(new EmptySlideCallback())//空滑动处理
                .addCallback(new LottieLoadingCallback())//加载
                .addCallback(new ErrorCallback())// 错误
                .addCallback(new ErrorSlideCallback())//错误滑动处理
                .addCallback(new DataErrorCallback()) //数据错误
                .addCallback(new DataSlideCallback()) //数据为空
                .setDefaultCallback(LottieLoadingCallback.class)//设置默认
                .build()
                .register(viewGroup, (Callback.OnReloadListener) v -> {//注册根布局，和重新加载页面
                    loadService.showCallback(LottieLoadingCallback.class);
                    loadData();
                });
        //配置空滑动单击重新加载事件
        loadService.setCallBack(EmptySlideCallback.class, (context, view) -> {
            // retry_bt must exist as a LinearLayout in this callback's layout; if it is missing,
            // findViewById returns null and setOnClickListener throws.
            LinearLayout llEmpty = view.findViewById(R.id.retry_bt);
            llEmpty.setOnClickListener(v -> {
                loadService.showCallback(LottieLoadingCallback.class);
                loadData();
            });
        });
        loadService.setCallBack(DataSlideCallback.class, (context, view) -> {
            // DataSlideCallback and ErrorSlideCallback both use ll_empty as the tap target, and
            // each tap shows loading and calls loadData like the retry button.
            LinearLayout llEmpty = view.findViewById(R.id.ll_empty);
            llEmpty.setOnClickListener(v -> {
                loadService.showCallback(LottieLoadingCallback.class);
                loadData();
            });
        });
        //配置错误滑动单击重新加载事件
        loadService.setCallBack(ErrorSlideCallback.class, (context, view) -> {
            LinearLayout llEmpty = view.findViewById(R.id.ll_empty);
            llEmpty.setOnClickListener(v -> {
                loadService.showCallback(LottieLoadingCallback.class);
                loadData();
            });
        });
        // The view is marked ready here because this path skips the isInitView assignment in
        // onCreateView.
        isInitView = true;
        isCanLoadData();
        return loadService;
    }

    /**
     * 是否使用沉浸式
     */
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * 是否在创建视图时直接执行 initData 方法
     *
     * @return boolean
     */
    public boolean isLiveView() {
        return false;
    }

    /**
     * 布局创建并绑定后调用
     */
    public void initCreateView() {

    }

    /*初始化沉浸式*/
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();

    }

    /**
     * 初始化toolbar
     */
    public void setUpBackToolbar(String title) {
        // Looks up toolbar and title_txt inside mView, so this needs onCreateView to have run; the
        // casts need the host to be an AppCompatActivity.
        Toolbar toolbar = mView.findViewById(R.id.toolbar);
        TextView titleText = mView.findViewById(R.id.title_txt);
        this.setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A null or empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * 根据布局加载view
     *
     * @param inflater
     * @param container
     * @return
     */
    private ViewGroup getCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return (ViewGroup) inflater.inflate(getLayoutId(), container, false);
    }

    public void gotoActivity(Class<?> clz) {
        gotoActivity(clz, false, null);
    }

    public void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity) {
        gotoActivity(clz, isCloseCurrentActivity, null);
    }

    /**
     * Uses mthis, so the fragment must be attached. When isCloseCurrentActivity is true, the host
     * is finished right after the launch.
     */
    public void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity, Bundle extras) {
        Intent intent = new Intent(mthis, clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        if (isCloseCurrentActivity) {
            getActivity().finish();
        }
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        startActivity(new Intent(getContext(), clz).putExtras(bundle));
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getContext(), clz));
    }

    /**
     * These getContext-based requestCode overloads go through the fragment, so the result arrives
     * in this fragment's onActivityResult.
     */
    public void startActivity(Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(getContext(), clz), requestCode);
    }

    public void startActivity(Class<?> clz, Bundle bundle, int requestCode) {
        startActivityForResult(new Intent(getContext(), clz).putExtras(bundle), requestCode);
    }

    protected void gotoActivityForResult(Class<?> clz, boolean isCloseCurrentActivity, Bundle extras) {
        Intent intent = new Intent(mthis, clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, 1220);
        if (isCloseCurrentActivity) {
            getActivity().finish();
        }
    }

    /**
     * Shortcut for one string extra; key and value go into the intent unchanged.
     */
    public void gotoActivity(Class<?> clz, String key, String value) {
        Intent intent = new Intent(mthis, clz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodUtils.closeSoftKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases disposables, the dialog, the ButterKnife binding and the EventBus registration,
        // in that order.
        cancelCompositeDisposable();
        dismissDialog();
        if (bind != null) {
            try {
                bind.unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this instanceof IEventBus) {
            EventBus.getDefault().unregister(this);
        }
    }


    protected SweetAlertDialog showDialog(String progress, boolean cancel) {
        // One dialog instance is reused, and each call resets its title and cancel behaviour
        // before showing it.
        if (progressDialog == null) {
            progressDialog = new SweetAlertDialog(mthis);
        }
        progressDialog.setTitleText(progress);
        progressDialog.setCancelable(cancel);
        progressDialog.setCanceledOnTouchOutside(cancel);
        progressDialog.show();
        return progressDialog;
    }

    protected void dismissDialog() {
        // The reference is cleared only after dismissing a dialog that is showing; a hidden dialog
        // is kept for reuse by showDialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加到集合中在ondestroy中取消，防止内存泄露
     */
    private CompositeDisposable mDisposables;

    /**
     * The container is created lazily on the first add.
     */
    public void addCompositeDisposable(@NonNull Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // dispose cancels every added subscription. The field is set to null because a
            // disposed CompositeDisposable immediately disposes anything added later, so the next
            // add must start a new container.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }

    public boolean isSureClick() {
        // Debounce of 1000 ms: a click at t=5000 passes and stores 5000; one at 5600 is rejected
        // and the time is not updated; one at 6100 passes.
        if ((System.currentTimeMillis() - onClickTime) < 1000) {
            return false;
        } else {
            onClickTime = System.currentTimeMillis();
            return true;
        }

    }

    public String getUserID() {
        return MyApplication.getInstance().getUserId_2();
    }

    protected void hideInput() {
        if (getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor view, and then nothing is
        // hidden.
        View v = getActivity().getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
