/*
 * Holds the data for entering a live room. The top-level EnterRoomBean groups nested holders for
 * the room, anchor, current user, activity, film, voice seats, chat messages and popup items.
 * Every method is a plain getter or setter or Parcelable plumbing, so values come out exactly as
 * they went in, and nothing is computed or validated. Object fields read as null and numeric
 * fields as 0 until set. VoiceBean, HostUser and Postion implement Parcelable, so voice-room seat
 * data can be written to and rebuilt from an Android Parcel. The other nested holders have no
 * serialization code of their own.
 */
package com.valnovo.live.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnovo.live.entity.GoodsCouponModel;
import com.valnovo.live.entity.NewActivityBean;
import com.valnovo.live.entity.response.socket.ActiveInfo;
import com.valnovo.live.entity.response.socket.ChatMsg;
import com.valnovo.live.entity.response.socket.TargetInfo;
import com.valnovo.live.entity.response.socket.UpdatePkEnergy;
import com.valnovo.live.ui.live.entity.Good;

import java.util.List;

/**
 * Top-level holder for room entry. Readers of getRoom(), getAnchor(), getUser(), getActivity(),
 * getFilm() and the other object getters must handle null, because a part that was never set stays
 * null. Setters store the given reference directly, so a nested holder shared between two
 * EnterRoomBean instances is the same object in both.
 */
public class EnterRoomBean {

    /**
     * Independent of RoomBean.video_number. Setting either one leaves the other unchanged, so code
     * reading this count must use the same level it was written at.
     */
    private int video_number;


    /**
     * Each of these five parts is a separate nested type declared below. A null here means that
     * part was not provided; it is not an empty default object.
     */
    private RoomBean room;
    private AnchorBean anchor;
    private UserBean user;
    private ActivityBean activity;
    private FilmBean film;

    /**
     * setMessage keeps the caller's list reference rather than a copy, so later changes to that
     * list show through getMessage(), and a null list stays null.
     */
    private List<ChatMsg> message;
    /**
     * Typed by the nested GoodsCouponDataModel of GoodsCouponModel, held by reference like the
     * other object fields.
     */
    private GoodsCouponModel.GoodsCouponDataModel coupon;
    //直播间用户商品弹出
    private Good activty_goods;

    //商城物品弹出
    private Good say_goods;
    /**
     * A plain String with no parsing or mapping to other fields; it is stored and returned
     * unchanged.
     */
    private String roomTypeVideo;


    /**
     * A separate reference from noble below. The two are set and read independently, and HostUser
     * carries its own Noble as well.
     */
    private Noble anchor_noble;

    /**
     * Exposed as isChat() and setChat(boolean), so bean-style tooling sees the property as chat,
     * not isChat. It is false until setChat is called.
     */
    private boolean isChat;

    /**
     * Set and read apart from anchor_noble; nothing here keeps the two in step.
     */
    private Noble noble;
    private NewActivityBean new_activity;
    private StarBean star;

    private AgentInfo agent_info;//经纪人消息


    public int getVideo_number() {
        return video_number;
    }

    public void setVideo_number(int video_number) {
        this.video_number = video_number;
    }



    public void setStar(StarBean star) {
        this.star = star;
    }

    public StarBean getStar() {
        return star;
    }



    public void setAgent_info(AgentInfo agent_info) {
        this.agent_info = agent_info;
    }

    public AgentInfo getAgent_info() {
        return agent_info;
    }

    public boolean isChat() {
        return isChat;
    }

    public void setChat(boolean chat) {
        isChat = chat;
    }

    public void setAnchor_noble(Noble anchor_noble) {
        this.anchor_noble = anchor_noble;
    }

    public Noble getAnchor_noble() {
        return anchor_noble;
    }

    public void setNoble(Noble noble) {
        this.noble = noble;
    }

    public Noble getNoble() {
        return noble;
    }


    /**
     * Declared between accessor groups; its position in the source does not matter. VoiceBean is
     * Parcelable, so this part can be passed through a Parcel on its own even though EnterRoomBean
     * itself is not Parcelable.
     */
    private VoiceBean voice;

