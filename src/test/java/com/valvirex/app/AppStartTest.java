/*
 * The single Robolectric test resolves the launcher intent from the package manager and builds and
 * sets up the activity that intent names. It then checks the state the app starts with: empty
 * model tables, the letter map and the default font path. Finally it walks the window's view tree
 * to print and check the visible text.
 */
package com.valvirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.activeandroid.query.Select;
import com.valvirex.app.da.AccountDA;
import com.valvirex.app.da.LastSystemStatusDA;
import com.valvirex.app.da.MessagesDA;
import com.valvirex.app.da.OptionRelayNickNamesDA;
import com.valvirex.app.da.RemoteNickNamesDA;
import com.valvirex.app.da.RemoteSettingsDA;
import com.valvirex.app.da.RepairManDA;
import com.valvirex.app.da.WirelessSensorDA;
import com.valvirex.app.da.WirelessSensorNickNamesDA;
import com.valvirex.app.da.ZoneSettingDA;
import com.valvirex.app.da.ZoneSettingNickNamesDA;
import com.valvirex.app.ui.fragment.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The app starts as Android starts it, Application first, then the launcher activity.
 * Run alone (README's start command) it prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherStartsOnAnInitialisedApp() {
        // Robolectric creates the manifest's Application before the test runs, so this cast fails
        // if AppCompat is no longer that class.
        AppCompat app = (AppCompat) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives create, start, post-create, resume and visible, so the window holds the
        // first screen's views by the time they are read.
        Activity first = Robolectric.buildActivity(RegisterActivity.class, launch).setup().get();
        assertEquals(RegisterActivity.class.getName(), launch.getComponent().getClassName());

        Class<?>[] models = {AccountDA.class, MessagesDA.class, LastSystemStatusDA.class, RepairManDA.class,
                RemoteSettingsDA.class, WirelessSensorDA.class, ZoneSettingDA.class, RemoteNickNamesDA.class,
                WirelessSensorNickNamesDA.class, ZoneSettingNickNamesDA.class, OptionRelayNickNamesDA.class};
        // The unchecked cast is needed because Select.from takes a Model subclass; each table must
        // be empty on a fresh start.
        for (Class<?> model : models) {
            @SuppressWarnings("unchecked")
            Class<com.activeandroid.Model> table = (Class<com.activeandroid.Model>) model;
            assertTrue(new Select().from(table).execute().isEmpty());
        }
        // Pins the map's size and one of its entries as the app starts with them.
        assertEquals(45, AppCompat.MAP_ALPHABET.size());
        assertEquals("81", AppCompat.MAP_ALPHABET.get("\u0627"));
        assertEquals("fonts/IRANSansMobile_num.ttf", CalligraphyConfig.get().getFontPath());

        StringBuilder screen = new StringBuilder();
        collectTexts(first.getWindow().getDecorView(), screen);
        System.out.println("First screen (" + first.getClass().getSimpleName() + "):" + screen);
        assertTrue(screen.toString().contains("ثبت نام"));
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped along with all its children, so text on hidden
        // screens stays out of the output.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // EditText is a TextView too. An empty field with hint "Mobile" prints as "EditText:
            // [Mobile]", and a TextView showing "OK" prints "TextView: OK". Empty text with no
            // hint prints nothing after the colon.
            out.append("\n  ").append(view.getClass().getSimpleName()).append(": ")
                    .append(text.length() > 0 || hint == null ? text : "[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
