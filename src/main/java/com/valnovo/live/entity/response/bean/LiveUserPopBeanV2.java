/*
 * Bundles one user's profile fields, a block of integer permission flags, two lists of name/value
 * pairs and a noble object, and flattens the whole tree into an Android Parcel and back. Each
 * nested class writes its fields in one fixed sequence in writeToParcel, and its Parcel
 * constructor reads that same sequence. The outer class chains them by writing user and
 * permissions with writeParcelable, the two lists with writeTypedList and noble with
 * writeParcelable last. Every class exposes a CREATOR that the Parcel framework and the outer
 * constructor call to rebuild instances. Apart from parceling, the classes are plain getter/setter
 * holders with no validation, and the only logic is the anchor level default in UserBean.
 */
package com.valnovo.live.entity.response.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveUserPopBeanV2 implements Parcelable {

    /**
     * Null lists and null objects survive a Parcel round trip as null: writeTypedList writes a -1
     * length that createTypedArrayList turns back into null, and writeParcelable of null is read
     * back as null by readParcelable.
     */
    private List<NewPermissionBean> new_permissions;
    private UserBean user;
    private PermissionsBean permissions;
    private List<Impression> impression;

    public void setNew_permissions(List<NewPermissionBean> new_permissions) {
        this.new_permissions = new_permissions;
    }

    public List<NewPermissionBean> getNew_permissions() {
        return new_permissions;
    }

    /**
     * Declared after the other fields and their accessors, but only the sequence in writeToParcel
     * and the Parcel constructor matters, and there noble is always last.
     */
    private Noble noble;

    public Noble getNoble() {
        return noble;
    }

    public void setNoble(Noble noble) {
        this.noble = noble;
    }

    /**
     * Reads in exactly the order writeToParcel writes: user, permissions, impression,
     * new_permissions, noble. Parcel data carries no field names, so reordering one side without the
     * other shifts every later read.
     */
    protected LiveUserPopBeanV2(Parcel in) {
        // readParcelable looks up the class name stored in the stream through the given loader;
        // passing the app class's own loader lets it find nested app classes that the framework
        // default loader may not see.
        user = in.readParcelable(UserBean.class.getClassLoader());
        permissions = in.readParcelable(PermissionsBean.class.getClassLoader());
        // writeTypedList stores only a count and each element's fields, with no class name, so the
        // creator passed here must be the one for the element type written at the matching
        // position in writeToParcel.
        impression = in.createTypedArrayList(Impression.CREATOR);
        new_permissions = in.createTypedArrayList(NewPermissionBean.CREATOR);
        noble = in.readParcelable(Noble.class.getClassLoader());
    }

    /**
     * The Parcel framework finds this field by name through reflection, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<LiveUserPopBeanV2> CREATOR = new Creator<LiveUserPopBeanV2>() {
        @Override
        public LiveUserPopBeanV2 createFromParcel(Parcel in) {
            return new LiveUserPopBeanV2(in);
        }

        @Override
        public LiveUserPopBeanV2[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new LiveUserPopBeanV2[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object's own fields, which is what
        // lets readParcelable pick the right creator; flags are passed down unchanged to the
        // nested objects.
        dest.writeParcelable(user, flags);
        dest.writeParcelable(permissions, flags);
        dest.writeTypedList(impression);
        dest.writeTypedList(new_permissions);
        dest.writeParcelable(noble, flags);
    }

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

    public List<Impression> getImpression() {
        return impression;
    }

    public void setImpression(List<Impression> impression) {
        this.impression = impression;
    }

    /**
     * Most values are Strings even where they hold counts or flags, such as followCount, fansCount
     * and verified, so callers must parse them; only is_follow, anchor_level and is_anchor are
     * ints and the two progress values are floats.
     */
    public static class UserBean implements Parcelable {
        private String user_id;
        private String avatar;
        private String nickname;
        private String gender;
        private String is_creation;//是否自己
        private String address;
        private String pretty_number;//靓号
        private int is_follow;//  关注状态
        private String control_status;//被管控状态
        private String sign;//签名

        public String getPretty_number() {
            return pretty_number;
        }

        public void setPretty_number(String pretty_number) {
            this.pretty_number = pretty_number;
        }

        private String followCount;//关注数量
        private String fansCount;//粉丝数量
        private float level_progress;//等级进度
        private String level;//等级
        private String total_millet;//总贡献
        private String verified;//是否认证
        private int anchor_level;//主播等级
        private float anchor_level_progress;//主播升级进度
        private String guard_status;//是否开了守护通道

        private String city_name;

        private int is_anchor;

        /**
         * Reads 23 values (18 Strings, 3 ints, 2 floats) in the order writeToParcel writes them,
         * not in declaration order: for example total_millet is declared far down but travels
         * second.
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
            // Each read must use the same type as the matching write; reading this int with
            // readString would consume the wrong bytes and misplace every later field.
            is_follow = in.readInt();
            vip_status = in.readString();
            is_creation = in.readString();
            verified = in.readString();
            control_status = in.readString();
            guard_status = in.readString();
            followCount = in.readString();
            fansCount = in.readString();
            sendCount = in.readString();
            level_progress = in.readFloat();
            anchor_level = in.readInt();
            anchor_level_progress = in.readFloat();
            is_anchor = in.readInt();
            // pretty_number is last on both sides, so a new field appended after it in both
            // methods leaves all earlier positions intact.
            pretty_number = in.readString();
        }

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

        /**
         * Declared here but parceled eleventh, between is_follow and is_creation.
         */
        private String vip_status;//是否vip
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

        private String sendCount;//送出总额

        public String getSendCount() {
            return sendCount;
        }

        public void setSendCount(String sendCount) {
            this.sendCount = sendCount;
        }

        public float getLevel_progress() {
            return level_progress;
        }

        public void setLevel_progress(float level_progress) {
            this.level_progress = level_progress;
        }


        // an unset anchor level counts as level 1
        public int getAnchor_level() {
            return anchor_level==0?1:anchor_level;
        }

        public int getIs_anchor() {
            return is_anchor;
        }

        public void setIs_anchor(int is_anchor) {
            this.is_anchor = is_anchor;
        }

        /**
         * Stores the raw value, so after setAnchor_level(0) getAnchor_level reports 1, while
         * writeToParcel still writes 0 and a read-back object again reports 1; a value of 5 stays
         * 5 both ways.
         */
        public void setAnchor_level(int anchor_level) {
            this.anchor_level = anchor_level;
        }

        public float getAnchor_level_progress() {
            return anchor_level_progress;
        }

        public void setAnchor_level_progress(float anchor_level_progress) {
            this.anchor_level_progress = anchor_level_progress;
        }

        @Override
        public int describeContents() {
            // Zero means the parcel carries no file descriptors.
            return 0;
        }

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
            dest.writeFloat(level_progress);
            // Writes the raw field rather than getAnchor_level(), so the level 1 default is
            // applied again only on read.
            dest.writeInt(anchor_level);
            dest.writeFloat(anchor_level_progress);
            dest.writeInt(is_anchor);
            dest.writeString(pretty_number);
        }
    }

    /**
     * Ten int flags, parceled in one fixed order; private_letter is declared second but read and
     * written ninth, just before send_private_letter.
     */
    public static class PermissionsBean implements Parcelable {
        private int report_on;//举报
        private int private_letter;//私信权限

        public int getPrivate_letter() {
            return private_letter;
        }

        public void setPrivate_letter(int private_letter) {
            this.private_letter = private_letter;
        }

        private int setting_manage;
        private int cancel_manage;
        private int kicking;//踢人
        private int shutSpeak;//禁言
        private int close_room;
        private int stop_room;
        private int pull_black;//拉黑
        private int send_private_letter;

        /**
         * All ten values are ints, so a swapped pair on one side would not fail; it would silently
         * give each flag the other's value, for example kicking and shutSpeak trading places.
         */
        protected PermissionsBean(Parcel in) {
            report_on = in.readInt();
            setting_manage = in.readInt();
            cancel_manage = in.readInt();
            kicking = in.readInt();
            shutSpeak = in.readInt();
            close_room = in.readInt();
            stop_room = in.readInt();
            pull_black = in.readInt();
            private_letter=in.readInt();
            send_private_letter=in.readInt();
        }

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

        public int getReport_on() {
            return report_on;
        }

        public void setReport_on(int report_on) {
            this.report_on = report_on;
        }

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

        public int getPull_black() {
            return pull_black;
        }

        public void setPull_black(int pull_black) {
            this.pull_black = pull_black;
        }

        public int getSend_private_letter() {
            return send_private_letter;
        }

        public void setSend_private_letter(int send_private_letter) {
            this.send_private_letter = send_private_letter;
        }

        /**
         * Returns the same static CREATOR instance that the field exposes.
         */
        public static Creator<PermissionsBean> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(report_on);
            dest.writeInt(setting_manage);
            dest.writeInt(cancel_manage);
            dest.writeInt(kicking);
            dest.writeInt(shutSpeak);
            dest.writeInt(close_room);
            dest.writeInt(stop_room);
            dest.writeInt(pull_black);
            dest.writeInt(private_letter);
            dest.writeInt(send_private_letter);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two Strings parceled as name then identify; neither is checked or normalised here.
     */
    public static class NewPermissionBean implements Parcelable {
        private String name;
        private String identify;

        protected NewPermissionBean(Parcel in) {
            name = in.readString();
            identify = in.readString();
        }

        public static final Creator<NewPermissionBean> CREATOR = new Creator<NewPermissionBean>() {
            @Override
            public NewPermissionBean createFromParcel(Parcel in) {
                return new NewPermissionBean(in);
            }

            @Override
            public NewPermissionBean[] newArray(int size) {
                return new NewPermissionBean[size];
            }
        };

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setIdentify(String identify) {
            this.identify = identify;
        }

        public String getIdentify() {
            return identify;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(identify);
        }
    }


    /**
     * color is kept as raw text; nothing here parses or validates it, so that happens wherever the
     * value is used.
     */
    public static class Impression implements Parcelable {
        private String name;
        private String color;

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

        protected Impression(Parcel in) {
            name = in.readString();
            color = in.readString();
        }

        public static final Creator<Impression> CREATOR = new Creator<Impression>() {
            @Override
            public Impression createFromParcel(Parcel in) {
                return new Impression(in);
            }

            @Override
            public Impression[] newArray(int size) {
                return new Impression[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(color);
        }
    }


}
