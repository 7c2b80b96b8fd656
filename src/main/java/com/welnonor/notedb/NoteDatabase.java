package com.welnonor.notedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of the restaurant cart quantities the member picked, one row per business, member
 * and food item. One instance per process; its DAO may be used from the main thread.
 */
public class NoteDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "notes_db";
    private static final int DB_VERSION = 1;
    static final String TABLE = "note";
    private static NoteDatabase instance;
    private final NoteDao noteDao;

    private NoteDatabase(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
        noteDao = new NoteDao(this);
    }

    public static synchronized NoteDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new NoteDatabase(context);
        }
        return instance;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, businessDetailsId INTEGER NOT NULL,"
                + " foodmenuId INTEGER NOT NULL, memberId TEXT, itemQuantity INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }
}
