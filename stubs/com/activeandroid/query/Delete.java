// Stand-in for ActiveAndroid's Delete: DELETE FROM a model's table [WHERE ...].
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.Arrays;

public class Delete {
    private Class<? extends Model> type;
    private String where;
    private Object[] args = new Object[0];

    public Delete from(Class<? extends Model> type) {
        this.type = type;
        return this;
    }

    public Delete where(String clause, Object... args) {
        this.where = clause;
        this.args = args;
        return this;
    }

    public void execute() {
        String sql = "DELETE FROM " + Model.tableName(type) + (where == null ? "" : " WHERE " + where);
        ActiveAndroid.getDatabase().execSQL(sql, Model.toBindArgs(Arrays.asList(args)));
    }
}
