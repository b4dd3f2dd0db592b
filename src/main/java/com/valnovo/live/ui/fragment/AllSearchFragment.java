/*
 * Shows the combined search results (users, videos and live rooms) for the keyword held in the
 * application property "keywords". The results are laid out in one vlayout RecyclerView whose
 * content is a chain of delegate sub-adapters. initView wires the VirtualLayoutManager and
 * DelegateAdapter. initData and pull-to-refresh both reset offset and call loadData, which
 * recreates the backing lists and requests type "all". On success, getItems rebuilds the adapter
 * chain section by section. Each section gets a header, its content and, when the server flags
 * more, a "view all" row that switches the host SearchResultActivity's ViewPager. onEvent re-runs
 * the search on an "all" SearchEvent, and patches follow state or video counters in place.
 */
package com.valnovo.live.ui.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.ZBaseFragment;
import com.valnovo.live.entity.response.AllSearchResponse;
import com.valnovo.live.entity.response.UserSearchResponse;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.entity.response.bean.HotLiveListBean;
import com.valnovo.live.event.SearchEvent;
import com.valnovo.live.event.UpdateMineDataEvent;
import com.valnovo.live.event.UserAttentionAction;
import com.valnovo.live.ui.activity.SearchResultActivity;
import com.valnovo.live.ui.adapter.delegate.FollowFooterAdapter;
import com.valnovo.live.ui.adapter.delegate.LiveHotListAdapter;
import com.valnovo.live.ui.adapter.delegate.SearchCategoryDelegateAdapter;
import com.valnovo.live.ui.adapter.delegate.SearchHotMoreAdapter;
import com.valnovo.live.ui.adapter.delegate.SearchUserDelegateAdapter;
import com.valnovo.live.view.new_view.NotDataView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class AllSearchFragment extends ZBaseFragment implements IEventBus, LiveHotListAdapter.onLiveClickListener {

    /**
     * Paging offset sent with each request; initData and onRefresh both set it to 0 before
     * loading.
     */
    private int offset = 0;
    private VirtualLayoutManager layoutManager;
    /**
     * The single adapter handed to the RecyclerView; getItems swaps its whole list of sub-adapters
     * on every successful load.
     */
    private DelegateAdapter delegateAdapter;
    //实现DelegateAdapter接口的数据结构链表，用于对布局的管理
    private List<DelegateAdapter.Adapter> adapters;

    //自定义的布局适配器组件
    private SearchUserDelegateAdapter searchUserDelegateAdapter;
    /**
     * Reassigned for every section whose more_status is 1, so after getItems it refers to the last
     * "view all" row added.
     */
    private SearchHotMoreAdapter searchHotMoreAdapter;
    private SearchCategoryDelegateAdapter searchCategoryUserAdapter;
    private SearchCategoryDelegateAdapter searchCategoryLiveAdapter;
    private SearchCategoryDelegateAdapter searchCategoryFilmAdapter;


    private FollowFooterAdapter followFooterAdapter;
    private LiveHotListAdapter liveHotListAdapter;

    /**
     * These lists back the user, video and live adapters, so an index here equals the item
     * position inside that sub-adapter, which onEvent relies on when notifying changes.
     */
    private List<UserSearchResponse> mUserList;
    private List<VideoInfo> mVideoList;
    private List<HotLiveListBean> mLiveList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.nv_not_data)
    NotDataView nv_not_data;
    private String keyWord = "";

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public static AllSearchFragment newInstance() {
        return new AllSearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_search_refresh_layout;
    }

    @Override
    protected void initView() {
        // DelegateAdapter needs a VirtualLayoutManager, which lays out each sub-adapter with that
        // sub-adapter's own LayoutHelper.
        layoutManager = new VirtualLayoutManager(mthis);
        recyclerView.setLayoutManager(layoutManager);
        //设置复用池大小
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets the shared pool keep up to 50 recycled views of view type 0 instead of the smaller
        // default.
        viewPool.setMaxRecycledViews(0, 50);
        //设置适配器
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
    }

    /**
     * The lists are only created here. This must run before getItems or onEvent touch them, and
     * each load starts from fresh empty lists.
     */
    private void initAdapter() {
        //设置适配器数据源（用于对每个布局的管理）
        adapters = new LinkedList<>();
        mUserList = new ArrayList<>();
        mLiveList = new ArrayList<>();
        mVideoList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Resets paging to 0 and then loads; loadListData reaches the same path.
        super.initData();
        offset = 0;
        loadData();
    }


    private void loadData() {
        initAdapter();
        // The keyword comes from the application-wide property, so whatever last stored "keywords"
        // decides the query.
        String keyword = MyApplication.getInstance().getProperty("keywords");
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("type", "all");
        mapParams.put("keyword", keyword);
        mapParams.put("offset", offset);
        AppApiService.getInstance().complex(mapParams, new NetObserver<BaseResponse<AllSearchResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Registers the request's Disposable with the fragment through
                // addCompositeDisposable.
                addCompositeDisposable(disposable);

            }

            @Override
            public void onSuccess(BaseResponse<AllSearchResponse> response) {
                // Stopping the refresh animation on both the success and error paths keeps a
                // pull-to-refresh from spinning forever.
                mRefreshLayout.finishRefresh();
                AllSearchResponse entity = response.getData();

                getItems(entity);

                // Runs after getItems, so NotDataView sees the freshly set layout helpers; when no
                // section was added that helper list is empty.
                nv_not_data.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, delegateAdapter.getLayoutHelpers(), recyclerView);
            }

            @Override
            public void onError(int err, String msg) {
                mRefreshLayout.finishRefresh();
                nv_not_data.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, delegateAdapter.getLayoutHelpers(), recyclerView);
            }

        });
    }


    @Override
    protected void initClickListener() {
        super.initClickListener();

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {


            }
        });

    }


    /**
     * Rebuilds the section chain in the fixed order users, videos, live. A section is added only
     * when its list is non-empty. For example, 3 users with more_status 1, no videos and 2 lives
     * with more_status 0 give five sub-adapters: user header, user list, "view all", live header
     * and live grid. A null entity returns early and leaves the previous chain on screen.
     */
    private void getItems(AllSearchResponse entity) {
        if (entity == null) return;
        adapters.clear();

        AllSearchResponse.FilmBean filmBean = entity.getFilm();
        AllSearchResponse.UserBean userBean = entity.getUser();
        AllSearchResponse.LiveBean liveBean = entity.getLive();

        List<UserSearchResponse> user_list = userBean.getList();
        if (user_list != null && user_list.size() > 0) {
            // After initAdapter the list is normally already empty; clearing keeps a second call
            // with the same list from duplicating entries.
            if (mUserList.size() > 0) mUserList.clear();
            mUserList.addAll(user_list);

            searchCategoryUserAdapter = new SearchCategoryDelegateAdapter(getActivity(), new LinearLayoutHelper(), getString(R.string.user), 0);
            adapters.add(searchCategoryUserAdapter);
            searchUserDelegateAdapter = new SearchUserDelegateAdapter(getActivity(), new LinearLayoutHelper(), mUserList);
            adapters.add(searchUserDelegateAdapter);
            if (userBean.getMore_status() == 1) {
                searchHotMoreAdapter = new SearchHotMoreAdapter(getActivity(), new LinearLayoutHelper(), getString(R.string.view_all_users), "searchresult", 6);
                // The click casts the host to SearchResultActivity, so this fragment must sit
                // inside that activity or the cast throws.
                searchHotMoreAdapter.setOnTabClickListener(index -> ((SearchResultActivity) getActivity()).getViewPager().setCurrentItem(index));
                adapters.add(searchHotMoreAdapter);
            }
        }

        List<VideoInfo> video_list = filmBean.getList();
        if (video_list != null && video_list.size() > 0) {
            if (mVideoList.size() > 0) mVideoList.clear();
            mVideoList.addAll(video_list);

            searchCategoryFilmAdapter = new SearchCategoryDelegateAdapter(getActivity(), new LinearLayoutHelper(), getString(R.string.shiping), 2);
            adapters.add(searchCategoryFilmAdapter);
            // Keeps a reference so onEvent can notify video changes and onDestroy can release it.
            followFooterAdapter = new FollowFooterAdapter(getActivity(), new LinearLayoutHelper(), mVideoList, "search");
            adapters.add(followFooterAdapter);
            if (filmBean.getMore_status() == 1) {
                searchHotMoreAdapter = new SearchHotMoreAdapter(getActivity(), new LinearLayoutHelper(), getString(R.string.view_all_videos), "searchresult", 6);
                searchHotMoreAdapter.setOnTabClickListener(index -> ((SearchResultActivity) getActivity()).getViewPager().setCurrentItem(index));
                adapters.add(searchHotMoreAdapter);
            }
        }
        List<HotLiveListBean> live_list = liveBean.getList();
        if (live_list != null && live_list.size() > 0) {
            if (mLiveList.size() > 0) mLiveList.clear();
            mLiveList.addAll(live_list);
            searchCategoryLiveAdapter = new SearchCategoryDelegateAdapter(getActivity(), new LinearLayoutHelper(), getString(R.string.user_live), 5);
            adapters.add(searchCategoryLiveAdapter);

            // One column per row, with a bottom margin of 10 between live cards.
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
            gridLayoutHelper.setMarginBottom(10);
            liveHotListAdapter = new LiveHotListAdapter(getActivity(), gridLayoutHelper, mLiveList);
            // Routes live-card taps back to onLiveClickListener in this fragment.
            liveHotListAdapter.setMonLiveClickListener(this);
            adapters.add(liveHotListAdapter);
            if (liveBean.getMore_status() == 1) {
                searchHotMoreAdapter = new SearchHotMoreAdapter(getActivity(), new LinearLayoutHelper(), getString(R.string.view_all_live), "searchresult", 6);
                searchHotMoreAdapter.setOnTabClickListener(index -> ((SearchResultActivity) getActivity()).getViewPager().setCurrentItem(index));
                adapters.add(searchHotMoreAdapter);
            }
        }
        // setAdapters replaces the whole chain, and notifyDataSetChanged then redraws every
        // section.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLiveClickListener(int position, HotLiveListBean mData) {
        // A null or empty jump target makes the tap do nothing.
        if (!TextUtils.isEmpty(mData.getJump())) {
            JsToJumpUtil.getInstance().setLiveRoomType(-1); // this room alone, as the lives tab
            JsToJumpUtil.getInstance().JsTo(mData.getJump(), getActivity(), "", false);
        }
    }

    @Subscribe
    public void onEvent(final BaseEvent event) {
        if (event == null) return;
        if (event instanceof SearchEvent) {
            // Only events typed "all" reload this tab. The null check covers events that arrive
            // before the views are bound.
            if (TextUtils.equals("all", ((SearchEvent) event).getType())) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.autoRefresh();
                }
            }
        } else if (event instanceof UserAttentionAction) {
            UserAttentionAction userAttentionAction = (UserAttentionAction) event;
            int attention_status = userAttentionAction.attention_status;
            String action_user_id = userAttentionAction.user_id;
            // Updates only the first user whose id matches and notifies that position with the
            // list as payload. The index is valid because the adapter was built on mUserList.
            if (mUserList.size() > 0) {
                for (int i = 0; i < mUserList.size(); i++) {
                    String user_id = mUserList.get(i).getUser_id();
                    if (TextUtils.equals(user_id, action_user_id)) {
                        mUserList.get(i).setIs_follow(attention_status);
                        searchUserDelegateAdapter.notifyItemChanged(i, mUserList);
                        break;
                    }
                }
            }
        } else if (event instanceof UpdateMineDataEvent) {
            // Copies only the play count, like count and like flag from the event onto the
            // matching video, leaving its other fields as loaded.
            VideoInfo localVideoInfo = ((UpdateMineDataEvent) event).getVideoInfo();
            if (mVideoList.size() > 0) {
                for (int i = 0; i < mVideoList.size(); i++) {
                    String id = mVideoList.get(i).getId();
                    if (TextUtils.equals(localVideoInfo.getId(), id)) {
                        VideoInfo videoInfo = mVideoList.get(i);
                        videoInfo.setPlay_sum(localVideoInfo.getPlay_sum());
                        videoInfo.setZan_sum(localVideoInfo.getZan_sum());
                        videoInfo.setIs_zan(localVideoInfo.getIs_zan());
                        followFooterAdapter.notifyItemChanged(i, videoInfo);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // followFooterAdapter exists only if a video section was built, hence the null check
        // before releasing it.
        if (followFooterAdapter != null) {
            followFooterAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }

    /**
     * Reloads the results through initData.
     */
    public void loadListData(boolean isVisibleToUser) {
        initData();
    }
}
