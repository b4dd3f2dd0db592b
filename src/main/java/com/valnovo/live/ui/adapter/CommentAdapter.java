/*
 * Binds each top-level video comment row: avatar, rich-text content with tappable @-mentions, like
 * state, author badge and a nested reply list backed by its own SubCommentAdapter. A mode flag set
 * through setShopPlantGrass picks between two server flows. In regular mode replies are paged by
 * offset plus a shared last_id cursor. In the other mode they are paged by page index, and
 * dataFormat converts each page into VideoComment objects. Tapping a row or reply opens a reused
 * ClickCommentDialogFragment whose result string routes to report, reply, delete or copy, and
 * deletes and new replies post EventCommentCount so listeners can refresh totals. The host must
 * set an OnChildViewClick before report or top-level delete is used, because those actions call it
 * directly.
 */
package com.valnovo.live.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.ChangeState;
import com.valnovo.live.entity.response.ReportList;
import com.valnovo.live.entity.response.VideoComment;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.event.EventCommentCount;
import com.valnovo.live.event.PopReportViewEvent;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.thr.entity.GrassMessage;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.ui.fragment.dialog.AddCommentDialogFragment;
import com.valnovo.live.ui.fragment.dialog.ClickCommentDialogFragment;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.view.new_view.MyToast;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Quick adapter over VideoComment rows inflated from item_commentadapter; each bound row builds
 * its own nested reply adapter.
 */
public class CommentAdapter extends BaseAppQuickAdapter<VideoComment, BaseViewHolder> {
    //子评论适配器
    SubCommentAdapter subCommentAdapter;
    //新增评论弹窗
    AddCommentDialogFragment addCommentDialogFragment;
    //点击评论弹窗
    ClickCommentDialogFragment clickCommentDialogFragment;
    //是否初始化主评论
    private boolean mInit;
    //显示回复弹窗
    private String mShowReply;
    /**
     * Replaced on every bind, so it only ever refers to the manager of the most recently bound
     * row.
     */
    private LinearLayoutManager layoutManager;
    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;
    private List<ReportList> reportLists;
    /**
     * Reply page size for every regular-mode request after the first expansion, which asks for 2
     * instead.
     */
    private int length = 10;
    /**
     * Shared by every row, not kept per row. Before each request it is set to the comment id of
     * the last reply shown in the expanding row, and is sent as the paging cursor.
     */
    private String last_id = "";
    /**
     * Host callback; report and top-level delete call it without checking for null, so it must be
     * set before the dialog is used.
     */
    OnChildViewClick monChildViewClick;
    private String videoId = "";

    public void setVideoId(String videoId) {
    }

