/*
 * Shows one user's videos in a three-column grid loaded twelve at a time, and opens a scrolling
 * video player at the tapped position. newInstance stores from, userId and isNewUserCenter as
 * arguments, and initBundle reads them back. loadData pins the offset it sends; on success it
 * clears the adapter for a first page and moves offset to that page plus 12. Events and
 * updateUserData reset offset and reload, or clear the list on logout. Only an
 * OtherUserInformationActivity host starts a load from initData; other hosts rely on events or
 * updateUserData.
 */
package com.valnovo.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.ZBaseFragment;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.event.SetRecycleStateEvent;
import com.valnovo.live.event.UpdateMineDataEvent;
import com.valnovo.live.event.UpdateZanNumsEvent;
import com.valnovo.live.event.UploadVideoEvent;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.ui.activity.VideoListScrollActivity;
import com.valnovo.live.ui.adapter.ProductionAdapter;
import com.valnovo.live.ui.adapter.base.BaseAdapter;
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity;
import com.valnovo.live.utils.ScrollGridLayoutManager;
import com.valnovo.live.view.new_view.NotDataView;
import com.valnovo.videoupload.event.AddVideoEvevt;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class ProductionFragment extends ZBaseFragment implements IEventBus {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.nv_data)
    NotDataView nv_data;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.layoutContent)
    RelativeLayout layoutContent;

    /**
     * Stays -1 until initBundle runs. It is passed on to the player and decides whether user_id is
     * sent.
     */
    private int from = -1;
    /**
     * Start of the next page. It moves in steps of 12, and only after a non-empty page.
     */
    private int offset = 0;
    private ScrollGridLayoutManager gridLayoutManager;
    ProductionAdapter productionAdapter;
    /**
     * Chooses the adapter mode and whether view_index is visible.
     */
    private boolean isNewUserCenter=false;

    @BindView(R.id.view_index)
    View viewIndex;

    public static ProductionFragment newInstance(int from,String userId,boolean isNewUserCenter) {
        ProductionFragment fragment = new ProductionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putBoolean("isNewUserCenter", isNewUserCenter);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.no_refresh_layout;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Bundle.getInt returns 0 when the key is absent.
        from = bundle.getInt("from");
        userId = bundle.getString("userId");
        isNewUserCenter =  bundle.getBoolean("isNewUserCenter");
    }

    @Override
    protected void initView() {
        mRecyclerView.setFocusable(false);
        productionAdapter = new ProductionAdapter(isNewUserCenter);
        gridLayoutManager = new ScrollGridLayoutManager(mthis, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(productionAdapter);
        viewIndex.setVisibility(isNewUserCenter ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        // Only this host triggers a load at start; under other activities the grid stays empty
        // until an event or updateUserData calls loadData.
        if ((getActivity() instanceof OtherUserInformationActivity)){
            offset = 0;
            loadData();
        }
    }

    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        // The answer is placed by the page it answers: the mine page asks for its user twice as it first shows, so two
        // first-page loads run at once, and the second, read against the offset the first had moved, listed the videos twice.
        final int at = offset;
        map.put("offset", at);
        map.put("length", 12);
        // user_id is sent only when from is 12; otherwise the request carries just offset and
        // length.
        if (from == 12) {
            map.put("user_id", userId);
        }
        AppApiService.getInstance().getUserVideo(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(),false) {
            @Override
            public void disposable(Disposable disposabled) {
                addCompositeDisposable(disposabled);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> entity) {
                ArrayList<VideoInfo> data = (ArrayList<VideoInfo>) entity.getData();
                // A first page clears the adapter even when the reply is empty, so a reload that
                // finds nothing leaves an empty list for the no-data view.
                if (at == 0) {
                    productionAdapter.clear();
                }
                if (data !=null && data.size()>0) {
                    productionAdapter.addAllList(data);
                    // A non-empty page at 24 moves offset to 36, even if it held fewer than 12
                    // videos. An empty page leaves offset as it was, so the next load-more asks
                    // for the same offset again.
                    offset = at + 12;
                }
                // The no-data view is given the adapter's whole list, not just this page, together
                // with the recycler.
                nv_data.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, productionAdapter.getList(), mRecyclerView);
                mRefreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String msg) {
                // offset is left unchanged on error, so the next load-more retries the same page.
                mRefreshLayout.closeHeaderOrFooter();
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more uses offset as the last successful page left it; onRefresh below is
                // empty, so pulling down starts no request here.
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
        productionAdapter.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Under MainActivity, a tap while the right slide menu is open only closes the
                // menu. Only this path adds the "isWorks" extra.
                if (getActivity() instanceof MainActivity) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity!=null && mainActivity.slideMenuLayout!=null && mainActivity.slideMenuLayout.isRightSlideOpen()) {
                        mainActivity.slideMenuLayout.closeRightSlide();
                    } else {
                        // The adapter's list is copied into a new ArrayList for the parcelable
                        // extra, and "pos" indexes into that copy.
                        ArrayList<VideoInfo> videoInfos = new ArrayList<>();
                        videoInfos.addAll(productionAdapter.getList());
                        Intent intent = new Intent(mthis, VideoListScrollActivity.class);
                        intent.putParcelableArrayListExtra("videoinfolist", videoInfos);
                        intent.putExtra("pos", position);
                        intent.putExtra("from", from);
                        intent.putExtra("isWorks", "Y");
                        startActivity(intent);
                    }
                }else if (getActivity() instanceof HomePageActivity || getActivity() instanceof OtherUserInformationActivity) {
                    ArrayList<VideoInfo> videoInfos = new ArrayList<>();
                    videoInfos.addAll(productionAdapter.getList());
                    Intent intent = new Intent(mthis, VideoListScrollActivity.class);
                    intent.putParcelableArrayListExtra("videoinfolist", videoInfos);
                    intent.putExtra("pos", position);
                    intent.putExtra("from", from);
                    startActivity(intent);
                }
            }
        });
    }

    @Subscribe
    public void onEvent(BaseEvent event) {
        if (event == null) {
            return;
        }

        // These events reload without resetting offset, so the request starts at the current
        // offset and its rows are appended unless offset is 0.
        if (event instanceof UpdateMineDataEvent || event instanceof UpdateZanNumsEvent) {
            loadData();
        } else if (event instanceof SetRecycleStateEvent) {
            ((SetRecycleStateEvent) event).getStr();
        } else if (event instanceof UploadVideoEvent) {
            // A new upload or added video reloads from the first page, which replaces the grid.
            offset = 0;
            loadData();
        } else if (event instanceof AddVideoEvevt) {
            offset = 0;
            loadData();
        } else if (event instanceof MassageEvent) {
            MassageEvent de = (MassageEvent) event;
            Object user = de.getData();
            if (user instanceof User){
                // Only a User payload with the refresh message switches userId and reloads from
                // the first page. The logout message is checked whatever the payload type is.
                if (de.getREFRESH_DYNAMIC_LIST().equals(de.getMsg())) {
                    userId = ((User) user).getUser_id();
                    offset = 0;
                    loadData();
                }
            }
            if (de.getOUT_LOGIN().equals(de.getMsg())) {
                outLogin();
            }
        }

    }

    public void setNestedScrollingEnabled(boolean isRecycleState) {
        // Turns the refresh layout's handling of pull and load-more gestures on or off.
        mRefreshLayout.setEnabled(isRecycleState);
    }

    /**
     * Set from the arguments, from a MassageEvent or from updateUserData, and sent only when from
     * is 12.
     */
    public String userId;

    public void updateUserData(String userId) {
        this.userId = userId;
        offset = 0;
        loadData();
    }

    public void outLogin() {
        try {
            // Resets to the first page and empties the grid. Any exception is caught and printed,
            // such as one from a call made before initView has created the adapter.
            offset = 0;
            productionAdapter.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
