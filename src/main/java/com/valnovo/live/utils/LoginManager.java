/*
 * Stores in shared preferences, under the key JOIN_APP_WAY, the JoinApp value that describes how
 * the app was entered, and reads it back as a plain string.
 */
package com.valnovo.live.utils;

import android.text.TextUtils;

import com.valnovo.live.application.MyApplication;

public class LoginManager {
    private static LoginManager loginManager;

    public LoginManager(){}
    public LoginManager getInstance(){
        if(loginManager == null){
            synchronized (LoginManager.class) {
                if (loginManager == null) {
                    loginManager = new LoginManager();
                }
            }
        }
        return loginManager;
    }

    private static String key = "JOIN_APP_WAY";

    //APP加入方式
    public static String waySplash = JoinApp.SPLASH.getValue();   //闪屏页
    public static String wayLogin = JoinApp.LOGIN.getValue();   //登录
    public static String wayNetWork = JoinApp.NETWORK.getValue();   //应用联网

    //加入APP方式
    public enum JoinApp {
        SPLASH("SPLASH"),
        LOGIN("LOGIN"),
        NETWORK("NETWORK"),
        OTHER("OTHER"),
        ;

        private String value = "";

        JoinApp(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Writes the value unless getUserId_2 is non-empty and the way is SPLASH, so a splash entry
     * never replaces the stored way while a user id is present; every other case overwrites the
     * previous value. The check compares against waySplash, which is copied from the enum when the
     * class loads, so a later setValue on SPLASH would no longer match it.
     */
    public static void joinAppWay(JoinApp joinWay) {
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUserId_2()) && waySplash.equals(joinWay.getValue())) {
            return;
        }
        SharedPreUtil.getInsatance().put(MyApplication.getInstance().getApplicationContext(), key, joinWay.getValue());
    }


    /**
     * Returns whatever joinAppWay last stored, as the raw enum value string.
     */
    public static String isAutomaticJoinApp() {
        return SharedPreUtil.getInsatance().getString(MyApplication.getInstance().getApplicationContext(), key);
    }

}
