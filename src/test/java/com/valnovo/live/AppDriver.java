package com.valnovo.live;

import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.User;
import com.valnovo.live.view.XViewPage;
import com.valnovo.live.widget.slidemenu.SlideMenuLayout;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Drives the app under Robolectric as a device would: the main looper runs with the clock going
 * at real speed, the activities that the current one starts are created in turn, shown dialogs
 * are on top, and a user's steps (tap, type, swipe, back, wait, restart) act on what is shown.
 * Used by StartApp (the README's start) and StartPathTest.
 */
public final class AppDriver {
    /** Screen unchanged and no request running for this long: the app waits for the user. */
    private static final long QUIET_MS = 1200;
    /** Left out of the screen while settle looks whether it changed. */
    private Set<Object> moving = Collections.emptySet();
    /** The windows that a finger reaches as screen() writes them: only their controls are marked [tap]. */
    private List<View> reached = Collections.emptyList();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The screens under a see-through one (a bottom sheet's activity): paused, not stopped, and seen under it, as Android keeps them. */
    private final Set<ActivityController<? extends Activity>> underSheet = new HashSet<>();
    /** Every screen opened in this JVM and not closed: an earlier test's ones are closed when the next test's app starts. */
    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();
    /** The request code of each screen started for a result. */
    private final Map<ActivityController<? extends Activity>, Integer> requestCodes = new HashMap<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /** Started activities that were not followed, for the next screen print. */
    private final List<String> notes = new ArrayList<>();
    /** The screens opened and closed, in order: a failed step's printout tells what came and went. */
    private final List<String> history = new ArrayList<>();
    /** The permission request that the system's dialog shows, and the activity that made it; null for none. */
    private ShadowActivity.PermissionsRequest asked;
    private ActivityController<? extends Activity> askedBy;
    /** The overlay settings screen over the app: the request code it was started with (-1 for none); null for none. */
    private Integer overlay;
    /** What the last js: step's method gave back to the page's script, for the screen print; null for none. */
    private String answered;
    /** The top window that takes the focus, as settle last saw it. */
    private View focusedWindow;
    /** The title of each web page served, by its address. */
    private static final Map<String, String> TITLES = new HashMap<>();

    /**
     * The backend replacement of the run, started on first use on a free port of 127.0.0.1, with the
     * app's base URLs pointed at it.
     */
    public static BackendServer server() throws IOException {
        // One for each Robolectric sandbox (a graphics mode has its own): its app keeps the base URL it was first given.
        String key = BackendServer.class.getName() + "@" + System.identityHashCode(BackendServer.class);
        Object known = System.getProperties().get(key);
        if (!(known instanceof BackendServer)) {
            known = BackendServer.start(0);
            System.getProperties().put(key, known);
        }
        System.setProperty("valnovo.api", ((BackendServer) known).getBaseUrl());
        return (BackendServer) known;
    }

    /** The backend replacement (see server()), as the start command prints it; one started elsewhere when -Dvalnovo.api names it. */
    public static String backend() throws IOException {
        String given = System.getProperty("valnovo.api", "");
        if (!given.isEmpty() && !(System.getProperties().get(BackendServer.class.getName()) instanceof BackendServer)) {
            return given + " (given by -Dvalnovo.api)";
        }
        BackendServer server = server();
        return server.getBaseUrl() + " (room socket on port " + server.getWsPort() + ")";
    }

    /** Starts the launcher activity of the manifest and runs until the app waits for the user. */
    public AppDriver launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) throw new IllegalStateException("the manifest names no launcher activity");
        Gallery.install(); // the phone's media: the gallery, the camera, the decoder
        // Frames come with the clock, as on a phone: an endless animation (the notes off a playing video's record) must not hold the looper.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // A new process starts with Butter Knife's tap gate open; a dropped post (a restart, a test
        // before this one in the same JVM) would leave it shut and every bound tap ignored.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // A new process's utilcode knows only its own app: an earlier test's app would answer its permission checks (and keep the microphone granted).
        if (ReflectionHelpers.getStaticField(com.blankj.utilcode.util.Utils.class, "sApp") != null) com.blankj.utilcode.util.Utils.init(app);
        // On a device an earlier test's screens ended with its process; here they would still hear the app's event bus.
        boolean ended = false;
        for (ActivityController<? extends Activity> left : new ArrayList<>(OPEN)) {
            if (left.get().getApplication() != app) {
                OPEN.remove(left);
                if (left.get().isDestroyed()) continue;
                ended = true;
                left.get().finish();
                try {
                    destroy(left);
                } catch (RuntimeException e) {
                    // It ended with its process all the same.
                }
            }
        }
        // What those screens started or stopped as they ended is not this app's doing.
        while (ended && shadowOf(app).getNextStartedActivity() != null) ;
        while (ended && shadowOf(app).getNextStoppedService() != null) ;
        PhoneServices.endAll();
        // A new process's SDKs begin afresh: no IM login, nor an ended screen's IM listener (the next message would reach it),
        // nor the conversations, player, recording or downloads of an earlier run (a restart, or a test before this one in the same JVM).
        com.tencent.imsdk.v2.V2TIMManager.getInstance().logout(null);
        ((List<?>) ReflectionHelpers.getField(com.tencent.imsdk.v2.V2TIMManager.getInstance(), "mSimpleMsgListeners")).clear();
        ((List<?>) ReflectionHelpers.getField(com.tencent.imsdk.v2.V2TIMManager.getConversationManager(), "mListeners")).clear();
        ((List<?>) ReflectionHelpers.getField(com.tencent.imsdk.v2.V2TIMManager.getMessageManager(), "mAdvancedMsgListeners")).clear();
        ReflectionHelpers.setStaticField(com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment.class, "listening", false);
        ((List<?>) ReflectionHelpers.getStaticField(com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment.class, "CONVERSATIONS")).clear();
        com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment.listen(); // as the application's start has it listen
        for (Class<?> sdk : new Class<?>[]{com.shuyu.gsyvideoplayer.GSYVideoManager.class, com.tencent.ugc.TXUGCRecord.class, com.lzy.okserver.OkDownload.class}) {
            ReflectionHelpers.setStaticField(sdk, "sInstance", null);
        }
        open(intent);
        settle(30_000, true);
        return this;
    }

    /** A first start of a fresh install: the launcher, the agreement accepted, the guide swiped to its end and entered. */
    public AppDriver firstStart() {
        launch();
        step("tap:tv_confim_agree");
        for (int page = 0; page < 10 && !shows("btn_enter"); page++) step("swipe:viewpager");
        step("tap:btn_enter");
        return this;
    }

    /** The account logged in on this device with this session token, stored as the login screens store it. */
    public static void logIn(JsonObject user, String token) {
        JsonObject login = user.deepCopy();
        login.addProperty("access_token", token);
        MyApplication.getInstance().saveUserInfo(new Gson().fromJson(login, User.class));
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * After a restart: the splash counts its 3 s down on Rx's own clock, which a busy machine may slow past the restart's
     * settling; runs until the main screen is up, then for thenMs (the main screen taps its home tab 2 s after it starts).
     */
    public void untilMain(long thenMs) {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end && !(current() instanceof com.valnovo.live.ui.activity.MainActivity); ) settle(250, false);
        settle(thenMs, false);
    }

    /** The dialogs that are showing, the one on top first (each once: a dialog shown again after hide() keeps its window and place). */
    public List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && !shown.contains(d) && (d.getOwnerActivity() == null || d.getOwnerActivity() == current()) && !hidden(d.getContext())) shown.add(0, d);
        }
        return shown;
    }

    /**
     * Whether the context is that of a destroyed activity (its windows, dialogs included, went with it) or of one
     * that another covers (its dialogs show again when the user comes back to it).
     */
    private boolean hidden(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity && (((Activity) c).isDestroyed() || c != current());
    }

    /**
     * One step: tap:ID (or tap:TEXT, or tap:IMAGE, an image by its drawable's resource name as the screen shows it in &lt;&gt;;
     * a list's row is tapped through its list; else the options menu's item with that id), type:ID=TEXT (an enabled text field),
     * key:ID (the keyboard's action key on the field: its own IME action, or key:ID=search, done, send, go, next),
     * swipe:ID (pager to its next page), swipeback:ID (to its previous page),
     * scroll:ID (scrolls the view's scrolling parents until it shows), pull:ID (a finger drags the list or refresh layout ID
     * down from its top and lets go: a refresh layout there refreshes), press:ID (a finger's touch,
     * down and up, on the view's shown middle: touch listeners and pressed states see it),
     * hold:ID=MS (the finger held there MS ms), link:TEXT (the link covering TEXT in a shown text),
     * row:ID=N (the N-th row, from 0, of the list ID, scrolled into view and tapped), back,
     * allow / deny (answer what the system asks: a permission request, the overlay settings screen),
     * wait:MS, restart (the launcher again, the stored data kept), wheel:ID=N (the wheel picker ID, or the wheel in
     * view ID, or the wheel showing the text ID in its middle, turned by a finger's swipes until its item N, from 0,
     * settles in the middle),
     * js:NAME.method(ARGS) (the shown web page's script calls the method of the object that the app added to its
     * WebView as NAME; ARGS are JavaScript values, an object given to a text parameter as its JSON text),
     * push:BODY (the push service hands the message BODY, its JSON, to the app's push receiver as the push SDK does),
     * notification:TITLE (a tap on the shown notification with that title). ID is a view id's entry name.
     * A tap on a disabled control does nothing. Then runs until the app waits again.
     */
    public void step(String step) {
        answered = null;
        int colon = step.indexOf(':');
        String verb = (colon < 0 ? step : step.substring(0, colon)).trim();
        String arg = colon < 0 ? "" : step.substring(colon + 1).trim();
        switch (verb) {
            case "tap":
                View v = lookup(arg);
                int item = app.getResources().getIdentifier(arg, "id", app.getPackageName());
                if (v == null && item != 0 && current() != null && roots().contains(current().getWindow().getDecorView())
                        && shadowOf(current()).clickMenuItem(item)) break;
                View target = v == null ? view(arg) : v;
                if (!covered(target, 0, 0)) tap(landing(target));
                break;
            case "row":
                int n = arg.indexOf('=');
                View list = view(arg.substring(0, n));
                int position = Integer.parseInt(arg.substring(n + 1));
                if (list instanceof RecyclerView) {
                    ((RecyclerView) list).scrollToPosition(position);
                    settle(300, false);
                    RecyclerView.ViewHolder row = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
                    if (row == null) throw new IllegalStateException("no row " + position + " in " + arg.substring(0, n) + "\n" + screen());
                    if (!covered(row.itemView, 0, 0)) tap(clickable(row.itemView));
                } else if (list instanceof AdapterView) {
                    ((AdapterView<?>) list).setSelection(position);
                    settle(300, false);
                    View shown = ((AdapterView<?>) list).getChildAt(position - ((AdapterView<?>) list).getFirstVisiblePosition());
                    if (!covered(shown, 0, 0)) tap(shown);
                } else {
                    throw new IllegalArgumentException(arg + " is no list");
                }
                break;
            case "link":
                boolean linked = false;
                for (View root : roots()) linked = linked || link(root, arg);
                if (!linked) throw new IllegalStateException("no link '" + arg + "' on the screen\n" + screen());
                break;
            case "key":
                int named = arg.indexOf('=');
                TextView keyed = (TextView) view(named < 0 ? arg : arg.substring(0, named));
                try {
                    keyed.onEditorAction(named < 0 ? keyed.getImeOptions() & EditorInfo.IME_MASK_ACTION
                            : EditorInfo.class.getField("IME_ACTION_" + arg.substring(named + 1).toUpperCase(Locale.ROOT)).getInt(null));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("no keyboard key '" + arg.substring(named + 1) + "'", e);
                }
                break;
            case "allow":
            case "deny":
                if (asked != null) {
                    ActivityController<? extends Activity> by = askedBy;
                    answer(verb.equals("allow"));
                    if (by == stack.peek()) by.resume();
                } else if (overlay != null && !stack.isEmpty()) {
                    // Back from the settings screen, with its result to the caller when it was started for one.
                    if (verb.equals("allow")) ShadowSettings.setCanDrawOverlays(true);
                    stack.peek().restart();
                    if (overlay >= 0) shadowOf(stack.peek().get()).callOnActivityResult(overlay, Activity.RESULT_CANCELED, null);
                    overlay = null;
                    stack.peek().resume();
                } else {
                    throw new IllegalStateException("the system asks nothing\n" + screen());
                }
                break;
            case "press":
            case "hold":
                int ms = arg.indexOf('=');
                View pressed = view(ms < 0 ? arg : arg.substring(0, ms));
                long downTime = SystemClock.uptimeMillis();
                touch(pressed, downTime, MotionEvent.ACTION_DOWN);
                if (ms >= 0) settle(Long.parseLong(arg.substring(ms + 1)), false);
                touch(pressed, downTime, MotionEvent.ACTION_UP);
                break;
            case "type":
                int eq = arg.indexOf('=');
                View typed = view(arg.substring(0, eq));
                if (covered(typed, 0, 0)) break; // the finger that would focus it closes the drawer
                // Only an enabled text field takes typing: not a label, a greyed field or any other view.
                if (!(typed instanceof TextView) || !typed.onCheckIsTextEditor() || !typed.isEnabled())
                    throw new IllegalStateException("'" + arg.substring(0, eq) + "' takes no typing\n" + screen());
                TextView field = (TextView) typed;
                field.requestFocus();
                field.setText(arg.substring(eq + 1));
                break;
            case "swipe":
            case "swipeback":
                View pager = view(arg);
                // A pager that no finger pages (an XViewPage with isScroll off, as the main screen's vp_page) lets the drag through to the shown pager of that id in it.
                for (int i = 0; pager instanceof XViewPage && !((XViewPage) pager).isScroll() && i < ((ViewGroup) pager).getChildCount(); i++) {
                    View inner = search(((ViewGroup) pager).getChildAt(i), arg, false, true);
                    if (inner != null) pager = inner;
                }
                if (pager instanceof XViewPage && !((XViewPage) pager).isScroll()) break;
                if (covered(pager, (verb.equals("swipe") ? -1 : 1) * pager.getWidth() / 2f, 0)) break;
                try {
                    int at = (Integer) pager.getClass().getMethod("getCurrentItem").invoke(pager);
                    // No frames are drawn here, so a smooth scroll would never end: the page is set at once.
                    pager.getClass().getMethod("setCurrentItem", int.class, boolean.class).invoke(pager, verb.equals("swipe") ? at + 1 : at - 1, false);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException(arg + " is no pager", e);
                }
                break;
            case "pull":
                pull(view(arg));
                break;
            case "scroll":
                View below = lookup(arg, false);
                if (below == null) throw new IllegalStateException("no view '" + arg + "' laid out\n" + screen());
                // The finger drags the nearest parent that scrolls.
                View scroller = below;
                while (scroller.getParent() instanceof View && !(scroller = (View) scroller.getParent()).canScrollVertically(1) && !scroller.canScrollVertically(-1)) ;
                if ((scroller.canScrollVertically(1) || scroller.canScrollVertically(-1)) && covered(scroller, 0, -scroller.getHeight() / 3f)) break;
                // A header scrolled away under the list comes back as a finger's fling down brings it.
                for (android.view.ViewParent p = below.getParent(); p instanceof View; p = p.getParent())
                    if (p instanceof com.google.android.material.appbar.AppBarLayout) ((com.google.android.material.appbar.AppBarLayout) p).setExpanded(true, false);
                below.requestRectangleOnScreen(new Rect(0, 0, below.getWidth(), below.getHeight()), true);
                break;
            case "back":
                // A phone's keyboard takes the first back and goes down.
                if (Keyboard.shown()) {
                    Keyboard.hide();
                    break;
                }
                // The key goes to the top window that takes the focus, as on a phone: a focusable popup over a dialog or the screen dismisses itself;
                // a dialog's key listener, else the dialog, and the screen's own onKeyDown see it before it ends them.
                View focused = windows().stream().filter(w -> (flags(w) & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0).findFirst().orElse(null);
                if (focused != null) {
                    focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    focused.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
                break;
            case "wait":
                settle(Long.parseLong(arg), false);
                return;
            case "wheel":
                int to = arg.lastIndexOf('=');
                wheel(view(arg.substring(0, to)), Integer.parseInt(arg.substring(to + 1)));
                break;
            case "js":
                js(arg);
                break;
            case "push":
                push(arg);
                break;
            case "notification":
                notification(arg);
                break;
            case "restart":
                for (Dialog d : dialogs()) d.dismiss();
                while (!stack.isEmpty()) close(stack.peek());
                requestCodes.clear();
                asked = null;
                overlay = null;
                // What the screens started as they ended is not the new process's doing.
                while (shadowOf(app).getNextStartedService() != null) ;
                // The process ends: what it had posted for later goes with it.
                ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
                // The frame the choreographer had asked for went too: let it ask again, or no view is ever laid out.
                ReflectionHelpers.setField(Choreographer.getInstance(), "mFrameScheduled", false);
                launch();
                return;
            default:
                throw new IllegalArgumentException("unknown step '" + step + "'");
        }
        settle(20_000, true);
    }

    /** A tap on the view, or on its nearest clickable parent; a row of a list is tapped through its list. */
    private static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            // A row of a list: the list reports the tapped position.
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else if (v.isEnabled()) {
            // A disabled control takes the finger and does nothing.
            // Butter Knife takes one click a frame and reopens its gate from the main looper: a click the app made itself
            // (MainActivity taps its home tab 2 s after it starts) may have just shut it, and a finger lands frames later.
            for (int frame = 0; frame < 10 && !ReflectionHelpers.<Boolean>getStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled"); frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            }
            if (!ReflectionHelpers.<Boolean>getStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled")) System.err.println("tap while Butter Knife's gate is shut: " + idName(v));
            // The finger's touch (down, up at the view's middle) reaches the view's touch listener first; a listener that takes it stops the click.
            View.OnTouchListener finger = ReflectionHelpers.getField(v, "mListenerInfo") == null ? null : ReflectionHelpers.getField(ReflectionHelpers.getField(v, "mListenerInfo"), "mOnTouchListener");
            if (finger != null && (finger.onTouch(v, at(v, MotionEvent.ACTION_DOWN)) | finger.onTouch(v, at(v, MotionEvent.ACTION_UP)))) return;
            // A finger on a text field focuses it and the phone's keyboard comes up (TextView's own touch handling).
            if (v instanceof TextView && v.onCheckIsTextEditor() && v.isFocusableInTouchMode() && v.requestFocus() && ((TextView) v).getShowSoftInputOnFocus()) {
                v.getContext().getSystemService(InputMethodManager.class).showSoftInput(v, 0);
            }
            v.performClick();
        }
    }

    /** Where a finger on the view's middle lands: the topmost clickable view there, else (none, or a list or scroller that holds the view takes it) the view. */
    private static View landing(View v) {
        Rect shown = new Rect();
        v.getGlobalVisibleRect(shown);
        View hit = hit(v.getRootView(), (int) shown.exactCenterX(), (int) shown.exactCenterY());
        return hit == null || (!hit.isClickable() || hit instanceof AdapterView) && within(v, hit) && !(hit instanceof DrawerLayout || hit instanceof SlideMenuLayout) ? v : hit;
    }

    /**
     * Whether a finger on v's middle lands on an open drawer's dim strip (or on the content beside the mine page's open side menu):
     * then the DrawerLayout (SlideMenuLayout) itself sees the finger, put down there and lifted (dx, dy) away, as on a phone (a
     * tap closes the drawer or menu), and v gets nothing.
     */
    private static boolean covered(View v, float dx, float dy) {
        View lands = landing(v);
        if (!(lands instanceof DrawerLayout || lands instanceof SlideMenuLayout)) return false;
        Rect shown = new Rect();
        v.getGlobalVisibleRect(shown);
        long down = SystemClock.uptimeMillis();
        finger(v, down, down, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY());
        if (dx != 0 || dy != 0) finger(v, down, down + 100, MotionEvent.ACTION_MOVE, shown.exactCenterX() + dx, shown.exactCenterY() + dy);
        finger(v, down, down + 100, MotionEvent.ACTION_UP, shown.exactCenterX() + dx, shown.exactCenterY() + dy);
        return true;
    }

    /** Whether v is the view in or lies inside it. */
    private static boolean within(View v, View in) {
        for (Object p = v; p instanceof View; p = ((View) p).getParent()) if (p == in) return true;
        return false;
    }

    /** A finger's event at the middle of the view, in the view's own coordinates. */
    private static MotionEvent at(View v, int action) {
        return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
    }

    /**
     * The view that takes a touch at (x, y) of the window, as Android hands a touch on: children on top (last, or raised)
     * first; a clickable view, a list (a RecyclerView only with a layout manager), a pager or a scroller takes it (null: none);
     * a DrawerLayout takes it before its children on the content beside an open drawer (its dim strip, the scrim).
     */
    private static View hit(View v, int x, int y) {
        Rect shown = new Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(shown) || !shown.contains(x, y)) return null;
        if (scrim(v, x, y)) return v;
        List<View> children = new ArrayList<>();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) children.add(0, ((ViewGroup) v).getChildAt(i));
        children.sort(Comparator.comparing(c -> -c.getZ()));
        View top = null;
        for (int i = 0; i < children.size() && top == null; i++) top = hit(children.get(i), x, y);
        boolean takes = v.isClickable() || v instanceof AdapterView || v instanceof RecyclerView && ((RecyclerView) v).getLayoutManager() != null || v instanceof android.widget.ScrollView
                || v instanceof android.widget.HorizontalScrollView || v instanceof androidx.core.widget.NestedScrollView || v instanceof androidx.viewpager.widget.ViewPager;
        return top != null || !takes ? top : v;
    }

    /**
     * Whether (x, y) of the window is on an open drawer's scrim: as androidx DrawerLayout's onInterceptTouchEvent, the scrim
     * showing and the top child there its content; its onTouchEvent then closes the drawer (unless locked open). Likewise the
     * content beside the mine page's open side menu, as SlideMenuLayout's onInterceptTouchEvent (its onTouchEvent's up closes it).
     */
    private static boolean scrim(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v instanceof SlideMenuLayout) return ((SlideMenuLayout) v).isRightSlideOpen() && ReflectionHelpers.<Boolean>getField(v, "mAllowTogging")
                && x - at[0] < v.getWidth() - ReflectionHelpers.<Float>getField(v, "mOffset");
        if (!(v instanceof DrawerLayout) || ReflectionHelpers.<Float>getField(v, "mScrimOpacity") <= 0) return false;
        View under = ReflectionHelpers.<ViewDragHelper>getField(v, "mLeftDragger").findTopChildUnder(x - at[0], y - at[1]);
        return under != null && ((DrawerLayout.LayoutParams) under.getLayoutParams()).gravity == Gravity.NO_GRAVITY;
    }

    /** The view if it is clickable, else its first clickable child, else the view. */
    private static View clickable(View v) {
        for (int i = 0; !v.isClickable() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c.isClickable()) return c;
        }
        return v;
    }

    /** Clicks the link (a ClickableSpan) that covers exactly this text in a shown text view under v. */
    private static boolean link(View v, String text) {
        if (!onScreen(v)) return false;
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned s = (Spanned) ((TextView) v).getText();
            for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
                if (text.equals(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString())) {
                    if (!covered(v, 0, 0)) span.onClick(v);
                    return true;
                }
            }
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (link(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The system's permission dialog is answered (allow or deny): the activity gets the results as Android hands them. */
    private void answer(boolean allow) {
        String[] names = asked.requestedPermissions;
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if (allow) shadowOf(app).grantPermissions(names[i]);
            results[i] = app.checkSelfPermission(names[i]);
        }
        int requestCode = asked.requestCode;
        asked = null;
        shadowOf(askedBy.get()).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    /** The asked permissions that are not granted yet: those the system's dialog shows. */
    private List<String> ungranted() {
        List<String> names = new ArrayList<>();
        for (String name : asked.requestedPermissions) {
            if (app.checkSelfPermission(name) != android.content.pm.PackageManager.PERMISSION_GRANTED) names.add(name);
        }
        return names;
    }

    /** A finger at the middle of the view's shown part, handed to its window as the screen hands it. */
    private static void touch(View v, long downTime, int action) {
        Rect shown = new Rect();
        v.getGlobalVisibleRect(shown);
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, shown.exactCenterX(), shown.exactCenterY(), 0);
        v.getRootView().dispatchTouchEvent(e);
        e.recycle();
    }

    /** Whether a view with this id entry name (or text) is on the screen. */
    public boolean shows(String idOrText) {
        return lookup(idOrText) != null;
    }

    /**
     * Runs the main looper with the clock going at real speed, follows started and finished
     * activities; with untilQuiet, stops once the screen (but for what animators move) has not
     * changed and no request has run for QUIET_MS. Stops after maxMs in any case.
     */
    public void settle(long maxMs, boolean untilQuiet) {
        long start = System.currentTimeMillis(), last = start, quietSince = start;
        String seen = null;
        while (true) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, now - last)));
            last = now;
            for (View root : windows()) scrollPagers(root);
            follow();
            keyboardFocus();
            moving = moving();
            String screen = screen();
            moving = Collections.emptySet();
            if (!screen.equals(seen) || busy()) {
                seen = screen;
                quietSince = now;
            }
            if (now - start >= maxMs || untilQuiet && now - quietSince >= QUIET_MS) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * As on a phone, a dialog's window that gains the focus hides the keyboard unless a text field is in it; one that
     * keeps out of the keyboard's way (FLAG_ALT_FOCUSABLE_IM: an alert with no field) sits over it and leaves it up.
     */
    private void keyboardFocus() {
        View top = windows().stream().filter(w -> (flags(w) & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0).findFirst().orElse(null);
        if (top == focusedWindow || (focusedWindow = top) == null || (flags(top) & WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM) != 0) return;
        if (dialogs().stream().anyMatch(d -> d.getWindow().getDecorView() == top) && !textField(top)) Keyboard.hide();
    }

    private static boolean textField(View v) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && v.onCheckIsTextEditor()) return true;
        for (int i = 0; v instanceof ViewGroup && v.getVisibility() == View.VISIBLE && i < ((ViewGroup) v).getChildCount(); i++) {
            if (textField(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** A pager (a tab's tap scrolls it smoothly) and a drawer (and its scrim) move on a drawn frame; no frames are drawn here, so the clock moves them. */
    private static void scrollPagers(View v) {
        if (v instanceof androidx.viewpager.widget.ViewPager || v instanceof DrawerLayout) v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) scrollPagers(((ViewGroup) v).getChildAt(i));
    }

    /** The activity reached, then each shown dialog, with the texts and controls on them. */
    public String screen() {
        StringBuilder b = new StringBuilder();
        reached = roots();
        Activity a = current();
        b.append("activity: ").append(a == null ? "none (the app has closed)" : a.getClass().getName()).append('\n');
        for (ActivityController<? extends Activity> c : stack) if (underSheet.contains(c)) b.append("under it, seen through it (paused): ").append(c.get().getClass().getName()).append('\n');
        if (a != null) walk(a.getWindow().getDecorView(), b);
        for (Dialog d : dialogs()) {
            b.append("dialog: ").append(d.getClass().getName()).append('\n');
            walk(d.getWindow().getDecorView(), b);
        }
        for (View popup : popups()) {
            b.append("popup window:\n");
            walk(popup, b);
        }
        for (View window : overlays()) {
            b.append("window over the apps:\n");
            walk(window, b);
        }
        for (StatusBarNotification n : notifications()) {
            b.append("notification: ").append(n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE));
            CharSequence text = n.getNotification().extras.getCharSequence(Notification.EXTRA_TEXT);
            b.append(text == null ? "" : " - " + text).append('\n');
        }
        if (answered != null) b.append(answered).append('\n');
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            String text = ShadowToast.getTextOfLatestToast();
            StringBuilder t = new StringBuilder();
            if (text == null && toast.getView() != null) texts(toast.getView(), t);
            b.append("last toast: ").append(text != null ? text : t.toString().trim()).append('\n');
        }
        for (String note : notes) b.append(note).append('\n');
        if (Keyboard.shown()) b.append("keyboard: up (back hides it)\n");
        if (asked != null) b.append("system asks: ").append(String.join(", ", ungranted())).append(" (allow / deny)\n");
        if (overlay != null) b.append("system screen: let this app draw over other apps (allow / deny)\n");
        return b.toString();
    }

    /**
     * Draws the windows on the screen into a PNG, the bottom one first as windows() orders them, under them the screens that a
     * see-through one leaves in sight (needs NATIVE graphics).
     */
    public void png(File file) throws IOException {
        Activity a = current();
        if (a == null) return;
        List<View> under = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) if (underSheet.contains(c)) under.add(c.get().getWindow().getDecorView());
        View root = under.isEmpty() ? a.getWindow().getDecorView() : under.get(under.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        List<Dialog> shown = dialogs();
        List<View> windows = windows();
        windows.addAll(under);
        Map<View, Rect> places = new HashMap<>();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View w = windows.get(i);
            Dialog d = shown.stream().filter(s -> s.getWindow().getDecorView() == w).findFirst().orElse(null);
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) w.getLayoutParams();
            Rect at = new Rect();
            if (d != null) {
                int gravity = d.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK;
                canvas.drawColor(0x99000000);
                at.offset((bitmap.getWidth() - w.getWidth()) / 2, gravity == Gravity.BOTTOM
                        ? bitmap.getHeight() - w.getHeight() : gravity == Gravity.TOP ? 0 : (bitmap.getHeight() - w.getHeight()) / 2);
            } else {
                // A see-through screen dims what is under it when its theme asks (backgroundDimEnabled).
                if (w != root && (p.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb(Math.round(p.dimAmount * 255), 0, 0, 0));
                // Where its layout puts it: a window over the apps or the screen on the screen, a popup in the window it was shown from.
                Rect in = places.keySet().stream().filter(v -> shownFrom(w, v)).map(places::get).findFirst().orElse(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
                Gravity.apply(p.gravity, w.getWidth(), w.getHeight(), in, p.x, p.y, at);
            }
            places.put(w, new Rect(at.left, at.top, at.left + w.getWidth(), at.top + w.getHeight()));
            canvas.save();
            canvas.translate(at.left, at.top);
            w.draw(canvas);
            canvas.restore();
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void follow() {
        // The services the app starts and stops run as Android runs them.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (!PhoneServices.start(next)) notes.add("started outside the app: " + next);
        }
        for (Intent next; (next = shadowOf(app).getNextStoppedService()) != null; ) PhoneServices.stop(next);
        PhoneServices.stop(null);
        List<ShadowActivity.IntentForResult> forResult = new ArrayList<>();
        if (current() != null) {
            for (ShadowActivity.IntentForResult r; (r = shadowOf(current()).getNextStartedActivityForResult()) != null; ) forResult.add(r);
        }
        // Robolectric hands out the newest start first: open them in the order the app made them.
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started.add(0, next);
        for (Intent next : started) {
            ActivityController<? extends Activity> caller = stack.peek();
            Integer requestCode = null;
            for (ShadowActivity.IntentForResult r : forResult) {
                if (r.requestCode >= 0 && r.intent.filterEquals(next)) requestCode = r.requestCode;
            }
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction()) && caller != null) {
                // The system's permission dialog over the activity; none when all are granted already.
                asked = shadowOf(caller.get()).getLastRequestedPermission();
                askedBy = caller;
                if (ungranted().isEmpty()) answer(true);
                else caller.pause();
            } else if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.getAction()) && caller != null) {
                // The system's settings screen over the app, until the user answers it.
                overlay = requestCode == null ? -1 : requestCode;
                caller.pause().stop();
            } else {
                open(next);
                if (requestCode != null && caller != null && stack.peek() != caller) requestCodes.put(stack.peek(), requestCode);
            }
        }
        ActivityController<? extends Activity> top = stack.peek();
        boolean topGone = false;
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (c.get().isFinishing()) {
                history.add("closed " + c.get().getClass().getSimpleName());
                if (c == top) {
                    Keyboard.hide(); // the keyboard goes with the screen it was up over
                    c.pause();
                    topGone = true;
                } else {
                    if (underSheet.remove(c)) c.stop();
                    destroy(c);
                }
                it.remove();
                OPEN.remove(c);
            }
        }
        if (topGone && !stack.isEmpty()) {
            // One that a see-through screen covered was only paused: it resumes without a restart.
            if (!underSheet.remove(stack.peek())) stack.peek().restart();
            Integer requestCode = requestCodes.remove(top);
            // What the finished screen set goes back to the one that started it for a result.
            if (requestCode != null) {
                shadowOf(stack.peek().get()).callOnActivityResult(requestCode, shadowOf(top.get()).getResultCode(), shadowOf(top.get()).getResultIntent());
            }
            stack.peek().resume();
        }
        // As on a phone, the finished screen stops once the one below is back: the app is not in the background between.
        if (topGone) destroy(top.stop());
    }

    private void open(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo found = app.getPackageManager().resolveActivity(intent, 0);
            if (found != null && app.getPackageName().equals(found.activityInfo.packageName)) {
                component = new ComponentName(found.activityInfo.packageName, found.activityInfo.name);
            }
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (Exception e) {
            notes.add("started outside the app: " + intent);
            return;
        }
        Keyboard.hide(); // it was up over the screen that the new one covers
        ActivityController<? extends Activity> top = stack.peek();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) close(stack.peek());
            top = null;
        }
        ActivityController<? extends Activity> kept = singleTask(component);
        if (kept != null) {
            // As on a phone: the screens above it close, and it gets the intent in onNewIntent.
            while (stack.peek() != kept) close(stack.peek());
            (kept == top ? kept.pause() : underSheet.remove(kept) ? kept : kept.restart()).newIntent(intent).resume();
            return;
        }
        if (top != null) top.pause();
        history.add("opened " + type.getSimpleName());
        ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent).setup();
        if (top != null && seeThrough(next.get())) {
            // A see-through screen (a bottom sheet) leaves the one under it paused and in sight.
            underSheet.add(top);
        } else if (top != null) {
            top.stop();
            for (ActivityController<? extends Activity> under : underSheet) under.stop();
            underSheet.clear();
        }
        stack.push(next);
        OPEN.add(next);
    }

    /** The open instance a singleTask activity's start brings back; null when none or another launch mode. */
    private ActivityController<? extends Activity> singleTask(ComponentName component) {
        ResolveInfo found = app.getPackageManager().resolveActivity(new Intent().setComponent(component), 0);
        if (found == null || found.activityInfo.launchMode != android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) return null;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass().getName().equals(component.getClassName()) && !c.get().isFinishing()) return c;
        }
        return null;
    }

    /** Whether the activity's theme makes its window see-through (android:windowIsTranslucent): the screen under it stays in sight. */
    private static boolean seeThrough(Activity a) {
        android.content.res.TypedArray t = a.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return t.getBoolean(0, false);
        } finally {
            t.recycle();
        }
    }

    private void close(ActivityController<? extends Activity> c) {
        if (underSheet.remove(c)) c.stop();
        else if (c == stack.peek()) c.pause().stop();
        c.get().finish();
        destroy(c);
        stack.remove(c);
        OPEN.remove(c);
    }

    /** Ends the screen as a phone does: the windows it left open (a popup never dismissed) go with its window. */
    private static void destroy(ActivityController<? extends Activity> c) {
        android.os.IBinder token = c.get().getWindow().getDecorView().getWindowToken();
        c.destroy();
        if (token == null) return;
        Object global = ReflectionHelpers.callStaticMethod(AppDriver.class.getClassLoader(), "android.view.WindowManagerGlobal", "getInstance");
        ReflectionHelpers.callInstanceMethod(global, "closeAll", ReflectionHelpers.ClassParameter.from(android.os.IBinder.class, token),
                ReflectionHelpers.ClassParameter.from(String.class, null), ReflectionHelpers.ClassParameter.from(String.class, null));
    }

    /** The views running animators move (notes floating off a playing video's record): they change with no one waiting. */
    private static Set<Object> moving() {
        Set<Object> views = new HashSet<>();
        try {
            Object handler = Class.forName("android.animation.AnimationHandler").getMethod("getInstance").invoke(null);
            Deque<Object> animators = new ArrayDeque<>();
            for (Object a : ReflectionHelpers.<List<Object>>getField(handler, "mAnimationCallbacks")) if (a != null) animators.add(a);
            while (!animators.isEmpty()) {
                Object a = animators.pop();
                if (a instanceof ObjectAnimator && ((ObjectAnimator) a).getTarget() != null) views.add(((ObjectAnimator) a).getTarget());
                if (a instanceof AnimatorSet) animators.addAll(((AnimatorSet) a).getChildAnimations());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return views;
    }

    /** A request of the app is under way: a worker thread of RxJava, OkHttp or Glide is running. */
    private static boolean busy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String n = t.getName();
            if ((n.startsWith("Rx") || n.startsWith("OkHttp") || n.startsWith("glide"))
                    && (t.getState() == Thread.State.RUNNABLE || t.getState() == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }

    /** The view on the screen with this id entry name (or text); fails when none is shown. */
    public View view(String idOrText) {
        View v = lookup(idOrText);
        if (v == null) throw new IllegalStateException("no view '" + idOrText + "' on the screen\n" + screen() + "screens so far: " + history);
        return v;
    }

    /** The shown popup windows' views (a PopupWindow is no dialog), the one on top first. */
    private static List<View> popups() {
        List<View> shown = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            List<View> windows = ReflectionHelpers.getField(global.getMethod("getInstance").invoke(null), "mViews");
            for (View w : windows) {
                if (w.getClass().getName().startsWith(PopupWindow.class.getName()) && w.isShown()) shown.add(0, w);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return shown;
    }

    /** The windows that the app adds over all apps (a service's floating player), the one on top first. */
    private static List<View> overlays() {
        List<View> shown = new ArrayList<>();
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            List<View> windows = ReflectionHelpers.getField(global, "mViews");
            List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(global, "mParams");
            for (int i = 0; i < windows.size(); i++) {
                int type = params.get(i).type;
                if ((type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY || type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                        || type == WindowManager.LayoutParams.TYPE_PHONE) && windows.get(i).isShown()) shown.add(0, windows.get(i));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return shown;
    }

    /** The notifications shown in the status bar that have a title, the newest first. */
    private List<StatusBarNotification> notifications() {
        List<StatusBarNotification> shown = new ArrayList<>();
        for (StatusBarNotification n : ((NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            if (n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE) != null) shown.add(0, n);
        }
        return shown;
    }

    /** A view on the screen by its id's entry name, else by its text; the top dialog first. */
    private View lookup(String idOrText) {
        return lookup(idOrText, true);
    }

    /** As lookup; without onScreenOnly also a shown view that its scrolling parents hold out of sight. */
    private View lookup(String idOrText, boolean onScreenOnly) {
        for (boolean byText : new boolean[]{false, true}) {
            for (View root : roots()) {
                View v = search(root, idOrText, byText, onScreenOnly);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * The windows on the screen that a finger reaches, the top one first: none below a window that takes every touch,
     * inside its bounds or not (touchable, focusable and touch-modal: a dialog, a focusable popup).
     */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (View w : windows()) {
            roots.add(w);
            if ((flags(w) & (WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0) break;
        }
        return roots;
    }

    private static int flags(View window) {
        return window.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) window.getLayoutParams()).flags : 0;
    }

    /**
     * The windows on the screen, the top one first: the windows over the apps, the dialogs, the activity's window under
     * them all; a popup just over the window it was shown from (one from no shown window on top, as before; none of a screen
     * that another covers).
     */
    private List<View> windows() {
        List<View> windows = new ArrayList<>(overlays()), popups = popups(), parents = new ArrayList<>();
        for (Dialog d : dialogs()) parents.add(d.getWindow().getDecorView());
        if (current() != null) parents.add(current().getWindow().getDecorView());
        for (View p : popups) if (parents.stream().noneMatch(w -> shownFrom(p, w)) && stack.stream().noneMatch(c -> shownFrom(p, c.get().getWindow().getDecorView()))) windows.add(p);
        for (View w : parents) {
            for (View p : popups) if (shownFrom(p, w)) windows.add(p);
            windows.add(w);
        }
        return windows;
    }

    private static boolean shownFrom(View popup, View window) {
        return window.getWindowToken() != null && ((WindowManager.LayoutParams) popup.getLayoutParams()).token == window.getWindowToken();
    }

    private View search(View v, String key, boolean byText, boolean onScreenOnly) {
        if (onScreenOnly ? !onScreen(v) : v.getVisibility() != View.VISIBLE) return null;
        if (byText ? v instanceof TextView && key.equals(String.valueOf(((TextView) v).getText())) || key.equals(imageName(v)) || key.equals(wheelText(v))
                : key.equals(idName(v))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = search(((ViewGroup) v).getChildAt(i), key, byText, onScreenOnly);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean onScreen(View v) {
        // Robolectric's WebView draws nothing and measures itself 0x0: it shows where its parent gives it room.
        if (v instanceof WebView && v.getParent() instanceof View) return v.getVisibility() == View.VISIBLE && onScreen((View) v.getParent());
        return v.getVisibility() == View.VISIBLE && v.getGlobalVisibleRect(new Rect());
    }

    /** The entry name of the view's id; null for none and for the framework's own ids. */
    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        // An id the code gave (View.generateViewId, a literal) names no resource: asking for its name only floods the log.
        if ((v.getId() >>> 24) == 0) return "0x" + Integer.toHexString(v.getId());
        try {
            return "android".equals(v.getResources().getResourcePackageName(v.getId())) ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(v.getId());
        }
    }

    /** The entry name of the resource that the image view's picture was made from; null for none. */
    private static String imageName(View v) {
        if (!(v instanceof ImageView) || ((ImageView) v).getDrawable() == null) return null;
        try {
            int res = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
            return res == 0 || res == -1 ? null : v.getResources().getResourceEntryName(res);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void walk(View v, StringBuilder b) {
        if (!onScreen(v) || moving.contains(v)) return;
        String id = idName(v);
        StringBuilder line = new StringBuilder();
        if (v instanceof EditText) {
            line.append(" hint=\"").append(clip(((EditText) v).getHint())).append("\" text=\"").append(clip(((EditText) v).getText())).append('"');
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(clip(((TextView) v).getText())).append('"');
        } else if (v instanceof ImageView && v.getContentDescription() != null) {
            line.append(" (").append(clip(v.getContentDescription())).append(')');
        }
        if (wheelText(v) != null) {
            WheelView w = (WheelView) v;
            line.append(" \"").append(clip(wheelText(v))).append("\" (item ").append(w.getCurrentItem()).append(" of 0-").append(w.getAdapter().getItemsCount() - 1).append(')');
        }
        if (v instanceof WebView) line.append(" page ").append(((WebView) v).getUrl()).append(" \"").append(clip(title(((WebView) v).getUrl()))).append('"');
        if (v instanceof android.widget.CompoundButton) line.append(((android.widget.CompoundButton) v).isChecked() ? " (checked)" : " (unchecked)");
        if (imageName(v) != null) line.append(" <").append(imageName(v)).append('>');
        if (v.hasOnClickListeners() && v.isEnabled() && reached.contains(v.getRootView()) && within(landing(v), v)) line.append(" [tap]");
        if (id != null || line.length() > 0) {
            b.append("  ").append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName()).append(line).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), b);
        }
    }

    /** The texts under v, laid out or not (a toast's own view is in no window here). */
    private static void texts(View v, StringBuilder b) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(((TextView) v).getText()).append(' ');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }

    /** The title of the page that the address serves; "" for none and for a page that is not the backend replacement's. */
    private static String title(String url) {
        String base = System.getProperty("valnovo.api", "");
        if (url == null || base.isEmpty() || !url.startsWith(base)) return "";
        return TITLES.computeIfAbsent(url, u -> {
            try {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(u).openConnection();
                c.setConnectTimeout(2000);
                c.setReadTimeout(2000);
                try (java.io.InputStream in = c.getInputStream()) {
                    String page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                    java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?is)<title>(.*?)</title>").matcher(page);
                    return m.find() ? m.group(1).trim() : "";
                }
            } catch (IOException e) {
                return "(not served: " + e.getMessage() + ")";
            }
        });
    }

    /** The page's script calls NAME.method(ARGS) on the object that the app added to the shown WebView. */
    private void js(String call) {
        int dot = call.indexOf('.'), open = call.indexOf('(');
        if (dot < 0 || open < dot || !call.endsWith(")")) throw new IllegalArgumentException("js:NAME.method(ARGS) expected, not " + call);
        String name = call.substring(0, dot).trim(), method = call.substring(dot + 1, open).trim();
        WebView web = null;
        for (Iterator<View> it = windows().iterator(); web == null && it.hasNext(); ) web = webView(it.next());
        if (web == null) throw new IllegalStateException("no web page on the screen\n" + screen());
        Object bridge = shadowOf(web).getJavascriptInterface(name);
        if (bridge == null) throw new IllegalStateException("the page's WebView holds no object '" + name + "'\n" + screen());
        JsonArray args = new Gson().fromJson("[" + call.substring(open + 1, call.length() - 1) + "]", JsonArray.class);
        for (Method m : bridge.getClass().getMethods()) {
            // A page sees only the methods marked for it.
            if (!m.getName().equals(method) || m.getParameterCount() != args.size() || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
            Object[] values = new Object[args.size()];
            for (int i = 0; i < values.length; i++) values[i] = jsValue(args.get(i), m.getParameterTypes()[i]);
            try {
                Object back = m.invoke(bridge, values);
                answered = m.getReturnType() == void.class ? null : name + "." + method + " gave the page: " + back;
            } catch (InvocationTargetException e) {
                // The page's script gets the exception; the app goes on.
                answered = name + "." + method + " threw to the page: " + e.getCause();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        throw new IllegalArgumentException("'" + name + "' (" + bridge.getClass().getName() + ") has no page method " + method + " of " + args.size() + " arguments");
    }

    /** The shown WebView under v, or null. */
    private static WebView webView(View v) {
        if (!onScreen(v)) return null;
        if (v instanceof WebView) return (WebView) v;
        WebView found = null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) found = webView(((ViewGroup) v).getChildAt(i));
        return found;
    }

    /** A script's value as the bridge hands it to a Java parameter of this type. */
    private static Object jsValue(JsonElement e, Class<?> type) {
        if (e.isJsonNull()) return type.isPrimitive() ? jsValue(new JsonPrimitive(0), type) : null;
        if (type == String.class) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        if (type == int.class || type == Integer.class) return e.getAsInt();
        if (type == long.class || type == Long.class) return e.getAsLong();
        if (type == double.class || type == Double.class) return e.getAsDouble();
        if (type == float.class || type == Float.class) return e.getAsFloat();
        if (type == boolean.class || type == Boolean.class) return e.getAsBoolean();
        throw new IllegalArgumentException("a page hands no " + type.getSimpleName());
    }

    /** The push service hands the message to the app's push receiver (the service of the app that the push SDK calls). */
    private void push(String body) {
        for (android.content.pm.ServiceInfo s : services()) {
            Class<?> type;
            try {
                type = Class.forName(s.name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (!com.umeng.message.UmengBaseIntentService.class.isAssignableFrom(type)) continue;
            Service receiver = Robolectric.buildService(type.asSubclass(Service.class)).get();
            try {
                Method onMessage = com.umeng.message.UmengBaseIntentService.class.getDeclaredMethod("onMessage", android.content.Context.class, Intent.class);
                onMessage.setAccessible(true);
                onMessage.invoke(receiver, app, new Intent().putExtra("body", body));
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("the app's push receiver failed", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        throw new IllegalStateException("the manifest names no push receiver");
    }

    private List<android.content.pm.ServiceInfo> services() {
        try {
            android.content.pm.ServiceInfo[] all = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services;
            return all == null ? Collections.emptyList() : java.util.Arrays.asList(all);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A tap on the shown notification with this title: its content intent goes, and an auto-cancel one goes away. */
    private void notification(String title) {
        for (StatusBarNotification n : notifications()) {
            if (!title.equals(String.valueOf(n.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)))) continue;
            if ((n.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                ((NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).cancel(n.getTag(), n.getId());
            }
            try {
                if (n.getNotification().contentIntent != null) n.getNotification().contentIntent.send();
            } catch (android.app.PendingIntent.CanceledException e) {
                // The app took it back: the tap opens nothing.
            }
            return;
        }
        throw new IllegalStateException("no notification '" + title + "' shown\n" + screen());
    }

    /** A finger swipes the wheel (v, or the wheel in v) until item n is in its middle, then lets go; the wheel settles there. */
    private void wheel(View v, int n) {
        WheelView w = wheelIn(v);
        if (w == null) throw new IllegalArgumentException(idName(v) + " is no wheel");
        int count = w.getAdapter() == null ? 0 : w.getAdapter().getItemsCount();
        if (n < 0 || n >= count) throw new IllegalArgumentException("the wheel has no item " + n + " (it has " + count + ")");
        Rect shown = new Rect();
        w.getGlobalVisibleRect(shown);
        for (int swipe = 0; swipe < 100 && w.getCurrentItem() != n; swipe++) {
            // Up brings the later items to the middle, down the earlier ones; one swipe goes across the shown wheel.
            boolean up = n > w.getCurrentItem();
            float y = up ? shown.bottom - 1 : shown.top + 1, end = up ? shown.top + 1 : shown.bottom - 1;
            long down = SystemClock.uptimeMillis(), at = down;
            finger(w, down, at, MotionEvent.ACTION_DOWN, shown.exactCenterX(), y);
            while (w.getCurrentItem() != n && (up ? y > end : y < end)) {
                y += up ? -2 : 2;
                finger(w, down, at += 8, MotionEvent.ACTION_MOVE, shown.exactCenterX(), y);
            }
            // The finger rests before it lifts, so the wheel doesn't fling on.
            finger(w, down, at += 200, MotionEvent.ACTION_MOVE, shown.exactCenterX(), y);
            finger(w, down, at, MotionEvent.ACTION_UP, shown.exactCenterX(), y);
            settle(500, false);
        }
    }

    /** The text of the item in a wheel's middle; null for no wheel or an empty one. */
    private static String wheelText(View v) {
        if (!(v instanceof WheelView) || ((WheelView) v).getAdapter() == null || ((WheelView) v).getAdapter().getItemsCount() == 0) return null;
        Object item = ((WheelView) v).getAdapter().getItem(((WheelView) v).getCurrentItem());
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    private static WheelView wheelIn(View v) {
        if (v instanceof WheelView) return (WheelView) v;
        WheelView found = null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) found = wheelIn(((ViewGroup) v).getChildAt(i));
        return found;
    }

    /**
     * A finger drags down from the top of v's shown part to its bottom, in small moves, and lets go. A pull-to-refresh
     * layout there takes it: a release far enough down refreshes once its spinner's animation ends, which only a drawn
     * frame reports, so that end is reported here. A refresh layout named by its id (the SmartRefreshLayout stand-in) holds
     * its SwipeRefreshLayout inside.
     */
    private void pull(View v) {
        View s = v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof SwipeRefreshLayout ? ((ViewGroup) v).getChildAt(0) : v;
        while (!(s instanceof SwipeRefreshLayout) && s.getParent() instanceof View) s = (View) s.getParent();
        boolean was = s instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) s).isRefreshing();
        Rect shown = new Rect();
        v.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX(), y = shown.top + 1;
        long down = SystemClock.uptimeMillis(), at = down;
        finger(v, down, at, MotionEvent.ACTION_DOWN, x, y);
        while (y < shown.bottom - 9) finger(v, down, at += 8, MotionEvent.ACTION_MOVE, x, y += 8);
        finger(v, down, at, MotionEvent.ACTION_UP, x, y);
        if (was || !(s instanceof SwipeRefreshLayout) || !((SwipeRefreshLayout) s).isRefreshing()) return;
        settle(300, false);
        View spinner = ReflectionHelpers.getField(s, "mCircleView");
        ReflectionHelpers.callInstanceMethod(View.class, spinner, "onAnimationEnd");
    }

    /** A finger's event at (x, y) of v's window, handed to the window as the screen hands it. */
    private static void finger(View v, long downTime, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, time, action, x, y, 0);
        v.getRootView().dispatchTouchEvent(e);
        e.recycle();
    }

    private static String clip(CharSequence s) {
        String t = s == null ? "" : s.toString().replace("\n", "\\n");
        return t.length() > 80 ? t.substring(0, 77) + "..." : t;
    }
}
