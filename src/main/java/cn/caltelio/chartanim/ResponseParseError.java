package cn.caltelio.chartanim;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;

/**
 * The response came back but could not be parsed.
 */
public class ResponseParseError extends ParseError {
    public ResponseParseError(NetworkResponse response) {
        super(response);
    }

    public ResponseParseError(Throwable cause) {
        super(cause);
    }
}
