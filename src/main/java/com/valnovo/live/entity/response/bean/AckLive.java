package com.valnovo.live.entity.response.bean;

public class AckLive {
}
