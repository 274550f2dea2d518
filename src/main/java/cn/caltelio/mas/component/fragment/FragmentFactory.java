/*
 * Maps a fixed set of string tags to new fragment instances, returning a fresh instance on every
 * call.
 */
package cn.caltelio.mas.component.fragment;

import android.support.v4.app.Fragment;

public class FragmentFactory {
    public static final String FRAGMENT_HOME = "fragment_home";
    public static final String FRAGMENT_MINE = "fragment_mine";
    public static final String FRAGMENT_MSG = "fragment_msg";
    public static final String FRAGMENT_MSG_SUB = "fragment_msg_sub";

    /**
     * Tags are compared with equals on the constant, so a null or unknown tag matches no branch
     * and null is returned. Callers that cast the result must pass one of the four constants.
     */
    public static Fragment create(String fragmentTag) {
        Fragment fragment = null;
        if (FRAGMENT_HOME.equals(fragmentTag)) {
            fragment = new HomeFragment();
        } else if (FRAGMENT_MINE.equals(fragmentTag)) {
            fragment = new MineFragment();
        } else if (FRAGMENT_MSG.equals(fragmentTag)) {
            fragment = new MsgFragment();
        } else if (FRAGMENT_MSG_SUB.equals(fragmentTag)) {
            fragment = new MsgSubFragment();
        }
        return fragment;
    }
}
