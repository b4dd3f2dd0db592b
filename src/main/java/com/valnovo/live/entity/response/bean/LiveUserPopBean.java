/*
 * Bundles a user's profile fields with a set of room permission flags so the whole tree can be
 * written to and rebuilt from an Android Parcel. It has three levels: LiveUserPopBean holds a
 * UserBean and a PermissionsBean, and PermissionsBean holds a RoomManageItemBean. Each level
 * implements Parcelable in the same way. writeToParcel writes the fields in a fixed order, the
 * protected Parcel constructor reads them back in exactly that order, and child objects nest
 * through writeParcelable/readParcelable. Adding, removing or reordering a field therefore means
 * changing writeToParcel and the constructor of that class together.
 */
package com.valnovo.live.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveUserPopBean implements Parcelable {


    /**
     * Either child may be null. writeParcelable writes a null marker and readParcelable returns
     * null for it, so a missing child comes back as null after a round trip.
     */
    private UserBean user;
    private PermissionsBean permissions;

    /**
     * Reads user before permissions, matching the order in writeToParcel. Swapping the two would
     * hand each reader the other type's data. Each nested class's loader lets Parcel find that
     * class's CREATOR when it reads the child.
     */
    protected LiveUserPopBean(Parcel in) {
        user = in.readParcelable(UserBean.class.getClassLoader());
        permissions = in.readParcelable(PermissionsBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeParcelable(permissions, flags);
    }

    /**
     * 0 means the parcelled contents hold no file descriptors. The nested classes return the same
     * value for the same reason.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses createFromParcel to rebuild an instance through the protected constructor. It
     * uses newArray to allocate a typed array of the requested size.
     */
    public static final Creator<LiveUserPopBean> CREATOR = new Creator<LiveUserPopBean>() {
        @Override
        public LiveUserPopBean createFromParcel(Parcel in) {
            return new LiveUserPopBean(in);
        }

        @Override
        public LiveUserPopBean[] newArray(int size) {
            return new LiveUserPopBean[size];
        }
    };


    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public PermissionsBean getPermissions() {
        return permissions;
    }

    public void setPermissions(PermissionsBean permissions) {
        this.permissions = permissions;
    }

    /**
     * Holds two int flags and an optional RoomManageItemBean. Only the room_manage_item child is
     * parcelled as a nested Parcelable.
     */
    public static class PermissionsBean implements Parcelable {

        private int room_manage_on;
        private int room_report_on;
        private RoomManageItemBean room_manage_item;

        /**
         * Reads two ints and then the child, in the same order writeToParcel writes them. The
         * child can come back null if it was null when written.
         */
        protected PermissionsBean(Parcel in) {
            room_manage_on = in.readInt();
            room_report_on = in.readInt();
            room_manage_item = in.readParcelable(RoomManageItemBean.class.getClassLoader());
        }

        /**
         * Writes room_manage_on, then room_report_on, then the child. Any change here must be
         * repeated in the constructor above.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(room_manage_on);
            dest.writeInt(room_report_on);
            dest.writeParcelable(room_manage_item, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds a PermissionsBean through its protected constructor. newArray gives Parcel a
         * typed array.
         */
        public static final Creator<PermissionsBean> CREATOR = new Creator<PermissionsBean>() {
            @Override
            public PermissionsBean createFromParcel(Parcel in) {
                return new PermissionsBean(in);
            }

            @Override
            public PermissionsBean[] newArray(int size) {
                return new PermissionsBean[size];
            }
        };

        public int getRoom_manage_on() {
            return room_manage_on;
        }

        public void setRoom_manage_on(int room_manage_on) {
            this.room_manage_on = room_manage_on;
        }

        public int getRoom_report_on() {
            return room_report_on;
        }

        public void setRoom_report_on(int room_report_on) {
            this.room_report_on = room_report_on;
        }

        public RoomManageItemBean getRoom_manage_item() {
            return room_manage_item;
        }

        public void setRoom_manage_item(RoomManageItemBean room_manage_item) {
            this.room_manage_item = room_manage_item;
        }

        /**
         * Holds six int flags, each parcelled with writeInt/readInt. Without a set value each flag
         * is 0.
         */
        public static class RoomManageItemBean implements Parcelable {

            /**
             * Reads the six ints in the order setting_manage, cancel_manage, kicking, shutSpeak,
             * close_room, stop_room. The fields are declared further down, but declaration order
             * plays no part; only the order of these reads against the writes below matters.
             */
            protected RoomManageItemBean(Parcel in) {
                setting_manage = in.readInt();
                cancel_manage = in.readInt();
                kicking = in.readInt();
                shutSpeak = in.readInt();
                close_room = in.readInt();
                stop_room = in.readInt();
            }

            /**
             * Writes the six ints in the same sequence the constructor reads them. If, say,
             * kicking and shutSpeak were swapped here alone, each would be restored into the
             * other's field.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(setting_manage);
                dest.writeInt(cancel_manage);
                dest.writeInt(kicking);
                dest.writeInt(shutSpeak);
                dest.writeInt(close_room);
                dest.writeInt(stop_room);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Rebuilds a RoomManageItemBean through its protected constructor. newArray supplies
             * typed arrays.
             */
            public static final Creator<RoomManageItemBean> CREATOR = new Creator<RoomManageItemBean>() {
                @Override
                public RoomManageItemBean createFromParcel(Parcel in) {
                    return new RoomManageItemBean(in);
                }

                @Override
                public RoomManageItemBean[] newArray(int size) {
                    return new RoomManageItemBean[size];
                }
            };


            /**
             * Declared after the constructor that assigns them. This is legal in Java because
             * fields exist before any constructor body runs, and these have no initializers that
             * could overwrite the values read from the Parcel.
             */
            private int setting_manage;
            private int cancel_manage;
            private int kicking;
            private int shutSpeak;
            private int close_room;
            private int stop_room;

            public int getSetting_manage() {
                return setting_manage;
            }

            public void setSetting_manage(int setting_manage) {
                this.setting_manage = setting_manage;
            }

            public int getCancel_manage() {
                return cancel_manage;
            }

            public void setCancel_manage(int cancel_manage) {
                this.cancel_manage = cancel_manage;
            }

            public int getKicking() {
                return kicking;
            }

            public void setKicking(int kicking) {
                this.kicking = kicking;
            }

            public int getShutSpeak() {
                return shutSpeak;
            }

            public void setShutSpeak(int shutSpeak) {
                this.shutSpeak = shutSpeak;
            }

            public int getClose_room() {
                return close_room;
            }

            public void setClose_room(int close_room) {
                this.close_room = close_room;
            }

            public int getStop_room() {
                return stop_room;
            }

            public void setStop_room(int stop_room) {
                this.stop_room = stop_room;
            }
        }
    }

    /**
     * Holds 18 profile fields. 17 are Strings, including level and the three counts, and is_follow
     * is the only int.
     */
    public static class UserBean implements Parcelable {

        private String user_id;
        private String total_millet;
        private String sign;
        private String avatar;
        private String nickname;
        private String address;
        private String gender;
        private String level;
        private String city_name;
        /**
         * The one int field. It is parcelled with writeInt/readInt, while every other field here
         * uses the String methods.
         */
        private int is_follow;
        private String vip_status;
        private String is_creation;
        private String verified;
        private String control_status;
        private String guard_status;
        private String followCount;
        private String fansCount;
        private String sendCount;

        /**
         * Reads nine strings, then is_follow as an int in tenth place, then eight more strings. A
         * mismatch with writeToParcel, such as reading is_follow as a string, would shift every
         * later field and corrupt the rest of the object.
         */
        protected UserBean(Parcel in) {
            user_id = in.readString();
            total_millet = in.readString();
            sign = in.readString();
            avatar = in.readString();
            nickname = in.readString();
            address = in.readString();
            gender = in.readString();
            level = in.readString();
            city_name = in.readString();
            is_follow = in.readInt();
            vip_status = in.readString();
            is_creation = in.readString();
            verified = in.readString();
            control_status = in.readString();
            guard_status = in.readString();
            followCount = in.readString();
            fansCount = in.readString();
            sendCount = in.readString();
        }

        /**
         * Writes the fields in exactly the constructor's order. A null String is written as a null
         * marker and read back as null, so unset fields stay null after the round trip.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(user_id);
            dest.writeString(total_millet);
            dest.writeString(sign);
            dest.writeString(avatar);
            dest.writeString(nickname);
            dest.writeString(address);
            dest.writeString(gender);
            dest.writeString(level);
            dest.writeString(city_name);
            dest.writeInt(is_follow);
            dest.writeString(vip_status);
            dest.writeString(is_creation);
            dest.writeString(verified);
            dest.writeString(control_status);
            dest.writeString(guard_status);
            dest.writeString(followCount);
            dest.writeString(fansCount);
            dest.writeString(sendCount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds a UserBean through its protected constructor. newArray supplies typed arrays
         * for Parcel.
         */
        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel in) {
                return new UserBean(in);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };

        /**
         * total_millet is held and returned as a String. Any arithmetic on it must parse it first.
         */
        public String getTotal_millet() {
            return total_millet;
        }

        public void setTotal_millet(String total_millet) {
            this.total_millet = total_millet;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getVip_status() {
            return vip_status;
        }

        public void setVip_status(String vip_status) {
            this.vip_status = vip_status;
        }

        public String getIs_creation() {
            return is_creation;
        }

        public void setIs_creation(String is_creation) {
            this.is_creation = is_creation;
        }

        public String getVerified() {
            return verified;
        }

        public void setVerified(String verified) {
            this.verified = verified;
        }

        public String getControl_status() {
            return control_status;
        }

        public void setControl_status(String control_status) {
            this.control_status = control_status;
        }

        public String getGuard_status() {
            return guard_status;
        }

        public void setGuard_status(String guard_status) {
            this.guard_status = guard_status;
        }

        /**
         * followCount, fansCount and sendCount are Strings, so they are returned exactly as stored
         * and are never formatted or parsed here.
         */
        public String getFollowCount() {
            return followCount;
        }

        public void setFollowCount(String followCount) {
            this.followCount = followCount;
        }

        public String getFansCount() {
            return fansCount;
        }

        public void setFansCount(String fansCount) {
            this.fansCount = fansCount;
        }

        public String getSendCount() {
            return sendCount;
        }

        public void setSendCount(String sendCount) {
            this.sendCount = sendCount;
        }
    }
}
