package com.valnovo.live.entity.response.socket;

public class CloseRoom {
}
