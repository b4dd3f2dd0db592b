/*
 * Holds the socket message that makes a red packet appear. It has an envelope of emit, msg, code
 * and a RefreshRedPacket payload, which has a pop flag, a UserInfo and a RedPacketInfo. All three
 * levels implement Android Parcelable, each writing its fields to a Parcel and reading them back
 * in the same order in a protected constructor that its CREATOR calls. The outer writeToParcel
 * hands nested objects to writeParcelable, so one call flattens the whole tree and one
 * createFromParcel rebuilds it.
 */
package com.valnovo.live.entity.response.socket;

import android.os.Parcel;
import android.os.Parcelable;

import com.valnovo.live.entity.response.RedPacketInfo;

//红包出现的信息
public class RefreshRedPacketMsg implements Parcelable {

    private String emit;
    private String msg;
    private int code;
    private RefreshRedPacket data;

    /**
     * The reads must match writeToParcel one for one in type and order: two strings, an int, then
     * a parcelable. Adding a field means adding it at the same spot in both, or later reads shift
     * and get the wrong data.
     */
    protected RefreshRedPacketMsg(Parcel in) {
        emit = in.readString();
        msg = in.readString();
        code = in.readInt();
        // The nested class's own class loader is passed so readParcelable can find
        // RefreshRedPacket by the name stored in the parcel; a null written for data reads back as
        // null.
        data = in.readParcelable(RefreshRedPacket.class.getClassLoader());
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and named this way. newArray only sizes an array, which starts full of nulls.
     */
    public static final Creator<RefreshRedPacketMsg> CREATOR = new Creator<RefreshRedPacketMsg>() {
        @Override
        public RefreshRedPacketMsg createFromParcel(Parcel in) {
            return new RefreshRedPacketMsg(in);
        }

        @Override
        public RefreshRedPacketMsg[] newArray(int size) {
            return new RefreshRedPacketMsg[size];
        }
    };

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

    public RefreshRedPacket getData() {
        return data;
    }

    public void setData(RefreshRedPacket data) {
        this.data = data;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags value goes on to writeParcelable so nested objects are written under the same
     * flags as the outer one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(emit);
        dest.writeString(msg);
        dest.writeInt(code);
        dest.writeParcelable(data, flags);
    }

    public static class RefreshRedPacket implements Parcelable {

        /**
         * is_pop is an int that writeToParcel sends first, ahead of the two nested objects.
         */
        private int is_pop;
        private UserInfo user_info;
        private RedPacketInfo redPacket_info;

        /**
         * Reads is_pop, then user_info, then redPacket_info, which is the same order that
         * writeToParcel below writes them.
         */
        protected RefreshRedPacket(Parcel in) {
            is_pop = in.readInt();
            // UserInfo is read with its own loader. A null user_info written by writeParcelable
            // comes back as null.
            user_info = in.readParcelable(UserInfo.class.getClassLoader());
            redPacket_info = in.readParcelable(RedPacketInfo.class.getClassLoader());
        }

        public static final Creator<RefreshRedPacket> CREATOR = new Creator<RefreshRedPacket>() {
            @Override
            public RefreshRedPacket createFromParcel(Parcel in) {
                return new RefreshRedPacket(in);
            }

            @Override
            public RefreshRedPacket[] newArray(int size) {
                return new RefreshRedPacket[size];
            }
        };

        public int getIs_pop() {
            return is_pop;
        }

        public void setIs_pop(int is_pop) {
            this.is_pop = is_pop;
        }

        public UserInfo getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfo user_info) {
            this.user_info = user_info;
        }

        public RedPacketInfo getRedPacket_info() {
            return redPacket_info;
        }

        public void setRedPacket_info(RedPacketInfo redPacket_info) {
            this.redPacket_info = redPacket_info;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(is_pop);
            dest.writeParcelable(user_info, flags);
            dest.writeParcelable(redPacket_info, flags);
        }

        /**
         * Holds the sender's avatar, user id and nice_name as three strings, parcelled in that
         * fixed order.
         */
        public static class UserInfo implements Parcelable {

            private String avatar;
            private String user_id;
            private String nice_name;

            /**
             * Reads avatar, user_id and nice_name in the order that writeToParcel in this class
             * writes them.
             */
            protected UserInfo(Parcel in) {
                avatar = in.readString();
                user_id = in.readString();
                nice_name = in.readString();
            }

            public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
                @Override
                public UserInfo createFromParcel(Parcel in) {
                    return new UserInfo(in);
                }

                @Override
                public UserInfo[] newArray(int size) {
                    return new UserInfo[size];
                }
            };

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            /**
             * The getter and setter use the name nickname but read and write the nice_name field,
             * so code that maps fields by name sees nice_name, not nickname.
             */
            public String getNickname() {
                return nice_name;
            }

            public void setNickname(String nickname) {
                this.nice_name = nickname;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The write order must stay avatar, user_id, nice_name to match the constructor above.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(avatar);
                dest.writeString(user_id);
                dest.writeString(nice_name);
            }
        }


    }
}
