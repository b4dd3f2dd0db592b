// Stand-in for the LiteAV SDK's TXUGCPartsManager: the recorded parts of a short video. Parts come only from recording, which the refused licence stops, so there are none.
package com.tencent.ugc;

import java.util.ArrayList;
import java.util.List;

public class TXUGCPartsManager {
    public int getDuration() {
        return 0;
    }

    public List<String> getPartsPathList() {
        return new ArrayList<>();
    }

    public void deleteLastPart() {
    }

    public void deleteAllParts() {
    }
}
