/*
 * Shows controls for four relay outputs of the current account, whose id is read from the
 * Statics.ACCOUNT_ID preference with default 0. Outputs one, three and four are image buttons that
 * send the fixed codes 11, 31 and 41 with the account password through sendMessage. Output two is
 * a switch that sends 21 when turned on and 20 when turned off. The switch follows the relay state
 * stored in LastSystemStatusDA: it is set from that table when the view is created and whenever
 * the fragment becomes visible, and it is snapped back after each send, so it only moves once a
 * new status is stored.
 */
package com.valvirex.app.ui.fragment.second.child;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.valvirex.app.R;
import com.valvirex.app.base.BaseMainFragment;
import com.valvirex.app.da.AccountDA;
import com.valvirex.app.da.LastSystemStatusDA;
import com.valvirex.app.statics.Statics;
import com.valvirex.app.util.SharedPreferenceHelper;

public class OptionrelayFragment extends BaseMainFragment {
    @BindView(R.id.tvToolbar)
    TextView tvToolbar;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.ivRelay1)
    ImageView ivRelay1;
    @BindView(R.id.swRelay2)
    Switch swRelay2;
    @BindView(R.id.ivRelay3)
    ImageView ivRelay3;
    @BindView(R.id.ivRelay4)
    ImageView ivRelay4;
    Unbinder unbinder;

    public static OptionrelayFragment newInstance() {
        Bundle args = new Bundle();
        OptionrelayFragment fragment = new OptionrelayFragment();
        // The arguments bundle is empty, and the fragment reads nothing from it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_optionrelay, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Read once per view creation and captured by the listeners below, so they keep this id
        // until the view is created again.
        final int accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
        tvToolbar.setText("تنظیمات رله ها");
        Log.e("ID:", "" + accId);

        ivRelay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password and the saved-password flag are looked up on every tap, so a
                // changed password is used immediately.
                sendMessage("خروجی اول", isPasswordSaved(), AccountDA.getPasswordById(accId), "11", false, "");
            }
        });

        ivRelay3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage("خروجی سوم", isPasswordSaved(), AccountDA.getPasswordById(accId), "31", false, "");
            }
        });

        ivRelay4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage("خروجی چهارم", isPasswordSaved(), AccountDA.getPasswordById(accId), "41", false, "");
            }
        });


        // The switch is set before its listener is attached, so this initial state sends nothing.
        if (LastSystemStatusDA.getRelayStateById(accId) == 1) {
            swRelay2.setChecked(true);
        } else {
            swRelay2.setChecked(false);
        }

        //SWITCH RELAY 2 ON AND OFF
        swRelay2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Setting the switch to the stored state sends nothing; only a change away from it
                // does.
                if (isChecked == (LastSystemStatusDA.getRelayStateById(accId) == 1)) return;
                // Example: the stored state is 0 and the user turns the switch on, so 21 is sent;
                // the reset below then turns the switch off again until a status of 1 is stored.
                if (isChecked) {
                    sendMessage("خروجی دوم", isPasswordSaved(), AccountDA.getPasswordById(accId), "21", false, "");
                } else {
                    sendMessage("خروجی دوم", isPasswordSaved(), AccountDA.getPasswordById(accId), "20", false, "");
                }

                // Resets the switch to the stored relay state right after sending; the check at
                // the top keeps that from sending again.
                if (LastSystemStatusDA.getRelayStateById(accId) == 1) {
                    swRelay2.setChecked(true);
                } else {
                    swRelay2.setChecked(false);
                }
            }
        });

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields bound in onCreateView; they stay null until a new view is created.
        unbinder.unbind();
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reads the account id afresh instead of using the one captured in onCreateView.
        final int accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
        // Refreshes the switch each time the fragment becomes visible; the listener sends nothing
        // for the stored state.
        if (LastSystemStatusDA.getRelayStateById(accId) == 1) {
            swRelay2.setChecked(true);
        } else {
            swRelay2.setChecked(false);
        }
    }
}
