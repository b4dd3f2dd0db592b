/*
 * Shows a vertical list of music categories. Each row holds a title, a "view all" link and a
 * sideways-scrolling grid of tracks served by its own TwoCategoriesAdapter. Binding a row builds
 * that child adapter, a three-row grid layout and a start-gravity snap helper, and records the
 * child adapter in cateMap under the row's position. Tapping a track starts or stops playback
 * through the shared MediaPlayerUtils instance and keeps at most one track per row marked as
 * playing. Download results from the child adapters come back through onDownLoadFinish and are
 * passed on to the onParentClickListener.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.entity.response.RecommendMusicResponse;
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

public class MusicRecommendAdapter extends DelegateAdapter.Adapter implements DownLoadFinishCallBack {
    private List<RecommendMusicResponse> data;
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    private onParentClickListener onParentClickListener;
    private MusicCallBack callBack;
    /**
     * Child adapter of each bound row, keyed by adapter position; rebinding a position replaces
     * its entry, and entries for rows that scrolled away stay in the map.
     */
    private Map<Integer, TwoCategoriesAdapter> cateMap;

    public Map<Integer, TwoCategoriesAdapter> getCateMap() {
        return cateMap;
    }

    public void setOnParentClickListener(MusicRecommendAdapter.onParentClickListener onParentClickListener) {
        this.onParentClickListener = onParentClickListener;
    }

    public void setCallBack(MusicCallBack callBack) {
        this.callBack = callBack;
    }

    public MusicRecommendAdapter(Context context, LayoutHelper layoutHelper, List<RecommendMusicResponse> data) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.data=data;
        cateMap =new HashMap<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's XML layout parameters are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_choise_music_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder=(ViewHolder)holder;
            RecommendMusicResponse recommendMusicResponse=data.get(position);
            viewHolder.textLookAll.setText(StringUtils.getString(R.string.view_all));
            viewHolder.textClassifyTitle.setText(recommendMusicResponse.getTitle());
            // Three spans in horizontal orientation lay the tracks out in three rows that scroll
            // sideways, filling each column top to bottom.
            viewHolder.rlvTwoCategories.setLayoutManager(new GridLayoutManager(mContext,3,RecyclerView.HORIZONTAL,false));
            // A fresh child adapter is made on every bind; routing its download callback to this
            // adapter lets onDownLoadFinish forward results upward.
            TwoCategoriesAdapter categoriesAdapter=new TwoCategoriesAdapter(recommendMusicResponse.getItem());
            categoriesAdapter.setOnDownLoadFinishCallBack(this);
            viewHolder.rlvTwoCategories.setAdapter(categoriesAdapter);
            // The holder may be reused for another row, so the previous snap helper is detached
            // before a new one is attached; a RecyclerView accepts only one fling listener, and
            // attaching a second snap helper would fail.
            if (viewHolder.snapHelper != null) {
                viewHolder.snapHelper.attachToRecyclerView(null);
            }
            GravitySnapHelper snapHelpertwo=new GravitySnapHelper(Gravity.START);
            snapHelpertwo.setColumn(1);
            snapHelpertwo.attachToRecyclerView(viewHolder.rlvTwoCategories);
            viewHolder.snapHelper = snapHelpertwo;
            snapHelpertwo.setCanPageScroll(true);
            if (cateMap != null) {
                cateMap.put(position, categoriesAdapter);
            }
            // The listener is replaced on each bind and passes the row's title as the "title"
            // extra.
            viewHolder.textLookAll.setOnClickListener(v -> {
                Intent intent=new Intent(mContext, MusicRecommendActivity.class);
                intent.putExtra("title",recommendMusicResponse.getTitle());
                mContext.startActivity(intent);
            });

            categoriesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    MusicRespone musicRespone= categoriesAdapter.getItem(position);
                    // A track not yet playing starts playing and becomes the only playing item of
                    // this row, and "closeCommon" is sent to the callback if one is set.
                    if (!musicRespone.isPlay()){
                        MediaPlayerUtils.getInstance().play(musicRespone.getLink());
                        changePlayState(categoriesAdapter.getData(),view, true, position );
                        categoriesAdapter.notifyDataSetChanged();
                        if (callBack != null){
                            callBack.callback("closeCommon");
                        }
                    }else {
                        //停止播放
                        MediaPlayerUtils.getInstance().stopPlayMusic();
                        // Tapping the playing track stops the player and clears its flag; if the
                        // use button is on screen, its width is animated to zero over 300 ms and
                        // the button is hidden when the animation ends.
                        musicRespone.setPlay(false);
                        if (((ImageView) view.findViewById(R.id.iv_use)).isShown()){
                            ((ImageView) view.findViewById(R.id.iv_use)).setVisibility(View.VISIBLE);
                            // shrink the "use" button to zero width, then hide it
                            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(new ViewWidthWrapper(view.findViewById(R.id.iv_use)),
                                    "width", DimensUtil.dp2px(mContext, 0.0F));
                            objectAnimator.setDuration(300);
                            objectAnimator.start();
                            objectAnimator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    ((ImageView) view.findViewById(R.id.iv_use)).setVisibility(View.GONE);
                                }
                            });
                        }
                        // Refreshing the whole child list redraws every track from its updated
                        // play flag.
                        categoriesAdapter.notifyDataSetChanged();
                    }
                }
            });

        }
        }
    // gives the item at position the state b and all other items the opposite state
    private void changePlayState(List<MusicRespone> data,View view, boolean b,int position) {
        // For three tracks, position 1 and b true, the flags become false, true, false; a position
        // outside the list sets every track to !b.
        for(int i=0;i<data.size();i++){
            if (i!=position){
                data.get(i).setPlay(!b);
            }else {
                data.get(i).setPlay(b);
            }
        }

    }



    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one constant type is returned.
        return 1;
    }


    @Override
    public void onDownLoadFinish(String path, String name, String musicId) {
        // With no listener set, the download result is dropped.
        if (onParentClickListener != null){
            onParentClickListener.onDownLoadMusicFinish(path, name,musicId);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_classify_title)
        TextView textClassifyTitle;
        @BindView(R.id.text_lookAll)
        TextView textLookAll;
        @BindView(R.id.rlv_two_categories)
        RecyclerView rlvTwoCategories;
        /**
         * Snap helper currently attached to rlvTwoCategories, kept so the next bind can detach it.
         */
        GravitySnapHelper snapHelper;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Receives the path, name and id of a track whose download finished in any row's child
     * adapter.
     */
    public interface onParentClickListener {
        void onDownLoadMusicFinish(String path, String name, String musicId);
    }

}
