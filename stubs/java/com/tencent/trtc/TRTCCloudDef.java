// Stand-in for the LiteAV SDK's TRTCCloudDef: the voice room's volume report.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }
}
