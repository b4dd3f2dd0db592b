/*
 * Shows a goods tag that draws either a left-facing or a right-facing panel, holding a store icon,
 * store name and goods name, or a hint while no goods id is set. The constructor inflates the
 * picturetagview layout and applies the starting direction. inputSetTag fills both panels from a
 * SearchShopBean.ListBean, so flipping the direction needs no reload. Tapping the Lottie animation
 * flips the direction. directionChange, hintVisible and updateUiChildViewVisible together
 * recompute each child's visibility from the direction and from whether goodsID is empty. setClick
 * broadcasts the goods id through ObserverManager, and onLayout asks the parent not to intercept
 * touches.
 */
package com.valnovo.live.thr.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.valnovo.live.R;
import com.valnovo.live.utils.GlideUtil;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.entity.SearchShopBean;
import com.star.baselibrary.util.intface.ObserverManager;

/**
 * 商品标签自定义View
 */
public class PictureTagView extends RelativeLayout implements View.OnClickListener {

    private     Context                 context;
    private     TextView                tv_left_goodsName,tv_left_hint,tv_right_hint,
            tv_storeName_left,tv_right_goodsName,tv_storeName_right;
    private     LottieAnimationView     lv_lottie_animation;
    private     Direction               direction = Direction.Right;
    private     View                    layoutInflater;
    private     ConstraintLayout         layout_left,layout_right;
    private     ImageView               img_store_left_icon,img_store_right_icon;
    private     View                    view_left_line,view_right_line;
    private     PrefsHelper             oPrefsHelper;
    /**
     * It stays empty until inputSetTag runs, and an empty value makes directionChange show the
     * hint instead of the goods details.
     */
    private     String                  goodsID = "";
    /**
     * It starts as an empty bean, so setClick before inputSetTag sends that default bean's goods
     * id.
     */
    public      SearchShopBean.ListBean goodsBean = new SearchShopBean.ListBean();

    private ClickListener.CheckInterface checkInterface;

    /**
     * These fixed size values are exposed through the static getters; this class reads them
     * nowhere else.
     */
    private static final int ViewWidth = 80;
    private static final int ViewHeight = 50;
    public static int getViewHeight() {
        return ViewHeight;
    }
    public static int getViewWidth() {
        return ViewWidth;
    }

    /**
     * Context and direction must be assigned before initViews(), because initViews() ends in
     * directionChange(), which reads both the direction and every view field.
     */
    public PictureTagView(Context context, Direction direction) {
        super(context);
        this.context = context;
        this.direction = direction;
        oPrefsHelper = new PrefsHelper(this.context);
        initViews();
        init();
    }

    /**
     * This maps Left to 0 and Right to 1.
     */
    public int getDirection(){
        return direction == Direction.Left ? 0 : 1;
    }

    /**
     * tag信息視圖賦值
     */
    public void inputSetTag(Object bean){
        // The argument must be a SearchShopBean.ListBean, or the cast throws ClassCastException.
        goodsBean = (SearchShopBean.ListBean)bean;
        goodsID = goodsBean.getGoods_id()+"";
        // The hint is shown only when the id string is empty; otherwise the current side's details
        // are made visible.
        hintVisible(TextUtils.isEmpty(goodsID));
        // Both panels are filled, so flipping the direction later shows the same goods without
        // calling this again.
        GlideUtil.getInstance().loadRoundImage(context,goodsBean.getSku_image(),img_store_left_icon,3.0F);
        tv_storeName_left.setText(goodsBean.getSite_name());
        tv_left_goodsName.setText(goodsBean.getSku_name());
        GlideUtil.getInstance().loadRoundImage(context,goodsBean.getSku_image(),img_store_right_icon,3.0F);
        tv_storeName_right.setText(goodsBean.getSite_name());
        tv_right_goodsName.setText(goodsBean.getSku_name());
        new PrefsHelper(getContext()).haveNullTag(0);
    }
    /**
     * 根据内容切换提示的显示
     */
    private void inputTag(String content) {
        // A non-empty content string shows the hint and hides the details; setStatus(Normal)
        // passes "Normal", so it always switches to the hint whatever goodsID holds.
        hintVisible(!TextUtils.isEmpty(content));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the animation view registers this listener, so other ids are ignored.
        if (id == R.id.lv_lottie_animation) {
            // 点击动画切换标签朝向
            if(direction == Direction.Left){
                direction = Direction.Right;
            }else {
                direction = Direction.Left;
            }
            // This recomputes the visibility for the new side and keeps the hint-or-details choice
            // derived from goodsID.
            directionChange();

        }
    }

