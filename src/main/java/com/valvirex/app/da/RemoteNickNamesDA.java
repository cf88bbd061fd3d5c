/*
 * Maps each row of the remote nickname table to an ActiveAndroid model keyed by the account column
 * and an ID_TBL index. Static helpers list an account's rows, rewrite one row's nickname by
 * account and index, and delete an account's rows before resetting the id counter.
 */
package com.valvirex.app.da;

import android.util.Log;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.activeandroid.util.SQLiteUtils;

import java.util.List;

/**
 * A da class for RemoteSettings object that is related to its nickname.
 *
 */
@Table(name = "REMOTES_NICKNAME_TABLE")
public class RemoteNickNamesDA extends Model {

    /**
     * Index that updateNickName matches together with the account; it is not ActiveAndroid's own
     * Id column.
     */
    @Column(name="ID_TBL")
    private int idTbl;

    @Column(name = "ACCOUNT_ADMIN")
    private int accountId;//account id.

    /**
     * Public, so callers may set it directly as well as through the setter.
     */
    @Column(name = "remoteNumber")
    public int remoteNumber;

    @Column(name = "nicknameRemote")
    public String nicknameRemote;

    public RemoteNickNamesDA() {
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

    //Methods
    public static List<RemoteNickNamesDA> getAllRemotes(int accId) {
        // Returns an empty list when the account has no rows.
        return new Select()
                .from(RemoteNickNamesDA.class)
                .where("ACCOUNT_ADMIN = ?", accId)
                .execute();
    }

    public static void updateNickName(String nickName, int remoteId, int accNum) {

        // Bind order is account first, then row index, matching the two placeholders.
        String where_condition = "ACCOUNT_ADMIN = ? AND ID_TBL =? ";//one string

        Update update = new Update(RemoteNickNamesDA.class);
        // Updates only existing rows; a missing account and index pair adds nothing.
        update.set("nicknameRemote =?", nickName)
                .where(where_condition, accNum, remoteId).execute();
    }

    public static void deleteTableRows(int accId) {

        // Writes the account id to the log at error level before the delete runs.
        Log.e("DELETE REMOTE ACC ID", "" + accId);
        new Delete().from(RemoteNickNamesDA.class).where("ACCOUNT_ADMIN =?", accId).execute();
        // Resets the AUTOINCREMENT counter to the largest remaining Id, so new rows continue from
        // the surviving rows rather than from the deleted ones.
        SQLiteUtils.execSql("UPDATE sqlite_sequence SET seq = (SELECT MAX(Id) FROM REMOTES_NICKNAME_TABLE) WHERE name=\"REMOTES_NICKNAME_TABLE\"");
    }

}
