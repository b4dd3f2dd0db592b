package com.tencent.qcloud.tuikit.timcommon.bean;

public class ReportBean {
}