    protected void initViews() {
        // With attachToRoot set to true, the inflated children become children of this view, so
        // the findViewById calls below resolve on this.
        layoutInflater = LayoutInflater.from(context).inflate(R.layout.picturetagview, this, true);
        img_store_left_icon = (ImageView) findViewById(R.id.img_store_left_icon);
        img_store_right_icon = (ImageView) findViewById(R.id.img_store_right_icon);
        tv_storeName_left = (TextView) findViewById(R.id.tv_storeName_left);
        tv_storeName_right = (TextView) findViewById(R.id.tv_storeName_right);

        layout_left = (ConstraintLayout) findViewById(R.id.layout_left);
        layout_right = (ConstraintLayout) findViewById(R.id.layout_right);

        tv_right_goodsName = (TextView) findViewById(R.id.tv_right_goodsName);
        tv_left_goodsName = (TextView) findViewById(R.id.tv_left_goodsName);
        tv_left_hint = (TextView) findViewById(R.id.tv_left_hint);
        tv_right_hint = (TextView) findViewById(R.id.tv_right_hint);
        view_left_line = findViewById(R.id.view_left_line);
        view_right_line = findViewById(R.id.view_right_line);

        lv_lottie_animation = (LottieAnimationView) findViewById(R.id.lv_lottie_animation);
        // This runs after every view field is assigned; calling it earlier would hit null views.
        directionChange();
        lv_lottie_animation.setOnClickListener(PictureTagView.this);
    }

    protected void init() {
        directionChange();
    }

    public String getGoodIds() {
        return goodsID;
    }

    public void setStatus(Status status) {
        // Only Normal has a branch; Edit leaves the current visibility unchanged.
        switch (status) {
            case Normal:
                inputTag("Normal");
                break;
        }
    }

    public void setClick() {
        // Observers registered for 1025 receive the goods id as a string with a null extra
        // argument.
        ObserverManager.getInstance().notifyObserver(1025,goodsBean.getGoods_id() + "",null);
    }

    private void directionChange() {
        // Both enum values take the same branch and show the side chosen by direction.
        switch (direction) {
            case Right:
            case Left:
                updateUiVisible(true);
                break;
            default:
                updateUiVisible(false);
                break;
        }
        // This must run after updateUiVisible, which always switches the details on; with
        // direction Left and goodsID "", layout_left and its details become visible first, then
        // this hides those details and shows tv_left_hint.
        hintVisible(TextUtils.isEmpty(goodsID));
    }

    private void updateUiVisible(boolean isVisible) {
        // Exactly one side's panel and line are VISIBLE at a time, chosen by direction.
        layout_left.setVisibility(direction == Direction.Left && isVisible ? View.VISIBLE : View.GONE);
        view_left_line.setVisibility(direction == Direction.Left && isVisible ? View.VISIBLE : View.GONE);
        layout_right.setVisibility(direction == Direction.Right && isVisible ? View.VISIBLE : View.GONE);
        view_right_line.setVisibility(direction == Direction.Right && isVisible ? View.VISIBLE : View.GONE);

        updateUiChildViewVisible(true);
    }

    private void hintVisible(boolean isVisible) {
        // The details and the hint are kept mutually exclusive on the current side.
        updateUiChildViewVisible(!isVisible);
        tv_right_hint.setVisibility(direction == Direction.Right && isVisible ? View.VISIBLE : View.GONE);
        tv_left_hint.setVisibility(direction == Direction.Left && isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The opposite side's details are always GONE, whatever isVisible is.
     */
    private void updateUiChildViewVisible(boolean isVisible) {
        tv_storeName_right.setVisibility(direction == Direction.Right && isVisible ? View.VISIBLE : View.GONE);
        tv_right_goodsName.setVisibility(direction == Direction.Right && isVisible ? View.VISIBLE : View.GONE);
        img_store_right_icon.setVisibility(direction == Direction.Right && isVisible ? View.VISIBLE : View.GONE);
        tv_storeName_left.setVisibility(direction == Direction.Left && isVisible ? View.VISIBLE : View.GONE);
        tv_left_goodsName.setVisibility(direction == Direction.Left && isVisible ? View.VISIBLE : View.GONE);
        img_store_left_icon.setVisibility(direction == Direction.Left && isVisible ? View.VISIBLE : View.GONE);
    }

    public enum Direction {
        Left,
        Right
    }
    /**
     * setStatus handles only Normal.
     */
    public enum Status {
        Normal,
        Edit
    }
    /**
     * The callback is stored, but no method in this class calls it.
     */
    public void setCheckInterface(ClickListener.CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 阻止父容器拦截触摸事件
        ViewParent parent = getParent();
        // This runs on every layout pass and asks the parent, and through ViewGroup its ancestors,
        // to stop intercepting touch events, so taps reach this view's children.
        parent.requestDisallowInterceptTouchEvent(true);
    }
}
