/*
 * Shows one video's comments in a bottom dialog that is five sevenths of the screen tall and can
 * be dragged down to close. onCreateDialog sizes the window, binds the views and registers for
 * EventBus events, and then initView reads the arguments, wires the adapter and the refresh layout
 * and starts the first fetch. getCommentList pages through comments using offset and last_id, and
 * moves the load state between loading, empty, error and success. Writing a comment opens a child
 * HomeAddCommentDialogFragment, whose success callback puts the new comment at the top and posts
 * the new count. EventBus events can reopen the composer with a user list, update the title count,
 * or reload from the first page.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseDialogFragment;
import com.valnovo.live.callback.DataErrorCallback;
import com.valnovo.live.callback.ErrorCallback;
import com.valnovo.live.callback.TranEmptyCallback;
import com.valnovo.live.callback.TranLottieLoadingCallback;
import com.valnovo.live.entity.response.ReportList;
import com.valnovo.live.entity.response.VideoComment;
import com.valnovo.live.event.AddSubCommentEvent;
import com.valnovo.live.event.EventCommentCount;
import com.valnovo.live.event.ShowDialogEvent;
import com.valnovo.live.listener.AddCommentSuccess;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.listener.SoftKeyBoardListener;
import com.valnovo.live.ui.activity.AtFriendActivity;
import com.valnovo.live.ui.adapter.HomeCommentAdapter;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.ImageUtils;
import com.valnovo.live.utils.ScreenUtils;
import com.valnovo.live.view.PullDismissLayout;
import com.valnovo.live.view.ReportViewDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Expects the arguments video_id, position, commentId and commentCount. A non-empty commentId
 * marks a selected comment: it is sent as selected_id, and on the first load it opens the composer
 * as a reply to the first comment.
 */
