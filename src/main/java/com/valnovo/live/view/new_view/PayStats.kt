package com.valnovo.live.view.new_view

/**
 * These are result states for store opening, event review and Alipay binding. The WITH_BUTTONS
 * states are the matching event review states with a return button.
 */
enum class PayStats {
    UNDER_REVIEW,// 开店审核中
    AUDIT_FAILURE,// 审核失败
    PAYMENT_FAILED,// 缴费失败
    SUCCESSFUL_REVIEW,// 审核成功
    SUCCESSFUL_REVIEW_IS_STORE,// 审核成功
    LIVE_SUCCESSFUL_APPLY_TO_OPEN_STORE,// 直播申请店铺成功
    SUCCESSFUL_REVIEW_UNPAY,// 审核成功未缴费
    PAY_SUCCESS,// 缴费成功
    LIVE_OPEN_SUCCESS,// 店铺开启成功
    LIVE_UNION_APPROVAL,//赛事审核通过
    LIVE_UNION_DENY,//赛事审核拒绝
    LIVE_UNION_UNDER_REVIEW,//赛事审核中
    LIVE_UNION_APPROVAL_WITH_BUTTONS,//赛事审核通过带按钮返回
    LIVE_UNION_DENY_WITH_BUTTONS,//赛事审核拒绝带按钮返回
    LIVE_UNION_UNDER_REVIEW_WITH_BUTTONS,//赛事审核中 带返回按钮
    ALIPAY_BINDING_FAILED,//支付宝 绑定失败
    ALIPAY_BINDING_SUCCESS,//支付宝绑定成功
    OTHER,

}
