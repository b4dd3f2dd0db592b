/*
 * Shows one ViewFlipper per HotLiveBannerResponse in a vlayout DelegateAdapter, with one page per
 * article carrying its title and subtitle. A tap anywhere on the flipper opens
 * LiveLeadNewsActivity, and rows whose article list is null or empty are hidden.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.HotLiveBannerResponse;
import com.valnovo.live.ui.activity.LiveLeadNewsActivity;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;

import java.util.List;

public class LiveHotFlipperAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * One flipper row per element; a null list means no rows.
     */
    private List<HotLiveBannerResponse> list;

    public LiveHotFlipperAdapter(Context mContext, LayoutHelper layoutHelper, List<HotLiveBannerResponse> list) {
        this.mContext = mContext;
        this.mLayoutHelper = layoutHelper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }


    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewTopHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_hot_flipper, null));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int pos) {
        if (holder instanceof ViewTopHolder) {
            ViewTopHolder viewTopHolder = (ViewTopHolder) holder;
            // Articles for this row; a null or empty list hides the row instead.
            List<HotLiveBannerResponse.ArticleListBean> articleListBean = list.get(pos).getArticleList();
            if (articleListBean != null && articleListBean.size() > 0) {
                viewTopHolder.itemView.setVisibility(View.VISIBLE);
                // Children are cleared before adding so rebinding does not duplicate them: three
                // articles bound twice would otherwise leave six pages.
                viewTopHolder.mViewFlipper.removeAllViews();
                for (HotLiveBannerResponse.ArticleListBean article : articleListBean) {
                    // Each page is inflated from viewflipper_item and gets the article's title and
                    // subtitle.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.viewflipper_item, null);
                    TextView textView = view.findViewById(R.id.tv_title);
                    TextView mTvContent = view.findViewById(R.id.mTvContent);
                    ImageView mSiv_leads = view.findViewById(R.id.mSiv_leads);

                    textView.setText(article.getTitle());
                    mTvContent.setText(article.getSubtitle());
                    viewTopHolder.mViewFlipper.addView(view);
                }
                // One listener covers the whole flipper, so a tap opens the same screen whichever
                // page is showing.
                viewTopHolder.mViewFlipper.setOnClickListener(view -> {
                    mContext.startActivity(new Intent(mContext, LiveLeadNewsActivity.class));
                });
            } else {
                // A GONE row takes no space, so an empty row collapses; binding articles to it
                // later makes it visible again.
                viewTopHolder.itemView.setVisibility(View.GONE);
            }
            // Gives the row full width and content height, since it was inflated without a parent.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, 510.
        return 510;
    }

    class ViewTopHolder extends MainViewHolder {

        @BindView(R.id.mViewFlipper)
        ViewFlipper mViewFlipper;

        public ViewTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
