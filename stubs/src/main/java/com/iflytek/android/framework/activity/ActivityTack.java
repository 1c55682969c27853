// Stand-in for the maker's Android framework (com.iflytek.android.framework): the list of open
// screens, so that the app can close them all on exit.
package com.iflytek.android.framework.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityTack {

    private static final ActivityTack INSTANCE = new ActivityTack();

    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityTack getInstanse() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every screen still open. */
    public void exit() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
