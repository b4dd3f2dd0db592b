/*
 * Runs a product search screen that shows stored search history and server-supplied hot keywords
 * as tappable tags, queries goods for a keyword, and returns the tapped product to the caller as
 * the activity result. initView wires the views, and initData calls showData, which reads history
 * from SaveSearch at once and requests hot keywords asynchronously. A tag tap or the search button
 * runs saveHistory and then initSelect, whose results replace the tag sections. searchListHistory
 * is the in-memory copy of stored history that saveHistory merges into and writes back, and the
 * activity stays registered with ObserverManager until onDestroy.
 */
package com.valnovo.live.thr.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.thr.adapter.SelectGoodsAdapter;
import com.valnovo.live.thr.entity.HotKeywordsBean;
import com.valnovo.live.thr.utils.SaveSearch;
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

public class SearchInterfaceActivity extends BaseActivity implements View.OnClickListener,ObserverListener {
    @BindView(R.id.btn_search_back)                         ImageView                   btn_search_back;
    @BindView(R.id.im_delete_history)                       ImageView                   im_delete_history;
    @BindView(R.id.clean_search)                            ImageView                   clean_search;
    @BindView(R.id.text_search_text)                        EditText                    text_search_text;
    @BindView(R.id.btn_search_text)                         TextView                    btn_search_text;
    @BindView(R.id.history_title)                           TextView                    history_title;
    @BindView(R.id.rel_search_text)                         RelativeLayout              rel_search_text;
    @BindView(R.id.search_history)                          RelativeLayout              search_history;
    @BindView(R.id.search_find)                             RelativeLayout              search_find;
    @BindView(R.id.rel_search_list)                         RelativeLayout              rel_search_list;
    @BindView(R.id.history_list)                            FlowLayout                  history_list;//搜索记录
    @BindView(R.id.search_find_list)                        FlowLayout                  search_find_list;//热门搜索
    @BindView(R.id.search_list_list)                        RecyclerView               search_list_list;//所有数据




