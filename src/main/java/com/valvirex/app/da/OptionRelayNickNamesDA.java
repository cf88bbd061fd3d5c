/*
 * Maps each row of the option relay nickname table to an ActiveAndroid model that holds an account
 * number, a row index, a nickname and an icon number. Static helpers do the work on the database
 * directly. They list or fetch an account's rows, change the icon or nickname of one row picked by
 * account and index, and delete an account's rows before resetting the table's id counter.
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
 * A da class for option Relay object.
 *
 * Holds nickname of option Relay;
 */
@Table(name = "OPTION_RELAY_NICKNAME_TBL")
public class OptionRelayNickNamesDA extends Model {

	/**
	 * Row index that the update helpers match together with the account; it is separate from the
	 * Id key that ActiveAndroid's Model adds to every table.
	 */
	@Column(name="ID_TBL")
	private int idTbl;

	@Column(name = "ACCOUNT_ADMIN")
	private int accountId;//account number for each option relay

	@Column(name = "nicknameOptionRelay")
	private String nicknameOptionRelay;

	/**
	 * No getter or setter exists for this field, so in this class it is written only through
	 * updateIcon.
	 */
	@Column(name = "iconNum")
	private int iconNum;

	public OptionRelayNickNamesDA() {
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


	public String getNicknameOptionRelay() {
		return nicknameOptionRelay;
	}

	public void setNicknameOptionRelay(String nicknameOptionRelay) {
		this.nicknameOptionRelay = nicknameOptionRelay;
	}

	//Methods
	public static List<OptionRelayNickNamesDA> getAllOptionRelays(int accId){
		// Returns an empty list when the account has no rows.
		return new Select()
				.from(OptionRelayNickNamesDA.class)
				.where("ACCOUNT_ADMIN = ?", accId).execute();
	}


	public static OptionRelayNickNamesDA getOptionRelay1(int accId){
		// executeSingle yields the first matching row, or null when none exists; with no ORDER BY,
		// which row comes first for an account with several rows is left to SQLite.
		return new Select()
				.from(OptionRelayNickNamesDA.class)
				.where("ACCOUNT_ADMIN =?", accId).executeSingle();
	}
	
	public static void updateIcon(int icon, int optionRelay_index, int accNum) {

		// Placeholders bind in order, so the account number must be passed before the row index in
		// the where call.
		String where_condition = "ACCOUNT_ADMIN = ? AND ID_TBL =? ";//one string

		Update update = new Update(OptionRelayNickNamesDA.class);
		// A plain UPDATE: if no row matches the account and index, nothing is written and no row
		// is created.
		update.set("iconNum =?", icon)
		.where(where_condition, accNum, optionRelay_index).execute();

	}

	public static void deleteTableRows(int accId){

		new Delete().from(OptionRelayNickNamesDA.class).where("ACCOUNT_ADMIN =?", accId).execute();
		// Pulls the AUTOINCREMENT counter back to the highest Id still stored. If ids 1 to 10
		// exist and the deleted account held 6 to 10, MAX(Id) is 5, so the next save gets Id 6
		// rather than 11.
		SQLiteUtils.execSql("UPDATE sqlite_sequence SET seq = (SELECT MAX(Id) FROM OPTION_RELAY_NICKNAME_TBL) WHERE name=\"OPTION_RELAY_NICKNAME_TBL\"");
	}

    public static void updateNickName(String nickName, int optionRelayId, int accNum) {

        String where_condition = "ACCOUNT_ADMIN = ? AND ID_TBL =? ";//one string

        Update update = new Update(OptionRelayNickNamesDA.class);
        update.set("nicknameOptionRelay =?", nickName)
                .where(where_condition, accNum, optionRelayId).execute();

    }

}
