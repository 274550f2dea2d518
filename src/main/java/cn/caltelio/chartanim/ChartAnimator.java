/*
 * Moves each entry of a ChartView's data sets along a straight path from a start point to an end
 * point, one frame every 20 ms, until the duration has passed. The animateIn and animateOut
 * methods pick the easing state, and prepareFrames builds the start and end point sets. Next,
 * computeFrames turns them into PathMeasures and per-point start times. Finally, updateFrame
 * places every entry at its eased position and posts FrameTicker for the next frame. The timing
 * arrays, path measures and easing state are fields, so a new animation replaces those of one
 * already running.
 */
package cn.caltelio.chartanim;

import android.graphics.Path;
import android.graphics.PathMeasure;

import cn.caltelio.lib.widget.chartview.view.ChartView;
import cn.caltelio.lib.widget.chartview.view.Orientation;

import java.util.ArrayList;

public class ChartAnimator {
    /** 动画总共执行的时间 */
    private long duration;
    /** 每个数据点的执行时间 */
    private int mDuration;
    /**
     * 相邻数据点动画的重叠系数（0~1），为1时所有点同时开始执行
     */
    private float overlackFactor;
    private Easing easing;
    /**
     * Time since each entry's own start, indexed by entry position; it is held at zero until that
     * entry's start time.
     */
    private long[] elapsed;
    /**
     * Maps stagger step i to the entry that starts at that step. It is built as the identity on
     * the first computeFrames call, and its length must equal the entry count on later calls.
     */
    private int[] overlapOrder;
    /** 动画开始的执行时间和每个点执行动画的开始时间 */
    private long startTime;
    private long[] startTimes;
    /** 最后一次执行绘制动画花费的时间 */
    private long elapsedTotal;
    /**
     * Each set's alpha when the animation is prepared, used as the scale when fading.
     */
    private float[] startAlphas;
    /**
     * A value of -1 means unset. Otherwise it is the fraction of the inner chart width, measured
     * from the left, used as the start x.
     */
    private float xRatio;
    /**
     * A value of -1 means unset. Otherwise it is the fraction of the inner chart height, measured
     * from the bottom, used as the start y.
     */
    private float yRatio;

    /** ChartView 动画执行完成之后的任务 */
    private Runnable mRunnable;
    ChartView chartView;
    /** ChartView执行动画的状态 */
    private boolean running;
    /**
     * A value of -1 turns fading off.
     */
    private int targetAlpha;
    /**
     * Holds the straight-line path for each set and entry, indexed as [set][entry], from its start
     * point to its end point.
     */
    private PathMeasure[][] pathMeasures;
    /** 动画是否停止 */
    private boolean stopped;

    public ChartAnimator(int duration) {
        init(duration);
    }

    private void init(int duration) {
        this.duration = duration;
        // With a factor of 1, every point starts at once and runs for the full duration.
        this.overlackFactor = 1;
        this.targetAlpha = -1;
        // 设置使用的曲率
        this.easing = new QuinticEasing();
        this.xRatio = -1;
        this.yRatio = -1;

        this.running = false;
        this.elapsedTotal = 0;
        this.startTime = 0;
    }

    /**
     * The action runs on the final frame, before running is cleared, so isPlaying still returns
     * true inside it.
     */
    public ChartAnimator setEndAction(Runnable runnable){
        mRunnable=runnable;
        return this;
    }

    public Runnable getEndAction() {
        return mRunnable;
    }

    /**
     * 以 Easing.STATE_EASE_OUT 状态开始执行动画
     *
     * @param view ChartView 对象
     * @return ChartView 对象的数据系列
     */
    public ArrayList<ChartSet> animateIn(ChartView view) {
        easing.setState(Easing.STATE_EASE_OUT);
        return prepareFrames(view);
    }

    /**
     * 以 Easing.STATE_EASE_IN 状态开始执行动画
     *
     * @param view ChartView 对象
     * @return ChartView 对象的数据系列
     */
    public ArrayList<ChartSet> animateOut(ChartView view) {
        easing.setState(Easing.STATE_EASE_IN);
        return prepareFrames(view);
    }

