/*
 * Builds NetworkManager objects for Dagger. The constructor only stores five providers, and every
 * get() call asks each provider for a value and passes the five results to the NetworkManager
 * constructor. The static create method is another way to build the factory from the same
 * providers. newInstance skips providers and builds a NetworkManager straight from objects that
 * are already resolved.
 */
package com.obsalio;

import dagger.internal.Factory;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class NetworkManager_Factory implements Factory<NetworkManager> {
    private final Provider<Gson> gsonProvider;
    private final Provider<NetworkManager.OnNetworkResponseListener> listenerProvider;
    private final Provider<NetworkAdapter> networkAdapterProvider;
    private final Provider<PersistenceAdapter> persistenceAdapterProvider;
    private final Provider<StateManager> stateManagerProvider;

    /**
     * The parameters come in the same order as NetworkManager's constructor arguments in get().
     * That order differs from the order in which the fields are declared, so match arguments by
     * type when editing.
     */
    public NetworkManager_Factory(Provider<PersistenceAdapter> persistenceAdapterProvider,
                                  Provider<NetworkAdapter> networkAdapterProvider,
                                  Provider<StateManager> stateManagerProvider,
                                  Provider<Gson> gsonProvider,
                                  Provider<NetworkManager.OnNetworkResponseListener> listenerProvider) {
        this.persistenceAdapterProvider = persistenceAdapterProvider;
        this.networkAdapterProvider = networkAdapterProvider;
        this.stateManagerProvider = stateManagerProvider;
        this.gsonProvider = gsonProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public NetworkManager get() {
        // Each call asks every provider again, so whether two NetworkManagers share a collaborator
        // depends on how that provider is scoped.
        return new NetworkManager(
                this.persistenceAdapterProvider.get(),
                this.networkAdapterProvider.get(),
                this.stateManagerProvider.get(),
                this.gsonProvider.get(),
                this.listenerProvider.get()
        );
    }

    public static NetworkManager_Factory create(Provider<PersistenceAdapter> persistenceAdapter,
                                                Provider<NetworkAdapter> networkAdapter,
                                                Provider<StateManager> stateManager,
                                                Provider<Gson> gson,
                                                Provider<NetworkManager.OnNetworkResponseListener> listener) {
        return new NetworkManager_Factory(persistenceAdapter, networkAdapter, stateManager, gson, listener);
    }

    /**
     * Four arguments arrive as Object and are cast here, so an argument of the wrong type fails
     * with ClassCastException at this call.
     */
    public static NetworkManager newInstance(Object obj, Object obj2, Object obj3, Gson gson, Object obj4) {
        return new NetworkManager((PersistenceAdapter) obj,
                (NetworkAdapter) obj2,
                (StateManager) obj3,
                gson,
                (NetworkManager.OnNetworkResponseListener) obj4);
    }

}
