/*
 * Binds live-room chat rows of two kinds, chosen by each ChatBean's item type: type 1 shows event
 * announcements, type 2 shows gift notices and ordinary chat messages. Announcements are built as
 * a SpannableStringBuilder with a highlighted nickname and gift name, and most end in a tappable
 * join link that opens a DialogLiveGame with the event URL plus the user's access token. Chat rows
 * layer background drawables by message kind, guard status, VIP flag and noble status. Because
 * rows are recycled, the noble style widens ll_mss and saves its old width as a view tag, which
 * restoreChatWidth reads back for plain rows.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.view.DialogLiveGame;
import com.valnovo.live.websocket.ChatBean;

import java.util.List;

public class ChatListAdapter extends BaseMultiItemQuickAdapter<ChatBean, BaseViewHolder> {
    private Context mContext;

    /**
     * Type 1 maps to item_live_chat1 and type 2 to item_live_chat; BaseMultiItemQuickAdapter
     * inflates whichever layout matches the value ChatBean.getItemType() returns.
     */
    public ChatListAdapter(Context context, List<ChatBean> data) {
        super(data);
        addItemType(1, R.layout.item_live_chat1);
        addItemType(2, R.layout.item_live_chat);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatBean item) {
        // These views are looked up before the type is known; ivHead, ivGuard and ll_chatBg are
        // used only in the type 2 branch.
        ImageView ivHead = helper.getView(R.id.ivHead);
        ImageView ivGuard = helper.getView(R.id.iv_guard);
        LinearLayout ll_chatBg = helper.getView(R.id.ll_mss);
        // Captured by the ClickableSpan callbacks below, which read the URL and room id only when
        // the link is tapped, not at bind time.
        ChatBean finalItem = item;
        if (item.getItemType() == 1) {
            // Any emit other than the three named ones, including a null emit, takes the generic
            // announcement: congrats text, nickname, obtained text, gift name and a join link.
            // getChatMsg() must be non-null here, because getEmit() is called on it.
            if (!"sendLuckyBoxMsg".equals(item.getChatMsg().getEmit()) &&
                    !"sendStarMsg".equals(item.getChatMsg().getEmit()) &&
                    !"sendLotteryMsg".equals(item.getChatMsg().getEmit())) {
                TextView tvContent = helper.getView(R.id.tvContent);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();//不要传入参数，不然会把参数内容都带上
                stringBuilder.append(StringUtils.getString(R.string.congrats));
                SpannableString msp1 = new SpannableString(item.getNickname());
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the highlight colour from spreading to text
                // appended after this segment.
                msp1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tvContent.getContext(), R.color.color_ffe01f)),
                        0,
                        msp1.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(msp1);
                stringBuilder.append(StringUtils.getString(R.string.love_succes_obtain));

                SpannableString msp2 = new SpannableString(item.getGift_name());
                msp2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tvContent.getContext(), R.color.color_ffe01f)),
                        0,
                        msp2.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(msp2);
                SpannableString tvJoin = new SpannableString(StringUtils.getString(R.string.jion_in));
                tvJoin.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tvContent.getContext(), R.color.color_ffe01f)),
                        0,
                        tvJoin.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The whole join text is one ClickableSpan, and updateDrawState paints it in the
                // same highlight colour instead of the default link colour.
                tvJoin.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(tvContent.getContext(),R.color.color_ffe01f));
                        ds.setUnderlineText(false);//去掉下划线
                    }

                    @Override
                    public void onClick(View widget) {
                        // Parameters are appended with '&', so getUrl() must already contain a
                        // query string: for URL p?g=1, token T and room 9 the dialog loads
                        // p?g=1&access_token=T&room_id=9. getUrl() must be non-null, because a
                        // StringBuilder cannot be built from null.
                        StringBuilder stringBuffer = new StringBuilder(finalItem.getUrl());
                        stringBuffer.append("&access_token=").append(MyApplication.getInstance().getAccessToken())
                                .append("&room_id=").append(finalItem.getRoom_id());
                        DialogLiveGame liveWeb1 = new DialogLiveGame(tvContent.getContext());
                        // The dialog is shown first and given the URL afterwards; the token is
                        // whatever getAccessToken() returns at tap time.
                        liveWeb1.show();
                        liveWeb1.setUrl(stringBuffer.toString());
                    }
                }, 0 , tvJoin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                stringBuilder.append(tvJoin);

                //设置超链接优先点击
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setText(stringBuilder);
            } else {
                // Lucky box, star and lottery announcements share the congrats text and
                // highlighted nickname, then differ in wording, background and link.
                TextView tvContent = helper.getView(R.id.tvContent);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();//不要传入参数，不然会把参数内容都带上
                stringBuilder.append(StringUtils.getString(R.string.congrats));
                SpannableString msp1 = new SpannableString(item.getNickname());
                msp1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tvContent.getContext(), R.color.color_ffe01f)),
                        0,
                        msp1.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.append(msp1);

                // Lucky box: unboxing text, gift name and a join link whose URL gets only
                // access_token, without room_id.
                if ("sendLuckyBoxMsg".equals(item.getChatMsg().getEmit())) {
                    stringBuilder.append(StringUtils.getString(R.string.from_unboxing));

                    SpannableString msp2 = new SpannableString(item.getGift_name());
                    msp2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tvContent.getContext(), R.color.color_ffe01f)),
                            0,
                            msp2.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(msp2);
                    SpannableString tvJoin = new SpannableString(StringUtils.getString(R.string.jion_in));
                    tvJoin.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tvContent.getContext(), R.color.color_ffe01f)),
                            0,
                            tvJoin.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvJoin.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(tvContent.getContext(),R.color.color_ffe01f));
                            ds.setUnderlineText(false);//去掉下划线
                        }

                        @Override
                        public void onClick(View widget) {
                            StringBuilder stringBuffer = new StringBuilder(finalItem.getUrl());
                            stringBuffer.append("&access_token=").append(MyApplication.getInstance().getAccessToken());
                            DialogLiveGame dialogLiveGame = new DialogLiveGame(tvContent.getContext());
                            dialogLiveGame.show();
                            dialogLiveGame.setUrl(stringBuffer.toString());
                        }
                    }, 0 , tvJoin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(tvJoin);
                } else if("sendLotteryMsg".equals(item.getChatMsg().getEmit())){
                    // Lottery rows switch ll_mss to the zhuanpan_bg background and use a literal
                    // phrase rather than a string resource.
                    helper.setBackgroundRes(R.id.ll_mss, R.drawable.zhuanpan_bg);
                    stringBuilder.append("在转盘活动，获得");
                    SpannableString msp2 = new SpannableString(item.getGift_name());
                    msp2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tvContent.getContext(), R.color.color_ffe01f)),
                            0,
                            msp2.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(msp2);
                    SpannableString tvJoin = new SpannableString(StringUtils.getString(R.string.jion_in));
                    tvJoin.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tvContent.getContext(), R.color.color_ffe01f)),
                            0,
                            tvJoin.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvJoin.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(tvContent.getContext(),R.color.color_ffe01f));
                            ds.setUnderlineText(false);//去掉下划线
                        }

                        @Override
                        public void onClick(View widget) {
                            StringBuilder stringBuffer = new StringBuilder(finalItem.getUrl());
                            // Unlike the other links, the token goes into a parameter named token
                            // rather than access_token, and no room_id is added.
                            stringBuffer.append("&token=").append(MyApplication.getInstance().getAccessToken());
                            DialogLiveGame dialogLiveGame = new DialogLiveGame(tvContent.getContext());
                            dialogLiveGame.show();
                            dialogLiveGame.setUrl(stringBuffer.toString());
                        }
                    }, 0, tvJoin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(tvJoin);
                } else {
                    // Star message: event text plus the highlighted gift name, with no clickable
                    // link.
                    stringBuilder.append(StringUtils.getString(R.string.at_protoss_event));

                    SpannableString msp2 = new SpannableString(item.getGift_name());
                    msp2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tvContent.getContext(), R.color.color_ffe01f)),
                            0,
                            msp2.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stringBuilder.append(msp2);
                }

                //设置超链接优先点击
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvContent.setText(stringBuilder);
            }
        } else {
            String gift_name = "";
            // Type 1 is a gift notice. The styles a noble text row can leave on a recycled view
            // (headwear icon, top and bottom noble images, widened bubble) are reset first, then
            // the plain background is applied.
            if (item.getType() == 1) {//普通礼物
                helper.setBackgroundRes(R.id.ll_mss, R.drawable.bg_round_chat_black20);
                helper.setVisible(R.id.iv_guard, false);
                helper.setGone(R.id.iv_noble_bg_top, false);
                helper.setGone(R.id.iv_noble_bg_bottom, false);
                restoreChatWidth(ll_chatBg);
                // Missing user or gift info leaves the nickname, gift name and icon URL empty, so
                // the text is just the sent phrase; any other exception is printed and the row
                // keeps what was set before it.
                try {
                    String nickName = "";
                    String gift_url= "";
                    if(item.getShowGift() != null && item.getShowGift().getData() != null && item.getShowGift().getData().getUser_info() != null){
                        nickName = item.getShowGift().getData().getUser_info().getNice_name();
                    }
                    if(item.getShowGift() != null && item.getShowGift().getData() != null && item.getShowGift().getData().getGift_info() != null){
                        gift_name = item.getShowGift().getData().getGift_info().getName();
                        gift_url = item.getShowGift().getData().getGift_info().getIcon();
                    }
                    helper.setText(R.id.tv_chat_2,nickName+ StringUtils.getString(R.string.sent_one) +gift_name);

                    GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, gift_url,ivHead);
                    ivHead.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Text rows: the message is set, then backgrounds are applied in the order
                // default, mount, VIP, guard, each later match overwriting the earlier one, and a
                // noble bubble below replaces them all. A VIP who is also a guard therefore gets
                // the guard background.
                ivHead.setVisibility(View.GONE);
                helper.setBackgroundRes(R.id.ll_mss, R.drawable.bg_round_chat_black20);
                helper.setText(R.id.tv_chat_2, item.getSendChatMsg());
                // The mount background applies when the first three characters of the enter
                // message content equal the driving string resource.
                if (item.getEnterMsg() != null && item.getEnterMsg().getData() != null && item.getEnterMsg().getData().getContent() != null && StringUtils.getString(R.string.driving).equals(item.getEnterMsg().getData().getContent().substring(0, 3))) {
                    helper.setBackgroundRes(R.id.ll_mss, R.drawable.background_mount_message);
                }
                if (item.getIsVip() == 1) {//vip贵族
                    helper.setBackgroundRes(R.id.ll_mss, R.drawable.background_vip_message);
                }
                // Guard status is read from the chat message when there is one, otherwise from the
                // enter message; only the string "1" counts as a guard.
                if (item.getChatMsg() != null) {
                    if(item.getChatMsg().getData() != null && item.getChatMsg().getData().getUser_info() != null
                            && item.getChatMsg().getData().getUser_info().getGuard_status() != null){
                        if ("1".equals(item.getChatMsg().getData().getUser_info().getGuard_status())) {
                            helper.setBackgroundRes(R.id.ll_mss, R.drawable.background_guard_message);
                        }
                    }
                } else {
                    if (item.getEnterMsg() != null && item.getEnterMsg().getData() != null && item.getEnterMsg().getData().getUser_info() != null && item.getEnterMsg().getData().getUser_info().getGuard_status() != null) {
                        if ("1".equals(item.getEnterMsg().getData().getUser_info().getGuard_status())) {
                            helper.setBackgroundRes(R.id.ll_mss, R.drawable.background_guard_message);
                        }
                    }
                }
                // Noble rows build their bubble in code instead of using a drawable resource,
                // widen it to 246dp and show the noble decoration images.
                if (item.getNoble() != null && (item.getNoble().is_noble() == 1)) {
                    GradientDrawable gd = new GradientDrawable();//创建drawable
                    // The bubble colour is the noble's colour with any '#' removed and "CC" alpha
                    // put in front: "#FF8800" becomes "#CCFF8800", about 80% opaque. parseColor
                    // takes six or eight hex digits, so getBubble_color() must supply six.
                    gd.setColor(Color.parseColor("#CC" + item.getNoble().getBubble_color().replace("#", "")));
                    //指定四个角的度数
                    gd.setCornerRadius(10);

                    // Radii come in x,y pairs for the four corners, so this sets a 10px radius on
                    // every corner and supersedes the setCornerRadius call above; the 1dp stroke
                    // uses a fixed colour.
                    gd.setCornerRadii(new float[]{10.0F, 10.0F, 10f, 10f, 10f, 10f, 10f, 10f});
                    gd.setStroke(DensityUtils.INSTANCE.dip2px(mContext, 1f), Color.parseColor("#FFD62B"));
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_chatBg.getLayoutParams();
                    // The original width is saved only once per view under the ll_mss key, before
                    // widening; a later noble bind on the same recycled view keeps that first
                    // width instead of saving 246dp.
                    if (ll_chatBg.getTag(R.id.ll_mss) == null) {
                        ll_chatBg.setTag(R.id.ll_mss, layoutParams.width);
                    }
                    layoutParams.width = SizeUtils.dp2px(246f);
                    ll_chatBg.setLayoutParams(layoutParams);
                    ll_chatBg.setBackground(gd);

                    helper.setVisible(R.id.iv_noble_bg_top, true);
                    helper.setVisible(R.id.iv_noble_bg_bottom, true);
                    // iv_guard is made visible and then set to INVISIBLE, so it shows only when
                    // there is a headwear icon URL to load into it.
                    helper.setVisible(R.id.iv_guard, true);
                    String headwearIcon = item.getNoble().getHeadwear_icon();
                    ivGuard.setVisibility(View.INVISIBLE);
                    if (!TextUtils.isEmpty(headwearIcon)) {
                        ivGuard.setVisibility(View.VISIBLE);
                        GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, headwearIcon, ivGuard);
                    }
                } else {
                    // Non-noble text rows undo the noble styling, so a recycled view does not keep
                    // the wide bubble or the decorations.
                    helper.setVisible(R.id.iv_guard, false);
                    restoreChatWidth(ll_chatBg);
                    helper.setGone(R.id.iv_noble_bg_top, false);
                    helper.setGone(R.id.iv_noble_bg_bottom, false);
                }
            }
        }
    }

    /**
     * Restores the ll_mss width saved by the noble branch; with no tag the width was never
     * changed, so nothing happens. The tag is left in place, so later noble binds keep reusing the
     * same original width.
     */
    private void restoreChatWidth(LinearLayout ll_chatBg) {
        Object width = ll_chatBg.getTag(R.id.ll_mss);
        if (width != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_chatBg.getLayoutParams();
            // The tag holds the int width autoboxed by setTag, hence the Integer cast.
            layoutParams.width = (Integer) width;
            ll_chatBg.setLayoutParams(layoutParams);
        }
    }
}
