// Stand-in for YYEVA (not served; its GL alpha-video renderer is native and not rebuilt): the members this app calls.
package com.yy.yyeva.util;

import java.io.File;

/** A downloaded animation video: the file it is in. */
public class EvaVideoEntity {
    private final File mCacheDir;

    public EvaVideoEntity(File mCacheDir) {
        this.mCacheDir = mCacheDir;
    }

    public File getMCacheDir() {
        return mCacheDir;
    }
}
