/*
 * Application start-up hook: it initialises the SessionManager singleton with this context, then
 * the global ImageLoader with the library's default configuration, both before the system creates
 * any activity.
 */
package cn.caltelio.mas;

import android.app.Application;

import cn.caltelio.chartanim.SessionManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Starts the app's singletons before any screen: the session (database, request queue, toasts,
 * service URL, headers, stored merchant) and the image loader.
 */
public class MerchantApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SessionManager.getInstance().init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
