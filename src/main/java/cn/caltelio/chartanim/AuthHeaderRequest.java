/*
 * Builds an HttpRequest and, in every constructor except the empty one, adds two headers through
 * RequestManager: the current time in milliseconds and the session's access token.
 */
package cn.caltelio.chartanim;

public class AuthHeaderRequest extends HttpRequest {
    public AuthHeaderRequest() {

    }

    public AuthHeaderRequest(String url, String tag) {
        super(url, tag);

        addDefaultHeaders();
    }

    public AuthHeaderRequest(String url, String tag, String registration_id) {
        super(url, tag, registration_id);

        addDefaultHeaders();
    }

    public AuthHeaderRequest(String url, String tag, String alias, String registration_id) {
        super(url, tag, alias, registration_id);

        addDefaultHeaders();
    }

    private void addDefaultHeaders() {
        // The timestamp is taken when the request is built, not when it is sent.
        RequestManager.addHeader("MPTSP", String.valueOf(System.currentTimeMillis()));
        RequestManager.addHeader("mmTicket", SessionManager.getInstance().getAccessToken());
    }
}
