/*
 * An empty final class that declares no fields or methods of its own.
 */
package com.obvolia.gaokao;

public final class App_ComponentTreeDeps {
}
