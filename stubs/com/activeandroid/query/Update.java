// Stand-in for ActiveAndroid's Update: UPDATE a model's table SET ... [WHERE ...]; SET values bind before WHERE values.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Update {
    private final Class<? extends Model> type;
    private String set;
    private String where;
    private final List<Object> setArgs = new ArrayList<>();
    private final List<Object> whereArgs = new ArrayList<>();

    public Update(Class<? extends Model> type) {
        this.type = type;
    }

    public Update set(String clause, Object... args) {
        this.set = clause;
        setArgs.addAll(Arrays.asList(args));
        return this;
    }

    public Update where(String clause, Object... args) {
        this.where = clause;
        whereArgs.addAll(Arrays.asList(args));
        return this;
    }

    public void execute() {
        List<Object> args = new ArrayList<>(setArgs);
        args.addAll(whereArgs);
        String sql = "UPDATE " + Model.tableName(type) + " SET " + set + (where == null ? "" : " WHERE " + where);
        ActiveAndroid.getDatabase().execSQL(sql, Model.toBindArgs(args));
    }
}
