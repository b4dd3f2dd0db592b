/*
 * Shows a paged contribution ranking for one user: the anchorUid passed in or, when that is empty,
 * the signed-in user. loadData posts interval, offset and user_id to getContrRank. On the first
 * page, addHead turns the top three entries into a podium header and moves any further entries
 * into the adapter's list; later pages are appended to that list directly. Pull-to-refresh clears
 * the shared lists and resets the offset to 0, and scrolling near the end of the list triggers
 * load-more. Follow buttons on the podium call setManager, which sends the follow request and
 * swaps that button's image based on the reply.
 */
package com.valnovo.live.ui.fragment;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.BeanRankResponse;
import com.valnovo.live.entity.response.MasterClickItemResponse;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.adapter.MilletContributionAdapter;
import com.valnovo.live.utils.FastClickUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.utils.PropertyAnimationUtils;
import com.valnovo.live.utils.Toasty;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ActivityUtils;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明:
 * -贡献排行榜
 */

public class MilletContributionNewFragment extends BaseFragment{


    /**
     * Ranking period sent as "interval" with every request; managerArguments stores "0" when the
     * argument bundle has no value under that key.
     */
    private String interval;
    private String flag;
    /**
     * When this is null or empty, loadData sends the signed-in user's id instead, as decided by
     * TextUtils.isEmpty.
     */
    private String anchorUid;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Kept in a field so the scroll listener can ask it for the last visible position.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Built once in initView over the data list. Every later change goes through that same list
     * followed by notifyDataSetChanged, never through a new list.
     */
    private MilletContributionAdapter rankAdapter;
    /**
     * Backing list given to the adapter. It holds only the non-podium rows: entries from index 3
     * of the first page, plus every later page. It must be changed in place, because the adapter
     * holds this same object.
     */
    private List<BeanRankResponse.ListBean> data;
    /**
     * Every entry received since the last refresh, podium entries included. Its size becomes the
     * next offset, so it must grow by exactly each page's size and be cleared on refresh.
     */
    private List<BeanRankResponse.ListBean> mList;
    /**
     * Offset of the page being requested. A value of 0 marks a first page, which decides three
     * things: whether onSuccess builds the header or appends, whether an empty reply shows the
     * empty state, and whether an error replaces the whole screen.
     */
    private int index = 0;

