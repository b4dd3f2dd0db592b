/*
 * Plain holder of four values, a user name, an int program type, a path and a callback id, read
 * and written only through getters and setters with no checks; the Strings start null and the type
 * starts at 0.
 */
package com.valnovo.live.entity.response;

public class WxXiaoChengxu {
    private String userName;
    private int miniProgramType;
    private String path;
    private String _callbackId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String get_callbackId() {
        return _callbackId;
    }

    public void set_callbackId(String _callbackId) {
        this._callbackId = _callbackId;
    }
}
