/*
 * Lays out a list of items as pages of grid cells in a ViewPager, with an optional row of dot
 * indicators below it. Attributes read in the constructor set the page size, column count, cell
 * layout and indicator styling. setData then splits the list into ceil(size/pageSize) GridView
 * pages, each with a GridViewAdapter that reads its slice of the shared list by page offset. A
 * page-change listener keeps curIndex equal to the shown page, and both the dot swapping and the
 * click offset rely on it. Cells whose item reports selected start a scale "breathing" animation
 * held in one shared field, so only the most recently started one keeps running.
 */
package com.valnovo.live.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnovo.live.R;
import com.valnovo.live.utils.BraetheInterpolator;
import com.valnovo.live.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * T must extend ItemModel because cells read the picture, badge, name, info and selection straight
 * from each item.
 */
public class PageGridView<T extends PageGridView.ItemModel> extends FrameLayout {

    private LayoutInflater mInflater;
    private View mContentView;
    private LinearLayout mLlDot;
    private List<T> mDatas;
    private Context mContext;
    private int pageSize;
    private int pageCount;   //总页数
    /**
     * Index of the page the ViewPager shows; page-change listeners update it, and
     * curIndex*pageSize is added to in-page click positions.
     */
    private int curIndex = 0;   //当前页
    private int numColumns = 0;
    private ViewPager mViewPager;
    /**
     * Holds the GridView pages, rebuilt on each setData and handed to ViewPagerAdapter; list order
     * is page order.
     */
    private List mPagerList;  //每页内容的GridView集合
    private OnItemClickListener mOnItemClickListener;

    private boolean isShowIndicator;  //是否显示分页的指示器
    private int selectedIndicator;
    private int unSelectedIndicator;
    /**
     * Layout resource inflated for each cell; its root height also sets the pager height.
     */
    private int mItemView;
    /**
     * Passed to getItemInfo when a cell's price text is bound.
     */
    private int type = 0;
    // 分页指示器的布局
    private int indicatorGravity;
    private int indicatorPaddingLeft;
    private int indicatorPaddingRight;
    private int indicatorPaddingTop;
    private int indicatorPaddingBottom;
    /**
     * Stays -1 when not set, in which case the four per-side paddings are used instead.
     */
    private int indicatorPadding;  //整体上下左右padding
    private int indicatorBackground;

    private int vpBackground;
    private int vpPadding;

    /**
     * When true, every cell shows its ivLucky icon.
     */
    private boolean isLucky;

    public static final int DEFAULT_PAGE_Size = 8;
    public static final int DEFAULT_NUM_COUNT = 4;
    public static final boolean DEFAULT_IS_ShOW_INDICATOR = true;
    public static final int DEFAULT_SELECTED_INDICTOR = R.drawable.shape_dot_selected;
    public static final int DEFAULT_UN_SELECTED_INDICTOR = R.drawable.shape_dot_normal;
    public static final int DEFAULT_ITEM_VIEW = R.layout.item_show_gift;
    public static final int DEFAULT_INDICATOR_GRAVITY = 1;
    public static final int DEFAULT_INDICATOR_BACKGROUND = Color.TRANSPARENT;
    public static final int DEFAULT_VP_BACKGROUND = android.R.color.transparent;
    public static final int DEFAULT_VP_PADDING = 0;
    public static final int DEFAULT_INDICATOR_PADDING = 0;

