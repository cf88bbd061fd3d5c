/*
 * Maps each row of the remotes table to an ActiveAndroid model holding an account, an index, a
 * remote number, a nickname, and added and bypass flags. getAllRemotes returns only an account's
 * rows marked as added. updateNickName rewrites one row's nickname in the database.
 * deleteTableRows clears an account's rows with raw SQL and then resets the table's id counter.
 */
package com.valvirex.app.da;

import android.util.Log;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.activeandroid.util.SQLiteUtils;

import java.util.List;

/**
 * A da class for RemoteSettings object.
 *
 */
@Table(name = "REMOTES_TABLE")
public class RemoteSettingsDA extends Model {

    @Column(name="ID_TBL")
    private int idTbl;

    @Column(name = "ACCOUNT_ADMIN")
    private int accountId;//account id.

    @Column(name = "remoteNumber")
    public int remoteNumber;

    /**
     * This table keeps its own nickname column, so an update here leaves REMOTES_NICKNAME_TABLE
     * unchanged, and the reverse holds as well.
     */
    @Column(name = "nicknameRemote")
    public String nicknameRemote;

    /**
     * Rows where this is false stay stored but are left out of getAllRemotes.
     */
    @Column(name = "addedRemote")
    public boolean addedRemote;

    @Column(name = "byPassRemote")
    public boolean byPassRemote;

    public RemoteSettingsDA() {
        super();
    }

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

    public int getRemoteNumber() {
        return remoteNumber;
    }

    public void setRemoteNumber(int remoteNumber) {
        this.remoteNumber = remoteNumber;
    }

    public String getNicknameRemote() {
        return nicknameRemote;
    }

    public void setNicknameRemote(String nicknameRemote) {
        this.nicknameRemote = nicknameRemote;
    }

    public boolean isAddedRemote() {
        return addedRemote;
    }

    public void setAddedRemote(boolean addedRemote) {
        this.addedRemote = addedRemote;
    }

    public boolean isByPassRemote() {
        return byPassRemote;
    }

    public void setByPassRemote(boolean byPassRemote) {
        this.byPassRemote = byPassRemote;
    }

    //Methods
    public static List<RemoteSettingsDA> getAllRemotes(int accId) {
        // Two placeholders: the account id comes first, then the flag value true, so rows that are
        // not added are filtered out.
        String where_condition = "ACCOUNT_ADMIN = ? AND addedRemote =? ";//one string
        return new Select()
                .from(RemoteSettingsDA.class)
                .where(where_condition, accId, true)
                .execute();
    }

    /**
     * Declared on the instance, but it never reads or changes this object's fields. It writes only
     * the database, so this object's nicknameRemote keeps its loaded value until the row is read
     * again.
     */
    public void updateNickName(String nickName, int remoteId, int accNum) {

        // Bind order is account first, then ID_TBL index.
        String where_condition = "ACCOUNT_ADMIN = ? AND ID_TBL =? ";//one string

        Update update = new Update(RemoteSettingsDA.class);
        update.set("nicknameRemote =?", nickName)
                .where(where_condition, accNum, remoteId).execute();
    }


    public static void deleteTableRows(int accId) {

        Log.e("DELETE REMOTE ACC ID", "" + accId);
        // Runs raw SQL instead of the Delete builder; because accId is an int, the appended text
        // can only be a number.
        SQLiteUtils.execSql("DELETE FROM REMOTES_TABLE WHERE ACCOUNT_ADMIN = " + accId);
        // Resets the AUTOINCREMENT counter to the highest Id left, so numbering resumes just after
        // the surviving rows.
        SQLiteUtils.execSql("UPDATE sqlite_sequence SET seq = (SELECT MAX(Id) FROM REMOTES_TABLE) WHERE name=\"REMOTES_TABLE\"");
    }

}
