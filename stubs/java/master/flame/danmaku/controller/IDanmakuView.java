// Stand-in for DanmakuFlameMaster (not served): the members this app calls.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

/** A view that flies danmakus across itself and reports taps on them. */
public interface IDanmakuView {
    interface OnDanmakuClickListener {
        /** The danmakus under the tap; true when handled. */
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        /** A tap on no danmaku. */
        boolean onViewClick(IDanmakuView view);
    }

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    void addDanmaku(BaseDanmaku danmaku);

    void show();

    void hide();

    void pause();

    void resume();

    void release();
}
