// Stand-in for YYEVA (not served; its GL alpha-video renderer is native and not rebuilt): the members this app calls.
package com.yy.yyeva.util;

public enum ScaleType {
    FIT_XY, FIT_CENTER, CENTER_CROP
}
