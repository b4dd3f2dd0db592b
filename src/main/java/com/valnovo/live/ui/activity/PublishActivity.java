/*
 * Runs the publish screen for a recorded video: initData reads the video path, cover path,
 * duration and music id from the launching Intent, and the user then writes a caption, picks a
 * visibility level, a location and optionally a goods item. Mentions and topics come back through
 * onActivityResult and are inserted into the RichEditText. Locations come from AMap POI searches:
 * doSearchQuery (nearby) and doKeySearchQuery (keyword) both store their request in the query
 * field, and onPoiSearched fills two lists, ignoring any result for an older query. The location,
 * visibility and goods fields are shared state written by the pickers and read only by push. push
 * fetches a signature from the API, queues a VideoUpload with HttpUploadManager, opens
 * MyUpLoadVideoActivity and finishes.
 */
package com.valnovo.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.base.BaseDialog;
import com.valnovo.live.entity.response.QcludSign;
import com.valnovo.live.listener.MyTextWatcher;
import com.valnovo.live.ui.adapter.PoiSearchAdapter;
import com.valnovo.live.ui.dynamic.activity.AddTopicActivity;
import com.valnovo.live.ui.dynamic.activity.ConfessionChooseFriendActivity;
import com.valnovo.live.ui.live.activity.GoodsShopWindowActivity;
import com.valnovo.live.ui.live.entity.AddTopicBean;
import com.valnovo.live.ui.live.entity.GoodsShopWindowItemBean;
import com.valnovo.live.ui.live.entity.ResultBean;
import com.valnovo.live.ui.live.viewmodel.AuditPaymentViewModel;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.permisson.PermissionInterceptor;
import com.valnovo.videoupload.uploadmodule.HttpUploadManager;
import com.valnovo.videoupload.uploadmodule.VideoUpload;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ActivityUtils;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the AMap POI listener so both search methods report to onPoiSearched on this
 * instance.
 */