    public PageGridView(Context context) {
        this(context,null,0);
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public PageGridView(Context context, AttributeSet attributeSet){
        this(context, attributeSet, 0);
    }

    public PageGridView(Context context, AttributeSet attributeSet, int defStyleAttr){
        super(context,attributeSet,defStyleAttr);
        // Attributes must be read first, since initViews sizes and styles the pager and the dot
        // row from them.
        initAttrs(context,attributeSet);
        initViews(context);
    }

    private void initAttrs(Context context, AttributeSet attributeSet){
        // Each value is read by its position in the PageGridView styleable array and falls back to
        // its DEFAULT_ constant when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attributeSet,R.styleable.PageGridView);
        pageSize = a.getInteger(11,DEFAULT_PAGE_Size);
        numColumns =a.getInteger(10,DEFAULT_NUM_COUNT);
        isShowIndicator = a.getBoolean(8,DEFAULT_IS_ShOW_INDICATOR);
        selectedIndicator = a.getResourceId(12,DEFAULT_SELECTED_INDICTOR);
        unSelectedIndicator = a.getResourceId(13,DEFAULT_UN_SELECTED_INDICTOR);
        mItemView = a.getResourceId(9,DEFAULT_ITEM_VIEW);

        indicatorGravity = a.getInt(1,DEFAULT_INDICATOR_GRAVITY);
        indicatorPaddingLeft = a.getDimensionPixelOffset(4,DEFAULT_INDICATOR_PADDING);
        indicatorPaddingRight = a.getDimensionPixelOffset(5,DEFAULT_INDICATOR_PADDING);
        indicatorPaddingTop = a.getDimensionPixelOffset(6,DEFAULT_INDICATOR_PADDING);
        indicatorPaddingBottom = a.getDimensionPixelOffset(3,DEFAULT_INDICATOR_PADDING);
        indicatorPadding = a.getDimensionPixelOffset(2,-1);
        indicatorBackground = a.getColor(0,DEFAULT_INDICATOR_BACKGROUND);

        vpBackground = a.getResourceId(14,DEFAULT_VP_BACKGROUND);
        vpPadding = a.getDimensionPixelOffset(15,DEFAULT_VP_PADDING);

        isLucky = a.getBoolean(7,false);

        a.recycle();
    }

    private void initViews(Context context){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Attached to this view, so the returned view is this FrameLayout and the lookups below
        // search the inflated children.
        mContentView = mInflater.inflate(R.layout.pagegridview_vp_gridview,this,true);
        mViewPager =  mContentView.findViewById(com.tencent.qcloud.tuikit.tuichat.R.id.view_pager);

        mViewPager.setBackgroundResource(vpBackground);
        mViewPager.setPadding(vpPadding,vpPadding,vpPadding,vpPadding);

        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Rows per page, rounded up: pageSize 8 over 4 columns gives 2 rows, and 10 over 4 gives
        // 3.
        int  quotient = (int) Math.ceil((float)pageSize/numColumns);
        // A cell is inflated only to read its root layout height, which must be a fixed size for
        // this product to come out in pixels; 2 rows of 100 px cells with vpPadding 10 give a
        // pager 2*100 + 2*10 = 220 px tall.
        mLayoutParams.height = quotient * mInflater.inflate(mItemView,this,false).getLayoutParams().height;
        mLayoutParams.height = mLayoutParams.height + vpPadding*2;
        mViewPager.setLayoutParams(mLayoutParams);
        mLlDot = mContentView.findViewById(R.id.ll_dot);

        // Values 0, 1 and 2 map to left, centre and right; any other value keeps the layout's own
        // gravity.
        if(indicatorGravity == 0){
            mLlDot.setGravity(Gravity.LEFT);
        }else if(indicatorGravity == 1){
            mLlDot.setGravity(Gravity.CENTER);
        }else if(indicatorGravity == 2){
            mLlDot.setGravity(Gravity.RIGHT);
        }

        if(indicatorPadding!=-1){
            mLlDot.setPadding(indicatorPadding,indicatorPadding,indicatorPadding,indicatorPadding);
        }else{
            mLlDot.setPadding(indicatorPaddingLeft,indicatorPaddingTop,indicatorPaddingRight,indicatorPaddingBottom);
        }

        mLlDot.setBackgroundColor(indicatorBackground);
    }

    //设置数据
    public void setData(List<T> data,int type) {
        // The list is kept by reference and shared with every page adapter, so getItem and the
        // cells read the same list.
        mDatas = data;
        this.type = type;
        //计算总页数
        pageCount = (int) Math.ceil(data.size() * 1.0 / pageSize);
        //每页内容的gridView集合
        mPagerList = new ArrayList<GridView>();
        //创建GridView
        curIndex = 0;
        for (int i = 0; i < pageCount; i++){
            View view = mInflater.inflate(R.layout.item_gridview, this, false);
            GridView gridView = view.findViewById(R.id.gridview);
            gridView.setNumColumns(numColumns);
            // Each adapter gets its page number i and reads the slice starting at i*pageSize.
            final GridViewAdapter adapter = new GridViewAdapter(mContext, mDatas, i, pageSize);
            gridView.setAdapter(adapter);
            mPagerList.add(gridView);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, int page) {

                    // The adapter reports a position within its page; adding curIndex*pageSize
                    // turns it into an index into the full list, so cell 2 on page 1 with pageSize
                    // 8 becomes 10.
                    position += curIndex*pageSize;

                    if(mOnItemClickListener != null){
                        mOnItemClickListener.onItemClick(position,curIndex);
                    }

                }
            });
        }

        //设置ViewPager数据
        mViewPager.setAdapter(new ViewPagerAdapter(mPagerList));

        if(isShowIndicator && (pageCount > 1)){ //有多的一页才显示圆点指示器,默认显示指示器
            setOvalLayout();
        }else{
            // Dots from an earlier setData are removed, and the listener below still tracks
            // curIndex so click offsets stay correct without indicators.
            if(mLlDot.getChildCount()>0){
                mLlDot.removeAllViews();
            }
            mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    curIndex = position;
                }
            });
        }


    }

    // 创建指示器
    public void setOvalLayout() {
        // Clearing first keeps exactly one dot per page when setData runs again.
        if(mLlDot.getChildCount()>0){
            mLlDot.removeAllViews();
        }
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(mInflater.inflate(R.layout.pagegridview_dot, null));
            //默认的话图片没选中时候的图片,也可以改成选中时候的图片
            ImageView dot_iv = mLlDot.getChildAt(i).findViewById(R.id.v_dot);
            dot_iv.setImageResource(unSelectedIndicator);
        }
        // 设置第一个选中
        ImageView dot_iv = mLlDot.getChildAt(0).findViewById(R.id.v_dot);
        //选中的时候默认图片，可自定义
        dot_iv.setImageResource(selectedIndicator);
        // Replaces any listener set by an earlier call, so only one page listener is active.
        mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 取消圆点选中
                ImageView dot_iv = mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot);
                //未选中的时候默认图片，可自定义
                dot_iv.setImageResource(unSelectedIndicator);
                // 圆点选中
                ImageView dot = mLlDot.getChildAt(position).findViewById(R.id.v_dot);
                //选中的时候默认图片，可自定义
                dot.setImageResource(selectedIndicator);
                // Updated last because the lines above still need the previous page in curIndex to
                // clear its dot; updating it first would leave two dots selected.
                curIndex = position;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener=onItemClickListener;
    }

    /**
     * Receives the full-list index and the page shown when the cell was tapped.
     */
    public interface OnItemClickListener{
        void onItemClick(int position,int page);

    }

    /**
     * Contract for grid items; the cell binding below calls getBadgeName, getPictureName,
     * getItemInfo, getItemName and getItemSeleted.
     */
    public abstract static class ItemModel {
        public abstract void setIcon(ImageView imageView, Context mContext);

        public abstract void setBadge(ImageView imageView, Context mContext);

        public abstract void setItemName(GradientTextView textView, Context mContext);

        public abstract void setSecName(TextView textView,int select);

        public abstract String getPictureName();

        public abstract String getItemName();

        public abstract String getItemInfo(int type);

        public abstract String getBadgeName();

        public abstract boolean getItemSeleted();
    }

    public List<T> getDatas(){
        return mDatas;
    }

    /**
     * Takes an index into the full list, as delivered to OnItemClickListener.
     */
    public T getItem(int position){
        return mDatas.get(position);
    }

    /**
     * Serves one page. Its T shadows the outer one, and its curIndex is the fixed page number
     * given at construction, not the outer current page. It uses the outer view's cell layout,
     * context, type and isLucky.
     */
    class GridViewAdapter<T extends ItemModel> extends BaseAdapter {
        private List<T> mDatas;
        private int curIndex;
        private int pageSize;
        private LayoutInflater inflater;
        private OnItemClickListener mOnItemClickListener;

        public GridViewAdapter(Context context, List<T> mDatas, int curIndex, int pageSize) {
            inflater = LayoutInflater.from(context);
            this.mDatas = mDatas;
            this.curIndex = curIndex;
            this.pageSize = pageSize;

        }

        /**
         * Swaps the list, stops any running breathing animation, then rebinds; a selected item
         * restarts the animation when its cell is drawn again.
         */
        public void setData(List<T> datas) {
            mDatas = datas;
            if(breathAnimatorSet02!=null&&breathAnimatorSet02.isStarted()){
                breathAnimatorSet02.end();
                breathAnimatorSet02.cancel();
            }
            notifyDataSetChanged();
        }

        /**
         * Full pages show pageSize cells and the last page shows the remainder: with 19 items,
         * pageSize 8 and page 2, 19 > 24 is false, so the count is 19 - 16 = 3.
         */
        @Override
        public int getCount() {
            //这一页显示的个数
            return mDatas.size() > (curIndex + 1) * pageSize ? pageSize : (mDatas.size() - curIndex * pageSize);
        }

        @Override
        public Object getItem(int position) {
            //position是点击这一页中的位置，加上前面页面的数据才是点击的真正的position
            return mDatas.get(position + curIndex * pageSize);
        }

        @Override
        public long getItemId(int position) {
            //同理
            return position + curIndex * pageSize;
        }

        /**
         * Cells are recycled through a ViewHolder stored as the view's tag, so each bind must set
         * every field again; pos maps the in-page position to the full list.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {


                    convertView = inflater.inflate(mItemView, parent, false);
                    holder = new ViewHolder();
                    holder.itemView = convertView;
                    holder.mGiftViewImg = convertView.findViewById(R.id.iv_show_gift_img);
                    holder.mGiftPrice = convertView.findViewById(R.id.tv_show_gift_price);
                    holder.mGiftExperience = convertView.findViewById(R.id.tv_show_gift_price);
                    holder.badgeIV = convertView.findViewById(R.id.iv_show_gift_selected);
                    holder.mGiftName = convertView.findViewById(R.id.tv_show_gift_name);
                    holder.ivLucky = convertView.findViewById(R.id.ivLucky);
                //重复的控件，通过setTag和getTag 简化。
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            int pos=curIndex * pageSize+position;
            //给控件设置数据
            holder.badgeIV.setVisibility(View.GONE);
            // The badge is hidden first and shown only when a badge name is given, so a recycled
            // cell never keeps an earlier badge.
            if(!mDatas.get(pos).getBadgeName().equals("")){
                holder.badgeIV.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDatas.get(pos).getBadgeName()).apply(new RequestOptions().fitCenter()).into(holder.badgeIV);
            }
            // The picture is loaded through GlideUtil only when getPictureName is non-empty.
            if(!mDatas.get(pos).getPictureName().equals("")){
                GlideUtil.getInstance().loadSquareCustomCorner(mContext,mDatas.get(pos).getPictureName(),holder.mGiftViewImg, 1.0f);
            }
            holder.ivLucky.setVisibility(isLucky ? View.VISIBLE : View.GONE);
            holder.mGiftPrice.setText(mDatas.get(pos).getItemInfo(type));
            holder.mGiftName.setText(mDatas.get(pos).getItemName());
            holder.mGiftName.setGradientColor(new int[]{mContext.getResources().getColor(R.color.whiteEDF2F4),
                    mContext.getResources().getColor(R.color.whiteEDF2F4)});
            // A selected item sets the selected state on layout_gift, turns the price text white
            // and starts breathing on this cell's image, which ends the animation on any other
            // cell.
            if(mDatas.get(pos).getItemSeleted()){
                holder.itemView.findViewById(R.id.layout_gift).setSelected(true);
                holder.mGiftPrice.setTextColor(convertView.getContext().getResources().getColor(R.color.white));
                startScaleBreathAnimation_pack(holder.mGiftViewImg);
            }else{
                holder.itemView.findViewById(R.id.layout_gift).setSelected(false);
                holder.mGiftPrice.setTextColor(convertView.getContext().getResources().getColor(R.color.gray_8C8C8C));
            }

            // A new listener is set on each bind so the captured position matches this cell; it
            // reports the in-page position and this adapter's page number.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position,curIndex);
                    }
                }
            });


            return convertView;
        }

        class ViewHolder {
            public View itemView;
            public ImageView mGiftViewImg;
            public TextView mGiftPrice;
            public TextView mGiftExperience;
            public GradientTextView mGiftName;
            public ImageView badgeIV;
            public ImageView ivLucky; //幸运礼物图标
        }

        //设置监听
        public void setOnItemClickListener(OnItemClickListener onItemClickListener){
            this.mOnItemClickListener=onItemClickListener;
        }
    }


    /**
     * Shared by every page and cell; a new set replaces it each time an item starts breathing.
     */
    AnimatorSet breathAnimatorSet02;

    //放大缩小的动画
    private void startScaleBreathAnimation_pack(ImageView giftview) {
        // A running set is ended first so its old animators stop before a new set is made.
        if (breathAnimatorSet02 != null && breathAnimatorSet02.isStarted()) {
            breathAnimatorSet02.end();
            breathAnimatorSet02.cancel();
        }
        breathAnimatorSet02 = new AnimatorSet();
        // Both axes shrink from full size to half and repeat forever, and the interpolator shapes
        // each 3-second cycle.
        ObjectAnimator objectAnimator01 =  ObjectAnimator.ofFloat(giftview, "scaleX", 1f, 0.5f);

        ObjectAnimator objectAnimator02 =  ObjectAnimator.ofFloat(giftview, "scaleY", 1f, 0.5f);
        objectAnimator01.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator02.setRepeatCount(ObjectAnimator.INFINITE);
        breathAnimatorSet02.playTogether(objectAnimator01,objectAnimator02);
        breathAnimatorSet02.setDuration(3 * 1000);
        breathAnimatorSet02.setInterpolator(new BraetheInterpolator());
        breathAnimatorSet02.start();
    }

    //页卡视图管理器
    class ViewPagerAdapter extends PagerAdapter {
        /**
         * The page views are built in setData before this adapter exists; the pager only adds and
         * removes them.
         */
        private List<View> mViewList;

        public ViewPagerAdapter(List<View> mViewList){
            this.mViewList=mViewList;

        }

        //获取当前窗体界面数
        public int getCount()
        {
            // A null list means no pages.
            if (mViewList==null){
                return 0;
            }
            return mViewList.size();
        }

        //判断是否由对象生成界面
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return arg0 == arg1;
        }

        //销毁position位置的界面
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the stored view without discarding it, so the same GridView is added back
            // when the page returns.
            container.removeView(mViewList.get(position));
        }

        //初始化position位置的界面
        public Object instantiateItem(ViewGroup container, int position)
        {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    }

    /**
     * No-op base, so the anonymous listeners above only need to override onPageSelected.
     */
    class OnPageChangeListener implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

}
