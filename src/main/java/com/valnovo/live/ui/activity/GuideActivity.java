/*
 * Runs the swipeable intro pages with a row of dot indicators and an enter button that shows only
 * on the last page. initView sets the adapter and builds one dot per page, with the first dot
 * focused. The page listener then focuses the dot at the selected index and shows or hides the
 * button. On the last page the button plays a two-step pulse, and leaving that page hides it and
 * clears the animation. Tapping the button records the splash entry path with LoginManager and
 * opens the main screen.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnovo.live.R;
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.ui.adapter.GuidePageAdapter;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.LoginManager;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.btn_enter)
    ImageView btn_enter;
    @BindView(R.id.viewGroup)
    LinearLayout viewGroup;

    private GuidePageAdapter guidePageAdapter;
    /**
     * One indicator per adapter page, in page order; setImageBackground indexes it by page
     * position, so its length must equal the page count.
     */
    private ImageView[] tips;//显示点的集合

    //动画最大缩放
    private static final float ZOOM_MAX = 1.1f;
    //动画最小缩放
    private static final float ZOOM_MIN = 1.0f;

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentStatusBar()
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();

        guidePageAdapter = new GuidePageAdapter();
        mViewPager.setCurrentItem(0);
        mViewPager.setAdapter(guidePageAdapter);

        // The dots are built after the adapter exists, since their count comes from the adapter's
        // page count.
        initDotWidget();

    }

    @Override
    protected void initListener() {
        super.initListener();

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The last index is count minus one: with four pages, selecting position 3 shows
                // the button.
                if (position == guidePageAdapter.getCount() - 1) {
                    btn_enter.setVisibility(View.VISIBLE);
                    //开启动画
                    playAnimation();
                } else {
                    btn_enter.setVisibility(View.GONE);
                    //停止动画
                    btn_enter.clearAnimation();
                }

                setImageBackground(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.btn_enter)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_enter:
                LoginManager.joinAppWay(LoginManager.JoinApp.SPLASH);
                gotoActivity(MainActivity.class, true);
                break;
        }
    }

    private void initDotWidget() {
        // Each dot is a square 2% of the screen width, with a margin of 1.66% of the width on each
        // side. On a 1080-pixel-wide screen a dot is 21 px (21.6 truncated) and each margin is 17
        // px (17.9 truncated).
        tips = new ImageView[guidePageAdapter.getCount()];
        for (int i = 0; i < tips.length; i++) {

            ImageView imgView = new ImageView(this);
            // The first dot starts focused to match the first page being shown.
            if (i == 0) {
                imgView.setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                imgView.setBackgroundResource(R.drawable.page_indicator_unfocused);
            }

            tips[i] = imgView;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutParams.leftMargin = (int) (DimensUtil.getInsatance().getwidthPixels(mthis) * 0.0166);
            layoutParams.rightMargin = (int) (DimensUtil.getInsatance().getwidthPixels(mthis) * 0.0166);

            layoutParams.height = (int) (DimensUtil.getInsatance().getwidthPixels(mthis) * 0.02);
            layoutParams.width = (int) (DimensUtil.getInsatance().getwidthPixels(mthis) * 0.02);
            viewGroup.addView(imgView, layoutParams);
        }
    }

    /**
     * Focuses only the dot whose index equals the selected page and unfocuses every other one; a
     * position outside the array matches no dot and leaves all of them unfocused.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
        }
    }


    /**
     * Plays one pulse. The first set grows the button from 1.0 to 1.1 times its size about its
     * centre while fading to 80% opacity over 500 ms, speeding up. When it ends, the second set
     * shrinks it back and restores full opacity over 600 ms, slowing down. A call plays the pulse
     * once; nothing here repeats it.
     */
    public void playAnimation() {
        //组装动画
        final AnimationSet animationSetFirst = new AnimationSet(true);
        ScaleAnimation firstScale = new ScaleAnimation(ZOOM_MIN, ZOOM_MAX, ZOOM_MIN, ZOOM_MAX,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSetFirst.addAnimation(firstScale);
        AlphaAnimation firstAlpha = new AlphaAnimation(1.0f, 0.8f);
        animationSetFirst.addAnimation(firstAlpha);
        animationSetFirst.setDuration(500);
        animationSetFirst.setInterpolator(new AccelerateInterpolator());
        // Fill-after holds the enlarged, faded state once the first set ends, until the second set
        // starts from that same size and opacity.
        animationSetFirst.setFillAfter(true);

        final AnimationSet animationSetSecond = new AnimationSet(true);
        ScaleAnimation secondScale = new ScaleAnimation(ZOOM_MAX, ZOOM_MIN, ZOOM_MAX, ZOOM_MIN,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animationSetSecond.addAnimation(secondScale);
        AlphaAnimation secondAlpha = new AlphaAnimation(0.8f, 1.0f);
        animationSetSecond.addAnimation(secondAlpha);
        animationSetSecond.setDuration(600);
        animationSetSecond.setInterpolator(new DecelerateInterpolator());
        // The second set ends at normal size and full opacity, so there is no end state to hold.
        animationSetSecond.setFillAfter(false);


        //监听动画
        animationSetFirst.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chaining through the end callback makes the two sets play one after the other
                // instead of at the same time.
                btn_enter.startAnimation(animationSetSecond);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        btn_enter.startAnimation(animationSetFirst);
    }

}
