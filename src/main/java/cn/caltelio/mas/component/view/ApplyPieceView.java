package cn.caltelio.mas.component.view;

import android.widget.EditText;

import cn.caltelio.mas.model.bean.ApplyPieceDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Same shape as LendingPieceView except for the list bean type. Position, size and margin calls
 * share one six-argument signature.
 */
public interface ApplyPieceView extends BaseView{
    void setPiecePosition(int left, int top, int right, int bottom, int border, boolean isAvialable);

    void setPieceSize(int left, int top, int right, int bottom, int border, boolean isAvialable);

    void setPieceMargin(int left, int top, int right, int bottom, int border, boolean isAvialable);

    void initStoreStatus(int whichOne);

    void isCompleted(int whichOne);

    /**
     * Receives the target as a class name string.
     */
    void startNewActivity(String ClassName);

    void showStorePopWindow(ArrayList<String> lists);

    void transformArrow(int flatOrDown);

    void addListContent(List<ApplyPieceDataBean> list);

    void refreshListContent(List<ApplyPieceDataBean> list);

    void showEmptyView();

    void hideEmptyView();

    void cancelSoftKeyboard(EditText editText);
}
