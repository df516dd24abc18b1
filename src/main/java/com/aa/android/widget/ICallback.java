/*
 * Hook that AutoLoginService invokes when a login attempt ends.
 */
package com.aa.android.widget;

public interface ICallback {
  void callback();
}
