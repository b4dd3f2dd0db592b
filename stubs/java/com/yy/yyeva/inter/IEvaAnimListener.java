// Stand-in for YYEVA (not served; its GL alpha-video renderer is native and not rebuilt): the members this app calls.
package com.yy.yyeva.inter;

import com.yy.yyeva.EvaAnimConfig;

public interface IEvaAnimListener {
    /** Before playing; the stand-in plays whatever this returns. */
    boolean onVideoConfigReady(EvaAnimConfig config);

    void onVideoStart();

    void onVideoRender(int frameIndex, EvaAnimConfig config);

    void onVideoComplete(boolean lastFrame);

    void onVideoDestroy();

    void onFailed(int errorType, String errorMsg);

    void onVideoRestart();
}
