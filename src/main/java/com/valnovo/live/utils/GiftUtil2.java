/*
 * Drives the gift effects of a live room from one shared instance. Ordinary gifts go into at most
 * two combo boxes keyed by sender uid: showOrdinaryGiftInit creates or updates a box,
 * showEvenSentGiftAnimation slides it in and starts a one-second poll, and timingDelGiftAnimation
 * removes a box after four idle seconds and promotes a waiting sender. Large effects share
 * mLuxuryGiftShowQueue and the giftAnimationPlayEnd flag: each player ends by dropping the queue
 * head, setting the flag and handing the new head to the listener. onGiftClear resets all of this
 * state.
 */
package com.valnovo.live.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.valnovo.db.GiftResources;
import com.valnovo.db.GiftResourcesManager;
import com.valnovo.live.R;
import com.valnovo.live.config.Constants;
import com.valnovo.live.entity.response.bean.SendGiftBean;
import com.valnovo.live.entity.response.socket.EnterMsg;
import com.valnovo.live.gift.SilkyAnimation;
import com.valnovo.live.listener.GiftSwitchPlayAnimListener;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.AvatarView;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.star.baselibrary.widget.MySurfaceView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * All state lives in instance fields of the single instance, and no method here synchronizes on
 * it.
 */
public class GiftUtil2{
    //当前正在展示的礼物连击框,key:用户uid，value:连击框视图
    private Map<Integer,View> mGiftShowNow = new HashMap<>();
    /**
     * Per-sender combo state: the bean whose giftcount accumulates over a run of the same gift. A
     * uid can be here without a box in mGiftShowNow when both slots were full;
     * timingDelGiftAnimation later builds a box for such waiting entries.
     */
    private Map<Integer, SendGiftBean> mGiftShowQueue = new HashMap<>();
    private List<EnterMsg.DataBean> mJoinRoomAnimationQueue = new ArrayList<>();
    /**
     * Big-effect queue filled by callers through getmLuxuryGiftShowQueue. Index 0 is treated as
     * the gift now playing: each finish path removes index 0 and, if anything is left, passes the
     * new index 0 to the listener so the caller can start it.
     */
    protected List<SendGiftBean> mLuxuryGiftShowQueue = new ArrayList<>();
    /**
     * True when no big effect is running. Each player except startAnim returns at once while it is
     * false and sets it false before starting, so a second call during playback is ignored rather
     * than queued.
     */
    protected boolean giftAnimationPlayEnd = true;
    /**
     * Uid holding combo slot 1; 0 means the slot is free. timingDelGiftAnimation maps slot number
     * 1 to this field and 2 to mShowGiftSecondUid.
     */
    protected int mShowGiftFirstUid = 0;
    protected int mShowGiftSecondUid = 0;

    /**
     * Returns the live list, not a copy, so the items a caller adds are the ones the players later
     * remove.
     */
    public List<SendGiftBean> getmLuxuryGiftShowQueue() {
        return mLuxuryGiftShowQueue;
    }

    private GiftUtil2() {
    }

    /**
     * Holder idiom: the JVM builds the instance when SingletonHolder is first initialized, which
     * happens on the first call here.
     */
    public static GiftUtil2 getInstance() {
        return GiftUtil2.SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final GiftUtil2 instance = new GiftUtil2();
    }

    /**
     * Entry point for an ordinary combo gift. A sender with no queue entry gets this bean as the
     * entry; otherwise the bean is compared by gift id with the queued one. Same gift: counts add
     * up, e.g. 3 then 2 of one gift shows 5. Different gift: icon and caption switch and the entry
     * is replaced, so the count restarts at the new bean's count, with no animation for that hit.
     * A third concurrent sender gets no box; its entry waits in mGiftShowQueue.
     */
    public void showOrdinaryGiftInit(Activity activity, Handler mHandler, LinearLayout llShowGiftAnimator, final SendGiftBean mSendGiftInfo){
        View mShowGiftLayout = mGiftShowNow.get(mSendGiftInfo.getUser_id());
        // Stamps the incoming bean; when it becomes the queue entry, this is the time the idle
        // check measures from.
        mSendGiftInfo.setSendTime(System.currentTimeMillis());
        boolean isNewShow = false;
        if (mGiftShowQueue.get(mSendGiftInfo.getUser_id()) == null) {
            mGiftShowQueue.put(mSendGiftInfo.getUser_id(), mSendGiftInfo);
            isNewShow = true;
        }
        boolean isDiffGift = false;
        // For a first-time sender the queued entry is this same bean, so the ids always match and
        // isDiffGift stays false.
        if (mSendGiftInfo.getGiftid() != mGiftShowQueue.get(mSendGiftInfo.getUser_id()).getGiftid()) {
            isDiffGift = true;
        }
        // A box is created only when a slot is free and this sender has none;
        // initShowEvenSentSendGift registers it in mGiftShowNow, which is what makes size() reach
        // 2.
        if (mGiftShowNow.size() < 2 && mShowGiftLayout == null) {
            mShowGiftLayout = initShowEvenSentSendGift(activity, mSendGiftInfo);
        }
        //已有连击框或新建了连击框时才可播放动画
        boolean canShowAnim = mShowGiftLayout != null;
        //判断是否需要更新图片和名称
        if (isDiffGift && mShowGiftLayout != null) {
            ((AvatarView) mShowGiftLayout.findViewById(R.id.av_gift_icon)).setAvatarUrl(mSendGiftInfo.getGifticon());
            ((TextView) mShowGiftLayout.findViewById(R.id.tv_show_gift_num)).setText(Extension.getPicByNumber(mSendGiftInfo.getGiftcount(), mShowGiftLayout.getContext()));
            // The caption prefers the anchor nickname; without one it falls back to the send
            // string plus the gift name, the same choice showEvenSentGiftAnimation makes.
            if (mSendGiftInfo.getAnchorNickName() != null) {
                ((TextView) mShowGiftLayout.findViewById(R.id.tv_gift_gname)).setText("送给 " + mSendGiftInfo.getAnchorNickName());
            } else {
                ((TextView) mShowGiftLayout.findViewById(R.id.tv_gift_gname)).setText(com.blankj.utilcode.util.StringUtils.getString(R.string.send) + mSendGiftInfo.getGiftname());
            }
            // The entry is replaced only when a box exists; a waiting sender without a box keeps
            // its older entry and gift.
            mGiftShowQueue.put(mSendGiftInfo.getUser_id(), mSendGiftInfo);
        }
        // Counts are added onto the queued bean, not the incoming one, because
        // showGiftNumAnimation and the idle check read the queued bean; the latest total_multi
        // overwrites the previous one.
        if (!isNewShow && !isDiffGift) {
            mGiftShowQueue.get(mSendGiftInfo.getUser_id()).setGiftcount(mGiftShowQueue.get(mSendGiftInfo.getUser_id()).getGiftcount() + mSendGiftInfo.getGiftcount());
            mGiftShowQueue.get(mSendGiftInfo.getUser_id()).setTotal_multi(mSendGiftInfo.getTotal_multi());
        }
        // New sender with a box: full slide-in, which also starts the removal poll. Existing box
        // with the same gift: refresh and pop the number, which also restarts the idle timer.
        if (canShowAnim && isNewShow) {
            showEvenSentGiftAnimation(activity, llShowGiftAnimator, mHandler, mShowGiftLayout, mSendGiftInfo, 1);
        } else if (canShowAnim && !isDiffGift) {
            showGiftNumAnimation((RelativeLayout) mShowGiftLayout, (TextView) mShowGiftLayout.findViewById(R.id.tv_show_gift_num),null, mSendGiftInfo.getUser_id());
        }
    }

