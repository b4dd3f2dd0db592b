/*
 * Holds a socket message sent when a voice PK match succeeds. It has an emit string and a DataBean
 * payload carrying the PK type, duration, two topic strings and info objects for the target and
 * active sides. Each value is a plain field behind a getter and setter with no checks, so unset
 * fields read as null.
 */
package com.valnovo.live.entity.response.socket;

//语音匹配成功
public class AskPk {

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
     * DataBean is a non-static inner class, so each instance keeps a reference to an enclosing
     * AskPk and can only be created through one. pk_duration is held as text, so any arithmetic on
     * it needs parsing by the caller.
     */
    public class DataBean {

        private String pk_type;
        private String pk_duration;
        private String pk_topic;
        private String ac_topic;
        private TargetInfo target_info;
        private ActiveInfo active_info;

        public String getPk_type() {
            return pk_type;
        }

        public void setPk_type(String pk_type) {
            this.pk_type = pk_type;
        }

        public String getPk_duration() {
            return pk_duration;
        }

        public void setPk_duration(String pk_duration) {
            this.pk_duration = pk_duration;
        }

        public String getPk_topic() {
            return pk_topic;
        }

        public void setPk_topic(String pk_topic) {
            this.pk_topic = pk_topic;
        }

        public String getAc_topic() {
            return ac_topic;
        }

        public void setAc_topic(String ac_topic) {
            this.ac_topic = ac_topic;
        }

        public TargetInfo getTarget_info() {
            return target_info;
        }

        public void setTarget_info(TargetInfo target_info) {
            this.target_info = target_info;
        }

        public ActiveInfo getActive_info() {
            return active_info;
        }

        public void setActive_info(ActiveInfo active_info) {
            this.active_info = active_info;
        }

    }
}
