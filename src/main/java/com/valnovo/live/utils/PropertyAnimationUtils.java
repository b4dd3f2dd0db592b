/*
 * Static helpers that run property animations on views. They cover short scale and fade entries
 * and exits, a scale-down on a rate label, and an endless drift. The banner helpers inflate a
 * layout into a RelativeLayout, slide it in from the right edge, hold it, slide it out to the left
 * and remove it. Scrolling banner text uses MarqueeTextView, whose completion callback posts a
 * one-second-delayed exit through the caller's Handler. Slide distances come from the screen width
 * reported by DimensUtil, so they scale with the device, and no state is kept between calls.
 */
package com.valnovo.live.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.canyinghao.caneffect.CanShadowDrawable;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.entity.response.socket.BroadCast;
import com.valnovo.live.entity.response.socket.LuckGiftMsg;
import com.valnovo.live.widget.AvatarView;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.widget.MarqueeTextView;
import com.tencent.qcloud.tuikit.tuicallkit.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class PropertyAnimationUtils {


    /**
     * The view is made visible before starting so that the 200 ms growth from half size to full,
     * with alpha rising from 0 to 1, is actually drawn.
     */
    public static void onZoomInEnter(final ImageView iv) {
        ObjectAnimator colorAnim = ObjectAnimator.ofPropertyValuesHolder(iv,
                PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1.0f),
                PropertyValuesHolder.ofFloat("alpha", 0, 1.0f));
        iv.setVisibility(View.VISIBLE);
        colorAnim.setDuration(200);
        colorAnim.start();
    }

    /**
     * Lifts the view from 149 dp below its resting spot up to 0 while fading it in over one
     * second. A null listener is skipped; otherwise it receives the animator's callbacks.
     */
    public static void onTranslationY(final ImageView iv, Animator.AnimatorListener listener) {
        ObjectAnimator colorAnim = ObjectAnimator.ofPropertyValuesHolder(iv,
                PropertyValuesHolder.ofFloat("translationY", SizeUtils.dp2px(150 - 1), 0),
                PropertyValuesHolder.ofFloat("alpha", 0, 1.0f));
        iv.setVisibility(View.VISIBLE);
        colorAnim.setDuration(1000);
        if (listener != null) {
            colorAnim.addListener(listener);
        }
        colorAnim.start();
    }

    /**
     * The three keyframes are spread evenly over 500 ms, so at 250 ms the view is at 0.3 scale and
     * already fully transparent, and it reaches zero scale at the end. Visibility is left as it
     * was, so the view keeps its layout space.
     */
    public static void onZoomOutEnter(final ImageView iv) {
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(iv,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.3f, 0.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.3f, 0.0f),
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0, 0));

        anim.setDuration(500);
        anim.start();
    }

    /**
     * Fades from transparent to opaque over 500 ms without touching visibility, so the view must
     * already be visible to be seen.
     */
    public static void onAlpha(View view){
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1f);
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    /**
     * Shows one lucky-gift banner: a 500 ms slide in from the right, 3 s still, then a 500 ms
     * slide out to the left, 4 s in total. After that the view is removed and the caller's
     * listener is told.
     */
    public static void playWithAfter(Context context, boolean canJump, RelativeLayout relativeLayout_root, Object object, Animator.AnimatorListener listener) {

        if (relativeLayout_root == null) {
            return;
        }

        // The object is cast without a check, so any other type throws ClassCastException here.
        LuckGiftMsg bean = (LuckGiftMsg) object;

        // The slide distance is the full screen width in pixels, so the banner starts just past
        // the right edge and ends just past the left.
        int widthPixels = DimensUtil.getInsatance().getwidthPixels(context);
        int getheightPixels = DimensUtil.getInsatance().getwidthPixels(context);

        //根据layout的id拿到其中View 对象
        final View itemView = LayoutInflater.from(context).inflate(R.layout.layout_luck_gift1, relativeLayout_root, false);

        // Position 0 and any other value get different tags and top margins (25 dp versus 62 dp),
        // so two banners can stand one row apart.
        if (((LuckGiftMsg) object).getData().getPosition() == 0) {
            itemView.setTag("luckGift");
        } else {
            itemView.setTag("luckGift2");
        }

        TextView tv_nickname = itemView.findViewById(R.id.tv_username);
        TextView tv_giftName = itemView.findViewById(R.id.tv_giftName);
        ImageView iv_gift = itemView.findViewById(R.id.iv_gift);

        TextView tv_total = itemView.findViewById(R.id.tv_total);
        AvatarView av_headImg = itemView.findViewById(R.id.av_headImg);
        LinearLayout ll_luck_gift = itemView.findViewById(R.id.ll_luck_gift);

        // Avatar and gift icon load asynchronously, so the banner may start sliding before they
        // appear.
        Glide.with(context).load(bean.getData().getAvatar()).into(av_headImg);
        Glide.with(context).load(bean.getData().getGifturl()).into(iv_gift);

        tv_nickname.setText(bean.getData().getNickname());
        tv_giftName.setText(bean.getData().getGiftname());
        tv_total.setText(bean.getData().getTotal_multi() + StringUtils.getString(R.string.Timess));

        // Loaded as a Bitmap into a custom target so it can become the layout's background rather
        // than an ImageView source; nothing is put back when the load is cleared.
        Glide.with(context).asBitmap().load(bean.getData().getBackground_url()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                //加载背景图片
                ll_luck_gift.setBackground(new BitmapDrawable(context.getResources(), resource));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        // Taps follow the message's jump target only when canJump is true; otherwise they are
        // ignored.
        ll_luck_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canJump) {
                    return;
                }
                JsToJumpUtil.getInstance().JsTo(bean.getData().getJump(), context, "", false);
            }
        });

        // Inflating with relativeLayout_root as parent but without attaching gives the view
        // RelativeLayout.LayoutParams. That is why this cast holds and the margin can be set
        // before addView.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemView.getLayoutParams();
        if (bean.getData().getPosition() == 0) {
            layoutParams.topMargin = DisplayUtils.dip2px(context, 25);
        } else {
            layoutParams.topMargin = DisplayUtils.dip2px(context, 37 + 25);
        }
        itemView.setLayoutParams(layoutParams);
        //将View添加到 RelativeLayout 中
        relativeLayout_root.addView(itemView);


        //执行动画
        // 第一步：向右移入view页面
        ObjectAnimator itemView_right = ObjectAnimator.ofFloat(itemView, "translationX", widthPixels, 0);
        itemView_right.setDuration(500);

        // 第二步: view停留3s
        ObjectAnimator itemView_right2 = ObjectAnimator.ofFloat(itemView, "translationX", 0, 0);
        itemView_right2.setDuration(3 * 1000);

        // 第三步：向左移出View页面
        ObjectAnimator itemView_left = ObjectAnimator.ofFloat(itemView, "translationX", 0, -widthPixels);
        itemView_left.setDuration(500);

        //AnimatorSet 实现动画链接
        AnimatorSet animatorSet = new AnimatorSet();
        // 按顺序播放动画
        animatorSet.playSequentially(itemView_right, itemView_right2, itemView_left);
        // The listener is added after start, which still works because the end callback only fires
        // when the whole sequence finishes 4 s later.
        animatorSet.start();
        //监听动画
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // Cancelling an Android animator also ends it, so this runs on cancel too and the view
            // is removed either way.
            @Override
            public void onAnimationEnd(Animator animation) {
                Log.e("AnimationUtil", "onAnimationEnd: ");
                //动画结束 删除View
                relativeLayout_root.removeView(itemView);
                // Only the end callback is forwarded; the caller's start, cancel and repeat
                // methods are never invoked from here.
                if(listener!=null) {
                    listener.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Shows a scrolling broadcast banner that has two exits. One is the fixed 4 s slide sequence
     * below; the other is the marquee's completion, which after a 1 s Handler delay slides the
     * view left over 1 s. Each removes the view when it ends. Only flag "systemBroadCast" fills in
     * the text and avatar, and flag is dereferenced, so it must not be null.
     */
    public static void playWithAfter(Context context, Handler mHandler, RelativeLayout relativeLayout_root, Object broadCast, String mRoomNum, String flag) {


        if (relativeLayout_root == null) {
            return;
        }
        int widthPixels = DimensUtil.getInsatance().getwidthPixels(context);
        //根据layout的id拿到其中View 对象
        final View itemView = LayoutInflater.from(context).inflate(R.layout.layout_flutter, relativeLayout_root, false);

        AvatarView av_user_headFlutter = itemView.findViewById(R.id.av_user_headFlutter);
        MarqueeTextView tv_flutter = itemView.findViewById(R.id.tv_flutter);
        int getheightPixels = DimensUtil.getInsatance().getwidthPixels(context);


        // Scrolling starts here. Its completion callback is the second exit path, which does
        // nothing when mHandler is null.
        tv_flutter.setRndDuration(2000);
        tv_flutter.startScroll();
        tv_flutter.setOnMarqueeCompleteListener(() -> {
            if (mHandler != null) {
                mHandler.postDelayed(() -> {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(itemView, "translationX", 0, -getheightPixels);
                    anim.setDuration(1 * 1000);
                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (relativeLayout_root != null)
                                relativeLayout_root.removeView(itemView);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });

                    anim.start();
                }, 1 * 1000);

            }
        });
        FrameLayout ll1 = itemView.findViewById(R.id.fl1);
        FrameLayout ll2 = itemView.findViewById(R.id.fl2);
        // Both frames get the same drawable: 24 dp rounded corners, a 5 dp shadow range and a 5 dp
        // offset on every side.
        CanShadowDrawable.Builder
                .on(ll1)
                .radius(DimensUtil.getInsatance().dp2px(context, 24))
                .shadowColor(Color.parseColor("#00000000"))
                .shadowRange(DimensUtil.getInsatance().dp2px(context, 5))
                .offsetTop(DimensUtil.getInsatance().dp2px(context, 5))
                .offsetBottom(DimensUtil.getInsatance().dp2px(context, 5))
                .offsetLeft(DimensUtil.getInsatance().dp2px(context, 5))
                .offsetRight(DimensUtil.getInsatance().dp2px(context, 5))
                .create();

        CanShadowDrawable.Builder
                .on(ll2)
                .radius(DimensUtil.getInsatance().dp2px(context, 24))
                .shadowColor(Color.parseColor("#00000000"))
                .shadowRange(DimensUtil.getInsatance().dp2px(context, 5))
                .offsetTop(DimensUtil.getInsatance().dp2px(context, 5))
                .offsetBottom(DimensUtil.getInsatance().dp2px(context, 5))
                .offsetLeft(DimensUtil.getInsatance().dp2px(context, 5))
                .offsetRight(DimensUtil.getInsatance().dp2px(context, 5))
                .create();

        //设置 水波纹
        com.canyinghao.caneffect.CanRippleLayout.Builder
                .on(tv_flutter)
                .rippleCorner(DimensUtil.getInsatance().dp2px(context, 5))
                .create();
        com.canyinghao.caneffect.CanRippleLayout.Builder
                .on(av_user_headFlutter)
                .rippleCorner(DimensUtil.getInsatance().dp2px(context, 5))
                .create();




        av_user_headFlutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Any other flag leaves the banner with the layout's default text and avatar.
        if (flag.equals("systemBroadCast")) {//系统广播
            BroadCast broadCastBean = (BroadCast) broadCast;

            BroadCast.DataBean.UserInfoBean user_info = broadCastBean.getData().getUser_info();
            String targetName = user_info.getTo_nickname();
            String name = user_info.getNice_name();
            // " 给 " is three characters, so the target name begins at name.length() + 3. For the
            // name "Amy" it runs from index 6 to 6 + targetName.length().
            String msg = name + " 给 " + targetName + " " + user_info.getBc_msg();
            SpannableStringBuilder styledMsg = new SpannableStringBuilder(msg);
            // A white span covers the whole message first, then two yellow spans mark the sender
            // and the target names on top of it.
            styledMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#f8ff44")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledMsg.setSpan(new ForegroundColorSpan(Color.parseColor("#f8ff44")), name.length() + 3, name.length() + 3 + targetName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_flutter.setText(styledMsg);
            // The avatar is fetched from the same user_info record that supplied both names.
            GlideUtil.getInstance().loadRound(context, broadCastBean.getData().getUser_info().getAvatar(), av_user_headFlutter);
        }

        //将View添加到 RelativeLayout 中
        relativeLayout_root.addView(itemView);
        int shadowSpace = itemView.getLayoutParams().width / 2;
        //执行动画
        // 第一步：向右移入view页面
        ObjectAnimator itemView_right = ObjectAnimator.ofFloat(itemView, "translationX", widthPixels, 0);
        itemView_right.setDuration(500);

        // 第二步: view停留3s
        ObjectAnimator itemView_right2 = ObjectAnimator.ofFloat(itemView, "translationX", 0, 0);
        itemView_right2.setDuration(3 * 1000);

        // 第三步：向左移出View页面
        ObjectAnimator itemView_left = ObjectAnimator.ofFloat(itemView, "translationX", 0, -widthPixels);
        itemView_left.setDuration(500);

        //AnimatorSet 实现动画链接
        AnimatorSet animatorSet = new AnimatorSet();
        // 按顺序播放动画
        animatorSet.playSequentially(itemView_right, itemView_right2, itemView_left);
        // Starts right after addView, and its end listener removes the view at 4 s even if the
        // marquee has not finished scrolling.
        animatorSet.start();
        //监听动画
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //动画结束 删除View
                relativeLayout_root.removeView(itemView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }

    /**
     * 展示礼物的x数
     */
    public static void showRateAnimation(final TextView tv, int rate) {
        // For a rate of 3 the label reads "x3" and shrinks from double size to normal over 500 ms.
        // It is made visible first so the pop is seen.
        tv.setText("x" + rate);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(tv,
                PropertyValuesHolder.ofFloat("scaleX", 2.0f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 2.0f, 1.0f));

        tv.setVisibility(View.VISIBLE);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 跑马灯 动画
     */
    public static void onLiveTitleAnimation(Context context, Handler mHandler, RelativeLayout rlLiveRoot, String title) {


        //根据layout的id拿到其中View 对象
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_live_title, rlLiveRoot, false);

        // The title view enters from the right over 2.5 s. Titles longer than 12 characters then
        // scroll once and leave 1 s after the scroll ends; shorter ones leave 1 s after entering.
        // Each exit slides left over 1 s and removes the view, and with a null mHandler no exit is
        // scheduled, so the view stays.
        MarqueeTextView mtvLiveTitle = view.findViewById(R.id.mtv_liveTitle);

        int widthPixels = DimensUtil.getInsatance().getwidthPixels(context);
        // Caps the title box at 60% of the screen width, e.g. 648 px on a 1080 px screen, which is
        // what makes long titles need scrolling.
        mtvLiveTitle.setMaxWidth((int) (0.6f * widthPixels));
        mtvLiveTitle.setText(StringUtils.getString(R.string.live_title) + title);
        // Registered before the entry, but it only fires once startScroll is called, which happens
        // only for titles over 12 characters.
        mtvLiveTitle.setOnMarqueeCompleteListener(new MarqueeTextView.OnMarqueeCompleteListener() {
            @Override
            public void onMarqueeComplete() {
                //完成一次滚动的回调
                //消息文字滚动结束1s后 消息块动画消失

                if (mHandler != null) {
                    // Waits 1 s after the scroll completes before the slide-out, so the end of the
                    // text stays readable.
                    mHandler.postDelayed(() -> {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", 0, -widthPixels);
                        anim.setDuration(1 * 1000);
                        anim.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                //动画结束后 移除消息块
                                if (rlLiveRoot != null) {
                                    rlLiveRoot.removeView(view);
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });

                        anim.start();
                    }, 1 * 1000);

                }

            }
        });

        //将view添加到 RelativeLayout 中
        if (rlLiveRoot != null) {
            // When rlLiveRoot is null this is skipped and the animations below run on a view that
            // is never attached.
            rlLiveRoot.addView(view);
        }

        //执行动画
        // 第一步：向右移入view页面
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", widthPixels, 0);
        // Five times the usual 500 ms, so the title drifts in over 2.5 s.
        animator.setDuration(500 * 5);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The length counts the title alone, without the prefix from R.string.live_title.
                if (title.length() > 12) {
                    mtvLiveTitle.setRndDuration(2000);
                    mtvLiveTitle.startScroll();
                } else {
                    if (mHandler != null) {
                        mHandler.postDelayed(() -> {
                            // The same 1 s slide-out and removal as the marquee path, but started
                            // 1 s after entry because a short title needs no scrolling.
                            ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", 0, -widthPixels);
                            anim.setDuration(1 * 1000);
                            anim.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    //动画结束后 移除消息块
                                    if (rlLiveRoot != null) {
                                        rlLiveRoot.removeView(view);
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {
                                }
                            });

                            anim.start();
                        }, 1 * 1000);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * view来回漂浮运动
     */
    public static void floatAnim(View v, int delay) {
        // Two endless drifts run together: x swings between -6 and 6 px over 1.5 s and y between
        // -3 and 3 px over 1 s. Because the periods differ, the view traces a shifting loop rather
        // than one line. The whole set waits delay milliseconds before starting.
        List<Animator> animatorList = new ArrayList<>();
        //X移动平抛的ObjectAnimator.ofFloat属性动画
        ObjectAnimator transXFlyDance = ObjectAnimator.ofFloat(v, "translationX", -6, 6, -6);
        transXFlyDance.setDuration(1500);
        transXFlyDance.setRepeatCount(ValueAnimator.INFINITE);
        // The keyframes already return to -6, so each reversed pass replays the same swing and the
        // motion stays continuous.
        transXFlyDance.setRepeatMode(ValueAnimator.REVERSE);
        animatorList.add(transXFlyDance);
        //Y移动平抛的ObjectAnimator.ofFloat属性动画
        ObjectAnimator transYFlyDance = ObjectAnimator.ofFloat(v, "translationY", -3, 3, -3);
        transYFlyDance.setDuration(1000);
        transYFlyDance.setRepeatCount(ValueAnimator.INFINITE);
        transYFlyDance.setRepeatMode(ValueAnimator.REVERSE);
        animatorList.add(transYFlyDance);
        //设置延迟
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.setStartDelay(delay);
        animatorSet.start();
    }
}
