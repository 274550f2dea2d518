/*
 * For open token 0, hands the database to LocalDbManager and then queries stored merchant info
 * with token 1, so that StoreInfoQueryCallback continues the welcome startup.
 */
package cn.caltelio.chartanim;

import android.database.sqlite.SQLiteDatabase;

class DatabaseOpenCallback implements DbReadyCallback {
    final WelcomePresenter presenter;
    DatabaseOpenCallback(WelcomePresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void onDbReady(int token, SQLiteDatabase db) {
        // Token 0 is the one WelcomePresenter.initDataBase passes to runOnOpenHelper; other tokens
        // are ignored.
        if (token == 0) {
            LocalDbManager.getInstance().setDataBase(db);
            SessionManager.getInstance().queryMerchants(1, new StoreInfoQueryCallback(this));
        }
    }
}
