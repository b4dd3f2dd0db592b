/*
 * A bottom popup that lists the anchor's room managers, each with a button that removes that
 * manager. The constructor inflates the layout, sizes the window to full width and 300dp high, and
 * starts loading the manager list. show places the popup above the navigation bar and dims the
 * host activity's window until the popup is dismissed. Network subscriptions can be collected in a
 * CompositeDisposable, which dismiss disposes.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.entity.response.bean.ManageListBean;
import com.valnovo.live.ui.adapter.ManageListAdapter;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManagerPopupWindow extends PopupWindow {
    private CompositeDisposable mDisposables;
    private Activity mContext;
    private View view;
    private SwipeMenuRecyclerView rlvList;
    private ImageView ivEmpty;
    private ManageListAdapter listAdapter;
    private String roomId,anchor_id;
    private List<ManageListBean> data;

    /**
     * Only an Activity is accepted, because setParentView needs its Window to change the
     * background alpha.
     */
    public ManagerPopupWindow(Activity context, String roomId,String anchor_id) {
        this.mContext = context;
        this.roomId = roomId;
        this.anchor_id = anchor_id;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.layout_manage_pop, null);
        rlvList = view.findViewById(R.id.rlv_list);
        ivEmpty = view.findViewById(R.id.iv_empty);
        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(DimensUtil.getInsatance().dp2px(context,300));
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // An ARGB value of all zeros gives the popup a fully transparent background, so only the
        // inflated layout's own drawing is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        initData();
    }

    public void initData() {
        data = new ArrayList<>();
        listAdapter = new ManageListAdapter(data);
        rlvList.setLayoutManager(new LinearLayoutManager(mContext));
        rlvList.setAdapter(listAdapter);

        // Only taps on the tv_masterFollow child start a removal; other child views are ignored.
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_masterFollow:
                        onCancelManager(position);
                        break;
                    default:
                        break;
                }
            }
        });
        //获取管理员数据
        AppApiService.getInstance().manageList(null, new NetObserver<BaseResponse<List<ManageListBean>>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ManageListBean>> entity) {
                // After setNewData, the adapter's rows are this response list itself. That is why
                // later lookups go through listAdapter.getData() rather than data. An empty
                // response shows the empty image instead.
                List<ManageListBean> recommend = entity.getData();
                if (recommend.size() > 0) {
                    ivEmpty.setVisibility(View.GONE);
                    data.addAll(recommend);
                    listAdapter.setNewData(entity.getData());
                    listAdapter.notifyDataSetChanged();
                } else {
                    ivEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    // 显示窗口
    public void show(View mainView, Context context) {
        // 设置layout在PopupWindow中显示的位置
        this.showAtLocation(mainView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, getNavigationBarHeight(context));

        setParentView();
    }


    //导航栏高度
    private int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the system navigation_bar_height dimension by name in the "android" package and
        // returns it in pixels.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    //底层窗口变暗
    private void setParentView(){
        // Sets the host window's alpha to 0.5 while the popup is showing.
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();//该类用来动态改变窗体状态
        // 定义父布局的背景透明度，1为不透明(即原始样式)，0为完全透明
        params.alpha = 0.5f;
        //设置activity窗体属性
        mContext.getWindow().setAttributes(params);
        //设置监听
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
                params.alpha = 1f;//背景透明度原样显示
                mContext.getWindow().setAttributes(params);
            }
        });
    }


    /**
     * position is the row index at tap time; on success the row's current index is removed.
     */
    private void onCancelManager(final int position) {
        Map<String, Object> params = new HashMap<>();
        // The row's bean is captured when it is tapped, so the success handler can find it again
        // by identity.
        final ManageListBean item = listAdapter.getItem(position);
        params.put("user_id", item.getUser_id());//被管理员用户id
        params.put("anchor_id", anchor_id);//主播id
        AppApiService.getInstance().manageSwitch(params, new NetObserver<BaseResponse<LiveSetBean>>(mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> entity) {
                //移除管理员,刷新界面
                int index = listAdapter.getData().indexOf(item);
                if (index >= 0) {
                    listAdapter.remove(index);
                }
                listAdapter.notifyDataSetChanged();
                // When the last row is removed, the empty image appears. The server's message is
                // shown as a toast in both cases.
                if (listAdapter.getData().size() > 0) {
                    ivEmpty.setVisibility(View.GONE);
                    listAdapter.notifyDataSetChanged();
                } else {
                    ivEmpty.setVisibility(View.VISIBLE);
                }
                MyToast.INSTANCE.show(mContext,entity.getMsg());
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Super is called first so the popup closes, then any collected subscriptions are
        // disposed.
        cancelCompositeDisposable();
    }

    protected void addCompositeDisposable(Disposable disposable) {
        // The composite is created lazily, on the first add after construction or after a cancel.
        if (mDisposables == null) {
            mDisposables =new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    protected void cancelCompositeDisposable() {
        if (mDisposables != null){
            // After dispose, the composite accepts no more subscriptions. Nulling it lets the next
            // add create a fresh one.
            mDisposables.dispose();
            mDisposables.clear();
            mDisposables = null;
        }
    }
}
