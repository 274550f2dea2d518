/*
 * Per-frame runnable for ChartAnimator that applies updateFrame's positions to the chart and asks
 * for a redraw. When the chart cannot animate, nothing posts the next tick, so the frames stop.
 */
package cn.caltelio.chartanim;

class FrameTicker implements Runnable {
    final ChartAnimator animator;

    FrameTicker(ChartAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        // 仅在图表允许动画时应用下一帧
        if (animator.chartView.canAnimate()) {
            animator.chartView.addData(animator.updateFrame(animator.chartView.getData()));
            animator.chartView.postInvalidate();
        }
    }
}
