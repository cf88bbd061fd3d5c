package com.valvirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;
import android.widget.Switch;

import com.valvirex.app.da.LastSystemStatusDA;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The outputs tab sends relay commands. */
public class OutputsTest extends AppTest {


    private static int dialogs() {
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void relaysAndSwitchOnSendTheirCommands() {
        MainActivity main = registerAndOpenMain(true);
        tapTab(main, MainActivity.OPTION_RELAY);
        int[] ids = {R.id.ivRelay1, R.id.swRelay2, R.id.ivRelay3, R.id.ivRelay4};
        String[] codes = {"11", "21", "31", "41"};
        for (int i = 0; i < 4; i++) {
            main.findViewById(ids[i]).performClick();
            idle();
            clickSend();
            assertEquals(PASSWORD + "*" + codes[i] + "#", lastSms());
            assertEquals(NUMBER, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        }
    }

    @Test
    public void oneDialogPerToggleNoneForStoredStateAndSwitchSnapsBack() {
        MainActivity main = registerAndOpenMain(true);
        tapTab(main, MainActivity.OPTION_RELAY);
        Switch sw = (Switch) main.findViewById(R.id.swRelay2);
        assertFalse(sw.isChecked());
        tapTab(main, MainActivity.HOME_FRAGMENT);
        LastSystemStatusDA.updateRelayStatus(1, 1);
        int before = dialogs();
        tapTab(main, MainActivity.OPTION_RELAY);
        assertTrue(sw.isChecked());
        assertEquals(before, dialogs());

        sw.performClick();
        idle();
        assertEquals(before + 1, dialogs());
        assertTrue(sw.isChecked());
        clickSend();
        assertEquals(PASSWORD + "*20#", lastSms());
        assertEquals(before + 1, dialogs());
    }
}
