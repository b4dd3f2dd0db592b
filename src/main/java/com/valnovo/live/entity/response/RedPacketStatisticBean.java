package com.valnovo.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;

public class RedPacketStatisticBean extends BaseResponse<Object> {
}
