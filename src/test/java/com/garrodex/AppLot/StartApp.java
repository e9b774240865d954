package com.garrodex.AppLot;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.AppLot.activity.MainActivity;
import com.garrodex.AppLot.adapters.HotListViewAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (not a *Test, so the test run skips it): the splash, then the home screen fed by the
 * backend stand-in; prints the hot list's rows. Run with: mvn -q test -Dtest=StartApp
 */
public class StartApp extends WithBackend {

    @Test
    public void start() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        started(splash);
        RecyclerView hot = home().findViewById(R.id.recycler_hot);
        System.out.println("AppLot home screen, 人气更新:");
        for (HotListViewAdapter.ListData row : ((HotListViewAdapter) hot.getAdapter()).getData()) {
            System.out.println("  " + row.getTitle() + " | " + row.getName() + " | " + row.getTime() + " | " + row.getUrl());
        }
    }
}
