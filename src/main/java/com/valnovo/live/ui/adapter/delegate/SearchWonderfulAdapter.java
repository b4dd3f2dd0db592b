/*
 * Shows video recommendations as a grid of cover cards inside a vlayout DelegateAdapter, each
 * sized to a third of the screen width. The caller supplies the layout helper and the list, which
 * is kept by reference. A tap opens VideoListScrollActivity with the whole list plus the tapped
 * index.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.ui.activity.VideoListScrollActivity;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;
import com.valnovo.live.utils.GlideUtil;
import com.star.baselibrary.util.ScreenUtils;
import com.star.baselibrary.util.SizeUtils;

import java.util.ArrayList;

public class SearchWonderfulAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

  private Context mContext;
  private LayoutHelper mLayoutHelper;
  /**
   * May be null, which getItemCount reports as zero items.
   */
  private ArrayList<VideoInfo> recommendsBeanList;

  public SearchWonderfulAdapter(Context context, LayoutHelper layoutHelper,
      ArrayList<VideoInfo> recommendsBeans) {
    this.mContext = context;
    this.mLayoutHelper = layoutHelper;
    recommendsBeanList = recommendsBeans;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return mLayoutHelper;
  }

  @Override
  public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new SearchRecommendHolder(
        LayoutInflater.from(mContext).inflate(R.layout.adapter_wonderful_item, parent, false));
  }

  @Override
  public void onBindViewHolder(MainViewHolder holder, final int position) {
    if (holder instanceof SearchRecommendHolder) {
      SearchRecommendHolder hotTopicViewHolder = (SearchRecommendHolder) holder;
      VideoInfo recommendsBean = recommendsBeanList.get(position);
      hotTopicViewHolder.tv_desc.setText(recommendsBean.getDescribe());
      GlideUtil.getInstance()
          .loadWebp(mContext, recommendsBean.getCover_url(), hotTopicViewHolder.mIvCover);
      // The listener captures the position from bind time and sends the full list, so VideoInfo
      // must be Parcelable to fit putParcelableArrayListExtra.
      holder.itemView.setOnClickListener(v -> {
        Intent intent = new Intent(mContext, VideoListScrollActivity.class);
        intent.putParcelableArrayListExtra("videoinfolist", recommendsBeanList);
        intent.putExtra("pos", position);
        mContext.startActivity(intent);
      });

      // The cast requires fl to sit directly in a ConstraintLayout; the null check skips resizing
      // when no params are set.
      ConstraintLayout.LayoutParams layoutParams1 =
          (ConstraintLayout.LayoutParams) hotTopicViewHolder.fl.getLayoutParams();
      if (layoutParams1 != null) {
        int width =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32)) / 3;
        layoutParams1.width = width;
        // Height follows width by a fixed ratio: on a 1080 px screen where 32 dp is 96 px, width
        // is (1080 - 96) / 3 = 328 and height truncates from 520.09 to 520.
        layoutParams1.height = (int) (width * 1.58563535911602f);
        hotTopicViewHolder.fl.setLayoutParams(layoutParams1);
      }
      // The same size is applied to cons, whose params must be RecyclerView.LayoutParams, so the
      // card and its framed cover share one width and height.
      RecyclerView.LayoutParams layoutParams2 =
          (RecyclerView.LayoutParams) hotTopicViewHolder.cons.getLayoutParams();
      if (layoutParams2 != null) {
        int width =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32)) / 3;
        layoutParams2.width = width;
        layoutParams2.height = (int) (width * 1.58563535911602f);
        hotTopicViewHolder.cons.setLayoutParams(layoutParams2);
      }
    }
  }

  @Override
  public int getItemCount() {
    return recommendsBeanList != null ? recommendsBeanList.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {
    // Every position reports type 5, and onCreateViewHolder ignores the type, so all items use
    // SearchRecommendHolder.
    return 5;
  }
  class SearchRecommendHolder extends MainViewHolder {
    @BindView(R.id.iv_cover) ImageView mIvCover;
    @BindView(R.id.tv_desc) TextView tv_desc;
    @BindView(R.id.cons) ConstraintLayout cons;
    @BindView(R.id.fl) FrameLayout fl;

    public SearchRecommendHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
