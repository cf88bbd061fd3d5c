/*
 * Base for fragments that keep their own child back stack and rely on the host activity for back
 * navigation and an optional drawer. onAttach takes the listeners from the host, and
 * onBackPressedSupport picks one of three actions: pop a child, run the double-press exit on the
 * home screen, or send the host back to its first fragment. Each instance is registered with the
 * default EventBus from onResume until onDestroy.
 */
package com.valvirex.app.base;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.valvirex.app.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseMainFragment extends BaseFragment {
    protected OnBackToFirstListener _mBackToFirstListener;
    protected OnFragmentOpenDrawerListener mOpenDraweListener;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 means the first press
     * always shows the toast, because the gap from 0 is far larger than WAIT_TIME.
     */
    private long TOUCH_TIME = 0;
    private static final long WAIT_TIME = 2000;
    protected BaseMainFragment.DrawerLocker drawerLocker;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnBackToFirstListener or attaching fails; the drawer listener
        // and DrawerLocker are optional and stay null when the host lacks them.
        if (!(context instanceof OnBackToFirstListener))
            throw new RuntimeException(context.toString() + " must implement OnBackToFirstListener");
        _mBackToFirstListener = (OnBackToFirstListener) context;
        if (context instanceof OnFragmentOpenDrawerListener)
            mOpenDraweListener = (OnFragmentOpenDrawerListener) context;
        if (context instanceof BaseMainFragment.DrawerLocker)
            drawerLocker = (BaseMainFragment.DrawerLocker) context;


    }

    protected void initToolbarNav(RtlToolbar toolbar, boolean isHome) {
        toolbar.setNavigationIcon(R.drawable.ic_menu_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing when the host does not implement
                // OnFragmentOpenDrawerListener.
                if (mOpenDraweListener != null) mOpenDraweListener.onOpenDrawer();
            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
        _mBackToFirstListener = null;
    }

    @Override
    public boolean onBackPressedSupport() {
        Log.e("YIYIYIYIY", "YIYIYIY");
        // More than one child entry means there is a child to go back to; with only the root left,
        // the other branches handle the press instead.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            popChild();
        } else if (getTopFragment().getClass().getSimpleName().equals("HomeFragment")) {
            // second back press within WAIT_TIME closes the app
            if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
                _mActivity.finish();
            } else {
                TOUCH_TIME = System.currentTimeMillis();
                Toast.makeText(getContext(), "\u0628\u0631\u0627\u06cc \u062e\u0631\u0648\u062c \u062f\u0648\u0628\u0627\u0631\u0647 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
            }


        } else {
            _mBackToFirstListener.onBackToFirstFragment();
        }

        // Always true, so the back press is consumed here whichever branch ran.
        return true;
    }

    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }

    public interface OnFragmentOpenDrawerListener {
        void onOpenDrawer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration runs on every resume but unregistering happens only in onDestroy, so
        // EventBus throws on any later resume when the object is already registered; the catch
        // logs that and continues.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface DrawerLocker {
        public void setDrawerEnabled(boolean enabled);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
