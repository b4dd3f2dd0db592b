/*
 * Reports a three-string result; the status hook defaults to doing nothing.
 */
package com.valnovo.live.callback;

public interface OnLianMaiResult {

    void result(String anchorId,String roomId, String linkId);

    default void changeLinkMicStatus(int anchorLinkMicStatus){
        //主播连麦开启或关闭

    }

}
