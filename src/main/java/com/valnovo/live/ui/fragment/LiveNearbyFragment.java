/*
 * Shows a paged two-column grid of nearby live streams and lets the user filter it by city, sex
 * and age through a popup. initView wires the grid, the pull-to-refresh and load-more callbacks,
 * and the scroll tracking used by ScrollCalculatorHelper. loadData builds one request from the
 * offset, the stored coordinates, the address label and the sex and age codes. It then either
 * replaces or appends adapter data depending on whether offset is zero. showPopWindow inflates a
 * new filter popup each time, and onClick turns a choice into new label text or filter codes
 * before reloading.
 */
package com.valnovo.live.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.entity.response.CityChooseResponse;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.ui.adapter.CityListAdapter;
import com.valnovo.live.ui.adapter.LiveNearbyAdapter;
import com.valnovo.live.ui.adapter.ProvinceListAdapter;
import com.valnovo.live.ui.live.entity.LiveNearbyBean;
import com.valnovo.live.utils.LocationManager;
import com.valnovo.live.utils.ScrollCalculatorHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for every view inside the filter popup, because showPopWindow registers the
 * fragment itself as their listener.
 */
public class LiveNearbyFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tv_lin)
    TextView tvLin;
    /**
     * The unannotated views from here down are looked up again on each showPopWindow call, so they
     * always point into the most recently inflated popup.
     */
    TextView tvWuman;
    ConstraintLayout clHotCityAll;
    ConstraintLayout clProvinceCity;
    TextView tv20;
    TextView tv25;
    TextView tv30;
    Button btnBack;
    TextView tvAllAge;
    ConstraintLayout clSex;
    TextView myCity;
    TextView qg;
    TextView bj;
    TextView sh;
    TextView gz;
    TextView sz;
    TextView cd;
    TextView cq;
    TextView szs;
    TextView hn;
    TextView gzs;
    TextView tvMan;
    ConstraintLayout clAge;
    TextView tvAllCity;
    TextView tvAllSex;

    /**
     * Paging start sent to the server: zero on refresh, and the current adapter size on load-more.
     * For example, with 20 items shown, load-more requests offset 20.
     */
    private int offset = 0;
    /**
     * The latest filter popup; each showPopWindow call replaces it, and onDestroyView dismisses it
     * if it is still showing.
     */
    PopupWindow popupWindow;
    LiveNearbyAdapter liveNearbyAdapter;
    /**
     * Province and city tree for the city picker; showPopWindow reads element 0, so it must hold
     * at least one province by then.
     */
    private List<CityChooseResponse> provinceList = new ArrayList<>();
    ProvinceListAdapter provinceListAdapter;
    CityListAdapter cityListAdapter;
    LinearLayoutManager linearLayoutManager_city;
    ScrollCalculatorHelper scrollCalculatorHelper;
    private String city = AppConfig.city;
    /**
     * Sex filter code sent as "sex": "0", "1" or "2", as set by the popup handlers in onClick.
     */
    private String sex = "0";
    /**
     * Age filter code sent as "age": "0", "20", "25" or "30", as set by the popup handlers in
     * onClick.
     */
    private String age = "0";
    /**
     * Set in onCreateView and released in onDestroyView; it clears the bound view fields and their
     * click listeners.
     */
    Unbinder unbinder;
    /**
     * Distance between the last and first visible grid positions from the latest scroll, e.g.
     * first 2 and last 5 gives 3.
     */
    int visibleItemCount;

    @Override
    protected int getLayoutId() {
        return R.layout.nearby_refresh_layout;
    }

    @Override
    protected void initView() {
        // Loads the province list once per view creation; every later popup reuses this same list
        // and its selection flags.
        provinceList = LocationManager.Companion.get().getGetProvinceList().invoke();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        linearLayoutManager_city = new LinearLayoutManager(getContext());
        // These adapters are created once here and shared by every popup, which is why
        // showPopWindow re-sets their data and click listeners on each call.
        liveNearbyAdapter = new LiveNearbyAdapter();
        recyclerView.setLayoutManager(gridLayoutManager);
        provinceListAdapter = new ProvinceListAdapter();
        cityListAdapter = new CityListAdapter();
        // Defines a band from 180 dp above the screen middle to 180 dp below it for the scroll
        // helper. For example, on a 1920-pixel screen where dip2px(180) gives 540, the band runs
        // from 420 to 1500.
        int topCalculate = (CommonUtil.getScreenHeight(getContext()) / 2) - CommonUtil.dip2px(getContext(), 90 * 2);
        int bottomCalculate = (CommonUtil.getScreenHeight(getContext()) / 2) + CommonUtil.dip2px(getContext(), 90 * 2);
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.gsp_item, topCalculate, bottomCalculate);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Log.d("tvAddress-->", "initView: " + getString(R.string.locations));
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll events reach the helper only while the host is MainActivity and its pager
                // shows page 1.
                if (getActivity() instanceof MainActivity) {
                    if (((MainActivity) getActivity()).vpPage.getCurrentItem() == 1) {
                        scrollCalculatorHelper.onScrollStateChanged(recyclerView, newState);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (getActivity() instanceof MainActivity) {
                    if (((MainActivity) getActivity()).vpPage.getCurrentItem() == 1) {
                        // The cast holds because GridLayoutManager extends LinearLayoutManager.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                            visibleItemCount = lastVisibleItem - firstVisibleItem;
                            scrollCalculatorHelper.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, visibleItemCount);
                        }
                    }
                }
            }
        });

        //下拉刷新
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Using the adapter size as offset continues right after the last loaded item.
                offset = liveNearbyAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offset 0 is also what makes loadData's callbacks choose finishRefresh and
                // replace, rather than finishLoadMore and append.
                offset = 0;
                loadData();
            }
        });

        liveNearbyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveNearbyBean item = liveNearbyAdapter.getItem(position);
                // Sets the room type on the shared jump helper before JsTo follows the item's jump
                // target.
                JsToJumpUtil.getInstance().setLiveRoomType(2);
                JsToJumpUtil.getInstance().JsTo(item.getJump(), getActivity(), "", false);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The first request runs with offset 0 and the default "0" sex and age codes.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("lng", AppConfig.lng);
        map.put("lat", AppConfig.lat);
        String address = tvAddress.getText().toString();
        // Sends an empty city when the label still shows the "locations" or "nationwide" string;
        // otherwise the label text itself is the city filter.
        map.put("city", tvAddress.getText().toString().equals(getString(R.string.locations)) ? "" : tvAddress.getText().toString().equals(getString(R.string.nationwide)) ? "" : address);
        map.put("sex", sex);
        map.put("age", age);
        AppApiService.getInstance().nearbyLiveList(map, new NetObserver<BaseResponse<List<LiveNearbyBean>>>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {
                // The request can finish after onDestroyView has unbound the views, so a null
                // refreshLayout means there is no UI to update.
                if (refreshLayout == null) {
                    return;
                }
                // Offset decides which pending indicator to stop: refresh when it is 0, load-more
                // otherwise.
                if (offset == 0) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }

            }

            @Override
            public void onSuccess(BaseResponse<List<LiveNearbyBean>> entity) {
                if (refreshLayout == null) {
                    return;
                }
                // Null data leaves the list and the refresh/load-more state untouched.
                if (entity.getData() != null) {
                    if (entity.getData().size() > 0) {
                        // For a first page the data replaces the list, and the no-more-data flag
                        // is cleared so load-more works again after an earlier end of list.
                        if (offset == 0) {
                            refreshLayout.finishRefresh();
                            liveNearbyAdapter.setNewData(entity.getData());
                            refreshLayout.setNoMoreData(false);
                        } else {
                            liveNearbyAdapter.addData(entity.getData());
                            refreshLayout.finishLoadMore();
                        }
                        // The grid gets its adapter only after the first non-empty result arrives.
                        if (recyclerView.getAdapter() != liveNearbyAdapter) {
                            recyclerView.setAdapter(liveNearbyAdapter);
                        }
                        liveNearbyAdapter.notifyDataSetChanged();
                    } else {
                        // An empty first page clears the list. An empty later page marks the end
                        // so that load-more stops being offered.
                        if (offset == 0) {
                            liveNearbyAdapter.setNewData(null);
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must follow the inflation done in super.onCreateView, because ButterKnife looks
        // up the annotated views inside the returned view.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;

    }

    @Override
    public void onDestroyView() {
        // Dismisses a still-showing popup before the view goes away, so the window does not
        // outlive its anchor.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroyView();
        // Nulls the bound fields, which is what the refreshLayout null checks in loadData's
        // callbacks rely on.
        unbinder.unbind();
    }

    @OnClick({R.id.tvAddress, R.id.tvSex, R.id.tvAge, R.id.recyclerView, R.id.refreshLayout})
    public void onViewClicked(View view) {
        // Only the address, sex and age labels open the popup; clicks on the list or refresh
        // layout do nothing.
        switch (view.getId()) {
            case R.id.tvAddress:
                showPopWindow("city");
                break;
            case R.id.tvSex:
                showPopWindow("sex");
                break;
            case R.id.tvAge:
                showPopWindow("age");
                break;
            case R.id.recyclerView:
                break;
            case R.id.refreshLayout:
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new popup on every call and shows one section chosen by type: "city" shows the
     * hot-city list, "sex" the sex choices and "age" the age choices. The province/city picker
     * stays hidden until "all cities" is tapped in onClick.
     */
    private void showPopWindow(String type) {
        LayoutInflater inflater = (LayoutInflater) (getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_city_list, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        myCity = view.findViewById(R.id.my_city);
        qg = view.findViewById(R.id.qg);
        bj = view.findViewById(R.id.bj);
        sh = view.findViewById(R.id.sh);
        gz = view.findViewById(R.id.gz);
        sz = view.findViewById(R.id.sz);
        cd = view.findViewById(R.id.cd);
        cq = view.findViewById(R.id.cq);
        szs = view.findViewById(R.id.szs);
        hn = view.findViewById(R.id.hn);
        gzs = view.findViewById(R.id.gzs);
        tvAllCity = view.findViewById(R.id.tv_All_city);
        tvAllSex = view.findViewById(R.id.tv_All_sex);
        tvWuman = view.findViewById(R.id.tv_wuman);
        tvMan = view.findViewById(R.id.tv_man);
        tvAllAge = view.findViewById(R.id.tv_All_age);
        tv20 = view.findViewById(R.id.tv_20);
        tv25 = view.findViewById(R.id.tv_25);
        tv30 = view.findViewById(R.id.tv_30);
        btnBack = view.findViewById(R.id.btn_back);
        clProvinceCity = view.findViewById(R.id.cl_province_city);
        clHotCityAll = view.findViewById(R.id.cl_hot_city_all);
        clSex = view.findViewById(R.id.cl_sex);
        clAge = view.findViewById(R.id.cl_age);
        RecyclerView provinceRecyclerView = view.findViewById(R.id.province_recyclerView);
        RecyclerView rvCity = view.findViewById(R.id.rv_city);

        myCity.setOnClickListener(this);
        qg.setOnClickListener(this);
        bj.setOnClickListener(this);
        sh.setOnClickListener(this);
        gz.setOnClickListener(this);
        sz.setOnClickListener(this);
        cd.setOnClickListener(this);
        cq.setOnClickListener(this);
        szs.setOnClickListener(this);
        hn.setOnClickListener(this);
        gzs.setOnClickListener(this);
        tvAllSex.setOnClickListener(this);
        tvWuman.setOnClickListener(this);
        tvMan.setOnClickListener(this);
        tvAllAge.setOnClickListener(this);
        tv20.setOnClickListener(this);
        tv25.setOnClickListener(this);
        tv30.setOnClickListener(this);
        tvAllCity.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // Focusable lets the popup receive the back key; setOutsideTouchable(false) keeps it from
        // being treated as an outside-touch-dismissable window.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true); // 设置完这个才能响应back按键
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(tvLin);
        popupWindow.showAtLocation(tvLin, Gravity.BOTTOM, 0, 0);
        // The current-city entry shows the global city value, and picking it copies that text into
        // the address label.
        myCity.setText(AppConfig.city);

        provinceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCity.setLayoutManager(new LinearLayoutManager(getContext()));

        // Resets the selection so that every popup opens with the first province highlighted and
        // its cities listed.
        for (CityChooseResponse province : provinceList) {
            province.setSelect(false);
        }
        // Throws IndexOutOfBoundsException if provinceList is empty.
        provinceList.get(0).setSelect(true);
        provinceListAdapter.setNewData(provinceList);
        provinceRecyclerView.setAdapter(provinceListAdapter);
        provinceListAdapter.notifyDataSetChanged();
        cityListAdapter.setNewData(provinceList.get(0).getCity());
        rvCity.setAdapter(cityListAdapter);
        cityListAdapter.notifyDataSetChanged();

        if (type.equals("city")) {
            clAge.setVisibility(View.GONE);
            clHotCityAll.setVisibility(View.VISIBLE);
            clSex.setVisibility(View.GONE);
            clProvinceCity.setVisibility(View.GONE);
        }
        if (type.equals("sex")) {
            clAge.setVisibility(View.GONE);
            clHotCityAll.setVisibility(View.GONE);
            clSex.setVisibility(View.VISIBLE);
            clProvinceCity.setVisibility(View.GONE);
        }
        if (type.equals("age")) {
            clSex.setVisibility(View.GONE);
            clHotCityAll.setVisibility(View.GONE);
            clAge.setVisibility(View.VISIBLE);
            clProvinceCity.setVisibility(View.GONE);
        }
        // Tapping a province lists its cities and, if it was not already selected, makes it the
        // only selected province by comparing ids.
        provinceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CityChooseResponse item = provinceListAdapter.getItem(position);
                List<CityChooseResponse.CityBean> city = provinceListAdapter.getItem(position).getCity();
                cityListAdapter.setNewData(city);
                rvCity.setAdapter(cityListAdapter);
                cityListAdapter.notifyDataSetChanged();
                if (!item.isSelect()) {
                    item.setSelect(true);
                    for (CityChooseResponse provices : provinceList) {
                        if (provices.getId() != item.getId()) {
                            provices.setSelect(false);
                        }
                    }
                    provinceListAdapter.notifyDataSetChanged();
                }
            }
        });
        // Picking a city from the full list only changes the address label; the popup stays open
        // and no request is made here. The new label takes effect on the next loadData call.
        cityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CityChooseResponse.CityBean item = cityListAdapter.getItem(position);
                tvAddress.setText(item.getCityname());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Hot-city, sex and age choices all copy the tapped text to the matching label, dismiss
        // the popup and reload. Sex and age also store their code, while a city choice is carried
        // only by the tvAddress text that loadData reads.
        switch (v.getId()) {
            case R.id.my_city:  //当前城市
                tvAddress.setText(myCity.getText());
                popupWindow.dismiss();
                loadData();
                break;
            case R.id.qg:
                tvAddress.setText(qg.getText());
                popupWindow.dismiss();
                loadData();
                break;
            case R.id.bj:
                tvAddress.setText(bj.getText());
                popupWindow.dismiss();
                loadData();
                break;
            case R.id.sh:
                tvAddress.setText(sh.getText());
                popupWindow.dismiss();
                loadData();
                break;
            case R.id.gz:
                tvAddress.setText(gz.getText());
                popupWindow.dismiss();
                loadData();
                break;
            case R.id.sz:
                tvAddress.setText(sz.getText());
                popupWindow.dismiss();
                loadData();
                break;
            case R.id.cd:
                tvAddress.setText(cd.getText());
                popupWindow.dismiss();
                loadData();
                break;
            case R.id.cq:
                tvAddress.setText(cq.getText());
                popupWindow.dismiss();
                loadData();
                break;
            case R.id.szs:
                tvAddress.setText(szs.getText());
                popupWindow.dismiss();
                loadData();
                break;
            case R.id.hn:
                tvAddress.setText(hn.getText());
                popupWindow.dismiss();
                loadData();
                break;
            case R.id.gzs:
                tvAddress.setText(gzs.getText());
                popupWindow.dismiss();
                loadData();
                break;
            // Switches the same popup from hot cities to the province/city picker without
            // dismissing it.
            case R.id.tv_All_city:  //全部城市
                clHotCityAll.setVisibility(View.GONE);
                clProvinceCity.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_All_sex:  //全部性别
                tvSex.setText(tvAllSex.getText());
                sex = "0";
                popupWindow.dismiss();
                loadData();
                break;
            case R.id.tv_wuman:   //女
                tvSex.setText(tvWuman.getText());
                sex = "2";
                popupWindow.dismiss();
                loadData();
                break;
            case R.id.tv_man: //男
                tvSex.setText(tvMan.getText());
                sex = "1";
                popupWindow.dismiss();
                loadData();
                break;
            case R.id.tv_All_age:  //全部年龄
                tvAge.setText(tvAllAge.getText());
                age = "0";
                popupWindow.dismiss();
                loadData();
                break;
            case R.id.tv_20:
                tvAge.setText(tv20.getText());
                age = "20";
                popupWindow.dismiss();
                loadData();
                break;
            case R.id.tv_25:
                tvAge.setText(tv25.getText());
                age = "25";
                popupWindow.dismiss();
                loadData();
                break;
            case R.id.tv_30:
                tvAge.setText(tv30.getText());
                age = "30";
                popupWindow.dismiss();
                loadData();
                break;
            // Goes back from the province/city picker to the hot-city list.
            case R.id.btn_back:
                clHotCityAll.setVisibility(View.VISIBLE);
                clProvinceCity.setVisibility(View.GONE);
                break;
        }
    }
}
