/*
 * Wires up the storage layer for dependency injection across six data areas: triggers, devices,
 * secure devices, spaces, configuration and credentials. For each area it builds a repository from
 * the Context and a shared Gson, then wraps that repository in a storage object. The device and
 * space storages also receive the configuration storage, and StoreManager takes all six storages.
 * Every method is @Singleton, so a component using this module hands out one instance per binding.
 * As a result, devices, spaces and StoreManager all get the same configuration storage object.
 * Dagger builds the repositories first, the configuration storage before the device and space
 * storages, and StoreManager last.
 */
package com.kontakt.proximity.dagger.modules;

import android.content.Context;

import com.google.gson.Gson;
import com.kontakt.proximity.domain.repository.configuration.ConfigurationRepository;
import com.kontakt.proximity.domain.repository.configuration.IConfigurationRepository;
import com.kontakt.proximity.domain.repository.credentials.CredentialsRepository;
import com.kontakt.proximity.domain.repository.credentials.ICredentialsRepository;
import com.kontakt.proximity.domain.repository.device.DeviceRepository;
import com.kontakt.proximity.domain.repository.device.IDeviceRepository;
import com.kontakt.proximity.domain.repository.device.IKontaktSecureDeviceRepository;
import com.kontakt.proximity.domain.repository.device.KontaktSecureDeviceRepository;
import com.kontakt.proximity.domain.repository.space.ISpaceRepository;
import com.kontakt.proximity.domain.repository.space.SpaceRepository;
import com.kontakt.proximity.domain.repository.trigger.ITriggerRepository;
import com.kontakt.proximity.domain.repository.trigger.TriggerRepository;
import com.kontakt.proximity.domain.store.StoreManager;
import com.kontakt.proximity.domain.store.configuration.ConfigurationStorage;
import com.kontakt.proximity.domain.store.configuration.IConfigurationStorage;
import com.kontakt.proximity.domain.store.credentials.CredentialsStorage;
import com.kontakt.proximity.domain.store.credentials.ICredentialsStorage;
import com.kontakt.proximity.domain.store.device.DeviceStorage;
import com.kontakt.proximity.domain.store.device.IDeviceStorage;
import com.kontakt.proximity.domain.store.device.IKontaktSecureDeviceStorage;
import com.kontakt.proximity.domain.store.device.KontaktSecureDeviceStorage;
import com.kontakt.proximity.domain.store.space.ISpaceStorage;
import com.kontakt.proximity.domain.store.space.SpaceStorage;
import com.kontakt.proximity.domain.store.trigger.ITriggerStorage;
import com.kontakt.proximity.domain.store.trigger.TriggerStorage;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class StorageModule {

    @Provides
    @Singleton
    ITriggerRepository provideTriggerRepository(Context context, Gson gson) {
        return new TriggerRepository(context, gson);
    }

    @Provides
    @Singleton
    ITriggerStorage provideTriggersStorage(ITriggerRepository triggerRepository) {
        return new TriggerStorage(triggerRepository);
    }

    @Provides
    @Singleton
    IDeviceRepository provideDeviceRepository(Context context, Gson gson) {
        return new DeviceRepository(context, gson);
    }

    /**
     * Needs the configuration storage as well as its repository, so any component that uses this
     * binding must also be able to build the configuration chain.
     */
    @Provides
    @Singleton
    IDeviceStorage provideDeviceStorage(IDeviceRepository deviceRepository, IConfigurationStorage configurationStorage) {
        return new DeviceStorage(deviceRepository, configurationStorage);
    }

    /**
     * Kept separate from IDeviceRepository even though both take the same Context and Gson; the
     * two are distinct types, so Dagger never puts one where the other is asked for.
     */
    @Provides
    @Singleton
    IKontaktSecureDeviceRepository provideKontaktSecureDeviceRepository(Context context, Gson gson) {
        return new KontaktSecureDeviceRepository(context, gson);
    }

    @Provides
    @Singleton
    IKontaktSecureDeviceStorage provideKontaktSecureDeviceStorage(IKontaktSecureDeviceRepository secureDeviceRepository) {
        return new KontaktSecureDeviceStorage(secureDeviceRepository);
    }

    @Provides
    @Singleton
    ISpaceRepository provideSpaceRepository(Context context, Gson gson) {
        return new SpaceRepository(context, gson);
    }

    @Provides
    @Singleton
    ISpaceStorage provideSpaceStorage(ISpaceRepository spaceRepository, IConfigurationStorage configurationStorage) {
        return new SpaceStorage(spaceRepository, configurationStorage);
    }

    @Provides
    @Singleton
    IConfigurationRepository provideConfigurationRepository(Context context, Gson gson) {
        return new ConfigurationRepository(context, gson);
    }

    /**
     * Depends only on its own repository, which keeps the graph free of cycles: device and space
     * storages depend on this binding, never the reverse.
     */
    @Provides
    @Singleton
    IConfigurationStorage provideConfigurationStorage(IConfigurationRepository configurationRepository) {
        return new ConfigurationStorage(configurationRepository);
    }

    @Provides
    @Singleton
    ICredentialsRepository provideCredentialsRepository(Context context, Gson gson) {
        return new CredentialsRepository(context, gson);
    }

    @Provides
    @Singleton
    ICredentialsStorage provideCredentialsStorage(ICredentialsRepository credentialsRepository) {
        return new CredentialsStorage(credentialsRepository);
    }

    /**
     * Asking for StoreManager forces Dagger to build every repository and storage above first. The
     * arguments are passed by position, so their order must match the StoreManager constructor.
     */
    @Provides
    @Singleton
    StoreManager provideStoreManager(ITriggerStorage triggerStorage, IDeviceStorage deviceStorage, IKontaktSecureDeviceStorage secureDeviceStorage, ISpaceStorage spaceStorage, IConfigurationStorage configurationStorage, ICredentialsStorage credentialsStorage) {
        return new StoreManager(triggerStorage, deviceStorage, secureDeviceStorage, spaceStorage, configurationStorage, credentialsStorage);
    }
}
