package com.valnovo.live.utils;

/**
 * 分页大小与列表显示方式
 */
public class Constant {

    /** 每页条数 */
    public static int pageSize = 10;

    /** 列表显示方式："LINEARLAYOUT" 或 "GRIDLAYOUT" */
    public static String SWITCHMODE = "LINEARLAYOUT";
}
