/*
 * Defines a generic event that extends BaseEvent and carries an optional payload of type T plus a
 * String message. The many string properties are fixed keys that msg can be set to. Each key's
 * text equals its property name except three: TC_SWIPE_ANIMATION_DETAIL, TC_SWIPE_ANIMATION and
 * TOPICORCIRCLETYPE. data starts null and msg starts empty, so a sender fills both after
 * construction.
 */
package com.valnovo.live.event

import com.star.baselibrary.base.BaseEvent

/**
 * T has no bound and is erased at runtime, so a receiver cannot check it and has to rely on msg to
 * know what data holds.
 */
class MassageEvent<T> : BaseEvent() {
    /**
     * Nullable and null by default; it stays null unless assigned after construction.
     */
    var data: T? = null
    /**
     * Starts empty, which matches none of the key strings below.
     */
    var msg: String = ""

    /**
     * Each key is an instance property rather than a companion constant, so reading one needs an
     * event object.
     */
    val PASTE_COPY = "PASTE_COPY"

    //添加商品
    val ANCHOR_ADD_GOODS = "ANCHOR_ADD_GOODS"
    /**
     * Keys come in pairs; the _SUCCESS variant is a distinct string, so comparing against one
     * never matches the other.
     */
    val ANCHOR_ADD_GOODS_SUCCESS = "ANCHOR_ADD_GOODS_SUCCESS"
    //删除商品
    val ANCHOR_DELETE_GOODS = "ANCHOR_DELETE_GOODS"
    val ANCHOR_DELETE_GOODS_SUCCESS = "ANCHOR_DELETE_GOODS_SUCCESS"
    //置顶商品
    val ANCHOR_TOP_GOODS_SUCCESS = "ANCHOR_TOP_GOODS_SUCCESS"
    val ANCHOR_TOP_GOODS = "ANCHOR_TOP_GOODS"
    //讲解商品
    val ANCHOR_EXPLAIN_GOODS_SUCCESS = "ANCHOR_EXPLAIN_GOODS_SUCCESS"
    val ANCHOR_EXPLAIN_GOODS = "ANCHOR_EXPLAIN_GOODS"
    //取消讲解商品
    val ANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS = "ANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS"
    val ANCHOR_CANCEL_EXPLAIN_GOODS = "ANCHOR_CANCEL_EXPLAIN_GOODS"
    //卖点商品
    val ANCHOR_SELLING_POINT_GOODS_SUCCESS = "ANCHOR_SELLING_POINT_GOODS_SUCCESS"
    val ANCHOR_SELLING_POINT_GOODS = "ANCHOR_SELLING_POINT_GOODS"


    //用户进入直播间获取直播商品列表更新
    val USER_GET_GOODS_LIVING = "USER_GET_GOODS_LIVING"

    //主播添加商品-更新主播直播间商品列表
    val USER_GET_GOODS_ADD_LIVING = "USER_GET_GOODS_ADD_LIVING"

    //直播间左右滑事件
    val LIVE_ROOM_TCSWIPE = "LIVE_ROOM_TCSWIPE"

    //更新动画晋级详情信息
    val TC_SWIPE_ANIMATION_DETAIL = "TCSwipeAnimationDetail"
    //更新动画
    val TC_SWIPE_ANIMATION = "TCSwipeAnimation"


    //更新动态点赞
    val DYNAMIC_LIKE = "DYNAMIC_LIKE"

    //拉黑
    val DYNAMIC_BLOCKING = "DYNAMIC_BLOCKING"

    //一键拉黑
    val DYNAMIC_ALL_BLOCKING = "DYNAMIC_ALL_BLOCKING"


    //第三方登录
    val THIRD_LOGIN = "THIRD_LOGIN"

    //分享 URL
    val SHARE_DETAILS_URL = "SHARE_DETAILS_URL"

    //圈子关注
    val FOLLOW_CIRCLE = "FOLLOW_CIRCLE"
    //更新关注状态
    val FOLLOW_POS = "FOLLOW_POS"

    //守护赠送成功刷新列表
    val GUARD_GIFT = "GUARD_GIFT"

    //修改青少年模式
    val YOUTH_MODEL = "YOUTH_MODEL"

    //删除动态
    val DEL_DYNAMIC = "DEL_DYNAMIC"

    //展示适配窗口dialog
    val SHOW_WINDOW_DIALOG = "SHOW_WINDOW_DIALOG"

    //详情页选取话题或者圈子
    val TOPICORCIRCLETYPE = "TOPIC_OR_CIRCLE_TYPE"

    //退出登录
    val OUT_LOGIN = "OUT_LOGIN"

    //直播内部跳转动态列表
    val GO_TO_DYNAMIC_LIST = "GO_TO_DYNAMIC_LIST"
    //刷新动态列表
    val REFRESH_DYNAMIC_LIST = "REFRESH_DYNAMIC_LIST"


    //刷新动态圈子列表
    val REFRESH_CIRCLE_LIST = "REFRESH_CIRCLE_LIST"

    //刷新个人页数据
    val UPDATE_USER_DATA = "UPDATE_USER_DATA"

    //展示直播间成人智能提醒圈子窗口
    val SHOW_ZHIBO_SMART_DIALOG = "SHOW_ZHIBO_SMART_DIALOG"

    //关闭直播间成人智能提醒圈子窗口
    val CLOSE_ZHIBO_SMART_DIALOG = "CLOSE_ZHIBO_SMART_DIALOG"

    //刷新首页小视频 Pager 内部的Adapter
    val REFRESH_HOME_VIDEO_PAGE_ADAPTER = "REFRESH_HOME_VIDEO_PAGE_ADAPTER"

    //小视频关注
    val SMALL_VIDEO_FOLLOW = "SMALL_VIDEO_FOLLOW"

    //登录 app
    val LOGIN_APP = "LOGIN_APP"

    //更新直播间商品数据【主播点击讲解商品】
    val UPDATED_LIVE_GOODS_DATA = "UPDATED_LIVE_GOODS_DATA"

    //小视频上传成功刷新种草视频列表
    val PLANTING_GRASS_SHORT_VIDEO_UPDATE = "PLANTING_GRASS_SHORT_VIDEO_UPDATE"

    //小视频点赞
    val PLANTING_GRASS_SHORT_LIKE = "PLANTING_GRASS_SHORT_LIKE"

    //小视频单个删除
    val PLANTING_GRASS_SHORT_DELETE = "PLANTING_GRASS_SHORT_DELETE"

    //海聊接收【主播同意连麦或拒接连麦】
    val CHANGE_HAILIAO_LIANMAI = "CHANGE_HAILIAO_LIANMAI"

    //海聊进入直播间
    val HAILIAO_ENTERROOM = "HAILIAO_ENTERROOM"

    //海聊切换背景图
    val HAILIAO_CHICE_BACKGROUND = "HAILIAO_CHICE_BACKGROUND"
}
