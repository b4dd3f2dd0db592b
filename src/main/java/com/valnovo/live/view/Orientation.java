package com.valnovo.live.view;

/**
 * Direction options for a view. The two _NONE variants start from none.
 */
public enum Orientation {
    //从左向右
    LEFT_TO_RIGHT,
    //从右向左
    RIGHT_TO_LEFT,
    //从里向外
    INNER_TO_OUTER,
    //从左向右，从none
    LEFT_TO_RIGHT_FORME_NONE,
    //由右向左，从none
    RIGHT_TO_LEFT_FROM_NONE
}
