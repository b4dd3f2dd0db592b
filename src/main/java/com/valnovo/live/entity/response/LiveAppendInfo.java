/*
 * Response wrapper whose DataBean payload carries one string, follow_remind, with no other data or
 * logic.
 */
package com.valnovo.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;

public class LiveAppendInfo extends BaseResponse<LiveAppendInfo.DataBean> {

    public static class DataBean {
        /**
         * 关注按钮提示
         */
        private String follow_remind;

        /**
         * Returns null until the field has been set.
         */
        public String getFollow_remind() {
            return follow_remind;
        }

        public void setFollow_remind(String follow_remind) {
            this.follow_remind = follow_remind;
        }
    }
}
