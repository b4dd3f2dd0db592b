/*
 * Pairs an int filter index with a filter name, both set by the only constructor and left publicly
 * mutable.
 */
package com.valnovo.live.entity.response.bean;

public class FilterBean {

    public FilterBean(int mFilterIdx, String filterName) {
        this.mFilterIdx = mFilterIdx;
        this.filterName = filterName;
    }

    public int mFilterIdx;
    public String filterName;
}
