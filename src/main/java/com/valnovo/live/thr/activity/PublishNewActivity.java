/*
 * A post-composing screen that publishes either an image post or a video post, with optional text
 * mentions, one topic, a goods item and a map location. initView first reads intent extras
 * (initPlaceData), then builds adapters and restores a saved draft (initPlaceView), starts a
 * nearby place search and pre-fills a topic. In image mode, publishing uploads the local images
 * through QiNiuViewModel, and its LiveData callback then calls pushInfo. In video mode, publishing
 * optionally uploads the cover (pushVP), fetches an upload signature (pushV), uploads the video
 * (uploadVideo) and then calls pushInfo. Fields such as lists, lat/lng/address, topicModelInfo,
 * tagId and systemplus are shared state that pushInfo reads at the end.
 */
package com.valnovo.live.thr.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.base.BaseDialog;
import com.valnovo.live.entity.response.QcludSign;
import com.valnovo.live.listener.MyTextWatcher;
import com.valnovo.live.thr.adapter.PublishImagePickAdapter;
import com.valnovo.live.thr.entity.AddPictureBean;
import com.valnovo.live.thr.entity.GrassTopicBean;
import com.valnovo.live.thr.entity.TwoArrays;
import com.valnovo.live.thr.entity.TwoArraysBean;
import com.valnovo.live.thr.entity.UploadImgVideoBean;
import com.valnovo.live.ui.adapter.PoiSearchAdapter;
import com.valnovo.live.ui.dynamic.activity.ConfessionChooseFriendActivity;
import com.valnovo.live.ui.live.activity.GoodsShopWindowActivity;
import com.valnovo.live.ui.live.entity.ResultBean;
import com.valnovo.live.ui.live.viewmodel.AuditPaymentViewModel;
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.videoupload.TXUGCPublish;
import com.valnovo.videoupload.TXUGCPublishTypeDef;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.entity.SearchShopBean;
import com.star.baselibrary.util.ActivityUtils;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.ToastUtils;
import com.star.baselibrary.util.intface.ObserverListener;
import com.star.baselibrary.util.intface.ObserverManager;
import com.tencent.liteav.demo.videoediter.TCVideoEditerWrapper;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 创作发布
 */
