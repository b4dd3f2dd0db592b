/*
 * Shows a paged charm ranking for one interval. loadData asks getCharmRank for rows at an offset.
 * On the first page the top three users fill an inflated header and the remaining rows fill the
 * RankAdapter list. mList keeps every row fetched so far and gives the next offset, while data is
 * the adapter's own list and holds only the rows below the header. Refresh clears both lists and
 * restarts at zero; load-more continues from mList.size(). Taps open a user's home page only for
 * visible users, and the header's follow buttons change follow state through masterFollow.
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
import com.valnovo.live.ui.adapter.RankAdapter;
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
import com.star.baselibrary.util.NumberUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged ranking screen for one interval. The header holds the top three entries and the
 * RecyclerView rows hold the rest.
 */
public class RankFragment extends BaseFragment {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Backing list handed to RankAdapter in initView. Rows change on screen only after this same
     * instance is mutated and notifyDataSetChanged is called. For the first page it holds only the
     * fourth row onward.
     */
    private List<HeroesRankBean.ListBean> data;
    /**
     * Every row received since the last refresh, including the header's top three. Its size
     * becomes the offset of the next load-more request.
     */
    private List<HeroesRankBean.ListBean> mList;
    private RankAdapter rankAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Ranking interval sent with every request, read from the fragment arguments.
     */
    private String interval;
    /**
     * Offset of the request in flight. Zero marks a first-page load, which onSuccess and onError
     * treat differently from load-more.
     */
    private int index = 0;

