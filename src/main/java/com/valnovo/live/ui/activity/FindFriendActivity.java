/*
 * Shows a paged list of recommended friends under a header that offers a code lookup, QR scanning
 * and a search entry. Pull-to-refresh and the attention event reset offset to 0, and load-more
 * sets it to the current row count. loadData sends offset to recommendFriends, and its callback
 * reads offset again to decide whether the page replaces the list or is appended to it. Tapping a
 * row opens a profile, while a row's child click calls unrecommend and removes that row locally.
 * The header's command image fetches a slogan dialog on tap, or for a typed value on long press.
 */
package com.valnovo.live.ui.activity;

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
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.entity.response.ContactFindFriendResponse;
import com.valnovo.live.entity.response.SloganResponse;
import com.valnovo.live.event.UserAttentionAction;
import com.valnovo.live.ui.adapter.ContactFindFriendAdapter;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.FastClickUtil;
import com.valnovo.live.view.InviteFriendDialog;
import com.valnovo.live.view.SloganDialog;
import com.valnovo.live.view.new_view.MyToast;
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

public class FindFriendActivity extends BaseActivity implements IEventBus {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Owns the rows and the single header view, which sits at adapter position 0 ahead of every
     * data row.
     */
    private ContactFindFriendAdapter contactFindFriendAdapter;
    /**
     * Header title, shown while the list has rows and hidden whenever the empty view is shown.
     */
    private TextView tv_recommend_title;
    /**
     * Empty-state view inside the header, so the empty message scrolls with the list instead of
     * replacing it.
     */
    private View ll_empty;
    private TextView mTvInput;
    /**
     * Start index sent with the next request: 0 means a first page that replaces the rows, and any
     * other value means a page that is appended.
     */
    private int offset = 0;
    /**
     * Text taken from the long-press dialog at the moment its positive button is pressed.
     */
    private String anchor = "";

    /**
     * Most recent page returned by recommendFriends, which may be null or empty.
     */
    private List<ContactFindFriendResponse> entityData;

