/*
 * Holds one video entry as a response model: its text counters, int flags, author fields, nested
 * topic, friend, location, music, comment and reward lists, plus client-side playback state such
 * as progress, seek, play flags and list position. Getters and setters only store and return
 * fields; no member validates or converts values. The Parcelable pair, writeToParcel and the
 * Parcel constructor reached through CREATOR, lets an instance be flattened into a Parcel and
 * rebuilt. The writer emits fields in a fixed sequence and the constructor reads them back in
 * exactly that sequence. The three nested beans follow the same write-then-read pattern and are
 * embedded through writeParcelable or writeTypedList.
 */
package com.valnovo.live.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnovo.live.event.VideoActivity;

import java.util.List;

/**
 * Most String fields default to an empty string, so readers get "" rather than null until a setter
 * or a parcel supplies null; list and object fields start null.
 */
public class VideoInfo implements Parcelable  {
    private int rank;
    private String id = "";
    private String describe = "";
    private String user_id = "";
    private String video_id = "";
    private String video_url = "";
    private String cover_url = "";
    private String animate_url = "";
    /**
     * Counters from zan_sum to share_sum are kept as text, so any arithmetic on them must parse
     * the string first; an empty string is the unset value.
     */
    private String zan_sum = "";
    private String comment_sum = "";
    private String play_sum = "";
    private String collection_sum = "";
    private String share_sum = "";
    private String status = "";
    private String duration = "";
    private String file_size = "";
    private String jump = "";
    private float height;
    private float width;
    /**
     * Flags from is_zan to is_ad are ints, not booleans; the code here only stores and parcels
     * them and never interprets their values.
     */
    private int is_zan;
    private int is_collect;
    private int is_follow;
    private int is_self;
    private int is_live;
    private int is_ad;
    private int startProgressBar;
    /**
     * Starts at -1 instead of the int default 0, and both writeToParcel and the Parcel constructor
     * carry it, so a -1 survives a parcel round trip.
     */
    private int hasBg = -1;
    private String room_id = "";
    private String publish_time = "";
    private LocationBean location;
    private List<FriendGroupBean> friend_group;
    private List<TopicGroupBean> topic_group;
    private List<CommendBean> comment_list;
    private String avatar = "";
    private String nickname = "";
    private long progress = 0;
    private long seek = 0;
    private String status_desc = "";
    private int position;
    private boolean isSelect = false;
    private VideoActivity video_act;
    private MusicRespone music;
    /**
     * Defaults to the text "0", unlike the other String fields, which start as "".
     */
    private String treasure_chest = "0";
    private String goods_type = "";
    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }
    public int getStartProgressBar() {
        return startProgressBar;
    }

    public void setStartProgressBar(int startProgressBar) {
        this.startProgressBar = startProgressBar;
    }

    /**
     * These playback flags are declared after the first accessors but are still parcelled, as
     * single bytes near the end of the sequence.
     */
    private boolean isPlaying;
    private boolean isCurrentPlaying;
    private int playNum;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIs_ad() {
        return is_ad;
    }

    public void setIs_ad(int is_ad) {
        this.is_ad = is_ad;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    /**
     * Has no "" default, unlike its neighbours, so getAd_url returns null until setAd_url is
     * called.
     */
    private String ad_url;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    private String goods_id = "";

    public String getShort_title() {
        return short_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    private String short_title = "";
    public int getPlayNum() {
        return playNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    private List<RewardRankResponse> reward_rank;

    public long getSeek() {
        return seek;
    }

    public void setSeek(final long seek) {
        this.seek = seek;
    }

    public List<CommendBean> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommendBean> comment_list) {
        this.comment_list = comment_list;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(final String jump) {
        this.jump = jump;
    }

    public boolean isCurrentPlaying() {
        return isCurrentPlaying;
    }

    public void setCurrentPlaying(boolean currentPlaying) {
        isCurrentPlaying = currentPlaying;
    }

    public int getHasBg() {
        return hasBg;
    }

    public void setHasBg(int hasBg) {
        this.hasBg = hasBg;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(final boolean playing) {
        isPlaying = playing;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getAnimate_url() {
        return animate_url;
    }

    public void setAnimate_url(String animate_url) {
        this.animate_url = animate_url;
    }

    public String getZan_sum() {
        return zan_sum;
    }

    public void setZan_sum(String zan_sum) {
        this.zan_sum = zan_sum;
    }

    public String getComment_sum() {
        return comment_sum;
    }

    public void setComment_sum(String comment_sum) {
        this.comment_sum = comment_sum;
    }

    public String getPlay_sum() {
        return play_sum;
    }

    public void setPlay_sum(String play_sum) {
        this.play_sum = play_sum;
    }

    public String getCollection_sum() {
        return collection_sum;
    }

    public void setCollection_sum(String collection_sum) {
        this.collection_sum = collection_sum;
    }

    public String getShare_sum() {
        return share_sum;
    }

    public void setShare_sum(String share_sum) {
        this.share_sum = share_sum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public int getIs_zan() {
        return is_zan;
    }

    public void setIs_zan(int is_zan) {
        this.is_zan = is_zan;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_self() {
        return is_self;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public List<FriendGroupBean> getFriend_group() {
        return friend_group;
    }

    public void setFriend_group(List<FriendGroupBean> friend_group) {
        this.friend_group = friend_group;
    }

    public List<TopicGroupBean> getTopic_group() {
        return topic_group;
    }

    public void setTopic_group(List<TopicGroupBean> topic_group) {
        this.topic_group = topic_group;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public VideoActivity getVideo_act() {
        return video_act;
    }

    public void setVideo_act(VideoActivity video_act) {
        this.video_act = video_act;
    }

    public MusicRespone getMusic() {
        return music;
    }

    public void setMusic(MusicRespone music) {
        this.music = music;
    }

    public String getTreasure_chest() {
        return treasure_chest;
    }

    public void setTreasure_chest(String treasure_chest) {
        this.treasure_chest = treasure_chest;
    }

    public List<RewardRankResponse> getReward_rank() {
        return reward_rank;
    }

    public void setReward_rank(List<RewardRankResponse> reward_rank) {
        this.reward_rank = reward_rank;
    }

    /**
     * Returns 0 because none of the values written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed sequence that the Parcel constructor must mirror type for type;
     * inserting, removing or reordering one write without the matching read shifts every later
     * value. is_ad, ad_url, startProgressBar and video_act are not among them, so a copy rebuilt
     * from the parcel holds 0 or null for those.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.rank);
        dest.writeString(this.id);
        dest.writeString(this.describe);
        dest.writeString(this.user_id);
        dest.writeString(this.video_id);
        dest.writeString(this.video_url);
        dest.writeString(this.cover_url);
        dest.writeString(this.animate_url);
        dest.writeString(this.zan_sum);
        dest.writeString(this.comment_sum);
        dest.writeString(this.play_sum);
        dest.writeString(this.collection_sum);
        dest.writeString(this.share_sum);
        dest.writeString(this.status);
        dest.writeString(this.duration);
        dest.writeString(this.file_size);
        dest.writeString(this.jump);
        dest.writeFloat(this.height);
        dest.writeFloat(this.width);
        dest.writeInt(this.is_zan);
        dest.writeInt(this.is_collect);
        dest.writeInt(this.is_follow);
        dest.writeInt(this.is_self);
        dest.writeInt(this.is_live);
        dest.writeInt(this.hasBg);
        dest.writeString(this.room_id);
        dest.writeString(this.publish_time);
        // writeParcelable stores the class name before the bean's own fields, so a null location
        // is accepted and reads back as null.
        dest.writeParcelable(this.location, flags);
        // writeTypedList writes the element count, or -1 for a null list, then each element
        // through its own writeToParcel; createTypedArrayList on the reading side turns -1 back
        // into null.
        dest.writeTypedList(this.friend_group);
        dest.writeTypedList(this.topic_group);
        dest.writeString(this.avatar);
        dest.writeString(this.nickname);
        dest.writeLong(this.progress);
        dest.writeLong(this.seek);
        dest.writeString(this.status_desc);
        // Booleans go out as one byte, 1 or 0; the reader maps any nonzero byte back to true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        // MusicRespone must implement Parcelable for this call, and the reader resolves it with
        // MusicRespone's class loader.
        dest.writeParcelable(this.music, flags);
        dest.writeString(this.treasure_chest);
        // reward_rank and comment_list are rebuilt by the reader through the CREATOR fields of
        // RewardRankResponse and CommendBean.
        dest.writeTypedList(this.reward_rank);
        dest.writeTypedList(this.comment_list);
        dest.writeByte(this.isPlaying ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCurrentPlaying ? (byte) 1 : (byte) 0);
        dest.writeInt(this.playNum);
        dest.writeString(this.goods_id);
        dest.writeString(this.goods_type);
        dest.writeString(this.short_title);
        // position is the last value in the sequence; a new field placed after it in both methods
        // keeps writer and reader paired without shifting existing slots.
        dest.writeInt(this.position);
    }

    /**
     * Topic entry carried in topic_group; all four fields are text, participate_num included, and
     * they are parcelled in declaration order.
     */
    public static class TopicGroupBean implements Parcelable {
        private String topic_id = "";
        private String title = "";
        private String descr = "";
        private String participate_num = "";

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescr() {
            return descr;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public String getParticipate_num() {
            return participate_num;
        }

        public void setParticipate_num(String participate_num) {
            this.participate_num = participate_num;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.topic_id);
            dest.writeString(this.title);
            dest.writeString(this.descr);
            dest.writeString(this.participate_num);
        }

        public TopicGroupBean() {
        }

        /**
         * Reads the four strings in the order writeToParcel wrote them; a string written as null
         * reads back as null and replaces the "" default.
         */
        protected TopicGroupBean(Parcel in) {
            this.topic_id = in.readString();
            this.title = in.readString();
            this.descr = in.readString();
            this.participate_num = in.readString();
        }

        /**
         * VideoInfo's Parcel constructor passes this CREATOR to createTypedArrayList to rebuild
         * each topic element; newArray only allocates an empty typed array.
         */
        public static final Creator<TopicGroupBean> CREATOR = new Creator<TopicGroupBean>() {
            @Override
            public TopicGroupBean createFromParcel(Parcel source) {
                return new TopicGroupBean(source);
            }

            @Override
            public TopicGroupBean[] newArray(int size) {
                return new TopicGroupBean[size];
            }
        };
    }

    /**
     * Pairs a user id with a nickname for the friend_group list and parcels them as two strings.
     */
    public static class FriendGroupBean implements Parcelable {
        private String user_id = "";
        private String nickname = "";

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.user_id);
            dest.writeString(this.nickname);
        }

        public FriendGroupBean() {
        }

        /**
         * Reads user_id before nickname, matching writeToParcel; swapping either side would
         * exchange the two values silently.
         */
        protected FriendGroupBean(Parcel in) {
            this.user_id = in.readString();
            this.nickname = in.readString();
        }

        /**
         * Used by createTypedArrayList in VideoInfo's Parcel constructor to rebuild friend_group.
         */
        public static final Creator<FriendGroupBean> CREATOR = new Creator<FriendGroupBean>() {
            @Override
            public FriendGroupBean createFromParcel(Parcel source) {
                return new FriendGroupBean(source);
            }

            @Override
            public FriendGroupBean[] newArray(int size) {
                return new FriendGroupBean[size];
            }
        };
    }

    /**
     * Unlike the other two beans, it has no public no-argument constructor, so Java code creating
     * one must pass a name; url and location_id stay "" until set.
     */
    public static class LocationBean implements Parcelable {
        private String name = "";
        private String url = "";
        private String location_id = "";

        public LocationBean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLocation_id() {
            return location_id;
        }

        public void setLocation_id(String location_id) {
            this.location_id = location_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.url);
            dest.writeString(this.location_id);
        }

        /**
         * Protected and reached through CREATOR, which readParcelable finds after reading the
         * class name that writeParcelable stored ahead of these three strings.
         */
        protected LocationBean(Parcel in) {
            this.name = in.readString();
            this.url = in.readString();
            this.location_id = in.readString();

        }

        public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
            @Override
            public LocationBean createFromParcel(Parcel source) {
                return new LocationBean(source);
            }

            @Override
            public LocationBean[] newArray(int size) {
                return new LocationBean[size];
            }
        };
    }

    /**
     * Parcelable types need this static field for unparcelling; createFromParcel delegates to the
     * protected Parcel constructor and newArray sizes typed arrays.
     */
    public static final Parcelable.Creator<VideoInfo> CREATOR = new Parcelable.Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
            return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    /**
     * Leaves every field at its declared default; callers fill the instance through setters.
     */
    public VideoInfo() {
    }

    /**
     * Must read values in the exact order and type that writeToParcel wrote them: for example rank
     * is the first int, then the sixteen strings from id to jump, then height and width as floats.
     * A mismatch misreads every later value rather than failing at the field that differs.
     */
    protected VideoInfo(Parcel in) {
        this.rank = in.readInt();
        this.id = in.readString();
        this.describe = in.readString();
        this.user_id = in.readString();
        this.video_id = in.readString();
        this.video_url = in.readString();
        this.cover_url = in.readString();
        this.animate_url = in.readString();
        this.zan_sum = in.readString();
        this.comment_sum = in.readString();
        this.play_sum = in.readString();
        this.collection_sum = in.readString();
        this.share_sum = in.readString();
        this.status = in.readString();
        this.duration = in.readString();
        this.file_size = in.readString();
        this.jump = in.readString();
        this.height = in.readFloat();
        this.width = in.readFloat();
        this.is_zan = in.readInt();
        this.is_collect = in.readInt();
        this.is_follow = in.readInt();
        this.is_self = in.readInt();
        this.is_live = in.readInt();
        this.hasBg = in.readInt();
        this.room_id = in.readString();
        this.publish_time = in.readString();
        // Uses LocationBean's class loader to resolve the class name written by writeParcelable; a
        // null location comes back null.
        this.location = in.readParcelable(LocationBean.class.getClassLoader());
        this.friend_group = in.createTypedArrayList(FriendGroupBean.CREATOR);
        this.topic_group = in.createTypedArrayList(TopicGroupBean.CREATOR);
        this.avatar = in.readString();
        this.nickname = in.readString();
        this.progress = in.readLong();
        this.seek = in.readLong();
        this.status_desc = in.readString();
        // Any nonzero byte gives true, matching the 1/0 byte the writer emits.
        this.isSelect = in.readByte() != 0;
        this.music = in.readParcelable(MusicRespone.class.getClassLoader());
        this.treasure_chest = in.readString();
        this.reward_rank = in.createTypedArrayList(RewardRankResponse.CREATOR);
        // These two lists are read after treasure_chest because that is where the writer placed
        // them, not where the fields are declared.
        this.comment_list = in.createTypedArrayList(CommendBean.CREATOR);
        this.isPlaying = in.readByte() != 0;
        this.isCurrentPlaying = in.readByte() != 0;
        this.playNum = in.readInt();
        this.goods_id = in.readString();
        this.goods_type = in.readString();
        this.short_title = in.readString();
        this.position = in.readInt();
    }


}
