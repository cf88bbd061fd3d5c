package com.valvirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.activeandroid.query.Select;
import com.valvirex.app.da.AccountDA;
import com.valvirex.app.da.LastSystemStatusDA;
import com.valvirex.app.da.OptionRelayNickNamesDA;
import com.valvirex.app.da.RemoteNickNamesDA;
import com.valvirex.app.da.RepairManDA;
import com.valvirex.app.da.WirelessSensorNickNamesDA;
import com.valvirex.app.da.ZoneSettingNickNamesDA;
import com.valvirex.app.statics.Statics;
import com.valvirex.app.ui.fragment.register.RegisterActivity;
import com.valvirex.app.util.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Registering the first panel on the launcher screen.
 */
public class RegisterTest extends AppTest {

    @Test
    public void validInputSavesAccountSendsStatusRequestAndOpensMain() {
        RegisterActivity register = fillRegister("خانه", NUMBER, PASSWORD, true);

        AccountDA account = new Select().from(AccountDA.class).executeSingle();
        assertEquals(1, account.getAccountId());
        assertEquals("خانه", account.getAccountName());
        assertEquals(NUMBER, account.getAccountSimCarNum());
        assertEquals(PASSWORD, account.getAccountPassword());
        assertTrue(account.isSavePassword());
        assertEquals(1, SharedPreferenceHelper.getSharedPreferenceInt(RuntimeEnvironment.getApplication(), Statics.ACCOUNT_ID, 0));
        assertEquals(1, LastSystemStatusDA.getAllStatuses().size());
        assertEquals("---", RepairManDA.getRepairManNameStr(1));
        assertEquals(16, RemoteNickNamesDA.getAllRemotes(1).size());
        assertEquals(16, WirelessSensorNickNamesDA.getAllWirelessSensors(1).size());
        assertEquals(5, ZoneSettingNickNamesDA.getAllZones(1).size());
        assertEquals(4, OptionRelayNickNamesDA.getAllOptionRelays(1).size());

        assertEquals(NUMBER, shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals(PASSWORD + "*70#", lastSms());
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(register.isFinishing());
    }

    @Test
    public void deniedSmsPermissionStillRegistersAndSaysSo() {
        RegisterActivity register = start(RegisterActivity.class, null);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.SEND_SMS);
        ((EditText) register.findViewById(R.id.etNickName)).setText("خانه");
        ((EditText) register.findViewById(R.id.etMobile)).setText(NUMBER);
        ((EditText) register.findViewById(R.id.etPassword)).setText(PASSWORD);
        register.findViewById(R.id.tvSendCode).performClick();
        idle();
        assertNull(lastSms());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_sms_permission), lastToast());
        assertEquals(1, SharedPreferenceHelper.getSharedPreferenceInt(RuntimeEnvironment.getApplication(), Statics.ACCOUNT_ID, 0));
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachBadFieldIsRefusedAndNothingSaved() {
        String[][] bad = {
                {"", NUMBER, PASSWORD},          // no nickname
                {"خانه", "0912123456", PASSWORD}, // 10 digits
                {"خانه", "091212345678", PASSWORD}, // 12 digits
                {"خانه", NUMBER, "12345"},       // short password
                {"خانه", NUMBER, "1234567"},     // long password
        };
        for (String[] input : bad) {
            RegisterActivity register = fillRegister(input[0], input[1], input[2], false);
            assertEquals("اطلاعات وارد شده صحیح نمی باشد", lastToast());
            assertEquals(0, AccountDA.getSizeOFTable());
            assertNull(lastSms());
            assertNull(shadowOf(register).getNextStartedActivity());
        }
    }

    @Test
    public void withAnAccountAlreadyThereGoesStraightToMain() {
        fillRegister("خانه", NUMBER, PASSWORD, false);

        RegisterActivity again = start(RegisterActivity.class, null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
