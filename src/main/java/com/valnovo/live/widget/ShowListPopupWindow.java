/*
 * Bottom popup that lists guard entries for one user. The constructor inflates the layout, sizes
 * the window to full width and 300dp tall, then calls initData, which wires the RecyclerView
 * adapter and starts the API request right away, before the popup is shown. show places the popup
 * at the bottom above the navigation bar and dims the host activity's window, and a dismiss
 * listener restores it. The request's Disposable is kept in a lazily created CompositeDisposable
 * that dismiss disposes, so the pending request is dropped when the popup closes.
 */
package com.valnovo.live.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.RecyclerBaseAdapter;
import com.valnovo.live.entity.response.bean.GuardListBean;
import com.valnovo.live.ui.adapter.GuardListAdapter;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowListPopupWindow extends PopupWindow {
    private View view;
    /**
     * The host activity: it inflates the list, routes item jumps, and owns the window whose alpha
     * is dimmed while the popup is shown.
     */
    private Activity mContext;
    private RecyclerView rlvList;
    private GuardListAdapter listAdapter;
    private ImageView ivEmpty;
    /**
     * Null until the first request registers a Disposable, and set back to null on dismiss.
     */
    private CompositeDisposable mDisposables;
    /**
     * Sent to the API as the user_id parameter.
     */
    private String uid;

    public ShowListPopupWindow(Activity context, String uid) {
        this.mContext = context;
        this.uid = uid;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.layout_shou_list, null);
        rlvList = view.findViewById(R.id.rlv_list);
        ivEmpty = view.findViewById(R.id.iv_empty);

        this.setContentView(view);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(DimensUtil.getInsatance().dp2px(context, 300f));
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体的动画
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Runs last, so the views and window settings above are ready before the adapter is
        // attached and the request starts.
        initData();
    }

    public void initData() {
        listAdapter = new GuardListAdapter(mContext);
        rlvList.setLayoutManager(new LinearLayoutManager(mContext));
        rlvList.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int pos) {
                GuardListBean bean = listAdapter.getItem(pos);
                // Passes the tapped entry's jump value to the shared jump helper, then closes the
                // popup, which also disposes any pending request.
                JsToJumpUtil.getInstance().JsTo(bean.getJump(), mContext, "",false);
                dismiss();
            }
        });
        getData();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        AppApiService.getInstance().guardList(map, new NetObserver<BaseResponse<List<GuardListBean>>>(mContext, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> response) {
                // A non-empty list hides the empty image and fills the adapter; an empty one only
                // shows the image.
                if (response.getData().size() > 0) {
                    ivEmpty.setVisibility(View.GONE);
                    listAdapter.addList(response.getData());
                    listAdapter.notifyDataSetChanged();
                } else {
                    ivEmpty.setVisibility(View.VISIBLE);
                }
            }

            // Errors leave both the list and the empty image unchanged, and show the message.
            @Override
            public void onError(int errorCode, String msg) {
                MyToast.INSTANCE.show(mContext, msg);
            }
        });
    }

    public void show(View view, Context context) {
        // The y offset equals the platform navigation bar height, so the bottom-anchored popup
        // sits above that bar instead of under it.
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, getNavigationBarHeight(context));
        setParentView();
    }

    private int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the system dimen by name in the "android" package, so the value follows the
        // device's own navigation bar size.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private void setParentView() {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        // Half alpha dims the whole activity window behind the popup; the dismiss listener below
        // sets it back to 1.
        lp.alpha = 0.5f;
        mContext.getWindow().setAttributes(lp);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, which fires the dismiss listener that restores the window
        // alpha, before the subscriptions are disposed.
        super.dismiss();
        cancelCompositeDisposable();
    }

    protected void addCompositeDisposable(Disposable disposable) {
        // Created on first use, so a popup whose request never subscribes holds no container.
        if (mDisposables == null) mDisposables = new CompositeDisposable();
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null) {
            // Dispose cancels every registered subscription. Setting the field to null lets a
            // later add build a fresh container, because a disposed CompositeDisposable would
            // dispose anything added to it at once.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
