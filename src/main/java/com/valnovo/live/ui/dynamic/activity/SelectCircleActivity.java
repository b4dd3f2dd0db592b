/*
 * Lets the user pick one circle from a paged three-column grid and return it to the caller. Two
 * request paths fill the same adapter, each with its own page counter. loadData fetches the user's
 * circle list and searchCircle fetches matches for the search box text. Whichever path last reset
 * its counter to 1 clears the grid. Typing drives the switch: clearing the box reloads the plain
 * list, any other text restarts the search, and load-more follows whichever mode the box is in.
 * Tapping an item records its id and name, and the title bar's right image returns them with
 * result code 1001.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.ui.adapter.base.BaseAdapter;
import com.valnovo.live.ui.dynamic.adapter.SelectCircleAdapter;
import com.valnovo.live.ui.live.entity.MyCircleBean;
import com.valnovo.live.utils.ToastUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.new_view.NotDataView;
import com.valnovo.live.view.new_view.TitleBar;
import com.valnovo.live.view.new_view.TitleBarClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SelectCircleActivity extends BaseActivity {

    /**
     * Shared by the plain list and the search results; it also holds the selected id set on each
     * item tap.
     */
    SelectCircleAdapter selectCircleAdapter;
    @BindView(R.id.rl_my_circle)
    RecyclerView rl_my_circle;

    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.edit_search)
    EditText editSearch;

    /**
     * Next page to request for the plain list; starts at 1 and advances only after a non-empty
     * page.
     */
    private int page_index = 1;
    /**
     * Next page of search results, kept separate from page_index and reset to 1 whenever the
     * search term changes or the search is retried.
     */
    private int pageIndexSearch = 1;
    /**
     * 21 items fill seven full rows of the three-column grid.
     */
    private int page_size = 21;
    /**
     * Set only by an item tap; until then it stays 0 and circleName stays null.
     */
    private int circleId;
    private String circleName;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.search_cancel)
    ImageView searchCancel;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tx_my_circle)
    TextView txMyCircle;
    @BindView(R.id.view_not_data)
    NotDataView viewNotData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_select_circle;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        selectCircleAdapter = new SelectCircleAdapter();
        // Three columns per row, which page_size divides evenly.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rl_my_circle.setLayoutManager(gridLayoutManager);
        rl_my_circle.setAdapter(selectCircleAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        selectCircleAdapter.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int pos) {
                // Reads the tapped item's id and name, then redraws every item so the adapter
                // reflects the new selected id.
                circleId = selectCircleAdapter.getListT(pos).getCircle_id();
                circleName = selectCircleAdapter.getListT(pos).getCircle_name();
                selectCircleAdapter.setSelectId(circleId);
                selectCircleAdapter.notifyDataSetChanged();
                // After a selection the right image is set, using the English asset only when the
                // stored locale property is "en"; every other value gets the default asset.
                switch (MyApplication.getInstance().getProperty("locallanguage")) {
                    case "en":
                        tbBar.setRightImage(R.mipmap.nav_icon_determine_en);
                        break;
                    default:
                        tbBar.setRightImage(R.mipmap.nav_icon_determine);
                        break;
                }
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box, also reached when the cancel icon clears the text, hides the
                // cancel icon and restarts the plain list from page 1.
                if (editable.length() == 0) {
                    searchCancel.setVisibility(View.GONE);
                    page_index = 1;
                    loadData();
                }
                // Every edit that leaves non-empty text starts a fresh search from page 1, so one
                // request goes out per keystroke; stale replies are dropped in searchCircle.
                if (editable.length() > 0) {
                    pageIndexSearch = 1;
                    searchCircle(editable.toString());
                    searchCancel.setVisibility(View.VISIBLE);
                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always reloads page 1 of the plain list, whatever the search box
                // holds.
                page_index = 1;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more pages the search results while a term is entered, else the plain list.
                if (editSearch.getText().length() > 0) {
                    searchCircle(editSearch.getText().toString());
                } else {
                    loadData();
                }
            }
        });

        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightImageClick() {
                super.rightImageClick();
                // When this condition holds, a toast is shown and the screen stays open; otherwise
                // the current id and name go back as the extras "circleId" and "circleName".
                if (circleId < 0 && TextUtils.isEmpty(circleName)) {
                    ToastUtil.showToast(SelectCircleActivity.this, StringUtils.getString(R.string.no_circles_selected));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("circleId", circleId);
                intent.putExtra("circleName", circleName);
                setResult(1001, intent);
                finish();
            }
        });

        viewNotData.setClickListener(new NotDataView.OnNotDataClickListener() {
            @Override
            public void click() {
                // With no search text, this triggers the refresh layout's refresh, which runs
                // onRefresh; otherwise it repeats the current search from page 1.
                if (editSearch.getText().length() == 0) {
                    refreshLayout.autoRefresh();
                } else {
                    pageIndexSearch = 1;
                    searchCircle(editSearch.getText().toString());
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first fetch uses page_index 1, so it replaces the grid's contents.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> myCircle = new HashMap<>();
        myCircle.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));
        myCircle.put("circle_type", "2");
        myCircle.put("page_index", page_index);
        myCircle.put("page_size", page_size);
        AppApiService.getInstance().myCircle(myCircle, new NetObserver<BaseResponse<MyCircleBean>>(SelectCircleActivity.this, false) {
            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(BaseResponse<MyCircleBean> entity) {
                // Page 1 replaces the grid; later pages append to it.
                if (page_index == 1) {
                    selectCircleAdapter.clear();
                }

                selectCircleAdapter.addAllList(entity.getData().getData());

                // An empty page leaves page_index unchanged, so the next load-more asks for the
                // same page again. Example: after pages 1 and 2 return 21 items each, page_index
                // is 3; if page 3 comes back empty, it stays 3.
                if (entity.getData().getData().size() > 0) {
                    page_index++;
                }
                // Passes the adapter's whole accumulated list, not just this page, to the
                // empty-state view together with the grid.
                viewNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, selectCircleAdapter.getList(), rl_my_circle);
                // Ends whichever refresh or load-more animation started this request.
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String msg) {
                // The page counter is not advanced on failure, so a retry requests the same page.
                MyToast.INSTANCE.show(SelectCircleActivity.this, msg);
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    /**
     * 搜索
     */
    private void searchCircle(String searchInfo) {
        // Same request shape as loadData plus the key_words term, paged by pageIndexSearch instead
        // of page_index.
        Map<String, Object> searchCircle = new HashMap<>();
        searchCircle.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));
        searchCircle.put("circle_type", "2");
        searchCircle.put("page_index", pageIndexSearch);
        searchCircle.put("page_size", page_size);
        searchCircle.put("key_words", searchInfo);
        AppApiService.getInstance().searchCircle(searchCircle, new NetObserver<BaseResponse<MyCircleBean>>(SelectCircleActivity.this, false) {
            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(BaseResponse<MyCircleBean> entity) {
                // Drops a reply whose term no longer matches the box. For example, if "a" and then
                // "ab" are typed quickly, a slower reply for "a" cannot overwrite the results for
                // "ab".
                if (!searchInfo.equals(editSearch.getText().toString())) {
                    return;
                }
                // Page 1 of a search replaces whatever the grid held, including plain-list items.
                if (pageIndexSearch == 1) {
                    selectCircleAdapter.clear();
                }

                selectCircleAdapter.addAllList(entity.getData().getData());

                if (entity.getData().getData().size() > 0) {
                    pageIndexSearch++;
                }
                viewNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, selectCircleAdapter.getList(), rl_my_circle);
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(SelectCircleActivity.this, msg);
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    @OnClick({R.id.tb_bar, R.id.img_search, R.id.edit_search, R.id.search_cancel, R.id.rl_search, R.id.tx_my_circle, R.id.view_not_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the cancel icon has behavior here. Clearing the text fires afterTextChanged,
            // which reloads the plain list, and the other bound ids fall through with no action.
            case R.id.search_cancel:
                editSearch.setText("");
                searchCancel.setVisibility(View.GONE);
                break;
        }
    }
}
