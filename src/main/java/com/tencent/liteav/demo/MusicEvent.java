package com.tencent.liteav.demo;

/**
 * 选好的背景音乐：id、名称与本地路径
 */
public class MusicEvent {

    private final String music_id;
    private final String name;
    private final String path;

    public MusicEvent(String musicId, String name, String path) {
        this.music_id = musicId;
        this.name = name;
        this.path = path;
    }

    public String getMusic_id() {
        return music_id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
