package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.entity.request.ContactsRequest;
import com.valnovo.live.entity.response.ContactFindFriendResponse;
import com.valnovo.live.ui.adapter.MobilePhoneContactAdapter;
import com.valnovo.live.utils.Util;
import com.valnovo.live.view.new_view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the device contacts off the main thread, uploads them as JSON, then lists the matches the
 * server returns, one page per offset.
 */
public class MobilePhoneContactActivity extends BaseActivity {
    private MobilePhoneContactAdapter mobilePhoneContactAdapter;
    /**
     * Offset sent to bookslist. A value of 0 means the first page and replaces the list; any other
     * value appends. Load-more sets it from the adapter count, so with 20 rows shown the next
     * request asks from offset 20.
     */
    private int offset;

    @BindView(R.id.recyclerView_blacklist)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    /**
     * The same list instance is passed to Util.getContactData on every load, across refreshes.
     */
    private ArrayList<ContactsRequest> searchContactLists;

    public MobilePhoneContactActivity() {
        offset = 0;
        searchContactLists = new ArrayList<>();
    }

    /**
     * The load-state views (empty, success) wrap the refresh layout rather than the whole screen.
     */
    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        super.initView();
        tbBar.setBigTitleText(StringUtils.getString(R.string.contact_title));
        tbBar.setImmersive(true);
        tbBar.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        mobilePhoneContactAdapter = new MobilePhoneContactAdapter();
        recyclerView.setAdapter(mobilePhoneContactAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Contacts are read on the io scheduler and delivered on the main thread, because onNext
        // touches views. The isDisposed check skips the read if the subscription was disposed
        // before this ran.
        Observable.create((ObservableEmitter<ArrayList<ContactsRequest>> emitter) -> {
            if (!emitter.isDisposed()) {
                emitter.onNext(Util.getContactData(mthis, searchContactLists));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<ContactsRequest>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so it is disposed along with the activity's other
                        // subscriptions.
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onNext(ArrayList<ContactsRequest> contactsRequests) {
                        // A null or empty contact result shows the empty state, and nothing is
                        // sent to the server.
                        if (contactsRequests != null && contactsRequests.size() > 0) {
                            JSONArray jsonArray = new JSONArray();
                            for (ContactsRequest con : contactsRequests) {
                                // Each contact becomes {"p": [numbers], "n": name}. For example,
                                // one contact with two numbers gives {"p":["a","b"],"n":"x"}.
                                JSONObject jsonObject = new JSONObject();
                                ArrayList<String> numberList = con.getNumberList();
                                try {
                                    JSONArray jsonArray1 = new JSONArray();
                                    for (String number : numberList) {
                                        jsonArray1.put(number);
                                    }
                                    jsonObject.put("p", jsonArray1);
                                    jsonObject.put("n", con.getName());
                                    jsonArray.put(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            Map<String, Object> params = new HashMap<>();
                            Log.d("zjp","dddddd="+jsonArray.length());
                            // The whole array goes as one string under "data", not as nested
                            // params.
                            params.put("data", jsonArray.toString());
                            AppApiService.getInstance().addbooks(params, new NetObserver<BaseResponse>(mthis, false) {
                                @Override
                                public void disposable(Disposable d) {
                                    addCompositeDisposable(d);
                                }

                                @Override
                                public void onSuccess(BaseResponse entity) {
                                    // The list is fetched only after the upload reports code 0.
                                    // Any other code, or an error, leaves the screen unchanged.
                                    if (entity.getCode() == 0) {
                                        getNetData();
                                    }
                                }

                                @Override
                                public void onError(int errorCode, String message) {

                                }
                            });
                        } else {
                            loadService.showCallback(EmptyCallback.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.d("zjp","e="+e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Fetches one page of matched contacts starting at the current offset.
     */
    private void getNetData() {
        Map<String, Object> params = new HashMap<>();
        params.put("offset", offset);
        AppApiService.getInstance().bookslist(params, new NetObserver<BaseResponse<List<ContactFindFriendResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ContactFindFriendResponse>> entity) {
                List<ContactFindFriendResponse> data = entity.getData();
                if (data != null&&data.size()>0) {
                    // The first page replaces the adapter data and clears the no-more-data flag,
                    // so a refresh after reaching the end allows load-more again.
                    if (offset == 0) {
                        refreshLayout.finishRefresh();
                        mobilePhoneContactAdapter.setNewData(data);
                        refreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    } else {
                        mobilePhoneContactAdapter.addData(data);
                        refreshLayout.finishLoadMore();
                    }
                    refreshLayout.setNoMoreData(false);
                    mobilePhoneContactAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page shows the empty state. An empty later page marks the
                    // list finished, so load-more stops firing.
                    if (offset == 0) {
                        loadService.showCallback(EmptyCallback.class);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }

            @Override
            public void onError(int errorCode, String message) {
            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after the rows already shown.
                offset = mobilePhoneContactAdapter.getItemCount();
                // Both refresh and load-more go through loadData, so each one reads and uploads
                // the contacts again before requesting the list.
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                loadData();
            }
        });
        mobilePhoneContactAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContactFindFriendResponse contactFindFriendResponse = mobilePhoneContactAdapter.getItem(position);
            // Rows with an empty friend id do not open a profile.
            if (!TextUtils.isEmpty(contactFindFriendResponse.getFriend_id())){
                Intent intent = new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id",contactFindFriendResponse.getFriend_id());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        // This reuses the blacklist layout; the view IDs bound above come from it.
        return R.layout.activity_blacklist;
    }

    @Override
    protected boolean isInitLoadService() {
        return true;
    }
}
