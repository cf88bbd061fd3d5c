/*
 * Maps each row of the wireless sensor table to an ActiveAndroid model. The model holds an
 * account, an index, a sensor number, a zone nickname, a binary string, a zone number and several
 * status flags. getAllWirelessSensors returns an account's rows whose exist flag is set.
 * updateNickName rewrites one row's zone nickname in the database. deleteTableRows clears an
 * account's rows and then resets the id counter.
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
 * A da class for WirelessSensor object.
 *
 */
@Table(name = "WIRELESS_SENSOR_TBL")
public class WirelessSensorDA extends Model {

	//the wireless sensor class.

	@Column(name="ID_TBL")
	private int idTbl;

	/**
	 * Account key that each query and update here filters on.
	 */
	@Column(name = "ACCOUNT_ADMIN")
	private int accountId;//account id.


	/**
	 * Fields with no access modifier are package-private, so other classes in this package can
	 * reach them without the getters.
	 */
	@Column(name = "wirelessSensorNumber")
	int wirelessSensorNumber;//number of sensor.

	@Column(name = "nicknameZone")
	String nicknameZone; //string of nick name of zone.
	
	/**
	 * Stored under the column BINARY_STR, so raw SQL must use that name rather than the field
	 * name.
	 */
	@Column(name = "BINARY_STR")
	public String binaryWirelessSensor;

	@Column(name = "belongToZone")
	int belongToZone;

	@Column(name = "byPassSensor")
	boolean byPassSensor;

	@Column(name = "lowBattery")
	boolean lowBattery;

	@Column(name = "reserved")
	boolean reserved;

	/**
	 * Only rows with this set are returned by getAllWirelessSensors.
	 */
	@Column(name = "existSensor")
	boolean existSensor;

	/**
	 * Stored as IS_CHANGED; the getter and setter are the only methods here that touch it.
	 */
	@Column(name = "IS_CHANGED")
	public boolean changedItem;

	public WirelessSensorDA() {
		super();
	}

	public int getIdTbl() {
		return idTbl;
	}

	public void setIdTbl(int idTbl) {
		this.idTbl = idTbl;
	}

	public String getBinaryWirelessSensor() {
		return binaryWirelessSensor;
	}

	public void setBinaryWirelessSensor(String binaryWirelessSensor) {
		this.binaryWirelessSensor = binaryWirelessSensor;
	}

	public boolean isExistSensor() {
		return existSensor;
	}

	public void setExistSensor(boolean existSensor) {
		this.existSensor = existSensor;
	}

	public int getWirelessSensorNumber() {
		return wirelessSensorNumber;
	}

	public void setWirelessSensorNumber(int wirelessSensorNumber) {
		this.wirelessSensorNumber = wirelessSensorNumber;
	}

	public boolean isByPassSensor() {
		return byPassSensor;
	}

	public void setByPassSensor(boolean byPassSensor) {
		this.byPassSensor = byPassSensor;
	}

	public boolean isLowBattery() {
		return lowBattery;
	}

	public void setLowBattery(boolean lowBattery) {
		this.lowBattery = lowBattery;
	}

	public boolean isReserved() {
		return reserved;
	}

	public void setReserved(boolean reserved) {
		this.reserved = reserved;
	}

	public int getBelongToZone() {
		return belongToZone;
	}

	public void setBelongToZone(int belongToZone) {
		this.belongToZone = belongToZone;
	}

	public String getNicknameZone() {
		return nicknameZone;
	}

	public void setNicknameZone(String nicknameZone) {
		this.nicknameZone = nicknameZone;
	}

	public boolean isChangedItem() {
		return changedItem;
	}

	public void setChangedItem(boolean changedItem) {
		this.changedItem = changedItem;
	}

	//Methods
    public static List<WirelessSensorDA> getAllWirelessSensors(int accId){
        // ActiveAndroid stores the existSensor boolean in an integer column, and SQLite converts
        // the bound text "1" to the number 1 when comparing against it. As a result, only rows
        // with existSensor true for the account are returned.
        String where_condition = "ACCOUNT_ADMIN = ? AND existSensor =? ";//one string
        return new Select()
                .from(WirelessSensorDA.class)
                .where(where_condition, accId, "1").execute();
    }

	public int getAccountNumber() {
		return accountId;
	}

	public void setAccountNumber(int accountNumber) {
		this.accountId = accountNumber;
	}


	/**
	 * Declared on the instance, but it touches no fields of this object. The database row changes
	 * while this object's nicknameZone keeps its loaded value.
	 */
	public void updateNickName(String nickName, int wirelessSensor_id, int accId) {

            // Placeholders take the account id first, then the ID_TBL index.
            String where_condition = "ACCOUNT_ADMIN = ? AND ID_TBL =? ";//one string

            Update update = new Update(WirelessSensorDA.class);
            update.set("nicknameZone =?", nickName)
                    .where(where_condition, accId, wirelessSensor_id).execute();

	}

	public static void deleteTableRows(int accId){
		// Rows in the nickname table for the same account are not touched;
		// WirelessSensorNickNamesDA has its own delete.
		new Delete().from(WirelessSensorDA.class).where("ACCOUNT_ADMIN =?", accId).execute();
		// Resets the AUTOINCREMENT counter to the largest Id still present, so later inserts
		// continue just after the surviving rows.
		SQLiteUtils.execSql("UPDATE sqlite_sequence SET seq = (SELECT MAX(Id) FROM WIRELESS_SENSOR_TBL) WHERE name=\"WIRELESS_SENSOR_TBL\"");
	}
}
