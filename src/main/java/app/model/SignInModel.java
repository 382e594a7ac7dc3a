package app.model;

import com.tool.ellatix.detail.api.bean.SignInResponse;

/**
 * Wraps one sign-in entry from the sign-in response and returns the same reference that was passed
 * in.
 */
public final class SignInModel {
  public SignInResponse.SignInBean signIn;

  public SignInModel(SignInResponse.SignInBean signInBean) {
    this.signIn = signInBean;
  }

  public final SignInResponse.SignInBean getSignIn() {
    return this.signIn;
  }
}
