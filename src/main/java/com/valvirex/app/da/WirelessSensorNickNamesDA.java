/*
 * Maps each row of the wireless sensor nickname table to an ActiveAndroid model that holds an
 * account, an index and a zone nickname. Static helpers list an account's rows, rewrite one
 * nickname by account and index, and delete an account's rows before resetting the id counter.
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
 * A da class for WirelessSensorNickNamesDA object.
 */
@Table(name = "WIRELESS_SENSOR_NICKNAME_TBL")
public class WirelessSensorNickNamesDA extends Model {

    @Column(name="ID_TBL")
    private int idTbl;

    @Column(name = "ACCOUNT_ADMIN")
    private int accountId;//account id.

    /**
     * Private here, unlike in WirelessSensorDA, so it is reached only through the getter and
     * setter.
     */
    @Column(name = "nicknameZone")
    private String nicknameZone; //string of nick name of zone.

    public WirelessSensorNickNamesDA() {
        super();
    }

    public int getIdTbl() {
        return idTbl;
    }

    public void setIdTbl(int idTbl) {
        this.idTbl = idTbl;
    }

    public static List<WirelessSensorNickNamesDA> getAllWirelessSensors(int accId) {
        // Returns every row for the account, with no exist filter, or an empty list.
        return new Select()
                .from(WirelessSensorNickNamesDA.class)
                .where("ACCOUNT_ADMIN = ? ", accId).execute();
    }

    /**
     * This pair and getAccountNumber/setAccountNumber read and write the same field, so either
     * setter changes the account.
     */
    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getNicknameZone() {
        return nicknameZone;
    }

    public void setNicknameZone(String nicknameZone) {
        this.nicknameZone = nicknameZone;
    }

    public int getAccountNumber() {
        return accountId;
    }

    public void setAccountNumber(int accountNumber) {
        this.accountId = accountNumber;
    }

    public static void updateNickName(String nickName, int wirelessSensor_id, int accId) {

        // Bind order is account first, then ID_TBL index.
        String where_condition = "ACCOUNT_ADMIN = ? AND ID_TBL =? ";//one string

        Update update = new Update(WirelessSensorNickNamesDA.class);
        // Only existing rows change; an unmatched pair inserts nothing.
        update.set("nicknameZone =?", nickName)
                .where(where_condition, accId, wirelessSensor_id).execute();

    }

    public static void deleteTableRows(int accId) {
        new Delete().from(WirelessSensorNickNamesDA.class).where("ACCOUNT_ADMIN =?", accId).execute();
        // Pulls the AUTOINCREMENT counter back to the highest remaining Id, so numbering resumes
        // just after the rows that survive.
        SQLiteUtils.execSql("UPDATE sqlite_sequence SET seq = (SELECT MAX(Id) FROM WIRELESS_SENSOR_NICKNAME_TBL) WHERE name=\"WIRELESS_SENSOR_NICKNAME_TBL\"");
    }


}
