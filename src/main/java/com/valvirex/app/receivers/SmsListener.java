/*
 * Handles incoming SMS broadcasts and acts only on messages whose sender matches a stored SIM
 * number. Each accepted PDU body is saved through MessagesDA. The body is then tested against
 * fixed phrases, and each match drives a LastSystemStatusDA update (timestamp, who made the last
 * change, power, alarm, relay, armed state) or a password commit. An EventRestartActivities event
 * follows on the default EventBus. intToBinary and checkTF turn regex groups into a 7-bit flag
 * string and read single flags from it.
 */
package com.valvirex.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import com.valvirex.app.da.AccountDA;
import com.valvirex.app.da.LastSystemStatusDA;
import com.valvirex.app.da.MessagesDA;
import com.valvirex.app.event.EventRestartActivities;
import com.valvirex.app.util.SharedPreferenceHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SmsListener extends BroadcastReceiver {

    /**
     * Account id for the current message; if the lookup throws, it keeps the previous message's
     * value, or 0 on a fresh instance.
     */
    int accId;
    private SharedPreferences preferences;
    /**
     * Reset before each message and set true when any stored SIM number matches.
     */
    boolean knownSender = false;
    private Pattern PATTERN_GHYRE_FAAL = Pattern.compile(".*?\nسیستم توسط ریموت (.*)(\\d+) غیرفعال شد.");
    private Pattern PATTERN_NIME_FAAL = Pattern.compile(".*?\nسیستم توسط ریموت (.*)(\\d+) نیمه فعال شد.");
    private Pattern PATTERN_FAAL = Pattern.compile(".*?\nسیستم توسط ریموت (.*)(\\d+) فعال شد.");
    private Pattern PATTERN_GHYRE_FAAL_ADMIN= Pattern.compile(".*?\nسیستم توسط مدیر (.*)(\\d+) غیرفعال شد.");
    private Pattern PATTERN_NIME_FAAL_ADMIN = Pattern.compile(".*?\nسیستم توسط مدیر (.*)(\\d+) نیمه فعال شد.");
    private Pattern PATTERN_FAAL_ADMIN = Pattern.compile(".*?\nسیستم فعال مدیر (.*)(\\d+)");
    int[][] mapArray = {
            {37, 44, 18, 25, -18, -30, -44, -32, 0},
            {37, 44, 0, -19, 0, -30, 0, -32, 0},
            {0, 37, 0, 18, 0, 14, -25, -44, 0},
            {19, 37, 18, -12, -18, -37, 7, -14, 0},
    };
    Context context;

    /**
     * Android needs a public no-argument constructor to create a receiver declared in the
     * manifest; context is then set in onReceive.
     */
    public SmsListener() {
    }

    /**
     * onReceive replaces this context with the broadcast's own.
     */
    public SmsListener(Context context) {
        this.context = context;

    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        this.context = context;

        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            Bundle bundle = intent.getExtras();           //---get the SMS message passed in---
            SmsMessage[] msgs = null;
            String msg_from;
            if (bundle != null) {
                //---retrieve the SMS message received---
                try {
                    // Each raw PDU is decoded and handled alone, so a message split over several
                    // PDUs is stored and matched as separate pieces; an exception stops the
                    // remaining PDUs.
                    Object[] pdus = (Object[]) bundle.get("pdus");
                    msgs = new SmsMessage[pdus.length];
                    for (int i = 0; i < msgs.length; i++) {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                        msg_from = msgs[i].getOriginatingAddress();
                        String msgBody = msgs[i].getMessageBody();


                        Log.e("PPPPPPP", msgBody + "");
                        Log.e("PPPPPPyyyyyP", msg_from + "");
                        // Sender is accepted when it ends with a known SIM number without its 3-char prefix
                        knownSender = false;
                        if (msg_from != null) {
                            for (int j = 0; j < AccountDA.getAllSimNum().size(); j++) {
                                String simNum = AccountDA.getAllSimNum().get(j);
                                // A three-character number would leave an empty suffix, which
                                // every sender ends with, so such entries are skipped.
                                if (simNum == null || simNum.length() <= 3) {
                                    continue;
                                }
                                // Example: stored "abc1234" gives suffix "1234", so any sender
                                // ending in "1234" is accepted; the loop keeps going after a
                                // match.
                                if (msg_from.endsWith(simNum.substring(3))) {
                                    knownSender = true;
                                }
                            }
                        }

                        if (knownSender) {
                            Log.e("TTTTTT", "TTTTTT");

                            try {
                                // The key is the sender minus its first three characters, not the
                                // matched stored number; a failure is only printed.
                                accId = AccountDA.getIdBySimNum(msg_from.substring(3));
                                Log.e("KKKKK2",""+accId);


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            MessagesDA messagesDA = new MessagesDA();
                            messagesDA.setAccountNumber(accId);
                            // New row id is the account's message count plus one, e.g. 4 stored
                            // messages give id 5.
                            messagesDA.setIdTbl(MessagesDA.getAllMessages(accId).size() + 1);
                            messagesDA.setMessageBody(msgBody);
                            messagesDA.setMessageFrom(msg_from);
                            messagesDA.save();
                            // A body with a colon and at least 15 characters is taken to start
                            // with a 15-character timestamp, recorded here and kept below as the
                            // "time" preference.
                            if (msgBody.contains(":") && msgBody.length() >= 15) {
                                LastSystemStatusDA.updateLastDate(msgBody.substring(0, 15), accId);
                            }
                            if (msgBody.contains(":") && msgBody.length() >= 15) {
                                SharedPreferenceHelper.setSharedPreferenceString(context, "time", msgBody.substring(0, 15));
                            }

                            // On the password-changed phrase the pending "temp_new_pass"
                            // preference is committed; with none pending, the current password is
                            // written back.
                            if (msgBody.contains("رمز سیستم تغییر یافت.")) {
                                AccountDA.updatePassword(
                                        SharedPreferenceHelper.getSharedPreferenceString(context, "temp_new_pass", AccountDA.getPasswordById(accId)),
                                        accId);
                            }


                            //-------------admins
                            if (msgBody.contains("مدیر \u0661")) {
                                // Admin markers map to change-by codes 1 to 4; only the first
                                // match in this chain counts.
                                LastSystemStatusDA.updateLastChangeBy(1, accId);
                            } else if (msgBody.contains("مدیر \u0662")) {
                                LastSystemStatusDA.updateLastChangeBy(2, accId);
                            } else if (msgBody.contains("مدیر \u0663")) {
                                LastSystemStatusDA.updateLastChangeBy(3, accId);
                            } else if (msgBody.contains("مدیر \u0664")) {
                                LastSystemStatusDA.updateLastChangeBy(4, accId);
                            }
                            //---------end of admins
                            if (msgBody.contains("ریموت \u0661")) {
                                // Remote markers map to codes 5 to 20 across four independent
                                // chains, so one body can trigger several calls, in chain order,
                                // after any admin call. The marker for code 5 begins every
                                // two-character marker in the later chains, so a body carrying,
                                // say, the code-15 marker triggers code 5 first, then 15.
                                LastSystemStatusDA.updateLastChangeBy(5, accId);
                            } else if (msgBody.contains("ریموت \u0662")) {
                                LastSystemStatusDA.updateLastChangeBy(6, accId);
                            } else if (msgBody.contains("ریموت \u0663")) {
                                LastSystemStatusDA.updateLastChangeBy(7, accId);
                            } else if (msgBody.contains("ریموت \u0664")) {
                                LastSystemStatusDA.updateLastChangeBy(8, accId);
                            }
                            if (msgBody.contains("ریموت \u06f5")) {
                                LastSystemStatusDA.updateLastChangeBy(9, accId);
                            } else if (msgBody.contains("ریموت \u06f6")) {
                                LastSystemStatusDA.updateLastChangeBy(10, accId);
                            } else if (msgBody.contains("ریموت \u06f7")) {
                                LastSystemStatusDA.updateLastChangeBy(11, accId);
                            } else if (msgBody.contains("ریموت \u06f8")) {
                                LastSystemStatusDA.updateLastChangeBy(12, accId);
                            }
                            if (msgBody.contains("ریموت \u06f9")) {
                                LastSystemStatusDA.updateLastChangeBy(13, accId);
                            } else if (msgBody.contains("ریموت \u0661\u06f0")) {
                                LastSystemStatusDA.updateLastChangeBy(14, accId);
                            } else if (msgBody.contains("ریموت \u0661\u0661")) {
                                LastSystemStatusDA.updateLastChangeBy(15, accId);
                            } else if (msgBody.contains("ریموت \u0661\u06f2")) {
                                LastSystemStatusDA.updateLastChangeBy(16, accId);
                            }
                            if (msgBody.contains("ریموت \u0661\u06f3")) {
                                LastSystemStatusDA.updateLastChangeBy(17, accId);
                            } else if (msgBody.contains("ریموت \u0661\u06f4")) {
                                LastSystemStatusDA.updateLastChangeBy(18, accId);
                            } else if (msgBody.contains("ریموت \u0661\u06f5")) {
                                LastSystemStatusDA.updateLastChangeBy(19, accId);
                            } else if (msgBody.contains("ریموت \u0661\u06f6")) {
                                LastSystemStatusDA.updateLastChangeBy(20, accId);
                            }
                            // ---------------end remotes
                            //--------- power
                            if (msgBody.contains("شارژ باتری")) {
                                // If both phrases appear the first wins, giving 1; the second
                                // alone gives 2.
                                LastSystemStatusDA.updateBatteryStatus(1, accId);
                            } else if (msgBody.contains("برق")) {
                                LastSystemStatusDA.updateBatteryStatus(2, accId);
                            }
                            // -------------alarm
                            if (msgBody.contains("خطر آتش سوزی")) {
                                // The armed-state block below resets the alarm to 0 when the body
                                // reports the system disabled.
                                LastSystemStatusDA.updateAlarmStatus(2, accId);
                            } else if (msgBody.contains("هشدار خطر سرقت")) {
                                LastSystemStatusDA.updateAlarmStatus(1, accId);
                            }
                            //----------------  relays
                            if (msgBody.contains("خروجی 2 خاموش شد")) {
                                // Only output 2 is tracked: 0 for its off phrase, 1 for its on
                                // phrase.
                                LastSystemStatusDA.updateRelayStatus(0, accId);
                            } else if (msgBody.contains("خروجی 2 روشن شد")) {
                                LastSystemStatusDA.updateRelayStatus(1, accId);
                            }
                            //-------------last state

                            if (msgBody.contains("غیرفعال")) {
                                // Order matters: the first two phrases each contain the third, so
                                // testing the third first would record state 2 for every state
                                // message.
                                LastSystemStatusDA.updateAlarmStatus(0, accId);
                                LastSystemStatusDA.updateLastState(0, accId);
                            } else if (msgBody.contains("نیمه فعال")) {
                                LastSystemStatusDA.updateLastState(1, accId);
                            } else if (msgBody.contains("فعال")) {
                                LastSystemStatusDA.updateLastState(2, accId);
                            }
                            if (msgBody.contains("خروجی 1")) {

                            } else if (msgBody.contains("خروجی 2")) {

                            } else if (msgBody.contains("خروجی 3")) {

                            } else if (msgBody.contains("خروجی 4")) {

                            }

                            // Posted for every accepted message, whether or not any phrase
                            // matched.
                            EventBus.getDefault().post(new EventRestartActivities("restart"));

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Joins every group into one decimal string and adds 15 unless admin. It then returns bits 6
     * to 0 of the result as '0'/'1' text. Example: groups "1" and "2" give 12, plus 15 is 27,
     * returned as "0011011"; with admin, "0001100". A group that did not take part appends "null"
     * and makes parseInt throw.
     */
    public String intToBinary(Matcher m, boolean admin) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int j = 1; j <= m.groupCount(); j++) {
            stringBuilder.append(m.group(j));
        }
        int number;
        if (!admin) {
            number = Integer.parseInt(stringBuilder.toString()) + 15;
        } else {
            number = Integer.parseInt(stringBuilder.toString());
        }
        // Only bits 6 to 0 are read below, so values of 128 and above lose their high bits.
        char ch = (char) number;
        System.out.println(number);
        System.out.println(ch);
        StringBuilder binary = new StringBuilder();
        int mask = 0x80; // From left to right, 10000000
        int y = ch;
        // Lower 7 bits, most significant first
        for (int j = 0; j < 7; j++) {
            // Shifting before masking brings bit 6-j to the 0x80 position: j = 0 reads bit 6, j =
            // 6 reads bit 0.
            y <<= 1;
            binary.append(((y & mask) == 0) ? 0 : 1);
        }
        Log.e("BINARY CHAR", binary.toString() + "---------------------" + ch);
        return binary.toString();
    }

    /**
     * Index is 1-based, so index 1 reads the highest bit; with "0011011", index 3 gives true. An
     * index below 1 or past the length throws StringIndexOutOfBoundsException.
     */
    public boolean checkTF(String binaryStr, int index) {
        Log.e("ADMINS STATUS", (binaryStr.substring(index - 1, index).equals("1")) + "");
        return binaryStr.substring(index - 1, index).equals("1");
    }


}
