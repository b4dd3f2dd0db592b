/*
 * Shows a bottom dialog with a scrollable, paged comment list, either for a video or, when the
 * isShopPlantGrass argument is set, for a shop plant grass post served by a different endpoint.
 * The video path pages with offset and last_id through getCommentList. The shop path pages with
 * pageIndex through shopPlantGrassCommentList, whose results dataFormat turns into VideoComment
 * rows. A LoadService wrapped around the refresh layout switches between the loading, empty, error
 * and content states. Writing a comment is handed to AddCommentDialogFragment, whose callback puts
 * the new comment at the top and broadcasts the count. EventBus events reopen the composer with
 * mentions, update the title count, and reload the first page.
 */
package com.valnovo.live.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.StringUtils;
import com.kingja.loadsir.callback.Callback;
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
import com.valnovo.live.entity.ShopGrassBean;
import com.valnovo.live.entity.response.ReportList;
import com.valnovo.live.entity.response.VideoComment;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.event.AddSubCommentEvent;
import com.valnovo.live.event.EventCommentCount;
import com.valnovo.live.event.ShowDialogEvent;
import com.valnovo.live.listener.AddCommentSuccess;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.listener.SoftKeyBoardListener;
import com.valnovo.live.ui.activity.AtFriendActivity;
import com.valnovo.live.ui.adapter.CommentAdapter;
import com.valnovo.live.ui.dynamic.entity.CommentBean;
import com.valnovo.live.ui.dynamic.entity.CommentData;
import com.valnovo.live.ui.dynamic.entity.Evaluate;
import com.valnovo.live.utils.Constant;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.view.PullDismissLayout;
import com.valnovo.live.view.ReportViewDialog;
import com.valnovo.live.view.new_view.MyToast;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 评论框
 * 由于都是空白页，所以点击空白处直接关闭
 * 下拉也是关闭
 */
public class CommentDialogFragment extends BaseDialogFragment {
    /**
     * Filled in onCreateDialog and used to size the window to five sevenths of the screen height.
     */
    int screen_height = 0;
    int screen_width = 0;

    private LinearLayoutManager layoutManager;
    private DialogListener listener;
    private int supportSoftInputHeight;
    private SoftKeyBoardListener softKeyBoardListener;

