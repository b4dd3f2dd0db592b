/*
 * Lets the user pick a country or region and returns its name and phone code to the caller with
 * result code 292. Country codes are fetched once in initData and handed to the adapter, which
 * also supplies the sticky letter headers and owns the letter-to-position map used by the side
 * index. Typing in the search box runs the adapter's filter on every change. Tapping a letter in
 * the side index scrolls to that letter's section.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.entity.response.CountryListResponse;
import com.valnovo.live.ui.adapter.ChooseCountryListAdapter;
import com.valnovo.live.widget.LetterView;
import com.star.baselibrary.entity.BaseResponse;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ChooseCountryListActivity extends BaseActivity implements View.OnClickListener, ChooseCountryListAdapter.onCountryItemClick {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.letterView)
    LetterView mLetterView;
    @BindView(R.id.search_et)
    AppCompatEditText search_et;
    private ChooseCountryListAdapter chooseCountryListAdapter;
    private StickyRecyclerHeadersDecoration headersDecor;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(R.id.toolbar).statusBarColor(R.color.background_pager_color).statusBarDarkFont(false, 0.3f).navigationBarColor(R.color.black).init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_choosecountry;
    }

    @Override
    protected void initView() {
        super.initView();
        // The search box starts non-focusable so it does not take focus when the screen opens;
        // onClick turns focus on at the first tap.
        search_et.setFocusable(false);
        setUpBackToolbar(StringUtils.getString(R.string.select_countr_region));
        recyclerview.setLayoutManager(new LinearLayoutManager(mthis));
        // The adapter receives the letter index view, and its item click callback is routed to
        // onClickListener below.
        chooseCountryListAdapter = new ChooseCountryListAdapter(mLetterView);

        chooseCountryListAdapter.setOnCountryItemClick(this::onClickListener);

        recyclerview.setAdapter(chooseCountryListAdapter);

        // The decoration draws section headers from the adapter's header data, so it must wrap the
        // same adapter instance that is set on the list.
        headersDecor = new StickyRecyclerHeadersDecoration(chooseCountryListAdapter);
        recyclerview.addItemDecoration(headersDecor);



    }

    @Override
    protected void initData() {
        super.initData();

        AppApiService.getInstance().getPhoneCodes(null, new NetObserver<BaseResponse<List<CountryListResponse>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<CountryListResponse>> entity) {
                List<CountryListResponse> data = entity.getData();
                // A null or empty response leaves the adapter untouched, so the list stays blank.
                if (data != null && data.size() > 0) {
                    chooseCountryListAdapter.setData(data);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        search_et.setOnClickListener(this);
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filters on the full current text after every change.
                chooseCountryListAdapter.getFilter().filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mLetterView.setListener((position, letter) -> {
            ArrayMap<String, Integer> arrayMap = chooseCountryListAdapter.getArrayMap();
            // Letters with no entry in the adapter's map are ignored. For every letter except "热"
            // the stored index is moved back by one before scrolling: a stored 5 scrolls to
            // position 4, while a stored 1 becomes 0, which the index > 0 check skips, so no
            // scroll happens.
            if (arrayMap.containsKey(letter)) {
                int index = arrayMap.get(letter);
                if (!TextUtils.equals("热", letter)) {
                    index = index - 1;
                }

                if (index > 0) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerview.getLayoutManager());
                    try {
                        // Offset 0 puts the target position at the top of the list rather than
                        // just bringing it into view.
                        layoutManager.scrollToPositionWithOffset(index, 0);
                    } catch (Exception e) {
                        Log.d("zjp", "滚动 Exception: ------->" + e.getMessage());
                    }

                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_et:
                // Focus is enabled only here, on tap, and then requested so the field can take
                // input.
                search_et.setFocusable(true);
                search_et.setFocusableInTouchMode(true);
                search_et.requestFocus();
                break;
        }
    }

    /**
     * Returns the chosen country's name and code under the extras country_name and code with
     * result code 292, then closes.
     */
    @Override
    public void onClickListener(String countryName, String code) {
        Intent intent=new Intent();
        intent.putExtra("country_name",countryName);
        intent.putExtra("code",code);
        setResult(292,intent);
        finish();
    }
}
