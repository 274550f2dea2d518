/*
 * Collects the QR dialog's settings through chained setters that each return the builder.
 * createDialog passes the builder itself to QrCodeDialog, which reads the fields directly through
 * package or protected access. Fields without a setter, such as mSpeed, frameCount and focusCount,
 * keep their defaults here.
 */
package cn.caltelio.mas.component.widget;

import android.content.Context;
import android.graphics.Color;

/**
 * 二维码对话框构建器
 */
public class QrDialogBuilder {
    protected Context context;
    protected String title; // 标题
    protected String imgUrl; // 加载二维码图片的地址
    /**
     * Fraction of the dialog width used as the carousel size; the default 0.15 gives 145 pixels
     * for a dialog 967 pixels wide.
     */
    float sizeRatio = 0.150f; // carousel占正方形的比例
    float innerRatio = 0.85f; // 圆环占中间部分的尺寸比例
    float paddingRatio = 0.08f; // 圆环边距占外边框比例
    int mBackgroundColor = Color.parseColor("#FF000000"); // 背景色
    int highlightColor = Color.WHITE; // 内层圆环颜色
    int dividerColor = Color.DKGRAY; // 分隔线颜色
    /**
     * Also the modulus QrRotateTask uses for the highlight position; it must stay positive.
     */
    int focusCount = 12; // 内层圆环个数
    int frameCount = 9; // 图片张数
    float iconRatio = 0.5f; // icon的比例
    float cornerRadius = 20; // 背景圆角角度
    float marginRatio = 0.5f; // 边框距离底部的比例
    /**
     * 100 is the only value QrRotateTask treats as forward rotation.
     */
    int mDirection = 100; // 旋转方向
    /**
     * Ticks per second; the timer period is 1000 / mSpeed ms, so 9 gives 111 ms.
     */
    float mSpeed = 9f; // 旋转速度
    String subtitle = null; // 底部副标题文字
    int mTextColor = Color.WHITE; // 底部副标题文字颜色
    float subtitleRatio = 0.5F; // 底部副标题文字大小占比
    float borderWidth = 40f; // 底部边框高度
    int indicatorSize = 20; // 内圆环高度
    /**
     * Passed unchanged to the CircularProgressView constructor.
     */
    boolean autoStart = true;

    public QrDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new dialog. Most fields are copied during construction, so later setter
     * calls do not change an existing dialog, except title, which updateQrView reads again.
     */
    public QrCodeDialog createDialog() {
        return new QrCodeDialog(this);
    }

    /**
     * 设置carousel占对话框宽度的比例
     */
    public QrDialogBuilder setSizeRatio(float sizeRatio) {
        this.sizeRatio = sizeRatio;
        return this;
    }

    /**
     * 设置图片背景颜色
     */
    public QrDialogBuilder setBackgroundColor(int color) {
        this.mBackgroundColor = color;
        return this;
    }

    /**
     * 设置标题
     */
    public QrDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 设置边框距离底部的距离
     */
    public QrDialogBuilder setMarginRatio(float ratio) {
        this.marginRatio = ratio;
        return this;
    }

    /**
     * 设置高亮部分颜色
     */
    public QrDialogBuilder setHighlightColor(int color) {
        this.highlightColor = color;
        return this;
    }

    /**
     * 设置副标题说明
     */
    public QrDialogBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * 设置分隔线颜色
     */
    public QrDialogBuilder setDividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    /**
     * 设置旋转方向
     */
    public QrDialogBuilder setDirection(int direction) {
        this.mDirection = direction;
        return this;
    }

    /**
     * 设置底部高度
     */
    public QrDialogBuilder setBorderWidth(int width) {
        // The int argument widens into the float field.
        this.borderWidth = width;
        return this;
    }

    /**
     * 设置底部文字颜色
     */
    public QrDialogBuilder setTextColor(int color) {
        this.mTextColor = color;
        return this;
    }

    /**
     * 设置高亮部分高度
     */
    public QrDialogBuilder setIndicatorSize(int size) {
        this.indicatorSize = size;
        return this;
    }
}
