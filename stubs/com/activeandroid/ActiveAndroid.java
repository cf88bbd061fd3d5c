// Stand-in for ActiveAndroid's entry point: opens the app database and creates the model tables.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public final class ActiveAndroid {
    static final String DATABASE_NAME = "valvirex.db";
    private static SQLiteDatabase database;

    private ActiveAndroid() {
    }

    // Each call (re)opens the database for the given context, so a new Application gets its own db.
    public static synchronized void initialize(Configuration configuration) {
        // ActiveAndroid itself ignores a repeated initialize.
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = configuration.context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        for (Class<? extends Model> modelClass : configuration.modelClasses) {
            database.execSQL(createTableSql(modelClass));
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            throw new IllegalStateException("ActiveAndroid.initialize has not been called");
        }
        return database;
    }

    private static String createTableSql(Class<? extends Model> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(Model.tableName(modelClass)).append(" (")
                .append(Model.idName(modelClass)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : Model.columnFields(modelClass)) {
            Column column = field.getAnnotation(Column.class);
            sql.append(", ").append(column.name())
                    .append(field.getType() == String.class ? " TEXT" : " INTEGER");
            if (column.unique()) {
                sql.append(" UNIQUE");
                if (column.onUniqueConflict() != Column.ConflictAction.NONE) {
                    sql.append(" ON CONFLICT ").append(column.onUniqueConflict().name());
                }
            }
        }
        return sql.append(")").toString();
    }
}
