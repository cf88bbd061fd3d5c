package com.valvirex.app;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.valvirex.app.ui.fragment.fourth.HolderFourthFragment;
import com.valvirex.app.ui.fragment.fourth.child.SettingsFragment;
import com.valvirex.app.ui.fragment.fourth.child.child.OptionRelayListFragment;
import com.valvirex.app.ui.fragment.fourth.child.child.RemoteListFragment;
import com.valvirex.app.ui.fragment.fourth.child.child.WirelessSensorListFragment;
import com.valvirex.app.ui.fragment.fourth.child.child.ZoneListFragment;

import org.junit.Test;

/**
 * The settings tab opens the four lists, and back returns to it.
 */
public class SettingsTest extends AppTest {

    @Test
    public void eachRowOpensItsListAndBackReturns() {
        MainActivity main = registerAndOpenMain(true);
        tapTab(main, MainActivity.SETTINGS);
        HolderFourthFragment holder = main.findFragment(HolderFourthFragment.class);
        Object[][] rows = {
                {R.id.tvRemoteList, RemoteListFragment.class, "لیست ریموت ها"},
                {R.id.tvZoneList, ZoneListFragment.class, "لیست زون ها"},
                {R.id.tvWirelessSensorList, WirelessSensorListFragment.class, "لیست سنسور ها"},
                {R.id.tvOptionRelayList, OptionRelayListFragment.class, "لیست خروجی ها"},
        };
        for (Object[] row : rows) {
            shownScreen(holder).getView().findViewById((Integer) row[0]).performClick();
            idle();
            assertEquals(row[1], shownScreen(holder).getClass());
            assertEquals(row[2], ((TextView) shownScreen(holder).getView().findViewById(R.id.tvToolbar)).getText().toString());

            main.onBackPressed();
            idle();
            assertEquals(SettingsFragment.class, shownScreen(holder).getClass());
        }
    }
}
