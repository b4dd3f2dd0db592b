/*
 * Lets the user pick people from recent contacts, followed users, fans or a keyword search, and
 * hands them back to the caller as UserModel entries. The type field records which list is on
 * screen. loadData, getMyFocuse, getMyFans and getSearchFriend each fill an adapter and attach it
 * to the one RecyclerView, so changing the list on screen means swapping adapters. Each item tap
 * flips a flag on the tapped bean, and getSelectDetail then rebuilds dataBeanList from the flagged
 * beans of the adapter that matches type. Tapping the right title-bar image returns that list with
 * result code 222 and closes the screen. When the intent extra isConfession is "Y", selecting an
 * item clears the flag on every other item in that list that has a different id.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.ui.dynamic.adapter.ConfessionChooseFriendAdapter;
import com.valnovo.live.ui.dynamic.adapter.MyFocuseAdapter;
import com.valnovo.live.ui.dynamic.adapter.SearchFriendAdapter;
import com.valnovo.live.ui.live.entity.MyFocuseBean;
import com.valnovo.live.ui.live.entity.RecentContactsBean;
import com.valnovo.live.ui.live.entity.SearchFriendBean;
import com.valnovo.live.utils.ToastUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.new_view.NotDataView;
import com.valnovo.live.view.new_view.TitleBar;
import com.valnovo.live.view.new_view.TitleBarClickListener;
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

public class ConfessionChooseFriendActivity extends BaseActivity {
    @BindView(R.id.tv_recent_contacts)
    TextView tvRecentContacts;
    @BindView(R.id.tv_my_focus)
    TextView tvMyFocus;
    @BindView(R.id.tv_my_fans)
    TextView tvMyFans;
    @BindView(R.id.rc_confession)
    RecyclerView rc_confession;
    @BindView(R.id.tb_bar)
    TitleBar tb_bar;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.search_cancel)
    ImageView searchCancel;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    /**
     * Three adapters share rc_confession. This one holds recent contacts (type 1), MyFocuseAdapter
     * holds both followed users and fans (types 2 and 3), and SearchFriendAdapter holds search
     * results (type 4).
     */
    ConfessionChooseFriendAdapter confessionChooseFriendAdapter;
    MyFocuseAdapter myFocuseAdapter;
    SearchFriendAdapter searchFriendAdapter;
    private int type;//1最近联系人 2我关注的人 3粉丝 4搜索
    /**
     * One page counter serves whichever paged list is showing. Refresh and every tab tap set it to
     * 1, load-more raises it, and the response handlers test it for 1 to decide between replacing
     * and appending.
     */
    private int page_index = 1;
    /**
     * Every paged request sends this size alongside page_index.
     */
    private int page_size = 10;
    /**
     * Rebuilt from scratch by getSelectDetail on each item tap and returned under "userMode". Tab
     * changes do not clear it, so it holds the last computed selection until the next tap.
     */
    private ArrayList<UserModel> dataBeanList = new ArrayList<>();
    /**
     * initView overwrites this with the intent extra. getStringExtra yields null when the caller
     * set no extra, which is why each check tests for null or emptiness before comparing to "Y".
     */
    private String isConfession = "N";
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.view_not_data)
    NotDataView viewNotData;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies dark status-bar icons on top of the base class's immersion setup.
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_confession_wall_choose_friend;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method to views of this activity's layout.
        // Every view field here stays null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Null when the extra is absent; the "Y" checks in the click listeners and in
        // getSelectDetail guard for that.
        isConfession = getIntent().getStringExtra("isConfession");
        rc_confession.setLayoutManager(new LinearLayoutManager(mthis));
        // The adapters must exist before initListener registers their item listeners. None is
        // attached to the RecyclerView until a response arrives.
        myFocuseAdapter = new MyFocuseAdapter();
        rc_confession.setLayoutManager(new LinearLayoutManager(mthis));
        confessionChooseFriendAdapter = new ConfessionChooseFriendAdapter();

        searchFriendAdapter = new SearchFriendAdapter();
    }

    @Override
    protected void initListener() {
        super.initListener();
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page counter is shared by all lists. Type 4 only closes the header or
                // footer here and in onRefresh, because search results are not paged.
                page_index++;
                // Type 1 goes through loadData, which reads page_index itself. Types 2 and 3 build
                // the same page parameters here.
                if (type == 1) {
                    loadData();
                } else if (type == 2) {
                    Map<String, Object> pubParams = new HashMap<>();
                    pubParams.put("page_index", page_index);
                    pubParams.put("page_size", page_size);
                    getMyFocuse(pubParams);
                } else if (type == 3) {
                    Map<String, Object> pubParams = new HashMap<>();
                    pubParams.put("page_index", page_index);
                    pubParams.put("page_size", page_size);
                    getMyFans(pubParams);
                } else {
                    // Undoes the increment above, so the shared counter is unchanged while search
                    // results are showing.
                    page_index--;
                    srl.closeHeaderOrFooter();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request makes the response handler replace the list instead
                // of appending, because it tests page_index == 1.
                page_index = 1;
                if (type == 1) {
                    loadData();
                } else if (type == 2) {
                    Map<String, Object> pubParams = new HashMap<>();
                    pubParams.put("page_index", page_index);
                    pubParams.put("page_size", page_size);
                    getMyFocuse(pubParams);
                } else if (type == 3) {
                    Map<String, Object> pubParams = new HashMap<>();
                    pubParams.put("page_index", page_index);
                    pubParams.put("page_size", page_size);
                    getMyFans(pubParams);
                } else {
                    srl.closeHeaderOrFooter();
                }
            }
        });

        myFocuseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a selected item only deselects it. Tapping an unselected one selects it,
                // and in confession mode also clears the others. Example: with A picked among A, B
                // and C, tapping C leaves only C picked; tapping C again leaves nothing picked.
                if (myFocuseAdapter.getItem(position).isClick()) {
                    myFocuseAdapter.getItem(position).setClick(false);
                } else {
                    myFocuseAdapter.getItem(position).setClick(true);
                    if (isConfession != null && isConfession.equals("Y")) {
                        for (MyFocuseBean.DataBean data : myFocuseAdapter.getData()) {
                            if (data.getUser_id() != myFocuseAdapter.getItem(position).getUser_id()) {
                                data.setClick(false);
                            }
                        }
                    }
                }
                // A full rebind redraws every item whose flag the loop may have cleared; the
                // selection list is then recomputed from the new flags.
                myFocuseAdapter.notifyDataSetChanged();
                getSelectDetail();
            }
        });
        confessionChooseFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (confessionChooseFriendAdapter.getItem(position).isClick()) {
                    confessionChooseFriendAdapter.getItem(position).setClick(false);
                } else {
                    confessionChooseFriendAdapter.getItem(position).setClick(true);
                    if (isConfession != null && isConfession.equals("Y")) {
                        for (RecentContactsBean.DataBean data : confessionChooseFriendAdapter.getData()) {
                            // Recent contacts are matched by uid, while followed users and fans
                            // are matched by user_id.
                            if (data.getUid() != confessionChooseFriendAdapter.getItem(position).getUid()) {
                                data.setClick(false);
                            }
                        }
                    }
                }
                confessionChooseFriendAdapter.notifyDataSetChanged();
                getSelectDetail();
            }
        });

        searchFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (searchFriendAdapter.getItem(position).isClick()) {
                    searchFriendAdapter.getItem(position).setClick(false);
                } else {
                    searchFriendAdapter.getItem(position).setClick(true);
                    if (isConfession != null && isConfession.equals("Y")) {
                        for (SearchFriendBean data : searchFriendAdapter.getData()) {
                            // Search ids are compared with equals, so each result is expected to
                            // carry a non-null user_id.
                            if (!data.getUser_id().equals(searchFriendAdapter.getItem(position).getUser_id())) {
                                data.setClick(false);
                            }
                        }
                    }
                }

                searchFriendAdapter.notifyDataSetChanged();
                getSelectDetail();
                // This runs after getSelectDetail, so its image choice wins for search results. A
                // non-English locale with a selection shows nav_icon_determine; the other cases
                // show the _down variants. The property must be non-null, since a switch on a
                // String dereferences it.
                String locallanguage = MyApplication.getInstance().getProperty("locallanguage");
                if (dataBeanList.size() > 0) {
                    switch (locallanguage) {
                        case "en":
                            tb_bar.setRightImage(R.mipmap.nav_icon_determine_down_en);
                            break;
                        default:
                            tb_bar.setRightImage(R.mipmap.nav_icon_determine);
                            break;
                    }
                }
                if (dataBeanList.size() == 0) {
                    switch (locallanguage) {
                        case "en":
                            tb_bar.setRightImage(R.mipmap.nav_icon_determine_down_en);
                            break;
                        default:
                            tb_bar.setRightImage(R.mipmap.nav_icon_determine_down);
                            break;
                    }
                }
            }
        });
        tb_bar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightImageClick() {
                super.rightImageClick();
                Intent intent = new Intent();
                // Carries whatever the last getSelectDetail call collected, which may be empty if
                // nothing was tapped.
                intent.putParcelableArrayListExtra("userMode", dataBeanList);
                // The caller receives the list with result code 222; closing the screen follows
                // immediately.
                setResult(222, intent);
                finish();
            }
        });

        // A search runs only on the keyboard's search action with non-empty text. The lambda
        // returns true for every action, so each one counts as handled.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(editSearch.getText().toString())) {
                    searchCancel.setVisibility(View.VISIBLE);
                    Map<String, Object> map = new HashMap<>();
                    // The text is sent as typed, without trimming; a string of spaces passes the
                    // isEmpty check and is searched.
                    map.put("key_words", editSearch.getText().toString());
                    getSearchFriend(map);
                } else {
                    MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.enter_the_content));
                }
            }
            return true;
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first list shown is recent contacts, starting at page 1 because of the field's
        // initial value.
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Every call sets type to 1, so initial load, refresh, load-more and the recent-contacts
        // tab all route here.
        type = 1;
        Map<String, Object> pubParams = new HashMap<>();
        pubParams.put("page_index", page_index);
        pubParams.put("page_size", page_size);
        AppApiService.getInstance().atelyConnect(pubParams, new NetObserver<BaseResponse<RecentContactsBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<RecentContactsBean> entity) {
                // A non-empty page replaces the list when page_index is 1 (re-enabling load-more)
                // and appends otherwise. A null list clears the adapter, while an empty non-null
                // list leaves the adapter untouched. Example: page 1 with 10 items then page 2
                // with 4 gives 14 rows, and an empty page 3 keeps the 14.
                if (entity.getData().getData() != null) {
                    if (entity.getData().getData().size() > 0) {
                        if (page_index == 1) {
                            confessionChooseFriendAdapter.setNewData(entity.getData().getData());
                            srl.setNoMoreData(false);
                        } else {
                            confessionChooseFriendAdapter.addData(entity.getData().getData());
                        }
                        // Attaching here is what switches the RecyclerView back to recent contacts
                        // after another list was shown.
                        rc_confession.setAdapter(confessionChooseFriendAdapter);
                    }
                } else {
                    confessionChooseFriendAdapter.setNewData(null);
                    rc_confession.setAdapter(confessionChooseFriendAdapter);
                }
                confessionChooseFriendAdapter.notifyDataSetChanged();

                // Closes whichever refresh or load-more animation started this request. The error
                // path does the same, so the animation ends on both outcomes.
                srl.closeHeaderOrFooter();
                // NotDataView receives the adapter's current list together with the RecyclerView.
                viewNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, confessionChooseFriendAdapter.getData(), rc_confession);
            }

            @Override
            public void onError(int code, String msg) {
                // On error the list keeps its previous contents.
                srl.closeHeaderOrFooter();
                viewNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, confessionChooseFriendAdapter.getData(), rc_confession);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * Picks the adapter by type, with types 2 and 3 sharing myFocuseAdapter, and copies every
     * flagged bean into a UserModel whose id is turned into a string by concatenation. The
     * title-bar image is then set from the language.
     */
    private void getSelectDetail() {
        String locallanguage = MyApplication.getInstance().getProperty("locallanguage");
        dataBeanList.clear();
        if (type == 1) {
            for (RecentContactsBean.DataBean datas : confessionChooseFriendAdapter.getData()) {
                if (datas.isClick()) {
                    UserModel userModel = new UserModel();
                    userModel.setUser_id(datas.getUsermsg().getUser_id() + "");
                    userModel.setUser_name(datas.getUsermsg().getNickname());
                    dataBeanList.add(userModel);
                }
            }
        } else if (type == 4) {
            for (SearchFriendBean datas : searchFriendAdapter.getData()) {
                if (datas.isClick()) {
                    UserModel userModel = new UserModel();
                    userModel.setUser_id(datas.getUser_id() + "");
                    userModel.setUser_name(datas.getNickname());
                    dataBeanList.add(userModel);
                }
            }
        } else {
            for (MyFocuseBean.DataBean datas : myFocuseAdapter.getData()) {
                if (datas.isClick()) {
                    UserModel userModel = new UserModel();
                    userModel.setUser_id(datas.getUser_id() + "");
                    // A followed user or fan without userdetail is still added, but with no user
                    // name set.
                    if (datas.getUserdetail() != null) {
                        userModel.setUser_name(datas.getUserdetail().getNickname());
                    }
                    dataBeanList.add(userModel);
                }
            }
        }
        if (dataBeanList.size() > 0) {
            switch (locallanguage) {
                case "en":
                    tb_bar.setRightImage(R.mipmap.nav_icon_determine_down_en);
                    break;
                default:
                    tb_bar.setRightImage(R.mipmap.nav_icon_determine_down);
                    break;
            }
        }
        if (dataBeanList.size() == 0) {
            switch (locallanguage) {
                case "en":
                    tb_bar.setRightImage(R.mipmap.nav_icon_determine_down_en);
                    break;
                default:
                    tb_bar.setRightImage(R.mipmap.nav_icon_determine_down);
                    break;
            }
        }
        // Shows a warning but keeps the list, so the right image would still return every
        // collected user.
        if (!TextUtils.isEmpty(isConfession) && isConfession.equals("Y") && dataBeanList.size() > 1) {
            ToastUtil.showToast(this, StringUtils.getString(R.string.select_one_object));
        }
    }

    @OnClick({2131363350, 2131362644, 2131365202, 2131365031, 2131366330, 2131366235, 2131366234, 2131364079,
            R.id.rc_confession, R.id.view_not_data, 2131365361})
    public void onViewClicked(View view) {
        // Only the four cases below act. A click on any other bound id does nothing.
        switch (view.getId()) {
            case R.id.search_cancel:
                // Clears the text and hides the icon. The search results and type 4 stay as they
                // are until a tab is tapped.
                editSearch.setText("");
                searchCancel.setVisibility(View.GONE);
                break;
            case R.id.tv_recent_contacts:
                // Each tab case sets type, bolds its own label, colours it dark and the other two
                // grey, resets to page 1 and loads. The recent-contacts tab relies on loadData to
                // build its parameters.
                type = 1;
                tvRecentContacts.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvMyFans.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvMyFocus.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvRecentContacts.setTextColor(Color.parseColor("#282828"));
                tvMyFocus.setTextColor(Color.parseColor("#8C8C8C"));
                tvMyFans.setTextColor(Color.parseColor("#8C8C8C"));
                page_index = 1;
                loadData();
                break;
            case R.id.tv_my_focus:
                // Followed users load into myFocuseAdapter, the same adapter the fans tab uses.
                type = 2;
                tvRecentContacts.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvMyFans.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvMyFocus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvRecentContacts.setTextColor(Color.parseColor("#8C8C8C"));
                tvMyFocus.setTextColor(Color.parseColor("#282828"));
                tvMyFans.setTextColor(Color.parseColor("#8C8C8C"));
                Map<String, Object> pubParams = new HashMap<>();
                // page_index is reset when the tab changes, so this request starts at the first
                // page.
                page_index = 1;
                pubParams.put("page_index", page_index);
                pubParams.put("page_size", page_size);
                getMyFocuse(pubParams);
                break;
            case R.id.tv_my_fans:
                // Fans come back as MyFocuseBean too, so getSelectDetail's final branch serves
                // both type 2 and type 3.
                type = 3;
                tvRecentContacts.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvMyFans.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvMyFocus.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvRecentContacts.setTextColor(Color.parseColor("#8C8C8C"));
                tvMyFocus.setTextColor(Color.parseColor("#8C8C8C"));
                tvMyFans.setTextColor(Color.parseColor("#282828"));
                Map<String, Object> pub = new HashMap<>();
                page_index = 1;
                pub.put("page_index", page_index);
                pub.put("page_size", page_size);
                getMyFans(pub);
                break;
        }
    }

    /**
     * Follows the same replace-or-append rules as loadData but does not set type; every caller
     * sets it before calling.
     */
    private void getMyFocuse(Map<String, Object> pubParams) {
        AppApiService.getInstance().myFocuse(pubParams, new NetObserver<BaseResponse<MyFocuseBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<MyFocuseBean> entity) {
                if (entity.getData().getData() != null) {
                    if (entity.getData().getData().size() > 0) {
                        if (page_index == 1) {
                            myFocuseAdapter.setNewData(entity.getData().getData());
                            srl.setNoMoreData(false);
                        } else {
                            myFocuseAdapter.addData(entity.getData().getData());
                        }
                        rc_confession.setAdapter(myFocuseAdapter);
                    }
                } else {
                    myFocuseAdapter.setNewData(null);
                    rc_confession.setAdapter(myFocuseAdapter);
                }
                myFocuseAdapter.notifyDataSetChanged();
                srl.closeHeaderOrFooter();
                viewNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, myFocuseAdapter.getData(), rc_confession);
            }

            @Override
            public void onError(int code, String msg) {
                // Updates the empty view before closing the animation, the reverse of the success
                // path, and leaves the list unchanged.
                viewNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, myFocuseAdapter.getData(), rc_confession);
                srl.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * Same handling as getMyFocuse, with an extra guard on srl in both callbacks.
     */
    void getMyFans(Map<String, Object> pub) {
        AppApiService.getInstance().myFans(pub, new NetObserver<BaseResponse<MyFocuseBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<MyFocuseBean> entity) {
                // When srl is null, returns without touching any view.
                if (srl == null){
                    return;
                }
                if (entity.getData().getData() != null) {
                    if (entity.getData().getData().size() > 0) {
                        if (page_index == 1) {
                            myFocuseAdapter.setNewData(entity.getData().getData());
                            srl.setNoMoreData(false);
                        } else {
                            myFocuseAdapter.addData(entity.getData().getData());
                        }
                        rc_confession.setAdapter(myFocuseAdapter);
                    }
                } else {
                    myFocuseAdapter.setNewData(null);
                    rc_confession.setAdapter(myFocuseAdapter);
                }
                myFocuseAdapter.notifyDataSetChanged();
                viewNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, myFocuseAdapter.getData(), rc_confession);
                srl.closeHeaderOrFooter();
            }

            @Override
            public void onError(int code, String msg) {
                // The same guard applies here, so an error arriving after srl is cleared changes
                // nothing.
                if (srl == null){
                    return;
                }
                viewNotData.getRefreshLayout().invoke(NotDataView.DataEnum.NOT_DATA, myFocuseAdapter.getData(), rc_confession);
                srl.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * Search replaces the whole list and is not paged, so neither srl nor NotDataView is touched.
     * The error callback does nothing, so a failed search leaves the screen as it was.
     */
    private void getSearchFriend(Map<String, Object> map) {
        AppApiService.getInstance().searchFriend(map, new NetObserver<BaseResponse<List<SearchFriendBean>>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<List<SearchFriendBean>> entity) {
                if (entity.getData() != null) {
                    // type becomes 4 only once a non-null result arrives. Until then, taps,
                    // refresh and load-more keep following the previous list.
                    type = 4;
                    searchFriendAdapter.setNewData(entity.getData());
                    rc_confession.setAdapter(searchFriendAdapter);
                    searchFriendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
