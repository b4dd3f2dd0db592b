/*
 * Groups room, anchor, activity, a PkConf list, noble and voice objects, along with coupon, goods
 * and new-activity values, in one holder with plain getters and setters. Every nested type here is
 * Parcelable and follows one pattern: a protected constructor reads fields from a Parcel in the
 * exact order writeToParcel writes them, and a static CREATOR calls that constructor. When the
 * outer object is parcelled, each nested object is written with writeParcelable, which stores its
 * class name and then calls its own writeToParcel, so reading back recurses the same way. Any
 * field change must be made at the same position in both reader and writer.
 */
package com.valnovo.live.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnovo.live.entity.GoodsCouponModel;
import com.valnovo.live.entity.NewActivityBean;
import com.valnovo.live.ui.live.entity.Good;

import java.util.List;

public class CreateRoomBean implements Parcelable {

    private NewActivityBean new_activity;
    private RoomBean room;
    private AnchorBean anchor;
    private ActivityBean activity;
    /**
     * Written with writeTypedList rather than writeParcelable, so elements carry no class name and
     * must all be read back as PkConf.
     */
    private List<PkConf> pk_conf;
    private Noble noble;
    private GoodsCouponModel.GoodsCouponDataModel coupon;

    public void setVoice(EnterRoomBean.VoiceBean voice) {
        this.voice = voice;
    }

    /**
     * Its type is the VoiceBean nested in EnterRoomBean, so the Parcel constructor takes the class
     * loader from that class.
     */
    private EnterRoomBean.VoiceBean voice;

    public EnterRoomBean.VoiceBean getVoice() {
        return voice;
    }

    public void setNoble(Noble noble) {
        this.noble = noble;
    }

    public Noble getNoble() {
        return noble;
    }

    public GoodsCouponModel.GoodsCouponDataModel getCoupon() {
        return coupon;
    }

    public void setCoupon(GoodsCouponModel.GoodsCouponDataModel coupon) {
        this.coupon = coupon;
    }

    private Good activty_goods;

    public Good getActivty_goods() {
        return activty_goods;
    }

    public void setActivty_goods(Good activty_goods) {
        this.activty_goods = activty_goods;
    }



    /**
     * Android looks this field up by reflection once it has read this class name from a Parcel, so
     * it must stay public, static, final and named CREATOR; it only delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<CreateRoomBean> CREATOR = new Creator<CreateRoomBean>() {
        @Override
        public CreateRoomBean createFromParcel(Parcel in) {
            return new CreateRoomBean(in);
        }

        @Override
        public CreateRoomBean[] newArray(int size) {
            return new CreateRoomBean[size];
        }
    };

    /**
     * Returns the same CREATOR instance for callers that reach it through a method instead of the
     * field.
     */
    public static Creator<CreateRoomBean> getCREATOR() {
        return CREATOR;
    }

    public NewActivityBean getNew_activity() {
        return new_activity;
    }

    public void setNew_activity(NewActivityBean new_activity) {
        this.new_activity = new_activity;
    }

    /**
     * Reads in the same order writeToParcel writes: room, anchor, activity, pk_conf, noble, voice.
     * Each readParcelable gets the class loader of the expected type so the class name stored in
     * the Parcel can be resolved, and a field written as null comes back as null.
     */
    protected CreateRoomBean(Parcel in) {
        room = in.readParcelable(RoomBean.class.getClassLoader());
        anchor = in.readParcelable(AnchorBean.class.getClassLoader());
        activity = in.readParcelable(ActivityBean.class.getClassLoader());
        // Pairs with writeTypedList: it reads the element count, returns null when the count is -1
        // (a null list), and builds each element with PkConf.CREATOR, so no class name is read per
        // element.
        pk_conf = in.createTypedArrayList(PkConf.CREATOR);
        noble = in.readParcelable(Noble.class.getClassLoader());
        voice = in.readParcelable(EnterRoomBean.VoiceBean.class.getClassLoader());
    }

    /**
     * Leaves every field null, for code that fills the bean through the setters.
     */
    public CreateRoomBean() {
    }

