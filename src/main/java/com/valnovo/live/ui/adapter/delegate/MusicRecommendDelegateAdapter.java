/*
 * Shows rows of recommended music, one row per entry in the constructor's list. Each row holds a
 * ViewPager whose pages list three songs apiece. On bind, the holder splits that entry's song list
 * into pages. It builds one ListView per page, backed by an ItemAdapter that reads only its own
 * slice. Tapping a song slides its info panel sideways and flips an open flag kept in that row's
 * tagged holder.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.entity.response.RecommendMusicResponse;
import com.valnovo.live.ui.adapter.MyViewPagerAdapter;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.widget.CardTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MusicRecommendDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    /**
     * Songs per ViewPager page; setPosts and every ItemAdapter use it to cut a song list into
     * slices.
     */
    private int mPageSize = 3;
    private List<MusicRespone> itemBeanList = new ArrayList<>();
    private MyViewPagerAdapter myViewPagerAdapter;
    private LinearLayoutHelper linearLayoutHelper;
    private int type;
    /**
     * One entry per outer row; a null list gives no rows.
     */
    private List<RecommendMusicResponse> mList;
    /**
     * Written by every setPosts call, so this and viewPagerList reflect only the row bound most
     * recently.
     */
    private int totalPage;
    private List<View> viewPagerList;
    /**
     * Not read by ItemAdapter; each ItemAdapter keeps the list passed to its own constructor.
     */
    private List<MusicRespone> posts = Collections.emptyList();
    public MusicRecommendDelegateAdapter(Context mContext, LinearLayoutHelper linearLayoutHelper, int type, List<RecommendMusicResponse> mList) {
        this.mContext = mContext;
        this.linearLayoutHelper = linearLayoutHelper;
        this.type = type;
        this.mList = mList;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return linearLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return null == mList ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type that was passed to the constructor.
        return type;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_music_recommend, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(MainViewHolder mainViewHolder, int position) {


        // Hands the row its entry's song list, which the holder rebuilds into fresh pages on every
        // bind.
        if (mainViewHolder instanceof MyViewHolder) {
            ((MyViewHolder) mainViewHolder).setPosts(mList.get(position).getItem());
        }
    }

    class MyViewHolder extends MainViewHolder {
        @BindView(R.id.recommend_music_viewpager)
        ViewPager mViewpager;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setPosts(List<MusicRespone> item) {
            // Rounds up so a partial last page still gets a page. For example, 7 songs at 3 per
            // page gives ceil(2.33) = 3 pages; an empty list gives 0 pages and an empty pager.
            totalPage = (int) Math.ceil(item.size() * 1.0 / mPageSize);
            viewPagerList = new ArrayList<>();
            for (int i = 0; i < totalPage; i++) {
                // Each page is a ListView inflated with the pager as parent for its layout params,
                // but not attached to it here.
                ListView view = (ListView) LayoutInflater.from(mContext).inflate(R.layout.listview_layout, mViewpager, false);
                //为listView每个子项绑定数据
                view.setAdapter(new ItemAdapter(item, i, mPageSize));
                viewPagerList.add(view);
            }
            //将View设置给adapter
            myViewPagerAdapter = new MyViewPagerAdapter(viewPagerList);
            mViewpager.setAdapter(myViewPagerAdapter);
            // Passing true makes the pager draw pages from last to first while CardTransformer
            // reshapes them.
            mViewpager.setPageTransformer(true,new CardTransformer());
        }
    }
    /**
     * Not read by the rows; each row keeps its own flag in its ViewHolder.
     */
    private boolean isOpen=true;
    /**
     * Shows one page of a song list: positions 0 to getCount() - 1 map onto list indices starting
     * at mIndex * mPagerSize.
     */
    class ItemAdapter extends BaseAdapter {

        private int mIndex, mPagerSize, mScreenWidth;
        private List<MusicRespone> posts = Collections.emptyList();

        public ItemAdapter(List<MusicRespone> list, int pageIndex, int pagerSize) {
            posts = list;
            mIndex = pageIndex;
            mPagerSize = pagerSize;
            //获取屏幕宽度
            mScreenWidth = DimensUtil.getInsatance().getwidthPixels(mContext);
        }

        /**
         * For example, with 7 songs and 3 per page, page 0 gives 3 since 7 > 3. Page 1 gives 3
         * since 7 > 6, and page 2 gives 7 - 6 = 1.
         */
        @Override
        public int getCount() {
            //判断是否够一页如果够一页,就返回一页的数据,不如一页就返回实际页的数据
            return posts.size() > (mIndex + 1) * mPagerSize ? mPagerSize : posts.size() - mIndex * mPagerSize;
        }

        /**
         * Offsets by the page start, so on page 2 with 3 per page, position 0 reads list index 6.
         */
        @Override
        public Object getItem(int position) {
            //设置从第几个开始
            return posts.get(position + mIndex * mPagerSize);
        }

        /**
         * The id is that same absolute list index, so ids stay distinct across the pages of one
         * list.
         */
        @Override
        public long getItemId(int position) {
            //设置从第几个开始
            return position + mIndex * mPagerSize;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses the holder stored in a recycled row's tag, so view lookups run once per
            // inflated row and the isOpen flag stays with the view rather than the song.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.recommend_music_item, parent, false);
                holder = new ViewHolder();
                holder.mMusicIv = (ImageView) convertView.findViewById(R.id.music_iv);
                holder.mIvLike = (ImageView) convertView.findViewById(R.id.iv_zan);
                holder.mIvUse = (ImageView) convertView.findViewById(R.id.iv_use);
                holder.mMusicNameTv = (TextView) convertView.findViewById(R.id.music_name);
                holder.mmusicAuthorTv = (TextView) convertView.findViewById(R.id.music_author);
                holder.mll = (LinearLayout) convertView.findViewById(R.id.ll);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MusicRespone musicRespone = posts.get(position + mIndex * mPagerSize);
            GlideUtil.getInstance().loadSquareDefaultCorner(mContext,musicRespone.getImage(),holder.mMusicIv);
            holder.mMusicNameTv.setText(musicRespone.getTitle());
            holder.mmusicAuthorTv.setText(musicRespone.getSinger());
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mll.getLayoutParams();
            // WRAP_CONTENT is -2; the animations below use the measured width of ll instead.
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Width and height are reset on every bind, including the rebinds triggered by the
            // click below.
            layoutParams.height = DimensUtil.dp2px(mContext,50);

            holder.mll.setLayoutParams(layoutParams);
            final ViewHolder clickedHolder =holder;
            // Toggles the slide-out of the item panel; the "use" icon is hidden once it has slid away
            convertView.setOnClickListener((v -> {

                // When open, the panel slides from 10 dp left of rest to its own width to the
                // right; a 300 px panel ends at translationX 300. The use icon is hidden only
                // after the 200 ms slide ends.
                if (clickedHolder.isOpen){
                    ObjectAnimator objectAnimator =
                            ObjectAnimator.ofFloat(clickedHolder.mll, "translationX",
                                    -DimensUtil.dp2px(mContext,10), clickedHolder.mll.getWidth());
                    AnimatorSet animatorSet=new AnimatorSet();
                    animatorSet.play(objectAnimator);
                    animatorSet.setDuration(200);
                    animatorSet.start();
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            clickedHolder.mIvUse.setVisibility(View.GONE);
                        }
                    });
                }else {
                    // When closed, the use icon is shown at once and the panel slides back from
                    // its width to 10 dp left of rest.
                    clickedHolder.mIvUse.setVisibility(View.VISIBLE);
                    ObjectAnimator objectAnimator =
                            ObjectAnimator.ofFloat(clickedHolder.mll, "translationX",
                                    clickedHolder.mll.getWidth(),-DimensUtil.dp2px(mContext,10));
                    AnimatorSet animatorSet=new AnimatorSet();
                    animatorSet.play(objectAnimator);
                    animatorSet.setDuration(200);
                    animatorSet.start();
                }

                // The flag flips after a branch is chosen, so the next tap runs the other
                // animation.
                clickedHolder.isOpen =!clickedHolder.isOpen;
                // Re-runs getView for this page's rows, rebinding text and images and resetting
                // the panel's size. Translation and isOpen survive because they live on the view
                // and its tagged holder.
                notifyDataSetChanged();
            }));
            return convertView;
        }

        class ViewHolder {
            private ImageView mMusicIv;
            ImageView mIvUse;
            private ImageView mIvLike;
            private TextView mMusicNameTv;
            private TextView mmusicAuthorTv;
            private LinearLayout mll;
            private boolean isOpen = true;
        }
    }

}
