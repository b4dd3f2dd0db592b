/*
 * Shows a paged list of the users who visited the current user's profile, and lets the user open a
 * chat with any of them. initView builds the adapter over a shared list and wires pull-to-refresh
 * and load-more, then requests the first page. getVisitorList is the single fetch path: it sends
 * the shared page counter and appends each result to the list. Refresh empties the list and resets
 * the counter before fetching. Tapping a row's talk area calls jumpChat, which checks with the
 * server before opening the chat screen.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.VisitorBean;
import com.valnovo.live.txim.TXIMChatUtils;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.utils.commrecycleviewadpter.CommonRecycleViewAdapter;
import com.valnovo.live.utils.commrecycleviewadpter.ViewHolderHelper;
import com.valnovo.live.view.new_view.NotDataView;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitorActivity extends BaseActivity {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TitleBar tbBar;
    private NotDataView viewNotDataShopp;
    /**
     * One-based page number sent as "p". Refresh resets it to 1, load-more raises it, and a failed
     * fetch lowers it again.
     */
    private int page = 1;
    private CommonRecycleViewAdapter<VisitorBean.ListDTO> adapter;
    /**
     * Backing list that the adapter was built over. Items are only added or cleared in place, so
     * the adapter keeps seeing the same list.
     */
    private List<VisitorBean.ListDTO> list;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_visitor;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        tbBar = (TitleBar) findViewById(R.id.tb_bar);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        viewNotDataShopp = (NotDataView) findViewById(R.id.view_notData_shopp);
        list = new ArrayList<>();
        // convert fills one row from a visitor entry: avatar, age, visit time, nickname, level
        // badge and a gender-styled age chip.
        adapter = new CommonRecycleViewAdapter<VisitorBean.ListDTO>(this, R.layout.item_visitor, list) {
            @Override
            public void convert(ViewHolderHelper helper, VisitorBean.ListDTO model) {
                GlideUtil.getInstance().loadRound(VisitorActivity.this, model.getAvatar(), helper.getView(R.id.riv_head_portrait));
                // Concatenating with "" turns the age into text. setText with a bare int would be
                // read as a string resource id.
                helper.setText(R.id.gender_age,""+ model.getAge());
                helper.setText(R.id.visit_time, model.getCreateTime());
                helper.setText(R.id.name, model.getNickname());

                ImageView vLevel = helper.getView(R.id.diamond_count);
                vLevel.setImageResource(LiveUtils.getLevelRes(model.getLevel()+""));

                TextView gender_age = helper.getView(R.id.gender_age);
                // Gender "1" gets the male background and icon and "2" the female ones. Any other
                // value leaves the chip's background and icon as they already are.
                if (model.getGender().equals("1")) {
                    helper.setBackgroundRes(R.id.ll_bg_age, R.drawable.bg_male);
                    gender_age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_male, 0, 0, 0);
                } else if (model.getGender().equals("2")) {
                    helper.setBackgroundRes(R.id.ll_bg_age, R.drawable.bg_female);
                    gender_age.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_female, 0, 0, 0);
                }

                helper.setOnClickListener(R.id.rl_talk, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       jumpChat(model);
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is cleared and the adapter told before the fetch, so the rows from
                // earlier pages are gone before page 1 is appended again.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getVisitorList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getVisitorList();
            }
        });
        // Loads the first page once the adapter is attached, with page still at its initial 1.
        getVisitorList();
    }

    private void getVisitorList() {
        Map<String, Object> map = new HashMap<>();
        map.put("p", page);
        // Each request asks for 10 entries at the current page.
        map.put("length", 10);

        AppApiService.getInstance().getVisitorList(map, new NetObserver<BaseResponse<VisitorBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<VisitorBean> entity) {
                // Results are always appended, never replaced. Refresh relies on having already
                // cleared the list for page 1.
                list.addAll(entity.getData().getList());
                adapter.notifyDataSetChanged();

                // The same callback serves both the initial load and refresh and load-more, so it
                // finishes both animations whichever one started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
                // The failed page is undone so the next load-more asks for it again. For example,
                // if page 3 fails, page drops back to 2 and the next load-more requests 3. Page 1
                // is never lowered below 1.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * The chat screen opens only when checkSixin succeeds. The user id is turned into a string for
     * TXIMChatUtils.
     */
    private void jumpChat(VisitorBean.ListDTO model) {
        AppApiService.getInstance().checkSixin(new NetObserver<BaseResponse>(VisitorActivity.this, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                TXIMChatUtils.startChatActivity("" + model.getUserId(), model.getNickname(), model.getAvatar());
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
