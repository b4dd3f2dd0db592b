/*
 * Shows a paged list of recommended friends under a header that offers a friend-code dialog, a
 * lookup by friend code and QR scanning. initView builds the list and header and wires the header
 * actions, and initData calls loadData, which requests recommendations at the current offset. The
 * offset field is shared state: 0 makes loadData replace the list and drive the empty and error
 * screens, while onLoadMore sets it to the row count so pages are appended, and an attention event
 * resets it to 0. Row taps open a user's home page, and child taps call unrecommend and then
 * remove the row through removeIndex.
 */
package com.valnovo.live.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.ContactFindFriendResponse;
import com.valnovo.live.entity.response.SloganResponse;
import com.valnovo.live.event.UserAttentionAction;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.activity.QrCodeActivity;
import com.valnovo.live.ui.adapter.ContactFindFriendAdapter;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.FastClickUtil;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.InviteFriendDialog;
import com.valnovo.live.view.SloganDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 发现好友
 */
public class ContactFindFriendFragment extends BaseFragment implements IEventBus {

    /**
     * Set by ContactFindFriendFragment_ViewBinding and set back to null by its unbind, like
     * refreshLayout below.
     */
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds only data rows, while the header added in initView occupies list position 0, so data
     * index i is drawn at list position i + 1.
     */
    ContactFindFriendAdapter contactFindFriendAdapter;
    /**
     * Paging offset sent to recommendFriends, where 0 means the response replaces the list and
     * non-zero means it is appended.
     */
    private int offset = 0;

    /**
     * Last page received; it is read only inside the success callback that assigns it.
     */
    private List<ContactFindFriendResponse> entityData;
    /**
     * Header views kept as fields because loadData and the unrecommend callback switch between the
     * recommendation title and the empty view.
     */
    TextView tv_recommend_title;
    View ll_empty;
    /**
     * Friend code typed into the long-press dialog, sent by getData as the "friend" parameter.
     */
    private String anchor = "";