    public boolean isPlaying() {
        return running;
    }

    private ArrayList<ChartSet> prepareFrames(ChartView view) {
        // ChartView 中的数据集合
        ArrayList<ChartSet> cycle = view.getData();
        float x;
        float y;
        // For example, xRatio 0.5 on an inner area from 100 to 500 gives x = 300. When the ratio
        // is unset, the start is the chart's zero position.
        if (xRatio != -1) {
            x = view.getInnerChartLeft() + (view.getInnerChartRight() - view.getInnerChartLeft()) * xRatio;
        } else {
            x = view.getZeroPosition();
        }
        if (yRatio != -1) {
            // For example, yRatio 0.25 with a bottom of 400 and a top of 0 gives y = 300.
            y = view.getInnerChartBottom() - (view.getInnerChartBottom() - view.getInnerChartTop()) * yRatio;
        } else {
            y = view.getZeroPosition();
        }

        // Only the first set's size is read, so every set must have at least that many entries,
        // and an empty data list fails on get(0).
        int strSize = cycle.size();
        int siSize = cycle.get(0).size();
        startAlphas = new float[strSize];
        ArrayList<float[][]> startPoints = new ArrayList<>(strSize);
        ArrayList<float[][]> endPoints = new ArrayList<>(strSize);
        for (int i = 0; i < strSize; i++) {
            startAlphas[i] = cycle.get(i).getAlpha();
            float[][] start = new float[siSize][2];
            float[][] end = new float[siSize][2];

            for (int j = 0; j < siSize; j++) {
                // In a vertical chart with no x ratio, a point keeps its own x and only y travels
                // from the baseline. A horizontal chart does the same for y.
                if (xRatio == -1 && view.getOrientation() == Orientation.VERTICAL) {
                    start[j][0] = cycle.get(i).getEntry(j).getX();
                } else {
                    start[j][0] = x;
                }
                if (yRatio == -1 && view.getOrientation() == Orientation.HORIZONTAL) {
                    start[j][1] = cycle.get(i).getEntry(j).getY();
                } else {
                    start[j][1] = y;
                }
                end[j][0] = cycle.get(i).getEntry(j).getX();
                end[j][1] = cycle.get(i).getEntry(j).getY();
            }

            startPoints.add(start);
            endPoints.add(end);
        }
        // Ease-in plays outward by swapping the sets, so entries travel from their final positions
        // back to the start points.
        return easing.getState() == Easing.STATE_EASE_OUT
                ? computeFrames(view, startPoints, endPoints)
                : computeFrames(view, endPoints, startPoints);
    }

    /**
     * computeFrames
     * <p/>
     * Prepares frames needed for animation
     */
    private ArrayList<ChartSet> computeFrames(ChartView view, ArrayList<float[][]> startSet, ArrayList<float[][]> endSet) {
        int size = startSet.size();
        int subSize = startSet.get(0).length;
        this.chartView = view;
        elapsed = new long[subSize];

        if (overlapOrder == null) {
            overlapOrder = new int[subSize];
            for (int i = 0; i < overlapOrder.length; i++)
                overlapOrder[i] = i;
        } else {
            if (overlapOrder.length != subSize)
                throw new IllegalArgumentException("Size of overlap order different than set's entries size.");
        }

        // The division duration / subSize is done in whole numbers, so 1000 over 3 gives 333. Take
        // 1000 ms, 4 entries and a factor of 0.5: delay is 250 and each segment lasts 250 + 750 *
        // 0.5 = 625 ms. With a factor of 1, a segment lasts the whole duration.
        float delay = duration / subSize;

        // this is the size of a single animated segment
        mDuration = (int) (delay + (duration - delay) * overlackFactor);

        pathMeasures = new PathMeasure[size][subSize];

        for (int i = 0; i < size; i++) {
            for (int j = 0; j < subSize; j++) {
                Path path = new Path();
                path.moveTo(startSet.get(i)[j][0], startSet.get(i)[j][1]);
                path.lineTo(endSet.get(i)[j][0], endSet.get(i)[j][1]);
                pathMeasures[i][j] = new PathMeasure(path, false);
            }
        }

        startTimes = new long[subSize];
        startTime = System.currentTimeMillis();

        // Step i starts at i * (duration / subSize), scaled down by (1 - overlackFactor). With
        // 1000 ms, 4 entries and a factor of 0.5, the offsets are 0, 125, 250 and 375 ms. They are
        // assigned to entries through overlapOrder.
        for (int i = 0; i < subSize; i++) {
            long temp = startTime + i * (duration / subSize);
            startTimes[overlapOrder[i]] = temp - (long) (overlackFactor * (temp - startTime));
        }

        // Marks the animation as running and draws the first frame at once. That call also posts
        // every following frame.
        running = true;
        ArrayList<ChartSet> animationFrame = updateFrame(this.chartView.getData());
        return animationFrame;
    }

