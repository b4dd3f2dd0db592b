// Part of the stand-in for the app's backend: an answer with a code other than 0.
package stubs.server;

/** Thrown by a handler; the server answers {code, msg, data: null}. Codes as the app reads them. */
public class Fail extends RuntimeException {
    public static final int ERROR = 1;
    public static final int BAD_TOKEN = 1000;
    public static final int NEED_LOGIN = 1003;
    public static final int NO_COINS = 1005;

    public final int code;

    public Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public static Fail error(String msg) {
        return new Fail(ERROR, msg);
    }
}
