/*
 * Shows a topic's page: a header with the topic's icon, blurred backdrop, title, play count,
 * description and favorite button, above a three-column grid of its videos. initData reads
 * topic_id from the intent, and getTopData fetches the topic, fills the header, installs it on the
 * adapter and fills the shared data list. Scrolling to the end calls getData, which appends
 * further pages to that same list. unFold measures the description once per topic, keeps its fold
 * state in mTextStateList and resizes the header to fit. The shoot-same button saves the topic
 * under a config key and goes through the permission dispatcher before opening the recorder.
 */
package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.EmptyCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.callback.LottieLoadingCallback;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.entity.response.bean.CollectionBean;
import com.valnovo.live.entity.response.bean.TopicByVideoBean;
import com.valnovo.live.ui.adapter.TopicDetailAdapter;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.ActivityUtils;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.videorecord.TCVideoRecordActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicDetailActivity extends BaseActivity {

    @BindView(R.id.recycler_topicDetail)
    RecyclerView recyclerTopicDetail;
    /**
     * Header views are not bound by annotation because they live in the separately inflated head
     * layout; initView looks them up, so they stay null until it has run.
     */
    FrameLayout ll_topic_head;
    ImageView ivTopicHead;
    ImageView ivUnfold;
    ImageView ivZan;
    TextView tvCollect;
    TextView textTopicName;
    TextView textCollectState;
    TextView textPlayNum;
    TextView textDesc;
    TextView textUnfold;
    LinearLayout llZan;
    ImageView ivTopicBg;
    /**
     * Wraps layoutContent so it can switch among the loading, empty, error and content views; it
     * starts on the loading view.
     */
    private LoadService loadService;
    @BindView(R.id.img_shoot_same)
    ImageView imgShootSame;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.layout_content)
    ConstraintLayout layoutContent;

    /**
     * Single list backing the adapter; the first fetch and each later page append to it, and the
     * whole list is passed to the player screen on click.
     */
    private ArrayList<VideoInfo> data;
    private TopicDetailAdapter detailAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Read from the intent in initData and sent as the request key; it is also converted to an int
     * to serve as the key into mTextStateList.
     */
    private String topic_id;

    /**
     * Topic title once loaded; it starts empty so the shoot-same check can test it before the
     * fetch returns.
     */
    private String name = "";

    /**
     * True while a page request is outstanding, so repeated idle-at-bottom scroll events send only
     * one request; cleared on both success and error.
     */
    private boolean isLoadingMore;

    /**
     * Root of the inflated header layout, handed to the adapter as its header view.
     */
    View llTopicHead;

    /**
     * Maps a topic id to one of the STATE_ constants below, so a topic's measured fold state is
     * reapplied instead of measured again.
     */
    private SparseArray<Integer> mTextStateList;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    //文字需要收起的最大行数
    private final int MAX_LINE_COUNT = 3;

    //未知状态
    private final int STATE_UNKNOW = -1;
    //无需展开折叠（文字行数小于最大的显示行）
    private final int STATE_NOT_OVERFLOW = 1;
    //需要展开
    private final int STATE_COLLAPSED = 2;
    //需要折叠
    private final int STATE_EXPANDED = 3;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Black navigation bar with dark status-bar icons.
        mImmersionBar.navigationBarColor(R.color.black)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // 初始化各类Callback
        loadService = new LoadSir.Builder()
                .addCallback(new EmptyCallback())
                .addCallback(new LottieLoadingCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new DataErrorCallback())
                .setDefaultCallback(LottieLoadingCallback.class)
                .build().register(layoutContent, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        // A retry re-runs the first topic fetch, not the paging call.
                        getTopData();
                    }
                });

        mTextStateList = new SparseArray<>();
        data = new ArrayList<>();
        detailAdapter = new TopicDetailAdapter(data);
        // Three videos per row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerTopicDetail.setLayoutManager(gridLayoutManager);
        recyclerTopicDetail.setAdapter(detailAdapter);
        textTitle.setVisibility(View.GONE);

        // Inflated with no parent, so it has no layout params; the next step gives it full width
        // and wrapped height before the adapter adds it.
        llTopicHead = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.layout_topic_head_detail, null);
        if (llTopicHead.getLayoutParams() == null) {
            llTopicHead.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ll_topic_head = (FrameLayout) llTopicHead.findViewById(R.id.ll_topic_head);
        ivTopicHead = (ImageView) llTopicHead.findViewById(R.id.iv_topicHead);
        textTopicName = (TextView) llTopicHead.findViewById(R.id.text_topicName);
        tvCollect = (TextView) llTopicHead.findViewById(R.id.tv_collect);
        textCollectState = (TextView) llTopicHead.findViewById(R.id.text_collectState);
        textPlayNum = (TextView) llTopicHead.findViewById(R.id.text_playNum);
        ivZan = (ImageView) llTopicHead.findViewById(R.id.iv_zan);
        ivUnfold = (ImageView) llTopicHead.findViewById(R.id.iv_unfold);
        llZan = (LinearLayout) llTopicHead.findViewById(R.id.ll_zan);
        ivTopicBg = (ImageView) llTopicHead.findViewById(R.id.iv_topicBg);
        textDesc = (TextView) llTopicHead.findViewById(R.id.text_desc);
        textUnfold = (TextView) llTopicHead.findViewById(R.id.text_unfold);
        // Only the English setting swaps the shoot-same image; any other value keeps the layout's
        // default image.
        switch (MyApplication.getInstance().getProperty("locallanguage")) {
            case "en":
                imgShootSame.setImageResource(R.mipmap.icon_shoot_pictures_en);
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        recyclerTopicDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Checked only once scrolling has stopped, and only when a grid manager is in use.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager instanceof GridLayoutManager) {
                    int lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // 如果当前表现是静止的、滑动到底部，则刷新
                    if (lastVisibleItemPosition == detailAdapter.getItemCount() - 1) {
                        // 加载更多
                        getData();
                    }
                }
            }
        });

        // The favorite button lives in the header, so this listener can only be attached after
        // initView has found it.
        tvCollect.setOnClickListener(view -> collection());

        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The player screen receives the whole video list plus the clicked position.
                Intent intent = new Intent(TopicDetailActivity.this, VideoListScrollActivity.class);
                intent.putParcelableArrayListExtra("videoinfolist", data);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });

        imgShootSame.setOnClickListener(v -> {
            // Without a user id, the user is sent to login instead.
            if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                // Blocked only when both the id and the title are empty; either one is enough to
                // continue.
                if (TextUtils.isEmpty(topic_id) && TextUtils.isEmpty(name)) {
                    MyToast.INSTANCE.show(this, StringUtils.getString(R.string.failed_to_attend));
                    return;
                }
                // Stores the topic as a brace-wrapped pair without quotes; for id 12 and title
                // Dance the stored value is {topic_id:12,title:Dance}.
                AppConfig.getAppConfig().set(this, "the_same_topic", "{topic_id:" + topic_id + "," + "title:" + name + "}");
                // Opens the recorder at once if the permissions are already held; otherwise it
                // asks for them and continues from onRequestPermissionsResult.
                TopicDetailActivityPermissionsDispatcher.recordVideoWithPermissionCheck(this);
            } else {
                gotoActivity(LoginActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be set before getTopData, which sends it as the request key.
        topic_id = getIntent().getStringExtra("topic_id");
        getTopData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the answer so that a granted request can go on to recordVideo.
        TopicDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Fetches the topic and its first videos. On a non-null response it shows the content, fills
     * the header, picks the favorite style from is_collection (0 means not collected), runs
     * unFold, installs the header and appends the videos. A null response shows the empty view,
     * and an error shows the error view, whose retry calls this method again.
     */
    private void getTopData() {
        Map<String, Object> map = new HashMap<>();
        map.put("topic_id", topic_id);
        AppApiService.getInstance().topicByVideo(map, new NetObserver<BaseResponse<TopicByVideoBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                // Hands the subscription to the base activity's disposable collection.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<TopicByVideoBean> topicByVideoBeanBaseResponse) {
                if (topicByVideoBeanBaseResponse != null) {
                    loadService.showSuccess();
                    textTopicName.setText(topicByVideoBeanBaseResponse.getData().getTitle());
                    textPlayNum.setText(topicByVideoBeanBaseResponse.getData().getPlay_total() + StringUtils.getString(R.string.playback));
                    name = topicByVideoBeanBaseResponse.getData().getTitle();
                    GlideUtil.getInstance().loadSquareDefaultCorner(TopicDetailActivity.this, topicByVideoBeanBaseResponse.getData().getIcon(), ivTopicHead);
                    // Dims the blurred backdrop to 180 out of 255.
                    ivTopicBg.setImageAlpha(180);
                    GlideUtil.getInstance().loadBlurry(TopicDetailActivity.this, topicByVideoBeanBaseResponse.getData().getIcon(), 20, 8, ivTopicBg);
                    textDesc.setText(topicByVideoBeanBaseResponse.getData().getDescr());
                    if (topicByVideoBeanBaseResponse.getData().getIs_collection() == 0) {
                        tvCollect.setText(StringUtils.getString(R.string.favorite));
                        tvCollect.setBackgroundResource(R.drawable.bg_restart_do_style);
                        tvCollect.setTextColor(getResources().getColor(R.color.whiteEAEAEA));
                        tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_like_click, 0, 0, 0);
                    } else {
                        tvCollect.setText(StringUtils.getString(R.string.collected));
                        tvCollect.setBackgroundResource(R.drawable.bg_i_know_light_style);
                        tvCollect.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
                        tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    // Sets up the fold state each time the topic loads, before the header is
                    // handed to the adapter.
                    unFold();
                    detailAdapter.setHeaderView(llTopicHead);

                    data.addAll(topicByVideoBeanBaseResponse.getData().getVideo());
                    detailAdapter.notifyDataSetChanged();
                } else {
                    loadService.showCallback(EmptyCallback.class);
                }
            }

            @Override
            public void onError(int code, String msg) {
                loadService.showCallback(ErrorCallback.class);
            }
        });
    }

    /**
     * Sets up the description's fold UI for the current topic. With no stored state it shows every
     * line, then waits for the next pre-draw to read the real line count and records COLLAPSED
     * (more than 3 lines) or NOT_OVERFLOW. With a stored state it reapplies that state without
     * measuring. It also installs the expand/collapse toggle.
     */
    private void unFold() {
        int state = mTextStateList.get(com.valnovo.live.utils.StringUtils.getInsatance().toInt(topic_id), STATE_UNKNOW);
        if (state == STATE_UNKNOW) {
            textDesc.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so the check runs once rather than before every frame.
                    textDesc.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Example: a 5-line description is over 3, so it is cut to 3 lines and shows
                    // the expand control; a 2-line description shows neither control.
                    if (textDesc.getLineCount() > MAX_LINE_COUNT) {
                        textDesc.setMaxLines(MAX_LINE_COUNT);
                        ivUnfold.setVisibility(View.VISIBLE);
                        textUnfold.setVisibility(View.VISIBLE);
                        textUnfold.setText(getString(R.string.expand));
                        ivUnfold.setImageResource(R.mipmap.icon_zhankai);
                        mTextStateList.put(com.valnovo.live.utils.StringUtils.getInsatance().toInt(topic_id), STATE_COLLAPSED);
                        // Posted so that getHeight reflects the 3-line layout, not the full text
                        // measured here.
                        textDesc.post(new Runnable() {
                            @Override
                            public void run() {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // Header height is a fixed offset plus the description's height;
                                // if dp2px(268) returns 536 and the text is 90 px tall, the header
                                // becomes 626 px.
                                layoutParams.height = SizeUtils.dp2px(268) + textDesc.getHeight();
                                ll_topic_head.setLayoutParams(layoutParams);
                            }
                        });
                    } else {
                        ivUnfold.setVisibility(View.GONE);
                        textUnfold.setVisibility(View.GONE);
                        mTextStateList.put(com.valnovo.live.utils.StringUtils.getInsatance().toInt(topic_id), STATE_NOT_OVERFLOW);
                        textDesc.post(new Runnable() {
                            @Override
                            public void run() {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // Uses 249 rather than 268, in the branch where the expand
                                // controls are hidden.
                                layoutParams.height = SizeUtils.dp2px(249) + textDesc.getHeight();
                                ll_topic_head.setLayoutParams(layoutParams);
                            }
                        });
                    }
                    // Returning true lets this frame draw.
                    return true;
                }
            });
            // Lifts any line cap left from an earlier topic so that the getLineCount call above
            // sees the whole text.
            textDesc.setMaxLines(Integer.MAX_VALUE);
        } else {
            // Reapplies the stored state without measuring; the header height is not recomputed on
            // this path.
            switch (state) {
                //没有溢出行无需配置效果
                case STATE_NOT_OVERFLOW:
                    ivUnfold.setVisibility(View.GONE);
                    textUnfold.setVisibility(View.GONE);
                    break;
                //折叠状态
                case STATE_COLLAPSED:
                    textDesc.setMaxLines(MAX_LINE_COUNT);
                    ivUnfold.setVisibility(View.VISIBLE);
                    textUnfold.setVisibility(View.VISIBLE);
                    ivUnfold.setImageResource(R.mipmap.icon_zhankai);
                    break;
                //展开状态
                case STATE_EXPANDED:
                    textDesc.setMaxLines(Integer.MAX_VALUE);
                    ivUnfold.setVisibility(View.VISIBLE);
                    textUnfold.setVisibility(View.VISIBLE);
                    ivUnfold.setImageResource(R.mipmap.icon_zhankai_1);
                    break;
            }
        }
        // Toggles only between COLLAPSED and EXPANDED; for a NOT_OVERFLOW or unknown topic, only
        // the height refresh below runs.
        textUnfold.setOnClickListener(v -> {
            int state1 = mTextStateList.get(com.valnovo.live.utils.StringUtils.getInsatance().toInt(topic_id), STATE_UNKNOW);
            if (state1 == STATE_COLLAPSED) {
                textDesc.setMaxLines(Integer.MAX_VALUE);
                ivUnfold.setImageResource(R.mipmap.icon_zhankai_1);
                textUnfold.setText(StringUtils.getString(R.string.shrinkage));
                mTextStateList.put(com.valnovo.live.utils.StringUtils.getInsatance().toInt(topic_id), STATE_EXPANDED);
            } else if (state1 == STATE_EXPANDED) {
                textDesc.setMaxLines(MAX_LINE_COUNT);
                ivUnfold.setImageResource(R.mipmap.icon_zhankai);
                textUnfold.setText(getString(R.string.expand));
                mTextStateList.put(com.valnovo.live.utils.StringUtils.getInsatance().toInt(topic_id), STATE_COLLAPSED);
            }
            // Recomputes the header height after the new line cap has been laid out, always with
            // the 268 offset.
            textDesc.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.height = SizeUtils.dp2px(268) + textDesc.getHeight();
                    ll_topic_head.setLayoutParams(layoutParams);
                }
            });


        });
    }

    /**
     * Appends the next page of videos to the shared list. An empty page leaves the list unchanged,
     * so later bottom scrolls keep asking at the same offset.
     */
    private void getData() {
        if (isLoadingMore) {
            return;
        }
        isLoadingMore = true;
        Map<String, Object> map = new HashMap<>();
        map.put("topic_id", topic_id);
        // The offset is the number of loaded videos; BaseQuickAdapter's getItemCount would also
        // count the header view.
        map.put("offset", data.size());
        AppApiService.getInstance().topicByVideoPages(map, new NetObserver<BaseResponse<List<VideoInfo>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoInfo>> entity) {
                isLoadingMore = false;
                if (entity.getData().size() > 0) {
                    data.addAll(entity.getData());
                    detailAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
                isLoadingMore = false;
            }
        });
    }

    /**
     * Sends a favorite toggle for this topic and restyles the button from the status the server
     * returns rather than flipping it locally; on error the button is left as it was.
     */
    private void collection() {
        Map<String, Object> map = new HashMap<>();
        map.put("target_id", topic_id);
        map.put("type", "topic");
        AppApiService.getInstance().collection(map, new NetObserver<BaseResponse<CollectionBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<CollectionBean> entity) {
                // The two branches mirror the initial styling in getTopData, so both places must
                // change together.
                if (entity.getData().getStatus() == 0) {//0-取消 1-关注
                    tvCollect.setText(StringUtils.getString(R.string.favorite));
                    tvCollect.setBackgroundResource(R.drawable.bg_restart_do_style);
                    tvCollect.setTextColor(getResources().getColor(R.color.whiteEAEAEA));
                    tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_like_click, 0, 0, 0);
                } else {
                    tvCollect.setText(StringUtils.getString(R.string.collected));
                    tvCollect.setBackgroundResource(R.drawable.bg_i_know_light_style);
                    tvCollect.setTextColor(getResources().getColor(R.color.gray_8C8C8C));
                    tvCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Reached through the dispatcher once the permissions are held; it closes this screen after
     * starting the recorder.
     */
    void recordVideo() {
        ActivityUtils.startActivity(TCVideoRecordActivity.class);
        finish();
    }

    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }

    void showDeniedByCamera() {
        MyToast.INSTANCE.show(this, StringUtils.getString(R.string.need_permission_nowork));
    }
}