    private String                                      TAG = "SearchInterfaceActivity";
    /**
     * Holds the "type" intent extra; observerUpData compares it with "picture_tag" and
     * "video_tag", and it is null when the caller passed no extra, which matches neither.
     */
    private String                                      back_where ="";
    /**
     * Sorted, duplicate-free mirror of the stored history; readHistory replaces it from storage
     * and saveHistory merges each new keyword into it before writing it back.
     */
    private List<String>                                searchListHistory = new ArrayList<>();
    /**
     * Backs search_list_list with the goods returned by initSelect; the history tags are drawn by
     * history_list, not by this adapter.
     */
    private SelectGoodsAdapter historyAdapter ;

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.act_search_interface;
    }
    @Override
    protected void initView() {
        super.initView();
        systemUpdateBarColor(R.color.white,true);
        // Paired with the removal in onDestroy; between the two, ObserverManager can deliver
        // commands to observerUpData.
        ObserverManager.getInstance().add(SearchInterfaceActivity.this);
        back_where = getIntent().getStringExtra("type");

        btn_search_back.setOnClickListener(this);
        im_delete_history.setOnClickListener(this);
        text_search_text.setOnClickListener(this);
        btn_search_text.setOnClickListener(this);
        clean_search.setOnClickListener(this);

        historyAdapter = new SelectGoodsAdapter(SearchInterfaceActivity.this);
        search_list_list.setLayoutManager(new LinearLayoutManager(SearchInterfaceActivity.this, LinearLayoutManager.VERTICAL, false));
        search_list_list.setAdapter(historyAdapter);
        // Tapping a result returns it under the "goods" key with result code 120 and closes the
        // screen; the cast relies on the adapter holding the SearchShopBean list set in
        // initSelect.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {//选择商品拿取
            Bundle bundle = new Bundle();
            bundle.putSerializable("goods",(SearchShopBean.ListBean)adapter.getData().get(position));
            setResult(120,new Intent().putExtras(bundle));
            finish();
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showData();
    }

    /**
     * Runs at startup, after clearing history and from the clean_search button; history is read
     * synchronously while hot keywords arrive later through the network callback.
     */
    private void showData() {
        //获取历史数据并显示
        readHistory();
        //获取热门搜索
        setflow2();
    }

    /**
     * 获取热门搜索
     */
    private void setflow2(){
        // Filled only inside onSuccess, so the hot-keyword tags appear when the response arrives;
        // onError only logs and leaves the section as it was.
        List<String> history = new ArrayList<>();
        // The hot-keyword request sends no parameters.
        HashMap<String, Object> map = new HashMap<>();
        AppApiService.getInstance().searchHotList(map, new NetObserver<BaseResponse<HotKeywordsBean>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                Log.e(TAG, d+"");
            }

            @Override
            public void onSuccess(BaseResponse<HotKeywordsBean> result) {
                if (result == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                history.addAll(result.getData().getSearch_keywords());
                setFlow3(history);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, code+"/"+msg);
            }
        });

    }

    /**
     * 显示热门搜索
     */
    private void setFlow3(List<String> stringList) {
        // The response can arrive after unbind has set the bound views to null, so rendering is
        // skipped in that case.
        if(search_find_list == null){
            return;
        }
        search_find_list.setTextSize(12);
        search_find_list.setTextColor(getResources().getColor(R.color.black3F));
        search_find_list.setBackgroundResource(R.drawable.bg_title_bar_nor_2); //单个item的背景
        search_find_list.setHorizontalSpacing(12);
        search_find_list.setVerticalSpacing(10);
        search_find_list.setTextPaddingH(15);
        search_find_list.setTextPaddingV(6);
        search_find_list.setViews(stringList, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {
                // The text is set first because saveHistory reads the keyword from
                // text_search_text, not from content.
                text_search_text.setText(content);
                saveHistory();
                initSelect(content);

            }
        });
    }

    /**
     * 查询搜索返回的数据
     */
    private void initSelect( String info) {
        // Callers run saveHistory just before this, which shows its own hint toast for an empty
        // box, so an empty search shows two messages.
        if(info.isEmpty()){
            ToastUtils.showLong(getResources().getString(R.string.please_enter_valid_content));
            return;
        }

        Map<String, Object> map = new HashMap<>();
        // Only the first page of at most 20 goods is requested; no further pages are fetched here.
        map.put("page_size", "20");
        map.put("page_index", "1");
        map.put("keyword", info);
        AppApiService.getInstance().searchShopList(map, new NetObserver<BaseResponse<SearchShopBean>>(this, false) {
            @Override
            public void disposable(Disposable d) {
                Log.e(TAG, d+"");
            }

            @Override
            public void onSuccess(BaseResponse<SearchShopBean> result) {
                if (result == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                // A zero count is treated as no match: after the toast the current view is left
                // untouched.
                if(result.getData().getCount() == 0){
                    Log.d(TAG, "result info is null!");
                    ToastUtils.showLong(getResources().getString(R.string.did_not_find_the_goods_you_want));
                    return;
                }
                // Copies count, page count and list into a fresh bean; only the list is used
                // below.
                SearchShopBean searchShopBean = new SearchShopBean();

                searchShopBean.setCount(result.getData().getCount());
                searchShopBean.setPage_count(result.getData().getPage_count());
                searchShopBean.setList(result.getData().getList());
                if(searchShopBean.getCount() == 0){
                    return;
                }
                // Guards against the callback arriving after unbind cleared the views.
                if(search_list_list == null){
                    return;
                }
                // Results replace both tag sections; the clean_search button is what makes them
                // visible again.
                search_list_list.setVisibility(View.VISIBLE);
                search_find_list.setVisibility(View.GONE);
                history_list.setVisibility(View.GONE);

                // setNewData replaces any previous results instead of appending to them.
                historyAdapter.setNewData(searchShopBean.getList());
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, code+"/"+msg);
            }
        });

    }

    /**
     * 显示所有历史搜索
     */
    private void setflow(){
        // Renders searchListHistory as tags; only readHistory calls this, so a keyword stored by
        // saveHistory appears here on the next readHistory.
        history_list.setTextSize(12);
        history_list.setTextColor(getResources().getColor(R.color.black3F));
        history_list.setBackgroundResource(R.drawable.bg_title_bar_nor_1); //单个item的背景
        history_list.setHorizontalSpacing(12);
        history_list.setVerticalSpacing(10);
        history_list.setTextPaddingH(15);
        history_list.setTextPaddingV(6);
        history_list.setViews(searchListHistory, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String str) {
                text_search_text.setText(str);
                saveHistory();
                initSelect(str);
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        text_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown exactly when the box holds text, including text set by
                // a tag tap.
                if(s.length() > 0 ){
                    clean_search.setVisibility(View.VISIBLE);
                }else{
                    clean_search.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 读取
     */
    private void readHistory() {
        // Any exception while reading, splitting or rendering is printed and swallowed, leaving
        // the views as they already were.
        try {
            String history =  SaveSearch.readHistory(SearchInterfaceActivity.this);
            // An empty stored string hides the whole history section and empties searchListHistory.
            if(history.isEmpty()){
                searchListHistory.clear();
                search_history.setVisibility(View.GONE);
                return;
            }else{
                search_history.setVisibility(View.VISIBLE);
            }
            System.out.println(history);
            // saveHistory joins entries with "&", so splitting restores them; String.split drops
            // trailing empty pieces, and a stored keyword that itself contains "&" comes back as
            // several entries.
            List<String> newhis = Arrays.asList(history.split("&"));
            System.out.println(newhis);
            // Sorted and deduplicated again, whatever order the stored string holds.
            List<String> num2 = delRepeat(newhis);
            searchListHistory.clear();
            searchListHistory.addAll(num2);
            setflow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存并删除重复
     */
    private  void saveHistory(){
        // The keyword comes from the box, which is why tag taps set the text before calling here.
        String keywords =  text_search_text.getText().toString().trim();//搜索关键词
        if(keywords.isEmpty()){
            ToastUtils.showLong(getResources().getString(R.string.text_search_input_hint));
            return;
        }
        List<String> newList =  new ArrayList<>();
        // The new keyword is merged into searchListHistory, which is kept in step with each save.
        if(searchListHistory.size() > 0 ){
            newList.clear();
            newList.addAll(searchListHistory);
            // Appending at the end does not keep it last, because delRepeat sorts the list
            // afterwards.
            newList.add(keywords);
        }else{
            newList.clear();
            newList.add(keywords);
        }
        List<String> countrys;
        countrys = delRepeat(newList);
        searchListHistory.clear();
        searchListHistory.addAll(countrys);
        // Example: ["apple","pear"] builds "apple&pear&", and the substring below drops the
        // trailing "&" to store "apple&pear".
        StringBuffer address = new StringBuffer();
        for (int i = 0; i < countrys.size(); i++) {
            address.append(countrys.get(i).toString().trim() + "&");
        }
        // countrys holds at least the non-empty keyword here, so the buffer ends in "&" and the
        // cut is never out of range.
        String keyword = address.substring(0, address.length() - 1).toString();
        try {
            SaveSearch.saveHistory(SearchInterfaceActivity.this, keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空历史
     */
    private void clearHistory(){
        try {
            // showData runs even if clearing throws, so the screen then reflects whatever storage
            // still holds.
            SaveSearch.ClearHistory(SearchInterfaceActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showData();
    }

    /**
     * list去重
     */
    public static List<String> delRepeat(List<String> list) {
        // TreeSet uses natural String order, so the result is both deduplicated and alphabetical:
        // ["pear","apple","pear"] becomes ["apple","pear"]; a null element makes the TreeSet
        // constructor throw NullPointerException.
        TreeSet set = new TreeSet(list);
        return new ArrayList<>(set);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_search_back:
                // Sends command 1031 with an empty message and no data to the registered
                // observers, this activity included, whose observerUpData ignores it because it
                // acts only on 1005.
                ObserverManager.getInstance().notifyObserver(1031,"",null);
                finish();
                break;
            case R.id.im_delete_history:
                clearHistory();
                break;
            case R.id.btn_search_text:
                // History is saved before the request, so a search that finds nothing is still
                // recorded.
                saveHistory();
                initSelect(text_search_text.getText().toString().trim());
                break;
            case R.id.clean_search:
                // Setting empty text also fires afterTextChanged, which hides clean_search as
                // well.
                text_search_text.setText("");
                clean_search.setVisibility(View.GONE);
                // Restores the sections that initSelect hid, reloads history and hot keywords, and
                // hides the results.
                search_find_list.setVisibility(View.VISIBLE);
                history_list.setVisibility(View.VISIBLE);
                showData();
                search_list_list.setVisibility(View.GONE);
                showData();
                break;

        }
    }

    @Override
    public void observerUpData(int command, String msg, Object paramsData) {
        // Only command 1005 is handled: its data is forwarded under 1004 or 1029 depending on the
        // "type" extra, and the screen closes even when the extra matches neither value.
        if(command == 1005){
            if("picture_tag".equals(back_where)){//图片标签
                ObserverManager.getInstance().notifyObserver(1004,null,paramsData);
            }else if("video_tag".equals(back_where)){//视频标签
                ObserverManager.getInstance().notifyObserver(1029,null,paramsData);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initView so ObserverManager no longer delivers commands
        // to this finished activity.
        ObserverManager.getInstance().remove(SearchInterfaceActivity.this);
    }
}
