/*
 * Records a user session as messages handed to TLFCache under a logical page name: screen views,
 * captured layouts, gestures and custom events. Static state is shared by all callers: an enabled
 * flag, a random session id, and the page set by the last screen load. Gestures and custom events
 * are filed under that page. Layout capture walks the visible view tree and describes each leaf
 * view by its screen position, a name taken from its resource id or tree path, and its text where
 * it has any. Constructing an instance initialises the EO core.
 */
package com.tl.uic;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.ibm.eo.EOCore;
import com.tl.uic.model.BaseTarget;
import com.tl.uic.model.ClientMessageHeader;
import com.tl.uic.model.Control;
import com.tl.uic.model.CustomEvent;
import com.tl.uic.model.EventInfo;
import com.tl.uic.model.Gesture;
import com.tl.uic.model.Layout;
import com.tl.uic.model.Position;
import com.tl.uic.model.PropertyName;
import com.tl.uic.model.Screenview;
import com.tl.uic.model.ScreenviewType;

import java.util.Map;
import java.util.UUID;

/**
 * Entry point of the session recording: a session id, the screen currently shown, and the calls
 * that record screens, layouts, gestures and custom events into {@link TLFCache}.
 */
public class Tealeaf {
    /**
     * Cookie name under which the session id is passed to web pages.
     */
    private static final String SESSION_COOKIE = "TLTSID";
    /**
     * Id type codes sent with a PropertyName, telling resource entry names apart from view tree
     * paths.
     */
    private static final String ID_TYPE_RESOURCE = "-4";
    private static final String ID_TYPE_PATH = "-1";

    /**
     * Volatile so a value written on one thread is seen by recording calls on other threads.
     */
    private static volatile boolean enabled;
    private static volatile String currentSessionId = newSessionId();
    private static volatile String currentLogicalPage = "";

