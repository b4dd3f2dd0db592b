// Stand-in for DanmakuFlameMaster (not served): the members this app calls.
package master.flame.danmaku.danmaku.model;

/** One comment flying across a danmaku view; userHash names who sent it. */
public class BaseDanmaku {
    public CharSequence text;
    public int textColor = 0xFFFFFFFF;
    /** In px. */
    public float textSize;
    public String userHash;
    /** Where it is now and which line it flies on (set by the view). */
    public float x;
    public int line;
    public float width;
}
