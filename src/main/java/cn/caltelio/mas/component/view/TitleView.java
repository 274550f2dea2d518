/*
 * Screen contract for a title bar: it shows a back button and sets the title text.
 */
package cn.caltelio.mas.component.view;

public interface TitleView extends BaseView {
    void showBackBtn();
    void setTitle(String title);
}
