/*
 * Dialog that shows a CircularProgressView built from a PopupBuilder's settings and moves its
 * focus on a java.util.Timer while it is shown. The show method builds the view on first use,
 * displays it and schedules ScrollTask. DismissHandler cancels the timer and clears the view and
 * index, so the next show starts fresh.
 */
package cn.caltelio.chartanim;

import java.util.Timer;

public class AutoScrollPopup extends BaseDialog {
    Timer timer;
    CircularProgressView content;
    int scrollIndex = 0;
    PopupBuilder builder;

    AutoScrollPopup(PopupBuilder popupBuilder) {
        super(popupBuilder.mContext);
        builder = popupBuilder;

        setOnDismissListener(new DismissHandler(this));
    }

    @Override
    public void show() {
        if (content == null) {
            content = new CircularProgressView(builder.mContext, (int) (getScreenWidth(builder.mContext) * builder.widthRatio), builder.mBackgroundColor
                    , builder.offsetRatio, builder.textSize,
                    builder.visibleItems, builder.itemCount, builder.itemHeightRatio, builder.heightRatio, builder.marginRatio,
                    builder.highlightColor, builder.itemColor, builder.title, builder.lineWidth, builder.mTextColor, builder.anchorRatio,
                    builder.padding, builder.animated);
        }

        super.setContentView(content);

        super.show();


        // The period comes from steps per second: the default 9 gives 1000/9, which the cast
        // truncates to 111 ms.
        long delay = (long) (1000 / builder.mSpeed);

        timer = new Timer();
        timer.scheduleAtFixedRate(new ScrollTask(this), delay, delay);
    }
}
