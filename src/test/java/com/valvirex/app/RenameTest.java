package com.valvirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvirex.app.da.OptionRelayNickNamesDA;
import com.valvirex.app.da.RemoteNickNamesDA;
import com.valvirex.app.da.WirelessSensorNickNamesDA;
import com.valvirex.app.da.ZoneSettingNickNamesDA;
import com.valvirex.app.ui.fragment.fourth.HolderFourthFragment;

import org.apache.commons.lang3.StringUtils;
import org.junit.Test;

/** Renaming a remote, zone, sensor or output from the settings lists. */
public class RenameTest extends AppTest {
    private static final String FF = StringUtils.rightPad("FF", 30, '0');

    private static String blocks(int count, int slot, String code) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < count; i++) s.append(i == slot ? StringUtils.rightPad(code, 30, '0') : FF);
        return s.toString();
    }


    private static View row(MainActivity main, int n) {
        RecyclerView rv = (RecyclerView) shownScreen(main.findFragment(HolderFourthFragment.class)).getView().findViewById(R.id.rvDevices);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        return rv.findViewHolderForAdapterPosition(n - 1).itemView;
    }

    private static void rename(MainActivity main, int listRow, int n, String name) {
        tapTab(main, MainActivity.SETTINGS);
        shownScreen(main.findFragment(HolderFourthFragment.class)).getView().findViewById(listRow).performClick();
        idle();
        row(main, n).findViewById(R.id.ivEditName).performClick();
        idle();
        ((EditText) dialog().findViewById(R.id.etNickName)).setText(name);
        clickSend();
    }

    @Test
    public void renamingRemoteOneSendsEncodedNameAndStoresIt() {
        MainActivity main = registerAndOpenMain(true);
        rename(main, R.id.tvRemoteList, 1, "خانه");
        clickSend();
        assertEquals(PASSWORD + "*R0:" + blocks(4, 0, "89819D9F"), lastSms());
        assertEquals(NUMBER, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("خانه", RemoteNickNamesDA.getAllRemotes(1).get(0).getNicknameRemote());
        assertEquals("ریموت 1-خانه", ((TextView) row(main, 1).findViewById(R.id.tvAccountName)).getText().toString());
    }

    @Test
    public void encodingGroupsSlotsTypeLettersAndEmptyName() {
        MainActivity main = registerAndOpenMain(true);
        Object[][] cases = {
                {R.id.tvRemoteList, 6, "بzA", "R1:" + blocks(4, 1, "827A41")},
                {R.id.tvRemoteList, 16, "ی", "R3:" + blocks(4, 3, "A0")},
                {R.id.tvRemoteList, 2, "۰۱۲۴", "R0:" + blocks(4, 1, "A1A2A3A5")},
                {R.id.tvZoneList, 5, "ا", "Z0:" + blocks(5, 4, "81")},
                {R.id.tvZoneList, 2, "ا", "Z0:" + blocks(5, 1, "81")},
                {R.id.tvWirelessSensorList, 9, "ا", "W2:" + blocks(4, 0, "81")},
                {R.id.tvOptionRelayList, 3, "ا", "O0:" + blocks(4, 2, "81")},
        };
        for (Object[] c : cases) {
            rename(main, (Integer) c[0], (Integer) c[1], (String) c[2]);
            clickSend();
            assertEquals(PASSWORD + "*" + c[3], lastSms());
        }
        assertEquals("بzA", RemoteNickNamesDA.getAllRemotes(1).get(5).getNicknameRemote());
        assertEquals("ا", ZoneSettingNickNamesDA.getAllZones(1).get(4).getNickNameZone());
        assertEquals("ا", WirelessSensorNickNamesDA.getAllWirelessSensors(1).get(8).getNicknameZone());
        assertEquals("ا", OptionRelayNickNamesDA.getAllOptionRelays(1).get(2).getNicknameOptionRelay());

        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        String before = RemoteNickNamesDA.getAllRemotes(1).get(0).getNicknameRemote();
        rename(main, R.id.tvRemoteList, 1, "");
        assertTrue(dialog().isShowing());
        assertNull(lastSms());
        assertEquals(before, RemoteNickNamesDA.getAllRemotes(1).get(0).getNicknameRemote());
    }
}
