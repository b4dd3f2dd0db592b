/*
 * Shows a paged ranking of users for one interval: the top three entries of the first page go into
 * an animated podium header, and every later entry becomes a row in a RecyclerView. Every request
 * goes through loadData with the interval and an offset, and index tells its callback whether the
 * reply is a first page or a later one. A first page rebuilds the header and the status page, a
 * later page is appended to data, and mList keeps every entry received so its size becomes the
 * next offset. Pull to refresh, load more and a scroll listener all feed back into loadData, while
 * podium and row taps open a profile or follow a user.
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

import androidx.annotation.NonNull;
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
import com.valnovo.live.entity.response.MasterClickItemResponse;
import com.valnovo.live.entity.response.bean.HeroesRankBean;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.adapter.RankUserAdapter;
import com.valnovo.live.utils.FastClickUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.utils.PropertyAnimationUtils;
import com.valnovo.live.view.new_view.MyToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ActivityUtils;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.NumberUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base class drives the lifecycle; initView must run before initClickListener and before
 * loadData's callback, because both use rankAdapter and data.
 */
public class RankUserFragment extends BaseFragment {

    /**
     * Ranking period key sent as the interval parameter, read from the fragment arguments and
     * defaulting to "0" when the key is absent.
     */
    private String interval;
    private LinearLayoutManager layoutManager;
    private RankUserAdapter rankAdapter;
    /**
     * Backing list handed to RankUserAdapter; it holds only the rows shown below the podium
     * header, so on a first page it receives entries from index 3 onward.
     */
    private List<HeroesRankBean.ListBean> data;
    /**
     * Every entry received since the last refresh, including the three on the podium, so its size
     * equals the number of rows the server has already returned.
     */
    private List<HeroesRankBean.ListBean> mList;
    /**
     * Offset of the request in flight; 0 marks a first page, which decides in onSuccess and
     * onError whether to rebuild the header and status page or only append rows.
     */
    private int index = 0;//偏移量
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Puts the interval into the argument Bundle rather than a field, so managerArguments can read
     * it back whenever the fragment is created from its arguments.
     */
    public static RankUserFragment newInstance(String interval) {
        RankUserFragment fragment = new RankUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("interval", interval);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    /**
     * Returning true turns on the base class's status layer, reached here through loadService for
     * the success, empty and error pages.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void managerArguments(Bundle bundle) {
        super.managerArguments(bundle);
        // The default "0" applies only when the key is missing; the code assumes getArguments() is
        // set, as newInstance does.
        interval = getArguments().getString("interval", "0");
    }

    @Override
    protected void initView() {
        // The layout manager is kept in a field because the scroll listener asks it for the last
        // visible position.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        data = new ArrayList<>();
        // The adapter keeps a reference to data, so later addAll calls on data show up after
        // notifyDataSetChanged without building a new adapter.
        rankAdapter = new RankUserAdapter(data);
        recyclerView.setAdapter(rankAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // mList is created here and not in initView, so it is ready before the first loadData
        // callback adds to it.
        mList = new ArrayList<>();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Both lists are cleared and index is reset to 0 so the reply is treated as a
                // first page, which rebuilds the podium header rather than appending to stale
                // rows.
                mList.clear();
                data.clear();
                rankAdapter.notifyDataSetChanged();
                index = 0;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The offset is the count of entries already received, e.g. after a first page of
                // 20 the next request asks for offset 20, and after that page of 20 the next asks
                // for offset 40.
                index = mList.size();
                loadData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 4
                        && refreshLayout.getState() != RefreshState.Loading) {
                    refreshLayout.autoLoadMore();
                }
            }
        });

        rankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HeroesRankBean.ListBean anchor = rankAdapter.getData().get(position);
                // Taps that FastClickUtil reports as too quick are ignored so repeated taps do not
                // open several profile screens.
                if (!FastClickUtil.isFastClick()) {
                    // Is_show of "1" means the profile may be opened with the user's id; any other
                    // value only shows a toast saying the user is invisible.
                    if (anchor.getIs_show().equals("1")) {
                        Intent it = new Intent(getActivity(), HomePageActivity.class);
                        it.putExtra("user_id", anchor.getUser_id());
                        ActivityUtils.startActivity(it);
                    } else {
                        MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.user_is_invisible));
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("interval", interval);
        map.put("offset", index);
        AppApiService.getInstance().getHeroesRank(map,
                new NetObserver<BaseResponse<HeroesRankBean>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        // Registers the subscription with the base class so it can be disposed
                        // together with the fragment's others.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<HeroesRankBean> response) {
                        List<HeroesRankBean.ListBean> listBeans = response.getData().getList();
                        // Entries are added to mList before the empty check so the next offset
                        // counts every entry received, whatever branch follows.
                        mList.addAll(listBeans);
                        if (listBeans.size() > 0) {
                            if (index == 0) {
                                // addHead splits the page: the first three entries fill the header
                                // and, when there are at least three, the rest go into data.
                                addHead(listBeans);
                                loadService.showSuccess();
                                // Clears any earlier no-more-data flag, so load more works again
                                // after a refresh that follows the end of the list.
                                refreshLayout.setNoMoreData(false);
                                refreshLayout.finishRefresh();
                            } else {
                                data.addAll(listBeans);
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            if (index == 0) {
                                // An empty first page swaps the whole view for the empty page; an
                                // empty later page only marks the list as complete.
                                loadService.showCallback(EmptyCallback.class);
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Notifies in every branch, including empty replies, so the list matches
                        // data after a refresh that cleared it.
                        rankAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Both the refresh and load-more indicators are stopped, since the
                        // callback does not track which gesture started the request.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // Code 600 shows the data-error page and every other code shows the
                        // general error page, but only for a first page, so rows already loaded
                        // stay on screen when a later page fails.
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
     * Inflates a fresh podium header for a first page and installs it with setHeaderView at the
     * end, after all three slots are filled.
     */
    private void addHead(List<HeroesRankBean.ListBean> listBeans) {
        // Without an attached activity there is no context to inflate with or load images into, so
        // the header is left as it was.
        if (getActivity() == null)
            return;
        // 添加头部视图到 recyclerview
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rank_head, null);
        ImageView iv_masaike_first = headView.findViewById(R.id.iv_masaike_first);
        ImageView iv_masaike_second = headView.findViewById(R.id.iv_masaike_second);
        ImageView iv_masaike_third = headView.findViewById(R.id.iv_masaike_third);
        View show_first = headView.findViewById(R.id.show_first);
        View show_second = headView.findViewById(R.id.show_second);
        View show_third = headView.findViewById(R.id.show_third);
        ImageView iv_first = headView.findViewById(R.id.iv_first);
        ImageView iv_second = headView.findViewById(R.id.iv_second);
        ImageView iv_three = headView.findViewById(R.id.iv_three);
        ImageView iv_first_light = headView.findViewById(R.id.iv_first_light);
        ImageView iv_second_light = headView.findViewById(R.id.iv_second_light);
        ImageView iv_three_light = headView.findViewById(R.id.iv_three_light);

        ImageView av_first = headView.findViewById(R.id.av_first);
        ImageView av_second = headView.findViewById(R.id.av_second);
        ImageView av_three = headView.findViewById(R.id.av_three);
        TextView text_firstUserName = headView.findViewById(R.id.text_firstUserName);
        TextView text_secondUserName = headView.findViewById(R.id.text_secondUserName);
        TextView text_threeUserName = headView.findViewById(R.id.text_threeUserName);
        ImageView iv_firstLevel = headView.findViewById(R.id.iv_firstLevel);
        ImageView iv_secondLevel = headView.findViewById(R.id.iv_secondLevel);
        ImageView iv_threeLevel = headView.findViewById(R.id.iv_threeLevel);
        TextView text_firstIncome = headView.findViewById(R.id.text_firstIncome);
        TextView text_secondIncome = headView.findViewById(R.id.text_secondIncome);
        TextView text_threeIncome = headView.findViewById(R.id.text_threeIncome);
        LinearLayout ll_first = headView.findViewById(R.id.ll_first);
        LinearLayout ll_second = headView.findViewById(R.id.ll_second);
        LinearLayout ll_three = headView.findViewById(R.id.ll_three);
        ImageView text_firstFollow = headView.findViewById(R.id.text_firstFollow);
        ImageView text_secondFollow = headView.findViewById(R.id.text_secondFollow);
        ImageView text_threeFollow = headView.findViewById(R.id.text_threeFollow);

        ImageView iv_sex_three = headView.findViewById(R.id.iv_sex_three);
        ImageView iv_sex_first = headView.findViewById(R.id.iv_sex_first);
        ImageView iv_sex_second = headView.findViewById(R.id.iv_sex_second);

        // Only the "en" setting swaps the three follow buttons to their English image; every other
        // language keeps the image set in the layout.
        switch (MyApplication.getInstance().getProperty("locallanguage")) {
            case "en":
                text_firstFollow.setImageResource(R.drawable.live_follow_image_en);
                text_secondFollow.setImageResource(R.drawable.live_follow_image_en);
                text_threeFollow.setImageResource(R.drawable.live_follow_image_en);
                break;
        }

        // Case 1 and case 2 fill only the slots that have an entry; the default branch covers
        // three or more entries and uses exactly the first three.
        switch (listBeans.size()) {
            case 0:
                break;
            case 1:
                av_first.setOnClickListener((v) -> {
                    if (listBeans.get(0).getIs_show().equals("1")) {
                        Intent it = new Intent(getActivity(), HomePageActivity.class);
                        it.putExtra("user_id", listBeans.get(0).getUser_id());
                        ActivityUtils.startActivity(it);
                    } else {
                        MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.user_is_invisible));
                    }
                });
                // The follow button starts selected when the entry's is_follow is "1"; a tap sends
                // the follow request for that user and passes the button so its state can be
                // updated.
                text_firstFollow.setOnClickListener((v) -> setManager(listBeans.get(0).getUser_id(), text_firstFollow));
                text_firstFollow.setSelected(TextUtils.equals(listBeans.get(0).getIs_follow(), "1"));

