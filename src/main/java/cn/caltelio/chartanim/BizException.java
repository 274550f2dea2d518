/*
 * Checked exception whose getMessage returns the string passed in. The string is kept in its own
 * field and not handed to super.
 */
package cn.caltelio.chartanim;

public class BizException extends Exception {
    private String message = null;

    public BizException(String message) {
        super();
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
