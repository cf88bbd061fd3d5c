/*
 * Reads every account once in onCreate and shows their names in a plain list built in code, with
 * no layout file. A tap stores the tapped account's id under ACCOUNT_ID, posts a restart event and
 * closes the activity.
 */
package com.valvirex.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valvirex.app.base.BaseActivity;
import com.valvirex.app.da.AccountDA;
import com.valvirex.app.event.EventRestartActivities;
import com.valvirex.app.statics.Statics;
import com.valvirex.app.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the registered panels by name; picking one makes it the current account and restarts
 * MainActivity on it.
 */
public class ChooseDeviceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // devices is final so the click listener can index it, and names is filled in the same
        // order, so list position n maps to devices.get(n).
        final List<AccountDA> devices = AccountDA.getAllDevices();
        List<String> names = new ArrayList<>();
        for (AccountDA device : devices) {
            names.add(device.getAccountName());
        }

        ListView lvDevices = new ListView(this);
        lvDevices.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferenceHelper.setSharedPreferenceInt(getApplicationContext(), Statics.ACCOUNT_ID, devices.get(position).getAccountId());
                // The id is written before the event is posted; apply() updates the in-memory
                // preferences at once, so any code that reads ACCOUNT_ID after the restart event
                // sees the newly picked account.
                EventBus.getDefault().post(new EventRestartActivities("device changed"));
                finish();
            }
        });
        setContentView(lvDevices);
    }
}
