/*
 * Turns a gift-event JSON string into a SendGiftBean and hands it to the shared GiftUtil2 object
 * for queueing or display. convertGiftBean flattens the nested gift, sender and anchor objects
 * parsed by Gson into one flat bean. The dispatching switchPlayAnimation picks a routine by gift
 * type and then by gift id. Each listener's onComplete calls switchPlayAnimation again with the
 * bean it receives, so one finished animation leads straight into dispatching the next.
 * onMissingResource falls back to startAnim on the default-gift views and passes along the same
 * listener.
 */
package com.valnovo.live.utils;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.valnovo.live.entity.SendGiftConvertBean;
import com.valnovo.live.entity.response.bean.SendGiftBean;
import com.valnovo.live.listener.GiftSwitchPlayAnimListener;
import com.opensource.svgaplayer.SVGAImageView;
import com.star.baselibrary.widget.MySurfaceView;

/**
 * 这里是对所有动画的调用代理，
 */

public class GiftAnimProxy {
    private static String TAG = "GiftAnimProxy";

    /**
     * The gift_info, user_info and anchor_info objects must all be present in the JSON, because
     * their getters are called with no checks. The user_id string must hold a decimal integer,
     * since Integer.parseInt throws NumberFormatException otherwise; for example "1024" becomes
     * 1024. The gift type is turned into text with String.valueOf, so a numeric 2 becomes "2",
     * which is the form the type test in switchPlayAnimation compares against.
     */
    public static SendGiftBean convertGiftBean(String data){
        SendGiftConvertBean bean = new Gson().fromJson(data, SendGiftConvertBean.class);
        SendGiftBean bean1 = new SendGiftBean();
        bean1.setGiftid(bean.getGift_info().getId());
        bean1.setGiftname(bean.getGift_info().getName());
        bean1.setGifticon(bean.getGift_info().getIcon());
        bean1.setSvga_url(bean.getGift_info().getSvga_url());
        bean1.setType(String.valueOf(bean.getGift_info().getType()));
        bean1.setAvatar(bean.getUser_info().getAvatar());
        bean1.setNicename(bean.getUser_info().getNickname());
        bean1.setUser_id(Integer.parseInt(bean.getUser_info().getUser_id()));
        bean1.setGiftcount(bean.getGift_amount());
        bean1.setAnchorNickName(bean.getAnchor_info().getNickname());
        bean1.setAnchorAvatar(bean.getAnchor_info().getAvatar());
        bean1.setTotal_multi(bean.getTotal_multi());
        return bean1;
    }

    /**
     * 增加礼物动画到队列
     *
     * @param data
     */
    public static void addGiftQueue(String data) {
        // This only appends the converted bean to the luxury queue; nothing here starts playback.
        SendGiftBean bean = convertGiftBean(data);
        GiftUtil2.getInstance().getmLuxuryGiftShowQueue().add(bean);
    }

