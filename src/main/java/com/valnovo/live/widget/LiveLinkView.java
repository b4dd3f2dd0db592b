/*
 * Lays out a vertical column of link-mic tiles with an "add" tile under them, and starts or stops
 * the streaming media for each tile. Each LinkMicMsg becomes a LiveLinkUser tile tagged with that
 * message and backed by one of three things: a remote V2TXLivePlayer pulling user_pull, a local
 * V2TXLivePusher sending camera and microphone to user_push, or an empty-string placeholder that
 * shows no video. linkUserMap, keyed by link_mic_id, decides membership and which media gets
 * stopped. Lookups by user id scan the child views instead. After every add or remove, the add
 * tile is resized or hidden based on showAdd, whether a local pusher exists, and the child count.
 * Clicks on the add tile and on user tiles go to the listener.
 */
package com.valnovo.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.utils.DensityUtils;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.live2.impl.V2TXLivePusherImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveLinkView extends LinearLayout {

    private static final String TAG = "LiveLinkView";
    public static final int width = 170,height = 170;

    /**
     * Side of every square tile in pixels, set once in initView from the screen width. Both fields
     * hold the same value.
     */
    private int realWidth,realHeight;

    private LinearLayout addLayout;
    private TextView tvAdd;

    private LiveLinkViewListener liveLinkViewListener;

    public void setLiveLinkViewListener(LiveLinkViewListener liveLinkViewListener) {
        this.liveLinkViewListener = liveLinkViewListener;
    }

    /**
     * Maps link_mic_id to a V2TXLivePlayer, a V2TXLivePusher or "" for a placeholder tile.
     * removeUser, release and containPusher pick their action by the value's type, so placeholders
     * are counted as linked but never stopped.
     */
    private Map<String,Object> linkUserMap = new HashMap<>();

    /**
     * Compared with getChildCount(), which includes the add tile. Four user tiles plus the add
     * tile gives 5, which is more than 4, so the add tile hides.
     */
    private final int MAX_USER_COUNT = 4;
    /**
     * Default label from a string resource. The first attribute of the view's styleable can
     * replace it.
     */
    private String addText = StringUtils.getString(R.string.add_Connection);
    /**
     * When false, no add or remove path makes the add tile visible again.
     */
    private boolean showAdd = true;

    public LiveLinkView(Context context) {
        this(context,null);
    }

    public LiveLinkView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LiveLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LiveLinkView);
        // Index 0 is the first attribute of the LiveLinkView styleable. If that attribute is
        // unset, the default text is kept.
        if(ta.hasValue(0)) addText = ta.getString(0);
        ta.recycle();
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Tiles take about 23.6% of the screen width, so a 1080-px-wide screen gives tiles of
        // about 255 px.
        realHeight = realWidth = (int)(DensityUtils.INSTANCE.getWidthInPx(getContext()) * 0.2361111f);

        addLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(realWidth,realHeight);
        addLayout.setLayoutParams(layoutParams1);
        addLayout.setGravity(Gravity.CENTER);
        addLayout.setBackgroundResource(R.drawable.bg_s66282828_r4);
        // Added first, so the add tile starts as the only child. User tiles are later inserted at
        // its index, which keeps it below them.
        addView(addLayout);

        tvAdd = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvAdd.setLayoutParams(layoutParams2);
        tvAdd.setText(addText);
        tvAdd.setTextSize(12);
        tvAdd.setTextColor(Color.parseColor("#DDDDDD"));
        tvAdd.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_add_live_link,0,0);
        tvAdd.setCompoundDrawablePadding(30);
        addLayout.addView(tvAdd);

        // Clicks are only forwarded. The listener decides what adding a user means.
        addLayout.setOnClickListener(v -> clickAdd(v));
    }

    public void setShowAdd(boolean showAdd) {
        this.showAdd = showAdd;
        // Only sets visibility now. Later add and remove calls check the stored flag again.
        addLayout.setVisibility(showAdd ? VISIBLE : GONE);
    }

    public void setAddText(String addText) {
        tvAdd.setText(addText);
    }

    /**
     * Called after the child count changes, because the add tile's shape depends on whether any
     * user tile exists.
     */
    private void updateAddLayoutParams(){
        LinearLayout.LayoutParams layoutParams = (LayoutParams) addLayout.getLayoutParams();
        // One child means only the add tile is left, so it goes back to a full square with the
        // icon above the label.
        if(getChildCount() == 1){
            layoutParams.height = realHeight;
            tvAdd.setCompoundDrawablesWithIntrinsicBounds(0,R.mipmap.icon_add_live_link,0,0);
            tvAdd.setCompoundDrawablePadding(30);
            addLayout.setBackgroundResource(R.drawable.bg_s66282828_r4);
        }else {
            // With user tiles above it, the add tile shrinks to a 120-px strip with the icon to
            // the left and a different background.
            layoutParams.height = 120;
            tvAdd.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_add_live_link,0,0,0);
            tvAdd.setCompoundDrawablePadding(15);
            addLayout.setBackgroundResource(R.drawable.bg_s66282828_br4_br4);
        }
        addLayout.setLayoutParams(layoutParams);
    }

    private void clickAdd(View view){
        if(liveLinkViewListener != null){
            liveLinkViewListener.clickAdd();
        }
    }

    public void addPlayerUser(LinkMicMsg linkMicMsg) {
        addPlayerUser(linkMicMsg,false);
    }

    /**
     * When showDefalut is true the tile shows only avatar and name, with no player. Otherwise a
     * player is created and starts pulling user_pull.
     */
    public void addPlayerUser(LinkMicMsg linkMicMsg ,boolean showDefalut) {
        Log.i(TAG,"addPlayerUser");
        // A repeated id is ignored here. addPusherUser throws instead.
        if (linkUserMap.containsKey(linkMicMsg.getLink_mic_id())) {
            return;
        }

        // A second check against tiles already in the layout, matched by the link_mic_id in each
        // tile's tag.
        LiveLinkUser liveLinkUser = (LiveLinkUser) getViewByTag(linkMicMsg.getLink_mic_id());
        if (liveLinkUser != null) {
            return;
        }
        liveLinkUser = new LiveLinkUser(getContext());
        liveLinkUser.setData(linkMicMsg.getAvatar(), linkMicMsg.getNickname());
        liveLinkUser.setTag(linkMicMsg);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(realWidth,realHeight);
        layoutParams.bottomMargin = DensityUtils.INSTANCE.dip2px(getContext(),5);
        liveLinkUser.setLayoutParams(layoutParams);
        Log.i(TAG,"addView  index="+getNextIndex());
        // Inserts at the add tile's current index, so the new tile goes just above it.
        addView(liveLinkUser,getNextIndex());

        if(showDefalut){
            liveLinkUser.getVideoView().setVisibility(GONE);

            // Storing "" marks the id as linked for isLinkMic and isHasLinkUser, while release and
            // removeUser skip it.
            linkUserMap.put(linkMicMsg.getLink_mic_id(), "");
        }else {
            V2TXLivePlayer player = new V2TXLivePlayerImpl(getContext());
            player.setRenderView(liveLinkUser.getVideoView());

            // Put in the map before playback starts, so the player is tracked even when
            // startLivePlay returns a non-zero code. The code is only logged.
            linkUserMap.put(linkMicMsg.getLink_mic_id(), player);
            int ret = player.startLivePlay(linkMicMsg.getUser_pull());
            Log.i(TAG,"startLivePlay return: " + ret);
        }

        // Hidden while a local pusher exists or at capacity. Otherwise the tile is resized for the
        // new child count.
        if(!showAdd || containPusher() || getChildCount() > MAX_USER_COUNT){
            addLayout.setVisibility(GONE);
        }else {
            updateAddLayoutParams();
        }

        LiveLinkUser finalLiveLinkUser = liveLinkUser;
        // The tag read back from v is the LinkMicMsg set above, so the listener gets the tile and
        // its message.
        liveLinkUser.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(liveLinkViewListener != null){
                    liveLinkViewListener.clickUser(finalLiveLinkUser, (LinkMicMsg) v.getTag());
                }
            }
        });
    }

    /**
     * Linear scan of the map values. At most one pusher is expected, but any pusher found hides
     * the add tile.
     */
    private boolean containPusher(){
        for (Object value : linkUserMap.values()){
            if(value instanceof V2TXLivePusher){
                return true;
            }
        }
        return false;
    }

    public void addPusherUser(LinkMicMsg linkMicMsg,boolean isBeauty) {
        // Unlike addPlayerUser, an id already in the map is treated as a caller error and throws.
        if(linkUserMap.containsKey(linkMicMsg.getLink_mic_id())){
            throw new IllegalArgumentException("view重复添加");
        }
        LiveLinkUser liveLinkUser = (LiveLinkUser) getViewByTag(linkMicMsg.getLink_mic_id());
        if(liveLinkUser != null){
            return;
        }
        liveLinkUser = new LiveLinkUser(getContext());
        liveLinkUser.setData(linkMicMsg.getAvatar(),linkMicMsg.getNickname());
        liveLinkUser.setTag(linkMicMsg);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(realWidth,realHeight);
        layoutParams.bottomMargin = DensityUtils.INSTANCE.dip2px(getContext(),5);
        liveLinkUser.setLayoutParams(layoutParams);
        addView(liveLinkUser,getNextIndex());

        // RTC mode with a 480x360 encoder and music-quality audio. The render view is set before
        // the camera starts, so local preview goes to the tile.
        V2TXLivePusher pusher = new V2TXLivePusherImpl(getContext(), V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC);
        pusher.setVideoQuality(new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution480x360));
        pusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic);
        pusher.setRenderView(liveLinkUser.getVideoView());

        // Registered before the camera and push start, so removeUser and release can tear it down
        // whatever happens afterwards.
        linkUserMap.put(linkMicMsg.getLink_mic_id(),pusher);

        pusher.startCamera(true);
        pusher.startMicrophone();
        pusher.setEncoderMirror(true);

        // Custom processing on texture frames is switched on only for beauty. The observer below
        // is set either way.
        if(isBeauty){
            pusher.enableCustomVideoProcess(true, V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D, V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture);
        }

        // Replaces the output texture with the one BeautyManage currently holds. Returning through
        // super keeps the observer's default result.
        pusher.setObserver(new V2TXLivePusherObserver(){
            @Override
            public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame srcFrame, V2TXLiveDef.V2TXLiveVideoFrame dstFrame) {
                Log.d("TAGG1===", "onProcessVideoFrame: "+BeautyManage.getInstance().getTextureId());
                 // An id of 0 means no beauty texture yet, so dstFrame keeps whatever texture it
                 // already had.
                 if (BeautyManage.getInstance().getTextureId() != 0) {
                            dstFrame.texture.textureId = BeautyManage.getInstance().getTextureId();
                        }
                    return super.onProcessVideoFrame(srcFrame, dstFrame);
             }
        });

       int ret = pusher.startPush(linkMicMsg.getUser_push());

      Log.i(TAG,"startPush return: " + ret);
        // containPusher() is now true, since the pusher was just put in the map, so this branch
        // always hides the add tile.
        if(!showAdd || containPusher() || getChildCount() > MAX_USER_COUNT){
            addLayout.setVisibility(GONE);
        }else {
            updateAddLayoutParams();
        }

        LiveLinkUser finalLiveLinkUser = liveLinkUser;
        liveLinkUser.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(liveLinkViewListener != null){
                    liveLinkViewListener.clickUser(finalLiveLinkUser, (LinkMicMsg) v.getTag());
                }
            }
        });
    }

    /**
     * True for placeholders too, since it only looks at the map.
     */
    public boolean isHasLinkUser() {
        return !linkUserMap.isEmpty();
    }

    /**
     * Built from the child views in layout order, top to bottom. Placeholder tiles are included.
     */
    public List<LinkMicMsg> getAllLinkUser() {
        List<LinkMicMsg> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if(childView instanceof  LiveLinkUser){
                LiveLinkUser liveLinkUser = (LiveLinkUser) childView;
                list.add((LinkMicMsg) liveLinkUser.getTag());
            }
        }

        return list;
    }

    /**
     * The map drives removal. An id missing from the map is ignored, even if a tile with that id
     * exists.
     */
    public void removeUser(String link_mic_id) {
        if (!linkUserMap.containsKey(link_mic_id)) {
            return;
        }
        Object obj = linkUserMap.get(link_mic_id);
        if(obj instanceof V2TXLivePlayer){
            V2TXLivePlayer player = (V2TXLivePlayer) obj;
            player.stopPlay();
        } else if(obj instanceof V2TXLivePusher){
            // Torn down fully here, since release() can no longer reach it once it leaves the map.
            V2TXLivePusher pusher = (V2TXLivePusher) obj;
            pusher.stopCamera();
            pusher.stopMicrophone();
            pusher.setObserver(null);
            pusher.stopPush();
            pusher.release();
        }
        linkUserMap.remove(link_mic_id);

        // The map entry is already gone. If no tile exists, the add tile is left as it was.
        LiveLinkUser liveLinkUser = (LiveLinkUser) getViewByTag(link_mic_id);
        if(liveLinkUser == null){
            return;
        }
        removeView(liveLinkUser);

        // Resize first, then show again only under the opposite of the condition that hid it when
        // adding.
        updateAddLayoutParams();
        if(showAdd && !containPusher() && getChildCount() <= MAX_USER_COUNT){
            addLayout.setVisibility(VISIBLE);
        }
    }

    public void removeAllUser(){
        // Walks backwards, so removing a child does not shift the indices still to be visited.
        for (int i = getChildCount()-1; i >=0; i--) {
            View childView = getChildAt(i);
            if(childView instanceof  LiveLinkUser){
                removeView(childView);
            }
        }
        // Must run before clear(), because release() finds the media through the map.
        release();
        linkUserMap.clear();
        // Only the add tile is left, so it returns to its full-square form.
        updateAddLayoutParams();
        if(showAdd){
            addLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Stops every pusher (camera, mic, observer, push, then release) and every player in the map.
     * It does not clear the map or remove views. Players are only stopped.
     */
    public void release(){
        Log.e(TAG,"linkUserMap =>"+linkUserMap.values());
        for (Object obj : linkUserMap.values()) {
            if(obj instanceof V2TXLivePusher){
                Log.e(TAG,"release: obj is V2TXLivePusher");
                V2TXLivePusher pusher = (V2TXLivePusher) obj;
                pusher.stopCamera();
                pusher.stopMicrophone();
                pusher.setObserver(null);
                pusher.stopPush();
                pusher.release();
            }else if(obj instanceof V2TXLivePlayer){
                Log.e(TAG,"release: obj is V2TXLivePlayer");
                V2TXLivePlayer player = (V2TXLivePlayer) obj;
                player.stopPlay();
            }
        }
    }

    /**
     * Checks every tile without stopping early, so if two tiles share an id the last one wins.
     * Assumes each LiveLinkUser child is tagged with a LinkMicMsg, as the add methods do.
     */
    private View getViewByTag(String link_mic_id){
        View result = null;
        for (int i= 0;i < getChildCount();i++){
            View childView = getChildAt(i);
            if(childView instanceof  LiveLinkUser){
                LiveLinkUser liveLinkUser = (LiveLinkUser) childView;
                if(TextUtils.equals(((LinkMicMsg)liveLinkUser.getTag()).getLink_mic_id(),link_mic_id)){
                    result = liveLinkUser;
                }
            }
        }
        return result;
    }

    /**
     * Checks the map, so ids added as placeholders count as linked.
     */
    public boolean isLinkMic(String link_mic_id) {
        return linkUserMap.containsKey(link_mic_id);
    }

    /**
     * Finds the tile by user id, then delegates by its link_mic_id. An unknown user is a no-op.
     */
    public void startCameraByUserId(String userId, boolean isOn) {
        LiveLinkUser liveLinkUser = (LiveLinkUser) getViewByUid(userId);
        if(liveLinkUser == null){
            return;
        }
        String linkMindId = ((LinkMicMsg)liveLinkUser.getTag()).getLink_mic_id();
        startCamera(linkMindId,isOn,liveLinkUser);
    }

    /**
     * Only a local pusher has real camera control. For players and placeholders, only the tile's
     * own camera state is updated. Callers pass the tile, or an id that has one.
     */
    public void startCamera(String link_mic_id, boolean isOn, LiveLinkUser liveLinkUser) {
        Object obj = linkUserMap.get(link_mic_id);
        Log.e("LiveLinkMic", "LiveLinkView -> startCamera: start ->" + obj );
        if (obj instanceof V2TXLivePusher) {
            if(isOn) {
                V2TXLivePusher pusher = (V2TXLivePusher) obj;
                // The device manager is asked for the front camera before capture starts again
                // with the front camera.
                pusher.getDeviceManager().switchCamera(true);
                pusher.startCamera(true);
            }else{
                ((V2TXLivePusher) obj).stopCamera();
            }
        }
        // Falls back to a lookup by link_mic_id when the caller passes no tile.
        if(liveLinkUser == null){
            liveLinkUser = (LiveLinkUser) getViewByTag(link_mic_id);
        }
        Log.e("LiveLinkMic", "LiveLinkView -> startCamera: end");
        liveLinkUser.startCamera(isOn);
    }

    /**
     * Returns the first tile whose tagged user_id matches, or null if none does.
     */
    private View getViewByUid(String userId){
        View result = null;
        for (int i= 0;i < getChildCount();i++){
            View childView = getChildAt(i);
            if(childView instanceof  LiveLinkUser){
                LiveLinkUser liveLinkUser = (LiveLinkUser) childView;
                if(TextUtils.equals(((LinkMicMsg)liveLinkUser.getTag()).getUser_id(),userId)){
                    result = liveLinkUser;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Same pattern as startCamera: a pusher's mic is toggled, and the tile's microphone state is
     * always updated.
     */
    public void startMicrophone(String link_mic_id, boolean isOn, LiveLinkUser liveLinkUser) {
        Object obj = linkUserMap.get(link_mic_id);
        if (obj instanceof V2TXLivePusher) {
            if(isOn) {
                ((V2TXLivePusher) obj).startMicrophone();
            }else{
                ((V2TXLivePusher) obj).stopMicrophone();
            }
        }
        if(liveLinkUser == null){
            liveLinkUser = (LiveLinkUser) getViewByTag(link_mic_id);
        }
        liveLinkUser.setMircophoneOn(isOn);
    }

    /**
     * Resolves the tile by user id and passes it on, so startMicrophone skips its own lookup.
     */
    public void startMicrophoneByUserId(String userId, boolean isOn) {
        LiveLinkUser liveLinkUser = (LiveLinkUser) getViewByUid(userId);
        if(liveLinkUser == null){
            return;
        }
        String linkMindId = ((LinkMicMsg)liveLinkUser.getTag()).getLink_mic_id();
        startMicrophone(linkMindId,isOn,liveLinkUser);
    }

    /**
     * Scans the child tiles, not the map, and stops at the first tile whose user_id matches.
     */
    public boolean isLinkMicWithUid(String uid) {
        boolean isLinkMic = false;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if(childView instanceof  LiveLinkUser){
                LiveLinkUser liveLinkUser = (LiveLinkUser) childView;
                if(TextUtils.equals(((LinkMicMsg)liveLinkUser.getTag()).getUser_id(),uid)){
                    isLinkMic = true;
                    break;
                }
            }
        }
        return isLinkMic;
    }

    /**
     * Index of the first child that is a LinearLayout, or -1 if there is none. The add tile is a
     * LinearLayout.
     */
    private int getAddIndex() {
        int index = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof LinearLayout) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Falls back to 0 when no LinearLayout child is found, so new tiles go to the top.
     */
    private int getNextIndex(){
        int index = getAddIndex();
        if(index == -1){
            index = 0;
        }
        return index;
    }

    /**
     * Implemented by the owner to handle taps on the add tile and on a user tile.
     */
    public interface LiveLinkViewListener{
        void clickAdd();
        void clickUser(LiveLinkUser liveLinkUser, LinkMicMsg linkMicMsg);
    }
}
