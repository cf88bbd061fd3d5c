/*
 * start() grants permissions, launches through Robolectric and records each controller. The
 * helpers type into the register form, tap tabs, deliver SMS broadcasts and read the last sent
 * SMS, dialog or toast, and they run the main looper wherever the UI must settle. The @Before
 * clears the shared SMS record, and the @After tears down every recorded activity that is still
 * alive.
 */
package com.valvirex.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.telephony.SmsManager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.internal.telephony.gsm.SmsMessage;
import com.valvirex.app.ui.fragment.register.RegisterActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app as a user does: the launcher screen, taps, dialogs; destroys what it started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Shared register-form inputs, so tests can compare results against the number and password
     * they typed.
     */
    protected static final String NUMBER = "09121234567";
    protected static final String PASSWORD = "123456";

    /**
     * Filled only by start(); destroyActivities() walks it after each test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** SmsManager's default instance outlives a test, and with it the last SMS it recorded. */
    @Before
    public void forgetSentSms() {
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
    }

    /** Starts an activity with the SMS and storage permissions granted, as a user grants them. */
    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        // Permissions are granted before setup(), so checks made while the activity is being
        // created already pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS,
                Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected RegisterActivity fillRegister(String nickName, String mobile, String password, boolean savePassword) {
        RegisterActivity register = start(RegisterActivity.class, null);
        ((EditText) register.findViewById(R.id.etNickName)).setText(nickName);
        ((EditText) register.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) register.findViewById(R.id.etPassword)).setText(password);
        ((CheckBox) register.findViewById(R.id.cbSavePassword)).setChecked(savePassword);
        // The tap reaches RegisterActivity.onViewClicked() through the debounced listener set in
        // RegisterActivity_ViewBinding, and idle() then runs whatever that posted to the main
        // looper.
        register.findViewById(R.id.tvSendCode).performClick();
        idle();
        return register;
    }

    /** Registers the first panel on the launcher screen and opens the MainActivity it starts. */
    protected MainActivity registerAndOpenMain(boolean savePassword) {
        RegisterActivity register = fillRegister("خانه", NUMBER, PASSWORD, savePassword);
        // getNextStartedActivity() returns the intent the register screen started, and start()
        // launches MainActivity with it.
        return start(MainActivity.class, shadowOf(register).getNextStartedActivity());
    }

    /**
     * The child index equals the tab position because BottomBar adds each tab as its next child in
     * addItem() order. The click goes through BottomBar's listener just as a real tap does.
     */
    protected static void tapTab(MainActivity main, int tab) {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(tab).performClick();
        idle();
    }

    /** Delivers an SMS as the phone does: an SMS_RECEIVED broadcast with a real deliver PDU. */
    protected static void receiveSms(String from, String body) {
        byte[] pdu = SmsMessage.getDeliverPdu(null, from, body, 1700000000000L).encodedMessage;
        // The copy leaves byte 0 as zero, which a 3GPP PDU reads as a service-centre address of
        // length 0, and the encoded deliver PDU follows one byte later.
        byte[] withSmsc = new byte[pdu.length + 1];
        System.arraycopy(pdu, 0, withSmsc, 1, pdu.length);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{withSmsc}).putExtra("format", "3gpp"));
        idle();
    }

    /** The screen a tab holder shows now: the last added child that is not hidden. */
    protected static Fragment shownScreen(Fragment holder) {
        Fragment shown = null;
        for (Fragment child : holder.getChildFragmentManager().getFragments()) {
            // Null, unadded and hidden children are skipped. The loop keeps the last match, so
            // with two shown children the later one in the list wins, and with none it returns
            // null.
            if (child != null && child.isAdded() && !child.isHidden()) shown = child;
        }
        return shown;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastSms() {
        // Returns null when nothing has been sent since forgetSentSms() cleared the record.
        return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() == null ? null
                : shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
    }

    protected static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void clickSend() {
        // Needs an AlertDialog to have been shown; it clicks the latest one's positive button and
        // runs the looper so the result settles.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : controllers) {
            // Activities already destroyed are skipped, so only those still alive are driven
            // through pause, stop and destroy.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * SmsManager as Android runs it: without the SMS permission a send throws. Named in
     * robolectric.properties, since SmsManager.getDefault() and its shadow live across tests.
     */
    @Implements(SmsManager.class)
    public static class ShadowSmsManagerWithPermission extends ShadowSmsManager {
        @Implementation
        @Override
        protected void sendTextMessage(String to, String sc, String text, PendingIntent sent, PendingIntent delivered) {
            if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("Sending SMS message: app does not have android.permission.SEND_SMS.");
            }
            super.sendTextMessage(to, sc, text, sent, delivered);
        }
    }
}
