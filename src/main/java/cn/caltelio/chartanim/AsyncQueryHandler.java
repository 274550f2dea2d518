/*
 * Runs SQLite inserts, updates, deletes, queries and database opening off the calling thread. Each
 * start method packs its inputs into an OperationArgs subclass, puts the caller's token in the
 * message's what and an event code in arg1, and posts it to a WorkerHandler on one background
 * looper shared by every instance. The worker writes the result into the same args object and
 * replies to this handler, whose handleMessage runs on the thread that created the instance and
 * calls the typed callback with the token. The token is only echoed back, so callers use it to
 * tell requests apart.
 */
package cn.caltelio.chartanim;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.List;

public class AsyncQueryHandler extends Handler {
    /**
     * These values travel in arg1. WorkerHandler switches on them.
     */
    static final int EVENT_ARG_INSERT_SINGLE = 0;
    static final int EVENT_ARG_INSERT_MULTI = 1;
    static final int EVENT_ARG_QUERY = 2;
    static final int EVENT_ARG_UPDATE = 3;
    static final int EVENT_ARG_DELETE = 4;
    static final int EVENT_GET_WRITABLE_DATABASE = 5;

    /**
     * Static, so all instances post to one background thread; the first constructor creates it.
     */
    private static Looper sLooper = null;
    /**
     * Each instance has its own worker handler, but all of them sit on the shared looper.
     */
    private Handler workerHandler;

    public AsyncQueryHandler() {
        // The no-argument Handler constructor binds to the constructing thread's Looper, so
        // replies run on that thread; constructing on a thread that has no Looper throws a
        // RuntimeException.
        super();
        // The class lock keeps two instances built at the same time from starting two threads.
        synchronized (AsyncQueryHandler.class) {
            if (sLooper == null) {
                HandlerThread thread = new HandlerThread("MasAsyncQueryHandler");
                thread.start();
                // HandlerThread.getLooper waits until the started thread has prepared its Looper,
                // so sLooper is set when the constructor goes on.
                sLooper = thread.getLooper();
            }
        }
        // Because the looper is shared, operations from all instances run one at a time in the
        // order they were posted.
        workerHandler = new WorkerHandler(this, sLooper);
    }

    public void startUpdate(int token, SQLiteDatabase sqLiteDatabase, String tableName,
                            ContentValues contentValues, String whereClause, String[] whereArgs,
                            UpdateCallback updateCallback) {
        // what carries the token. Example: startUpdate(7, ...) posts what 7 and arg1 3; a
        // successful update comes back as onUpdateComplete(7, 1).
        Message message = workerHandler.obtainMessage(token);
        message.arg1 = EVENT_ARG_UPDATE;

        UpdateArgs args = new UpdateArgs();
        // The worker sends its reply to this handler, so the callback runs on this instance's
        // thread.
        args.handler = this;
        args.database = sqLiteDatabase;
        args.tableName = tableName;
        args.values = contentValues;
        args.whereClause = whereClause;
        args.whereArgs = whereArgs;
        // A null callback is allowed; the result is then dropped in handleMessage.
        args.callback = updateCallback;

        message.obj = args;
        workerHandler.sendMessage(message);
    }

    public void startInsert(int token, SQLiteDatabase sqLiteDatabase, String tableName,
                            String nullCloumnHack, ContentValues contentValues,
                            InsertCallback insertCallback) {
        Message message = workerHandler.obtainMessage(token);
        message.arg1 = EVENT_ARG_INSERT_SINGLE;

        InsertArgs insertArgs = new InsertArgs();
        insertArgs.handler = this;
        insertArgs.database = sqLiteDatabase;
        insertArgs.tableName = tableName;
        // Passed through unchanged as insert's nullColumnHack argument.
        insertArgs.nullColumnHack = nullCloumnHack;
        insertArgs.values = contentValues;
        insertArgs.callback = insertCallback;

        message.obj = insertArgs;
        workerHandler.sendMessage(message);
    }

    /**
     * Inserts every row in one transaction on the worker.
     */
    public void startInsertMulti(int token, SQLiteDatabase sqLiteDatabase, String tableName,
                                 String nullColumnHack, List<ContentValues> valuesList,
                                 InsertMultiCallback insertMultiCallback) {
        // The worker runs every row in this list inside one transaction and reports one combined
        // result.
        Message message = workerHandler.obtainMessage(token);
        message.arg1 = EVENT_ARG_INSERT_MULTI;

        InsertMultiArgs args = new InsertMultiArgs();
        args.handler = this;
        args.database = sqLiteDatabase;
        args.tableName = tableName;
        args.nullColumnHack = nullColumnHack;
        // The list reference itself is stored and read later on the worker, so changing the list
        // before the worker runs changes what is inserted.
        args.valuesList = valuesList;
        args.callback = insertMultiCallback;

        message.obj = args;
        workerHandler.sendMessage(message);
    }

