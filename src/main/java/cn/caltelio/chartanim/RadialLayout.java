/*
 * Lays out spokes on a circle. The constructor splits a full turn into equal angles and caches
 * their sines and cosines. The layoutRadial method turns each cached angle into a line from an
 * outer radius to an inner one around a fixed centre. The gradientColors method builds an evenly
 * stepped color ramp.
 */
package cn.caltelio.chartanim;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class RadialLayout {
    /** 预先计算的各采样角度的正弦值 */
    private double[] sinTable;
    /** 预先计算的各采样角度的余弦值 */
    private double[] cosTable;

    /**
     * 构造函数，把整圆等分为 samples 个角度，预先计算正弦和余弦值存入数据表中
     *
     * @param samples 条带片数量
     */
    public RadialLayout(int samples) {
        sinTable = new double[samples];
        cosTable = new double[samples];
        // Angle step in radians; 4 samples give steps of pi/2, so the cosines are 1, about 0, -1
        // and about 0.
        double sample = 2 * Math.PI / samples;
        for (int i = 0; i < samples; i++) {
            cosTable[i] = Math.cos(i * sample);
            sinTable[i] = Math.sin(i * sample);
        }
    }

    /**
     * 为每个采样角度计算一条从外圈指向内圈的线段
     *
     * @param samples 条带片数量
     * @return 仪表线段数组
     */
    public List<LineSegment> layoutRadial(int height, int padding, int barWidth, int samples, int lineWidth) {
        // The samples value must not exceed the count given to the constructor, because the tables
        // are read up to index samples - 1.
        List<LineSegment> segments = new ArrayList<>(samples);
        double centerY = height / 2.;
        double centerX = lineWidth / 2.;
        // The outer radius takes the padding out of the height, and the inner radius is half the
        // bar width. Each segment starts on the outer circle and ends on the inner one.
        double rOuter = (height - padding) / 2.;
        double rInner = barWidth / 2.;
        int startX;
        int startY;
        int endX;
        int endY;

        for (int i = 0; i < samples; i++) {

            double outerX = cosTable[i] * rOuter;
            double outerY = sinTable[i] * rOuter;

            double innerX = cosTable[i] * rInner;
            double innerY = sinTable[i] * rInner;

            // x is subtracted, so angle 0 points left of the centre. The casts truncate toward
            // zero. For example, height 200 and padding 40 give rOuter 80,
            // startX = lineWidth/2 - 80 and startY = 100.
            startX = (int) (centerX - outerX);
            startY = (int) (outerY + centerY);
            endX = (int) (centerX - innerX);
            endY = (int) (innerY + centerY);

            segments.add(new LineSegment(startX, startY, endX, endY));
        }
        return segments;
    }


    /**
     * 在 from 和 to 两个颜色之间线性插值出 steps 个颜色，使用给定的 alpha
     */
    public int[] gradientColors(int from, int to, int steps, int alpha) {

        int fromRed = Color.red(from);
        int fromGreen = Color.green(from);
        int fromBlue = Color.blue(from);

        int toRed = Color.red(to);
        int toGreen = Color.green(to);
        int toBlue = Color.blue(to);

        // Each channel changes by this amount per step across steps - 1 intervals. For example,
        // red from 0 to 255 in 3 steps gives 127.5 per step, so 0, 127 and 255 after truncation.
        // The alpha of from and to is ignored, and the given alpha is used for every color.
        double stepRed = (toRed - fromRed) / (double) (steps - 1);
        double stepGreen = (toGreen - fromGreen) / (double) (steps - 1);
        double stepBlue = (toBlue - fromBlue) / (double) (steps - 1);

        int[] colors = new int[steps];

        for (int i = 0; i < steps; i++) {
            int nr = (int) (fromRed + i * stepRed);
            int ng = (int) (fromGreen + i * stepGreen);
            int nb = (int) (fromBlue + i * stepBlue);

            colors[i] = Color.argb(alpha, nr, ng, nb);
        }

        return colors;
    }
}
