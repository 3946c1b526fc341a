/*
 * Holds MemberViewModel's fully qualified name as the BindsModule lazy class key.
 */
package com.obvolia.gaokao.main.member;

public final class MemberViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.member.MemberViewModel";

  static MemberViewModel keepFieldType;
}
