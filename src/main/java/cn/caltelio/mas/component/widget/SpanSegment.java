/*
 * One styled run of the text: the span, its characters and their offsets.
 */
package cn.caltelio.mas.component.widget;

class SpanSegment
{
	public CharSequence text;
	public Object span;
	public int start;
	public int end;
	
	final NewLineTextView owner;
	SpanSegment(NewLineTextView owner)
    {
		this.owner = owner;
    }
}
