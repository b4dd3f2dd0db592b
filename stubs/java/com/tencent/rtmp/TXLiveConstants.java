// Stand-in for the LiteAV SDK's TXLiveConstants: the event codes and keys the stand-in players report.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final String EVT_MSG = "EVT_MSG";

    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_END = 2006;

    public static final int PUSH_EVT_CONNECT_SUCC = 1001;
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;

    public static final int PAUSE_FLAG_PAUSE_VIDEO = 1;
    public static final int PAUSE_FLAG_PAUSE_AUDIO = 2;

    static android.os.Bundle event(String msg) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString(EVT_MSG, msg);
        return bundle;
    }
}
