package cn.caltelio.mas.component.view;

import android.widget.EditText;

import cn.caltelio.mas.model.bean.LendingPieceDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Same shape as ApplyPieceView except for the list bean type. Position, size and margin calls
 * share one six-argument signature with an availability flag.
 */
public interface LendingPieceView extends BaseView {
    void setPiecePosition(int left, int top, int right, int bottom, int border, boolean isAvialable);

    void setPieceSize(int left, int top, int right, int bottom, int border, boolean isAvialable);

    void setPieceMargin(int left, int top, int right, int bottom, int border, boolean isAvialable);

    void initStoreStatus(int whichOne);

    void isCompleted(int whichOne);

    void startNewActivity(String ClassName);

    void showStorePopWindow(ArrayList<String> lists);

    void transformArrow(int flatOrDown);

    void addListContent(List<LendingPieceDataBean> list);

    void refreshListContent(List<LendingPieceDataBean> list);

    void showEmptyView();

    void hideEmptyView();

    void cancelSoftKeyboard(EditText editText);
}
