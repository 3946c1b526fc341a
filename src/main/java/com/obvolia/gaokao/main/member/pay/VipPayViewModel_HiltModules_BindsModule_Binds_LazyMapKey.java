/*
 * Names VipPayViewModel as a string map key, and the typed field keeps the class referenced.
 */
package com.obvolia.gaokao.main.member.pay;

public final class VipPayViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static VipPayViewModel keepFieldType;

  public static String lazyClassKeyName = "com.obvolia.gaokao.main.member.pay.VipPayViewModel";
}
