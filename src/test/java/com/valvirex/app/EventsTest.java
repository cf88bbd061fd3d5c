package com.valvirex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.internal.telephony.gsm.SmsMessage;
import com.valvirex.app.da.MessagesDA;
import com.valvirex.app.ui.fragment.register.RegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 7: the events tab lists the current account's stored messages. */
public class EventsTest extends AppTest {

    private static void receive(String from, String body) {
        byte[] pdu = SmsMessage.getDeliverPdu(null, from, body, 0L).encodedMessage;
        byte[] full = new byte[pdu.length + 1];
        System.arraycopy(pdu, 0, full, 1, pdu.length);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[] {full}).putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        idle();
    }

    @Test
    public void storedMessagesOfTheAccountShowOneRowEach() {
        RegisterActivity register = fillRegister("خانه", NUMBER, PASSWORD, true);
        receive(NUMBER, "سیستم فعال شد");
        receive(NUMBER, "خروجی 2 روشن شد");
        MessagesDA other = new MessagesDA();
        other.setAccountNumber(2);
        other.setMessageBody("دیگری");
        other.save();
        MainActivity main = start(MainActivity.class, shadowOf(register).getNextStartedActivity());
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(MainActivity.EVENTS).performClick();
        idle();
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.rvDevices);
        assertEquals(2, rv.getChildCount());
        assertEquals("سیستم فعال شد", ((TextView) rv.getChildAt(0).findViewById(R.id.tvAccountName)).getText().toString());
        assertEquals("خروجی 2 روشن شد", ((TextView) rv.getChildAt(1).findViewById(R.id.tvAccountName)).getText().toString());
    }
}
