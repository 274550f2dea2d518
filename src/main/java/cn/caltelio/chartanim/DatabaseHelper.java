/*
 * Opens the local SQLite file mime.db at the caller's version. When the file is first created, it
 * makes two tables: merchant, keyed by account, and message, keyed by id.
 */
package cn.caltelio.chartanim;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context, int version) {
        super(context, "mime.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createMerchantTable = "CREATE TABLE merchant (account TEXT PRIMARY KEY,merchant_code TEXT NOT NULL,merchant_name TEXT NOT NULL,role INTEGER NOT NULL,qr_code_url TEXT,avatar_url TEXT,month_amount DOUBLE,total_amount DOUBLE,month_apply INTEGER,tatal_apply INTEGER,access_token TEXT );";
        String createMessageTable = "CREATE TABLE message (id TEXT PRIMARY KEY,type TEXT NOT NULL,title TEXT NOT NULL,content TEXT NOT NULL,datetime LONG NOT NULL,status TEXT NOT NULL,other TEXT );";
        db.execSQL(createMerchantTable);
        db.execSQL(createMessageTable);
    }

    /**
     * An upgrade to a higher version changes nothing, so existing tables keep their columns and
     * the statements in onCreate run only for a new database.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
