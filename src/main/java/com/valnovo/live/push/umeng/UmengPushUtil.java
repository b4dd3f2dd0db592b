/*
 * Singleton helper that binds the current user to the push agent held by MyApplication; each call
 * works only when that agent exists. addAlias adds the "movie" tag and registers the user id as an
 * alias of type "user_id", and deleteAlias removes an alias of that type. Results are only logged.
 */
package com.valnovo.live.push.umeng;

import com.valnovo.live.application.MyApplication;
import com.valnovo.live.utils.TLog;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

/**
 * 友盟推送工具类
 */

public class UmengPushUtil {

    private UmengPushUtil() {
    }

    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialization
     * creates the instance exactly once.
     */
    private static class ImageUtilsHolder {
        private static UmengPushUtil instance = new UmengPushUtil();
    }

    public static UmengPushUtil getInstance() {
        return ImageUtilsHolder.instance;
    }

    /**
     * 添加标签和别名
     */
    public void addAlias() {
        // A null agent makes the call a logged no-op rather than a crash.
        if (null==MyApplication.getInstance().mPushAgent) {
            TLog.log("zjp","mPushAgent is null, skip addAlias");
           return;
        }
        MyApplication.getInstance().mPushAgent.getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(final boolean isSuccess, final ITagManager.Result result) {
                TLog.log("zjp", "getTagManager " +isSuccess +"\t msg="+result.msg);
            }
        }, "movie");
        TLog.log("zjp","user_id="+MyApplication.getInstance().getUserId_2());
        // The user id is read at call time; deleteAlias reads it again, so it removes this alias
        // only if the id has not changed in between.
        MyApplication.getInstance().mPushAgent.addAlias(MyApplication.getInstance().getUserId_2(), "user_id", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                TLog.log("zjp", "addAlias " +isSuccess +"\t message="+message);
            }
        });
    }

    /**
     * 删除推送别名
     */
    public void deleteAlias() {
        if (null==MyApplication.getInstance().mPushAgent) {
            TLog.log("zjp","mPushAgent is null, skip deleteAlias");
            return;
        }
        MyApplication.getInstance().mPushAgent.deleteAlias(MyApplication.getInstance().getUserId_2(), "user_id", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                TLog.log("zjp", "deleteAlias " +isSuccess +"\t message="+message);
            }

        });
    }
}
