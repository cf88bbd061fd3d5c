/*
 * Per-account option relay settings: a support flag, mode, nickname and icon, pulse and
 * hour/minute/second timer numbers with matching string columns, plus status and changed flags.
 * Within an account, relays are told apart by ID_TBL, which the update helpers match together with
 * ACCOUNT_ADMIN. Reads return either the supported relays or a single row, and deleteTableRows
 * clears an account and resets the autoincrement counter.
 */
package com.valvirex.app.da;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.activeandroid.util.SQLiteUtils;

import java.util.List;

@Table(name = "OPTION_RELAY_TBL")
public class OptionRelayDA extends Model {
    @Column(name = "ACCOUNT_ADMIN")
    private int accountId;
    @Column(name = "iconNum")
    private int iconNum;
    @Column(name = "supportOptionRelay")
    private boolean supportOptionRelay;
    @Column(name = "optionRelayMode")
    private int optionRelayMode;
    @Column(name = "nicknameOptionRelay")
    private String nicknameOptionRelay;
    /**
     * The only public field, so callers can reach it directly as well as through its accessors.
     */
    @Column(name = "BINARY_STR")
    public String binaryOptionRelay;

    @Column(name = "BINARY_STR_PULSE")
    private String binaryPulse;

    @Column(name = "BINARY_STR_HOUR")
    private String binaryHour;

    @Column(name = "BINARY_STR_MINUTE")
    private String binaryMinute;

    @Column(name = "BINARY_STR_SECOND")
    private String binarySecond;

    @Column(name = "pulseTimeValue")
    private int pulseTimeValue;
    @Column(name = "secondTimer")
    private int secondTimer;
    @Column(name = "minuteTimer")
    private int minuteTimer;
    @Column(name = "hourTImer")
    private int hourTImer;
    @Column(name = "OptionRelayStatus")
    private boolean optionRelayStatus;
    @Column(name = "IS_CHANGED")
    private boolean changedItem;
    /**
     * Index of the relay within its account; with ACCOUNT_ADMIN it picks out a single row and is
     * separate from the Model's own Id key.
     */
    @Column(name = "ID_TBL")
    private int idTbl;

    public int getIdTbl() {
        return idTbl;
    }

    public void setIdTbl(int idTbl) {
        this.idTbl = idTbl;
    }

    public int getAccountNumber() {
        return accountId;
    }

    public void setAccountNumber(int accountNumber) {
        this.accountId = accountNumber;
    }

    public boolean isSupportOptionRelay() {
        return supportOptionRelay;
    }

    public void setSupportOptionRelay(boolean supportOptionRelay) {
        this.supportOptionRelay = supportOptionRelay;
    }

    public int getOptionRelayMode() {
        return optionRelayMode;
    }

    public void setOptionRelayMode(int optionRelayMode) {
        this.optionRelayMode = optionRelayMode;
    }

    public String getNicknameOptionRelay() {
        return nicknameOptionRelay;
    }

    public void setNicknameOptionRelay(String nicknameOptionRelay) {
        this.nicknameOptionRelay = nicknameOptionRelay;
    }

    public boolean isChangedItem() {
        return changedItem;
    }

    public void setChangedItem(boolean changedItem) {
        this.changedItem = changedItem;
    }

    public int getIconNum() {
        return iconNum;
    }

    public void setIconNum(int iconNum) {
        this.iconNum = iconNum;
    }

    public int getPulseTimeValue() {
        return pulseTimeValue;
    }

    public void setPulseTimeValue(int pulseTimeValue) {
        this.pulseTimeValue = pulseTimeValue;
    }

    public int getSecondTimer() {
        return secondTimer;
    }

    public void setSecondTimer(int secondTimer) {
        this.secondTimer = secondTimer;
    }

    public int getMinuteTimer() {
        return minuteTimer;
    }

    public void setMinuteTimer(int minuteTimer) {
        this.minuteTimer = minuteTimer;
    }

    public int getHourTImer() {
        return hourTImer;
    }

    public void setHourTImer(int hourTImer) {
        this.hourTImer = hourTImer;
    }

    public String getBinaryOptionRelay() {
        return binaryOptionRelay;
    }

    public String getBinaryPulse() {
        return binaryPulse;
    }

    public void setBinaryPulse(String binaryPulse) {
        this.binaryPulse = binaryPulse;
    }

    public String getBinaryHour() {
        return binaryHour;
    }

    public void setBinaryHour(String binaryHour) {
        this.binaryHour = binaryHour;
    }

    public String getBinaryMinute() {
        return binaryMinute;
    }

    public void setBinaryMinute(String binaryMinute) {
        this.binaryMinute = binaryMinute;
    }

    public String getBinarySecond() {
        return binarySecond;
    }

    public void setBinarySecond(String binarySecond) {
        this.binarySecond = binarySecond;
    }

    public void setBinaryOptionRelay(String binaryOptionRelay) {
        this.binaryOptionRelay = binaryOptionRelay;
    }

    public boolean isOptionRelayStatus() {
        return optionRelayStatus;
    }

    public void setOptionRelayStatus(boolean optionRelayStatus) {
        this.optionRelayStatus = optionRelayStatus;
    }

    public static List<OptionRelayDA> getAllOptionRelaySupported(int accId) {
        // Two placeholders bound in order: accId, then "1", the stored form of true. For account 3
        // the query reads ACCOUNT_ADMIN = 3 AND supportOptionRelay = 1, so only supported relays
        // come back.
        String whereStr = "ACCOUNT_ADMIN = ?" + " AND " + "supportOptionRelay" + " =? ";
        return new Select().from(OptionRelayDA.class).where(whereStr, accId, "1").execute();

    }

    public static OptionRelayDA getOptionRelay1(int accId) {
        // When an account has several relays this returns just one of them, with no order chosen,
        // or null when the account has none.
        return new Select().from(OptionRelayDA.class).where("ACCOUNT_ADMIN =?", accId).executeSingle();

    }

    /**
     * An instance method, but it writes only the table row matched by its arguments and never
     * reads or changes this object's fields.
     */
    public void updateNickName(String nickName, int optionRelayId, int accId) {
        String whereStr = "ACCOUNT_ADMIN = ?" + " AND " + "ID_TBL" + " =? ";
        // Both conditions are needed, because ID_TBL alone could match a relay with the same index
        // under another account.
        new Update(OptionRelayDA.class).set("nicknameOptionRelay =?", nickName).where(whereStr, accId, optionRelayId).execute();

    }

    public static void updateIcon(int iconNum, int optionRelayId, int accId) {
        String whereStr = "ACCOUNT_ADMIN = ?" + " AND " + "ID_TBL" + " =? ";
        // Matches rows the same way as updateNickName and changes only the icon number.
        new Update(OptionRelayDA.class).set("iconNum =?", iconNum).where(whereStr, accId, optionRelayId).execute();

    }

    public static void deleteTableRows(int accId) {
        new Delete().from(OptionRelayDA.class).where("ACCOUNT_ADMIN =?", accId).execute();
        // Resets the counter to the highest Id left in OPTION_RELAY_TBL, so later inserts continue
        // right after it.
        String sql = "UPDATE sqlite_sequence SET seq = (SELECT MAX(Id) FROM OPTION_RELAY_TBL) WHERE name=\"OPTION_RELAY_TBL\"";
        SQLiteUtils.execSql(sql);
    }
}