    public VoiceBean getVoice() {
        return voice;
    }

    public void setVoice(VoiceBean voice) {
        this.voice = voice;
    }


    public String getRoomTypeVideo() {
        return roomTypeVideo;
    }

    public void setRoomTypeVideo(String roomTypeVideo) {
        this.roomTypeVideo = roomTypeVideo;
    }

    public GoodsCouponModel.GoodsCouponDataModel getCoupon() {
        return coupon;
    }

    public void setCoupon(GoodsCouponModel.GoodsCouponDataModel coupon) {
        this.coupon = coupon;
    }

    public Good getSay_goods() {
        return say_goods;
    }

    public void setSay_goods(Good say_goods) {
        this.say_goods = say_goods;
    }

    public Good getActivty_goods() {
        return activty_goods;
    }

    public void setActivty_goods(Good activty_goods) {
        this.activty_goods = activty_goods;
    }

    public NewActivityBean getNew_activity() {
        return new_activity;
    }

    public void setNew_activity(NewActivityBean new_activity) {
        this.new_activity = new_activity;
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

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public FilmBean getFilm() {
        return film;
    }

    public void setFilm(FilmBean film) {
        this.film = film;
    }

    /**
     * Returns the stored list itself, so callers that modify it also change what this bean holds.
     */
    public List<ChatMsg> getMessage() {
        return message;
    }

    public void setMessage(List<ChatMsg> message) {
        this.message = message;
    }





    /**
     * Voice-room state: the host user plus a list of Postion seats. Its only declared constructor
     * reads from a Parcel, and within this file it is called only through CREATOR. writeToParcel
     * and that constructor must handle the same fields in the same order.
     */
    public static class VoiceBean implements Parcelable {

        private HostUser host_user;
        private List<Postion> postion;

        /**
         * Reads host_user first, then the seat list, mirroring writeToParcel. Swapping the two
         * steps would read the seat data as a HostUser and corrupt both fields. HostUser's class
         * loader is passed so the nested parcelable can be rebuilt.
         */
        protected VoiceBean(Parcel in) {
            host_user = in.readParcelable(HostUser.class.getClassLoader());
            postion = in.createTypedArrayList(Postion.CREATOR);
        }

        /**
         * Parcel-side factory. createFromParcel delegates to the Parcel constructor, and newArray
         * allocates an array of the requested size whose slots are all null.
         */
        public static final Creator<VoiceBean> CREATOR = new Creator<VoiceBean>() {
            @Override
            public VoiceBean createFromParcel(Parcel in) {
                return new VoiceBean(in);
            }

            @Override
            public VoiceBean[] newArray(int size) {
                return new VoiceBean[size];
            }
        };

        public HostUser getHost_user() {
            return host_user;
        }

        public void setHost_user(HostUser host_user) {
            this.host_user = host_user;
        }

        public List<Postion> getPostion() {
            return postion;
        }

        public void setPostion(List<Postion> postion) {
            this.postion = postion;
        }

        /**
         * Returns 0 to flag no special contents, such as file descriptors, among the written
         * fields.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the host user, then the typed seat list, matching the constructor's read order.
         * writeTypedList marks a null list with -1, and createTypedArrayList turns that back into
         * null, so a missing seat list round-trips as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(host_user, flags);
            dest.writeTypedList(postion);
        }
    }

    /**
     * One user record, used both as VoiceBean.host_user and as Postion.user. Nine fields are
     * parcelled, including is_exit, which is declared further down the class.
     */
    public static class HostUser implements Parcelable {

        private String user_id;
        private String avatar;
        /**
         * An int here, while AnchorBean and VideoLinkMicData keep gender as a String, so values
         * from those types need conversion before comparing.
         */
        private int gender;
        private String total_score;
        private String is_speak;
        private String is_anchor_speak;
        private String nickname;
        private Noble noble;

        /**
         * The read order must mirror writeToParcel exactly: six strings and the int gender in
         * declared order, then the Noble parcelable, then is_exit. To add a field, insert its read
         * and its write at the same position in both methods.
         */
        protected HostUser(Parcel in) {
            user_id = in.readString();
            avatar = in.readString();
            gender = in.readInt();
            total_score = in.readString();
            is_speak = in.readString();
            is_anchor_speak = in.readString();
            nickname = in.readString();
            // Noble's class loader lets the nested Noble be rebuilt. A null noble written by
            // writeParcelable is read back as null.
            noble = in.readParcelable(Noble.class.getClassLoader());
            is_exit = in.readString();
        }

        public static final Creator<HostUser> CREATOR = new Creator<HostUser>() {
            @Override
            public HostUser createFromParcel(Parcel in) {
                return new HostUser(in);
            }

            @Override
            public HostUser[] newArray(int size) {
                return new HostUser[size];
            }
        };

        public void setIs_exit(String is_exit) {
            this.is_exit = is_exit;
        }

        public String getIs_exit() {
            return is_exit;
        }

        /**
         * Declared after its accessors but parcelled last in both directions. Moving this
         * declaration would not change the Parcel layout; only the order of reads and writes does.
         */
        private String is_exit;

        public Noble getNoble() {
            return noble;
        }

        public void setNoble(Noble noble) {
            this.noble = noble;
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getTotal_score() {
            return total_score;
        }

        public void setTotal_score(String total_score) {
            this.total_score = total_score;
        }

        public String getIs_speak() {
            return is_speak;
        }

        public void setIs_speak(String is_speak) {
            this.is_speak = is_speak;
        }

        public String getIs_anchor_speak() {
            return is_anchor_speak;
        }

        public void setIs_anchor_speak(String is_anchor_speak) {
            this.is_anchor_speak = is_anchor_speak;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the exact order the Parcel constructor reads. For example, gender is written
         * as an int between avatar and total_score, so the reader must call readInt at that same
         * point or every later string shifts.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(avatar);
            dest.writeInt(gender);
            dest.writeString(total_score);
            dest.writeString(is_speak);
            dest.writeString(is_anchor_speak);
            dest.writeString(nickname);
            dest.writeParcelable(noble, flags);
            dest.writeString(is_exit);
        }
    }


    /**
     * One seat in the voice room: an int index, an int occupancy value, the occupying HostUser and
     * a seat type String. It is parcelled as two ints, a nested parcelable and a string, in that
     * order.
     */
    public static class Postion implements Parcelable {

        private int position;
        private int has_user;
        /**
         * Written with writeParcelable and read back with HostUser's class loader, so the nested
         * user travels inside this seat's own record.
         */
        private HostUser user;
        private String postion_type;


        /**
         * Mirrors writeToParcel: position, has_user, user, postion_type. For example, a seat
         * written as 3, then 1, then a HostUser and a type string reads back into the same four
         * fields. Reading has_user before position would silently swap the two ints.
         */
        protected Postion(Parcel in) {
            position = in.readInt();
            has_user = in.readInt();
            user = in.readParcelable(HostUser.class.getClassLoader());
            postion_type = in.readString();
        }

        public static final Creator<Postion> CREATOR = new Creator<Postion>() {
            @Override
            public Postion createFromParcel(Parcel in) {
                return new Postion(in);
            }

            @Override
            public Postion[] newArray(int size) {
                return new Postion[size];
            }
        };

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getHas_user() {
            return has_user;
        }

        public void setHas_user(int has_user) {
            this.has_user = has_user;
        }

        public HostUser getUser() {
            return user;
        }

        public void setUser(HostUser user) {
            this.user = user;
        }

        public String getPostion_type() {
            return postion_type;
        }

        public void setPostion_type(String postion_type) {
            this.postion_type = postion_type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same four-field order as the constructor. Only the nested user uses the flags argument.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(position);
            dest.writeInt(has_user);
            dest.writeParcelable(user, flags);
            dest.writeString(postion_type);
        }
    }


    /**
     * Message envelope with an emit name, a text msg, an int code and a DataBean payload. It holds
     * values only: code is 0 and the others are null until set.
     */
    public static class MessageBean {

        private String emit;
        private String msg;
        private int code;
        private DataBean data;


        public String getEmit() {
            return emit;
        }

        public void setEmit(String emit) {
            this.emit = emit;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Payload of a MessageBean: a type String, the sender's user_info and the content text,
         * each stored as set.
         */
        public static class DataBean {

            private String type;
            private UserInfoBean user_info;

            private String content;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public UserInfoBean getUser_info() {
                return user_info;
            }

            public void setUser_info(UserInfoBean user_info) {
                this.user_info = user_info;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }


            /**
             * user_id is an int here, whereas HostUser, AnchorBean and the link-mic types keep
             * user ids as Strings, so ids must be converted before matching across them. The
             * status and level ints read 0 when not set.
             */
            public static class UserInfoBean {

                private int user_id;
                private String nice_name;
                private String avatar;
                private int level;
                private int vip_status;
                private int guard_status;
                private int control_status;

                public int getUser_id() {
                    return user_id;
                }

                public void setUser_id(int user_id) {
                    this.user_id = user_id;
                }

                public String getNice_name() {
                    return nice_name;
                }

                public void setNice_name(String nice_name) {
                    this.nice_name = nice_name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public int getLevel() {
                    return level;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public int getVip_status() {
                    return vip_status;
                }

                public void setVip_status(int vip_status) {
                    this.vip_status = vip_status;
                }

                public int getGuard_status() {
                    return guard_status;
                }

                public void setGuard_status(int guard_status) {
                    this.guard_status = guard_status;
                }

                public int getControl_status() {
                    return control_status;
                }

                public void setControl_status(int control_status) {
                    this.control_status = control_status;
                }
            }
        }
    }

    /**
     * Two values stored as set: a name String and is_more, an int that is 0 unless setIs_more is
     * called. Nothing in this class interprets the number.
     */
    public static class AgentInfo {
        private String name;
        private int is_more;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setIs_more(int is_more) {
            this.is_more = is_more;
        }

        public int getIs_more() {
            return is_more;
        }
    }

    /**
     * status is the only numeric field. gift_id and open_lottery_id are Strings, so any numeric
     * comparison of them needs parsing by the caller.
     */
    public static class StarBean {

        private String name;
        private String gift_id;
        private String gift_image;
        private String color;
        private int status;
        private String open_lottery_id;

        public void setGift_image(String gift_image) {
            this.gift_image = gift_image;
        }

        public String getGift_image() {
            return gift_image;
        }

        public String getOpen_lottery_id() {
            return open_lottery_id;
        }

        public void setOpen_lottery_id(String open_lottery_id) {
            this.open_lottery_id = open_lottery_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }


    /**
     * Room description: pull and push addresses, chat and game server endpoints, PK state,
     * link-mic lists and voice-room settings. Fields are declared in scattered groups between
     * accessors, but each is an independent value with its own getter and setter, and no method
     * derives one from another.
     */
    public static class RoomBean {

        /**
         * Separate from EnterRoomBean.video_number; the two are not synchronized.
         */
        private int video_number;

        public int getVideo_number() {
            return video_number;
        }

        public void setVideo_number(int video_number) {
            this.video_number = video_number;
        }

        public List<VideoLinkMicData> getVideo_link_mic_data() {
            return video_link_mic_data;
        }

        public void setVideo_link_mic_data(List<VideoLinkMicData> video_link_mic_data) {
            this.video_link_mic_data = video_link_mic_data;
        }

        /**
         * Kept apart from link_mic_data. The two lists hold different element types and are set
         * independently, so code that needs both must read both.
         */
        private List<VideoLinkMicData> video_link_mic_data;


        private String type_set;
        private String position;


        public String getType_set() {
            return type_set;
        }

        public void setType_set(String type_set) {
            this.type_set = type_set;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
        private String is_black_live;

        public String getIs_black_live() {
            return is_black_live;
        }

        public void setIs_black_live(String is_black_live) {
            this.is_black_live = is_black_live;
        }



        /**
         * An int that reads 0 until set. The class attaches no meaning to particular values.
         */
        private int link_mic_status;

        private String user_pull;

        public void setLink_mic_status(int link_mic_status) {
            this.link_mic_status = link_mic_status;
        }

        public int getLink_mic_status() {
            return link_mic_status;
        }

        public void setUser_pull(String user_pull) {
            this.user_pull = user_pull;
        }

        public String getUser_pull() {
            return user_pull;
        }

        private String pull_mix;

        public String getPull_mix() {
            return pull_mix;
        }

        public void setPull_mix(String pull_mix) {
            this.pull_mix = pull_mix;
        }

        private String user_stream;


        public String getUser_stream() {
            return user_stream;
        }

        public void setUser_stream(String user_stream) {
            this.user_stream = user_stream;
        }

        private int seat_apply;

        public int getSeat_apply() {
            return seat_apply;
        }

        public void setSeat_apply(int seat_apply) {
            this.seat_apply = seat_apply;
        }


        private String content;

        private String voice_number;
        private String background_url;
        private int room_model;



        public String getVoice_number() {
            return voice_number;
        }

        public void setVoice_number(String voice_number) {
            this.voice_number = voice_number;
        }

        public String getBackground_url() {
            return background_url;
        }

        public void setBackground_url(String background_url) {
            this.background_url = background_url;
        }

        public int getRoom_model() {
            return room_model;
        }

        public void setRoom_model(int room_model) {
            this.room_model = room_model;
        }


        /**
         * Smoke_Data is nested directly in EnterRoomBean, not in RoomBean, and is referenced here
         * by its simple name from the enclosing class.
         */
        private Smoke_Data smoke_data;

        public int getShop_type() {
            return shop_type;
        }

        public void setShop_type(int shop_type) {
            this.shop_type = shop_type;
        }

        public Smoke_Data getSmoke_data() {
            return smoke_data;
        }

        public void setSmoke_data(Smoke_Data smoke_data) {
            this.smoke_data = smoke_data;
        }

        /**
         * Holds the caller's list reference as set. Its getter and setter appear further down,
         * after shop_type's declaration.
         */
        private List<LinkMicData> link_mic_data;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Declared after its accessors; getShop_type and setShop_type above read and write this
         * field.
         */
        private int shop_type;


        public List<LinkMicData> getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(List<LinkMicData> link_mic_data) {
            this.link_mic_data = link_mic_data;
        }


        /**
         * room_id is a String here and in AnchorBean, LinkMicData and VideoLinkMicData, so these
         * ids can be compared directly as text.
         */
        private String room_id;
        private String type;
        private String type_val;
        private int room_channel;
        /**
         * Hosts and ports are all Strings, so any code opening a connection must parse the port
         * itself; nothing here checks the format.
         */
        private String chat_server;
        private String chat_server_port;
        private String game_server;
        private String game_server_port;
        private String barrage;
        private String cover_url;
        private String push;
        private String stream;
        private String title;


        /**
         * pk_time is kept as a String. pk_energy reuses UpdatePkEnergy.DataBean, so the energy
         * shape here is the same type used by that class.
         */
        private String pk_time;
        private UpdatePkEnergy.DataBean pk_energy;
        private Pk_Data pk_data;

        private String service_platform;
        private String room_jump;




        public String getService_platform() {
            return service_platform;
        }

        public void setService_platform(String service_platform) {
            this.service_platform = service_platform;
        }

        public String getRoom_jump() {
            return room_jump;
        }

        public void setRoom_jump(String room_jump) {
            this.room_jump = room_jump;
        }

        /**
         * Initialized to 0 explicitly, which equals the int default; it stays 0 unless setIs_pk is
         * called.
         */
        private int is_pk = 0;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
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

        private String pull;
        private String province;
        private String city;
        /**
         * An int count, unlike the many String fields around it; it reads 0 when not set.
         */
        private int audience;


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

        public int getIs_pk() {
            return is_pk;
        }

        public void setIs_pk(int is_pk) {
            this.is_pk = is_pk;
        }

        public String getPk_time() {
            return pk_time;
        }

        public void setPk_time(String pk_time) {
            this.pk_time = pk_time;
        }

        public UpdatePkEnergy.DataBean getPk_energy() {
            return pk_energy;
        }

        public void setPk_energy(UpdatePkEnergy.DataBean pk_energy) {
            this.pk_energy = pk_energy;
        }

        public Pk_Data getPk_data() {
            return pk_data;
        }

        public void setPk_data(Pk_Data pk_data) {
            this.pk_data = pk_data;
        }

        /**
         * Static nested, so it can be created without a RoomBean. Its room id, pull and push
         * addresses, link id and user id are all Strings.
         */
        public static class LinkMicData {
            private String room_id;
            private String user_pull;
            private String user_push;
            private String link_mic_id;
            private String user_id;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getLink_mic_id() {
                return link_mic_id;
            }

            public void setLink_mic_id(String link_mic_id) {
                this.link_mic_id = link_mic_id;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getUser_pull() {
                return user_pull;
            }

            public void setUser_pull(String user_pull) {
                this.user_pull = user_pull;
            }

            public String getUser_push() {
                return user_push;
            }

            public void setUser_push(String user_push) {
                this.user_push = user_push;
            }
        }

        /**
         * Declared without static, unlike the other nested types, so constructing one needs an
         * enclosing RoomBean instance (roomBean.new VideoLinkMicData()), and each instance keeps a
         * reference to that room. All of its fields are Strings, including gender, level and
         * total_score.
         */
        public class VideoLinkMicData {
            private String stream;
            private String avatar ;
            private String nickname ;
            private String gender;
            private String level ;
            private String jump ;
            private String is_speak ;
            private String is_video ;
            private String total_score ;
            /**
             * A String here, while Postion.position is an int, so comparing seat positions across
             * the two types needs conversion.
             */
            private String position;///直播间麦序
            private String video_link_mic_id;
            private String room_id;
            private String user_pull;
            private String user_push;
            private String user_id;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getVideo_link_mic_id() {
                return video_link_mic_id;
            }

            public void setVideo_link_mic_id(String video_link_mic_id) {
                this.video_link_mic_id = video_link_mic_id;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getUser_pull() {
                return user_pull;
            }

            public void setUser_pull(String user_pull) {
                this.user_pull = user_pull;
            }

            public String getUser_push() {
                return user_push;
            }

            public void setUser_push(String user_push) {
                this.user_push = user_push;
            }

            public String getStream() {
                return stream;
            }

            public void setStream(String stream) {
                this.stream = stream;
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

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getJump() {
                return jump;
            }

            public void setJump(String jump) {
                this.jump = jump;
            }

            public String getIs_speak() {
                return is_speak;
            }

            public void setIs_speak(String is_speak) {
                this.is_speak = is_speak;
            }

            public String getIs_video() {
                return is_video;
            }

            public void setIs_video(String is_video) {
                this.is_video = is_video;
            }

            public String getTotal_score() {
                return total_score;
            }

            public void setTotal_score(String total_score) {
                this.total_score = total_score;
            }
        }

    }

    /**
     * Nested in EnterRoomBean and used by RoomBean.smoke_data. It holds a user id and a time, both
     * as Strings, with no parsing or ordering applied.
     */
    public static class Smoke_Data {
        private String user_id;
        private String time;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Ids and type as Strings, energy as a double, plus ActiveInfo and TargetInfo objects, all
     * stored as set.
     */
    public static class Pk_Data {

        private String pk_id;
        private String pk_type;
        /**
         * A double held apart from RoomBean.pk_energy. The two are not linked, so updating one
         * leaves the other as it was.
         */
        private double energy;
        private ActiveInfo active_info;
        private TargetInfo target_info;

        public String getPk_id() {
            return pk_id;
        }

        public void setPk_id(String pk_id) {
            this.pk_id = pk_id;
        }

        public ActiveInfo getActive_info() {
            return active_info;
        }

        public void setActive_info(ActiveInfo active_info) {
            this.active_info = active_info;
        }

        public TargetInfo getTarget_info() {
            return target_info;
        }

        public void setTarget_info(TargetInfo target_info) {
            this.target_info = target_info;
        }

        public String getPk_type() {
            return pk_type;
        }

        public void setPk_type(String pk_type) {
            this.pk_type = pk_type;
        }

        public double getEnergy() {
            return energy;
        }

        public void setEnergy(double energy) {
            this.energy = energy;
        }


    }

    /**
     * Several fields are declared after the accessors that use them, which has no effect on
     * behavior. total_millet, act_balance and game_coin are Strings, while level, rank and
     * is_follow are ints that read 0 when not set.
     */
    public static class AnchorBean {

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        /**
         * An int that reads 0 until setIs_follow is called; the class gives no meaning to
         * particular values.
         */
        private int is_follow;
        private String user_id;
        private String nickname;
        private String avatar;
        private String gender;
        private String total_millet;
        private String act_balance;
        private String game_coin;
        private int level;
        private String is_video;
        private String is_speak;

        public String getTotal_score() {
            return total_score;
        }

        public void setTotal_score(String total_score) {
            this.total_score = total_score;
        }

        private String total_score;
        private int rank;
        private String room_id;

        public String getIs_speak() {
            return is_speak;
        }

        public void setIs_speak(String is_speak) {
            this.is_speak = is_speak;
        }

        public String getIs_video() {
            return is_video;
        }

        public void setIs_video(String is_video) {
            this.is_video = is_video;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }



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

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }
    }

    /**
     * is_super and identity are ints; game_coin, act_balance and usersig are Strings stored
     * exactly as set.
     */
    public static class UserBean {
        private int is_super;
        /**
         * Same field names as AnchorBean's balances, but a separate object, so the user's values
         * and the anchor's never overwrite each other.
         */
        private String game_coin;
        private String act_balance;
        private String usersig;

        public String getUsersig() {
            return usersig;
        }

        public void setUsersig(String usersig) {
            this.usersig = usersig;
        }

        public void setIs_super(int is_super) {
            this.is_super = is_super;
        }

        public int getIs_super() {
            return is_super;
        }

        private int identity;

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public int getIdentity() {
            return identity;
        }

        public String getGame_coin() {
            return game_coin;
        }

        public void setGame_coin(String game_coin) {
            this.game_coin = game_coin;
        }

        public String getAct_balance() {
            return act_balance;
        }

        public void setAct_balance(String act_balance) {
            this.act_balance = act_balance;
        }
    }

    /**
     * Groups a GuardBean, an ad URL String and an ActivityUrlBean. Each part may be null
     * independently.
     */
    public static class ActivityBean {

        private GuardBean guard;
        private String ad_url;
        private ActivityUrlBean activity_url;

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

        /**
         * guard_show is an int starting at 0; guard_avatar and guard_uid are Strings, with no
         * check that they are present together.
         */
        public static class GuardBean {

            private String guard_avatar;
            private String guard_uid;
            private int guard_show;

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
        }

        /**
         * A url paired with a position String; neither is parsed or validated here.
         */
        public static class ActivityUrlBean {

            private String position;
            private String url;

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
        }
    }

    /**
     * start_time and start_time_stamp are two separate Strings set independently, so one can be
     * present while the other is null. Nothing converts between them.
     */
    public static class FilmBean {

        private String notice;
        private String title;
        /**
         * An int, 0 when not set. video_rate below is a String and is not parsed here.
         */
        private int duration;
        private String video_rate;
        private String start_time;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStart_time_stamp() {
            return start_time_stamp;
        }

        public void setStart_time_stamp(String start_time_stamp) {
            this.start_time_stamp = start_time_stamp;
        }

        private String start_time_stamp;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        /**
         * Declared between accessors. setAd keeps the caller's list reference, so a null list
         * stays null.
         */
        private List<AdBean> ad;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getVideo_rate() {
            return video_rate;
        }

        public void setVideo_rate(String video_rate) {
            this.video_rate = video_rate;
        }

        public List<AdBean> getAd() {
            return ad;
        }

        public void setAd(List<AdBean> ad) {
            this.ad = ad;
        }


        /**
         * One ad entry: a video address and a link, both Strings stored as set.
         */
        public static class AdBean {
            private String ad_video;
            private String ad_link;

            public String getAd_video() {
                return ad_video;
            }

            public void setAd_video(String ad_video) {
                this.ad_video = ad_video;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }
        }
    }
}
