/*
 * Lets the user compose and publish a post made of text with @-mentions and #topics, at most one
 * kind of attachment (up to nine images, one video or one voice recording), a visibility choice
 * and an optional place picked from a slide-up AMap POI search panel. Publishing starts in
 * setDetail. It collects the text, mentions and topics, then either hands the attachment to
 * qiNiuViewModel or, for a text-only post, calls goSumbitInfo directly. The live-data observers
 * registered in initView take the posted lists, fill picture, video or voice together with
 * extend_type and render_type, and call goSumbitInfo, which builds the request map for
 * postDynamic. Which attachment is active is tracked only by the visibility of rvImageList,
 * cardview and rlTone, so each path that shows one of them hides the other two. isReleaseDynamic
 * blocks repeated taps on the publish icon until the request finishes or setDetail stops early.
 */
package com.valnovo.live.ui.dynamic.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.coder.ffmpeg.call.CommonCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.ui.adapter.base.BaseAdapter;
import com.valnovo.live.ui.dynamic.util.VoiceUtil;
import com.valnovo.live.ui.dynamic.view.InputControlView;
import com.valnovo.live.ui.dynamic.view.XVoiceWaveView;
import com.valnovo.live.ui.live.adapter.AddImageAdapter;
import com.valnovo.live.ui.live.entity.AddTopicBean;
import com.valnovo.live.ui.live.entity.MyFocuseBean;
import com.valnovo.live.ui.live.viewmodel.AddImageViewModel;
import com.valnovo.live.ui.live.viewmodel.QiNiuViewModel;
import com.valnovo.live.utils.FileSizeUtil;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.valnovo.live.utils.PermissionsMUtil;
import com.valnovo.live.utils.RecycleViewManager;
import com.valnovo.live.utils.ToastUtil;
import com.valnovo.live.utils.permisson.PermissionInterceptor;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.view.new_view.TitleBar;
import com.valnovo.live.view.new_view.TitleBarClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.tencent.liteav.demo.videorecord.UpdateTopicActivity;
import com.yalantis.ucrop.UCrop;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * Also receives AMap POI search results: doSearchQuery and doKeySearchQuery register this activity
 * as the listener, and onPoiSearched fills the location panel's list from them.
 */
