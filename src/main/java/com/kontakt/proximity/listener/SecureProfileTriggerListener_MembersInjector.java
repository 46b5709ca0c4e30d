/*
 * Dagger MembersInjector that sets the handler and store fields of SecureProfileTriggerListener
 * from providers. It can fill both fields at once or one at a time through the static helpers.
 */
package com.kontakt.proximity.listener;

import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.triggers.ITriggerHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecureProfileTriggerListener_MembersInjector implements MembersInjector<SecureProfileTriggerListener> {
  private final Provider<ITriggerHandler> handlerProvider;
  private final Provider<StoreManager> storeManagerProvider;

  /**
   * The null checks on the providers run only when assertions are enabled.
   */
  public SecureProfileTriggerListener_MembersInjector(
      Provider<ITriggerHandler> handlerProvider, Provider<StoreManager> storeManagerProvider) {
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert storeManagerProvider != null;
    this.storeManagerProvider = storeManagerProvider;
  }

  public static MembersInjector<SecureProfileTriggerListener> create(
      Provider<ITriggerHandler> handlerProvider, Provider<StoreManager> storeManagerProvider) {
    return new SecureProfileTriggerListener_MembersInjector(handlerProvider, storeManagerProvider);
  }

  @Override
  public void injectMembers(SecureProfileTriggerListener instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.handler = handlerProvider.get();
    instance.storeManager = storeManagerProvider.get();
  }

  /**
   * Sets only the handler field and does not check the instance for null.
   */
  public static void injectHandler(
      SecureProfileTriggerListener instance, Provider<ITriggerHandler> handlerProvider) {
    instance.handler = handlerProvider.get();
  }

  public static void injectStoreManager(
      SecureProfileTriggerListener instance, Provider<StoreManager> storeManagerProvider) {
    instance.storeManager = storeManagerProvider.get();
  }
}