    Fragment fragment;
    /**
     * Forwarded to the reply dialog as its "position" argument; set by the host through
     * setPosition.
     */
    private int mPosition;
    /**
     * Read at bind time, where it is pushed into each row's SubCommentAdapter, and again inside
     * click and network handlers, so changing it affects later taps even on rows already bound.
     */
    private boolean isShopPlantGrass;

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * The fragment's FragmentManager is used to show both dialogs, so it must stay attached while
     * rows are visible.
     */
    public CommentAdapter(Fragment mfragment) {
        super(R.layout.item_commentadapter);
        fragment = mfragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoComment item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_zan = helper.getView(R.id.tv_zan);
        ImageView iv_biaoqiangn = helper.getView(R.id.iv_biaoqian);
        RichTextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_loadmore = helper.getView(R.id.tv_loadmore);
        RecyclerView subRecyclerView = helper.getView(R.id.subrecyclerview);
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), iv_image);
        //点击头像进入主页
        iv_image.setOnClickListener(it -> {
            // An empty "user_id" property means nobody is logged in, so the tap goes to the login
            // screen instead of the profile; the name label below follows the same rule.
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", item.getUser_id());
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        tv_name.setOnClickListener(it -> {
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", item.getUser_id());
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        // Handles taps on @-mention spans; clearing the highlight colour removes the selection
        // tint, and this path opens the profile with no login check.
        SpanAtUserCallBack spanAtUserCallBack = (view,
                                                 userModel) -> {
            if (view instanceof TextView) {
                ((TextView) view).setHighlightColor(0);
            }
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", userModel.getUser_id());
            mContext.startActivity(intent);
        };


        // The friend_group entries become UserModel pairs so RichTextBuilder can turn matching
        // @names into clickable spans carrying the user id.
        List<UserModel> mAtListCacheModel = new ArrayList<UserModel>();
        List<VideoInfo.FriendGroupBean> list = item.getFriend_group();
        if (list != null && list.size() > 0) {
            for (VideoInfo.FriendGroupBean bean : item.getFriend_group()) {
                mAtListCacheModel.add(new UserModel(bean.getNickname(), bean.getUser_id()));
            }
        }
        // The publish time is appended after two tabs and also passed to setTime, so the builder
        // receives the same trailing text it should style as time.
        String content = item.getContent() + "\t\t" + item.getPublish_time();
        new RichTextBuilder(mContext).setContent(content).setAtColor(mContext.getResources().getColor(R.color.black28)).setListUser(mAtListCacheModel).setTime("\t\t" + item.getPublish_time())
                .setTextView(tv_content)
                .setEmojiSize(SizeUtils.dp2px(18))
                .setSpanAtUserCallBack(spanAtUserCallBack)
                .build();
        // Server flag 1 means the current user already liked this comment; any other value shows
        // the empty icon.
        if (item.getIs_like() == 1) {
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);
        } else {
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zannono), null, null);
        }
        tv_zan.setText(item.getLike_count());
        // Only "en" swaps in the English badge image; every other language keeps the image set in
        // the layout.
        switch (MyApplication.getInstance().getProperty("locallanguage")) {
            case "en":
                iv_biaoqiangn.setImageResource(R.drawable.icon_zuozhebiaoqian_en);
                break;
        }
        // is_anchor is compared as the string "1"; the badge marks comments by the video's author.
        if ("1".equals(item.getIs_anchor())) {
            iv_biaoqiangn.setVisibility(View.VISIBLE);
        } else {
            iv_biaoqiangn.setVisibility(View.GONE);
        }
        tv_name.setText(item.getNickname());


        // Load-more starts hidden and is shown again below only when this row has replies and
        // enough of them.
        layoutManager = new LinearLayoutManager(mContext);
        subRecyclerView.setLayoutManager(layoutManager);
        tv_loadmore.setVisibility(View.GONE);
        SubCommentAdapter subCommentAdapter = new SubCommentAdapter();
        subRecyclerView.setVisibility(View.VISIBLE);
        subRecyclerView.setAdapter(subCommentAdapter);
        //种草评论adapter
        subCommentAdapter.setShopPlantGrass(isShopPlantGrass);
        // Regular mode labels the button with the hidden count, reply_count minus 1; for
        // reply_count 5 it shows the expand label, then 4, then the reply label.
        if (item.getChild_list() != null && item.getChild_list().size() > 0) {
            if (item.getReply_count() > 1) {
                tv_loadmore.setVisibility(View.VISIBLE);
                if (isShopPlantGrass) {
                    tv_loadmore.setText(StringUtils.getString(R.string.expand_more_replies));
                } else {
                    tv_loadmore.setText(mContext.getString(R.string.expand) + (item.getReply_count() - 1) + StringUtils.getString(R.string.article_reply));

                }
            }
            subCommentAdapter.addData(item.getChild_list());
            subCommentAdapter.notifyDataSetChanged();
            // offset records how many replies are displayed; the click handler recomputes it
            // because pages added since binding change the count.
            item.setOffset(subCommentAdapter.getItemCount());
            tv_loadmore.setOnClickListener(view -> {
                //多条评论列表
                if (!isShopPlantGrass) {
                    //非种草短视频
                    item.setOffset(subCommentAdapter.getItemCount());
                    // Only the first preview reply is shown: the cursor becomes the last
                    // child_list id and this request asks for 2. With offset 1 and reply_count 3,
                    // 1 + 2 >= 3, so the button hides after 500 ms, before the response arrives.
                    if (item.getOffset() <= 1) {
                        last_id = item.getChild_list().get(item.getChild_list().size() - 1).getComment_id();
                        if (item.getOffset() + 2 >= item.getReply_count()) {
                            tv_loadmore.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tv_loadmore.setVisibility(View.GONE);
                                }
                            }, 500);
                        } else {
                            last_id = item.getChild_list().get(item.getChild_list().size() - 1).getComment_id();
                            tv_loadmore.setText(StringUtils.getString(R.string.expand_more_replies));
                        }
                    } else {
                        // Later expansions take the cursor from the last reply in the adapter and
                        // expect a page of 10; with offset 3 and reply_count 12, 3 + 10 >= 12
                        // hides the button.
                        last_id = subCommentAdapter.getData().get(subCommentAdapter.getData().size() - 1).getComment_id();
                        if (item.getOffset() + length >= item.getReply_count()) {
                            tv_loadmore.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    tv_loadmore.setVisibility(View.GONE);
                                }
                            }, 500);
                            // Hidden at once as well as after the delay, so a second tap cannot
                            // fire before the delayed hide runs.
                            tv_loadmore.setVisibility(View.GONE);
                        } else {
                            tv_loadmore.setVisibility(View.VISIBLE);
                            tv_loadmore.setText(StringUtils.getString(R.string.expand_more_replies));
                        }
                    }
                    // The response is appended to this row's own reply adapter; the button state
                    // above has already been decided from the expected page size, not from what
                    // the server returns.
                    getCommentList(item.getOffset(), item.getVideo_id(), item.getComment_id(), item.getReply_count(), subCommentAdapter);
                } else {
                    //种草短视频
                    if (item.getChild_reply_count() == subCommentAdapter.getItemCount()
                            || item.getPageIndex() > item.getPageAllIndex()) {
                        //评论全部加载完毕
                        tv_loadmore.postDelayed(() -> tv_loadmore.setText(StringUtils.getString(R.string.expand_more_replies)), 200);
                        //收起评论
                        List<VideoComment> tempList = new ArrayList<>();
                        tempList.addAll(subCommentAdapter.getData());
                        // tempList is a separate copy, so clearing the adapter data does not
                        // invalidate the three-item subList taken from it.
                        if (tempList.size() > 3) {
                            tempList = tempList.subList(0, 3);
                            subCommentAdapter.getData().clear();
                            // Page 2 is the next one to request after the first three replies,
                            // since each grass request uses a page size of 3.
                            item.setPageIndex(2);
                            subCommentAdapter.addData(tempList);
                        }
                        subCommentAdapter.notifyDataSetChanged();
                        // Returning here skips the page request below, so a collapse tap never
                        // also loads more.
                        return;
                    }
                    //评论未加载完所有页数
                    getGrassCommentList(item.getPageIndex(), item.getVideo_id(), item.getComment_id(),
                            item.getReply_count(), subCommentAdapter, item.getTotalCount(), item, tv_loadmore);
                }
            });
            // A reply tap passes its own comment_id as reply_id, which makes the dialog treat it
            // as a sub-comment for report type, delete path and reply arguments.
            subCommentAdapter.setOnClildViewClick((d, pos) -> {
                clickCommentDialogFragment(d, subCommentAdapter, pos, d.getComment_id());
            });
        }
        tv_zan.setOnClickListener(v -> {
            zanComment(item, tv_zan);
        });
        helper.itemView.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time so the position still matches after earlier
            // rows were inserted or removed; an empty reply_id marks this as the top-level
            // comment.
            clickCommentDialogFragment(item, subCommentAdapter, helper.getAdapterPosition(), "");
        });

    }

    /**
     * age is the page index to fetch, three replies per page; the request is made only in grass
     * mode and each successful page goes to dataFormat.
     */
    private void getGrassCommentList(int age, String video_id, String comment_id, int reply_count,
                                     SubCommentAdapter commentAdapter, String totalCount, VideoComment videoComment,
                                     TextView tvMore) {
        //种草短视频评论列表
        Map<String, Object> map = new HashMap<>();
        if (isShopPlantGrass) {
            map.put("page_size", 3);
            map.put("page_index", age);
            map.put("commentid", comment_id);
            AppApiService.getInstance().grassMessageList(map, new NetObserver<BaseResponse<GrassMessage>>(mContext, false) {
                @Override
                public void onSuccess(BaseResponse<GrassMessage> entity) {
                    Log.e("种草短视频留言列表====", GsonUtils.getInsatance().beanToJson(entity.getData()));
                    if (entity != null && entity.getData() != null) {
                        dataFormat(entity.getData(), video_id, totalCount, commentAdapter, videoComment, tvMore);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(mContext, msg);
                }

                @Override
                public void disposable(Disposable d) {
                }
            });
        }

    }

    /**
     * Toggles the like on the server and updates the item and the counter without a rebind;
     * mContext is cast to Activity, so the adapter must be built with an Activity context.
     */
    private void zanComment(VideoComment item, TextView tv_zan) {
        Map<String, Object> map = new HashMap<>();
        map.put("comment_id", item.getComment_id());
        if (isShopPlantGrass) {
            // The grass endpoint also receives the id under "commentid", alongside "comment_id".
            map.put("commentid", item.getComment_id());
            AppApiService.getInstance().onClickLike(map, new NetObserver<BaseResponse>((Activity) mContext, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse o) {
                    try {
                        // The grass endpoint returns only the new like state, so the count is
                        // adjusted locally: like_count "5" with state 1 becomes 6, otherwise 4. A
                        // parse failure leaves the UI unchanged.
                        int updatedlikestatus = Integer.parseInt(o.getData().toString());
                        int likeCount = Integer.parseInt(item.getLike_count());
                        if (updatedlikestatus == 1) {
                            likeCount++;
                            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);
                        } else {
                            likeCount--;
                            // Clamped so unliking a comment whose count reads 0 cannot display -1.
                            if (likeCount < 0) {
                                likeCount = 0;
                            }
                            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zannono), null, null);
                        }
                        item.setIs_like(updatedlikestatus);
                        item.setLike_count("" + likeCount);
                        tv_zan.setText("" + likeCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(context, msg);
                }
            });
        } else {
            AppApiService.getInstance().zanComment(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<ChangeState> o) {
                    // The regular endpoint returns both the new state and the server total, so
                    // both are used as given rather than counted locally.
                    if (o.getData().getStatus() == 1) {
                        tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);
                    } else {
                        tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zannono), null, null);

                    }
                    item.setIs_like(o.getData().getStatus());
                    item.setLike_count(o.getData().getTotal());
                    tv_zan.setText("" + o.getData().getTotal());
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
        }

    }

    /**
     * Posts EventCommentCount with flag "0" so listeners update the video's comment total after a
     * delete. In regular mode onDeleted, if given, runs first, once the server confirms it.
     */
    private void comment_delete(VideoComment item, Runnable onDeleted) {
        // The server call is chosen by mode; the grass path never runs onDeleted, and its callers
        // remove rows themselves.
        Map<String, Object> map = new HashMap<>();
        map.put("comment_id", item.getComment_id());
        if (isShopPlantGrass) {
            map.put("commentid", item.getComment_id());
            AppApiService.getInstance().deleteComments(map, new NetObserver<BaseResponse>((Activity) mContext, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse entity) {
                    try {
                        // totalCount "8" becomes "7" only when the response data, written back to
                        // JSON, is exactly "1.0"; a non-numeric total throws and skips the event.
                        int totalCount = Integer.parseInt(item.getTotalCount());
                        if ("1.0".equals(GsonUtils.getInsatance().beanToJson(entity.getData()))) {
                            totalCount = totalCount - 1;
                        }
                        item.setTotalCount("" + totalCount);
                        EventBus.getDefault().post(new EventCommentCount("" + totalCount, item.getVideo_id(), "0"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(context, msg);
                }
            });
        } else {
            AppApiService.getInstance().comment_delete(map, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }

                @Override
                public void onSuccess(BaseResponse<ChangeState> o) {
                    if (onDeleted != null) {
                        onDeleted.run();
                    }
                    // The regular path takes the new total from the response rather than
                    // decrementing locally.
                    EventBus.getDefault().post(new EventCommentCount(o.getData().getTotal(), item.getVideo_id(), "0"));
                }

                @Override
                public void onError(int code, String msg) {
                    MyToast.INSTANCE.show(mContext, msg);
                }
            });
        }

    }

    /**
     * Requests one page of replies for a top-level comment, using last_id as a cursor after
     * offset; reply_count is accepted but not sent.
     */
    private void getCommentList(int offset, String video_id, String comment_id, int reply_count, SubCommentAdapter subCommentAdapter) {
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        map.put("comment_id", comment_id);
        map.put("offset", offset);
        map.put("last_id", last_id);
        // At most one reply is displayed, so this is the first expansion and asks for 2; for
        // example offset 1 sends length 2, and offset 3 sends 10.
        if (offset <= 1) {
            map.put("length", 2);
        } else {
            map.put("length", length);
        }
        AppApiService.getInstance().subCommentList(map, new NetObserver<BaseResponse<List<VideoComment>>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoComment>> o) {
                // An empty page changes nothing, including the cursor, so the next tap repeats the
                // same request.
                if (o.getData().size() > 0) {
                    subCommentAdapter.addData(o.getData());
                    // Advances the shared cursor to the newest appended reply so the following
                    // page continues after it.
                    last_id = o.getData().get(o.getData().size() - 1).getComment_id();
                    subCommentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * 种草评论数据格式转化
     *
     * @param entity
     * @param video_id
     * @param commentAdapter
     */
    private void dataFormat(GrassMessage entity, String video_id, String totalCount, SubCommentAdapter
            commentAdapter, VideoComment videoComment, TextView tvMore) {
        //评论为空
        if (entity.getList() == null) {
            return;
        }
        // Converts server messages into VideoComment objects so SubCommentAdapter can show them
        // the same way as regular replies.
        int count = entity.getList().size();
        List<VideoComment> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            GrassMessage.ListBean listBean = entity.getList().get(i);
            VideoComment videoComment1 = new VideoComment();
            // Messages without an author are skipped, so a page may add fewer items than the
            // server returned.
            if (listBean == null || listBean.getUserdetail() == null) {
                continue;
            }
            videoComment1.setNickname(listBean.getUserdetail().getNickname());
            videoComment1.setAvatar(listBean.getUserdetail().getAvatar());
            // comment_id holds the parent comment's id, while child_comment_id holds this reply's
            // own id; deletes send the child id as "evalid" and a reply report uses it with type
            // 3.
            videoComment1.setComment_id(listBean.getCommentid() + "");
            videoComment1.setChild_comment_id(listBean.getId() + "");
            videoComment1.setContent(listBean.getContent());
            videoComment1.setIs_anchor("0");
            videoComment1.setIs_like(listBean.getUserlivecheck());
            videoComment1.setPublish_time(listBean.getCreate_time());
            videoComment1.setLike_count(listBean.getLike_count() + "");
            videoComment1.setChild_list(new LinkedList<>());
            if (listBean.getTouserdetail() != null) {
                videoComment1.setReply_avatar(listBean.getTouserdetail().getAvatar());
                videoComment1.setReply_nickname(listBean.getTouserdetail().getNickname());
                videoComment1.setReply_uid(listBean.getTouserdetail().getUser_id());
            }
            if (listBean.getUserdetail() != null) {
                videoComment1.setUser_id(listBean.getUserdetail().getUser_id());
            }
            videoComment1.setVideo_id(video_id);
            videoComment1.setTotalCount(totalCount);
            // The ternary groups as (a && b) ? 0 : 1, so is_reply is 0 only when a target user
            // exists with an empty user_id; with no target user at all it is 1.
            videoComment1.setIs_reply(listBean.getTouserdetail() != null
                    && TextUtils.isEmpty(listBean.getTouserdetail().getUser_id()) ? 0 : 1);
            videoComment1.setFriend_group(new LinkedList<>());
            list.add(videoComment1);
        }
        // child_list is replaced with every reply the adapter holds, so a rebind shows all pages
        // loaded so far.
        commentAdapter.addData(list);
        videoComment.setChild_list(new ArrayList<>(commentAdapter.getData()));
        // The page counter advances once per successful page, for example from 2 to 3 after the
        // second page, and the listener sends the new value next time.
        int pageIndex = videoComment.getPageIndex() + 1;
        videoComment.setPageIndex(pageIndex);
        videoComment.setPageAllIndex(entity.getPage_count());
        videoComment.setChild_reply_count(commentAdapter.getData().size());
        // reply_count becomes 2 while the shown count differs from the server count, which keeps
        // it above 1 so a rebind still shows the button, and 0 once all are shown; with count 7
        // and 6 shown it is 2.
        videoComment.setReply_count(commentAdapter.getData().size() != entity.getCount() ? 2 : 0);
        commentAdapter.notifyDataSetChanged();
        // Switches the label to the collapse text when every reply is shown or the last page was
        // reached; with page_count 3 this happens when pageIndex becomes 3.
        if (commentAdapter.getData().size() == entity.getCount() || pageIndex >= entity.getPage_count()) {
            tvMore.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvMore.setText(StringUtils.getString(R.string.stow));
                }
            }, 200);
        }
    }

    public void setOnClildViewClick(OnChildViewClick mOnChildViewClick) {
        monChildViewClick = mOnChildViewClick;
    }

    public void setShowReply(boolean init, String showReply) {
        mInit = init;
        mShowReply = showReply;
    }

    public void setShopPlantGrass(boolean shopPlantGrass) {
        isShopPlantGrass = shopPlantGrass;
    }

    /**
     * 评论弹窗
     *
     * @param d              评论
     * @param subCommentAdapter
     * @param pos            评论位置
     */
    public void clickCommentDialogFragment(VideoComment d, SubCommentAdapter subCommentAdapter, int pos, String reply_id) {
        if (clickCommentDialogFragment == null) {
            clickCommentDialogFragment = new ClickCommentDialogFragment();
        }
        if (clickCommentDialogFragment.isAdded()) {
            clickCommentDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putString("user_id", d.getUser_id());
            clickCommentDialogFragment.setArguments(args);
            clickCommentDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(String json) {
                    switch (json) {
                        case "comment_report":
                            EventBus.getDefault().post(new PopReportViewEvent("comment", d.getComment_id()));
                            // Top-level comments are reported by comment_id with type 2, replies
                            // by child_comment_id with type 3; a PopReportViewEvent always carries
                            // comment_id.
                            monChildViewClick.reportComment(TextUtils.isEmpty(reply_id) ? d.getComment_id() : d.getChild_comment_id(), TextUtils.isEmpty(reply_id) ? 2 : 3);
                            break;
                        case "comment_repley":
                            addCommentDialogFragment(d, subCommentAdapter, reply_id);
                            break;
                        case "comment_delete":
                            // A reply_id of "" or "0" is treated as a top-level delete, which
                            // falls to the else branch.
                            if (!reply_id.equals("0") && !reply_id.equals("")) {
                                if (isShopPlantGrass) {
                                    // In grass mode the reply leaves the list at once, before the
                                    // server answers; the bounds check guards against a position
                                    // past the current end.
                                    if (subCommentAdapter.getItemCount() > pos) {
                                        subCommentAdapter.remove(pos);
                                    }
                                    //种草删除评论
                                    deleteChildComment(d);
                                    return;
                                }
                                // A regular reply is removed only once the server confirms the
                                // delete.
                                comment_delete(d, () -> {
                                    if (subCommentAdapter.getItemCount() > pos) {
                                        subCommentAdapter.remove(pos);
                                    }
                                });
                                break;
                            } else {
                                // For a top-level comment the host removes the row itself, then
                                // the request below runs with no row callback.
                                monChildViewClick.deleteItem(d, pos);
                            }
                            comment_delete(d, null);
                            break;
                        case "comment_copy":
                            // Copies the comment text as plain text; any failure, including a
                            // missing clipboard service, is swallowed without a message.
                            try {
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                String read = d.getContent();
                                ClipData mClipData = ClipData.newPlainText("Label", read);
                                cmb.setPrimaryClip(mClipData);
                            } catch (Exception ex) {

                            }
                            break;
                    }
                }
            });
            // Shown through the hosting fragment's manager.
            clickCommentDialogFragment.show(fragment.getFragmentManager(), "clickCommentDialogFragment", true);
        }
    }

    //种草评论删除
    private void deleteChildComment(VideoComment d) {
        Map<String, Object> map = new HashMap<>();
        map.put("evalid", d.getChild_comment_id());
        AppApiService.getInstance().evaluateDels(map, new NetObserver<BaseResponse>(mContext, false) {
            @Override
            public void onSuccess(BaseResponse entity) {
                MyToast.INSTANCE.show(mContext, "删除成功");
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(mContext, msg);
            }

            @Override
            public void disposable(Disposable d) {
            }
        });
    }

    /**
     * Opens the reused reply dialog for d; a non-empty type adds d's user_id as the target user,
     * which happens for reply taps but not for the top-level row, which passes "".
     */
    public void addCommentDialogFragment(VideoComment d, SubCommentAdapter subCommentAdapter, String type) {
        if (addCommentDialogFragment == null) {
            addCommentDialogFragment = new AddCommentDialogFragment();
        }
        if (addCommentDialogFragment.isAdded()) {
            addCommentDialogFragment.dismiss();
        } else {
            Bundle args = new Bundle();
            args.putString("video_id", d.getVideo_id());
            args.putInt("position", mPosition);
            if (d == null) {
                args.putString("reply_id", "");
            } else {
                args.putString("reply_id", d.getComment_id());
                args.putString("reply_name", d.getNickname());
                if (!TextUtils.isEmpty(type)) {
                    args.putString("user_id", d.getUser_id());
                }
            }
            args.putString("commentId", d.getComment_id());
            args.putBoolean("isShopPlantGrass", isShopPlantGrass);
            args.putBoolean("isReply", true);

            addCommentDialogFragment.setArguments(args);
            // On "addsubcommentsuccess" the new reply is appended to the row's reply list passed
            // in, and EventCommentCount is posted with flag "1" and the total from the dialog.
            addCommentDialogFragment.setListener((json, videoComment, total) -> {
                switch (json) {
                    case "addsubcommentsuccess":
                        subCommentAdapter.addData(videoComment);
                        subCommentAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new EventCommentCount(total, videoComment.getVideo_id(), "1"));
                        break;
                }
            });
            addCommentDialogFragment.showDialog(fragment.getFragmentManager());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Host callbacks: deleteItem gets the top-level comment and its adapter position, and
     * reportComment gets the id with type 2 for a comment or 3 for a reply.
     */
    public interface OnChildViewClick {
        void deleteItem(VideoComment commentEntry, int pos);

        void reportComment(String comment_id, int type);

    }
}
