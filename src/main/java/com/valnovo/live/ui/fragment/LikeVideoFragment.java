/*
 * Shows a user's liked videos in a three-column grid, paging them from the server twelve at a
 * time. loadData sends offset and length, plus user_id when the fragment was opened with from 12,
 * to getLikeList. The reply clears the adapter when it answers the first page, patches one video
 * with any pending like update, appends the page, and refreshes the empty-state view. The offset
 * field is shared state: initData, the load-more listener, the event handler, updateUserData and
 * outLogin each set it before loading or clearing. Tapping a cell opens VideoListScrollActivity
 * with a copy of the list and the tapped position.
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
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.activity.MainActivity;
import com.valnovo.live.ui.activity.VideoListScrollActivity;
import com.valnovo.live.ui.adapter.ProductionAdapter;
import com.valnovo.live.ui.adapter.base.BaseAdapter;
import com.valnovo.live.ui.set.activity.OtherUserInformationActivity;
import com.valnovo.live.utils.ScrollGridLayoutManager;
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
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class LikeVideoFragment extends ZBaseFragment implements IEventBus {
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcyView)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_content)
    RelativeLayout layoutContent;
    @BindView(R.id.view_index)
    View viewIndex;

    /**
     * Holds the displayed list; its size drives paging and its contents are copied into the player
     * intent.
     */
    ProductionAdapter productionAdapter;
    /**
     * Sent as user_id only when from is 12; replaced by updateUserData or by a
     * REFRESH_DYNAMIC_LIST message that carries a User.
     */
    public String userId;
    @BindView(R.id.nv_data)
    NotDataView nv_data;

    private ScrollGridLayoutManager gridLayoutManager;
    /**
     * Starts at -1 until initBundle sets it; it is also forwarded to VideoListScrollActivity.
     */
    private int from = -1;
    /**
     * Start position of the next request; 0 marks a first page, whose reply replaces the adapter's
     * contents.
     */
    private int offset = 0;
    private boolean isNewUserCenter = false;
    /**
     * The latest like update waiting to be applied. The next successful non-empty reply consumes
     * it whether or not that page contains the video.
     */
    UpdateZanNumsEvent updateZanNumsEvent;

    /**
     * Arguments are stored under the same keys that initBundle reads back.
     */
    public static LikeVideoFragment newInstance(int from, String userId, boolean isNewUserCenter) {
        LikeVideoFragment fragment = new LikeVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putString("userId", userId);
        bundle.putBoolean("isNewUserCenter", isNewUserCenter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // A Bundle without these keys yields 0, null and false, so from becomes 0 instead of
        // keeping its -1 default.
        from = savedInstanceState.getInt("from");
        userId = savedInstanceState.getString("userId");
        isNewUserCenter = savedInstanceState.getBoolean("isNewUserCenter");
    }

    @Override
    protected void initView() {
        productionAdapter = new ProductionAdapter(isNewUserCenter);
        // Three columns per row, so a full page of 12 fills four rows.
        gridLayoutManager = new ScrollGridLayoutManager(mthis,3 );
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(productionAdapter);
        if (isNewUserCenter) {
            viewIndex.setVisibility(View.VISIBLE);
        } else {
            viewIndex.setVisibility(View.GONE);
        }
    }

    public void loadData() {
        Map<String, Object> map = new HashMap<>();
        // Only instances created with from 12 send a user id; all others request without it.
        if (from == 12) {
            map.put("user_id", userId);
        }
        // The answer is placed by the page it answers: the mine page asks for its user twice as it first shows, so two
        // first-page loads run at once, and the second, read against the offset the first had moved, listed the videos twice.
        final int at = offset;
        map.put("offset", at);
        // Page size 12; a load-more request sends the adapter's current item count as the offset.
        map.put("length", 12);
        AppApiService.getInstance().getLikeList(map, new NetObserver<BaseResponse<List<VideoInfo>>>(getActivity(), false) {

            @Override
            public void disposable(Disposable d) {
                // Handed to the base fragment's disposable set together with the other requests.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> response) {
                List<VideoInfo> videoInfoList = response.getData();
                // Tests the captured start, not the field, so a reply to a first-page request
                // always clears first, even if another load has moved offset in the meantime.
                if (at == 0) {
                    productionAdapter.clear();
                }
                if (videoInfoList != null && videoInfoList.size() > 0) {
                    // Only the first video with a matching id is patched, taking its like count
                    // and its liked and followed flags from the event.
                    if (updateZanNumsEvent != null) {
                        for (VideoInfo videoInfo : videoInfoList) {
                            if ( videoInfo.getId().equals(updateZanNumsEvent.getVideoInfo().getId())) {
                                videoInfo.setZan_sum(updateZanNumsEvent.getVideoInfo().getZan_sum());
                                videoInfo.setIs_zan(updateZanNumsEvent.getVideoInfo().getIs_zan());
                                videoInfo.setIs_follow(updateZanNumsEvent.getVideoInfo().getIs_follow());
                                break;
                            }
                        }
                        // Cleared after the scan even when no id matched, so an update for a video
                        // outside this page is not retried.
                        updateZanNumsEvent = null;
                    }
                    productionAdapter.addAllList(videoInfoList);
                    // Example: a first page of 12 items gives offset 0 + 12 = 12.
                    offset = at + productionAdapter.size();
                }
                // Both views are null-checked because the reply can arrive after unbind has nulled
                // them; this block also runs on an empty reply, so the empty-state view reflects
                // the adapter's current list.
                if (nv_data != null) {
                    nv_data.getRefreshLayout()
                            .invoke(NotDataView.DataEnum.NOT_DATA, productionAdapter.getList(), mRecyclerView);
                }
                if (mRefreshLayout != null) {
                    mRefreshLayout.closeHeaderOrFooter();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the list is left as it was; only the header or footer indicator is
                // closed.
                if (mRefreshLayout != null) {
                    mRefreshLayout.closeHeaderOrFooter();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Only inside OtherUserInformationActivity does the fragment load itself at start; in
        // other hosts loading waits for an event or for updateUserData.
        if (getActivity() instanceof OtherUserInformationActivity) {
            offset = 0;
            loadData();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.no_refresh_layout;
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts at the number of items already shown, for example 24 after
                // two full pages.
                offset = productionAdapter.getItemCount();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }
        });

        productionAdapter.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(final int position) {
                // In MainActivity, a tap while the right slide menu is open only closes the menu.
                if (getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null && activity.slideMenuLayout != null && activity.slideMenuLayout.isRightSlideOpen()) {
                        activity.slideMenuLayout.closeRightSlide();
                    } else {
                        // The list is copied into an ArrayList so it can travel in the intent as a
                        // parcelable list; pos indexes into that copy.
                        ArrayList<VideoInfo> likeList = new ArrayList<>();
                        likeList.addAll(productionAdapter.getList());
                        //跳转视频播放页面
                        Intent intent = new Intent(mthis, VideoListScrollActivity.class);
                        intent.putParcelableArrayListExtra("videoinfolist", likeList);
                        intent.putExtra("pos", position);
                        intent.putExtra("from", from);
                        startActivity(intent);

                    }
                } else if (getActivity() instanceof HomePageActivity || getActivity() instanceof OtherUserInformationActivity) {
                    ArrayList<VideoInfo> likeList = new ArrayList<>();
                    likeList.addAll(productionAdapter.getList());
                    Intent intent = new Intent(mthis, VideoListScrollActivity.class);
                    intent.putParcelableArrayListExtra("videoinfolist", likeList);
                    intent.putExtra("pos", position);
                    intent.putExtra("from", from);
                    startActivity(intent);
                }
            }
        });
    }

    @Subscribe
    public void onEvent(BaseEvent baseEvent) {
        if (baseEvent == null) {
            return;
        }
        // Both event types reload from the first page; a like update is stored first so the reply
        // can apply it.
        if (baseEvent instanceof UpdateMineDataEvent || baseEvent instanceof UpdateZanNumsEvent) {
            if (baseEvent instanceof UpdateZanNumsEvent) {
                updateZanNumsEvent = (UpdateZanNumsEvent) baseEvent;
            }
            offset = 0;
            loadData();
        } else if (baseEvent instanceof SetRecycleStateEvent) {
            SetRecycleStateEvent setRecycleStateEvent = (SetRecycleStateEvent) baseEvent;
            setRecycleStateEvent.getStr();
        } else if (baseEvent instanceof MassageEvent) {
            // Set before any message check. A reload triggered here starts at 0, so the adapter is
            // cleared when the page arrives.
            offset = 0;
            MassageEvent massageEvent = (MassageEvent) baseEvent;
            Object data = massageEvent.getData();
            if (data instanceof User) {
                User user = (User) data;
                // Only a REFRESH_DYNAMIC_LIST message with a User payload switches userId and
                // reloads.
                if (massageEvent.getREFRESH_DYNAMIC_LIST().equals(massageEvent.getMsg())) {
                    userId = user.getUser_id();
                    loadData();
                }

            }
            // Checked independently of the payload type, so an OUT_LOGIN message with any data
            // empties the list.
            if (massageEvent.getOUT_LOGIN().equals(massageEvent.getMsg())) {
                outLogin();
            }
        }
    }

    public void setNestedScrollingEnabled(boolean enabled) {
        // Only the refresh layout is toggled; the RecyclerView itself is left unchanged.
        mRefreshLayout.setEnabled(enabled);
    }

    public void updateUserData(String userId) {
        // Starts a first-page load for the given user.
        offset = 0;
        this.userId = userId;
        try {
            // Exceptions thrown while the request is being set up are printed, not rethrown;
            // failures inside the later reply are not caught here.
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void outLogin() {
        try {
            // Clears the list without any request; offset 0 means the next load replaces the
            // contents. If the adapter does not exist yet, the exception is printed and ignored.
            offset = 0;
            productionAdapter.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
