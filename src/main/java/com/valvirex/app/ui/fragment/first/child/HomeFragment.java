/*
 * Builds the home screen for the account whose id is stored in shared preferences. It inflates the
 * layout, binds its views and titles the toolbar with the account name. It wires the arm, disarm,
 * arm-stay, stop-dial, stop-alarm-dial and refresh controls to sendMessage, each with its own code
 * string. It then fills the status icons and labels once from LastSystemStatusDA, with each lookup
 * in its own try block so that one failure leaves the others and the returned view intact. The
 * bindings made in onCreateView are released in onDestroyView, after which every bound field is
 * null.
 */
package com.valvirex.app.ui.fragment.first.child;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.valvirex.app.MainActivity;
import com.valvirex.app.R;
import com.valvirex.app.base.BaseMainFragment;
import com.valvirex.app.da.AccountDA;
import com.valvirex.app.da.LastSystemStatusDA;
import com.valvirex.app.event.TabSelectedEvent;
import com.valvirex.app.statics.Statics;
import com.valvirex.app.ui.activity.ChooseDeviceActivity;
import com.valvirex.app.util.SharedPreferenceHelper;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the toolbar's menu listener but handles no item. Its only state is the bound view
 * fields and the unbinder that owns them.
 */
public class HomeFragment extends BaseMainFragment implements RtlToolbar.OnMenuItemClickListener {

