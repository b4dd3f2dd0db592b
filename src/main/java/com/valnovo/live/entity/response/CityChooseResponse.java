package com.valnovo.live.entity.response;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CityChooseResponse implements IPickerViewData {

    private String provincename;
    private int id;
    private boolean select;
    private List<CityChooseResponse.CityBean> city;

    public String getProvincename() {
        return provincename;
    }

    /** The location wheel shows the name. */
    @Override
    public String getPickerViewText() {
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

    public static class CityBean implements IPickerViewData {

        private String cityname;
        private int id;
        private List<CityChooseResponse.CityBean.AreaBean> area;

        public String getCityname() {
            return cityname;
        }

        @Override
        public String getPickerViewText() {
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

        public static class AreaBean implements IPickerViewData {

            private String areaname;
            private int id;

            public String getAreaname() {
                return areaname;
            }

            @Override
            public String getPickerViewText() {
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