    /**
     * get position for certain progress of animation for two points
     */
    private boolean getPosition(int frameNumber, int position, float progress, float[] pos) {
        // Eases the linear progress and takes that fraction of the path length. The boolean is the
        // result of PathMeasure.getPosTan.
        return pathMeasures[frameNumber][position].getPosTan(pathMeasures[frameNumber][position].getLength() * easing.interpolate(progress),
                pos, null);
    }

    /**
     * get the appropriate progress regarding overlap order
     */
    private float getProgress(int index) {
        // Divides elapsed time by the segment length. For example, 312 ms of a 625 ms segment
        // gives 0.4992.
        return (float) elapsed[index] / mDuration;
    }

    /**
     * updateFrame
     * <p/>
     * moves the entries to their positions for the next animation frame
     */
    ArrayList<ChartSet> updateFrame(ArrayList<ChartSet> input) {
        // The dimensions come from the input list and must match those prepared in computeFrames.
        int size = input.size();
        int length = input.get(0).size();

        long currentTime = System.currentTimeMillis();

        // Total elapsed time is capped at duration below, so the end check fires once that time
        // has passed.
        elapsedTotal = currentTime - startTime;

        // Entries whose start time is still ahead get zero progress.
        for (int i = 0; i < length; i++) {
            long elapsedTime = currentTime - startTimes[i];
            if (elapsedTime < 0)
                elapsed[i] = 0;
            else
                elapsed[i] = elapsedTime;
        }

        if (elapsedTotal > duration) {
            elapsedTotal = duration;
        }

        float pos[] = new float[2];

        for (int i = 0; i < size; i++) {
            for (int j = 0; j < length; j++) {
                float progress = getProgress(j);

                // The alpha is set once per entry, so a set's alpha ends up following the progress
                // of its last entry.
                if (targetAlpha != -1 && easing.getState() != Easing.STATE_EASE_IN_OUT) {
                    input.get(i).setAlpha(easing.interpolate(progress) * targetAlpha * startAlphas[i]);
                }

                // If getPosTan reports failure, the entry keeps its current coordinates.
                if (!getPosition(i, j, progress, pos)) {
                    pos[0] = input.get(i).getEntry(j).getX();
                    pos[1] = input.get(i).getEntry(j).getY();
                }

                input.get(i).getEntry(j).setCoordinates(pos[0], pos[1]);
            }
        }

        // Until the duration has passed, FrameTicker is posted to run 20 ms later. The added 20 is
        // replaced when the next frame recomputes the elapsed time.
        if ((elapsedTotal < duration) && (!stopped)) {
            chartView.postDelayed(frameRunnable, 20);
            elapsedTotal += 20;
        } else {
            // On the final frame, the timing is reset, the end action runs and then running is
            // cleared.
            elapsedTotal = 0;
            startTime = 0;
            if (mRunnable != null) {
                mRunnable.run();
            }

            running = false;
        }

        return input;
    }

    /**
     * A single FrameTicker is reused for every posted frame.
     */
    private final Runnable frameRunnable = new FrameTicker(this);
}
