/*
 * Holds the socket message telling an anchor that a PK has started, with both sides' details. It
 * has an emit string and a DataBean with the PK id, PK type, an energy number and info objects for
 * the target and active sides, all exposed through plain getters and setters.
 */
package com.valnovo.live.entity.response.socket;

//匹配后告诉主播双方主播信息,pk已互动 开始
public class BeginPk {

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
     * As a non-static inner class, each DataBean holds a reference to an enclosing BeginPk and
     * needs one to be created.
     */
    public class DataBean {
        private ActiveInfo active_info;
        /**
         * energy is the only primitive field here, so it reads 0.0 when never set and a zero
         * cannot be told apart from a missing value.
         */
        private double energy;
        private String pk_id;
        private String pk_type;
        private TargetInfo target_info;

        public String getPk_id() {
            return pk_id;
        }

        public void setPk_id(String pk_id) {
            this.pk_id = pk_id;
        }

        public double getEnergy() {
            return energy;
        }

        public void setEnergy(double energy) {
            this.energy = energy;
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

        public String getPk_type() {
            return pk_type;
        }

        public void setPk_type(String pk_type) {
            this.pk_type = pk_type;
        }

    }
}
