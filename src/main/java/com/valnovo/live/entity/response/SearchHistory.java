package com.valnovo.live.entity.response;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A searched keyword, stored by greenDAO in SEARCH_HISTORY.
 */
@Entity
public class SearchHistory {

    @Id(autoincrement = true)
    private Long id;
    private String name;

    public SearchHistory() {
    }

    public SearchHistory(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
