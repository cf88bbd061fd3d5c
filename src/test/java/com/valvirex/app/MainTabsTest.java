package com.valvirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.valvirex.app.ui.fragment.first.HolderFirstFragment;
import com.valvirex.app.ui.fragment.first.child.HomeFragment;
import com.valvirex.app.ui.fragment.fourth.HolderFourthFragment;
import com.valvirex.app.ui.fragment.fourth.child.SettingsFragment;
import com.valvirex.app.ui.fragment.fourth.child.child.RemoteListFragment;
import com.valvirex.app.ui.fragment.second.HolderSecondFragment;
import com.valvirex.app.ui.fragment.second.child.OptionrelayFragment;
import com.valvirex.app.ui.fragment.sixth.HolderSixthFragment;
import com.valvirex.app.ui.fragment.sixth.child.RepairmanFragment;
import com.valvirex.app.ui.fragment.third.HolderThirdFragment;
import com.valvirex.app.ui.fragment.third.child.MessagesListFragment;

import me.yokeyword.fragmentation.SupportFragment;

import org.junit.Test;

/**
 * The five tabs, reselect and back.
 */
public class MainTabsTest extends AppTest {

    private static final Class<?>[][] TABS = {
            {HolderFirstFragment.class, HomeFragment.class},
            {HolderSecondFragment.class, OptionrelayFragment.class},
            {HolderThirdFragment.class, MessagesListFragment.class},
            {HolderFourthFragment.class, SettingsFragment.class},
            {HolderSixthFragment.class, RepairmanFragment.class},
    };

    @SuppressWarnings("unchecked")
    private static SupportFragment holder(MainActivity main, int tab) {
        return main.findFragment((Class<SupportFragment>) TABS[tab][0]);
    }


    @Test
    public void eachTabShowsItsRootAndOnlyThatTabIsShown() {
        MainActivity main = registerAndOpenMain(true);
        assertEquals(5, ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildCount());
        for (int tab = 0; tab < 5; tab++) {
            tapTab(main, tab);
            for (int other = 0; other < 5; other++) {
                assertEquals(other == tab, !holder(main, other).isHidden());
            }
            assertEquals(TABS[tab][1], shownScreen(holder(main, tab)).getClass());
        }
    }

    @Test
    public void reselectPopsToRootAndBackGoesHomeThenTwiceCloses() {
        MainActivity main = registerAndOpenMain(true);
        tapTab(main, MainActivity.SETTINGS);
        SupportFragment settings = holder(main, MainActivity.SETTINGS);
        shownScreen(settings).getView().findViewById(R.id.tvRemoteList).performClick();
        idle();
        assertEquals(RemoteListFragment.class, shownScreen(settings).getClass());

        tapTab(main, MainActivity.SETTINGS);
        assertEquals(SettingsFragment.class, shownScreen(settings).getClass());
        assertEquals(1, settings.getChildFragmentManager().getBackStackEntryCount());

        main.onBackPressed();
        idle();
        assertTrue(holder(main, MainActivity.SETTINGS).isHidden());
        assertFalse(holder(main, MainActivity.HOME_FRAGMENT).isHidden());

        main.onBackPressed();
        assertEquals("برای خروج دوباره کلیک کنید", lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
