package cn.caltelio.mas.component.view;

import android.widget.EditText;

import cn.caltelio.mas.model.bean.ApplyPieceDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Same shape as LendingPieceView except for the list bean type. The date, status and store
 * selection calls share one six-argument signature.
 */
public interface ApplyPieceView extends BaseView{
    void selectDateButton(int selectedColor, int normalColor, int dateIcon, int statusIcon, int storeIcon, boolean isShop);

    void selectStatusButton(int selectedColor, int normalColor, int dateIcon, int statusIcon, int storeIcon, boolean isShop);

    void selectStoreButton(int selectedColor, int normalColor, int dateIcon, int statusIcon, int storeIcon, boolean isShop);

    void initStoreStatus(int iconRes);

    void showCompletedTip(int textId);

    /**
     * Receives the lending number of the row.
     */
    void startDetailView(String lendingNo);

    void showStorePopWindow(ArrayList<String> lists);

    void transformArrow(int flatOrDown);

    void addListContent(List<ApplyPieceDataBean> list);

    void refreshListContent(List<ApplyPieceDataBean> list);

    void clearList();

    void stopRefreshing();

    void cancelSoftKeyboard(EditText editText);
}
