package com.valnovo.live.entity.response;

import java.util.List;

public class CityChooseResponse {

    private String provincename;
    private int id;
    private boolean select;
    private List<CityChooseResponse.CityBean> city;

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public int getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<CityChooseResponse.CityBean> getCity() {
        return city;
    }

    public static class CityBean {

        private String cityname;
        private int id;
        private List<CityChooseResponse.CityBean.AreaBean> area;

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<CityChooseResponse.CityBean.AreaBean> getArea() {
            return area;
        }

        public static class AreaBean {

            private String areaname;
            private int id;

            public String getAreaname() {
                return areaname;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
