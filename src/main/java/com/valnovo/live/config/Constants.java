/*
 * Builds paths under /data/data for a given package name, through one lazily created shared
 * instance. For package pkg on a system that uses '/', innerFilePath gives /data/data/pkg/live,
 * getGiftDirFilePath gives /data/data/pkg/live/gift and getGiftFilePath gives
 * /data/data/pkg/live/gift/livegift.
 */
package com.valnovo.live.config;

import java.io.File;

public class Constants {

    public final String INNER_FILE_PATH= File.separator+"data"+File.separator+"data"+File.separator;
    public final String FILE_NAME="live";
    public final String FILE_GIFT_ZIP="ungift";
    public final String MUSIC_LRC="music_lrc";
    public final String FILE_NAME_ZIP="gift";
    public final String FILE_NAME_GIFT="livegift";

    private Constants(){
    }

    public static Constants getInstance(){
        return ConstantsHolder.instance;
    }

    /**
     * The JVM loads this holder only on the first getInstance call, so the single instance is
     * created exactly once.
     */
    private static class ConstantsHolder {
        private  static Constants instance = new Constants();
    }


    public String innerFilePath(String pkName){
        return INNER_FILE_PATH+pkName+ File.separator+FILE_NAME;
    }
    public String getGiftFilePath(String pkName){
        return INNER_FILE_PATH+pkName+ File.separator+FILE_NAME+File.separator+FILE_NAME_ZIP+File.separator+FILE_NAME_GIFT;
    }
    public String getGiftDirFilePath(String pkName){
        return INNER_FILE_PATH+pkName+ File.separator+FILE_NAME+File.separator+FILE_NAME_ZIP;
    }

}
