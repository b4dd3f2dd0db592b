/*
 * A header view for the follow page with two sections: a horizontal strip of the accounts the user
 * follows, with a follow count, and a three-column grid of at most three recommended accounts.
 * Callers push data in through setFollowLayout and setFollowRecommed, and each replaces the
 * contents of a list that its adapter shares, then notifies that adapter. Taps are passed back out
 * through three callbacks: one for live-room clicks, one for the refresh text or icon, and one
 * after a successful follow. Following from the grid calls the follow API and, on success, swaps
 * the followed card for the replacement the server returns.
 */
package com.valnovo.live.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.callback.CommonCallBack;
import com.valnovo.live.entity.response.MyFollowResponse;
import com.valnovo.live.entity.response.RecommendListResponse;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.ui.activity.MyFollowActivity;
import com.valnovo.live.ui.adapter.MainFollowHeaderAdapter;
import com.valnovo.live.ui.adapter.MainFollowRecommedAdapter;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.widget.SimpleLayout;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself with the recommend adapter as its follow-click listener, so follow taps in the
 * grid arrive at onFollowClickListener.
 */
public class MainFollowHeaderView extends SimpleLayout implements MainFollowRecommedAdapter.OnFollowClickListener{
    private static final String TAG = "MainFollowHeaderView";
    private Context mContext;
    //主页关注的头部布局
    @BindView(R.id.rlv_videoItem) RecyclerView mRvFollow;
    @BindView(R.id.rl_follow_root) RelativeLayout mRlFollowRoot;
    @BindView(R.id.rv_recommend) RecyclerView mRvRecommend;
    @BindView(R.id.default_avatar) ImageView mIvDefaultAvatar;
    @BindView(R.id.follow_nums) TextView mTvFollowNums;
    @BindView(R.id.pkIv) ImageView mPkIv;//标语图标
    @BindView(R.id.tv_pk) TextView mTvPk;//标语文字
    @BindView(R.id.tv_pk_more) TextView mTvPkMore;//换一换
    @BindView(R.id.iv_right_icon) ImageView mIvRightIcon;//右边刷新图标
    @BindView(R.id.space) View mSpace;//分隔距离
    @BindView(R.id.rl_recomment) ConstraintLayout mRlRecomment;

    /**
     * The same list instance is given to mFollowHeaderAdapter, so this field must be changed in
     * place (clear/add) and never reassigned, or the adapter would keep showing the old list.
     */
    private List<MyFollowResponse.ListBean> mFollowResponses;
    private MainFollowHeaderAdapter mFollowHeaderAdapter;
    private onLiveClickListener mOnLiveClickListener;
    /**
     * Shared in the same way with mRecommedAdapter, and kept to at most three entries by
     * setFollowRecommed to fill one row of the three-column grid.
     */
    private List<RecommendListResponse> mRecommendListResponses;
    private MainFollowRecommedAdapter mRecommedAdapter;
    /**
     * Called only after a follow succeeds and the recommend grid has been updated.
     */
    private CommonCallBack dataCallBack;
    public void setDataCallBack(CommonCallBack dataCallBack){
        this.dataCallBack = dataCallBack;
    }

    /**
     * Both the "change" text and the refresh icon report through this listener.
     */
    private ExchangeClickListener onExchangeClickListener;
    public void setOnExchangeClickListener(ExchangeClickListener onExchangeClickListener){
        this.onExchangeClickListener = onExchangeClickListener;
    }

    public MainFollowHeaderView(Context context) {
        this(context, null);
    }

