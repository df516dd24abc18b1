/*
 * Compile-time placeholder, not part of the app: it lets the first javac stage compile AApplication,
 * which names the component class that Dagger generates. The second stage (execution dagger-compile in
 * pom.xml) runs the Dagger processor over ApplicationComponent and writes the generated
 * DaggerApplicationComponent over this class. build/stage.py stages it only with ApplicationComponent.
 */
package com.aa.android.di;

public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  public static ApplicationComponent.Builder builder() {
    throw new UnsupportedOperationException("the Dagger stage of the build did not run");
  }
}
