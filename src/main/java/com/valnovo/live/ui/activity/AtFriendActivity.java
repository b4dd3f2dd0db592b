/*
 * Shows a list of friends the user can pick from and search, and sends the picked friends as
 * UserModel entries back to whoever opened the screen. initView builds an empty list and adapter,
 * initData starts loadData, and initListener wires up item taps, pull-to-refresh and load-more,
 * and the search box. loadData pages through friends by offset, or reruns the search while the
 * search flag is set, and both network paths write into the shared dataList, which mixes
 * section-title strings with FriendBean rows. Taps record selections in friendMap, and the finish
 * button turns that map into the result, delivered by setResult or by an EventBus event depending
 * on the "from" extra.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.bean.FriendBean;
import com.valnovo.live.entity.response.bean.FriendsBean;
import com.valnovo.live.event.DialogEvent;
import com.valnovo.live.event.ShowDialogEvent;
import com.valnovo.live.listener.MyTextWatcher;
import com.valnovo.live.ui.adapter.FriendsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AtFriendActivity extends BaseActivity {


    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.rlv_friend_list)
    RecyclerView rlvFriendList;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private FriendsAdapter friendsAdapter;

    /**
     * Backing list handed to friendsAdapter; it holds section-header strings as well as FriendBean
     * rows, so readers must check the type before casting.
     */
    private List<Object> dataList;

    /**
     * Selected friends, keyed by user id, so a selection outlives a search or refresh that rebuilds
     * the list.
     */
    private SimpleArrayMap<String, FriendBean> friendMap;

    /**
     * Start position sent to the friends endpoint; 0 means the first page.
     */
    private int offset = 0;

    /**
     * True while the search box holds text; loadData then reruns the search instead of fetching a
     * page.
     */
    private boolean isSearchFriend = false;

    /**
     * Launch extras, either of which may be null; from selects how the finish button delivers the
     * result, and tag is passed on only in the second_dialog event.
     */
    private String from;
    private String tag;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_at_friend;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true, R.color.white).navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
            tag = intent.getStringExtra("tag");
        }
        // The adapter is built on this same list instance, so the screen is updated by changing
        // dataList and then calling notifyDataSetChanged.
        dataList = new ArrayList<>();
        friendMap = new SimpleArrayMap<>();
        friendsAdapter = new FriendsAdapter(dataList);
        rlvFriendList.setLayoutManager(new LinearLayoutManager(this));

        rlvFriendList.setAdapter(friendsAdapter);
    }

    @Override
    protected View layoutLoadService() {
        // The refresh layout is the view given to the load service, whose showCallback and
        // showSuccess calls below switch it between empty, error and content states.
        return refreshLayout;
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        friendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can return a section-header string, so only FriendBean rows toggle
                // selection.
                Object o = friendsAdapter.getItem(position);
                if (o instanceof FriendBean) {
                    // The returned flag decides whether this friend is added to friendMap or
                    // removed from it.
                    boolean selection = friendsAdapter.setSelection(position);
                    FriendBean friendBean = (FriendBean) o;
                    if (selection) {
                        friendMap.put(friendBean.getUser_id(), friendBean);
                    } else {
                        // Deselecting an unmapped friend is a no-op, so a repeated or stale
                        // toggle does no harm.
                        if (friendMap.containsKey(friendBean.getUser_id())) {
                            friendMap.remove(friendBean.getUser_id());
                        }
                    }
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging resumes after everything already in the list, headers included; for
                // example, two headers, three contacts and five follows give a size of 10, so
                // offset becomes 10.
                offset = dataList.size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the list lets onSuccess see an empty adapter and add the
                // recent-contacts section again, and offset 0 selects its first-page branches.
                offset = 0;
                dataList.clear();
                loadData();
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key with non-blank text starts a search, using the trimmed text;
                // returning false leaves the event to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                        getFriendSearch(etSearch.getText().toString().trim());
                    }
                }
                return false;
            }
        });


        etSearch.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Clearing the box leaves search mode and reloads the first page; any other edit
                // searches at once with the untrimmed text, on every change.
                if (TextUtils.isEmpty(s.toString())) {
                    // 为空
                    isSearchFriend = false;
                    offset = 0;
                    dataList.clear();
                    loadData();
                } else {
                    isSearchFriend = true;
                    getFriendSearch(s.toString());
                }
            }
        });


    }

    @OnClick({R.id.text_cancel, R.id.text_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_cancel:
                finish();
                break;
            case R.id.text_finish:

                // The result comes from friendMap rather than the visible list, so picks made
                // before a search or refresh are kept; entries with an empty user id are skipped.
                ArrayList<UserModel> userList = new ArrayList<>();
                for (int i = 0; i < friendMap.size(); i++) {
                    FriendBean friendBean = friendMap.valueAt(i);
                    if (!TextUtils.isEmpty(friendBean.getUser_id())) {
                        userList.add(new UserModel(friendBean.getNickname(), friendBean.getUser_id()));
                    }
                }

                // With no from extra the picks go back as an activity result with code 2032 under
                // the key info; the two dialog values post EventBus events instead, and any other
                // value sends nothing before the screen closes.
                if (TextUtils.isEmpty(from)) {
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("info", userList);
                    setResult(2032, intent);
                } else if (TextUtils.equals(from, "first_dialog")) {
                    EventBus.getDefault().post(new ShowDialogEvent(userList));
                } else if (TextUtils.equals(from, "second_dialog")) {
                    EventBus.getDefault().post(new DialogEvent(userList, tag));
                }
                finish();
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Paging is not supported during search, so a load request reruns the search and closes
        // the refresh header or load footer.
        if (isSearchFriend) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            getFriendSearch(etSearch.getText().toString());
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("offset", offset);

            // Non-search path: fetches one page of recent contacts and follows, starting at
            // offset.
            AppApiService.getInstance().getFriends(params, new NetObserver<BaseResponse<FriendsBean>>(mthis, false) {
                @Override
                public void disposable(Disposable disposable) {
                    addCompositeDisposable(disposable);
                }

                @Override
                public void onSuccess(BaseResponse<FriendsBean> entity) {
                    // An empty first page shows the empty state, a first page with data shows the
                    // content, and later pages leave the load state unchanged.
                    if (offset == 0 && entity.getData().getContact().size() == 0 && entity.getData().getFollows().size() == 0) {
                        loadService.showCallback(EmptyCallback.class);
                    } else if (offset == 0) {
                        loadService.showSuccess();
                    }

                    // Recent contacts are added only while the adapter reports no items, so they
                    // appear once at the top of a fresh load and are ignored on later pages.
                    if (friendsAdapter.getItemCount() == 0 && entity.getData().getContact().size() > 0) {
                        dataList.add(StringUtils.getString(R.string.recent_contacts));
                        dataList.addAll(entity.getData().getContact());
                    }

                    // Each page that has follows appends its own "you care about" header before
                    // its rows.
                    if (entity.getData().getFollows().size() > 0) {
                        dataList.add(StringUtils.getString(R.string.you_care_about));
                        dataList.addAll(entity.getData().getFollows());


                        // On the first page this ends pull-to-refresh and turns load-more back on,
                        // in case an earlier load had marked the list complete.
                        if (offset == 0) {
                            refreshLayout.finishRefresh();
                            refreshLayout.setNoMoreData(false);
                        }

                    } else {
                        // A later page with no follows marks the list complete; on the first page
                        // it only ends the load-more state.
                        if (offset != 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                    // Closes whichever header or footer is still open, including on the branches
                    // above that did not finish it.
                    refreshLayout.closeHeaderOrFooter();
                    friendsAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String msg) {
                    if (refreshLayout != null) {
                        refreshLayout.closeHeaderOrFooter();
                    }
                    // Code 600 gets the data-error view and every other failure the generic error
                    // view; refreshLayout and loadService are checked for null before use.
                    if (code == 600) {
                        if (loadService != null) {
                            loadService.showCallback(DataErrorCallback.class);
                        }
                    } else {
                        if (loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }
                }
            });
        }
    }


    /**
     * Runs a keyword search and replaces the whole list with its results under one "you care
     * about" header, or clears the list and shows the empty state; results are not paged and carry
     * no recent-contacts section.
     */
    private void getFriendSearch(String s) {
        Map<String, Object> params = new HashMap<>();
        params.put("key_words", s);
        AppApiService.getInstance().getFriendSearch(params, new NetObserver<BaseResponse<List<FriendBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<FriendBean>> entity) {
                if (entity.getData().size() > 0) {
                    dataList.clear();
                    dataList.add(StringUtils.getString(R.string.you_care_about));
                    dataList.addAll(entity.getData());
                    loadService.showSuccess();
                } else {
                    dataList.clear();
                    loadService.showCallback(EmptyCallback.class);
                }

                friendsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure this ends refresh and load-more and leaves dataList as it was.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (code == 600) {
                    if (loadService != null) {
                        loadService.showCallback(DataErrorCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }
}