    public MainFollowHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainFollowHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with attachToRoot true returns the parent, which is this view, so ButterKnife
        // binds against the view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.view_header_main_follow, this, true);
        ButterKnife.bind(this,root);
        // Must run after bind, because every @BindView field is null until then.
        initData(context);
    }

    private void initData(Context context) {
        mIvDefaultAvatar.setOnClickListener(v -> {
            // The current user's id is read from the application's properties at click time, not
            // at construction, so it reflects whoever is logged in when the avatar is tapped.
            String user_id = MyApplication.getInstance().getProperty("user_id");
            Bundle bundle = new Bundle();
            bundle.putString("user_id", user_id);
            Intent intent = new Intent(mContext, MyFollowActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
        // The follow strip scrolls horizontally.
        mRvFollow.setHasFixedSize(true);
        mFollowResponses = new ArrayList<>();
        mFollowHeaderAdapter = new MainFollowHeaderAdapter(mFollowResponses);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRvFollow.setLayoutManager(manager);
        mRvFollow.setAdapter(mFollowHeaderAdapter);

        //推荐关注
        mRecommendListResponses = new ArrayList<>();
        // The adapter receives this view as its follow listener.
        mRecommedAdapter = new MainFollowRecommedAdapter(mRecommendListResponses,this);
        mRvRecommend.setHasFixedSize(true);
        mRvRecommend.setLayoutManager(new GridLayoutManager(context,3));
        mRvRecommend.setAdapter(mRecommedAdapter);

        // Live clicks made before setOnLiveClickListener is called are dropped by the null check.
        mFollowHeaderAdapter.setOnLiveClickListener(( position,roomid) -> {
        if (mOnLiveClickListener!=null){
            mOnLiveClickListener.onLiveClickListener(position,roomid);
            }
        });

        //隐藏分隔距离
        mSpace.setVisibility(View.GONE);
        //设置标语的文字和图片
        mPkIv.setImageResource(R.mipmap.follow_icon_tuijianguanzhu);
        mTvPk.setText(StringUtils.getString(R.string.hot_attention));
        mTvPkMore.setText(StringUtils.getString(R.string.change_1));

        //显示刷新图标
        mIvRightIcon.setVisibility(VISIBLE);
        mIvRightIcon.setImageResource(R.mipmap.follow_icon_huanyihuan);
        // The cast assumes the slogan icon's parent is a RelativeLayout; any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPkIv.getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dip2px(context,10);
        mPkIv.setLayoutParams(layoutParams);

        // The refresh icon view is always passed, with position 0, whichever of the two views was
        // tapped.
        mTvPkMore.setOnClickListener(v -> {
            if (onExchangeClickListener!=null){
                onExchangeClickListener.onExchangeClickListener(mIvRightIcon,0);
            }
        });

        mIvRightIcon.setOnClickListener(v -> {
            if (onExchangeClickListener!=null){
                onExchangeClickListener.onExchangeClickListener(mIvRightIcon,0);
            }
        });
    }

    public void setOnLiveClickListener(onLiveClickListener onLiveClickListener) {
        mOnLiveClickListener = onLiveClickListener;
    }

    public interface onLiveClickListener {
        void onLiveClickListener(int pos,String roomid);
    }

    public interface ExchangeClickListener{
        void onExchangeClickListener(ImageView mView,int position);
    }

    public void setFollowLayoutVisibility(int visibility){
    }

    /**
     * A null response hides the whole follow section. Otherwise the count text is set from
     * getTotals and the list is replaced. An empty or null list becomes a single item with item
     * type 2. For example, totals 5 with an empty list shows "5" and one type-2 row.
     */
    public void setFollowLayout(MyFollowResponse followResponse){
        if (followResponse!=null){
            //设置关注的数量
            mTvFollowNums.setText(""+followResponse.getTotals());
            List<MyFollowResponse.ListBean> list = followResponse.getList();
            if (list==null||list.size()==0){
                mFollowResponses.clear();
                MyFollowResponse.ListBean listBean = new MyFollowResponse.ListBean();
                listBean.setItemType(2);
                mFollowResponses.add(listBean);
            }else{
            mFollowResponses.clear();
                if (followResponse.getList()!=null&&followResponse.getList().size()>0){
                    mFollowResponses.addAll(followResponse.getList());
                }else{
                    MyFollowResponse.ListBean listBean = new MyFollowResponse.ListBean();
                    listBean.setItemType(2);
                    mFollowResponses.add(listBean);
                }
            }
            // A full refresh is needed because the list may have changed size in either direction.
            mFollowHeaderAdapter.notifyDataSetChanged();
        }else{
            mRlFollowRoot.setVisibility(GONE);
        }
    }

    /**
     * A null list hides the section and leaves the old entries in place. An empty list also hides
     * it, but still clears the old entries.
     */
    public void setFollowRecommed(List<RecommendListResponse> recomment){
        if (recomment==null){
            mRlRecomment.setVisibility(View.GONE);
        }else{
            if (recomment.size()==0){
                mRlRecomment.setVisibility(View.GONE);
            }else{
                mRlRecomment.setVisibility(View.VISIBLE);
            }
            mRecommendListResponses.clear();
            // If there are more than three entries, only the first three are kept. For example,
            // five recommendations keep indices 0 to 2. subList is a view over the caller's list,
            // and addAll copies its elements into the shared list.
            if (recomment.size()>3){
                recomment = recomment.subList(0,3);
            }
            mRecommendListResponses.addAll(recomment);
            mRecommedAdapter.notifyDataSetChanged();
        }
    }

    //关注接口
    @Override
    public void onFollowClickListener(int pos,RecommendListResponse beSelected) {
        // Sends the selected card's user id and is_return=1. The grid only changes when the
        // response status is 1 and a replacement recommendation is present.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", beSelected.getUser_id());
        params.put("is_return", 1);
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(mContext,false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> entity) {
                if (entity.getData().getStatus()==1){
                    RecommendListResponse recommend = entity.getData().getRecommend();
                    if(recommend!=null){
                        List<RecommendListResponse> serverList = new ArrayList<>();
                        serverList.add(recommend);
                        // Removes the followed card by equality. Inserting the replacement at the
                        // same pos keeps the grid order. For example, with three cards and pos 1,
                        // the middle card is replaced and the size stays 3.
                        mRecommendListResponses.remove(beSelected);
                        // A replacement without a user id is not inserted, so the grid shrinks by
                        // one card. When it reaches zero cards, the section is hidden.
                        if (recommend!=null&&!TextUtils.isEmpty(recommend.getUser_id())){
                            mRecommendListResponses.add(pos,recommend);
                        }
                        if(mRecommendListResponses.size()==0){
                            mRlRecomment.setVisibility(View.GONE);
                        }
                        mRecommedAdapter.notifyDataSetChanged();
                        if (dataCallBack!=null){
                            dataCallBack.result();
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {}
        });
    }

   /**
    * Updates the follow state of the first recommendation whose user id matches, using
    * TextUtils.equals so null ids compare safely. The bean is passed as a payload, so the adapter
    * can rebind only that item.
    */
   public void updateBody(String user_Id ,int is_follow){
       for (int i = 0; i < mRecommendListResponses.size(); i++) {
           if (TextUtils.equals(user_Id,mRecommendListResponses.get(i).getUser_id())){
               RecommendListResponse nearBean = mRecommendListResponses.get(i);
               nearBean.setIs_follow(is_follow);
               mRecommedAdapter.notifyItemChanged(i,nearBean);
               break;
           }
       }
   }

    private Disposable mDisposable;
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the field after dispose means a later detach does not dispose the same object
        // again.
        if (null != mDisposable) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
