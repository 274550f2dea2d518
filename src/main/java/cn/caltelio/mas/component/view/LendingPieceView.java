package cn.caltelio.mas.component.view;

import android.widget.EditText;

import cn.caltelio.mas.model.bean.LendingPieceDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Same shape as ApplyPieceView except for the list bean type. The date, status and store
 * selection calls share one six-argument signature with a shop flag.
 */
public interface LendingPieceView extends BaseView {
    void selectDateButton(int selectedColor, int normalColor, int dateIcon, int statusIcon, int storeIcon, boolean isShop);

    void selectStatusButton(int selectedColor, int normalColor, int dateIcon, int statusIcon, int storeIcon, boolean isShop);

    void selectStoreButton(int selectedColor, int normalColor, int dateIcon, int statusIcon, int storeIcon, boolean isShop);

    void initStoreStatus(int iconRes);

    void showCompletedTip(int textId);

    void startDetailView(String lendingNo);

    void showStorePopWindow(ArrayList<String> lists);

    void transformArrow(int flatOrDown);

    void addListContent(List<LendingPieceDataBean> list);

    void refreshListContent(List<LendingPieceDataBean> list);

    void clearList();

    void stopRefreshing();

    void cancelSoftKeyboard(EditText editText);
}
