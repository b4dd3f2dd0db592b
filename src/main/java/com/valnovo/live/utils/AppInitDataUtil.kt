/*
 * Exposes the app's startup configuration (web page links, feature switches, contact and branding
 * values) as read-only properties. The JSON saved under the "init_app" key is parsed once into an
 * InitAppResponse, and one shared instance copies its fields when it is first created. Both steps
 * are lazy and run only once. So the response must be saved before anything first reads initBean
 * or instant. Later writes to that key are not seen until the process restarts.
 */
package com.valnovo.live.utils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.valnovo.live.R
import com.valnovo.live.entity.response.InitAppResponse
import com.star.baselibrary.util.SPUtils

/**
 * The private constructor limits creation to the companion's lazy instance, so every property is
 * computed exactly once from initBean. A null initBean or a missing section leaves a property null
 * unless it has a fallback. Switch properties are true only when the field equals 1, so null, 0 or
 * 2 all give false. For example, is_shop_open of 2 makes isOpenShopService false. Fields with an
 * elvis default, such as telephone or currencyName, are never null.
 */
class AppInitDataUtil private constructor() {

    /**
     * 关于我们
     */
    val aboutUs: String? = initBean?.h5_urls?.about

    /**
     * 帮助
     */
    val help: String? = initBean?.h5_urls?.help

    /**
     * 我的等级
     */
    val myGrade: String? = initBean?.h5_urls?.level

    /**
     * 直播创意玩法
     */
    val creative: String? = initBean?.h5_urls?.creative

    /**
     * 直播发布规范
     */
    val pubRule: String? = initBean?.h5_urls?.pub_rule

    /**
     * 注册协议
     */
    val regProtocol: String? = initBean?.h5_urls?.reg_protocol

    /**
     * 商品直播带货-帮助
     */
    val goodsLiveReadHelp: String? = initBean?.h5_urls?.taoke_help

    /**
     * 商品分享
     */
    val goodsShare: String? = initBean?.h5_urls?.goods_share

    /**
     * 隐私协议
     */
    val privacyProtocol: String? = initBean?.h5_urls?.privacy_protocol

    /**
     * 用户充值协议
     */
    val recProtocol: String? = initBean?.h5_urls?.rec_protocol

    /**
     *  充值购买停留时长
     */
    val chargeRecDuration: Int? = initBean?.charge_rec_duration

    /**
     * 联系电话
     */
    val telephone: String = initBean?.app_base_info?.contact_tel ?: "400-000-0000"

    /**
     * pk玩法
     */
    val pkExplain: String? = initBean?.h5_urls?.pk_explain

    /**
     * pk记录
     */
    val pkRecord: String? = initBean?.h5_urls?.pk_record

    /**
     * 谷子说明
     */
    val milletDesc: String? = initBean?.h5_urls?.millet_desc

    /**
     * 进入心愿单设置页面
     */
    val taskSetting: String = initBean?.h5_urls?.task_setting ?: ""

    /**
     * 魅力说明
     */
    val charmDesc: String? = initBean?.h5_urls?.charm_desc

    /**
     * 我的任务
     */
    val myTask: String? = initBean?.h5_urls?.task_center

    /**
     * 货币名称
     */
    val currencyName: String =
        initBean?.app_base_info?.app_recharge_unit ?: StringUtils.getString(R.string.bgd)

    /*---------------------  app相关信息   ---------------------*/

    /**
     * 水印
     */
    val waterMarker: String? = initBean?.water_marker

    /**
     * app前缀
     */
    val appPrefixName: String? = initBean?.app_base_info?.app_prefix_name

    /**
     *app名称
     */
    val appName: String? = initBean?.app_base_info?.app_name

    /**
     * 账号显示 默认ID显示
     */
    val appAccountName: String = initBean?.app_base_info?.app_account_name ?: "号"

    /**
     * 流水说明
     */
    val flowDesc: String? = initBean?.h5_urls?.flow_desc

