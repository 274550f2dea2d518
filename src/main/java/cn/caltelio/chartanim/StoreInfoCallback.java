/*
 * Receives the result of the saved-merchant query that SessionManager.init starts, and loads it
 * into the session before setting the request headers.
 */
package cn.caltelio.chartanim;

import android.content.Context;
import android.database.Cursor;

import cn.caltelio.mas.model.bean.AllInfoBean;

class StoreInfoCallback implements QueryCallback {
    final SessionManager session;
    final Context context;

    StoreInfoCallback(SessionManager session, Context context){
        this.session = session;
        this.context = context;
    }

    @Override
    public void onQueryComplete(int queryToken, Cursor cursor) {
        MimeLogger.logError("initStoreInfo onQueryComplete token=" + queryToken + " cursor=" + cursor);
        // Only token 1 is handled. If parseAllInfo returns null, the session keeps its current
        // token and beans, but initHeaders still runs, so the headers are set either way.
        if (queryToken == 1) {
            AllInfoBean allInfoBean = LocalDbManager.getInstance().parseAllInfo(cursor);
            if (allInfoBean != null) {
                session.setAllInfoBean(allInfoBean);
                session.setAccessToken(allInfoBean.accessToken);
                session.setMerchantBean(allInfoBean.bean);
            }
            session.initHeaders(context);
        }
    }
}
