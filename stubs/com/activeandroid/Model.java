// Stand-in for ActiveAndroid's Model: a row of the table named by @Table, with @Column fields read and written by reflection.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {
    // Row id of this object in its table; null until saved or when not loaded from a row.
    private Long rowId;

    /**
     * In this stub, save returns nothing, while ActiveAndroid's save returns the row id.
     */
    public final void save() {
        Class<? extends Model> type = getClass();
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnFields(type)) {
                String name = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else {
                    // Other types are stored as their toString text here, where ActiveAndroid
                    // would apply a registered type serializer.
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (rowId == null) {
            // insertOrThrow makes a failed insert, such as a UNIQUE clash without REPLACE, throw
            // SQLException; ActiveAndroid uses insert, which returns -1 instead.
            rowId = ActiveAndroid.getDatabase().insertOrThrow(tableName(type), null, values);
        } else {
            ActiveAndroid.getDatabase().update(tableName(type), values,
                    idName(type) + " = ?", new String[]{String.valueOf(rowId)});
        }
    }

    // ---- table mapping helpers shared with the query classes ----

    public static String tableName(Class<? extends Model> type) {
        return type.getAnnotation(Table.class).name();
    }

    public static String idName(Class<? extends Model> type) {
        return type.getAnnotation(Table.class).id();
    }

    // @Column fields of the class and its superclasses up to Model, made accessible.
    static List<Field> columnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Column.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    // Builds one object from the cursor's current row.
    public static <T extends Model> T fromCursor(Class<T> type, Cursor cursor) {
        try {
            T model = type.getDeclaredConstructor().newInstance();
            ((Model) model).rowId = cursor.getLong(cursor.getColumnIndexOrThrow(idName(type)));
            for (Field field : columnFields(type)) {
                int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                // Only String, int, boolean and long fields are filled here, and others stay at
                // their defaults; ActiveAndroid also loads floating-point, enum and related-model
                // fields.
                Class<?> fieldType = field.getType();
                if (fieldType == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (fieldType == int.class || fieldType == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else if (fieldType == long.class || fieldType == Long.class) {
                    field.set(model, cursor.getLong(index));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // Query arguments as SQLite bind strings; booleans become "1"/"0".
    public static String[] toBindArgs(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            Object arg = args.get(i);
            strings[i] = arg == null ? null
                    : arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
        }
        return strings;
    }
}
