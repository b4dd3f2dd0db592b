package com.valnovo.live.ui.hichat.model;

import com.valnovo.live.entity.response.bean.Noble;

import java.util.List;

/**
 * 语音房的数据定义：麦位、房间、建房参数与用户
 */
public class TRTCVoiceRoomDef {

    /** 麦位 */
    public static class SeatInfo {
        public static final int STATUS_UNUSED = 0;
        public static final int STATUS_USED = 1;
        public static final int STATUS_CLOSE = 2;

        /** 麦位状态：STATUS_UNUSED / STATUS_USED / STATUS_CLOSE */
        public int status;
        /** 麦位是否被禁麦 */
        public boolean mute;
        /** 麦上用户 */
        public String userId;

        public int getStatus() {
            return status;
        }

        public String getUserId() {
            return userId;
        }

        @Override
        public String toString() {
            return "SeatInfo{status=" + status + ", mute=" + mute + ", userId='" + userId + "'}";
        }
    }

    /** 建房参数 */
    public static class RoomParam {
        public String roomName;
        public String coverUrl;
        /** 上麦是否需要房主同意 */
        public boolean needRequest;
        public int seatCount;
        public List<SeatInfo> seatInfoList;
    }

    /** 房间信息 */
    public static class RoomInfo {
        public int roomId;
        public String roomName;
        public String coverUrl;
        public String ownerId;
        public String ownerName;
        public int memberCount;
        public boolean needRequest;

        @Override
        public String toString() {
            return "RoomInfo{roomId=" + roomId + ", roomName='" + roomName + "', ownerId='" + ownerId
                    + "', memberCount=" + memberCount + ", needRequest=" + needRequest + "}";
        }
    }

    /** 用户，也用作界面上的麦位 */
    public static class UserInfo {
        public String userId;
        public String userName;
        public String userAvatar;
        /** 主播的 id */
        public String anchorUid;
        /** "1" 表示正在说话 */
        public String isSpeak;

        private boolean userMute;
        private boolean seatMute;
        private boolean used;
        private boolean close;
        private boolean host;
        private boolean own;
        private boolean lock;
        private boolean talk;
        private Noble noble;
        private String total_score;
        private String gender;
        private String is_exit;
        /** 邀请上麦时的连麦 id */
        private String voice_link_mic_id;
        /** 邀请上麦时附带的内容 */
        private String content;
        private int index;
        private int position;
        private String level;

        public UserInfo() {
        }

        /** 麦上的用户：total_score 为魅力值，used 为坐在麦上，own 为房主（调用方随后各自设置静音） */
        public UserInfo(String userId, String userName, String userAvatar, String total_score, int index,
                        boolean used, boolean own) {
            this.userId = userId;
            this.userName = userName;
            this.userAvatar = userAvatar;
            this.total_score = total_score;
            this.index = index;
            this.used = used;
            this.own = own;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getIsSpeak() {
            return isSpeak;
        }

        public void setIsSpeak(String isSpeak) {
            this.isSpeak = isSpeak;
        }

        public boolean isUserMute() {
            return userMute;
        }

        public void setUserMute(boolean userMute) {
            this.userMute = userMute;
        }

        public boolean isSeatMute() {
            return seatMute;
        }

        public void setSeatMute(boolean seatMute) {
            this.seatMute = seatMute;
        }

        public boolean isUsed() {
            return used;
        }

        public void setUsed(boolean used) {
            this.used = used;
        }

        public boolean isClose() {
            return close;
        }

        public void setClose(boolean close) {
            this.close = close;
        }

        public boolean isHost() {
            return host;
        }

        public void setHost(boolean host) {
            this.host = host;
        }

        public boolean isOwn() {
            return own;
        }

        public void setOwn(boolean own) {
            this.own = own;
        }

        public boolean isLock() {
            return lock;
        }

        public void setLock(boolean lock) {
            this.lock = lock;
        }

        public boolean isTalk() {
            return talk;
        }

        public void setTalk(boolean talk) {
            this.talk = talk;
        }

        public Noble getNoble() {
            return noble;
        }

        public void setNoble(Noble noble) {
            this.noble = noble;
        }

        public String getTotal_score() {
            return total_score;
        }

        public void setTotal_score(String total_score) {
            this.total_score = total_score;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getIs_exit() {
            return is_exit;
        }

        public void setIs_exit(String is_exit) {
            this.is_exit = is_exit;
        }

        public String getVoice_link_mic_id() {
            return voice_link_mic_id;
        }

        public void setVoice_link_mic_id(String voice_link_mic_id) {
            this.voice_link_mic_id = voice_link_mic_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /** JSON: the rooms keep their seat list as the list's text ("list_hailiao"), which the gift sheet reads back with Gson. */
        @Override
        public String toString() {
            return new com.google.gson.Gson().toJson(this);
        }
    }
}
