/*
 * Keeps favourite wallpapers in a local SQLite table through SQLiteOpenHelper, which creates the
 * table on first open and calls onUpgrade when the version number rises. Callers add one row per
 * call and delete by image URL. readAllData returns every column with the id first, so callers
 * read values by column index. Each method opens the database lazily through getWritableDatabase
 * or getReadableDatabase.
 */
package com.renmetor.darkwallpapers.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The favourites, one row a wallpaper, in the column order that ActivityFavorite reads. */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Favourites.db";
    /**
     * Raising this makes onUpgrade drop the table, and every stored favourite with it, before
     * recreating it empty.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_NAME = "favourites";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_NAME = "wallpaper_name";
    private static final String COLUMN_AUTHOR = "author_name";
    private static final String COLUMN_THUMB = "thumb_url";
    private static final String COLUMN_URL = "url";
    private static final String COLUMN_FEATURED = "is_featured";
    private static final String COLUMN_CATEGORY = "category";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order fixes the cursor indexes: 0 id, 1 name, 2 author, 3 thumb, 4 url, 5
        // featured, 6 category; featured is stored as text such as "true". AUTOINCREMENT keeps ids
        // rising, with no reuse after deletes.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_NAME + " TEXT, " + COLUMN_AUTHOR + " TEXT, " + COLUMN_THUMB + " TEXT, "
                + COLUMN_URL + " TEXT, " + COLUMN_FEATURED + " TEXT, " + COLUMN_CATEGORY + " TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    public void addWallpaper(String name, String author, String thumb_url, String url, String featured, String category) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_NAME, name);
        cv.put(COLUMN_AUTHOR, author);
        cv.put(COLUMN_THUMB, thumb_url);
        cv.put(COLUMN_URL, url);
        cv.put(COLUMN_FEATURED, featured);
        cv.put(COLUMN_CATEGORY, category);
        // No uniqueness is enforced, so the same wallpaper can be stored more than once, each copy
        // with a new _id.
        getWritableDatabase().insert(TABLE_NAME, null, cv);
    }

    public Cursor readAllData() {
        // All-null arguments select every column of every row, in no set order; the caller must
        // close the returned cursor.
        return getReadableDatabase().query(TABLE_NAME, null, null, null, null, null, null);
    }

    // Deletes the favourites with this image URL.
    public void deleteOneRowByUrl(String url) {
        // The URL is bound as an argument, so quotes in it need no escaping; every row with that
        // exact URL is removed, duplicates included.
        getWritableDatabase().delete(TABLE_NAME, COLUMN_URL + "=?", new String[]{url});
    }
}
