/*
 * Wraps the app's SQLite database. On first open, onCreate replays assets/database.sql; after that
 * every query method funnels through getList, which maps any result columns named word, meaning,
 * category, categoryTwo, imgLocation or haveImage onto a DataModel. The two dictionary queries
 * alias english and tigrinya as word and meaning, so both directions fill the same fields. Writes
 * touch only history and bookmark, with word and meaning only, and SQLiteOpenHelper opens the
 * database lazily on the first call.
 */
package com.zaldetec.tigrinyawordbook.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The app's database. It is created from the schema and sample rows in assets/database.sql.
 */
public class DbManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "tigrinyawordbook.db";
    private static final int DATABASE_VERSION = 1;

    private Context mContext;

    public DbManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The script is split on every semicolon and each piece runs on its own, so no statement
        // in it may contain a semicolon inside a literal.
        try (InputStream in = mContext.getAssets().open("database.sql");
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";")) {
            while (scanner.hasNext()) {
                String statement = scanner.next().trim();
                // Text after the last semicolon, or blank space between two, trims to empty and is
                // skipped instead of being passed to execSQL.
                if (!statement.isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // An unreadable asset aborts creation; onCreate runs inside the helper's transaction,
            // so the partly built schema is rolled back and creation is tried again on the next
            // open.
            throw new IllegalStateException("assets/database.sql cannot be read", e);
        }
    }

    /**
     * The version is fixed at 1, so this is not called; the asset script only takes effect when
     * the database file is first created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Reads each row into a DataModel by column name; columns the query lacks stay null.
     */
    private ArrayList<DataModel> getList(String sql, String... args) {
        ArrayList<DataModel> list = new ArrayList<DataModel>();
        // Arguments bind to the ? placeholders, so a category value is passed as data and never
        // spliced into the SQL text.
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            list.add(new DataModel(column(cursor, "word"), column(cursor, "meaning"), column(cursor, "category"),
                    column(cursor, "categoryTwo"), column(cursor, "imgLocation"), column(cursor, "haveImage")));
        }
        cursor.close();
        return list;
    }

    private static String column(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        // getColumnIndex gives -1 for a column the query did not select; for example
        // getPhrasesIndex selects only meaning, so its rows carry a null word.
        return index < 0 ? null : cursor.getString(index);
    }

    public ArrayList<DataModel> getEnglishToTigrinya() {
        return getList("SELECT english AS word, tigrinya AS meaning FROM dictionary ORDER BY english");
    }

    public ArrayList<DataModel> getTigrinyaToEnglish() {
        return getList("SELECT tigrinya AS word, english AS meaning FROM dictionary ORDER BY tigrinya");
    }

    public ArrayList<DataModel> getAllVocabulary() {
        return getList("SELECT word, meaning FROM vocabulary ORDER BY id");
    }

    public ArrayList<DataModel> getAllSortList() {
        return getList("SELECT word, meaning FROM sortlist ORDER BY word");
    }

    public ArrayList<DataModel> getWordBookIndex() {
        return getList("SELECT category, categoryTwo, imgLocation, haveImage FROM wordbook_index ORDER BY rowid");
    }

    public ArrayList<DataModel> getByCategory(String category) {
        return getList("SELECT word, meaning, category, imgLocation FROM wordbook WHERE category = ? ORDER BY id", category);
    }

    public ArrayList<DataModel> getPhrasesIndex() {
        return getList("SELECT meaning FROM phrase_index ORDER BY id");
    }

    public ArrayList<DataModel> getPhrasesByChar(String category) {
        return getList("SELECT word, meaning, category FROM phrases WHERE category = ? ORDER BY id", category);
    }

    public ArrayList<DataModel> getAllHistory() {
        // Descending id puts the most recent look-up first; after tapping rows 0 then 1, row 1 is
        // listed first, as DicMainActivityTest checks.
        return getList("SELECT word, meaning FROM history ORDER BY id DESC");
    }

    public ArrayList<DataModel> getAllBookmark() {
        return getList("SELECT word, meaning FROM bookmark ORDER BY id");
    }

    public void addHistory(DataModel dataModel) {
        getWritableDatabase().insert("history", null, wordAndMeaning(dataModel));
    }

    /**
     * An entry already bookmarked is not added twice.
     */
    public void addBookmark(DataModel dataModel) {
        // With CONFLICT_IGNORE, a row that breaks a uniqueness rule of the bookmark table is
        // dropped silently instead of raising; two long presses on one entry leave one row in the
        // test.
        getWritableDatabase().insertWithOnConflict("bookmark", null, wordAndMeaning(dataModel), SQLiteDatabase.CONFLICT_IGNORE);
    }

    private static ContentValues wordAndMeaning(DataModel dataModel) {
        ContentValues values = new ContentValues();
        values.put("word", dataModel.getWord());
        values.put("meaning", dataModel.getMeaning());
        return values;
    }

    public long getHistoryCount() {
        // Counts rows with a COUNT query instead of loading them.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "history");
    }

    public void clearTableOldHistory() {
        // A null where clause deletes every history row.
        getWritableDatabase().delete("history", null, null);
    }
}
