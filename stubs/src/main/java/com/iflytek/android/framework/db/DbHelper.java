// Stand-in for the maker's Android framework (com.iflytek.android.framework): a small ORM over
// Android's SQLite. An @Entity class is a table; each field not marked @NoColumn is a column of the
// same name; @Column(pk = true) is the primary key. In a where clause ":field" names the field's
// column and each "?" takes the next value, bound as a parameter.
package com.iflytek.android.framework.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbHelper {

    private final SQLiteOpenHelper helper;

    public DbHelper(Context context, String name, int version) {
        helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are made by checkOrCreateTable
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // tables are made by checkOrCreateTable
            }
        };
    }

    public SQLiteDatabase getDb() {
        return helper.getWritableDatabase();
    }

    /** Creates the entity's table unless it exists. */
    public void checkOrCreateTable(Class<?> type) {
        StringBuilder sql = new StringBuilder("create table if not exists ").append(table(type)).append(" (");
        String separator = "";
        for (Field field : columns(type)) {
            sql.append(separator).append(field.getName()).append(' ').append(sqlType(field.getType()));
            if (isPk(field)) {
                sql.append(" primary key");
            }
            separator = ", ";
        }
        getDb().execSQL(sql.append(')').toString());
    }

    /** Inserts the entity as a new row. */
    public void save(Object entity) {
        getDb().insertOrThrow(table(entity.getClass()), null, values(entity));
    }

    /** Writes the entity over the row with its primary key. */
    public void update(Object entity) {
        Field pk = pk(entity.getClass());
        getDb().update(table(entity.getClass()), values(entity), pk.getName() + " = ?",
                new String[] { String.valueOf(get(pk, entity)) });
    }

    public <T> List<T> queryList(Class<T> type, String where, Object... args) {
        Cursor cursor = query(type, where, args);
        try {
            List<T> list = new ArrayList<T>();
            while (cursor.moveToNext()) {
                list.add(read(type, cursor));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /** The first row that matches, or null. */
    public <T> T queryFrist(Class<T> type, String where, Object... args) {
        Cursor cursor = query(type, where, args);
        try {
            return cursor.moveToFirst() ? read(type, cursor) : null;
        } finally {
            cursor.close();
        }
    }

    private Cursor query(Class<?> type, String where, Object[] args) {
        String sql = "select * from " + table(type);
        if (where != null && where.trim().length() > 0) {
            sql += " where " + where.replaceAll(":(\\w+)", "$1");
        }
        String[] values = new String[args == null ? 0 : args.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return getDb().rawQuery(sql, values);
    }

    private static String table(Class<?> type) {
        Entity entity = type.getAnnotation(Entity.class);
        return entity != null && entity.table().length() > 0 ? entity.table() : type.getSimpleName();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(NoColumn.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static boolean isPk(Field field) {
        Column column = field.getAnnotation(Column.class);
        return column != null && column.pk();
    }

    private static Field pk(Class<?> type) {
        for (Field field : columns(type)) {
            if (isPk(field)) {
                return field;
            }
        }
        throw new IllegalArgumentException(type.getName() + " has no @Column(pk = true)");
    }

    private static String sqlType(Class<?> type) {
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "real";
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class) {
            return "integer";
        }
        return "text";
    }

    private static ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            Object value = get(field, entity);
            if (value == null) {
                values.putNull(field.getName());
            } else if (value instanceof Boolean) {
                values.put(field.getName(), (Boolean) value ? 1 : 0);
            } else if (value instanceof Double || value instanceof Float) {
                values.put(field.getName(), ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(field.getName(), ((Number) value).longValue());
            } else {
                values.put(field.getName(), String.valueOf(value));
            }
        }
        return values;
    }

    private static <T> T read(Class<T> type, Cursor cursor) {
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Field field : columns(type)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> t = field.getType();
                Object value;
                if (t == String.class) {
                    value = cursor.getString(index);
                } else if (t == int.class || t == Integer.class) {
                    value = cursor.getInt(index);
                } else if (t == long.class || t == Long.class) {
                    value = cursor.getLong(index);
                } else if (t == boolean.class || t == Boolean.class) {
                    value = cursor.getInt(index) != 0;
                } else if (t == double.class || t == Double.class) {
                    value = cursor.getDouble(index);
                } else if (t == float.class || t == Float.class) {
                    value = cursor.getFloat(index);
                } else {
                    continue;
                }
                field.set(entity, value);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
