package cn.caltelio.mas.component.widget;

import java.util.ArrayList;

/**
 * Snapshot of one layout, reused only while the text, text size and width all match.
 */
class CacheEntry {

    ArrayList<Line> lines; // Lines of text
    public float textSize;    // Size of the font used to arrive at this layout
    public int height;        // Total Height of the laid out text
    public float maxLineWidth;  // Longest line
    public int singleLineWidth;
    public int width;         // Width this layout was computed for
    public int sequence;
    final NewLineTextView owner;

    CacheEntry(NewLineTextView owner) {
        this.owner = owner;
    }

}
