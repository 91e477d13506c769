/*
 * Opens the more-apps list from MainActivity and checks it against the server's file, then taps an
 * app and checks the link intent it starts.
 */
package com.renmetor.darkwallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetor.darkwallpapers.activity.MainActivity;
import com.renmetor.darkwallpapers.adapter.MoreAdapter;
import com.renmetor.darkwallpapers.helper.PojoMore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Test
    public void moreAppsShowServedAppsAndTapOpensLink() throws Exception {
        PojoMore[] served = Host.served("more_apps.json", PojoMore[].class);
        Activity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = Host.shown(main);
        main.findViewById(R.id.more_apps_btn).performClick();
        // The click leads to the more-apps adapter only after its data arrives, so the test polls
        // for the adapter's type.
        Host.waitFor(() -> list.getAdapter() instanceof MoreAdapter);
        // Lays the list out again so the new adapter's rows exist as views.
        Host.shown(main);
        assertEquals(served.length, list.getAdapter().getItemCount());

        // each app's image arrives from the server and hides its spinner
        for (int position = 0; position < served.length; position++) {
            // findViewHolderForAdapterPosition gives null for rows not laid out, so this relies on
            // the layout above.
            View spinner = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.circular_indicator);
            Host.waitFor(() -> spinner.getVisibility() == View.GONE);
        }

        // Position 1 needs at least two served apps.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The expected data string is the served app's name field, so the tap opens that value as
        // the link.
        assertEquals(served[1].getName(), intent.getDataString());
    }
}
