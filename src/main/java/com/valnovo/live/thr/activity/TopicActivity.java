/*
 * Search screen that shows saved search history and server-provided hot keywords as tag flows,
 * runs a keyword search against the shop list API and shows the first page of results in a list.
 * History lives in SaveSearch as one '&'-joined string. readHistory splits that string into
 * searchListHistory, and saveHistory merges the typed term into that list and writes it back. A
 * tap on a history tag, a hot tag or the search button always runs the same steps in order: put
 * the term in the input, save history, then query. The activity registers with ObserverManager in
 * initView and unregisters in onDestroy.
 */
package com.valnovo.live.thr.activity;

import android.graphics.Color;
import android.text.Editable;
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

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.thr.adapter.SelectGoodsAdapter;
import com.valnovo.live.thr.entity.HotKeywordsBean;
import com.valnovo.live.thr.utils.SaveSearch;
import com.valnovo.live.thr.utils.StatusBarUtil;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.entity.SearchShopBean;
import com.star.baselibrary.util.ToastUtils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.star.baselibrary.widget.FlowLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class TopicActivity extends BaseActivity implements View.OnClickListener, ObserverListener {

    /**
     * Log tag used by every Log call in this class, including the network callbacks.
     */
    private String TAG = "SearchInterfaceActivity";
    // 控件
    @BindView(R.id.btn_search_back)
    ImageView btn_search_back;
    @BindView(R.id.im_delete_history)
    ImageView im_delete_history;
    @BindView(R.id.clean_search)
    ImageView clean_search;

    @BindView(R.id.text_search_text)
    EditText text_search_text;
    @BindView(R.id.btn_search_text)
    TextView btn_search_text;
    @BindView(R.id.history_title)
    TextView history_title;

    @BindView(R.id.rel_search_text)
    RelativeLayout rel_search_text;
    @BindView(R.id.search_history)
    RelativeLayout search_history;
    @BindView(R.id.search_find)
    RelativeLayout search_find;
    @BindView(R.id.rel_search_list)
    RelativeLayout rel_search_list;
    @BindView(R.id.history_list)
    FlowLayout history_list;
    @BindView(R.id.search_find_list)
    FlowLayout search_find_list;
    @BindView(R.id.search_list_list)
    RecyclerView search_list_list;

    //历史搜索
    private List<String> searchListHistory = new ArrayList();
    /**
     * Holds the search result bean whose items onGiveSearch hands to the list adapter; it is
     * replaced wholesale by each successful search and set to null by the clear button.
     */
    SearchShopBean adapterList = new SearchShopBean();
    /**
     * Adapter for search_list_list, which shows search results; onGiveSearch builds a new one on
     * each call rather than updating this one in place.
     */
    private SelectGoodsAdapter historyAdapter;

    @Override
    protected int getInflaterLayout() {
        return R.layout.act_search_interface;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        StatusBarUtil.setLightStatusBar(this, true);
        super.initView();

        // Registered here and removed in onDestroy, so observerUpData receives broadcasts only
        // while the screen exists.
        ObserverManager.getInstance().add(this);
        btn_search_back.setOnClickListener(this);
        im_delete_history.setOnClickListener(this);
        text_search_text.setOnClickListener(this);
        btn_search_text.setOnClickListener(this);
        clean_search.setOnClickListener(this);
        // The result list is set up here only when adapterList already holds items; otherwise it
        // stays empty until a search succeeds.
        if (adapterList.getCount() == 0) {
            return;
        }
        onGiveSearch(); //显示搜索结果
    }

    /**
     * Creates a fresh adapter and a vertical layout manager and gives the adapter adapterList's
     * items, so each call replaces whatever the list showed before.
     */
    private void onGiveSearch() {
        historyAdapter = new SelectGoodsAdapter(this);
        search_list_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyAdapter.setNewData(adapterList.getList());
        search_list_list.setAdapter(historyAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Fills both tag areas: history from local storage right away, and hot keywords once the
        // network call answers.
        showData();
    }

    /**
     * 展示数据
     */
    private void showData() {
        //历史搜索
        readHistory();

        //热门搜索关键字
        setflow2();

    }

    // 热搜索关键字
    private void setflow2() {
        // Collects the hot keywords from the response; it is filled only in onSuccess and then
        // handed to setFlow3.
        List<String> setflow2 = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        // The request sends no parameters; the hot tag flow is built only on success, and errors
        // are only logged, which leaves the hot area empty.
        AppApiService.getInstance().searchHotList(params, new NetObserver<BaseResponse<HotKeywordsBean>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                Log.e(TAG, d + "");
            }

            @Override
            public void onSuccess(BaseResponse<HotKeywordsBean> result) {
                if (result == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                setflow2.addAll(result.getData().getSearch_keywords());
                setFlow3(setflow2);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, code + "/" + msg);
            }
        });
    }

    // 热门关键字的 flowLayout
    private void setFlow3(List<String> keywords) {
        search_find_list.setTextSize(15);
        search_find_list.setTextColor(Color.BLACK);
        search_find_list.setBackgroundResource(R.drawable.bg_title_bar_nor_2);
        search_find_list.setHorizontalSpacing(15);//设置间距
        search_find_list.setVerticalSpacing(15);
        search_find_list.setTextPaddingH(15);//设置padding
        search_find_list.setTextPaddingV(8);
        // Each keyword becomes a tag. A tap first copies the keyword into the input, because
        // saveHistory reads the term from there, and then saves and searches.
        search_find_list.setViews(keywords, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {
                text_search_text.setText(content); //点击搜索热词中的单个数据
                saveHistory(); //保存历史记录
                initSelect(content);        //搜索
            }
        });
    }

    /**
     * 搜索
     */
    private void initSelect(String content) {
        // An empty term stops here with a toast; the button path passes trimmed text, so input
        // made only of spaces also ends here.
        if (content.isEmpty()) {
            ToastUtils.showLong(StringUtils.getString(R.string.please_enter_valid_content));
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // Only the first page of 20 results is requested; page_count from the response is stored,
        // but no further pages are fetched in this class.
        params.put("page_size", "20");
        params.put("page_index", "1");
        params.put("keyword", content);

        AppApiService.getInstance().searchShopList(params, new NetObserver<BaseResponse<SearchShopBean>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                Log.e(TAG, d + "");
            }

            @Override
            public void onSuccess(BaseResponse<SearchShopBean> result) {
                if (result == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                // A zero count is reported with a toast and leaves the current screen unchanged.
                if (result.getData().getCount() == 0) {
                    Log.d(TAG, "result info is null!");
                    ToastUtils.showLong("没有找到您想要的商品哦！");
                    return;
                }

                // Copies the count, page count and items into a new bean that becomes adapterList.
                SearchShopBean responseInfo = new SearchShopBean();
                responseInfo.setCount(result.getData().getCount());
                responseInfo.setPage_count(result.getData().getPage_count());
                responseInfo.setList(result.getData().getList());

                if (responseInfo.getCount() == 0) {
                    return;
                }

                // Switches the screen from the tag areas to the result list before the adapter is
                // rebuilt.
                search_list_list.setVisibility(View.VISIBLE);
                search_find_list.setVisibility(View.GONE);
                history_list.setVisibility(View.GONE);

                adapterList = responseInfo;
                onGiveSearch(); //显示搜索结果

            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, code + "/" + msg);
            }
        });
    }

    // 历史记录的 flowLayout
    private void setflow() {
        //输入框--->  动态添加 --->跳转到搜索
        history_list.setTextSize(15);
        history_list.setTextColor(Color.BLACK);
        history_list.setBackgroundResource(R.drawable.bg_title_bar_nor_1);
        history_list.setHorizontalSpacing(15);//设置间距
        history_list.setVerticalSpacing(15);
        history_list.setTextPaddingH(15);//设置padding
        history_list.setTextPaddingV(8);
        // Builds a tag for each entry of searchListHistory. A tap reruns the term the same way as
        // a hot tag and saves it again, which leaves the stored set unchanged because delRepeat
        // drops the duplicate.
        history_list.setViews(searchListHistory, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {
                text_search_text.setText(content);
                saveHistory();                  //添加历史记录
                initSelect(content);             //搜索
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Only afterTextChanged does any work: it shows the clear button while the input holds any
        // character and hides it when the input is empty.
        text_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入框为空时隐藏清空按钮
                if (s.length() <= 0) {
                    clean_search.setVisibility(View.GONE);
                } else {
                    clean_search.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //展示历史数据
    private void readHistory() {
        // Any exception from storage or parsing is printed and the method stops there.
        try {
            String history = SaveSearch.readHistory(TopicActivity.this);  // 从SaveSearch获取
            // With no stored history, the history block is hidden and the in-memory list is
            // emptied, so the next save starts from the new term alone.
            if (history.isEmpty()) {
                searchListHistory.clear();
                search_history.setVisibility(View.GONE);
                return;
            }
            search_history.setVisibility(View.VISIBLE);
            System.out.println(history);
            // Example: the stored string 'b&a&b' splits into [b, a, b], and delRepeat turns that
            // into [a, b], which becomes searchListHistory and the tag flow.
            List<String> list = Arrays.asList(history.split("&"));
            System.out.println(list);
            List<String> list2 = delRepeat(list);  //去重list
            searchListHistory.clear();
            searchListHistory.addAll(list2);
            setflow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击搜索 历史保存
     */
    private void saveHistory() {
        // The term is taken from the input, so every caller must put it there first.
        String string = text_search_text.getText().toString().trim(); //输入框内容
        if (string.isEmpty()) {
            ToastUtils.showLong(getResources().getString(R.string.text_search_input_hint));
            return;
        }

        List<String> fixedPhoneLists = new ArrayList();
        // The new entry is added to the history currently held in memory. searchListHistory is
        // updated with the saved result below.
        if (searchListHistory.size() > 0) {
            fixedPhoneLists.clear();
            fixedPhoneLists.addAll(searchListHistory);// 如果历史的list长度不为0，那么新的就==历史的
            fixedPhoneLists.add(string);
        } else {
            fixedPhoneLists.clear();
            fixedPhoneLists.add(string);
        }

        // Worked case: history [a, c] plus the input 'b' gives [a, c, b]; delRepeat sorts this to
        // [a, b, c], which is stored as 'a&b&c'.
        List<String> list1 = delRepeat(fixedPhoneLists); //去重后的fixedPhoneLists
        searchListHistory.clear();
        searchListHistory.addAll(list1);
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list1.size(); i++) {
            // Entries are joined with '&', the separator readHistory splits on, so a term that
            // contains '&' comes back as separate entries.
            buffer.append(list1.get(i).toString().trim() + "&"); //加入&做为分割符
        }
        // The list here always holds at least the new non-empty term, so the buffer ends in '&'
        // and dropping the last character stays in range.
        String returnPhone = buffer.substring(0, buffer.length() - 1).toString(); //去掉末尾的&

        try {
            SaveSearch.saveHistory(TopicActivity.this, returnPhone); // 保存到SaveSearch
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //清除历史记录
    private void clearHistory() {
        // Once storage is cleared, showData rereads it, finds nothing and hides the history block,
        // then requests the hot keywords again.
        try {
            SaveSearch.ClearHistory(TopicActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showData(); // 回到最初界面
    }

    // 去重复
    public static List<String> delRepeat(List<String> lists) {
        // Drops duplicates through a TreeSet, which also sorts entries in natural String order, so
        // history shows alphabetically and not by recency; a null entry makes the TreeSet throw.
        return new ArrayList<>(new TreeSet<String>(lists));
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the search button saves the typed term before it runs the search.
        switch (view.getId()) {
            case R.id.btn_search_back:  // 返回
                finish();
                break;
            case R.id.btn_search_text:  //点击搜索
                saveHistory(); //保存历史记录
                initSelect(text_search_text.getText().toString().trim()); //进入搜索流程
                break;
            case R.id.clean_search:    // 清空
                // Clears the input, hides the clear button, shows both tag areas again, drops the
                // stored result and hides the result list; showData runs twice, and each run
                // rereads history and requests hot keywords.
                text_search_text.setText("");
                clean_search.setVisibility(View.GONE);
                search_find_list.setVisibility(View.VISIBLE);
                history_list.setVisibility(View.VISIBLE);
                adapterList = null;
                showData();
                search_list_list.setVisibility(View.GONE);
                showData();
                break;
            case R.id.im_delete_history: // 删除所有历史记录
                clearHistory(); //清空历史并刷新界面
                break;
            default:
                break;
        }
    }

    @Override
    public void observerUpData(int type, String info, Object object) {
        // Event 1005 from ObserverManager is forwarded as event 1004 with the same object, and
        // then this screen closes.
        switch (type) {
            case 1005:
                ObserverManager.getInstance().notifyObserver(1004,null,object);
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add in initView, so the manager keeps no reference to the destroyed
        // activity.
        ObserverManager.getInstance().remove(this);
    }
}
