package com.valnovo.live.entity.response;

import java.util.List;

public class MyBeanResponse {

    private List<MyBeanResponse.ListBean> list;
    private String bean;

    public List<MyBeanResponse.ListBean> getList() {
        return list;
    }

    public String getBean() {
        return bean;
    }

    public static class ListBean {

        private String id;
        private boolean seleted;
        private String bean_num;
        private String price;

        public String getId() {
            return id;
        }

        public boolean isSeleted() {
            return seleted;
        }

        public void setSeleted(boolean seleted) {
            this.seleted = seleted;
        }

        public String getBean_num() {
            return bean_num;
        }

        public String getPrice() {
            return price;
        }
    }
}
