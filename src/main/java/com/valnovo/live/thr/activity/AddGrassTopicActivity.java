/*
 * Lets the user pick topics for a post, or in search mode find a topic and open its detail page.
 * When the "searchTopic" extra equals "searchTopic", the title changes, the right icon is hidden,
 * and tapping a topic starts TipsCircleDetailActivity with its id. Otherwise taps add topics to
 * selectTopic, shown as wrapping chips, and the right title-bar icon returns them to the caller
 * with result code 1003. loadData fills the list through addTopicAdapter, while typing runs
 * queryTopic, which swaps in topicItemAdapter or shows a create-topic row when nothing matches.
 * Both requests share one RecyclerView, so the adapter of whichever succeeds last is shown.
 */
package com.valnovo.live.thr.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.thr.adapter.AddGrassAdapter;
import com.valnovo.live.thr.adapter.AddGrassItemAdapter;
import com.valnovo.live.thr.adapter.GrassItemAdapter;
import com.valnovo.live.thr.adapter.SelectGrassAdapter;
import com.valnovo.live.thr.entity.GrassTopicBean;
import com.valnovo.live.thr.entity.SearchGrassTopicBean;
import com.valnovo.live.ui.dynamic.activity.TipsCircleDetailActivity;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.new_view.TitleBar;
import com.valnovo.live.view.new_view.TitleBarClickListener;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddGrassTopicActivity extends BaseActivity {

    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.search_cancel)
    ImageView searchCancel;
    @BindView(R.id.rl_create_topic)
    RelativeLayout rlCreateTopic;
    @BindView(R.id.rl_topic)
    RecyclerView rlTopic;
    @BindView(R.id.tv_topic_num)
    TextView tvTopicNum;
    @BindView(R.id.tv_lin_top)
    TextView tvLinTop;
    @BindView(R.id.rl_select_topic)
    RecyclerView rlSelectTopic;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tb_bar)
    TitleBar tbBar;


    /**
     * Default topic list from loadData; topicItemAdapter holds keyword results and
     * selectTopicAdapter the chosen chips.
     */
    AddGrassAdapter addTopicAdapter;
    AddGrassItemAdapter addTopicItemAdapter;
    SelectGrassAdapter selectTopicAdapter;

    @BindView(R.id.img_topic)
    ImageView imgTopic;
    @BindView(R.id.tv_topic_name)
    TextView tvTopicName;
    /**
     * Chosen topics, kept without duplicates and capped at three, or at one when isOnlyOne is set;
     * it is returned as the result extra.
     */
    private List<GrassTopicBean.ListDTO> selectTopic = new ArrayList<>();
    private boolean isOnlyOne = false;
    /**
     * Null when the extra is absent, hence the null checks before each comparison.
     */
    String isSearch = "";
    GrassItemAdapter topicItemAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_add_topic;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();

        isSearch = getIntent().getStringExtra("searchTopic");
        isOnlyOne = getIntent().getBooleanExtra("isOnlyOne", false);

        // Row direction with wrapping lets the chosen-topic chips flow onto new lines.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);

        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rlSelectTopic.setLayoutManager(layoutManager);
        rlTopic.setLayoutManager(new LinearLayoutManager(mthis));

        addTopicAdapter = new AddGrassAdapter();
        addTopicItemAdapter = new AddGrassItemAdapter();
        selectTopicAdapter = new SelectGrassAdapter();
        topicItemAdapter=new GrassItemAdapter();

        rlSelectTopic.setAdapter(selectTopicAdapter);


        // Search mode only when the extra is exactly "searchTopic"; any other value keeps the
        // picker layout.
        if (isSearch != null && "searchTopic".equals(isSearch)) {

            tbBar.setBigTitleText(StringUtils.getString(R.string.search_topic));
            tbBar.setRightImageVisibility(View.GONE);
            tbBar.setImmersive(true);
            tbBar.initView();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public void rightImageClick() {
                super.rightImageClick();
                // In search mode the right icon does nothing; otherwise it returns the selection.
                if (isSearch != null && "searchTopic".equals(isSearch)) {
                } else {
                    Intent intent = new Intent();
                    // ArrayList is Serializable, so the cast holds for this field.
                    intent.putExtra("selectTopic", (Serializable) selectTopic);
                    setResult(1003, intent);
                    finish();
                }
            }
        });
        addTopicAdapter.setAddGrassAdapterListener(new AddGrassAdapter.AddGrassAdapterListener() {
            @Override
            public void onAddTopicListener(GrassTopicBean.ListDTO dataBean) {
                if (isSearch != null && "searchTopic".equals(isSearch)) {
                    Intent intent=new Intent(AddGrassTopicActivity.this, TipsCircleDetailActivity.class);
                    intent.putExtra("circleType",0);
                    intent.putExtra("topicId",dataBean.getTopic_id());
                    startActivity(intent);

                } else {
                    // Checked before the general cap so single-topic callers get the "1" message.
                    // Example: isOnlyOne false and three chosen skips this, fails the next check,
                    // shows the "3" message and adds nothing.
                    if (isOnlyOne && selectTopic.size() == 1) {
                        MyToast.INSTANCE.show(AddGrassTopicActivity.this, StringUtils.getString(R.string.topics_only_added) + "1" + StringUtils.getString(R.string.onee) + "！");
                        return;
                    }
                    if (selectTopic.size() >= 3) {
                        MyToast.INSTANCE.show(AddGrassTopicActivity.this, StringUtils.getString(R.string.topics_only_added) + "3" + StringUtils.getString(R.string.onee) + "！");
                        return;
                    }
                    // A topic already chosen is not added again, but the chip list still
                    // refreshes.
                    if (!selectTopic.contains(dataBean)) {
                        selectTopic.add(dataBean);
                    }
                    if (selectTopic.size() > 0) {
                        // Swaps the right icon to the confirm image and reveals the chip list once
                        // something is chosen.
                        tbBar.setRightImage(R.mipmap.nav_icon_determine);
                        if (rlSelectTopic.getVisibility() == View.GONE) {
                            rlSelectTopic.setVisibility(View.VISIBLE);
                        }
                        // The adapter is given selectTopic itself; the chip close handler below
                        // only edits selectTopic and notifies, relying on this shared list.
                        selectTopicAdapter.setNewData(selectTopic);
                        selectTopicAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // Same rules as the default list, applied to keyword results, so a change to the limits
        // has to be made in both listeners.
        topicItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GrassTopicBean.ListDTO dataBean=topicItemAdapter.getItem(position);
                if (isSearch != null && "searchTopic".equals(isSearch)) {
                    Intent intent=new Intent(AddGrassTopicActivity.this, TipsCircleDetailActivity.class);
                    intent.putExtra("circleType",0);
                    intent.putExtra("topicId",dataBean.getTopic_id());
                    startActivity(intent);
                } else {
                    if (isOnlyOne && selectTopic.size() == 1) {
                        MyToast.INSTANCE.show(AddGrassTopicActivity.this, StringUtils.getString(R.string.topics_only_added) + "1" + StringUtils.getString(R.string.onee) + "！");
                        return;
                    }
                    if (selectTopic.size() >= 3) {
                        MyToast.INSTANCE.show(AddGrassTopicActivity.this, StringUtils.getString(R.string.topics_only_added) + "3" + StringUtils.getString(R.string.onee) + "！");
                        return;
                    }
                    if (!selectTopic.contains(dataBean)) {
                        selectTopic.add(dataBean);
                    }
                    if (selectTopic.size() > 0) {
                        tbBar.setRightImage(R.mipmap.nav_icon_determine);
                        if (rlSelectTopic.getVisibility() == View.GONE) {
                            rlSelectTopic.setVisibility(View.VISIBLE);
                        }
                        selectTopicAdapter.setNewData(selectTopic);
                        selectTopicAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        selectTopicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the chip's close icon removes a topic; an empty selection restores the
                // unselected icon and hides the chips.
                if (view.getId() == R.id.img_close) {
                    GrassTopicBean.ListDTO dataBean = selectTopicAdapter.getItem(position);
                    selectTopic.remove(dataBean);
                    selectTopicAdapter.notifyDataSetChanged();
                    if (selectTopic.size() == 0) {
                        tbBar.setRightImage(R.mipmap.nav_icon_determine_down);
                        if (rlSelectTopic.getVisibility() == View.VISIBLE) {
                            rlSelectTopic.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field hides the cancel icon and create row and reloads the default
                // list.
                if (s.length() == 0) {
                    searchCancel.setVisibility(View.GONE);
                    rlCreateTopic.setVisibility(View.GONE);
                    loadData();
                }
                if (s.length() > 0) {
                    // Text over six characters shows a warning and sends no query. Example: a
                    // seventh typed character gives no request, and the cancel icon keeps its last
                    // visibility.
                    if (s.length() > 6) {
                        MyToast.INSTANCE.show(AddGrassTopicActivity.this, StringUtils.getString(R.string.name_up_6_words));
                        return;
                    }
                    // Each accepted change sends a request; replies for older keywords are dropped
                    // in onSuccess.
                    queryTopic(s.toString());
                    searchCancel.setVisibility(View.VISIBLE);
                }
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key re-queries the current text without the six-character check;
                // returning false leaves the key to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    queryTopic(editSearch.getText().toString());
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Hides the create row before fetching so it is not left over from a previous empty
        // search.
        rlCreateTopic.setVisibility(View.GONE);
        HashMap<String, Object> params = new HashMap<>();
        AppApiService.getInstance().getGrassNewTopic(params, new NetObserver<BaseResponse<List<GrassTopicBean>>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                System.out.println("-------");
            }

            @Override
            public void onSuccess(BaseResponse<List<GrassTopicBean>> entity) {
                // Only a code 0 reply with at least one topic updates the list; anything else
                // leaves the current list as it was.
                if (entity.getCode() == 0 && entity.getData().size() > 0) {
                    if (rlTopic.getVisibility() == View.GONE) {
                        rlTopic.setVisibility(View.VISIBLE);
                    }
                    addTopicAdapter.setNewData(entity.getData());
                    // Setting the adapter here switches the shared list back from search results
                    // to the default topics.
                    rlTopic.setAdapter(addTopicAdapter);
                    addTopicAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                System.out.println("-------");
            }
        });

    }

    /**
     * Many views are bound here, but only the cancel icon triggers any action.
     */
    @OnClick({R.id.tb_bar, R.id.search_cancel, R.id.img_search, R.id.edit_search, R.id.rl_create_topic, R.id.rl_topic, R.id.tv_topic_num, R.id.img_topic, R.id.tv_topic_name, R.id.tv_lin_top, R.id.ll_create_topic})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.search_cancel) {
            // Clearing the text also reaches afterTextChanged with an empty field.
            editSearch.setText("");
            searchCancel.setVisibility(View.GONE);
            loadData();
        }
    }

    /**
     * Requests the first page of up to 20 topics matching keyword.
     */
    private void queryTopic(String keyword) {

        Map<String, Object> params = new HashMap<>();
        params.put("page_index", 1);
        params.put("page_size", 20);
        params.put("keyword", keyword);

        AppApiService.getInstance().queryGrassTopic(params, new NetObserver<BaseResponse<SearchGrassTopicBean>>(this, false) {

            @Override
            public void onSuccess(BaseResponse<SearchGrassTopicBean> baseResponse) {
                // Results for a keyword that no longer matches the field are ignored.
                if (!keyword.equals(editSearch.getText().toString())) {
                    return;
                }
                // A non-empty result shows the list, hides the create row and swaps in the search
                // adapter.
                if (baseResponse.getData().getList().size() > 0) {
                    rlTopic.setVisibility(View.VISIBLE);
                    rlCreateTopic.setVisibility(View.GONE);
                    topicItemAdapter.setNewData(baseResponse.getData().getList());
                    rlTopic.setAdapter(topicItemAdapter);
                }
                // No match: search mode shows a toast, while picker mode replaces the list with a
                // row offering to create a topic named as typed, so an unmatched "cat" shows
                // "cat".
                if (baseResponse.getData().getList().size() == 0) {
                    if (isSearch != null && "searchTopic".equals(isSearch)) {
                        MyToast.INSTANCE.show(AddGrassTopicActivity.this, StringUtils.getString(R.string.not_searched_topic));
                    } else {
                        rlTopic.setVisibility(View.GONE);
                        rlCreateTopic.setVisibility(View.VISIBLE);
                        tvTopicName.setText(editSearch.getText().toString());
                        tvTopicNum.setText(StringUtils.getString(R.string.create_topic));
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Failures are only logged; the list and create row keep their current state.
                Log.e("LocationAction", "..." + msg);
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }

}
