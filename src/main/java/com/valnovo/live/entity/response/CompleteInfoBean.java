package com.valnovo.live.entity.response;

public class CompleteInfoBean {
}
