package com.valvirex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valvirex.app.da.MessagesDA;
import com.valvirex.app.ui.fragment.register.RegisterActivity;

import org.junit.Test;

/** The events tab lists the current account's stored messages. */
public class EventsTest extends AppTest {


    @Test
    public void storedMessagesOfTheAccountShowOneRowEach() {
        RegisterActivity register = fillRegister("خانه", NUMBER, PASSWORD, true);
        receiveSms(NUMBER, "سیستم فعال شد");
        receiveSms(NUMBER, "خروجی 2 روشن شد");
        MessagesDA other = new MessagesDA();
        other.setAccountNumber(2);
        other.setMessageBody("دیگری");
        other.save();
        MainActivity main = start(MainActivity.class, shadowOf(register).getNextStartedActivity());
        tapTab(main, MainActivity.EVENTS);
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.rvDevices);
        assertEquals(2, rv.getChildCount());
        assertEquals("سیستم فعال شد", ((TextView) rv.getChildAt(0).findViewById(R.id.tvAccountName)).getText().toString());
        assertEquals("خروجی 2 روشن شد", ((TextView) rv.getChildAt(1).findViewById(R.id.tvAccountName)).getText().toString());
    }
}
