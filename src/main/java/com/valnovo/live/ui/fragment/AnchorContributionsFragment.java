/*
 * Shows a paged ranking of contributors, plus a summary of the signed-in user's own place in it.
 * The interval argument picks the request: "c" asks for the link-mic rank of a room, "cb" asks for
 * the heroes rank of a room and user with a fixed "d" interval, and any other value asks for the
 * contribution rank of a user over that interval. Each page lands in two shared lists: mList keeps
 * every row received and sets the next offset, while data backs the adapter. For interval "m", the
 * first page's top three rows move into a podium header. Clicking a row or a podium avatar reports
 * a visible user's id to the registered listener.
 */
package com.valnovo.live.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.valnovo.live.entity.response.BeanRankResponse;
import com.valnovo.live.entity.response.MasterClickItemResponse;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.entity.response.bean.Noble;
import com.valnovo.live.ui.adapter.AnchorContributionAdapter;
import com.valnovo.live.utils.FastClickUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.widget.AvatarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contribution rank list for an anchor.
 */

public class AnchorContributionsFragment extends BaseFragment {

    /**
     * Butter Knife binds these fields from the fragment_anchor_contribution layout, and the code
     * reads these views from initView onward.
     */
    @BindView(R.id.show_layout)
    RelativeLayout showLayout;
    /**
     * Receives the user_id of a ranked user who was clicked and is visible. While it is null,
     * clicks on visible users do nothing, and clicks on hidden users still show the toast.
     */
    private OnFragmentClickListener onFragmentClickListener;
    /**
     * Each call to newInstance overwrites this static field, and setOnFragmentClickListener
     * returns whatever it holds at that moment.
     */
    private static AnchorContributionsFragment fragment;

    /**
     * Stores the listener on this instance and returns the fragment that newInstance last stored,
     * so the call can be chained right after newInstance.
     */
    public AnchorContributionsFragment setOnFragmentClickListener(OnFragmentClickListener onFragmentClickListener) {
        this.onFragmentClickListener = onFragmentClickListener;
        return fragment;
    }

    /**
     * The callback gets the clicked user's id as the raw string from the ranking row.
     */
    public interface OnFragmentClickListener {
        void onClick(String userid);
    }

