package com.valnovo.hipraiseanimation;

import java.util.Random;

/**
 * 点赞动画用的随机数
 */
public class Utils {

    private static final Random RANDOM = new Random();

    /** [min, max] 中的随机整数 */
    public static int rondomRange(int max, int min) {
        if (max <= min) {
            return min;
        }
        return RANDOM.nextInt(max - min + 1) + min;
    }
}