    /**
     * Set by ButterKnife.bind in onCreateView and consumed in onDestroyView. Unbinding without a
     * prior onCreateView would dereference null here.
     */
    Unbinder unbinder;
    @BindView(R.id.tvToolbar)
    TextView tvToolbar;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.llFirst)
    LinearLayout llFirst;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.ivDisArm)
    ImageView ivDisArm;
    @BindView(R.id.ivArmStay)
    ImageView ivArmStay;
    @BindView(R.id.ivArm)
    ImageView ivArm;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.llExit)
    LinearLayout llExit;
    @BindView(R.id.llExit2)
    LinearLayout llExit2;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;
    @BindView(R.id.linearLayou4)
    LinearLayout linearLayou4;
    @BindView(R.id.linearLayout5)
    LinearLayout linearLayout5;
    @BindView(R.id.linearLayout6)
    LinearLayout linearLayout6;
    @BindView(R.id.ivAddDevice)
    ImageView ivAddDevice;
    @BindView(R.id.tvDte)
    TextView tvDte;
    @BindView(R.id.ivRelay2)
    ImageView ivRelay2;
    @BindView(R.id.ivAlarmState)
    ImageView ivAlarmState;
    @BindView(R.id.ivLastState)
    ImageView ivLastState;
    @BindView(R.id.ivBatteryState)
    ImageView ivBatteryState;
    @BindView(R.id.llStopDial)
    LinearLayout llStopDial;
    @BindView(R.id.llStopAlarmDial)
    LinearLayout llStopAlarmDial;
    @BindView(R.id.ivAdmin)
    ImageView ivAdmin;
    @BindView(R.id.tvLastChange)
    TextView tvLastChange;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;

    /**
     * Creates the fragment with an empty arguments bundle. Nothing in this class reads those
     * arguments.
     */
    public static HomeFragment newInstance() {

        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before any use of the view fields below, which stay null until this
        // call assigns them.
        unbinder = ButterKnife.bind(this, view);
        // Falls back to 0 when no account id has been stored. This final copy is captured by the
        // command click handlers, so they act on the account that was current when the view was
        // created.
        final int accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);

        // The account name becomes the toolbar title.
        String name = AccountDA.getNameByAccountId(accId);
        tvToolbar.setText(name);

        // The five command buttons differ only in the code string passed as the fourth argument:
        // arm sends "1", disarm "3", arm-stay "2", stop-dial "4" and stop-alarm-dial "54". The
        // password is fetched from AccountDA on every click rather than cached.
        ivArm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage("", isPasswordSaved(), AccountDA.getPasswordById(accId), "1", false, "");

            }
        });

        ivDisArm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage("", isPasswordSaved(), AccountDA.getPasswordById(accId), "3", false, "");

            }
        });

        ivArmStay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage("", isPasswordSaved(), AccountDA.getPasswordById(accId), "2", false, "");


            }
        });


        llStopDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage("", isPasswordSaved(), AccountDA.getPasswordById(accId), "4", false, "");


            }
        });

        llStopAlarmDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage("", isPasswordSaved(), AccountDA.getPasswordById(accId), "54", false, "");


            }
        });

        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the other buttons, refresh re-reads the account id on each click. It
                // therefore targets whichever account is stored at that moment.
                int accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);


                // This is the only call that passes a non-empty first argument, here the two
                // literals joined into one string, together with code "70".
                sendMessage("در" +
                        "خواست آخرین وضعیت", isPasswordSaved(), AccountDA.getPasswordById(accId), "70", false, "");

            }
        });

        // Maps the last-change source code to a label and an icon. Codes 1 to 4 give the admin
        // icon with labels numbered 1 to 4. Codes 5 to 20 give the remote icon with a label number
        // equal to the code minus 4; for example, code 12 yields the remote label ending in 8. Any
        // other value leaves the text and icon as the layout set them.
        try {
            if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 1) {
                tvLastChange.setText("ادمین 1");
                ivAdmin.setImageResource(R.drawable.ic_admin);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 2) {
                tvLastChange.setText("ادمین 2");
                ivAdmin.setImageResource(R.drawable.ic_admin);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 3) {
                tvLastChange.setText("ادمین 3");
                ivAdmin.setImageResource(R.drawable.ic_admin);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 4) {
                tvLastChange.setText("ادمین 4");
                ivAdmin.setImageResource(R.drawable.ic_admin);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 5) {
                tvLastChange.setText("ریموت 1");
                ivAdmin.setImageResource(R.drawable.ic_remote);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 6) {
                tvLastChange.setText("ریموت 2");
                ivAdmin.setImageResource(R.drawable.ic_remote);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 7) {
                tvLastChange.setText("ریموت 3");
                ivAdmin.setImageResource(R.drawable.ic_remote);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 8) {
                tvLastChange.setText("ریموت 4");
                ivAdmin.setImageResource(R.drawable.ic_remote);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 9) {
                tvLastChange.setText("ریموت 5");
                ivAdmin.setImageResource(R.drawable.ic_remote);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 10) {
                tvLastChange.setText("ریموت 6");
                ivAdmin.setImageResource(R.drawable.ic_remote);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 11) {
                tvLastChange.setText("ریموت 7");
                ivAdmin.setImageResource(R.drawable.ic_remote);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 12) {
                tvLastChange.setText("ریموت 8");
                ivAdmin.setImageResource(R.drawable.ic_remote);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 13) {
                tvLastChange.setText("ریموت 9");
                ivAdmin.setImageResource(R.drawable.ic_remote);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 14) {
                tvLastChange.setText("ریموت 10");
                ivAdmin.setImageResource(R.drawable.ic_remote);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 15) {
                tvLastChange.setText("ریموت 11");
                ivAdmin.setImageResource(R.drawable.ic_remote);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 16) {
                tvLastChange.setText("ریموت 12");
                ivAdmin.setImageResource(R.drawable.ic_remote);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 17) {
                tvLastChange.setText("ریموت 13");
                ivAdmin.setImageResource(R.drawable.ic_remote);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 18) {
                tvLastChange.setText("ریموت 14");
                ivAdmin.setImageResource(R.drawable.ic_remote);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 19) {
                tvLastChange.setText("ریموت 15");
                ivAdmin.setImageResource(R.drawable.ic_remote);
            } else if (LastSystemStatusDA.getLastChangeAdminOrRemote(accId) == 20) {
                tvLastChange.setText("ریموت 16");
                ivAdmin.setImageResource(R.drawable.ic_remote);
            }
        } catch (Exception e) {
            // Any exception from these lookups is logged and swallowed, so the remaining status
            // blocks still run and the view is still returned.
            Log.e("ERROR", "" + e);
        }


        // A battery state of 0 shows the ic_electric drawable and 1 shows ic_battery. Other values
        // keep the layout's default image.
        try {
            if (LastSystemStatusDA.getBatteryStateById(accId) == 0) {
                ivBatteryState.setImageResource(R.drawable.ic_electric);
            } else if (LastSystemStatusDA.getBatteryStateById(accId) == 1) {
                ivBatteryState.setImageResource(R.drawable.ic_battery);
            }
        } catch (Exception e) {
            Log.e("ERROR", "" + e);
        }


        // A last state of 0 shows ic_unlock, 1 shows ic_half_lock and 2 shows ic_lock. Any other
        // value leaves the image unchanged.
        try {
            if (LastSystemStatusDA.getLastStateById(accId) == 0) {
                ivLastState.setImageResource(R.drawable.ic_unlock);
            } else if (LastSystemStatusDA.getLastStateById(accId) == 1) {
                ivLastState.setImageResource(R.drawable.ic_half_lock);
            } else if (LastSystemStatusDA.getLastStateById(accId) == 2) {
                ivLastState.setImageResource(R.drawable.ic_lock);
            }
        } catch (Exception e) {
            Log.e("ERROR", "" + e);
        }


        // A relay state of 0 shows ic_lamp_off and 1 shows ic_lamp_on. Any other value leaves the
        // image unchanged.
        try {
            if (LastSystemStatusDA.getRelayStateById(accId) == 0) {
                ivRelay2.setImageResource(R.drawable.ic_lamp_off);
            } else if (LastSystemStatusDA.getRelayStateById(accId) == 1) {
                ivRelay2.setImageResource(R.drawable.ic_lamp_on);
            }
        } catch (Exception e) {
            Log.e("ERROR", "" + e);
        }

        // An alarm state of 0 shows ic_stop_alarm, 1 shows ic_alarm and 2 shows ic_fire. Any other
        // value leaves the image unchanged.
        try {
            if (LastSystemStatusDA.getAlarmStateById(accId) == 0) {
                ivAlarmState.setImageResource(R.drawable.ic_stop_alarm);
            } else if (LastSystemStatusDA.getAlarmStateById(accId) == 1) {
                ivAlarmState.setImageResource(R.drawable.ic_alarm);
            } else if (LastSystemStatusDA.getAlarmStateById(accId) == 2) {
                ivAlarmState.setImageResource(R.drawable.ic_fire);
            }
        } catch (Exception e) {
            Log.e("ERROR", "" + e);
        }

        ivAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts ChooseDeviceActivity from the host activity without finishing the host.
                getActivity().startActivity(new Intent(getActivity(), ChooseDeviceActivity.class));
            }
        });


        try {

            // Shows the stored time text exactly as returned. On failure the stack trace is
            // printed and tvDte keeps its layout text.
            String timeStr = LastSystemStatusDA.getTime(accId);
            tvDte.setText(timeStr);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field through HomeFragment_ViewBinding.unbind. A second unbind of the
        // same binding throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false reports the menu item as not handled.
        return false;
    }

    /**
     * Called by EventBus with a TabSelectedEvent. Only the home position has a case, and that case
     * does nothing, so no event changes the fragment.
     */
    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        switch (event.position) {
            case MainActivity.HOME_FRAGMENT:

                break;
        }
    }
}