    /**
     * Builds a combo box without attaching it; showEvenSentGiftAnimation adds it to the container.
     * The background follows the noble identify value, with live_combo_bg1 for a null noble or any
     * unlisted value, and the sender name takes color_FF2D52 only when is_noble is 1. Side
     * effects: the box is recorded in mGiftShowNow and its uid in a slot field.
     */
    protected View initShowEvenSentSendGift(Activity activity, SendGiftBean mSendGiftInfo) {
        View mShowGiftLayout = activity.getLayoutInflater().inflate(R.layout.item_show_gift_animator, null);
        ImageView rl_show_gift = (ImageView) mShowGiftLayout.findViewById(R.id.iv_show_gift_background);
        TextView mTvGuserTitle = (TextView) mShowGiftLayout.findViewById(R.id.tv_gift_uname);
        TextView mTvGuserInfo = (TextView) mShowGiftLayout.findViewById(R.id.tv_gift_gname);
        if (mSendGiftInfo.getNoble() != null)
            switch (mSendGiftInfo.getNoble().getIdentify()) {
                case "bojue":
                    rl_show_gift.setImageResource(R.mipmap.live_combo_bg2);
                    break;
                case "gongjue":
                    rl_show_gift.setImageResource(R.mipmap.live_combo_bg3);
                    break;
                case "zijue":
                    rl_show_gift.setImageResource(R.mipmap.live_combo_bg4);
                    break;
                case "guowang":
                    rl_show_gift.setImageResource(R.mipmap.live_combo_bg5);
                    break;
                default:
                    rl_show_gift.setImageResource(R.mipmap.live_combo_bg1);
                    break;
            }
        else rl_show_gift.setImageResource(R.mipmap.live_combo_bg1);
        if (mSendGiftInfo.getNoble() != null) {
            if (mSendGiftInfo.getNoble().is_noble() == 1) {
                mTvGuserTitle.setTextColor(ContextCompat.getColor(mTvGuserTitle.getContext(),R.color.color_FF2D52));
            } else {
                mTvGuserTitle.setTextColor(ContextCompat.getColor(mTvGuserTitle.getContext(),R.color.white));
            }
        } else {
            mTvGuserTitle.setTextColor(ContextCompat.getColor(mTvGuserTitle.getContext(),R.color.white));
        }

        //记录占用第一或第二个连击框位置的用户uid
        if (mShowGiftFirstUid == 0) {
            mShowGiftFirstUid = mSendGiftInfo.getUser_id();
        } else {
            mShowGiftSecondUid = mSendGiftInfo.getUser_id();
        }
        mGiftShowNow.put(mSendGiftInfo.getUser_id(), mShowGiftLayout);
        return mShowGiftLayout;
    }

