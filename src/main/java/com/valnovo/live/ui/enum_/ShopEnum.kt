/*
 * Lists the status codes of a shop or anchor application, and each constant is paired with one
 * integer that stats() returns. Negative codes mark refused, abnormal, closed or unknown states,
 * and 0 is the default. Small positive codes mark shop application and payment steps, and 10000 to
 * 10010 mark anchor, union, real-name and platform review steps. The constructor argument is not
 * kept as a property, so stats() is the only way to read a code. Turning a number into a constant
 * means scanning values() and comparing stats().
 */
package com.valnovo.live.ui.enum_

/**
 * 店铺状态
 */
enum class ShopEnum(value: Int) {

    /** -1拒绝申请 申请失败，可再次申请*/
    APPLY_FAILURE_REFUSE(-1) {
        // Declaration order, not the code, sets ordinal and values() order. For example,
        // APPLY_FAILURE_REFUSE has ordinal 0 and code -1, while DEFAULT has ordinal 7 and code 0.
        override fun stats(): Int {
            return -1
        }
    },

    /** 1已开通*/
    SUCCESSFULLY_OPENED(1) {
        override fun stats(): Int {
            return 1
        }
    },

    /** 2待审核 申请成功，待审核*/
    SUCCESSFUL_APPLICATION_PENDING_REVIEW(2) {
        override fun stats(): Int {
            return 2
        }
    },

    /** -9未知错误 */
    UNKNOWN_MISTAKE(-9) {
        override fun stats(): Int {
            return -9
        }
    },

    /**10009 后台开通主播*/
    OPEN_ANCHOR_IN_THE_BACKGROUND(10009) {
        override fun stats(): Int {
            return 10009
        }
    },

    /** 7申请成功，未支付*/
    SUCCESSFUL_APPLICATION_WITHOUT_PAYMENT(7) {
        override fun stats(): Int {
            return 7
        }
    },

    /** 6未审核，待支付*/
    NOT_REVIEWED_PENDING_PAYMENT(6) {
        override fun stats(): Int {
            return 6
        }
    },

    /** 0默认*/
    DEFAULT(0) {
        override fun stats(): Int {
            return 0
        }
    },

    /** 3审核不通过 审核失败，可再次申请*/
    AUDIT_FAILURE(3) {
        override fun stats(): Int {
            return 3
        }
    },

    /** 10001主播入驻申请中*/
    ANCHOR_APPLICATION(10001) {
        override fun stats(): Int {
            return 10001
        }
    },

    /** 10002主播入驻申请成功*/
    ANCHOR_APPLICATION_SUCCESSFUL(10002) {
        override fun stats(): Int {
            return 10002
        }
    },

    /** 10003实名认证审核中*/
    REAL_NAME_REVIEW(10003) {
        override fun stats(): Int {
            return 10003
        }
    },

    /** 10004实名认证驳回*/
    REAL_NAME_DISMISSAL(10004) {
        override fun stats(): Int {
            return 10004
        }
    },

    /** -3 已关闭（冻结状态）*/
    STORE_DISABLED(-3) {
        override fun stats(): Int {
            return -3
        }
    },

    /** -2 店铺异常*/
    SHOP_ABNORMAL(-2) {
        override fun stats(): Int {
            return -2
        }
    },

    /** 10005主播工会申请被驳回*/
    ANCHOR_UNION_APPLICATION_REJECTED(10005) {
        override fun stats(): Int {
            return 10005
        }
    },

    /**10006 没有加入公会，且没通过审核*/
    THE_ANCHOR_HAS_NO_UNION_REVIEW(10006) {
        override fun stats(): Int {
            return 10006
        }
    },

    /**10008 平台审核被驳回*/
    PLATFORM_REVIEW_REJECTED(10008) {
        override fun stats(): Int {
            return 10008
        }
    },

    /**10007 等待平台审核*/
    AWAITING_PLATFORM_REVIEW(10007) {
        override fun stats(): Int {
            return 10007
        }
    },

    /**10010 平台审核未实名*/
    UNNAMED(10010) {
        override fun stats(): Int {
            return 10010
        }
    },

    /** 10000成为主播*/
    TO_BE_THE_ANCHOR(10000) {
        override fun stats(): Int {
            return 10000
        }
    };


    /**
     * Each constant repeats its constructor argument here, so changing a code means editing both
     * numbers.
     */
    abstract fun stats(): Int
}
