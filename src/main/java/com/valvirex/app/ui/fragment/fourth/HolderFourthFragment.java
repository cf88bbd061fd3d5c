package com.valvirex.app.ui.fragment.fourth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvirex.app.R;
import com.valvirex.app.base.BaseMainFragment;
import com.valvirex.app.ui.fragment.fourth.child.SettingsFragment;

/**
 * Root of a tab: holds the tab's own stack of screens, with SettingsFragment at its bottom.
 */
public class HolderFourthFragment extends BaseMainFragment {

    public static HolderFourthFragment newInstance() {
        // Arguments are set even though empty, so getArguments() never returns null for this
        // fragment.
        Bundle args = new Bundle();
        HolderFourthFragment fragment = new HolderFourthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_holder, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After a restore the child fragment manager already holds the root screen.
        if (findChildFragment(SettingsFragment.class) == null) {
            loadRootFragment(R.id.fl_container, SettingsFragment.newInstance());
        }
    }
}
