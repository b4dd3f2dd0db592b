/*
 * Shows a floating mini-window for a live room whose details were saved to preferences, and plays
 * the room's stream inside it. On creation the service reads the saved room JSON, jump link and
 * type flag, parses the room, then inflates and binds the window's view, starts playback through
 * TXVideoManager and hands the view to FloatingWindow. The window's buttons stop the service,
 * toggle mute, or open the saved jump link with its room_id made to match the room. Destroying the
 * service dismisses the window and releases playback.
 */
package com.valnovo.live.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.TXVideoManager;
import com.shuyu.gsyvideoplayer.utils.floatUtil.FloatingWindow;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.SPUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FloatWindowService extends Service {

    /**
     * Created on first show; onDestroy releases playback only when this is non-null, so a service
     * that never showed a window skips that cleanup.
     */
    private FloatingWindow mFloatingWindow;
    private String TAG = "FloatWindowService";
    /**
     * Raw room JSON, and below it the jump link, both read from preferences in onFLoatDate and
     * logged again when the window is tapped.
     */
    private String json;
    /**
     * Room parsed from the saved JSON; initFloatView and all its click handlers read it without a
     * null check, and onFLoatDate sets it before any view is built.
     */
    private EnterRoomBean ENTER_ROOM;
    /**
     * Inflated once and reused, so a second initFloatView call rebinds and re-registers listeners
     * on the same view.
     */
    private View view;
    /**
     * True while the window's sound is on; it starts true because initFloatView unmutes playback.
     */
    private boolean guanghsuan=true;
    private TXCloudVideoView videoView;

    private String jump;

    @Override
    public void onCreate() {
        Log.i("Kathy", "onCreate - Thread ID = " + Thread.currentThread().getId());
        super.onCreate();
        view = null;
        onFLoatDate();


    }

    /**
     * A missing preference key leaves a null that makes the following cast or call throw, and the
     * catch only logs it, so no window appears. A type of "false" or an empty json or jump also
     * aborts. The room's chat flag is what gets passed on as isVideo.
     */
    private void onFLoatDate() {
        try {
            PrefsHelper prefsHelper = new PrefsHelper(getApplicationContext());
            Map<String, ?> preferences = prefsHelper.getPreferences();
            jump = (String) preferences.get("jump");
            json = (String) preferences.get("json");
            String type = (String) preferences.get("type");

            L.INSTANCE.e("json---->" + new Gson().toJson(preferences));
            if (type.equals("false")) {
                Log.e(TAG, "no FloatWindow need show.");
                return;
            }
            if (json.isEmpty() || jump.isEmpty()) {
                Log.e(TAG, "json or jump is null.");
                return;
            }
            ENTER_ROOM = GsonUtils.getInsatance().jsonTobean(json, EnterRoomBean.class);
            boolean chat = ENTER_ROOM.isChat();
            showFloatingWindow(chat);
        } catch (Exception e) {
            L.INSTANCE.e("e::::" + e.getMessage());
        }

    }


    /**
     * One FloatingWindow is reused, and the view must be fully bound before showFloatingWindowView
     * receives it.
     */
    private void showFloatingWindow(boolean isVideo) {
        if (mFloatingWindow == null) {
            mFloatingWindow = new FloatingWindow();
        }
        View floatView = initFloatView(isVideo);
        mFloatingWindow.showFloatingWindowView(this, floatView, isVideo);
    }

    /**
     * Binds the anchor's name, ID and avatar, styles the view by isVideo, wires the close, mute
     * and tap handlers, then starts playback into the layout's TXCloudVideoView and returns the
     * view.
     */
    private View initFloatView(boolean isVideo) {
        if (view == null) {
            view = View.inflate(this, R.layout.view_floating_window, null);
        }
        RelativeLayout relativeLayout = view.findViewById(R.id.rl_voice);
        L.INSTANCE.e("isChat:----->" + ENTER_ROOM.getAnchor().getAvatar());
        ImageView pic = view.findViewById(R.id.iv_heads);
        TXCloudVideoView stvVideo = view.findViewById(R.id.view_mine_video);
        videoView = stvVideo;

        TextView tvMame = view.findViewById(R.id.tv_float_name);
        TextView tvId = view.findViewById(R.id.tv_float_id);
        tvMame.setText(ENTER_ROOM.getAnchor().getNickname());
        tvId.setText("ID:" + ENTER_ROOM.getAnchor().getUser_id());

        GlideUtil.getInstance().loadRoundforhailiao(pic.getContext(), ENTER_ROOM.getAnchor().getAvatar(), pic);
        // When true, the rl_voice panel is shown on bg_floating and the avatar spins with a linear
        // interpolator so the speed stays constant. When false, the panel is hidden and
        // smart_windows_back is used.
        if (isVideo) {
            view.setBackgroundResource(R.drawable.bg_floating);
            stvVideo.setBackgroundResource(R.drawable.bg_floating);
            relativeLayout.setBackgroundResource(R.drawable.bg_floating);
            relativeLayout.setVisibility(View.VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(FloatWindowService.this, R.anim.play_rotate); // 设置Animation 属性
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            pic.setAnimation(animation);
            animation.startNow();

        } else {

            relativeLayout.setVisibility(View.GONE);
            view.setBackgroundResource(R.drawable.smart_windows_back);
            stvVideo.setBackgroundResource(R.drawable.smart_windows_back);
            relativeLayout.setBackgroundResource(R.drawable.smart_windows_back);

        }

        // Both close buttons end by stopping this service, whose onDestroy dismisses the window.
        // Unless isDialogOpenWindow is stored true, a SHOW_WINDOW_DIALOG event is posted first for
        // whichever EventBus subscriber handles it.
        view.findViewById(R.id.close_floating_view).setOnClickListener(view -> {

            if (SPUtils.getInstance().getBoolean("isDialogOpenWindow",false)){
                stopService(new Intent(getApplicationContext(),FloatWindowService.class));
            }else {
                MassageEvent<String> massageEvent = new MassageEvent<>();
                massageEvent.setMsg("SHOW_WINDOW_DIALOG");
                EventBus.getDefault().post(massageEvent);
                stopService(new Intent(getApplicationContext(),FloatWindowService.class));
            }
        });
        /**
         * 语音主播，关闭小窗口
         */
        view.findViewById(R.id.close_floating_voice).setOnClickListener(view -> {

            if (SPUtils.getInstance().getBoolean("isDialogOpenWindow",false)){
                stopService(new Intent(getApplicationContext(),FloatWindowService.class));
            }else {
                MassageEvent<String> massageEvent = new MassageEvent<>();
                massageEvent.setMsg("SHOW_WINDOW_DIALOG");
                EventBus.getDefault().post(massageEvent);
                stopService(new Intent(getApplicationContext(),FloatWindowService.class));
            }
        });

        ImageView imgMute = view.findViewById(R.id.back_floating_view);
        imgMute.setImageResource(R.mipmap.icon_video_sound_on);
        imgMute.setOnClickListener(view -> {
            // The window starts with its sound on (below), so the first tap mutes; the flag flips
            // after every tap, so taps alternate.
            if (guanghsuan) {
                TXVideoManager.Companion.getInstance().videoPlayMute(true);
                imgMute.setImageResource(R.mipmap.icon_speaker_mute_down);


            } else {
                TXVideoManager.Companion.getInstance().videoPlayMute(false);
                imgMute.setImageResource(R.mipmap.icon_video_sound_on);

            }
            guanghsuan = !guanghsuan;

        });
        // Playback starts unmuted to match guanghsuan starting true and the sound-on icon set
        // above.
        TXVideoManager.Companion.getInstance().videoPlayMute(false);
        view.setOnClickListener(view -> {
            Log.e(TAG, "jump info: " + jump + "  ,  json : " + json);
            String room_id = ENTER_ROOM.getRoom().getRoom_id();

            // If jump has no room_id, or its room_id already ends with the current room id, jump is
            // opened as is. Otherwise room_id is rewritten first.
            String jumpRoomId = readValueFromUrlStrByParamName(jump, "room_id");
            // For jump "x?room_id=12&b=2" and current room 34, "12" does not end with "34", so
            // onReplace gives "x?room_id=34&b=2". A value of "1234" ends with "34" and passes
            // unchanged.
            if (jumpRoomId == null || jumpRoomId.endsWith(ENTER_ROOM.getRoom().getRoom_id())) {

                JsToJumpUtil.getInstance()
                        .JsTo(jump, MyApplication.getInstance().getApplicationContext(), "", false);
            } else {
                Log.e(TAG, "取值错误！");
                String url2 = onReplace(jump, ENTER_ROOM.getRoom().getRoom_id());
                JsToJumpUtil.getInstance()
                        .JsTo(url2, MyApplication.getInstance().getApplicationContext(), "", false);
            }


        });

        /*initPlay*/
        L.INSTANCE.e("enterRoom.getRoom().getPull():" + ENTER_ROOM.getRoom().getPull());
        // The last argument is true only when getRoomTypeVideo is the string "1".
        TXVideoManager.Companion.getInstance().initPlay(stvVideo, ENTER_ROOM.getRoom().getPull(), "1".equals(ENTER_ROOM.getRoomTypeVideo()));

        return view;
    }

    /**
     * The caller only reaches here when url has a room_id parameter, and the scan below relies on
     * finding one. An empty url or room_id returns null instead.
     */
    private String onReplace(String url, String room_id) {

        if (url.isEmpty() || room_id.isEmpty()){
            Log.d(TAG, "onReplace: jump or room_id is null. ");
            return null;
        }

        String readValueFromUrlStrByParamName = readValueFromUrlStrByParamName(url, "room_id");
        System.out.println(readValueFromUrlStrByParamName);
        // Trace for "page?a=1&room_id=12&b=2" and room_id "34": the scan starts at 5, hops past
        // '&' to 9, the prefix is "page?a=1&", the old value ends at 9+8+2=19, the tail is "&b=2",
        // giving "page?a=1&room_id=34&b=2". Without '?', indexOf gives -1, so the scan starts at
        // 0, as readValueFromUrlStrByParamName then reads the whole string.
        int roomIdIndex = url.indexOf("?") + 1;
        while (!url.startsWith("room_id=", roomIdIndex)) {
            roomIdIndex = url.indexOf("&", roomIdIndex) + 1;
        }
        String substring = url.substring(0, roomIdIndex);
        System.out.println(substring);
        int indexOfrooid = roomIdIndex + "room_id=".length() + readValueFromUrlStrByParamName.length();
        String substring1 = url.substring(indexOfrooid);


        // The single tail is collected and joined again, so endStr ends up equal to substring1.
        List<String> strings = new ArrayList<>();
        strings.add(substring1);

        System.out.println(strings);
        String endStr = "";
        for (int i = 0; i < strings.size(); i++) {
            System.out.println(strings.get(i));
            endStr += strings.get(i);
        }

        Object roomID = "room_id=";

        String endData = substring + roomID + room_id + endStr;
        System.out.println(endData);
        return endData;
    }


    /**
     * The window is built only in onCreate, so a start request to an already running service does
     * not reread preferences.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("Kathy", "onStartCommand - startId = " + startId + ", Thread ID = " + Thread.currentThread().getId());
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i("Kathy", "onBind - Thread ID = " + Thread.currentThread().getId());
        return null;
    }

    @Override
    public void onDestroy() {
        Log.i("Kathy", "onDestroy - Thread ID = " + Thread.currentThread().getId());
        super.onDestroy();
        if (mFloatingWindow != null) {
            mFloatingWindow.dismiss();
            /*关闭播放*/
            onCloseFloating();
        }
    }

    /**
     * Destroys the player, then the video view, and clears AppConfig.floatWindowPlay.
     */
    private void onCloseFloating() {

        TXVideoManager.Companion.getInstance().destroy();
        if (videoView != null) {
            videoView.onDestroy();
        }

        AppConfig.floatWindowPlay = false;

    }


    /**
     * Returns the rest of the first '&'-separated segment after the first '?' that begins exactly
     * with name=, or null for a null or empty url or no match. The prefix must sit at index 0, so
     * name "id" does not match "room_id=5". A bare "room_id=" yields an empty string.
     */
    public static String readValueFromUrlStrByParamName(String url, String name) {
        String tmpStr = url;
        if (tmpStr == null) {
            return null;
        }
        int tmpLen = tmpStr.length();
        if (tmpLen <= 0) {
            return null;
        }
        // 处理  xxxxxxxxxx?rs=a&bbb=ddddddddddddd 结构
        int qIdx = tmpStr.indexOf("?");
        if (qIdx >= 0) {
            tmpStr = tmpStr.substring(qIdx + 1);
        }
        String[] arr = tmpStr.split("&");
        String str = name + "=";
        for (String temp : arr) {
            if (temp.indexOf(str) == 0) {
                return temp.substring(str.length());
            }

        }
        return null;

    }


}
