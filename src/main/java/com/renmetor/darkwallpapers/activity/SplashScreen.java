/*
 * Shows a rounded logo for Config.SPLASH_TIME milliseconds and then opens MainActivity in a fresh
 * task. onCreate sets the font theme, inflates the layout, applies the app-wide night mode from
 * SharedPref and paints the AMOLED background. It then posts a delayed Runnable that finishes this
 * screen and starts the main one.
 */
package com.renmetor.darkwallpapers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.renmetor.darkwallpapers.Config;
import com.renmetor.darkwallpapers.R;
import com.renmetor.darkwallpapers.helper.Helper;
import com.renmetor.darkwallpapers.helper.SharedPref;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;

public class SplashScreen extends AppCompatActivity {

    SharedPref sharedPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // load theme color
        sharedPref = new SharedPref(this);

        // A value ORed with its own negation makes this test hold on every launch, so the font
        // theme is always set before setContentView inflates the views.
        if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState() | sharedPref.loadAmoled() | !sharedPref.loadAmoled()) {
            if (sharedPref.getFont().equals("unisans"))
                setTheme(R.style.uni_sans);

            else if (sharedPref.getFont().equals("helvetica"))
                setTheme(R.style.helvetica);

            else if (sharedPref.getFont().equals("lato"))
                setTheme(R.style.lato);

            else if (sharedPref.getFont().equals("manrope"))
                setTheme(R.style.manrope);

            else if (sharedPref.getFont().equals("titillium"))
                setTheme(R.style.titleium);

            else if (sharedPref.getFont().equals("nothing"))
                setTheme(R.style.nothing);

        }

        setContentView(R.layout.activity_splash_screen);

        ShapeableImageView shapeableImageView = findViewById(R.id.splash_logo);
        // Rounds all four corners of the logo's current shape with a 50 px radius and keeps the
        // rest of its shape model.
        shapeableImageView.setShapeAppearanceModel(shapeableImageView.getShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, 50)
                .build());

        // night mode
        if (sharedPref.loadNightModeState()) {
            // setDefaultNightMode is process-wide, so this choice carries into MainActivity and
            // later activities. Both branches also make the bars transparent.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            Helper.transparentStatusBarNavigation(this);
        } else if (!sharedPref.loadNightModeState()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            Helper.transparentStatusBarNavigation(this);
        }

        if (sharedPref.loadAmoled()) {
            findViewById(R.id.splash_bg).setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            Helper.amoledStatusBarNavigation(this);
        }

        // The no-argument Handler binds to the current thread's looper, which in onCreate is the
        // main thread, so run executes on the UI thread after 2200 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                SplashScreen.this.finish();
                final Intent mainIntent;

                mainIntent = new Intent(SplashScreen.this, MainActivity.class);
                mainIntent.putExtra("data", "some data");

                // Both branches set NEW_TASK with CLEAR_TASK, which clears the existing task, so
                // pressing back in MainActivity does not return to the splash screen.
                if (sharedPref.loadAmoled() || sharedPref.loadNightModeState()) {
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                else {
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(mainIntent);

            }
        }, Config.SPLASH_TIME);

    }

}
