/*
 * Icon resources start at 0, and refreshIcon treats 0 as "none given". Every icon setter and every
 * change of selection recomputes which drawable goes above the text.
 */
package cn.caltelio.mas.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Bottom tab: a text with an icon above it. Once icons are given through setIconRes and
 * setSelectedIconRes, the selected state picks which one shows; until then the icon the layout
 * sets stays.
 */
public class TabButton extends TextView {
    /**
     * 0 until setIconRes is called.
     */
    private int iconRes; // 未选中图标
    private int selectedIconRes; // 选中图标

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        refreshIcon();
    }

    public void setSelectedIconRes(int selectedIconRes) {
        this.selectedIconRes = selectedIconRes;
        refreshIcon();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refreshIcon();
    }

    private void refreshIcon() {
        // Example: selected, with only setIconRes called; selectedIconRes is 0, so nothing changes
        // and the unselected icon stays.
        int icon = isSelected() ? selectedIconRes : iconRes;
        if (icon != 0) {
            setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }
}