    /**
     * Returns 0 because none of the written values are file descriptors; the nested beans return 0
     * for the same reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes flags on to each nested writeToParcel. writeParcelable writes the class name and
        // then the object's own fields, or only a null marker when the field is null.
        dest.writeParcelable(room, flags);
        dest.writeParcelable(anchor, flags);
        dest.writeParcelable(activity, flags);
        // Writes the size followed by each element with no class name, which is why the
        // constructor can rebuild the list only through PkConf.CREATOR.
        dest.writeTypedList(pk_conf);
        dest.writeParcelable(noble, flags);
        dest.writeParcelable(voice, flags);
    }

    public RoomBean getRoom() {
        return room;
    }

    public void setRoom(RoomBean room) {
        this.room = room;
    }

    public AnchorBean getAnchor() {
        return anchor;
    }

    public void setAnchor(AnchorBean anchor) {
        this.anchor = anchor;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public List<PkConf> getPk_conf() {
        return pk_conf;
    }

    public void setPk_conf(List<PkConf> pk_conf) {
        this.pk_conf = pk_conf;
    }

    /**
     * Holds a GuardBean, an ad_url string and an ActivityUrlBean, parcelled in that order. The two
     * object fields go through writeParcelable/readParcelable with their class names, and the
     * string sits between them in the stream.
     */
    public static class ActivityBean implements Parcelable {

        private GuardBean guard;
        private String ad_url;
        private ActivityUrlBean activity_url;

        /**
         * The only constructor declared, so outside the package or a subclass an instance comes
         * from a Parcel. The read order is guard, ad_url, activity_url, matching writeToParcel.
         */
        protected ActivityBean(Parcel in) {
            guard = in.readParcelable(GuardBean.class.getClassLoader());
            ad_url = in.readString();
            activity_url = in.readParcelable(ActivityUrlBean.class.getClassLoader());
        }

        /**
         * If any read in the constructor is moved, this list must move the same way; otherwise
         * every later field reads the wrong bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(guard, flags);
            dest.writeString(ad_url);
            dest.writeParcelable(activity_url, flags);
        }

        public GuardBean getGuard() {
            return guard;
        }

        public void setGuard(GuardBean guard) {
            this.guard = guard;
        }

        public String getAd_url() {
            return ad_url;
        }

        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }

        public ActivityUrlBean getActivity_url() {
            return activity_url;
        }

        public void setActivity_url(ActivityUrlBean activity_url) {
            this.activity_url = activity_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer readParcelable uses this after it reads the ActivityBean class name stored by
         * writeParcelable.
         */
        public static final Creator<ActivityBean> CREATOR = new Creator<ActivityBean>() {
            @Override
            public ActivityBean createFromParcel(Parcel in) {
                return new ActivityBean(in);
            }

            @Override
            public ActivityBean[] newArray(int size) {
                return new ActivityBean[size];
            }
        };

        /**
         * Holds two strings, url then position, written and read in that order; readString returns
         * null wherever null was written.
         */
        public static class ActivityUrlBean implements Parcelable {

            private String url;
            private String position;

            protected ActivityUrlBean(Parcel in) {
                url = in.readString();
                position = in.readString();
            }

            /**
             * Used by the readParcelable call in ActivityBean's constructor once the stored class
             * name resolves to this type.
             */
            public static final Creator<ActivityUrlBean> CREATOR = new Creator<ActivityUrlBean>() {
                @Override
                public ActivityUrlBean createFromParcel(Parcel in) {
                    return new ActivityUrlBean(in);
                }

                @Override
                public ActivityUrlBean[] newArray(int size) {
                    return new ActivityUrlBean[size];
                }
            };

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(url);
                dest.writeString(position);
            }
        }

        /**
         * Holds guard_avatar and guard_uid strings plus the int guard_show. Because guard_show is
         * a primitive, it reads back as the written number and is never null, defaulting to 0 in
         * Java.
         */
        public static class GuardBean implements Parcelable {

            private String guard_avatar;
            private String guard_uid;
            private int guard_show;

            /**
             * Order is avatar, uid, show, mirroring writeToParcel; the int read must stay third,
             * or it would consume bytes meant for a string.
             */
            protected GuardBean(Parcel in) {
                guard_avatar = in.readString();
                guard_uid = in.readString();
                guard_show = in.readInt();
            }

            public static final Creator<GuardBean> CREATOR = new Creator<GuardBean>() {
                @Override
                public GuardBean createFromParcel(Parcel in) {
                    return new GuardBean(in);
                }

                @Override
                public GuardBean[] newArray(int size) {
                    return new GuardBean[size];
                }
            };

            public String getGuard_avatar() {
                return guard_avatar;
            }

            public void setGuard_avatar(String guard_avatar) {
                this.guard_avatar = guard_avatar;
            }

            public String getGuard_uid() {
                return guard_uid;
            }

            public void setGuard_uid(String guard_uid) {
                this.guard_uid = guard_uid;
            }

            public int getGuard_show() {
                return guard_show;
            }

