package com.obvolia.gaokao.main.ai;

// Holds the class name used as the lazy class map key.
public final class AiReportGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the ViewModel's fully qualified name; renaming or moving the class breaks the key.
   */
  public static String lazyClassKeyName = "com.obvolia.gaokao.main.ai.AiReportGuideViewModel";

  static AiReportGuideViewModel keepFieldType;
}
