/*
 * Drives the gift animations of a live room from one shared singleton. Combo gifts show as
 * slide-in banners, at most two at once. Each sender is tracked in two uid-keyed maps, and a
 * one-second handler poll removes a sender's banner once it has gone more than four seconds
 * without an update; a waiting sender then takes the freed slot. Larger gifts (MP4, SVGA, frame
 * sequences, drawable and view animations) share mLuxuryGiftShowQueue and the giftAnimationPlayEnd
 * gate. Every player except startAnim starts only while the gate is open and closes it first. On
 * finish or failure the player pops the queue head, reopens the gate and passes the new head to
 * GiftSwitchPlayAnimListener.onComplete so the caller can start it.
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
import com.yy.yyeva.EvaAnimConfig;
import com.yy.yyeva.inter.IEvaAnimListener;
import com.yy.yyeva.util.EvaVideoEntity;
import com.yy.yyeva.view.EvaAnimViewV3;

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
 * One process-wide instance holds every queue and map below; obtain it through getInstance. None
 * of the collections carry locking, and only some finish paths post to the UI thread before
 * touching them.
 */
public class GiftUtil {

  /**
   * Kept in a field so the delayed stop in showAngelAnimation can reach the drawable; that
   * runnable stops it and sets the field back to null.
   */
  private AnimationDrawable angelAnimationDrawable;
  /**
   * Sender uid to that sender's banner view. Its size limits banner creation to two senders.
   * initShowEvenSentSendGift adds the entry, and timingDelGiftAnimation removes it together with
   * the sender's mGiftShowQueue entry.
   */
  private Map<Integer, View> mGiftShowNow = new HashMap<>();
  /**
   * Sender uid to the bean whose count is on screen: the sender's first gift, or the newest
   * different gift, with later counts of the same gift added into it. A sender can sit here
   * without a banner while both slots are taken.
   */
  private Map<Integer, SendGiftBean> mGiftShowQueue = new HashMap<>();
  /**
   * Within this class the list is only ever cleared, in onGiftClear.
   */
  private List<EnterMsg.DataBean> mJoinRoomAnimationQueue = new ArrayList<>();
  /**
   * Every finish path in this class removes index 0 as the gift that just played and hands the new
   * index 0 to the listener, so the head must be the gift currently showing.
   */
  protected List<SendGiftBean> mLuxuryGiftShowQueue = new ArrayList<>();//豪华礼物的排队动画
  /**
   * Gate shared by every full-screen player in this class: each one returns at once while this is
   * false, and sets it false before starting. It is set back to true only in a finish or failure
   * path or in onGiftClear.
   */
  protected boolean giftAnimationPlayEnd = true;
  /**
   * Uid holding banner slot 1 and slot 2; 0 marks a free slot. The poll picks the uid to check
   * from these by slot number.
   */
  protected int mShowGiftFirstUid = 0, mShowGiftSecondUid = 0;

  /**
   * Private, so the only instance is the one built in SingletonHolder.
   */
  private GiftUtil() {
  }

  /**
   * Returns the live list itself; entries added by callers are what the finish paths later pop.
   */
  public List<SendGiftBean> getmLuxuryGiftShowQueue() {
    return mLuxuryGiftShowQueue;
  }

  /**
   * The instance is built once, when SingletonHolder is first initialised by the first call here.
   */
  public static GiftUtil getInstance() {
    return SingletonHolder.instance;
  }

  /**
   * Called for each combo gift message. It stamps the send time and registers the sender on first
   * sight. It then slides in a new banner, refreshes the count on an existing banner, or swaps
   * that banner to a different gift. Counts of the same gift add up: sending 5 and then 3 of one
   * gift shows 5, then 8. A new sender arriving while both slots are taken is only stored in
   * mGiftShowQueue; it gets a banner once timingDelGiftAnimation frees a slot.
   */
  public void showOrdinaryGiftInit(Activity activity, Handler handler,
      LinearLayout llShowGiftAnimator, final SendGiftBean mSendGiftInfo) {
    boolean showAnimation = false, isInit = false, isDifferentGift = false;
    View mShowGiftLayout = mGiftShowNow.get(mSendGiftInfo.getUser_id());
    // Stamped on the incoming bean. When this bean becomes the stored one (first gift, or a gift
    // change on a shown banner), the four-second timeout counts from now.
    mSendGiftInfo.setSendTime(System.currentTimeMillis());

    //初始化 获取同一个人花费的礼物
    if (mGiftShowQueue.get(mSendGiftInfo.getUser_id()) == null) {
      isInit = true;
      mGiftShowQueue.put(mSendGiftInfo.getUser_id(), mSendGiftInfo);
    }

    // On a first message the stored bean is the incoming one, so it is compared with itself;
    // isInit and isDifferentGift are therefore never both true.
    if (mSendGiftInfo.getGiftid() != mGiftShowQueue.get(mSendGiftInfo.getUser_id()).getGiftid()) {
      isDifferentGift = true;
    }

    //同一时间最多显示两个人的礼物
    if (mGiftShowNow.size() < 2) {
      if (mShowGiftLayout == null) {
        mShowGiftLayout = initShowEvenSentSendGift(activity, mSendGiftInfo);
        showAnimation = true;
      }
    }

    // Also covers a sender whose banner already exists.
    if (mShowGiftLayout != null) {
      showAnimation = true;
    }

    // A gift change redraws icon, count and caption in place and replaces the stored bean, with no
    // count pop and no slide-in. When the sender has no banner, neither map changes for this
    // message.
    if (isDifferentGift) {
      if (mShowGiftLayout != null) {
        final AvatarView mGiftIcon = (AvatarView) mShowGiftLayout.findViewById(R.id.av_gift_icon);
        TextView mSendGiftNum = (TextView) mShowGiftLayout.findViewById(R.id.tv_show_gift_num);
        mGiftIcon.setAvatarUrl(mSendGiftInfo.getGifticon());
        mSendGiftNum.setText(
            Extension.getPicByNumber(mSendGiftInfo.getGiftcount(), mShowGiftLayout.getContext()));
        // The caption names the receiving anchor when one is set; otherwise it shows the localized
        // send string followed by the gift name.
        if (mSendGiftInfo.getAnchorNickName() != null) {
          final TextView giftToUname = (TextView) mShowGiftLayout.findViewById(R.id.tv_gift_gname);
          giftToUname.setText("送给 " + mSendGiftInfo.getAnchorNickName());
        } else {
          final TextView giftName = (TextView) mShowGiftLayout.findViewById(R.id.tv_gift_gname);
          giftName.setText(com.blankj.utilcode.util.StringUtils.getString(R.string.send)
              + mSendGiftInfo.getGiftname());
        }
        mGiftShowQueue.put(mSendGiftInfo.getUser_id(), mSendGiftInfo);
      }
    }

    // Same gift again: its count is added into the stored bean and the newest multiplier is taken.
    // For example, stored 10 plus incoming 5 gives 15.
    if (!isInit && !isDifferentGift) {
      mGiftShowQueue.get(mSendGiftInfo.getUser_id())
          .setGiftcount(mGiftShowQueue.get(mSendGiftInfo.getUser_id()).getGiftcount()
              + mSendGiftInfo.getGiftcount());
      mGiftShowQueue.get(mSendGiftInfo.getUser_id())
          .setTotal_multi(mSendGiftInfo.getTotal_multi());
    }

    //第一动画
    if (showAnimation && isInit) {
      showEvenSentGiftAnimation(activity, llShowGiftAnimator, handler, mShowGiftLayout,
          mSendGiftInfo, 1);
    } else if (showAnimation && !isDifferentGift) {//同一礼物连送，刷新数量
      // The cast requires the inflated banner root to be a RelativeLayout; showWinPrizeAnim adds
      // its badge to it.
      final RelativeLayout view = (RelativeLayout) mShowGiftLayout;
      TextView mGiftNum = (TextView) mShowGiftLayout.findViewById(R.id.tv_show_gift_num);
      showGiftNumAnimation(view, mGiftNum, null, mSendGiftInfo.getUser_id());
    }
  }

