/*
 * Drives the welcome screen's startup. initDataBase opens the database when needed, and
 * DatabaseOpenCallback then StoreInfoQueryCallback restore the session before the view asks for
 * permissions. requestMustPermissions requests the required permissions one at a time through
 * MustPermissionCallback and PhonePermissionCallback, then requestDangerousPermissions asks for
 * the camera, ending in onPermissionsGranted. loadData routes to login or main by session token
 * using delayed messages on mHandler. clear cancels both requests and the pending messages and
 * sets mHandler to null.
 */
package cn.caltelio.chartanim;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;

import cn.caltelio.mas.component.view.MainView;

public class WelcomePresenter implements BasePresenter {

    /**
     * The request code for required permission index i is 100 + i, so index 0 uses 100 and index 1
     * uses 101.
     */
    private static final int REQUEST_CODE_MUST = 100;
    private static final int REQUEST_CODE_ALL = 200;
    /**
     * Order matters: index 0 is asked first by requestMustPermissions, and index 1 next by
     * MustPermissionCallback.
     */
    private String[] mustPermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };
    private String[] allDangerousPermissions = new String[]{
            Manifest.permission.CAMERA,
    };


    Dispatcher mHandler;
    /**
     * WelcomeHandlerCallback switches on these.
     */
    static final int MSG_START_LOGIN = 1;
    static final int MSG_START_MAIN = 2;

    MainView mWelcomeView;
    MerchantHomeRequest mMerchantModel;
    MessageListRequest mMsgSubModel;

    public WelcomePresenter(MainView welcomeView) {
        mHandler = new Dispatcher(new WelcomeHandlerCallback(this));

        mWelcomeView = welcomeView;
        mMerchantModel = new MerchantHomeRequest();
        mMsgSubModel = new MessageListRequest();
    }

    /**
     * needLoad reaches startMainView once the unread-count request finishes.
     */
    final void hasUnReadMsg(boolean needLoad){
        mMsgSubModel.handleReuestUnreadSize(new UnreadMsgCallback(this,needLoad));
    }

    final void removeNotification() {
        NotificationManager nm = (NotificationManager) mWelcomeView.getContext().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has shown.
        nm.cancelAll();
    }

    /**
     * Requests the single permission at index; an index past the array's end throws.
     */
    final void requestMustPermission(int index, PermissionCallback callBack) {
        PermissionManager.getInstance().requestPermissions(new String[]{mustPermissions[index]}, index + REQUEST_CODE_MUST, callBack);
    }

    /**
     * Shows a toast when offline and returns the connection state to the caller.
     */
    public boolean checkNetwork() {
        boolean netConnected = NetworkUtil.isNetworkConnected(mWelcomeView.getContext());
        if (!netConnected) {
            mWelcomeView.showLoginCancelToast();
        }
        return netConnected;
    }

    @Override
    public void clear() {
        mMerchantModel.cancelMerchantRequest();
        mMsgSubModel.cancelRequests();
        // Removes pending navigation so no screen opens after clear.
        mHandler.removeMessages(MSG_START_MAIN);
        mHandler.removeMessages(MSG_START_LOGIN);
        mHandler = null;
    }

    public void handleNetless() {
        String accessToken = SessionManager.getInstance().getAccessToken();
        // A null or empty token means there is no session, so login opens instead of main.
        if (accessToken == null || accessToken.equals("")) {
            mWelcomeView.startLoginView();
        } else {
            mWelcomeView.startMainView(false);
        }
    }

    public void initDataBase() {
        // The database is opened once; later calls go straight to the permission requests.
        if (LocalDbManager.getInstance().getDatabase() != null) {
            MimeLogger.logError("DataBaseOpenHelper init is completed");
            mWelcomeView.requestMustPermissions();
        } else {
            MimeLogger.logError("DataBaseOpenHelper init");
            LocalDbManager.getInstance().runOnOpenHelper(0, new DatabaseOpenCallback(this));
        }
    }

    public void loadData() {
        String accessToken = SessionManager.getInstance().getAccessToken();
        if (accessToken == null || accessToken.equals("")) {
            // Login opens 2000 ms later through the handler, and notifications are cleared now.
            mHandler.sendEmptyMessageDelayed(MSG_START_LOGIN, 2000L);
            removeNotification();
        } else {
            // Main opens 5000 ms later through the handler while merchant info is requested at the
            // same time.
            mHandler.sendEmptyMessageDelayed(MSG_START_MAIN, 5000L);
            mMerchantModel.loadMerchantInfoFromNet(new WelcomeMerchantInfoCallback(this, accessToken));
        }
    }

    public void requestDangerousPermissions() {
        // When the camera check passes, no request is made and the granted path runs at once.
        if (PermissionManager.getInstance().checkPermissions(allDangerousPermissions)) {
            mWelcomeView.onPermissionsGranted();
        } else {
            PermissionManager.getInstance().requestPermissions(allDangerousPermissions, REQUEST_CODE_ALL, new DangerousPermissionCallback(this));
        }
    }

    public void requestMustPermissions() {
        if (PermissionManager.getInstance().checkPermissions(mustPermissions)) {
            requestDangerousPermissions();
        } else {
            // Restarts the chain at index 0 whenever the combined check fails.
            requestMustPermission(0, new MustPermissionCallback(this));
        }
    }
}
