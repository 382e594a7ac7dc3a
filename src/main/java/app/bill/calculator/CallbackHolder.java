/*
 * Holds an ApiCallback in a public mutable field and offers no calls of its own.
 */
package app.bill.calculator;

import app.base.ApiCallback;

public final class CallbackHolder {
  public ApiCallback callback;

  public CallbackHolder(ApiCallback networkCallback) {
    this.callback = networkCallback;
  }
}
