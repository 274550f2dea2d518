/*
 * Builds a bottom popup in code: a row of cancel, title and confirm sits above a NumberPicker, and
 * the content is full width and only as tall as it needs. setDataSource maps the list onto the
 * wheel, with wheel value i meaning list index i and item i as its label. Confirm reads the
 * wheel's current value back as an index into that same list. Both buttons close the popup first
 * and then tell the optional listener. The setters for title and button styling only touch the
 * views made in the constructor, so they can be called at any time.
 */
package cn.caltelio.lib.widget.wheel;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.caltelio.lib.R;

/**
 * Bottom popup for picking one item of a list on a wheel: a row of cancel, title and confirm above
 * the wheel. Confirm reports the item showing, cancel reports nothing; both close the popup.
 */
public class WheelPopwindowII extends PopupWindow {
    private final TextView cancelButton;
    private final TextView titleView;
    private final TextView confirmButton;
    /**
     * The wheel's value is always an index into dataSource, because setDataSource keeps its range
     * at 0 to size-1.
     */
    private final NumberPicker wheel;
    /**
     * Starts empty, so a confirm before setDataSource reports nothing: the wheel sits at value 0,
     * and 0 is not below size 0.
     */
    private List<String> dataSource = new ArrayList<String>();
    /**
     * May stay null; both buttons then only close the popup.
     */
    private WheelActionListener actionListener;

    public WheelPopwindowII(Activity activity) {
        super(activity);
        // 16 dp converted to pixels for this screen; at density 2.0 that is 32 px of padding on
        // every side of each button.
        int padding = dp(activity, 16);

        LinearLayout actionRow = new LinearLayout(activity);
        actionRow.setOrientation(LinearLayout.HORIZONTAL);
        actionRow.setGravity(Gravity.CENTER_VERTICAL);
        cancelButton = createActionText(activity, padding);
        cancelButton.setId(R.id.wheel_cancel_btn);
        cancelButton.setText(android.R.string.cancel);
        titleView = new TextView(activity);
        titleView.setId(R.id.wheel_title_txt);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        confirmButton = createActionText(activity, padding);
        confirmButton.setId(R.id.wheel_confirm_btn);
        confirmButton.setText(android.R.string.ok);
        actionRow.addView(cancelButton);
        // Width 0 with weight 1 gives the title all the width the two buttons leave, which pins
        // the buttons to the two ends.
        actionRow.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        actionRow.addView(confirmButton);

        wheel = new NumberPicker(activity);
        wheel.setId(R.id.wheel_content);
        // The wheel stops at the first and last item instead of wrapping round from the last back
        // to the first.
        wheel.setWrapSelectorWheel(false);
        // The items are picked by turning the wheel, never typed.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(actionRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(wheel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background lets a touch outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before calling the listener, so the popup is gone whether or not a
                // listener is set.
                dismiss();
                if (actionListener != null) {
                    actionListener.onWheelCancel();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The index check drops the confirm on an empty list, where the wheel still
                // reports 0.
                int index = wheel.getValue();
                if (actionListener != null && index < dataSource.size()) {
                    actionListener.onWheelSelected(index, dataSource.get(index));
                }
            }
        });
    }

    private static TextView createActionText(Activity activity, int padding) {
        TextView text = new TextView(activity);
        text.setPadding(padding, padding, padding, padding);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return text;
    }

    /**
     * Truncates to whole pixels; 16 dp at density 1.5 gives 24.
     */
    private static int dp(Activity activity, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * @param size text size in sp
     */
    public void setTitleTextSize(float size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * The text colour of the cancel and confirm buttons.
     */
    public void setActionTextColor(int color) {
        cancelButton.setTextColor(color);
        confirmButton.setTextColor(color);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setActionListener(WheelActionListener listener) {
        actionListener = listener;
    }

    /**
     * Puts the items on the wheel and turns it back to the first one.
     */
    public void setDataSource(List<String> items) {
        // Keeps the caller's list itself, not a copy, so a confirm reads whatever that list holds
        // at the moment it is pressed.
        dataSource = items;
        // The old labels go first, since the wheel checks them against the new range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // Five items give the range 0 to 4; an empty list collapses to 0 to 0 and gets no labels.
        wheel.setMaxValue(Math.max(0, items.size() - 1));
        if (!items.isEmpty()) {
            wheel.setDisplayedValues(items.toArray(new String[items.size()]));
        }
        // Goes back to the first item even when the old value would still fit the new range.
        wheel.setValue(0);
    }
}
