/*
 * An interface with a single method that accepts a MainActivity to inject into.
 */
package com.obvolia.gaokao;

public interface MainActivity_GeneratedInjector {
  public void injectMainActivity(com.obvolia.gaokao.MainActivity mainActivity);
}
