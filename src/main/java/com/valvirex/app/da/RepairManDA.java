/*
 * Maps each row of the repair man table to an ActiveAndroid model holding an account, an index, a
 * name and a phone number. The static readers look up one row by account and return its name or
 * phone. updateRepairManInfo rewrites both values for an account, and deleteTableRows removes an
 * account's rows before resetting the id counter.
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

    @Table(name = "REPAIRMAN_TBL")
    public class RepairManDA extends Model {

        @Column(name="ID_TBL")
        private int idTbl;

        /**
         * Key used by every per-account helper here, and each of them matches on this column
         * alone.
         */
        @Column(name = "ACCOUNT_ADMIN")
        private int accountId;//account number for this repair man

	    @Column(name = "REPAIR_MAN_NAME")
	    private String repairManName;

	    @Column(name = "REPAIR_MAN_TEL")
	    private String repairManTel;

        public RepairManDA() {
            super();
        }

		public String getRepairManName() {
			return repairManName;
		}

		public void setRepairManName(String repairManName) {
			this.repairManName = repairManName;
		}

		public String getRepairManTel() {
			return repairManTel;
		}

		public void setRepairManTel(String repairManTel) {
			this.repairManTel = repairManTel;
		}

		public int getIdTbl() {
			return idTbl;
		}

		public void setIdTbl(int idTbl) {
			this.idTbl = idTbl;
		}


        //Methods
        public static List<RepairManDA> getAllRepairMen(){
            // Applies no account filter, so it returns the rows of every account.
            return new Select()
                    .from(RepairManDA.class)
                    .execute();
        }

        public static String getRepairManNameStr(int accNum) {
            // executeSingle returns null when no row exists, and the next line dereferences the
            // result, so a row for accNum must exist before this is called.
            RepairManDA repairMan = new Select()
                    .from(RepairManDA.class)
                    .where("ACCOUNT_ADMIN =?", accNum).executeSingle();

            return repairMan.getRepairManName();
        }

        public static String getRepairManTelStr(int accNum) {

            // Runs a separate query from getRepairManNameStr, so reading both name and phone costs
            // two selects, and the same row must exist here too.
            RepairManDA repairMan = new Select()
                    .from(RepairManDA.class)
                    .where("ACCOUNT_ADMIN =?", accNum).executeSingle();

            return repairMan.getRepairManTel();
        }

        public int getAccountNumber() {
            return accountId;
        }

        public void setAccountNumber(int accountNumber) {
            this.accountId = accountNumber;
        }

        public static void updateRepairManInfo(String repairManName, String repairManTel, int accNum) {

            // Two placeholders in one SET clause. The arguments bind in order: name, then phone,
            // then accNum for the where clause.
            String set = "REPAIR_MAN_NAME = ? ,REPAIR_MAN_TEL = ? ";
            Update update = new Update(RepairManDA.class);
            // Changes every row of the account and never inserts; a new repair man must be saved
            // as a model first.
            update.set(set, repairManName, repairManTel).where("ACCOUNT_ADMIN =?", accNum).execute();

        }

        public static void deleteTableRows(int accId){

            new Delete().from(RepairManDA.class).where("ACCOUNT_ADMIN =?", accId).execute();
            // Pulls the AUTOINCREMENT counter back to the highest remaining Id, so the next insert
            // follows the surviving rows.
            SQLiteUtils.execSql("UPDATE sqlite_sequence SET seq = (SELECT MAX(Id) FROM REPAIRMAN_TBL) WHERE name=\"REPAIRMAN_TBL\"");
        }

    }