    /**
     * Hands the refresh layout to the base class as the view that loadService switches between
     * success and error states.
     */
    @Override
    protected View layoutLoadService() {
        return refreshLayout;
    }


    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mthis));
        contactFindFriendAdapter = new ContactFindFriendAdapter();
        recyclerView.setAdapter(contactFindFriendAdapter);

        // Inflated with no parent and added as the adapter header, so the command image, QR image
        // and search entry scroll with the rows.
        View headerView = LayoutInflater.from(mthis).inflate(R.layout.adapter_findfriend_headview, null);
        tv_recommend_title = headerView.findViewById(R.id.tv_recommend_title);
        ll_empty = headerView.findViewById(R.id.ll_empty);
        mTvInput = headerView.findViewById(R.id.tv_input);
        contactFindFriendAdapter.addHeaderView(headerView);

        headerView.findViewById(R.id.command_img).setOnClickListener(v -> {
            // Passing null parameters asks for the user's own code; getData sends the same request
            // with a "friend" value instead.
            AppApiService.getInstance().getfriendcode(null, new NetObserver<BaseResponse<SloganResponse>>(mthis,false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<SloganResponse> entity) {
                    SloganResponse data = entity.getData();
                    SloganDialog sloganDialog = new SloganDialog(mthis);
                    // The dialog is shown first and then filled with the text, code and avatar.
                    // onError is empty, so a failed request leaves the screen unchanged.
                    sloganDialog.show();
                    sloganDialog.setText(data.getText());
                    sloganDialog.setSlogan(data.getCode());
                    sloganDialog.setAvatar(data.getAvatar());
                }

                @Override
                public void onError(int code, String errorMsg) {

                }
            });
        });
        // The same command image also gets a long-press handler through FastClickUtil, with its
        // own Handler.
        FastClickUtil.setLongClick(new Handler(), headerView.findViewById(R.id.command_img), 3000, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                InviteFriendDialog inviteFriendDialog = new InviteFriendDialog(mthis);
                inviteFriendDialog.setPositiveButton(p -> {
                    // An empty entry keeps the dialog open and shows a toast; a non-empty entry is
                    // sent through getData and the dialog closes.
                    anchor = inviteFriendDialog.mTxtEdit.getText().toString();
                    if (!TextUtils.isEmpty(anchor)) {
                        getData(anchor);
                        inviteFriendDialog.dismiss();
                    } else {
                        MyToast.INSTANCE.show(mthis,getString(R.string.not_fill_in));
                    }
                }).setNegativeButton(p -> {
                    inviteFriendDialog.dismiss();
                });
                inviteFriendDialog.show();
                // Returning true consumes the long press.
                return true;
            }
        });
        headerView.findViewById(R.id.qrcode_img).setOnClickListener(v -> {
            // Runtime permissions only exist from API 23, so older devices open the scanner
            // directly without going through the dispatcher.
            if (Build.VERSION.SDK_INT < 23) {
                gotoActivity(QrCodeActivity.class);
                return;
            }
            FindFriendActivityPermissionsDispatcher.scanCodeWithPermissionCheck(FindFriendActivity.this);
        });

        // The search handler is attached only if the header layout contains tv_input.
        if (mTvInput != null) {
            mTvInput.setOnClickListener(v -> startActivity(SearchFriendActivity.class));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts at the number of data items, not counting the header. The
                // removal check below treats the item count as including the header.
                offset = contactFindFriendAdapter.getData().size();
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page, so loadData replaces the rows
                // rather than appending.
                offset = 0;
                loadData();
            }
        });
        contactFindFriendAdapter.setOnItemClickListener((adapter, view, position) -> {
            ContactFindFriendResponse item = contactFindFriendAdapter.getItem(position);
            // Rows without a friend id do nothing when tapped; rows with one open HomePageActivity
            // with that id as "user_id".
            if (!TextUtils.isEmpty(item.getFriend_id())) {
                Intent intent = new Intent(mthis, HomePageActivity.class);
                intent.putExtra("user_id", item.getFriend_id());
                startActivity(intent);
            }
        });
        contactFindFriendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ContactFindFriendResponse item = contactFindFriendAdapter.getItem(position);
            Map<String, Object> map = new HashMap<>();
            // The row's addbook_id is sent as "id". The position captured at click time is reused
            // once the response arrives.
            map.put("id", item.getAddbook_id());
            AppApiService.getInstance().unrecommend(map, new NetObserver<BaseResponse>(mthis,false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse entity) {
                    // Only response code 0 removes the row; any other code and any error leave the
                    // list as it is.
                    if (entity.getCode() == 0) {
                        MyToast.INSTANCE.show(mthis,entity.getMsg());
                        removeIndex(position);
                        /* 如果删除的最后一条 Item ，那么显示空视图*/
                        if ((contactFindFriendAdapter.getItemCount() - 1) == 0) {
                            // Example: removing the last of one row leaves an item count of 1
                            // (only the header), and 1 - 1 = 0, so the title is hidden and the
                            // empty view shown.
                            tv_recommend_title.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {

                }
            });
        });
    }

    /**
     * Sends the long-press dialog's text as "friend" to getfriendcode and shows the returned
     * slogan the same way the tap handler does.
     */
    private void getData(String anchor) {
        Map<String, Object> map = new HashMap<>();
        map.put("friend", anchor);
        AppApiService.getInstance().getfriendcode(map, new NetObserver<BaseResponse<SloganResponse>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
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
            public void onError(int code, String errorMsg) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load runs with offset still 0, so it fills the list from scratch.
        loadData();
    }

    /**
     * Requests one page starting at offset and routes the result by whether offset is 0. Example:
     * with 20 rows loaded, load-more sends offset 20 and the reply is appended, while a refresh
     * sends 0 and the reply replaces all rows.
     */
    @Override
    protected void loadData() {
        super.loadData();
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        AppApiService.getInstance().recommendFriends(map, new NetObserver<BaseResponse<List<ContactFindFriendResponse>>>(mthis,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ContactFindFriendResponse>> entity) {
                entityData = entity.getData();
                if (entityData != null && entityData.size() > 0) {
                    tv_recommend_title.setVisibility(View.VISIBLE);
                    ll_empty.setVisibility(View.GONE);
                    // A first page resets the title text, ends the refresh, swaps in the new rows
                    // and moves loadService to its success state.
                    if (offset == 0) {
                        tv_recommend_title.setVisibility(View.VISIBLE);
                        tv_recommend_title.setText(R.string.all_recommend);
                        refreshLayout.finishRefresh();
                        contactFindFriendAdapter.setNewData(entityData);
                        refreshLayout.setNoMoreData(false);
                        loadService.showSuccess();
                    } else {
                        contactFindFriendAdapter.addData(entityData);
                        refreshLayout.finishLoadMore();
                    }
                    // No-more-data is cleared after every non-empty page, so load-more stays
                    // available until an empty page arrives.
                    refreshLayout.setNoMoreData(false);
                    contactFindFriendAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page empties the list and shows the empty view inside the
                    // header.
                    if (offset == 0) {
                        if (entityData != null) {
                            entityData.clear();
                        }
                        contactFindFriendAdapter.setNewData(entityData);
                        tv_recommend_title.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                        loadService.showSuccess();
                    } else {
                        // An empty later page keeps the existing rows and marks the footer as
                        // having no more data.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                // Runs after both branches, so the header or footer is closed whether or not rows
                // arrived.
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Error code 600 selects the data-error state; every other code selects the
                // general error state.
                if (code != 600) {
                    if (loadService != null) {
                        loadService.showCallback(ErrorCallback.class);
                    }
                } else {
                    if (loadService != null) {
                        loadService.showCallback(DataErrorCallback.class);
                    }
                }
            }
        });
    }

    /**
     * index is a data index, while adapter positions are one higher because of the header.
     * Example: with 5 rows, removing index 2 leaves 4 rows, notifies removal at position 3, then
     * rebinds 4 - 2 = 2 items starting at position 3.
     */
    public void removeIndex(int index) {
        contactFindFriendAdapter.getData().remove(index);
        contactFindFriendAdapter.notifyItemRemoved(index + 1);//删除动画
        contactFindFriendAdapter.notifyItemRangeChanged(index + 1, contactFindFriendAdapter.getData().size() - index);//这里加括号的是已经删除了的，布局的位置
    }

    /*获取二维码*/
    void scanCode() {
        // Opens the QR screen, either directly from the dispatcher when both permissions are held
        // or after they have been granted.
        gotoActivity(QrCodeActivity.class);
    }

    void showDeniedByCamera() {
        // Shows a toast saying the feature needs the permission.
        MyToast.INSTANCE.show(mthis,StringUtils.getString(R.string.need_permission_nowork));
    }

    void showNotAskForPostcover() {
        // Opens the app's missing-permission dialog through AppManager.
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The base handling runs first, and then the result is passed to the dispatcher, which
        // opens the scanner if the request code matches and all permissions were granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated function
        FindFriendActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Any non-null attention event reloads the list from the first page, replacing the current
     * rows.
     */
    @Subscribe
    public void onEvet(UserAttentionAction ev) {
        if (ev == null) {
            return;
        }
        offset = 0;
        loadData();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_find_friend;
    }

    @Override
    protected boolean isInitLoadService() {
        // Enabling the load service provides the loadService that loadData's callbacks switch
        // between states.
        return true;
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return true;
    }
}
