/*
 * Turns level and sex values that arrive as strings into Android mipmap resource ids for badges
 * and backgrounds. Every level method first converts the string with
 * StringUtils.getInsatance().toInt, then either indexes a MipmapRes table directly by level or
 * maps the level into a band whose members share one table entry. getLevelRes and getLiveLevelRes
 * use the direct index, and the four ...ResId methods use bands. getDrawResourceID instead
 * resolves a resource by its name at run time.
 */
package com.valnovo.live.utils;

import android.content.Context;

import com.valnovo.live.R;

public class LiveUtils {

    /**
     * Picks one image per level, using level minus one as the index: level 1 gives index 0 and
     * level 80 gives index 79. Level 0 is kept at index 0, so it shares the image of level 1. Any
     * level of 81 or more is held at index 79, so LevelImg needs at least 80 entries.
     */
    public static int getLevelRes(String currentLevel) {
        int level = StringUtils.getInsatance().toInt(currentLevel);
        if (level < 81) {
            switch (level) {
                case 0:
                    level = 0;
                    break;
                default:
                    level--;
            }
            return MipmapRes.LevelImg[level];
        } else {
            return MipmapRes.LevelImg[79];
        }
    }

    /**
     * Indexes the same way as getLevelRes, but over liveAnchorLevelImg: level 12 reads index 11
     * and level 95 reads index 79, so this table also needs at least 80 entries.
     */
    public static int getLiveLevelRes(String currentLevel) {
        int level = StringUtils.getInsatance().toInt(currentLevel);
        if (level < 81) {
            switch (level) {
                case 0:
                    level = 0;
                    break;
                default:
                    level--;
            }
            return MipmapRes.liveAnchorLevelImg[level];
        } else {
            return MipmapRes.liveAnchorLevelImg[79];
        }
    }


    /**
     * Returns the male icon for 1 and 0 for 0, which leaves no icon to show; any other number,
     * such as 2, gets the woman icon. The string is converted twice, once for each comparison.
     */
    public static int getSexRes(String sex) {
        return StringUtils.getInsatance().toInt(sex) == 1 ? R.mipmap.image_gender_male_age :
                StringUtils.getInsatance().toInt(sex) == 0 ? 0 : R.mipmap.image_gender_woman_age;
    }

    public static int getDrawResourceID(Context context, String imgName){
        // getIdentifier searches the app's own package under the mipmap type and returns 0 when no
        // resource has that name, so callers get 0 rather than an exception.
        return context.getResources().getIdentifier(imgName, "mipmap", context.getPackageName());
    }


    /**
     * Nine bands of uneven width map onto LevelResId[0..8]; for example, level 13 falls in 11 to
     * 15 and gets index 2. Levels above 50 and levels below 1, including 0, all reach the final
     * else and get index 8.
     */
    public static int getLevelResId(String currentLevel) {
        int level = StringUtils.getInsatance().toInt(currentLevel);
        if (level >= 1 && level <= 6) {
            return MipmapRes.LevelResId[0];
        } else if (level >= 7 && level <= 10) {
            return MipmapRes.LevelResId[1];
        } else if (level >= 11 && level <= 15) {
            return MipmapRes.LevelResId[2];
        } else if (level >= 16 && level <= 20) {
            return MipmapRes.LevelResId[3];
        } else if (level >= 21 && level <= 26) {
            return MipmapRes.LevelResId[4];
        } else if (level >= 27 && level <= 33) {
            return MipmapRes.LevelResId[5];
        } else if (level >= 34 && level <= 40) {
            return MipmapRes.LevelResId[6];
        } else if (level >= 41 && level <= 50) {
            return MipmapRes.LevelResId[7];
        } else {
            return MipmapRes.LevelResId[8];
        }
    }

    /**
     * Uses exactly the same band limits as getLevelResId, so for the same string a level's badge
     * and its background come from the same index of their two tables; changing a range in one
     * method but not the other would pair them differently.
     */
    public static int getLevelBgResId(String currentLevel) {
        int level = StringUtils.getInsatance().toInt(currentLevel);
        if (level >= 1 && level <= 6) {
            return MipmapRes.LevelBgResId[0];
        } else if (level >= 7 && level <= 10) {
            return MipmapRes.LevelBgResId[1];
        } else if (level >= 11 && level <= 15) {
            return MipmapRes.LevelBgResId[2];
        } else if (level >= 16 && level <= 20) {
            return MipmapRes.LevelBgResId[3];
        } else if (level >= 21 && level <= 26) {
            return MipmapRes.LevelBgResId[4];
        } else if (level >= 27 && level <= 33) {
            return MipmapRes.LevelBgResId[5];
        } else if (level >= 34 && level <= 40) {
            return MipmapRes.LevelBgResId[6];
        } else if (level >= 41 && level <= 50) {
            return MipmapRes.LevelBgResId[7];
        } else {
            return MipmapRes.LevelBgResId[8];
        }
    }

