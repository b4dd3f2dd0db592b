package com.valnovo.live.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A searched song keyword of the karaoke screen, stored by greenDAO in MUSIC_SING_SEARCH_HISTORY.
 */
@Entity
public class MusicSingSearchHistory {

    @Id(autoincrement = true)
    private Long id;
    private String name;

    public MusicSingSearchHistory() {
    }

    public MusicSingSearchHistory(Long id, String name) {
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
