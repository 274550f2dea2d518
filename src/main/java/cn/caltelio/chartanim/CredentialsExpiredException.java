/*
 * RequestError subtype for requests whose credentials are no longer valid. When it is built with
 * an Intent, getMessage returns a fixed prompt. Otherwise it returns whatever message the
 * superclass holds.
 */
package cn.caltelio.chartanim;

import android.content.Intent;

import com.android.volley.NetworkResponse;

public class CredentialsExpiredException extends RequestError {

  private Intent intent;
  
  public CredentialsExpiredException() {
    super();
  }

  public CredentialsExpiredException(NetworkResponse response) {
      super(response);
  }

  public CredentialsExpiredException(String errorMessage) {
      super(errorMessage);
  }
  
  /**
   * This constructor runs the implicit no-argument super constructor, so only the intent is
   * recorded.
   */
  public CredentialsExpiredException(Intent intent) {
      this.intent = intent;
  }
  
 

  @Override
  public String getMessage() {
      return intent != null ? "User needs to (re)enter credentials."
              : super.getMessage();
  }
}
