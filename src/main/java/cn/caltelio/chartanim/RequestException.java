/*
 * RequestError subtype with a no-argument constructor and a message constructor, both delegating
 * to super.
 */
package cn.caltelio.chartanim;

public class RequestException extends RequestError {
    public RequestException() {
        super();
    }

    public RequestException(String errorMessage) {
        super(errorMessage);
    }
}
