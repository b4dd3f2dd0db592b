/*
 * Builds Tencent V2TXLive transcoding configs that place several users' video into one mixed
 * picture. createPkMixStreamConfig splits a 720 by 480 canvas into two halves.
 * createMixStreamConfig fills a 720 by 1280 canvas with the local user and stacks the co-host
 * tiles on top of it.
 */
package com.valnovo.live.utils;

import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.tencent.live2.V2TXLiveDef;

import java.util.ArrayList;
import java.util.List;

public class MixStreamUtil {

    public static V2TXLiveDef.V2TXLiveTranscodingConfig createPkMixStreamConfig(String localUserId, String remoteUserId, String remoteStreamId) {
        V2TXLiveDef.V2TXLiveTranscodingConfig config = new V2TXLiveDef.V2TXLiveTranscodingConfig();
        // 合流画面的分辨率
        config.videoWidth = 720;
        config.videoHeight = 480;
        config.mixStreams = new ArrayList<>();
        // set room owner LEFT mix params
        {
            V2TXLiveDef.V2TXLiveMixStream anchorStream = new V2TXLiveDef.V2TXLiveMixStream();
            anchorStream.userId = localUserId;
            anchorStream.x = 0;
            anchorStream.y = 0;
            // 720 / 2 gives each side 360 pixels: the local user covers x 0 to 360 and the remote
            // user covers x 360 to 720.
            anchorStream.width = 720 / 2;
            anchorStream.height = 480;
            anchorStream.zOrder = 0;
            config.mixStreams.add(anchorStream);
        }

        // set PK RIGHT mix params
        {
            V2TXLiveDef.V2TXLiveMixStream pkStream = new V2TXLiveDef.V2TXLiveMixStream();
            pkStream.userId = remoteUserId;
            // Only the remote entry carries a stream id; the local entry is identified by its user
            // id alone.
            pkStream.streamId = remoteStreamId;
            pkStream.x = 720 / 2;
            pkStream.y = 0;
            pkStream.width = 720 / 2;
            pkStream.height = 480;
            pkStream.zOrder = 1;
            config.mixStreams.add(pkStream);
        }
        return config;
    }

    public static V2TXLiveDef.V2TXLiveTranscodingConfig createMixStreamConfig(String localUserId, List<LinkMicMsg> linkMicMsgList) {
        int videoWidth = 720;
        int videoHeight = 1280;
        V2TXLiveDef.V2TXLiveTranscodingConfig config = new V2TXLiveDef.V2TXLiveTranscodingConfig();
        config.videoWidth = videoWidth;
        config.videoHeight = videoHeight;
        config.mixStreams = new ArrayList<>();

        {
            // 设置主播的合流参数
            V2TXLiveDef.V2TXLiveMixStream mixStream = new V2TXLiveDef.V2TXLiveMixStream();
            mixStream.userId = localUserId;
            mixStream.x = 0;
            mixStream.y = 0;
            mixStream.width = videoWidth;
            mixStream.height = videoHeight;
            mixStream.zOrder = 0;
            config.mixStreams.add(mixStream);
        }

        // Each linked user gets a 170 by 170 tile at x 535, which reaches x 705 inside the 720
        // width, with zOrder 1 so it sits above the full-screen local stream. Tiles stack downward
        // from y 200: i 0 spans 200 to 370, i 2 spans 540 to 710, and i 5 ends at 1220, the last
        // tile that fits within 1280. An empty list yields only the local stream.
        for (int i = 0; i < linkMicMsgList.size(); i++) {
            // 设置其他连麦用户的合流参数
            LinkMicMsg linkMicMsg = linkMicMsgList.get(i);
            V2TXLiveDef.V2TXLiveMixStream mixStream = new V2TXLiveDef.V2TXLiveMixStream();
            mixStream.userId = linkMicMsg.getUser_id();
            mixStream.streamId = linkMicMsg.getStream();
            mixStream.x = 535;
            mixStream.y = 200 + i * 170;
            mixStream.width = 170;
            mixStream.height = 170;
            mixStream.zOrder = 1;
            config.mixStreams.add(mixStream);
        }
        return config;
    }
}
