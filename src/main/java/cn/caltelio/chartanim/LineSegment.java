/*
 * Holds the start and end points of one segment, which are never changed after construction.
 * CircularProgressView.onDraw gets these from RadialLayout and draws each one from start to end.
 */
package cn.caltelio.chartanim;

public class LineSegment {
    private int startX;
    private int startY;
    private int endX;
    private int endY;

    public LineSegment(int startX, int startY, int endX, int endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public int getEndX() {
        return endX;
    }

    public int getEndY() {
        return endY;
    }

    public int getStartX() {
        return startX;
    }

    public int getStartY() {
        return startY;
    }
}
