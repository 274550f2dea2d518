/*
 * Keeps the item list behind a ListView adapter; subclasses supply getView. The list can grow one
 * item at a time, be replaced with addList, be extended with appendToList, or be cleared or
 * trimmed. getCount, getItem and getItemId read it, and an item's position is its id. None of the
 * changing methods notifies the list view itself.
 */
package cn.caltelio.mas.component.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本adapter抽象类
 */
public abstract class BaseItemAdapter<T> extends BaseAdapter {
    protected Activity mActivity;
    protected ArrayList<T> items = new ArrayList<>();
    public void remove(String  orderNo) {
    }

    public BaseItemAdapter(Activity context) {
        this.mActivity = context;
    }

    public void add(T item) {
        if (item != null) {
            items.add(item);
        }
    }

    public void addList(List<T> item) {
        if (item != null) {
            // A null list leaves the current items untouched instead of clearing them.
            items.clear();
            items.addAll(item);
        }
    }

    public void appendToList(List<T> item) {
        if (item != null) {
            items.addAll(item);
        }
    }

    public void clear() {
        items.clear();
    }

    public ArrayList<T> getItems() {
        // Returns the live list, so changes made through it skip the null checks of the methods
        // here.
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Unlike remove(int) there is no bounds check, so an out-of-range position throws
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void remove(int index) {
        // Indexes outside 0..size-1 are ignored; with 3 items, remove(3) does nothing.
        if (index < items.size() && index >= 0) {
            this.items.remove(index);
        }
    }

    public void remove(T item) {
        if (item != null) {
            // Removes only the first element that equals item.
            this.items.remove(item);
        }
    }

}
