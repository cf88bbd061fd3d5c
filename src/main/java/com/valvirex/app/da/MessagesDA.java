/*
 * Message bodies and their senders per account in MESSAGES_TBL. They are read back as one list for
 * an account and removed per account, with the same autoincrement reset used by the other tables
 * in this package.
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

@Table(name = "MESSAGES_TBL")
public class MessagesDA extends Model {

    @Column(name = "ACCOUNT_ADMIN")
    private int accountId;


    @Column(name = "MESSAGE_STR")
    private String messageBody;

    @Column(name = "MESSAGE_FROM")
    private String messageFrom;

    @Column(name = "ID_TBL")
    private int idTbl;

    public String getMessageFrom() {
        return messageFrom;
    }

    public void setMessageFrom(String messageFrom) {
        this.messageFrom = messageFrom;
    }

    public int getIdTbl() {
        return idTbl;
    }

    public void setIdTbl(int idTbl) {
        this.idTbl = idTbl;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }


    public static List<MessagesDA> getAllMessages(int accId) {
        // No order is requested, so SQLite decides the order of the returned rows.
        return new Select().from(MessagesDA.class).where("ACCOUNT_ADMIN =?", accId).execute();
    }


    public int getAccountNumber() {
        return accountId;
    }

    public void setAccountNumber(int accountNumber) {
        this.accountId = accountNumber;
    }

    public static void updateMessages(String systemInfoStr,int accountId) {
        new Update(MessagesDA.class).set("SYSTEM_INFO =?", systemInfoStr).where("ACCOUNT_ADMIN =?", accountId).execute();

    }

    public static void deleteTableRows(int accId) {
        new Delete().from(MessagesDA.class).where("ACCOUNT_ADMIN =?", accId).execute();
        // Resets the counter to the highest remaining Id, so after an account's trailing rows are
        // deleted, new messages reuse those Ids.
        String sql = "UPDATE sqlite_sequence SET seq = (SELECT MAX(Id) FROM MESSAGES_TBL) WHERE name=\"MESSAGES_TBL\"";
        SQLiteUtils.execSql(sql);
    }
}