  /**
   * Inflates one banner and claims a slot for the sender: slot 1 if it is free, otherwise slot 2.
   * It is called only while fewer than two banners exist or right after one was removed. The view
   * is registered in mGiftShowNow here but attached to the container later, in
   * showEvenSentGiftAnimation.
   */
  protected View initShowEvenSentSendGift(Activity activity,
      final SendGiftBean mSendGiftInfo) {
    View mShowGiftLayout = activity.getLayoutInflater()
        .inflate(R.layout.item_show_gift_animator, null);
    ImageView mGiftBackground = (ImageView) mShowGiftLayout
        .findViewById(R.id.iv_show_gift_background);
    TextView tvGiftUname = (TextView) mShowGiftLayout.findViewById(R.id.tv_gift_uname);
    TextView tvGiftGname = (TextView) mShowGiftLayout.findViewById(R.id.tv_gift_gname);
    // The background follows the sender's noble rank. A rank string outside the four cases, or no
    // noble data at all, gets the first background. The name is tinted only when is_noble()
    // returns 1.
    if (mSendGiftInfo.getNoble() != null) {
      switch (mSendGiftInfo.getNoble().getIdentify()) {
        case "zijue":
          mGiftBackground.setImageResource(R.mipmap.live_combo_bg4);
          break;
        case "gongjue":
          mGiftBackground.setImageResource(R.mipmap.live_combo_bg3);
          break;
        case "guowang":
          mGiftBackground.setImageResource(R.mipmap.live_combo_bg5);
          break;
        case "bojue":
          mGiftBackground.setImageResource(R.mipmap.live_combo_bg2);
          break;
        default:
          mGiftBackground.setImageResource(R.mipmap.live_combo_bg1);
          break;
      }
      if (mSendGiftInfo.getNoble().is_noble() == 1) {
        tvGiftUname.setTextColor(ContextCompat.getColor(tvGiftUname.getContext(), R.color.color_FF2D52));
      } else {
        tvGiftUname.setTextColor(ContextCompat.getColor(tvGiftUname.getContext(), R.color.white));
      }
    } else {
      mGiftBackground.setImageResource(R.mipmap.live_combo_bg1);
      tvGiftUname.setTextColor(ContextCompat.getColor(tvGiftUname.getContext(), R.color.white));
    }
    if (mShowGiftFirstUid == 0) {
      mShowGiftFirstUid = mSendGiftInfo.getUser_id();
    } else {
      mShowGiftSecondUid = mSendGiftInfo.getUser_id();
    }
    mGiftShowNow.put(mSendGiftInfo.getUser_id(), mShowGiftLayout);

    return mShowGiftLayout;
  }

