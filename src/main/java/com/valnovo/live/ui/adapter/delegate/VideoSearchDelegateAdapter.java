/*
 * Lists video search results as cards inside a vlayout DelegateAdapter, each showing an animated
 * cover, an avatar and nickname, the zan_sum count and a description. The layout helper and list
 * come from the caller. Card width is the screen width in pixels split into two columns, and a tap
 * opens VideoListScrollActivity with the full list and the tapped index.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.ui.activity.VideoListScrollActivity;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;
import com.star.baselibrary.util.SizeUtils;

import java.util.ArrayList;

public class VideoSearchDelegateAdapter extends DelegateAdapter.Adapter<MainViewHolder> {

  private Context mContext;
  private LayoutHelper mLayoutHelper;
  private ArrayList<VideoInfo> videoInfoArrayList;

  public VideoSearchDelegateAdapter(Context context, LayoutHelper layoutHelper,
      ArrayList<VideoInfo> videoInfoList) {
    mContext = context;
    mLayoutHelper = layoutHelper;
    videoInfoArrayList = videoInfoList;
  }

  @Override
  public LayoutHelper onCreateLayoutHelper() {
    return mLayoutHelper;
  }

  @Override
  public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(
        LayoutInflater.from(mContext).inflate(R.layout.adapter_search_video, parent, false));
  }

  @Override
  public void onBindViewHolder(MainViewHolder holder, final int position) {
    if (holder instanceof ViewHolder) {
      ViewHolder searchViewHolder = (ViewHolder) holder;
      VideoInfo infoBean = videoInfoArrayList.get(position);
      searchViewHolder.text_desc.setText(infoBean.getDescribe());
      // The cover loads from getAnimate_url with 4 dp corners converted to pixels.
      GlideUtil.getInstance().loadWebpCustomCorner(mContext, infoBean.getAnimate_url(),
          searchViewHolder.mIvCover, SizeUtils.dp2px(4));
      GlideUtil.getInstance().loadRound(mContext, infoBean.getAvatar(), searchViewHolder.avatar);
      searchViewHolder.mNickname.setText(infoBean.getNickname());
      // zan_sum is concatenated with a trailing label, so a value of 12 shows as "12 赞".
      searchViewHolder.zan_num.setText(infoBean.getZan_sum()+" 赞");
      // Captures position at bind time and passes the whole list, so each card opens the same list
      // at its own index.
      searchViewHolder.itemView.setOnClickListener(v -> {

        Intent intent = new Intent(mContext, VideoListScrollActivity.class);
        intent.putParcelableArrayListExtra("videoinfolist", videoInfoArrayList);
        intent.putExtra("pos", position);
        mContext.startActivity(intent);
      });

      // The cast requires cons to sit in a LinearLayout, and only the width changes. On a 1080 px
      // wide display the width is (1080 - 40) / 2 = 520 px, with the 40 taken as pixels.
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchViewHolder.cons.getLayoutParams();
      layoutParams.width = (DimensUtil.getInsatance().getwidthPixels(mContext)-40)/2;
      searchViewHolder.cons.setLayoutParams(layoutParams);
    }
  }

  @Override
  public int getItemCount() {
    return (videoInfoArrayList == null) ? 0 : videoInfoArrayList.size();
  }

  @Override
  public int getItemViewType(int position) {
    // A single type 0 for all positions, matching the one holder class created in
    // onCreateViewHolder.
    return 0;
  }

  class ViewHolder extends MainViewHolder {
    @BindView(R.id.iv_cover) ImageView mIvCover;
    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.nickname) TextView mNickname;
    @BindView(R.id.zan_num) TextView zan_num;
    @BindView(R.id.text_desc) TextView text_desc;
    @BindView(R.id.cons) ConstraintLayout cons;


    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
