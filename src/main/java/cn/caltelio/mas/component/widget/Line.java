/*
 * One laid-out line: items holds Strings or SpanSegments from left to right, height is the value
 * layoutText set, and toString lists each item with its width.
 */
package cn.caltelio.mas.component.widget;

import java.util.ArrayList;

class Line {
    public ArrayList<Object> items;
    /**
     * Parallel to items, with widths in whole pixels.
     */
    public ArrayList<Integer> itemWidths;
    public int height;
    final NewLineTextView owner;

    Line(NewLineTextView owner) {
        this.owner = owner;
        this.items = new ArrayList();
        this.itemWidths = new ArrayList();
    }

    public String toString() {
        StringBuilder temp = new StringBuilder("height:" + this.height+"   ");
        for(int i=0;i<this.items.size();i++){
            temp.append(this.items.get(i)+":"+this.itemWidths.get(i));
        }

        return temp.toString();
    }
}
