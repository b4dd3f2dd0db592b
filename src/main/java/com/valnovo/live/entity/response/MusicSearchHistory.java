package com.valnovo.live.entity.response;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A searched music keyword, stored by greenDAO in MUSIC_SEARCH_HISTORY.
 */
@Entity
public class MusicSearchHistory {

    @Id(autoincrement = true)
    private Long id;
    private String name;

    public MusicSearchHistory() {
    }

    public MusicSearchHistory(Long id, String name) {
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
