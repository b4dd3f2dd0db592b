/*
 * Shows one banner carousel per HotLiveBannerResponse in a vlayout DelegateAdapter, with a row of
 * dot indicators below it. Binding puts the common image URL of each ad content into the Banner
 * and loads the images through GlideUtil with rounded corners. A page tap is routed to
 * JsToJumpUtil with that content's URL. With two or more images, binding builds one dot per image
 * plus a page listener that calls setImageBackground to mark the current page. ViewTopHolder sizes
 * the banner from the screen width once, when the holder is created.
 */
package com.valnovo.live.ui.adapter.delegate;

import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.entity.response.HotLiveBannerResponse;
import com.valnovo.live.ui.adapter.holder.MainViewHolder;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;
import com.star.baselibrary.util.ScreenUtils;
import com.star.baselibrary.util.SizeUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LiveHotBannerAdapter extends DelegateAdapter.Adapter<MainViewHolder> {
    private Context mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * One banner row per element; a null list means no rows.
     */
    private List<HotLiveBannerResponse> list;

    /**
     * Horizontal margin for each indicator dot, one hundredth of the width DimensUtil reports,
     * truncated: 1080 gives 10, applied on both sides, so neighbouring dots sit 20px apart.
     */
    private int widthPixels;


    public LiveHotBannerAdapter(Context mContext, LayoutHelper layoutHelper, List<HotLiveBannerResponse> list) {
        this.mContext = mContext;
        this.mLayoutHelper = layoutHelper;
        this.list = list;

        widthPixels = (int) (DimensUtil.getInsatance().getwidthPixels(mContext)*.01);


    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent; layout params are set at the end of binding instead.
        return new ViewTopHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_hot_head, null));
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int pos) {
        if (holder instanceof ViewTopHolder) {
            ViewTopHolder viewTopHolder = (ViewTopHolder) holder;
            HotLiveBannerResponse hotLiveBannerResponse = list.get(pos);
            // Ad contents for this row; each one supplies a page image and a click URL at the same
            // index.
            List<HotLiveBannerResponse.AdBean.ContentsBean> contentBean = hotLiveBannerResponse.getAd().getContents();

            // The banner reports the tapped page index, which selects the entry in contentBean
            // whose URL goes to JsToJumpUtil.
            viewTopHolder.mBannderHotLive.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    String url = contentBean.get(position).getUrl();
                    JsToJumpUtil.getInstance().JsTo(url,mContext,"",false);
                }
            });

            if (contentBean != null && contentBean.size() > 0) {
                // Old dots are removed first so a recycled holder does not keep the previous row's
                // indicators.
                if (viewTopHolder.mViewInDictor.getChildCount() > 0) {
                    viewTopHolder.mViewInDictor.removeAllViews();
                }
                List<String> images = new ArrayList<>();
                for (HotLiveBannerResponse.AdBean.ContentsBean bean : contentBean) {
                    // Only the common image of each content is shown, and images keep the order of
                    // contentBean so page indexes match click indexes.
                    String url = bean.getImage().getCommon();
                    images.add(url);
                }


                // Dots are built only for two or more images; a single image gets no indicator row
                // and no page listener here.
                if (images.size() != 1) {
                    ImageView[] mIndictorViews = new ImageView[images.size()];
                    for (int i = 0; i < images.size(); i++) {
                        ImageView mindictorView = new ImageView(mContext);
                        // The first dot starts selected, matching the first page.
                        if (i == 0) {
                            mindictorView.setBackgroundResource(R.drawable.honorable_banner_indictor_select);
                        } else {
                            mindictorView.
                                    setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
                        }
                        mIndictorViews[i] = mindictorView;
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
                        layoutParams.leftMargin = widthPixels;
                        layoutParams.rightMargin = widthPixels;
                        viewTopHolder.mViewInDictor.addView(mindictorView,layoutParams);

                    }
                    // The listener captures this bind's dot array, so each page change recolours
                    // the dots just added.
                    viewTopHolder.mBannderHotLive.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            setImageBackground(mIndictorViews, position);

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }

                viewTopHolder.mBannderHotLive.setImages(images)
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                // Each page image is loaded with the application context and a
                                // 12.0f corner value.
                                GlideUtil.getInstance().loadRectangleWHCustomCorner(context.getApplicationContext(), String.valueOf(path), imageView,12.0f);
                            }
                        }).start();

                // The provider leaves the outline empty and clipping to it is switched off, so the
                // banner is not clipped to any outline.
                viewTopHolder.mBannderHotLive.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {

                    }
                });

                viewTopHolder.mBannderHotLive.setClipToOutline(false);

            }

            // Gives the row full width and content height, since the root was inflated without a
            // parent.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        }
    }

    /**
     * 设置背景图片选中
     *
     * @param mIndictorViews
     * @param selectItems
     */
    protected void setImageBackground(ImageView[] mIndictorViews, int selectItems) {
        // Marks only index selectItems: three dots and page 1 give unselected, selected,
        // unselected, and an index outside the array leaves all dots unselected.
        for (int i = 0; i < mIndictorViews.length; i++) {
            if (i == selectItems) {
                mIndictorViews[i]
                        .setBackgroundResource(R.drawable.honorable_banner_indictor_select);
            } else {
                mIndictorViews[i]
                        .setBackgroundResource(R.drawable.honorable_banner_indictor_unselect);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same view type, 3.
        return 3;
    }

    /**
     * Holds the banner and the dot container; the banner is sized once here, not on each bind.
     */
    class ViewTopHolder extends MainViewHolder {

        @BindView(R.id.mBannderHotLive)
        Banner mBannderHotLive;
        @BindView(R.id.mViewInDictor)
        LinearLayout mViewInDictor;

        public ViewTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            int screenWidth = ScreenUtils.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = mBannderHotLive.getLayoutParams();
            // Sizing is skipped if the inflated banner has no layout params.
            if (layoutParams != null) {
                // Width is the screen width minus 24dp, so 1080 minus 72 at 3x density gives 1008;
                // height is screen width times 150/351, so 1080 gives 461 after truncation.
                layoutParams.width = screenWidth - SizeUtils.dp2px(24);
                layoutParams.height = (int) (screenWidth * 150 / 351f);
                mBannderHotLive.setLayoutParams(layoutParams);
            }
        }
    }
}
