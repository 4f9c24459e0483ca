// Stand-in for litesuits-orm's LiteOrm (not served): SQLite, one table per entity class, each row
// the entity as Gson JSON; an int or long field named "id" is the row id.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Saves, deletes and queries entity objects in a SQLite database.
 */
public class LiteOrm {
    private final SQLiteOpenHelper helper;
    private final Gson gson = new Gson();

    private LiteOrm(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /** Inserts the entity, or replaces the row with its id; gives the row id. */
    public synchronized long save(Object entity) {
        SQLiteDatabase db = table(entity.getClass());
        Field idField = idField(entity.getClass());
        long id = idField == null ? 0 : getId(entity, idField);
        ContentValues values = new ContentValues();
        values.put("json", gson.toJson(entity));
        if (id != 0) {
            values.put("id", id);
        }
        long rowId = db.insertWithOnConflict(name(entity.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (idField != null && id == 0 && rowId != -1) {
            setId(entity, idField, rowId);
        }
        return rowId;
    }

    /** Deletes the entity's row (found by id, else by equal content); gives the rows deleted. */
    public synchronized int delete(Object entity) {
        SQLiteDatabase db = table(entity.getClass());
        Field idField = idField(entity.getClass());
        if (idField != null) {
            return db.delete(name(entity.getClass()), "id = ?", new String[]{String.valueOf(getId(entity, idField))});
        }
        return db.delete(name(entity.getClass()), "json = ?", new String[]{gson.toJson(entity)});
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(QueryBuilder.create(claxx));
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Class<T> claxx = qb.getQueryClass();
        Field idField = idField(claxx);
        Map<Field, Object> equals = new HashMap<>();
        for (Map.Entry<String, Object> e : qb.getEquals().entrySet()) {
            equals.put(field(claxx, e.getKey()), e.getValue());
        }
        ArrayList<T> result = new ArrayList<>();
        try (Cursor c = table(claxx).query(name(claxx), new String[]{"id", "json"}, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                T entity = gson.fromJson(c.getString(1), claxx);
                if (idField != null) {
                    setId(entity, idField, c.getLong(0));
                }
                if (matches(entity, equals)) {
                    result.add(entity);
                }
            }
        }
        return result;
    }

    private SQLiteDatabase table(Class<?> claxx) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + name(claxx) + " (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT)");
        return db;
    }

    private static String name(Class<?> claxx) {
        return "\"" + claxx.getName().replace('.', '_').replace('$', '_') + "\"";
    }

    /** True when each field (null for one the class lacks) holds its value. */
    private static boolean matches(Object entity, Map<Field, Object> equals) {
        for (Map.Entry<Field, Object> e : equals.entrySet()) {
            Field f = e.getKey();
            try {
                // Equality filters are applied here in memory after every row is read and parsed,
                // comparing String.valueOf forms so 1 matches "1" and a null field matches "null";
                // litesuits-orm instead puts such conditions into the SQL WHERE clause.
                if (f == null || !String.valueOf(f.get(entity)).equals(String.valueOf(e.getValue()))) {
                    return false;
                }
            } catch (IllegalAccessException ex) {
                return false;
            }
        }
        return true;
    }

    private static Field field(Class<?> claxx, String name) {
        for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static Field idField(Class<?> claxx) {
        Field f = field(claxx, "id");
        return f != null && (f.getType() == int.class || f.getType() == long.class) ? f : null;
    }

    private static long getId(Object entity, Field f) {
        try {
            return f.getLong(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setId(Object entity, Field f, long id) {
        try {
            if (f.getType() == int.class) {
                f.setInt(entity, (int) id);
            } else {
                f.setLong(entity, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