    /**
     * The views from here down to tvItemUlevel make up the signed-in user's own summary entry, not
     * a ranked row. setUserInfo refills them after every non-empty page.
     */
    @BindView(R.id.ll_contribution_userName)
    LinearLayout llContributionUserName;
    @BindView(R.id.rl_rank)
    RelativeLayout rlRank;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.iv_noble)
    ImageView ivNoble;
    @BindView(R.id.lv_noble)
    ImageView lvNoble;
    @BindView(R.id.iv_pretty)
    ImageView ivPretty;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.ll_sex_age)
    LinearLayout llSexAge;
    @BindView(R.id.tv_contribution_num)
    TextView tvContributionNum;
    @BindView(R.id.tv_contribution_att)
    TextView tvContributionAtt;
    @BindView(R.id.ll_User_info)
    LinearLayout llUserInfo;
    @BindView(R.id.ri_head)
    ImageView riHead;
    @BindView(R.id.tv_item_level)
    ImageView tvItemUlevel;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * interval picks the endpoint in loadData and is also passed to the adapter. managerArguments
     * sets it to "0" when the argument is missing, so it is non-null for the equals checks.
     */
    private String interval, flag;
    private LinearLayoutManager layoutManager;

    private AnchorContributionAdapter rankAdapter;
    /**
     * mList gathers every row from every page, and its size becomes the next request offset. data
     * is the adapter's backing list. For interval "m", the first page's top three rows go into the
     * header instead of data, so data can be shorter than mList.
     */
    private List<BeanRankResponse.ListBean> mList, data;
    /**
     * Offset of the page being requested. While it is 0, a success switches the status view and
     * finishes the refresh, an empty result shows the empty page, and an error replaces the
     * content. A nonzero value only appends rows or finishes load-more.
     */
    private int index = 0;
    /**
     * Read once in initView and used by addHead as the currency suffix. setUserInfo reads the same
     * property again on each call.
     */
    private String app_recharge_unit;
    /**
     * When this is empty, the "cb" and default requests send the signed-in user's id from
     * getUserId_2 in its place.
     */
    private String anchorUid;
    private String roomId;

    /**
     * Packs the four strings into the arguments Bundle under the keys that managerArguments reads
     * back. It also records the new instance in the static field.
     */
    public static AnchorContributionsFragment newInstance(String interval, String flag, String anchorUid, String roomId) {
        fragment = new AnchorContributionsFragment();
        Bundle args = new Bundle();
        args.putString("interval", interval);
        args.putString("flag", flag);
        args.putString("anchorUid", anchorUid);
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments(Bundle arguments) {
        super.managerArguments(arguments);
        // Only interval gets a default. flag, anchorUid and roomId stay null when absent, and a
        // null roomId is put into the request map as is.
        interval = arguments.getString("interval", "0");
        flag = arguments.getString("flag");
        anchorUid = arguments.getString("anchorUid");
        roomId = arguments.getString("roomId");
    }

    /**
     * Returning true lets the base class create loadService, which the success, empty and error
     * handlers switch between.
     */
    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_contribution;
    }

    @Override
    protected void initView() {
        // The adapter wraps the same data list that the callbacks later fill. mList must exist
        // before loadData's callback adds to it, so both lists are created before the first
        // request goes out.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        data = new ArrayList<>();
        rankAdapter = new AnchorContributionAdapter(data, interval);
        recyclerView.setAdapter(rankAdapter);
        app_recharge_unit = MyApplication.getInstance().getProperty("app_recharge_unit");
        mList = new ArrayList<>();
        loadData();
        // This adapter listener indexes straight into data by position. Unlike the item-click
        // listener below, it does not check is_show and does not throttle fast clicks.
        rankAdapter.setOnAdapterClickListener(position -> {
            if (onFragmentClickListener != null)
                onFragmentClickListener.onClick(data.get(position).getUser_id());
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset is the number of rows received so far. For example, after two full
                // pages of 10 rows it is 20, no matter how many of those rows went into the
                // header.
                index = mList.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both lists are cleared and the adapter is notified before index is reset to 0.
                // This way the reload takes the first-page path and does not append to old rows.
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

                // Starts an early load when a scroll ends with the last visible position exactly
                // four below the item count; for example, with 20 items that position is 16. The
                // Loading check keeps a second load-more from starting while one is still in
                // flight.
                if (layoutManager.findLastVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 4) {
                    if (refreshLayout.getState() != RefreshState.Loading)
                        refreshLayout.autoLoadMore();
                }
            }
        });
        // FastClickUtil drops repeated taps. A row whose is_show is "1" is passed on by id, and
        // any other value shows the invisible-user toast.
        rankAdapter.setOnItemClickListener((adapter, view, position) -> {
            BeanRankResponse.ListBean listBean = rankAdapter.getData().get(position);
            if (!FastClickUtil.isFastClick()) {
                if (listBean.getIs_show().equals("1")) {
                    if (onFragmentClickListener != null)
                        onFragmentClickListener.onClick(listBean.getUser_id());
                } else {
                    Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The "c" request sends room_id, offset and length "10" as a string, with no user id or
        // interval.
        if (interval.equals("c")) {

            Map<String, Object> params2 = new HashMap<>();
            params2.put("room_id", roomId);
            params2.put("offset", index);
            params2.put("length", "10");
            // disposable hands the subscription to the base fragment's composite so that it can be
            // disposed with the fragment.
            AppApiService.getInstance().getLinkMicRank(params2, new NetObserver<BaseResponse<BeanRankResponse>>(getActivity(), false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<BeanRankResponse> rankResult) {
                    // A null list leaves mList unchanged and is otherwise treated as an empty
                    // page.
                    List<BeanRankResponse.ListBean> list = rankResult.getData().getList();
                    if (list != null) mList.addAll(list);
                    if (list != null && list.size() > 0) {
                        // setUserInfo gets every accumulated row, not just this page, so the
                        // user's own rank is still found when it arrived on an earlier page.
                        setUserInfo(mList);
                        // On the first page, content replaces the status view; on later pages,
                        // rows are simply appended to data.
                        if (index == 0) {
                            if (interval.equals("m")) {
                                addHead(list);
                            } else {
                                data.addAll(list);
                            }
                            loadService.showSuccess();

                            // Re-enables load-more in case an earlier empty page ended it with
                            // finishLoadMoreWithNoMoreData.
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.finishRefresh();
                        } else {
                            data.addAll(list);
                            refreshLayout.finishLoadMore();
                        }


                    } else {
                        // An empty first page shows the empty callback. An empty later page marks
                        // the end of the list, so load-more stays off until a refresh clears it.
                        if (index == 0) {
                            loadService.showCallback(EmptyCallback.class);
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // A single notify covers the first-page, appended and empty cases alike.
                    rankAdapter.notifyDataSetChanged();

                }

                @Override
                public void onError(int code, String errorMsg) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    // A failed first page replaces the whole content with an error page; a failed
                    // later page keeps the loaded rows. Code 600 gets the data-error page and every
                    // other code gets the generic one.
                    if (code != 600) {//异常情况
                        if (loadService != null && index == 0)
                            loadService.showCallback(ErrorCallback.class);
                    } else {//数据异常
                        if (loadService != null && index == 0)
                            loadService.showCallback(DataErrorCallback.class);
                    }
                }
            });
        } else if (interval.equals("cb")) {

            Map<String, Object> params12 = new HashMap<>();
            // This branch always asks for interval "d", whatever the fragment's own interval is,
            // and sends length as the integer 10.
            params12.put("interval", "d");

            params12.put("offset", index);
            params12.put("length", 10);
            params12.put("room_id", roomId);
            // An empty anchorUid falls back to the signed-in user's id, so the rank shown is that
            // user's own.
            params12.put("user_id", TextUtils.isEmpty(anchorUid) ? MyApplication.getInstance().getUserId_2() : anchorUid);

            AppApiService.getInstance().getVideoHeroesRank(params12, new NetObserver<BaseResponse<BeanRankResponse>>(getActivity(), false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<BeanRankResponse> rankResult) {
                    // Success handling matches the "c" branch step for step; only the request
                    // differs.
                    List<BeanRankResponse.ListBean> list = rankResult.getData().getList();
                    if (list != null) mList.addAll(list);
                    if (list != null && list.size() > 0) {
                        setUserInfo(mList);
                        if (index == 0) {
                            if (interval.equals("m")) {
                                addHead(list);
                            } else {
                                data.addAll(list);
                            }
                            loadService.showSuccess();
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.finishRefresh();
                        } else {
                            data.addAll(list);
                            refreshLayout.finishLoadMore();
                        }


                    } else {
                        if (index == 0) {
                            loadService.showCallback(EmptyCallback.class);
                            refreshLayout.finishRefresh();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    rankAdapter.notifyDataSetChanged();

                }

                @Override
                public void onError(int code, String errorMsg) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    // Error handling matches the "c" branch: the error pages appear only while
                    // index is 0.
                    if (code != 600) {//异常情况
                        if (loadService != null && index == 0)
                            loadService.showCallback(ErrorCallback.class);
                    } else {//数据异常
                        if (loadService != null && index == 0)
                            loadService.showCallback(DataErrorCallback.class);
                    }
                }
            });
        } else {
            // The default branch sends the fragment's own interval and user_id but no length, so
            // the page size comes from the server response.
            Map<String, Object> params1 = new HashMap<>();
            params1.put("interval", interval);
            params1.put("offset", index);
            params1.put("user_id", TextUtils.isEmpty(anchorUid) ? MyApplication.getInstance().getUserId_2() : anchorUid);
            AppApiService.getInstance().getContrRank(params1, new NetObserver<BaseResponse<BeanRankResponse>>(getActivity(), false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<BeanRankResponse> rankResult) {
                    List<BeanRankResponse.ListBean> list = rankResult.getData().getList();
                    if (list != null) mList.addAll(list);
                    if (list != null && list.size() > 0) {
                        setUserInfo(mList);
                        if (index == 0) {
                            // Of the three branches, this is the one that can see interval "m",
                            // because "c" and "cb" are handled above. So the podium header is
                            // built from this endpoint.
                            if (interval.equals("m")) {
                                addHead(list);
                            } else {
                                data.addAll(list);
                            }
                            // showSuccess runs only for the first page, which is when an earlier
                            // empty or error page may be showing.
                            loadService.showSuccess();

                            refreshLayout.setNoMoreData(false);
                            refreshLayout.finishRefresh();
                        } else {
                            data.addAll(list);
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        if (index == 0) {
                            loadService.showCallback(EmptyCallback.class);
                            refreshLayout.finishRefresh();
                        } else {
                            // After this call, the scroll listener's autoLoadMore keeps firing,
                            // but SmartRefreshLayout stays in its no-more-data state until refresh
                            // sets it back to false.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    rankAdapter.notifyDataSetChanged();

                }

                @Override
                public void onError(int code, String errorMsg) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    if (code != 600) {//异常情况
                        if (loadService != null && index == 0)
                            loadService.showCallback(ErrorCallback.class);
                    } else {//数据异常
                        if (loadService != null && index == 0)
                            loadService.showCallback(DataErrorCallback.class);
                    }
                }
            });
        }
    }

    /**
     * Fills the summary entry from the profile held by MyApplication, then finds the signed-in
     * user in the given rows. The noble, medal and pretty badges are hidden first so that a badge
     * from an earlier call does not linger. Gender "1" and "2" set the icon and background, and
     * any other value leaves them as they were.
     */
    private void setUserInfo(List<BeanRankResponse.ListBean> list) {
        tvNickName.setText(MyApplication.getInstance().getUserName());
        tvItemUlevel.setImageResource(LiveUtils.getLevelRes(MyApplication.getInstance().getLevel() + ""));
        GlideUtil.getInstance().loadRound(getContext(), MyApplication.getInstance().getAvatar(), riHead);
        if (MyApplication.getInstance().getGender() != null) {
            if (MyApplication.getInstance().getGender().equals("1")) {
                imgSex.setImageResource(R.mipmap.icon_gender_male_online);
                llSexAge.setBackgroundResource(R.drawable.background_man_r6_5);
            } else if (MyApplication.getInstance().getGender().equals("2")) {
                imgSex.setImageResource(R.mipmap.icon_gender_female_online);
                llSexAge.setBackgroundResource(R.drawable.background_wuman_r6_5);
            }
        }
        ivNoble.setVisibility(View.GONE);
        lvNoble.setVisibility(View.GONE);
        ivPretty.setVisibility(View.GONE);
        // Every badge branch sits under this check, so without a noble object all three badges
        // stay hidden from the reset above.
        if (MyApplication.getInstance().getUser_2() != null && MyApplication.getInstance().getUser_2().getNoble() != null) {
            Noble noble = MyApplication.getInstance().getUser_2().getNoble();
            User user_2 = MyApplication.getInstance().getUser_2();
            if (noble != null && !TextUtils.isEmpty(noble.getHeadwear_icon())) {
                GlideUtil.getInstance().loadRoundUrl(getContext(), noble.getHeadwear_icon(), ivNoble);
                ivNoble.setVisibility(View.VISIBLE);
            } else {
                ivNoble.setVisibility(View.GONE);
            }
            // The medal appears when is_noble() returns 1. There is no else branch, because the
            // reset above already hid it.
            if (noble.is_noble() == 1) {
                GlideUtil.getInstance().loadRoundUrl(getContext(), noble.getMedal_icon(), lvNoble);
                lvNoble.setVisibility(View.VISIBLE);
            }
            // The pretty-number badge shows only for a positive value.
            if (!TextUtils.isEmpty(user_2.getPretty_number()) && (!(com.valnovo.live.utils.StringUtils.getInsatance().toInt(user_2.getPretty_number()) <= 0))) {
                ivPretty.setVisibility(View.VISIBLE);
            } else {
                ivPretty.setVisibility(View.GONE);
            }
        }
        // These are the defaults for when the user is not among the rows: the not-on-list text at
        // 12sp in gray, with the amount hidden.
        tvContributionNum.setText(StringUtils.getString(R.string.anchor_not_on));
        tvContributionNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvContributionNum.setTextColor(Color.parseColor("#8C8C8C"));
        tvContributionAtt.setVisibility(View.GONE);
        // Rows are matched by user_id against getUserId_2. The break keeps the first match, so if
        // a user appears twice across pages, the earlier row is shown.
        for (BeanRankResponse.ListBean item : list) {
            if (!item.getUser_id().equals(MyApplication.getInstance().getUserId_2()))
                continue;
            tvContributionAtt.setVisibility(View.VISIBLE);
            // The rank number switches to 18sp so that it stands out against the 12sp default
            // text.
            tvContributionNum.setText("" + item.getNum());
            tvContributionNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tvContributionAtt.setText(item.getUser_millet());
            // Amounts above 10000 are divided by 10000 and shown with two decimals plus the wan
            // string and the unit. For example, 123456 becomes 12.35. Exactly 10000 takes the else
            // branch and shows as 10000 followed by the unit.
            if (item.getMillet() > 10000) {
                float i = (float) item.getMillet() / 10000;
                DecimalFormat format = new DecimalFormat("0.00");
                tvContributionAtt.setText(format.format(i) + StringUtils.getString(R.string.wan) + MyApplication.getInstance().getProperty("app_recharge_unit"));
            } else {
                tvContributionAtt.setText("" + item.getMillet() + MyApplication.getInstance().getProperty("app_recharge_unit"));
            }
            // Ranks 1 to 3 are shown in red, and all other ranks in gray.
            if (item.getNum() < 4) {
                tvContributionNum.setTextColor(Color.parseColor("#FF2D52"));
            } else {
                tvContributionNum.setTextColor(Color.parseColor("#8C8C8C"));
            }
            break;
        }
    }

    /**
     * Builds the podium header from the first page's rows. The caller passes it a non-empty list,
     * which matters because the fill branch below reads index 0 when the size is 3 or more. Rows
     * after the third go into data.
     */
    private void addHead(List<BeanRankResponse.ListBean> list) {
        // Returns early when the fragment has no activity, such as when a response arrives after
        // detach, since the inflater and Glide both need it.
        if (getActivity() == null) {
            return;
        }
        // The layout is inflated with no parent, so the adapter attaches it as the header below.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.layout_anchor_contribution_head, null);

        LinearLayout ll_first = root.findViewById(R.id.ll_first);
        LinearLayout ll_second = root.findViewById(R.id.ll_second);
        LinearLayout ll_three = root.findViewById(R.id.ll_three);
        //===第一====
        AvatarView av_first = root.findViewById(R.id.av_first);
        TextView text_firstUserName = root.findViewById(R.id.text_firstUserName);
        ImageView iv_firstLevel = root.findViewById(R.id.iv_firstLevel);
        LinearLayout ll_sex_age_one = root.findViewById(R.id.ll_sex_age_one);
        TextView iv_age_one = root.findViewById(R.id.iv_age_one);
        ImageView img_sex_one = root.findViewById(R.id.img_sex_one);
        TextView text_gold = root.findViewById(R.id.text_first_gold);
        ImageView iv_first = root.findViewById(R.id.iv_noble_head_first);

        //====第二=====
        AvatarView av_second = root.findViewById(R.id.av_second);
        TextView text_secondUserName = root.findViewById(R.id.text_secondUserName);
        ImageView iv_secondLevel = root.findViewById(R.id.iv_secondLevel);
        LinearLayout ll_sex_age_two = root.findViewById(R.id.ll_sex_age_two);
        TextView iv_age_two = root.findViewById(R.id.iv_age_two);
        ImageView img_sex_two = root.findViewById(R.id.img_sex_two);
        TextView text_second_gold = root.findViewById(R.id.text_second_gold);
        ImageView iv_second = root.findViewById(R.id.iv_noble_head_second);

        //====第三===
        AvatarView av_three = root.findViewById(R.id.av_three);
        TextView text_threeUserName = root.findViewById(R.id.text_threeUserName);
        ImageView iv_threeLevel = root.findViewById(R.id.iv_threeLevel);
        LinearLayout ll_sex_age_three = root.findViewById(R.id.ll_sex_age_three);
        TextView iv_age_three = root.findViewById(R.id.iv_age_three);
        ImageView img_sex_three = root.findViewById(R.id.img_sex_three);
        TextView text_three_gold = root.findViewById(R.id.text_three_gold);
        ImageView iv_three = root.findViewById(R.id.iv_noble_head_three);

        // This switch only wires clicks and slot visibility; the if-chain further down fills in
        // the content. Empty slots are set INVISIBLE rather than GONE so that they keep their
        // space and the filled slots stay in place.
        switch (list.size()) {

            case 0:
                break;
            case 1:
                // Clicks on the first avatar follow the same is_show rule as row clicks, but
                // without the fast-click filter.
                av_first.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        if (onFragmentClickListener != null)
                            onFragmentClickListener.onClick(list.get(0).getUser_id());
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }
                });
                ll_first.setVisibility(View.VISIBLE);
                ll_second.setVisibility(View.INVISIBLE);
                ll_three.setVisibility(View.INVISIBLE);
                break;
            case 2:
                av_first.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        if (onFragmentClickListener != null)
                            onFragmentClickListener.onClick(list.get(0).getUser_id());
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }
                });
                av_second.setOnClickListener(v -> {
                    if (list.get(1).getIs_show().equals("1")) {
                        if (onFragmentClickListener != null)
                            onFragmentClickListener.onClick(list.get(1).getUser_id());
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }
                });
                ll_first.setVisibility(View.VISIBLE);
                ll_second.setVisibility(View.VISIBLE);
                ll_three.setVisibility(View.INVISIBLE);
                break;
            // For three or more rows, all three slots are visible and clickable. Rows from the
            // fourth on stay in the list below.
            default:
                av_first.setOnClickListener(v -> {
                    if (list.get(0).getIs_show().equals("1")) {
                        if (onFragmentClickListener != null)
                            onFragmentClickListener.onClick(list.get(0).getUser_id());
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }
                });
                av_second.setOnClickListener(v -> {

                    if (list.get(1).getIs_show().equals("1")) {
                        if (onFragmentClickListener != null) {
                            onFragmentClickListener.onClick(list.get(1).getUser_id());
                        }
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }
                });
                av_three.setOnClickListener(v -> {

                    if (list.get(2).getIs_show().equals("1")) {
                        if (onFragmentClickListener != null) {
                            onFragmentClickListener.onClick(list.get(2).getUser_id());
                        }
                    } else {
                        Toasty.info(getActivity(), StringUtils.getString(R.string.user_is_invisible)).show();
                    }
                });
                ll_first.setVisibility(View.VISIBLE);
                ll_second.setVisibility(View.VISIBLE);
                ll_three.setVisibility(View.VISIBLE);
                break;
        }
        // With one row, only the first slot is filled. Nothing is added to data, so the list under
        // the header stays empty.
        if (list.size() == 1) {//一个人
            GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), av_first);
            text_firstUserName.setText(list.get(0).getNickname());
            iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            if (list.get(0).getGender() != null) {
                if (list.get(0).getGender().equals("1")) {
                    img_sex_one.setImageResource(R.mipmap.icon_gender_male_online);
                    ll_sex_age_one.setBackgroundResource(R.drawable.background_man_r6_5);
                } else if (list.get(0).getGender().equals("2")) {
                    img_sex_one.setImageResource(R.mipmap.icon_gender_female_online);
                    ll_sex_age_one.setBackgroundResource(R.drawable.background_wuman_r6_5);
                } else if (list.get(0).getGender().equals("0")) {
                    img_sex_one.setImageResource(R.mipmap.icon_gender_male_online);
                    ll_sex_age_one.setBackgroundResource(R.drawable.background_man_r6_5);
                }

            }
            // The headwear frame shows only when the row has a noble with a non-empty headwear
            // icon; otherwise it is hidden.
            if (list.get(0) != null && list.get(0).getNoble() != null && !TextUtils.isEmpty(list.get(0).getNoble().getHeadwear_icon())) {
                GlideUtil.getInstance().loadRoundUrl(getActivity(), list.get(0).getNoble().getHeadwear_icon(), iv_first);
                iv_first.setVisibility(View.VISIBLE);
            } else {
                iv_first.setVisibility(View.GONE);
            }
            // Amounts above 10000 use the same wan format as setUserInfo, for example 25000
            // becomes 2.50. Amounts from 1 to 10000 show the row's user_millet text. Zero or
            // negative amounts show the fixed text below.
            if (list.get(0).getMillet() > 0) {
                if (list.get(0).getMillet() > 10000) {
                    float i = (float) list.get(0).getMillet() / 10000;
                    DecimalFormat format = new DecimalFormat("0.00");
                    text_gold.setText(format.format(i) + StringUtils.getString(R.string.wan) + app_recharge_unit);
                } else {
                    text_gold.setText(list.get(0).getUser_millet() + app_recharge_unit);
                }
            } else {
                text_gold.setText("xxxxxx");
            }
        } else if (list.size() < 3) {//两个人
            GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), av_first);
            text_firstUserName.setText(list.get(0).getNickname());
            iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            if (list.get(0).getGender() != null) {
                if (list.get(0).getGender().equals("1")) {
                    img_sex_one.setImageResource(R.mipmap.icon_gender_male_online);
                    ll_sex_age_one.setBackgroundResource(R.drawable.background_man_r6_5);
                } else if (list.get(0).getGender().equals("2")) {
                    img_sex_one.setImageResource(R.mipmap.icon_gender_female_online);
                    ll_sex_age_one.setBackgroundResource(R.drawable.background_wuman_r6_5);
                } else if (list.get(0).getGender().equals("0")) {
                    img_sex_one.setImageResource(R.mipmap.icon_gender_male_online);
                    ll_sex_age_one.setBackgroundResource(R.drawable.background_man_r6_5);
                }

            }
            if (list.get(0).getMillet() > 0) {
                if (list.get(0).getMillet() > 10000) {
                    float i = (float) list.get(0).getMillet() / 10000;
                    DecimalFormat format = new DecimalFormat("0.00");
                    text_gold.setText(format.format(i) + StringUtils.getString(R.string.wan) + app_recharge_unit);
                } else {
                    text_gold.setText(list.get(0).getUser_millet() + app_recharge_unit);
                }
            } else {
                text_gold.setText("xxxxxx");
            }
            if (list.get(0) != null && list.get(0).getNoble() != null && !TextUtils.isEmpty(list.get(0).getNoble().getHeadwear_icon())) {
                GlideUtil.getInstance().loadRoundUrl(getActivity(), list.get(0).getNoble().getHeadwear_icon(), iv_first);
                iv_first.setVisibility(View.VISIBLE);
            } else {
                iv_first.setVisibility(View.GONE);
            }

            //====第二
            GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), av_second);
            text_secondUserName.setText(list.get(1).getNickname());
            iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
            if (list.get(1).getGender() != null) {
                if (list.get(1).getGender().equals("1")) {
                    img_sex_two.setImageResource(R.mipmap.icon_gender_male_online);
                    ll_sex_age_two.setBackgroundResource(R.drawable.background_man_r6_5);
                } else if (list.get(1).getGender().equals("2")) {
                    img_sex_two.setImageResource(R.mipmap.icon_gender_female_online);
                    ll_sex_age_two.setBackgroundResource(R.drawable.background_wuman_r6_5);
                } else if (list.get(1).getGender().equals("0")) {
                    img_sex_two.setImageResource(R.mipmap.icon_gender_male_online);
                    ll_sex_age_two.setBackgroundResource(R.drawable.background_man_r6_5);
                }

            }
            if (list.get(1).getMillet() > 0) {

                if (list.get(1).getMillet() > 10000) {
                    float i = (float) list.get(1).getMillet() / 10000;
                    DecimalFormat format = new DecimalFormat("0.00");
                    text_second_gold.setText(format.format(i) + StringUtils.getString(R.string.wan) + app_recharge_unit);
                } else {
                    text_second_gold.setText(list.get(1).getUser_millet() + app_recharge_unit);
                }
            } else {
                text_second_gold.setText("xxxxxx");
            }
            if (list.get(1) != null && list.get(1).getNoble() != null && !TextUtils.isEmpty(list.get(1).getNoble().getHeadwear_icon())) {
                GlideUtil.getInstance().loadRoundUrl(getActivity(), list.get(1).getNoble().getHeadwear_icon(), iv_second);
                iv_second.setVisibility(View.VISIBLE);
            } else {
                iv_second.setVisibility(View.GONE);
            }

        } else {
            //====第一==
            GlideUtil.getInstance().loadRound(getActivity(), list.get(0).getAvatar(), av_first);
            text_firstUserName.setText(list.get(0).getNickname());
            iv_firstLevel.setImageResource(LiveUtils.getLevelRes(list.get(0).getLevel() + ""));
            if (list.get(0).getGender() != null) {
                if (list.get(0).getGender().equals("1")) {
                    img_sex_one.setImageResource(R.mipmap.icon_gender_male_online);
                    ll_sex_age_one.setBackgroundResource(R.drawable.background_man_r6_5);
                } else if (list.get(0).getGender().equals("2")) {
                    img_sex_one.setImageResource(R.mipmap.icon_gender_female_online);
                    ll_sex_age_one.setBackgroundResource(R.drawable.background_wuman_r6_5);
                } else if (list.get(0).getGender().equals("0")) {
                    img_sex_one.setImageResource(R.mipmap.icon_gender_male_online);
                    ll_sex_age_one.setBackgroundResource(R.drawable.background_man_r6_5);
                }

            }
            if (list.get(0).getMillet() > 0) {
                if (list.get(0).getMillet() > 10000) {
                    float i = (float) list.get(0).getMillet() / 10000;
                    DecimalFormat format = new DecimalFormat("0.00");
                    text_gold.setText(format.format(i) + StringUtils.getString(R.string.wan) + app_recharge_unit);
                } else {
                    text_gold.setText(list.get(0).getUser_millet() + app_recharge_unit);
                }
            } else {
                text_gold.setText("xxxxxx");
            }
            if (list.get(0) != null && list.get(0).getNoble() != null && !TextUtils.isEmpty(list.get(0).getNoble().getHeadwear_icon())) {
                GlideUtil.getInstance().loadRoundUrl(getActivity(), list.get(0).getNoble().getHeadwear_icon(), iv_first);
                iv_first.setVisibility(View.VISIBLE);
            } else {
                iv_first.setVisibility(View.GONE);
            }

            //====第二
            GlideUtil.getInstance().loadRound(getActivity(), list.get(1).getAvatar(), av_second);
            text_secondUserName.setText(list.get(1).getNickname());
            iv_secondLevel.setImageResource(LiveUtils.getLevelRes(list.get(1).getLevel() + ""));
            if (list.get(1).getGender() != null) {
                if (list.get(1).getGender().equals("1")) {
                    img_sex_two.setImageResource(R.mipmap.icon_gender_male_online);
                    ll_sex_age_two.setBackgroundResource(R.drawable.background_man_r6_5);
                } else if (list.get(1).getGender().equals("2")) {
                    img_sex_two.setImageResource(R.mipmap.icon_gender_female_online);
                    ll_sex_age_two.setBackgroundResource(R.drawable.background_wuman_r6_5);
                } else if (list.get(1).getGender().equals("0")) {
                    img_sex_two.setImageResource(R.mipmap.icon_gender_male_online);
                    ll_sex_age_two.setBackgroundResource(R.drawable.background_man_r6_5);
                }

            }
            if (list.get(1).getMillet() > 0) {
                if (list.get(1).getMillet() > 10000) {
                    float i = (float) list.get(1).getMillet() / 10000;
                    DecimalFormat format = new DecimalFormat("0.00");
                    text_second_gold.setText(format.format(i) + StringUtils.getString(R.string.wan) + app_recharge_unit);
                } else {
                    text_second_gold.setText(list.get(1).getUser_millet() + app_recharge_unit);
                }
            } else {
                text_second_gold.setText("xxxxxx");
            }
            if (list.get(1) != null && list.get(1).getNoble() != null && !TextUtils.isEmpty(list.get(1).getNoble().getHeadwear_icon())) {
                GlideUtil.getInstance().loadRoundUrl(getActivity(), list.get(1).getNoble().getHeadwear_icon(), iv_second);
                iv_second.setVisibility(View.VISIBLE);
            } else {
                iv_second.setVisibility(View.GONE);
            }

            //===================第三
            GlideUtil.getInstance().loadRound(getActivity(), list.get(2).getAvatar(), av_three);
            text_threeUserName.setText(list.get(2).getNickname());
            iv_threeLevel.setImageResource(LiveUtils.getLevelRes(list.get(2).getLevel() + ""));
            if (list.get(2).getGender() != null) {
                if (list.get(2).getGender().equals("1")) {
                    img_sex_three.setImageResource(R.mipmap.icon_gender_male_online);
                    ll_sex_age_three.setBackgroundResource(R.drawable.background_man_r6_5);
                } else if (list.get(2).getGender().equals("2")) {
                    img_sex_three.setImageResource(R.mipmap.icon_gender_female_online);
                    ll_sex_age_three.setBackgroundResource(R.drawable.background_wuman_r6_5);
                } else if (list.get(2).getGender().equals("0")) {
                    img_sex_three.setImageResource(R.mipmap.icon_gender_male_online);
                    ll_sex_age_three.setBackgroundResource(R.drawable.background_man_r6_5);
                }

            }
            if (list.get(2).getMillet() > 0) {
                if (list.get(2).getMillet() > 10000) {
                    float i = (float) list.get(2).getMillet() / 10000;
                    DecimalFormat format = new DecimalFormat("0.00");
                    text_three_gold.setText(format.format(i) + StringUtils.getString(R.string.wan) + app_recharge_unit);
                } else {
                    text_three_gold.setText(list.get(2).getUser_millet() + app_recharge_unit);
                }
            } else {
                text_three_gold.setText("xxxxxx");
            }
            if (list.get(2) != null && list.get(2).getNoble() != null && !TextUtils.isEmpty(list.get(2).getNoble().getHeadwear_icon())) {
                GlideUtil.getInstance().loadRoundUrl(getActivity(), list.get(2).getNoble().getHeadwear_icon(), iv_three);
                iv_three.setVisibility(View.VISIBLE);
            } else {
                iv_three.setVisibility(View.GONE);
            }
            // With exactly three rows, subList(3, 3) is empty and the list below the header has no
            // rows. With 13 rows, rows 4 to 13 go into data.
            data.addAll(list.subList(3, list.size()));
        }
        // Attaches the podium above the adapter rows. The caller's notifyDataSetChanged then
        // redraws both the header and the rows.
        rankAdapter.setHeaderView(root);
    }


    /**
     * Sends a follow request for user_id while a progress dialog is shown. A response status of 1
     * sets the button text to already-followed, and any other status sets it to follow. Success
     * and error both dismiss the dialog, and an error leaves the text unchanged.
     */
    private void setManager(String user_id, TextView text_firstFollow) {
        showDialog("\u5173\u6ce8\u4e2d...", false);
        Map<String, Object> options = new HashMap<>();
        options.put("user_id", user_id);
        AppApiService.getInstance().masterFollow(options, new NetObserver<BaseResponse<MasterClickItemResponse>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<MasterClickItemResponse> homeFollowResponseBaseResponse) {
                dismissDialog();
                // getData() is read without a null check, so this path expects the response to
                // carry data.
                if (homeFollowResponseBaseResponse.getData().getStatus() == 1) {
                    text_firstFollow.setText(StringUtils.getString(R.string.alreadyfollow));

                } else {
                    text_firstFollow.setText(StringUtils.getString(R.string.follow));

                }

            }

            @Override
            public void onError(int code, String errorMsg) {
                dismissDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Lets the adapter dispose its own subscriptions before the base fragment tears down. The
        // null check covers a fragment destroyed before initView created the adapter.
        if (rankAdapter != null) {
            rankAdapter.onDestroyDisposable();
        }
        super.onDestroy();
    }
}
