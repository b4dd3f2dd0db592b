package com.valnovo.live.entity.response;

public class VideoLocation {

    private int is_collect;
    private String goto_num;
    private String cover;
    private double lat;
    private double lng;
    private String level;
    private String name;
    private String distance_str;
    private String id;
    private String street_address;
    private String city_name;
    private String comment_score;

    public int getIs_collect() {
        return is_collect;
    }

    public String getGoto_num() {
        return goto_num;
    }

    public String getCover() {
        return cover;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getDistance_str() {
        return distance_str;
    }

    public String getId() {
        return id;
    }

    public String getStreet_address() {
        return street_address;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getComment_score() {
        return comment_score;
    }
}
