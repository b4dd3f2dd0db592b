/*
 * Holds the socket message sent when someone leaves the room. It has an emit string and a static
 * DataBean with an is_exit flag and the user id of the one who left, both plain Strings.
 */
package com.valnovo.live.entity.response.socket;

//离开房间事件信息
public class HostLeaveMsg {

    private String emit;
    private DataBean data;

    public String getEmit() {
        return emit;
    }

    public void setEmit(String emit) {
        this.emit = emit;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * is_exit is a String, not a boolean, so callers test it by comparing text, and a null
         * value must be handled.
         */
        private String is_exit;
        private String user_id;

        public void setIs_exit(String is_exit) {
            this.is_exit = is_exit;
        }

        public String getIs_exit() {
            return is_exit;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
