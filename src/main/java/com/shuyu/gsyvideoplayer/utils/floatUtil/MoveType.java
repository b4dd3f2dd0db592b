/*
 * Integer codes 0 to 4 for float-window movement modes, declared beside a source-only annotation
 * named MOVE_TYPE.
 */
package com.shuyu.gsyvideoplayer.utils.floatUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MoveType {

    @Retention(RetentionPolicy.SOURCE)
    @interface MOVE_TYPE {
    }

    static final int fixed = 0;
    public static final int free = 1;
    public static final int active = 2;
    public static final int slide = 3;
    public static final int back =4;
}