    private boolean keyboardShown;
    private String video_id;
    /**
     * The offset, length and last_id fields page the video path: offset 0 asks for a first page,
     * and last_id holds the comment_id of the last item received; refresh resets them together.
     */
    private int offset = 0;
    private int length = 20;
    private String last_id = "";
    /**
     * Taken from the arguments and shown in the title; the shop path parses it as an int to add
     * one after each new comment.
     */
    private String commentCount = "0";//评论总数量
    /**
     * When non-empty it is sent as selected_id, and the add-comment button replies to the first
     * loaded comment instead of posting a top-level one; dismiss clears it.
     */
    private String mCommentId;
    private ReportViewDialog reportViewDialog;
    /**
     * Report reasons handed to ReportViewDialog, filled from the cached property, reportList() or
     * getShopPlantGrassReportList().
     */
    private List<ReportList> reportLists = new ArrayList<>();
    private AppConfig instance;

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    Unbinder unbinder;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(cn.tillusory.tiui.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_commentcontent)
    PullDismissLayout mLlCommentcontent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_buttom)
    RelativeLayout rlButtom;
    @BindView(R.id.view_addcomment)
    TextView viewAddcomment;
    @BindView(R.id.iv_releuser01)
    ImageView iv_releuser01;
    @BindView(R.id.iv_face01)
    ImageView iv_face01;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    CommentAdapter commentAdapter;
    ClickCommentDialogFragment clickCommentDialogFragment;
    /**
     * Mirrors the loaded comments; element 0 is the reply target when mCommentId is set.
     */
    private List<VideoComment> mVideoComments;

    /**
     * Page number for the shop path, starting at 1 and advanced only by a successful dataFormat.
     */
    private int pageIndex = 1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_comment, null);
        // Lets the first non-empty first page open the reply box once when the dialog was opened
        // for a specific comment.
        mInit = true;
        Dialog dialog = new Dialog(getActivity(), R.style.BottomViewTheme_Transparent2);
        screen_height = DimensUtil.getInsatance().getheightPixels(getActivity());
        screen_width = DimensUtil.getInsatance().getwidthPixels(getActivity());
        unbinder = ButterKnife.bind(this, view);
        // Must exist before initView, because loadService() there starts loading at once.
        mVideoComments = new ArrayList<>();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Kept so the pull-to-dismiss callbacks can move the whole window.
        decorView = window.getDecorView();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Integer division runs first: a 2340 px screen gives 2340 / 7 = 334, then 334 * 5 = 1670
        // px.
        lp.height = screen_height / 7 * 5;
        window.setAttributes(lp);
        //设置弹出动画
        window.setWindowAnimations(R.style.BottomToTopAnim2);

        // The keyboard does not resize this dialog; typing happens in the separate composer
        // dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Registered here and unregistered in both onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
        initView(dialog);
        return dialog;
    }

    private boolean mInit;
    private boolean isShopPlantGrass;
    private int mPosition;

    private void initView(Dialog dialog) {
        // getArguments() must be non-null, with the keys read below supplied by the caller.
        video_id = getArguments().getString("video_id");
        mPosition = getArguments().getInt("position");
        mCommentId = getArguments().getString("commentId");
        commentCount = getArguments().getString("commentCount");
        isShopPlantGrass = getArguments().getBoolean("isShopPlantGrass", false);
        tvTitle.setText(commentCount + StringUtils.getString(R.string.total_of_comments_2));
        commentAdapter = new CommentAdapter(this);
        commentAdapter.setPosition(mPosition);
        commentAdapter.setVideoId(video_id);
        commentAdapter.setShopPlantGrass(isShopPlantGrass);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(commentAdapter);
        // Paging state is reset so each new dialog starts from the first page of either scheme.
        offset = 0;
        last_id = "";
        pageIndex = 1;
        //设置滑动关闭
        mLlCommentcontent.setRecyclerView(recyclerView);
        mLlCommentcontent.setPullDismissListener(new PullDismissLayout.OnPullDismissListener() {
            @Override
            public void onPullDismiss(float translation) {
                // Cancels any running snap-back so the window follows the drag distance directly.
                decorView.animate().cancel();
                decorView.setTranslationY(translation);
            }

            @Override
            public void onRelease(boolean dismiss) {
                if (dismiss) {
                    dismiss();
                } else {
                    // Not far enough to dismiss: the window slides back to its place over 100 ms.
                    decorView.animate().setInterpolator(new LinearInterpolator()).setDuration(100L).translationY(0);
                }
            }
        });

        // Only the video path auto-refreshes; its onRefresh also requests the first page, while
        // the shop path loads only through loadService() below.
        if (refreshLayout != null && !isShopPlantGrass) {
            refreshLayout.autoRefresh();
        }
        // loadService() registers the state layout and immediately requests the first page.
        loadService().getLoadLayout();
        if (isShopPlantGrass) {
            getShopPlantGrassReportList();
        } else {
            // Report reasons are cached as JSON in the application property "reportlistcomment"
            // and fetched only while that cache is empty.
            if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistcomment"))) {
                reportList();
            } else {
                reportLists = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistcomment"), ReportList.class);
            }
        }
        commentAdapter.setOnClildViewClick(new CommentAdapter.OnChildViewClick() {
            @Override
            public void deleteItem(VideoComment mVideoComments, int position) {
                // Removes only when the position is still inside the adapter's current item count.
                if (commentAdapter.getItemCount() > position) {
                    commentAdapter.remove(position);
                }
            }

            @Override
            public void reportComment(String comment_id, int type) {
                // Opens the report popup for this comment with the "comment" target and the reason
                // list loaded so far.
                reportViewDialog = new ReportViewDialog(getActivity(), reportLists, comment_id, "comment", isShopPlantGrass, type);
                reportViewDialog.showAtLocation(tvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page starts after what is shown: with 20 rows, offset becomes 20. The
                // shop path ignores offset and uses pageIndex.
                offset = commentAdapter.getItemCount();
                getCommentList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets both paging schemes before asking for the first page again.
                offset = 0;
                last_id = "";
                pageIndex = 1;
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

    private LoadService loadService;

    private View decorView;

    //注册LoadService
    private LoadService loadService() {
        // LoadSir wraps refreshLayout and shows the loading view until showSuccess or another
        // callback is chosen; tapping a retry view shows loading and reloads.
        loadService = new LoadSir.Builder()
                .addCallback(new TranEmptyCallback())
                .addCallback(new ErrorCallback())
                .addCallback(new DataErrorCallback())
                .addCallback(new TranLottieLoadingCallback())
                .setDefaultCallback(TranLottieLoadingCallback.class).build().register(refreshLayout, (Callback.OnReloadListener) v -> {
                    loadService.showCallback(TranLottieLoadingCallback.class);
                    getCommentList();
                });
        // The shop path must start from page 1 here.
        pageIndex = 1;

        getCommentList();

        return loadService;
    }


    /**
     * 获取评论列表
     */
    private void getCommentList() {
        // The shop path uses its own endpoint and page-number paging, so the offset parameters
        // below do not apply.
        if (isShopPlantGrass) {
            shopPlantGrassCommentList();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        map.put("offset", offset);
        map.put("length", length);
        // An empty last_id marks a first-page request.
        map.put("last_id", last_id);
        // Sends selected_id only when the dialog was opened for a particular comment.
        if (!TextUtils.isEmpty(mCommentId)) {
            map.put("selected_id", mCommentId);
        }
        AppApiService.getInstance().getCommentList(map, new NetObserver<BaseResponse<List<VideoComment>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // Registers the subscription through addCompositeDisposable.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoComment>> response) {
                List<VideoComment> data = response.getData();
                if (data.size() > 0) {
                    // A positive offset means load-more, so rows are appended; otherwise the list
                    // is replaced.
                    if (offset > 0) {
                        commentAdapter.addData(data);
                        refreshLayout.finishLoadMore();
                    } else {
                        mVideoComments.clear();
                        mVideoComments.addAll(data);
                        // Runs once on the first load for a targeted comment; performClick reaches
                        // onViewClicked, which reads mVideoComments.get(0), so the list is filled
                        // just before.
                        if (mInit && !TextUtils.isEmpty(mCommentId)) {
                            viewAddcomment.performClick();
                        }
                        mInit = false;
                        commentAdapter.setNewData(data);
                        loadService.showSuccess();
                        refreshLayout.finishRefresh();
                    }
                    // The last comment_id of this page becomes the cursor for the next request.
                    last_id = response.getData().get(response.getData().size() - 1).getComment_id();
                    // Turns load-more back on in case an earlier page had marked the end.
                    refreshLayout.setNoMoreData(false);
                } else {
                    // An empty first page shows the empty view; an empty later page marks the end
                    // of the list.
                    if (offset == 0) {
                        loadService.showCallback(TranEmptyCallback.class);
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Only a failed first page shows the error view; a failed load-more keeps the rows
                // already shown.
                if (offset == 0 && loadService != null) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }

        });
    }

    private void shopPlantGrassCommentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("fcmid", video_id);
        // Page-number paging with the page size from Constant.pageSize.
        map.put("page_index", pageIndex);
        map.put("page_size", Constant.pageSize);

        AppApiService.getInstance().grassCommentList(map, new NetObserver<BaseResponse<CommentBean>>(getContext(), false) {

            @Override
            public void onSuccess(BaseResponse<CommentBean> entity) {
                // Clears before the null check, so a null first-page response empties
                // mVideoComments but leaves the adapter rows unchanged.
                if (pageIndex == 1) {
                    mVideoComments.clear();
                }
                if (entity == null || entity.getData() == null) {
                    return;
                }
                // dataFormat updates the adapter and advances pageIndex.
                dataFormat(entity.getData().getList());
            }


            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context, msg);
                // A failed first page shows the empty view rather than the error view.
                if (pageIndex == 1) {
                    loadService.showCallback(TranEmptyCallback.class);
                }
                // Ends whichever refresh or load-more animation is running.
                refreshLayout.closeHeaderOrFooter();
            }

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }
        });
    }

    private void dataFormat(List<CommentData> entityList) {
        // A null list shows the empty view and returns without advancing pageIndex.
        if (entityList == null) {
            loadService.showCallback(TranEmptyCallback.class);
            return;
        }
        List<VideoComment> data = new ArrayList<>();
        int size = entityList.size();
        // Each CommentData becomes a top-level VideoComment, and each of its Evaluate replies
        // becomes a child VideoComment.
        for (int i = 0; i < size; i++) {
            CommentData entity = entityList.get(i);
            VideoComment comment = new VideoComment();
            if (entity.getUserdetail() != null) {
                comment.setAvatar(entity.getUserdetail().getAvatar());
                comment.setNickname(entity.getUserdetail().getNickname());
            }
            if (entity.getEvaluate() != null) {
                int childReplyCount = entity.getEvaluate().size();
                List<VideoComment> child_list = new ArrayList<>();
                for (int j = 0; j < childReplyCount; j++) {
                    Evaluate evaluate = entity.getEvaluate().get(j);
                    VideoComment commentShopGrass = new VideoComment();
                    // Replies without user details are skipped, but childReplyCount above still
                    // counts them.
                    if (evaluate == null || evaluate.getUserdetail() == null) {
                        continue;
                    }
                    commentShopGrass.setNickname(evaluate.getUserdetail().getNickname());
                    commentShopGrass.setAvatar(evaluate.getUserdetail().getAvatar());
                    // Numeric ids from the response are turned into strings by concatenating them
                    // with "".
                    commentShopGrass.setComment_id(evaluate.getCommentid() + "");
                    commentShopGrass.setChild_comment_id(evaluate.getId() + "");
                    commentShopGrass.setContent(evaluate.getContent());
                    commentShopGrass.setIs_anchor("0");
                    commentShopGrass.setIs_like(evaluate.getUserlivecheck());
                    commentShopGrass.setPublish_time(evaluate.getCreate_time());
                    commentShopGrass.setLike_count(evaluate.getLike_count() + "");
                    commentShopGrass.setChild_list(new LinkedList<>());
                    if (evaluate.getTouid() != null) {
                        commentShopGrass.setReply_avatar(evaluate.getTouid().getAvatar());
                        commentShopGrass.setReply_nickname(evaluate.getTouid().getNickname());
                        commentShopGrass.setReply_uid(evaluate.getTouid().getUser_id() + "");
                    }
                    if (evaluate.getUserdetail() != null) {
                        commentShopGrass.setUser_id(evaluate.getUserdetail().getUser_id() + "");
                    }
                    commentShopGrass.setVideo_id(video_id);
                    commentShopGrass.setTotalCount(commentCount);
                    // Every child stores the full Evaluate count, including any replies that were
                    // skipped.
                    commentShopGrass.setChild_reply_count(childReplyCount);
                    // is_reply is 0 only when a reply target exists and its user_id turns into an
                    // empty string; every other case gives 1.
                    commentShopGrass.setIs_reply((evaluate.getTouid() != null && TextUtils.isEmpty(evaluate.getTouid().getUser_id() + "")) ? 0 : 1);
                    commentShopGrass.setFriend_group(new LinkedList<>());
                    child_list.add(commentShopGrass);
                }
                // Two or more kept children give 0 and three or more give 2: five kept children
                // give 2, two give 0.
                comment.setReply_count(child_list.size() < 3 ? 0 : 2);
                comment.setChild_list(child_list);
            }

            if (entity.getPrivatemsg() != null) {
                // Round-trips the private-message data through JSON to turn it into a
                // FriendGroupBean list.
                String str = GsonUtils.getInsatance().beanToJson(entity.getPrivatemsg());
                comment.setFriend_group(GsonUtils.getInsatance().jsonToList(str, VideoInfo.FriendGroupBean.class));
            }

            // Sets the user fields again, this time with user_id as well.
            if (entity.getUserdetail() != null) {
                comment.setUser_id(entity.getUserdetail().getUser_id() + "");
                comment.setNickname(entity.getUserdetail().getNickname());
                comment.setAvatar(entity.getUserdetail().getAvatar());
            }
            comment.setPublish_time(entity.getCreate_time());
            comment.setContent(entity.getContent());
            comment.setComment_id(entity.getId() + "");
            comment.setVideo_id(video_id);
            comment.setIs_anchor("0");
            comment.setPageIndex(2);
            comment.setLike_count(entity.getLike_count() + "");
            comment.setIs_like(entity.getUserlivecheck());
            // Top-level shop comments are never replies.
            comment.setIs_reply(0);
            comment.setTotalCount(commentCount);
            mVideoComments.add(comment);
            data.add(comment);
        }

        // Page 1 replaces the adapter rows; later pages are appended.
        if (pageIndex == 1) {
            commentAdapter.setNewData(data);
        } else {
            commentAdapter.addData(data);
        }

        loadService.showSuccess();
        refreshLayout.closeHeaderOrFooter();
        // After the first page pageIndex becomes 2, so the next load-more asks for page 2.
        pageIndex++;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (commentAdapter != null) {
            // Lets the adapter dispose of the subscriptions it holds.
            commentAdapter.onDestroyDisposable();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.view_addcomment, R.id.iv_face01, R.id.iv_releuser01})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.view_addcomment:
                // No target comment: the composer posts a top-level comment with reply_id "0".
                if (TextUtils.isEmpty(mCommentId)) {
                    addCommentDialogFragment(video_id, null, "", null);
                } else {
                    // Targeted mode replies to the first loaded comment, and does nothing until a
                    // comment has been loaded.
                    if (mVideoComments != null && mVideoComments.size() > 0) {
                        VideoComment videoComment = mVideoComments.get(0);
                        if (videoComment != null) {
                            addCommentDialogFragment(video_id, videoComment, "", null);
                        }
                    }
                }
                break;
            case R.id.iv_face01:
                // Same composer, opened with flag "flag" instead of an empty flag.
                addCommentDialogFragment(video_id, null, "flag", null);
                break;
            case R.id.iv_releuser01:
                Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                // Tells AtFriendActivity it was opened from this dialog.
                intent.putExtra("from", "first_dialog");
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        recyclerView.setFocusable(true);
    }

    @Subscribe
    public void onEvent(ShowDialogEvent event) {
        if (event != null) {
            ArrayList<UserModel> stringList = event.getNameList();
            addCommentDialogFragment(video_id, null, "", stringList);
        }
    }

    @Subscribe
    public void onEvent(EventCommentCount event) {
        if (event != null) {
            tvTitle.setText(event.count + StringUtils.getString(R.string.total_of_comments_2));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    AddCommentDialogFragment addCommentDialogFragment;

    public void addCommentDialogFragment(String video_id, VideoComment videoComment, String flag, ArrayList<UserModel> list) {
        // Acts as a toggle: if the composer is already attached it is dismissed and no new one
        // opens.
        if (addCommentDialogFragment != null && addCommentDialogFragment.isAdded()) {
            addCommentDialogFragment.dismiss();
        } else {
            addCommentDialogFragment = new AddCommentDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("video_id", video_id);
            if (videoComment == null) {
                bundle.putString("reply_id", "0");
            } else {
                bundle.putString("reply_id", videoComment.getComment_id());
                bundle.putString("reply_name", videoComment.getNickname());
            }
            bundle.putString("flag", flag);
            bundle.putInt("position", mPosition);
            if (!TextUtils.isEmpty(mCommentId)) {
                // hasChild is set only when the dialog was opened for a specific comment.
                bundle.putInt("hasChild", 1);
            }
            if (list != null) {
                bundle.putParcelableArrayList("userModels", list);
            }
            bundle.putBoolean("isShopPlantGrass", isShopPlantGrass);
            bundle.putBoolean("isReply", false);
            addCommentDialogFragment.setArguments(bundle);
            addCommentDialogFragment.setListener(new AddCommentSuccess() {
                @Override
                public void addCommentSuccess(String isSuccess, VideoComment videoComment, String commentCount) {
                    // The composer reports its result as one of these strings; unknown values are
                    // ignored.
                    switch (isSuccess) {
                        case "addcommentsuccess":
                        case "addsubcommentsuccess":
                            loadService.showSuccess();
                            // The count comes from the callback, which is then shown in the title
                            // and broadcast.
                            CommentDialogFragment.this.commentCount = commentCount;
                            tvTitle.setText(CommentDialogFragment.this.commentCount + StringUtils.getString(R.string.total_of_comments_2));
                            // The new comment goes to the top, offset follows the new row count,
                            // the list scrolls to the top, and autoRefresh then reloads the first
                            // page from the server.
                            commentAdapter.addData(0, videoComment);
                            offset = commentAdapter.getItemCount();
                            commentAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            EventBus.getDefault().post(new EventCommentCount(commentCount, videoComment.getVideo_id(), "1"));
                            refreshLayout.autoRefresh();
                            break;
                        case "shopPlantGrassAddCommentSuccess":
                            loadService.showSuccess();
                            // The count is kept as a string: "12" becomes 13, while a string that
                            // cannot be parsed leaves count at 0 and the title shows 0.
                            int count = 0;
                            try {
                                count = Integer.parseInt(CommentDialogFragment.this.commentCount) + 1;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            CommentDialogFragment.this.commentCount = count + "";
                            tvTitle.setText(CommentDialogFragment.this.commentCount + StringUtils.getString(R.string.total_of_comments_2));
                            // Unlike the video path, no refresh follows; the new row stays as
                            // inserted.
                            commentAdapter.addData(0, videoComment);
                            offset = commentAdapter.getItemCount();
                            commentAdapter.notifyDataSetChanged();
                            recyclerView.scrollToPosition(0);
                            EventBus.getDefault().post(new EventCommentCount(CommentDialogFragment.this.commentCount, videoComment.getVideo_id(), "1"));
                            break;
                        default:
                            break;
                    }
                }
            });
            // Shown through the child fragment manager so it is tied to this dialog.
            addCommentDialogFragment.showDialog(getChildFragmentManager());
        }
    }

    /**
     * Loads the comment report reasons and caches them for later dialogs.
     */
    public void reportList() {
        Map<String, Object> map = new HashMap<>();
        map.put("target", "comment");

        AppApiService.getInstance().reportList(map, new NetObserver<BaseResponse<List<ReportList>>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> response) {
                reportLists.clear();
                reportLists.addAll(response.getData());
                // Stores the reasons as JSON so initView can skip this request next time.
                MyApplication.getInstance().setProperty("reportlistcomment", GsonUtils.getInsatance().beanToJson(response.getData()));//举报列表缓存在本地
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 获取草店投诉列表
     */
    private void getShopPlantGrassReportList() {
        // Converts each ShopGrassBean into a ReportList, with its id from report_id and its name
        // from entry_name.
        AppApiService.getInstance().getShopPlantGrassReportList(
                new NetObserver<BaseResponse<List<ShopGrassBean>>>(getContext(), false) {
                    @Override
                    public void onSuccess(BaseResponse<List<ShopGrassBean>> entity) {
                        if (entity == null || entity.getData() == null) {
                            return;
                        }
                        int size = entity.getData().size();
                        reportLists.clear();
                        for (int i = 0; i < size; i++) {
                            ReportList data = new ReportList();
                            data.setId(entity.getData().get(i).getReport_id() + "");
                            data.setName(entity.getData().get(i).getEntry_name());
                            reportLists.add(data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        MyToast.INSTANCE.show(context, msg);
                    }

                    @Override
                    public void disposable(Disposable disposable) {
                    }
                }
        );
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mCommentId = "";
    }

    @Subscribe
    public void addSubComment(AddSubCommentEvent addSubCommentEvent) {
        offset = 0;
        last_id = "";
        pageIndex = 1;
        getCommentList();
    }

}
