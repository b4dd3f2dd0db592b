package com.valnovo.live.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 列表滑动停止后自动播放：可见条目中第一个中心落在 [rangeTop, rangeBottom] 的播放器开始播放，
 * 正在播放的播放器滑出该区间则停止
 */
public class ScrollCalculatorHelper {

    private final int playId;
    private final int rangeTop;
    private final int rangeBottom;

    private int firstVisible;
    private int lastVisible;
    private int visibleCount;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        this.playId = playId;
        this.rangeTop = rangeTop;
        this.rangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        this.firstVisible = firstVisibleItem;
        this.lastVisible = lastVisibleItem;
        this.visibleCount = visibleItemCount;
        int playPosition = GSYVideoManager.instance().getPlayPosition();
        if (playPosition >= 0 && (playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    private boolean inRange(View player) {
        Rect rect = new Rect();
        if (!player.getGlobalVisibleRect(rect)) {
            return false;
        }
        int center = rect.top + player.getHeight() / 2;
        return center >= rangeTop && center <= rangeBottom;
    }

    private void playVideo(RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        GSYBaseVideoPlayer gsyBaseVideoPlayer = null;
        boolean needPlay = false;
        for (int i = 0; i <= visibleCount; i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            View player = child.findViewById(playId);
            if (!(player instanceof GSYBaseVideoPlayer)) {
                continue;
            }
            GSYBaseVideoPlayer candidate = (GSYBaseVideoPlayer) player;
            if (inRange(candidate)) {
                gsyBaseVideoPlayer = candidate;
                needPlay = true;
                break;
            }
        }
        if (gsyBaseVideoPlayer != null && needPlay) {
            int state = gsyBaseVideoPlayer.getCurrentPlayer().getCurrentState();
            if (state == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL || state == GSYBaseVideoPlayer.CURRENT_STATE_ERROR
                    || state == -1) {
                gsyBaseVideoPlayer.startPlayLogic();
            }
        } else if (GSYVideoManager.instance().getPlayPosition() >= 0) {
            GSYVideoManager.releaseAllVideos();
        }
    }
}
