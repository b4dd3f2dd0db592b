/*
 * Binds each top-level video comment into a row showing the avatar, name, author badge, like count
 * and rich text with tappable @-mentions, plus a nested list of its replies. A row first shows the
 * replies delivered in the comment's child list; its expand button then pages more replies from
 * the server, using the shared last_id and the per-comment lastIds as the cursor. Tapping a row or
 * a reply opens one shared action dialog for reply, copy, delete or report. Reply deletes are
 * applied to the nested list here; top-level deletes and all reports go to the host through
 * OnChildViewClick. Reply and delete outcomes are broadcast on EventBus as EventCommentCount.
 */
package com.valnovo.live.ui.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.ui.fragment.dialog.AddCommentDialogFragment;
import com.valnovo.live.ui.fragment.dialog.ClickCommentDialogFragment;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.utils.GlideUtil;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SizeUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeCommentAdapter extends BaseAppQuickAdapter<VideoComment, BaseViewHolder> {

    private int ITEM_TITLE = 1;
    private int ITEM_CONTENT = 2;
    SubCommentAdapter subCommentAdapter;
    /**
     * Page size for the second and later expansions of a reply list; the first expansion asks for
     * 2 instead (see getCommentList).
     */
    private int length = 10;
    /**
     * Cursor sent with the next request. Each click sets it from that row's own cursor.
     */
    private String last_id = "";
    /**
     * Last reply id received per top-level comment_id, cleared when the row is rebound.
     */
    private Map<String, String> lastIds = new HashMap<>();
    /**
     * A single dialog instance is reused for every row; each show replaces its arguments and
     * listener, so the listener always acts on the row that opened it.
     */
    ClickCommentDialogFragment clickCommentDialogFragment;
    Fragment fragment;
    AddCommentDialogFragment addCommentDialogFragment;
    /**
     * Set by the host through setPosition and passed to the compose dialog as "position"; it is
     * not the adapter position of a row.
     */
    private int mPosition;
    /**
     * Host callback for top-level deletes and for reports; the dialog listener calls it with no
     * null check, so the host must set it before those actions are used.
     */
    OnChildViewClick monChildViewClick;
    /**
     * Reassigned on every bind, so it only ever holds the manager of the most recently bound row.
     */
    private LinearLayoutManager layoutManager;
    private boolean mInit;

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * The fragment supplies the FragmentManager used to show both dialogs.
     */
    public HomeCommentAdapter(Fragment mfragment) {
        super(R.layout.item_home_comment);
        fragment = mfragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoComment item) {
        ImageView iv_image = helper.getView(R.id.iv_image);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_zan = helper.getView(R.id.tv_zan);
        ImageView iv_biaoqian = helper.getView(R.id.iv_biaoqian);
        RichTextView tv_liuyan = helper.getView(R.id.tv_liuyan);
        TextView tv_loadmore = helper.getView(R.id.tv_loadmore);
        RecyclerView mRecyclerView = helper.getView(R.id.subrecyclerview);
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), iv_image);
        iv_image.setOnClickListener(v -> {
            // An empty "user_id" property is treated as logged out, so the tap goes to
            // LoginActivity instead of the profile.
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", item.getUser_id());
                mContext.startActivity(intent);
            } else {
                Intent intent1 = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent1);
            }
        });
        tv_name.setOnClickListener(v -> {
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", item.getUser_id());
                mContext.startActivity(intent);
            } else {
                Intent intent1 = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent1);
            }
        });

        /**
         * 被艾特的人监听
         */
        SpanAtUserCallBack spanAtUserCallBack = (widget, userModel) -> {
            // A transparent highlight hides the background TextView draws behind a tapped span.
            if (widget instanceof TextView) {
                ((TextView)widget).setHighlightColor(Color.TRANSPARENT);
            }
            // Unlike taps on the avatar and the name, a mention tap opens the profile without
            // checking the login property.
            Intent intent1 = new Intent(mContext, HomePageActivity.class);
            intent1.putExtra("user_id", userModel.getUser_id());
            mContext.startActivity(intent1);

        };
        // Each friend_group entry becomes a UserModel (nickname, user_id) so RichTextBuilder can
        // mark those names as mentions; a null or empty group yields no mentions.
        List<UserModel> list = new ArrayList<>();
        if(null!=item.getFriend_group() && item.getFriend_group().size()>0) {
            for (VideoInfo.FriendGroupBean friendGroupBean : item.getFriend_group()) {
                list.add(new UserModel(friendGroupBean.getNickname(), friendGroupBean.getUser_id()));
            }
        }
        // The publish time is appended after two tabs and also passed to setTime with the same
        // prefix, so the builder can treat that tail as the timestamp.
        String content = item.getContent() + "\t\t" + item.getPublish_time();
        new RichTextBuilder(mContext).setContent(content)
                .setAtColor(Color.parseColor("#01D0C5"))
                .setListUser(list)
                .setTime("\t\t" + item.getPublish_time())
                .setTextView(tv_liuyan)
                .setEmojiSize(SizeUtils.dp2px(18))
                .setSpanAtUserCallBack(spanAtUserCallBack)
                .build();
        if (item.getIs_like() == 1) {
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);
        } else {
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zannono), null, null);
        }
        tv_zan.setText(item.getLike_count());
        String local =MyApplication.getInstance().getProperty("locallanguage");
        // Only "en" swaps the badge image; any other language keeps the image set in the layout.
        switch (local){
            case "en":
                iv_biaoqian.setImageResource(R.drawable.icon_zuozhebiaoqian_en);
                break;
        }
        // The badge is shown only when is_anchor is the string "1".
        if ("1".equals(item.getIs_anchor())) {
            iv_biaoqian.setVisibility(View.VISIBLE);
        } else {
            iv_biaoqian.setVisibility(View.GONE);
        }
        tv_name.setText(item.getNickname());
        // Each bind installs a new layout manager and a new reply adapter, so replies loaded by
        // earlier expansions are dropped when the row is rebound.
        mRecyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(mContext));
        // Because the reply list is rebuilt from the child list alone, the stored cursor for this
        // comment is cleared to match.
        lastIds.remove(item.getComment_id());
        tv_loadmore.setVisibility(View.GONE);
        HomeSubCommentAdapter homeSubCommentAdapter = new HomeSubCommentAdapter();
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setAdapter(homeSubCommentAdapter);
        if (item.getChild_list() != null && item.getChild_list().size() > 0) {
            // The button is shown only when more replies exist than the first preview reply; for
            // example, reply_count 5 gives "expand 4 replies".
            if (item.getReply_count() > 1) {
                tv_loadmore.setVisibility(View.VISIBLE);
                tv_loadmore.setText(StringUtils.getString(R.string.expand) + (item.getReply_count() - 1) + StringUtils.getString(R.string.article_reply));
            }
            homeSubCommentAdapter.addData(item.getChild_list());
            homeSubCommentAdapter.notifyDataSetChanged();
            // The offset starts at the number of preview replies, which is how many the server
            // does not need to send again.
            item.setOffset(homeSubCommentAdapter.getItemCount());
            tv_loadmore.setOnClickListener(v -> {
                // The offset is recomputed from the list's current size on each click, so it
                // counts every reply appended by earlier pages.
                item.setOffset(homeSubCommentAdapter.getItemCount());
                // First expansion (offset 0 or 1): the cursor is the last preview reply and only 2
                // replies are requested. With reply_count 5 and one preview, 1+2 is under 5, so
                // the button stays and its text changes.
                if (item.getOffset() <= 1) {
                    last_id = item.getChild_list().get(item.getChild_list().size() - 1).getComment_id();
                    if (item.getOffset() + 2 >= item.getReply_count()) {
                        // The button is hidden after 500 ms, leaving time for the request below to
                        // start before the button disappears.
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
                    // Later expansions use the cursor saved by the last successful page for this
                    // comment, and fall back to the last preview reply if none has been saved yet.
                    last_id = lastIds.containsKey(item.getComment_id()) ? lastIds.get(item.getComment_id()) : item.getChild_list().get(item.getChild_list().size() - 1).getComment_id();
                    // Continuing the example: the second click sees offset 3, and 3+10 reaches 5,
                    // so the button is hidden at once and again by the delayed post.
                    if (item.getOffset() + length >= item.getReply_count()) {
                        tv_loadmore.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv_loadmore.setVisibility(View.GONE);
                            }
                        }, 500);
                        tv_loadmore.setVisibility(View.GONE);
                    } else {
                        tv_loadmore.setVisibility(View.VISIBLE);
                        tv_loadmore.setText(StringUtils.getString(R.string.expand_more_replies));
                    }
                }
                // The request is sent after the visibility decision, so the button may hide before
                // the page arrives; an empty or failed page leaves it hidden.
                getCommentList(item.getOffset(), item.getVideo_id(), item.getComment_id(), item.getReply_count(), homeSubCommentAdapter);
            });
            // Tapping a reply passes that reply's own comment_id as reply_id, which routes a later
            // delete to the nested list instead of to the host.
            homeSubCommentAdapter.setOnClildViewClick((videoComment, pos) -> {
                clickCommentDialogFragment(videoComment, homeSubCommentAdapter, pos, videoComment.getComment_id());
            });
        }
        // The listener captures this bind's item, and zanComment writes the server result back
        // into it, so a rebind shows the same state.
        tv_zan.setOnClickListener(v -> {
            zanComment(item, tv_zan);
        });
        helper.itemView.setOnClickListener(v -> {
            // A top-level tap passes an empty reply_id, which routes a delete to the host
            // callback.
            clickCommentDialogFragment(item, homeSubCommentAdapter, helper.getAdapterPosition(), "");
        });
    }

    /**
     * Toggles the like on the server and applies the returned status (1 means liked) and total to
     * both the view and the model; errors leave both unchanged.
     */
    private void zanComment(final VideoComment videoComment, TextView tv_zan) {
        Map<String, Object> params = new HashMap<>();
        params.put("comment_id", videoComment.getComment_id());
        // NetObserver is given mContext cast to Activity, so this adapter must be created with an
        // Activity context.
        AppApiService.getInstance().zanComment(params, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                // The subscription is handed to addCompositeDisposable along with those of the
                // other requests made here.
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> response) {
                if (response.getData().getStatus() == 1) {
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);
                } else {
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zannono), null, null);
                }
                videoComment.setIs_like(response.getData().getStatus());
                videoComment.setLike_count(response.getData().getTotal());
                tv_zan.setText(response.getData().getTotal() + "");
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Posts the server's new total with "0". onDeleted runs first, so the row is
     * removed locally only once the server confirms the delete.
     */
    private void comment_delete(final VideoComment videoComment, final Runnable onDeleted) {
        Map<String, Object> params = new HashMap<>();
        params.put("comment_id", videoComment.getComment_id());
        AppApiService.getInstance().comment_delete(params, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> entity) {
                if (onDeleted != null) {
                    onDeleted.run();
                }
                // The event carries the server's new total for the video, so listeners can update
                // their count without recounting.
                EventBus.getDefault().post(new EventCommentCount(entity.getData().getTotal(), videoComment.getVideo_id(), "0"));
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Requests one page of replies to comment_id after the cursor in last_id; the itemCount
     * argument is not part of the request.
     */
    private void getCommentList(int moffset, String video_id, String comment_id, int itemCount, HomeSubCommentAdapter mSubCommentAdapter) {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", video_id);
        params.put("comment_id", comment_id);
        params.put("offset", moffset);
        params.put("last_id", last_id);
        // Offsets of 0 or 1 mean the first expansion, which asks for 2 replies; later pages ask
        // for length.
        if (moffset <= 1) {
            params.put("length", 2);
        } else {
            params.put("length", length);
        }
        AppApiService.getInstance().subCommentList(params, new NetObserver<BaseResponse<List<VideoComment>>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<VideoComment>> response) {
                // An empty page changes nothing, so the cursor keeps its previous value.
                if (response.getData().size() > 0) {
                    mSubCommentAdapter.addData(response.getData());
                    // The last reply of the page becomes the cursor, stored both in the shared
                    // field and under this comment in lastIds for the next click on the same row.
                    last_id = response.getData().get(response.getData().size() - 1).getComment_id();
                    lastIds.put(comment_id, last_id);
                    mSubCommentAdapter.notifyDataSetChanged();
                    mSubCommentAdapter.getItemCount();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);

    }

    public void setOnClildViewClick(OnChildViewClick monChildViewClick) {
        this.monChildViewClick = monChildViewClick;
    }

    // 点击评论
    public void clickCommentDialogFragment(VideoComment videoComment, HomeSubCommentAdapter
            homeSubCommentAdapter, int pos, String reply_id) {
        // One instance is created lazily and reused; if it is already showing, the call dismisses
        // it instead of opening a second copy.
        if (clickCommentDialogFragment == null) {
            clickCommentDialogFragment = new ClickCommentDialogFragment();
        }
        if (clickCommentDialogFragment.isAdded()) {
            clickCommentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("user_id", videoComment.getUser_id());
            clickCommentDialogFragment.setArguments(bundle);
            clickCommentDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(String flag) {
                    switch (flag) {
                        case "comment_repley":
                            addCommentDialogFragment(videoComment, homeSubCommentAdapter);
                            break;
                        case "comment_copy":
                            // Any failure while copying is caught and ignored, so copy either
                            // succeeds or does nothing.
                            try {
                                // 获取系统剪贴板
                                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                                ClipData clipData = ClipData.newPlainText("Label", videoComment.getContent());
                                // 把数据集设置（复制）到剪贴板
                                clipboard.setPrimaryClip(clipData);
                            } catch (Exception e) {
                            }
                            break;
                        case "comment_delete":
                            comment_delete(videoComment, () -> {
                            // An empty reply_id (or "0") marks a top-level comment; its row is
                            // removed by the host. Otherwise the reply at pos is removed from the
                            // nested list.
                            if (reply_id.equals("0") || reply_id.equals("")) {
                                monChildViewClick.deleteItem(videoComment, pos);
                            } else {
                                // The bound check skips the removal if the nested list has since
                                // shrunk below pos.
                                if (homeSubCommentAdapter.getItemCount() > pos) {
                                    homeSubCommentAdapter.remove(pos);
                                }
                            }
                            });
                            break;
                        case "comment_report":
                            // A report both posts a PopReportViewEvent and notifies the host
                            // callback.
                            EventBus.getDefault().post(new PopReportViewEvent("comment", videoComment.getComment_id()));
                            monChildViewClick.reportComment(videoComment.getComment_id());
                            break;
                    }
                }
            });
            clickCommentDialogFragment.show(fragment.getFragmentManager(), "clickCommentDialogFragment", true);
        }
    }
    private List<ReportList> reportLists;

    /**
     * Stores the init flag and the reply value for later use by this adapter.
     */
    public void setShowReply(boolean init, String showReply) {
        mInit = init;
        mShowReply = showReply;
    }
    private String mShowReply;
    // 回复
    public void addCommentDialogFragment(VideoComment videoComment, HomeSubCommentAdapter homeSubCommentAdapter) {
        // The compose dialog is reused the same way as the action dialog: a call while it is
        // showing only dismisses it.
        if (addCommentDialogFragment == null) {
            addCommentDialogFragment = new AddCommentDialogFragment();
        }
        if (addCommentDialogFragment.isAdded()) {
            addCommentDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("video_id", videoComment.getVideo_id());
            // This is the host-set mPosition, not the position of the comment being replied to.
            bundle.putInt("position", mPosition);
            if (videoComment == null) {
                bundle.putString("reply_id", "0");
            } else {
                // The reply targets the tapped comment, whether it is a top-level comment or a
                // reply, and the dialog is given its nickname.
                bundle.putString("reply_id", videoComment.getComment_id());
                bundle.putString("reply_name", videoComment.getNickname());
            }
            addCommentDialogFragment.setArguments(bundle);
            addCommentDialogFragment.setListener((flag, videoComment1, total) -> {
                switch (flag) {
                    case "addsubcommentsuccess":
                        // A new reply is appended to the end of the nested list that opened the
                        // dialog, and a count event is posted with "1" and the server's total.
                        homeSubCommentAdapter.addData(videoComment1);
                        homeSubCommentAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new EventCommentCount(total, videoComment1.getVideo_id(), "1"));
                        break;
                }
            });
            // The fragment's FragmentManager is used, so the host fragment must still be attached
            // when the dialog is shown.
            addCommentDialogFragment.showDialog(fragment.getFragmentManager());
        }
    }

    /**
     * Implemented by the host to remove a top-level comment at pos from its own list and to react
     * to a report of comment_id.
     */
    public interface OnChildViewClick {
        void reportComment(String comment_id);

        void deleteItem(VideoComment videoComment, int pos);
    }
}
