package com.kontakt.proximity.listener;

import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.triggers.ITriggerHandler;
import com.kontakt.proximity.util.ProximityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three injected fields of EddystoneTriggerListener from Dagger providers. create builds
 * an injector from the three providers. injectMembers sets the handler, the store manager and the
 * helper together, each from its provider's get() at the moment of injection. The static inject
 * methods set one field each for a given instance. The constructor asserts that every provider is
 * non-null, which only takes effect when Java assertions are enabled.
 */
public final class EddystoneTriggerListener_MembersInjector implements MembersInjector<EddystoneTriggerListener> {
  private final Provider<ITriggerHandler> handlerProvider;
  private final Provider<StoreManager> storeManagerProvider;
  private final Provider<ProximityHelper> proximityHelperProvider;

  public EddystoneTriggerListener_MembersInjector(
      Provider<ITriggerHandler> handlerProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<ProximityHelper> proximityHelperProvider) {
    // Each assert runs only with assertions enabled; otherwise a null provider is stored and fails
    // later when injection calls get().
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
    assert storeManagerProvider != null;
    this.storeManagerProvider = storeManagerProvider;
    assert proximityHelperProvider != null;
    this.proximityHelperProvider = proximityHelperProvider;
  }

  public static MembersInjector<EddystoneTriggerListener> create(
      Provider<ITriggerHandler> handlerProvider,
      Provider<StoreManager> storeManagerProvider,
      Provider<ProximityHelper> proximityHelperProvider) {
    return new EddystoneTriggerListener_MembersInjector(
        handlerProvider, storeManagerProvider, proximityHelperProvider);
  }

  @Override
  public void injectMembers(EddystoneTriggerListener instance) {
    // Fails fast with an explicit message rather than an NPE on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() is called for each injection, so whether instances are shared depends on the
    // provider's scope.
    instance.handler = handlerProvider.get();
    instance.storeManager = storeManagerProvider.get();
    instance.proximityHelper = proximityHelperProvider.get();
  }

  /**
   * Sets only the handler field and leaves the other two as they are.
   */
  public static void injectHandler(
      EddystoneTriggerListener instance, Provider<ITriggerHandler> handlerProvider) {
    instance.handler = handlerProvider.get();
  }

  public static void injectStoreManager(
      EddystoneTriggerListener instance, Provider<StoreManager> storeManagerProvider) {
    instance.storeManager = storeManagerProvider.get();
  }

  public static void injectProximityHelper(
      EddystoneTriggerListener instance, Provider<ProximityHelper> proximityHelperProvider) {
    instance.proximityHelper = proximityHelperProvider.get();
  }
}
