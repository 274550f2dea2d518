/*
 * Continues welcome startup after the database opens: for token 1 it parses the cursor into stored
 * info and copies the info, access token and merchant bean into the session, then asks the view to
 * request the required permissions.
 */
package cn.caltelio.chartanim;

import android.database.Cursor;

import cn.caltelio.mas.model.bean.AllInfoBean;

class StoreInfoQueryCallback implements QueryCallback {
    final DatabaseOpenCallback parent;
    StoreInfoQueryCallback(DatabaseOpenCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onQueryComplete(int token, Cursor cursor) {
        // Logged at error level on every completion, whatever the token.
        MimeLogger.logError("initStoreInfo onQueryComplete token=" + token + " cursor=" + cursor);
        // Token 1 matches the queryMerchants call in DatabaseOpenCallback; other tokens neither
        // restore the session nor continue startup.
        if (token == 1) {
            AllInfoBean info = LocalDbManager.getInstance().parseAllInfo(cursor);
            if (info != null) {
                SessionManager.getInstance().setAllInfoBean(info);
                SessionManager.getInstance().setAccessToken(info.accessToken);
                SessionManager.getInstance().setMerchantBean(info.bean);
            }
            // The permission requests follow even when nothing was stored; the session then keeps
            // its earlier values.
            parent.presenter.mWelcomeView.requestMustPermissions();
        }
    }
}
