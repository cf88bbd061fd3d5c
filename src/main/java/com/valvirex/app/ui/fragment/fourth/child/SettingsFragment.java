/*
 * Inflates the settings layout, titles its toolbar and wires four rows. Each tap pushes a fresh
 * list fragment with start(), stacking it above this screen in the same tab stack that
 * HolderFourthFragment roots with it.
 */
package com.valvirex.app.ui.fragment.fourth.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvirex.app.R;
import com.valvirex.app.base.BaseMainFragment;
import com.valvirex.app.ui.fragment.fourth.child.child.OptionRelayListFragment;
import com.valvirex.app.ui.fragment.fourth.child.child.RemoteListFragment;
import com.valvirex.app.ui.fragment.fourth.child.child.WirelessSensorListFragment;
import com.valvirex.app.ui.fragment.fourth.child.child.ZoneListFragment;

/**
 * Root screen of the settings tab; each row opens one of the rename lists on top of it.
 */
public class SettingsFragment extends BaseMainFragment {

    /**
     * An empty Bundle is attached as arguments; the fragment holds no other state, so the
     * framework can rebuild it after a restore with no extra setup.
     */
    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ((TextView) view.findViewById(R.id.tvToolbar)).setText("تنظیمات");

        // The four rows differ only in the fragment class they start, so a new row needs its id in
        // fragment_settings and a matching listener here.
        view.findViewById(R.id.tvRemoteList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(RemoteListFragment.newInstance());
            }
        });
        view.findViewById(R.id.tvZoneList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(ZoneListFragment.newInstance());
            }
        });
        view.findViewById(R.id.tvWirelessSensorList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(WirelessSensorListFragment.newInstance());
            }
        });
        view.findViewById(R.id.tvOptionRelayList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(OptionRelayListFragment.newInstance());
            }
        });
        // The view is returned with every listener already attached, so rows respond as soon as
        // the screen is shown.
        return view;
    }
}
