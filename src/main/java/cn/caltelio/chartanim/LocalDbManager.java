/*
 * Merchant and message persistence over two tables, with every statement handed to the
 * AsyncQueryHandler in the order of the calls. The database handle is opened lazily:
 * runOnOpenHelper hands it to a callback, queryMerchants falls back to the helper's readable
 * database, and writes open it on the calling thread through openDatabase. Beans are flattened
 * into ContentValues with NOT NULL text set to an empty string, and parseAllInfo rebuilds the
 * first merchant row into an AllInfoBean.
 */
package cn.caltelio.chartanim;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.caltelio.mas.model.bean.AllInfoBean;
import cn.caltelio.mas.model.bean.MerchantBean;
import cn.caltelio.mas.model.bean.MsgSubItemBean;

/**
 * Local store of the logged-in merchant and of messages, over DatabaseHelper's tables. Every
 * statement goes through one AsyncQueryHandler, so they run one at a time on its worker thread in
 * the order they were sent, and callbacks come back on the thread that called init.
 */
public class LocalDbManager {
    private static final String TABLE_MERCHANT = "merchant";
    private static final String TABLE_MESSAGE = "message";

    /**
     * Replaced on each init and null before the first one, so getInstance must follow init.
     */
    private static LocalDbManager instance = null;

    private final Context context;
    private final DatabaseHelper dbHelper;
    private final AsyncQueryHandler queryHandler;
    /**
     * Stays null until WelcomePresenter opens the database through runOnOpenHelper.
     */
    private SQLiteDatabase database;

    private LocalDbManager(Context context) {
        this.context = context;
        this.dbHelper = new DatabaseHelper(context, 1);
        // Replies are delivered on the looper of the calling thread, so init runs on the main
        // thread.
        this.queryHandler = new AsyncQueryHandler();
    }

    /**
     * Makes a fresh manager each time; the database is not opened here.
     */
    public static void init(Context context) {
        // The application context is kept, so the manager holds no activity; calling init again
        // drops the old manager and its cached database handle.
        instance = new LocalDbManager(context.getApplicationContext());
    }

