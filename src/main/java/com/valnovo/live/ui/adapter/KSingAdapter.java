/*
 * Shows one row per music category. Each row holds a horizontal three-row grid of songs in its own
 * KSingChildAdapter, with snap paging and a view-all link that opens KMusicRecommendActivity with
 * the category's title and id. Child adapters are recorded in cateMap by the parent row's adapter
 * position. A tap on a song uses that map to clear the play flag in every other category before
 * starting the tapped song through MediaPlayerUtils. Tapping a song that is already playing stops
 * it and shrinks its iv_use button to 0 dp.
 */
package com.valnovo.live.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.MusicMoreResponse;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.listener.SingSongListener;
import com.valnovo.live.ui.activity.KMusicRecommendActivity;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GravitySnapHelper;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.valnovo.live.view.ViewWidthWrapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class KSingAdapter extends BaseQuickAdapter<MusicMoreResponse, BaseViewHolder> {
    private SingSongListener singSongListener;
    /**
     * Keyed by parent adapter position. A rebind of the same position replaces the earlier child
     * adapter, and entries are never removed in this class.
     */
    private Map<Integer, KSingChildAdapter> cateMap = new HashMap<>();
    public void setSingSongListener(SingSongListener singSongListener) {
        this.singSongListener = singSongListener;
    }

    /**
     * Returns the live map, not a copy, so changes made by callers affect the tap handling in
     * convert.
     */
    public Map<Integer, KSingChildAdapter> getCateMap() {
        return cateMap;
    }

    public KSingAdapter() {
        super(R.layout.layout_choise_music_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicMoreResponse item) {
        helper.setText(R.id.text_classify_title, item.getTitle())
                .setText(R.id.text_lookAll, StringUtils.getString(R.string.view_all));
        RecyclerView recyclerView = helper.getView(R.id.rlv_two_categories);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.HORIZONTAL, false));
        // A new child adapter is created at every bind, holding this category's item list.
        KSingChildAdapter kSingChildAdapter = new KSingChildAdapter(item.getItem());
        //查看全部
        helper.setOnClickListener(R.id.text_lookAll, v -> {
            Intent intent = new Intent(mContext, KMusicRecommendActivity.class);
            intent.putExtra("title",item.getTitle());
            intent.putExtra("category_id",item.getCategory_id());
            mContext.startActivity(intent);
        });
        recyclerView.setAdapter(kSingChildAdapter);
        if (cateMap != null) {
            cateMap.put(helper.getAdapterPosition(), kSingChildAdapter);
        }
        GravitySnapHelper gravityHelpher = new GravitySnapHelper(Gravity.START);
        gravityHelpher.setColumn(1);
        // Resetting the fling listener lets the snap helper attach to a recycled RecyclerView that
        // already had one from an earlier bind.
        recyclerView.setOnFlingListener(null);
        gravityHelpher.attachToRecyclerView(recyclerView);
        gravityHelpher.setCanPageScroll(true);
        kSingChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The song is looked up by the tapped position within this category's child
                // adapter.
                MusicRespone musicRespones = kSingChildAdapter.getItem(position);
                //当前未播放时开始播放，否则停止播放
                if (!musicRespones.isPlay()) {
                    MediaPlayerUtils.getInstance().play(musicRespones.getLink());
                    if (cateMap != null) {
                        //如果播放歌曲  把其他元素的播放状态改为false
                        Iterator<Integer> iterator = cateMap.keySet().iterator();
                        while (iterator.hasNext()) {
                            Integer key = iterator.next();
                            if (cateMap.get(key) != kSingChildAdapter) {
                                KSingChildAdapter cateAdapter = cateMap.get(key);
                                if (cateAdapter != null) {
                                    List<MusicRespone> musicResponseList = cateAdapter.getData();
                                    for (MusicRespone e : musicResponseList) {
                                        e.setPlay(false);
                                        cateAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                    // With true, only the tapped index is marked playing and the rest of this
                    // category is cleared. Example: position 2 in a list of 4 gives false, false,
                    // true, false.
                    changePlayState(kSingChildAdapter.getData(), true, position);
                    kSingChildAdapter.notifyDataSetChanged();
                } else {
                    MediaPlayerUtils.getInstance().stopPlayMusic();
                    musicRespones.setPlay(false);
                    // The shrink animation runs on the tapped cell's iv_use only if it is shown,
                    // and ends with it GONE. The category is then refreshed.
                    if (view.findViewById(R.id.iv_use).isShown()) {
                        view.findViewById(R.id.iv_use).setVisibility(View.VISIBLE);
                        ObjectAnimator moveY = ObjectAnimator.ofInt(new ViewWidthWrapper(view.findViewById(R.id.iv_use)),
                                "width", DimensUtil.dp2px(mContext, 0));
                        moveY.setDuration(300);
                        moveY.start();
                        moveY.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                view.findViewById(R.id.iv_use).setVisibility(View.GONE);
                            }
                        });
                    }
                    kSingChildAdapter.notifyDataSetChanged();
                }
                // The listener reaches the child adapter only here, so a child has none until its
                // first song tap.
                kSingChildAdapter.setSingSongListener(singSongListener);
            }
        });
    }

    /**
     * Sets the song at the given position to the given flag and every other song to the opposite
     * flag. A position outside the list matches no index, so every song gets the opposite flag.
     */
    private void changePlayState(List<MusicRespone> musicList, boolean mPosition, int position) {
        for (int a = 0; a < musicList.size(); a++) {
            if (a != position) {
                musicList.get(a).setPlay(!mPosition);
            } else {
                musicList.get(a).setPlay(mPosition);
            }
        }
    }
}
