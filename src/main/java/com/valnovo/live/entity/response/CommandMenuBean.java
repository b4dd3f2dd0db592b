package com.valnovo.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class CommandMenuBean extends BaseResponse<List<CommandMenuBean.DataBean>> {

    public static class DataBean {

        private String menu_id;
        private String name;

        public String getMenu_id() {
            return menu_id;
        }

        public String getName() {
            return name;
        }
    }
}
