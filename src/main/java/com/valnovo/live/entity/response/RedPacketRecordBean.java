package com.valnovo.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;

public class RedPacketRecordBean extends BaseResponse<Object> {
}
