package com.welnonor.notedb;

import android.content.ContentValues;
import android.database.Cursor;

import com.welnonor.notedb.model.Note;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the note table of NoteDatabase. Every value goes in as a query parameter.
 */
public class NoteDao {

    private final NoteDatabase database;

    NoteDao(NoteDatabase database) {
        this.database = database;
    }

    public void insertNote(Note note) {
        ContentValues values = new ContentValues();
        values.put("businessDetailsId", note.getBusinessDetailsId());
        values.put("foodmenuId", note.getFoodmenuId());
        values.put("memberId", note.getMemberId());
        values.put("itemQuantity", note.getItemQuantity());
        database.getWritableDatabase().insert(NoteDatabase.TABLE, null, values);
    }

    /**
     * Sets the quantity of the row for this business, member and food item.
     */
    public void updateDetails(int businessDetailsId, String memberId, int quantity, int foodmenuId) {
        ContentValues values = new ContentValues();
        values.put("itemQuantity", quantity);
        database.getWritableDatabase().update(NoteDatabase.TABLE, values,
                "businessDetailsId = ? AND memberId = ? AND foodmenuId = ?",
                new String[]{String.valueOf(businessDetailsId), memberId, String.valueOf(foodmenuId)});
    }

    /**
     * The member's rows that still hold a quantity above zero, oldest first.
     */
    public List<Note> getDataByQuantity(String memberId) {
        List<Note> notes = new ArrayList<>();
        try (Cursor cursor = database.getReadableDatabase().query(NoteDatabase.TABLE,
                new String[]{"businessDetailsId", "foodmenuId", "memberId", "itemQuantity"},
                "memberId = ? AND itemQuantity > 0", new String[]{memberId == null ? "" : memberId},
                null, null, "id")) {
            while (cursor.moveToNext()) {
                notes.add(new Note(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3)));
            }
        }
        return notes;
    }
}
