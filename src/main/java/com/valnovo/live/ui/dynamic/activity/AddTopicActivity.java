/*
 * Lets the user pick up to three topics, or, when started with the searchTopic extra, search
 * topics and open a chosen one in TipsCircleDetailActivity. initData loads a default page of
 * topics into rlTopic through addTopicAdapter. Typing in the search field calls queryTopic, which
 * swaps rlTopic to topicItemAdapter, or shows the create row when nothing matches so addNewTopic
 * can create the typed name. Every add and remove path edits the shared selectTopic list, mirrors
 * it in the wrapped chip row rlSelectTopic, and switches the title bar's confirm icon. Tapping
 * that icon returns the list with result code 1003.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.ui.dynamic.adapter.AddTopicAdapter;
import com.valnovo.live.ui.dynamic.adapter.AddTopicItemAdapter;
import com.valnovo.live.ui.dynamic.adapter.SelectTopicAdapter;
import com.valnovo.live.ui.dynamic.adapter.TopicItemAdapter;
import com.valnovo.live.ui.live.entity.AddTopicBean;
import com.valnovo.live.ui.live.entity.CreateTopicBean;
import com.valnovo.live.ui.live.entity.SearchTopicBean;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.new_view.TitleBar;
import com.valnovo.live.view.new_view.TitleBarClickListener;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each data list and each visibility toggle is driven from network callbacks and view listeners,
 * and all of them edit the same view fields and the selectTopic list.
 */
