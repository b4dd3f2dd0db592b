/*
 * Connects each view field of VideoDetail_DoushuActivity to its view in the inflated layout and
 * disconnects them all in unbind, so the activity can use the player, author, counter, music,
 * gift, treasure, ranking and goods views directly. Binding happens once, in the constructor.
 * unbind may run only once and leaves every bound field null, so the activity must not touch these
 * views afterwards. Each field is looked up on its own, so the order of the assignments carries no
 * meaning.
 */
package com.valnovo.live.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.valnovo.live.R;
import com.valnovo.live.gsyvideoplayer.video.DetailFullScreenLayoutVideo;
import com.valnovo.live.view.LikeAnimationView;
import com.valnovo.live.widget.RippleSpreadView;
import com.valnovo.live.widget.music.MusicalNoteLayout;
import com.valnovo.live.widget.treasure.Love;

public class VideoDetail_DoushuActivity_ViewBinding implements Unbinder {
  private VideoDetail_DoushuActivity target;

  /**
   * Uses the activity's decor view as the search root, so the content view must already be set
   * when this runs.
   */
  public VideoDetail_DoushuActivity_ViewBinding(VideoDetail_DoushuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any root view that contains all the ids below. Every lookup is required, so
   * one missing id or wrong view class stops binding with an exception that quotes the field's
   * description string.
   */
  public VideoDetail_DoushuActivity_ViewBinding(VideoDetail_DoushuActivity target, View source) {
    this.target = target;

    // The player field is typed as DetailFullScreenLayoutVideo, so the layout's detail_player
    // element must be that class or a subclass.
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'gsyVideoPlayer'", DetailFullScreenLayoutVideo.class);
    target.authorIcon = Utils.findRequiredViewAsType(source, R.id.author_icon, "field 'authorIcon'", ImageView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    target.tvCommend = Utils.findRequiredViewAsType(source, R.id.tv_commend, "field 'tvCommend'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_lookNum, "field 'tvLookNum'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llVideoMenu = Utils.findRequiredViewAsType(source, R.id.ll_video_menu, "field 'llVideoMenu'", LinearLayout.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tvContentinfo = Utils.findRequiredViewAsType(source, R.id.tv_contentinfo, "field 'tvContentinfo'", TextView.class);
    target.ivQuit = Utils.findRequiredViewAsType(source, R.id.iv_quit, "field 'ivQuit'", ImageView.class);
    target.iv_myattention = Utils.findRequiredViewAsType(source, R.id.iv_myattention, "field 'iv_myattention'", ImageView.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
    target.viewLiveContent = Utils.findRequiredViewAsType(source, R.id.viewLiveContent, "field 'viewLiveContent'", RelativeLayout.class);
    // The like button is checked against LikeAnimationView rather than ImageView, so replacing it
    // in the layout with a plain image breaks binding.
    target.ivCommend = Utils.findRequiredViewAsType(source, R.id.iv_commend, "field 'ivCommend'", LikeAnimationView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llShowGiftAnimator = Utils.findRequiredViewAsType(source, R.id.ll_show_gift_animator, "field 'llShowGiftAnimator'", LinearLayout.class);
    target.ivGiftSend = Utils.findRequiredViewAsType(source, R.id.iv_gift_send, "field 'ivGiftSend'", ImageView.class);
    // The field name and the id differ here. Renaming the field means changing this line too,
    // while the id must keep matching the layout.
    target.mWevViewNiuDanji = Utils.findRequiredViewAsType(source, R.id.webview_niudanjivideo, "field 'mWevViewNiuDanji'", WebView.class);
    // Custom widget types such as RippleSpreadView, MusicalNoteLayout and Love are checked by
    // class, so each must be declared with that class in the layout.
    target.rippleImageView = Utils.findRequiredViewAsType(source, R.id.rippleImageView, "field 'rippleImageView'", RippleSpreadView.class);
    target.mIvVideoLiving = Utils.findRequiredViewAsType(source, R.id.iv_video_living, "field 'mIvVideoLiving'", ImageView.class);
    target.iv_musiccover = Utils.findRequiredViewAsType(source, R.id.iv_musiccover, "field 'iv_musiccover'", ImageView.class);
    target.rl_music = Utils.findRequiredViewAsType(source, R.id.rl_music, "field 'rl_music'", RelativeLayout.class);
    target.tv_music = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tv_music'", TextView.class);
    target.music_note_layout = Utils.findRequiredViewAsType(source, R.id.music_note_layout, "field 'music_note_layout'", MusicalNoteLayout.class);
    target.ll_musicsrc = Utils.findRequiredViewAsType(source, R.id.ll_musicsrc, "field 'll_musicsrc'", LinearLayout.class);
    // Three separate Lottie views are bound, for animation_view, animation_treasure and
    // animation_treasureopen. Each must be a LottieAnimationView in the layout.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.llLeftsetting = Utils.findRequiredViewAsType(source, R.id.ll_leftsetting, "field 'llLeftsetting'", LinearLayout.class);
    target.animationTreasure = Utils.findRequiredViewAsType(source, R.id.animation_treasure, "field 'animationTreasure'", LottieAnimationView.class);
    // The three rank slots are bound as image and container pairs in the order two, one, three.
    // Only the names tie an image to its container.
    target.ivTwoimage = Utils.findRequiredViewAsType(source, R.id.iv_twoimage, "field 'ivTwoimage'", ImageView.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rl_two, "field 'rlTwo'", RelativeLayout.class);
    target.ivOneimage = Utils.findRequiredViewAsType(source, R.id.iv_oneimage, "field 'ivOneimage'", ImageView.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'rlOne'", RelativeLayout.class);
    target.ivThreeimage = Utils.findRequiredViewAsType(source, R.id.iv_threeimage, "field 'ivThreeimage'", ImageView.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'rlThree'", RelativeLayout.class);
    target.llRanklist = Utils.findRequiredViewAsType(source, R.id.ll_ranklist, "field 'llRanklist'", LinearLayout.class);
    target.llFixranklist = Utils.findRequiredViewAsType(source, R.id.ll_fixranklist, "field 'llFixranklist'", LinearLayout.class);
    target.rlVideoControl = Utils.findRequiredViewAsType(source, R.id.rl_videoControl, "field 'rlVideoControl'", RelativeLayout.class);
    target.animationTreasureopen = Utils.findRequiredViewAsType(source, R.id.animation_treasureopen, "field 'animationTreasureopen'", LottieAnimationView.class);
    target.treasure_love = Utils.findRequiredViewAsType(source, R.id.treasure_love, "field 'treasure_love'", Love.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the guard and the clearing below work on one reference
    // even after the field is nulled.
    VideoDetail_DoushuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind throws instead of repeating the
    // work.
    this.target = null;

    // After these assignments the activity no longer holds the player, the WebView or any of the
    // other bound views.
    target.gsyVideoPlayer = null;
    target.authorIcon = null;
    target.ivAttention = null;
    target.tvCommend = null;
    target.tvLookNum = null;
    target.tvShare = null;
    target.llVideoMenu = null;
    target.tvAdress = null;
    target.tv_nickname = null;
    target.tvContentinfo = null;
    target.ivQuit = null;
    target.iv_myattention = null;
    target.rlTopbar = null;
    target.viewLiveContent = null;
    target.ivCommend = null;
    target.ivShare = null;
    target.llShowGiftAnimator = null;
    target.ivGiftSend = null;
    target.mWevViewNiuDanji = null;
    target.rippleImageView = null;
    target.mIvVideoLiving = null;
    target.iv_musiccover = null;
    target.rl_music = null;
    target.tv_music = null;
    target.music_note_layout = null;
    target.ll_musicsrc = null;
    target.animationView = null;
    target.llLeftsetting = null;
    target.animationTreasure = null;
    target.ivTwoimage = null;
    target.rlTwo = null;
    target.ivOneimage = null;
    target.rlOne = null;
    target.ivThreeimage = null;
    target.rlThree = null;
    target.llRanklist = null;
    target.llFixranklist = null;
    target.rlVideoControl = null;
    target.animationTreasureopen = null;
    target.treasure_love = null;
    target.ivComment = null;
    target.tvCommentNum = null;
    target.tvGoodsName = null;
  }
}