    /**
     * 公会长协议
     */
    val anchorAgree: String? = initBean?.h5_urls?.anchor_agree

    /**
     * 主播经纪合作协议
     */
    val serviceAgree: String? = initBean?.h5_urls?.service_agree

    /**
     * 青少年相关协议
     */
    val youthAgreement: String? = initBean?.h5_urls?.teenager_desc_url

    /**
     * 注销账户协议
     */
    val clearAccountAgreement: String? = initBean?.h5_urls?.account_desc_url

    /**
     * 我的团队
     */
    val myTeam: String? = initBean?.h5_urls?.team

    /**
     * 我参与的经纪
     */
    val agent: String? = initBean?.h5_urls?.agent

    /**
     * 创建经纪合作
     */
    val createAgent: String? = initBean?.h5_urls?.create_agent

    /**
     * 推广收益
     */
    val distribute: String? = initBean?.h5_urls?.distribute

    /**
     * 联系客服
     */
    val customerService: String? = initBean?.customer_service?.link

    /**
     * 客服类型 0: 客服模式 ，1：H5模式
     */
    val customerServiceType: Int? = initBean?.customer_service?.type

    /**
     * 商店服务开启
     * 1-开启，2-关闭
     */
    val isOpenShopService: Boolean = initBean?.shop?.is_shop_open == 1

    /**
     * 小程序appId
     */
    val weappAppId: String = initBean?.weapp_appid ?: ""

    /**
     * 青少年模式开关 0-关闭，1-开启
     */
    val youthModeSwitch: Boolean = initBean?.teenager?.teenager_model_switch == 1

    /**
     * 动态开启开关
     */
    val dynamicSwitch: Boolean = initBean?.activity?.is_dynamic_open == 1

    /**
     * 任务系统开启开关
     */
    val taskSwitch: Boolean = initBean?.activity?.is_user_task_open == 1

    /**
     * 商品橱窗开启开关
     */
    val goodsWindowSwitch: Boolean = initBean?.shop?.user_shop == 1

    /**
     * 公会开启开关
     */
    val guildSwitch: Boolean = initBean?.activity?.agent_front_status == 1

    /**
     * 团队开启开关 activity:team_status
     */
    val teamSwitch: Boolean = initBean?.activity?.team_status == 1

    /**
     * 私信开启开关
     */
    val personalCommunicationSwitch: Boolean = initBean?.activity?.private_letter_status == 1

    /**
     * 兑换转换说明
     */
    val exchangeTransfer: String? = initBean?.h5_urls?.exchange_transfer

    /**
     * 第三方SDK目录
     */
    val thirdSdkDir: String? = initBean?.h5_urls?.third_sdk_dir

    /**
     * 是否安卓隐藏端 0-显示 1-隐藏
     */
    val androidAppHidden: Boolean = initBean?.android_app_hidden == 1


    /**
     * Holds the shared instance and the parsed response. Both use synchronized lazy delegates, so
     * concurrent first calls build each of them only once.
     */
    companion object {
        /**
         * Renames the JVM getter of instant. Its default name, getInstant, would clash with the
         * explicit getInstant() function below on the companion class.
         */
        @get:JvmName("instantValue")
        val instant: AppInitDataUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Running the constructor evaluates every property initializer. This reads initBean
            // and, if it has not been read yet, triggers the parse of the stored JSON.
            AppInitDataUtil()
        }

        /** The same instance, for callers that ask for it as getInstant(). */
        @JvmStatic
        fun getInstant(): AppInitDataUtil = instant

        /**
         * 获得初始化返回的数据
         */
        val initBean: InitAppResponse? by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // The stored string is read from SPUtils at first access, with a default when the key
            // is absent. If the parse yields no object, initBean stays null for the rest of the
            // process. Every property of the instance then takes its null, false or fallback
            // value.
            GsonUtils.fromJson(
                SPUtils.getInstance().getString("init_app", ""),
                InitAppResponse::class.java
            )
        }
    }
}
