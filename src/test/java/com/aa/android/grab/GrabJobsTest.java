package com.aa.android.grab;

import static com.aa.android.AndroidDevice.idle;
import static com.aa.android.AndroidDevice.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aa.android.AApplication;
import com.aa.android.AndroidDevice;
import com.aa.android.AndroidStartTestRunner;
import com.aa.android.grab.view.GrabBanner;
import com.aa.android.home.view.HomeActivity;
import com.aa.android.util.BusinessUtils;
import com.aa.android.view.SplashActivity;
import com.welsanix.sky.grabsdk.CursusHomeActivity;
import com.welsanix.sky.grabsdk.Grab;
import com.welsanix.sky.grabsdk.OrderHelper;
import com.welsanix.sky.grabsdk.OrdersHistoryActivity;
import com.welsanix.sky.grabsdk.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

import grabserver.GrabServer;

@RunWith(AndroidStartTestRunner.class)
@Config(application = AApplication.class)
@LazyApplication(LazyLoad.ON)
public class GrabJobsTest {

    @Rule
    public final AndroidDevice device = new AndroidDevice();

    private GrabServer grab;

    @After
    public void stopGrab() {
        grab.stop();
    }

    @Test
    public void explore() throws Exception {
        grab = GrabServer.start(GrabServer.PORT);
        nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        BusinessUtils.get().setContinueAsGuestSelectedProperty(RuntimeEnvironment.getApplication(), true);
        Intent homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity.class).setup().get());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        ShadowLooper.idleMainLooper();
        AtomicBoolean done = new AtomicBoolean();
        GrabBanner.INSTANCE.initialize(() -> { done.set(true); return kotlin.Unit.INSTANCE; });
        for (int i = 0; i < 50 && !done.get(); i++) idle();
        System.out.println("LOG initialized=" + done.get() + " requested=" + grab.requested);
        OrderHelper.addOrderToLocalHistory(new JSONObject().put("orderID", "700101"));
        Grab.startGrabShopping("DFW");
        Intent next = nextStartedActivity(home);
        System.out.println("LOG next=" + next + " shared=" + Grab.shared);
        CursusHomeActivity shop = Robolectric.buildActivity(CursusHomeActivity.class, next).setup().get();
        for (int i = 0; i < 10; i++) idle();
        System.out.println("LOG airport=" + ((TextView) shop.findViewById(R.id.grab_home_airport)).getText() + " requested=" + grab.requested);
        shop.findViewById(R.id.grab_home_orders).performClick();
        Intent orders = nextStartedActivity(shop);
        OrdersHistoryActivity history = Robolectric.buildActivity(OrdersHistoryActivity.class, orders).setup().get();
        for (int i = 0; i < 10; i++) idle();
        RecyclerView list = history.findViewById(R.id.grab_orders_list);
        System.out.println("LOG orders=" + list.getAdapter().getItemCount() + " children=" + list.getChildCount() + " requested=" + grab.requested);
    }
}