public class PostNewActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener{
    /**
     * Views of the slide-up location panel rlSearchmorelocation: the keyword box, its clear icon,
     * the city label, the hide-location action and the POI result list. showOrHideView toggles the
     * panel.
     */
    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.et_keywords)
    AutoCompleteTextView etKeywords;
    @BindView(R.id.img_search_close)
    ImageView imgSearchClose;
    @BindView(R.id.rl_search_title)
    RelativeLayout rlSearchTitle;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_hidelocation)
    TextView tvHidelocation;
    @BindView(R.id.recycler_morelocation)
    RecyclerView recyclerMorelocation;
    @BindView(R.id.rl_searchmorelocation)
    RelativeLayout rlSearchmorelocation;
    /**
     * Adapter for recyclerMorelocation. Its rows are bound in convert, and a tap on a row sets
     * this activity's address and location fields.
     */
    private PoiSearchMoreAdapter poiSearchMoreAdapter;


    /**
     * Compose area. Its views are bound by ButterKnife in onCreate and stay null until then.
     */
    @BindView(R.id.et_confession)
    RichEditText etConfession;
    @BindView(R.id.tx_add_circle)
    TextView txAddCircle;
    @BindView(R.id.tx_add_topic)
    TextView txAddTopic;
    @BindView(R.id.tx_add_address)
    TextView txAddAddress;
    @BindView(R.id.img_address_closs)
    ImageView imgAddressCloss;
    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;
    @BindView(R.id.tx_visible_all)
    TextView txVisibleAll;

    @BindView(R.id.tb_bar)
    TitleBar tbBar;
    /**
     * Bottom input bar. initView gives it etConfession, and initListeners gives it the recording,
     * image, @ and permission callbacks.
     */
    @BindView(R.id.input_control_view)
    InputControlView input_control_view;
    /**
     * Holds local image paths plus an empty-string entry that stands for the add tile. The adding
     * and removing code keeps that entry at the end while fewer than nine images are present.
     */
    AddImageAdapter addImageAdapter;
    @BindView(R.id.rv_image_list)
    RecyclerView rvImageList;

    /**
     * rlTone is the voice panel. Its visibility, together with that of rvImageList and cardview,
     * decides which upload setDetail starts.
     */
    @BindView(R.id.rl_tone)
    RelativeLayout rlTone;
    @BindView(R.id.tone_cancel)
    ImageView toneCancel;
    @BindView(R.id.recording_time)
    TextView recordingTime;
    @BindView(R.id.img_video_start)
    ImageView imgVideoStart;
    @BindView(R.id.vv_video)
    VideoView vvVideo;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.confession_to_you)
    RelativeLayout confessionToYou;
    @BindView(R.id.constraint)
    ConstraintLayout constraint;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.swipe_fresh)
    SmartRefreshLayout swipeFresh;
    @BindView(R.id.im_tone)
    ImageView imTone;
    @BindView(R.id.voice_wave)
    XVoiceWaveView voiceWaveView;
    /**
     * Shared by the circle and topic pickers in onViewClicked. Each tap overwrites it before
     * starting the activity.
     */
    private Intent intent;
    private AddImageViewModel addImageViewModel;
    private MediaController mediaController;
    /**
     * Slot to overwrite with the next picked image. At -1 picked paths are appended instead. After
     * one replacement it goes back to -1.
     */
    private int clickPosition = -1;
    /**
     * Non-null only between startRecord and stopRecord. startRecord is a no-op while it is set, so
     * a second start call does not restart the recording.
     */
    private MediaRecorder mediaRecorder;
    /**
     * Raw AAC recording written by startRecord. It is used for playback and as the source of the
     * MP3 conversion.
     */
    private File audioFile;
    /**
     * Target of the MP3 conversion. initView resolves it to recorder.mp3 under the app's music
     * directory, so each new conversion overwrites the previous one.
     */
    private File fpath_mp3;
    /**
     * Length of the last submitted recording. getStringTime formats it as seconds, and
     * goSumbitInfo sends it as voice_time.
     */
    private int voiceTime=0;


    @Override
    protected void initBase() {
        systemUpdateBarColor(R.color.white, true);
        // Makes the window resize when the soft keyboard opens, so the bottom input bar stays
        // visible, and keeps the keyboard hidden when the screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_topic_new;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public boolean isResetStatsBarColor() {
        return false;
    }

    /**
     * Value of "index" from the launching bundle, 0 if absent. It is handed back unchanged in the
     * result intent after a successful post.
     */
    private int pageIndex = 0;

    @Override
    protected void parseInt(Bundle bundle) {
        pageIndex = bundle.getInt("index", 0);
    }
    /**
     * Optional preset from the launching intent. Type 1 preselects a circle, type 0 preselects a
     * topic, and -1 (the default) presets neither. Any value other than -1 also makes postDynamic
     * post a MassageEvent on success.
     */
    private int topicOrCircleId;
    private String topicOrCircleName;
    private int topicOrCircleType;
    @Override
    protected void initView() {
        super.initView();
        topicOrCircleName = getIntent().getStringExtra("topicOrCircleName");
        topicOrCircleId = getIntent().getIntExtra("topicOrCircleId", -1);
        topicOrCircleType = getIntent().getIntExtra("topicOrCircleType", -1);
        // Shows AppConfig.city as the selected place, which matches the defaults of address and
        // location, so a post carries the current city unless the user changes or hides it.
        initAddress();
        input_control_view.setEditText(etConfession);
        tvCity.setText(AppConfig.city);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMorelocation.setLayoutManager(layoutManager);
        poiSearchMoreAdapter = new PoiSearchMoreAdapter();
        recyclerMorelocation.setAdapter(poiSearchMoreAdapter);
        // Starts a nearby POI search right away, so the location panel already has rows when it is
        // first opened.
        doSearchQuery();

        imageModel();
        qiNiuVIewModels();
        // The list starts with only the placeholder entry, which shows the single add tile.
        initImgData = new ArrayList<>();
        initImgData.add("");
        addImageAdapter = new AddImageAdapter();
        // Lays rvImageList out as a three-column grid backed by addImageAdapter. The next call is
        // given the same adapter and list.
        RecycleViewManager.INSTANCE.getRecycleGridLayout().invoke(rvImageList, addImageAdapter, 3);
        RecycleViewManager.INSTANCE.getRecycleViewMoveItem().invoke(addImageAdapter, rvImageList);
        addImageAdapter.addAllList(initImgData);
        initListeners();
        // Creates the mp3_record directory if needed before the file inside it is named. A failed
        // mkdirs is not checked here.
        fpath_mp3 =new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/mp3_record/");
        if (!fpath_mp3.exists()) {
            fpath_mp3.mkdirs();
        }
        fpath_mp3 = new File(fpath_mp3, "recorder.mp3");

        // The @ builder gets an empty user list. Mentions are inserted later through
        // resolveAtResult when the friend picker returns, and are coloured #91B8F4. Its jump
        // callbacks do nothing.
        ArrayList<UserModel> list = new ArrayList<>();
        //修改AT选中的颜色
        richEditBuilder.setEditText(etConfession)
                .setUserModels(list)
                .setColorAtUser("#91B8F4")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {

                    }

                    @Override
                    public void notifyTopic() {

                    }
                }).builder();//最后必须执行builder()
        //创建典型的话题
        ArrayList<TopicModel> topicModels = new ArrayList<>();
        //初始化话题实现类
        richEditBuilderTopic.setEditText(etConfession)
                .setTopicModels(topicModels)
                .setColorTopic("#91B8F4")
                .builder();//最后必须执行builder()

        if (topicOrCircleType != -1) {
            if (topicOrCircleType==1){
                // Circle preset: extend_circle takes the id as a string, and the circle label
                // shows the name.
                extend_circle =topicOrCircleId+"";
               txAddCircle.setText(topicOrCircleName);
            }
            if (topicOrCircleType==0){
                // Topic preset: the topic is inserted into the text as a span and also added to
                // selectTopics, whose ids setDetail joins into title.
                List<TopicModel> selectTopic=new ArrayList<>();
                TopicModel topicModel = new TopicModel();
                AddTopicBean.DataBean dataBean=new AddTopicBean.DataBean();
                topicModel.setTopicName(topicOrCircleName);
                topicModel.setTopicId(topicOrCircleId+"");
                selectTopic.add(topicModel);
                dataBean.setTopic_id(topicOrCircleId);
                dataBean.setTopic_name(topicOrCircleName);
                selectTopics.add(dataBean);


                for (int i = 0; i < selectTopic.size(); i++) {
                    etConfession.resolveTopicResult(selectTopic.get(i));
                }

            }
        }
        // Image upload result. The list is joined by getImgUrls and stored in picture. The count
        // chooses render_type: 1 image gives "0", exactly 4 give "2", and any other count, such as
        // 2, 3 or 9, gives "1".
        qiNiuViewModel.getImagePathLiveData().observe(this, getImgUrls -> {
            String getImgUrl = getImgUrls(getImgUrls);
            Log.e("getImgUrls", "..." + getImgUrl);
            extend_type = "1";
            if (getImgUrls.size()==1){
                render_type = "0";
            }else if (getImgUrls.size()==4){
                render_type = "2";
            }else {
                render_type = "1";
            }
            picture =getImgUrl;
            goSumbitInfo();
        });
        qiNiuViewModel.getVideoPathLiveData().observe(this, getvideoUrl -> {
            // Only the first entry is used. The same string becomes video, and with the suffix
            // appended it becomes cover_url.
            String getImgUrl = getvideoUrl.get(0);
            Log.e("getVideoUrls", "..." + getImgUrl);
            extend_type = "2";
            render_type = "3";
            video =getImgUrl;
            cover_url=getImgUrl+"?vframe/jpg/offset/0";
            goSumbitInfo();
        });
        // Voice upload result. As with the other two observers, the fields are set before
        // goSumbitInfo reads them.
        qiNiuViewModel.getVoicePathLiveData().observe(this, getvoiceUrl -> {
            String getImgUrl = getvoiceUrl.get(0);
            Log.e("getVoiceUrls", "..." + getImgUrl);
            extend_type = "3";
            render_type = "6";
            voice = getImgUrl;
            goSumbitInfo();
        });
        // Clears any wave lines left on the view before VoiceUtil adds its own, so adding them
        // again does not stack duplicates.
        voiceWaveView.getBodyWaveList().clear();
        VoiceUtil.Companion.get().addLine(voiceWaveView);
        String locallanguage = MyApplication.getInstance().getProperty("locallanguage");
        // Only "en" changes the initial publish icon. Other languages keep the one set in the
        // layout.
        switch (locallanguage) {
            case "en":
                //英文版本
                tbBar.setRightImage(R.mipmap.nav_icon_fbdt_down_en);
                break;
        }
    }

    private void initListeners() {
        // Recording flow from the input bar: start and stop drive MediaRecorder, open plays back
        // the raw AAC file, and submit shows the voice panel and starts the MP3 conversion.
        input_control_view.setRecordingListener(new InputControlView.onRecordingListener() {
            @Override
            public void onSumbitRecordingListener(int time) {
                // Stops any playback first, so a preview does not keep playing while the panel
                // switches over.
                if (MediaPlayerUtils.getInstance().isPlaying()){
                    MediaPlayerUtils.getInstance().stopPlayMusic();
                }
                // Hides the image list and video card, making voice the only visible attachment,
                // which is what setDetail checks.
                rvImageList.setVisibility(View.GONE);
                cardview.setVisibility(View.GONE);
                rlTone.setVisibility(View.VISIBLE);
                recordingTime.setText(getStringTime(time));
                voiceTime=time;
                // The conversion runs in the background. setDetail uploads the voice only after
                // callback sets successfulTranscoding.
                toMp3();
            }

            @Override
            public void onOpenRecordingListener() {
                if (MediaPlayerUtils.getInstance().isPlaying()) {
                    MediaPlayerUtils.getInstance().stopPlayMusic();
                }
                // Plays the raw recording, not the MP3, through the shared MediaPlayerUtils
                // instance. When playback ends, that instance is stopped.
                MediaPlayerUtils.getInstance().play(audioFile.getPath());
                MediaPlayerUtils.getInstance().startPlayMusic();
                MediaPlayerUtils.getInstance().setOnVoiceResult(new MediaPlayerUtils.OnVoiceResult() {
                    @Override
                    public void playEnd() {
                        MediaPlayerUtils.getInstance().stopPlayMusic();
                    }
                });
            }

            @Override
            public void onStartRecordingListener() {
                startRecord();
            }

            @Override
            public void onStopRecordingListener() {
                stopRecord();
            }

            @Override
            public void onUploadImageListener() {
                // Opens the media picker with the number of images already chosen.
                // onActivityResult handles its replies under request code 10000.
                Intent intent = new Intent(PostNewActivity.this, UpdateTopicActivity.class);
                intent.putExtra("selectImgSize", getAddImageSelectSize());
                startActivityForResult(intent, 10000);
            }

            @Override
            public void onClickAiteListener() {
                Intent intent = new Intent(PostNewActivity.this, ConfessionChooseFriendActivity.class);
                startActivityForResult(intent, 602);
            }

            @Override
            public boolean getAuthority() {
                boolean whetherTherePermission1 = PermissionsMUtil.INSTANCE.isWhetherTherePermission1(PostNewActivity.this);
                if (whetherTherePermission1) {
                    return true;
                } else {
                    PermissionsMUtil.INSTANCE.applyPermission1(PostNewActivity.this, 1033);
                    return false;
                }
            }
        });
        // For "voice", returns true when images or a video are already shown. For any other type,
        // returns true when a video or voice recording is shown.
        input_control_view.setOnTabReleaseDynamicContentListener(type -> {
            if ("voice".equals(type)) {
                return rvImageList.getVisibility() == View.VISIBLE || cardview.getVisibility() == View.VISIBLE ? true : false;
            } else
                return cardview.getVisibility() == View.VISIBLE || rlTone.getVisibility() == View.VISIBLE ? true : false;
        });
        //根据输入内容切换发布按钮图标
        etConfession.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String locallanguage = MyApplication.getInstance().getProperty("locallanguage");
                switch (locallanguage) {
                    case "en":
                        //英文版本
                        if (s.length() > 0) {
                            tbBar.setRightImage(R.mipmap.nav_icon_fbdt_en);
                        } else {
                            tbBar.setRightImage(R.mipmap.nav_icon_fbdt_down_en);
                        }
                        break;
                    default:
                        //中文版本
                        if (s.length() > 0) {
                            tbBar.setRightImage(R.mipmap.nav_icon_fbdt);
                        } else {
                            tbBar.setRightImage(R.mipmap.nav_icon_fbdt_down);
                        }
                        break;
                }
            }
        });
        tbBar.setClickListener(new TitleBarClickListener() {
            @Override
            public boolean back() {
                // Stops any voice preview before the default back handling, so audio does not
                // continue after leaving.
                if (MediaPlayerUtils.getInstance().isPlaying()){
                    MediaPlayerUtils.getInstance().stopPlayMusic();
                }
                return super.back();
            }

            @Override
            public void rightImageClick() {
                super.rightImageClick();
                if (!isReleaseDynamic)return;
                    isReleaseDynamic = false;
                    setDetail();
            }
        });
        // Sizing for image tiles: 44 is the total spacing, the row is split into three equal
        // parts, and scale is 1.
        addImageAdapter.setTotalSpacing(44f);
        addImageAdapter.setEqualParts(3);
        addImageAdapter.setScale(1);
        addImageAdapter.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position, int id) {
                super.onClick(position, id);
                switch (id) {
                    // Removes the tapped image and puts the placeholder back if it is gone. For
                    // example, removing one image from nine full slots gives eight images plus the
                    // add tile.
                    case R.id.img_close:
                        addImageAdapter.remove(position);
                        if (!addImageAdapter.contains("")) {
                            addImageAdapter.addT("");
                        }
                        Log.e("addImageSize", "--->" + addImageAdapter.size());
                        // A size of 1 here can only be the placeholder, so no images remain and
                        // the list is hidden. Publishing then falls through to the other
                        // attachment branches.
                        if (addImageAdapter.size() == 1) {
                            rvImageList.setVisibility(View.GONE);
                        }
                        String locallanguage = MyApplication.getInstance().getProperty("locallanguage");
                        switch (locallanguage) {
                            case "en":
                                //英文版本
                                tbBar.setRightImage(addImageAdapter.size() == 0 || (addImageAdapter.size() == 1 && ("".equals(addImageAdapter.getListT(0)))) ? R.mipmap.nav_icon_fbdt_down_en : R.mipmap.nav_icon_fbdt_en);
                                break;
                            default:
                                //中文版本
                                tbBar.setRightImage(addImageAdapter.size() == 0 || (addImageAdapter.size() == 1 && ("".equals(addImageAdapter.getListT(0)))) ? R.mipmap.nav_icon_fbdt_down : R.mipmap.nav_icon_fbdt);
                                break;
                        }
                        break;
                    case R.id.ll_content:
                        //点击加号进入图片加载页面
                        String getItem = addImageAdapter.getList().get(position);
                        if (TextUtils.isEmpty(getItem)) {
                            Intent intent = new Intent(PostNewActivity.this, UpdateTopicActivity.class);
                            intent.putExtra("selectImgSize", getAddImageSelectSize());
                            startActivityForResult(intent, 10000);
                        } else
                            return;
                        break;
                }
            }
        });
        etKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                currentPage=0;
                if ("".equals(etKeywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    imgSearchClose.setVisibility(View.VISIBLE);
                    doKeySearchQuery();
                }
            }
        });

        swipeFresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page with the same query kind. onPoiSearched appends
                // pages after 0 instead of replacing the list.
                currentPage++;
                if (TextUtils.isEmpty(etKeywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads page 0, which onPoiSearched uses to replace the list.
                currentPage = 0;
                if (TextUtils.isEmpty(etKeywords.getText().toString().trim())) {
                    doSearchQuery();
                } else {
                    doKeySearchQuery();
                }
            }
        });
        constraint.setOnTouchListener((v, event) -> {
            // A touch on the background collapses the input bar. Returning false lets the touch
            // continue to other handlers.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                input_control_view.resetLayout();
            }
            return false;
        });

    }
    /**
     * Counts real images by dropping placeholder entries from a copy. For example, ["a","b",""]
     * gives 2. The adapter's own list is not changed.
     */
    private int getAddImageSelectSize(){
        List<String> list = new ArrayList<>(addImageAdapter.getList());
        Log.e("addImageSize", "--->" + list);
        for (String string : new ArrayList<>(list)) {
            if ("".equals(string)) {
                list.remove(string);
            }
        }
        return list.size();
    }
    /**
     * Fields sent by goSumbitInfo. They are filled by the compose UI, setDetail and the upload
     * observers. Fields left empty are sent as empty strings.
     */
    private String content = "";
    private String picture = "";
    private String video = "";
    private String voice = "";
    /**
     * Defaults to the device position as "lng,lat", the same order a POI row tap writes. Hiding or
     * clearing the place sets it to "".
     */
    private String location = AppConfig.lng + "," + AppConfig.lat;
    private String type = "";
    /**
     * Visibility code: "1" is set by the visible-to-all choice, and "2", "3" and "4" by the other
     * three choices in showPopWindow.
     */
    private String msg_type = "1";
    private String title = "";
    private String extend_type = "";
    private String privateid = "";
    private String systemtype = "0";
    private String systemplus = "";
    private String extend_talk = "";
    private String extend_circle = "";
    private String render_type = "";
    private String cover_url = "";
    private String dynamic_title = "";
    /**
     * Starts as the current city to match initAddress. A POI row tap replaces it, and the hide and
     * clear actions empty it.
     */
    private String address =AppConfig.city;
    private StringBuilder stringBuilder;
    private StringBuilder stringBuilderTopic;

    /**
     * Collects the post's fields and picks the upload path from whichever attachment view is
     * visible: images, then video, then voice, then text only. Each upload path finishes in
     * goSumbitInfo through an observer in initView.
     */
    private void setDetail() {
        //发布动态的内容
        content = etConfession.getRealText();
        // type becomes "3" only when a circle is set and title is empty. title is rebuilt only
        // after this check, so here it still holds the value from any earlier call, which is empty
        // on the first tap.
        if (!TextUtils.isEmpty(extend_circle) && TextUtils.isEmpty(title)) {
            type = "3";
        } else
            type = "2";
        //@的用户
        stringBuilder = new StringBuilder();
        // Joins mention ids with commas and no trailing comma. For example, users 5 and 9 give
        // "5,9". An empty list gives "".
        for (int i = 0; i < nameList.size(); i++) {
            if (i != nameList.size() - 1) {
                stringBuilder.append(nameList.get(i).getUser_id()).append(",");
            } else
                stringBuilder.append(nameList.get(i).getUser_id());
        }
        //@的用户id
        privateid = stringBuilder.toString();
        //#话题#
        stringBuilderTopic = new StringBuilder();
        for (int i = 0; i < selectTopics.size(); i++) {
            if (i != selectTopics.size() - 1) {
                stringBuilderTopic.append(selectTopics.get(i).getTopic_id()).append(",");
            } else
                stringBuilderTopic.append(selectTopics.get(i).getTopic_id());
        }
        //话题id
        title = stringBuilderTopic.toString();
        //动态类型：1为图片，2 视频，3 语音

        if (rvImageList.getVisibility() == View.VISIBLE) {//如果图片列表显示哪推送图片列表
            // Hands the whole adapter list, placeholder included, to the image upload under the
            // "friend_images" key.
            qiNiuViewModel.getUploadImage().invoke(addImageAdapter.getList(), "friend_images", this);
        } else if (cardview.getVisibility() == View.VISIBLE) {//如果视频设置，那么推送视频
            // The video branch uploads the local path kept in videoUrl under "friend_video".
            List<String> vivideoList = new ArrayList<>();
            vivideoList.add(videoUrl);
            qiNiuViewModel.getUploadvideo().invoke(vivideoList, "friend_video", this);
        } else if (rlTone.getVisibility() == View.VISIBLE) {
            // Voice uploads only after the MP3 conversion has reported success. Until then the tap
            // just re-enables publishing.
            if (successfulTranscoding){
                List<String> voiceListT = new ArrayList<>();
                voiceListT.add(voiceUrl);
                qiNiuViewModel.getUploadvoice().invoke(voiceListT, "friend_voice", this);
            } else {
                isReleaseDynamic = true;
            }
        } else {
            // Text-only post. It is sent directly if canPublishDynamic finds something to publish.
            // Otherwise the publish icon is re-enabled.
            extend_type = "1";
            render_type = "13";
            if (canPublishDynamic()){
                goSumbitInfo();
            } else {
                isReleaseDynamic = true;
            }
        }
    }

    /**
     * Builds a focusable popup with the four visibility choices. Each choice writes msg_type,
     * updates the label and icon, and dismisses the popup.
     */
    private void showPopWindow(View popWindow) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.view_item_visible_range, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        RadioButton rb_all = contentView.findViewById(R.id.rb_all);
        RadioButton rb_buddy = contentView.findViewById(R.id.rb_buddy);
        RadioButton rb_stranger = contentView.findViewById(R.id.rb_stranger);
        RadioButton rb_private = contentView.findViewById(R.id.rb_private);
        //准备用上面inflate创建的View实例化一个PopupWindow对象
        final PopupWindow mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //使其聚集
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(false);

        //获取隐藏View的宽高
        contentView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        // The popup is measured before showing, so its size is known for positioning even though
        // it is not laid out yet.
        int height = contentView.getMeasuredHeight();
        int width = contentView.getMeasuredWidth();
        //获取点击View在屏幕中的位置
        int[] location = new int[2];
        // Places the popup centred above the tapped view with a 10 px gap. For example, an anchor
        // at x=100 that is 200 wide, a popup 120 wide and 80 high, and an anchor top at y=900 give
        // x=140 and y=810.
        popWindow.getLocationOnScreen(location);
        //显示在点击View的上方并水平居中
        mPopWindow.showAtLocation(popWindow, Gravity.NO_GRAVITY,
                popWindow.getWidth() / 2 + location[0] - width / 2, location[1] - height - 10);
        // Restores the current choice. For "1" no button is set here, so the layout's default
        // check state stays.
        if (msg_type.equals("2")) {
            rb_all.setChecked(false);
            rb_buddy.setChecked(true);
            rb_stranger.setChecked(false);
            rb_private.setChecked(false);
        }
        if (msg_type.equals("3")) {
            rb_all.setChecked(false);
            rb_buddy.setChecked(false);
            rb_stranger.setChecked(true);
            rb_private.setChecked(false);
        }
        if (msg_type.equals("4")) {
            rb_all.setChecked(false);
            rb_buddy.setChecked(false);
            rb_stranger.setChecked(false);
            rb_private.setChecked(true);
        }
        // Each handler uses the same pattern: set the code, set the label and its left icon with
        // explicit bounds, then close the popup.
        rb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg_type = "1";
                txVisibleAll.setText(StringUtils.getString(R.string.visible_to_all));
                txVisibleAll.setTextColor(Color.parseColor("#282828"));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_authority_visible);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txVisibleAll.setCompoundDrawables(drawable, null, null, null);
                mPopWindow.dismiss();
            }
        });
        rb_buddy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg_type = "2";
                txVisibleAll.setText(StringUtils.getString(R.string.only_friends));
                txVisibleAll.setTextColor(Color.parseColor("#282828"));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_buddy_visible_hs);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txVisibleAll.setCompoundDrawables(drawable, null, null, null);
                mPopWindow.dismiss();
            }
        });
        rb_stranger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg_type = "3";
                txVisibleAll.setText(StringUtils.getString(R.string.only_strangers));
                txVisibleAll.setTextColor(Color.parseColor("#282828"));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_stranger_visible_hs);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txVisibleAll.setCompoundDrawables(drawable, null, null, null);
                mPopWindow.dismiss();
            }
        });
        rb_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg_type = "4";
                txVisibleAll.setText(StringUtils.getString(R.string.private_visible));
                txVisibleAll.setTextColor(Color.parseColor("#282828"));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_buddy_oneself_hs);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txVisibleAll.setCompoundDrawables(drawable, null, null, null);
                mPopWindow.dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity. The bound views
        // are null before this call.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tb_bar, R.id.iv_search_back, R.id.img_search_close, R.id.tv_hidelocation, R.id.img_address_closs, R.id.tx_add_address, R.id.tx_add_circle, R.id.tx_add_topic, R.id.tx_visible_all, R.id.tone_cancel, R.id.img_video_close, R.id.img_video_start, R.id.im_tone, R.id.voice_wave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_back:
                showOrHideView(rlSearchmorelocation);
                break;

            case R.id.img_search_close:
                etKeywords.setText("");
                imgSearchClose.setVisibility(View.GONE);
                break;
            case R.id.tv_hidelocation:
                // Hiding the place clears location and address, so the post is sent without them,
                // and then the panel closes.
                txAddAddress.setText(StringUtils.getString(R.string.add_address));
                txAddAddress.setTextColor(Color.parseColor("#282828"));
                location = "";
                address="";
                Drawable drawableHidden = getResources().getDrawable(R.mipmap.icon_add_address);
                drawableHidden.setBounds(0, 0, drawableHidden.getMinimumWidth(), drawableHidden.getMinimumHeight());
                txAddAddress.setCompoundDrawables(drawableHidden, null, null, null);
                imgAddressCloss.setVisibility(View.GONE);

                showOrHideView(rlSearchmorelocation);
                break;
            case R.id.img_address_closs:
                // Clears the selected place the same way as hiding it, but leaves the panel state
                // unchanged.
                txAddAddress.setText(StringUtils.getString(R.string.add_address));
                txAddAddress.setTextColor(Color.parseColor("#282828"));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_add_address);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                txAddAddress.setCompoundDrawables(drawable, null, null, null);
                imgAddressCloss.setVisibility(View.GONE);
                location = "";
                address="";
                break;
            case R.id.tx_add_address:
                // The place panel opens only if every requested permission is granted. With a
                // partial grant, the callback returns without action.
                XXPermissions.with(this)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.READ_MEDIA_IMAGES)
                        .permission(Manifest.permission.READ_MEDIA_VIDEO)
                        .permission(Manifest.permission.READ_MEDIA_AUDIO)
                        .permission(Manifest.permission.READ_PHONE_STATE)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    return;
                                }
                                initAMap();
                                showOrHideView(rlSearchmorelocation);
                            }
                        });

                // Runs right after the request is issued, before any permission result arrives.
                Log.e("LocationAction", "..." + AppConfig.city);
                break;
            case R.id.tx_add_circle:
                intent = new Intent(this, SelectCircleActivity.class);
                startActivityForResult(intent, 1002);
                break;
            case R.id.tx_add_topic:
                intent = new Intent(this, AddTopicActivity.class);
                startActivityForResult(intent, 1004);
                break;
            case R.id.tx_visible_all:
                showPopWindow(view);
                break;

            case R.id.tone_cancel:
                // Stops the local recording preview if it is playing and rewinds it. Errors from
                // the player are only printed.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    try {
                        mediaPlayer.pause();
                        mediaPlayer.seekTo(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                rlTone.setVisibility(View.GONE);
                // Clearing voice removes the recording from the post. Because voice was just
                // emptied, the icon check always picks the inactive image.
                voice = "";
                String locallanguages = MyApplication.getInstance().getProperty("locallanguage");
                switch (locallanguages) {
                    case "en":
                        //英文版本
                        tbBar.setRightImage(TextUtils.isEmpty(voice) ? R.mipmap.nav_icon_fbdt_down_en : R.mipmap.nav_icon_fbdt_en);
                        break;
                    default:
                        //中文版本
                        tbBar.setRightImage(TextUtils.isEmpty(voice) ? R.mipmap.nav_icon_fbdt_down : R.mipmap.nav_icon_fbdt);
                        break;
                }
                // Stops the wave animation that playRecord started.
                voiceWaveView.stop();
                break;
            case R.id.img_video_close:
                // Removes the video by hiding the card and emptying videoUrl. The icon then
                // becomes the inactive image.
                cardview.setVisibility(View.GONE);
                videoUrl = "";
                String locallanguagev = MyApplication.getInstance().getProperty("locallanguage");
                switch (locallanguagev) {
                    case "en":
                        //英文版本
                        tbBar.setRightImage(TextUtils.isEmpty(videoUrl) ? R.mipmap.nav_icon_fbdt_down_en : R.mipmap.nav_icon_fbdt_en);
                        break;
                    default:
                        //中文版本
                        tbBar.setRightImage(TextUtils.isEmpty(videoUrl) ? R.mipmap.nav_icon_fbdt_down : R.mipmap.nav_icon_fbdt);
                        break;
                }
                break;
            case R.id.img_video_start:
                // Replays the chosen video from videoUrl, using the controller created when the
                // video was picked.
                imgVideoStart.setVisibility(View.GONE);
                mediaController.setVisibility(View.GONE);
                vvVideo.setMediaController(mediaController);
                vvVideo.setOnCompletionListener(new MyPlayerOnCompletionListener());
                vvVideo.setVideoURI(Uri.parse(videoUrl));
                vvVideo.start();
                break;
            case R.id.im_tone:
                break;
            case R.id.voice_wave:
                // Tapping the wave plays the raw recording through this activity's own
                // MediaPlayer, not through MediaPlayerUtils.
                playRecord();
                break;
        }
    }

    /**
     * After a video finishes, shows the start button again and stops playback, so the next start
     * begins from a fresh setVideoURI.
     */
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            imgVideoStart.setVisibility(View.VISIBLE);
            vvVideo.stopPlayback();
        }
    }

    /**
     * Refuses to publish with a toast when the text and all three media fields are empty.
     * Otherwise it allows publishing.
     */
    private boolean canPublishDynamic() {
        if (TextUtils.isEmpty(content)&&TextUtils.isEmpty(picture)&&TextUtils.isEmpty(video)&&TextUtils.isEmpty(voice)){
            ToastUtil.showToast(this,StringUtils.getString(R.string.dynamic_empty));
            return false;
        }
        return true;
    }

    /**
     * Builds the request from the current field values. Every value is sent as a string except
     * voice_time, which is sent as an int. The token comes from AppConfig.
     */
    private void goSumbitInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", AppConfig.getAppConfig().getToken(getBaseContext()));
        map.put("content", content);
        map.put("location", location);
        map.put("picture", picture);
        map.put("video", video);
        map.put("voice", voice);
        map.put("type", type);
        map.put("msg_type", msg_type);
        map.put("title", title);
        map.put("extend_type", extend_type);
        map.put("privateid", privateid);
        map.put("systemtype", systemtype);
        map.put("systemplus", systemplus);
        map.put("extend_talk", extend_talk);
        map.put("extend_circle", extend_circle);
        map.put("render_type", render_type);
        map.put("cover_url", cover_url);
        map.put("dynamic_title", dynamic_title);
        map.put("address", address);
        map.put("voice_time", voiceTime);


        postDynamic(map);
    }

    /**
     * True when a publish tap may start setDetail. rightImageClick clears it, and it is set back
     * on success, on error, or when setDetail returns without sending.
     */
    private boolean isReleaseDynamic = true;

    /**
     * Sends the post. On success it returns result code 1200 with pageIndex, notifies listeners
     * when the screen was opened for a topic or circle, and closes. On error it only logs the
     * failure and re-enables publishing.
     */
    private void postDynamic(Map<String, Object> map) {
        AppApiService.getInstance().postDynamic(map, new NetObserver<BaseResponse<Object>>(this, false) {
            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                isReleaseDynamic = true;
                Log.e("postDynamic", "..." + entity);
                MyToast.INSTANCE.show(PostNewActivity.this, StringUtils.getString(R.string.publish_success));
                setResult(1200, new Intent().putExtra("index", pageIndex));
                // Only screens opened with a topic or circle preset post the event. Its data is
                // the preset type, 0 or 1.
                if (topicOrCircleType!=-1){
                    MassageEvent massageEvent = new MassageEvent();
                    massageEvent.setData(topicOrCircleType);
                    massageEvent.setMsg(massageEvent.getTOPICORCIRCLETYPE());
                    EventBus.getDefault().post(massageEvent);
                }
                finish();

            }

            @Override
            public void onError(int code, String msg) {
                Log.e("postDynamic", "..." + code + "/" + msg);
                isReleaseDynamic = true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A crop error is shown as a toast and then not handled further.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            ToastUtil.showToast(this, UCrop.getError(data).getMessage());
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    String path = resultUri.getPath();
                    Log.e("获取本地图片===", path);
                    // Appending keeps the placeholder last while there is room. The ninth image
                    // takes the last slot, and no placeholder is added after it.
                    if (clickPosition == -1) {
                        if (addImageAdapter.contains("")) {
                            addImageAdapter.remove("");
                        }
                        addImageAdapter.addT(path);
                        if (addImageAdapter.size() < 9) {
                            addImageAdapter.addT("");
                        }
                    }
                    if (clickPosition != -1 && clickPosition < addImageAdapter.size()) {
                        addImageAdapter.set(clickPosition, path);
                        clickPosition = -1;
                    }
                    break;
            }
        }
        // Image result. Switching to images hides voice and video and clears their fields, so only
        // one attachment stays active.
        if (resultCode == 20001 && requestCode == 10000) {
            Log.e("获取本地图片===", "/" + data);
            List<String> pathList = data.getStringArrayListExtra("pic_list");
            if (pathList != null && pathList.size() > 0) {
                rlTone.setVisibility(View.GONE);
                cardview.setVisibility(View.GONE);
                rvImageList.setVisibility(View.VISIBLE);
                voice = "";
                video = "";
                // Each path goes through the same placeholder logic. For example, three paths
                // added to [""] give [p1,p2,p3,""].
                for (int i = 0; i < pathList.size(); i++) {
                    if (clickPosition == -1) {
                        if (addImageAdapter.contains("")) {
                            addImageAdapter.remove("");
                        }
                        addImageAdapter.addT(pathList.get(i));
                        if (addImageAdapter.size() < 9) {
                            addImageAdapter.addT("");
                        }
                    }
                    if (clickPosition != -1 && clickPosition < addImageAdapter.size()) {
                        addImageAdapter.set(clickPosition, pathList.get(i));
                        clickPosition = -1;
                    }

                }
                String locallanguage = MyApplication.getInstance().getProperty("locallanguage");
                switch (locallanguage) {
                    case "en":
                        //英文版本
                        tbBar.setRightImage(addImageAdapter.size() > 0 ? R.mipmap.nav_icon_fbdt_en : R.mipmap.nav_icon_fbdt_down_en);
                        break;
                    default:
                        //中文版本
                        tbBar.setRightImage(addImageAdapter.size() > 0 ? R.mipmap.nav_icon_fbdt : R.mipmap.nav_icon_fbdt_down);
                        break;
                }
            }
        }
        // Video result from the same picker request.
        if (resultCode == 10001 && requestCode == 10000) {
            String pathVideo = data.getStringExtra("key_video_editer_path");
            Log.e("获取本地视频===", "/" + pathVideo);
            // The toast is shown when images or voice are present, but a non-empty path below
            // still replaces them.
            if (rvImageList.getVisibility() == View.VISIBLE|| rlTone.getVisibility() == View.VISIBLE){
                MyToast.INSTANCE.show(this, StringUtils.getString(R.string.cannot_published_same_time));
            }
            if (!TextUtils.isEmpty(pathVideo)) {
                Log.e("获取本地视频===", "/" + FileSizeUtil.getAutoFileOrFilesSize(pathVideo));
                rvImageList.setVisibility(View.GONE);
                rlTone.setVisibility(View.GONE);
                picture = "";
                voice = "";
                cardview.setVisibility(View.VISIBLE);
                // Switching to video clears picture and voice. A new controller is created and
                // kept in mediaController so the start button can reuse it.
                videoUrl = "";
                videoUrl = pathVideo;
                mediaController = new MediaController(this);
                mediaController.setVisibility(View.GONE);
                vvVideo.setMediaController(mediaController);
                vvVideo.setOnCompletionListener(new MyPlayerOnCompletionListener());
                vvVideo.setVideoURI(Uri.parse(videoUrl));
                vvVideo.start();
                imgVideoStart.setVisibility(View.GONE);
                String locallanguagevideo = MyApplication.getInstance().getProperty("locallanguage");
                switch (locallanguagevideo) {
                    case "en":
                        //英文版本
                        tbBar.setRightImage(TextUtils.isEmpty(videoUrl) ? R.mipmap.nav_icon_fbdt_down_en : R.mipmap.nav_icon_fbdt_en);
                        break;
                    default:
                        //中文版本
                        tbBar.setRightImage(TextUtils.isEmpty(videoUrl) ? R.mipmap.nav_icon_fbdt_down : R.mipmap.nav_icon_fbdt);
                        break;
                }
            }
        }
        // Circle result. The id is stored as a string in extend_circle, with 0 when the extra is
        // absent.
        if (requestCode == 1002 && resultCode == 1001) {
            int circleId = data.getIntExtra("circleId", 0);
            String circleName = data.getStringExtra("circleName");
            this.extend_circle = String.valueOf(circleId);
            txAddCircle.setText(circleName);

        }
        // Topic result. Each topic is added to selectTopics and inserted into the text as a span.
        // Entries build up across repeated selections.
        if (requestCode == 1004 && resultCode == 1003) {
            List<TopicModel> topicModelArrayList = new ArrayList<>();
            List<AddTopicBean.DataBean> selectTopic = (List<AddTopicBean.DataBean>) data.getSerializableExtra("selectTopic");
            Log.e("selectTopic===", "/" + selectTopic);
            for (AddTopicBean.DataBean dataBean : selectTopic) {
                TopicModel topicModel = new TopicModel();
                topicModel.setTopicId(String.valueOf(dataBean.getTopic_id()));
                topicModel.setTopicName(dataBean.getTopic_name());
                topicModelArrayList.add(topicModel);
                selectTopics.add(dataBean);
            }
            for (int i = 0; i < topicModelArrayList.size(); i++) {
                etConfession.resolveTopicResult(topicModelArrayList.get(i));
            }
            Log.e("selectTopic===", "/" + title + "/" + topicNames);
        }
        // Mention result. It replaces nameList and inserts each user as an @ span. setDetail later
        // joins these users' ids into privateid.
        if (requestCode == 602 && resultCode == 222) {
            //接受@的人
            ArrayList<UserModel> userMode = data.getParcelableArrayListExtra("userMode");
            nameList = userMode;
            for (int i = 0; i < nameList.size(); i++) {
                etConfession.resolveAtResult(nameList.get(i));
            }
        }
    }

    /**
     * Toggles a panel with slide animations. Hiding sets GONE only when the exit animation ends,
     * so the view stays visible while it animates out.
     */
    private void showOrHideView(final View view) {
        //加载动画资源文件
        if (view.getVisibility() == View.VISIBLE) {
            final Animation a = AnimationUtils.loadAnimation(this,R.anim.anim_exit_from_bottom);
            a.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.GONE);
                }
            });
            view.startAnimation(a);
        }else {
            view.setVisibility(View.VISIBLE);
            // Clears any running animation before starting the enter animation, so a half-finished
            // exit does not continue.
            view.clearAnimation();
            view.startAnimation( AnimationUtils.loadAnimation(this,R.anim.anim_enter_from_bottom));

        }

    }


    /**
     * No-op AnimationListener, so callers override only the callback they need.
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
     * Creates the ViewModels straight from the application factory and not through a
     * ViewModelProvider bound to this activity.
     */
    private void imageModel() {
        addImageViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                .create(AddImageViewModel.class);
    }

    private QiNiuViewModel qiNiuViewModel;

    private void qiNiuVIewModels() {
        // Its live data is observed in initView with this activity as lifecycle owner, and
        // setDetail starts uploads through it.
        qiNiuViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())
                .create(QiNiuViewModel.class);
    }

    //将图片地址用逗号拼接
    private String getImgUrls(List<String> imgurl) {
        // Joins entries with commas and then cuts off the last comma. For example, ["a","b"] gives
        // "a,b,", which is cut to "a,b". An empty list gives "".
        String urls = "";
        for (String url : imgurl) {
            urls = urls + url + ",";
        }
        return !TextUtils.isEmpty(urls) ? urls.substring(0, urls.lastIndexOf(",")) : urls;
    }
    private List<String> initImgData;

    /**
     * Row adapter for POI results. Each row shows the title, the distance in metres when positive,
     * and the snippet text.
     */
    public class PoiSearchMoreAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
        public TextView tv_title, tv_distance, tv_locationnumber;

        public PoiSearchMoreAdapter() {
            super(R.layout.item_location_post_new);
        }

        List<PoiItem> mlist = new ArrayList<>();

        @Override
        protected void convert(BaseViewHolder helper, PoiItem item) {
            final PoiItem poiItem = item;
            tv_title = helper.getView(cn.tillusory.tiui.R.id.tv_title);
            tv_locationnumber = helper.getView(R.id.tv_locationnumber);
            tv_distance = helper.getView(R.id.tv_distance);
            tv_title.setText(poiItem.getTitle());
            // A distance of 0 or less shows no distance text.
            if (poiItem.getDistance() > 0) {
                tv_distance.setText(poiItem.getDistance() + StringUtils.getString(R.string.meters));
            } else {
                tv_distance.setText("");
            }
            tv_locationnumber.setText(poiItem.getSnippet());
            // A tap selects this POI as the post's place. It updates the label, address and
            // location, then closes the panel.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    txAddAddress.setText(poiItem.getTitle());
                    txAddAddress.setTextColor(Color.parseColor("#EF6856"));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_add_address_selected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    txAddAddress.setCompoundDrawables(drawable, null, null, null);
                    imgAddressCloss.setVisibility(View.VISIBLE);

                    address=poiItem.getTitle();

                    location_name = poiItem.getTitle();
                    lat = poiItem.getLatLonPoint().getLatitude() + "";
                    lng = poiItem.getLatLonPoint().getLongitude() + "";
                    poi_id = poiItem.getPoiId() + "";
                    // location keeps the "lng,lat" order used by its default value.
                    location = lng + "," + lat;

                    showOrHideView(rlSearchmorelocation);
                    // Clearing the keyword fires the keyword watcher, which already starts a
                    // nearby search. The explicit call below then replaces query, so only the last
                    // search's response passes the match check in onPoiSearched.
                    etKeywords.setText("");
                    currentPage = 0;
                    regeo_level = 4;
                    doSearchQuery();
                }
            });
        }

    }

    private String location_name = "";
    private String lng = AppConfig.lng + "";
    private String lat = AppConfig.lat + "";
    private int regeo_level = 4;
    private String poi_id = "";
    /**
     * Search centre for the nearby query, taken from AppConfig when this activity is created. POI
     * taps do not change it.
     */
    private LatLonPoint lp = new LatLonPoint(AppConfig.lat, AppConfig.lng);

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    private int currentPage = 0;
    private PoiResult poiResult;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private List<PoiItem> poiItems = new ArrayList<>();//POI数据
    private List<PoiItem> firstItems = new ArrayList<>();//第一次搜索到的数据

    /**
     * Ends both refresh and load-more spinners first, so they stop on every reply, including
     * failures.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        swipeFresh.finishLoadMore();
        swipeFresh.finishRefresh();
        Log.e("获取本地地点===", "/" + (result != null ? result.getSearchSuggestionCitys().size() : null));
        // 1000 is the AMap success code. Any other code leaves the list as it was.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Ignores replies to any query other than the latest one, since each search
                // replaces query.
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    if (poiItems != null && poiItems.size() > 0) {
                        llNodata.setVisibility(View.GONE);
                        // Only page 0 of the nearby search is copied into firstItems.
                        if (currentPage == 0 && etKeywords.getText().toString().trim().length() <= 0) {
                            firstItems.removeAll(firstItems);//清除数据
                            firstItems.addAll(poiItems);
                        }
                        // Page 0 replaces the list, and later pages are appended.
                        if (currentPage == 0) {
                            poiSearchMoreAdapter.setNewData(poiResult.getPois());
                        } else {
                            poiSearchMoreAdapter.addData(poiResult.getPois());
                        }
                        poiSearchMoreAdapter.notifyDataSetChanged();
                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0) {
                        // With no POIs on page 0, the empty state is shown and the list is
                        // cleared. An empty later page keeps what is already shown.
                        if (currentPage == 0) {
                            llNodata.setVisibility(View.VISIBLE);
                            poiSearchMoreAdapter.setNewData(null);
                            poiSearchMoreAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (currentPage == 0) {
                            llNodata.setVisibility(View.VISIBLE);
                            poiSearchMoreAdapter.setNewData(null);
                            poiSearchMoreAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // Nearby search with an empty keyword. It shows the city label and hide-location action,
        // which the keyword search hides.
        tvCity.setVisibility(View.VISIBLE);
        tvHidelocation.setVisibility(View.VISIBLE);
        query = new PoiSearch.Query("", "", "");
        // 20 results per page. currentPage comes from the refresh, load-more and keyword handlers.
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码
        if (lp != null) {
            try {
                poiSearch = new PoiSearch(this, query);
                poiSearch.setOnPoiSearchListener(this);
                // The search is limited to a circle of 5000 around lp (metres in the AMap API),
                // with results sorted by distance.
                poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000,
                        true));
                poiSearch.searchPOIAsyn();// 异步搜索
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始关键字进行poi搜索
     */
    protected void doKeySearchQuery() {
        // Keyword search with no bound, so results are not limited to the area around lp.
        tvCity.setVisibility(View.GONE);
        tvHidelocation.setVisibility(View.GONE);
        String keyWord = etKeywords.getText().toString().trim();
        query = new PoiSearch.Query(keyWord, "", "");
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码
        try {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();// 异步搜索
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    private int hideLocationType=0;

    /**
     * Shows the current city as the selected place, with the highlighted icon and the clear
     * button.
     */
    private void initAddress() {
        txAddAddress.setText(AppConfig.city);
        txAddAddress.setTextColor(Color.parseColor("#EF6856"));
        Drawable drawableAddress = getResources().getDrawable(R.mipmap.icon_add_address_selected);
        drawableAddress.setBounds(0, 0, drawableAddress.getMinimumWidth(), drawableAddress.getMinimumHeight());
        txAddAddress.setCompoundDrawables(drawableAddress, null, null, null);
        imgAddressCloss.setVisibility(View.VISIBLE);
    }

    private String access_token = "";

    private String topicNames;
    private List<MyFocuseBean.DataBean> selectAtNameId = new ArrayList<>();
    /**
     * Topics whose ids setDetail joins into title. They are added by the topic preset and the
     * topic picker.
     */
    private List<AddTopicBean.DataBean> selectTopics = new ArrayList<>();
    private ArrayList<UserModel> nameList = new ArrayList<>();

    /**
     * Two builders configure the same edit text, one for @ mentions and one for #topics.
     */
    private RichEditBuilder richEditBuilder = new RichEditBuilder();
    private RichEditBuilder richEditBuilderTopic = new RichEditBuilder();

    /**
     * Local path of the chosen video. It is empty after the video is removed.
     */
    private String videoUrl;
    /**
     * Local MP3 path, set by callback once conversion succeeds, and uploaded by setDetail.
     */
    String voiceUrl;
    private void startRecord() {
        // Starts a new AAC/ADTS recording into test_record/recorder.aac, which replaces the
        // previous file. If a recorder already exists, nothing happens.
        if (mediaRecorder==null) {
            File dir = new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/test_record/");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            audioFile = new File(dir, "recorder.aac");
            mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
            try {
                mediaRecorder.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaRecorder.start();
        }
    }
    /**
     * Set by callback on success and checked by setDetail before uploading voice.
     */
    boolean successfulTranscoding=false;
    private void toMp3() {
        // Converts the raw AAC file into fpath_mp3 asynchronously. The progress reports go to the
        // callback below.
        if (audioFile!=null&&fpath_mp3!=null){
            FFmpegCommand.runAsync(FFmpegUtils.transformAudio(audioFile.getPath(),
                    fpath_mp3.getPath())
                    , callback(StringUtils.getString(R.string.transcoding_succeeded), fpath_mp3.getPath()));
        }

    }

    /**
     * Shows a blocking wait dialog when conversion starts. On completion, or at 100% progress, it
     * dismisses the dialog, marks the conversion successful, stores targetPath in voiceUrl,
     * activates the publish icon and cancels the command.
     */
    private CommonCallBack callback(final String msg, final String targetPath) {
        return new CommonCallBack() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog(StringUtils.getString(R.string.please_wait), false);
            }

            @Override
            public void onComplete() {
                dismissDialog();
                successfulTranscoding=true;
                voiceUrl = targetPath;
                String locallanguages = MyApplication.getInstance().getProperty("locallanguage");
                switch (locallanguages) {
                    case "en":
                        //英文版本
                        tbBar.setRightImage(TextUtils.isEmpty(voiceUrl) ? R.mipmap.nav_icon_fbdt_down_en : R.mipmap.nav_icon_fbdt_en);
                        break;
                    default:
                        //中文版本
                        tbBar.setRightImage(TextUtils.isEmpty(voiceUrl) ? R.mipmap.nav_icon_fbdt_down : R.mipmap.nav_icon_fbdt);
                        break;
                }
                Log.e("转码===", msg + "/" + targetPath);
                FFmpegCommand.cancel();
            }

            // Reaching 100% is handled the same way as completion, so whichever arrives first
            // enables the voice upload.
            @Override
            public void onProgress(int progress) {
                super.onProgress(progress);
                if (progress == 100) {
                    dismissDialog();
                    successfulTranscoding=true;
                    voiceUrl = targetPath;
                    String locallanguages = MyApplication.getInstance().getProperty("locallanguage");
                    switch (locallanguages) {
                        case "en":
                            //英文版本
                            tbBar.setRightImage(TextUtils.isEmpty(voiceUrl) ? R.mipmap.nav_icon_fbdt_down_en : R.mipmap.nav_icon_fbdt_en);
                            break;
                        default:
                            //中文版本
                            tbBar.setRightImage(TextUtils.isEmpty(voiceUrl) ? R.mipmap.nav_icon_fbdt_down : R.mipmap.nav_icon_fbdt);
                            break;
                    }
                    FFmpegCommand.cancel();
                }
            }
        };
    }

    /**
     * Stops and releases the recorder only when it exists and its file is present, then nulls it
     * so the next startRecord builds a new one.
     */
    private void stopRecord() {
        if (mediaRecorder!=null&&audioFile!=null && audioFile.exists()) {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private MediaPlayer mediaPlayer;
    /**
     * Replaces any previous player, prepares the raw recording synchronously and starts the wave
     * animation. The animation stops when playback completes.
     */
    private void playRecord() {
        if (audioFile != null && audioFile.exists()) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                mediaPlayer.prepare();
                voiceWaveView.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.stop();
                    voiceWaveView.stop();
                }
            });
        }
    }
    /**
     * Formats seconds as mm:ss with a fixed locale, so the digits do not change with the device
     * language. For example, 75 gives "01:15". The hour is dropped, so 3725 gives "02:05".
     */
    private String getStringTime(int cnt) {
        int min = cnt % 3600 / 60;
        int second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d", min, second);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Sends results for request 1033 to PermissionsMUtil. A toast asks for manual granting
        // when it reports a permission name.
        PermissionsMUtil.INSTANCE.onPermissionsResult(requestCode, grantResults, 1033, permissions, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String permission) {
                if (!TextUtils.isEmpty(permission)) {
                    MyToast.INSTANCE.show(PostNewActivity.this, StringUtils.getString(R.string.common_permission_manual_fail_hint));
                }
                return null;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the video when the screen pauses and shows the start button again, so playback can
        // restart.
        vvVideo.stopPlayback();
        imgVideoStart.setVisibility(View.VISIBLE);
    }

}
