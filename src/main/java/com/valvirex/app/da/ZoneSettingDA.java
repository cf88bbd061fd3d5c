/*
 * Maps each row of the zone settings table to an ActiveAndroid model. The model holds an account,
 * an index, a nickname, a binary string, state, bypass and chime flags, a zone type and a changed
 * flag. Static readers return either an account's zones or the first row of the table.
 * updateNickName rewrites one row's nickname in the database. deleteTableRows clears an account's
 * rows and then resets the id counter.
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
 * A da class for zone settings object.
 *
 */
@Table(name = "ZONE_SETTINGS_TBL")
public class ZoneSettingDA extends Model {


	@Column(name="ID_TBL")
	private int idTbl;

	/**
	 * Account key that getAllZones, updateNickName and deleteTableRows filter on; getFirstZone
	 * ignores it.
	 */
	@Column(name = "ACCOUNT_ADMIN")
	private int accountId;//account number for this zone setting

	@Column(name = "nickNameZone")
	public String nickNameZone;

	@Column(name = "zoneSettingBinary")
	public String zoneSettingBinary;

	@Column(name = "state_now")
	public boolean stateNow;

	@Column(name = "bypasszone")
	public boolean bypassZone;//is zone in bypass mode?

	@Column(name = "chimeZone")
	public boolean chimeZone;

	@Column(name = "zoneType")
	public int zoneType;

	/**
	 * Private, unlike the other flag columns here, so callers reach it only through isChangedItem
	 * and setChangedItem.
	 */
	@Column(name = "IS_CHANGED")
	private boolean changedItem;


	public ZoneSettingDA() {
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

	public boolean isStateNow() {
		return stateNow;
	}

	public void setStateNow(boolean stateNow) {
		this.stateNow = stateNow;
	}

	public boolean isBypassZone() {
		return bypassZone;
	}

	public void setBypassZone(boolean bypassZone) {
		this.bypassZone = bypassZone;
	}

	public boolean isChimeZone() {
		return chimeZone;
	}

	public void setChimeZone(boolean chimeZone) {
		this.chimeZone = chimeZone;
	}

	public int getZoneType() {
		return zoneType;
	}

	public void setZoneType(int zoneType) {
		this.zoneType = zoneType;
	}

	public String getZoneSettingBinary() {
		return zoneSettingBinary;
	}

	public boolean isChangedItem() {
		return changedItem;
	}

	public void setChangedItem(boolean changedItem) {
		this.changedItem = changedItem;
	}

	public void setZoneSettingBinary(String zoneSettingBinary) {
		this.zoneSettingBinary = zoneSettingBinary;
	}

	public static ZoneSettingDA getFirstZone(){
		// Has no account filter and no ORDER BY, so it may return a row from any account. It
		// returns null when the table is empty.
		return new Select()
		.from(ZoneSettingDA.class)
		.executeSingle();
	}

	public String getNickNameZone() {
		return nickNameZone;
	}

	public void setNickNameZone(String nickNameZone) {
		this.nickNameZone = nickNameZone;
	}


	public static List<ZoneSettingDA> getAllZones(int accId){
		// Returns an empty list when the account has no zones.
		return new Select()
				.from(ZoneSettingDA.class)
				.where("ACCOUNT_ADMIN =?", accId).execute();
	}

	/**
	 * Declared on the instance, but it neither reads nor changes this object's fields. Its
	 * nickNameZone keeps the loaded value after the database row is updated.
	 */
	public void updateNickName(String nickName, int zone_id, int accNum) {

		// Placeholders take the account number first, then the ID_TBL index.
		String where_condition = "ACCOUNT_ADMIN = ? AND ID_TBL =? ";//one string
		Update update = new Update(ZoneSettingDA.class);
		// Plain UPDATE: an unmatched account and index pair changes nothing and creates no row.
		update.set("nickNameZone =?", nickName)
				.where(where_condition, accNum, zone_id).execute();
	}


	public static void deleteTableRows(int accId){
		new Delete().from(ZoneSettingDA.class).where("ACCOUNT_ADMIN =?", accId).execute();
		// Resets the AUTOINCREMENT counter to the highest remaining Id, so later inserts continue
		// just after the rows that survive.
		SQLiteUtils.execSql("UPDATE sqlite_sequence SET seq = (SELECT MAX(Id) FROM ZONE_SETTINGS_TBL) WHERE name=\"ZONE_SETTINGS_TBL\"");
	}

}
