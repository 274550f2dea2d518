/*
 * Downloads an app package and shows its progress, first in a modal progress dialog. If the user
 * sends the download to the background, progress moves to a status-bar notification with id 100.
 * startUpdate resets state and starts an AuthHeaderRequest tagged request_download, with
 * UpdateDownloadListener for lifecycle events and UpdateProgressListener for progress. Those two
 * listeners, UpdateConfirmListener and UpdateMessageHandler all read and write this object's
 * package-private fields directly, so the fields serve as their shared state. isDownloading blocks
 * a second download until the running request finishes.
 */
package cn.caltelio.chartanim;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.text.NumberFormat;

import cn.caltelio.lib.material.dialog.DialogTheme;
import cn.caltelio.lib.material.dialog.ProgressBarDialog;
import cn.caltelio.lib.material.dialog.ProgressBarDialogBuilder;
import cn.caltelio.lib.material.dialog.TextGravity;

/**
 * 负责完成升级所需的业务
 */

public class UpdateManager {
	
	/**
	 * Set in startUpdate and cleared by UpdateDownloadListener.onRequestFinish. While it is true,
	 * further startUpdate calls do nothing.
	 */
	boolean isDownloading;
	private int retryCount;
    private Bitmap mIcon;
    
	Context mContext;
	UpdateListener updateListener;
	
	protected String fileName;
	/**
	 * Built once in the constructor and reused for every update. UpdateDownloadListener builds
	 * progressDialog from it when a request starts.
	 */
	ProgressBarDialogBuilder confirmDialogBuilder;
	/**
	 * Null until the first request start after each clear, so every update gets a freshly built
	 * dialog.
	 */
	ProgressBarDialog progressDialog= null;
	/**
	 * Byte counts cast to int by UpdateProgressListener. formatPercent divides this by
	 * maxProgress.
	 */
	protected int progress; 
	protected int maxProgress;
	
	//进度条
	NotificationManager mNotificationManager;
	NotificationCompat.Builder notificationBuilder;
	/**
	 * Time of the last notification refresh. It limits background updates to one per 500 ms.
	 */
	long lastUpdateTime; 
	
	/**
	 * Delivers messages to UpdateMessageHandler: 0 reports a failed download and 1 finishes the
	 * activity after the installer starts.
	 */
	Dispatcher mHandler;
	/**
	 * Becomes true when the user presses the positive button. It decides whether progress goes to
	 * the notification or to the dialog.
	 */
	protected boolean inBackground = false;
	
	public UpdateManager(Context context, UpdateListener listener){
		mHandler = new Dispatcher(new UpdateMessageHandler(this));
		this.mContext = context;
		this.updateListener = listener;
		this.initNotification();
		confirmDialogBuilder = new ProgressBarDialogBuilder(this.mContext)
			.setTitle(R.string.update_title)
			.setTitleGravity(TextGravity.CENTER)
			.setContent(R.string.update_text)
            .setTheme(DialogTheme.LIGHT)
			.setCancelable(false)
			.setCallback(new UpdateConfirmListener(this));
	}
	
	/**
	 * Formats progress divided by max as a whole-number percentage in the default locale. For
	 * example, 50 of 200 gives 25%.
	 */
	final CharSequence formatPercent(float progress, float max) {
		NumberFormat percentInstance = NumberFormat.getPercentInstance();
        float percent = progress / max;
        return percentInstance.format(percent);
    }
	
	/**
	 * Resets the state of a single update before a new one starts. isDownloading is not changed
	 * here, because startUpdate manages it.
	 */
	private void clear() {
		this.inBackground = false;
		this.progress = 0;
		this.retryCount = 0;
		progressDialog = null;
	}
	
	/**
	 * Prepares the notification builder once. It is only posted when the download goes to the
	 * background. The ongoing flag keeps it from being swiped away during the download.
	 */
	private void initNotification() {
		mIcon = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.logo);
		mNotificationManager = (NotificationManager) this.mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationBuilder = new NotificationCompat.Builder(this.mContext);
		notificationBuilder
			.setLargeIcon(mIcon)
			.setSmallIcon(R.drawable.mark_notification)
			.setContentInfo(this.mContext.getString(R.string.damai))
			.setAutoCancel(true)
			.setOngoing(true)
			.setContentTitle(this.mContext.getString(R.string.update_title))
			.setContentText("0%");
	}
	
	/**
	 * The target path is the download directory plus fileName, so fileName must already be set, as
	 * startUpdate ensures.
	 */
	private void startDownload(String downloadUrl) {
		AuthHeaderRequest request = new AuthHeaderRequest(downloadUrl, 
				new File(getDownloadDir(), fileName).getAbsolutePath(), "request_download");
		request.setRequestListener(new UpdateDownloadListener(this));
		request.setDownloadListener(new UpdateProgressListener(this));
		request.startDownload();
	}
	
	/**
	 * Joins the external storage root with a folder name taken from
	 * ResourceUtil.getLocalizedString(mContext).
	 */
	protected String getDownloadDir() {
		String path = Environment.getExternalStorageDirectory().getAbsolutePath();
		return path + "/" + ResourceUtil.getLocalizedString(this.mContext);
	}

	/**
	 * use this function to start download and upgrade 
	 */
	public void startUpdate(String downloadUrl, String appName, boolean isForceUpdate) {
		// A running download turns the call into a no-op, even when the arguments differ.
		if (this.isDownloading) {
			return;
		}
		this.isForce = isForceUpdate;
		// clear runs before the URL check, so even an empty URL resets the progress and drops the
		// previous dialog reference.
		this.clear();
		fileName = appName;
		if (fileName == null) {
			// Without a name, the package is saved as temp.apk.
			fileName = "temp.apk";
		}
		// isDownloading stays false on this early return, so a later call can try again.
		if (downloadUrl == null || downloadUrl.isEmpty()) {
			return;
		}
		this.isDownloading = true;
		startDownload(downloadUrl);
	}
	
	/**
	 * 用此函数启动下载更新 
	 */
	public void startUpdateWithDefaultName(String downloadUrl, boolean isForceUpdate) {
		String appName = null;
		startUpdate(downloadUrl, appName, isForceUpdate);
	}
	
	/**
	 * Cancels every request carrying the download tag and removes notification 100. It does not
	 * itself dismiss the dialog or reset isDownloading.
	 */
	public void cancelUpdate() {
		HttpRequest.cancelAll("request_download");
		if (mNotificationManager != null && notificationBuilder != null) {
			mNotificationManager.cancel(100);			
		}
		return;
	}

	public void setUpdateListener(UpdateListener updateListener) {
		this.updateListener = updateListener;
	}

	private boolean isForce;


}
