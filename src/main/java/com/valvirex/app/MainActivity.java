/*
 * Hosts the app's five tabbed sections in one container and switches between them from a bottom
 * bar. onCreate either creates the five holder fragments or, after a state restore, finds the
 * existing ones, then initView builds the bar. Tab positions, the index constants and the
 * mFragments slots must stay in the same order, because a selected tab's position indexes
 * mFragments directly. Reselecting a tab pops that holder back to its root child, or posts a
 * TabSelectedEvent when it is already at its root. Back presses pop the stack or need a second
 * press within two seconds to exit, and an EventRestartActivities event relaunches the activity.
 */
package com.valvirex.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvirex.app.base.BaseActivity;
import com.valvirex.app.base.BaseMainFragment;
import com.valvirex.app.event.EventRestartActivities;
import com.valvirex.app.event.TabSelectedEvent;
import com.valvirex.app.ui.fragment.fifth.HolderFifthFragment;
import com.valvirex.app.ui.fragment.fifth.child.UpdateDialogFragment;
import com.valvirex.app.ui.fragment.first.HolderFirstFragment;
import com.valvirex.app.ui.fragment.first.child.HomeFragment;
import com.valvirex.app.ui.fragment.fourth.HolderFourthFragment;
import com.valvirex.app.ui.fragment.fourth.child.SettingsFragment;
import com.valvirex.app.ui.fragment.second.HolderSecondFragment;
import com.valvirex.app.ui.fragment.second.child.OptionrelayFragment;
import com.valvirex.app.ui.fragment.sixth.HolderSixthFragment;
import com.valvirex.app.ui.fragment.sixth.child.RepairmanFragment;
import com.valvirex.app.ui.fragment.third.HolderThirdFragment;
import com.valvirex.app.ui.fragment.third.child.MessagesListFragment;
import com.valvirex.app.util.view.BottomBar;
import com.valvirex.app.util.view.BottomBarTab;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends BaseActivity implements BaseMainFragment.OnBackToFirstListener {

    /**
     * Indexes into mFragments and positions in the bottom bar; initView adds the tabs in this same
     * order, so changing one without the other shows the wrong fragment.
     */
    public static final int HOME_FRAGMENT = 0;
    public static final int OPTION_RELAY = 1;
    public static final int EVENTS = 2;
    public static final int SETTINGS = 3;
    public static final int TECHNICIAN = 4;

    /**
     * Maximum gap in milliseconds between two back presses for the second one to close the
     * activity.
     */
    private static final long WAIT_TIME = 2000L;

    /**
     * Time of the last back press that showed the exit prompt; it starts at 0, so the first press
     * always falls outside WAIT_TIME.
     */
    private long TOUCH_TIME = 0;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.bottomBar)
    BottomBar bottomBar;

    /**
     * One slot per tab, filled in onCreate and read by the tab listener.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);


        ButterKnife.bind(this);



        // On a fresh start the fragments are created and loaded; after a restore the fragment
        // manager already holds them, so findFragment fetches them by class instead of adding
        // duplicate instances.
        if (savedInstanceState == null) {
            mFragments[TECHNICIAN] = HolderSixthFragment.newInstance();
            mFragments[SETTINGS] = HolderFourthFragment.newInstance();
            mFragments[EVENTS] = HolderThirdFragment.newInstance();
            mFragments[OPTION_RELAY] = HolderSecondFragment.newInstance();
            mFragments[HOME_FRAGMENT] = HolderFirstFragment.newInstance();


            // The home fragment is passed first, so position HOME_FRAGMENT (0) in this argument
            // list selects it as the visible one and the other four are added hidden.
            loadMultipleRootFragment(R.id.content, HOME_FRAGMENT,
                    mFragments[HOME_FRAGMENT],
                    mFragments[SETTINGS],
                    mFragments[EVENTS],
                    mFragments[OPTION_RELAY],
                    mFragments[TECHNICIAN]);
        } else {
            // 这里我们需要拿到mFragments的引用
            mFragments[SETTINGS] = findFragment(HolderFourthFragment.class);
            mFragments[TECHNICIAN] = findFragment(HolderSixthFragment.class);
            mFragments[EVENTS] = findFragment(HolderThirdFragment.class);
            mFragments[OPTION_RELAY] = findFragment(HolderSecondFragment.class);
            mFragments[HOME_FRAGMENT] = findFragment(HolderFirstFragment.class);
        }

        initView();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context is what makes the Calligraphy default font from AppCompat
        // apply to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    private void initView() {

        bottomBar = (BottomBar) findViewById(R.id.bottomBar);

        // Tabs are added in index order 0 to 4, matching HOME_FRAGMENT through TECHNICIAN.
        bottomBar.addItem(new BottomBarTab(this, R.drawable.home_icon))
                 .addItem(new BottomBarTab(this, R.drawable.category))
                 .addItem(new BottomBarTab(this, R.drawable.event_icon))
                 .addItem(new BottomBarTab(this, R.drawable.ic_setting))
                 .addItem(new BottomBarTab(this, R.drawable.ic_technician));


        bottomBar.setCurrentItem(HOME_FRAGMENT);
        bottomBar.setBackgroundColor(Color.parseColor("#a41d1d1d"));
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {

                // position and prePosition are tab indexes used directly as mFragments slots, so
                // the new tab's fragment is shown and the previous one hidden.
                showHideFragment(mFragments[position],
                        mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
                try {
                    // 获取该Tab下的栈视图
                    SupportFragment currentFragment = mFragments[position];
                    // The holder's child back stack size tells where the tab is: above 1 means
                    // screens were pushed over its root child, 1 means only the root is present.
                    int count = currentFragment.getChildFragmentManager().getBackStackEntryCount();

                    // 如果不在该类别Fragment的主页,则回到主页;
                    if (count > 1) {
                        if (currentFragment instanceof HolderFirstFragment) {
                            // popToChild with false removes every child above the named root class
                            // while keeping the root itself.
                            currentFragment.popToChild(HomeFragment.class, false);
                        } else if (currentFragment instanceof HolderSecondFragment) {
                            currentFragment.popToChild(OptionrelayFragment.class, false);
                        } else if (currentFragment instanceof HolderFourthFragment) {
                            currentFragment.popToChild(SettingsFragment.class, false);
                        } else if (currentFragment instanceof HolderFifthFragment) {
                            currentFragment.popToChild(UpdateDialogFragment.class, false);
                        }
                        else if (currentFragment instanceof HolderSixthFragment) {
                            currentFragment.popToChild(RepairmanFragment.class, false);
                        }
                        else if (currentFragment instanceof HolderThirdFragment) {
                            currentFragment.popToChild(MessagesListFragment.class, false);
                        }
                        return;
                    }

                    // 如果已经在主页, 则发送TabSelectedEvent
                    if (count == 1) {
                        // Only sent when the tab is already at its root, so listeners can react to
                        // a repeat tap; a count of 0 does nothing.
                        EventBus.getDefault().post(new TabSelectedEvent(position));
                    }



                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackToFirstFragment() {
        // Called by a child section that wants to return to the home tab; it only changes the
        // bar's selection.
        bottomBar.setCurrentItem(HOME_FRAGMENT);
    }


    /**
     * Fragment返回按钮的处理交给Fragmentation, 我们只需要加上一个双击退出的需求即可
     */
    @Override
    public void onBackPressedSupport() {

        // 双击退出
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            // Worked example: a press at 10000 ms stores TOUCH_TIME and shows the prompt; a second
            // press at 11500 ms gives 1500 < 2000 and finishes, while one at 12500 ms gives 2500,
            // so it stores the new time and shows the prompt again.
            if (System.currentTimeMillis() - TOUCH_TIME < WAIT_TIME) {
                finish();
            } else {
                TOUCH_TIME = System.currentTimeMillis();
                Toast.makeText(this, "برای خروج دوباره کلیک کنید", Toast.LENGTH_SHORT).show();
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRestartActivities event) {

        // NEW_TASK and CLEAR_TOP are added because the intent is built from the application
        // context; recreate then rebuilds this instance as well.
        Intent refresh = new Intent(getApplicationContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(refresh);
        Log.e("IIIII", event.getStatus());
        recreate();
    }

    @Override public void onResume() {
        super.onResume();


        try
        {
            // Runs on every resume, so on later resumes EventBus raises an exception for an
            // already registered subscriber; the catch lets the activity continue with its
            // existing registration.
            EventBus.getDefault().register(this);
        }
        catch ( Exception e)
        {
            e.printStackTrace();
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Unregistering on destroy stops events from reaching this activity after it is gone.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Appends each char's hex code with no padding and in lowercase, so the width per char varies.
     * For example, "A1" gives "41" + "31" = "4131", a newline gives just "a", and a char at 0x627
     * gives "627". An empty string returns "", and a null argument throws at toCharArray.
     */
    public String convertStringToHex(String str){

        char[] chars = str.toCharArray();

        StringBuffer hex = new StringBuffer();
        for(int i = 0; i < chars.length; i++){
            hex.append(Integer.toHexString(chars[i]));
        }

        return hex.toString();
    }


}
