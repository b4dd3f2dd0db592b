/*
 * A seat tile in a multi-user live room that shows either the user's video or their avatar over a
 * blurred copy of it, along with name, score and a microphone icon. Each constructor inflates the
 * layout, binds the views through ButterKnife and starts in the camera-off state. setData fills
 * the seat and restore turns it back into an empty "add" seat. startCamera and setMircophoneOn
 * switch views on and off and record the state. The counter bgLoadId numbers the background loads,
 * so a blur that finishes after a newer setData or restore is thrown away.
 */
package com.valnovo.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valnovo.live.R;
import com.star.baselibrary.util.NumberUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class MultiLiveLinkUser extends FrameLayout {
    @BindView(R.id.ivHead)
    public ImageView ivHead;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.ivVoice)
    ImageView ivVoice;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.videoView)
    TXCloudVideoView videoView;
    @BindView(R.id.ll_add)
    public LinearLayout llAdd;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_hot)
    public TextView tvHot;
    @BindView(R.id.iv_host)
    public ImageView ivHost;
    @BindView(R.id.iv_shadow)
    public ImageView ivShadow;
    @BindView(R.id.iv_large_screen_bg)
    public ImageView ivLargeScreenBg;
    /**
     * The camera starts off, to match the startCamera(false) call made during construction.
     */
    private boolean isCameraOn = false;
    private boolean isMircophoneOn = true;
    /**
     * Only read by startCamera(false), and restore sets it back to false.
     */
    private boolean isLargeScreen = false;

    private String userId;
    private String avatar;
    /**
     * Reset to "0" by restore.
     */
    private String totalScore = "0";
    private String userName;
    /**
     * Goes up on each setData and restore. A pending blur callback only applies its bitmap if no
     * later change has happened since it started.
     */
    private int bgLoadId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public MultiLiveLinkUser(Context context) {
        this(context, null);
    }

    public MultiLiveLinkUser(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiLiveLinkUser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_multi_live_link_user, this);
        ButterKnife.bind(this);
        // Starts with the video hidden and the avatar and background shown. isLargeScreen is still
        // false here, so the large-screen background keeps its layout visibility.
        startCamera(false);
    }

    public TXCloudVideoView getVideoView() {
        return videoView;
    }

    public void setData(String imgUrl, String name, String userId, String totalScore) {
        tvUserName.setText(name);
        // totalScore must be a number string: a value that is not numeric throws
        // NumberFormatException, and null throws NullPointerException, before any field is set.
        tvHot.setText(NumberUtils.amountConversion(Float.parseFloat(totalScore)));
        this.userId = userId;
        this.userName = name;
        this.avatar = imgUrl;
        this.totalScore = totalScore;
        Glide.with(getContext()).load(imgUrl).into(ivHead);
        // Two quick calls get ids 1 and 2. When the first blur arrives, 1 != 2, so it is dropped
        // and cannot overwrite the newer user's background.
        final int loadId = ++bgLoadId;
        Glide.with(getContext()).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (loadId != bgLoadId) {
                    return;
                }
                // A radius of 25 is the largest that ScriptIntrinsicBlur accepts, so six repeated
                // passes are used to blur more strongly than one pass can.
                Bitmap bitmap = applyStrongBlur(getContext(), resource, 25, 6);
                ivBg.setImageBitmap(bitmap);
            }
        });
        // These three lines switch the tile from the empty "add" look to a filled seat.
        llAdd.setVisibility(GONE);
        llName.setVisibility(VISIBLE);
        ivShadow.setVisibility(VISIBLE);
    }


    /**
     * Blurs a mutable copy blurPasses times, and every pass shares one RenderScript context that
     * is destroyed at the end. The source bitmap is not changed, and zero passes return a plain
     * copy. Runs on the calling thread.
     */
    public static Bitmap applyStrongBlur(Context context, Bitmap bitmap, float blurRadius, int blurPasses) {
        //复制一份新bitmap
        Bitmap bitmap1 = bitmap.copy(bitmap.getConfig(), true);
        RenderScript rs = RenderScript.create(context);
        for (int i = 0; i < blurPasses; i++) {
            //循环模糊指定次数
            bitmap1 = blurBitmap(rs, bitmap1, blurRadius);
        }
        rs.destroy();
        return bitmap1;
    }

    private static Bitmap blurBitmap(RenderScript rs, Bitmap bitmap, float blurRadius) {
        // A second bitmap backs the output allocation, so the blur reads from one buffer and
        // writes to another.
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap);

        // U8_4 expects four 8-bit channels per pixel, as in ARGB_8888 bitmaps.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, bitmap1);
        blurScript.setRadius(blurRadius);
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);
        // Copies the blurred pixels back into the new bitmap, which becomes the input of the next
        // pass.
        allOut.copyTo(bitmap1);
        return bitmap1;
    }


    public boolean isCameraOn() {
        return isCameraOn;
    }

    public boolean isMircophoneOn() {
        return isMircophoneOn;
    }

    /**
     * Only records the flag, which first takes effect on the next startCamera(false).
     */
    public void setLargeScreen(boolean largeScreen) {
        isLargeScreen = largeScreen;
    }

    public boolean isLargeScreen() {
        return isLargeScreen;
    }

    /**
     * Turning the camera on hides every avatar layer. Turning it off shows the avatar and
     * background, but shows the large-screen background only when isLargeScreen is set, and
     * otherwise leaves that view as it was.
     */
    public void startCamera(boolean open) {
        if (open) {
            videoView.setVisibility(VISIBLE);
            ivHead.setVisibility(GONE);
            ivBg.setVisibility(GONE);
            ivLargeScreenBg.setVisibility(GONE);
        } else {
            videoView.setVisibility(GONE);
            ivHead.setVisibility(VISIBLE);
            ivBg.setVisibility(VISIBLE);
            if (isLargeScreen) {
                ivLargeScreenBg.setVisibility(VISIBLE);
            }
        }
        this.isCameraOn = open;

    }


    /**
     * Empties the seat but leaves videoView, isCameraOn, userId, userName and avatar unchanged.
     * The final increment cancels any pending blur, so the default background stays.
     */
    public void restore() {
        llName.setVisibility(GONE);
        ivHead.setVisibility(GONE);
        ivVoice.setImageResource(R.mipmap.icon_live_link_mic_voice_on);
        totalScore = "0";
        tvHot.setText("0");
        llAdd.setVisibility(VISIBLE);
        ivBg.setImageResource(R.drawable.bg_multi_live);
        ivShadow.setVisibility(GONE);
        isLargeScreen = false;
        bgLoadId++;
    }

    public void setMircophoneOn(boolean open) {
        if (!isCameraOn) {
            // restore hides the avatar, so a microphone update on a seat with the camera off
            // brings it back.
            ivHead.setVisibility(VISIBLE);
        }
        ivVoice.setImageResource(open ? R.mipmap.icon_live_link_mic_voice_on : R.mipmap.icon_live_link_mic_voice_off);
        this.isMircophoneOn = open;
    }
}