                iv_sex_first.setVisibility(View.VISIBLE);
                int first = R.mipmap.image_gender_male_age;
                if (listBeans.size() > 0) {
                    // An empty gender becomes "0"; "1" picks the male icon, "2" the female icon
                    // and any other value hides the icon, matching setGenderIcon.
                    String gender = TextUtils.isEmpty(listBeans.get(0).getGender()) ? "0" : listBeans.get(0).getGender();
                    switch (gender) {
                        case "1":
                            first = R.mipmap.image_gender_male_age;
                            break;
                        case "2":
                            first = R.mipmap.image_gender_woman_age;
                            break;
                        case "0":
                        default:
                            iv_sex_first.setVisibility(View.GONE);
                            break;
                    }
                    iv_sex_first.setImageResource(first);
                }

                // The first podium image moves in first; when it ends, the first slot's details
                // fade in with its light, and the second and third slots are set to INVISIBLE so
                // they keep their space but show nothing.
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        ll_first.setVisibility(View.VISIBLE);
                        iv_first_light.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.INVISIBLE);
                        ll_three.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                break;
            case 2:
                av_first.setOnClickListener((v) -> {
                    if (listBeans.get(0).getIs_show().equals("1")) {
                        Intent it = new Intent(getActivity(), HomePageActivity.class);
                        it.putExtra("user_id", listBeans.get(0).getUser_id());
                        ActivityUtils.startActivity(it);
                    } else {
                        MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.user_is_invisible));
                    }
                });
                av_second.setOnClickListener((v) -> {
                    if (listBeans.get(1).getIs_show().equals("1")) {
                        Intent it = new Intent(getActivity(), HomePageActivity.class);
                        it.putExtra("user_id", listBeans.get(1).getUser_id());
                        ActivityUtils.startActivity(it);
                    } else {
                        MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.user_is_invisible));
                    }
                });
                text_firstFollow.setOnClickListener((v) -> setManager(listBeans.get(0).getUser_id(), text_firstFollow));
                text_firstFollow.setSelected(TextUtils.equals(listBeans.get(0).getIs_follow(), "1"));
                text_secondFollow.setOnClickListener((v) -> setManager(listBeans.get(1).getUser_id(), text_secondFollow));
                text_secondFollow.setSelected(TextUtils.equals(listBeans.get(1).getIs_follow(), "1"));

                setGenderIcon(iv_sex_first, listBeans.get(0).getGender());
                int second = R.mipmap.image_gender_male_age;
                iv_sex_second.setVisibility(View.VISIBLE);
                if (listBeans.size() > 1) {
                    String gender = TextUtils.isEmpty(listBeans.get(1).getGender()) ? "0" : listBeans.get(1).getGender();
                    switch (gender) {
                        case "1":
                            second = R.mipmap.image_gender_male_age;
                            break;
                        case "2":
                            second = R.mipmap.image_gender_woman_age;
                            break;
                        case "0":
                        default:
                            iv_sex_second.setVisibility(View.GONE);
                            break;
                    }
                    iv_sex_second.setImageResource(second);
                }

                // With two entries the first animation reveals the first two slots and leaves the
                // third INVISIBLE.
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        ll_first.setVisibility(View.VISIBLE);
                        iv_first_light.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.VISIBLE);
                        iv_second_light.setVisibility(View.VISIBLE);
                        ll_three.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                // The second podium image starts 200 ms after the first, posted on ll_first so it
                // runs on the UI thread.
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(iv_second, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                iv_second.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    }
                }, 200);
                break;
            default:
                av_first.setOnClickListener((v) -> {
                    if (listBeans.get(0).getIs_show().equals("1")) {
                        Intent it = new Intent(getActivity(), HomePageActivity.class);
                        it.putExtra("user_id", listBeans.get(0).getUser_id());
                        ActivityUtils.startActivity(it);
                    } else {
                        MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.user_is_invisible));
                    }
                });
                av_second.setOnClickListener((v) -> {
                    if (listBeans.get(1).getIs_show().equals("1")) {
                        Intent it = new Intent(getActivity(), HomePageActivity.class);
                        it.putExtra("user_id", listBeans.get(1).getUser_id());
                        ActivityUtils.startActivity(it);
                    } else {
                        MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.user_is_invisible));
                    }
                });
                av_three.setOnClickListener((v) -> {
                    if (listBeans.get(2).getIs_show().equals("1")) {
                        Intent it = new Intent(getActivity(), HomePageActivity.class);
                        it.putExtra("user_id", listBeans.get(2).getUser_id());
                        ActivityUtils.startActivity(it);
                    } else {
                        MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.user_is_invisible));
                    }
                });
                text_firstFollow.setOnClickListener((v) -> {
                    setManager(listBeans.get(0).getUser_id(), text_firstFollow);
                });
                text_firstFollow.setSelected(TextUtils.equals(listBeans.get(0).getIs_follow(), "1"));
                text_secondFollow.setOnClickListener((v) -> {
                    setManager(listBeans.get(1).getUser_id(), text_secondFollow);
                });
                text_secondFollow.setSelected(TextUtils.equals(listBeans.get(1).getIs_follow(), "1"));
                text_threeFollow.setOnClickListener((v) -> {
                    setManager(listBeans.get(2).getUser_id(), text_threeFollow);
                });
                text_threeFollow.setSelected(TextUtils.equals(listBeans.get(2).getIs_follow(), "1"));

                setGenderIcon(iv_sex_first, listBeans.get(0).getGender());
                setGenderIcon(iv_sex_second, listBeans.get(1).getGender());
                int three = R.mipmap.image_gender_male_age;
                iv_sex_three.setVisibility(View.VISIBLE);
                if (listBeans.size() > 2) {
                    String gender = TextUtils.isEmpty(listBeans.get(2).getGender()) ? "0" : listBeans.get(2).getGender();
                    switch (gender) {
                        case "1":
                            three = R.mipmap.image_gender_male_age;
                            break;
                        case "2":
                            three = R.mipmap.image_gender_woman_age;
                            break;
                        case "0":
                        default:
                            iv_sex_three.setVisibility(View.GONE);
                            break;
                    }
                    iv_sex_three.setImageResource(three);
                }

                // With three or more entries the end of the first animation reveals all three
                // slots and their lights together.
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        PropertyAnimationUtils.onAlpha(ll_three);
                        ll_first.setVisibility(View.VISIBLE);
                        iv_first_light.setVisibility(View.VISIBLE);
                        ll_second.setVisibility(View.VISIBLE);
                        iv_second_light.setVisibility(View.VISIBLE);
                        ll_three.setVisibility(View.VISIBLE);
                        iv_three_light.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                // The animations are chained by nested posts: the second image starts after 200 ms
                // and the third 200 ms after that, so the podium rises in turn.
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(iv_second, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                iv_second_light.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                        ll_first.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PropertyAnimationUtils.onTranslationY(iv_three, new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animator) {
                                        iv_three_light.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animator) {

                                    }

                                    @Override
                                    public void onAnimationRepeat(Animator animator) {

                                    }
                                });
                            }
                        }, 200);
                    }
                }, 200);
                break;
        }

        // Text and images are filled after the listeners, once per podium slot; a visible user
        // gets the round avatar, nickname and level icon, while any other is_show value shows the
        // mosaic overlay and the private avatar and leaves name and level unset.
        if (listBeans.size() == 1) {
            if (TextUtils.equals(listBeans.get(0).getIs_show(), "1")) {
                show_first.setVisibility(View.VISIBLE);
                iv_masaike_first.setVisibility(View.GONE);
                GlideUtil.getInstance().loadRound(getActivity(), listBeans.get(0).getAvatar(), av_first);
                text_firstUserName.setText(listBeans.get(0).getNickname());
                // The level is turned into a string before LiveUtils.getLevelRes maps it to an
                // icon resource.
                iv_firstLevel.setImageResource(LiveUtils.getLevelRes("" + listBeans.get(0).getLevel()));
            } else {
                show_first.setVisibility(View.GONE);
                iv_masaike_first.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar, av_first);
            }
            // Income is shown for visible and hidden users alike: the balance unit followed by
            // millet parsed as a float and formatted by NumberUtils, so millet is expected to be a
            // numeric string.
            text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT + NumberUtils.amountConversion(Float.parseFloat(listBeans.get(0).getMillet())));
        } else {
            // Two entries fill the first and second slots; with fewer than three entries nothing
            // is added to data, so the whole page lives in the header.
            if (listBeans.size() < 3) {
                if (TextUtils.equals(listBeans.get(0).getIs_show(), "1")) {
                    show_first.setVisibility(View.VISIBLE);
                    iv_masaike_first.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(), listBeans.get(0).getAvatar(), av_first);
                    text_firstUserName.setText(listBeans.get(0).getNickname());
                    iv_firstLevel.setImageResource(LiveUtils.getLevelRes("" + listBeans.get(0).getLevel()));
                } else {
                    show_first.setVisibility(View.GONE);
                    iv_masaike_first.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar, av_first);
                }
                text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT + NumberUtils.amountConversion(Float.parseFloat(listBeans.get(0).getMillet())));
                if (TextUtils.equals(listBeans.get(1).getIs_show(), "1")) {
                    show_second.setVisibility(View.VISIBLE);
                    iv_masaike_second.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(), listBeans.get(1).getAvatar(), av_second);
                    text_secondUserName.setText(listBeans.get(1).getNickname());
                    iv_secondLevel.setImageResource(LiveUtils.getLevelRes("" + listBeans.get(1).getLevel()));
                } else {
                    show_second.setVisibility(View.GONE);
                    iv_masaike_second.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar, av_second);
                }
                text_secondIncome.setText(AppConfig.APP_BALANCE_UNIT + NumberUtils.amountConversion(Float.parseFloat(listBeans.get(1).getMillet())));
            } else {
                if (TextUtils.equals(listBeans.get(0).getIs_show(), "1")) {
                    show_first.setVisibility(View.VISIBLE);
                    iv_masaike_first.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(), listBeans.get(0).getAvatar(), av_first);
                    text_firstUserName.setText(listBeans.get(0).getNickname());
                    iv_firstLevel.setImageResource(LiveUtils.getLevelRes("" + listBeans.get(0).getLevel()));
                } else {
                    show_first.setVisibility(View.GONE);
                    iv_masaike_first.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar, av_first);
                }

                text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT + NumberUtils.amountConversion(Float.parseFloat(listBeans.get(0).getMillet())));
                if (TextUtils.equals(listBeans.get(1).getIs_show(), "1")) {
                    show_second.setVisibility(View.VISIBLE);
                    iv_masaike_second.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(), listBeans.get(1).getAvatar(), av_second);
                    text_secondUserName.setText(listBeans.get(1).getNickname());
                    iv_secondLevel.setImageResource(LiveUtils.getLevelRes("" + listBeans.get(1).getLevel()));
                } else {
                    show_second.setVisibility(View.GONE);
                    iv_masaike_second.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar, av_second);
                }

                text_secondIncome.setText(AppConfig.APP_BALANCE_UNIT + NumberUtils.amountConversion(Float.parseFloat(listBeans.get(1).getMillet())));

                if (TextUtils.equals(listBeans.get(2).getIs_show(), "1")) {
                    show_third.setVisibility(View.VISIBLE);
                    iv_masaike_third.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(), listBeans.get(2).getAvatar(), av_three);
                    text_threeUserName.setText(listBeans.get(2).getNickname());
                    iv_threeLevel.setImageResource(LiveUtils.getLevelRes("" + listBeans.get(2).getLevel()));
                } else {
                    show_third.setVisibility(View.GONE);
                    iv_masaike_third.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis,R.mipmap.private_avatar, av_three);
                }

                text_threeIncome.setText(AppConfig.APP_BALANCE_UNIT + NumberUtils.amountConversion(Float.parseFloat(listBeans.get(2).getMillet())));
                // Entries after the podium become list rows; e.g. a page of 20 puts entries 0 to 2
                // in the header and the remaining 17 into data.
                data.addAll(listBeans.subList(3, listBeans.size()));
            }
        }
        // Installing the header after data is filled lets onSuccess's single notifyDataSetChanged
        // show both header and rows.
        rankAdapter.setHeaderView(headView);
    }

    /**
     * Same rule as the inline gender switches: "1" shows the male icon, "2" the female icon, and
     * any other value, null included, hides the view.
     */
    private void setGenderIcon(ImageView iv, String gender) {
        iv.setVisibility(View.VISIBLE);
        if ("1".equals(gender)) {
            iv.setImageResource(R.mipmap.image_gender_male_age);
        } else if ("2".equals(gender)) {
            iv.setImageResource(R.mipmap.image_gender_woman_age);
        } else {
            iv.setVisibility(View.GONE);
        }
    }

    /**
     * 关注主播
     *
     * @param id 主播用户ID
     */
    private void setManager(String id, ImageView followView) {
        // A progress dialog stays up until the follow request succeeds or fails, and both
        // callbacks dismiss it.
        showDialog("关注中...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", id);
        AppApiService.getInstance().masterFollow(map,
                new NetObserver<BaseResponse<MasterClickItemResponse>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<MasterClickItemResponse> entity) {
                        dismissDialog();
                        int status = entity.getData().getStatus();
                        // The button's selected state follows the status the server returns, with
                        // 1 meaning followed, rather than being flipped locally; on error it is
                        // left unchanged.
                        followView.setSelected(status == 1);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        dismissDialog();
                    }
                }
        );
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before initView created the adapter; the
        // adapter's cleanup runs before the base class's onDestroy.
        if (rankAdapter != null)
            rankAdapter.onDestroyDisposable();
        super.onDestroy();
    }
}