    /**
     * 普通礼物特效的初始化
     * @param data
     */
    public static void showOrdinaryGiftInit(Activity activity, Handler mHandler, LinearLayout ll_showGiftsAnimator,final String data){
        // Converts the JSON and passes the bean, along with the caller's Activity, Handler and
        // layout, to GiftUtil2's ordinary-gift setup.
        SendGiftBean bean = convertGiftBean(data);
        GiftUtil2.getInstance().showOrdinaryGiftInit(activity,mHandler,ll_showGiftsAnimator,bean);
    }
    /**
     * 播放动画
     */
    public static void switchPlayAnimation(Activity act, Handler mHandler, SVGAImageView giftView , String data, MySurfaceView mSurfaceView,
                                           ConstraintLayout consDefaultGift, FrameLayout flDefaultGift, ImageView ivSun, ImageView ivIcon,    RelativeLayout viewLiveContent){
        // The String overload does two things with the same bean object: it appends it to the
        // luxury queue and then passes it straight to the dispatching overload below.
        SendGiftBean bean=convertGiftBean(data);

            GiftUtil2.getInstance().getmLuxuryGiftShowQueue().add(bean);

        switchPlayAnimation(act,mHandler,giftView,bean,mSurfaceView,  consDefaultGift,  flDefaultGift,  ivSun,  ivIcon,viewLiveContent);
    }
    /**
     * Dispatch order: the type check comes first and takes precedence, and only non-"2" beans
     * reach the gift-id switch. Every listener created here holds the same view arguments, so each
     * chained call reuses the views of the first call.
     */
    public static void switchPlayAnimation(Activity act, Handler mHandler, SVGAImageView giftView , SendGiftBean sendGiftBean, MySurfaceView mSurfaceView,
                                       ConstraintLayout consDefaultGift, FrameLayout flDefaultGift, ImageView ivSun, ImageView ivIcon,      RelativeLayout viewLiveContent) {
        // Type "2" goes to the SVGA player on giftView. The return is needed so the bean does not
        // also fall into the id switch and play a second animation. This listener overrides
        // onComplete only.
        if (TextUtils.equals("2", sendGiftBean.getType())) {
            GiftUtil2.getInstance().showSvgaGiftAnim(act, sendGiftBean, giftView, new GiftSwitchPlayAnimListener() {
                @Override
                public void onComplete(int giftId, String userId, SendGiftBean mSendGiftBean) {
                    switchPlayAnimation(act,mHandler, giftView,mSendGiftBean, mSurfaceView,  consDefaultGift,  flDefaultGift,  ivSun,  ivIcon,  viewLiveContent);
                }
            });
            return;
        }
        // Ids 96, 98, 99, 107 and 134 follow exactly the same loadBigGift path as the default
        // branch. Only 97, 100, 101, 131/132 and 208 call a different routine or change the bean
        // first.
        switch (sendGiftBean.getGiftid()) {
            case 96:
                GiftUtil2.getInstance().loadBigGift(act, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        switchPlayAnimation(act, mHandler, giftView, mSendGiftBean, mSurfaceView, consDefaultGift, flDefaultGift, ivSun, ivIcon, viewLiveContent);

                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        // Passing this, the same listener, means any callback that startAnim makes
                        // reaches these handlers, including the onComplete that chains to the next
                        // dispatch.
                        GiftUtil2.getInstance().startAnim(act, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 97:
                // The castle animation uses the anchor's avatar, which convertGiftBean copied from
                // anchor_info, not the sender's avatar.
                String avatar = sendGiftBean.getAnchorAvatar();
                GiftUtil2.getInstance().showNewCastalAnimation(act,mHandler, viewLiveContent, avatar, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        switchPlayAnimation(act, mHandler, giftView, mSendGiftBean, mSurfaceView, consDefaultGift, flDefaultGift, ivSun, ivIcon, viewLiveContent);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        GiftUtil2.getInstance().startAnim(act, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 98:
                GiftUtil2.getInstance().loadBigGift(act, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        switchPlayAnimation(act, mHandler, giftView, mSendGiftBean, mSurfaceView, consDefaultGift, flDefaultGift, ivSun, ivIcon, viewLiveContent);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        GiftUtil2.getInstance().startAnim(act, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 99:
                GiftUtil2.getInstance().loadBigGift(act, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean mSendGiftBean) {

                        switchPlayAnimation(act, mHandler, giftView, mSendGiftBean, mSurfaceView, consDefaultGift, flDefaultGift, ivSun, ivIcon, viewLiveContent);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        GiftUtil2.getInstance().startAnim(act, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;

            // The angel routine is given no bean. The bean that onComplete chains to is whatever
            // GiftUtil2 supplies to the callback.
            case 100:
                //天使
                GiftUtil2.getInstance().showAngelAnimation(act, mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        switchPlayAnimation(act, mHandler, giftView, mSendGiftBean, mSurfaceView, consDefaultGift, flDefaultGift, ivSun, ivIcon, viewLiveContent);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        GiftUtil2.getInstance().startAnim(act, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            // As with the angel gift, no bean is passed in, so the chained bean comes entirely
            // from the callback argument.
            case 101:
                //可爱少女
                GiftUtil2.getInstance().showCuteGirlAnimation(act, mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        switchPlayAnimation(act, mHandler, giftView, mSendGiftBean, mSurfaceView, consDefaultGift, flDefaultGift, ivSun, ivIcon, viewLiveContent);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        GiftUtil2.getInstance().startAnim(act, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });

                break;
            case 131:
            case 132:
                // 132 plays the animation of 131
                sendGiftBean.setGiftid(131);
                GiftUtil2.getInstance().loadBigGift(act, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        switchPlayAnimation(act, mHandler, giftView, mSendGiftBean, mSurfaceView, consDefaultGift, flDefaultGift, ivSun, ivIcon, viewLiveContent);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        GiftUtil2.getInstance().startAnim(act, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 107:
                GiftUtil2.getInstance().loadBigGift(act, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        switchPlayAnimation(act, mHandler, giftView, mSendGiftBean, mSurfaceView, consDefaultGift, flDefaultGift, ivSun, ivIcon, viewLiveContent);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        GiftUtil2.getInstance().startAnim(act, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });

                break;
            case 134:
                GiftUtil2.getInstance().loadBigGift(act, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        switchPlayAnimation(act, mHandler, giftView, mSendGiftBean, mSurfaceView, consDefaultGift, flDefaultGift, ivSun, ivIcon, viewLiveContent);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        GiftUtil2.getInstance().startAnim(act, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });

                break;
            case 208:
                // Gift 208 is the only id that calls loadBigGiftByFog; its listener chains and
                // falls back in the same way as the others.
                GiftUtil2.getInstance().loadBigGiftByFog(act, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        switchPlayAnimation(act, mHandler, giftView, mSendGiftBean, mSurfaceView, consDefaultGift, flDefaultGift, ivSun, ivIcon, viewLiveContent);

                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        GiftUtil2.getInstance().startAnim(act, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            default:
                // Any id not listed above, including every id below 96, takes the standard
                // loadBigGift path with the usual chaining and startAnim fallback.
                GiftUtil2.getInstance().loadBigGift(act, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {

                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        switchPlayAnimation(act, mHandler, giftView, mSendGiftBean, mSurfaceView, consDefaultGift, flDefaultGift, ivSun, ivIcon, viewLiveContent);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean mSendGiftBean) {
                        GiftUtil2.getInstance().startAnim(act, mSendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
        }
    }

}
