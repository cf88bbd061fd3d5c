package com.valvirex.app.ui.fragment.second;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvirex.app.R;
import com.valvirex.app.base.BaseMainFragment;
import com.valvirex.app.ui.fragment.second.child.OptionrelayFragment;

/**
 * Root of a tab: holds the tab's own stack of screens, with OptionrelayFragment at its bottom.
 */
public class HolderSecondFragment extends BaseMainFragment {

    public static HolderSecondFragment newInstance() {
        // Arguments are set even though empty, so getArguments() never returns null for this
        // fragment.
        Bundle args = new Bundle();
        HolderSecondFragment fragment = new HolderSecondFragment();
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
        if (findChildFragment(OptionrelayFragment.class) == null) {
            loadRootFragment(R.id.fl_container, OptionrelayFragment.newInstance());
        }
    }
}
