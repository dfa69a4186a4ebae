package com.brabevel.superswip.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the timed tasks in SQLite. A task is looked up and deleted by its time string.
 */
public class TimeBeanSqlUtil {
    private static final TimeBeanSqlUtil INSTANCE = new TimeBeanSqlUtil();
    private static final String TABLE = "time_bean";
    private SQLiteOpenHelper mDbHelp;

    public static TimeBeanSqlUtil getInstance() {
        return INSTANCE;
    }

    public void initDbHelp(Context context) {
        mDbHelp = new SQLiteOpenHelper(context.getApplicationContext(), "time_bean.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, time TEXT,"
                        + " week TEXT, enable INTEGER, is_stop INTEGER, action_direct TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Inserts a new task (id null) and gives it its id, or replaces the stored task with its id. */
    public void add(TimeBean timeBean) {
        ContentValues values = new ContentValues();
        values.put("id", timeBean.getId());
        values.put("time", timeBean.getTime());
        values.put("week", timeBean.getWeek());
        values.put("enable", timeBean.getEnable());
        values.put("is_stop", timeBean.getIsStop());
        values.put("action_direct", timeBean.getAction_direct());
        long id = mDbHelp.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        timeBean.setId(id);
    }

    /** The first task at this time, or null. */
    public TimeBean searchByID(String time) {
        List<TimeBean> list = query("time = ?", new String[]{time});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<TimeBean> searchAll() {
        return query(null, null);
    }

    public void delByID(String time) {
        mDbHelp.getWritableDatabase().delete(TABLE, "time = ?", new String[]{time});
    }

    private List<TimeBean> query(String selection, String[] args) {
        List<TimeBean> list = new ArrayList<>();
        Cursor cursor = mDbHelp.getReadableDatabase().query(TABLE, null, selection, args, null, null, "id");
        while (cursor.moveToNext()) {
            list.add(new TimeBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                    cursor.getInt(3) == 1, cursor.getInt(4) == 1, cursor.getString(5)));
        }
        cursor.close();
        return list;
    }
}
