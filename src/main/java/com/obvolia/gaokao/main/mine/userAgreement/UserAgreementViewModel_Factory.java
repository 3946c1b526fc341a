/*
 * Supplies new UserAgreementViewModel instances, which take no constructor arguments, through one
 * shared factory object.
 */
package com.obvolia.gaokao.main.mine.userAgreement;

import dagger.internal.Factory;

public final class UserAgreementViewModel_Factory implements Factory<UserAgreementViewModel> {
  @Override
  public UserAgreementViewModel get() {
    return newInstance();
  }

  public static UserAgreementViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserAgreementViewModel newInstance() {
    return new UserAgreementViewModel();
  }

  /**
   * The holder class is initialised only on first access, so the shared factory is built once and
   * only when create() first asks for it.
   */
  private static final class InstanceHolder {
    private static final UserAgreementViewModel_Factory INSTANCE = new UserAgreementViewModel_Factory();
  }
}
