/*
 * Drives the app under Robolectric. start() runs SplashScreen, advances the paused main looper
 * past the splash delay and builds whatever activity SplashScreen launched. shown() then waits for
 * that activity's list to fill and forces a layout so its rows exist as child views. waitFor polls
 * by idling the main looper, because answers from other threads are posted there.
 */
package com.renmetor.darkwallpapers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetor.darkwallpapers.activity.SplashScreen;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The host's part, for the launcher and the tests: starting the app, waiting for data, laying a list out. */
public class Host {

    /** Starts SplashScreen, lets Config.SPLASH_TIME pass and starts the activity that it started. */
    public static Activity start() throws ClassNotFoundException {
        Robolectric.setupActivity(SplashScreen.class);
        // Without advancing the looper's clock, SplashScreen's delayed work never runs, nothing is
        // started, and getNextStartedActivity gives null in startNext.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Config.SPLASH_TIME));
        return startNext();
    }

    /** Starts the activity that the app last asked to start. */
    public static Activity startNext() throws ClassNotFoundException {
        // Each call takes the next intent off the shadow's queue, so a second call returns a later
        // start, or null if there is none.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class comes from the intent's component, and the intent is passed so the activity
        // sees its extras; setup() runs it through create, start and resume.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Volley and Glide answer on their own threads: runs the main looper until done, 10 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of a 20 ms sleep make the 10 s limit, and the loop stops early once done is
        // true.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(done.getAsBoolean());
    }

    /** Waits for the activity's list to get its rows from the server, then lays all of them out. */
    public static RecyclerView shown(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // A fixed 640 by 8000 px size lets RecyclerView lay out as many rows as fit that height,
        // so they can be reached through getChildAt and findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 640, 8000);
        return list;
    }

    /** Puts an ad in every loadmore-th slot of the wallpaper grids. */
    public static void setLoadmore(int loadmore) {
        // commit() writes synchronously, so the value is stored by the time this returns.
        RuntimeEnvironment.getApplication().getSharedPreferences(Config.PREF_FILE, Context.MODE_PRIVATE)
                .edit().putInt("loadmore", loadmore).commit();
    }

    /** What the stand-in server serves from the named file of stubs/server. */
    public static <T> T[] served(String file, Class<T[]> type) throws IOException {
        // The path is relative to the working directory the tests run in.
        try (Reader reader = new FileReader("stubs/server/" + file)) {
            return new Gson().fromJson(reader, type);
        }
    }
}