    public static LocalDbManager getInstance() {
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void setDataBase(SQLiteDatabase database) {
        // Once set, queryMerchants and openDatabase use this handle rather than asking the helper.
        this.database = database;
    }

    /**
     * Opens (and on first use creates) the database on the worker; the callback gets it.
     */
    public void runOnOpenHelper(int token, DbReadyCallback callback) {
        queryHandler.startGetWritableDatabase(token, dbHelper, callback);
    }

    /**
     * Reads every stored merchant row. The start's query runs before WelcomePresenter has opened
     * the database, so it reads through the helper, leaving that opening to WelcomePresenter.
     */
    public void queryMerchants(int token, QueryCallback callback) {
        // getReadableDatabase runs on the calling thread, so the first query may open the file
        // before the worker starts; rows arrive through callback.
        queryHandler.startQuery(token, database != null ? database : dbHelper.getReadableDatabase(),
                false, TABLE_MERCHANT, null, null, null, null, null, null, null, callback);
    }

    /**
     * Turns the first merchant row into the login and merchant info, or null for a null cursor or
     * an empty table. The cursor is closed here.
     */
    public AllInfoBean parseAllInfo(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            MerchantBean bean = new MerchantBean();
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, and
            // the finally block still closes the cursor.
            bean.setMerchantCode(cursor.getString(cursor.getColumnIndexOrThrow("merchant_code")));
            bean.setMerchantName(cursor.getString(cursor.getColumnIndexOrThrow("merchant_name")));
            bean.setRole(cursor.getInt(cursor.getColumnIndexOrThrow("role")));
            bean.setQrCodeUrl(cursor.getString(cursor.getColumnIndexOrThrow("qr_code_url")));
            bean.setAvatarUrl(cursor.getString(cursor.getColumnIndexOrThrow("avatar_url")));
            bean.setMonthAmount(cursor.getDouble(cursor.getColumnIndexOrThrow("month_amount")));
            bean.setTotalAmount(cursor.getDouble(cursor.getColumnIndexOrThrow("total_amount")));
            bean.setMonthApply(cursor.getInt(cursor.getColumnIndexOrThrow("month_apply")));
            // The column name is "tatal_apply", matching the one merchantValues writes.
            bean.setTotalApply(cursor.getInt(cursor.getColumnIndexOrThrow("tatal_apply")));

            AllInfoBean info = new AllInfoBean();
            info.bean = bean;
            // Only the first row is read; any other rows are ignored.
            info.accessToken = cursor.getString(cursor.getColumnIndexOrThrow("access_token"));
            info.loginAccount = cursor.getString(cursor.getColumnIndexOrThrow("account"));
            return info;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes every stored merchant, which ends the saved login.
     */
    public void clearMerchants() {
        // Token 0 and a null callback mean the result is not reported; a null where clause deletes
        // every row.
        queryHandler.startDelete(0, openDatabase(), TABLE_MERCHANT, null, null, null);
    }

    /**
     * Replaces the stored merchant with this account, its access token and the merchant data.
     * The old rows go first, because the account is the table's primary key.
     */
    public void saveMerchantForAccount(String account, String accessToken, MerchantBean bean) {
        ContentValues values = merchantValues(bean);
        values.put("account", account);
        values.put("access_token", accessToken);
        // Queued before the insert, and the handler runs them in order, so the insert never meets
        // the old row.
        clearMerchants();
        queryHandler.startInsert(0, openDatabase(), TABLE_MERCHANT, null, values, null);
    }

    /**
     * Updates the merchant data of the row stored under this access token.
     */
    public void saveMerchantByCode(String accessToken, MerchantBean bean) {
        // Matches by the access token bound as an argument; if no row has it, nothing is updated
        // and nothing is reported.
        queryHandler.startUpdate(0, openDatabase(), TABLE_MERCHANT, merchantValues(bean),
                "access_token=?", new String[]{accessToken}, null);
    }

    /**
     * Updates the merchant data of the stored row, which is the only one.
     */
    public void saveOrUpdateMerchantInfo(MerchantBean bean) {
        // A null where clause touches every row in the table, so the update relies on there being
        // one stored merchant.
        queryHandler.startUpdate(0, openDatabase(), TABLE_MERCHANT, merchantValues(bean),
                null, null, null);
    }

    public void saveAvatarUrl(MerchantBean bean) {
        ContentValues values = new ContentValues();
        // Only the avatar column changes, on every merchant row.
        values.put("avatar_url", bean.getAvatarUrl());
        queryHandler.startUpdate(0, openDatabase(), TABLE_MERCHANT, values, null, null, null);
    }

    /**
     * Stores the messages in one transaction. A message already stored under the same id is
     * replaced, because the id is the table's primary key.
     */
    public void saveMessages(List<MsgSubItemBean> messages) {
        // Returns before anything is queued; an empty list would produce no placeholders.
        if (messages == null || messages.isEmpty()) {
            return;
        }
        List<ContentValues> rows = new ArrayList<>();
        String[] ids = new String[messages.size()];
        // One placeholder per message: three messages give "id IN (?,?,?)", with the ids bound in
        // the same order.
        StringBuilder where = new StringBuilder("id IN (");
        for (int i = 0; i < messages.size(); i++) {
            MsgSubItemBean item = messages.get(i);
            ContentValues values = new ContentValues();
            // Null text fields become empty strings; datetime and other are stored as given, null
            // included.
            values.put("id", notNull(item.getMsgId()));
            values.put("type", notNull(item.getMsgType()));
            values.put("title", notNull(item.getMsgTitle()));
            values.put("content", notNull(item.getMsgContent()));
            values.put("datetime", item.getMsgDataTime());
            values.put("status", notNull(item.getMsgStatus()));
            values.put("other", item.getMsgOther());
            rows.add(values);
            // The ids follow the same empty-string rule as the rows, so the delete matches what
            // the insert writes.
            ids[i] = notNull(item.getMsgId());
            where.append(i == 0 ? "?" : ",?");
        }
        where.append(")");
        SQLiteDatabase db = openDatabase();
        // Deleting the same ids first and then inserting replaces stored messages; both statements
        // share one handle and run in this order.
        queryHandler.startDelete(0, db, TABLE_MESSAGE, where.toString(), ids, null);
        queryHandler.startInsertMulti(0, db, TABLE_MESSAGE, null, rows, null);
    }

    public void markMessageRead(String msgId) {
        ContentValues values = new ContentValues();
        // Changes only the status column of the row with this id; an unknown id changes nothing.
        values.put("status", MsgSubItemBean.MSG_STATUS_READ);
        queryHandler.startUpdate(0, openDatabase(), TABLE_MESSAGE, values, "id=?",
                new String[]{msgId}, null);
    }

    /**
     * Decodes the picked image, scaled down to about the screen's size; null when it cannot be
     * read.
     */
    public Bitmap loadBitmapFromUri(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds pass; decodeStream opens a new stream each time, because the first read
            // consumes it.
            decodeStream(uri, options);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // The screen size is the target, so a 4000x3000 photo on a 1080x1920 screen decodes at
            // sample size 1, since halving the height gives 1500, below 1920.
            options.inSampleSize = BitmapDecoder.calculateInSampleSize(options,
                    metrics.widthPixels, metrics.heightPixels);
            options.inJustDecodeBounds = false;
            return decodeStream(uri, options);
        } catch (IOException | RuntimeException e) {
            // Runtime failures from the resolver, such as a SecurityException, are caught too, so
            // a bad Uri gives null instead of a crash.
            MimeLogger.logError("load bitmap failed: " + uri, e);
            return null;
        }
    }

    private Bitmap decodeStream(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream can return null, and the caller then gets a null bitmap.
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * Writes reach the database even when the screen that opens it was skipped, as when the
     * process is restored straight into the main screen.
     */
    private SQLiteDatabase openDatabase() {
        if (database == null) {
            // Opened on the calling thread, not the worker, and cached so every later write reuses
            // it.
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    /**
     * Merchant columns; the NOT NULL text columns get "" rather than null.
     */
    private static ContentValues merchantValues(MerchantBean bean) {
        ContentValues values = new ContentValues();
        // Only the code and name are guarded; qr_code_url and avatar_url pass null through.
        values.put("merchant_code", notNull(bean.getMerchantCode()));
        values.put("merchant_name", notNull(bean.getMerchantName()));
        values.put("role", bean.getRole());
        values.put("qr_code_url", bean.getQrCodeUrl());
        values.put("avatar_url", bean.getAvatarUrl());
        values.put("month_amount", bean.getMonthAmount());
        values.put("total_amount", bean.getTotalAmount());
        values.put("month_apply", bean.getMonthApply());
        values.put("tatal_apply", bean.getTotalApply());
        return values;
    }

    private static String notNull(String text) {
        return text == null ? "" : text;
    }
}
