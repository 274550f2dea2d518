/*
 * Orders span segments by ascending start offset, so setNewLineText can walk the spans in text
 * order. compare casts both arguments to SpanSegment.
 */
package cn.caltelio.mas.component.widget;

import java.util.Comparator;

class SpanStartComparator implements Comparator
{
	
	final NewLineTextView owner;
	SpanStartComparator(NewLineTextView owner)
    {
		this.owner = owner;
    }
	
	public int compareStarts(SpanSegment pstring1, SpanSegment pstring2)
    {
		return pstring1.start - pstring2.start;
    }

	@Override
	public int compare(Object first, Object second) {
		return compareStarts((SpanSegment)first, (SpanSegment)second);
	}

}
