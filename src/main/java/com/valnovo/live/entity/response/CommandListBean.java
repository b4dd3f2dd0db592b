package com.valnovo.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.io.Serializable;
import java.util.List;

public class CommandListBean extends BaseResponse<List<CommandListBean.DataBean>> {

    public static class DataBean implements Serializable {

        private String command;

        public String getCommand() {
            return command;
        }
    }
}
