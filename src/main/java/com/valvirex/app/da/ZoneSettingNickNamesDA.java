/*
 * Maps each row of the zone nickname table to an ActiveAndroid model that holds an account, an
 * index and a nickname. Static helpers fetch the table's first row or an account's rows, rewrite
 * one nickname by account and index, and delete an account's rows before resetting the id counter.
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
 * A da class for zone setting nick names object.
 *
 */
@Table(name = "ZONE_SETTINGS_NICKNAMES_TBL")
public class ZoneSettingNickNamesDA extends Model {

    @Column(name="ID_TBL")
    private int idTbl;

	@Column(name = "ACCOUNT_ADMIN")
	private int accountId;//account id.

    @Column(name = "nickNameZone")
    public String nickNameZone;


    public ZoneSettingNickNamesDA() {
        super();
    }


    public int getIdTbl() {
        return idTbl;
    }

    public void setIdTbl(int idTbl) {
        this.idTbl = idTbl;
    }

	/**
	 * Reads the same field as getAccountId, so both getter pairs are interchangeable.
	 */
	public int getAccountNumber() {
        return accountId;
    }


	public void setAccountNumber(int accountNumber) {
        this.accountId = accountNumber;
    }


	public int getAccountId() {
		return accountId;
	}


	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

    public static ZoneSettingNickNamesDA getFirstZone(){
        // No account filter and no ordering, so the row may belong to any account. Returns null
        // when the table is empty.
        return new Select().from(ZoneSettingNickNamesDA.class).executeSingle();
    }

    public String getNickNameZone() {
        return nickNameZone;
    }

    public void setNickNameZone(String nickNameZone) {
        this.nickNameZone = nickNameZone;
    }


    public static List<ZoneSettingNickNamesDA> getAllZones(int accId) {
        // Returns an empty list when the account has none.
        return new Select()
                .from(ZoneSettingNickNamesDA.class)
                .where("ACCOUNT_ADMIN =?", accId).execute();
    }

    public static void updateNickName(String nickName, int zone_id, int accNum) {

        // Bind order is account number first, then ID_TBL index.
        String where_condition = "ACCOUNT_ADMIN = ? AND ID_TBL =? ";//one string
        Update update = new Update(ZoneSettingNickNamesDA.class);
        // Changes only existing rows; no row is created when nothing matches.
        update.set("nickNameZone =?", nickName)
                .where(where_condition, accNum, zone_id).execute();
    }


    public static void deleteTableRows(int accId) {
        new Delete().from(ZoneSettingNickNamesDA.class).where("ACCOUNT_ADMIN =?", accId).execute();
        // Pulls the AUTOINCREMENT counter back to the largest remaining Id, so the next insert
        // follows the surviving rows.
        SQLiteUtils.execSql("UPDATE sqlite_sequence SET seq = (SELECT MAX(Id) FROM ZONE_SETTINGS_NICKNAMES_TBL) WHERE name=\"ZONE_SETTINGS_NICKNAMES_TBL\"");
    }
}
