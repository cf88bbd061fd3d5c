/*
 * Last known device state per account: battery, relay, system and alarm codes, a date string and a
 * last-change value, all tied to the account through ACCOUNT_ADMIN. Each getter fetches one row
 * for the account and reads a single field. Each updater rewrites one column on all of that
 * account's rows, so it has an effect only once a row for the account has been saved.
 * deleteTableRows removes an account's rows and then resets the table's autoincrement counter.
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

/**
 * Uses ActiveAndroid's default Id primary key; ID_TBL below is an ordinary column beside it.
 */
@Table(name = "LAST_SYSTEM_STATE_TBL")
public class LastSystemStatusDA extends Model {

    /**
     * Links a row to its account; every static helper filters on this column.
     */
    @Column(name = "ACCOUNT_ADMIN")
    private int accountId;

    /**
     * Stored as text, so values come back exactly as callers wrote them and are never parsed or
     * compared as dates here.
     */
    @Column(name = "DATE_LAST_STATE")
    private String lastDateStatus;

    @Column(name = "BATTERY_STATUS")
    private int batteryStatus;

    @Column(name = "RELAY_STATUS")
    private int relayStatus;

    @Column(name = "SYSTEM_STATE")
    private int systemState;

    @Column(name = "ALARM_STATUS")
    private int alarmStatus;

    @Column(name = "ID_TBL")
    private int idTbl;

    @Column(name = "LAST_CHANGE_BY")
    private int lastChangeBy;

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public int getSystemState() {
        return systemState;
    }

    public void setSystemState(int systemState) {
        this.systemState = systemState;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(int alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public int getRelayStatus() {
        return relayStatus;
    }

    public void setRelayStatus(int relayStatus) {
        this.relayStatus = relayStatus;
    }

    public String getLastDateStatus() {
        return lastDateStatus;
    }

    public void setLastDateStatus(String lastDateStatus) {
        this.lastDateStatus = lastDateStatus;
    }

    public int getIdTbl() {
        return idTbl;
    }

    public void setIdTbl(int idTbl) {
        this.idTbl = idTbl;
    }

    public int getLastChangeBy() {
        return lastChangeBy;
    }

    public void setLastChangeBy(int lastChangeBy) {
        this.lastChangeBy = lastChangeBy;
    }

    public static List<LastSystemStatusDA> getAllStatuses() {
        return new Select().from(LastSystemStatusDA.class).execute();
    }

    public static String getTime(int accId) {
        // executeSingle returns null when the account has no row, and the getter call then throws
        // NullPointerException; the same holds for each single-field reader below.
        LastSystemStatusDA lastSystemStatusDA = new Select().from(LastSystemStatusDA.class).where("ACCOUNT_ADMIN =?", accId).executeSingle();
        return lastSystemStatusDA.getLastDateStatus();
    }

    public static int getBatteryStateById(int accId) {
        LastSystemStatusDA lastSystemStatusDA = new Select().from(LastSystemStatusDA.class).where("ACCOUNT_ADMIN =?", accId).executeSingle();
        return lastSystemStatusDA.getBatteryStatus();
    }

    public static int getLastStateById(int accId) {
        LastSystemStatusDA lastSystemStatusDA = new Select().from(LastSystemStatusDA.class).where("ACCOUNT_ADMIN =?", accId).executeSingle();
        return lastSystemStatusDA.getSystemState();
    }

    public static int getAlarmStateById(int accId) {
        LastSystemStatusDA lastSystemStatusDA = new Select().from(LastSystemStatusDA.class).where("ACCOUNT_ADMIN =?", accId).executeSingle();
        return lastSystemStatusDA.getAlarmStatus();
    }

    public static int getLastChangeAdminOrRemote(int accId) {
        LastSystemStatusDA lastSystemStatusDA = new Select().from(LastSystemStatusDA.class).where("ACCOUNT_ADMIN =?", accId).executeSingle();
        return lastSystemStatusDA.getLastChangeBy();
    }

    public static int getRelayStateById(int accId) {
        LastSystemStatusDA lastSystemStatusDA = new Select().from(LastSystemStatusDA.class).where("ACCOUNT_ADMIN =?", accId).executeSingle();
        return lastSystemStatusDA.getRelayStatus();
    }

    public static void updateRelayStatus(int status, int accountId) {
        // An UPDATE that matches no row changes nothing and raises no error, so an update made
        // before the account's row is saved is dropped; this applies to every updater here.
        new Update(LastSystemStatusDA.class).set("RELAY_STATUS =?", status).where("ACCOUNT_ADMIN =?", accountId).execute();

    }

    public static void updateLastDate(String date, int accountId) {
        new Update(LastSystemStatusDA.class).set("DATE_LAST_STATE =?", date).where("ACCOUNT_ADMIN =?", accountId).execute();

    }

    public static void updateAlarmStatus(int status, int accountId) {
        new Update(LastSystemStatusDA.class).set("ALARM_STATUS =?", status).where("ACCOUNT_ADMIN =?", accountId).execute();

    }

    public static void updateLastState(int state, int accountId) {
        new Update(LastSystemStatusDA.class).set("SYSTEM_STATE =?", state).where("ACCOUNT_ADMIN =?", accountId).execute();

    }

    public static void updateBatteryStatus(int state, int accountId) {
        new Update(LastSystemStatusDA.class).set("BATTERY_STATUS =?", state).where("ACCOUNT_ADMIN =?", accountId).execute();

    }

    public static void updateLastChangeBy(int number, int accountId) {
        new Update(LastSystemStatusDA.class).set("LAST_CHANGE_BY =?", number).where("ACCOUNT_ADMIN =?", accountId).execute();

    }

    public static void deleteTableRows(int accId) {
        // Delete first, so the counter below is recomputed from the rows that remain.
        new Delete().from(LastSystemStatusDA.class).where("ACCOUNT_ADMIN =?", accId).execute();
        // Sets the autoincrement counter to the highest Id still present. With Ids 1 to 5 and rows
        // 4 and 5 deleted, seq becomes 3 and the next insert gets Id 4; deleting only row 2 leaves
        // seq at 5.
        String sql = "UPDATE sqlite_sequence SET seq = (SELECT MAX(Id) FROM LAST_SYSTEM_STATE_TBL) WHERE name=\"LAST_SYSTEM_STATE_TBL\"";
        SQLiteUtils.execSql(sql);
    }
}
