package com.valvirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valvirex.app.da.AccountDA;
import com.valvirex.app.da.LastSystemStatusDA;
import com.valvirex.app.da.MessagesDA;
import com.valvirex.app.util.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Panel replies arriving as SMS_RECEIVED broadcasts. */
public class SmsListenerTest extends AppTest {
    private static final String PANEL = "+989121234567";


    private static int status(String column) {
        switch (column) {
            case "battery": return LastSystemStatusDA.getBatteryStateById(1);
            case "alarm": return LastSystemStatusDA.getAlarmStateById(1);
            case "relay": return LastSystemStatusDA.getRelayStateById(1);
            case "state": return LastSystemStatusDA.getLastStateById(1);
            default: return LastSystemStatusDA.getLastChangeAdminOrRemote(1);
        }
    }

    @Test
    public void replyFromPanelIsStoredAndRestartsMain() {
        MainActivity main = registerAndOpenMain(true);
        receiveSms(PANEL, "12:30 1403/5/12\nسیستم فعال شد");
        assertEquals(1, MessagesDA.getAllMessages(1).size());
        assertEquals("12:30 1403/5/12\nسیستم فعال شد", MessagesDA.getAllMessages(1).get(0).getMessageBody());
        assertEquals(PANEL, MessagesDA.getAllMessages(1).get(0).getMessageFrom());
        assertEquals(2, LastSystemStatusDA.getLastStateById(1));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(main.isDestroyed());
    }

    @Test
    public void eachKeywordSetsItsStatus() {
        fillRegister("خانه", NUMBER, PASSWORD, true);
        Object[][] cases = {
                {"شارژ باتری ضعیف است", "battery", 1}, {"برق قطع شد", "battery", 2},
                {"هشدار خطر سرقت", "alarm", 1}, {"خطر آتش سوزی", "alarm", 2},
                {"خروجی 2 روشن شد", "relay", 1}, {"خروجی 2 خاموش شد", "relay", 0},
                {"سیستم فعال شد", "state", 2}, {"سیستم نیمه فعال شد", "state", 1},
                {"هشدار خطر سرقت", "alarm", 1}, {"سیستم غیرفعال شد", "state", 0}, {"", "alarm", 0},
                {"سیستم توسط مدیر \u0662 فعال شد", "by", 2}, {"سیستم توسط مدیر \u0661 فعال شد", "by", 1},
                {"سیستم توسط ریموت \u0661 فعال شد", "by", 5}, {"سیستم توسط ریموت \u06f5 فعال شد", "by", 9},
                {"سیستم توسط ریموت \u0661\u06f0 فعال شد", "by", 14},
                {"سیستم توسط ریموت \u0661\u06f6 فعال شد", "by", 20},
        };
        for (Object[] c : cases) {
            if (!c[0].equals("")) receiveSms(PANEL, (String) c[0]);
            assertEquals(c[0] + " " + c[1], c[2], status((String) c[1]));
        }
        assertEquals(cases.length - 1, MessagesDA.getAllMessages(1).size());
    }

    @Test
    public void dateAndPasswordChangeOnlyWhenTheReplySaysSo() {
        fillRegister("خانه", NUMBER, PASSWORD, true);
        receiveSms(PANEL, "12:30 1403/5/12 رمز سیستم تغییر یافت.");
        assertEquals("12:30 1403/5/12", LastSystemStatusDA.getTime(1));
        assertEquals(PASSWORD, AccountDA.getPasswordById(1));
        receiveSms(PANEL, "سیستم فعال شد");
        assertEquals("12:30 1403/5/12", LastSystemStatusDA.getTime(1));
        SharedPreferenceHelper.setSharedPreferenceString(RuntimeEnvironment.getApplication(), "temp_new_pass", "654321");
        receiveSms(PANEL, "سیستم فعال شد");
        assertEquals(PASSWORD, AccountDA.getPasswordById(1));
        receiveSms(PANEL, "رمز سیستم تغییر یافت.");
        assertEquals("654321", AccountDA.getPasswordById(1));
    }

    @Test
    public void replyGoesToTheSendersAccountAndUnknownSendersAreIgnored() {
        fillRegister("خانه", NUMBER, PASSWORD, true);
        new AccountDA("کار", 2, "09351112233", "111111", true, false).save();
        receiveSms("+989351112233", "سیستم فعال شد");
        receiveSms("+989359999999", "سیستم فعال شد");
        receiveSms("+989121239999", "سیستم فعال شد");
        assertEquals(1, MessagesDA.getAllMessages(2).size());
        assertEquals(0, MessagesDA.getAllMessages(1).size());
        assertEquals(0, LastSystemStatusDA.getLastStateById(1));
    }
}
