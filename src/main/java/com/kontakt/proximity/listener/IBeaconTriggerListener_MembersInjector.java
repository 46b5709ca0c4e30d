/*
 * Dagger MembersInjector that fills the three @Inject fields of IBeaconTriggerListener from
 * providers. The full injectMembers sets every field in one pass, while the static helpers set a
 * single field each.
 */
package com.kontakt.proximity.listener;

import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.triggers.ITriggerHandler;
import com.kontakt.proximity.util.ProximityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IBeaconTriggerListener_MembersInjector implements MembersInjector<IBeaconTriggerListener> {
  private final Provider<ITriggerHandler> handlerProvider;
  private final Provider<StoreManager> storeManagerProvider;
  private final Provider<ProximityHelper> proximityHelperProvider;

  /**
   * These asserts check for null providers only when Java assertions are enabled.
   */
  public IBeaconTriggerListener_MembersInjector(
      Provider<ITriggerHandler> handlerProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<ProximityHelper> proximityHelperProvider) {
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert storeManagerProvider != null;
    this.storeManagerProvider = storeManagerProvider;
    assert proximityHelperProvider != null;
    this.proximityHelperProvider = proximityHelperProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<IBeaconTriggerListener> create(
      Provider<ITriggerHandler> handlerProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<ProximityHelper> proximityHelperProvider) {
    return new IBeaconTriggerListener_MembersInjector(
        handlerProvider, storeManagerProvider, proximityHelperProvider);
  }

  @Override
  public void injectMembers(IBeaconTriggerListener instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.handler = handlerProvider.get();
    instance.storeManager = storeManagerProvider.get();
    instance.proximityHelper = proximityHelperProvider.get();
  }

  /**
   * Sets only the handler field; there is no null check on the instance here.
   */
  public static void injectHandler(
      IBeaconTriggerListener instance, Provider<ITriggerHandler> handlerProvider) {
    instance.handler = handlerProvider.get();
  }

  public static void injectStoreManager(
      IBeaconTriggerListener instance, Provider<StoreManager> storeManagerProvider) {
    instance.storeManager = storeManagerProvider.get();
  }

  public static void injectProximityHelper(
      IBeaconTriggerListener instance, Provider<ProximityHelper> proximityHelperProvider) {
    instance.proximityHelper = proximityHelperProvider.get();
  }
}