  /**
   * Binds avatar, name, caption and gift icon, attaches the banner and slides it in. When the
   * slide ends it pops the count, slides the gift icon in over 500 ms and starts a one-second poll
   * of timingDelGiftAnimation for the banner's slot. The poll keeps itself alive by reposting for
   * as long as that call returns true.
   */
  protected void showEvenSentGiftAnimation(final Activity activity,
      final LinearLayout llShowGiftAnimator, final Handler mHandler,
      final View mShowGiftLayout, final SendGiftBean giftInfo, int num) {
    final AvatarView mGiftIcon = (AvatarView) mShowGiftLayout.findViewById(R.id.av_gift_icon);
    final TextView mGiftNum = (TextView) mShowGiftLayout.findViewById(R.id.tv_show_gift_num);
    final AvatarView showGiftUserIcon = (AvatarView) mShowGiftLayout
        .findViewById(R.id.av_gift_uhead);
    showGiftUserIcon.setAvatarUrl(giftInfo.getAvatar());
    TextView userName = (TextView) mShowGiftLayout.findViewById(R.id.tv_gift_uname);
    userName.setText(giftInfo.getNicename());

    if (giftInfo.getAnchorNickName() != null) {
      final TextView giftToUname = (TextView) mShowGiftLayout.findViewById(R.id.tv_gift_gname);
      giftToUname.setText("送给 " + giftInfo.getAnchorNickName());
    } else {
      final TextView giftName = (TextView) mShowGiftLayout.findViewById(R.id.tv_gift_gname);
      giftName.setText(com.blankj.utilcode.util.StringUtils.getString(R.string.send)
          + giftInfo.getGiftname());
    }
    mGiftIcon.setAvatarUrl(giftInfo.getGifticon());
    // With a null container the banner stays detached, but the slide and the poll still run.
    if (llShowGiftAnimator != null) {
      llShowGiftAnimator.addView(mShowGiftLayout);
    }

    // The offset is -340 pixels, not dp, so the visible travel depends on screen density.
    ObjectAnimator action_one = ObjectAnimator
        .ofFloat(mShowGiftLayout, "translationX", new float[]{-340.0F, 0.0F});
    action_one.setDuration(300);
    action_one.start();
    action_one.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // This first count pop also refreshes the stored send time. A sender promoted from the
        // waiting list therefore gets a full four seconds from here, however old its stamp was.
        showGiftNumAnimation((RelativeLayout) mShowGiftLayout, mGiftNum, null, giftInfo.getUser_id());
        ObjectAnimator icon = ObjectAnimator
            .ofFloat(mGiftIcon, "translationX", new float[]{-340.0F, 0.0F});
        icon.setDuration(500);
        icon.start();

        // The slot number is read once, when the slide ends. Each later check looks up whichever
        // uid that slot then holds.
        int index = mShowGiftFirstUid == giftInfo.getUser_id() ? 1 : 2;
        if (mHandler != null) {
          mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
              if (timingDelGiftAnimation(activity, mHandler, llShowGiftAnimator, index)) {
                if (mHandler != null) {
                  // The first check runs 1 s after the slide ends, then one runs every 1 s while
                  // the banner is live.
                  mHandler.postDelayed(this, 1000);
                }
              } else {
                mHandler.removeCallbacks(this);
              }
            }
          }, 1000);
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
   * Builds a string of the given length from the 62 letters and digits in base, using
   * java.util.Random. showWinPrizeAnim uses 16 characters as a view tag.
   */
  private static String getRandomString(int length) { //length表示生成字符串的长度
    String base = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
    char[] chars = base.toCharArray();
    StringBuilder randowText = new StringBuilder();
    Random random = new Random();
    for (int i = 0; i < length; i++) {
      int number = random.nextInt(chars.length);
      randowText.append(chars[number]);
    }
    return randowText.toString();
  }

  /**
   * 赢得奖金动画
   */
  private void showWinPrizeAnim(RelativeLayout giftView, SendGiftBean giftBean) {

    // Only one prize badge per banner: an earlier badge is dropped before the new one is added.
    final View findView = giftView.findViewById(R.id.prizeView);
    if (findView != null) {
      giftView.removeView(findView);
    }
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    // The badge is centred vertically, 54 dp from the banner's left edge.
    layoutParams.leftMargin = DensityUtils.INSTANCE.dip2px(giftView.getContext(), 54);

    final View prizeLayout = View.inflate(giftView.getContext(), R.layout.view_win_prize, null);
    ImageView ivWinPrize = prizeLayout.findViewById(R.id.ivWinPrize);
    TextView tvMulti = prizeLayout.findViewById(R.id.tvMulti);
    tvMulti.setText(String.valueOf(giftBean.getTotal_multi()));
    // Multipliers up to 1000 get the first image and colour; 1001 and above get the second.
    if (giftBean.getTotal_multi() <= 1000) {
      ivWinPrize.setImageResource(R.mipmap.icon_win_prize100);
      tvMulti.setTextColor(Color.parseColor("#FFEDAD"));
    } else {
      ivWinPrize.setImageResource(R.mipmap.icon_win_prize1000);
      tvMulti.setTextColor(Color.parseColor("#E1C2FF"));
    }

    prizeLayout.setId(R.id.prizeView);
    // The random tag marks this particular badge, so the delayed removal below can tell it apart
    // from a newer badge that reuses R.id.prizeView.
    String tag = getRandomString(16);
    prizeLayout.setTag(tag);
    prizeLayout.setLayoutParams(layoutParams);
    giftView.addView(prizeLayout);

    //放大动画
    ObjectAnimator mPayTabPrizeScaleAnim = ObjectAnimator.ofPropertyValuesHolder(prizeLayout,
        PropertyValuesHolder.ofFloat("scaleX", 1.5f, 0.2f, 1.0f),
        PropertyValuesHolder.ofFloat("scaleY", 1.5f, 0.2f, 1.0f));
    mPayTabPrizeScaleAnim.setDuration(200).start();

    mPayTabPrizeScaleAnim.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // 2 s after the 200 ms pop ends, the badge is removed only if the one found still carries
        // this call's tag. If a later win replaced it in the meantime, the tags differ and the
        // newer badge stays.
        giftView.postDelayed(() -> {
          View findView1 = giftView.findViewById(R.id.prizeView);
          if (findView1 != null && TextUtils.equals((CharSequence) findView1.getTag(), tag)) {
            giftView.removeView(findView1);
          }
        }, 2000);
      }
    });
  }

  /**
   * Shows the stored, summed count for uid with a 200 ms scale pop (1.5 to 0.2 to 1.0) and adds or
   * drops the prize badge. It also refreshes the stored bean's send time, which keeps the banner
   * alive, because timingDelGiftAnimation removes a banner only after more than 4000 ms without
   * such a refresh. It does nothing if uid has no stored bean.
   */
  protected void showGiftNumAnimation(final RelativeLayout view, final TextView tv,
      final LottieAnimationView lottieAnimationView, int uid) {
    final SendGiftBean giftBean = mGiftShowQueue.get(uid);
    if (giftBean != null) {
      tv.setText(Extension.getPicByNumber(giftBean.getGiftcount(), tv.getContext()));
      //放大动画
      ObjectAnimator mPayTabPrizeScaleAnim = ObjectAnimator.ofPropertyValuesHolder(tv,
          PropertyValuesHolder.ofFloat("scaleX", 1.5f, 0.2f, 1.0f),
          PropertyValuesHolder.ofFloat("scaleY", 1.5f, 0.2f, 1.0f));
      mPayTabPrizeScaleAnim.setDuration(200).start();

      //赢得奖金动画
      if (giftBean.getTotal_multi() != 0) {
        VoicePlayer.getInstance().startPlayWinPrize(view.getContext());
        showWinPrizeAnim(view, giftBean);
      } else {
        view.removeView(view.findViewById(R.id.prizeView));
      }

      giftBean.setSendTime(System.currentTimeMillis());
    }
  }

  /**
   * 移除超时未更新的连送礼物，并显示排队中的下一个
   */
  protected boolean timingDelGiftAnimation(final Activity activity, final Handler mHandler,
      final LinearLayout llShowGiftAnimator, final int key) {
    // Slot 1 or 2 maps to its uid. The call returns true to keep polling. It returns false when no
    // bean is stored for that uid, or after a timed-out banner has been removed. Example: with the
    // last refresh at t = 0, the checks at 1000 to 4000 ms see at most 4000 ms and keep polling,
    // and the check at 5000 ms removes the banner.
    final int uid = key == 1 ? mShowGiftFirstUid : mShowGiftSecondUid;
    SendGiftBean giftBean = mGiftShowQueue.get(uid);
    if (giftBean == null) {
      return false;
    }
    // The container must be non-null; with a null container this branch is skipped and the poll
    // keeps running.
    if (giftBean != null && (System.currentTimeMillis() - giftBean.getSendTime()) > 4000
        && llShowGiftAnimator != null) {
      // The view, both map entries and the slot are cleared together, so the two maps stay in
      // step.
      llShowGiftAnimator.removeView(mGiftShowNow.get(uid));
      mGiftShowQueue.remove(uid);
      mGiftShowNow.remove(uid);
      if (key == 1) {
        mShowGiftFirstUid = 0;
      } else {
        mShowGiftSecondUid = 0;
      }

      // Promotes the first waiting sender in HashMap iteration order, which is not arrival order,
      // skipping any sender that holds a slot. initShowEvenSentSendGift gives it the freed slot,
      // and its own slide-in starts a new poll.
      if (mGiftShowQueue.size() != 0) {
        for (Iterator<Map.Entry<Integer, SendGiftBean>> entries = mGiftShowQueue.entrySet()
            .iterator(); entries.hasNext(); ) {
          Map.Entry<Integer, SendGiftBean> entry = entries.next();
          final SendGiftBean showGift = entry.getValue();
          if (mShowGiftFirstUid != showGift.getUser_id() && mShowGiftSecondUid != showGift
              .getUser_id()) {
            View view = initShowEvenSentSendGift(activity, showGift);//创建新动画
            showEvenSentGiftAnimation(activity, llShowGiftAnimator, mHandler, view,
                showGift, 1);
            break;
          }
        }
      }
      return false;
    }
    return true;
  }

  /**
   * 播放Mp4礼物动画
   */
  public void playMp4GiftAnim(final SendGiftBean mSendGiftBean, EvaVideoEntity videoInfo,
      EvaAnimViewV3 animView, GiftSwitchPlayAnimListener listener) {

    // While another large gift holds the gate this returns at once and stores nothing; the queue
    // moves on through the finish paths instead.
    if (!giftAnimationPlayEnd) {
      return;
    }
    giftAnimationPlayEnd = false;
    // Plays from the entity's cache directory. If the directory is absent, the gift is finished at
    // once so the queue moves on.
    File mCacheDir = videoInfo.getMCacheDir();
    if (!mCacheDir.exists()) {
      TLog.error("mp4文件不存在");
      finishLuxuryGift(0, "", listener);
      return;
    }
    animView.startPlay(mCacheDir);

    animView.setAnimListener(new IEvaAnimListener() {
      @Override
      public boolean onVideoConfigReady(EvaAnimConfig evaAnimConfig) {
        return false;
      }

      @Override
      public void onVideoStart() {

      }

      @Override
      public void onVideoRender(int i, EvaAnimConfig evaAnimConfig) {

      }

      @Override
      public void onVideoComplete(boolean b) {
        // Completion and failure both pop the head and reopen the gate. An onComplete is sent only
        // when the queue is still nonempty, with id 0 and an empty extra.
        if (mLuxuryGiftShowQueue.size() > 0) {
          mLuxuryGiftShowQueue.remove(0);
        }
        giftAnimationPlayEnd = true;
        if (mLuxuryGiftShowQueue.size() > 0) {
          if (listener != null) {
            listener.onComplete(0, "", mLuxuryGiftShowQueue.get(0));
          }
        }
      }

      @Override
      public void onVideoDestroy() {

      }

      @Override
      public void onFailed(int i, String s) {
        finishLuxuryGift(0, "", listener);
      }

      @Override
      public void onVideoRestart() {

      }
    });
  }

  //svga动画
  public void showSvgaGiftAnim(Context context, final SendGiftBean mSendGiftBean,
      final SVGAImageView giftView, final GiftSwitchPlayAnimListener listener) {
    // Uses the same gate as the other players. The animation is fetched and decoded from
    // getSvga_url, and the gate stays closed until onFinished or a failure path runs.
    if (!giftAnimationPlayEnd) {
      return;
    }
    giftAnimationPlayEnd = false;

    SVGAParser parser = new SVGAParser(context);
    try {
      // A malformed URL lands in the catch below, which finishes the gift at once.
      URL url = new URL(mSendGiftBean.getSvga_url());
      parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
        @Override
        public void onComplete(SVGAVideoEntity videoItem) {
          if (giftView != null) {
            giftView.setVideoItem(videoItem);
            giftView.startAnimation();
            // The callback is attached right after startAnimation. Its onFinished does the queue
            // hand-over with this gift's id.
            giftView.setCallback(new SVGACallback() {
              @Override
              public void onPause() {
              }

              @Override
              public void onFinished() {
                if (mLuxuryGiftShowQueue.size() > 0) {
                  mLuxuryGiftShowQueue.remove(0);
                }
                giftAnimationPlayEnd = true;
                if (mLuxuryGiftShowQueue.size() > 0) {
                  if (listener != null) {
                    listener.onComplete(mSendGiftBean.getGiftid(), "", mLuxuryGiftShowQueue.get(0));
                  }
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

        @Override
        public void onError() {
          // A decode failure finishes the gift with its id so the next queued gift can be handed
          // on.
          finishLuxuryGift(mSendGiftBean.getGiftid(), "", listener);
        }
      }, null);
    } catch (MalformedURLException e) {
      e.printStackTrace();
      finishLuxuryGift(mSendGiftBean.getGiftid(), "", listener);
    }
  }

  /**
   * 显示城堡礼物动画
   */
  public void showNewCastalAnimation(final Activity activity, final Handler mHandler,
      final RelativeLayout viewLiveContent, String avatar, final SendGiftBean mSendGiftBean,
      GiftSwitchPlayAnimListener listener) {
    // Castle gift: a frame animation sized to the screen, with the sender and anchor avatars
    // flying in partway through. Screen width is read before the gate check, but nothing else
    // happens while the gate is closed.
    int mScreenWidth = ScreenUtils.getScreenWidth(activity);
    if (!giftAnimationPlayEnd) {
      return;
    }
    giftAnimationPlayEnd = false;
    final View view = activity.getLayoutInflater()
        .inflate(R.layout.gift_new_castle_animation, viewLiveContent, false);

    final ImageView animationView = (ImageView) view.findViewById(R.id.iv_show_m);
    final AvatarView ivUser = (AvatarView) view.findViewById(R.id.iv_user);
    final AvatarView ivAnchor = (AvatarView) view.findViewById(R.id.iv_anchor);

    ViewGroup.LayoutParams params = animationView.getLayoutParams();
    params.width = mScreenWidth;
    // Fixed 540:960 aspect ratio; a 1080 px wide screen gives a 1920 px tall image.
    params.height = mScreenWidth * 960 / 540;
    animationView.setLayoutParams(params);

    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) ivUser.getLayoutParams();
    // Both avatars start 16/27 of the screen width above the bottom, for example 640 px on a 1080
    // px screen. The fly-in then moves them up by the same amount.
    p.bottomMargin = mScreenWidth * 16 / 27;
    p.leftMargin = 0;
    ivUser.setLayoutParams(p);

    RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) ivAnchor.getLayoutParams();
    p1.bottomMargin = mScreenWidth * 16 / 27;
    p1.rightMargin = 0;
    ivAnchor.setLayoutParams(p1);

    // The anchor avatar's layout size is used as the shake pivot for both avatars, with 100 added
    // to the height.
    final int w = p1.width;
    final int h = p1.height;

    ivUser.setAvatarUrl(mSendGiftBean.getAvatar());
    ivAnchor.setAvatarUrl(avatar);

    viewLiveContent.addView(view);

    // 4400 ms (5 × 880) after this is posted, the avatars move over 500 ms. The sender goes right
    // to half the width and back to a quarter, the anchor mirrors it to the left, and both rise by
    // 16/27 of the width. Only the sender dips to half alpha and back. Each avatar starts shaking
    // when its own move ends.
    view.postDelayed(new Runnable() {
      @Override
      public void run() {
        // The int division happens before conversion, so a 1081 px width gives 540 and 270.
        PropertyValuesHolder pvhX1 = PropertyValuesHolder
            .ofFloat("translationX", new float[]{0.0F, mScreenWidth / 2, mScreenWidth / 4});
        PropertyValuesHolder pvhX2 = PropertyValuesHolder
            .ofFloat("translationX", new float[]{0.0F, -mScreenWidth / 2, -mScreenWidth / 4});
        PropertyValuesHolder pvhY = PropertyValuesHolder
            .ofFloat("translationY", new float[]{0.0F, -mScreenWidth * 16 / 27,
                -mScreenWidth * 16 / 27});
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder
            .ofFloat("alpha", new float[]{1.0F, 0.5F, 1.0F});
        ObjectAnimator action_l_one = ObjectAnimator.ofPropertyValuesHolder(ivUser, new PropertyValuesHolder[]{pvhX1, pvhY, pvhAlpha});
        action_l_one.setDuration(500);

        action_l_one.addListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {

          }

          @Override
          public void onAnimationEnd(Animator animation) {
            shakeAnimation(activity, ivUser, w, h + 100);
          }

          @Override
          public void onAnimationCancel(Animator animation) {

          }

          @Override
          public void onAnimationRepeat(Animator animation) {

          }
        });
        action_l_one.start();

        ObjectAnimator valueRight = ObjectAnimator.ofPropertyValuesHolder(ivAnchor, new PropertyValuesHolder[]{pvhX2, pvhY});
        valueRight.setDuration(500);

        valueRight.addListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {

          }

          @Override
          public void onAnimationEnd(Animator animation) {
            shakeAnimation(activity, ivAnchor, w, h + 100);
          }

          @Override
          public void onAnimationCancel(Animator animation) {

          }

          @Override
          public void onAnimationRepeat(Animator animation) {

          }
        });

        valueRight.start();

        ivUser.setVisibility(View.VISIBLE);
        ivAnchor.setVisibility(View.VISIBLE);
      }
    }, 5 * 880);

    // The runnable passed last fades the image out over 500 ms. When the fade ends, the whole
    // inflated layout is removed and the queue is handed on with id 0.
    AnimationDrawableUtils
        .animateRawManuallyFromXML(R.drawable.gift_castle_animation, animationView, null,
            new Runnable() {
              public void run() {
                if (mHandler == null) {
                  return;
                }
                Animation mAnim3 = new AlphaAnimation(1.0F, 0.0F);
                mAnim3.setDuration(500);
                mAnim3.setAnimationListener(new Animation.AnimationListener() {
                  public void onAnimationStart(Animation animation) {
                  }

                  public void onAnimationRepeat(Animation animation) {
                  }

                  public void onAnimationEnd(Animation animation) {
                    if (viewLiveContent == null) {
                      return;
                    }
                    viewLiveContent.removeView(view);
                    if (mLuxuryGiftShowQueue.size() > 0) {
                      mLuxuryGiftShowQueue.remove(0);
                    }
                    giftAnimationPlayEnd = true;
                    if (mLuxuryGiftShowQueue.size() > 0) {
                      if (mHandler != null) {
                        if (listener != null) {
                          listener.onComplete(0, "", mLuxuryGiftShowQueue.get(0));
                        }
                      }
                    }
                  }
                });
                animationView.startAnimation(mAnim3);
              }
            });
  }

  /**
   * 震动动画
   */
  private void shakeAnimation(Activity activity, final View v, int w, int h) {
    // Rocks the view between +0.2 and -0.2 degrees, 200 ms each way. Each half starts the other
    // when it ends, and nothing here stops the loop. The pivot is w/2 and h/2 times the display
    // density; for example w 60 and h 160 at density 3 give a pivot of (90, 240) px.
    DisplayMetrics dm = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    float mDensity = dm.density;
    Log.e("TAG", "mDensity=" + mDensity);
    final RotateAnimation ra1 = new RotateAnimation(0.2f, -0.2f, w * mDensity / 2, h * mDensity / 2);
    final RotateAnimation ra2 = new RotateAnimation(-0.2f, 0.2f, w * mDensity / 2, h * mDensity / 2);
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
   * 加载大礼物帧动画
   */
  public void loadBigGift(Activity activity, MySurfaceView mSurfaceView, final SendGiftBean mSendGiftBean,
      GiftSwitchPlayAnimListener listener) {
    // Plays a frame-sequence gift from a directory named after the gift id under the app's gift
    // path. The gate is closed before the directory is checked.
    if (!giftAnimationPlayEnd) {
      return;
    }
    //加载本地大礼物清单
    giftAnimationPlayEnd = false;
    // Missing frames: show a downloading toast, raise any existing download task for this gift to
    // priority 100 and restart it, then report onMissingResource with the current queue head. This
    // path returns with the gate still closed and the queue unchanged.
    if (!FileUtils
        .isDir(Constants.getInstance().getGiftFilePath(activity.getPackageName()) + File.separator
            + mSendGiftBean.getGiftid())) {
      MyToast.INSTANCE.show(activity,
          com.blankj.utilcode.util.StringUtils.getString(R.string.gift_downloading));
      GiftResources giftResources = GiftResourcesManager.getInstance()
          .unique(activity, "" + mSendGiftBean.getGiftid());
      if (giftResources != null && OkDownload.getInstance().hasTask(giftResources.getFile())) {
        DownloadTask task = OkDownload.getInstance().getTask(giftResources.getFile());
        task.progress.priority = 100;
        task.restart();
      }
      if (listener != null) {
        listener.onMissingResource(mSendGiftBean.getGiftid(), "", mLuxuryGiftShowQueue.get(0));
      }
      return;
    }
    File data = new File(
        Constants.getInstance().getGiftFilePath(activity.getPackageName()) + File.separator
            + mSendGiftBean.getGiftid());
    // The fps field is parsed as a float with 0.2 passed as the fallback argument. Multiplying by
    // 1000 gives the frame interval in ms, so 0.2 gives 200 ms and 0.04 gives 40 ms.
    float mFps = StringUtils.getInsatance().toFloat(mSendGiftBean.getFps(), 0.2f);

    int mInterval = (int) (mFps * 1000);
    SilkyAnimation animation = new SilkyAnimation.Builder(mSurfaceView)
        .setCacheCount(40)
        .setFrameInterval(mInterval)
        .setRepeatMode(1)
        .setScaleType(8)
        .setAnimationListener(new SilkyAnimation.AnimationStateListener() {
          @Override
          public void onStart() {
            TLog.error("帧动画播放开始！");
          }

          @Override
          public void onFinish(SilkyAnimation silkyAnimation) {
            TLog.error("帧动画播放结束！");
            // Runs on the animation's callback thread. The pop, the gate change and the listener
            // call are all moved to the UI thread.
            HttpUtils.runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (mLuxuryGiftShowQueue.size() > 0) {
                  mLuxuryGiftShowQueue.remove(0);
                }
                giftAnimationPlayEnd = true;
                if (mLuxuryGiftShowQueue.size() > 0) {
                  if (listener != null) {
                    listener.onComplete(mSendGiftBean.getGiftid(), "",
                        mLuxuryGiftShowQueue.get(0));
                  }
                }
              }
            });
          }
        }).build();
    animation.start(data, 0);
  }

  /**
   * 加载大礼物帧动画，礼物208结束时额外回调送礼用户id
   */
  public void loadBigGiftByFog(Activity activity, MySurfaceView mSurfaceView,
      final SendGiftBean mSendGiftBean, GiftSwitchPlayAnimListener listener) {
    // Works like loadBigGift, except that the sender's user id travels as the extra string and
    // gift 208 gets its own onComplete carrying a null next gift.
    if (!giftAnimationPlayEnd) {
      return;
    }
    //加载本地大礼物清单
    giftAnimationPlayEnd = false;
    if (!FileUtils
        .isDir(Constants.getInstance().getGiftFilePath(activity.getPackageName()) + File.separator
            + mSendGiftBean.getGiftid())) {
      MyToast.INSTANCE.show(activity,
          com.blankj.utilcode.util.StringUtils.getString(R.string.gift_downloading));
      // Missing frames for gift 208: pop the head, reopen the gate and call onComplete(208, uid,
      // null) even if more gifts are queued. Any other gift goes through finishLuxuryGift with the
      // uid as extra.
      if (mSendGiftBean.getGiftid() == 208) {
        if (mLuxuryGiftShowQueue.size() > 0) {
          mLuxuryGiftShowQueue.remove(0);
        }
        giftAnimationPlayEnd = true;
        if (listener != null) {
          listener.onComplete(208, "" + mSendGiftBean.getUser_id(), null);
        }
      } else {
        finishLuxuryGift(mSendGiftBean.getGiftid(), "" + mSendGiftBean.getUser_id(), listener);
      }
      return;
    }
    File data = new File(
        Constants.getInstance().getGiftFilePath(activity.getPackageName()) + File.separator
            + mSendGiftBean.getGiftid());

    TLog.error("======" + System.currentTimeMillis());

    float mFps = StringUtils.getInsatance().toFloat(mSendGiftBean.getFps(), 0.2f);

    int mInterval = (int) (mFps * 1000);
    SilkyAnimation animation = new SilkyAnimation.Builder(mSurfaceView)
        .setCacheCount(40)
        .setFrameInterval(mInterval)
        .setRepeatMode(1)
        .setScaleType(8)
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
                // After the pop, a queued gift takes precedence and is handed on with this gift's
                // id and the uid. Only when the queue is now empty does gift 208 send its own
                // onComplete with null.
                if (mLuxuryGiftShowQueue.size() > 0) {
                  if (listener != null) {
                    listener.onComplete(mSendGiftBean.getGiftid(),
                        "" + mSendGiftBean.getUser_id(), mLuxuryGiftShowQueue.get(0));
                  }
                } else {
                  if (mSendGiftBean.getGiftid() == 208) {
                    if (listener != null) {
                      listener.onComplete(208, "" + mSendGiftBean.getUser_id(), null);
                    }
                  }
                }
              }
            });
          }
        }).build();
    animation.start(data, 0);
  }

  /**
   * Angel gift: the image slides in from a third of the screen to the left and below, growing from
   * 0.7 to 1.0, over 2000 ms. Then its frame drawable starts. After the sum of its frame durations
   * the drawable is stopped, the view is removed and the queue is handed on.
   */
  public void showAngelAnimation(Activity activity, final Handler mHandler,
      final RelativeLayout viewLiveContent, final GiftSwitchPlayAnimListener listener) {
    if (!giftAnimationPlayEnd) {
      return;
    }
    giftAnimationPlayEnd = false;
    final View view = activity.getLayoutInflater()
        .inflate(R.layout.gift_animation_content, viewLiveContent, false);
    final ImageView animation = (ImageView) view.findViewById(R.id.iv_show_gift);
    animation.setImageResource(R.drawable.gift_angel_animation);
    int width = activity.getWindowManager().getDefaultDisplay().getWidth();
    int height = activity.getWindowManager().getDefaultDisplay().getHeight();
    viewLiveContent.addView(view);
    // The ints are divided before conversion; a 1080 × 2340 screen starts the image at (-360,
    // 780).
    PropertyValuesHolder x = PropertyValuesHolder
        .ofFloat("translationX", new float[]{-width / 3, 0.0F});
    PropertyValuesHolder y = PropertyValuesHolder
        .ofFloat("translationY", new float[]{height / 3, 0.0F});
    PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", new float[]{0.7F, 1.0F});
    PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", new float[]{0.7F, 1.0F});
    ObjectAnimator objectAnimator = ObjectAnimator
        .ofPropertyValuesHolder(animation, new PropertyValuesHolder[]{x, y, scaleX, scaleY});
    objectAnimator.setDuration(2000);

    objectAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animator) {
        // The drawable set above must be an AnimationDrawable for this cast to succeed.
        angelAnimationDrawable = (AnimationDrawable) animation.getDrawable();
        animation.post(new Runnable() {
          @Override
          public void run() {
            // The length of one pass, for example 24 frames of 80 ms gives 1920 ms; removal is
            // scheduled that long after start.
            int duration = 0;
            for (int i = 0; i < angelAnimationDrawable.getNumberOfFrames(); i++) {
              duration += angelAnimationDrawable.getDuration(i);
            }
            angelAnimationDrawable.start();
            if (mHandler == null) {
              return;
            }
            mHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
                // The shared drawable field is stopped and cleared before the view is removed.
                if (angelAnimationDrawable != null) {
                  angelAnimationDrawable.stop();
                  angelAnimationDrawable = null;
                }
                if (viewLiveContent == null) {
                  return;
                }
                viewLiveContent.removeView(view);
                if (mLuxuryGiftShowQueue.size() > 0) {
                  mLuxuryGiftShowQueue.remove(0);
                }
                giftAnimationPlayEnd = true;
                if (mLuxuryGiftShowQueue.size() > 0) {
                  if (mHandler != null) {
                    if (listener != null) {
                      listener.onComplete(0, "", mLuxuryGiftShowQueue.get(0));
                    }
                  }
                }
              }
            }, duration);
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
    objectAnimator.start();
  }

  /**
   * Two-image gift run as a chain of four one-second animation sets, each started from the end of
   * the previous one. girl2 swings in from the right, girl1 grows and swings in from the left,
   * then girl2 and girl1 fade back out in turn. Removal and the queue hand-over are posted to the
   * handler at the very end, and only if a handler was given.
   */
  public void showCuteGirlAnimation(Activity activity, final Handler mHandler,
      final RelativeLayout viewLiveContent, final GiftSwitchPlayAnimListener listener) {
    if (!giftAnimationPlayEnd) {
      return;
    }
    giftAnimationPlayEnd = false;
    final View view = activity.getLayoutInflater()
        .inflate(R.layout.gift_cute_girl, viewLiveContent, false);
    viewLiveContent.addView(view);
    final ImageView ivGirl2 = view.findViewById(R.id.iv_girl2);
    // measure(0, 0) gives an unconstrained size before layout, so the start offsets have a width
    // to work from.
    ivGirl2.measure(0, 0);
    RotateAnimation rotateAnimation2 = new RotateAnimation(-30, -60, Animation.RELATIVE_TO_SELF,
        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation2.setDuration(1000);
    // Moves from one full width to a quarter width right of its resting place, for example 400 px
    // to 100 px.
    TranslateAnimation translationAnim2 = new TranslateAnimation(ivGirl2.getMeasuredWidth(),
        ivGirl2.getMeasuredWidth() / 4, 0, 0);
    translationAnim2.setDuration(1000);
    AnimationSet set2 = new AnimationSet(true);
    set2.addAnimation(translationAnim2);
    set2.addAnimation(rotateAnimation2);
    set2.setFillAfter(true);
    ivGirl2.setAnimation(set2);
    set2.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        final ImageView ivGirl1 = view.findViewById(R.id.iv_girl1);
        ivGirl1.setVisibility(View.VISIBLE);
        ivGirl1.measure(0, 0);
        RotateAnimation rotateAnimation1 = new RotateAnimation(30, 60, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation1.setDuration(1000);
        // Mirrors girl2 from the left and ends a fifth of the width off: a 400 px wide image goes
        // from -400 to -80.
        TranslateAnimation translationAnim1 = new TranslateAnimation(-ivGirl1.getMeasuredWidth(),
            -ivGirl1.getMeasuredWidth() / 5, 0, 0);
        translationAnim1.setDuration(1000);
        Animation scaleAnim1 = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim1.setDuration(1000);
        AnimationSet set1 = new AnimationSet(true);
        set1.addAnimation(scaleAnim1);
        set1.addAnimation(translationAnim1);
        set1.addAnimation(rotateAnimation1);
        set1.setFillAfter(true);
        ivGirl1.setAnimation(set1);
        set1.setAnimationListener(new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            // The out-sets reverse the in-sets' offsets and angles while fading from 1 to 0.
            // fillAfter keeps each image hidden at its end state.
            Animation alphaOutAnim2 = new AlphaAnimation(1, 0);
            alphaOutAnim2.setFillAfter(true);
            alphaOutAnim2.setDuration(1000);
            RotateAnimation rotateOutAnim2 = new RotateAnimation(-60, -30,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateOutAnim2.setDuration(1000);
            TranslateAnimation translationOutAnim2 = new TranslateAnimation(
                ivGirl2.getMeasuredWidth() / 4, ivGirl2.getMeasuredWidth(), 0, 0);
            translationOutAnim2.setDuration(1000);
            AnimationSet setOut2 = new AnimationSet(true);
            setOut2.addAnimation(alphaOutAnim2);
            setOut2.addAnimation(translationOutAnim2);
            setOut2.addAnimation(rotateOutAnim2);
            setOut2.setFillAfter(true);
            ivGirl2.setAnimation(setOut2);
            setOut2.setAnimationListener(new Animation.AnimationListener() {
              @Override
              public void onAnimationStart(Animation animation) {
              }

              @Override
              public void onAnimationEnd(Animation animation) {
                Animation alphaOutAnim1 = new AlphaAnimation(1, 0);
                alphaOutAnim1.setFillAfter(true);
                alphaOutAnim1.setDuration(1000);
                TranslateAnimation translationOutAnim1 = new TranslateAnimation(
                    -ivGirl1.getMeasuredWidth() / 5, -ivGirl1.getMeasuredWidth(), 0, 0);
                translationOutAnim1.setDuration(1000);
                RotateAnimation rotateOutAnim1 = new RotateAnimation(60, 30,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateOutAnim1.setDuration(1000);
                AnimationSet setOut1 = new AnimationSet(true);
                setOut1.addAnimation(alphaOutAnim1);
                setOut1.addAnimation(translationOutAnim1);
                setOut1.addAnimation(rotateOutAnim1);
                setOut1.setFillAfter(true);
                ivGirl1.setAnimation(setOut1);
                setOut1.setAnimationListener(new Animation.AnimationListener() {
                  @Override
                  public void onAnimationStart(Animation animation) {
                  }

                  @Override
                  public void onAnimationEnd(Animation animation) {
                    if (mHandler != null) {
                      mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                          if (viewLiveContent == null) {
                            return;
                          }
                          viewLiveContent.removeView(view);
                          if (mLuxuryGiftShowQueue.size() > 0) {
                            mLuxuryGiftShowQueue.remove(0);
                          }
                          giftAnimationPlayEnd = true;
                          if (mLuxuryGiftShowQueue.size() > 0) {
                            if (mHandler != null) {
                              if (listener != null) {
                                listener.onComplete(0, "", mLuxuryGiftShowQueue.get(0));
                              }
                            }
                          }
                        }
                      });
                    }
                  }

                  @Override
                  public void onAnimationRepeat(Animation animation) {
                  }
                });
                setOut1.start();
              }

              @Override
              public void onAnimationRepeat(Animation animation) {
              }
            });
            setOut2.start();
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }
        });
        set1.start();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    set2.start();
  }

  /**
   * 显示座驾礼物动画
   */
  public void showHonoraCarAnimation(Activity activity, final Handler mHandler, LinearLayout mLlAnimation,
      int giftImg, final GiftSwitchPlayAnimListener listener) {
    // Uses the same gate as the other players. The drawable resource giftImg plays in a new image
    // view inside mLlAnimation, then fades over 500 ms, is removed and the queue is handed on.
    if (!giftAnimationPlayEnd) {
      return;
    }
    giftAnimationPlayEnd = false;

    ImageView animationView = new ImageView(activity);
    animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // The container's own layout params are cast to FrameLayout params, so its parent must be a
    // FrameLayout. They are set to match-parent width (-1), 250 dp height and gravity 80, which is
    // Gravity.BOTTOM. The same params object is then set on the new image view, so both views
    // share it.
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mLlAnimation.getLayoutParams();
    layoutParams.width = -1;
    layoutParams.height = DimensUtil.dp2px(activity, 250);
    layoutParams.gravity = 80;
    animationView.setLayoutParams(layoutParams);
    mLlAnimation.addView(animationView);

    final ImageView finalAnimationView = animationView;
    AnimationDrawableUtils.animateRawManuallyFromXML(
        giftImg, animationView, null, () -> {
          if (mHandler == null) {
            return;
          }
          Animation mAnim3 = new AlphaAnimation(1.0F, 0.0F);
          mAnim3.setDuration(500);
          mAnim3.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
              if (mLlAnimation == null) {
                return;
              }
              mLlAnimation.removeView(finalAnimationView);
              if (mLuxuryGiftShowQueue.size() > 0) {
                mLuxuryGiftShowQueue.remove(0);
              }
              giftAnimationPlayEnd = true;
              if (mLuxuryGiftShowQueue.size() > 0) {
                if (mHandler != null) {
                  if (listener != null) {
                    listener.onComplete(0, "", mLuxuryGiftShowQueue.get(0));
                  }
                }
              }
            }
          });
          finalAnimationView.startAnimation(mAnim3);
        });

  }

  /**
   * Resets both banner maps, both queues, the two slots and the gate. Animations, handler posts
   * and views that are already running are not stopped here. Their finish paths still run later,
   * popping the queue and reopening the gate as usual.
   */
  public void onGiftClear() {
    mGiftShowNow.clear();
    mGiftShowQueue.clear();
    mJoinRoomAnimationQueue.clear();
    mLuxuryGiftShowQueue.clear();
    giftAnimationPlayEnd = true;
    mShowGiftFirstUid = 0;
    mShowGiftSecondUid = 0;
  }

  /**
   * Pops the head, opens the gate, then hands the new head to the listener.
   */
  private void finishLuxuryGift(int giftId, String extra, GiftSwitchPlayAnimListener listener) {
    // Example: queue [A, B] becomes [B] and onComplete(giftId, extra, B) fires. Queue [A] becomes
    // empty, the gate opens and no callback fires.
    if (mLuxuryGiftShowQueue.size() > 0) {
      mLuxuryGiftShowQueue.remove(0);
    }
    giftAnimationPlayEnd = true;
    if (mLuxuryGiftShowQueue.size() > 0 && listener != null) {
      listener.onComplete(giftId, extra, mLuxuryGiftShowQueue.get(0));
    }
  }


  //将动画封装成一个方法，传入View控件
  public void startAnim(Context context, SendGiftBean mSendGiftBean,
      final ConstraintLayout constraintLayout, final FrameLayout imageView, final ImageView ivSun,
      final ImageView ivIcon, GiftSwitchPlayAnimListener listener) {
    //获取到图片控件的中心x与y，作为旋转的中心点
    final float centerX = imageView.getWidth() / 2.0f;
    // The pivot comes from the card's current size, so it is (0, 0) if the card has not been laid
    // out yet. This player neither checks nor closes the gate, but its end still pops the queue
    // and opens the gate.
    final float centerY = imageView.getHeight() / 2.0f;

    //加载礼物图标并显示
    GlideUtil.getInstance().loadSquareCustomCorner(context, mSendGiftBean.getGifticon(), ivIcon, 1f);
    constraintLayout.setVisibility(View.VISIBLE);
    final Rotate3DAnimation rotation = new Rotate3DAnimation(centerX, centerY, 2, false, imageView);
    rotation.setFillAfter(true);
    //开始第一个动画
    imageView.startAnimation(rotation);


    final Rotate3DAnimation dRotation = new Rotate3DAnimation(centerX, centerY, 1, false, imageView);
    dRotation.setFillAfter(true);//动画执行完后是否停留在执行完的状态

    //太阳图片匀速旋转一周
    final RotateAnimation sRotation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    sRotation.setInterpolator(new LinearInterpolator());
    sRotation.setDuration(3000);
    sRotation.setFillAfter(true);

    //旋转结束后整体缩小消失
    final ScaleAnimation alphaAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    alphaAnimation.setInterpolator(new LinearInterpolator());
    alphaAnimation.setDuration(200);
    // Shrinks the whole layout to zero about its centre in 200 ms. fillAfter is false, so the
    // layout returns to full size, already hidden with GONE.
    alphaAnimation.setFillAfter(false);
    //第一个翻转结束后开始第二个翻转
    rotation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        imageView.startAnimation(dRotation);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    //第二个翻转结束后旋转太阳
    dRotation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        ivSun.startAnimation(sRotation);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    //对太阳的旋转动画的监听
    sRotation.setAnimationListener(new Animation.AnimationListener() {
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
    //对消失的动画的监听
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
        // The pop and the gate change happen directly; only the listener call is posted to the UI
        // thread.
        HttpUtils.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (mLuxuryGiftShowQueue.size() > 0) {
              if (listener != null) {
                listener.onComplete(mSendGiftBean.getGiftid(), "", mLuxuryGiftShowQueue.get(0));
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

  /**
   * Holder class whose static field is built when the class is first initialised, which the first
   * getInstance call triggers.
   */
  private static class SingletonHolder {
    private static final GiftUtil instance = new GiftUtil();
  }


}
