/*
 * Sets up process-wide services once, when the application process starts and before any activity
 * runs. In order, it installs a default font for inflated text, starts crash reporting,
 * initialises a utility library with the application context, and fills a shared character-to-code
 * lookup table. It then registers the database model classes and starts ActiveAndroid with that
 * configuration. Any code that reads MAP_ALPHABET or queries the models depends on this onCreate
 * having completed.
 */
package com.valvirex.app;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.blankj.utilcode.util.Utils;
import com.crashlytics.android.Crashlytics;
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

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AppCompat extends Application
{

    /**
     * Static and shared across the process, but it stays empty until onCreate fills it. Each key
     * is a single character and each value is a two-character uppercase hex code in the range 80
     * to AC, so lookups for characters outside the table return null.
     */
    public static final HashMap<String, String> MAP_ALPHABET = new HashMap<>();

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Calligraphy uses this font path for every view that does not set its own fontPath
        // attribute; it only affects activities whose context is wrapped with
        // CalligraphyContextWrapper.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/IRANSansMobile_num.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        // Crashlytics is started through Fabric here so that failures in any later step of startup
        // are already reported.
        Fabric.with(this, new Crashlytics());

        // Utils.init takes the Application so the utility library can reach a context later
        // without one being passed in.
        Utils.init(this);

        // Each call adds one key and code pair; all the keys are distinct, so no later put
        // overwrites an earlier one. The codes are not in key order, so callers must look up each
        // character rather than compute a code from it.
        MAP_ALPHABET.put("\u0622", "80");
        MAP_ALPHABET.put("\u0627", "81");
        MAP_ALPHABET.put("\u0628", "82");
        MAP_ALPHABET.put("\u067e", "83");
        MAP_ALPHABET.put("\u062a", "84");
        MAP_ALPHABET.put("\u062b", "85");
        MAP_ALPHABET.put("\u062c", "86");
        MAP_ALPHABET.put("\u0686", "87");
        MAP_ALPHABET.put("\u062d", "88");
        MAP_ALPHABET.put("\u062e", "89");
        MAP_ALPHABET.put("\u062f", "8A");
        MAP_ALPHABET.put("\u0630", "8B");
        MAP_ALPHABET.put("\u0631", "8C");
        MAP_ALPHABET.put("\u0632", "8D");
        MAP_ALPHABET.put("\u0698", "8E");
        MAP_ALPHABET.put("\u0633", "8F");
        MAP_ALPHABET.put("\u0634", "90");
        MAP_ALPHABET.put("\u0635", "91");
        MAP_ALPHABET.put("\u0636", "92");
        MAP_ALPHABET.put("\u0637", "93");
        MAP_ALPHABET.put("\u0638", "94");
        MAP_ALPHABET.put("\u0639", "95");
        MAP_ALPHABET.put("\u063a", "96");
        MAP_ALPHABET.put("\u0641", "97");
        MAP_ALPHABET.put("\u0642", "98");
        MAP_ALPHABET.put("\u06a9", "99");
        MAP_ALPHABET.put("\u06af", "9A");
        MAP_ALPHABET.put("\u0644", "9B");
        MAP_ALPHABET.put("\u0645", "9C");
        MAP_ALPHABET.put("\u0646", "9D");
        MAP_ALPHABET.put("\u0648", "9E");
        MAP_ALPHABET.put("\u0647", "9F");
        MAP_ALPHABET.put("\u06cc", "A0");
        MAP_ALPHABET.put("\u060c", "AB");
        MAP_ALPHABET.put("\u061b", "AC");
        MAP_ALPHABET.put("\u06f0", "A1");
        MAP_ALPHABET.put("\u06f1", "A2");
        MAP_ALPHABET.put("\u06f2", "A3");
        MAP_ALPHABET.put("\u06f3", "A4");
        MAP_ALPHABET.put("\u06f4", "A5");
        MAP_ALPHABET.put("\u06f5", "A6");
        MAP_ALPHABET.put("\u06f6", "A7");
        MAP_ALPHABET.put("\u06f7", "A8");
        MAP_ALPHABET.put("\u06f8", "A9");
        MAP_ALPHABET.put("\u06f9", "AA");


        // The model classes are registered explicitly rather than found by scanning, so a new DA
        // model class must be added to this list before ActiveAndroid.initialize or it will have
        // no table.
        Configuration.Builder configurationBuilder = new Configuration.Builder(getApplicationContext());
        configurationBuilder.addModelClass(AccountDA.class);
        configurationBuilder.addModelClass(MessagesDA.class);
        configurationBuilder.addModelClass(LastSystemStatusDA.class);
        configurationBuilder.addModelClass(RepairManDA.class);
        configurationBuilder.addModelClass(RemoteSettingsDA.class);
        configurationBuilder.addModelClass(WirelessSensorDA.class);
        configurationBuilder.addModelClass(ZoneSettingDA.class);
        configurationBuilder.addModelClass(RemoteNickNamesDA.class);
        configurationBuilder.addModelClass(WirelessSensorNickNamesDA.class);
        configurationBuilder.addModelClass(ZoneSettingNickNamesDA.class);
        configurationBuilder.addModelClass(OptionRelayNickNamesDA.class);
        ActiveAndroid.initialize(configurationBuilder.create());

    }
}
