/*
 * Gathers app-wide flags and values behind function-typed properties. Each one reads or writes one
 * of two stores: keyed preferences through SharedPreUtil, which need a Context, or properties held
 * by the MyApplication instance, which need none. Callers invoke a property like a function, for
 * example AppStatsUtil.isFirstCharge(), and the object keeps no state of its own.
 */
package com.valnovo.live.utils

import android.content.Context
import com.valnovo.live.application.MyApplication

/**
 * Property-backed flags return true only when the stored text is exactly "1", and where a fallback
 * is passed it is "0", which compares as false. isOpenInviteCode is the exception: it counts
 * anything other than "0" as on. saveCloseOneKeyLogin writes "0" to one_key_login, so
 * isOpenOneKeyLogin returns false after it. First-join state is keyed by context.packageName.
 * getValueString applies toString() to whatever SharedPreUtil.get returns, so a value that is not
 * a string comes back as its text form.
 */
object AppStatsUtil {
    /**
     * 保存公会申请状态
     */
    val saveUnionApplicationAnchor = { context: Context, value: Boolean -> SharedPreUtil.getInsatance().put(context, "union_application",value) }

    /**
     * 获得公会申请状态
     */
    val getUnionApplicationAnchor = { context: Context, value:Boolean->SharedPreUtil.getInsatance().getBoolean(context, "union_application",value) }

    /**
     * 保存主播的申请开通状态
     */
    val saveApplyAnchorType = {context: Context, value: Boolean  -> SharedPreUtil.getInsatance().put(context, "app_anchor_type",value) }

    /**
     * 获得主播的申请开通状态
     */
    val getApplyAnchorType = {MyApplication.getInstance().getProperty("anchor_open_stats") == "1"}

    /**
     * 保存是否首次进入App（以包名为键）
     */
    val saveFirstJoinApp = {context: Context, value: Boolean  -> SharedPreUtil.getInsatance().put(context,context.packageName,value) }

    /**
     * 获得是否首次进入App（以包名为键）
     */
    val getFirstJoinApp = {context: Context, value:Boolean->SharedPreUtil.getInsatance().getBoolean(context, context.packageName,value) }

    /**
     * 保存一般字段
     */
    val saveString = {context: Context, name:String,  value: String? -> SharedPreUtil.getInsatance().put(context,name,value) }

    /**
     * 取值一般字段
     */
    val getValueString = {context: Context, name:String, value: String-> SharedPreUtil.getInsatance().get(context, name,value).toString()}

    /**
     * 是否开通了一键登陆
     */
    val isOpenOneKeyLogin = { MyApplication.getInstance().getProperty("one_key_login") == "1"}

    /**
     * 关闭一键登陆
     */
    val saveCloseOneKeyLogin = { MyApplication.getInstance().setProperty("one_key_login", "0") }

    /**
     * 是否开通邀请码
     */
    val isOpenInviteCode = { MyApplication.getInstance().getProperty("invite_code") != "0"}

    /**
     * 获取邀请码
     */
    val getInviteCode = { MyApplication.getInstance().getProperty("invite_code") }

    /**
     * 保存首冲弹窗的时间和状态
     */
    val saveFirstWindow = {context: Context, name:String, value: String  -> SharedPreUtil.getInsatance().put(context, name,value) }

    /**
     * 取值首冲弹窗的时间和状态
     */
    val getFirstWindow = {context: Context, name:String, value: String-> SharedPreUtil.getInsatance().getString(context, name,value)}

    /**
     * 获得推广账号状态
     */
    val getDistributeStats = {MyApplication.getInstance().getProperty("distribute_status","0") == "1"  }

    /**
     * 获得推广账号名称
     */
    val getDistributeName = {MyApplication.getInstance().getProperty("distribute_name","")}

    /**
     * 是否首冲
     */
    val isFirstCharge = {MyApplication.getInstance().getProperty("isFirstCharge","0") == "1"}

    /**
     * 彩票购彩状态
     */
    val isLotteryStatus = {MyApplication.getInstance().getProperty("lottery_status","0") == "1"}

    /**
     * 红包的显示状态
     */
    val isRedPacketStatus = {MyApplication.getInstance().getProperty("red_packet_status","0") == "1"}


    /**
     * 语音的状态
     */
    val isVoiceSetting = {MyApplication.getInstance().getProperty("voice_setting","0") == "1"}

    /**
     * 直播间名称
     */
    val getLiveRoomName = {MyApplication.getInstance().getProperty("live_room_name","")}
}
