/* Stand-in for the push and in-app messaging SDK (com.urbanairship, not served by any registry): members the app calls, in-memory only. */
package com.urbanairship.automation;

import com.urbanairship.UAirship;
import com.urbanairship.iam.InAppMessageManager;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InAppAutomation {
    private static final InAppAutomation INSTANCE = new InAppAutomation();
    private final List<Schedule> schedules = new CopyOnWriteArrayList<>();

    public static InAppAutomation shared() { return INSTANCE; }

    public void schedule(Schedule schedule) { schedules.add(schedule); }

    public List<Schedule> getSchedules() { return schedules; }

    public InAppMessageManager getInAppMessageManager() { return UAirship.shared().getInAppMessagingManager(); }
}
