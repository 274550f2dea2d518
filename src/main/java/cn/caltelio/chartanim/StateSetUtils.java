package cn.caltelio.chartanim;

/**
 * Reads drawable state sets.
 */
public class StateSetUtils {

    /**
     * Whether the state set holds the given state, e.g. android.R.attr.state_pressed.
     */
    public static boolean hasState(int[] stateSet, int state) {
        for (int s : stateSet) {
            if (s == state) {
                return true;
            }
        }
        return false;
    }
}
