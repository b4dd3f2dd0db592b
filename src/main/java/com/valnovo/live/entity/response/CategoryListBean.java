package com.valnovo.live.entity.response;

import java.util.List;

public class CategoryListBean {

    private List<ItemBean> item;
    private String title;

    public List<ItemBean> getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }

    public static class ItemBean {

        private int category_id;
        private String title;
        private String icon;

        public int getCategory_id() {
            return category_id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