public class HomeCommentDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_face01)
    ImageView iv_face01;
    @BindView(R.id.iv_releuser01)
    ImageView iv_releuser01;
    @BindView(R.id.view_addcomment)
    TextView viewAddcomment;
    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_commentcontent)
    PullDismissLayout mLlCommentcontent;
    @BindView(R.id.l_root_view)
    LinearLayout mLRootView;

    /**
     * Set in onCreateDialog and released in onDestroyView.
     */
    Unbinder unbinder;
    private Context mContext;

    /**
     * Reused across requests, so asking for the composer while it is already added only dismisses
     * it.
     */
    HomeAddCommentDialogFragment addCommentDialogFragment;
    ClickCommentDialogFragment clickCommentDialogFragment;
    HomeCommentAdapter commentAdapter;
    /**
     * Read once in onCreateDialog and used only to size the window.
     */
    int screen_height = 0;
    int screen_width = 0;
    /**
     * Cleared in dismiss, so later requests omit selected_id and later composers reply to nothing.
     */
    private String mCommentId;
    private int mPosition;
    private LoadService loadService;
    /**
     * Holds only the latest first page, which is replaced on each offset-0 success and not
     * extended by load-more. view_addcomment reads its first item.
     */
    private List<VideoComment> mVideoComments;
    /**
     * True from onCreateDialog until the first non-empty first page arrives, so the automatic
     * composer opens at most once.
     */
    private boolean mInit;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    private DialogListener listener;
    private AppConfig instance;
    /**
     * Paging cursor: 0 means the first page and replaces the list, and any other value appends.
     * length is the fixed page size sent with each request.
     */
    private int offset = 0;
    private int length = 20;
    private LinearLayoutManager layoutManager;
    /**
     * Comment id of the last item in the latest non-empty response, sent with the next request;
     * reset to "" whenever offset goes back to 0.
     */
    private String last_id = "";
    private String commentCount = "0";
    /**
     * Report reasons, taken from the cached JSON property "reportlistcomment" or from reportList.
     */
    private List<ReportList> reportLists;
    private ReportViewDialog reportViewDialog;
    private boolean keyboardShown;
    private View decorView;
    private SoftKeyBoardListener softKeyBoardListener;
    private int supportSoftInputHeight;
    private String video_id;

    /**
     * The layout is inflated and bound before the window is configured, because initView needs the
     * bound views.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home_dialog_comment, null);
        mContext = getContext();
        // Arms the one-time automatic composer in getCommentList.
        mInit = true;
        final Dialog dialog = new Dialog(mContext, R.style.BottomViewTheme_Transparent2);
        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        screen_width = DimensUtil.getInsatance().getwidthPixels(getActivity());

        unbinder = ButterKnife.bind(this, view);

        mVideoComments = new ArrayList<>();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        decorView = window.getDecorView();

        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer division runs first: for a height of 1920, 1920 / 7 = 274 and 274 * 5 = 1370
        // pixels.
        layoutParams.height = screen_height / 7 * 5;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.BottomToTopAnim2);
        // The keyboard neither resizes nor pans this dialog, because typing happens in the child
        // composer dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // Registered here, before any event can arrive, and unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        initView(dialog);
        return dialog;
    }

    private Bitmap blur(Bitmap bkg, View view) {
        float radius = 25f;
        float scaleFactor = 4f;
        Bitmap overlay = Bitmap.createBitmap((int) (ScreenUtils.getScreenWidth(getContext())
                /scaleFactor), (int) (ScreenUtils.getScreenHeight
                (getContext())/scaleFactor), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(overlay);
        canvas.translate(-view.getLeft()/scaleFactor, -view.getTop()/scaleFactor);
        canvas.scale(1/scaleFactor, 1/scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);
        overlay = ImageUtils.doBlur(overlay, (int) radius, true);
        return overlay;
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        return Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_4444 : Bitmap.Config.RGB_565);
    }

    private void initView(Dialog dialog) {
        // getArguments() must be non-null here; a missing string key yields null.
        video_id = getArguments().getString("video_id");
        mPosition = getArguments().getInt("position");
        mCommentId = getArguments().getString("commentId");
        commentCount = getArguments().getString("commentCount");
        // The title is the count followed by a localized suffix, and the EventCommentCount handler
        // and the add-success callback rebuild it the same way.
        tvTitle.setText(commentCount+ StringUtils.getString(R.string.total_of_comments_2));
        commentAdapter = new HomeCommentAdapter(HomeCommentDialogFragment.this);
        commentAdapter.setPosition(mPosition);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentAdapter);
        offset = 0;
        last_id = "";

        mLlCommentcontent.setRecyclerView(recyclerView);
        mLlCommentcontent.setPullDismissListener(new PullDismissLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float percentComplete) {
                // Any running snap-back animation is stopped first so the drag offset set next is
                // not overwritten.
                if (decorView.getAnimation() != null) {decorView.clearAnimation();}
                decorView.animate().cancel();
                decorView.setTranslationY(percentComplete);
            }
            @Override
            public void onRelease(boolean dismissed) {
                if (dismissed) {
                    dismiss();
                } else {
                    // When a pull is released without dismissing, the sheet slides back to 0 over
                    // 100 ms.
                    decorView.animate().setInterpolator(new LinearInterpolator())
                            .setDuration(100).translationY(0);
                }
            }
        });

        if (refreshLayout != null) {
            // autoRefresh triggers onRefresh, which resets the cursor and fetches the first page.
            refreshLayout.autoRefresh();
        }

        // Wraps the refresh layout in the load-state view and issues a first-page request straight
        // away.
        loadService()
                .getLoadLayout();

        // The reasons are fetched only when nothing is cached yet; otherwise the cached JSON is
        // parsed.
        if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistcomment"))) {
            reportList();
        } else {
            reportLists =  GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistcomment"), ReportList.class);
        }

        commentAdapter.setOnClildViewClick(new HomeCommentAdapter.OnChildViewClick() {
            @Override
            public void deleteItem(VideoComment videoComment, int position) {
                //清除该评论
                if (commentAdapter.getItemCount() > position) {
                    commentAdapter.remove(position);
                }
            }
            @Override
            public void reportComment(String commentId) {
                reportViewDialog = new ReportViewDialog(getActivity(), reportLists, commentId, "comment");
                // The report popup is anchored to the title view's window and shown at the bottom
                // centre.
                reportViewDialog.showAtLocation(tvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues after what is shown: with 20 items loaded, the next request sends
                // offset 20 and the id of the 20th comment as last_id.
                offset = commentAdapter.getItemCount();
                getCommentList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over, so both cursor values go back to the first-page
                // state.
                offset = 0;
                last_id = "";
                getCommentList();
                ToastUtils.showShort("onRefresh");
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Uses the loading animation as the default state, so loading shows as soon as the layout is
     * registered. Tapping a retry state shows loading again and refetches with the current cursor.
     */
    private LoadService loadService() {
        loadService = (new LoadSir.Builder())
                .addCallback(new TranEmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new DataErrorCallback())
                .addCallback(new TranLottieLoadingCallback())
                .setDefaultCallback(TranLottieLoadingCallback.class)
                .build()
                .register(refreshLayout, v -> {
                    loadService.showCallback(TranLottieLoadingCallback.class);
                    getCommentList();
                });
        getCommentList();

        return loadService;
    }

    /**
     * Builds the request from the current offset, length and last_id, so callers must set these
     * before calling.
     */
    private void getCommentList() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("video_id", video_id);
        map.put("offset", offset);
        map.put("length", length);
        map.put("last_id", last_id);

        if (!TextUtils.isEmpty(mCommentId)) {
            // Sent only while a selected comment id is set.
            map.put("selected_id", mCommentId);
        }
        AppApiService.getInstance().getCommentList(map, new NetObserver<BaseResponse<List<VideoComment>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        // The subscription is handed to addCompositeDisposable so it can be
                        // disposed together with the others.
                        addCompositeDisposable(disposable);
                    }
                    @Override
                    public void onSuccess(BaseResponse<List<VideoComment>> response) {
                        List<VideoComment> data = response.getData();
                        if (data.size() > 0) {
                            // offset > 0 means load-more, so the page is appended; otherwise the
                            // list, the cached first page and the load state are all replaced.
                            if (offset > 0) {
                                commentAdapter.addData(data);
                                refreshLayout.finishLoadMore();
                            } else {
                                mVideoComments.clear();
                                mVideoComments.addAll(data);
                                if (mInit && !TextUtils.isEmpty(mCommentId)) {
                                    // The automatic click goes through onViewClicked, which
                                    // replies to the first comment in mVideoComments, so that list
                                    // must be filled before this line.
                                    viewAddcomment.performClick();
                                }
                                mInit = false;
                                commentAdapter.setNewData(data);
                                loadService.showSuccess();
                                refreshLayout.finishRefresh();
                            }
                            // The cursor advances only on a non-empty page; an empty page leaves
                            // last_id as it was.
                            last_id = response.getData().get(response.getData().size() - 1).getComment_id();
                            // Clears any earlier no-more-data state so load-more works again after
                            // a refresh.
                            refreshLayout.setNoMoreData(false);
                        } else {
                            // An empty first page shows the empty state, and an empty later page
                            // only stops further load-more.
                            if (offset == 0) {//第一页
                                loadService.showCallback(TranEmptyCallback.class);
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                    @Override
                    public void onError(int code, String msg) {
                        // Both the refresh and the load-more spinners are stopped, because the
                        // failing request may have been either one.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // The error page replaces the content only for a first-page failure, so a
                        // failed load-more keeps the shown items.
                        if (offset == 0 && loadService != null) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }
                 }
        );
    }

    /**
     * Releases the adapter's subscriptions, the view bindings and the EventBus registration when
     * the dialog view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (commentAdapter != null) {
            commentAdapter.onDestroyDisposable();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.view_addcomment, R.id.iv_face01, R.id.iv_releuser01, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://关闭
                dismiss();
                break;
            case R.id.iv_face01://弹出评论输入框
                // Only this path passes "flag" as the flag; the other paths pass "".
                addCommentDialogFragment(video_id, null, "flag", null);
                break;
            case R.id.iv_releuser01://跳转@人界面
                Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                intent.putExtra("from", "first_dialog");
                getActivity().startActivity(intent);
                break;
            case R.id.view_addcomment://弹出评论输入框
                // With no selected comment, the composer posts a top-level comment (reply_id "0").
                // With one, it replies to the first loaded comment, and nothing happens if none
                // has loaded yet.
                if (TextUtils.isEmpty(mCommentId)) {
                    addCommentDialogFragment(video_id, null, "", null);

                } else if (mVideoComments != null && mVideoComments.size() > 0) {

                    VideoComment vc = mVideoComments.get(0);

                    if (vc != null) {
                        addCommentDialogFragment(video_id, vc, "", null);
                    }
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        recyclerView.setFocusable(true);
    }

    @Subscribe
    public void onEvent(ShowDialogEvent showDialogEvent) {
        if (showDialogEvent != null) {
            ArrayList<UserModel> nameList = showDialogEvent.getNameList();
            // Opens the composer with the event's user list as mentions and no comment to reply
            // to.
            addCommentDialogFragment(video_id, null, "", nameList);
        }
    }

    @Subscribe
    public void onEvent(EventCommentCount eventCommentCount) {
        if (eventCommentCount != null) {
            // Also reached by this fragment's own post after a successful add, so the title
            // follows any count change.
            tvTitle.setText(eventCommentCount.count + StringUtils.getString(R.string.total_of_comments_2));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Toggles the composer: if one is already added, this call only dismisses it and ignores its
     * arguments. Otherwise it builds the arguments (reply_id is "0" when item is null), adds
     * hasChild 1 when a selected comment exists, and shows the composer in the child fragment
     * manager.
     */
    public void addCommentDialogFragment(String video_id, VideoComment item, String flag, ArrayList<UserModel> userModels) {

        if (addCommentDialogFragment != null && addCommentDialogFragment.isAdded()) {
            addCommentDialogFragment.dismiss();
        } else {
            addCommentDialogFragment = new HomeAddCommentDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("video_id", video_id);
            if (item == null) {
                bundle.putString("reply_id", "0");
            } else {
                bundle.putString("reply_id", item.getComment_id());
                bundle.putString("reply_name", item.getNickname());
            }
            bundle.putString("flag", flag);
            bundle.putInt("position", mPosition);
            if (!TextUtils.isEmpty(mCommentId)) {
                bundle.putInt("hasChild", 1);
            }
            if (userModels != null) {
                bundle.putParcelableArrayList("userModels", userModels);
            }
            addCommentDialogFragment.setArguments(bundle);
            addCommentDialogFragment.setListener(new AddCommentSuccess() {
                @Override
                public void addCommentSuccess(String from, VideoComment data, String count) {
                    switch (from) {
                        // Any other value of from is ignored.
                        case "addcommentsuccess":
                            loadService.showSuccess();
                            commentCount = count;
                            tvTitle.setText(commentCount+ StringUtils.getString(R.string.total_of_comments_2));
                            // The new comment goes to the top, and offset becomes the new item
                            // count (20 items become 21), so the next load-more starts after it.
                            commentAdapter.addData(0, data);
                            offset = commentAdapter.getItemCount();
                            commentAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            // Posts the new count with the comment's video id so other subscribers
                            // can update, this fragment included.
                            EventBus.getDefault().post(new EventCommentCount(count, data.getVideo_id(), "1"));
                            break;
                    }
                }
            });
            addCommentDialogFragment.showDialog(getChildFragmentManager());
        }
    }

    /**
     * Asks for the comment report reasons, keeps them in reportLists and caches them as JSON under
     * "reportlistcomment" so later dialogs skip the request. A failure is ignored.
     */
    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "comment");
        AppApiService.getInstance().reportList(map,
                new NetObserver<BaseResponse<List<ReportList>>>(getActivity(), false) {
                    @Override
                    public void disposable(Disposable disposable) {
                        addCompositeDisposable(disposable);
                    }
                    @Override
                    public void onSuccess(BaseResponse<List<ReportList>> response) {
                        reportLists = response.getData();
                        MyApplication.getInstance().setProperty("reportlistcomment", GsonUtils.getInsatance().beanToJson(response.getData()));
                    }
                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    /**
     * Clearing the selected id means a reload after closing is no longer centred on that comment.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mCommentId = "";
    }

    /**
     * A sub-comment event reloads from the first page, resetting the same cursor values as
     * pull-to-refresh.
     */
    @Subscribe
    public void addSubComment(AddSubCommentEvent event) {
        offset = 0;
        last_id = "";
        getCommentList();
    }
}
