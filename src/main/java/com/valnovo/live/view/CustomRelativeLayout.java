/*
 * Lays out nine fixed video tiles for a multi-user live room and binds each occupied tile to
 * either a remote player or the local pusher from the live SDK. The tiles are created once in init
 * and are then found by index, by the LinkMicMsg held in each tile's tag, or by the tile's user
 * id. linkUserMap, keyed by link-mic id, is the shared state: it holds a player, a pusher or an
 * empty-string placeholder, and removeUser, release and the camera and microphone toggles all act
 * through it. Adding, clearing or removing a seat calls refreshHotValue, which re-marks the top
 * and bottom scores. inLargeChild switches between the 3x3 grid and a layout with one large tile
 * and eight small ones.
 */
package com.valnovo.live.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.widget.MultiLiveLinkUser;
import com.star.baselibrary.util.NumberUtils;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.qcloud.tuikit.tuicallkit.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomRelativeLayout extends RelativeLayout {

    private static final String TAG = "LiveLinkView";
    /**
     * Grid height, derived from the screen width at a 332:375 ratio in init.
     */
    private int height;
    private int dp1;
    private int widthOf9;
    private int heightOf9;
    private int screenWidth;
    private int ratio;
    private int widthOf8;
    private int heightOf8;
    private Context context;
    /**
     * Maps a link-mic id to its stream object: a V2TXLivePlayer, a V2TXLivePusher, or "" for a
     * placeholder seat. The presence of the key is what marks a seat as linked.
     */
    private Map<String, Object> linkUserMap = new HashMap<>();

    public CustomRelativeLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Computes tile sizes from the screen width and adds the nine tiles; the other methods rely on
     * children 0..8 being these tiles in this order. With a 1080 px screen and dp1 of 3: height =
     * 1080*332/375 = 956, widthOf9 = (1080-6)/3 = 358, heightOf9 = (956-6)/3 = 316, widthOf8 =
     * (540-3)/2 = 268 and heightOf8 = (956-9)/4 = 236.
     */
    private void init() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        height = screenWidth * 332 / 375;
        dp1 = DisplayUtils.dip2px(context, 1);
        widthOf9 = (screenWidth - dp1 * 2) / 3;
        heightOf9 = (height - dp1 * 2) / 3;
        widthOf8 = (screenWidth / 2 - dp1) / 2;
        heightOf8 = (height - dp1 * 3) / 4;
        setLayoutParams(new LayoutParams(screenWidth, screenWidth));
        for (int i = 0; i < 9; i++) {
            MultiLiveLinkUser linkUser = new MultiLiveLinkUser(getContext());
            linkUser.tvHot.setVisibility(View.VISIBLE);
            linkUser.tvNum.setVisibility(View.VISIBLE);
            // Tile 0 is the host seat: it shows the host badge and hides its seat number.
            if (i == 0) {
                linkUser.ivHost.setVisibility(View.VISIBLE);
                linkUser.tvNum.setVisibility(View.GONE);
            }
            linkUser.tvNum.setText((i + 1) + "号");
            linkUser.setId(View.generateViewId());
            // Each tile is screenWidth/3 wide, while the stride between columns is widthOf9 + dp1.
            // With the numbers above, tile 4 sits at left 1*361 = 361 and top 1*319 = 319.
            LayoutParams params = new LayoutParams(screenWidth / 3, heightOf9);
            params.leftMargin = (i % 3) * (widthOf9 + dp1);
            params.topMargin = (i / 3) * (heightOf9 + dp1);
            addView(linkUser, params);
        }
    }

    /**
     * Shorthand for a real seat rather than a placeholder.
     */
    public void addPlayerUser(LinkMicMsg user, String usersig) {
        addPlayerUser(user, false, usersig);
    }

    /**
     * Fills the seat at the message's 1-based position: position "1" maps to child 0, the host
     * tile, and a non-numeric position makes parseInt throw. A link-mic id already in linkUserMap
     * returns at once, so a repeated message doesn't start a second player.
     */
    public void addPlayerUser(LinkMicMsg user, boolean isPlaceHolder, String usersig) {
        if (linkUserMap.containsKey(user.getVideo_link_mic_id())) {
            return;
        }
        MultiLiveLinkUser linkUser = (MultiLiveLinkUser) getChildAt(Integer.parseInt(user.getPosition()) - 1);
        String url = user.getUser_pull();
        if (usersig != null) {
            for (int i = 0; i < 9; i++) {
                MultiLiveLinkUser linkUser1 = (MultiLiveLinkUser) getChildAt(i);
                if (!StringUtils.isEmpty(linkUser1.getUserId())) {
                    if (MyApplication.getInstance().getUserId_2().equals(linkUser1.getUserId())) {
                        url = "trtc://cloud.tencent.com/play/" + user.getStream() +
                                "?sdkappid=" + MyApplication.getInstance().getSdkAppid() + "&userId=" + MyApplication.getInstance().getUserId_2() +
                                "&usersig=" + usersig + "&appscene=live";
                        break;
                    }
                }
            }
        } else {
            url = user.getAnchor_pull();
        }
        linkUser.setTag(user);
        V2TXLivePlayer player = null;
        // A placeholder reserves the id with "", so isLinkMic and isHasLinkUser report it. No
        // player is created, and the tile's video view is hidden.
        if (isPlaceHolder) {
            linkUser.getVideoView().setVisibility(GONE);
            linkUserMap.put(user.getVideo_link_mic_id(), "");
        } else {
            player = new V2TXLivePlayerImpl(getContext());
            player.setRenderView(linkUser.getVideoView());
            // The player is stored before startLivePlay, so removeUser and release can still reach
            // it when starting returns an error code.
            linkUserMap.put(user.getVideo_link_mic_id(), player);
            int result = player.startLivePlay(url);
            linkUser.setData(user.getAvatar(), user.getNickname(), user.getUser_id(), user.getTotal_score());
            refreshHotValue();
            // Type 1 marks a seat with video; any other type shows the tile in its camera-off
            // state.
            if (user.getType() == 1) {
                linkUser.startCamera(true);
            } else {
                linkUser.startCamera(false);
            }
            Log.i(TAG, "startLivePlay return: " + result);
            // mask the user signature so it never reaches the log
            String logUrl = (url != null && usersig != null && !usersig.isEmpty()) ? url.replace(usersig, "***") : url;
            Log.i("playurl", "playurl: " + logUrl);
        }
    }

    /**
     * True when one of the map's values is a local pusher; placeholders and players don't count.
     */
    private boolean containPusher() {
        for (Object value : linkUserMap.values()) {
            if (value instanceof V2TXLivePusher) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks only the nine grid tiles and returns null when no tile has this id.
     */
    public MultiLiveLinkUser getChildByUserId(String userId) {
        for (int i = 0; i < 9; i++) {
            MultiLiveLinkUser linkUser1 = (MultiLiveLinkUser) getChildAt(i);
            if (userId.equals(linkUser1.getUserId())) {
                return linkUser1;
            }
        }
        return null;
    }

    public void changeMicToTRTC(boolean open, String usersig) {
        for (int i = 1; i < 9; i++) {
            MultiLiveLinkUser linkUser = (MultiLiveLinkUser) getChildAt(i);
            LinkMicMsg user = (LinkMicMsg) linkUser.getTag();
            if (linkUser.getUserId() != null) {
                Object obj = linkUserMap.get(user.getVideo_link_mic_id());
                if (!(obj instanceof V2TXLivePlayer)) {
                    continue;
                }
                V2TXLivePlayer player = (V2TXLivePlayer) obj;
                if (open) {
                    String url = "trtc://cloud.tencent.com/play/" + user.getStream() +
                            "?sdkappid=" + MyApplication.getInstance().getSdkAppid() + "&userId=" + MyApplication.getInstance().getUserId_2() +
                            "&usersig=" + usersig + "&appscene=live";
                    player.switchStream(url);
                } else {
                    player.switchStream(user.getUser_pull());
                }
            }
        }
    }

    /**
     * Starts publishing the local user into the seat at the message's 1-based position. Unlike
     * addPlayerUser, a duplicate link-mic id throws instead of returning, so callers need to check
     * isLinkMic first.
     */
    public void addPusherUser(LinkMicMsg user, boolean isBeauty) {
        if (linkUserMap.containsKey(user.getVideo_link_mic_id())) {
            throw new IllegalArgumentException("view重复添加");
        }
        MultiLiveLinkUser linkUser = (MultiLiveLinkUser) getChildAt(Integer.parseInt(user.getPosition()) - 1);
        linkUser.setData(user.getAvatar(), user.getNickname(), user.getUser_id(), user.getTotal_score());
        refreshHotValue();
        linkUser.setTag(user);
        // RTC mode, 480x360 video and music-quality audio are set here for every pusher this
        // method creates.
        V2TXLivePusher livePusher = new V2TXLivePusherImpl(getContext(), V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC);
        livePusher.setVideoQuality(new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution480x360));
        livePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic);
        livePusher.setRenderView(linkUser.getVideoView());
        linkUserMap.put(user.getVideo_link_mic_id(), livePusher);
        // For a video seat, the pusher camera is stopped and reopened as the front camera 500 ms
        // later. The Handler binds to the calling thread's looper, so this must run on a thread
        // that has one, such as the main thread.
        if (user.getType() == 1) {
            linkUser.startCamera(true);
            livePusher.stopCamera();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    livePusher.startCamera(true);
                }
            }, 500);
        } else {
            linkUser.startCamera(false);
        }
        livePusher.startMicrophone();
        // Custom processing passes each frame to onProcessVideoFrame as a 2D texture, where its
        // texture id can be replaced.
        if (isBeauty) {
            livePusher.enableCustomVideoProcess(true, V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D,
                    V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture);
        }
        livePusher.setObserver(new V2TXLivePusherObserver() {
            @Override
            public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame srcFrame, V2TXLiveDef.V2TXLiveVideoFrame dstFrame) {
                Log.e("userPusher", "onProcessVideoFrame: " + BeautyManage.getInstance().getTextureId());
                // A texture id of 0 from BeautyManage leaves the frame as captured; any other id
                // replaces the output texture.
                if (BeautyManage.getInstance().getTextureId() != 0) {
                    dstFrame.texture.textureId = BeautyManage.getInstance().getTextureId();
                }
                return super.onProcessVideoFrame(srcFrame, dstFrame);
            }

            @Override
            public void onCaptureFirstVideoFrame() {
                super.onCaptureFirstVideoFrame();
                Log.e("userPusher", "onCaptureFirstVideoFrame");
            }

            @Override
            public void onGLContextCreated() {
                super.onGLContextCreated();
                Log.e("userPusher", "onGLContextCreated");
            }

            @Override
            public void onError(int code, String msg, Bundle extraInfo) {
                super.onError(code, msg, extraInfo);
                Log.e("userPusher", code + "startPush return: " + msg);
            }
        });
        // Mirrors the encoded picture that remote viewers receive.
        livePusher.setEncoderMirror(true);
        // Publishes to the push URL carried in the message; the returned code is only logged.
        int error = livePusher.startPush(user.getUser_push());
        Log.e("push_url", user.getUser_push());
        Log.e(TAG, "startPush return: " + error);
    }

    /**
     * Placeholders count, so this is true as soon as any seat id is reserved.
     */
    public boolean isHasLinkUser() {
        return !linkUserMap.isEmpty();
    }

    /**
     * Resets the score of the first tile owned by userId to "0" and re-ranks; an unknown id
     * changes nothing.
     */
    public void clearTicket(String userId) {
        for (int i = 0; i < getChildCount(); i++) {
            MultiLiveLinkUser linkUser = (MultiLiveLinkUser) getChildAt(i);
            if (linkUser.getUserId() != null) {
                if (linkUser.getUserId().equals(userId)) {
                    linkUser.tvHot.setText("0");
                    linkUser.setTotalScore("0");
                    refreshHotValue();
                    break;
                }
            }

        }
    }

    /**
     * Collects the tag of every child in order, so empty seats appear as null entries.
     */
    public List<LinkMicMsg> getAllLinkUser() {
        List<LinkMicMsg> users = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof MultiLiveLinkUser) {
                LinkMicMsg user = (LinkMicMsg) view.getTag();
                users.add(user);
            }
        }
        return users;
    }

    /**
     * An unknown id does nothing. A pusher is fully torn down here, since release() can no longer
     * reach it once it leaves the map.
     */
    public void removeUser(String link_mic_id) {
        if (!linkUserMap.containsKey(link_mic_id)) {
            return;
        }
        Object obj = linkUserMap.get(link_mic_id);
        // A placeholder's "" value matches neither branch and is only dropped from the map.
        if (obj instanceof V2TXLivePlayer) {
            ((V2TXLivePlayer) obj).stopPlay();
        } else if (obj instanceof V2TXLivePusher) {
            ((V2TXLivePusher) obj).stopCamera();
            ((V2TXLivePusher) obj).stopMicrophone();
            ((V2TXLivePusher) obj).setObserver(null);
            ((V2TXLivePusher) obj).stopPush();
            ((V2TXLivePusher) obj).release();
        }
        linkUserMap.remove(link_mic_id);
        // The tile is found through its tag, which still holds the message at this point and is
        // cleared only after the lookup. If no tag matches, the method ends with just the map
        // entry removed.
        MultiLiveLinkUser view = (MultiLiveLinkUser) getViewByTag(link_mic_id);
        if (view == null) {
            return;
        }
        // The hot icon is reset first, and refreshHotValue then re-marks the remaining seats.
        view.tvHot.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.multi_live_hot_value, 0, 0, 0);
        view.setTag(null);
        view.startCamera(false);
        view.restore();
        view.setUserId(null);
        refreshHotValue();
    }

    /**
     * Walks the children from the end, so removing one doesn't shift the indices still to visit.
     * release runs before clear because it iterates the map's values; release alone leaves the
     * entries in place.
     */
    public void removeAllUser() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof MultiLiveLinkUser) {
                removeView(child);
            }
        }
        release();
        linkUserMap.clear();
    }

    /**
     * Stops every player and tears down every pusher in linkUserMap but keeps the entries;
     * removeAllUser clears them afterwards.
     */
    public void release() {
        Log.e(TAG, "linkUserMap =>" + linkUserMap.values());
        for (Object obj : linkUserMap.values()) {
            if (obj instanceof V2TXLivePusher) {
                Log.e(TAG, "release: obj is V2TXLivePusher");
                ((V2TXLivePusher) obj).stopCamera();
                ((V2TXLivePusher) obj).stopMicrophone();
                ((V2TXLivePusher) obj).setObserver(null);
                ((V2TXLivePusher) obj).stopPush();
                ((V2TXLivePusher) obj).release();
            } else if (obj instanceof V2TXLivePlayer) {
                Log.e(TAG, "release: obj is V2TXLivePlayer");
                ((V2TXLivePlayer) obj).stopPlay();
            }
        }
    }

    public interface onItemClickListener {
        void clickItem(int position);
    }

    /**
     * Returns the last tile whose tag carries this link-mic id, because the loop doesn't stop at a
     * match, or null when none does.
     */
    private View getViewByTag(String link_mic_id) {
        View tv = null;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof MultiLiveLinkUser) {
                if (view.getTag() != null) {
                    if (TextUtils.equals(((LinkMicMsg) view.getTag()).getVideo_link_mic_id(), link_mic_id)) {
                        tv = view;
                    }
                }
            }
        }
        return tv;
    }

    /**
     * True for placeholders as well as live seats.
     */
    public boolean isLinkMic(String link_mic_id) {
        return linkUserMap.containsKey(link_mic_id);
    }

    /**
     * Resolves the tile by user id and forwards its link-mic id; an unknown user does nothing.
     */
    public void startCameraByUserId(String userId, boolean isOpen) {
        MultiLiveLinkUser linkUser = (MultiLiveLinkUser) getViewByUid(userId);
        if (linkUser == null) {
            return;
        }
        startCamera(((LinkMicMsg) linkUser.getTag()).getVideo_link_mic_id(), isOpen, linkUser);
    }

    /**
     * Marks the single highest score with hani_rob_named_icon and the single lowest with
     * party_icon_bomb, counting only occupied tiles; a tie leaves that mark off. Scores 10, 5 and
     * 5 give first = 10 with firstNum 1 and last = 5 with lastNum 2, so only the top tile gets an
     * icon. A single occupied seat is both highest and lowest, and the first branch below wins.
     */
    public void refreshHotValue() {
        int first = Integer.MIN_VALUE;
        int last = Integer.MAX_VALUE;
        int position = -1;
        int position2 = -1;
        int firstNum = 0, lastNum = 0;
        for (int i = 0; i < 9; i++) {
            MultiLiveLinkUser linkUser = (MultiLiveLinkUser) getChildAt(i);
            if (linkUser.getUserId() != null) {
                // Each score goes through NumberUtils.convertChineseNumberToBigDecimal and then
                // Integer.parseInt. A new maximum resets its count to 1, and an equal score
                // increments it.
                if (Integer.parseInt(NumberUtils.convertChineseNumberToBigDecimal(linkUser.getTotalScore())) > first) {
                    first = Integer.parseInt(NumberUtils.convertChineseNumberToBigDecimal(linkUser.getTotalScore())); //最大值
                    position = i;
                    firstNum = 1;
                } else if (Integer.parseInt(NumberUtils.convertChineseNumberToBigDecimal(linkUser.getTotalScore())) == first) {
                    firstNum++;
                }
                if (Integer.parseInt(NumberUtils.convertChineseNumberToBigDecimal(linkUser.getTotalScore())) < last) {
                    last = Integer.parseInt(NumberUtils.convertChineseNumberToBigDecimal(linkUser.getTotalScore()));//最小值
                    position2 = i;
                    lastNum = 1;
                } else if (Integer.parseInt(NumberUtils.convertChineseNumberToBigDecimal(linkUser.getTotalScore())) == last) {
                    lastNum++;
                }
            }

        }
        // All nine tiles are redrawn, so empty seats get the default icon.
        for (int i = 0; i < 9; i++) {
            MultiLiveLinkUser linkUser1 = (MultiLiveLinkUser) getChildAt(i);
            if (firstNum == 1 && i == position) {
                linkUser1.tvHot.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.hani_rob_named_icon, 0, 0, 0);
            } else if (lastNum == 1 && i == position2) {
                linkUser1.tvHot.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.party_icon_bomb, 0, 0, 0);
            } else {
                linkUser1.tvHot.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.multi_live_hot_value, 0, 0, 0);
            }
        }
    }

    /**
     * Only a pusher has its camera switched, using the front camera when on. For a player or a
     * missing id, only the tile is updated. When child is null, the tile is looked up by tag.
     */
    public void startCamera(String link_mic_id, boolean isOn, MultiLiveLinkUser child) {
        Object obj = linkUserMap.get(link_mic_id);
        Log.e("LiveLinkMic", "LiveLinkView -> startCamera: start ->" + obj);
        if (obj instanceof V2TXLivePusher) {
            if (isOn) {
                ((V2TXLivePusher) obj).startCamera(true);
            } else {
                ((V2TXLivePusher) obj).stopCamera();
            }
        }
        if (child == null) child = (MultiLiveLinkUser) getViewByTag(link_mic_id);
        Log.e("LiveLinkMic", "LiveLinkView -> startCamera: end");
        child.startCamera(isOn);
    }

    /**
     * Scans all children and returns the first tile with this user id, or null.
     */
    private View getViewByUid(String uid) {
        for (int i = 0; i < getChildCount(); i++) {
            MultiLiveLinkUser view = (MultiLiveLinkUser) getChildAt(i);
            if (uid.equals(view.getUserId())) {
                return view;
            }
        }
        return null;

    }

    /**
     * Works like startCamera for audio: a pusher's microphone is started or stopped, and the
     * tile's microphone indicator is set either way.
     */
    public void startMicrophone(String link_mic_id, boolean isOn, MultiLiveLinkUser child) {
        Object obj = linkUserMap.get(link_mic_id);

        if (obj instanceof V2TXLivePusher) {
            if (isOn) {
                ((V2TXLivePusher) obj).startMicrophone();
            } else {
                ((V2TXLivePusher) obj).stopMicrophone();
            }
        }

        if (child == null) child = (MultiLiveLinkUser) getViewByTag(link_mic_id);
        child.setMircophoneOn(isOn);
    }

    /**
     * Uses the same lookup as startCameraByUserId and forwards to startMicrophone.
     */
    public void startMicrophoneByUserId(String userId, boolean isOpen) {
        MultiLiveLinkUser linkUser = (MultiLiveLinkUser) getViewByUid(userId);
        if (linkUser == null) {
            return;
        }
        startMicrophone(((LinkMicMsg) linkUser.getTag()).getVideo_link_mic_id(), isOpen, linkUser);
    }

    /**
     * Matches on the user id in each tile's tag rather than the tile's own user id;
     * TextUtils.equals treats two nulls as equal.
     */
    public boolean isLinkMicWithUid(String uid) {
        boolean result = false;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof MultiLiveLinkUser) {
                LinkMicMsg user = (LinkMicMsg) view.getTag();
                if (user != null && TextUtils.equals(user.getUser_id(), uid)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Index of the first LinearLayout child, or -1 when there is none.
     */
    private int getAddIndex() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof LinearLayout) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Maps a missing LinearLayout to index 0.
     */
    private int getNextIndex() {
        int addIndex = getAddIndex();
        if (addIndex == -1) {
            return 0;
        }
        return addIndex;
    }

    /**
     * Type "0" restores the 3x3 grid with 60 dp avatars. Any other type makes tile index fill the
     * left half at full height with a 120 dp avatar, and packs the other eight tiles into two
     * columns of four rows on the right half.
     */
    public void inLargeChild(int index, String type) {
        MultiLiveLinkUser child = (MultiLiveLinkUser) getChildAt(index);
        MultiLiveLinkUser linkUser;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        if (type.equals("0")) {// 关闭大屏
            child.ivLargeScreenBg.setVisibility(View.GONE);
            child.setLargeScreen(false);
            child.getLayoutParams();
            for (int i = 0; i < 9; i++) {
                linkUser = (MultiLiveLinkUser) getChildAt(i);
                LayoutParams params = new LayoutParams(screenWidth / 3, heightOf9);
                params.leftMargin = (i % 3) * (widthOf9 + dp1);
                params.topMargin = (i / 3) * (heightOf9 + dp1);
                linkUser.setLayoutParams(params);
                ViewGroup.LayoutParams params1 = linkUser.ivHead.getLayoutParams();
                params1.height = DisplayUtils.dip2px(context, 60);
                params1.width = DisplayUtils.dip2px(context, 60);
                linkUser.ivHead.setLayoutParams(params1);
            }
        } else {

            child.setLargeScreen(true);
            // The large-screen background shows on the tile only while its camera is off.
            if (!child.isCameraOn()) {
                child.ivLargeScreenBg.setVisibility(View.VISIBLE);
            }
            LayoutParams params = new LayoutParams(screenWidth / 2, height);
            params.addRule(ALIGN_PARENT_LEFT);
            child.setLayoutParams(params);

            // the other eight tiles fill a 2-column grid on the right half
            for (int i = 0; i < getChildCount(); i++) {
                if (i != index) {
                    linkUser = (MultiLiveLinkUser) getChildAt(i);
                    params = new LayoutParams(widthOf8, heightOf8);
                    int row, column;
                    // Tiles after the enlarged one move back one slot to close the gap. With index
                    // 3, tiles 0, 1 and 2 land at (row, column) (0,0), (0,1) and (1,0); tile 4
                    // takes (1,1), tile 5 (2,0) and tile 8 (3,1), filling four rows of heightOf8.
                    if (i < index) {
                        row = i / 2;
                        column = i % 2;
                    } else {
                        row = (i - 1) / 2;
                        column = (i - 1) % 2;
                    }
                    // With the init numbers, column 1 starts at 540 + 271 = 811 and row 3 at 3 *
                    // 239 = 717.
                    params.leftMargin = screenWidth / 2 + column * (widthOf8 + dp1);
                    params.topMargin = row * (heightOf8 + dp1);
                    linkUser.setLayoutParams(params);
                    ViewGroup.LayoutParams params1 = linkUser.ivHead.getLayoutParams();
                    params1.height = DisplayUtils.dip2px(context, 40);
                    params1.width = DisplayUtils.dip2px(context, 40);
                    linkUser.ivHead.setLayoutParams(params1);

                }
            }
            ViewGroup.LayoutParams params1 = child.ivHead.getLayoutParams();
            params1.height = DisplayUtils.dip2px(context, 120);
            params1.width = DisplayUtils.dip2px(context, 120);
            child.ivHead.setLayoutParams(params1);

        }
        // Layout params were replaced directly on the children, so a layout pass is requested to
        // apply them.
        requestLayout();
    }
}
