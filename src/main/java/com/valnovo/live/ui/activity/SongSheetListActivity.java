/*
 * Shows the list of song-sheet categories fetched from the server and opens a recommendation
 * screen for the tapped one. The base activity drives the steps: parseInt reads the title and flag
 * extras, initView sets up the toolbar and list, initData starts loadData, and initListener wires
 * item clicks. loadData sends one categoryList request with api_v set to v2. Its observer fills
 * the adapter and switches loadService, which covers mRefreshLayout, between success, empty and
 * error states. The flag given at launch decides which screen an item opens.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.CategoryListBean;
import com.valnovo.live.ui.adapter.SongSheetListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SongSheetListActivity extends BaseActivity {
    @BindView(R.id.mRefreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    private LinearLayoutManager linearLayoutManager;
    private SongSheetListAdapter songSheetListAdapter;
    private String title;
    private String flag;
    private Intent intent;

    private List<CategoryListBean.ItemBean> data;
    /**
     * Tells a first load (0) from a later appended page. loadData reads it to choose between
     * replacing and appending rows, and between the empty page and the no-more-data footer.
     */
    private int offset = 0;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_recommend_music;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar)
                .statusBarColor(R.color.white)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true, 0.3f)   //状态栏字体是深色，不写默认为亮色
                .navigationBarColor(R.color.black)
                .init();
    }

    /**
     * Returning true asks the base class to set up loadService, which onSuccess and onError use to
     * swap the state shown over the view returned by layoutLoadService.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void parseInt(Bundle bundle) {
        super.parseInt(bundle);
        // title is read here so that initView can pass it to setUpBackToolbar, which relies on the
        // base class calling parseInt first.
        title = bundle.getString("title");
        flag = bundle.getString("flag");
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers this screen in the application's activity list; onDestroy removes it again.
        MyApplication.getInstance().addActivity(mthis);
        setUpBackToolbar(title);
        titleTxt.setTextColor(getResources().getColor(R.color._161A1A));
        linearLayoutManager = new LinearLayoutManager(mthis);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        songSheetListAdapter = new SongSheetListAdapter();
        mRecyclerView.setAdapter(songSheetListAdapter);
    }

    @Override
    protected View layoutLoadService() {
        return mRefreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        songSheetListAdapter.setOnItemClickListener((adapter, view, position) -> {
            CategoryListBean.ItemBean itemBean = songSheetListAdapter.getItem(position);
            // TextUtils.equals accepts null, so a missing flag falls through: "ksong" opens
            // KMusicRecommendActivity, and anything else, including null, opens
            // MusicRecommendActivity.
            if (TextUtils.equals(flag, "ksong")) {
                intent = new Intent(mthis, KMusicRecommendActivity.class);
            } else {
                intent = new Intent(mthis, MusicRecommendActivity.class);
            }
            intent.putExtra("category_id", itemBean.getCategory_id());
            intent.putExtra("title", itemBean.getTitle());
            startActivity(intent);
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        Map<String, Object> params = new HashMap<>();
        params.put("api_v", "v2");
        // The subscription is handed to addCompositeDisposable, which keeps it with the activity's
        // other subscriptions.
        AppApiService.getInstance().categoryList(params, new NetObserver<BaseResponse<CategoryListBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<CategoryListBean> entity) {
                CategoryListBean listBean = entity.getData();
                data = listBean.getItem();
                // A non-empty list at offset 0 replaces the rows and shows the success state,
                // while offset above 0 appends them and ends the load-more spinner. Either way the
                // no-more-data flag is reset so loading can continue.
                if (data.size() > 0) {
                    if (offset > 0) {
                        songSheetListAdapter.addData(data);
                        mRefreshLayout.finishLoadMore();
                    } else {
                        songSheetListAdapter.setNewData(data);
                        loadService.showSuccess();
                    }
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    // An empty list on the first load shows the EmptyCallback page and ends the
                    // refresh; on a later page it only marks the footer as having no more data.
                    songSheetListAdapter.loadMoreEnd();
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
                // The bound views are nulled on unbind, so a reply arriving after that skips the
                // layout. Both refresh and load-more are finished because either may have started
                // the request.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                switch (code) {
                    // Code 600 shows DataErrorCallback; every other code shows ErrorCallback.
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
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().finishActivity(mthis);
    }
}