            public void setGuard_show(int guard_show) {
                this.guard_show = guard_show;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(guard_avatar);
                dest.writeString(guard_uid);
                dest.writeInt(guard_show);
            }
        }
    }

    /**
     * Holds ten anchor fields: eight strings and two ints, level and is_follow. Unlike the other
     * nested beans, it also declares a public no-arg constructor, so it can be built empty and
     * filled through setters.
     */
    public static class AnchorBean implements Parcelable {

        private String user_id;
        private String nickname;
        private String avatar;
        private String gender;
        private int level;
        /**
         * total_millet, act_balance and game_coin are kept as strings; nothing in this class
         * parses them as numbers.
         */
        private String total_millet;
        private String act_balance;
        private String game_coin;
        private int is_follow;
        /**
         * Declared last and also parcelled last, after is_follow, in both the constructor and
         * writeToParcel.
         */
        private String total_score;

        public void setTotal_score(String total_score) {
            this.total_score = total_score;
        }

        public String getTotal_score() {
            return total_score;
        }

        /**
         * Leaves the strings null and both ints at 0.
         */
        public AnchorBean() {
        }

        /**
         * Reads the ten fields in the writer's order. The two readInt calls sit at positions five
         * (level) and nine (is_follow), and a new field must be added at the same position in both
         * methods.
         */
        protected AnchorBean(Parcel in) {
            user_id = in.readString();
            nickname = in.readString();
            avatar = in.readString();
            gender = in.readString();
            level = in.readInt();
            total_millet = in.readString();
            act_balance = in.readString();
            game_coin = in.readString();
            is_follow = in.readInt();
            total_score = in.readString();
        }

        /**
         * Must stay in step with the Parcel constructor: strings with writeString, level and
         * is_follow with writeInt, total_score last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(nickname);
            dest.writeString(avatar);
            dest.writeString(gender);
            dest.writeInt(level);
            dest.writeString(total_millet);
            dest.writeString(act_balance);
            dest.writeString(game_coin);
            dest.writeInt(is_follow);
            dest.writeString(total_score);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer constructor reaches this through readParcelable with AnchorBean's class
         * loader.
         */
        public static final Creator<AnchorBean> CREATOR = new Creator<AnchorBean>() {
            @Override
            public AnchorBean createFromParcel(Parcel in) {
                return new AnchorBean(in);
            }

            @Override
            public AnchorBean[] newArray(int size) {
                return new AnchorBean[size];
            }
        };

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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getTotal_millet() {
            return total_millet;
        }

        public void setTotal_millet(String total_millet) {
            this.total_millet = total_millet;
        }

        public String getAct_balance() {
            return act_balance;
        }

        public void setAct_balance(String act_balance) {
            this.act_balance = act_balance;
        }

        public String getGame_coin() {
            return game_coin;
        }

        public void setGame_coin(String game_coin) {
            this.game_coin = game_coin;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }
    }

    /**
     * Holds 23 room fields: 18 strings and five ints (type, room_channel, audience, voice_number,
     * seat_apply). Ports such as chat_server_port and game_server_port are stored as strings, not
     * ints.
     */
    public static class RoomBean implements Parcelable {

        private String room_id;
        private int type;
        private String type_val;
        private int room_channel;
        private String chat_server;
        private String chat_server_port;
        private String game_server;

        public String getRoom_model() {
            return room_model;
        }

        /**
         * Has only a getter, so apart from the Parcel constructor nothing in this class assigns
         * room_model.
         */
        private String room_model;
        public String getGame_server() {
            return game_server;
        }

        public void setGame_server(String game_server) {
            this.game_server = game_server;
        }

        public String getGame_server_port() {
            return game_server_port;
        }

        public void setGame_server_port(String game_server_port) {
            this.game_server_port = game_server_port;
        }

        /**
         * Declaration order does not set the Parcel layout; the constructor and writeToParcel do.
         * There, game_server_port is eighth, right after game_server, while room_model, declared
         * above it, is 22nd.
         */
        private String game_server_port;
        private String barrage;
        private String cover_url;
        private String push;
        private String stream;
        private String title;
        private int audience;
        private String pull;
        private String province;
        private String city;
        private String service_platform;
        private int voice_number;
        private String background_url;
        private String content;
        private int seat_apply;

        /**
         * Reads all 23 fields. The order here defines the layout: room_id first, game_server
         * seventh, game_server_port eighth, room_model 22nd and seat_apply 23rd. writeToParcel
         * must list them identically, or every later read picks up the wrong value.
         */
        protected RoomBean(Parcel in) {
            room_id = in.readString();
            type = in.readInt();
            type_val = in.readString();
            room_channel = in.readInt();
            chat_server = in.readString();
            chat_server_port = in.readString();
            game_server = in.readString();
            game_server_port = in.readString();
            barrage = in.readString();
            cover_url = in.readString();
            push = in.readString();
            stream = in.readString();
            title = in.readString();
            audience = in.readInt();
            pull = in.readString();
            province = in.readString();
            city = in.readString();
            service_platform = in.readString();
            voice_number = in.readInt();
            background_url = in.readString();
            content = in.readString();
            room_model = in.readString();
            seat_apply = in.readInt();

        }

        /**
         * Mirrors the constructor line for line. For example, dropping the room_model write would
         * make the reader take seat_apply's int as room_model's string and then run past the end
         * of this object's data.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(room_id);
            dest.writeInt(type);
            dest.writeString(type_val);
            dest.writeInt(room_channel);
            dest.writeString(chat_server);
            dest.writeString(chat_server_port);
            dest.writeString(game_server);
            dest.writeString(game_server_port);
            dest.writeString(barrage);
            dest.writeString(cover_url);
            dest.writeString(push);
            dest.writeString(stream);
            dest.writeString(title);
            dest.writeInt(audience);
            dest.writeString(pull);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(service_platform);
            dest.writeInt(voice_number);
            dest.writeString(background_url);
            dest.writeString(content);
            dest.writeString(room_model);
            dest.writeInt(seat_apply);

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Called by readParcelable in CreateRoomBean's constructor after the stored class name
         * resolves to RoomBean.
         */
        public static final Creator<RoomBean> CREATOR = new Creator<RoomBean>() {
            @Override
            public RoomBean createFromParcel(Parcel in) {
                return new RoomBean(in);
            }

            @Override
            public RoomBean[] newArray(int size) {
                return new RoomBean[size];
            }
        };

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getType_val() {
            return type_val;
        }

        public void setType_val(String type_val) {
            this.type_val = type_val;
        }

        public int getRoom_channel() {
            return room_channel;
        }

        public void setRoom_channel(int room_channel) {
            this.room_channel = room_channel;
        }

        public String getChat_server() {
            return chat_server;
        }

        public void setChat_server(String chat_server) {
            this.chat_server = chat_server;
        }

        public String getChat_server_port() {
            return chat_server_port;
        }

        public void setChat_server_port(String chat_server_port) {
            this.chat_server_port = chat_server_port;
        }

        public int getSeat_apply() {
            return seat_apply;
        }

        public void setSeat_apply(int seat_apply) {
            this.seat_apply = seat_apply;
        }

        public String getBarrage() {
            return barrage;
        }

        public void setBarrage(String barrage) {
            this.barrage = barrage;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getPush() {
            return push;
        }

        public void setPush(String push) {
            this.push = push;
        }

        public String getStream() {
            return stream;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getAudience() {
            return audience;
        }

        public void setAudience(int audience) {
            this.audience = audience;
        }

        public String getPull() {
            return pull;
        }

        public void setPull(String pull) {
            this.pull = pull;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getService_platform() {
            return service_platform;
        }

        public void setService_platform(String service_platform) {
            this.service_platform = service_platform;
        }

        public int getVoice_number() {
            return voice_number;
        }

        public void setVoice_number(int voice_number) {
            this.voice_number = voice_number;
        }

        public String getBackground_url() {
            return background_url;
        }

        public void setBackground_url(String background_url) {
            this.background_url = background_url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Holds one pk_conf entry: image, pk_type, title and desc strings plus float height and width.
     * It is written as an element of a typed list by the outer bean, so its fields appear in the
     * stream with no class name in front.
     */
    public static class PkConf implements Parcelable {

        private String image;
        /**
         * height is parcelled before width, both with writeFloat/readFloat, so the two must not be
         * swapped on only one side.
         */
        private float height;
        private float width;
        private String pk_type;
        private String title;
        private String desc;

        /**
         * Reads image, height, width, pk_type, title, desc, which is exactly the order
         * writeToParcel uses.
         */
        protected PkConf(Parcel in) {
            image = in.readString();
            height = in.readFloat();
            width = in.readFloat();
            pk_type = in.readString();
            title = in.readString();
            desc = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image);
            dest.writeFloat(height);
            dest.writeFloat(width);
            dest.writeString(pk_type);
            dest.writeString(title);
            dest.writeString(desc);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * createTypedArrayList in the outer constructor uses this directly for each list element,
         * which is what lets writeTypedList skip the per-element class name.
         */
        public static final Creator<PkConf> CREATOR = new Creator<PkConf>() {
            @Override
            public PkConf createFromParcel(Parcel in) {
                return new PkConf(in);
            }

            @Override
            public PkConf[] newArray(int size) {
                return new PkConf[size];
            }
        };

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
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

        public String getPk_type() {
            return pk_type;
        }

        public void setPk_type(String pk_type) {
            this.pk_type = pk_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }


}
