/*
 * Drives the technician tab of MainActivity through its UI and checks both what RepairManDA stores
 * and what the tab shows. The edit helper opens the edit dialog, fills in name and phone and sends
 * it, and the text helper reads a TextView. The test edits twice, the second time with an empty
 * name. It then writes the record directly and checks the tab shows the new values.
 */
package com.valvirex.app;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.valvirex.app.da.RepairManDA;

import org.junit.Test;

/** The technician tab shows and edits the stored name and phone. */
public class TechnicianTest extends AppTest {


    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static void edit(MainActivity main, String name, String tel) {
        main.findViewById(R.id.ivEdit).performClick();
        idle();
        AlertDialog d = dialog();
        ((EditText) d.findViewById(R.id.etNickName)).setText(name);
        ((EditText) d.findViewById(R.id.etMobile)).setText(tel);
        clickSend();
    }

    @Test
    public void editSavesAndShowsBothAndEmptyShowsDashes() {
        MainActivity main = registerAndOpenMain(true);
        tapTab(main, MainActivity.TECHNICIAN);
        assertEquals("---", text(main, R.id.tvName));
        edit(main, "علی", "09350000000");
        // Record 1 holds the values the dialog just sent.
        assertEquals("علی", RepairManDA.getRepairManNameStr(1));
        assertEquals("09350000000", RepairManDA.getRepairManTelStr(1));
        assertEquals("علی", text(main, R.id.tvName));
        assertEquals("09350000000", text(main, R.id.tvTel));

        edit(main, "", "0935");
        assertEquals("", RepairManDA.getRepairManNameStr(1));
        assertEquals("----", text(main, R.id.tvName));
        assertEquals("0935", text(main, R.id.tvTel));
        // The direct write happens while another tab is shown, so the checks below test that the
        // tab reads storage again when it is shown.
        tapTab(main, MainActivity.HOME_FRAGMENT);
        RepairManDA.updateRepairManInfo("رضا", "", 1);
        tapTab(main, MainActivity.TECHNICIAN);
        assertEquals("رضا", text(main, R.id.tvName));
        assertEquals("----", text(main, R.id.tvTel));
    }
}
