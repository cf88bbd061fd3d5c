package com.valvirex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valvirex.app.da.AccountDA;
import com.valvirex.app.da.LastSystemStatusDA;
import com.valvirex.app.da.RepairManDA;
import com.valvirex.app.statics.Statics;
import com.valvirex.app.ui.activity.ChooseDeviceActivity;
import com.valvirex.app.ui.fragment.first.HolderFirstFragment;
import com.valvirex.app.util.SharedPreferenceHelper;

import org.junit.Test;

/**
 * Choosing the current panel from Home's add-device icon.
 */
public class ChooseDeviceTest extends AppTest {

    @Test
    public void pickingAPanelMakesItCurrentAndHomeShowsIt() {
        MainActivity main = registerAndOpenMain(true);
        new AccountDA("ویلا", 2, "09350000000", "654321", true, false).save();
        new AccountDA("حذف شده", 3, "09350000001", "654321", true, true).save();
        LastSystemStatusDA status = new LastSystemStatusDA();
        status.setAccountId(2);
        status.setLastDateStatus("1403/01/02 10:20");
        status.save();
        RepairManDA repairMan = new RepairManDA();
        repairMan.setAccountNumber(2);
        repairMan.save();

        main.findViewById(R.id.ivAddDevice).performClick();
        Intent choose = shadowOf(main).getNextStartedActivity();
        ChooseDeviceActivity chooser = start(ChooseDeviceActivity.class, choose);
        ListView devices = (ListView) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, devices.getAdapter().getCount());
        assertEquals("ویلا", devices.getAdapter().getItem(1));

        devices.performItemClick(null, 1, 1);
        idle();
        assertEquals(2, SharedPreferenceHelper.getSharedPreferenceInt(main, Statics.ACCOUNT_ID, 0));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        MainActivity restarted = start(MainActivity.class, restart);
        HolderFirstFragment home = restarted.findFragment(HolderFirstFragment.class);
        assertEquals("ویلا", ((TextView) home.getView().findViewById(R.id.tvToolbar)).getText().toString());
        assertEquals("1403/01/02 10:20", ((TextView) home.getView().findViewById(R.id.tvDte)).getText().toString());
    }
}
