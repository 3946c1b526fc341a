/*
 * An interface with a single method that accepts an App to inject into.
 */
package com.obvolia.gaokao;

public interface App_GeneratedInjector {
  public void injectApp(com.obvolia.gaokao.App app);
}
