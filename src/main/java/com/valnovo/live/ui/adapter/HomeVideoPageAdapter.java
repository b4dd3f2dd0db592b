/*
 * Adapter that binds a list of VideoInfo entries into full-page short-video items:
 * onBindViewHolder sets up the player and decides whether it starts or pauses, then fills the
 * counters, music strip, follow and like state, location, an optional WebView overlay, the rich
 * description, the live badge, the ad marker and up to three reward avatars. Taps either start an
 * activity directly or go to the OnChildViewClick listener, and follow and like also send a
 * request through getFollow or support. The mode flags (youth mode, shop mode, tall bottom spacer,
 * hidden follow button, initial play) are read only while binding, so set them before the items
 * are rebound. refreshAdapter sets the play flag and rebinds in one call.
 */
package com.valnovo.live.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.GoodLikeResponse;
import com.valnovo.live.entity.response.RewardRankResponse;
import com.valnovo.live.entity.response.VideoInfo;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.event.UpdateZanNumsEvent;
import com.valnovo.live.gsyvideoplayer.video.FullScreenLayoutVideo;
import com.valnovo.live.ui.activity.HomePageActivity;
import com.valnovo.live.ui.activity.MainGoodsDetailActivity;
import com.valnovo.live.ui.activity.TopicDetailActivity;
import com.valnovo.live.ui.adapter.base.BaseRecyclerAdapter;
import com.valnovo.live.ui.dynamic.activity.TipsCircleDetailActivity;
import com.valnovo.live.ui.login.activity.LoginActivity;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.StringUtils;
import com.valnovo.live.utils.TextSpannableUtil;
import com.valnovo.live.view.LikeAnimationView;
import com.valnovo.live.widget.RippleSpreadView;
import com.valnovo.live.widget.music.MusicalNoteLayout;
import com.shuyu.textutillib.RichTextBuilder;
import com.shuyu.textutillib.RichTextView;
import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.common.utils.DensityUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class HomeVideoPageAdapter extends BaseRecyclerAdapter<HomeVideoPageAdapter.ViewHolder> {
    /**
     * Backing list shared with the caller; the constructor stores the reference as given, and
     * every bind and click handler reads entries from it by position.
     */
    private List<VideoInfo> datas;// 数据
    /**
     * Screen code compared against 3, 11 and 12 during bind to pick the live badge, the gift event
     * key, WebView link forwarding and whether the author and nickname react to taps.
     */
    private int from;
    private Context mContext;// 上下文
    /**
     * Receives most tap events; set it through setOnChildViewClick before items can be tapped,
     * since only the goods-name and ad handlers test it for null.
     */
    private OnChildViewClick refreshPart;// 接口
    /**
     * Holds whichever ViewHolder onCreateViewHolder made last; onBindViewHolder works on its own
     * parameter of the same name instead.
     */
    ViewHolder holder;
    /**
     * When false, every bound item is paused, whatever its entity's isPlaying says.
     */
    private boolean mInitIsPlay;
    /**
     * When true, the follow button is hidden after the follow state has been applied, overriding
     * that result.
     */
    private boolean gongAnimation = false;
    /**
     * Shop mode: goods and topic taps launch detail activities directly, likes send no request,
     * and the music, gift and address views are hidden.
     */
    private boolean isShopPlantGrass = false;

    /**
     * Read by youthModelUI at the start of every bind to hide most controls and show the
     * youth-mode cover view.
     */
    private boolean isYouthModel = false;
    /**
     * Chooses the height of the view_index spacer: 45 dp when true, 1 dp when false.
     */
    private boolean isBottomViewHigh = false;

    /**
     * Takes effect only on the next bind of each item.
     */
    public void setBottomViewHigh(boolean bottomViewHigh) {
        isBottomViewHigh = bottomViewHigh;
    }

    public boolean isYouthModel() {
        return isYouthModel;
    }

    public void setYouthModel(boolean youthModel) {
        isYouthModel = youthModel;
    }

    public HomeVideoPageAdapter(final Context context, List<VideoInfo> data, int from) {
        mContext = context;
        datas = data;
        this.from = from;
    }

    /**
     * The flag is set before notifyDataSetChanged so the rebinding it triggers already sees the
     * new play state.
     */
    public void refreshAdapter(boolean isPlay) {
        mInitIsPlay = isPlay;
        super.notifyDataSetChanged();
    }

    public void setShopPlantGrass(boolean shopPlantGrass) {
        isShopPlantGrass = shopPlantGrass;
    }

    /**
     * Sets the play flag without rebinding; items that are already bound keep their current state
     * until bound again.
     */
    public void init(boolean isPlay) {
        mInitIsPlay = isPlay;
    }

    /**
     * Like the other flag setters, only later binds pick this up.
     */
    public void gongAnimation(boolean isAnimation) {
        gongAnimation = isAnimation;
    }

    // 创建 ViewHolder
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Also stores the new holder in the field before returning it.
        return holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.view_homevideo_item, parent, false));
    }

    // 绑定数据
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Applied first, and later steps overwrite several of these visibilities (treasure
        // animation, music strip, note layout, address, WebView), so the youth-mode choice only
        // stands where the rest of the bind does not touch the view.
        youthModelUI(holder);
        final VideoInfo entity = datas.get(position);
        // Despite the name, this holds the video URL; it is logged and passed to setUpLazy as the
        // stream to play.
        String cover_url = entity.getVideo_url();
        holder.gsyVideoPlayer.setTranData(entity, position, isShopPlantGrass);
        holder.gsyVideoPlayer.setTag(from);
        holder.gsyVideoPlayer.setBarVisible(from);//其实相当于改动用户界面
        holder.gsyVideoPlayer.setStartProgressBar(entity.getStartProgressBar());
        holder.gsyVideoPlayer.setLooping(true);
        Log.d("短视频链接===", cover_url);
        holder.gsyVideoPlayer.setUpLazy(cover_url, true, null, null, "");
        // The cover image loads only when a cover URL exists; otherwise the player keeps whatever
        // cover it had.
        if (entity.getCover_url() != null) {
            holder.gsyVideoPlayer.loadCoverImage(entity.getCover_url(), R.color.background_publish);
        }

        holder.view_youth_mode_view.setOnClickListener(v -> {

        });

        holder.itemView.setTag(entity.getVideo_url());
        // Title, back and fullscreen controls of the player are hidden for every item; each call
        // is made only if the view is not already GONE.
        if (holder.gsyVideoPlayer.getTitleTextView().getVisibility() != View.GONE) {
            holder.gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        }
        if (holder.gsyVideoPlayer.getBackButton().getVisibility() != View.GONE) {
            holder.gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        }
        if (holder.gsyVideoPlayer.getFullscreenButton().getVisibility() != View.GONE) {
            holder.gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);
        }

        // The goods name shows only for a non-empty short title.
        holder.tv_goods_name.setVisibility(StringUtils.getInsatance().isEmpty(entity.getShort_title()) ? View.GONE : View.VISIBLE);
        holder.tv_goods_name.setText(entity.getShort_title());
        holder.tv_goods_name.setSelected(true);
        // In shop mode the goods id is parsed to an int for the detail screen; an id such as "abc"
        // fails to parse, so the activity starts without sku_id. Outside shop mode the raw id and
        // type go to the listener.
        holder.tv_goods_name.setOnClickListener(v -> {
            if (isShopPlantGrass) {
                Intent intent = new Intent(mContext, MainGoodsDetailActivity.class);
                try {
                    intent.putExtra("sku_id", Integer.parseInt(entity.getGoods_id()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mContext.startActivity(intent);
                return;
            }
            if (refreshPart != null) {
                refreshPart.onGoodsDetail(entity.getGoods_id(), entity.getGoods_type());
            }
        });

        holder.animation_view.setVisibility(View.GONE);

        // The play tag is the position as a string, for example "4" for the fifth item.
        holder.gsyVideoPlayer.setPlayTag(position + "");
        holder.gsyVideoPlayer.setPlayPosition(position);
        holder.gsyVideoPlayer.setAutoFullWithSize(true);
        holder.gsyVideoPlayer.setReleaseWhenLossAudio(false);
        holder.gsyVideoPlayer.setShowFullAnimation(true);
        holder.gsyVideoPlayer.setIsTouchWiget(false);
        holder.gsyVideoPlayer.setNeedShowWifiTip(false);
        holder.gsyVideoPlayer.setKeepScreenOn(true);
        // Playback starts only when both the adapter flag and the entity's isPlaying are true; a
        // seek above 0 makes the player resume from there, and 0 starts from the beginning.
        if (mInitIsPlay) {
            if (entity.isPlaying()) {
                if (entity.getSeek() > 0) {
                    holder.gsyVideoPlayer.setSeekOnStart(entity.getSeek());
                }
                holder.gsyVideoPlayer.startPlayLogic();
                Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.loading_dialog_progressbar);
                holder.tv_music.setSelected(true);
                // Shop mode hides the note layout completely; otherwise it shows while playing and
                // is INVISIBLE while paused.
                holder.music_note_layout.setVisibility(isShopPlantGrass ? View.GONE : View.VISIBLE);
                holder.rl_music.startAnimation(animation);
            } else {
                holder.gsyVideoPlayer.onVideoPause(true);
                holder.tv_music.setSelected(false);
                holder.music_note_layout.setVisibility(isShopPlantGrass ? View.GONE : View.INVISIBLE);
                holder.rl_music.clearAnimation();
            }
        } else {
            holder.gsyVideoPlayer.onVideoPause(true);
            holder.tv_music.setSelected(false);
            holder.music_note_layout.setVisibility(View.INVISIBLE);
            holder.rl_music.clearAnimation();
        }

        // Reset block: the treasure animation, music strip, music source and note layout are
        // hidden here and shown again below only if the entry has music, so a recycled holder does
        // not keep the previous item's music views.
        holder.animation_treasure.setVisibility(View.GONE);

        holder.rl_music.setVisibility(View.GONE);
        holder.ll_musicsrc.setVisibility(View.GONE);
        holder.music_note_layout.setVisibility(View.INVISIBLE);
        // Defaults to "0" so a recycled holder never shows the previous item's comment count when
        // this one has none.
        holder.tv_commentNum.setText("0");
        if (entity.getComment_sum() != null && !entity.getComment_sum().equals("")) {
            holder.tv_commentNum.setText(entity.getComment_sum());
        }

        // Three outcomes: music with a non-empty id shows its cover and "title-nickname" text,
        // music with an empty id leaves the strip hidden, and no music object shows the strip with
        // the author's avatar as the cover.
        if (entity.getMusic() != null) {
            if (entity.getMusic().getMusic_id() != null && !entity.getMusic().getMusic_id().equals("")) {
                holder.rl_music.setVisibility(!isYouthModel && !isShopPlantGrass ? View.VISIBLE : View.GONE);
                GlideUtil.getInstance().loadRound(mContext, entity.getMusic().getImage(), holder.iv_musiccover);
                if (!isShopPlantGrass) {
                    holder.ll_musicsrc.setVisibility(View.VISIBLE);
                }
                // Caps the music title at 300 pixels wide; setMaxWidth takes pixels, not dp.
                holder.tv_music.setMaxWidth(300);
                holder.tv_music.setText(entity.getMusic().getTitle() + "-" + entity.getNickname());
                holder.tv_music.setSelected(true);
                holder.music_note_layout.setVisibility(isShopPlantGrass ? View.GONE : View.VISIBLE);
            }
        } else {
            holder.rl_music.setVisibility(!isYouthModel && !isShopPlantGrass  ? View.VISIBLE : View.GONE);
            GlideUtil.getInstance().loadRound(mContext, entity.getAvatar(), holder.iv_musiccover);
        }
        if (entity.getNickname() != null) {
            holder.tv_nickname.setText("@" + entity.getNickname());
        }
        // Only the "en" value swaps the followed badge for its English image; any other language
        // keeps the image from the layout.
        switch (MyApplication.getInstance().getProperty("locallanguage")) {
            case "en":
                holder.iv_myattention.setImageResource(R.mipmap.icon_nideguanzhu_en);
                break;
        }
        // Followed items show the followed badge in place of the plus button; for unfollowed items
        // the plus button is hidden too when the video belongs to the signed-in user, compared
        // through getUserId_2.
        if (entity.getIs_follow() == 1) {
            //已关注
            holder.iv_attention.setImageResource(R.mipmap.add_icon_press_act);
            holder.iv_attention.setVisibility(View.INVISIBLE);
            holder.iv_myattention.setVisibility(View.VISIBLE);
        } else {
            //未关注
            holder.iv_attention.setImageResource(R.mipmap.add_icon_press);
            if (MyApplication.getInstance().getUserId_2().equals(entity.getUser_id())) {
                holder.iv_attention.setVisibility(View.INVISIBLE);
            } else {
                holder.iv_attention.setVisibility(View.VISIBLE);
            }
            holder.iv_myattention.setVisibility(View.GONE);
        }

        if (gongAnimation) {
            holder.iv_attention.setVisibility(View.GONE);
        }
        // The like view's selected state mirrors is_zan, where 1 means liked.
        if (entity.getIs_zan() == 1) {
            holder.iv_commend.setSelected(true);
        } else {
            holder.iv_commend.setSelected(false);
        }
        if (entity.getZan_sum() != null) {
            holder.tv_commend.setText(entity.getZan_sum());
        }
        if (entity.getPlay_sum() != null) {
            holder.tv_lookNum.setText(entity.getPlay_sum());
        }
        if (entity.getShare_sum() != null) {
            // A share count of exactly "0" shows the share label; any other text, such as "15", is
            // shown as the count.
            if (entity.getShare_sum().equals("0")) {
                holder.tv_share.setText(com.blankj.utilcode.util.StringUtils.getString(R.string.share));
            } else {
                holder.tv_share.setText(entity.getShare_sum());
            }
        }

        // With no location or no name, the address is hidden.
        if (entity.getLocation() != null && entity.getLocation().getName() != null) {
            if (!entity.getLocation().getName().equals("")) {
                holder.tv_adress.setText(entity.getLocation().getName());
                holder.tv_adress.setVisibility(View.VISIBLE);
            } else {//地址为空
                holder.tv_adress.setVisibility(View.GONE);
            }
        } else {
            holder.tv_adress.setVisibility(View.GONE);
        }

        // The overlay WebView is set up only when video_act has both a non-empty position string
        // and a non-empty slider URL.
        if (entity.getVideo_act() != null && entity.getVideo_act().getPosition() != null &&
                entity.getVideo_act().getSlider_url() != null &&
                (!entity.getVideo_act().getSlider_url().equals("")) && (
                !entity.getVideo_act().getPosition().equals(""))
        ) {
            initWebView(holder.mWevViewNiuDanji, entity);
        } else {
            // Loading about:blank before hiding stops a recycled holder from keeping the previous
            // item's page loaded.
            holder.mWevViewNiuDanji.loadUrl("about:blank");
            holder.mWevViewNiuDanji.setVisibility(View.GONE);
        }

        // Tapping an @mention opens that user's home page; the highlight is made transparent so
        // the tap leaves no colored flash on the text.
        SpanAtUserCallBack atUserCallBack = (view, userModel) -> {
            if (view instanceof TextView) {
                ((TextView) view).setHighlightColor(Color.TRANSPARENT);
            }
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("user_id", userModel.getUser_id());
            mContext.startActivity(intent);
        };

        // In shop mode the topic id is parsed to an int for the circle screen, and a failed parse
        // starts the screen without topicId; otherwise the raw id goes to the topic detail screen.
        SpanTopicCallBack topicCallBack = (view, topicModel) -> {
            if (view instanceof TextView) {
                ((TextView) view).setHighlightColor(Color.TRANSPARENT);
            }
            if (isShopPlantGrass) {
                Intent intent = new Intent(mContext, TipsCircleDetailActivity.class);
                intent.putExtra("circleType", 0);
                try {
                    intent.putExtra("topicId", Integer.parseInt(topicModel.getTopicId()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                intent.putExtra("isGrass", isShopPlantGrass);
                mContext.startActivity(intent);
                return;
            }
            Intent intent = new Intent(mContext, TopicDetailActivity.class);
            intent.putExtra("topic_id", topicModel.getTopicId());
            mContext.startActivity(intent);
        };
        // Topic and friend groups become the models RichTextBuilder matches against the
        // description to make mentions and topics tappable; empty or null groups leave the lists
        // empty.
        List<TopicModel> topicModelList = new ArrayList<>();
        List<UserModel> userModels = new ArrayList<>();

        if (entity.getTopic_group() != null && entity.getTopic_group().size() > 0) {
            for (VideoInfo.TopicGroupBean topicGroupBean : entity.getTopic_group()) {
                topicModelList.add(new TopicModel(topicGroupBean.getTitle(), topicGroupBean.getTopic_id()));
            }
        }
        if (entity.getFriend_group() != null && entity.getFriend_group().size() > 0) {
            for (VideoInfo.FriendGroupBean friendGroupBean : entity.getFriend_group()) {
                userModels.add(new UserModel(friendGroupBean.getNickname(), friendGroupBean.getUser_id()));
            }
        }

        // An empty description hides the text view but is still passed through the builder; a null
        // description leaves the view untouched.
        if (entity.getDescribe() != null) {
            if (entity.getDescribe().equals("")) {
                holder.tv_contentinfo.setVisibility(View.GONE);
            } else {
                holder.tv_contentinfo.setVisibility(View.VISIBLE);
            }

            new RichTextBuilder(mContext)
                    .setContent(entity.getDescribe())
                    .setAtColor(Color.parseColor("#ffffff"))
                    .setTopicColor(Color.parseColor("#ffffff"))
                    .setListUser(userModels)
                    .setListTopic(topicModelList)
                    .setTextView(holder.tv_contentinfo)
                    .setNeedUrl(true)
                    .setEmojiSize(SizeUtils.dp2px(20))
                    .setSpanAtUserCallBack(atUserCallBack)
                    .setSpanTopicCallBack(topicCallBack)
                    .build();
        }

        /**
         * 判断直播
         */
        Log.i("live", "" + entity.getIs_live());
        // The author frame's tag caches the avatar URL last loaded into it, so binding the same
        // avatar again skips the image load and only refreshes the live badge. Example: item 5 and
        // item 6 by the same author reuse the picture, while a new author triggers a reload.
        String imageUrl = entity.getAvatar();
        if (!TextUtils.isEmpty(imageUrl)) {
            Object object = holder.mFrameLayout.getTag();
            if (object == null || !imageUrl.equals(object)) {
                // The tag is cleared before loading and set to the new URL after, so it only ever
                // names an avatar whose load was started.
                holder.mFrameLayout.setTag(null);
                int join = entity.getIs_live();//根据此标识符判断显示
                // is_live 1 together with from 3 or 11 shows the ripple and live icon and loads
                // the avatar without the default border; every other combination loads it with the
                // border and hides both indicators.
                if (join == 1) {
                    if (from == 3 || from == 11) {
                        GlideUtil.getInstance().loadRound(mContext, imageUrl, holder.author_icon);
                        holder.rippleImageView.setVisibility(View.VISIBLE);
                        holder.iv_video_living.setVisibility(View.VISIBLE);
                    } else {
                        GlideUtil.getInstance().loadRoundDefaultBorder(mContext, imageUrl, holder.author_icon);
                        holder.rippleImageView.setVisibility(View.INVISIBLE);
                        holder.iv_video_living.setVisibility(View.GONE);
                    }
                } else {
                    GlideUtil.getInstance().loadRoundDefaultBorder(mContext, imageUrl, holder.author_icon);
                    holder.rippleImageView.setVisibility(View.INVISIBLE);
                    holder.iv_video_living.setVisibility(View.GONE);
                }
                holder.mFrameLayout.setTag(imageUrl);
            } else {
                int join = entity.getIs_live();//根据此标识符判断显示
                if (join == 1) {
                    if (from == 3 || from == 11) {
                        holder.rippleImageView.setVisibility(View.VISIBLE);
                        holder.iv_video_living.setVisibility(View.VISIBLE);
                    } else {
                        holder.rippleImageView.setVisibility(View.INVISIBLE);
                        holder.iv_video_living.setVisibility(View.GONE);
                    }
                } else {
                    holder.rippleImageView.setVisibility(View.INVISIBLE);
                    holder.iv_video_living.setVisibility(View.GONE);
                }
            }
        } else {
            // With no avatar URL no image is loaded and only the live indicators are updated,
            // using the same rule as above.
            int join = entity.getIs_live();//根据此标识符判断显示
            if (join == 1) {
                if (from == 3 || from == 11) {
                    holder.rippleImageView.setVisibility(View.VISIBLE);
                    holder.iv_video_living.setVisibility(View.VISIBLE);
                } else {
                    holder.rippleImageView.setVisibility(View.INVISIBLE);
                    holder.iv_video_living.setVisibility(View.GONE);
                }
            } else {
                holder.rippleImageView.setVisibility(View.INVISIBLE);
                holder.iv_video_living.setVisibility(View.GONE);
            }
        }

        // An empty "user_id" property means nobody is signed in, so the login screen opens.
        // Otherwise is_follow flips locally first, so both the listener and getFollow see the new
        // value.
        holder.iv_attention.setOnClickListener(v -> {
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                if (entity.getIs_follow() == 0) {
                    entity.setIs_follow(1);
                } else {
                    entity.setIs_follow(0);
                }
                refreshPart.refreshFollow(holder.itemView, position, datas.get(position));
                getFollow(datas.get(position));
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        // support is called before the local toggle, so the request carries the old is_zan as
        // status: for is_zan 0 it sends 0, then the item becomes liked and a count of "12" becomes
        // "13".
        holder.iv_commend.setOnClickListener(v -> {
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                if (!isShopPlantGrass) {
                    support(datas.get(position));
                    if (entity.getIs_zan() == 1) {
                        entity.setIs_zan(0);
                        // Counts that are not a plain signed integer, such as "1.2w", are left as
                        // they are; only the liked flag changes.
                        if (entity.getZan_sum() != null && Pattern.compile("^[-\\+]?[\\d]+$").matcher(entity.getZan_sum()).matches()) {
                            entity.setZan_sum((Integer.parseInt(entity.getZan_sum()) - 1) + "");
                        }
                    } else {
                        entity.setIs_zan(1);
                        if (entity.getZan_sum() != null && Pattern.compile("^[-\\+]?[\\d]+$").matcher(entity.getZan_sum()).matches()) {
                            entity.setZan_sum((Integer.parseInt(entity.getZan_sum()) + 1) + "");
                        }
                    }
                    // Posts the updated entity with this adapter's screen code so other screens
                    // can sync the like count.
                    EventBus.getDefault().post(new UpdateZanNumsEvent(entity, from));
                }
                // The listener is told in shop mode too, even though no request was sent and
                // nothing was toggled there.
                refreshPart.refreshCommend(holder.itemView, position, datas.get(position));
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
        holder.iv_lookNum.setOnClickListener(v -> {
            refreshPart.refreshLooker(holder.itemView, position, datas.get(position));
        });
        // Sharing requires sign-in, checked the same way as follow and like.
        holder.iv_share.setOnClickListener(v -> {
            if (!MyApplication.getInstance().getProperty("user_id").equals("")) {
                refreshPart.refreshShare(holder.itemView, position, datas.get(position));
            } else {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });

        holder.author_icon.setOnClickListener(v -> {
            // Screen code 12 disables both the author-avatar and nickname taps.
            if (from != 12) {
                refreshPart.onClickAuthorIcon(datas.get(position));
            }
        });
        holder.tv_nickname.setOnClickListener(v -> {
            if (from != 12) {
                Intent intent = new Intent(mContext, HomePageActivity.class);
                intent.putExtra("user_id", datas.get(position).getUser_id());
                mContext.startActivity(intent);
            }
        });
        // The player reports state changes here: state 5 stops the music visuals and state 2
        // starts them again; any other state is ignored.
        holder.gsyVideoPlayer.setCallBack(new FullScreenLayoutVideo.ControllerCallBack() {
            @Override
            public void playAndPause(int playerState) {
                // Returns early if any of the music views is missing.
                if (holder.rl_music == null || holder.tv_music == null || holder.music_note_layout == null) {
                    return;
                }
                if (playerState == 5) {
                    holder.tv_music.setSelected(false);
                    holder.music_note_layout.setVisibility(View.INVISIBLE);
                    holder.rl_music.clearAnimation();
                } else if (playerState == 2) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.loading_dialog_progressbar);
                    holder.tv_music.setSelected(true);
                    holder.music_note_layout.setVisibility(isShopPlantGrass ? View.GONE : View.VISIBLE);
                    holder.rl_music.startAnimation(animation);
                }
            }

            @Override
            public void onDigger(String content) {
            }
        });
        // The gift button posts a MessageEvent whose key depends on the screen code, 3 or 11; any
        // other code does nothing on tap.
        holder.ivGiftSend.setOnClickListener(v -> {
            if (from == 3) {
                EventBus.getDefault().post(new MessageEvent("videoIndex", entity));
            } else if (from == 11) {
                EventBus.getDefault().post(new MessageEvent("VideoListScrollActivity", entity));
            }
        });
        // Address taps are ignored in shop mode.
        holder.tv_adress.setOnClickListener(v -> {
            if (isShopPlantGrass) {
                return;
            }
            refreshPart.onClickLocation(datas.get(position));
        });

        // The music strip and the music source row both lead to the same listener call.
        holder.rl_music.setOnClickListener(v -> {
            refreshPart.onClickMusic(datas.get(position));
        });

        holder.ll_musicsrc.setOnClickListener(v -> {
            refreshPart.onClickMusic(datas.get(position));
        });

        holder.animation_treasure.setOnClickListener(v -> {
            Log.i("onAnimationEnd", "onClickonAnimationEnd");
            refreshPart.onClickTreasure(datas.get(position));
        });

        // All rank views are hidden here so giftAnim can show only as many as the current item
        // has.
        holder.ll_ranklist.setVisibility(View.GONE);
        holder.rl_one.setVisibility(View.GONE);
        holder.rl_two.setVisibility(View.GONE);
        holder.rl_three.setVisibility(View.GONE);
        // Ad items fade the ad marker in over 3000 ms and append " %%" to the description, which
        // TextSpannableUtil then swaps for an inline image. This runs after the rich text is
        // built, so the marker lands at the end of the text.
        if (entity.getIs_ad() == 0) {
            holder.img_ad.setVisibility(View.GONE);
        } else {
            holder.img_ad.setAlpha(0f);
            holder.img_ad.animate()
                    .alpha(1f)
                    .setDuration(3_000L)
                    .setListener(null);
            holder.img_ad.setVisibility(View.VISIBLE);
            holder.tv_contentinfo.append(" %%");
            TextSpannableUtil.INSTANCE.getTextRegexReplaceImage().invoke(holder.tv_contentinfo, "%%", R.mipmap.popovers_image_normal);
        }
        holder.img_ad.setOnClickListener(v -> {
            if (refreshPart != null) {
                refreshPart.onClickAd(entity.getAd_url());
            }
        });

        // Takes the reward list from the same entry that giftAnim re-reads by position.
        giftAnim(holder, position, datas.get(position).getReward_rank());
        holder.ll_ranklist.setOnClickListener(v -> {
            refreshPart.onReWardRank(datas.get(position));
        });
        // The comment tap checks sign-in through getUserId_2, while follow, like and share check
        // the "user_id" property.
        holder.iv_comment.setOnClickListener(v -> {
            if (TextUtils.isEmpty(MyApplication.getInstance().getUserId_2())) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            } else {
                refreshPart.onClickComment(datas.get(position));
            }
        });

        // The spacer height is set in dp through DensityUtil on every bind, so changing the flag
        // only applies to items bound afterward.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.view_index.getLayoutParams();
        params.height = DensityUtil.dip2px(mContext, isBottomViewHigh ? 45F : 1F);
        holder.view_index.setLayoutParams(params);
    }

    /**
     * Sets the baseline visibility for youth mode and shop mode before onBindViewHolder applies
     * the entry's data.
     */
    private void youthModelUI(ViewHolder holder) {
        holder.mWevViewNiuDanji.setVisibility(isYouthModel ? View.GONE : View.VISIBLE);
        holder.ll_video_menu.setVisibility(isYouthModel ? View.GONE : View.VISIBLE);
        holder.animation_treasure.setVisibility(isYouthModel ? View.GONE : View.VISIBLE);
        holder.ivGiftSend.setVisibility(isShopPlantGrass || isYouthModel ? View.GONE : View.VISIBLE);
        holder.tv_adress.setVisibility(isShopPlantGrass || isYouthModel ? View.GONE : View.VISIBLE);

        holder.ll_fixranklist.setVisibility(isYouthModel ? View.GONE : View.VISIBLE);
        holder.ll_leftsetting.setVisibility(isYouthModel ? View.GONE : View.VISIBLE);
        holder.layout_author.setVisibility(isYouthModel ? View.GONE : View.VISIBLE);
        holder.layout_comment.setVisibility(isYouthModel ? View.GONE : View.VISIBLE);
        holder.layout_share.setVisibility(isYouthModel ? View.GONE : View.VISIBLE);

        holder.music_note_layout.setVisibility(isYouthModel ? View.GONE : View.VISIBLE);
        holder.rl_music.setVisibility(isYouthModel || isShopPlantGrass ? View.GONE :  View.VISIBLE);

        //青少年模式遮罩
        holder.view_youth_mode_view.setVisibility(isYouthModel ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows one, two or three reward avatars by list size; any list longer than three shows only
     * its first three entries. A null or empty list leaves the rank views as the caller hid them.
     */
    private void giftAnim(ViewHolder holder, int position, List<RewardRankResponse> reward_rank) {
        if (datas.get(position).getReward_rank() != null && datas.get(position).getReward_rank().size() > 0) {
            holder.ll_ranklist.setVisibility(View.VISIBLE);
            // The rank row is made visible at zero alpha.
            holder.ll_ranklist.setAlpha(0f);
            if (datas.get(position).getReward_rank().size() == 1) {
                holder.rl_one.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, reward_rank.get(0).getAvatar(), holder.iv_oneimage);
            } else if (datas.get(position).getReward_rank().size() == 2) {
                holder.rl_one.setVisibility(View.VISIBLE);
                holder.rl_two.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, reward_rank.get(0).getAvatar(), holder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, reward_rank.get(1).getAvatar(), holder.iv_twoimage);
            } else {
                holder.rl_one.setVisibility(View.VISIBLE);
                holder.rl_two.setVisibility(View.VISIBLE);
                holder.rl_three.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, reward_rank.get(0).getAvatar(), holder.iv_oneimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, reward_rank.get(1).getAvatar(), holder.iv_twoimage);
                GlideUtil.getInstance().loadRoundDefaultBorder(mContext, reward_rank.get(2).getAvatar(), holder.iv_threeimage);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One page per entry in the shared list.
        return datas.size();
    }

    /**
     * Replaces any listener set before; bound click handlers read the field at tap time, so they
     * use the new one.
     */
    public void setOnChildViewClick(OnChildViewClick refreshPart) {
        this.refreshPart = refreshPart;
    }

    /**
     * Callbacks for item taps; the follow and like callbacks receive the entry after its local
     * state has already been updated.
     */
    public interface OnChildViewClick {
        /**
         * 关注
         *
         * @param view
         * @param position
         */
        void refreshFollow(View view, int position, VideoInfo responses);

        /**
         * 点赞
         *
         * @param view
         * @param position
         */
        void refreshCommend(View view, int position, VideoInfo responses);

        /**
         * 在看、看过人数
         *
         * @param view
         * @param position
         */
        void refreshLooker(View view, int position, VideoInfo responses);

        /**
         * 分享
         *
         * @param view
         * @param position
         */
        void refreshShare(View view, int position, VideoInfo responses);

        /**
         * 跳转到主页
         *
         * @param model
         */
        void onClickAuthorIcon(VideoInfo model);

        /**
         * 点击地址
         *
         * @param model
         */
        void onClickLocation(VideoInfo model);

        /**
         * Called from both the music strip and the music source row.
         */
        void onClickMusic(VideoInfo model);

        void onClickTreasure(VideoInfo model);

        /**
         * Called when the reward rank row is tapped.
         */
        void onReWardRank(VideoInfo data);

        void onClickComment(VideoInfo data);

        /**
         * Receives the entry's ad URL as it is, which may be null.
         */
        void onClickAd(String ad_url);

        /**
         * Receives each link the overlay WebView tries to open, but only when the screen code is
         * 3.
         */
        void videoActivity(String url ,VideoInfo model);

        /**
         * Used outside shop mode for goods-name taps, with the raw id and type strings.
         */
        void onGoodsDetail(String goodsId, String goodsType );
    }

    /**
     * Sends the author's user_id to the follow endpoint; both result handlers are empty, so the
     * screen shows only the toggle made in the click handler.
     */
    protected void getFollow(VideoInfo model) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", model.getUser_id());
        NetObserver<BaseResponse<LiveSetBean>> observer = new NetObserver<BaseResponse<LiveSetBean>>(mContext, false) {
            @Override
            public void onSuccess(BaseResponse<LiveSetBean> entity) {
            }

            @Override
            public void disposable(Disposable d) {
                // The subscription is handed to addCompositeDisposable so it can be disposed along
                // with the adapter's other requests.
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {
            }
        };
        AppApiService.getInstance().getFollow(params, observer);
    }

    /**
     * 视频点赞
     */
    private void support(VideoInfo model) {
        // Sends the video id together with is_zan as it is at call time, which the like handler
        // arranges to be the value before the toggle.
        Map<String, Object> params = new HashMap<>();
        params.put("id", model.getId());
        params.put("status", model.getIs_zan());
        AppApiService.getInstance().support(params, new NetObserver<BaseResponse<GoodLikeResponse>>(mContext, false) {
            @Override
            public void onSuccess(BaseResponse<GoodLikeResponse> entity) {
            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Sizes and loads the overlay from video_act. The position string is comma-separated, and
     * parts 2 and 3 give the size in dp: "0,100,120,80" makes a 120 by 80 dp view. A string with
     * fewer than four parts throws ArrayIndexOutOfBoundsException.
     */
    public void initWebView(WebView mWeb, VideoInfo model) {
        String[] split = model.getVideo_act().getPosition().split(",");
        String sliderUrl = model.getVideo_act().getSlider_url();
        String offsetX = split[0];
        String offsetY = split[1];
        String width = split[2];
        String height = split[3];
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mWeb.getLayoutParams();
        params.width = DimensUtil.dp2px(mContext, StringUtils.getInsatance().toInt(width));
        params.height = DimensUtil.dp2px(mContext, StringUtils.getInsatance().toInt(height));
        mWeb.setLayoutParams(params);
        String url = "";
        // user_id and video_id are appended with "&" when the slider URL already has a query and
        // with "?" otherwise: "page?a=1" becomes "page?a=1&user_id=…&video_id=…".
        if (sliderUrl.contains("?")) {
            url = sliderUrl + "&user_id=" + MyApplication.getInstance().getUserId_2() + "&video_id=" + model.getId();
        } else {
            url = sliderUrl + "?user_id=" + MyApplication.getInstance().getUserId_2() + "&video_id=" + model.getId();
        }
        mWeb.setVerticalScrollBarEnabled(true); //垂直滚动条
        mWeb.setHorizontalScrollBarEnabled(false); //水平滚动条

        mWeb.getSettings().setSupportZoom(true); //允许缩放
        mWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);   //允许js弹出窗口
        mWeb.getSettings().setBuiltInZoomControls(false);   //隐藏放大缩小按钮

        // JavaScript and DOM storage are turned on for the overlay page.
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setDomStorageEnabled(true);
        mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWeb.requestFocus();

        mWeb.getSettings().setUseWideViewPort(true); //适应屏幕
        mWeb.getSettings().setLoadWithOverviewMode(true); //适应屏幕

        // No caching, and a fully transparent background so the video shows through around the
        // page content.
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWeb.setBackgroundColor(0);
        mWeb.getBackground().setAlpha(0);
        mWeb.loadUrl(url);

        // Returning true stops the WebView from opening any link itself; for screen code 3 the
        // link is passed to videoActivity, and for other codes it is dropped.
        mWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (from == 3) {
                    refreshPart.videoActivity(url, model);
                }
                return true;
            }
        });
    }


    /**
     * Looks up each item view once so binding does not search the layout again for every update.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView author_icon, iv_attention, iv_lookNum,
                iv_comment, iv_oneimage, iv_twoimage, iv_threeimage, img_ad,
                iv_musiccover, iv_myattention, iv_video_living;
        public TextView tv_nickname, tv_commend, tv_lookNum, tv_adress,
                tv_music, tv_share, tv_commentNum, tv_goods_name;
        public RichTextView tv_contentinfo;
        public RelativeLayout rl_music, rl_one, rl_two, rl_three, layout_author;
        public LinearLayout ll_ranklist, ll_fixranklist, ll_leftsetting,
                ll_musicsrc, layout_comment, layout_share, ll_video_menu;
        public LottieAnimationView animation_view, animation_treasure;
        public FullScreenLayoutVideo gsyVideoPlayer;
        public LikeAnimationView iv_commend;
        public ImageView iv_share;
        public WebView mWevViewNiuDanji;
        public RippleSpreadView rippleImageView;
        /**
         * Its tag holds the avatar URL last loaded, which onBindViewHolder compares against before
         * reloading.
         */
        private FrameLayout mFrameLayout;
        public ImageView ivGiftSend;
        public MusicalNoteLayout music_note_layout;
        public View view_index;
        public View view_youth_mode_view;

        public ViewHolder(View view) {
            super(view);
            gsyVideoPlayer = view.findViewById(R.id.detail_player);
            mFrameLayout = view.findViewById(R.id.fl_author);
            author_icon = view.findViewById(R.id.author_icon);
            iv_attention = view.findViewById(R.id.iv_attention);
            iv_lookNum = view.findViewById(R.id.iv_lookNum);
            img_ad = view.findViewById(R.id.img_ad);
            tv_commend = view.findViewById(R.id.tv_commend);
            layout_comment = view.findViewById(R.id.layout_comment);
            layout_share = view.findViewById(R.id.layout_share);
            rl_music = view.findViewById(R.id.rl_music);
            iv_musiccover = view.findViewById(R.id.iv_musiccover);
            tv_music = view.findViewById(R.id.tv_music);
            tv_lookNum = view.findViewById(R.id.tv_lookNum);
            tv_commentNum = view.findViewById(R.id.tv_commentNum);
            tv_share = view.findViewById(R.id.tv_share);
            tv_adress = view.findViewById(R.id.tv_adress);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            iv_comment = view.findViewById(R.id.iv_comment);
            tv_nickname = view.findViewById(R.id.tv_nickname);
            tv_contentinfo = view.findViewById(R.id.tv_contentinfo);
            iv_commend = view.findViewById(R.id.iv_commend);
            iv_share = view.findViewById(R.id.iv_share);
            iv_oneimage = view.findViewById(R.id.iv_oneimage);
            iv_twoimage = view.findViewById(R.id.iv_twoimage);
            iv_threeimage = view.findViewById(R.id.iv_threeimage);
            iv_myattention = view.findViewById(R.id.iv_myattention);
            ll_ranklist = view.findViewById(R.id.ll_ranklist);
            rl_one = view.findViewById(R.id.rl_one);
            rl_two = view.findViewById(R.id.rl_two);
            rl_three = view.findViewById(R.id.rl_three);
            mWevViewNiuDanji = view.findViewById(R.id.webview_niudanjivideo);
            rippleImageView = view.findViewById(R.id.rippleImageView);
            ll_fixranklist = view.findViewById(R.id.ll_fixranklist);
            ll_leftsetting = view.findViewById(R.id.ll_leftsetting);
            ivGiftSend = view.findViewById(R.id.iv_gift_send);
            music_note_layout = view.findViewById(R.id.music_note_layout);
            ll_musicsrc = view.findViewById(R.id.ll_musicsrc);
            view_index = view.findViewById(R.id.view_index);
            layout_author = view.findViewById(R.id.layout_author);
            animation_treasure = view.findViewById(R.id.animation_treasure);//开宝箱的动画效果
            animation_view = view.findViewById(R.id.animation_view);
            iv_video_living = view.findViewById(R.id.iv_video_living);
            ll_video_menu = view.findViewById(R.id.ll_video_menu);

            // The youth-mode cover is found under the id ending in _1.
            view_youth_mode_view = view.findViewById(R.id.view_youth_mode_view_1);
        }
    }
}
