/*
 * A square QR-code dialog that shows a rotating carousel while a code loads, and afterwards shows
 * the image or an expired panel. The constructor reads a QrDialogBuilder to size the carousel,
 * choose the title and derive the timer period, then creates a QrCodePresenter. show() asks that
 * presenter to load content at the computed width. The public methods startCarousel, updateQrView,
 * showExpired and logout switch what is visible. A java.util.Timer runs QrRotateTask on its own
 * thread; that task reads and updates tickIndex, focusCount, mDirection and carousel through
 * package access. stopTimer cancels the timer and resets the index.
 */
package cn.caltelio.mas.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.caltelio.chartanim.CircularProgressView;
import cn.caltelio.chartanim.R;
import cn.caltelio.chartanim.SessionManager;
import cn.caltelio.chartanim.LocalDbManager;
import cn.caltelio.mas.component.activity.MainActivity;
import cn.caltelio.chartanim.QrCodePresenter;

import java.util.Timer;

public class QrCodeDialog extends Dialog implements QrCodeView {
    /**
     * Advanced by QrRotateTask on every tick; stopTimer sets it back to 0 so the next carousel run
     * starts at the first position.
     */
    int tickIndex = 0; // 第几次
    /**
     * Copied from builder.focusCount. QrRotateTask takes tickIndex modulo this value, so it must
     * be positive: 0 would throw ArithmeticException on the timer thread.
     */
    int focusCount; // 循环次数
    /**
     * Dialog width in pixels, metrics.widthPixels * widthRatio. It is also the side of the
     * carousel's square layout and the size passed to loadAppQrContent.
     */
    int width;
    /**
     * QrRotateTask counts forward only when this equals 100; any other value makes it count down.
     */
    int mDirection; // 旋转方向
    CircularProgressView carousel;
    /**
     * Example: on a 1080-pixel-wide screen the width ratio gives (int)967.68 = 967 pixels and the
     * height ratio gives (int)1134.76 = 1134 pixels, so the window is slightly taller than it is
     * wide.
     */
    private float widthRatio = 0.896f; // 宽度占屏幕的比例
    private float heightRatio = 1.0507f; // 高度占屏幕宽度的比例
    private QrDialogBuilder builder;
    private Context mContext;
    private TextView titleView;
    private Button refreshButton;
    private ImageView qrImage;
    private PercentRelativeLayout percentLayout;
    private Timer timer;
    /**
     * Derived as 1000 / builder.mSpeed. The default speed 9 gives (long)111.1 = 111 ms per tick.
     */
    private long periodMs; // 每次循环的周期
    private String imageUrl;
    private final DisplayMetrics metrics;
    /**
     * Package-private so that QrCancelListener and QrRefreshListener can reach the presenter.
     */
    QrCodePresenter qrLoader;

    public QrCodeDialog(QrDialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
        mContext = builder.context;
        metrics = mContext.getResources().getDisplayMetrics();
        // The window is set up before setContentView, because requestWindowFeature fails once
        // content has been set.
        setupWindow(mContext);
        setContentView(R.layout.dialog_qr_code);
        setCanceledOnTouchOutside(true);
        // Created before applyBuilder, which installs the listeners that use it.
        qrLoader = new QrCodePresenter(mContext, this);
        applyBuilder(builder);
    }

