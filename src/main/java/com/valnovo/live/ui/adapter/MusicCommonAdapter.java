/*
 * Supplies one section of a vlayout DelegateAdapter list in which each row is a music category: a
 * title, a view-all link that opens MusicRecommendActivity with the category's title and id, and a
 * horizontally scrolling three-row grid of tracks backed by its own TwoCategoriesAdapter. Each
 * bind records that inner adapter in cateMap under the outer row position, so a tap in one row can
 * clear the play flags of every other bound row. Playback goes through the shared MediaPlayerUtils
 * instance. The two callbacks set here are passed on to inner adapters or called from track taps.
 */
package com.valnovo.live.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.MusicMoreResponse;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.listener.DownLoadFinishCallBack;
import com.valnovo.live.listener.MusicCallBack;
import com.valnovo.live.ui.activity.MusicRecommendActivity;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GravitySnapHelper;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.valnovo.live.view.ViewWidthWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MusicCommonAdapter extends DelegateAdapter.Adapter  {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private List<MusicMoreResponse> data;
    /**
     * Inner adapters keyed by outer row position. A rebind of the same position replaces the
     * entry, and getCateMap hands this live map to callers.
     */
    private Map<Integer,TwoCategoriesAdapter>cateMap;
    private MusicCallBack callBack;
    /**
     * Handed to each inner adapter at bind time, so it must be set before rows are bound to reach
     * them.
     */
    private DownLoadFinishCallBack onDownLoadFinishCallBack;

    public void setOnDownLoadFinishCallBack(DownLoadFinishCallBack onDownLoadFinishCallBack) {
        this.onDownLoadFinishCallBack = onDownLoadFinishCallBack;
    }

    public Map<Integer, TwoCategoriesAdapter> getCateMap() {
        return cateMap;
    }

    public void setCallBack(MusicCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The list is held by reference; getItemCount reads its current size, and a null list yields
     * zero rows.
     */
    public MusicCommonAdapter(Context context, LayoutHelper layoutHelper, List<MusicMoreResponse> musicMore) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        data = musicMore;
        cateMap=new HashMap<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout attributes on the root of the item layout are not
        // resolved against the parent RecyclerView.
        View rootView= LayoutInflater.from(mContext).inflate(R.layout.layout_choise_music_item, null);
        return new ViewHolder(rootView);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder=(ViewHolder) holder;
            final MusicMoreResponse musicMoreResponse = data.get(position);
            viewHolder.textLookAll.setText(StringUtils.getString(R.string.view_all));
            viewHolder.textClassifyTitle.setText(musicMoreResponse.getTitle());
            // With HORIZONTAL orientation a span count of 3 lays tracks out in three rows that
            // scroll sideways; a new manager is set on every bind.
            viewHolder.rlvTwoCategories.setLayoutManager(new GridLayoutManager(mContext, 3,GridLayoutManager.HORIZONTAL,false));
            // A fresh inner adapter wraps this category's item list on every bind and replaces any
            // earlier one stored for this position.
            TwoCategoriesAdapter categoriesAdapter=new TwoCategoriesAdapter(musicMoreResponse.getItem());
            viewHolder.rlvTwoCategories.setAdapter(categoriesAdapter);
            cateMap.put(position,categoriesAdapter);
            GravitySnapHelper snapHelper=new GravitySnapHelper(Gravity.START);
            snapHelper.setColumn(1);
            // A recycled holder's RecyclerView still carries the fling listener of the snap helper
            // from its previous bind; clearing it lets the new helper attach to the same view.
            viewHolder.rlvTwoCategories.setOnFlingListener(null);
            snapHelper.attachToRecyclerView(viewHolder.rlvTwoCategories);
            snapHelper.setCanPageScroll(true);
            // The lambda captures this row's musicMoreResponse, so the opened screen receives the
            // category the row was bound with.
            viewHolder.textLookAll.setOnClickListener((View v)->{
                    Intent intent=new Intent(mContext, MusicRecommendActivity.class);
                    intent.putExtra("title",musicMoreResponse.getTitle());
                    intent.putExtra("category_id",musicMoreResponse.getCategory_id());
                    mContext.startActivity(intent);
            });
            categoriesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MusicRespone item = categoriesAdapter.getItem(position);
                    // A paused track starts playing; a track already flagged as playing is stopped
                    // instead.
                    if(!item.isPlay()){
                        MediaPlayerUtils.getInstance().play(item.getLink());
                    // Stop the play state in every other category row
                    if(cateMap!=null){
                        Set<Integer> integers = cateMap.keySet();
                        for(Integer integer:integers){
                            TwoCategoriesAdapter twoCategoriesAdapter=cateMap.get(integer);
                            // Reference comparison skips the tapped row's own adapter, whose flags
                            // changePlayState sets afterwards.
                            if(twoCategoriesAdapter!=categoriesAdapter){
                                TwoCategoriesAdapter twoCategoriesAdapter1 = cateMap.get(integer);
                                if(twoCategoriesAdapter1!=null){
                                for(MusicRespone musicRespone:twoCategoriesAdapter1.getData()){
                                    musicRespone.setPlay(false);
                                    twoCategoriesAdapter1.notifyDataSetChanged();
                                }
                            }}
                        }
                    }
                       // Marks only the tapped track as playing in its own row, then sends
                       // "closeRecommend" to callBack if one is set.
                       changePlayState(categoriesAdapter.getData(),true,position);
                        categoriesAdapter.notifyDataSetChanged();
                        if(callBack!=null){
                            callBack.callback("closeRecommend");
                        }
                    }else {
                        // Stopping goes through the shared player, then the tapped view's use
                        // button shrinks to zero width over 300 ms and is hidden when the
                        // animation ends.
                        MediaPlayerUtils.getInstance().stopPlayMusic();
                        item.setPlay(false);
                        if(((ImageView)view.findViewById(R.id.iv_use)).isShown()){
                            ((ImageView)view.findViewById(R.id.iv_use)).setVisibility(View.VISIBLE);
                            ObjectAnimator objectAnimator;
                            objectAnimator = ObjectAnimator.ofInt(new ViewWidthWrapper(view.findViewById(R.id.iv_use)),"width", DimensUtil.dp2px(mContext,0));
                            objectAnimator.setDuration(300);
                            objectAnimator.start();
                            objectAnimator.addListener(new AnimatorListenerAdapter() {
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    ((ImageView)view.findViewById(R.id.iv_use)).setVisibility(View.GONE);
                                }
                            });
                        }
                        categoriesAdapter.notifyDataSetChanged();
                    }
                }
            });
            categoriesAdapter.setOnDownLoadFinishCallBack(onDownLoadFinishCallBack);
        }
    }

    /**
     * Sets flag on the item at position and the opposite on all others. With flag true and
     * position 2 in four items, items 0, 1 and 3 become not playing and item 2 playing. A position
     * outside the list sets every item to the opposite of flag.
     */
    private void changePlayState(List<MusicRespone>data,boolean flag,int position){
        for(int i=0;i<data.size();i++){
            if(i!=position){
                data.get(i).setPlay(!flag);
            }else {
                data.get(i).setPlay(flag);
            }
        };
    }
    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Every row reports view type 3, so all holders of this section share one view type.
        return 3;
    }
    /**
     * Its fields are filled by MusicCommonAdapter$ViewHolder_ViewBinding through ButterKnife.bind,
     * so they cannot be private.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_classify_title)
        TextView textClassifyTitle;
        @BindView(R.id.text_lookAll)
        TextView textLookAll;
        @BindView(R.id.rlv_two_categories)
        RecyclerView rlvTwoCategories;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
