package cn.caltelio.chartanim;

import java.io.IOException;

/**
 * Thrown on the network thread when a request is cancelled while its body is being read.
 */
public class RequestCanceledException extends IOException {
    public RequestCanceledException() {
        super("request canceled");
    }
}
