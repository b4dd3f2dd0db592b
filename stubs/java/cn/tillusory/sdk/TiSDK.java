// Stand-in for the TiSDK beauty engine's TiSDK: its licence key is always refused (no valid licence exists and no licence server is reachable), so no beauty effect is ever applied.
package cn.tillusory.sdk;

import android.content.Context;
import android.util.Log;

public class TiSDK {
    public static void initSDK(String key, Context context) {
        Log.w("TiSDK", "licence refused: no licence server, no valid licence; beauty effects stay off");
    }
}