public class PublishActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.edit_publishContent)
    RichEditText editPublishContent;
    @BindView(R.id.img_atFriend)
    ImageView img_atFriend;
    @BindView(R.id.img_topic)
    ImageView img_topic;
    @BindView(R.id.img_publish)
    ImageView img_publish;
    @BindView(R.id.cb_saveLocal)
    CheckBox cbSaveLocal;
    @BindView(R.id.iv_videoPublishCover)
    ImageView ivVideoPublishCover;
    /**
     * Read from the Intent in initData; the cover is loaded into ivVideoPublishCover there, and
     * both paths are passed to VideoUpload in push.
     */
    private String mCoverImagePath;
    private String mVideoPath;
    /**
     * Overwritten in initData by getStringExtra, which yields null rather than "" when the Intent
     * lacks the extra.
     */
    private String music_id = "";
    private boolean isShowAddress = false;
    /**
     * push sends this divided by 1000 as a string, using integer division, so 15500 becomes "15".
     */
    private long vidTime = 0;
    /**
     * Passed to VideoUpload unchanged; nothing in this class assigns it again.
     */
    private String isDown = "2";
    /**
     * Mirrors the save-to-local checkbox and is updated in the same listener as is_synchro, so the
     * two always agree.
     */
    private boolean isChecked = false;

    /**
     * The CLICK codes are used by the toolbar icons and the INPUT codes by the editor's jump
     * callbacks, so onActivityResult can pick the matching insert method for each.
     */
    private static final int REQUEST_CODE_AT_CLICK = 100;
    private static final int REQUEST_CODE_AT_INPUT = 101;
    private static final int REQUEST_TOPIC_CODE_CLICK = 102;
    private static final int REQUEST_TOPIC_CODE_INPUT = 103;
    @BindView(R.id.rl_location)
    RelativeLayout rl_location;
    @BindView(R.id.rl_privacy)
    RelativeLayout rl_privacy;
    @BindView(R.id.tv_hidelocation)
    TextView tv_hidelocation;
    @BindView(R.id.rl_searchmorelocation)
    RelativeLayout rl_searchmorelocation;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.et_keywords)
    AutoCompleteTextView et_keywords;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.recycler_poisearch)
    RecyclerView recycler_poisearch;
    @BindView(R.id.recycler_morelocation)
    RecyclerView recycler_morelocation;
    @BindView(R.id.text_location)
    TextView textLocation;
    /**
     * Centre of the nearby search. It stays null until a location is known, and doSearchQuery
     * sends nothing while it is null.
     */
    private LatLonPoint lp = null;
    /**
     * Holds the items of the most recently accepted result page.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * The horizontal quick list shares this list object. It is refilled only from page 0 of a
     * search with an empty keyword, so keyword results never replace it.
     */
    private List<PoiItem> firstItems = new ArrayList<>();
    PoiSearchAdapter searchAdapter;
    PoiSearchMoreAdapter poiSearchMoreAdapter;
    @BindView(R.id.swipe_fresh)
    SmartRefreshLayout swipe_fresh;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    /**
     * Zero-based page number for the next query. Every new search sets it to 0, and only load-more
     * increments it.
     */
    int currentPage = 0;
    /**
     * The latest request sent. onPoiSearched drops any result whose query is not equal to this
     * one, which discards replies to superseded searches.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private PoiResult poiResult;
    @BindView(R.id.iv_search_back)
    ImageView iv_search_back;
    @BindView(R.id.ll_publishvideoprivacysetting)
    RelativeLayout ll_publishvideoprivacysetting;
    @BindView(R.id.iv_alllook)
    ImageView iv_alllook;
    @BindView(R.id.iv_friendlook)
    ImageView iv_friendlook;
    @BindView(R.id.iv_onlylook)
    ImageView iv_onlylook;
    @BindView(R.id.iv_stranger_look)
    ImageView iv_stranger_look;
    @BindView(R.id.videoprivacy_content)
    TextView videoprivacy_content;
    @BindView(R.id.privacysetting_iv_back)
    ImageView privacysetting_iv_back;
    @BindView(R.id.rl_alllook)
    RelativeLayout rl_alllook;
    @BindView(R.id.rl_friendlook)
    RelativeLayout rl_friendlook;
    @BindView(R.id.rl_onlylook)
    RelativeLayout rl_onlylook;
    /**可见范围<0,公开 1,好友可见 2,私密 3,陌生人可见>*/
    private int visible = 0;
    @BindView(R.id.tv_goods_name_new)
    TextView mTvGoodsNameNew;
    @BindView(R.id.img_add_goods_label)
    ImageView mImgAddGoodsLabel;
    @BindView(R.id.img_all_look)
    ImageView img_all_look;
    @BindView(R.id.img_goods_friend_look)
    ImageView img_goods_friend_look;
    @BindView(R.id.img_private_look)
    ImageView img_private_look;
    @BindView(R.id.img_stranger_look)
    ImageView img_stranger_look;
    /**
     * An empty location_name means no location is attached. regeo_level is 4 when a POI is chosen
     * and 2 when only the city is chosen.
     */
    private String location_name="";
    private String lng="";
    private String lat="";
    private int regeo_level = 4;
    private String poi_id="";
    /**
     * Set from the goods result in onActivityResult. push sends "1" as the goods flag only when
     * goodsBean is non-null and its shop type is "Z".
     */
    private String goodsID="";
    private GoodsShopWindowItemBean goodsBean;
    private int shopStats = 0;
    private AuditPaymentViewModel mViewModel;
    /**
     * Defaults to 0 and becomes 1 when cbSaveLocal is checked.
     */
    private int is_synchro;
    private PrefsHelper oPrefsHelper;

    @Override
    protected void initImmersionBar() {
        // Calls super first so mImmersionBar exists before this screen's white bars and dark
        // status text are applied; keyboardEnable keeps inputs clear of the soft keyboard.
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true, R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void locationDataCallback() {
        // Copies the coordinates from AppConfig into lp, reusing the existing object. The nearby
        // search is rerun only while the picker panel is showing, so a location that arrives with
        // the panel closed only updates lp and the city label.
        super.locationDataCallback();
        tv_city.setText(AppConfig.city);
        if (lp == null) {
            lp = new LatLonPoint(AppConfig.lat, AppConfig.lng);
        } else {
            lp.setLatitude(AppConfig.lat);
            lp.setLongitude(AppConfig.lng);
        }
        if (null != rl_searchmorelocation && rl_searchmorelocation.getVisibility() == View.VISIBLE) {
            doSearchQuery();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        oPrefsHelper = new PrefsHelper(this);
        // These lists start empty; mentions and topics are added later through the resolve calls
        // in onActivityResult and initData.
        final List<TopicModel> topicModels = new ArrayList<>();
        final List<UserModel> userModels = new ArrayList<>();
        // Both overlay panels start hidden, and the public icon is selected to match the default
        // visible value of 0.
        rl_searchmorelocation.setVisibility(View.GONE);
        ll_publishvideoprivacysetting.setVisibility(View.GONE);
        img_all_look.setSelected(true);
        // The factory's create call builds a new ViewModel that is not kept in this activity's
        // ViewModelStore, so it does not survive a recreation of the activity.
        mViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(AuditPaymentViewModel.class);
        new RichEditBuilder()
                .setEditText(editPublishContent)
                .setTopicModels(topicModels)
                .setUserModels(userModels)
                .setColorAtUser("#FABE2F")
                .setColorTopic("#FABE2F")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                        ActivityUtils.startActivityForResult(PublishActivity.this, AtFriendActivity.class, REQUEST_CODE_AT_INPUT);
                    }

                    @Override
                    public void notifyTopic() {
                        ActivityUtils.startActivityForResult(PublishActivity.this, TopicActivity.class, REQUEST_TOPIC_CODE_INPUT);
                    }
                })
                .builder();
        // The horizontal list is bound to firstItems itself, so onPoiSearched only has to mutate
        // that list and call notifyDataSetChanged.
        LinearLayoutManager horizontalManager = new LinearLayoutManager(this);
        horizontalManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_poisearch.setLayoutManager(horizontalManager);
        searchAdapter = new PoiSearchAdapter(this, firstItems);
        recycler_poisearch.setAdapter(searchAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_morelocation.setLayoutManager(layoutManager);
        poiSearchMoreAdapter = new PoiSearchMoreAdapter();
        recycler_morelocation.setAdapter(poiSearchMoreAdapter);
        // Each value emitted by getStats (started from the tip dialog's confirm button) stores the
        // shop status in MyApplication and then opens the goods shop window.
        mViewModel.getMLiveDataStats().observe(this, new Observer<ResultBean>() {
            @Override
            public void onChanged(ResultBean resultBean) {
                shopStats = resultBean.getShop();
                MyApplication.getInstance().setShopStats(shopStats);
                shopStatsSet();
            }
        });
        String locallanguage = MyApplication.getInstance().getProperty("locallanguage");
        // Only "en" swaps the three toolbar images for English artwork; every other value keeps
        // the images from the layout.
        switch (locallanguage) {
            case "en":
                img_publish.setImageResource(R.mipmap.image_normal_fbsp_en);
                img_topic.setImageResource(R.mipmap.image_normal_ht_en);
                img_atFriend.setImageResource(R.mipmap.image_normal_hy_en);
                break;
            default:
        }
    }

    /**进入商品橱窗页面*/
    private void shopStatsSet() {
        // Opens the shop window whatever value shopStats holds.
        startActivity(GoodsShopWindowActivity.class);
    }

    /**
     * 检查并请求定位权限
     */
    private void checkAndRequestLocationPermission() {
        // With all three permissions granted, the picker opens first. A location client is then
        // created if none exists; otherwise, when coordinates are already known,
        // locationDataCallback reruns to refresh lp and the search. If a client exists but the
        // coordinates are still 0, the picker just shows its locating label.
        if (XXPermissions.isGranted(this, "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_PHONE_STATE")) {
            showLocationPicker();
            if (mLocationClient == null) {
                initAMap();
            } else if (AppConfig.lat != 0 && AppConfig.lng != 0) {
                locationDataCallback();
            }
        } else {
            requestLocationPermission();
        }
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .permission("android.permission.READ_PHONE_STATE")
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // A partial grant is treated like a denial: it only shows a toast and does
                        // not start location.
                        if (allGranted) {
                            initAMap();
                            showLocationPicker();
                        } else {
                            ToastUtils.showShort("需要授予位置权限才能添加位置信息");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            ToastUtils.showShort("您已拒绝位置权限，请在设置中手动开启");
                        } else {
                            ToastUtils.showShort("需要授予位置权限才能添加位置信息");
                        }
                    }
                });
    }

    /**
     * 初始化高德定位并启动一次定位
     */
    @Override
    public void initAMap() {
        // The early return keeps one client per activity, so opening the picker again does not
        // start a second one.
        if (mLocationClient != null){
            return;
        }
        try {
            mLocationClient = new AMapLocationClient(this);
            mLocationClient.setLocationListener(mLocationListener);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            mLocationOption.setNeedAddress(true);
            // Requests a single, most recent fix with an address in battery-saving mode. Cached
            // fixes are allowed and mock locations are refused.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            mLocationOption.setSensorEnable(false);
            mLocationOption.setWifiScan(false);
            mLocationOption.setLocationCacheEnable(true);
            mLocationOption.setMockEnable(false);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示位置选择界面
     */
    private void showLocationPicker() {
        // showOrHideView toggles, so this check stops a second tap from closing a panel that is
        // already open.
        if (rl_searchmorelocation.getVisibility() != View.VISIBLE) {
            showOrHideView(rl_searchmorelocation);
        }
        if (et_keywords != null) {
            et_keywords.setSelection(0);
        }

        currentPage = 0;
        // A latitude or longitude of exactly 0 counts as "not yet located", so no search is sent
        // and the label shows the locating text instead.
        if (AppConfig.lat != 0 && AppConfig.lng != 0) {
            tv_city.setText(AppConfig.city);
            if (lp == null) {
                lp = new LatLonPoint(AppConfig.lat, AppConfig.lng);
            } else {
                lp.setLatitude(AppConfig.lat);
                lp.setLongitude(AppConfig.lng);
            }
            doSearchQuery();
        } else {
            tv_city.setText("正在定位...");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mVideoPath = getIntent().getStringExtra("mVideoPath");
        mCoverImagePath = getIntent().getStringExtra("mCoverImagePath");
        vidTime = getIntent().getLongExtra("mVideoDuration", 0);
        music_id = getIntent().getStringExtra("bgm_music_id");
        //显示或隐藏保存至本地选项
        cbSaveLocal.setVisibility(AppInitDataUtil.Companion.getInstant().getDynamicSwitch() ? View.VISIBLE : View.GONE);
        //选择话题后默认带出
        String confessionDetailsInfo = AppConfig.getAppConfig().get(this, "the_same_topic");
        if (!TextUtils.isEmpty(confessionDetailsInfo)) {
            try{
                // optString returns "" for missing keys. If both keys are empty, the stored value
                // is cleared; otherwise the topic is inserted into the caption. Malformed JSON is
                // only printed, and the stored value is left as it was.
                JSONObject jsonObject = new JSONObject(confessionDetailsInfo);
                String topic_id = jsonObject.optString("topic_id");
                String title = jsonObject.optString("title");
                if(TextUtils.isEmpty(topic_id) && TextUtils.isEmpty(title)) {
                    AppConfig.getAppConfig().set(this, "the_same_topic", "");
                }else{
                    editPublishContent.resolveTopicResult(new TopicModel(title, topic_id));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        GlideUtil.getInstance().loadRectangleHWDefaultCorner(this, mCoverImagePath, ivVideoPublishCover);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the city alone: it uses the current AppConfig coordinates, clears
                // poi_id, sets regeo_level to 2, then toggles the picker panel.
                textLocation.setText(AppConfig.city);
                location_name = AppConfig.city;
                lat = AppConfig.lat+"";
                lng = AppConfig.lng+"";
                poi_id = "";
                regeo_level = 2;
                showOrHideView(rl_searchmorelocation);
            }
        });
        et_keywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentPage = 0;
                if ("".equals(et_keywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes page 0 of whichever search mode the keyword box currently implies.
                currentPage = 0;//分页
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
                textLocation.setText(firstItems.get(position).getTitle());
                location_name = firstItems.get(position).getTitle();
                lat = firstItems.get(position).getLatLonPoint().getLatitude()+"";
                lng = firstItems.get(position).getLatLonPoint().getLongitude()+"";
                poi_id = firstItems.get(position).getPoiId()+"";
                regeo_level = 4;
                searchAdapter.setSelectIndex(position);
            }
        });
        swipe_fresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the query is built, so the request asks for the next
                // page. onPoiSearched ends the load-more spinner whatever the outcome.
                currentPage++;
                if (TextUtils.isEmpty(et_keywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }
        });
        cbSaveLocal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Sets the field explicitly because the parameter shadows it. For example,
                // checking the box gives isChecked true and is_synchro 1.
                PublishActivity.this.isChecked = isChecked;
                is_synchro = isChecked ? 1 : 0;
            }
        });
        editPublishContent.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // start + count is the index just past the changed text, so typing one character
                // at index 54 gives 55 and shows the toast. It only warns; the text is not cut.
                if ((start + count) >= 55) {
                    ToastUtils.showShort(StringUtils.getString(R.string.not_more_55_words));
                }
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_publish;
    }

    @OnClick({2131363534, 2131363388, 2131363998, 2131363190, 2131363331, 2131365546, 2131365000, 2131365019,
            2131364643, 2131363720, 2131364936, 2131364977, 2131365010, 2131365040, 2131366089})
    public void onViewClicked(View view) {
        // Dispatches by the clicked view's id; ids without a case fall through to default and do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.img_topic:
                ActivityUtils.startActivityForResult(this, AddTopicActivity.class, REQUEST_TOPIC_CODE_CLICK);
                break;
            case R.id.img_atFriend:
                ActivityUtils.startActivityForResult(this, ConfessionChooseFriendActivity.class, REQUEST_CODE_AT_CLICK);
                break;
            case R.id.img_publish:
                push();
                break;
            case R.id.rl_privacy:
                showOrHideView(ll_publishvideoprivacysetting);
                break;
            case R.id.rl_location:
                checkAndRequestLocationPermission();
                break;
            // Closes the picker, drops the location name, resets the label to its add-location
            // text and reloads page 0 of the nearby results for the next time the panel opens.
            case R.id.tv_hidelocation:
                showOrHideView(rl_searchmorelocation);
                currentPage = 0;
                location_name="";
                doSearchQuery();
                textLocation.setText(StringUtils.getString(R.string.add_location));
                break;
            case R.id.iv_search_back:
                // Moves the caption cursor to the trimmed text length. Clearing the keyword box
                // fires the keyword watcher, which already sends a nearby search; the explicit
                // call then replaces it, so only the second reply is used.
                editPublishContent.setSelection(editPublishContent.getText().toString().trim().length());
                currentPage = 0;
                location_name="";
                et_keywords.setText("");
                doSearchQuery();
                showOrHideView(rl_searchmorelocation);
                break;
            case R.id.privacysetting_iv_back:
                showOrHideView(ll_publishvideoprivacysetting);
                break;
            // The four privacy cases differ only in which tick and icon they select and which
            // visible code (0 to 3) and summary text they set; each also closes the privacy panel.
            case R.id.rl_alllook:
                iv_alllook.setVisibility(View.VISIBLE);
                iv_friendlook.setVisibility(View.INVISIBLE);
                iv_onlylook.setVisibility(View.INVISIBLE);
                iv_stranger_look.setVisibility(View.INVISIBLE);
                visible = 0;
                showOrHideView(ll_publishvideoprivacysetting);
                videoprivacy_content.setText(StringUtils.getString(R.string.public_public));
                img_all_look.setSelected(true);
                img_goods_friend_look.setSelected(false);
                img_private_look.setSelected(false);
                img_stranger_look.setSelected(false);
                break;
            case R.id.rl_friendlook:
                iv_alllook.setVisibility(View.INVISIBLE);
                iv_friendlook.setVisibility(View.VISIBLE);
                iv_onlylook.setVisibility(View.INVISIBLE);
                iv_stranger_look.setVisibility(View.INVISIBLE);
                visible = 1;
                showOrHideView(ll_publishvideoprivacysetting);
                videoprivacy_content.setText(StringUtils.getString(R.string.friend_could_see));
                img_all_look.setSelected(false);
                img_goods_friend_look.setSelected(true);
                img_private_look.setSelected(false);
                img_stranger_look.setSelected(false);
                break;
            case R.id.rl_onlylook:
                iv_alllook.setVisibility(View.INVISIBLE);
                iv_friendlook.setVisibility(View.INVISIBLE);
                iv_onlylook.setVisibility(View.VISIBLE);
                iv_stranger_look.setVisibility(View.INVISIBLE);
                visible = 2;
                showOrHideView(ll_publishvideoprivacysetting);
                videoprivacy_content.setText(StringUtils.getString(R.string.privacy));
                img_all_look.setSelected(false);
                img_goods_friend_look.setSelected(false);
                img_private_look.setSelected(true);
                img_stranger_look.setSelected(false);
                break;
            case R.id.rl_stranger:
                iv_alllook.setVisibility(View.INVISIBLE);
                iv_friendlook.setVisibility(View.INVISIBLE);
                iv_onlylook.setVisibility(View.INVISIBLE);
                iv_stranger_look.setVisibility(View.VISIBLE);
                visible = 3;
                showOrHideView(ll_publishvideoprivacysetting);
                videoprivacy_content.setText(StringUtils.getString(R.string.a_stranger));
                img_all_look.setSelected(false);
                img_goods_friend_look.setSelected(false);
                img_private_look.setSelected(false);
                img_stranger_look.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * 弹窗提示是否申请带货权限
     */
    private void showTipDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_add_goods, null);
        TextView tvTip = contentView.findViewById(R.id.tv_tip);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        TextView tvSure = contentView.findViewById(R.id.tv_sure);
        tvTip.setText("您还没有带货权限，是否确认申请？");
        tvCancel.setText("否");
        tvSure.setText("是");
        BaseDialog.Companion.getInstance()
                .setLayoutView(contentView)
                .setWindow(0.8, 0)
                .isCancelable(false)
                .setOnSureClickListener(tvSure, new BaseDialog.OnSureClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        mViewModel.getStats();
                        dialog.dismiss();
                    }
                })
                .setOnCancelClickListener(tvCancel, new BaseDialog.OnCancelClickListener() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .showCenter();
    }

    /**
     * 发布视频
     */
    private void push() {
        showDialog(getResources().getString(R.string.uploadstart), false);
        Map<String, Object> map = new HashMap<>();
        // Only the raw caption text is sent when asking for the signature; the mention and topic
        // strings are built after the signature arrives.
        map.put("describe", editPublishContent.getText().toString());
        AppApiService.getInstance().getQcludSign(map, new NetObserver<BaseResponse<QcludSign>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<QcludSign> entity) {
                QcludSign data = entity.getData();
                dismissDialog();
                // A millisecond timestamp, sent as a string, is the identifier passed along with
                // the signature.
                long id = System.currentTimeMillis();
                // The topic and user list strings lose their first and last characters before
                // upload, so a two-character string becomes empty; an empty string is sent as "".
                // The goods flag is "0" unless the chosen goods item has shop type "Z".
                VideoUpload upload = new VideoUpload(data.getSign(), "" + id, editPublishContent.getRealText(), "", "", "", mVideoPath, ""
                        + vidTime / 1000, 2, mCoverImagePath, getUserID(),
                        isDown, TextUtils.isEmpty(editPublishContent.getTopicListString()) ? "" : editPublishContent.getTopicListString().substring(1, editPublishContent.getTopicListString().length() - 1),
                        TextUtils.isEmpty(editPublishContent.getUserListString()) ? "" : editPublishContent.getUserListString().substring(1, editPublishContent.getUserListString().length() - 1), isChecked, visible, music_id
                        , location_name, lng, lat, poi_id, goodsID, goodsBean == null || !"Z".equals(goodsBean.getShop_type()) ? "0" : "1"
                        , regeo_level,is_synchro);
                // The upload is handed to HttpUploadManager before this screen finishes, and the
                // user is taken to the upload list screen.
                oPrefsHelper.setGrassVideo(0);
                HttpUploadManager.getInstance().addVideo(upload);
                gotoActivity(MyUpLoadVideoActivity.class);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                dismissDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The three checks are independent: result code 222 carries mentions, 1003 carries topics,
        // and request and result code 220 together carry a goods item.
        if (resultCode == 222) {
            //状态码222，直接@ 后面那个好友的列表
            switch (requestCode) {
                case REQUEST_CODE_AT_CLICK:
                    List<UserModel> userList = data.getParcelableArrayListExtra("userMode");
                    for (UserModel userModel : userList) {
                        editPublishContent.resolveAtResult(userModel);
                    }
                    break;
                case REQUEST_CODE_AT_INPUT:
                    List<UserModel> userList2 = data.getParcelableArrayListExtra("info");
                    for (UserModel userModel : userList2) {
                        LogUtils.eTag("===============", userModel.getUser_name());
                        editPublishContent.resolveAtResultByEnterAt(userModel);
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == 1003) {
            switch (requestCode) {
                case REQUEST_TOPIC_CODE_CLICK:
                    // Picker results are converted to TopicModel one by one, with the numeric
                    // topic id turned into a string.
                    List<AddTopicBean.DataBean> topicList =(List<AddTopicBean.DataBean>)  data.getSerializableExtra("selectTopic");
                    for (AddTopicBean.DataBean topicModel : topicList) {
                        TopicModel topicModel1 = new TopicModel();
                        topicModel1.setTopicId(topicModel.getTopic_id()+"");
                        topicModel1.setTopicName(topicModel.getTopic_name());
                        editPublishContent.resolveTopicResult(topicModel1);
                    }
                    break;
                case REQUEST_TOPIC_CODE_INPUT:
                    List<TopicModel> topicList2 = data.getParcelableArrayListExtra("info");
                    for (TopicModel topicModel : topicList2) {
                        editPublishContent.resolveTopicResultByEnter(topicModel);
                    }
                    break;
                default:
                    break;
            }
        }
        if (requestCode == 220) {
            if (resultCode == 220) {
                if (data == null) {
                    return;
                }
                String json = data.getStringExtra("json");
                // A json value that does not parse to a bean resets the goods icon and label.
                goodsBean = GsonUtils.getInsatance().jsonTobean(json, GoodsShopWindowItemBean.class);
                if (null != goodsBean) {
                    mImgAddGoodsLabel.setImageResource(R.mipmap.icon_hover_gwc_yellow);
                    Log.e("bbb", "//" + goodsBean.getShort_title());
                    mTvGoodsNameNew.setText(com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(goodsBean.getShort_title()) ? "" : goodsBean.getShort_title());
                    goodsID = goodsBean.getGoods_id();
                } else {
                    mImgAddGoodsLabel.setImageResource(R.mipmap.icon_hover_gwc);
                    mTvGoodsNameNew.setText("");
                }
            }
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // Shows the city and hide-location controls that doKeySearchQuery hides.
        tv_city.setVisibility(View.VISIBLE);
        tv_hidelocation.setVisibility(View.VISIBLE);
        // Assigned even when lp is null, so a reply to any earlier request no longer matches query
        // and is ignored.
        query = new PoiSearch.Query("", "", "");//第一个参数表示搜索字符串，第二个参数表示poi搜索类型
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);//设置查询页码
        if (lp != null) {
            try {
                poiSearch = new PoiSearch(this, query);
                poiSearch.setOnPoiSearchListener(this);
                // Limits the search to 5000 metres around lp, with results sorted by distance.
                poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));//设置周边搜索的中心点以及区域
                poiSearch.searchPOIAsyn();//异步搜索
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    protected void doKeySearchQuery() {
        // A keyword search has no centre or radius and hides the city and hide-location controls.
        tv_city.setVisibility(View.GONE);
        tv_hidelocation.setVisibility(View.GONE);
        String keywords = et_keywords.getText().toString().trim();
        query = new PoiSearch.Query(keywords, "", "");//第一个参数表示搜索字符串，第二个参数表示poi搜索类型
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);//设置查询页码
        try {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();//异步搜索
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rcode) {
        // Ending the load-more spinner first means it stops even when the reply is dropped below.
        swipe_fresh.finishLoadMore();
        // Only result code 1000 with a matching query changes the lists; any other reply leaves
        // them as they are.
        if (rcode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    this.poiResult = poiResult;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = this.poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字附近的建议城市
                    if (poiItems != null && poiItems.size() > 0) {
                        ll_nodata.setVisibility(View.GONE);
                        if (currentPage == 0 && et_keywords.getText().toString().trim().length() <= 0) {
                            // Removing the list from itself empties it in place; the list object
                            // must stay the same because searchAdapter holds it.
                            firstItems.removeAll(firstItems);
                            firstItems.addAll(poiItems);
                        }
                        // Page 0 replaces the full list and later pages append. For example,
                        // load-more to page 1 adds up to 20 more rows below the first 20.
                        if (currentPage == 0) {
                            poiSearchMoreAdapter.setNewData(poiResult.getPois());
                        } else {
                            poiSearchMoreAdapter.addData(poiResult.getPois());
                        }
                        searchAdapter.notifyDataSetChanged();
                        poiSearchMoreAdapter.notifyDataSetChanged();
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        // An empty later page changes nothing, so rows already loaded stay
                        // visible. Only an empty page 0 shows the no-data view and clears the
                        // list.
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

    private void showOrHideView(final View view) {
        // Acts as a toggle. A visible view plays the exit animation and becomes GONE only when it
        // ends, so it still reads as VISIBLE during the animation, and a second call then restarts
        // the exit. A hidden view becomes visible before the enter animation starts.
        if (view.getVisibility() == View.VISIBLE) {
            Animation outAnim = AnimationUtils.loadAnimation(this, R.anim.anim_exit_from_bottom);
            outAnim.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.GONE);
                }
            });
            view.startAnimation(outAnim);
        } else {
            view.setVisibility(View.VISIBLE);
            view.clearAnimation();
            Animation inAnim = AnimationUtils.loadAnimation(this, R.anim.anim_enter_from_bottom);
            view.startAnimation(inAnim);
        }
    }

    /**
     * A no-op listener, so showOrHideView only has to override onAnimationEnd.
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

    /**
     * Binds POI results to the vertical full list. The tv_ fields are reassigned on every bind and
     * so only ever refer to the row bound last.
     */
    public class PoiSearchMoreAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
        public TextView tv_title;
        public TextView tv_locationnumber;
        public TextView tv_distance;

        public PoiSearchMoreAdapter() {
            super(R.layout.item_location);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiItem item) {
            tv_title = helper.getView(cn.tillusory.tiui.R.id.tv_title);
            tv_locationnumber = helper.getView(R.id.tv_locationnumber);
            tv_distance = helper.getView(R.id.tv_distance);
            tv_title.setText(item.getTitle());
            // A distance of 0 or less shows blank; for example, 350 shows "350" followed by the
            // meters string.
            if (item.getDistance() > 0)
                tv_distance.setText(item.getDistance() + StringUtils.getString(R.string.meters));
            else tv_distance.setText("");
            tv_locationnumber.setText(item.getSnippet());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the tapped POI as the location, closes the panel and clears the
                    // keyword box, whose watcher sends a nearby search. The explicit page reset
                    // and search that follow replace that request, leaving the lists showing page
                    // 0 of the nearby results.
                    textLocation.setText(item.getTitle());
                    location_name = item.getTitle();
                    lat = item.getLatLonPoint().getLatitude()+"";
                    lng = item.getLatLonPoint().getLongitude()+"";
                    poi_id = item.getPoiId()+"";
                    searchAdapter.notifyDataSetChanged();
                    showOrHideView(rl_searchmorelocation);
                    et_keywords.setText("");
                    currentPage = 0;
                    regeo_level = 4;
                    doSearchQuery();
                }
            });

        }
    }
}
