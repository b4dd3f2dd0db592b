// Stand-in for androidx.renderscript (RenderScript does not run on the JVM and is not a Maven artifact): the members this app calls, blurring in plain Java.
package androidx.renderscript;

/** A pixel format; U8_4 is four 8-bit channels (ARGB_8888), the only one used. */
public class Element {
    private Element() {
    }

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
