package com.valnovo.live.utils;

import com.valnovo.live.entity.Filter;

/**
 * 主播可选的滤镜，filter() 得到对应的滤镜
 */
public enum FilterEnum {

    nature_beauty("ziran");

    private final String filterName;

    FilterEnum(String filterName) {
        this.filterName = filterName;
    }

    public Filter filter() {
        return new Filter(filterName);
    }
}
