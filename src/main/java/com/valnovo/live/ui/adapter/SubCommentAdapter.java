/*
 * Renders a list of reply comments, each with an avatar, nickname, anchor badge, like count and
 * rich text whose @-mentions open the mentioned user's home page. convert wires every tap. The
 * avatar and nickname lead to the author's home page, or to login when no user_id property is
 * stored. The like button goes through zanComment, and a row tap goes to the OnSubChildViewClick
 * callback. zanComment picks between two endpoints by the isShopPlantGrass flag and writes the new
 * like state and count into the comment object as well as the view, so later rebinds show them.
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
import java.util.List;
import java.util.Map;

public class SubCommentAdapter extends BaseAppQuickAdapter<VideoComment, BaseViewHolder> {
    private int ITEM_TITLE=1;
    private int ITEM_CONTENT=2;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    OnSubChildViewClick onChildViewClick;
    private int totalCount=0;
    /**
     * Replaced on every bind with a fresh manager for that row's nested list, so it only refers to
     * the most recently bound row.
     */
    private LinearLayoutManager layoutManager;
    /**
     * When true, zanComment calls evaluateLive and works out the count locally. When false, it
     * calls zanComment and takes the total from the server.
     */
    private boolean isShopPlantGrass;

    public SubCommentAdapter() {
        super(R.layout.item_commentadapter);
    }
    public void setTotalCount(int totalCount){
        this.totalCount =totalCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoComment item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        TextView tv_username = helper.getView(R.id.tv_username);
        TextView tvloadmore = helper.getView(R.id.tv_loadmore);
        ImageView iv_biaoqian = helper.getView(R.id.iv_biaoqian);
        RichTextView tv_content = helper.getView(R.id.tv_content);
        RecyclerView otherRecyclerView = helper.getView(R.id.subrecyclerview);
        TextView tv_zan =  helper.getView(R.id.tv_zan);
        // Shared by both text builders below; a tap on a mention span opens the home page for that
        // mention's user_id.
        SpanAtUserCallBack callBack = new SpanAtUserCallBack() {
            @Override
            public void onClickCall(View widget, UserModel model) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);//去掉背景色
                }
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", model.getUser_id());
                mContext.startActivity(intent);
            }
        };
        // Each friend_group entry becomes a nickname/user_id model for the mention spans; a null
        // or empty group gives an empty list.
        List<UserModel> listUser = new ArrayList<>();
        if (item.getFriend_group() != null && item.getFriend_group().size()>0){
            for (VideoInfo.FriendGroupBean bean : item.getFriend_group()){
                UserModel userModel = new UserModel(bean.getNickname(),bean.getUser_id());
                listUser.add(userModel);
            }
        }
        // Replies read as the localized reply word, the replied-to nickname, a colon and tab, the
        // content, then two tabs and the publish time; plain comments drop the prefix. The time
        // suffix, and for replies the nickname, are also handed to the builder separately.
        if(item.getIs_reply()==1){
            String string = StringUtils.getString(R.string.reply)+item.getReply_nickname()+":\t"+item.getContent()+"\t\t"+item.getPublish_time();
            new RichTextBuilder(mContext)
                    .setContent(string)
                    .setAtColor(Color.parseColor("#01D0C5"))
                    .setListUser(listUser)
                    .setTime("\t\t"+item.getPublish_time())
                    .setRepleyUser(item.getReply_nickname())
                    .setTextView(tv_content)
                    .setSpanAtUserCallBack(callBack)
                    .setEmojiSize(SizeUtils.dp2px(18))
                    .build();
        }else{
            String string = item.getContent() + "\t\t" + item.getPublish_time();
            new RichTextBuilder(mContext)
                    .setContent(string)
                    .setAtColor(Color.parseColor("#01D0C5"))
                    .setListUser(listUser)
                    .setTextView(tv_content)
                    .setTime("\t\t" + item.getPublish_time())
                    .setEmojiSize(SizeUtils.dp2px(18))
                    .setSpanAtUserCallBack(callBack)
                    .build();
        }

        // The count is shown exactly as stored, so what zanComment writes back is what a rebind
        // displays.
        tv_zan.setText(item.getLike_count());
        // Only is_like equal to 1 shows the filled icon; any other value shows the empty one.
        if (item.getIs_like() == 1) {
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);
        } else {
            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zannono), null, null);
        }


        // The avatar size is forced to 20dp square here, whatever the layout file says.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DimensUtil.dp2px(mContext,20),
                DimensUtil.dp2px(mContext,20));
        imageView.setLayoutParams(params);
        GlideUtil.getInstance().loadRound(helper.itemView.getContext(),item.getAvatar(),imageView);
        // The badge shows only for is_anchor "1" and is hidden otherwise, so a reused row does not
        // keep it.
        if (item.getIs_anchor().equals("1")){
            iv_biaoqian.setVisibility(View.VISIBLE);
        }else {
            iv_biaoqian.setVisibility(View.GONE);
        }
        tv_username.setText(item.getNickname());
        // Each bind gives the nested list a new VirtualLayoutManager, and the load-more text is
        // always hidden.
        otherRecyclerView.setLayoutManager(layoutManager=new VirtualLayoutManager(mContext));
        tvloadmore.setVisibility(View.GONE);
        tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zanComment(item, tv_zan);

            }
        });
        // An empty user_id property counts as signed out, so the tap opens login instead of the
        // author's page.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.getInstance().getProperty("user_id").equals("")){
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id",item.getUser_id());
                    mContext.startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        tv_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!MyApplication.getInstance().getProperty("user_id").equals("")){
                    Intent intent = new Intent(mContext, HomePageActivity.class);
                    intent.putExtra("user_id",item.getUser_id());
                    mContext.startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        // getAdapterPosition is read at tap time, so the position reflects any list changes since
        // binding.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (onChildViewClick!=null){
                        onChildViewClick.ClickItem(item,helper.getAdapterPosition());
                    }
            }
        });
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }
    /**
     * Sends comment_id, plus commentmsgid from child_comment_id in the shop branch, and updates
     * the icon, text and comment object only on success. Both requests cast mContext to Activity
     * for NetObserver, so the adapter must have an Activity context. Each subscription is passed
     * to addCompositeDisposable.
     */
    private void zanComment(VideoComment videoInfo, TextView tv_zan) {
        Map<String, Object> params = new HashMap<>();
        params.put("comment_id", videoInfo.getComment_id());
        if (isShopPlantGrass){
            params.put("commentmsgid", videoInfo.getChild_comment_id());
            AppApiService.getInstance().evaluateLive(params, new NetObserver<BaseResponse>((Activity) mContext, false) {
                @Override
                public void disposable(Disposable d) {
                    addCompositeDisposable(d);
                }
                @Override
                public void onSuccess(BaseResponse result) {
                    // The server data is taken as the new like state and the count is worked out
                    // locally. With a stored count of "5", status 1 gives 6 and any other status
                    // gives 4, while "0" never drops below 0. A non-numeric data or count is
                    // caught and printed before anything is updated, leaving view and item
                    // unchanged.
                    try {
                        int status = Integer.parseInt(result.getData().toString());
                        int total = Integer.parseInt(videoInfo.getLike_count());
                        if (status == 1) {
                            total++;
                            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);
                        } else {
                            if (--total < 0) total = 0;
                            tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zannono), null, null);
                        }
                        videoInfo.setIs_like(status);
                        videoInfo.setLike_count(total + "");
                        tv_zan.setText("" + total);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(int state, String msg) {
                    // In this branch a failure shows msg in a toast.
                    MyToast.INSTANCE.show(context, msg);
                }
            });
            return;
        }
        AppApiService.getInstance().zanComment(params, new NetObserver<BaseResponse<ChangeState>>((Activity) mContext, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }
                @Override
            public void onSuccess(BaseResponse<ChangeState> result) {
                // Unlike the shop branch, the total comes from the server response and replaces
                // the stored count.
                if (result.getData().getStatus() == 1) {
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zanzanzan), null, null);
                } else {
                    tv_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.zannono), null, null);
                }
                videoInfo.setIs_like(result.getData().getStatus());
                videoInfo.setLike_count(result.getData().getTotal());
                tv_zan.setText("" + result.getData().getTotal());
            }

            // Errors here leave the icon, count and comment object as they were.
            @Override
            public void onError(int state, String msg) {

            }
        });
    }
    public void setOnClildViewClick(OnSubChildViewClick onChildViewClick){
        this.onChildViewClick =onChildViewClick;
    }
    public interface OnSubChildViewClick{
        void ClickItem(VideoComment item,int pos);
    }

    public void setShopPlantGrass(boolean shopPlantGrass) {
        isShopPlantGrass = shopPlantGrass;
    }

    /**
     * Every row reports view type 0.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
