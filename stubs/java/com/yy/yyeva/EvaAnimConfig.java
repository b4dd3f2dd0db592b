// Stand-in for YYEVA (not served; its GL alpha-video renderer is native and not rebuilt): the members this app calls.
package com.yy.yyeva;

/** The size of the video being played. */
public class EvaAnimConfig {
    public int width;
    public int height;
}