    public void startDelete(int token, SQLiteDatabase sqLiteDatabase, String tableName,
                            String whereClause, String[] whereArgs,
                            DeleteCallback deleteCallback) {
        // Example: startDelete(42, ...) that matches no rows comes back as onDeleteComplete(42,
        // -1).
        Message message = workerHandler.obtainMessage(token);
        message.arg1 = EVENT_ARG_DELETE;

        DeleteArgs args = new DeleteArgs();
        args.handler = this;
        args.database = sqLiteDatabase;
        args.tableName = tableName;
        args.whereClause = whereClause;
        args.whereArgs = whereArgs;
        args.callback = deleteCallback;

        message.obj = args;
        workerHandler.sendMessage(message);
    }

    public void startQuery(int token, SQLiteDatabase sqLiteDatabase, boolean distinct,
                           String tableName, String[] columns, String selection,
                           String[] selectionArgs, String groupBy, String having,
                           String orderBy, String limit, QueryCallback queryCallback) {
        // The arguments mirror the nine-argument distinct overload of SQLiteDatabase.query and are
        // passed to it in that order.
        Message message = workerHandler.obtainMessage(token);
        message.arg1 = EVENT_ARG_QUERY;

        QueryArgs queryArgs = new QueryArgs();
        queryArgs.handler = this;
        queryArgs.database = sqLiteDatabase;
        queryArgs.distinct = distinct;
        queryArgs.tableName = tableName;
        queryArgs.columns = columns;
        queryArgs.selection = selection;
        queryArgs.selectionArgs = selectionArgs;
        queryArgs.groupBy = groupBy;
        queryArgs.having = having;
        queryArgs.orderBy = orderBy;
        queryArgs.limit = limit;
        queryArgs.callback = queryCallback;

        message.obj = queryArgs;
        workerHandler.sendMessage(message);
    }

    public void startGetWritableDatabase(int token, DatabaseHelper databaseHelper, DbReadyCallback dbReadyCallback) {
        // The helper's getWritableDatabase is called on the worker, and the callback receives the
        // database it returns.
        Message message = workerHandler.obtainMessage(token);
        message.arg1 = EVENT_GET_WRITABLE_DATABASE;

        GetDbArgs args = new GetDbArgs();
        args.handler = this;
        args.dbHelper = databaseHelper;
        args.callback = dbReadyCallback;

        message.obj = args;
        workerHandler.sendMessage(message);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The token is the same what value the start method set, echoed back by the worker.
        int token = msg.what;

        // arg1 is the event code the worker copied back, so the cast of obj below matches the args
        // type the start method created.
        switch (msg.arg1) {
            case EVENT_ARG_UPDATE: {
                UpdateArgs updateArgs = (UpdateArgs) msg.obj;

                // The result has already been normalized by the worker to 1 or -1.
                if (updateArgs.callback != null) {
                    ((UpdateCallback) updateArgs.callback).onUpdateComplete(token, updateArgs.result);
                }

                break;
            }
            case EVENT_ARG_INSERT_SINGLE: {
                InsertArgs insertArgs = (InsertArgs) msg.obj;

                // Here the result is insert's row id, -1 on failure.
                if (insertArgs.callback != null) {
                    ((InsertCallback) insertArgs.callback).onInsertComplete(token, insertArgs.result);
                }

                break;
            }
            case EVENT_ARG_INSERT_MULTI: {
                InsertMultiArgs insertMultiArgs = (InsertMultiArgs) msg.obj;

                // The result is 1, -1, or 0 when the list was empty.
                if (insertMultiArgs.callback != null) {
                    ((InsertMultiCallback) insertMultiArgs.callback).onInsertMultiComplete(token, insertMultiArgs.result);
                }

                break;
            }
            case EVENT_ARG_DELETE: {
                DeleteArgs deleteArgs = (DeleteArgs) msg.obj;

                if (deleteArgs.callback != null) {
                    ((DeleteCallback) deleteArgs.callback).onDeleteComplete(token, deleteArgs.result);
                }

                break;
            }
            case EVENT_ARG_QUERY: {
                QueryArgs queryArgs = (QueryArgs) msg.obj;

                // The cursor is null when the query threw on the worker.
                if (queryArgs.callback != null) {
                    ((QueryCallback) queryArgs.callback).onQueryComplete(token, queryArgs.cursor);
                }

                break;
            }
            case EVENT_GET_WRITABLE_DATABASE: {
                GetDbArgs args = (GetDbArgs) msg.obj;

                if (args.callback != null) {
                    ((DbReadyCallback) args.callback).onDbReady(token, args.writableDatabase);
                }

                break;
            }
            // Event codes outside 0 to 5 are ignored.
            default:
                break;
        }
    }
}
