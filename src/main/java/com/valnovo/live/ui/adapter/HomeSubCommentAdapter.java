/*
 * Binds each VideoComment to a comment row with avatar, nickname, an author badge, a like counter
 * and a rich text body, where friend-group users become @ spans through RichTextBuilder. When
 * is_reply is 1 the body starts with the reply string and the replied-to nickname. Taps on the
 * avatar or the name open HomePageActivity for the commenter when a user_id property is set,
 * otherwise LoginActivity; a tap on an @ span opens that user's page with no such check. A tap on
 * the like counter goes to zanComment, which updates both the row and the VideoComment from the
 * server response. A tap on the whole row is passed to the OnSubChildViewClick listener, if one is
 * set.
 */
package com.valnovo.live.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.ChangeState;
import com.valnovo.live.entity.response.VideoComment;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.adapter.base.BaseAppQuickAdapter;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.utils.DimensUtil;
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

/**
 * 动态的评论适配器类
 */
public class HomeSubCommentAdapter extends BaseAppQuickAdapter<VideoComment, BaseViewHolder> {

    private int ITEM_TITLE = 1;//标题
    private int ITEM_CONTENT = 2;//评论内容
    /**
     * Holds the VirtualLayoutManager made for the nested list of the most recently bound row;
     * every bind in convert replaces it.
     */
    private LinearLayoutManager layoutManager;
    private int totalCount = 0;
    /**
     * Gets whole-row taps; it stays null until setOnClildViewClick is called, and while null a row
     * tap does nothing.
     */
    OnSubChildViewClick onChildViewClick;

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public HomeSubCommentAdapter() {
        super(R.layout.item_home_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoComment item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        TextView name = helper.getView(R.id.tv_name);
        TextView subtitle = helper.getView(R.id.tv_loadmore);
        ImageView vipImage = helper.getView(R.id.iv_biaoqian);
        RichTextView content = helper.getView(R.id.content);
        RecyclerView subrecyclerview = helper.getView(R.id.subrecyclerview);
        TextView tv_zan = helper.getView(R.id.tv_zan);

        // Both builder branches below share this callback, which opens the profile of the tapped @
        // user. Setting a transparent highlight color means the tapped span shows no highlight.
        SpanAtUserCallBack callBack = new SpanAtUserCallBack() {
            @Override
            public void onClickCall(View view, UserModel userModel) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setHighlightColor(Color.TRANSPARENT);
                }
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", userModel.getUser_id());
                mContext.startActivity(intent);
            }
        };
        // Each friend-group entry becomes a UserModel of nickname and user id, passed to
        // RichTextBuilder through setListUser for @ coloring in #01D0C5. An empty friend group
        // leaves the list empty.
        List<UserModel> mShowUserModels = new ArrayList<>();
        if (item.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean infoentry : item.getFriend_group()) {
                mShowUserModels.add(new UserModel(infoentry.getNickname(), infoentry.getUser_id()));
            }
        }
        if (item.getIs_reply() == 1) {
            // Example: with a reply string R, reply nickname Bob, content hi and publish time 5m,
            // the text is R + "Bob:\thi\t\t5m". The same tab-prefixed time also goes to setTime,
            // and the nickname goes to setRepleyUser.
            String s = StringUtils.getString(R.string.reply) + item.getReply_nickname() + ":\t" + item.getContent() + "\t\t" + item.getPublish_time();

            new RichTextBuilder(mContext)
                    .setContent(s)
                    .setAtColor(Color.parseColor("#01D0C5"))
                    .setListUser(mShowUserModels)
                    .setTime("\t\t" + item.getPublish_time())
                    .setRepleyUser(item.getReply_nickname())
                    .setTextView(content)
                    .setSpanAtUserCallBack(callBack)
                    .setEmojiSize(SizeUtils.dp2px(18))
                    .build();
        } else {
            String s = item.getContent() + "\t\t" + item.getPublish_time();
            new RichTextBuilder(mContext)
                    .setContent(s)
                    .setAtColor(Color.parseColor("#01D0C5"))
                    .setListUser(mShowUserModels)
                    .setTextView(content)
                    .setTime("\t\t" + item.getPublish_time())
                    .setEmojiSize(SizeUtils.dp2px(18))
                    .setSpanAtUserCallBack(callBack)
                    .build();
        }
        tv_zan.setText(item.getLike_count());
        // An is_like of 1 shows the liked icon; any other value shows the not-liked icon.
        if (item.getIs_like() == 1){
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);
        }else {
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zannono), null, null);
        }
        // Fixes the avatar at 20 x 20 dp before Glide loads it rounded. The new params replace any
        // size set in the layout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensUtil.dp2px(mContext, 20), DimensUtil.dp2px(mContext, 20));
        imageView.setLayoutParams(layoutParams);
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(), item.getAvatar(), imageView);
        // Only an "en" locallanguage swaps the badge image; any other value leaves whatever image
        // the view already holds. Visibility is then decided separately, and only the string "1"
        // in is_anchor shows the badge.
        String language = MyApplication.getInstance().getProperty("locallanguage");
        switch (language) {
            case "en":
                vipImage.setImageResource(R.drawable.icon_zuozhebiaoqian_en);
                break;
        }
        if (item.getIs_anchor().equals("1")) {
            vipImage.setVisibility(View.VISIBLE);
        } else {
            vipImage.setVisibility(View.GONE);
        }
        name.setText(item.getNickname());
        // A new layout manager is set on the nested list at every bind, and the load-more label is
        // always hidden in this adapter.
        subrecyclerview.setLayoutManager(layoutManager = new VirtualLayoutManager(mContext));
        subtitle.setVisibility(View.GONE);
        // Listeners are set again at each bind so they capture this row's item, and a recycled
        // view does not keep the handlers of the item it showed before.
        tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zanComment(item, tv_zan);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             // An empty user_id property is taken as signed out,
                                             // and the tap goes to LoginActivity instead of the
                                             // profile.
                                             if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                                                 Intent intent = new Intent(mContext, HomePageActivity.class);
                                                 intent.putExtra("user_id", item.getUser_id());
                                                 mContext.startActivity(intent);
                                             } else {
                                                 Intent intent = new Intent(mContext, LoginActivity.class);
                                                 mContext.startActivity(intent);
                                             }

                                         }
                                     }
        );
        // Uses the same signed-in check and the same two targets as the avatar tap above.
        name.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                                            Intent intent = new Intent(mContext, HomePageActivity.class);
                                            intent.putExtra("user_id", item.getUser_id());
                                            mContext.startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            mContext.startActivity(intent);
                                        }

                                    }
                                }
        );
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildViewClick != null) {
                    // getAdapterPosition is read when the tap happens, so the listener gets the
                    // row's current position, not the one it had at bind time.
                    onChildViewClick.ClickItem(item, helper.getAdapterPosition());
                }
            }
        });
    }


    /**
     * Every row reports view type 0, so all rows use the single item_home_comment layout and share
     * one pool of view holders.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * 点赞事件
     */
    private void zanComment(VideoComment item, final TextView tv_zan) {
        // The response's status picks the icon, with 1 meaning liked and anything else not liked,
        // and its total becomes the shown count. Both values are also written back into the
        // VideoComment, so a later rebind of this item shows the same state.
        Map<String, Object> params = new HashMap<>();
        params.put("comment_id", item.getComment_id());
        // mContext is cast to Activity, so this adapter needs an Activity as its context. The
        // request's disposable is added to the adapter's composite through addCompositeDisposable.
        AppApiService.getInstance().zanComment(params, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable disposable) {
                HomeSubCommentAdapter.this.addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ChangeState> entity) {
                if (entity.getData().getStatus()==1){
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);
                }else {
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zannono), null, null);
                }
                item.setIs_like(entity.getData().getStatus());
                item.setLike_count(entity.getData().getTotal());
                tv_zan.setText(entity.getData().getTotal()+"");
            }

            // A failed request changes neither the view nor the item.
            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Implemented by the host to get whole-row taps, with the tapped item and its adapter
     * position.
     */
    public interface OnSubChildViewClick {
        void ClickItem(VideoComment item, int position);
    }

    public void setOnClildViewClick(OnSubChildViewClick onChildViewClick) {
        this.onChildViewClick = onChildViewClick;
    }
}
