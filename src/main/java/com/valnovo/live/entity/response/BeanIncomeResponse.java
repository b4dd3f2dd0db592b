package com.valnovo.live.entity.response;

public class BeanIncomeResponse {

    private String his_millet;
    private String millet;
    private String fre_millet;
    private BeanIncomeResponse.MilletDetailsBean millet_details;
    private BeanIncomeResponse.TodayDetailsBean today_details;
    private String rate;

    public String getHis_millet() {
        return his_millet;
    }

    public String getMillet() {
        return millet;
    }

    public String getFre_millet() {
        return fre_millet;
    }

    public BeanIncomeResponse.MilletDetailsBean getMillet_details() {
        return millet_details;
    }

    public BeanIncomeResponse.TodayDetailsBean getToday_details() {
        return today_details;
    }

    public String getRate() {
        return rate;
    }

    public static class TodayDetailsBean {

        private String film;
        private String live;
        private String other;
        private String friend;

        public String getFilm() {
            return film;
        }

        public String getLive() {
            return live;
        }

        public String getOther() {
            return other;
        }

        public String getFriend() {
            return friend;
        }
    }

    public static class MilletDetailsBean {

        private int film;
        private String live;
        private int other;
        private String friend;

        public int getFilm() {
            return film;
        }

        public String getLive() {
            return live;
        }

        public int getOther() {
            return other;
        }

        public String getFriend() {
            return friend;
        }
    }
}
