/*
 * Shows the followed-content list in a single-column staggered grid inside a SmartRefreshLayout.
 * initCreateView wires the views, registers the fragment with ObserverManager and starts an
 * auto-refresh. Pull-to-refresh resets page_index to 1 and load-more increments it; both then call
 * getDate, which builds the page_index and page_size parameters. The observer registration lasts
 * until onDestroy removes it, and a type 1021 notification starts another refresh.
 */
package com.valnovo.live.thr.fragment;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valnovo.live.R;
import com.valnovo.live.entity.MyFouncs;
import com.valnovo.live.thr.fragment.adapter.GrassFocuseFragmentVHAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.LazyLoadBaseFragment;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现-关注
 */
public class GrassFocuseFragment extends LazyLoadBaseFragment implements ObserverListener {

    private String TAG = "GrassFocuseFragment" ;
    private RecyclerView recommendList;
    private GrassFocuseFragmentVHAdapter focusViewAdapter;
    private ConstraintLayout view_not_data;

    private Context context;
    /**
     * Pages count from 1; for example, after two load-more gestures the next request asks for page
     * 3 with 10 items.
     */
    private int page_index = 1;
    private int page_size = 10;
    private List<MyFouncs.ListDTO> getMsgsList = new ArrayList<>();
    private ArrayList<MyFouncs.ListDTO> getMsgsList_a = new ArrayList<>();
    private SmartRefreshLayout smartRl ;


    @Override
    protected int getLayoutRes() {
        return R.layout.thr_grass_focuse_fragment;
    }

    @Override
    protected void initCreateView(View rootView) {
        context = getActivity();
        // Registration must be matched by the removal in onDestroy, or the manager keeps a
        // reference to this fragment after it is gone.
        ObserverManager.getInstance().add(this);

        recommendList = rootView.findViewById(R.id.frag_focus_on_child_list1);
        view_not_data = rootView.findViewById(R.id.custom_refresh_footer);
        smartRl=rootView.findViewById(R.id.smartRl) ;

        // A span count of 1 with vertical orientation makes the staggered grid behave like a plain
        // vertical list.
        StaggeredGridLayoutManager linearLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recommendList.setLayoutManager(linearLayoutManager);

        smartRl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load-more spinner is closed before the request is built, so it does not wait
                // for any result.
                smartRl.finishLoadMore();
                page_index++;
                getDate();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always starts again from page 1, discarding any paging done by earlier
                // load-more gestures.
                page_index =1 ;
                getDate();
            }
        });
        // autoRefresh fires onRefresh, so the first load takes the same path as a manual pull.
        smartRl.autoRefresh();
   
    }

    /**
     * The null check keeps this callable even if no layout has been found.
     */
    private void finishRefresh() {
        if (smartRl!=null){
            smartRl.finishRefresh();
            smartRl.finishLoadMore();
        }
    }


    private void getDate() {
        Map map = new HashMap();
        map.put("page_index", page_index);
        map.put("page_size", page_size);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObserverManager.getInstance().remove(this);

    }


    @Override
    public void observerUpData(int type, String strTagId, Object content) {

        // Only notifications of type 1021 reload the list; every other type is ignored.
        if (type == 1021) {
            smartRl.autoRefresh();
        }
    }

    private void  onsAdapter (){


    }

}
