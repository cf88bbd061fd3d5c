/*
 * Base fragment that carries the same theme handling and SMS command dialog as the base activity,
 * plus a nickname command dialog and a lowercase hex encoder. Every send path reads the selected
 * account id from shared preferences, asks AccountDA for that account's SIM number and sends one
 * SMS with a shared sent PendingIntent. The caller chooses, through savePass, between a given
 * password and a six-character typed one. isPasswordSaved here answers that choice per account
 * through AccountDA. The dialogs are built on getActivity() and read getResources(), so these
 * methods need the fragment to be attached.
 */
package com.valvirex.app.base;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.valvirex.app.R;
import com.valvirex.app.da.AccountDA;
import com.valvirex.app.statics.Statics;
import com.valvirex.app.util.SharedPreferenceHelper;

import me.yokeyword.fragmentation.SupportFragment;

public class BaseFragment extends SupportFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // The host activity's theme is set before the fragment's own creation. If the fragment
            // is detached, getActivity() is null and the resulting NullPointerException is caught
            // and printed like any other failure.
            getActivity().setTheme(SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), "theme", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The theme is read again on each resume; it changes the host activity's theme, so
            // only views inflated after this call are affected.
            getActivity().setTheme(SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), "theme", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the activity version, built on the host activity. The body is
     * password*CommandStr#, or password*CommandStr*extraCommand when extra is true. With savePass
     * true the password argument is sent without a check; otherwise the typed text must be six
     * characters.
     */
    public void sendMessage(final String title, final boolean savePass, String password, final String CommandStr, final boolean extra, final String extraCommand) {
        View dialogView = View.inflate(getContext(), R.layout.dialog_get_password, null);
        final EditText etPassword = dialogView.findViewById(R.id.etPassword);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        if (savePass) {
            tvTitle.setText("آیا درخواست شما ارسال شود؟");
            etPassword.setVisibility(View.GONE);
        } else {
            tvTitle.setText("رمز عبور را وارد کنید");
            etPassword.setVisibility(View.VISIBLE);
        }
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setTitle(title)
                .setPositiveButton(getResources().getString(R.string.send), null) //Set to null. We override the onclick
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .create();
        // The buttons exist only once the dialog is shown. AlertDialog dismisses on any button
        // click even with a null listener; setting the Button's own listener here removes that, so
        // the dialog closes only through the explicit dismiss calls.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);

                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (savePass) {
                            final String command;
                            // Example: password 654321, CommandStr 3 and extra false give
                            // 654321*3#.
                            if (extra)
                                command = password + "*" + CommandStr + "*" + extraCommand;
                            else
                                command = password + "*" + CommandStr + "#";

                            // The account id falls back to 0 when none is stored; AccountDA maps
                            // that id to the destination number.
                            int accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
                            String accountSimNum = AccountDA.getSimCardNumByAccountId(accId);

                            String SENT = "sent";
                            Intent sentIntent = new Intent(SENT);
                            // Request code 0 plus FLAG_UPDATE_CURRENT means every send in this
                            // class shares one PendingIntent for the sent action; each call only
                            // refreshes it.
                            PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0, sentIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                            SmsManager sms = SmsManager.getDefault();
                            // A denied SMS permission makes Android refuse the send; the dialog then
                            // stays open.
                            try {
                                sms.sendTextMessage(accountSimNum, null, command, sentPI, null);
                            } catch (SecurityException e) {
                                Toast.makeText(getActivity(), R.string.no_sms_permission, Toast.LENGTH_LONG).show();
                                return;
                            }

                            dialog.dismiss();
                        } else {
                            // Length is the only rule: abcdef passes, while 12345 shows the
                            // wrong-password toast and leaves the dialog up.
                            if (etPassword.getText().toString().length() == 6) {
                                int accountId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
                                Log.e("ACC_ID", accountId + "");
                                String number = AccountDA.getSimCardNumByAccountId(accountId);
                                Log.e("ACC_SIM", number + "");
                                String command;
                                if (extra)
                                    command = etPassword.getText().toString() + "*" + CommandStr + "*" + extraCommand;
                                else
                                    command = etPassword.getText().toString() + "*" + CommandStr + "#";

                                int accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
                                String accountSimNum = AccountDA.getSimCardNumByAccountId(accId);

                                String SENT = "sent";
                                Intent sentIntent = new Intent(SENT);
                                PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0, sentIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);

                                SmsManager sms = SmsManager.getDefault();
                                try {
                                    sms.sendTextMessage(accountSimNum, null, command, sentPI, null);
                                } catch (SecurityException e) {
                                    Toast.makeText(getActivity(), R.string.no_sms_permission, Toast.LENGTH_LONG).show();
                                    return;
                                }

                                //Dismiss once everything is OK.
                                dialog.dismiss();
                                // Reached only after SmsManager took the message without a
                                // SecurityException. No delivery intent is passed, so arrival is
                                // not confirmed.
                                Toast.makeText(getActivity(), "درخواست با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "رمز عبور اشتباه است", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Builds and handles the dialog the same way as the six-argument sendMessage, with the same
     * command formats and the same six-character rule.
     */
    public void sendMessage(final String title, final boolean savePass, String password, final String CommandStr, final boolean extra, final String extraCommand, final Switch swRelay) {
        View dialogView = View.inflate(getContext(), R.layout.dialog_get_password, null);
        final EditText etPassword = dialogView.findViewById(R.id.etPassword);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        if (savePass) {
            tvTitle.setText("آیا درخواست شما ارسال شود؟");
            etPassword.setVisibility(View.GONE);
        } else {
            tvTitle.setText("رمز عبور را وارد کنید");
            etPassword.setVisibility(View.VISIBLE);
        }
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setTitle(title)
                .setPositiveButton(getResources().getString(R.string.send), null) //Set to null. We override the onclick
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);

                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Example with extra true: password 111111, CommandStr 7 and extraCommand
                        // 2 give 111111*7*2, without the # that ends the non-extra form.
                        if (savePass) {
                            final String command;
                            if (extra)
                                command = password + "*" + CommandStr + "*" + extraCommand;
                            else
                                command = password + "*" + CommandStr + "#";

                            int accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
                            String accountSimNum = AccountDA.getSimCardNumByAccountId(accId);

                            String SENT = "sent";
                            Intent sentIntent = new Intent(SENT);
                            PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0, sentIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                            SmsManager sms = SmsManager.getDefault();
                            try {
                                sms.sendTextMessage(accountSimNum, null, command, sentPI, null);
                            } catch (SecurityException e) {
                                Toast.makeText(getActivity(), R.string.no_sms_permission, Toast.LENGTH_LONG).show();
                                return;
                            }

                            dialog.dismiss();
                        } else {
                            // A typed password of any other length shows a toast, and the dialog
                            // stays open for correction.
                            if (etPassword.getText().toString().length() == 6) {
                                int accountId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
                                Log.e("ACC_ID", accountId + "");
                                String number = AccountDA.getSimCardNumByAccountId(accountId);
                                Log.e("ACC_SIM", number + "");
                                String command;
                                if (extra)
                                    command = etPassword.getText().toString() + "*" + CommandStr + "*" + extraCommand;
                                else
                                    command = etPassword.getText().toString() + "*" + CommandStr + "#";

                                int accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
                                String accountSimNum = AccountDA.getSimCardNumByAccountId(accId);

                                String SENT = "sent";
                                Intent sentIntent = new Intent(SENT);
                                PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0, sentIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);

                                // The denied-permission path returns before dismiss, so the user
                                // can retry from the same dialog after granting SMS access.
                                SmsManager sms = SmsManager.getDefault();
                                try {
                                    sms.sendTextMessage(accountSimNum, null, command, sentPI, null);
                                } catch (SecurityException e) {
                                    Toast.makeText(getActivity(), R.string.no_sms_permission, Toast.LENGTH_LONG).show();
                                    return;
                                }

                                //Dismiss once everything is OK.
                                dialog.dismiss();
                                Toast.makeText(getActivity(), "درخواست شما با موفقییت ارسال شد", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "رمز عبور اشتباه می باشد", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
            }
        });
        dialog.show();
    }

    /**
     * Answers per account rather than from one global preference. It takes the stored account id
     * (0 if unset), logs it, and asks AccountDA whether that account's password is kept.
     */
    public boolean isPasswordSaved() {
        int accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
        Log.e("HHHHHH", accId + "");
        return AccountDA.getIsPassSaved(accId);
    }

    /**
     * Sends a nickname change in the form password*keyWordNickname groupNumber:stringBlock.
     * Example: 123456, N, 4 and abc give 123456*N4:abc. savePass chooses between the password
     * argument and a six-character typed password, as in sendMessage.
     */
    public void sendMessageForChangeNickName(final String title, final boolean savePass, String password, final String keyWordNickname, final String groupNumber, final boolean extra, final String stringBlock) {
        View dialogView = View.inflate(getContext(), R.layout.dialog_get_password, null);
        final EditText etPassword = dialogView.findViewById(R.id.etPassword);
        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
        if (savePass) {
            tvTitle.setText("آیا درخواست شما ارسال شود؟");
            etPassword.setVisibility(View.GONE);
        } else {
            tvTitle.setText("رمز عبور را وارد کنید");
            etPassword.setVisibility(View.VISIBLE);
        }
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setTitle(title)
                .setPositiveButton(getResources().getString(R.string.send), null) //Set to null. We override the onclick
                .setNegativeButton(getResources().getString(R.string.cancel), null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);

                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (savePass) {
                            final String command;
                            // keyWordNickname and groupNumber are joined with no separator, so N
                            // followed by group 12 reads N12, and the colon then starts
                            // stringBlock.
                            command = password + "*" + keyWordNickname + groupNumber + ":" + stringBlock;
                            int accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
                            String accountSimNum = AccountDA.getSimCardNumByAccountId(accId);

                            String SENT = "sent";
                            Intent sentIntent = new Intent(SENT);
                            PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0, sentIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                            SmsManager sms = SmsManager.getDefault();
                            try {
                                sms.sendTextMessage(accountSimNum, null, command, sentPI, null);
                            } catch (SecurityException e) {
                                Toast.makeText(getActivity(), R.string.no_sms_permission, Toast.LENGTH_LONG).show();
                                return;
                            }

                            dialog.dismiss();
                        } else {
                            // The same six-character length rule as the other dialogs; content is
                            // not checked.
                            if (etPassword.getText().toString().length() == 6) {
                                int accountId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
                                Log.e("ACC_ID", accountId + "");
                                String number = AccountDA.getSimCardNumByAccountId(accountId);
                                Log.e("ACC_SIM", number + "");
                                String command;
                                // Same nickname format as the saved-password branch, built from
                                // the typed text instead of the argument.
                                command = etPassword.getText().toString() + "*" + keyWordNickname + groupNumber + ":" + stringBlock;

                                int accId = SharedPreferenceHelper.getSharedPreferenceInt(getActivity(), Statics.ACCOUNT_ID, 0);
                                String accountSimNum = AccountDA.getSimCardNumByAccountId(accId);

                                String SENT = "sent";
                                Intent sentIntent = new Intent(SENT);
                                PendingIntent sentPI = PendingIntent.getBroadcast(getActivity(), 0, sentIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);

                                SmsManager sms = SmsManager.getDefault();
                                try {
                                    sms.sendTextMessage(accountSimNum, null, command, sentPI, null);
                                } catch (SecurityException e) {
                                    Toast.makeText(getActivity(), R.string.no_sms_permission, Toast.LENGTH_LONG).show();
                                    return;
                                }

                                //Dismiss once everything is OK.
                                dialog.dismiss();
                                Toast.makeText(getActivity(), "درخواست شما با موفقییت ارسال شد", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "رمز عبور اشتباه می باشد", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Encodes the string's bytes, taken in the platform default charset, as lowercase hex with two
     * characters per byte. For example, "A" gives 41 and "" gives an empty string.
     */
    public String stringToHex(String input) {
        if (input == null) throw new NullPointerException();
        return asHex(input.getBytes());
    }
    // helper function
    private String asHex(byte[] buf) {
        // The output is exactly twice the byte count; byte i fills slots 2*i and 2*i+1, high
        // nibble first.
        char[] chars = new char[2 * buf.length];
        for (int i = 0; i < buf.length; ++i) {
            // Masking with 0xF0 before the unsigned shift keeps only the high nibble even for
            // negative bytes. Byte -1 (0xFF) gives 0xF0 >>> 4 = 15, which is 'f'; without the
            // mask, sign extension would give an index far beyond 15.
            chars[2 * i] = HEX_CHARS[(buf[i] & 0xF0) >>> 4];
            // The low nibble needs only the mask; for example, 0x4A yields index 10, which is 'a'.
            chars[2 * i + 1] = HEX_CHARS[buf[i] & 0x0F];
        }
        return new String(chars);
    }
    /**
     * Index i holds the hex digit for value i, 0 to 15, in lowercase, so both lookups above stay
     * within range.
     */
    private final static char[] HEX_CHARS = "0123456789abcdef".toCharArray();
}