    public Tealeaf(Application application) {
        EOCore.init(application);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Starts recording; messages recorded while disabled are sent with the next one.
     */
    public static void enable() {
        // The guard keeps a second call from resetting the session start, which would shift the
        // offsets of later messages.
        if (!enabled) {
            ClientMessageHeader.startSession();
            enabled = true;
        }
    }

    /**
     * Sends every screen's held messages that are complete.
     */
    public static void requestManualServerPost() {
        TLFCache.flush(false);
    }

    /**
     * Sends what can be sent and drops the rest of the held messages.
     */
    public static void onLowMemory() {
        TLFCache.flush(true);
    }

    public static String getCurrentSessionId() {
        return currentSessionId;
    }

    public static String getCurrentLogicalPage() {
        return currentLogicalPage;
    }

    /**
     * A screen load makes it the current page.
     */
    public static Boolean logScreenview(Activity activity, String logicalPageName, ScreenviewType type) {
        // Other screen view types are recorded under the given page but leave the current page
        // unchanged.
        if (type == ScreenviewType.LOAD) {
            currentLogicalPage = logicalPageName;
        }
        return TLFCache.addMessage(new Screenview(type, logicalPageName, activity.getClass().getName()), logicalPageName);
    }

    public static Boolean logLayout(Activity activity, String logicalPageName, boolean canUpdate) {
        return TLFCache.addMessage(logLayoutHelper(activity, logicalPageName, canUpdate), logicalPageName);
    }

    /**
     * Captures the activity's visible views as a layout without recording it.
     */
    public static Layout logLayoutHelper(Activity activity, String logicalPageName, boolean canUpdate) {
        // The root view's width and height are used, so the recorded size is the whole window
        // rather than the content area.
        View root = activity.getWindow().getDecorView().getRootView();
        Layout layout = new Layout();
        layout.setName(logicalPageName);
        layout.setClassName(activity.getClass().getSimpleName());
        layout.setSessionId(currentSessionId);
        layout.setCanUpdate(canUpdate);
        layout.setDeviceWidth(root.getWidth());
        layout.setDeviceHeight(root.getHeight());
        layout.setOrientation(activity.getResources().getConfiguration().orientation);
        // Positions and sizes are read as they stand, so the views must already be laid out for
        // the layout to be meaningful.
        addControls(layout, root);
        return layout;
    }

    public static Boolean logGestureEvent(Activity activity, MotionEvent event, String gesture, View view) {
        // One touch point, in the coordinates the MotionEvent reports, with zero velocity.
        float[][] touches = {{event.getX(), event.getY()}};
        Gesture message = new Gesture(new EventInfo(gesture, MotionEvent.actionToString(event.getActionMasked())),
                view == null ? null : toControl(view), touches, 0f, 0f);
        return TLFCache.addMessage(message, currentLogicalPage);
    }

    public static Boolean logFlingGestureEvent(Activity activity, MotionEvent start, MotionEvent end, float velocityX,
                                               float velocityY, String gesture, View view) {
        // Two points, start then end; the recorded action comes from the end event.
        float[][] touches = {{start.getX(), start.getY()}, {end.getX(), end.getY()}};
        Gesture message = new Gesture(new EventInfo(gesture, MotionEvent.actionToString(end.getActionMasked())),
                view == null ? null : toControl(view), touches, velocityX, velocityY);
        return TLFCache.addMessage(message, currentLogicalPage);
    }

    public static Boolean logCustomEvent(String name) {
        return logCustomEvent(name, null);
    }

    public static Boolean logCustomEvent(String name, Map<String, String> data) {
        return TLFCache.addMessage(new CustomEvent(name, data), currentLogicalPage);
    }

    /**
     * A view is named by its resource id, or else by its place in the view tree.
     */
    public static PropertyName getPropertyName(View view) {
        // A view without an id goes straight to the path form.
        if (view.getId() != View.NO_ID) {
            try {
                return new PropertyName(view.getResources().getResourceEntryName(view.getId()), ID_TYPE_RESOURCE);
            } catch (Exception e) {
                // generated id without a resource name
            }
        }
        // The path is built from the view upwards, with each step prefixed. A TextView third in a
        // LinearLayout that is first under a FrameLayout root gives
        // /FrameLayout/LinearLayout[0]/TextView[2]; the root step has no index.
        StringBuilder path = new StringBuilder();
        View current = view;
        while (current.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) current.getParent();
            path.insert(0, "/" + current.getClass().getSimpleName() + "[" + parent.indexOfChild(current) + "]");
            current = parent;
        }
        path.insert(0, "/" + current.getClass().getSimpleName());
        return new PropertyName(path.toString(), ID_TYPE_PATH);
    }

    /**
     * Lets the pages a web view loads join this session.
     */
    public static void setTLCookie(String url) {
        if (url != null) {
            // The cookie is set for that URL only, and a null URL is ignored.
            CookieManager.getInstance().setCookie(url, SESSION_COOKIE + "=" + currentSessionId);
        }
    }

    private static void addControls(Layout layout, View view) {
        // Invisible or gone views are skipped together with everything under them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Groups add no entry of their own; only leaf views become controls.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                addControls(layout, group.getChildAt(i));
            }
        } else {
            BaseTarget target = new BaseTarget();
            describe(target, view);
            layout.getControls().add(target);
        }
    }

    private static Control toControl(View view) {
        Control control = new Control();
        describe(control, view);
        return control;
    }

    /**
     * The position is the view's top-left corner on screen in pixels, plus its width and height.
     */
    private static void describe(Control control, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Position position = new Position();
        position.setX(location[0]);
        position.setY(location[1]);
        position.setWidth(view.getWidth());
        position.setHeight(view.getHeight());
        control.setId(getPropertyName(view));
        control.setType(view.getClass().getSimpleName());
        // Any TextView, including subclasses such as Button and EditText, counts as a label and
        // also records its current text.
        control.setTlType(view instanceof TextView ? "label" : "canvas");
        control.setPosition(position);
        if (view instanceof TextView) {
            control.getCurrentState().put("text", String.valueOf(((TextView) view).getText()));
        }
    }

    private static String newSessionId() {
        // A random UUID with its dashes removed and letters upper-cased, giving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }
}
