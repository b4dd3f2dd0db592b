/*
 * Holds two lists delivered together, item of LiveHotPkBean entries and itemNav of NavTreeResponse
 * entries. Either list is null until set.
 */
package com.valnovo.live.entity.response;

import com.valnovo.live.entity.response.bean.LiveHotPkBean;

import java.util.List;

public class HotLiveAllList {


    private List<LiveHotPkBean> item;
    private List<NavTreeResponse> itemNav;


    public List<LiveHotPkBean> getItem() {
        return item;
    }

    public void setItem(List<LiveHotPkBean> item) {
        this.item = item;
    }

    public List<NavTreeResponse> getItemNav() {
        return itemNav;
    }

    public void setItemNav(List<NavTreeResponse> itemNav) {
        this.itemNav = itemNav;
    }

}
