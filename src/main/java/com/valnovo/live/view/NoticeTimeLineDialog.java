/*
 * Shows a bottom sheet listing recent notices, fetched a page at a time from
 * AppApiService.getTimeLine. The request carries an offset: a refresh resets it to 0 and replaces
 * the list, while load more sets it to the number of rows already shown and appends. LoadSir
 * covers the list with a loading, empty or error page until a first page is shown, and tapping
 * those pages retries. Every response path closes the refresh layout's loading state.
 */
package com.valnovo.live.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.callback.LottieLoadingCallback;
import com.valnovo.live.entity.response.RecentlyNoticeDetailResponse;
import com.valnovo.live.ui.adapter.RecentNoticeAdapter;
import com.valnovo.live.utils.DimensUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeTimeLineDialog extends BaseDialogFragment {
    @BindView(R.id.ib_close)
    ImageButton mIbClose;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private RecentNoticeAdapter recentNoticeAdapter;
    private Unbinder unbinder;
    private View view;
    private int screen_height = 0;
    private LoadService loadService;
    /**
     * 偏移量
     */
    private int offset = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent);
        Window window = dialog.getWindow();
        view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_noticetimeline, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Anchored to the bottom at full width, so the dialog sits over the lower part of the
        // screen.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The division happens first: a 1920 pixel screen gives 1920 / 7 = 274, times 5 = 1370
        // pixels.
        wlp.height = screen_height / 7 * 5;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.BottomToTopAnim);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Views are bound before the adapter and initView use them, and the Unbinder is released
        // in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        recentNoticeAdapter = new RecentNoticeAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(recentNoticeAdapter);
        initView();
        return dialog;
    }

    private void initView() {
        // Registering on the inflated view lets LoadSir swap in loading, empty or error pages,
        // starting with the loading animation.
        loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new DataErrorCallback())
                .addCallback(new LottieLoadingCallback())
                .setDefaultCallback(LottieLoadingCallback.class)
                .build()
                .register(view, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // A tap on an empty or error page shows loading again and refetches with
                        // the current offset.
                        loadService.showCallback(LottieLoadingCallback.class);
                        getData();
                    }
                });
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color._f4f8f8));
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
        }
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows already shown; for example, 20 rows give
                // offset 20.
                offset = recentNoticeAdapter.getItemCount();
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh asks for the first page again, which onSuccess treats as a
                // replacement.
                offset = 0;

                getData();
            }
        });
        mIbClose.setOnClickListener(v -> dismiss());
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // The callbacks read the offset field when the response arrives, not the value sent here,
        // to choose between replacing and appending.
        map.put("offset", offset);
        AppApiService.getInstance().getTimeLine(map, new NetObserver<BaseResponse<List<RecentlyNoticeDetailResponse>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                // Registers the subscription through the base class's addCompositeDisposable.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<RecentlyNoticeDetailResponse>> response) {
                List<RecentlyNoticeDetailResponse> data = response.getData();
                if (data.size() > 0) {
                    // A non-empty later page is appended. A non-empty first page replaces the list
                    // and clears any LoadSir page.
                    if (offset > 0) {
                        recentNoticeAdapter.addData(data);
                        mRefreshLayout.finishLoadMore();
                    } else {
                        recentNoticeAdapter.setNewData(data);
                        loadService.showSuccess();
                        mRefreshLayout.finishRefresh();
                    }
                    // Turns load more back on in case an earlier empty page had marked the end.
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    // An empty first page shows the empty layout, and an empty later page marks
                    // the end of the list.
                    if (offset == 0) {
                        loadService.showCallback(EmptyCallback.class);
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both states are finished because the failed request may have come from either
                // gesture.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // Code 600 shows DataErrorCallback and any other code shows ErrorCallback, but
                // only for the first page, so a failed load more keeps the shown rows.
                switch (code) {
                    case 600:
                        if (loadService != null && offset == 0)
                            loadService.showCallback(DataErrorCallback.class);
                        break;
                    default:
                        if (loadService != null && offset == 0)
                            loadService.showCallback(ErrorCallback.class);
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreateDialog.
        if (unbinder != null) unbinder.unbind();
    }
}
