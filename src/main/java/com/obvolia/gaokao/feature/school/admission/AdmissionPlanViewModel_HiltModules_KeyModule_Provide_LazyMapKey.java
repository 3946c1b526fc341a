/*
 * Carries the class name used as the KeyModule lazy map key. The static field of type
 * AdmissionPlanViewModel keeps that class referenced.
 */
package com.obvolia.gaokao.feature.school.admission;

public final class AdmissionPlanViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AdmissionPlanViewModel keepFieldType;

  public static String lazyClassKeyName =
          "com.obvolia.gaokao.feature.school.admission.AdmissionPlanViewModel";
}
