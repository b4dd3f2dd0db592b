/*
 * Stores small pieces of app state in Android SharedPreferences and reads them back. Each setter
 * and its getter share one preferences file and one key. Every write opens the named file in
 * MODE_PRIVATE, fills an Editor and calls commit(), which writes on the calling thread; the
 * success flag it returns is dropped, so a failed write goes unnoticed. Getters fall back to ""
 * for strings, 0 for ints and true for the one boolean when nothing is stored, so a value never
 * written reads the same as one written with that default. Multi-field getters copy the values
 * into a new HashMap keyed by the storage key names.
 */
package com.star.baselibrary.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class PrefsHelper {

    /**
     * Used only to open preferences files; whatever Context is passed in is kept for as long as
     * the helper lives.
     */
    private Context context;

    /**
     * The context is stored as given, with no null check, so a null context fails only on the
     * first read or write.
     */
    public PrefsHelper(Context context) {
        this.context = context;
    }

    /**
     * Writes four values together into "zhi_bo_room_info", and getPreferences reads them back from
     * the same file and keys. The method is declared to throw Exception, so callers must catch or
     * rethrow it.
     */
    public final void save(String html, String url, boolean isLive, String navigColor) throws Exception {
        SharedPreferences preferences = context.getSharedPreferences("zhi_bo_room_info", Context.MODE_PRIVATE);
        // 创建Editor
        SharedPreferences.Editor editor = preferences.edit();
        //存入数据
        editor.putString("json", html);
        // By the SharedPreferences Editor contract, a null string value removes the key, so a
        // later getPreferences returns "" for it.
        editor.putString("jump", url);
        // The stored keys don't follow the parameter names: isLive goes under "type" and
        // navigColor under "isFirst". getPreferences reads those same keys.
        editor.putBoolean("type", isLive);
        editor.putString("isFirst", navigColor);
        //提交修改
        editor.commit();
    }

    /**
     * 得到保存的数据
     */
    public Map<String, String> getPreferences() {
        Map<String, String> map = new HashMap<String, String>();
        SharedPreferences preferences = context.getSharedPreferences("zhi_bo_room_info", Context.MODE_PRIVATE);

        map.put("json", preferences.getString("json", ""));
        map.put("jump", preferences.getString("jump", ""));
        // The boolean becomes "true" or "false". Because the default is true, a missing entry also
        // gives "true": before any save, the map holds type="true" and "" for the other three
        // keys.
        map.put("type", String.valueOf(preferences.getBoolean("type", true)));
        map.put("isFirst", preferences.getString("isFirst", ""));

        return map;
    }

    /**
     * Stores the string under "type" in "zhi_bo_smart_wind", and getIsFirst reads it back. This
     * file is separate from the room-info file, so this "type" key never clashes with the boolean
     * that save stores.
     */
    public void isFirst(String type) throws Exception {
        SharedPreferences preferences = context.getSharedPreferences("zhi_bo_smart_wind", Context.MODE_PRIVATE);
        // 创建Editor
        SharedPreferences.Editor editor = preferences.edit();
        //存入数据
        editor.putString("type", type);
        //提交修改
        editor.commit();
    }

    /**
     * Returns "" until isFirst has been called with a non-null value.
     */
    public String getIsFirst() {
        SharedPreferences preferences = context.getSharedPreferences("zhi_bo_smart_wind", Context.MODE_PRIVATE);
        return preferences.getString("type", "");
    }

    /**
     * Reads the "type" key of the "window_permission" file written by isFirstWindow, and returns
     * "" if it is absent.
     */
    public String getIsFirstWindow() {
        SharedPreferences preferences = context.getSharedPreferences("window_permission", Context.MODE_PRIVATE);
        return preferences.getString("type", "");
    }

    /**
     * Uses the same file and key as getIsFirstWindow, with the same commit-and-ignore-result write
     * as isFirst.
     */
    public void isFirstWindow(String type) throws Exception {
        SharedPreferences preferences = context.getSharedPreferences("window_permission", Context.MODE_PRIVATE);
        // 创建Editor
        SharedPreferences.Editor editor = preferences.edit();
        //存入数据
        editor.putString("type", type);
        //提交修改
        editor.commit();
    }


    /**
     * Stores an int under "status" in "picture_tag", and getHaveNullTag reads it back.
     */
    public void haveNullTag(int nullTag) {

        SharedPreferences preferences = context.getSharedPreferences("picture_tag", Context.MODE_PRIVATE);
        // 创建Editor
        SharedPreferences.Editor editor = preferences.edit();
        //存入数据
        editor.putInt("status", nullTag);
        //提交修改
        editor.commit();
    }

    /**
     * Returns 0 when nothing is stored, which callers can't tell apart from a stored 0.
     */
    public int getHaveNullTag() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("picture_tag", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("status", 0);
    }

    /**
     * Same key as haveNullTag ("status"), but in its own "topic_tag" file, so the two values never
     * overwrite each other.
     */
    public void haveTOPIC(int nullTag) {

        SharedPreferences preferences = context.getSharedPreferences("topic_tag", Context.MODE_PRIVATE);
        // 创建Editor
        SharedPreferences.Editor editor = preferences.edit();
        //存入数据
        editor.putInt("status", nullTag);
        //提交修改
        editor.commit();
    }

    /**
     * Defaults to 0 when haveTOPIC has never run.
     */
    public int getTOPIC() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("topic_tag", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("status", 0);
    }


    /**
     * Grass的 type
     */
    public void setGrassTagType(int nullTag) {
        // The file name and the key are both "gass_tag_type_tag", and getGrassTagType must use the
        // same pair.
        SharedPreferences preferences = context.getSharedPreferences("gass_tag_type_tag", Context.MODE_PRIVATE);
        // 创建Editor
        SharedPreferences.Editor editor = preferences.edit();
        //存入数据
        editor.putInt("gass_tag_type_tag", nullTag);
        //提交修改
        editor.commit();
    }

    /**
     * Returns 0 if setGrassTagType was never called.
     */
    public int getGrassTagType() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("gass_tag_type_tag", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("gass_tag_type_tag", 0);
    }


    /**
     * 动态推送方向
     */
    public void setVideoPushDir(int nullTag) {
        // Stores the int under key "tag" in the "video_pushdir_tag" file, and getVideoPushDir
        // reads it back with a default of 0.
        SharedPreferences preferences = context.getSharedPreferences("video_pushdir_tag", Context.MODE_PRIVATE);
        // 创建Editor
        SharedPreferences.Editor editor = preferences.edit();
        //存入数据
        editor.putInt("tag", nullTag);
        //提交修改
        editor.commit();
    }

    public int getVideoPushDir() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("video_pushdir_tag", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("tag", 0);
    }

    /**
     * 保存动态推送详情
     * 内容 地址 标题  话题 封面图
     */

    public final void setPushVideoGrass(String content, String location, String title, String systemplus, String cover_url, String dynamic_title, String address, String picture, String extend_talk, String privateid) throws Exception {
        // Saves ten strings into "push_video_grass_info", each under a key equal to its parameter
        // name, and getpushVideoGrass reads them back. All parameters are Strings, so two swapped
        // arguments still compile and are stored under each other's keys.
        SharedPreferences preferences = context.getSharedPreferences("push_video_grass_info", Context.MODE_PRIVATE);
        // 创建Editor
        SharedPreferences.Editor editor = preferences.edit();

        //存入数据
        editor.putString("content", content);
        editor.putString("location", location);
        editor.putString("title", title);
        editor.putString("systemplus", systemplus);
        editor.putString("cover_url", cover_url);
        editor.putString("dynamic_title", dynamic_title);
        editor.putString("address", address);
        editor.putString("picture", picture);
        editor.putString("extend_talk", extend_talk);
        editor.putString("privateid", privateid);
        // All ten puts are applied together by this single commit.
        editor.commit();
    }


    /**
     * 获取动态推送详情
     */

    public Map<String, Object> getpushVideoGrass() {
        // The map is declared as Map<String, Object>, but every value put into it is a String, so
        // callers can cast the values to String. Missing keys give "".
        Map<String, Object> map = new HashMap<String, Object>();
        SharedPreferences preferences = context.getSharedPreferences("push_video_grass_info", Context.MODE_PRIVATE);
        map.put("content", preferences.getString("content", ""));
        map.put("location", preferences.getString("location", ""));
        map.put("title", preferences.getString("title", ""));
        map.put("systemplus", preferences.getString("systemplus", ""));
        map.put("cover_url", preferences.getString("cover_url", ""));
        map.put("dynamic_title", preferences.getString("dynamic_title", ""));
        map.put("address", preferences.getString("address", ""));
        map.put("picture", preferences.getString("picture", ""));
        map.put("extend_talk", preferences.getString("extend_talk", ""));
        map.put("privateid", preferences.getString("privateid", ""));

        return map;
    }


    /**
     * 判断跳转主题或者圈子
     */
    public final void setJUMP_TOPIC(String topicOrCircleName, String topicOrCircleId) throws Exception {
        // Writes the name and id together into "topic_grass_info", and getJUMP_TOPIC returns them
        // as a pair.
        SharedPreferences preferences = context.getSharedPreferences("topic_grass_info", Context.MODE_PRIVATE);
        // 创建Editor
        SharedPreferences.Editor editor = preferences.edit();
        //存入数据

        editor.putString("topicOrCircleName", topicOrCircleName);
        editor.putString("topicOrCircleId", topicOrCircleId);
        editor.commit();
    }


    /**
     * 获取跳转的主题或者圈子
     */

    public Map<String, Object> getJUMP_TOPIC() {
        // Both entries are "" when setJUMP_TOPIC was never called.
        Map<String, Object> map = new HashMap<String, Object>();
        SharedPreferences preferences = context.getSharedPreferences("topic_grass_info", Context.MODE_PRIVATE);
        map.put("topicOrCircleName", preferences.getString("topicOrCircleName", ""));
        map.put("topicOrCircleId", preferences.getString("topicOrCircleId", ""));
        return map;
    }


    /**
     * Uses "gass_video_tag" as both the file and the key, and getGrassVideo reads it back with a
     * default of 0.
     */
    public void setGrassVideo(int nullTag) {
        SharedPreferences preferences = context.getSharedPreferences("gass_video_tag", Context.MODE_PRIVATE);
        // 创建Editor
        SharedPreferences.Editor editor = preferences.edit();
        //存入数据
        editor.putInt("gass_video_tag", nullTag);
        //提交修改
        editor.commit();
    }

    public int getGrassVideo() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("gass_video_tag", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("gass_video_tag", 0);
    }

}
