/*
 * Abstract fragment base on LazyLoadBaseFragment that supplies the layout through getLayoutId and
 * fills in the parent's hooks. initCreateView binds ButterKnife to the root view, then runs
 * initImmersionBar when enabled, initEvent and initView, and registers IEventBus subclasses with
 * EventBus. onViewCreated runs initKtView and initClickListener, and onFragmentFirstVisible calls
 * initData. onDestroyView undoes the registration and the binding; the rest are navigation,
 * dialog, disposable, debounce and keyboard helpers.
 */
package com.valnovo.live.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.core.LoadService;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.utils.InputMethodUtils;
import com.valnovo.live.view.SweetAlertDialog;
import com.star.baselibrary.base.LazyLoadBaseFragment;
import com.star.baselibrary.interf.IEventBus;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 添加基础功能的方法
 */
public abstract class ZBaseFragment extends LazyLoadBaseFragment {

    protected ImmersionBar mImmersionBar;
    protected LoadService loadService;

    private SweetAlertDialog progressDialog;//等待框
    protected Context mthis;
    private long onClickTime;

    protected Unbinder bind;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Holds the attach context, so showDialog needs the fragment to be attached.
        this.mthis = context;
    }


    @Override
    protected int getLayoutRes() {
        // Connects the parent's layout hook to getLayoutId.
        return getLayoutId();
    }

    /**
     * 加载当前界面的布局文件
     */
    protected abstract int getLayoutId();


    @Override
    protected void initCreateView(View rootView) {
        // Each root view gets its own binding, which onDestroyView releases.
        bind = ButterKnife.bind(this, rootView);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initEvent();
        initView();
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (this instanceof IEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs each time the framework reports the view as created.
        initKtView();
        initClickListener();
    }

    /**
     * 读取并可见其网络，当页面可见时，且第一次创建时调用
     */
    @Override
    public void onFragmentFirstVisible() {
        // Keeps the parent's handling, then loads data.
        super.onFragmentFirstVisible();
        initData();
    }

    /**
     * 修改控件事件处理
     */
    protected void initEvent() {
    }

    /**
     * 是否使用沉浸式
     */
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    /*初始化沉浸式*/
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .keyboardEnable(true)
                .init();
    }


    /**
     * 初始化页面组件时调用
     */
    protected void initView(){

    }

    /**
     * kt专用  在xml 文件调用了kt扩展，开始调用时，值已经被kt返回来了
     */
    protected void initKtView() {

    }

    protected void initClickListener() {

    }

    /**
     * 读取并可见其网络，当页面可见时，且第一次创建时调用
     */
    protected void initData() {

    }


    public boolean isSureClick() {
        // Accepts a click only if at least 1000 ms have passed since the last accepted one, and
        // rejected clicks do not move that time. After an accepted tap at T, taps at T+600 and
        // T+1100 give false and true.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters on every view teardown so that the next initCreateView can register again.
        if (this instanceof IEventBus) {
            EventBus.getDefault().unregister(this);
        }
        if (bind != null) {
            try {
                bind.unbind();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void gotoActivity(Class<?> clz) {
        gotoActivity(clz, false, null);
    }

    public void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity) {
        gotoActivity(clz, isCloseCurrentActivity, null);
    }

    public void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity, Bundle extras) {
        // Uses getContext rather than mthis. When isCloseCurrentActivity is true, the host is
        // finished right after the launch.
        Intent intent = new Intent(getContext(), clz);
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

    public void startActivity(Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(getContext(), clz), requestCode);
    }

    public void startActivity(Class<?> clz, Bundle bundle, int requestCode) {
        // Launches through the host activity, so the result arrives in the activity's
        // onActivityResult, while the two-argument requestCode overload goes through the fragment.
        getActivity().startActivityForResult(new Intent(getContext(), clz).putExtras(bundle), requestCode);
    }

    protected void gotoActivityForResult(Class<?> clz, boolean isCloseCurrentActivity, Bundle extras) {
        Intent intent = new Intent(getContext(), clz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, 1220);
        if (isCloseCurrentActivity) {
            getActivity().finish();
        }
    }

    public void gotoActivity(Class<?> clz, String key, String value) {
        Intent intent = new Intent(getContext(), clz);
        intent.putExtra(key, value);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        InputMethodUtils.closeSoftKeyboard(getActivity());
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
        // is kept for reuse.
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
     * 添加到集合中，可通过 cancelCompositeDisposable 统一取消
     */
    private CompositeDisposable mDisposables;

    protected void addCompositeDisposable(@NonNull Disposable disposable) {
        // The container is created lazily on the first add.
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // dispose cancels every added subscription. The field is set to null because a
            // disposed CompositeDisposable disposes later additions at once, so the next add must
            // start a new container.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