public class PublishNewActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener, ObserverListener, TCVideoEditerWrapper.TXVideoPreviewListenerWrapper {
    private static final String TAG = "PublishNewActivity";
    /**
     * Goods item attached to the post, from the "shopID" extra or from the goods picker result
     * (request 220); in video mode pushInfo turns it into systemplus.
     */
    private SearchShopBean.ListBean beans;
    @BindView(R.id.cb_saveLocal)
    CheckBox cbSaveLocal;
    @BindView(R.id.edit_publishContent)
    RichEditText editPublishContent;
    @BindView(R.id.img_all_look)
    ImageView img_all_look;
    @BindView(R.id.img_goods_friend_look)
    ImageView img_goods_friend_look;
    @BindView(R.id.img_private_look)
    ImageView img_private_look;
    @BindView(R.id.img_stranger_look)
    ImageView img_stranger_look;
    @BindView(R.id.iv_alllook)
    ImageView iv_alllook;
    @BindView(R.id.iv_friendlook)
    ImageView iv_friendlook;
    @BindView(R.id.iv_onlylook)
    ImageView iv_onlylook;
    @BindView(R.id.iv_showtype)
    ImageView iv_showtype;
    @BindView(R.id.iv_stranger_look)
    ImageView iv_stranger_look;
    @BindView(R.id.img_publish)
    ImageView img_publish;
    @BindView(R.id.iv_videoPublishCover)
    RecyclerView ivVideoPublishCover;
    @BindView(R.id.iv_videoPublishCover_1)
    ImageView iv_videoPublishCover_1;
    @BindView(R.id.rl_alllook)
    RelativeLayout rl_alllook;
    @BindView(R.id.rl_friendlook)
    RelativeLayout rl_friendlook;
    @BindView(R.id.rl_onlylook)
    RelativeLayout rl_onlylook;
    @BindView(R.id.rl_privacy)
    RelativeLayout rl_privacy;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_hidelocation)
    TextView tv_hidelocation;
    @BindView(R.id.video_rela)
    RelativeLayout video_rela;
    @BindView(R.id.videoprivacy_content)
    TextView videoprivacy_content;
    @BindView(R.id.ll_publishvideoprivacysetting)
    RelativeLayout ll_publishvideoprivacysetting;
    @BindView(R.id.rl_searchmorelocation)
    RelativeLayout rl_searchmorelocation;
    @BindView(R.id.et_keywords)
    AutoCompleteTextView et_keywords;
    @BindView(R.id.recycler_poisearch)
    RecyclerView recycler_poisearch;
    @BindView(R.id.recycler_morelocation)
    RecyclerView recycler_morelocation;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    @BindView(R.id.privacysetting_iv_back)
    ImageView privacysetting_iv_back;
    @BindView(R.id.swipe_fresh)
    SmartRefreshLayout swipe_fresh;
    @BindView(R.id.tv_add_location)
    TextView tvAddLocation;
    @BindView(R.id.tv_addGoodsId)
    TextView mTvAddGoods;
    private PoiSearchAdapter searchAdapter;
    private PoiSearchMoreAdapter poiSearchMoreAdapter;
    private PoiSearch poiSearch;
    /**
     * Goods permission flag taken from AuditPaymentViewModel stats and copied into the application
     * object before the shop window opens.
     */
    private int shopStats = 0;
    /**
     * Topic id sent as "title"; set by initTopic, by the restored draft or by the topic picker
     * result, and always parsed from or stored as an int.
     */
    private int topicModelInfo = 0;
    /**
     * Zero-based page number of the place search; every new search resets it to 0 and load-more
     * increments it, and onPoiSearched replaces the list on page 0 and appends on later pages.
     */
    private int currentPage = 0;
    /**
     * Local video path from the intent; an empty value means image mode. After a successful upload
     * it holds the remote video URL that pushInfo sends.
     */
    private String mVideoPath = "";
    /**
     * Cover image path; starts as the local path from the intent (or "" when absent) and is
     * replaced by the remote cover URL once the video upload completes.
     */
    private String mCoverImagePath = "";
    /**
     * Longitude and latitude kept as strings; they stay empty until a place is picked, the city
     * chip is tapped or a draft is restored, and pushInfo falls back to AppConfig when both are
     * empty.
     */
    private String lng = "";
    private String lat = "";
    /**
     * JSON array of per-image tag lists, e.g. two images with one and two tags give
     * [[t1],[t2,t3]]; in video mode with goods it becomes [[goods]].
     */
    private String systemplus = "";
    /**
     * Comma-joined ids of mentioned users, rebuilt from firendList on every pushInfo call.
     */
    private String firend = "";
    private String address = "";
    /**
     * Most recent place query; onPoiSearched drops any response whose query does not equal this
     * one.
     */
    private PoiSearch.Query query;
    private PoiResult poiResult;
    private PublishImagePickAdapter mAdapter;
    public static final int COLUMN_NUMBER = 3;
    private PrefsHelper oPrefsHelper;
    private AuditPaymentViewModel mViewModel;
    /**
     * Centre of the nearby search, fixed from AppConfig coordinates when the activity is
     * constructed.
     */
    private LatLonPoint lp = new LatLonPoint(AppConfig.lat, AppConfig.lng);
    private List<PoiItem> poiItems = new ArrayList<>();//创建poi列表
    /**
     * Backs the horizontal place strip by reference; onPoiSearched refills it in place, so the
     * list object must never be replaced.
     */
    private List<PoiItem> firstItems = new ArrayList<>();//创建poi列表
    private List<TopicModel> topicModelsEd = new ArrayList<>();
    private List<UserModel> nameListEd = new ArrayList<>();
    /**
     * Remote image URLs returned by the QiNiu upload, joined with commas into "picture" by
     * pushInfo.
     */
    private List<String> uploadImgVideoBeanList = new ArrayList<>();
    /**
     * Local image paths shown in the grid, plus the "add_more" sentinel as the last entry while
     * there are fewer than 6 images; an empty list means video mode.
     */
    private ArrayList<String> lists = new ArrayList<>();
    /**
     * Every user chosen for an @ mention, from the picker result or the restored draft; pushInfo
     * keeps only those whose name still appears in the text.
     */
    private ArrayList<UserModel> firendList = new ArrayList<>(); //好友
    /**
     * Value sent as "extend_talk": the first tag bean's id in image mode, otherwise the topic id
     * if nothing set it earlier.
     */
    private String tagId = "";
    /**
     * Tag data for the images, one bean per image, parsed from the "100001" extra and extended by
     * observer event 1033.
     */
    private List<TwoArraysBean> beanList = new ArrayList<>();
    /**
     * Path of the JPEG written by getFirstframe.
     */
    String conv_url = "";
    private QiNiuViewModel qiNiuViewModel;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true, R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .keyboardEnable(false).init();
    }

    @Override
    protected void initView() {
        super.initView();
        ObserverManager.getInstance().add(this);
        initPlaceData();
        initPlaceView();
        doSearchQuery();
        initTopic();
        qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                .create(QiNiuViewModel.class);
        // The only link from pushI to pushInfo: when the image upload finishes, the returned URLs
        // replace uploadImgVideoBeanList and the post request is sent.
        qiNiuViewModel.getImagePathLiveData().observe(this, strings -> {
            uploadImgVideoBeanList.clear();
            uploadImgVideoBeanList.addAll(strings);
            showDialog(StringUtils.getString(R.string.publishing), false);
            pushInfo();
        });
        // Only the "en" language swaps in the English publish button image; any other value keeps
        // the layout default.
        switch (MyApplication.getInstance().getProperty("locallanguage")) {
            case "en":
                img_publish.setImageResource(R.mipmap.image_normal_fbsp_en);
                break;
        }
    }

    private void initTopic() {

        Map map = oPrefsHelper.getJUMP_TOPIC();
        if (map != null) {
            TopicModel model = new TopicModel();
            String name = String.valueOf(map.get("topicOrCircleName"));
            String id = String.valueOf(map.get("topicOrCircleId"));
            if (name.equals("") && id.equals("")) {
                return;
            }
            model.setTopicId(id);
            model.setTopicName(name);
            editPublishContent.resolveTopicResult(model);
            topicModelInfo = Integer.parseInt(id);
        }
    }

    private void initPlaceView() {
        // Both overlay panels start hidden and the "visible to all" privacy option starts
        // selected.
        rl_searchmorelocation.setVisibility(View.GONE);
        ll_publishvideoprivacysetting.setVisibility(View.GONE);
        img_all_look.setSelected(true);
        // The goods button is shown only in video mode, because lists was already filled from the
        // intent by initPlaceData.
        mTvAddGoods.setVisibility(lists.size() == 0 ? View.VISIBLE : View.GONE);
        mViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                .create(AuditPaymentViewModel.class);
        // Sets up @-mention and #topic highlighting in the editor with the same blue colour,
        // starting from empty lists.
        new RichEditBuilder()
                .setEditText(editPublishContent)
                .setTopicModels(new ArrayList<TopicModel>())
                .setUserModels(new ArrayList<UserModel>())
                .setColorAtUser("#91B8F4")
                .setColorTopic("#91B8F4")
                .builder();
        // Failures while restoring the draft are swallowed so that the screen still opens with an
        // empty editor.
        try {
            setUserSaveData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PublishNewActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_poisearch.setLayoutManager(linearLayoutManager);
        // The strip adapter shares firstItems, so onPoiSearched only needs to mutate that list and
        // notify.
        searchAdapter = new PoiSearchAdapter(PublishNewActivity.this, firstItems);    //初始化适配器
        recycler_poisearch.setAdapter(searchAdapter);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(PublishNewActivity.this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_morelocation.setLayoutManager(linearLayoutManager1);
        poiSearchMoreAdapter = new PoiSearchMoreAdapter();
        recycler_morelocation.setAdapter(poiSearchMoreAdapter);
        tv_city.setText(AppConfig.city);
        GridLayoutManager layoutManager = new GridLayoutManager(this, COLUMN_NUMBER);
        ivVideoPublishCover.setLayoutManager(layoutManager);
        // The adapter gets lists by reference, plus the sentinel's index or -1; e.g. three images
        // plus "add_more" give size 4 and index 3.
        mAdapter = new PublishImagePickAdapter(this, lists, false, true, lists.contains("add_more") ? lists.size() - 1 : -1);
        ivVideoPublishCover.setAdapter(mAdapter);
        // Each time stats arrive, the flag is stored and the goods shop window is opened.
        mViewModel.getMLiveDataStats().observe(this, new Observer<ResultBean>() {
            @Override
            public void onChanged(ResultBean resultBean) {
                shopStats = resultBean.getShop();
                MyApplication.getInstance().setShopStats(shopStats);
                shopStatsSet();
            }
        });
    }

    private void initPlaceData() {
        // The prefs topic flag is set to 1 here and reset to 0 in onDestroy.
        oPrefsHelper = new PrefsHelper(this);
        oPrefsHelper.haveTOPIC(1);
        mVideoPath = getIntent().getStringExtra("mVideoPath");
        // No video path means image mode: tag data comes from the "100001" JSON extra and image
        // paths from "ResultPickImage".
        if (TextUtils.isEmpty(mVideoPath)) {
            String dataList = getIntent().getStringExtra("100001");
            beanList.clear();
            beanList.addAll(GsonUtils.getInsatance().jsonToList(dataList, TwoArraysBean.class));
            List<List<TwoArrays>> twoArrays = new ArrayList<>();
            // Collects each bean's tag list so that systemplus mirrors the image order.
            for (int i = 0; i < beanList.size(); i++) {
                twoArrays.add(beanList.get(i).getList());
            }
            systemplus = GsonUtils.getInsatance().beanToJson(twoArrays);
            lists.clear();
            lists.addAll(getIntent().getStringArrayListExtra("ResultPickImage"));
            // Appends the add tile only while under the 6-image limit, so with exactly 6 images
            // the grid has no add tile.
            if (lists.size() < 6) {
                lists.add("add_more");
            }
        }
        mCoverImagePath = getIntent().getStringExtra("mCoverImagePath");
        if (mCoverImagePath == null) {
            mCoverImagePath = "";
        }
        // A goods item passed in is shown by its shortened sku name with the highlighted icon;
        // without a name the plain "add goods" label is used.
        beans = (SearchShopBean.ListBean) getIntent().getSerializableExtra("shopID");
        if (beans != null) {
            if (beans.getSku_name() != null) {
                String shopName = "" + beans.getSku_name();
                mTvAddGoods.setText(getCityName(shopName));
                mTvAddGoods.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_add_shop_yellow, 0, 0, 0);
            } else {
                mTvAddGoods.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_add_shop, 0, 0, 0);

                mTvAddGoods.setText("添加商品");
            }
        }
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
    }

    private void shopStatsSet() {
        // Opens the goods shop window; it is reached only through the stats observer.
        startActivity(GoodsShopWindowActivity.class);
    }

    @Override
    protected void initData() {
        super.initData();
        if (lists.size() == 0 && beanList.size() == 0) {
            video_rela.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(this, mCoverImagePath, iv_videoPublishCover_1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObserverManager.getInstance().remove(this);
        oPrefsHelper.haveTOPIC(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The city chip uses the current city as the location, taking lat and lng from AppConfig;
        // address is left unchanged.
        tv_city.setOnClickListener(onclick -> {
            tvAddLocation.setText(getCityName(AppConfig.city));
            lat = AppConfig.lat + "";
            lng = AppConfig.lng + "";
            showOrHideView(rl_searchmorelocation);
        });
        et_keywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke starts a fresh search from page 0; blank text goes back to the
                // nearby search and anything else runs a keyword search.
                currentPage = 0;
                if ("".equals(et_keywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry from the empty state repeats whichever kind of search matches the current
                // keyword box, from the first page.
                currentPage = 0;
                if (TextUtils.isEmpty(et_keywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }
        });

        searchAdapter.setOnChildViewClick(new PoiSearchAdapter.OnChildViewClick() {
            @Override
            public void itemOnclick(int position, View view) {
                // The position indexes firstItems, the list the strip adapter displays; the label
                // shows only the shortened title.
                tvAddLocation.setText(getCityName(firstItems.get(position).getTitle()));
                address = firstItems.get(position).getTitle();
                lat = firstItems.get(position).getLatLonPoint().getLatitude() + "";
                lng = firstItems.get(position).getLatLonPoint().getLongitude() + "";
                searchAdapter.setSelectIndex(position);
            }
        });
        swipe_fresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Only load-more is handled: it asks for the next page of the same kind of search,
                // and onPoiSearched appends that page.
                currentPage++;
                if (TextUtils.isEmpty(et_keywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }
        });

        editPublishContent.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // This only warns once the edit reaches position 55 and does not cut the text;
                // e.g. start 50 plus count 5 gives 55 and shows the toast.
                final int mMaxNum = 55;
                if ((start + count) >= mMaxNum) {
                    ToastUtils.showShort(StringUtils.getString(R.string.not_more_55_words));
                }
            }
        });
        mAdapter.setListener(new PublishImagePickAdapter.OnDeleteImageClickListener() {
            @Override
            public void delete(int position) {
                // After a removal, exactly one sentinel is kept while under 6: deleting one of 6
                // images (no sentinel) leaves 5, so "add_more" is appended.
                lists.remove(position);
                boolean isFlag = false;
                for (int i = 0; i < lists.size(); i++) {
                    final String more = "add_more";
                    if (more.equals(lists.get(i))) {
                        isFlag = true;
                        break;
                    }
                }
                if (lists.size() < 6 && !isFlag) {
                    lists.add("add_more");
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.setOnItemClickListener(new PublishImagePickAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                final String more = "add_more";
                // Taps on the add tile are ignored here. Tapping a real image saves the draft and
                // returns result 1095 with its position to the caller, which then closes this
                // screen.
                if (more.equals(lists.get(position))) {
                    return;
                }
                saveUserEditCotent();
                setResult(1095, new Intent().putExtra("position", position));
                finish();

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.img_publish, R.id.privacysetting_iv_back
            , R.id.rl_alllook, R.id.rl_friendlook, R.id.rl_onlylook, R.id.rl_stranger
            , R.id.tv_at_friend, R.id.tv_add_topic, R.id.rl_privacy, R.id.tv_addGoodsId
            , R.id.video_rela, R.id.tv_add_location, R.id.tv_hidelocation, R.id.iv_search_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_back:
                // Leaving the location panel puts the editor cursor at the trimmed text length,
                // clears the keyword and reloads the nearby results from page 0.
                int index = editPublishContent.getText().toString().trim().length();
                editPublishContent.setSelection(index);
                currentPage = 0;
                et_keywords.setText("");
                doSearchQuery();
                showOrHideView(rl_searchmorelocation);
                break;
            case R.id.img_publish:
                // Image mode needs both images and tag beans. A size of 1 means only the add tile
                // is left, because one real image always has the sentinel after it. Every other
                // case goes down the video path, uploading the cover first when there is one.
                if (lists.size() > 0) {
                    if (beanList.size() > 0) {
                        if (lists.size() == 1) {
                            dismissDialog();
                            ToastUtils.showLong(getResources().getString(R.string.please_add_pictures_first));
                            return;
                        }
                        pushI();
                    } else {
                        showDialog(StringUtils.getString(R.string.publishing), false);
                        if (!TextUtils.isEmpty(mCoverImagePath)) {
                            pushVP(mCoverImagePath);
                        } else {
                            pushV();
                        }
                    }
                } else {
                    showDialog(StringUtils.getString(R.string.publishing), false);
                    if (!TextUtils.isEmpty(mCoverImagePath)) {
                        pushVP(mCoverImagePath);
                    } else {
                        pushV();
                    }
                }
                break;
            case R.id.tv_addGoodsId:
                // The goods search result comes back in onActivityResult as request 220 with
                // result code 120.
                Intent intent = new Intent(this, SearchInterfaceActivity.class);
                intent.putExtra("type", "picture_tag");
                startActivityForResult(intent, 220);
                break;
            case R.id.privacysetting_iv_back:
                showOrHideView(ll_publishvideoprivacysetting);
                break;
            // All four privacy rows work the same way: they show one check mark, hide the other
            // three, select the matching icon, set the summary text and close the panel.
            case R.id.rl_alllook:
                iv_alllook.setVisibility(View.VISIBLE);
                iv_friendlook.setVisibility(View.INVISIBLE);
                iv_onlylook.setVisibility(View.INVISIBLE);
                iv_stranger_look.setVisibility(View.INVISIBLE);
                videoprivacy_content.setText(getResources().getString(R.string.public_public));
                img_all_look.setSelected(true);
                img_goods_friend_look.setSelected(false);
                img_private_look.setSelected(false);
                img_stranger_look.setSelected(false);
                showOrHideView(ll_publishvideoprivacysetting);
                break;
            case R.id.rl_friendlook:
                iv_alllook.setVisibility(View.INVISIBLE);
                iv_friendlook.setVisibility(View.VISIBLE);
                iv_onlylook.setVisibility(View.INVISIBLE);
                iv_stranger_look.setVisibility(View.INVISIBLE);
                img_all_look.setSelected(false);
                img_goods_friend_look.setSelected(true);
                img_private_look.setSelected(false);
                img_stranger_look.setSelected(false);
                videoprivacy_content.setText(getResources().getString(R.string.friend_could_see));
                showOrHideView(ll_publishvideoprivacysetting);
                break;
            case R.id.rl_onlylook:
                iv_alllook.setVisibility(View.INVISIBLE);
                iv_friendlook.setVisibility(View.INVISIBLE);
                iv_onlylook.setVisibility(View.VISIBLE);
                iv_stranger_look.setVisibility(View.INVISIBLE);
                img_all_look.setSelected(false);
                img_goods_friend_look.setSelected(false);
                img_private_look.setSelected(true);
                img_stranger_look.setSelected(false);
                videoprivacy_content.setText(getResources().getString(R.string.privacy));
                showOrHideView(ll_publishvideoprivacysetting);
                break;
            case R.id.rl_stranger:
                iv_alllook.setVisibility(View.INVISIBLE);
                iv_friendlook.setVisibility(View.INVISIBLE);
                iv_onlylook.setVisibility(View.INVISIBLE);
                iv_stranger_look.setVisibility(View.VISIBLE);
                img_all_look.setSelected(false);
                img_goods_friend_look.setSelected(false);
                img_private_look.setSelected(false);
                img_stranger_look.setSelected(true);
                videoprivacy_content.setText(getResources().getString(R.string.a_stranger));
                showOrHideView(ll_publishvideoprivacysetting);
                break;
            case R.id.tv_at_friend:
                // The chosen friends come back with result code 222 and are inserted as mentions.
                ActivityUtils.startActivityForResult(this, ConfessionChooseFriendActivity.class, 2030);
                break;
            case R.id.tv_add_topic:
                // Allows at most one topic; the picker is also told to allow only one, and its
                // result returns as request 2041 with code 1003.
                if (editPublishContent.getRealTopicList().size() != 0) {
                    MyToast.INSTANCE.show(this, StringUtils.getString(R.string.Only_one_topic_uploaded));
                    return;
                }
                Intent intentTopic = new Intent(this, AddGrassTopicActivity.class)
                        .putExtra("isOnlyOne", true);
                startActivityForResult(intentTopic, 2041);
                break;
            case R.id.video_rela:
                // The new cover is not returned here; CoverActivity reports it through observer
                // event 1036.
                Intent intentCover = new Intent(this, CoverActivity.class);
                intentCover.putExtra("path", mVideoPath);
                startActivity(intentCover);
                break;
            case R.id.rl_privacy:
                showOrHideView(ll_publishvideoprivacysetting);
                break;
            case R.id.tv_add_location:
                showOrHideView(rl_searchmorelocation);
                et_keywords.setSelection(0);
                break;
            case R.id.tv_hidelocation:
                // Hiding the location resets the label to the "add location" text so pushInfo
                // sends an empty address; lat and lng keep their values.
                currentPage = 0;
                tvAddLocation.setText(getResources().getString(R.string.add_location));
                showOrHideView(rl_searchmorelocation);
                doSearchQuery();
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the local cover as a multipart image and, on code 0, continues to pushV; the
     * response data is not read, so the local cover path is what the video upload receives.
     */
    private void pushVP(String path) {

        Map<String, RequestBody> params = new HashMap<>();

        RequestBody body;

        File file = new File(path);
        body = RequestBody.create(MediaType.parse("image/jpg"), file);

        // Embedding the filename in the map key makes the part header read file";
        // filename="<name>", so the server receives a named file part.
        params.put("file" + "\"; filename=\"" + file.getName(), body);

        AppApiService.getInstance().evaluateimg(params, new NetObserver<BaseResponse<UploadImgVideoBean>>(this, false) {
            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(BaseResponse<UploadImgVideoBean> entity) {
                if (entity.getCode() == 0) {
                    pushV();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong(msg);
                dismissDialog();
            }
        });
    }

    /**
     * Grabs the frame at time 0 and saves it as a quality-100 JPEG named by a yyyyMMddHHmmss
     * timestamp under the app's external DCIM/framePicture folder, storing the path in conv_url.
     */
    private void getFirstframe(String videoUrl) throws IOException {
        //先实例化MediaMetadataRetriever对象
        String exception;
        MediaMetadataRetriever media = new MediaMetadataRetriever();

        File file = new File(videoUrl);
        // A missing file only shows a toast; setDataSource then throws, and the finally block
        // still releases the retriever.
        if (!file.exists()) {
            Toast.makeText(this, getResources().getString(R.string.file_does_not_exist), Toast.LENGTH_SHORT).show();
        }
        try {
            media.setDataSource(videoUrl);
            //取视频第一帧
            Bitmap bitmap = media.getFrameAtTime(0);
            if (bitmap != null) {
                Toast.makeText(this, getResources().getString(R.string.got_video_thumbnail_successfully), Toast.LENGTH_SHORT).show();
                try {
                    Calendar cal = new GregorianCalendar();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    String name = formatter.format(cal.getTime());

                    String path = this.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/framePicture/";
                    File file1 = new File(path);
                    if (!file1.exists()) {
                        file1.mkdirs();
                    }
                    File file2 = new File(path, name + ".jpg");

                    FileOutputStream out = new FileOutputStream(file2);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    Toast.makeText(this, getResources().getString(R.string.saved_image_successfully), Toast.LENGTH_SHORT).show();
                    conv_url = String.valueOf(file2);

                } catch (Exception e) {
                    exception = getResources().getString(R.string.saved_image_error) + e.getMessage().toString();
                    Toast.makeText(this, exception, Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.got_video_thumbnail_error), Toast.LENGTH_SHORT).show();
            }
        } finally {
            // Release runs on every path so that the native retriever is freed even when reading
            // the frame fails.
            media.release();
        }

    }

    /**
     * Builds a centred, non-cancelable dialog at 80% width; "yes" requests the stats, which the
     * observer in initPlaceView turns into opening the shop window.
     */
    private void showTipDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_goods, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_title.setText(getResources().getString(R.string.no_permission_to_bring_goods));
        tv_cancel.setText(getResources().getString(R.string.fou));
        tv_sure.setText(getResources().getString(R.string.shi));
        BaseDialog.Companion.getInstance().setLayoutView(view).setWindow(0.8, 0.0).isCancelable(false).setOnSureClickListener(tv_sure, new BaseDialog.OnSureClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                mViewModel.getStats();
                dialog.dismiss();
            }
        }).setOnCancelClickListener(tv_cancel, new BaseDialog.OnCancelClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        }).showCenter();

    }

    /**
     * Drops the trailing entry when it equals the R.string.add_more text, then uploads the
     * remaining paths under "grass"; the result arrives through the LiveData observer set in
     * initView.
     */
    private void pushI() {
        final String more = getResources().getString(R.string.add_more);
        if (more.equals(lists.get(lists.size() - 1))) {
            lists.remove(lists.size() - 1);
        }
        if (lists.size() > 0) {
            if (qiNiuViewModel != null) {
                qiNiuViewModel.getUploadImage().invoke(lists, "grass", this);
            }
        }
    }

    /**
     * Asks the server for a video upload signature, sending the post text as "describe"; the
     * subscription is registered for disposal with the activity, and a successful response must
     * carry data.
     */
    private void pushV() {
        final Map<String, Object> params = new HashMap<>();
        params.put("describe", editPublishContent.getText().toString());
        AppApiService.getInstance().getQcludSign(params, new NetObserver<BaseResponse<QcludSign>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<QcludSign> entity) {
                QcludSign data = entity.getData();
                uploadVideo(data.getSign());
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showLong(msg);
                dismissDialog();
            }
        });
    }

    /**
     * Uploads mVideoPath and mCoverImagePath with the signature, and shows progress in the loading
     * dialog.
     */
    private void uploadVideo(String sign) {
        showDialog(StringUtils.getString(R.string.uploadingnow), false);
        TXUGCPublish txugcPublish = new TXUGCPublish(this);
        txugcPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                // The percentage is truncated to an int and then printed as a float, e.g. 512 of
                // 2048 bytes shows "25.0%...".
                showDialog(StringUtils.getString(R.string.uploadingnow) + (float) ((int) (uploadBytes / (float) totalBytes * 100)) + "%...", false);
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                LogUtils.eTag("result====", result.toString());
                // On success the local paths are replaced with the remote URLs before pushInfo
                // runs, because pushInfo sends these fields as "video" and "cover_url".
                if (result.retCode == 0) {
                    dismissDialog();
                    mVideoPath = result.videoURL;
                    mCoverImagePath = result.coverURL;
                    pushInfo();
                } else {
                    MyToast.INSTANCE.show(PublishNewActivity.this, StringUtils.getString(R.string.upload_failed));
                    dismissDialog();
                }
            }
        });
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = sign;
        param.videoPath = mVideoPath;
        param.coverPath = mCoverImagePath;
        txugcPublish.publishVideo(param);
    }

    private void pushInfo() {
        // Joins the uploaded URLs with commas, e.g. [a, b, c] gives "a,b,c"; in video mode the
        // list is empty, so the value is "".
        String picture = "";
        for (int i = 0; i < uploadImgVideoBeanList.size(); i++) {
            if (i == 0) {
                picture = uploadImgVideoBeanList.get(i);
            } else {
                picture = picture + "," + uploadImgVideoBeanList.get(i);
            }
        }
        // With no location chosen both parts are empty, giving ",", and the fallback below uses
        // the AppConfig coordinates instead.
        String position = lng + "," + lat;
        // render_type is 7 when lists is empty (video mode); otherwise it is the number of entries
        // in lists, e.g. 3 images give 3.
        int renderType = 7;
        if (lists.size() > 0) {
            renderType = lists.size();
        } else {
            TwoArrays twoArray = new TwoArrays();
            // In video mode an attached goods item replaces systemplus with a single nested entry
            // holding its goods, sku and site ids.
            if (beans != null) {
                try {
                    twoArray.setGoods_id(beans.getGoods_id());
                    twoArray.setSku_id(beans.getSku_id());
                    twoArray.setSite_id(beans.getSite_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                List<TwoArrays> twoArrays = new ArrayList<>();
                twoArrays.add(twoArray);
                List<List<TwoArrays>> towTwoArrays = new ArrayList<>();
                towTwoArrays.add(twoArrays);
                String json = GsonUtils.getInsatance().beanToJson(towTwoArrays);
                systemplus = json;
            }
        }
        if (position.isEmpty() || position.equals(",")) {
            position = AppConfig.lng + "," + AppConfig.lat;
        }
        // The address is sent only when the label shows a chosen place rather than the default
        // "add location" text.
        String locateString = tvAddLocation.getText().toString();
        String addressString = "";
        if (!locateString.isEmpty() && !locateString.equals(getResources().getString(R.string.add_location))) {
            addressString = address;
        }
        // In image mode the first bean's tag id takes over tagId, even when a topic set it
        // earlier.
        if (beanList.size() > 0) {
            tagId = beanList.get(0).getTagId();
        }
        int subCount = 0;
        // Any failure while counting tags leaves tags_num at 0.
        try {
            subCount = getSubCount();
        } catch (Exception e) {
        }
        String content = editPublishContent.getText().toString().trim();
        // Only mentions still in the text are sent; e.g. with A (id 5) and B (id 9) picked but
        // only A's name left, the value is "5". A user held twice in firendList appears twice.
        firend = "";
        for (int i = 0; i < firendList.size(); i++) {
            if (content.contains(firendList.get(i).getUser_name())) {
                if (firend.length() == 0) {
                    firend = firendList.get(i).getUser_id();
                } else {
                    firend = firend + "," + firendList.get(i).getUser_id();
                }
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("content", editPublishContent.getText().toString());
        params.put("location", position);
        params.put("title", topicModelInfo);
        params.put("systemplus", systemplus);
        params.put("render_type", renderType);

        params.put("dynamic_title", "");
        params.put("address", addressString);
        params.put("picture", picture);
        params.put("extend_talk", tagId);
        params.put("tags_num", subCount);
        params.put("privateid", firend);
        params.put("voice_time", getResources().getDisplayMetrics().density);
        params.put("video", TextUtils.isEmpty(mVideoPath) ? "" : mVideoPath);
        String coverUrl = "";
        params.put("cover_url", TextUtils.isEmpty(mCoverImagePath) ? coverUrl : mCoverImagePath);
        Log.d("种草发布数据===", GsonUtils.getInsatance().beanToJson(params));
        // On code 0 the app-wide 1027 event is sent, which finishes this and any other registered
        // screen that handles it, and then this screen finishes; other codes only close the
        // dialog.
        AppApiService.getInstance().evaluatePush(params, new NetObserver<BaseResponse>(PublishNewActivity.this, false) {
            @Override
            public void disposable(Disposable disposable) {
                Log.d(TAG, "result info is null!");
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                dismissDialog();
                if (entity == null) {
                    Log.d(TAG, "result info is null!");
                    return;
                }
                if (entity.getCode() == 0) {
                    ToastUtils.showLong(getResources().getString(R.string.publish_success));
                    ObserverManager.getInstance().notifyObserver(1027, "", null);
                    finish();
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
                MyToast.INSTANCE.show(PublishNewActivity.this, msg);
            }
        });
    }

    /**
     * Counts every tag across all images, e.g. lists of sizes 1 and 2 give 3.
     */
    public int getSubCount() {
        int countSub = 0;
        for (int i = 0; i < beanList.size(); i++) {
            for (int j = 0; j < beanList.get(i).getList().size(); j++) {
                countSub += 1;
            }
        }
        return countSub;
    }

    /**
     * Nearby search: empty keyword, 20 results per page at currentPage, limited to a 5000 m circle
     * around lp; the city chip and hide button are shown only in this mode.
     */
    protected void doSearchQuery() {
        tv_city.setVisibility(View.VISIBLE);
        tv_hidelocation.setVisibility(View.VISIBLE);
        query = new PoiSearch.Query("", "", "");// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiItem
        query.setPageNum(currentPage);// 设置查询页码
        if (lp != null) {
            try {
                poiSearch = new PoiSearch(this, query);
                poiSearch.setOnPoiSearchListener(this);
                // 设置搜索区域为以lp点为圆心，其周围5000米范围
                poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
                poiSearch.searchPOIAsyn();// 异步搜索
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keyword search over the whole country with no bound circle, so the city chip and hide button
     * are hidden.
     */
    protected void doKeySearchQuery() {
        tv_city.setVisibility(View.GONE);
        tv_hidelocation.setVisibility(View.GONE);
        String keyword = et_keywords.getText().toString().trim();
        query = new PoiSearch.Query(keyword, "", "");// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiItem
        query.setPageNum(currentPage);// 设置查询页码
        try {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();// 异步搜索
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        swipe_fresh.finishLoadMore();
        // 1000 is the only result code this handler accepts; anything else leaves the lists as
        // they were.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {
                // A response for an older query is dropped, so quick typing cannot let a slow
                // earlier search overwrite newer results.
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    poiItems = poiResult.getPois();
                    List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();
                    if (poiItems != null && poiItems.size() > 0) {
                        ll_nodata.setVisibility(View.GONE);
                        // The strip is refreshed only from the first page of a keywordless search,
                        // so keyword results never replace the nearby places.
                        if (currentPage == 0 && et_keywords.getText().toString().trim().length() <= 0) {
                            firstItems.removeAll(firstItems);
                            firstItems.addAll(poiItems);
                        }
                        if (currentPage == 0) {
                            poiSearchMoreAdapter.setNewData(poiResult.getPois());
                        } else {
                            poiSearchMoreAdapter.addData(poiResult.getPois());
                        }
                        searchAdapter.notifyDataSetChanged();
                        poiSearchMoreAdapter.notifyDataSetChanged();
                    } else if (suggestionCities != null && suggestionCities.size() > 0) {
                        if (currentPage == 0) {
                            ll_nodata.setVisibility(View.VISIBLE);
                            poiSearchMoreAdapter.setNewData(null);
                            poiSearchMoreAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (currentPage == 0) {
                            ll_nodata.setVisibility(View.VISIBLE);
                            poiSearchMoreAdapter.setNewData(null);
                            poiSearchMoreAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Toggles a panel: hiding plays the exit animation and sets GONE only when it ends, while
     * showing makes it visible first, clears any leftover animation and plays the enter animation.
     */
    private void showOrHideView(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(PublishNewActivity.this, R.anim.anim_exit_from_bottom);
            anim.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.GONE);
                }
            });
            view.startAnimation(anim);
        } else {
            view.setVisibility(View.VISIBLE);
            view.clearAnimation();
            Animation anim = AnimationUtils.loadAnimation(PublishNewActivity.this, R.anim.anim_enter_from_bottom);
            view.startAnimation(anim);
        }
    }

    @Override
    public void observerUpData(int id, String info, Object obj) {
        if (id == 1027) {
            finish();
        } else if (id == 1030) {
            saveUserEditCotent();
            int sum = Integer.parseInt(info);
            Intent intent = new Intent(this, TakeShortVideoNewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("MaxNumber", sum);
            bundle.putString("publish_add_new_image", "PublishNewActivity");
            intent.putExtras(bundle);
            startActivityForResult(intent, 10086);
        } else if (id == 1033) {
            // Removes the last entry, assumed to be the sentinel, before adding new images; e.g. 2
            // images plus sentinel, add 3, gives 5 and then the sentinel again, size 6.
            lists.remove(lists.size() - 1);
            AddPictureBean autobean = new AddPictureBean();
            autobean = (AddPictureBean) obj;
            beanList.addAll(autobean.getTwoList());
            lists.addAll(autobean.getLists());
            if (lists.size() < 6) {
                lists.add("add_more");
            }
            mAdapter.notifyDataSetChanged();
        } else if (id == 1036) {
            mCoverImagePath = info;
            GlideUtil.getInstance().loadRectangleHWDefaultCorner(this, mCoverImagePath, iv_videoPublishCover_1);
        }
    }

    @Override
    public void onPreviewProgressWrapper(int i) {

    }

    @Override
    public void onPreviewFinishedWrapper() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 222 carries picked users: request 2030 records them in firendList and
        // inserts mentions, and 2031 inserts them as if typed after an @.
        if (resultCode == 222) {
            if (requestCode == 2030) {
                ArrayList<UserModel> nameList = data.getParcelableArrayListExtra("userMode");
                nameListEd.addAll(nameList);
                for (int i = 0; i < nameList.size(); i++) {
                    firendList.add(nameList.get(i));
                }
                for (UserModel userModel : nameList) {
                    editPublishContent.resolveAtResult(userModel);
                }
            } else if (requestCode == 2031) {
                ArrayList<UserModel> list = data.getParcelableArrayListExtra("info");
                for (UserModel model : list) {
                    LogUtils.eTag("===============", model.getUser_name());
                    editPublishContent.resolveAtResultByEnterAt(model);
                }
            }
        } else if (requestCode == 220 && resultCode == 120) {
            if (data == null) {
                return;
            }
            beans = ((SearchShopBean.ListBean) data.getSerializableExtra("goods"));
            if (beans != null) {
                mTvAddGoods.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_add_shop_yellow, 0, 0, 0);
                mTvAddGoods.setText(com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(beans.getSku_name())
                        ? "" : getCityName(beans.getSku_name()));
            } else {
                mTvAddGoods.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_add_shop, 0, 0, 0);
                mTvAddGoods.setText("添加商品");
            }
        } else if (requestCode == 20417 && resultCode == 20418) {
            if (data == null) {
                return;
            }
            mCoverImagePath = data.getStringExtra("coverPath");
        } else if (resultCode == 1003) {
            if (requestCode == 2033) {
                ArrayList<TopicModel> list = data.getParcelableArrayListExtra("info");
                for (TopicModel model : list) {
                    editPublishContent.resolveTopicResultByEnter(model);
                }
            } else if (requestCode == 2041) {

                topicModelsEd.clear();
                List<GrassTopicBean.ListDTO> list = (List<GrassTopicBean.ListDTO>) data.getSerializableExtra("selectTopic");
                for (GrassTopicBean.ListDTO o : list) {
                    TopicModel model = new TopicModel();
                    model.setTopicId(o.getTopic_id() + "");
                    model.setTopicName(o.getTopic_name());
                    editPublishContent.resolveTopicResult(model);
                    topicModelInfo = o.getTopic_id();
                    if (TextUtils.isEmpty(tagId)) {
                        tagId = topicModelInfo + "";
                    }
                    topicModelsEd.add(model);
                }
            }

        }
    }

    /**
     * Shortens a label to 3 characters plus "...": "Beijing" gives "Bei...", "AB" stays "AB",
     * "ABC" becomes "ABC..." and null or empty gives "".
     */
    private String getCityName(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (str.length() < 3) {
            return str;
        } else {
            return str.substring(0, 3) + "...";
        }
    }

    /**
     * 保存用户编辑的内容
     */
    private void saveUserEditCotent() {
        // Saves the draft into application properties so that setUserSaveData can restore it when
        // the screen is opened again; the location is stored as "address,lat,lng", e.g.
        // "Park,30.1,120.2".
        String content = editPublishContent.getRealText();
        String topicModels = GsonUtils.getInsatance().beanToJson(editPublishContent.getRealTopicList());
        String userModels = GsonUtils.getInsatance().beanToJson(editPublishContent.getRealUserList());
        MyApplication.getInstance().setProperty("grassContent", content);
        MyApplication.getInstance().setProperty("topicBean", topicModels);
        MyApplication.getInstance().setProperty("atUserBean", userModels);
        MyApplication.getInstance().setProperty("location", address + "," + lat + "," + lng);
    }

    /**
     * 设置用户之前编辑的数据
     */
    private void setUserSaveData() throws Exception {
        // Restores the draft saved by saveUserEditCotent into the editor, including its mentions
        // and topics.
        String topicModels = MyApplication.getInstance().getProperty("topicBean", "");
        String userModels = MyApplication.getInstance().getProperty("atUserBean", "");
        List<TopicModel> topicList = GsonUtils.getInsatance().jsonToList(topicModels, TopicModel.class);
        List<UserModel> userList = GsonUtils.getInsatance().jsonToList(userModels, UserModel.class);
        String content = MyApplication.getInstance().getProperty("grassContent", "");
        editPublishContent.resolveInsertText(this, content, userList, topicList);
        String savaLocation = MyApplication.getInstance().getProperty("location", "");
        // Index 1 is read as lat and index 2 as lng, matching the saved order. With no saved
        // location the split gives one empty element, so reading index 2 throws and the catch sets
        // the fallback label.
        String[] arrayStrings = savaLocation.split(",");
        try {
            tvAddLocation.setText(TextUtils.isEmpty(arrayStrings[0]) ? StringUtils.getString(R.string.add_address) : getCityName(arrayStrings[0]));
            address = arrayStrings[0];
            lng = arrayStrings[2];
            lat = arrayStrings[1];
        } catch (Exception e) {
            tvAddLocation.setText("添加地址");
            e.printStackTrace();
        }
        // The first restored topic provides the topic id, and tagId is filled only if it is still
        // empty.
        if (topicList != null && topicList.size() > 0) {
            topicModelInfo = Integer.parseInt(topicList.get(0).getTopicId());
            if (TextUtils.isEmpty(tagId)) {
                tagId = topicModelInfo + "";
            }
        }
        if (topicList != null && topicList.size() > 0) {
            topicModelInfo = Integer.parseInt(topicList.get(0).getTopicId());
            if (TextUtils.isEmpty(tagId)) {
                tagId = topicModelInfo + "";
            }
        }
        // Restored mentions go back into firendList so that pushInfo can still resolve their user
        // ids.
        if (userList != null && userList.size() > 0) {
            for (int i = 0; i < userList.size(); i++) {
                firendList.add(userList.get(i));
            }
        }
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_new_publish;
    }

    //搜索poi
    public class PoiSearchMoreAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
        List<PoiItem> mlist = new ArrayList<>();
        public TextView tv_title, tv_distance, tv_locationnumber;

        /**
         * Adapter for the vertical "more locations" list, using one item_location row per place.
         */
        public PoiSearchMoreAdapter() {
            super(R.layout.item_location);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiItem item) {
            tv_title = helper.getView(R.id.tv_title);
            tv_locationnumber = helper.getView(R.id.tv_locationnumber);
            tv_distance = helper.getView(R.id.tv_distance);
            tv_title.setText(item.getTitle());
            // A distance of 0 or less shows a blank distance text instead of "0米".
            if (item.getDistance() > 0) {
                tv_distance.setText(item.getDistance() + "米");
            } else {
                tv_distance.setText("");
            }
            tv_locationnumber.setText(item.getSnippet());
            // Picking a place sets the label, address and coordinates, closes the panel, clears
            // the keyword box and reloads the nearby results from page 0.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    et_keywords.setText("");
                    currentPage = 0;
                    tvAddLocation.setText(getCityName(item.getTitle()));
                    address = item.getTitle();
                    lat = item.getLatLonPoint().getLatitude() + "";
                    lng = item.getLatLonPoint().getLongitude() + "";
                    searchAdapter.notifyDataSetChanged();
                    showOrHideView(rl_searchmorelocation);
                    doSearchQuery();
                }
            });
        }
    }

    /**
     * Listener with empty callbacks, so that the hide animation in showOrHideView overrides only
     * onAnimationEnd.
     */
    private class AnimationImp implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
