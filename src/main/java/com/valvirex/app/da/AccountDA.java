/*
 * Saved accounts in ActiveAndroid, each with a name, a phone number, a password, a save-password
 * flag and a deleted flag. Accounts are keyed by an app-assigned ACCOUNT_ID that is separate from
 * the row key _ACCOUNT_ID. The static helpers look up one field of one account, update single
 * columns in place, and mark accounts deleted by flag instead of removing rows, so the list and
 * count helpers differ in whether deleted accounts appear.
 */
package com.valvirex.app.da;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;

import java.util.ArrayList;
import java.util.List;

@Table(name = "ACCOUNT_TBL",id = "_ACCOUNT_ID")
public class AccountDA extends Model {
    @Column(name = "ACCOUNT_NAME")
    private String accountName;


    /**
     * Unique with REPLACE: saving a second row with an ACCOUNT_ID already present overwrites that
     * row rather than adding another.
     */
    @Column(onUniqueConflict = Column.ConflictAction.REPLACE, unique = true, name = "ACCOUNT_ID")
    private int id;

    @Column(name = "ACCOUNT_TEL_NUMBER")
    private String accountSimCarNum;

    @Column(name = "ACCOUNT_PASSWORD")
    private String accountPassword;
    @Column(name = "SAVE_PASSWORD")
    private boolean savePassword;
    @Column(name = "IS_DELETED_ACC")
    private boolean deletedAccount;


    public AccountDA() {
    }


    public AccountDA(String accountName, int accountId, String simNum, String password, boolean isSavePass, boolean isDelete) {
        this.accountName = accountName;
        this.id = accountId;
        this.accountSimCarNum = simNum;
        this.accountPassword = password;
        this.savePassword = isSavePass;
        this.deletedAccount = isDelete;

    }

    public String getAccountPassword() {
        return accountPassword;
    }

    public void setAccountPassword(String accountPassword) {
        this.accountPassword = accountPassword;
    }

    public boolean isSavePassword() {
        return savePassword;
    }

    public void setSavePassword(boolean savePassword) {
        this.savePassword = savePassword;
    }

    public int getAccountId() {
        return id;
    }


    public boolean isDeletedAccount() {
        return deletedAccount;
    }

    public void setDeletedAccount(boolean deletedAccount) {
        this.deletedAccount = deletedAccount;
    }

    public void setAccountId(int accountId) {
        this.id = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountSimCarNum() {
        return accountSimCarNum;
    }

    public void setAccountSimCarNum(String accountSimCarNum) {
        this.accountSimCarNum = accountSimCarNum;
    }

    public static String getSimCardNumByAccountId(int accountId) {
        // executeSingle returns null when nothing matches, and the getter call then throws
        // NullPointerException; this holds for every single-account lookup here, so callers must
        // pass an existing ID or name.
        AccountDA accountDA = new Select().from(AccountDA.class).where("ACCOUNT_ID =?", accountId).executeSingle();
        return accountDA.getAccountSimCarNum();
    }

    public static String getSimCardNumByAccountName(String name) {
        AccountDA accountDA = new Select().from(AccountDA.class).where("ACCOUNT_NAME =?", name).executeSingle();
        return accountDA.getAccountSimCarNum();
    }


    public static String getNameByAccountId(int accountId) {
        AccountDA accountDA = new Select().from(AccountDA.class).where("ACCOUNT_ID =?", accountId).executeSingle();
        return accountDA.getAccountName();
    }

    public static String getPasswordById(int accountId) {
        AccountDA accountDA = new Select().from(AccountDA.class).where("ACCOUNT_ID =?", accountId).executeSingle();
        return accountDA.getAccountPassword();
    }

    public static boolean getIsPassSaved(int accountId) {
        AccountDA accountDA = new Select().from(AccountDA.class).where("ACCOUNT_ID =?", accountId).executeSingle();
        return accountDA.isSavePassword();
    }

    public static int getIdBySimNum(String simNum) {
        // Substring match: "1234" becomes "%1234%" and matches any stored number containing 1234.
        // With several matches only the first returned row is used, and % or _ inside simNum also
        // act as wildcards.
        AccountDA accountDA = new Select().from(AccountDA.class).where("ACCOUNT_TEL_NUMBER LIKE ?", new String[]{"%" + simNum + "%"}).executeSingle();
        return accountDA.getAccountId();
    }

    public static int getIdByName(String name) {
        // Same substring rule as getIdBySimNum, so a short name can match a longer one and only
        // the first match counts.
        AccountDA accountDA = new Select().from(AccountDA.class).where("ACCOUNT_NAME LIKE ?", new String[]{"%" + name + "%"}).executeSingle();
        return accountDA.getAccountId();
    }

    public static void deleteAccountById(int accId) {
        // The row stays; only the flag becomes 1. getAllDevices then hides the account, while
        // getSizeOFTable and getAllSimNum still include it.
        new Update(AccountDA.class).set("IS_DELETED_ACC =?", "1").where("ACCOUNT_ID =?", accId).execute();
    }


    public static int getSizeOFTable() {
        // Counts every row, including accounts flagged as deleted.
        List<AccountDA> accountDAS = new Select().from(AccountDA.class).execute();
        return accountDAS.size();
    }

    public static List<AccountDA> getAllDevices() {
        // Booleans are stored as 0 or 1, so "0" selects the accounts not flagged as deleted.
        return new Select().from(AccountDA.class).where("IS_DELETED_ACC =?","0").execute();
    }

    public static List<String> getAllSimNum() {
        // Numbers follow query order and include flagged accounts; an account with no stored
        // number adds a null entry.
        List<AccountDA> accountDAS = new Select().from(AccountDA.class).execute();
        List<String> simNums = new ArrayList<>();
        for (int i = 0; i < accountDAS.size(); i++) {
            simNums.add(accountDAS.get(i).getAccountSimCarNum());
        }
        return simNums;
    }

    public static void updateNickName(String nickName, int accId) {
        // Like the other update helpers, this writes the column straight to the table and leaves
        // AccountDA objects already loaded in memory unchanged.
        new Update(AccountDA.class).set("ACCOUNT_NAME =?", nickName).where("ACCOUNT_ID =?", accId).execute();

    }

    public static void updatePassword(String password, int accId) {
        new Update(AccountDA.class).set("ACCOUNT_PASSWORD =?", password).where("ACCOUNT_ID =?", accId).execute();

    }

    public static void updateTelNumber( String newMobile, int accId) {
        new Update(AccountDA.class).set("ACCOUNT_TEL_NUMBER =?", newMobile).where("ACCOUNT_ID =?", accId).execute();
    }
}
