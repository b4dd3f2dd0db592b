package com.valnovo.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;

public class AddAccountBean extends BaseResponse<AddAccountBean.DataBean> {

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
