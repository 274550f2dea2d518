/*
 * Checked exception that keeps its message in its own field and returns it from getMessage. super
 * receives no message.
 */
package cn.caltelio.chartanim;

public class NetworkException extends Exception{
    private String message = null;

    public NetworkException(String message) {
        super();
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
