package com.star.baselibrary.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of grass posts. A ListBean is also handed whole to GrassDetailsActivity in an Intent and
 * to the observers of event 1020.
 */
public class GetMsg {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private int id;
        private int uid;
        private int type;
        private int render_type;
        private String content;
        private String dynamic_title;
        private String address;
        private String location;
        private String cover_url;
        private String video;
        private List<String> picture;
        private List<String> smallpicture;
        private List<ImgsDetailBean> imgs_detail;
        private String create_time;
        private int comment_num;
        private int like_num;
        private int mylive;
        private int is_follow;
        private int is_recommend;
        private String extend_talk;
        private String privateid;
        private Object privatemsg;
        private LivemsgBean livemsg;
        private UserBean user;
        private List<List<SystemplusBean>> systemplus;
        private List<TitleBean> title;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRender_type() {
            return render_type;
        }

        public void setRender_type(int render_type) {
            this.render_type = render_type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDynamic_title() {
            return dynamic_title;
        }

        public void setDynamic_title(String dynamic_title) {
            this.dynamic_title = dynamic_title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public List<String> getPicture() {
            return picture;
        }

        public void setPicture(List<String> picture) {
            this.picture = picture;
        }

        public List<String> getSmallpicture() {
            return smallpicture;
        }

        public void setSmallpicture(List<String> smallpicture) {
            this.smallpicture = smallpicture;
        }

        public List<ImgsDetailBean> getImgs_detail() {
            return imgs_detail;
        }

        public void setImgs_detail(List<ImgsDetailBean> imgs_detail) {
            this.imgs_detail = imgs_detail;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getComment_num() {
            return comment_num;
        }

        public void setComment_num(int comment_num) {
            this.comment_num = comment_num;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getMylive() {
            return mylive;
        }

        public void setMylive(int mylive) {
            this.mylive = mylive;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getExtend_talk() {
            return extend_talk;
        }

        public void setExtend_talk(String extend_talk) {
            this.extend_talk = extend_talk;
        }

        public String getPrivateid() {
            return privateid;
        }

        public void setPrivateid(String privateid) {
            this.privateid = privateid;
        }

        public Object getPrivatemsg() {
            return privatemsg;
        }

        public void setPrivatemsg(Object privatemsg) {
            this.privatemsg = privatemsg;
        }

        public LivemsgBean getLivemsg() {
            return livemsg;
        }

        public void setLivemsg(LivemsgBean livemsg) {
            this.livemsg = livemsg;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<List<SystemplusBean>> getSystemplus() {
            return systemplus;
        }

        public void setSystemplus(List<List<SystemplusBean>> systemplus) {
            this.systemplus = systemplus;
        }

        public List<TitleBean> getTitle() {
            return title;
        }

        public void setTitle(List<TitleBean> title) {
            this.title = title;
        }

        public static class UserBean implements Serializable {
            private String avatar;
            private int follow_num;
            private String nickname;
            private String user_id;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getFollow_num() {
                return follow_num;
            }

            public void setFollow_num(int follow_num) {
                this.follow_num = follow_num;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }
        }

        public static class LivemsgBean implements Serializable {
            private String room_id;
            private String persons;

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getPersons() {
                return persons;
            }

            public void setPersons(String persons) {
                this.persons = persons;
            }
        }

        public static class SystemplusBean implements Serializable {
            private GoodsmsgBean goodsmsg;

            public GoodsmsgBean getGoodsmsg() {
                return goodsmsg;
            }

            public void setGoodsmsg(GoodsmsgBean goodsmsg) {
                this.goodsmsg = goodsmsg;
            }
        }

        public static class GoodsmsgBean implements Serializable {
            private int sku_id;
            private String goods_name;
            private String goods_image;
            private String price;

            public int getSku_id() {
                return sku_id;
            }

            public void setSku_id(int sku_id) {
                this.sku_id = sku_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        public static class TitleBean implements Serializable {
            private String topic_id;
            private String topic_name;

            public String getTopic_id() {
                return topic_id;
            }

            public void setTopic_id(String topic_id) {
                this.topic_id = topic_id;
            }

            public String getTopic_name() {
                return topic_name;
            }

            public void setTopic_name(String topic_name) {
                this.topic_name = topic_name;
            }
        }

        public static class ImgsDetailBean implements Serializable {
            private int width;
            private int height;
            private String smallpicture;

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getSmallpicture() {
                return smallpicture;
            }

            public void setSmallpicture(String smallpicture) {
                this.smallpicture = smallpicture;
            }
        }
    }
}
