/*
 * Holds app-wide session state in one lazily created instance: the access token, the current
 * MerchantBean and AllInfoBean, update flags, and an unread count guarded by lock. init sets up
 * local storage and network helpers, reads the service base URL, and starts a query for the saved
 * merchant. StoreInfoCallback then copies the result into this session and calls initHeaders, so
 * the common request headers wait on that query.
 */
package cn.caltelio.chartanim;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import cn.caltelio.mas.model.bean.AllInfoBean;
import cn.caltelio.mas.model.bean.MerchantBean;

import com.igexin.sdk.PushManager;

/**
 * 全局的会话变量管理类。
 */
public class SessionManager {
    private String accessToken = "";
    private MerchantBean merchantBean = new MerchantBean();
    private AllInfoBean allInfoBean = new AllInfoBean();
    private boolean sdCardExists = false;
    private String freshmenToKnow;
    private boolean isForceUpdating = false;
    private boolean isUpdating = false;
    /**
     * Both paths are computed when the class loads, and init later replaces tempDir with the
     * public pictures directory.
     */
    public static String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String tempDir = externalStorageRoot + "/caltelio/Mas/tmp/";
    private int unreadCount = 0;
    /**
     * Guards only unreadCount; the other fields are read and written without it.
     */
    Object lock = new Object();
    private static SessionManager instance = null;

    public static SessionManager getInstance() {
        if (instance == null) {
            createInstance();
        }

        return instance;
    }

    private static synchronized void createInstance() {
        instance = new SessionManager();
    }

    final void initHeaders(Context context) {
        RequestManager.addHeader("sysVersion", DeviceInfoUtil.getVersionName(context));
        RequestManager.addHeader("channel", "Android");
        RequestManager.addHeader("platform_version", DeviceInfoUtil.getOsVersion());
        RequestManager.addHeader("phone_info", DeviceInfoUtil.getDeviceModel());
        String clientId = PushManager.getInstance().getClientid(context);
        // A push client id is used only if it is non-blank and passes Alnum32Checker. Otherwise
        // the id saved under push_cid is used, and if that is missing or blank too, no clientid
        // header is added.
        if (clientId == null || "".equals(clientId.trim()) || !Alnum32Checker.isAlnum32(clientId)) {
            clientId = SharedPrefUtil.getString(context, "push_cid", null);
            if (clientId != null && !"".equals(clientId.trim())) {
                RequestManager.addHeader("clientid", clientId);
            }
        } else {
            RequestManager.addHeader("clientid", clientId);
        }
        String deviceId = SharedPrefUtil.getString(context, "device_id", "");
        // The uuid header is added only for a non-empty saved device_id.
        if (!TextUtils.isEmpty(deviceId)) {
            RequestManager.addHeader("uuid", deviceId);
        }
    }

    private void initServiceUrls(Context context) {
        // Every request URL in these classes starts with StringHolder.serviceUrl, so requests made
        // before this runs use whatever value it held. The notice and help page URLs are built
        // from it here.
        StringHolder.serviceUrl = FileUtils.getConfigValue(context, "service.product");
        MimeLogger.logDebug("SERVICE_URL = " + StringHolder.serviceUrl);
        StringHolder.noticeUrl = StringHolder.serviceUrl + "html/notice.html";
        StringHolder.helpCenterUrl = StringHolder.serviceUrl + "html/helpcenter.html";
    }

    public int getUnreadCount() {
        synchronized (lock) {
            return unreadCount;
        }
    }

    public AllInfoBean getAllInfoBean() {
        return allInfoBean;
    }

    public MerchantBean getMerchantBean() {
        return merchantBean;
    }

    public void queryMerchants(int token, QueryCallback callback) {
        LocalDbManager.getInstance().queryMerchants(token, callback);
    }

    public boolean isForceUpdating() {
        return isForceUpdating;
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    public void clearSession() {
        // Sets the token to null rather than the initial empty string, and swaps in a new empty
        // MerchantBean; allInfoBean is left as it was.
        setAccessToken(null);
        setMerchantBean(new MerchantBean());
    }

    public void decrementUnreadCount() {
        synchronized (lock) {
            // Stops at zero, so extra decrements never make the count negative.
            if (unreadCount > 0) {
                --unreadCount;
            }
        }
    }

    public void init(Context context) {
        tempDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        // The startup task is queued first. LocalDbManager and RequestManager are initialized
        // before the URLs are read, and the merchant query comes last, after RequestManager.init,
        // because its callback adds headers through RequestManager.
        ThreadPoolManager.getInstance().addTask(new InitTask(this));
        LocalDbManager.init(context);
        RequestManager.init(context);
        UiHelper.init(context);
        initServiceUrls(context);
        // Token 1 is the only value StoreInfoCallback acts on; any other token makes the callback
        // do nothing.
        queryMerchants(1, new StoreInfoCallback(this, context));
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAllInfoBean(AllInfoBean allInfoBean) {
        this.allInfoBean = allInfoBean;
    }

    public void setFreshmenToKnow(String freshmenToKnow) {
        this.freshmenToKnow = freshmenToKnow;
    }

    public void setIsForceUpdating(boolean isForceUpdating) {
        this.isForceUpdating = isForceUpdating;
    }

    public void setIsUpdating(boolean isUpdating) {
        this.isUpdating = isUpdating;
    }

    public void setMerchantBean(MerchantBean merchantBean) {
        this.merchantBean = merchantBean;
    }

    public void setSdCardIsExist(boolean sdCardIsExist) {
        sdCardExists = sdCardIsExist;
    }

    public void setUnreadCount(int unreadCount) {
        synchronized (lock) {
            this.unreadCount = unreadCount;
        }
    }
}