    /**
     * Factory that stores the interval in the arguments bundle under "interval", where
     * managerArguments reads it back.
     */
    public static RankFragment newInstance(String interval) {
        RankFragment fragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("interval", interval);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void managerArguments(Bundle arguments) {
        super.managerArguments(arguments);
        // Falls back to "0" when the bundle has no "interval" entry.
        interval = getArguments().getString("interval", "0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initView() {
        // The adapter is created around the empty data list, so later additions to data show up
        // without building a new adapter.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        data = new ArrayList<>();
        rankAdapter = new RankAdapter(data);
        recyclerView.setAdapter(rankAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // mList is created here, before the first loadData call, because onSuccess appends to it
        // on every response.
        mList = new ArrayList<>();
        loadData();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the count of rows already fetched as the offset. For example, after a first
                // page of 20 rows the next request asks for offset 20, even though only 17 of
                // those rows sit in data.
                index = mList.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both lists are cleared and the adapter is notified before the request, so stale
                // rows disappear at once. Resetting index to zero makes onSuccess rebuild the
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
                // Starts a load-more when the last visible position is exactly four items before
                // the end. With 21 items, that is position 17. The check runs only on scroll-state
                // changes, and it is skipped while the refresh layout is already loading, so no
                // second request starts.
                if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 4) {
                    if (refreshLayout.getState() != RefreshState.Loading) {
                        refreshLayout.autoLoadMore();
                    }
                }
            }
        });
        // Reads the tapped row from the adapter's data. FastClickUtil drops repeated taps. A user
        // whose is_show is "1" opens HomePageActivity with their user_id; any other user only
        // produces an invisibility toast.
        rankAdapter.setOnItemClickListener((adapter, view, position) -> {
            HeroesRankBean.ListBean bean = rankAdapter.getData().get(position);
            if (!FastClickUtil.isFastClick()) {
                if (bean.getIs_show().equals("1")) {
                    Intent intent = new Intent(getActivity(), HomePageActivity.class);
                    intent.putExtra("user_id", bean.getUser_id());
                    ActivityUtils.startActivity(intent);
                } else {
                    Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The request carries the interval and the current index as offset. index must be set
        // before this call, as onRefresh and onLoadMore do.
        Map<String, Object> map = new HashMap<>();
        map.put("interval", interval);
        map.put("offset", index);
        AppApiService.getInstance().getCharmRank(map, new NetObserver<BaseResponse<HeroesRankBean>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Hands the subscription to the fragment's composite so it is tied to the
                // fragment's lifetime.
                RankFragment.this.addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<HeroesRankBean> entity) {
                List<HeroesRankBean.ListBean> list = entity.getData().getList();
                // Every response is added to mList first, so the next offset grows by this page's
                // size whichever branch runs below.
                mList.addAll(list);
                if (list.size() > 0) {
                    // First page: addHead fills the header and moves rows from the fourth on into
                    // data. Clearing the no-more-data flag lets load-more work again after an
                    // earlier page ran out.
                    if (index == 0) {
                        addHead(list);
                        loadService.showSuccess();
                        refreshLayout.setNoMoreData(false);
                        refreshLayout.finishRefresh();
                    } else {
                        // Later pages have no header work, so every row is appended below the
                        // existing ones.
                        data.addAll(list);
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // An empty first page shows the empty state. An empty later page marks the
                    // list as finished, so the refresh layout stops offering load-more until a
                    // refresh clears the flag.
                    if (index == 0) {
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs after every branch, so the rows match data whether rows were added or the
                // list stayed empty.
                rankAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                // Both spinners are stopped because this observer serves refresh and load-more
                // alike. The null check covers a response arriving once the view binding is gone.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Code 600 shows the data-error page and every other code shows the generic error
                // page, but only for a first-page load. A failed load-more keeps the current rows,
                // and index stays unchanged, so the next load-more retries the same offset.
                if (code != 600) {
                    if (loadService != null && index == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null && index == 0) {
                        loadService.showCallback(DataErrorCallback.class);
                    }
                }
            }
        });
    }

    /**
     * Builds the podium header from the first page. The first switch wires click listeners, follow
     * buttons and entry animations by entry count. The second fills avatars, names, levels, income
     * and gender icons. onSuccess calls it only with a non-empty list.
     */
    private void addHead(List<HeroesRankBean.ListBean> list) {
        // Without an attached activity nothing is inflated. Rows from the fourth on are not added
        // to data either, so this page shows no rows, although mList still counts them.
        if (getActivity() == null) return;
        // Inflated with no parent; the adapter receives the view later through setHeaderView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_rank_head, null);
        LinearLayout ll_first = view.findViewById(R.id.ll_first);
        LinearLayout ll_second = view.findViewById(R.id.ll_second);
        LinearLayout ll_three = view.findViewById(R.id.ll_three);
        ImageView avFirst = view.findViewById(R.id.av_first);
        TextView text_firstUserName = view.findViewById(R.id.text_firstUserName);
        ImageView iv_firstLevel = view.findViewById(R.id.iv_firstLevel);
        ImageView iv_first = view.findViewById(R.id.iv_first);
        TextView text_firstIncome = view.findViewById(R.id.text_firstIncome);
        ImageView text_firstFollow = view.findViewById(R.id.text_firstFollow);
        View show_first = view.findViewById(R.id.show_first);
        ImageView iv_masaike_first = view.findViewById(R.id.iv_masaike_first);

        ImageView avSecond = view.findViewById(R.id.av_second);
        TextView text_secondUserName = view.findViewById(R.id.text_secondUserName);
        ImageView iv_secondLevel = view.findViewById(R.id.iv_secondLevel);
        ImageView iv_second = view.findViewById(R.id.iv_second);
        TextView text_secondIncome = view.findViewById(R.id.text_secondIncome);
        ImageView text_secondFollow = view.findViewById(R.id.text_secondFollow);
        View show_second = view.findViewById(R.id.show_second);
        ImageView iv_masaike_second = view.findViewById(R.id.iv_masaike_second);

        ImageView iv_sex_second = view.findViewById(R.id.iv_sex_second);
        ImageView iv_sex_first = view.findViewById(R.id.iv_sex_first);
        ImageView iv_sex_three = view.findViewById(R.id.iv_sex_three);

        ImageView iv_secondLight = view.findViewById(R.id.iv_second_light);
        ImageView iv_firstLight = view.findViewById(R.id.iv_first_light);
        ImageView iv_threeLight = view.findViewById(R.id.iv_three_light);

        ImageView avThree = view.findViewById(R.id.av_three);
        TextView text_threeUserName = view.findViewById(R.id.text_threeUserName);
        ImageView iv_threeLevel = view.findViewById(R.id.iv_threeLevel);
        ImageView iv_three = view.findViewById(R.id.iv_three);
        TextView text_threeIncome = view.findViewById(R.id.text_threeIncome);
        ImageView text_threeFollow = view.findViewById(R.id.text_threeFollow);
        View show_third = view.findViewById(R.id.show_third);
        ImageView iv_masaike_third = view.findViewById(R.id.iv_masaike_third);
        // Only the "en" language swaps the three follow buttons to the English image. Any other
        // value keeps the images set in the layout.
        String language = MyApplication.getInstance().getProperty("locallanguage");
        switch (language) {
            case "en":
                text_firstFollow.setImageResource(R.drawable.live_follow_image_en);
                text_secondFollow.setImageResource(R.drawable.live_follow_image_en);
                text_threeFollow.setImageResource(R.drawable.live_follow_image_en);
                break;
        }
        // list.size() picks how many podium slots get listeners. Size 0 does nothing, and sizes 1
        // and 2 fill only the first one or two slots. Every size of three or more takes the
        // default branch, which uses only the first three entries.
        switch (list.size()) {
            case 0:
                break;
            case 1:
                avFirst.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }

                });
                // A follow button starts selected when that entry's is_follow is "1". setManager
                // later updates the same view from the server's answer.
                text_firstFollow.setOnClickListener(v -> setManager(list.get(0).getUser_id(), text_firstFollow));
                text_firstFollow.setSelected(list.get(0).getIs_follow().equals("1"));
                // Once the first-place image finishes its vertical animation, only the first block
                // fades in. The second and third blocks stay invisible but keep their layout
                // space.
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        ll_first.setVisibility(View.VISIBLE);
                        iv_firstLight.setVisibility(View.VISIBLE);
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
            case 2:
                text_firstFollow.setOnClickListener(v -> setManager(list.get(0).getUser_id(), text_firstFollow));
                text_secondFollow.setOnClickListener(v -> setManager(list.get(1).getUser_id(), text_secondFollow));
                text_firstFollow.setSelected(list.get(0).getIs_follow().equals("1"));
                text_secondFollow.setSelected("1".equals(list.get(1).getIs_follow()));
                avFirst.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }

                });
                avSecond.setOnClickListener(v -> {
                    if (list.get(1).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }

                });
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        ll_first.setVisibility(View.VISIBLE);
                        iv_firstLight.setVisibility(View.VISIBLE);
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
                // The second-place image starts animating 200 ms after the first, using ll_first's
                // message queue for the delay. Its light appears when that animation ends.
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(iv_second, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                iv_secondLight.setVisibility(View.VISIBLE);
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
            default:
                text_firstFollow.setOnClickListener(v -> setManager(list.get(0).getUser_id(), text_firstFollow));
                text_secondFollow.setOnClickListener(v -> setManager(list.get(1).getUser_id(), text_secondFollow));
                text_threeFollow.setOnClickListener(v -> setManager(list.get(2).getUser_id(), text_threeFollow));
                text_firstFollow.setSelected(list.get(0).getIs_follow().equals("1"));
                text_secondFollow.setSelected(list.get(1).getIs_follow().equals("1"));
                text_threeFollow.setSelected(list.get(2).getIs_follow().equals("1"));
                avFirst.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(0).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }

                });
                avSecond.setOnClickListener(v -> {
                    if (list.get(1).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(1).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }

                });
                avThree.setOnClickListener(v -> {
                    if (list.get(2).getIs_show().equals("1")) {
                        Intent intent = new Intent(getActivity(), HomePageActivity.class);
                        intent.putExtra("user_id", list.get(2).getUser_id());
                        ActivityUtils.startActivity(intent);
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }

                });
                PropertyAnimationUtils.onTranslationY(iv_first, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        PropertyAnimationUtils.onAlpha(ll_first);
                        PropertyAnimationUtils.onAlpha(ll_second);
                        PropertyAnimationUtils.onAlpha(ll_three);
                        ll_first.setVisibility(View.VISIBLE);
                        iv_firstLight.setVisibility(View.VISIBLE);
                        iv_secondLight.setVisibility(View.VISIBLE);
                        iv_threeLight.setVisibility(View.VISIBLE);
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
                // Staggers the three entries: second place starts 200 ms after first, and third
                // place starts 200 ms after second, nested so the delays add up to 400 ms. All
                // three lights are also switched on when the first animation ends, so the second
                // and third lights can appear before their own animations finish.
                ll_first.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PropertyAnimationUtils.onTranslationY(iv_second, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                iv_secondLight.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                        ll_first.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PropertyAnimationUtils.onTranslationY(iv_three, new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        iv_threeLight.setVisibility(View.VISIBLE);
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
                    }
                }, 200);

                break;
        }
        // Fills text and images. Case 1 handles a single entry. The default branch covers size 2
        // through its size < 3 check, and three or more through its else branch.
        switch (list.size()) {
            case 1:
                // A visible user (is_show "1") gets the loaded round avatar, nickname and level
                // icon. A hidden user gets the mosaic overlay and the bundled private avatar, and
                // keeps the layout's name and level. Income is shown in both cases.
                if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                    show_first.setVisibility(View.VISIBLE);
                    iv_masaike_first.setVisibility(View.GONE);
                    GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), avFirst);
                    text_firstUserName.setText(list.get(0).getNickname());
                    // The level number is turned into a string before lookup, so a level of 5
                    // becomes "5".
                    iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
                } else {
                    show_first.setVisibility(View.GONE);
                    iv_masaike_first.setVisibility(View.VISIBLE);
                    GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avFirst);
                }
                // Income is the balance unit prefix followed by millet parsed as a float and
                // passed through amountConversion. A non-numeric millet makes Float.parseFloat
                // throw.
                text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT + NumberUtils.amountConversion(Float.parseFloat(list.get(0).getMillet())));
                iv_sex_first.setVisibility(View.VISIBLE);
                // Unlike setGenderIcon, an empty gender here leaves the icon visible with the male
                // image. Only a non-empty value other than "1" or "2" hides it.
                if (!com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(list.get(0).getGender())) {
                    switch (list.get(0).getGender()) {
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
                } else {
                    iv_sex_first.setImageResource(R.mipmap.image_gender_male_age);
                }

                break;
            default:
                if (list.size() < 3) {
                    if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                        show_first.setVisibility(View.VISIBLE);
                        iv_masaike_first.setVisibility(View.GONE);
                        GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), avFirst);
                        text_firstUserName.setText(list.get(0).getNickname());
                        iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
                    } else {
                        show_first.setVisibility(View.GONE);
                        iv_masaike_first.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avFirst);
                    }
                    text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT + NumberUtils.amountConversion(Float.parseFloat(list.get(0).getMillet())));
                    if (TextUtils.equals(list.get(1).getIs_show(), "1")) {
                        show_second.setVisibility(View.VISIBLE);
                        iv_masaike_second.setVisibility(View.GONE);
                        GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), avSecond);
                        text_secondUserName.setText(list.get(1).getNickname());
                        iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
                    } else {
                        show_second.setVisibility(View.GONE);
                        iv_masaike_second.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avSecond);
                    }
                    text_secondIncome.setText(AppConfig.APP_BALANCE_UNIT + NumberUtils.amountConversion(Float.parseFloat(list.get(1).getMillet())));
                    setGenderIcon(iv_sex_first, list.get(0).getGender());
                    iv_sex_second.setVisibility(View.VISIBLE);

                    // An empty gender is mapped to "0", which falls into the default branch and
                    // hides the icon, matching setGenderIcon.
                    switch (!TextUtils.isEmpty(list.get(1).getGender()) ? list.get(1).getGender() : "0") {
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
                } else {
                    if (TextUtils.equals(list.get(0).getIs_show(), "1")) {
                        show_first.setVisibility(View.VISIBLE);
                        iv_masaike_first.setVisibility(View.GONE);
                        GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), avFirst);
                        text_firstUserName.setText(list.get(0).getNickname());
                        iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
                    } else {
                        show_first.setVisibility(View.GONE);
                        iv_masaike_first.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avFirst);
                    }
                    text_firstIncome.setText(AppConfig.APP_BALANCE_UNIT + NumberUtils.amountConversion(Float.parseFloat(list.get(0).getMillet())));

                    if (TextUtils.equals(list.get(1).getIs_show(), "1")) {
                        show_second.setVisibility(View.VISIBLE);
                        iv_masaike_second.setVisibility(View.GONE);
                        GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), avSecond);
                        text_secondUserName.setText(list.get(1).getNickname());
                        iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
                    } else {
                        show_second.setVisibility(View.GONE);
                        iv_masaike_second.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avSecond);
                    }
                    text_secondIncome.setText(AppConfig.APP_BALANCE_UNIT + NumberUtils.amountConversion(Float.parseFloat(list.get(1).getMillet())));

                    if (TextUtils.equals(list.get(2).getIs_show(), "1")) {
                        show_third.setVisibility(View.VISIBLE);
                        iv_masaike_third.setVisibility(View.GONE);
                        GlideUtil.getInstance().loadRound(getActivity(), list.get(2).getAvatar(), avThree);
                        text_threeUserName.setText(list.get(2).getNickname());
                        iv_threeLevel.setImageResource(LiveUtils.getLevelRes(list.get(2).getLevel() + ""));
                    } else {
                        show_third.setVisibility(View.GONE);
                        iv_masaike_third.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadNativeResource(mthis, R.mipmap.private_avatar, avThree);
                    }
                    text_threeIncome.setText(AppConfig.APP_BALANCE_UNIT + NumberUtils.amountConversion(Float.parseFloat(list.get(2).getMillet())));
                    // Everything after the top three becomes ordinary rows. A first page of 20
                    // entries puts entries 4 to 20, which is 17 rows, into data. With fewer than
                    // three entries, data stays empty.
                    data.addAll(list.subList(3, list.size()));
                    setGenderIcon(iv_sex_first, list.get(0).getGender());
                    setGenderIcon(iv_sex_second, list.get(1).getGender());
                    iv_sex_three.setVisibility(View.VISIBLE);
                    switch (!TextUtils.isEmpty(list.get(2).getGender()) ? list.get(2).getGender() : "0") {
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


                break;
        }

        // Attached on every first-page load, including after each refresh, so the header always
        // reflects the latest first page.
        rankAdapter.setHeaderView(view);
    }

    /**
     * Shows the male icon for "1" and the female icon for "2". It hides the view for any other
     * value, and for null or empty values, which are mapped to "0". The male image is still set
     * while hidden, so the view has a drawable if it is shown again.
     */
    private void setGenderIcon(ImageView iv, String gender) {
        iv.setVisibility(View.VISIBLE);
        switch (!TextUtils.isEmpty(gender) ? gender : "0") {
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
     * Sends a follow request for user_id while a dialog is shown. The dialog is dismissed on both
     * success and error. Only success changes the button, which becomes selected when the returned
     * status is 1; on error the button keeps its previous state.
     */
    private void setManager(String user_id, ImageView imageView) {
        showDialog("关注中...", false);
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        AppApiService.getInstance().masterFollow(map, new NetObserver<BaseResponse<MasterClickItemResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                RankFragment.this.addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> entity) {
                RankFragment.this.dismissDialog();
                int status = entity.getData().getStatus();
                imageView.setSelected(status == 1);//1关注
            }

            @Override
            public void onError(int code, String msg) {
                RankFragment.this.dismissDialog();
            }
        });

    }


    /**
     * Lets the adapter release its subscriptions before the base class finishes tearing the
     * fragment down.
     */
    @Override
    public void onDestroy() {
        if (rankAdapter != null) {
            rankAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }

}
