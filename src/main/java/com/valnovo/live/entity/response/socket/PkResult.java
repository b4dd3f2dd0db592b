/*
 * Holds the socket message sent after PK time ends, with an emit string and a DataBean whose only
 * field is the final win status.
 */
package com.valnovo.live.entity.response.socket;

//PK时间结束后,结果状态
public class PkResult {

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

    /**
     * DataBean is a non-static inner class tied to an enclosing PkResult. win_status is text, so a
     * check for a win is "1".equals(getWin_status()), which also copes with null.
     */
    public class DataBean {
        /**
         * win_status 最终胜利状态 双方主播收到 0 平手 1 赢 2 输 3 未匹配到PK
         */

        private String win_status;

        public String getWin_status() {
            return win_status;
        }

        public void setWin_status(String win_status) {
            this.win_status = win_status;
        }
    }
}
