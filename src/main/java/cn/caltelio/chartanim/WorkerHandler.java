/*
 * Runs on the shared background looper and carries out the SQLite operation named by arg1, using
 * the args object in obj. It writes the result back into that same args object, then replies to
 * args.handler with the same token and arg1. Update and delete results are reduced to 1 or -1,
 * insert keeps the row id, a batch stops at its first failed row, and a query returns a cursor or
 * null. Unknown events get no reply, so no callback runs for them.
 */
package cn.caltelio.chartanim;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class WorkerHandler extends Handler {
    final AsyncQueryHandler asyncQueryHandler;

    public WorkerHandler(AsyncQueryHandler asyncQueryHandler, Looper looper) {
        super(looper);
        this.asyncQueryHandler = asyncQueryHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Message reply;
        // The token is carried through to the reply unchanged; the event in arg1 picks the
        // operation.
        int token = msg.what;
        int event = msg.arg1;

        switch (event) {
            case AsyncQueryHandler.EVENT_ARG_UPDATE: {
                UpdateArgs updateArgs = (UpdateArgs) msg.obj;
                // update returns the number of rows changed. That count is reduced to 1 or -1, so
                // 3 rows gives 1 and 0 rows gives -1, and the callback never sees the count.
                updateArgs.result = updateArgs.database.update(updateArgs.tableName,
                        updateArgs.values, updateArgs.whereClause, updateArgs.whereArgs);
                if (updateArgs.result <= 0) {
                    MimeLogger.logError("MasAsyncQueryHandler ---->> update args failed!");
                    updateArgs.result = -1;
                } else {
                    updateArgs.result = 1;
                }
                // The reply comes from the posting handler, so it is delivered on that handler's
                // thread; the args object itself carries the result.
                reply = updateArgs.handler.obtainMessage(token);
                reply.obj = updateArgs;
                break;
            }
            case AsyncQueryHandler.EVENT_ARG_INSERT_SINGLE: {
                InsertArgs insertArgs = (InsertArgs) msg.obj;
                // Unlike update and delete, the row id is kept as the result; insert returns -1 on
                // failure.
                insertArgs.result = insertArgs.database.insert(insertArgs.tableName,
                        insertArgs.nullColumnHack, insertArgs.values);
                if ((int) insertArgs.result == -1) {
                    MimeLogger.logError("MasAsyncQueryHandler ---->> insert single args failed!");
                }
                reply = insertArgs.handler.obtainMessage(token);
                reply.obj = insertArgs;
                break;
            }
            case AsyncQueryHandler.EVENT_ARG_INSERT_MULTI: {
                InsertMultiArgs multiArgs = (InsertMultiArgs) msg.obj;
                // All rows go through one transaction. For 3 rows where the second fails, result
                // becomes -1 and the third row is not tried.
                multiArgs.database.beginTransaction();
                for (ContentValues values : multiArgs.valuesList) {
                    // An empty list skips the loop and leaves result at its default 0.
                    multiArgs.result = multiArgs.database.insert(multiArgs.tableName,
                            multiArgs.nullColumnHack, values);
                    if ((int) multiArgs.result == -1) {
                        MimeLogger.logError("MasAsyncQueryHandler ---->> insert multi args failed!");
                        multiArgs.result = -1;
                        break;
                    }
                    multiArgs.result = 1;
                }
                multiArgs.database.setTransactionSuccessful();
                multiArgs.database.endTransaction();
                reply = multiArgs.handler.obtainMessage(token);
                reply.obj = multiArgs;
                break;
            }
            case AsyncQueryHandler.EVENT_ARG_DELETE: {
                DeleteArgs deleteArgs = (DeleteArgs) msg.obj;
                // delete returns the number of rows removed; 0 becomes -1 and any positive count
                // becomes 1.
                deleteArgs.result = deleteArgs.database.delete(deleteArgs.tableName,
                        deleteArgs.whereClause, deleteArgs.whereArgs);
                if (deleteArgs.result <= 0) {
                    MimeLogger.logError("MasAsyncQueryHandler ---->> delete args failed!");
                    deleteArgs.result = -1;
                } else {
                    deleteArgs.result = 1;
                }
                reply = deleteArgs.handler.obtainMessage(token);
                reply.obj = deleteArgs;
                break;
            }
            case AsyncQueryHandler.EVENT_ARG_QUERY: {
                Cursor cursor = null;
                QueryArgs queryArgs = (QueryArgs) msg.obj;
                try {
                    cursor = queryArgs.database.query(queryArgs.distinct, queryArgs.tableName,
                            queryArgs.columns, queryArgs.selection, queryArgs.selectionArgs,
                            queryArgs.groupBy, queryArgs.having, queryArgs.orderBy, queryArgs.limit);

                    if (cursor != null) {
                        // getCount makes the cursor run its query and fill its window here on the
                        // worker, not later on the caller's thread.
                        cursor.getCount();
                    }
                } catch (Exception e) {
                    // Any exception during the query is logged and reported as a null cursor
                    // rather than thrown.
                    MimeLogger.logError("MasAsyncQueryHandler ---->> Exception thrown during handling EVENT_ARG_QUERY", e);
                    cursor = null;
                }
                queryArgs.cursor = cursor;
                reply = queryArgs.handler.obtainMessage(token);
                reply.obj = queryArgs;
                break;
            }
            case AsyncQueryHandler.EVENT_GET_WRITABLE_DATABASE: {
                GetDbArgs args = (GetDbArgs) msg.obj;
                // The helper's getWritableDatabase is called on this thread, and the database it
                // returns is sent back in the args.
                args.writableDatabase = args.dbHelper.getWritableDatabase();
                reply = args.handler.obtainMessage(token);
                reply.obj = args;
                break;
            }
            default:
                // Unknown events return early, since there is no args type to reply with.
                return;
        }

        // obtainMessage(token) leaves arg1 at 0, which is the single-insert code, so copying the
        // event code is what lets AsyncQueryHandler pick the right case and cast.
        reply.arg1 = msg.arg1;
        // Sends the reply to the handler that the message was obtained from, the one that posted
        // the request.
        reply.sendToTarget();
    }
}
