// Stand-in for androidx.renderscript (RenderScript does not run on the JVM and is not a Maven artifact): the members this app calls, blurring in plain Java.
package androidx.renderscript;

import android.content.Context;

/** A context for scripts; the stand-in needs no resources, so it holds nothing. */
public class RenderScript {
    private RenderScript() {
    }

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    public void destroy() {
    }
}
