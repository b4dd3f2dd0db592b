package com.valnovo.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class GiftResourcesBean extends BaseResponse<List<GiftResourcesBean.DataBean>> {

    public static class DataBean {

        private String id;
        private String file;
        private String size;

        public String getId() {
            return id;
        }

        public String getFile() {
            return file;
        }

        public String getSize() {
            return size;
        }
    }
}
