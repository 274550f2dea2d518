/*
 * Fixed per chart at construction; ChartView.getZeroPosition reads it to choose its baseline edge.
 */
package cn.caltelio.lib.widget.chartview.view;

/**
 * VERTICAL charts grow their values upward from the bottom, HORIZONTAL ones rightward from the
 * left.
 */
public enum Orientation {
    HORIZONTAL, VERTICAL
}