    /**
     * Fills the box with sender avatar, name, caption and gift icon, attaches it and slides it in
     * from -340 px over 300 ms. When the slide ends it pops the count, slides the gift icon in
     * over 500 ms and polls timingDelGiftAnimation once a second until that returns false.
     */
    protected void showEvenSentGiftAnimation(final Activity activity, final LinearLayout llShowGiftAnimator, final Handler mHandler, final View mShowGiftLayout, final SendGiftBean giftInfo, final int num) {
        final AvatarView mGiftIcon = (AvatarView) mShowGiftLayout.findViewById(R.id.av_gift_icon);
        final TextView mGiftNum = (TextView) mShowGiftLayout.findViewById(R.id.tv_show_gift_num);
        ((AvatarView) mShowGiftLayout.findViewById(R.id.av_gift_uhead)).setAvatarUrl(giftInfo.getAvatar());

        ((TextView) mShowGiftLayout.findViewById(R.id.tv_gift_uname)).setText(giftInfo.getNicename());
        if (giftInfo.getAnchorNickName() != null) {
            ((TextView) mShowGiftLayout.findViewById(R.id.tv_gift_gname)).setText("送给 " + giftInfo.getAnchorNickName());
        } else {
            ((TextView) mShowGiftLayout.findViewById(R.id.tv_gift_gname)).setText(com.blankj.utilcode.util.StringUtils.getString(R.string.send) + giftInfo.getGiftname());
        }
        mGiftIcon.setAvatarUrl(giftInfo.getGifticon());
        // With a null container the box stays detached; it still animates, and the removal poll
        // keeps returning true without removing anything.
        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.addView(mShowGiftLayout);
        }
        ObjectAnimator oTransX = ObjectAnimator.ofFloat(mShowGiftLayout, "translationX", -340, 0);
        oTransX.setDuration(300).start();
        // The listener is attached right after start(), before the 300 ms run can finish, so
        // onAnimationEnd still fires.
        oTransX.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showGiftNumAnimation((RelativeLayout) mShowGiftLayout, mGiftNum,null, giftInfo.getUser_id());
                ObjectAnimator oIconTransX = ObjectAnimator.ofFloat(mGiftIcon, "translationX", -340, 0);
                oIconTransX.setDuration(500).start();
                // The slot is derived again from the uid at slide end: 1 if this sender holds slot
                // 1, else 2. Each box gets its own poll, so two boxes shown together poll
                // independently.
                final int num = mShowGiftFirstUid == giftInfo.getUser_id() ? 1 : 2;
                //如果两条礼物同时接收则同时开启删除线程
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // true makes the runnable re-post itself after 1000 ms; false ends the
                            // loop. The first check runs 1 s after the slide ends.
                            boolean needTiming = timingDelGiftAnimation(activity, mHandler, llShowGiftAnimator, num);
                            if (needTiming) {
                                if (mHandler != null) {
                                    mHandler.postDelayed(this, 1000);
                                }
                            } else {
                                // Once polling ends the runnable is simply not re-posted;
                                // removeCallbacks also drops any other pending post of it.
                                mHandler.removeCallbacks(this);
                            }
                        }
                    }, 1000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }

    /**
     * Builds a random string of the given length from letters and digits; here it serves only as a
     * per-instance tag for prize badges.
     */
    private static String getRandomString(int length)
    {
        String str="ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
        Random random=new Random();
        StringBuilder sb=new StringBuilder();
        for(int i=0;i<length;i++){
            int number=random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * Shows the win badge on a combo box. Any earlier badge is removed first, so a box shows at
     * most one; the new one sits 54 dp from the left, vertically centered, and shows total_multi.
     * Values up to 1000, e.g. 500, use icon_win_prize100 with #FFEDAD text; larger ones, e.g.
     * 1500, use icon_win_prize1000 with #E1C2FF.
     */
    private void showWinPrizeAnim(final RelativeLayout giftView, SendGiftBean giftBean){
        View oldV = giftView.findViewById(R.id.prizeView);
        if (oldV != null) {
            giftView.removeView(oldV);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.leftMargin = DensityUtils.INSTANCE.dip2px(giftView.getContext(),54f);
        final View prizeView = View.inflate(giftView.getContext(), R.layout.view_win_prize, null);
        ImageView ivPrize = prizeView.findViewById(R.id.ivWinPrize);
        TextView tvMulti = prizeView.findViewById(R.id.tvMulti);
        tvMulti.setText(String.valueOf(giftBean.getTotal_multi()));
        if (giftBean.getTotal_multi() <= 1000) {
            ivPrize.setImageResource(R.mipmap.icon_win_prize100);
            tvMulti.setTextColor(Color.parseColor("#FFEDAD"));
        }else{
            ivPrize.setImageResource(R.mipmap.icon_win_prize1000);
            tvMulti.setTextColor(Color.parseColor("#E1C2FF"));
        }

        prizeView.setId(R.id.prizeView);
        // The random tag marks this badge instance, so its delayed removal can tell it apart from
        // a later badge that reuses the same id.
        final String tag = getRandomString(16);
        prizeView.setTag(tag);
        prizeView.setLayoutParams(params);
        giftView.addView(prizeView);
        // Pop: scale from 1.5 down to 0.2 and back to 1.0 over 200 ms, the same curve the count
        // number uses.
        PropertyValuesHolder x = PropertyValuesHolder.ofFloat("scaleX", 1.5f, 0.2f, 1.0f);
        PropertyValuesHolder y = PropertyValuesHolder.ofFloat("scaleY", 1.5f, 0.2f, 1.0f);
        ObjectAnimator oprizeShow = ObjectAnimator.ofPropertyValuesHolder(prizeView, x, y);
        oprizeShow.setDuration(200).start();
        oprizeShow.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Two seconds after the pop, the badge is removed only if the view found by id
                // still carries this tag; if a newer hit replaced it, this runnable does nothing
                // and the newer badge's own timer removes it.
                giftView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        View p = giftView.findViewById(R.id.prizeView);
                        if (p != null && TextUtils.equals((String)p.getTag(), tag))
                            giftView.removeView(p);
                    }
                }, 2000);
            }
        });

    }

    /**
     * Refreshes a box from the queued bean for uid, not from an incoming bean, so the shown number
     * is the accumulated count. It pops the number, shows or clears the win badge by total_multi,
     * and restamps sendTime, which restarts the 4 s idle window in timingDelGiftAnimation. Without
     * a queued bean nothing happens.
     */
    protected void showGiftNumAnimation(RelativeLayout view, TextView tv, LottieAnimationView lottieAnimationView, int uid) {
        SendGiftBean mGiftData = mGiftShowQueue.get(uid);
        if (mGiftData != null) {
            tv.setText(Extension.getPicByNumber(mGiftData.getGiftcount(), tv.getContext()));
            PropertyValuesHolder x = PropertyValuesHolder.ofFloat("scaleX", 1.5f, 0.2f, 1.0f);
            PropertyValuesHolder y = PropertyValuesHolder.ofFloat("scaleY", 1.5f, 0.2f, 1.0f);
            ObjectAnimator.ofPropertyValuesHolder(tv, x, y).setDuration(200).start();
            // A nonzero multiplier plays the win sound and shows a fresh badge; zero removes any
            // badge left from an earlier hit.
            if (mGiftData.getTotal_multi() != 0) {
                VoicePlayer.getInstance().startPlayWinPrize(view.getContext());
                showWinPrizeAnim(view, mGiftData);
            }else{
                view.removeView(view.findViewById(R.id.prizeView));
            }
            mGiftData.setSendTime(System.currentTimeMillis());
        }
    }
    /**
     * Returns true to keep polling, false once the box in slot num (1 or 2) is gone. A slot whose
     * uid has no queue entry stops polling.
     */
    protected boolean timingDelGiftAnimation(Activity activity, Handler mHandler, LinearLayout llShowGiftAnimator, int num) {
        // num 1 reads slot 1; any other value reads slot 2.
        int fisrtUid = 0;
        if (num == 1) {
            fisrtUid = mShowGiftFirstUid;
        } else {
            fisrtUid = mShowGiftSecondUid;
        }
        SendGiftBean mGiftData = null;
        if (mGiftShowQueue.get(fisrtUid) != null) {
            mGiftData = mGiftShowQueue.get(fisrtUid);
        } else {
            return false;
        }
        // Idle test: more than 4000 ms since the last stamp. With checks 1 s apart, a box
        // disappears between just over 4 s and about 5 s after its last hit.
        if (System.currentTimeMillis() - mGiftData.getSendTime() > 4000) {
            // Without a container nothing is removed and polling continues, leaving the box, slot
            // and queue entry in place.
            if (llShowGiftAnimator != null) {
                // View, queue entry and box registry entry are dropped together, so the uid counts
                // as a fresh sender on its next gift.
                llShowGiftAnimator.removeView(mGiftShowNow.get(fisrtUid));
                mGiftShowQueue.remove(fisrtUid);
                mGiftShowNow.remove(fisrtUid);
            } else {
                return true;
            }
            // Freeing the slot lets the promotion below, or a later gift, take it.
            if (num == 1) {
                mShowGiftFirstUid = 0;
            } else {
                mShowGiftSecondUid = 0;
            }
            // Empty queue: nobody is waiting, so polling stops.
            if (mGiftShowQueue.size() == 0) {
                return false;
            }
            // Promotes one waiting sender: the first entry in neither slot gets a new box, placed
            // in slot 1 if that is free and slot 2 otherwise, and a slide-in that starts its own
            // poll. HashMap order is unspecified, so the chosen sender is not necessarily the
            // earliest. This poll returns false in every case.
            Iterator<Map.Entry<Integer, SendGiftBean>> entries = mGiftShowQueue.entrySet().iterator();
            SendGiftBean mShowGiftBean = null;
            while (entries.hasNext()) {
                mShowGiftBean = entries.next().getValue();
                if (mShowGiftFirstUid != mShowGiftBean.getUser_id() && mShowGiftSecondUid != mShowGiftBean.getUser_id()) {
                    showEvenSentGiftAnimation(activity, llShowGiftAnimator, mHandler, initShowEvenSentSendGift(activity, mShowGiftBean), mShowGiftBean, 1);
                    break;
                }
            }
            return false;
        } else {
            return true;
        }
    }
    /**
     * Plays an SVGA effect decoded from the bean's svga_url. On success it plays on giftView and,
     * when finished, drops the queue head, clears the busy flag and hands the next bean, if any,
     * to the listener with this gift id. A decode error or a malformed URL takes the same queue
     * path through skipLuxuryGift without playing.
     */
    public void showSvgaGiftAnim(Context context, SendGiftBean mSendGiftBean, SVGAImageView giftView, GiftSwitchPlayAnimListener listener){
        if (!giftAnimationPlayEnd) return;
        giftAnimationPlayEnd = false;
        final SVGAParser parser = new SVGAParser(context);
        try {
            parser.decodeFromURL(new URL(mSendGiftBean.getSvga_url()),new SVGAParser.ParseCompletion(){
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    if(giftView != null){
                        giftView.setVideoItem(svgaVideoEntity);
                        giftView.startAnimation();
                        giftView.setCallback(new SVGACallback() {
                            @Override
                            public void onPause() {
                            }

                            @Override
                            public void onFinished() {
                                // The bean that just played is popped before the next head is
                                // read.
                                if (mLuxuryGiftShowQueue.size() > 0) {
                                    mLuxuryGiftShowQueue.remove(0);
                                }
                                giftAnimationPlayEnd = true;
                                if (mLuxuryGiftShowQueue.size() > 0 && listener != null) {
                                    listener.onComplete(mSendGiftBean.getGiftid(), "", mLuxuryGiftShowQueue.get(0));
                                }

                            }

                            @Override
                            public void onRepeat() {
                            }

                            @Override
                            public void onStep(int i, double v) {
                            }
                        });
                    }
                }
                @Override public void onError() {
                    skipLuxuryGift(mSendGiftBean.getGiftid(), listener);

                }
            }, null);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            skipLuxuryGift(mSendGiftBean.getGiftid(), listener);
        }
    }

    /**
     * Advances the big-effect queue the same way a normal finish does, for an effect that could
     * not play.
     */
    private void skipLuxuryGift(int giftId, GiftSwitchPlayAnimListener listener) {
        if (mLuxuryGiftShowQueue.size() > 0) {
            mLuxuryGiftShowQueue.remove(0);
        }
        giftAnimationPlayEnd = true;
        if (mLuxuryGiftShowQueue.size() > 0 && listener != null) {
            listener.onComplete(giftId, "", mLuxuryGiftShowQueue.get(0));
        }
    }

    /**
     * Plays a frame-sequence effect stored in a directory named after the gift id under the gift
     * file path. If that directory is missing, it shows the downloading toast, raises any existing
     * download task for the gift to priority 100 and restarts it, reports onMissingResource with
     * the queue head, and returns without playing.
     */
    public void loadBigGift(Activity activity, MySurfaceView mSurfaceView, SendGiftBean mSendGiftBean, GiftSwitchPlayAnimListener listener) {
        if (!giftAnimationPlayEnd) return;
        giftAnimationPlayEnd = false;
        // Only the presence of the directory is checked; its contents are not inspected.
        if (!FileUtils.isDir(Constants.getInstance().getGiftFilePath(activity.getPackageName()) + File.separator + mSendGiftBean.getGiftid())) {
            MyToast.INSTANCE.show(activity, com.blankj.utilcode.util.StringUtils.getString(R.string.gift_downloading));
            GiftResources giftResources = GiftResourcesManager.getInstance().unique(activity, mSendGiftBean.getGiftid() + "");
            // Only an existing download task is restarted; with no resource record or no task,
            // nothing new is downloaded here.
            if (giftResources != null && OkDownload.getInstance().hasTask(giftResources.getFile())) {
                DownloadTask downloadTask = OkDownload.getInstance().getTask(giftResources.getFile());
                downloadTask.progress.priority = 100;
                downloadTask.restart();
            }
            if (listener != null) {
                listener.onMissingResource(mSendGiftBean.getGiftid(), "", mLuxuryGiftShowQueue.get(0));
            }
            return;
        }
        File file = new File(
                Constants.getInstance().getGiftFilePath(activity.getPackageName()) + File.separator + mSendGiftBean.getGiftid());

        // fps is parsed to a float with 0.2 as fallback and used as seconds per frame: the
        // interval is fps*1000 ms, e.g. "0.04" gives 40 ms and the fallback gives 200 ms.
        float defFps = StringUtils.getInsatance().toFloat(mSendGiftBean.getFps(), .2f);
        // Frames are read from the gift directory starting at index 0, with 40 frames cached.
        new SilkyAnimation.Builder(mSurfaceView)
                .setCacheCount(40)                 // 帧缓存数量
                .setFrameInterval((int) (defFps* 1000))          // 帧间隔(毫秒)
                .setRepeatMode(1)               // 循环模式
                .setScaleType(8)            // 缩放类型
                .setAnimationListener(new SilkyAnimation.AnimationStateListener() {
                    @Override
                    public void onStart() {
                        TLog.error("帧动画播放开始！");
                    }
                    @Override
                    public void onFinish(SilkyAnimation silkyAnimation) {
                        TLog.error("帧动画播放结束！");
                        // The queue removal, the flag reset and the listener call all run on the
                        // UI thread.
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Same finish steps as the SVGA path: drop the head, clear the
                                // flag, then offer the next bean through the listener.
                                if (mLuxuryGiftShowQueue.size() > 0) {
                                    mLuxuryGiftShowQueue.remove(0);
                                }
                                giftAnimationPlayEnd = true;
                                if (mLuxuryGiftShowQueue.size() > 0) {
                                    if (listener != null) {
                                        listener.onComplete(mSendGiftBean.getGiftid(),"",mLuxuryGiftShowQueue.get(0));
                                    }
                                }
                            }
                        });
                    }
                })
                .build()
                .start(file, 0);
    }

    /**
     * Castle effect: a full-width frame animation with the sender's and anchor's avatars. The
     * screen width is read before the busy check. The image is sized width by width*960/540, e.g.
     * 1080 px wide gives 1920 px high, and both avatars sit offY = width*16/27 above the bottom,
     * 640 px on that screen. The avatars move after 4400 ms; the end of the frame animation fades
     * the image and then finishes the queue entry.
     */
    public void showNewCastalAnimation(final Activity activity, final Handler mHandler, final RelativeLayout viewLiveContent, final String avatar, final SendGiftBean mSendGiftBean, GiftSwitchPlayAnimListener listener) {
        final int mScreenWidth = ScreenUtils.getScreenWidth(activity);//屏幕宽度
        if (!giftAnimationPlayEnd) return;
        giftAnimationPlayEnd = false;
        final View view = activity.getLayoutInflater().inflate(R.layout.gift_new_castle_animation, viewLiveContent, false);
        final ImageView animationView = (ImageView)view.findViewById(R.id.iv_show_m);
        final AvatarView ivUser = (AvatarView) view.findViewById(R.id.iv_user);
        final AvatarView ivAnchor = (AvatarView) view.findViewById(R.id.iv_anchor);
        ViewGroup.LayoutParams mParams = animationView.getLayoutParams();
        mParams.width = mScreenWidth;
        mParams.height = mScreenWidth * 960/ 540;

        animationView.setLayoutParams(mParams);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivUser.getLayoutParams();
        final int offY = mScreenWidth * 16 / 27;
        params.bottomMargin = offY;
        params.leftMargin = 0;
        ivUser.setLayoutParams(params);
        RelativeLayout.LayoutParams paramRight = (RelativeLayout.LayoutParams) ivAnchor.getLayoutParams();
        paramRight.bottomMargin = offY;
        paramRight.rightMargin = 0;
        ivAnchor.setLayoutParams(paramRight);
        // w and h are the anchor avatar's layout size, reused as the shake pivot base for both
        // avatars.
        final int w = paramRight.width;
        final int h = paramRight.height;
        ivUser.setAvatarUrl(mSendGiftBean.getAvatar());
        ivAnchor.setAvatarUrl(avatar);
        viewLiveContent.addView(view);
        // The delay of 3200 + 1200 = 4400 ms sets when the avatars enter relative to the frame
        // animation started below.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user avatar swings right to width/2 and settles at width/4 while rising offY
                // and dipping to half alpha; the anchor mirrors it to the left without the alpha
                // change. With width 1080 that is 540 and then 270 px. Both run 500 ms and then
                // begin an endless shake.
                PropertyValuesHolder pvhX1 = PropertyValuesHolder.ofFloat("translationX", 0, mScreenWidth / 2, mScreenWidth / 4);
                PropertyValuesHolder pvhX2 = PropertyValuesHolder.ofFloat("translationX", 0, -mScreenWidth / 2, -mScreenWidth / 4);
                PropertyValuesHolder pvhYD = PropertyValuesHolder.ofFloat("translationY", 0, -offY, -offY);
                PropertyValuesHolder pvScale = PropertyValuesHolder.ofFloat("alpha", 1f, 0.5f, 1f);
                ObjectAnimator oTransXL = ObjectAnimator.ofPropertyValuesHolder(ivUser, pvhX1, pvhYD, pvScale);
                oTransXL.setDuration(500);
                oTransXL.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        shakeAnimation(activity, ivUser, w, h + 100);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                });
                oTransXL.start();
                ObjectAnimator oTransXR = ObjectAnimator.ofPropertyValuesHolder(ivAnchor, pvhX2, pvhYD);
                oTransXR.setDuration(500);
                oTransXR.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        shakeAnimation(activity, ivAnchor, w, h + 100);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                });
                oTransXR.start();
                ivUser.setVisibility(View.VISIBLE);
                ivAnchor.setVisibility(View.VISIBLE);
            }
        }, 3200 + 1200);
        // The end runnable runs after the frame sequence; it fades the image over 500 ms, and only
        // then is the view removed and the queue advanced, with 0 as the gift id. A null handler
        // returns before the fade, so none of those steps run.
        AnimationDrawableUtils.animateRawManuallyFromXML(R.drawable.gift_castle_animation, animationView, null, new Runnable() {
            @Override
            public void run() {
                if (mHandler == null) return;
                Animation alphaAnimation = new AlphaAnimation(1f, 0);
                alphaAnimation.setDuration(500);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // A null container skips the removal and the queue advance as well.
                        if (viewLiveContent == null) return;
                        viewLiveContent.removeView(view);
                        if (mLuxuryGiftShowQueue.size() > 0) {
                            mLuxuryGiftShowQueue.remove(0);
                        }
                        giftAnimationPlayEnd = true;
                        if (mLuxuryGiftShowQueue.size() > 0 && mHandler != null) {
                            if (listener != null) {
                                listener.onComplete(0,"",mLuxuryGiftShowQueue.get(0));
                            }
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animationView.startAnimation(alphaAnimation);
            }
        });
    }

    /**
     * Rocks a view endlessly between +0.2 and -0.2 degrees, 200 ms each way: each rotation's end
     * resets it and starts the other, and there is no stop condition here. The pivot is half of w
     * and h multiplied by display density, so w and h are treated as dp values.
     */
    private void shakeAnimation(Activity activity, final View v, int w, int h) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float mDensity = metrics.density;
        Log.e("TAG", "mDensity=" + mDensity);
        float px_w = w * mDensity;
        float px_h = h * mDensity;
        final RotateAnimation ra1 = new RotateAnimation(0.2f, -0.2f, px_w / 2, px_h / 2);
        final RotateAnimation ra2 = new RotateAnimation(-0.2f, 0.2f, px_w / 2, px_h / 2);
        ra1.setDuration(200);
        ra2.setDuration(200);
        ra1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ra1.reset();
                v.startAnimation(ra2);
            }
        });


        ra2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ra2.reset();
                v.startAnimation(ra1);
            }
        });

        v.startAnimation(ra1);
    }

    /**
     * Variant of loadBigGift with special handling for gift id 208. A missing directory shows the
     * toast, drops the queue head and clears the busy flag at once, with no download restart and
     * no hand-off of the next entry; only id 208 then gets onComplete with its sender uid as a
     * string and a null bean. On a normal finish the next bean is passed along with the sender
     * uid; if the queue is empty, id 208 again gets the null-bean call.
     */
    public void loadBigGiftByFog(Activity activity, MySurfaceView mSurfaceView, SendGiftBean mSendGiftBean, GiftSwitchPlayAnimListener listener){
        if (!giftAnimationPlayEnd) return;
        giftAnimationPlayEnd = false;
        if (!FileUtils.isDir(Constants.getInstance().getGiftFilePath(activity.getPackageName()) + File.separator + mSendGiftBean.getGiftid())) {
            MyToast.INSTANCE.show(activity, com.blankj.utilcode.util.StringUtils.getString(R.string.gift_downloading));
            if (mLuxuryGiftShowQueue.size() > 0) {
                mLuxuryGiftShowQueue.remove(0);
            }
            giftAnimationPlayEnd = true;
            if (mSendGiftBean.getGiftid() == 208) {
                if (listener != null) {
                    listener.onComplete(208,mSendGiftBean.getUser_id()+"",null);
                }
            }
            return;
        }
        File file = new File(Constants.getInstance().getGiftFilePath(activity.getPackageName()) + File.separator + mSendGiftBean.getGiftid());
        TLog.error("======" + System.currentTimeMillis());
        float defFps = StringUtils.getInsatance().toFloat(mSendGiftBean.getFps(), .2f);
        new SilkyAnimation.Builder(mSurfaceView)
                .setCacheCount(40)                 // 帧缓存数量
                .setFrameInterval((int) (defFps* 1000))          // 帧间隔(毫秒)
                .setRepeatMode(1)               // 循环模式
                .setScaleType(8)            // 缩放类型
                .setAnimationListener(new SilkyAnimation.AnimationStateListener() {
                    @Override
                    public void onStart() {
                        TLog.error("帧动画播放开始！");
                    }
                    @Override
                    public void onFinish(SilkyAnimation silkyAnimation) {
                        TLog.error("帧动画播放结束！");
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mLuxuryGiftShowQueue.size() > 0) {
                                    mLuxuryGiftShowQueue.remove(0);
                                }
                                giftAnimationPlayEnd = true;
                                if (mLuxuryGiftShowQueue.size() > 0) {
                                    if (listener != null) {
                                        listener.onComplete(mSendGiftBean.getGiftid(),mSendGiftBean.getUser_id()+"",mLuxuryGiftShowQueue.get(0));
                                    }
                                } else {
                                    if (mSendGiftBean.getGiftid() == 208) {
                                        if (listener != null) {
                                            listener.onComplete(208,mSendGiftBean.getUser_id()+"",null);
                                        }
                                    }
                                }
                            }
                        });
                    }
                })
                .build()
                .start(file, 0);
    }

    /**
     * Angel effect: the frame drawable glides from a third of the screen to the left and below
     * into its laid-out position while scaling from 0.7 to 1 over 2 s, then plays for the sum of
     * its frame durations before the view is removed and the queue advances with gift id 0.
     */
    public void showAngelAnimation(Activity activity, Handler mHandler, RelativeLayout viewLiveContent, GiftSwitchPlayAnimListener listener){
        if (!giftAnimationPlayEnd) return;
        giftAnimationPlayEnd = false;
        View view = activity.getLayoutInflater().inflate(R.layout.gift_animation_content, viewLiveContent, false);
        ImageView animationView = (ImageView) view.findViewById(R.id.iv_show_gift);
        animationView.setImageResource(R.drawable.gift_angel_animation);
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        viewLiveContent.addView(view);
        // Start offsets come from the display size: -width/3 and +height/3, e.g. -360 and +640 px
        // on a 1080 by 1920 screen.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("translationX", -width / 3, 0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("translationY", height / 3, 0f);
        PropertyValuesHolder scaleXY = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1f);
        PropertyValuesHolder scaleYY = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1f);
        ObjectAnimator oTransX = ObjectAnimator.ofPropertyValuesHolder(animationView, scaleX, scaleY,scaleXY,scaleYY);
        oTransX.setDuration(2000);
        oTransX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The drawable set from gift_angel_animation is cast to AnimationDrawable and kept
                // in a field so the delayed stop can reach it.
                angelAnimationDrawable = (AnimationDrawable) animationView.getDrawable();
                animationView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Total play time is the sum of every frame's duration, e.g. 20 frames of
                        // 100 ms give 2000 ms, and the stop is scheduled that long after start().
                        int animationTimeTotal = 0;
                        for (int i = 0; i < angelAnimationDrawable.getNumberOfFrames(); ++i) {
                            int duration = angelAnimationDrawable.getDuration(i);
                            animationTimeTotal += duration;
                        }
                        angelAnimationDrawable.start();
                        if (mHandler == null) return;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (angelAnimationDrawable != null) {
                                    angelAnimationDrawable.stop();
                                    angelAnimationDrawable = null;
                                }
                                if (viewLiveContent == null) return;
                                viewLiveContent.removeView(view);
                                if (mLuxuryGiftShowQueue.size() > 0) {
                                    mLuxuryGiftShowQueue.remove(0);
                                }
                                giftAnimationPlayEnd = true;
                                if (mLuxuryGiftShowQueue.size() > 0 && mHandler != null) {
                                    if (listener != null) {
                                        listener.onComplete(0, "", mLuxuryGiftShowQueue.get(0));
                                    }
                                }
                            }
                        }, animationTimeTotal);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        oTransX.start();
    }
    /**
     * Shared with the delayed stop in showAngelAnimation and cleared there; the busy flag keeps a
     * second angel from replacing it while one plays.
     */
    private AnimationDrawable angelAnimationDrawable;
    /**
     * Cute-girl effect: four chained 1 s stages on two images. girl2 slides in from its measured
     * width to a quarter of it while turning from -30 to -60 degrees; girl1 then appears, grows
     * from 0, slides in from the left and turns from 30 to 60; girl2 fades and slides back out;
     * girl1 fades and slides out. The last stage's end removes the view and advances the queue
     * with gift id 0.
     */
    public void showCuteGirlAnimation(Activity activity, Handler mHandler, RelativeLayout viewLiveContent, GiftSwitchPlayAnimListener listener){
        if (!giftAnimationPlayEnd) return;
        giftAnimationPlayEnd = false;
        View view = activity.getLayoutInflater().inflate(R.layout.gift_cute_girl, viewLiveContent, false);
        viewLiveContent.addView(view);
        ImageView ivGirl2 = (ImageView) view.findViewById(R.id.iv_girl2);
        // measure(0, 0) measures with UNSPECIFIED specs, so getMeasuredWidth gives a usable slide
        // distance before layout.
        ivGirl2.measure(0, 0);
        //旋转动画
        RotateAnimation rotate_anim1 = new RotateAnimation(-30, -60,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotate_anim1.setDuration(1000);// 设置动画时间
        //平移动画
        Animation trans_anim1 = new TranslateAnimation(ivGirl2.getMeasuredWidth(),ivGirl2.getMeasuredWidth()/4, 0, 0);
        trans_anim1.setDuration(1000);// 设置动画时间
        //组合动画
        AnimationSet set1 = new AnimationSet(true);
        set1.addAnimation(trans_anim1);
        set1.addAnimation(rotate_anim1);
        set1.setFillAfter(true);// 动画执行完后是否停留在执行完的状态
        ivGirl2.setAnimation(set1);
        set1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                final ImageView ivGirl1 = (ImageView) view.findViewById(R.id.iv_girl1);
                ivGirl1.setVisibility(View.VISIBLE);
                ivGirl1.measure(0, 0);
                //旋转动画
                RotateAnimation rotate_anim = new RotateAnimation(30, 60,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
                rotate_anim.setDuration(1000);// 设置动画时间

                //平移动画
                Animation trans_anim = new TranslateAnimation(-ivGirl1.getMeasuredWidth(), -ivGirl1.getMeasuredWidth()/5, 0, 0);
                trans_anim.setDuration(1000);// 设置动画时间
                //缩放动画
                Animation alpha_anim = new ScaleAnimation(0.f, 1f, 0.f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                alpha_anim.setDuration(1000);// 设置动画时间
                //组合动画
                AnimationSet set = new AnimationSet(true);
                set.addAnimation(alpha_anim);
                set.addAnimation(trans_anim);
                set.addAnimation(rotate_anim);
                set.setFillAfter(true);// 动画执行完后是否停留在执行完的状态
                ivGirl1.setAnimation(set);
                set.setAnimationListener(new Animation.AnimationListener() {
            
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }
            
                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }
            
                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        //透明动画
                        Animation alpha_anim = new AlphaAnimation(1f, 0f);
                        alpha_anim.setFillAfter(true);  //动画执行完后是否停留在执行完的状态
                        alpha_anim.setDuration(1000);// 设置动画时间
                        //旋转动画
                        RotateAnimation rotate_anim = new RotateAnimation(-60, -30,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                0.5f);
                        rotate_anim.setDuration(1000);// 设置动画时间
                        //平移动画
                        Animation trans_anim = new TranslateAnimation(ivGirl2.getMeasuredWidth()/4,ivGirl2.getMeasuredWidth(), 0, 0);
                        trans_anim.setDuration(1000);// 设置动画时间
                        //组合动画
                        AnimationSet set = new AnimationSet(true);
                        set.addAnimation(alpha_anim);
                        set.addAnimation(trans_anim);
                        set.addAnimation(rotate_anim);
                        set.setFillAfter(true);
                        
                        ivGirl2.setAnimation(set);
                        set.setAnimationListener(new Animation.AnimationListener() {
                
                            @Override
                            public void onAnimationStart(Animation arg0) {
                            }
                
                            @Override
                            public void onAnimationRepeat(Animation arg0) {
                            }
                
                            @Override
                            public void onAnimationEnd(Animation arg0) {
                                //透明动画
                                Animation alpha_anim = new AlphaAnimation(1f, 0f);
                                alpha_anim.setFillAfter(true);  //动画执行完后是否停留在执行完的状态
                                alpha_anim.setDuration(1000);// 设置动画时间
                                //平移动画
                                Animation trans_anim = new TranslateAnimation(-ivGirl1.getMeasuredWidth()/5,-ivGirl1.getMeasuredWidth(), 0, 0);
                                trans_anim.setDuration(1000);// 设置动画时间
                                //旋转动画
                                RotateAnimation rotate_anim = new RotateAnimation(60, 30,
                                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                        0.5f);
                                rotate_anim.setDuration(1000);// 设置动画时间
                                //组合动画
                                AnimationSet set = new AnimationSet(true);
                                set.addAnimation(alpha_anim);
                                set.addAnimation(trans_anim);
                                set.addAnimation(rotate_anim);
                                set.setFillAfter(true);
                                ivGirl1.setAnimation(set);
                                set.setAnimationListener(new Animation.AnimationListener() {
                        
                                    @Override
                                    public void onAnimationStart(Animation arg0) {
                                    }
                        
                                    @Override
                                    public void onAnimationRepeat(Animation arg0) {
                                    }
                        
                                    @Override
                                    public void onAnimationEnd(Animation arg0) {
                                        if (mHandler == null) return;
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (viewLiveContent == null) return;
                                                viewLiveContent.removeView(view);
                                                if (mLuxuryGiftShowQueue.size() > 0) {
                                                    mLuxuryGiftShowQueue.remove(0);
                                                }
                                                giftAnimationPlayEnd = true;
                                                if (mLuxuryGiftShowQueue.size() > 0 && mHandler != null) {
                                                    if (listener != null) {
                                                        listener.onComplete(0,"",mLuxuryGiftShowQueue.get(0));
                                                    }
                                                }
                                            }
                                        });
                
                                    }
                                });
                                set.start();
                
                            }
                        });
                        
                        set.start();
                    }
                });
                
                set.start();
            }
        });
        // setAnimation plus start() makes a set begin on the view's next draw; every later stage
        // is started the same way from the previous stage's end listener.
        set1.start();
    }

    /**
     * Car effect: a new image view plays giftImg frame by frame along the bottom of mLlAnimation.
     * When the frames end it fades out over 500 ms, is removed, and the queue advances with gift
     * id 0; a null handler skips the fade and everything after it.
     */
    public void showHonoraCarAnimation(Activity activity, Handler mHandler, LinearLayout mLlAnimation, int giftImg, GiftSwitchPlayAnimListener listener) {
        if (!giftAnimationPlayEnd) return;
        giftAnimationPlayEnd = false;
        ImageView animationView = new ImageView(activity);
        animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The container's own params object is changed in place to full width, 250 dp high and
        // bottom gravity, then also given to the new image view, so both share it. The cast
        // requires the container's parent to supply FrameLayout params.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLlAnimation.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = DimensUtil.dp2px(activity, 250);
        lp.gravity = Gravity.BOTTOM;
        animationView.setLayoutParams(lp);
        mLlAnimation.addView(animationView);
        AnimationDrawableUtils.animateRawManuallyFromXML(giftImg, animationView, null, () -> {
            if (mHandler == null) return;
            Animation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (mLlAnimation == null) return;
                    mLlAnimation.removeView(animationView);
                    if (mLuxuryGiftShowQueue.size() > 0) {
                        mLuxuryGiftShowQueue.remove(0);
                    }
                    giftAnimationPlayEnd = true;
                    if (mLuxuryGiftShowQueue.size() > 0 && mHandler != null) {
                        if (listener != null) {
                            listener.onComplete(0,"",mLuxuryGiftShowQueue.get(0));
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animationView.startAnimation(alphaAnimation);
        });
    }

    /**
     * Resets every queue, the busy flag and both slots. Posted polls run until their next check,
     * where the cleared queue makes timingDelGiftAnimation return false and stop them; a running
     * effect's finish callback still runs its size-guarded removal on the emptied list.
     */
    public void onGiftClear(){
        mGiftShowNow.clear();
        mGiftShowQueue.clear();
        mJoinRoomAnimationQueue.clear();
        mLuxuryGiftShowQueue.clear();
        giftAnimationPlayEnd = true;
        mShowGiftFirstUid = 0;
        mShowGiftSecondUid = 0;
    }

    /**
     * 3D card effect: shows constraintLayout with the gift icon, runs two Rotate3DAnimation passes
     * on imageView, spins ivSun once over 3 s at constant speed, then shrinks the container to
     * nothing in 200 ms and hides it. Unlike the other players it neither checks nor sets the busy
     * flag at start; it only drops the queue head and sets the flag true at the end, then passes
     * the next bean on the UI thread.
     */
    public void startAnim(
            Context context,
            SendGiftBean mSendGiftBean,
            ConstraintLayout constraintLayout,
            FrameLayout imageView,
            ImageView ivSun,
            ImageView ivIcon,
            GiftSwitchPlayAnimListener listener
            ) {
        // The pivot is the center of the frame's current size, so imageView must already be laid
        // out; before layout both values are 0.
        float centerX = imageView.getWidth() / 2.0f;
        float centerY = imageView.getHeight() / 2.0f;
        GlideUtil.getInstance().loadSquareCustomCorner(context, mSendGiftBean.getGifticon(), ivIcon, 1f);
        constraintLayout.setVisibility(View.VISIBLE);
        //旋转动画
        Rotate3DAnimation rotateAnimation = new Rotate3DAnimation(centerX, centerY, 2, false, imageView);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
        final Rotate3DAnimation rotateAnimation2 = new Rotate3DAnimation(centerX, centerY, 1, false,  imageView);
        rotateAnimation2.setFillAfter(true);

        final RotateAnimation sunRotate = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        //设置为线形插值器
        LinearInterpolator lin = new LinearInterpolator();
        sunRotate.setInterpolator(lin);
        //动画的执行时间
        sunRotate.setDuration(3000);
        //动画结束后停留在最后状态
        sunRotate.setFillAfter(true);

        // Scales the container from 1 to 0 about its center; fillAfter is false, so the scale is
        // not kept, and the end listener hides the container instead.
        final ScaleAnimation alphaAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation.setInterpolator(lin);
        alphaAnimation.setDuration(200);
        alphaAnimation.setFillAfter(false);

        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.startAnimation(rotateAnimation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rotateAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The sun spin starts only after both card passes have finished.
                ivSun.startAnimation(sunRotate);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        sunRotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                constraintLayout.startAnimation(alphaAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                constraintLayout.setVisibility(View.GONE);
                if (mLuxuryGiftShowQueue.size() > 0) {
                    mLuxuryGiftShowQueue.remove(0);
                }
                giftAnimationPlayEnd = true;
                // The queue pop and flag reset happen directly in the animation callback, while
                // the listener call is posted to the UI thread.
                HttpUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mLuxuryGiftShowQueue.size() > 0) {
                            if (listener != null) {
                                listener.onComplete(mSendGiftBean.getGiftid(),"",mLuxuryGiftShowQueue.get(0));
                            }
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