    private void applyBuilder(QrDialogBuilder builder) {
        imageUrl = builder.imgUrl;
        RelativeLayout mainLayout = (RelativeLayout) this.findViewById(R.id.main_layout);
        percentLayout = (PercentRelativeLayout) this.findViewById(R.id.percent_layout);
        refreshButton = (Button) this.findViewById(R.id.refreshButton);
        titleView = (TextView) findViewById(R.id.title_view);
        qrImage = (ImageView) this.findViewById(R.id.qrImageView);
        // An empty or null builder title falls back to the wx_scan_msg string; updateQrView
        // repeats the same rule.
        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setText(builder.title);
        } else {
            titleView.setText(mContext.getResources().getString(R.string.wx_scan_msg));
        }
        PercentRelativeLayout.LayoutParams layoutParams;
        width = (int) (metrics.widthPixels * widthRatio);
        layoutParams = new PercentRelativeLayout.LayoutParams(width, width);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Builds the carousel only when none exists yet, so a repeated call reuses the same view.
        if (carousel == null) {
            // Example: with a width of 967 and the default sizeRatio of 0.15, carouselSize =
            // (int)145.05 = 145 pixels.
            int carouselSize = (int) (width * builder.sizeRatio);
            carousel = new CircularProgressView(builder.context, carouselSize
                    , builder.mBackgroundColor, builder.marginRatio, builder.cornerRadius, builder.frameCount, builder.focusCount
                    , builder.iconRatio, builder.innerRatio, builder.paddingRatio, builder.highlightColor
                    , builder.dividerColor, builder.subtitle, builder.borderWidth, builder.mTextColor, builder.subtitleRatio
                    , builder.indicatorSize, builder.autoStart);
        }
        // The carousel is given a square width-by-width box centred in main_layout; its drawn size
        // comes from carouselSize.
        mainLayout.addView(carousel, layoutParams);
        // A speed above 1000 makes the period 0, and scheduleAtFixedRate rejects a period that is
        // not positive, throwing IllegalArgumentException.
        periodMs = (long)(1000f / builder.mSpeed);
        focusCount = builder.focusCount;
        mDirection = builder.mDirection;
        refreshButton.setOnClickListener(new QrRefreshListener(this));
        setOnCancelListener(new QrCancelListener(this));
    }

    /**
     * loading效果定时任务
     */
    private void startTimer() {
        // A cancelled Timer cannot schedule new tasks, which is why stopTimer sets the field to
        // null; the next start then creates a fresh Timer.
        if (timer == null) {
            timer = new Timer();
        }
        // The first tick comes after one full period, not at once.
        timer.scheduleAtFixedRate(new QrRotateTask(this), periodMs, periodMs);
    }

    /**
     * Package-private and final so that QrCancelListener can call it. It works whether or not a
     * timer is running.
     */
    final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        tickIndex = 0;
    }

    /**
     * The carousel is shown, and the QR image and the percent layout are hidden, while loading is
     * in progress.
     */
    private void showCarousel() {
        carousel.setVisibility(View.VISIBLE);
        qrImage.setVisibility(View.INVISIBLE);
        percentLayout.setVisibility(View.INVISIBLE);
    }

    private void setupWindow(Context context) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 这里是设置window背景为全透明
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // 这里是设置window背后变暗
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * The timer is started before the carousel is made visible, so ticks begin one period after
     * this call.
     */
    public void startCarousel() {
        startTimer();
        showCarousel();
    }

    /**
     * The percent layout is made visible, the carousel is hidden and rotation stops; the title is
     * replaced with the expired message.
     */
    public void showExpired() {
        percentLayout.setVisibility(View.VISIBLE);
        carousel.setVisibility(View.INVISIBLE);
        stopTimer();
        titleView.setText(mContext.getResources().getString(R.string.qrcode_expired_msg));
    }

    /**
     * Casts the context to MainActivity, so a dialog built with any other context throws
     * ClassCastException here. Stored merchants are cleared before the session, and only after
     * both does it navigate back.
     */
    public void logout() {
        ((MainActivity)mContext).showToast(R.string.merchant_submit_success);
        LocalDbManager.getInstance().clearMerchants();
        SessionManager.getInstance().clearSession();
        ((MainActivity) mContext).backToMain();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 这里是dialog宽高
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (metrics.widthPixels * widthRatio);
        // Both dimensions are taken from the screen width, so the window keeps the same shape in
        // any orientation.
        lp.height = (int) (metrics.widthPixels * heightRatio);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        // Loading starts only after super.show(), so every show requests the code again at the
        // current width.
        qrLoader.loadAppQrContent(width);
    }

    /**
     * Shows the image and hides the carousel, then stops the timer. The percent layout is not
     * touched here.
     */
    public void updateQrView(Bitmap bitmap) {
        titleView.setVisibility(View.VISIBLE);
        qrImage.setVisibility(View.VISIBLE);
        carousel.setVisibility(View.INVISIBLE);
        qrImage.setImageBitmap(bitmap);
        stopTimer();
        // builder.title is read again at this point, so a setTitle call made after the dialog was
        // created takes effect here.
        if (!TextUtils.isEmpty(builder.title)) {
            titleView.setText(builder.title);
        } else {
            titleView.setText(mContext.getResources().getString(R.string.wx_scan_msg));
        }
    }
}
