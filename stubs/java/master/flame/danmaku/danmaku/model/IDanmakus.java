// Stand-in for DanmakuFlameMaster (not served): the members this app calls.
package master.flame.danmaku.danmaku.model;

/** A set of danmakus in the order they were added. */
public interface IDanmakus {
    int size();

    boolean isEmpty();

    BaseDanmaku first();

    BaseDanmaku last();
}