    /**
     * Fifteen bands map onto liveAnchorLevelResId[0..14]; most are five levels wide, but 51 to 57
     * and 58 to 65 are wider, so level 60 gives index 11. Levels above 75 and levels below 1 both
     * fall to index 14.
     */
    public static int getLiveLevelResId(String currentLevel) {
        int level = StringUtils.getInsatance().toInt(currentLevel);
        if (level >= 1 && level <= 5) {
            return MipmapRes.liveAnchorLevelResId[0];
        } else if (level >= 6 && level <= 10) {
            return MipmapRes.liveAnchorLevelResId[1];
        } else if (level >= 11 && level <= 15) {
            return MipmapRes.liveAnchorLevelResId[2];
        } else if (level >= 16 && level <= 20) {
            return MipmapRes.liveAnchorLevelResId[3];
        } else if (level >= 21 && level <= 25) {
            return MipmapRes.liveAnchorLevelResId[4];
        } else if (level >= 26 && level <= 30) {
            return MipmapRes.liveAnchorLevelResId[5];
        } else if (level >= 31 && level <= 35) {
            return MipmapRes.liveAnchorLevelResId[6];
        } else if (level >= 36 && level <= 40) {
            return MipmapRes.liveAnchorLevelResId[7];
        } else if (level >= 41 && level <= 45) {
            return MipmapRes.liveAnchorLevelResId[8];
        } else if (level >= 46 && level <= 50) {
            return MipmapRes.liveAnchorLevelResId[9];
        } else if (level >= 51 && level <= 57) {
            return MipmapRes.liveAnchorLevelResId[10];
        } else if (level >= 58 && level <= 65) {
            return MipmapRes.liveAnchorLevelResId[11];
        } else if (level >= 66 && level <= 70) {
            return MipmapRes.liveAnchorLevelResId[12];
        } else if (level >= 71 && level <= 75) {
            return MipmapRes.liveAnchorLevelResId[13];
        } else {
            return MipmapRes.liveAnchorLevelResId[14];
        }
    }

    /**
     * Repeats the bands of getLiveLevelResId over liveAnchorBgLevelResId, so the anchor badge and
     * its background share an index for a given level.
     */
    public static int getLiveLevelBgResId(String currentLevel) {
        int level = StringUtils.getInsatance().toInt(currentLevel);
        if (level >= 1 && level <= 5) {
            return MipmapRes.liveAnchorBgLevelResId[0];
        } else if (level >= 6 && level <= 10) {
            return MipmapRes.liveAnchorBgLevelResId[1];
        } else if (level >= 11 && level <= 15) {
            return MipmapRes.liveAnchorBgLevelResId[2];
        } else if (level >= 16 && level <= 20) {
            return MipmapRes.liveAnchorBgLevelResId[3];
        } else if (level >= 21 && level <= 25) {
            return MipmapRes.liveAnchorBgLevelResId[4];
        } else if (level >= 26 && level <= 30) {
            return MipmapRes.liveAnchorBgLevelResId[5];
        } else if (level >= 31 && level <= 35) {
            return MipmapRes.liveAnchorBgLevelResId[6];
        } else if (level >= 36 && level <= 40) {
            return MipmapRes.liveAnchorBgLevelResId[7];
        } else if (level >= 41 && level <= 45) {
            return MipmapRes.liveAnchorBgLevelResId[8];
        } else if (level >= 46 && level <= 50) {
            return MipmapRes.liveAnchorBgLevelResId[9];
        } else if (level >= 51 && level <= 57) {
            return MipmapRes.liveAnchorBgLevelResId[10];
        } else if (level >= 58 && level <= 65) {
            return MipmapRes.liveAnchorBgLevelResId[11];
        } else if (level >= 66 && level <= 70) {
            return MipmapRes.liveAnchorBgLevelResId[12];
        } else if (level >= 71 && level <= 75) {
            return MipmapRes.liveAnchorBgLevelResId[13];
        } else {
            return MipmapRes.liveAnchorBgLevelResId[14];
        }
    }


}
