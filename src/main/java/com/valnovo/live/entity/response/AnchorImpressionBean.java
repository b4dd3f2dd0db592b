package com.valnovo.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class AnchorImpressionBean extends BaseResponse<List<AnchorImpressionBean.AnchorImpression>> {

    public static class AnchorImpression {

        private int user_select;
        private String name;
        private String id;
        private int anchor_select;
        private String color;

        public int getUser_select() {
            return user_select;
        }

        public void setUser_select(int user_select) {
            this.user_select = user_select;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public int getAnchor_select() {
            return anchor_select;
        }

        public String getColor() {
            return color;
        }
    }
}