public class AddTopicActivity extends BaseActivity {
    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.search_cancel)
    ImageView searchCancel;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_select_topic)
    RecyclerView rlSelectTopic;
    @BindView(R.id.tv_lin_top)
    TextView tvLinTop;
    @BindView(R.id.rl_topic)
    RecyclerView rlTopic;
    @BindView(R.id.img_topic)
    ImageView imgTopic;
    @BindView(R.id.tv_topic_name)
    TextView tvTopicName;
    @BindView(R.id.tv_topic_num)
    TextView tvTopicNum;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.rl_create_topic)
    RelativeLayout rlCreateTopic;
    /**
     * Default topic list; loadData fills it and attaches it to rlTopic.
     */
    AddTopicAdapter addTopicAdapter;
    /**
     * Created in initView.
     */
    AddTopicItemAdapter addTopicItemAdapter;
    /**
     * Shows selectTopic as removable chips inside rlSelectTopic.
     */
    SelectTopicAdapter selectTopicAdapter;
    /**
     * Keyword search results; queryTopic attaches it to rlTopic in place of addTopicAdapter.
     */
    TopicItemAdapter topicItemAdapter;
    /**
     * Holds the searchTopic intent extra, so it is null when the extra is absent; every mode check
     * tests for null before comparing.
     */
    String isSearch = "";
    /**
     * Topics chosen so far, capped at three by each add path; the confirm tap sends it back as a
     * Serializable extra, which works because it is an ArrayList.
     */
    private List<AddTopicBean.DataBean> selectTopic = new ArrayList<>();


    /**
     * Dark status bar icons suit the screen's light title bar.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_add_topic;
    }

    /**
     * Binds the annotated fields and click handlers to this activity's views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // getStringExtra returns null when the extra is missing, which leaves the activity in
        // topic-picking mode.
        isSearch = getIntent().getStringExtra("searchTopic");
        // Flexbox lays selected chips left to right and wraps them onto new rows when a row is
        // full.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        rlSelectTopic.setLayoutManager(manager);
        rlTopic.setLayoutManager(new LinearLayoutManager(mthis));
        addTopicAdapter = new AddTopicAdapter();
        addTopicItemAdapter = new AddTopicItemAdapter();
        selectTopicAdapter = new SelectTopicAdapter();
        topicItemAdapter = new TopicItemAdapter();
        // In search mode the title becomes the search title and the confirm image is hidden, since
        // nothing is collected for return.
        if (isSearch != null && isSearch.equals("searchTopic")){
            tbBar.setBigTitleText(StringUtils.getString(R.string.search_topic));
            tbBar.setRightImageVisibility(View.GONE);
            tbBar.setImmersive(true);
            tbBar.initView();
        }
      
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The right title image is the confirm button that ends topic picking.
        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightImageClick() {
                super.rightImageClick();
                if (isSearch != null && isSearch.equals("searchTopic")){

                }else{
                    // Returns the chosen topics under the selectTopic key with result code 1003 to
                    // the activity that started this one for a result, then closes.
                    Intent intent = new Intent();
                    intent.putExtra("selectTopic", (Serializable) selectTopic);
                    setResult(1003, intent);
                    finish();
                }
                
            }
        });

        // Handles a tap on a topic from the default list; the same steps are repeated for search
        // results below.
        addTopicAdapter.setAddTopicAdapterListener(new AddTopicAdapter.addTopicAdapterListener() {
            @Override
            public void onAddTopicListener( AddTopicBean.DataBean topicBean) {

                // In search mode a tap opens the topic's detail screen with circleType 0 rather
                // than selecting it.
                if (isSearch != null && isSearch.equals("searchTopic")){
                    Intent intent = new Intent(AddTopicActivity.this, TipsCircleDetailActivity.class);
                    intent.putExtra("circleType",0);
                    intent.putExtra("topicId",topicBean.getTopic_id());
                    startActivity(intent);
                }else {
                    // The cap is checked before the duplicate test. With three topics already
                    // chosen, a fourth tap only shows the toast and leaves the list unchanged.
                    if (selectTopic.size() >= 3) {
                        MyToast.INSTANCE.show(AddTopicActivity.this, StringUtils.getString(R.string.topics_only_added) + "3" + StringUtils.getString(R.string.onee) + "！");
                        return;
                    }
                    // A repeat tap on the same list item is not added twice.
                    if (!selectTopic.contains(topicBean)) {
                        selectTopic.add(topicBean);
                    }
                    if (selectTopic.size() > 0) {
                        // An English locale gets its own enabled confirm icon; any other value
                        // uses the default icon.
                        switch (MyApplication.getInstance().getProperty("locallanguage")) {
                            case "en":
                                tbBar.setRightImage(R.mipmap.nav_icon_determine_en);
                                break;
                            default:
                                tbBar.setRightImage(R.mipmap.nav_icon_determine);
                                break;
                        }
                        // The chip row is shown once the first topic is added.
                        if (rlSelectTopic.getVisibility() == View.GONE) {
                            rlSelectTopic.setVisibility(View.VISIBLE);
                        }
                        // The chip adapter is given the list again, re-attached and refreshed so
                        // the new chip appears.
                        selectTopicAdapter.setNewData(selectTopic);
                        rlSelectTopic.setAdapter(selectTopicAdapter);
                        selectTopicAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Handles a tap on a search result, with the same mode split, three-topic cap and chip
        // refresh as the default list.
        topicItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped bean from the adapter so its topic_id can be used in search
                // mode.
                AddTopicBean.DataBean item = topicItemAdapter.getItem(position);
                if (isSearch != null && isSearch.equals("searchTopic")){
                    Intent intent = new Intent(AddTopicActivity.this, TipsCircleDetailActivity.class);
                    intent.putExtra("circleType",0);
                    intent.putExtra("topicId",item.getTopic_id());
                    startActivity(intent);
                }else {
                    if (selectTopic.size() >= 3) {
                        MyToast.INSTANCE.show(AddTopicActivity.this, StringUtils.getString(R.string.topics_only_added) + "3" + StringUtils.getString(R.string.onee) + "！");
                        return;
                    }
                    if (!selectTopic.contains(item)) {
                        selectTopic.add(item);
                    }
                    if (selectTopic.size() > 0) {
                        switch (MyApplication.getInstance().getProperty("locallanguage")) {
                            case "en":
                                tbBar.setRightImage(R.mipmap.nav_icon_determine_en);
                                break;
                            default:
                                tbBar.setRightImage(R.mipmap.nav_icon_determine);
                                break;
                        }
                        if (rlSelectTopic.getVisibility() == View.GONE) {
                            rlSelectTopic.setVisibility(View.VISIBLE);
                        }
                        selectTopicAdapter.setNewData(selectTopic);
                        rlSelectTopic.setAdapter(selectTopicAdapter);
                        selectTopicAdapter.notifyDataSetChanged();
                    }
                }


            }
        });
        // Only a tap on a chip's close icon is handled; other child clicks on a chip do nothing.
        selectTopicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.img_close) {
                    AddTopicBean.DataBean item = selectTopicAdapter.getItem(position);
                    // Removes the chip's bean from the shared list, then refreshes the adapter so
                    // the chip disappears.
                    selectTopic.remove(item);
                    selectTopicAdapter.notifyDataSetChanged();
                    // With the last chip gone, the confirm icon goes back to its disabled variant
                    // and the empty chip row is hidden.
                    if (selectTopic.size() == 0) {
                        switch (MyApplication.getInstance().getProperty("locallanguage")) {
                            case "en":
                                tbBar.setRightImage(R.mipmap.nav_icon_determine_down_en);
                                break;
                            default:
                                tbBar.setRightImage(R.mipmap.nav_icon_determine_down);
                                break;
                        }
                        if (rlSelectTopic.getVisibility() == View.VISIBLE) {
                            rlSelectTopic.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        // The search runs on each edit; the first two callbacks are left empty.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field hides the cancel icon and the create row, then reloads the
                // default list in place of the search results.
                if (s.length() == 0) {
                    searchCancel.setVisibility(View.GONE);
                    rlCreateTopic.setVisibility(View.GONE);
                    loadData();
                }
                if (s.length() > 0) {
                    // More than six characters shows the length toast and skips the query. Typing
                    // a seventh character leaves the results for the first six on screen.
                    if (s.length() > 6) {
                        MyToast.INSTANCE.show(AddTopicActivity.this, StringUtils.getString(R.string.most_topic_names) + "6" + StringUtils.getString(R.string.onee) + StringUtils.getString(R.string.word) + "！");
                        return;
                    }
                    // A query is sent for every edit, so replies can arrive out of order;
                    // queryTopic drops any reply whose keyword no longer matches the field.
                    queryTopic(s.toString());
                    searchCancel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fills the default list when the screen starts.
     */
    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Hides the create row because the default list takes the place of any search outcome.
        rlCreateTopic.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        // Requests the first page of ten topics with circle_type "2".
        map.put("circle_type", "2");
        map.put("page_index", 1);
        map.put("page_size", 10);
        AppApiService.getInstance().getNewTopic(map, new NetObserver<BaseResponse<List<AddTopicBean>>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<List<AddTopicBean>> entity) {
                // Only code 0 with a non-empty list changes the screen; an empty list or other
                // code leaves rlTopic as it was.
                if (entity.getCode() == 0) {
                    if (entity.getData().size() > 0) {
                        if (rlTopic.getVisibility() == View.GONE) {
                            rlTopic.setVisibility(View.VISIBLE);
                        }
                        addTopicAdapter.setNewData(entity.getData());
                        // Re-attaches addTopicAdapter, because a search may have left
                        // topicItemAdapter on rlTopic.
                        rlTopic.setAdapter(addTopicAdapter);
                        addTopicAdapter.notifyDataSetChanged();
                    }
                }
            }

            // A failed load leaves the current list on screen.
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * 话题
     */
    private void queryTopic(String keyword) {
        // Sends the user's access token with the keyword and asks for the first twenty matches.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));
        map.put("keyword", keyword);
        map.put("page_index", 1);
        map.put("page_size", 20);
        AppApiService.getInstance().queryTopic(map, new NetObserver<BaseResponse<SearchTopicBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<SearchTopicBean> entity) {
                // Results for a keyword that no longer matches the field are ignored.
                if (!keyword.equals(editSearch.getText().toString())) {
                    return;
                }
                // A match hides the create row and shows the results in rlTopic.
                if (entity.getData().getData().size() > 0) {
                    rlTopic.setVisibility(View.VISIBLE);
                    rlCreateTopic.setVisibility(View.GONE);
                    topicItemAdapter.setNewData(entity.getData().getData());
                    rlTopic.setAdapter(topicItemAdapter);
                }
                // With no match, search mode only shows a not-found toast. Otherwise the list is
                // hidden and the create row offers the typed text as a new topic name.
                if (entity.getData().getData().size() == 0) {
                    if (isSearch != null && isSearch.equals("searchTopic")){
                        MyToast.INSTANCE.show(AddTopicActivity.this,StringUtils.getString(R.string.not_searched_topic)+"！");
                    }else {
                        rlTopic.setVisibility(View.GONE);
                        rlCreateTopic.setVisibility(View.VISIBLE);
                        tvTopicName.setText(editSearch.getText().toString());
                        tvTopicNum.setText(StringUtils.getString(R.string.create_topic));
                    }
                   
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Failures are only logged; the list and create row keep their last state.
                Log.e("LocationAction", "..." + msg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * 创建新话题并选中
     */
    private void addNewTopic() {
        // The new topic's name is whatever the search field holds when the create row is tapped.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));
        map.put("topic_name", editSearch.getText().toString());
        AppApiService.getInstance().addNewTopic(map, new NetObserver<BaseResponse<CreateTopicBean>>(this, false) {
            @Override
            public void onSuccess(BaseResponse<CreateTopicBean> entity) {
                Log.e("LocationAction", "..." + entity);
                if (entity != null) {
                    // A reply is used only when it carries data with a non-empty topic name.
                    if (entity.getData()!=null && !TextUtils.isEmpty(entity.getData().getTopic_name())) {
                        // Copies each field of the created topic into a DataBean so it can sit in
                        // selectTopic next to fetched topics.
                        AddTopicBean.DataBean topicBean = new AddTopicBean.DataBean();
                        topicBean.setCtime(entity.getData().getCtime());
                        topicBean.setHot(entity.getData().getHot());
                        topicBean.setIs_hot(entity.getData().getIs_hot());
                        topicBean.setIs_recom(entity.getData().getIs_recom());
                        topicBean.setStatus(entity.getData().getStatus());
                        topicBean.setTopic_id(entity.getData().getTopic_id());
                        topicBean.setTopic_name(entity.getData().getTopic_name());
                        topicBean.setUid(entity.getData().getUid());
                        // The server has already created the topic here; with three chosen it is
                        // only left out of the selection, and the toast explains why.
                        if (selectTopic.size() >= 3) {
                            MyToast.INSTANCE.show(AddTopicActivity.this, StringUtils.getString(R.string.topics_only_added) + "3" + StringUtils.getString(R.string.onee) + "！");
                            return;
                        }
                        // A freshly built bean counts as a duplicate only if DataBean's equals
                        // matches it to a bean already in the list.
                        if (!selectTopic.contains(topicBean)) {
                            selectTopic.add(topicBean);
                        }
                        if (rlSelectTopic.getVisibility() == View.GONE) {
                            rlSelectTopic.setVisibility(View.VISIBLE);
                        }

                        // The chip adapter is given the list again, re-attached and refreshed, as
                        // on the other add paths.
                        selectTopicAdapter.setNewData(selectTopic);
                        rlSelectTopic.setAdapter(selectTopicAdapter);
                        selectTopicAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure nothing is added and the create row stays visible.
                Log.e("LocationAction", "..." + msg);
            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * Many views are bound to this handler, but only the cancel icon and the create row act on a
     * tap; any other id matches no case.
     */
    @OnClick({R.id.tb_bar, R.id.rl_search, R.id.img_search, R.id.edit_search, R.id.search_cancel, R.id.rl_select_topic, R.id.tv_lin_top, R.id.rl_topic, R.id.img_topic, R.id.tv_topic_name, R.id.rl_create_topic})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.search_cancel:
                // Clearing the text also fires afterTextChanged with length zero, which hides the
                // same views and calls loadData as well.
                editSearch.setText("");
                searchCancel.setVisibility(View.GONE);
                loadData();
                break;
            case R.id.rl_create_topic:
                // Creates the typed topic on the server and selects it when the reply succeeds.
                addNewTopic();
                break;
        }
    }
}
