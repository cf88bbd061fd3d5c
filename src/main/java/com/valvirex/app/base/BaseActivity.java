/*
 * Base activity that applies a saved theme and a font-wrapping context to every screen, requests
 * SMS and storage permissions on each creation, and lets subclasses send a text command to the SIM
 * number of the selected account through a confirmation dialog. The theme id and a first-run
 * marker are kept in shared preferences through SharedPreferenceHelper. The selected account id is
 * kept there too, and AccountDA turns it into a phone number. sendMessage builds the dialog first
 * and attaches the send handler only once it is shown, so a bad password or a refused send leaves
 * it open.
 */
package com.valvirex.app.base;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alirezaafkar.toolbar.RtlToolbar;
import com.valvirex.app.R;
import com.valvirex.app.da.AccountDA;
import com.valvirex.app.statics.Statics;
import com.valvirex.app.util.SharedPreferenceHelper;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends SupportActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so views inflated during creation use it;
        // the stored id defaults to 0 when none was saved, and a failure is only printed.
        try {
            setTheme(SharedPreferenceHelper.getSharedPreferenceInt(getApplicationContext(), "theme", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);

        // This is a JVM system property, so it turns off HTTP keep-alive for every
        // HttpURLConnection in the whole process, not just this activity.
        System.setProperty("http.keepAlive", "false");

        String first = SharedPreferenceHelper.getSharedPreferenceString(getApplicationContext(), "first_run", "");
        // An empty first_run value marks the first launch. Both branches request the same five
        // permissions with request code 200; only this branch also stores the marker.
        if (first.equals("")) {
            AndPermission.with(getApplicationContext())
                    .requestCode(200)
                    .permission(Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(listener)
                    .start();
            Log.e("NOOOOO", "YESSS");
            Log.e("NOOOOO", "NO");
            // Any non-empty value counts as already run; it is written as soon as the request
            // starts, before the user has answered.
            SharedPreferenceHelper.setSharedPreferenceString(getApplicationContext(), "first_run", "fill");
        } else {
            AndPermission.with(getApplicationContext())
                    .requestCode(200)
                    .permission(Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .callback(listener)
                    .start();
            Log.e("NOOOOO", "YESSS");
        }
    }

    /**
     * Field initialisers run before onCreate, so this listener already exists when the request
     * passes it as the callback. Grants need no action; only denials are handled.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 200 matches the request code used in onCreate, so only that request produces the
            // long warning toast.
            if (requestCode == 200) {

                Toast.makeText(getApplicationContext(), "اگر دسترسی مورد نظر را تایید نکنید، قادر به استفاده از برنامه نخواهید بود", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so views inflated later pick up the configured font;
        // it must happen here, before any layout is inflated.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * The back arrow then acts exactly like the system back key for whichever toolbar a subclass
     * passes in.
     */
    protected void initToolbarNav(RtlToolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            setTheme(SharedPreferenceHelper.getSharedPreferenceInt(getApplicationContext(), "theme", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * App-wide flag, false until true is stored under save_password; callers can pass it as
     * savePass.
     */
    public boolean isPasswordSaved() {
        return SharedPreferenceHelper.getSharedPreferenceBoolean(getApplicationContext(), "save_password", false);
    }

    /**
     * On confirmation, sends one SMS to the selected account's SIM number. If savePass is true,
     * the password argument is used and the field is hidden; otherwise the typed password must
     * have six characters.
     */
    public void sendMessage(final String title, final boolean savePass, final String password, final String CommandStr, final boolean extra, final String extraCommand) {
        View dialogView = View.inflate(getApplicationContext(), R.layout.dialog_get_password, null);
        final EditText etPassword = dialogView.findViewById(R.id.etPassword);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        if (savePass) {
            tvTitle.setText("آیا درخواست شما ارسال شود؟");
            etPassword.setVisibility(View.GONE);
        } else {
            tvTitle.setText("رمز عبور را وارد کنید");
            etPassword.setVisibility(View.VISIBLE);
        }
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setTitle(title)
                .setPositiveButton(getResources().getString(R.string.send), null) //Set to null. We override the onclick
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .create();
        // getButton is used only after the dialog is shown. AlertDialog closes itself on any
        // button click, even with a null listener; replacing the Button's own click listener
        // removes that, so only the explicit dismiss calls close it.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);

                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (savePass) {
                            String command;
                            // Example: password 123456, CommandStr 12 and extra false give
                            // 123456*12#; with extra true and extraCommand 5 the body is
                            // 123456*12*5, with no trailing #.
                            if (extra)
                                command = password + "*" + CommandStr + "*" + extraCommand;
                            else
                                command = password + "*" + CommandStr + "#";

                            // The account id defaults to 0 if none is stored.
                            int accId = SharedPreferenceHelper.getSharedPreferenceInt(getApplicationContext(), Statics.ACCOUNT_ID, 0);
                            String accountSimNum = AccountDA.getSimCardNumByAccountId(accId);

                            String SENT = "sent";
                            Intent sentIntent = new Intent(SENT);
                            // Request code 0 with FLAG_UPDATE_CURRENT makes every send reuse one
                            // PendingIntent for the sent action.
                            PendingIntent sentPI = PendingIntent.getBroadcast(getApplicationContext(), 0, sentIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                            SmsManager sms = SmsManager.getDefault();
                            // No delivery intent is passed, so only the "sent" broadcast reports
                            // back; this branch shows no success toast.
                            // A denied SMS permission makes Android refuse the send; the dialog then
                            // stays open.
                            try {
                                sms.sendTextMessage(accountSimNum, null, command, sentPI, null);
                            } catch (SecurityException e) {
                                Toast.makeText(getApplicationContext(), R.string.no_sms_permission, Toast.LENGTH_LONG).show();
                                return;
                            }

                            dialog.dismiss();
                        } else {
                            // Only the length is checked, so abcdef passes. 12345 or 1234567 gets
                            // the wrong-password toast and keeps the dialog open for another try.
                            if (etPassword.getText().toString().length() == 6) {
                                int accountId = SharedPreferenceHelper.getSharedPreferenceInt(getApplicationContext(), Statics.ACCOUNT_ID, 0);
                                Log.e("ACC_ID", accountId + "");
                                String number = AccountDA.getSimCardNumByAccountId(accountId);
                                Log.e("ACC_SIM", number + "");
                                String command;
                                if (extra)
                                    command = etPassword.getText().toString() + "*" + CommandStr + "*" + extraCommand;
                                else
                                    command = etPassword.getText().toString() + "*" + CommandStr + "#";

                                int accId = SharedPreferenceHelper.getSharedPreferenceInt(getApplicationContext(), Statics.ACCOUNT_ID, 0);
                                String accountSimNum = AccountDA.getSimCardNumByAccountId(accId);

                                String SENT = "sent";
                                Intent sentIntent = new Intent(SENT);
                                PendingIntent sentPI = PendingIntent.getBroadcast(getApplicationContext(), 0, sentIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);

                                SmsManager sms = SmsManager.getDefault();
                                try {
                                    sms.sendTextMessage(accountSimNum, null, command, sentPI, null);
                                } catch (SecurityException e) {
                                    Toast.makeText(getApplicationContext(), R.string.no_sms_permission, Toast.LENGTH_LONG).show();
                                    return;
                                }

                                //Dismiss once everything is OK.
                                dialog.dismiss();
                                // This only means SmsManager accepted the message without an
                                // exception; delivery is not reported.
                                Toast.makeText(getApplicationContext(), "درخواست شما با موفقییت ارسال شد", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "رمز عبور اشتباه میباشد", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
        dialog.show();
    }
}
