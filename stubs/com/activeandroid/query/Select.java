// Stand-in for ActiveAndroid's Select: SELECT * FROM a model's table, optionally with a WHERE clause.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Select {

    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type);
    }

    public static class From<T extends Model> {
        private final Class<T> type;
        private String where;
        private final List<Object> args = new ArrayList<>();

        From(Class<T> type) {
            this.type = type;
        }

        public From<T> where(String clause, Object... args) {
            this.where = clause;
            this.args.addAll(Arrays.asList(args));
            return this;
        }

        public List<T> execute() {
            String sql = "SELECT * FROM " + Model.tableName(type) + (where == null ? "" : " WHERE " + where);
            List<T> result = new ArrayList<>();
            try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql, Model.toBindArgs(args))) {
                while (cursor.moveToNext()) {
                    result.add(Model.fromCursor(type, cursor));
                }
            }
            return result;
        }

        public T executeSingle() {
            // This stub reads every matching row and keeps the first, whereas ActiveAndroid's
            // executeSingle adds LIMIT 1 to the query.
            List<T> result = execute();
            return result.isEmpty() ? null : result.get(0);
        }
    }
}
