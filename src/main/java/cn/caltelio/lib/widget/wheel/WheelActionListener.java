package cn.caltelio.lib.widget.wheel;

/**
 * Told which way a {@link WheelPopwindowII} was closed.
 */
public interface WheelActionListener {

    /**
     * The confirm button was pressed with the item at index showing.
     */
    void onWheelSelected(int index, String item);

    /**
     * The cancel button was pressed.
     */
    void onWheelCancel();
}