    @Override
    protected boolean isInitLoadService() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_collect;
    }

    @Override
    protected void initView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mthis));
        contactFindFriendAdapter = new ContactFindFriendAdapter();
        mRecycler.setAdapter(contactFindFriendAdapter);

        View headerView = LayoutInflater.from(mthis).inflate(R.layout.adapter_findfriend_headview, null);
        //绑定头部
        TextView tv_head_title = headerView.findViewById(R.id.tv_head_title);
        tv_recommend_title = headerView.findViewById(R.id.tv_recommend_title);
        ll_empty = headerView.findViewById(R.id.ll_empty);
        tv_head_title.setTextColor(getResources().getColor(R.color._4A4F4F));
        tv_head_title.setText(getString(R.string.add_friend));
        contactFindFriendAdapter.addHeaderView(headerView);

        //展示自己的好友口令
        headerView.findViewById(R.id.command_img).setOnClickListener(v -> {
            // Null params here, against getData's map with a "friend" entry, is the only
            // difference between the two requests to getfriendcode.
            AppApiService.getInstance().getfriendcode(null, new NetObserver<BaseResponse<SloganResponse>>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    // Registering the subscription lets the fragment dispose it together with its
                    // other requests.
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<SloganResponse> entity) {
                    SloganResponse data = entity.getData();
                    SloganDialog sloganDialog = new SloganDialog(mthis);
                    sloganDialog.show();
                    sloganDialog.setText(data.getText());
                    sloganDialog.setSlogan(data.getCode());
                    sloganDialog.setAvatar(data.getAvatar());

                }

                @Override
                public void onError(int code, String msg) {
                    Toasty.info(mthis, msg).show();
                }
            });
        });

        //长按通过朋友口令搜索好友
        FastClickUtil.setLongClick(new Handler(), headerView.findViewById(R.id.command_img), 3000, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                InviteFriendDialog inviteFriendDialog = new InviteFriendDialog(mthis);
                inviteFriendDialog.setPositiveButton(v1 -> {
                    // The entered text is kept in the anchor field as well as passed on, so the
                    // last code typed stays on the fragment.
                    anchor = inviteFriendDialog.mTxtEdit.getText().toString();
                    if (!TextUtils.isEmpty(anchor)) {
                        getData(anchor);//请求数据
                        inviteFriendDialog.dismiss();
                    } else {
                        Toasty.info(mthis, getString(R.string.not_fill_in)).show();
                    }

                });
                inviteFriendDialog.setNegativeButton(v1 -> inviteFriendDialog.dismiss());
                inviteFriendDialog.show();

                return true;
            }
        });

        //扫码加好友
        headerView.findViewById(R.id.qrcode_img).setOnClickListener(v -> {
            // Below Android 6.0 (M) there are no runtime permission requests, so the scanner opens
            // directly; otherwise the dispatcher checks camera and storage access first.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                gotoActivity(QrCodeActivity.class);
            } else {
                ContactFindFriendFragmentPermissionsDispatcher.scanCodeWithPermissionCheck(ContactFindFriendFragment.this);
            }
        });

    }

    /**
     * Looks up a friend by the entered code on the same endpoint as the header tap, shows the
     * result in a SloganDialog, and toasts the server message on error.
     */
    private void getData(String anchor) {
        Map<String, Object> paramss = new HashMap<>();
        paramss.put("friend", anchor);
        AppApiService.getInstance().getfriendcode(paramss, new NetObserver<BaseResponse<SloganResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<SloganResponse> entity) {
                // The response's text, code and avatar fill a new dialog, as in the header tap
                // handler.
                SloganResponse data = entity.getData();
                SloganDialog sloganDialog = new SloganDialog(mthis);
                sloganDialog.show();
                sloganDialog.setText(data.getText());
                sloganDialog.setSlogan(data.getCode());
                sloganDialog.setAvatar(data.getAvatar());

            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, msg).show();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // offset is still 0 here, so the first response takes the replace path in loadData.
        loadData();
    }


    @Override
    protected void loadData() {
        super.loadData();

        Map<String, Object> params = new HashMap<>();
        // Offset counts data rows already shown; for example, after a first page of 20 rows
        // onLoadMore sends offset 20.
        params.put("offset", offset);
        AppApiService.getInstance().recommendFriends(params, new NetObserver<BaseResponse<List<ContactFindFriendResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ContactFindFriendResponse>> entity) {
                entityData = entity.getData();
                // A null or empty list counts as no data: on the first page it shows the empty
                // view, and on later pages it ends paging.
                if (entityData != null && entityData.size() > 0) {
                    tv_recommend_title.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                    // First page: replace the rows, re-enable load-more and leave the loading
                    // screen. Later pages append and close the load-more footer.
                    if (offset == 0) {
                        tv_recommend_title.setVisibility(View.VISIBLE);
                        tv_recommend_title.setText(com.valnovo.live.R.string.all_recommend);
                        refreshLayout.finishRefresh();
                        contactFindFriendAdapter.setNewData(entityData);
                        refreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    } else {
                        contactFindFriendAdapter.addData(entityData);
                        refreshLayout.finishLoadMore();
                    }
                    refreshLayout.setNoMoreData(false);
                    contactFindFriendAdapter.notifyDataSetChanged();
                } else {
                    if (offset == 0) {
                        tv_recommend_title.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                        loadService.showSuccess();
                    } else {
                        // An empty later page keeps the rows already shown and marks the list as
                        // having no more pages.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Both indicators are stopped because either kind of request may be pending; the
                // null check covers a response that arrives after unbind has cleared the view.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Code 600 picks DataErrorCallback and any other code ErrorCallback, and either
                // replaces the page only when the first page failed, so a failed load-more keeps
                // the rows already shown.
                if (code == 600) {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(DataErrorCallback.class);
                    }
                } else {
                    if (loadService != null && offset == 0) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                }
            }
        });
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts at the number of data items, not the header. After this the offset
                // is non-zero, so later responses are appended instead of replacing the list.
                offset = contactFindFriendAdapter.getData().size();
                loadData();
            }
        });

        contactFindFriendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position is used as a data index both by getItem here and by removeIndex below,
            // which adds one for the header.
            ContactFindFriendResponse item = contactFindFriendAdapter.getItem(position);
            // Rows without a friend id do nothing when tapped; otherwise the id goes to
            // HomePageActivity as "user_id".
            if (!TextUtils.isEmpty(item.getFriend_id())) {
                Intent intent = new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id", item.getFriend_id());
                startActivity(intent);
            }

        });

        contactFindFriendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ContactFindFriendResponse item = contactFindFriendAdapter.getItem(position);
            Map<String, Object> paramss = new HashMap<>();
            // The row's address-book id tells the server which recommendation to drop.
            paramss.put("id", item.getAddbook_id());
            AppApiService.getInstance().unrecommend(paramss, new NetObserver<BaseResponse>(mthis, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse entity) {
                    // The row is removed only when the response code is 0; any other code leaves
                    // the list unchanged and shows nothing.
                    if (entity.getCode() == 0) {
                        Toasty.info(mthis, entity.getMsg()).show();
                        removeIndex(position);
                        // getItemCount includes the header, so a count of 1 means no data rows are
                        // left and the empty view replaces the title.
                        if (contactFindFriendAdapter.getItemCount() - 1 == 0) {//数据为空
                            tv_recommend_title.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    Toasty.info(mthis, msg).show();
                }
            });
        });

    }

    //将索引index处的元素删除，列表位置需加上头部
    public void removeIndex(int index) {
        contactFindFriendAdapter.getData().remove(index);
        // Example: removing data index 2 of 5 rows notifies a removal at list position 3.
        contactFindFriendAdapter.notifyItemRemoved(index + 1);
        // Continuing the example, 4 rows remain, so positions 3 and 4 (4 - 2 = 2 rows) are marked
        // changed, which rebinds the rows that moved up.
        contactFindFriendAdapter.notifyItemRangeChanged(index + 1, contactFindFriendAdapter.getData().size() - index);  //重新确定position
    }

    /**
     * Called by the dispatcher once the camera and storage permissions are held or have just been
     * granted.
     */
    void scanCode() {
        gotoActivity(QrCodeActivity.class);
    }

    void showNotAskForPostcover() {
        AppManager.getInstance().showMissingPermissionDialog(getActivity(), true);
    }

    void showDeniedByCamera() {
        Toasty.info(mthis, StringUtils.getString(com.valnovo.live.R.string.need_permission_nowork)).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher so that a grant for the scan request opens the
        // scanner.
        ContactFindFriendFragmentPermissionsDispatcher.onRequestPermissionsResult(ContactFindFriendFragment.this, requestCode, grantResults);
    }

    /**
     * Any attention event reloads the list from offset 0, replacing it.
     */
    @Subscribe
    public void onEvet(UserAttentionAction ev) {
        // With offset at 0, loadData takes its first-page path, replacing the rows and re-enabling
        // load-more.
        if (ev == null) return;
        offset = 0;
        loadData();
    }

}
