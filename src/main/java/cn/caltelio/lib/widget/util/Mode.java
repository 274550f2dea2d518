/*
 * PullToRefreshBase checks which ends may be pulled through the two permits methods, and maps the
 * layout attribute through fromValue.
 */
package cn.caltelio.lib.widget.util;

/**
 * The ends of a pull-to-refresh view from which a pull starts a refresh. As the direction of a
 * single pull only PULL_FROM_START and PULL_FROM_END occur.
 */
public enum Mode {
    /**
     * No pull starts a refresh.
     */
    DISABLED,
    /**
     * A pull down past the top of the content.
     */
    PULL_FROM_START,
    /**
     * A pull up past the bottom of the content.
     */
    PULL_FROM_END,
    /**
     * Either of the two.
     */
    BOTH;

    boolean permitsPullFromStart() {
        return this == PULL_FROM_START || this == BOTH;
    }

    boolean permitsPullFromEnd() {
        return this == PULL_FROM_END || this == BOTH;
    }

    /**
     * The mode of a ptrMode layout value: disabled 0, pullFromStart 1, pullFromEnd 2, both 3.
     */
    static Mode fromValue(int value) {
        // Any value other than 0, 2 or 3, including 1, gives PULL_FROM_START, matching the base's
        // default.
        switch (value) {
            case 0:
                return DISABLED;
            case 2:
                return PULL_FROM_END;
            case 3:
                return BOTH;
            default:
                return PULL_FROM_START;
        }
    }
}
