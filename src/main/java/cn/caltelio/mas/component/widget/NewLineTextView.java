/*
 * Lays out and draws text, breaking a line wherever the next character or styled run no longer
 * fits, not at word boundaries. setNewLineText splits the text into segments, one String per code
 * point and one SpanSegment per styled run, and requests layout. onMeasure sets the paint's size
 * and color, picks a width from the measure spec and calls layoutText. layoutText packs the
 * segments into Line objects and caches the result in a static map. onDraw paints those lines with
 * textPaint or a styled copy of it. With useDefault set, measuring and drawing go to the stock
 * TextView.
 */
package cn.caltelio.mas.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class NewLineTextView extends TextView {

    private Context context;
    /**
     * Width cap in pixels. onMeasure applies it only when it is positive, so the default 0 means
     * no cap.
     */
    private int maxWidth;
    /**
     * Floor for the measured height, padding included. It is 30 dp unless setMinHeight replaces
     * it.
     */
    private int minHeight;
    /**
     * Shared by layoutText and onDraw, so measured widths and drawn widths agree. onMeasure sets
     * its size and color before each layout.
     */
    private TextPaint textPaint;
    private int textColor = 0xFF000000;
    private float lineSpacingPx;//行间距 px
    private int lineSpacingDP = 5;//行间距 dp

    /**
     * Result of the latest layout, read by onDraw. On a cache hit it becomes a copy of the cached
     * list.
     */
    ArrayList<Line> lines = new ArrayList<Line>();

    /**
     * -1 marks multi-line text. Otherwise the value includes horizontal padding and replaces the
     * measured width.
     */
    private int singleLineWidth = -1;// 如果只有一行，记录字符串长度

    /**
     * Widest line in pixels without padding. onMeasure adds padding to it when sizing multi-line
     * text.
     */
    private float maxLineWidth = -1;//最长行的长度
    private DisplayMetrics displayMetrics;
    private ArrayList<Object> segments = new ArrayList<Object>();
    private boolean useDefault = false;
    private CharSequence text = "";//测量文本
    
    //绘制背景色
    private Paint backgroundPaint = new Paint();
    private Rect backgroundRect = new Rect();

    public NewLineTextView(Context context) {
        super(context);
        this.context = context;
        this.textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        this.lineSpacingPx = dpToPx(context, this.lineSpacingDP);
        // Default height floor, e.g. (int)(3.0 × 30 + 0.5) = 90 px at density 3.0.
        this.minHeight = NewLineTextView.dpToPx(context, 30.0F);
        this.displayMetrics = new DisplayMetrics();
    }

    public NewLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        this.lineSpacingPx = dpToPx(context, this.lineSpacingDP);
        this.minHeight = NewLineTextView.dpToPx(context, 30.0F);
        this.displayMetrics = new DisplayMetrics();
    }

    /**
     * Static, so every instance shares it and entries are keyed by text alone. The garbage
     * collector may clear a SoftReference value under memory pressure, and a later lookup for that
     * text then misses.
     */
    private static HashMap<String, SoftReference<CacheEntry>> layoutCache = new HashMap<String, SoftReference<CacheEntry>>();
    private static int cacheCounter = 0;

    /**
     * 如果以前测量过相同的文字、与之前测量的字体大小相同、与之前测量的宽度相同，则从缓存中直接取出高度
     */
    private int restoreFromCache(String text, int width) {
        // Returns -1 for any miss: no entry, a cleared reference, or a different text size or
        // width. layoutText treats only positive results as hits.
        SoftReference<CacheEntry> ref = layoutCache.get(text);
        if (ref == null)
            return -1;
        CacheEntry entry = ref.get();
        if (entry == null)
            return -1;
        if (entry.textSize != this.getTextSize())    //如果字体大小改变，不能恢复
            return -1;
        if (width != entry.width)              //如果描述宽度改变，不能恢复
            return -1;
        maxLineWidth = entry.maxLineWidth;
        // clone copies the list but shares its Line objects with the cache entry.
        lines = (ArrayList<Line>) entry.lines.clone();
        singleLineWidth = entry.singleLineWidth;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            b.append(lines.get(i).toString());
        }
        return entry.height;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel. Density 1.5
        // and 5 dp give 7.5 + 0.5 = 8 px.
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5F);
    }

    /**
     * Returns the content height in pixels for a total width and fills lines, maxLineWidth and
     * singleLineWidth. textPaint must already carry the text size, which onMeasure sets first.
     */
    private int layoutText(int width) {
        int y = restoreFromCache(text.toString(), width);//从缓存中恢复
        if (y > 0)
            return y;
        // Characters and text spans report the text size as their height. realFontHeight starts
        // from the font metrics and grows for taller images on the line.
        float fontHeight = this.getTextSize();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();

        float realFontHeight = metrics.bottom - metrics.top;
        // Spacing between lines is rounded to whole pixels. The spacing above the first line and
        // below the last keeps the float value.
        int lineSpacing = Math.round(lineSpacingPx);

        float currentHeight = lineSpacingPx;

        int leftPadding = getCompoundPaddingLeft();
        int rightPadding = getCompoundPaddingRight();
        int availableWidth = width - leftPadding - rightPadding;

        singleLineWidth = -1;
        maxLineWidth = -1;
        lines.clear();

        Line line = new Line(this);
        float currentWidth = 0;

        for (int i = 0; i < segments.size(); ++i) {
            Object item = segments.get(i);
            float wordWidth = 0;
            float wordHeight = 0;
            if (item instanceof String) { //为一个字符
                wordWidth = textPaint.measureText((String) item);
                wordHeight = fontHeight;
            } else if (item instanceof SpanSegment) {
                Object span = ((SpanSegment) item).span;
                // Width and height come from the drawable's current bounds, which onDraw resets to
                // the item width and the line height.
                if (span instanceof ImageSpan) { // 图片
                    Drawable drawable = ((ImageSpan) span).getDrawable();
                    Rect rect = drawable.getBounds();
                    wordWidth = rect.right - rect.left;
                    wordHeight = rect.bottom - rect.top;
                    if (wordHeight > realFontHeight)
                        realFontHeight = wordHeight;
                } else if (span instanceof BackgroundColorSpan) { // 背景色
                    String t = ((SpanSegment) item).text.toString();
                    wordWidth = textPaint.measureText(t);
                    int index = t.length() - 1;
                    // Shrinks the background span one character at a time until its prefix fits in
                    // the space left on the current line, down to one character.
                    while (index > 0 && availableWidth - currentWidth < wordWidth) {
                        wordWidth = textPaint.measureText(t.substring(0, index));
                        index--;
                    }
                    // When the span had to shrink, prefix is placed now and replaces the segment
                    // at i, and rest follows it, so the next pass handles rest and a later
                    // layout still finds the whole text. prefix wraps only if even one character
                    // does not fit.
                    if (index < t.length() - 1) {
                        SpanSegment prefix = new SpanSegment(this);
                        prefix.start = ((SpanSegment) item).start;
                        prefix.end = prefix.start + index;
                        prefix.text = t.substring(0, index + 1);
                        prefix.span = ((SpanSegment) item).span;
                        SpanSegment rest = new SpanSegment(this);
                        rest.start = prefix.end;
                        rest.end = ((SpanSegment) item).end;
                        rest.text = t.substring(index + 1, t.length());
                        rest.span = ((SpanSegment) item).span;
                        segments.set(i, prefix);
                        segments.add(i + 1, rest);
                        item = prefix;
                    }
                    wordHeight = fontHeight;
                } else { // 颜色，下划线，删除线
                    String str = (((SpanSegment) item).text).toString();
                    wordWidth = textPaint.measureText(str);
                    wordHeight = fontHeight;
                }
            }
            // Wrap when the item does not fit the remaining width. A String or non-background
            // span wider than availableWidth is not cut.
            if (availableWidth - currentWidth < wordWidth) { //如果一个单词超出限制的宽度，则换行
                //换行
                lines.add(line);
                if (currentWidth > maxLineWidth) {
                    maxLineWidth = currentWidth;
                }
                currentHeight = currentHeight + line.height + lineSpacing;
                line = new Line(this);
                currentWidth = 0;
                // The new line's height starts from the item that wrapped, not from the font
                // metrics.
                realFontHeight = wordHeight;
            }
            currentWidth = currentWidth + wordWidth;
            // E.g. "a" at 7 px then "b" at 8 px become one item "ab" of width 15, drawn with one
            // drawText call.
            if (item instanceof String && line.items.size() > 0 && line.items.get(line.items.size() - 1) instanceof String) {  //如果遇到连续多个字符，放在一个Item中
                int lastItem = line.items.size() - 1;
                String t = "" + (line.items.get(lastItem)) + item;
                wordWidth = line.itemWidths.get(lastItem) + wordWidth;
                line.items.set(lastItem, t);
                line.itemWidths.set(lastItem, (int) wordWidth);
                // Every placed item sets the line height from realFontHeight, so the last item on
                // the line decides it.
                line.height = (int) realFontHeight;
            } else {    //之前不是String类型才，增加一项，否则 who do you  like  ng，ing没有和前面的正确拼接
                line.items.add(item);
                line.itemWidths.add((int) wordWidth);
                line.height = (int) realFontHeight;
            }
        }
           if (currentWidth > maxLineWidth) {
                maxLineWidth = currentWidth;
            }
        if (line != null && line.items.size() > 0) {//最后一行加上（一定要写在遍历结束之后，否则还会填补一次空白行
            lines.add(line);
            // The last line adds realFontHeight instead of line.height, plus the float spacing
            // below it.
            currentHeight = currentHeight + realFontHeight + lineSpacingPx;
        }

        // Empty text also arrives here, with no lines. singleLineWidth becomes just the padding,
        // and the height becomes two spacings plus the font-metrics height.
        if (lines.size() <= 1) { // 如果只有一行
            singleLineWidth = (int) currentWidth + leftPadding + rightPadding;
            // One line is rebuilt as spacing, line height, spacing: 10 px spacing and a 40 px font
            // give 60 px.
            currentHeight = lineSpacingPx + realFontHeight + lineSpacingPx;
        }

        // Cached after the single-line adjustment, so a hit restores the same height and widths.
        cacheLayout(availableWidth, (int) currentHeight);    //缓存结果

        return (int) currentHeight;
    }

    /**
     * Replaces any entry for the same text, so only the latest width and text size are kept per
     * string.
     */
    private void cacheLayout(int width, int height) {
        CacheEntry entry = new CacheEntry(this);
        entry.lines = (ArrayList<Line>) lines.clone();
        entry.textSize = this.getTextSize();
        entry.maxLineWidth = maxLineWidth;
        entry.singleLineWidth = singleLineWidth;
        entry.height = height;
        entry.width = width;

        entry.sequence = ++cacheCounter;

        StringBuilder b = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            b.append(lines.get(i).toString());
        }

        SoftReference<CacheEntry> ref = new SoftReference<CacheEntry>(entry);
        layoutCache.put(text.toString(), ref);
    }

    public int getLineSpacingDP() {
        return lineSpacingDP;
    }

    /**
     * Paints the latest layout. It relies on lines, singleLineWidth and the paint settings left by
     * the last onMeasure.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (useDefault) {
            super.onDraw(canvas);
            return;
        }
        if (!lines.isEmpty()) { //当TextView中是空的的时候，不去画布局
            int x = getCompoundPaddingLeft();
            int y = getCompoundPaddingTop();

            float height = y;
            height = height + lineSpacingPx;

            if (singleLineWidth != -1) { // 单行
                height = getMeasuredHeight() / 2 - lines.get(0).height / 2;
            }

            for (Line oneline : lines) {
                float localx = x;
                for (int i = 0; i < oneline.items.size(); ++i) {
                    Object item = oneline.items.get(i);
                    int w = oneline.itemWidths.get(i);

                    if (item instanceof String) {
                        // The baseline sits one font descent above the line's bottom, so on a line
                        // made taller by an image the text rests at the bottom.
                        canvas.drawText((String) item, localx, height + oneline.height - textPaint.getFontMetrics().descent, textPaint);
                        localx += w;
                    } else if (item instanceof SpanSegment) {
                        Object span = ((SpanSegment) item).span;

                        if (span instanceof ImageSpan) {
                            Drawable d = ((ImageSpan) span).getDrawable();
                            d.setBounds((int) localx, (int) height, (int) (localx + w), (int) (height + oneline.height));
                            d.draw(canvas);
                            localx += w;
                        } else if (span instanceof BackgroundColorSpan) {
                            int color = ((BackgroundColorSpan) span).getBackgroundColor();
                            backgroundPaint.setColor(color);
                            backgroundPaint.setStyle(Paint.Style.FILL);

                            backgroundRect.left = (int) localx;
                            // The fill runs from one text size above the baseline to the rounded
                            // spacing below it, covering the gap to the next line.
                            backgroundRect.top = (int) (height + oneline.height - (int) getTextSize() - textPaint.getFontMetrics().descent);
                            backgroundRect.right = (int) (backgroundRect.left + w);
                            backgroundRect.bottom = (int) ((height + oneline.height + Math.round(lineSpacingPx)) - textPaint.getFontMetrics().descent);
                            canvas.drawRect(backgroundRect, backgroundPaint);
                            canvas.drawText(((SpanSegment) item).text.toString(), localx, height + oneline.height - textPaint.getFontMetrics().descent, textPaint);
                            localx += w;
                        } else {
                            // A copy of the paint takes the span's style, so color, underline or
                            // strike-through affect this run only.
                            TextPaint spanPaint = new TextPaint(textPaint);
                            ((CharacterStyle) span).updateDrawState(spanPaint);
                            canvas.drawText(((SpanSegment) item).text.toString(), localx, height + oneline.height - textPaint.getFontMetrics().descent, spanPaint);
                            localx += w;
                        }
                    }
                }
                height = height + oneline.height + Math.round(lineSpacingPx);
            }
        }
    }

    /**
     * Lays the text out on every measure pass: width from the spec, then the paint settings, then
     * layoutText, then the measured size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (useDefault) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        } else {
            int calculatedWidth = 0;
            int calculatedHeight = 0;
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthSpec = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpec = MeasureSpec.getSize(heightMeasureSpec);

            switch (widthMode) {
                case MeasureSpec.EXACTLY:
                    calculatedWidth = widthSpec;
                    break;
                case MeasureSpec.AT_MOST:
                    calculatedWidth = widthSpec;
                    break;
                case MeasureSpec.UNSPECIFIED:
                    displayMetrics = context.getResources().getDisplayMetrics();
                    // With no width limit, the screen width becomes the wrap width.
                    calculatedWidth = displayMetrics.widthPixels;
                    break;
            }

            if (maxWidth > 0) {
                calculatedWidth = Math.min(calculatedWidth, maxWidth);
            }

            /*
             * Configure paint object with relevant parameters
    		 */
            textPaint.setTextSize(getTextSize());
            textPaint.setColor(textColor);

            int h = layoutText(calculatedWidth);

            int x = getCompoundPaddingLeft();
            int y = getCompoundPaddingRight();

            // E.g. padding 8 + 8, a widest line of 200 and a limit of 300 give min(300, 216) =
            // 216.
            int actualMeasuredWidth = Math.min(calculatedWidth, x + (int) maxLineWidth + y);

            // A single line replaces that with its own width plus padding.
            if (singleLineWidth > -1)
                actualMeasuredWidth = singleLineWidth;

            switch (heightMode) {
                case MeasureSpec.EXACTLY:
                    // Padding is removed here and added back below, so the result equals the spec
                    // size unless minHeight is larger.
                    calculatedHeight = heightSpec - getCompoundPaddingTop() - getCompoundPaddingBottom();
                    break;
                case MeasureSpec.AT_MOST:
                    // The content height is used even where it exceeds the AT_MOST limit.
                    calculatedHeight = h;
                    break;
                case MeasureSpec.UNSPECIFIED:
                    calculatedHeight = h;
                    break;
            }

            x = getCompoundPaddingTop();
            y = getCompoundPaddingBottom();
            // E.g. content 60 with padding 4 + 4 and a floor of 90 gives max(68, 90) = 90.
            int finalHeight = Math.max(calculatedHeight + x + y, minHeight);

            setMeasuredDimension(actualMeasuredWidth, finalHeight);
        }
    }

    public void setLineSpacingDP(int lineSpacingDP) {
        this.lineSpacingDP = lineSpacingDP;
        this.lineSpacingPx = dpToPx(context, lineSpacingDP);
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        super.setMaxWidth(maxWidth);
        this.maxWidth = maxWidth;
    }

    @Override
    public void setMinHeight(int minHeight) {
        super.setMinHeight(minHeight);
        this.minHeight = minHeight;
    }


    /**
     * Turns text into segments for layoutText and switches back to the custom path. Only a
     * SpannableString has its spans read, so any other CharSequence is laid out as plain
     * characters.
     */
    public void setNewLineText(CharSequence text) {
        this.text = text;
        segments.clear();
        ArrayList<SpanSegment> spanSegments = new ArrayList<SpanSegment>();
        useDefault = false;

        if (text instanceof SpannableString) {
            SpannableString spanString = (SpannableString) text;
            CharacterStyle[] spans = spanString.getSpans(0, spanString.length(), CharacterStyle.class);
            for (int i = 0; i < spans.length; ++i) {
                int start = spanString.getSpanStart(spans[i]);
                int end = spanString.getSpanEnd(spans[i]);

                SpanSegment spstring = new SpanSegment(this);
                spstring.span = spans[i];
                spstring.start = start;
                spstring.end = end;
                spstring.text = spanString.subSequence(start, end);

                spanSegments.add(spstring);
            }
        }
        SpanSegment[] sortedSegments = new SpanSegment[spanSegments.size()];

        spanSegments.toArray(sortedSegments);
        // Sorted by start, so the walk below meets spans in text order.
        Arrays.sort(sortedSegments, 0, sortedSegments.length, new SpanStartComparator(this));

        spanSegments.clear();
        for (int i = 0; i < sortedSegments.length; ++i) {
            SpanSegment p = sortedSegments[i];
            spanSegments.add(p);

        }

        // index is the next span to reach. i advances by code point, two chars for a surrogate
        // pair, so such characters stay whole.
        int index = 0;
        String str = text.toString();
        // E.g. "abcd" with one span from 1 to 3 gives "a", then the span segment for "bc", then
        // "d".
        for (int i = 0; i < text.length(); ) {
            if (index < spanSegments.size()) {
                SpanSegment p = spanSegments.get(index);

                if (i < p.start) {
                    Integer codePoint = str.codePointAt(i);
                    if (Character.isSupplementaryCodePoint(codePoint))
                        i = i + 2;
                    else
                        i = i + 1;
                    segments.add(new String(Character.toChars(codePoint)));
                } else if (i >= p.start) {
                    // Jumps past the span, so its characters are never emitted as separate
                    // Strings. A span that starts inside one already taken is skipped, so its text
                    // is not emitted twice.
                    if (i == p.start) {
                        segments.add(p);
                        i = p.end;
                    }
                    index++;
                }
            } else {
                Integer codePoint = str.codePointAt(i);
                if (Character.isSupplementaryCodePoint(codePoint))
                    i = i + 2;
                else
                    i = i + 1;
                segments.add(new String(Character.toChars(codePoint)));
            }
        }
        requestLayout();    //重新布局
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        textColor = color;
    }

    /**
     * Setting true hands the stored text and color to the stock TextView. Setting false only
     * changes the flag, and the custom layout runs on the next measure.
     */
    public void setUseDefault(boolean useDefault) {
        this.useDefault = useDefault;
        if (useDefault) {	// 恢复默认
            setText(this.text);
            setTextColor(textColor);
        }
    }

}
