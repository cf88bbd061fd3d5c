/*
 * Collects a mobile number, a six-digit password and a nickname, then stores them as a new account
 * along with default rows in the status, repairman, remote, wireless sensor, zone and relay
 * nickname tables. It then sends the password followed by *70# by SMS to the entered number and
 * opens MainActivity. If the account table already has entries when the activity is created, it
 * skips the form and goes straight to MainActivity. The id of the account found by nickname is
 * saved in shared preferences under Statics.ACCOUNT_ID, which the other screens read to pick the
 * current account.
 */
package com.valvirex.app.ui.fragment.register;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.valvirex.app.MainActivity;
import com.valvirex.app.R;
import com.valvirex.app.base.BaseActivity;
import com.valvirex.app.da.AccountDA;
import com.valvirex.app.da.LastSystemStatusDA;
import com.valvirex.app.da.OptionRelayNickNamesDA;
import com.valvirex.app.da.RemoteNickNamesDA;
import com.valvirex.app.da.RepairManDA;
import com.valvirex.app.da.WirelessSensorNickNamesDA;
import com.valvirex.app.da.ZoneSettingNickNamesDA;
import com.valvirex.app.statics.Statics;
import com.valvirex.app.util.SharedPreferenceHelper;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvSendCode)
    TextView tvSendCode;
    @BindView(R.id.pbFeatured)
    ProgressBar pbFeatured;
    @BindView(R.id.cbSavePassword)
    CheckBox cbSavePassword;
    Unbinder unbinder;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    RtlToolbar toolbar;
    @BindView(R.id.etNickName)
    EditText etNickName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_register);
        // Binding must happen before any annotated view field is used, including toolbar at the
        // end of onCreate.
        unbinder = ButterKnife.bind(this);
        //number of account in table
        int accountNum = 0;
        // If reading the account table throws, the error is logged and accountNum stays 0, so the
        // form is shown as for a fresh install.
        try {
            accountNum = AccountDA.getAllSimNum().size();
            // Any stored account means registration is done; finish() removes this screen so the
            // back button does not return to it.
            if (accountNum != 0){
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        }catch (Exception ex){
            Log.e("ERROR",""+ex);
        }
        // This still runs when MainActivity has just been started, because finish() does not stop
        // the rest of onCreate from executing.
        toolbar.setTitle("ثبت نام");
    }

    @OnClick(R.id.tvSendCode)
    public void onViewClicked() {
        // Input is accepted only when the mobile number has exactly 11 characters, the password
        // exactly 6 and the nickname is not empty; for example, a 10-digit number shows the error
        // toast and nothing is saved.
        if (etMobile.getText().toString().length() == 11
                && !etMobile.getText().toString().equals("")
                && etPassword.getText().toString().length() == 6
                &&  !etNickName.getText().toString().equals("")
                ){
            // Shows progress and disables the button to guard against repeated taps while the
            // saves below run on the UI thread.
            pbFeatured.setVisibility(View.VISIBLE);
            tvSendCode.setEnabled(false);
            boolean  ischeck = cbSavePassword.isChecked();

            // The second argument is the current table size plus one, so an empty table gives
            // account number 1; the checkbox state is stored with the account.
            AccountDA accountDA = new AccountDA(etNickName.getText().toString(), AccountDA.getSizeOFTable() + 1, etMobile.getText().toString(), etPassword.getText().toString() ,ischeck,false);
            accountDA.save();
            //insert data in all table
            LastSystemStatusDA lastSystemStatusDA = new LastSystemStatusDA();
            lastSystemStatusDA.setAccountId(1);
            lastSystemStatusDA.setAlarmStatus(0);
            lastSystemStatusDA.setBatteryStatus(0);
            lastSystemStatusDA.setRelayStatus(0);
            lastSystemStatusDA.setSystemState(0);
            lastSystemStatusDA.setIdTbl(1);
            lastSystemStatusDA.setLastChangeBy(1);
            lastSystemStatusDA.setLastDateStatus("");
            lastSystemStatusDA.save();
            // Placeholder repairman for account 1, with "---" as both name and phone.
            RepairManDA repairManDA = new RepairManDA();
            repairManDA.setAccountNumber(1);
            repairManDA.setRepairManName("---");
            repairManDA.setRepairManTel("---");
            repairManDA.save();
            // RemoteSettings
            for (int i = 0; i < 16; i++) {
                RemoteNickNamesDA remoteNickName = new RemoteNickNamesDA();
                remoteNickName.setAccountNumber(1);
                remoteNickName.setNicknameRemote("ریموت " + (i + 1));
                remoteNickName.setRemoteNumber(i+1);
                remoteNickName.setIdTbl(i + 1);
                remoteNickName.save();

            }
            // WirelessSensor
            for (int i = 0; i < 16; i++) {
                WirelessSensorNickNamesDA wirelessSensorNickName = new WirelessSensorNickNamesDA();
                wirelessSensorNickName.setAccountNumber(1);
                wirelessSensorNickName.setIdTbl(i + 1);
                wirelessSensorNickName.setNicknameZone("سنسور " + (i + 1));
                wirelessSensorNickName.save();
            }

            // Five zone rows with ids 1 to 5.
            for (int i = 0; i < 5; i++) {
                ZoneSettingNickNamesDA zoneNickName = new ZoneSettingNickNamesDA();
                zoneNickName.setAccountNumber(1);
                zoneNickName.setIdTbl(i + 1);
                zoneNickName.setNickNameZone("زون " + (i + 1));
                zoneNickName.save();
            }

            // Four relay output rows with ids 1 to 4.
            for (int i = 0; i < 4; i++) {
                OptionRelayNickNamesDA optionRelayNickName = new OptionRelayNickNamesDA();
                optionRelayNickName.setNicknameOptionRelay("خروجی " + (i + 1));
                optionRelayNickName.setAccountNumber(1);
                optionRelayNickName.setIdTbl(i + 1);
                optionRelayNickName.save();
            }
            Log.e("KJLKL",""+ RepairManDA.getRepairManTelStr(1));
            // The SMS body is the password followed by *70#, for example 123456*70# for password
            // 123456.
            String sms_command = etPassword.getText().toString()+"*70#" ;
            String SENT = "sent";
            Intent sentIntent = new Intent(SENT);
            // The pending intent broadcasts the action "sent" when the SMS is sent;
            // FLAG_UPDATE_CURRENT reuses the one pending intent for request code 0 instead of
            // creating another.
            PendingIntent sentPI = PendingIntent.getBroadcast(getApplicationContext(), 0, sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            SmsManager sms = SmsManager.getDefault();
            try {
                // The message goes to the entered mobile number, and no delivery-report intent is
                // passed.
                sms.sendTextMessage(etMobile.getText().toString(), null, sms_command, sentPI, null);
            } catch (SecurityException e) {
                // A denied SMS permission refuses the send; the panel is still registered, and
                // its status can be asked for later from the home screen.
                Toast.makeText(getApplicationContext(), R.string.no_sms_permission, Toast.LENGTH_LONG).show();
            }
            // Looks up the saved account by nickname and stores its id as the current account;
            // readers of this key fall back to 0 when it is unset.
            SharedPreferenceHelper.setSharedPreferenceInt(getApplicationContext(), Statics.ACCOUNT_ID,AccountDA.getIdByName(etNickName.getText().toString()));
            Log.e("JJJJJJJ",""+AccountDA.getIdByName(etNickName.getText().toString()));
            Log.e("JJJJJJJ22",""+SharedPreferenceHelper.getSharedPreferenceInt(getApplicationContext(), Statics.ACCOUNT_ID, 0));

            // Opens the main screen and finishes so the back button does not return to the form.
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(i);
            finish();

        }else {
            // Invalid input leaves the button enabled and saves nothing.
            Toast.makeText(RegisterActivity.this, "اطلاعات وارد شده صحیح نمی باشد", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // EventBus throws if this object is already registered; the exception is printed and
            // the activity carries on.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregister failures are printed and ignored so that destruction continues.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
