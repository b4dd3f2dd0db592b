/*
 * Holds app-wide constants: server base URLs, accessors for values kept in SPUtils, paging and
 * type defaults, and integer and string codes used across screens. The H5 URL getters at the end
 * join fixed paths onto ShopApi at call time, so getTaskIndexUrl returns ShopApi followed by
 * h5/task/index.html.
 */
package com.star.baselibrary.api;

import android.text.TextUtils;

import com.star.baselibrary.util.SPUtils;

public class Constants {
    /**
     * Api and ShopApi read the same system property, valnovo.api, and differ only in their
     * defaults, so setting the property gives both the same value.
     */
    public static final String Api = System.getProperty("valnovo.api", "http://mall.example/");
    public static final String ShopApi = System.getProperty("valnovo.api", "http://service.example/");
    /**
     * TOKEN is a mutable field separate from getToken, which reads access_token from SPUtils on
     * every call; nothing here keeps the two in step.
     */
    public static String TOKEN="";
    public static final String ShopApi_TEST = "http://service.example/";
    /**
     * Each getter reads its SPUtils key on every call, falling back to an empty string.
     */
    public static String getToken() {
        return SPUtils.getInstance().getString("access_token", "");
    }
    public static String getUserId() {
        return SPUtils.getInstance().getString("user_id", "");
    }

    public static String getShopMallId() {
        return SPUtils.getInstance().getString("instance_id", "");
    }

    //短视频展示 默认展示
    public static boolean showVideo(){
        // Video shows unless video_is_close is stored as exactly "1"; a missing key yields "" and
        // therefore true.
        return !TextUtils.equals(SPUtils.getInstance().getString("video_is_close",""),"1");
    }



    /**
     * page_size and page_index are strings, not ints, so callers use them in text form as given.
     */
    public static final String page_size="20";//每页显示数量
    public static final String page_index = "1";//页码
    public static final String extend_type= "1";
    public static final String extend_talk= "1";//扩展类型（关联内容；1关联达人）
    public static final String recommend= "推荐";
    public static final String test= "测试";
    public static final boolean noData_status = true; //无数据显示的界面是否展示
    public static final String is_recommend = "0"; //是否是首页推荐 1 代表首页推荐 0 代表其他

    /**
     * Apart from the 1001 and 1002 pairs noted below, every int code in this class has a distinct
     * value.
     */
    public static final int JRTJCODE = 1202;//点击获取达人自动关闭当前界面，进入我的团队页面
    public static final int QRDDCODE = 1200;//确认兑换刷新达人信息
    public static final int SHDZCODE = 1201;//点击收货地址刷新列表
    public static final int DDXQCODE = 1300;//点击订单刷新列表
    public static final int TJCCCODE = 1203;//点击提交审核刷新列表
    /**
     * Same value as CJ_REQUESTCODE, so a check on 1001 alone cannot tell the two apart.
     */
    public static final int SHOP_CART_NUM = 1001;//点击绿云购刷新数量
    public static final String CART_ID_TO_PAY = "10X101";//购物车id 到支付界面
    public static final int SET_COVER_PICTURE = 1034;//设置封面
    public static final int SET_COVER_PICTURE_CLOSE = 1035;//关闭艺在界面
    public static final int RESULT_COVER_PICTURE = 1036;//返回封面图片
    public static final int RESOURCES_FRAGMENT = 1037;//去资源库评论点赞标签副本Fragment

    /**
     * 返回给要接移动的数据
     */
    public static final int CJ_REQUESTCODE = 1001;
    /**
     * Same value, 1002, as PICTURE_TAG_EDITE_QUEST.
     */
    public static final int CJ_RESULTCODE = 1002;
    public static final String CJ_RESULTSTRING = "grass_jt";

    //点击标签，添加标签副本
    public static final int PICTURE_TAG_ADD = 1006;

    //图片参数传递
    public static final int PICTURE_TAG_EDITE_QUEST = 1002;

    //图片参数返回
    public static final int PICTURE_TAG_EDITE_RESULT = 1003;

    //打开图片编辑页面
    public static final int PICTURE_TAG_EDITE_ACTIVITY_FOR_RESULT = 1004;

    //打开图片编辑页面
    public static final int PICTURE_TAG_EDITE_ACTIVITY_FOR_RESULT_1 = 1005;

    //标签选择前去页面
    public static final String SEARCH_TYPE_PICTURE_TAG = "picture_tag";
    public static final String SEARCH_TYPE_VIDEO_TAG = "video_tag";

    //自定义常量
    public static final String INTENT_100001 = "100001";

    //自定义常量
    public static final String INTENT_100002 = "100002";


    //标签页面点击添加标签按钮标签状态翻转
    public static final int PICTURE_TAG_DIRECTION = 1010;
    //点赞按钮点赞
    public static final int COMMENTID_TAG_UPDATE = 1011;
    //长点父布局图片只显示或不显示
    public static final int IMAGE_LIST_PICK_SHOW = 1012;
    //短点赞
    public static final int GIVE_A_LIKE = 1013;
    //长点赞
    public static final int GIVE_B_LIKE = 1014;
    //注销赞与短点赞效果相同
    public static final int GIVE_ALL_LIKE = 1015;
    /**
     * 1029 and 1028 fall inside the 1017 to 1037 range used by the neighbouring codes, and no
     * other constant shares them.
     */
    public static final int VIDEO_SELECT_GOODS = 1029;

    public static final int VIEW_PAGE_UPDATE = 1028;

    //list回复评论
    public static final int REPLY_TO_COMMENT = 1017;
    //删除说说项
    public static final int DELETE_TO_SPEAK = 1018;
    //删除定位到消息项
    public static final int DELETE_TO_MESSAGE = 1019;
    //list点赞planting
    public static final int THUMB_UP_GRASS_PLANTING = 1021;
    //点击grass跳转到指定的界面
    public static final int GRESS_LIST_CLICK_INTENT_TO = 1020;
    //关闭上一界面
    public static final int GRASS_VIDEO_CLOSE = 1027;
    //关闭上一界面
    public static final int GRASS_VIDEO_CLOSE_2 = 1032;
    //播播放动态
    public static final int GRASS_VIDEO_PUSH = 1026;

    //点击标签修改
    public static final int GRASS_TAG_CLICK = 1025;

    //添加新的标签,Topic数据传递
    public static final String GRASS_ADD_NEW_PICTURE = "publish_add_new_image";
    //点击添加图片，本界面不再添加，添加到上级界面
    public static final int GRASS_PICTURE_ADD = 1033;
    //点击添加图片，数到达到上限，本界面不再添加，添加到上级界面
    public static final int PICTURE_ADD_MORE = 1030;
    //点击图片删除图片，只针对当前界面有效
    public static final int PICTURE_ADD_DELETE = 1031;
    //本地生成图片路径
    public static final int CREATE_PICTURE_TAG = 1024;
    //显示合作伙伴url
    public static final String AgentNobleUrl = "noble/index.html";
//    显示任务大厅URL
    public static String getTaskIndexUrl(){ return ShopApi+"h5/task/index.html";}
//    显示团队协作URL
    public static String getTeamIndexUrl(){ return ShopApi+"h5/team/index.html";}
//    显示劳动基地url
    public static String getMyLabourUnionUrl(){return ShopApi+"h5/H5/myLabourUnion.html";}
//    显示特权达人URL
    public static String getAgentIndexUrl(){return ShopApi+"h5/agent/index.html";}
//    显示特权达人详情URL
    public static String getAgentDetailUrl(){return ShopApi+"h5/agent/detail.html";}

}