    /**
     * Stores the three values in the argument bundle under fixed keys. managerArguments reads them
     * back under the same keys, so the two must stay in step.
     */
    public static MilletContributionNewFragment newInstance(String interval,String flag,String anchorUid) {
        MilletContributionNewFragment fragment = new MilletContributionNewFragment();
        Bundle args = new Bundle();
        args.putString("interval",interval);
        args.putString("flag",flag);
        args.putString("anchorUid",anchorUid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments(Bundle arg) {
        super.managerArguments(arg);
        // A bundle without "interval" yields "0", which is then sent unchanged as the request's
        // interval.
        interval = arg.getString("interval","0");
        flag = arg.getString("flag");
        anchorUid = arg.getString("anchorUid");
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the recycler_view and refresh_layout ids that the two bound
        // fields expect.
        return R.layout.fragment_rank;
    }

    @Override
    protected boolean isInitLoadService() {
        // Returns true; loadData relies on loadService to switch the screen between the success,
        // empty and error states.
        return true;
    }

    @Override
    protected void initView() {
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The list is created before the adapter because the adapter is constructed with this
        // exact list object.
        data = new ArrayList<>();
        rankAdapter = new MilletContributionAdapter(data);
        recyclerView.setAdapter(rankAdapter);

    }

    @Override
    protected void initData() {
        super.initData();
        // Created before the first loadData because onSuccess adds every reply to it.
        mList = new ArrayList<>();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        // A single listener handles both gestures. Both paths change index before calling
        // loadData, since loadData reads index when it builds the request.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next offset is the number of entries already received. Example: a first page
                // of 20 puts 3 entries in the header and 17 in data, but mList holds 20, so the
                // next request asks from offset 20.
                index = mList.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both lists are emptied and the adapter notified before the new request, so stale
                // rows disappear. Setting index to 0 then makes onSuccess rebuild the podium
                // header.
                mList.clear();
                data.clear();
                rankAdapter.notifyDataSetChanged();
                index = 0;
                loadData();

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This fires only on a scroll-state change, and only when the last visible
                // position is exactly four before the end. The Loading check prevents a second
                // load-more while one is already running. Example: with 30 items, a last visible
                // position of 26 triggers it, while 25 or 27 does not.
                if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 4 && refreshLayout.getState() != RefreshState.Loading) {
                    refreshLayout.autoLoadMore();
                }
            }
        });

        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks the row up in the adapter's data list using the position the listener
                // reports.
                BeanRankResponse.ListBean info = rankAdapter.getData().get(position);
                //跳转主播页面
                if (!FastClickUtil.isFastClick()){
                    if (info.getIs_show().equals("1")){
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", info.getUser_id());
                        ActivityUtils.startActivity(intent);
                    }else{
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }
                }
            }
        });



    }

    @Override
    protected void loadData() {
        // The map carries the period, the offset taken from index, and the id of the user whose
        // ranking is shown.
        Map<String, Object> map = new HashMap<>();
        map.put("interval",interval);
        map.put("offset",index);
        map.put("user_id", TextUtils.isEmpty(anchorUid)? MyApplication.getInstance().getUserId_2():anchorUid);
        AppApiService.getInstance().getContrRank(map, new NetObserver<BaseResponse<BeanRankResponse>>(this.getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Passes the subscription to addCompositeDisposable, alongside the fragment's
                // other requests.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<BeanRankResponse> mBeanRankResponseBaseResponse) {
                List<BeanRankResponse.ListBean> list = mBeanRankResponseBaseResponse.getData().getList();
                // The page is added before the size checks, so the next offset counts podium
                // entries as well as list rows.
                mList.addAll(list);
                if (list.size()>0){
                    // First page with results: addHead builds the podium (and moves entries past
                    // the third into data), the content state is shown, and load-more is
                    // re-enabled in case an earlier run had reached the end.
                    if (index==0){
                        //设置头部
                        addHead(list);
                        loadService.showSuccess();
                        refreshLayout.setNoMoreData(false);
                        refreshLayout.finishRefresh();

                    }else {
                        // Later pages skip the header and go straight into the adapter list.
                        data.addAll(list);
                        refreshLayout.finishLoadMore();
                    }
                }else {
                    // An empty first page shows the empty state. An empty later page marks the
                    // end, so load-more stops asking.
                    if (index == 0){
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayout.finishRefresh();
                    }else {
                        refreshLayout.finishLoadMoreWithNoMoreData();

                    }
                }
                // Runs after every success so that rows added by addHead or by appending become
                // visible.
                rankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                // Both the refresh and load-more indicators are finished, because the error does
                // not say which gesture started the request.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Error code 600 shows DataErrorCallback and any other code shows ErrorCallback.
                // Either is shown only for a first page, so a failed load-more keeps the rows
                // already on screen.
                if (code == 600) {
                    if (loadService != null && index == 0) {
                        loadService.showCallback(DataErrorCallback.class);
                    }
                } else {
                    if (loadService != null && index == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    /**
     * Builds the podium header from a first page and sets it on the adapter. The first switch on
     * list size wires avatar taps, follow buttons and entrance animations for as many of the top
     * three as exist. The second switch fills in avatar, name, level, income and gender. Only the
     * default case, three or more entries, copies entries from index 3 onward into data.
     */
    private void addHead(List<BeanRankResponse.ListBean> list) {
        // Returns without a header when the fragment has no activity, since inflation, the toasts
        // and the intents all need it.
        if (getActivity() == null) return;
        // Inflated without a parent; it reaches the screen only through setHeaderView at the end
        // of this method.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rank_head, null);
        LinearLayout ll_first = headView.findViewById(R.id.ll_first);
        LinearLayout ll_second = headView.findViewById(R.id.ll_second);
        LinearLayout ll_three = headView.findViewById(R.id.ll_three);
        ImageView iv_firstAV = headView.findViewById(R.id.av_first);
        TextView text_firstUserName = headView.findViewById(R.id.text_firstUserName);
        ImageView iv_firstLevel = headView.findViewById(R.id.iv_firstLevel);
        ImageView iv_first = headView.findViewById(R.id.iv_first);
        TextView text_firstIncome = headView.findViewById(R.id.text_firstIncome);
        ImageView text_firstFollow = headView.findViewById(R.id.text_firstFollow);
        View show_first = headView.findViewById(R.id.show_first);
        View private_first = headView.findViewById(R.id.iv_masaike_first);
        ImageView iv_second_light = headView.findViewById(R.id.iv_second_light);
        ImageView iv_first_light = headView.findViewById(R.id.iv_first_light);
        ImageView iv_three_light = headView.findViewById(R.id.iv_three_light);

        ImageView iv_sex_second = headView.findViewById(R.id.iv_sex_second);
        ImageView iv_sex_first = headView.findViewById(R.id.iv_sex_first);
        ImageView iv_sex_three = headView.findViewById(R.id.iv_sex_three);

        ImageView iv_secondAV = headView.findViewById(R.id.av_second);
        TextView text_secondUserName = headView.findViewById(R.id.text_secondUserName);
        ImageView iv_secondLevel = headView.findViewById(R.id.iv_secondLevel);
        ImageView iv_second = headView.findViewById(R.id.iv_second);
        TextView text_secondIncome = headView.findViewById(R.id.text_secondIncome);
        ImageView text_secondFollow = headView.findViewById(R.id.text_secondFollow);
        View show_second = headView.findViewById(R.id.show_second);
        View private_second = headView.findViewById(R.id.iv_masaike_second);

        ImageView iv_threeAV = headView.findViewById(R.id.av_three);
        TextView text_threeUserName = headView.findViewById(R.id.text_threeUserName);
        ImageView iv_threeLevel = headView.findViewById(R.id.iv_threeLevel);
        ImageView iv_three = headView.findViewById(R.id.iv_three);
        TextView text_threeIncome = headView.findViewById(R.id.text_threeIncome);
        ImageView text_threeFollow = headView.findViewById(R.id.text_threeFollow);
        View show_third = headView.findViewById(R.id.show_third);
        View private_third = headView.findViewById(R.id.iv_masaike_third);
        /**
         * 判断数据数量
         */
        switch (list.size()) {
            case 0:
                break;
            case 1:
                /**
                 * 隐藏 第二和第三个用户信息 设置第一个用户信息
                 */
                iv_firstAV.setOnClickListener(view -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }
                });
                // setManager receives the button itself so it can change that button's image when
                // the reply arrives.
                text_firstFollow.setOnClickListener(view -> {
                    setManager(list.get(0).getUser_id(), text_firstFollow);
                });
                //判断关注与否
                if (TextUtils.equals(list.get(0).getIs_follow(), "0")) {
                    switch (MyApplication.getInstance().getProperty("locallanguage")) {
                        case "en":
                            text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_att_en);
                            break;
                        default:
                            text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_att);
                            break;
                    }

                } else {
                    switch (MyApplication.getInstance().getProperty("locallanguage")) {
                        case "en":
                            text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_followed_en);
                            break;
                        default:
                            text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_followed);
                            break;
                    }
                }
                // Hides the follow button when the podium entry is the signed-in user.
                if (list.get(0).getUser_id().equals(MyApplication.getInstance().getUserId_2())) {
                    text_firstFollow.setVisibility(View.GONE);
                }
                // The first-place badge animates in. Only when that animation ends are the podium
                // blocks faded in and made visible; places without an entry stay INVISIBLE, so
                // they keep their space in the layout.
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        iv_first_light.setVisibility(View.VISIBLE);
                        iv_second_light.setVisibility(View.INVISIBLE);
                        iv_three_light.setVisibility(View.INVISIBLE);
                        ll_first.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.INVISIBLE);
                        ll_three.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                break;
            // Two entries: both places get tap and follow handling, and the third block and its
            // light stay INVISIBLE.
            case 2:
                /**
                 * 隐藏 第三个用户信息 设置第一和第二个用户信息
                 */
                iv_firstAV.setOnClickListener(view -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }
                });
                iv_secondAV.setOnClickListener(view -> {
                    if (list.get(1).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }
                });
                text_firstFollow.setOnClickListener(view -> {
                    setManager(list.get(0).getUser_id(), text_firstFollow);
                });
                text_secondFollow.setOnClickListener(view -> {
                    setManager(list.get(1).getUser_id(), text_secondFollow);
                });
                //判断关注与否
                if (TextUtils.equals(list.get(0).getIs_follow(), "0")) {
                    switch (MyApplication.getInstance().getProperty("locallanguage")) {
                        case "en":
                            text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_att_en);
                            break;
                        default:
                            text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_att);
                            break;
                    }

                } else {
                    switch (MyApplication.getInstance().getProperty("locallanguage")) {
                        case "en":
                            text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_followed_en);
                            break;
                        default:
                            text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_followed);
                            break;
                    }
                }
                if (TextUtils.equals(list.get(1).getIs_follow(), "0")) {
                    switch (MyApplication.getInstance().getProperty("locallanguage")) {
                        case "en":
                            text_secondFollow.setImageResource(R.mipmap.icon_avatar_list_att_en);
                            break;
                        default:
                            text_secondFollow.setImageResource(R.mipmap.icon_avatar_list_att);
                            break;
                    }
                } else {
                    switch (MyApplication.getInstance().getProperty("locallanguage")) {
                        case "en":
                            text_secondFollow.setImageResource(R.mipmap.icon_avatar_list_followed_en);
                            break;
                        default:
                            text_secondFollow.setImageResource(R.mipmap.icon_avatar_list_followed);
                            break;
                    }
                }

                if (list.get(0).getUser_id().equals(MyApplication.getInstance().getUserId_2())) {
                    text_firstFollow.setVisibility(View.GONE);
                }
                if (list.get(1).getUser_id().equals(MyApplication.getInstance().getUserId_2())) {
                    text_secondFollow.setVisibility(View.GONE);
                }
                // Once the first badge finishes, the first two blocks fade in and become visible,
                // and the third stays INVISIBLE.
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        iv_first_light.setVisibility(View.VISIBLE);
                        iv_second_light.setVisibility(View.VISIBLE);
                        iv_three_light.setVisibility(View.INVISIBLE);
                        ll_first.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.VISIBLE);
                        ll_three.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // The second-place badge starts 200 ms after the first, posted on ll_first. Its
                // end handler sets the same light visibility as the first animation's end handler.
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(iv_second, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                iv_first_light.setVisibility(View.VISIBLE);
                                iv_second_light.setVisibility(View.VISIBLE);
                                iv_three_light.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                }, 200);
                break;
            // Three or more entries: places one to three are wired from list positions 0, 1 and 2.
            default:
                /**
                 * 设置用户信息
                 */
                iv_firstAV.setOnClickListener(view -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }
                });
                iv_secondAV.setOnClickListener(view -> {
                    if (list.get(1).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }
                });
                iv_threeAV.setOnClickListener(view -> {
                    if (list.get(2).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(2).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }
                });

                text_firstFollow.setOnClickListener(view -> {
                    setManager(list.get(0).getUser_id(), text_firstFollow);
                });
                text_secondFollow.setOnClickListener(view -> {
                    setManager(list.get(1).getUser_id(), text_secondFollow);
                });
                text_threeFollow.setOnClickListener(view -> {
                    setManager(list.get(2).getUser_id(), text_threeFollow);
                });

                //判断关注与否
                if (TextUtils.equals(list.get(0).getIs_follow(), "0")) {
                    switch (MyApplication.getInstance().getProperty("locallanguage")) {
                        case "en":
                            text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_att_en);
                            break;
                        default:
                            text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_att);
                            break;
                    }

                } else {
                    switch (MyApplication.getInstance().getProperty("locallanguage")) {
                        case "en":
                            text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_followed_en);
                            break;
                        default:
                            text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_followed);
                            break;
                    }
                }
                if (TextUtils.equals(list.get(1).getIs_follow(), "0")) {
                    switch (MyApplication.getInstance().getProperty("locallanguage")) {
                        case "en":
                            text_secondFollow.setImageResource(R.mipmap.icon_avatar_list_att_en);
                            break;
                        default:
                            text_secondFollow.setImageResource(R.mipmap.icon_avatar_list_att);
                            break;
                    }
                } else {
                    switch (MyApplication.getInstance().getProperty("locallanguage")) {
                        case "en":
                            text_secondFollow.setImageResource(R.mipmap.icon_avatar_list_followed_en);
                            break;
                        default:
                            text_secondFollow.setImageResource(R.mipmap.icon_avatar_list_followed);
                            break;
                    }
                }
                if (TextUtils.equals(list.get(2).getIs_follow(), "0")) {
                    switch (MyApplication.getInstance().getProperty("locallanguage")) {
                        case "en":
                            text_threeFollow.setImageResource(R.mipmap.icon_avatar_list_att_en);
                            break;
                        default:
                            text_threeFollow.setImageResource(R.mipmap.icon_avatar_list_att);
                            break;
                    }
                } else {
                    switch (MyApplication.getInstance().getProperty("locallanguage")) {
                        case "en":
                            text_threeFollow.setImageResource(R.mipmap.icon_avatar_list_followed_en);
                            break;
                        default:
                            text_threeFollow.setImageResource(R.mipmap.icon_avatar_list_followed);
                            break;
                    }
                }

                if (list.get(0).getUser_id().equals(MyApplication.getInstance().getUserId_2())) {
                    text_firstFollow.setVisibility(View.GONE);
                }
                if (list.get(1).getUser_id().equals(MyApplication.getInstance().getUserId_2())) {
                    text_secondFollow.setVisibility(View.GONE);
                }
                if (list.get(2).getUser_id().equals(MyApplication.getInstance().getUserId_2())) {
                    text_threeFollow.setVisibility(View.GONE);
                }

                // All three blocks and lights become visible once the first badge animation ends.
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        PropertyAnimationUtils.onAlpha(ll_three);
                        iv_first_light.setVisibility(View.VISIBLE);
                        iv_second_light.setVisibility(View.VISIBLE);
                        iv_three_light.setVisibility(View.VISIBLE);
                        ll_first.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.VISIBLE);
                        ll_three.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // Staggered start: the second badge begins 200 ms after the first, and the third
                // another 200 ms later, 400 ms in total. Neither of these two has an end listener.
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(iv_second, null);
                        ll_first.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PropertyAnimationUtils.onTranslationY(iv_three, null);
                            }
                        }, 200);

                    }
                }, 200);
                // Entries past the podium go to the adapter list. Example: a first page of 10 puts
                // positions 0 to 2 in the header and positions 3 to 9, seven rows, into data.
                data.addAll(list.subList(3, list.size()));
                break;
        }
        /**
         * 判断是否显示用户头像
         */
        switch (list.size()) {
            case 0:
                break;
            case 1:
                // When is_show is "1", the real avatar, nickname and level are shown. Otherwise
                // the mosaic view and a placeholder avatar replace them, and the name and level
                // are left unset. Income is set in both cases.
                if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                    show_first.setVisibility(View.VISIBLE);
                    private_first.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), iv_firstAV);
                    text_firstUserName.setText(list.get(0).getNickname());
                    // The numeric level is turned into a string before LiveUtils.getLevelRes looks
                    // up its image.
                    iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
                } else {
                    show_first.setVisibility(View.GONE);
                    private_first.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, iv_firstAV);
                }
                // The income text is the app's balance unit followed by the millet value.
                text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());
                iv_sex_first.setVisibility(View.VISIBLE);
                // An empty gender is treated as "0". "1" shows the male icon, "2" the female icon,
                // and any other value hides the icon.
                switch (TextUtils.isEmpty(list.get(0).getGender())?"0":list.get(0).getGender()) {
                    case "1":
                        iv_sex_first.setImageResource(R.mipmap.image_gender_male_age);
                        break;
                    case "2":
                        iv_sex_first.setImageResource(R.mipmap.image_gender_woman_age);
                        break;
                    default:
                        iv_sex_first.setVisibility(View.GONE);
                        iv_sex_first.setImageResource(R.mipmap.image_gender_male_age);
                        break;
                }
                break;
            case 2:
                if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                    show_first.setVisibility(View.VISIBLE);
                    private_first.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), iv_firstAV);
                    text_firstUserName.setText(list.get(0).getNickname());
                    iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
                } else {
                    show_first.setVisibility(View.GONE);
                    private_first.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, iv_firstAV);
                }
                text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());
                if (TextUtils.equals(list.get(1).getIs_show(), "1")) {
                    show_second.setVisibility(View.VISIBLE);
                    private_second.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), iv_secondAV);
                    text_secondUserName.setText(list.get(1).getNickname());
                    iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
                } else {
                    show_second.setVisibility(View.GONE);
                    private_second.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, iv_secondAV);
                }
                text_secondIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(1).getMillet());
                // Applies the same gender rule through setGenderIcon instead of an inline switch.
                setGenderIcon(iv_sex_first, list.get(0).getGender());
                iv_sex_second.setVisibility(View.VISIBLE);
                switch (TextUtils.isEmpty(list.get(1).getGender())?"0":list.get(1).getGender()) {
                    case "1":
                        iv_sex_second.setImageResource(R.mipmap.image_gender_male_age);
                        break;
                    case "2":
                        iv_sex_second.setImageResource(R.mipmap.image_gender_woman_age);
                        break;
                    default:
                        iv_sex_second.setVisibility(View.GONE);
                        iv_sex_second.setImageResource(R.mipmap.image_gender_male_age);
                        break;
                }
                break;
            // Only the top three are filled here; every row after them is drawn by the adapter
            // from data.
            default:
                if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                    show_first.setVisibility(View.VISIBLE);
                    private_first.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), iv_firstAV);
                    text_firstUserName.setText(list.get(0).getNickname());
                    iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
                } else {
                    show_first.setVisibility(View.GONE);
                    private_first.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, iv_firstAV);
                }
                text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(0).getMillet());
                if (TextUtils.equals(list.get(1).getIs_show(), "1")) {
                    show_second.setVisibility(View.VISIBLE);
                    private_second.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), iv_secondAV);
                    text_secondUserName.setText(list.get(1).getNickname());
                    iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
                } else {
                    show_second.setVisibility(View.GONE);
                    private_second.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, iv_secondAV);
                }
                text_secondIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(1).getMillet());
                if (TextUtils.equals(list.get(2).getIs_show(), "1")) {
                    show_third.setVisibility(View.VISIBLE);
                    private_third.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(), list.get(2).getAvatar(), iv_threeAV);
                    text_threeUserName.setText(list.get(2).getNickname());
                    iv_threeLevel.setImageResource(LiveUtils.getLevelRes(list.get(2).getLevel() + ""));
                } else {
                    show_third.setVisibility(View.GONE);
                    private_third.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, iv_threeAV);
                }
                text_threeIncome.setText(AppConfig.APP_BALANCE_UNIT + list.get(2).getMillet());
                setGenderIcon(iv_sex_first, list.get(0).getGender());
                setGenderIcon(iv_sex_second, list.get(1).getGender());
                iv_sex_three.setVisibility(View.VISIBLE);
                switch (TextUtils.isEmpty(list.get(2).getGender())?"0":list.get(2).getGender()) {
                    case "1":
                        iv_sex_three.setImageResource(R.mipmap.image_gender_male_age);
                        break;
                    case "2":
                        iv_sex_three.setImageResource(R.mipmap.image_gender_woman_age);
                        break;
                    default:
                        iv_sex_three.setVisibility(View.GONE);
                        iv_sex_three.setImageResource(R.mipmap.image_gender_male_age);
                        break;
                }

        }

        // Set on every first-page load, including after a refresh, once all header views are
        // filled in.
        rankAdapter.setHeaderView(headView);
    }

    /**
     * Shows the male icon for "1" and the female icon for "2". Any other value, including null or
     * empty (both become "0"), hides the view; the male image is still set while it is hidden.
     */
    private void setGenderIcon(ImageView iv, String gender) {
        iv.setVisibility(View.VISIBLE);
        switch (TextUtils.isEmpty(gender) ? "0" : gender) {
            case "1":
                iv.setImageResource(R.mipmap.image_gender_male_age);
                break;
            case "2":
                iv.setImageResource(R.mipmap.image_gender_woman_age);
                break;
            default:
                iv.setVisibility(View.GONE);
                iv.setImageResource(R.mipmap.image_gender_male_age);
                break;
        }
    }

    /**
     * Shows a non-cancelable progress dialog, sends user_id to masterFollow, and sets the given
     * button's image from the returned status. The parameter may be any podium place's button, not
     * only the first.
     */
    private void setManager(String user_id, ImageView text_firstFollow) {
        showDialog("关注中...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(this.getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Registered with the fragment's other subscriptions, like the ranking request.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> masterClickItemResponseBaseResponse) {
                dismissDialog();
                // A status of 1 sets the followed image; any other status sets the follow image.
                // Each uses the English variant when the language property is "en".
                if (masterClickItemResponseBaseResponse.getData().getStatus() == 1) {
                    switch (MyApplication.getInstance().getProperty("locallanguage")) {
                        case "en":
                            text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_followed_en);
                            break;
                        default:
                            text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_followed);
                            break;
                    }
                } else {
                    switch (MyApplication.getInstance().getProperty("locallanguage")) {
                        case "en":
                            text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_att_en);
                            break;
                        default:
                            text_firstFollow.setImageResource(R.mipmap.icon_avatar_list_att);
                            break;
                    }

                }

            }

            @Override
            public void onError(int code, String msg) {
                // The dialog also closes on failure, and the button keeps its current image.
                dismissDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The adapter releases its own subscriptions before the base fragment's onDestroy runs.
        if (rankAdapter != null) {
            rankAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }
}
