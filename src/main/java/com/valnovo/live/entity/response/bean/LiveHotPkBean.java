package com.valnovo.live.entity.response.bean;

public class LiveHotPkBean {

    private ActiveInfoBean active_info;
    private TargetInfoBean target_info;
    private double energy;
    private String active_energy;
    private String target_energy;

    public ActiveInfoBean getActive_info() {
        return active_info;
    }

    public TargetInfoBean getTarget_info() {
        return target_info;
    }

    public double getEnergy() {
        return energy;
    }

    public String getActive_energy() {
        return active_energy;
    }

    public String getTarget_energy() {
        return target_energy;
    }

    public static class ActiveInfoBean {

        private String city;
        private String cover_url;
        private String jump;
        private String level;
        private String nickname;
        private String room_id;
        private String audience;

        public String getCity() {
            return city;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getJump() {
            return jump;
        }

        public String getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getAudience() {
            return audience;
        }
    }

    public static class TargetInfoBean {

        private String city;
        private String cover_url;
        private String jump;
        private String level;
        private String nickname;
        private String audience;

        public String getCity() {
            return city;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getJump() {
            return jump;
        }

        public String getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAudience() {
            return audience;
        }
    }
}
