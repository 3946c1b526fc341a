/*
 * Names AdviceInputViewModel as a string map key, and the typed field keeps the class referenced
 * at runtime.
 */
package com.obvolia.gaokao.main.mine.advice;

public final class AdviceInputViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AdviceInputViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.mine.advice.AdviceInputViewModel";
}
