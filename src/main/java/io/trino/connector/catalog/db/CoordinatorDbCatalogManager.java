/*
 * Keeps the coordinator's catalogs backed by a database catalog store, which holds several stored
 * versions per catalog name and marks one of them active. activeCatalogs maps each name to the
 * Catalog currently served, while allCatalogs keeps every loaded connector by its DB identity, so
 * an older version can keep serving until pruned, cleaned up or dropped. Every mutating call takes
 * catalogsUpdateLock and checks the CREATED/INITIALIZED/STOPPED state; lookups read the concurrent
 * maps without the lock. Creating or altering a catalog writes a new stored version first, then
 * builds or reuses its connector, activates that version in the store and publishes it by name,
 * undoing earlier steps on failure. Connectors that are removed are shut down on the executor
 * through shutdownCatalogs.
 */
package io.trino.connector.catalog.db;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.ThreadSafe;
import com.google.errorprone.annotations.concurrent.GuardedBy;
import com.google.inject.Inject;

import io.airlift.configuration.secrets.SecretsResolver;
import io.airlift.log.Logger;
import io.trino.SessionRepresentation;
import io.trino.connector.CatalogConnector;
import io.trino.connector.CatalogFactory;
import io.trino.connector.CatalogHandle;
import io.trino.connector.CatalogUtils;
import io.trino.connector.ConnectorServices;
import io.trino.connector.ConnectorServicesProvider;
import io.trino.connector.catalog.db.cleanup.CleanupCatalogOptions;
import io.trino.connector.catalog.db.store.DbCatalogIdentity;
import io.trino.connector.catalog.db.store.DbCatalogStore;
import io.trino.connector.catalog.db.store.StoredCatalog;
import io.trino.connector.system.GlobalSystemConnector;
import io.trino.execution.QueryManager;
import io.trino.metadata.Catalog;
import io.trino.metadata.CatalogManager;
import io.trino.metadata.CatalogSnapshot;
import io.trino.server.BasicQueryInfo;
import io.trino.server.ForStartup;
import io.trino.spi.TrinoException;
import io.trino.spi.catalog.CatalogName;
import io.trino.spi.catalog.CatalogProperties;
import io.trino.spi.catalog.CatalogStore;
import io.trino.spi.connector.CatalogVersion;
import io.trino.spi.connector.ConnectorName;
import io.trino.sql.parser.SqlParser;
import io.trino.sql.tree.Statement;
import io.trino.util.Executors;

import jakarta.annotation.Nullable;
import jakarta.annotation.PreDestroy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Supplier;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkState;
import static com.google.common.base.Verify.verify;
import static com.google.common.collect.ImmutableList.toImmutableList;
import static com.google.common.collect.ImmutableSet.toImmutableSet;
import static io.trino.connector.CatalogUtils.catalogVersionMatches;
import static io.trino.connector.CatalogUtils.sanitizeVersion;
import static io.trino.connector.catalog.db.CatalogUsageUtil.containsCatalog;
import static io.trino.metadata.Catalog.failedCatalog;
import static io.trino.spi.StandardErrorCode.ALREADY_EXISTS;
import static io.trino.spi.StandardErrorCode.CATALOG_NOT_AVAILABLE;
import static io.trino.spi.StandardErrorCode.CATALOG_NOT_FOUND;
import static io.trino.spi.StandardErrorCode.GENERIC_INTERNAL_ERROR;
import static io.trino.util.Executors.executeUntilFailure;
import static java.lang.String.format;
import static java.util.Objects.requireNonNull;
import static java.util.Optional.ofNullable;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toMap;

/**
 * Manages the "current" catalogs available for use by this Server
 * with additional common db catalog manager functionality
 */
@ThreadSafe
public class CoordinatorDbCatalogManager
        implements CatalogManager, DbConnectorServicesProvider
{
    private static final Logger log = Logger.get(CoordinatorDbCatalogManager.class);

    /**
     * Database store holding every version of each catalog; it is the source for initial loading,
     * sync, create, alter, drop, cleanup and migration.
     */
    private final DbCatalogStore catalogStoreManager;
    private final CatalogFactory catalogFactory;
    private final Executor executor;
    /**
     * Guards state and serializes every method that changes the maps or the store; read-only
     * lookups skip it and rely on the concurrent maps.
     */
    private final Lock catalogsUpdateLock = new ReentrantLock();

    /**
     * Used only by isCatalogInUse to parse the SQL text of running queries.
     */
    private final SqlParser sqlParser = new SqlParser();
    /**
     * Name to the catalog currently served under that name; may hold a failed-catalog placeholder
     * when loading failed. Removing a name here does not shut its connector down.
     */
    private final ConcurrentMap<CatalogName, Catalog> activeCatalogs = new ConcurrentHashMap<>();
    /**
     * Every loaded connector by DB identity, including versions no longer active, so a name can
     * appear under several keys; entries leave through stop, pruneCatalogs,
     * cleanupInactiveCatalogs or dropCatalogInternal.
     */
    private final ConcurrentMap<DbCatalogIdentity, CatalogConnector> allCatalogs = new ConcurrentHashMap<>();
    private final SecretsResolver secretsResolver;
    /**
     * File-based catalog store, read only by migrateCatalog as the source of catalogs to copy into
     * the database store.
     */
    private final CatalogStore fileCatalogStore;
    /**
     * Source of the query list scanned by isCatalogInUse; the injected constructor binds it to
     * QueryManager::getQueries.
     */
    private final Supplier<List<BasicQueryInfo>> runningQueries;

    /**
     * Lifecycle state; STOPPED is terminal, and most mutators either return silently or throw
     * IllegalStateException once it is reached.
     */
    @GuardedBy("catalogsUpdateLock")
    private State state = State.CREATED;

    @Inject
    public CoordinatorDbCatalogManager(
            DbCatalogStore catalogStoreManager,
            CatalogFactory catalogFactory,
            @ForFileStore CatalogStore fileCatalogStore,
            @ForStartup Executor executor,
            SecretsResolver secretsResolver,
            QueryManager queryManager)
    {
        this(catalogStoreManager, catalogFactory, fileCatalogStore, executor, secretsResolver,
                requireNonNull(queryManager, "queryManager is null")::getQueries);
    }

    /**
     * Lets tests supply the running-query list directly instead of a QueryManager.
     */
    @VisibleForTesting
    CoordinatorDbCatalogManager(
            DbCatalogStore catalogStoreManager,
            CatalogFactory catalogFactory,
            CatalogStore fileCatalogStore,
            Executor executor,
            SecretsResolver secretsResolver,
            Supplier<List<BasicQueryInfo>> runningQueries)
    {
        this.catalogStoreManager = requireNonNull(catalogStoreManager, "catalogStoreManager is null");
        this.catalogFactory = requireNonNull(catalogFactory, "catalogFactory is null");
        this.executor = requireNonNull(executor, "executor is null");
        this.secretsResolver = secretsResolver;
        this.fileCatalogStore = fileCatalogStore;
        this.runningQueries = requireNonNull(runningQueries, "runningQueries is null");
    }

    /**
     * Runs once: later calls see STOPPED and return. The connectors are copied and both maps
     * cleared under the lock, and the shutdown itself runs after the lock is released.
     */
    @PreDestroy
    public void stop()
    {
        List<CatalogConnector> catalogs;
        catalogsUpdateLock.lock();
        try {
            if (state == State.STOPPED) {
                return;
            }
            state = State.STOPPED;

            // The copy is required because clearing allCatalogs next would otherwise empty the
            // collection about to be shut down.
            catalogs = ImmutableList.copyOf(allCatalogs.values());

            allCatalogs.clear();
            activeCatalogs.clear();
        }
        finally {
            catalogsUpdateLock.unlock();
        }

        shutdownCatalogs(catalogs);
    }

    /**
     * Does nothing when already INITIALIZED and throws when stopped. Each active stored catalog is
     * loaded by loadCatalogsInternal, which turns per-catalog load errors into failed placeholders
     * instead of propagating them.
     */
    @Override
    public void loadInitialCatalogs()
    {
        catalogsUpdateLock.lock();
        try {
            if (state == State.INITIALIZED) {
                return;
            }
            checkState(state != State.STOPPED, "ConnectorManager is stopped");
            state = State.INITIALIZED;
            loadCatalogsInternal(catalogStoreManager.listActiveCatalogs().stream().toList());
        }
        finally {
            catalogsUpdateLock.unlock();
        }
    }

    /**
     * Only verifies presence in allCatalogs and loads nothing, so a loaded but inactive version
     * still counts. An empty list passes; otherwise all missing catalogs are reported in one
     * CATALOG_NOT_AVAILABLE error.
     */
    @Override
    public void ensureCatalogsLoaded(List<CatalogProperties> catalogs)
    {
        List<CatalogProperties> missingCatalogs = catalogs.stream()
                .filter(catalog -> !allCatalogs.containsKey(DbCatalogIdentity.from(catalog)))
                .collect(toImmutableList());
        if (!missingCatalogs.isEmpty()) {
            throw new TrinoException(CATALOG_NOT_AVAILABLE, "Missing catalogs: " + missingCatalogs);
        }
    }

    /**
     * Snapshot of the loaded identities taken without the lock; a connector loaded after this
     * snapshot cannot be removed by the matching pruneCatalogs call.
     */
    @Override
    public ConnectorServicesProvider.PrunableState getPrunableState()
    {
        return new PrunableStateImpl(Set.copyOf(allCatalogs.keySet()));
    }

    @Override
    public void pruneCatalogs(ConnectorServicesProvider.PrunableState opaquePrunableState, Set<CatalogHandle> catalogsInUse)
    {
        // The cast assumes the state came from getPrunableState of this class; any other
        // implementation fails with ClassCastException.
        PrunableStateImpl prunableState = (PrunableStateImpl) opaquePrunableState;

        List<CatalogConnector> catalogsToShutdown = new ArrayList<>();
        catalogsUpdateLock.lock();
        try {
            if (state == State.STOPPED) {
                return;
            }

            Iterator<Entry<DbCatalogIdentity, CatalogConnector>> iterator = allCatalogs.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<DbCatalogIdentity, CatalogConnector> entry = iterator.next();
                Catalog activeCatalog = activeCatalogs.get(entry.getKey().name());
                // An entry is kept when it is the identity currently active for its name, when it
                // was absent from the snapshot, or when a handle in catalogsInUse maps to the same
                // identity. Example: versions v1 and v2 of one name are loaded, v2 is active, v1
                // was in the snapshot and no in-use handle maps to v1, so v1 is removed and shut
                // down.
                if ((activeCatalog != null && DbCatalogIdentity.from(activeCatalog.getCatalogHandle()).equals(entry.getKey())) ||
                        (!prunableState.prunableCatalogs().contains(entry.getKey()) ||
                        catalogsInUse.stream().anyMatch(it -> DbCatalogIdentity.from(it).equals(entry.getKey())))) {
                    continue;
                }
                iterator.remove();
                catalogsToShutdown.add(entry.getValue());
            }
        }
        finally {
            catalogsUpdateLock.unlock();
        }

        shutdownCatalogs(catalogsToShutdown);
    }

    /**
     * Lets the store delete inactive stored versions chosen by the options, then unloads the
     * matching connectors. The in-use check goes by catalog name, so while any running query uses
     * that name, every deleted version of it stays loaded.
     */
    @Override
    public void cleanupInactiveCatalogs(CleanupCatalogOptions cleanupCatalogOptions)
    {
        List<CatalogConnector> catalogsToShutdown = new ArrayList<>();
        catalogsUpdateLock.lock();
        try {
            if (state == State.STOPPED) {
                return;
            }

            Collection<DbCatalogIdentity> deletedCatalogs = catalogStoreManager.cleanupInactiveCatalogs(cleanupCatalogOptions);
            log.info("Cleaned up inactive catalogs: %s by param: %s", deletedCatalogs, cleanupCatalogOptions);

            Iterator<Entry<DbCatalogIdentity, CatalogConnector>> iterator = allCatalogs.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<DbCatalogIdentity, CatalogConnector> entry = iterator.next();
                DbCatalogIdentity identity = entry.getKey();
                CatalogConnector catalogConnector = entry.getValue();
                if (deletedCatalogs.contains(identity)) {
                    if (isCatalogInUse(identity.name())) {
                        log.info("Catalog %s was deleted but is still in use, it is left to pruneCatalogs", identity);
                        continue;
                    }
                    iterator.remove();
                    catalogsToShutdown.add(catalogConnector);
                }
            }
        }
        finally {
            catalogsUpdateLock.unlock();
        }

        shutdownCatalogs(catalogsToShutdown);
    }

    /**
     * Resolves through the root handle, so any handle rooted in a loaded catalog reaches its
     * connector, active or not; an unknown catalog raises IllegalArgumentException rather than a
     * TrinoException.
     */
    @Override
    public ConnectorServices getConnectorServices(CatalogHandle catalogHandle)
    {
        CatalogConnector catalogConnector = allCatalogs.get(DbCatalogIdentity.from(catalogHandle.getRootCatalogHandle()));
        checkArgument(catalogConnector != null, "No catalog '%s'", catalogHandle.getCatalogName());
        return catalogConnector.getMaterializedConnector(catalogHandle.getType());
    }

    @Override
    public Set<CatalogName> getCatalogNames()
    {
        // Copied so callers get a stable set that later catalog changes do not alter.
        return ImmutableSet.copyOf(activeCatalogs.keySet());
    }

    @Override
    public Optional<Catalog> getCatalog(CatalogName catalogName)
    {
        return Optional.ofNullable(activeCatalogs.get(catalogName));
    }

    /**
     * Looks in allCatalogs, so inactive loaded versions are found too; empty when the version is
     * not loaded or its connector keeps no properties.
     */
    @Override
    public Optional<CatalogProperties> getCatalogProperties(CatalogHandle catalogHandle)
    {
        return Optional.ofNullable(allCatalogs.get(DbCatalogIdentity.from(catalogHandle.getRootCatalogHandle())))
                .flatMap(CatalogConnector::getCatalogProperties);
    }

    /**
     * Served from memory when the name's active connector is loaded and catalogVersionMatches
     * accepts the requested version; a connector without stored properties gets a synthesized
     * CatalogProperties with an empty map. Otherwise the store is read with decryption. Both paths
     * pass through sanitizeVersion.
     */
    @Override
    public CatalogProperties getCatalogProperties(CatalogName catalogName, @Nullable CatalogVersion catalogVersion)
    {
        Catalog activeCatalog = activeCatalogs.get(catalogName);
        if (activeCatalog != null) {
            CatalogHandle catalogHandle = activeCatalog.getCatalogHandle();
            CatalogConnector connector = allCatalogs.get(DbCatalogIdentity.from(catalogHandle));
            if (connector != null && catalogVersionMatches(catalogHandle, catalogVersion)) {
                CatalogProperties properties = connector.getCatalogProperties()
                        .orElseGet(() -> new CatalogProperties(catalogHandle.getCatalogName(), catalogHandle.getVersion(), connector.getConnectorName(), ImmutableMap.of()));
                return sanitizeVersion(properties);
            }
        }

        // Fails with CATALOG_NOT_FOUND twice over: inside getCatalogInternal when no version of
        // the name exists, and here when the requested or active version is absent.
        return getCatalogInternal(catalogName, catalogVersion, true)
                .map(StoredCatalog::loadProperties)
                .map(CatalogUtils::sanitizeVersion)
                .orElseThrow(() -> new TrinoException(CATALOG_NOT_FOUND, "Catalog '%s' of version '%s' does not exist".formatted(catalogName, catalogVersion)));
    }

    /**
     * Throws when the name has no stored version at all; a null version selects the active stored
     * catalog, otherwise the exact version is looked up. The flag is passed to the store to decide
     * whether property values are decrypted.
     */
    private Optional<StoredCatalog> getCatalogInternal(CatalogName catalogName, CatalogVersion catalogVersion, boolean decryptProperties)
    {
        if (!catalogStoreManager.isCatalogOfAnyVersionExists(catalogName)) {
            throw new TrinoException(CATALOG_NOT_FOUND, "Catalog '%s' does not exist".formatted(catalogName));
        }
        return Optional.ofNullable(catalogVersion)
                .map(version -> catalogStoreManager.getCatalog(catalogName, version, decryptProperties))
                .orElseGet(() -> catalogStoreManager.getActiveCatalog(catalogName, decryptProperties));
    }

    /**
     * Writes the merged properties as a new stored version and activates it, leaving older
     * versions in the store. Returns silently when stopped, and refuses while a running query uses
     * the name. Keys can be added or overwritten but not removed.
     */
    @Override
    public void setCatalogProperties(CatalogName catalogName, Map<String, String> newProperties)
    {
        catalogsUpdateLock.lock();
        try {
            if (state == State.STOPPED) {
                return;
            }

            StoredCatalog activeCatalog = catalogStoreManager.getActiveCatalog(catalogName, true)
                    .orElseThrow(() -> new TrinoException(CATALOG_NOT_FOUND, "Catalog '%s' does not exist".formatted(catalogName)));

            checkCatalogNotInUse(catalogName);

            CatalogProperties currentProperties = activeCatalog.loadProperties();
            // New values win on shared keys: current {a=1, b=2} with new {b=3, c=4} gives {a=1,
            // b=3, c=4}.
            Map<String, String> mergedProperties = mergeProperties(currentProperties.properties(), newProperties);
            createCatalogWithProperties(catalogName, currentProperties.connectorName(), mergedProperties);

            log.debug("Altered catalog: %s", catalogName);
        }
        finally {
            catalogsUpdateLock.unlock();
        }
    }

    /**
     * Restores an earlier stored version by copying its connector and properties into a new active
     * version; the source version itself is not reactivated.
     */
    @Override
    public void setCatalogPropertiesFromVersion(CatalogName catalogName, CatalogVersion catalogVersion)
    {
        catalogsUpdateLock.lock();
        try {
            if (state == State.STOPPED) {
                return;
            }

            // Only validates the name and version without decrypting, so an unknown name fails
            // with a name-only message before the decrypted read below.
            getCatalogInternal(catalogName, catalogVersion, false)
                    .orElseThrow(() -> new TrinoException(CATALOG_NOT_FOUND, "Catalog '%s' does not exist".formatted(catalogName)));

            StoredCatalog sourceCatalog = catalogStoreManager.getCatalog(catalogName, catalogVersion, true)
                    .orElseThrow(() -> new TrinoException(CATALOG_NOT_FOUND, "Catalog '%s' of version '%s' does not exist".formatted(catalogName, catalogVersion)));

            checkCatalogNotInUse(catalogName);

            CatalogProperties currentProperties = sourceCatalog.loadProperties();
            ConnectorName connectorName = currentProperties.connectorName();

            // Merging with an empty map just yields an immutable copy of the source version's
            // properties.
            Map<String, String> mergedProperties = mergeProperties(currentProperties.properties(), Collections.emptyMap());
            createCatalogWithProperties(catalogName, connectorName, mergedProperties);

            log.debug("Altered catalog: %s", catalogName);
        }
        finally {
            catalogsUpdateLock.unlock();
        }
    }

    private void checkCatalogNotInUse(CatalogName catalogName)
    {
        if (isCatalogInUse(catalogName)) {
            throw new TrinoException(GENERIC_INTERNAL_ERROR, "Catalog '%s' is already in use".formatted(catalogName));
        }
    }

    /**
     * Returns true at the first query that is not done whose session catalog equals the name
     * ignoring case, or whose parsed SQL is reported by containsCatalog as referencing the
     * lower-cased name. Every remaining running query is parsed on each call. A query whose SQL
     * fails to parse is logged and treated as not using the catalog.
     */
    private boolean isCatalogInUse(CatalogName catalogName)
    {
        String target = catalogName.toString().toLowerCase(Locale.ENGLISH);
        for (BasicQueryInfo info : runningQueries.get()) {
            if (info.getState().isDone()) {
                continue;
            }

            SessionRepresentation session = info.getSession();
            if (session.getCatalog().isPresent() && session.getCatalog().get().equalsIgnoreCase(target)) {
                return true;
            }

            String sql = info.getQuery();
            if (sql == null) {
                continue;
            }
            try {
                Statement stmt = sqlParser.createStatement(sql);
                if (containsCatalog(stmt, target)) {
                    return true;
                }
            }
            catch (Exception e) {
                log.warn("Failed to parse query: %s".formatted(sql), e);
            }
        }
        return false;
    }

    /**
     * Returns an immutable copy, so later changes to either input map do not reach the result.
     */
    private Map<String, String> mergeProperties(Map<String, String> currentProperties, Map<String, String> newProperties)
    {
        Map<String, String> merged = new HashMap<>(currentProperties);
        merged.putAll(newProperties);
        return ImmutableMap.copyOf(merged);
    }

    /**
     * Order: resolve secrets, persist a new stored version, get or build the connector for its
     * identity, activate that version in the store, then publish it by name. On failure a
     * connector built by this call is removed and shut down, and the new stored version is dropped
     * before rethrowing. The resolved values, not the raw ones, are what the store receives.
     * Callers must hold catalogsUpdateLock.
     */
    private void createCatalogWithProperties(CatalogName catalogName, ConnectorName connectorName, Map<String, String> mergedProperties)
    {
        Map<String, String> resolvedConfiguration = secretsResolver.getResolvedConfiguration(mergedProperties);

        StoredCatalog newCatalog = catalogStoreManager.createCatalog(catalogName, connectorName, resolvedConfiguration);
        CatalogProperties catalogProperties = newCatalog.loadProperties();
        DbCatalogIdentity identity = DbCatalogIdentity.from(catalogProperties);
        try {
            AtomicBoolean connectorCreated = new AtomicBoolean();
            // The flag records whether this call built the connector, so rollback never shuts down
            // a connector that was already loaded under the same identity.
            CatalogConnector catalog = allCatalogs.computeIfAbsent(identity, key -> {
                connectorCreated.set(true);
                return catalogFactory.createCatalog(catalogProperties);
            });
            try {
                // if the activation fails, a connector created here is shut down again
                catalogStoreManager.activateCatalog(catalogName, catalogProperties.version(), newCatalog.dateCreated());
                activeCatalogs.put(catalogName, catalog.getCatalog());
            }
            catch (Exception e) {
                // The two-argument remove only succeeds while the identity still maps to this same
                // connector instance, so a replacement published meanwhile is left alone.
                if (connectorCreated.get() && allCatalogs.remove(identity, catalog)) {
                    shutdownCatalogs(ImmutableList.of(catalog));
                }
                throw e;
            }
        }
        catch (Exception e) {
            // Also reached when the connector factory or the inner rollback throws, so the stored
            // version written above never outlives a failed call.
            catalogStoreManager.dropCatalog(newCatalog.name(), catalogProperties.version());
            throw e;
        }
    }

    /**
     * Lists all stored versions of the name, active or not; an empty result is reported as
     * CATALOG_NOT_FOUND rather than an empty collection.
     */
    @Override
    public Collection<CatalogSnapshot> getCatalogSnapshots(CatalogName catalogName)
    {
        Collection<CatalogSnapshot> catalogSnapshots = catalogStoreManager.getCatalogSnapshots(catalogName)
                .stream()
                .map(snapshot -> new CatalogSnapshot(
                        snapshot.name(),
                        snapshot.version(),
                        snapshot.connectorName(),
                        snapshot.dateFrom(),
                        snapshot.dateTo(),
                        snapshot.isActive()))
                .collect(toList());
        if (catalogSnapshots.isEmpty()) {
            throw new TrinoException(CATALOG_NOT_FOUND, "Catalog '%s' does not exist".formatted(catalogName));
        }
        return catalogSnapshots;
    }

    @Override
    public Set<CatalogHandle> getActiveCatalogs()
    {
        return activeCatalogs.values().stream()
                .map(Catalog::getCatalogHandle)
                .collect(toImmutableSet());
    }

    /**
     * Only active catalogs count; older versions still loaded in allCatalogs are not returned.
     */
    @Override
    public Set<CatalogHandle> getReachableDynamicCatalogs()
    {
        return getActiveCatalogs();
    }

    @Override
    public void createCatalog(CatalogName catalogName, ConnectorName connectorName, Map<String, String> properties, boolean notExists)
    {
        catalogsUpdateLock.lock();
        try {
            createCatalogInternal(catalogName, connectorName, properties, notExists);
        }
        finally {
            catalogsUpdateLock.unlock();
        }
    }

    /**
     * Callers must hold catalogsUpdateLock. Existence is judged by activeCatalogs alone, so a name
     * holding a failed placeholder also counts as existing. With notExists set, an existing name
     * returns silently instead of raising ALREADY_EXISTS.
     */
    private void createCatalogInternal(CatalogName catalogName, ConnectorName connectorName, Map<String, String> properties, boolean notExists)
    {
        requireNonNull(catalogName, "catalogName is null");
        requireNonNull(connectorName, "connectorName is null");
        requireNonNull(properties, "properties is null");
        checkState(state != State.STOPPED, "ConnectorManager is stopped");
        if (activeCatalogs.containsKey(catalogName)) {
            if (!notExists) {
                throw new TrinoException(ALREADY_EXISTS, format("Catalog '%s' already exists", catalogName));
            }
            return;
        }

        createCatalogWithProperties(catalogName, connectorName, properties);
        log.debug("Added catalog: %s", catalogName);
    }

    /**
     * The exists flag only suppresses the not-found error; in-use and stopped checks inside
     * dropCatalogInternal still throw.
     */
    @Override
    public void dropCatalog(CatalogName catalogName, boolean exists)
    {
        requireNonNull(catalogName, "catalogName is null");

        boolean removed;
        catalogsUpdateLock.lock();
        try {
            removed = dropCatalogInternal(catalogName);
        }
        finally {
            catalogsUpdateLock.unlock();
        }

        if (!removed && !exists) {
            throw new TrinoException(CATALOG_NOT_FOUND, format("Catalog '%s' not found", catalogName));
        }
    }

    /**
     * Acts only when the name is active and no running query uses it. The name is dropped in the
     * store, removed from activeCatalogs, and every loaded version whose identity carries that
     * name is removed and shut down; unlike prune and cleanup, this shutdown runs while the caller
     * still holds the lock.
     */
    private boolean dropCatalogInternal(CatalogName catalogName)
    {
        boolean removed = false;
        checkState(state != State.STOPPED, "ConnectorManager is stopped");
        Catalog catalog = activeCatalogs.get(catalogName);
        if (catalog != null) {
            checkCatalogNotInUse(catalogName);
            List<CatalogConnector> catalogsToShutdown = new ArrayList<>();
            catalogStoreManager.dropCatalog(catalogName);
            removed = activeCatalogs.remove(catalogName) != null;
            Iterator<Entry<DbCatalogIdentity, CatalogConnector>> iterator = allCatalogs.entrySet().iterator();
            while (iterator.hasNext()) {
                Entry<DbCatalogIdentity, CatalogConnector> entry = iterator.next();
                if (!entry.getKey().name().equals(catalogName)) {
                    continue;
                }
                iterator.remove();
                catalogsToShutdown.add(entry.getValue());
            }
            shutdownCatalogs(catalogsToShutdown);
        }
        return removed;
    }

    private void deactivateCatalog(CatalogName catalogName)
    {
        Catalog catalog = activeCatalogs.get(catalogName);
        if (catalog != null) {
            catalogStoreManager.deactivateCatalog(catalog.getCatalogHandle());
        }
        // not removing catalog from allCatalogs - it will be removed later on pruneCatalogs call
        activeCatalogs.remove(catalogName);
    }

    /**
     * Copies catalogs from the file store into the database store. With all set, every file
     * catalog is compared with the active database catalog of the same name; otherwise only the
     * named one is, and it must exist in the file store. The tasks run on the executor while this
     * thread holds the lock, and the methods they call do not take it themselves.
     */
    @Override
    public void migrateCatalog(CatalogName catalogName, boolean notExists, boolean all)
    {
        catalogsUpdateLock.lock();
        try {
            checkState(state != State.STOPPED, "ConnectorManager is stopped");

            if (all) {
                Collection<CatalogStore.StoredCatalog> catalogs = fileCatalogStore.getCatalogs();
                // toMap throws IllegalStateException on duplicate keys, so two active stored
                // catalogs with one name would abort the migration.
                Map<CatalogName, CatalogProperties> dbStoredCatalogMap = catalogStoreManager.listActiveCatalogs()
                        .stream()
                        .map(StoredCatalog::loadProperties)
                        .collect(toMap(CatalogProperties::name, p -> p));
                Executors.executeUntilFailure(executor, migrateCatalogs(catalogs, dbStoredCatalogMap, notExists));
            }
            else {
                requireNonNull(catalogName, "catalogName is null");
                CatalogStore.StoredCatalog fileStoredCatalog = fileCatalogStore.getCatalogs().stream()
                        .filter(catalog -> catalog.name().equals(catalogName))
                        .findFirst()
                        .orElseThrow(() -> new TrinoException(GENERIC_INTERNAL_ERROR, String.format("Catalog %s does not exists", catalogName)));
                // Empty map when the name has no active database catalog, which sends the task
                // down its create-new path.
                Map<CatalogName, CatalogProperties> dbStoredCatalogPropertiesMap = catalogStoreManager.getActiveCatalog(catalogName, true)
                        .map(dbStoredCatalog -> Map.of(catalogName, dbStoredCatalog.loadProperties()))
                        .orElse(Map.of());
                Executors.executeUntilFailure(executor, migrateCatalogs(List.of(fileStoredCatalog), dbStoredCatalogPropertiesMap, notExists));
            }
        }
        finally {
            catalogsUpdateLock.unlock();
        }
    }

    /**
     * Reconciles memory with the store: each active stored catalog that is missing by name or
     * differs in identity is (re)loaded, and each active entry whose identity is no longer stored
     * is dropped by name. Connectors replaced or dropped here stay in allCatalogs; syncCatalogs
     * does not shut them down.
     */
    @Override
    public void syncCatalogs()
    {
        catalogsUpdateLock.lock();
        try {
            checkState(state != State.STOPPED, "ConnectorManager is stopped");
            log.debug("Sync catalogs");
            Set<DbCatalogIdentity> storedIdentities = new HashSet<>();
            List<StoredCatalog> toAddCatalogs = new ArrayList<>();
            for (StoredCatalog storedCatalog : catalogStoreManager.listActiveCatalogs()) {
                DbCatalogIdentity storedIdentity = DbCatalogIdentity.from(storedCatalog.loadProperties());
                Catalog activeCatalog = activeCatalogs.get(storedCatalog.name());
                if (activeCatalog == null) {
                    toAddCatalogs.add(storedCatalog);
                }
                else {
                    DbCatalogIdentity activeIdentity = DbCatalogIdentity.from(activeCatalog.getCatalogHandle());
                    // A null identity from the active handle is treated like a mismatch, so the
                    // stored version is loaded over it.
                    if (activeIdentity == null || !activeIdentity.equals(storedIdentity)) {
                        toAddCatalogs.add(storedCatalog);
                    }
                }
                storedIdentities.add(storedIdentity);
            }

            for (var iterator = activeCatalogs.entrySet().iterator(); iterator.hasNext(); ) {
                Entry<CatalogName, Catalog> entry = iterator.next();
                CatalogName catalogName = entry.getKey();
                CatalogHandle catalogHandle = entry.getValue().getCatalogHandle();
                DbCatalogIdentity activeIdentity = DbCatalogIdentity.from(catalogHandle);
                // The global system catalog is registered directly and never stored, so it is
                // exempt from removal.
                if (!activeIdentity.equals(DbCatalogIdentity.GLOBAL_SYSTEM) && !storedIdentities.contains(activeIdentity)) {
                    iterator.remove();
                    log.info("Removed catalog: %s", catalogName);
                }
            }

            loadCatalogsInternal(toAddCatalogs);
        }
        finally {
            catalogsUpdateLock.unlock();
        }
    }

    /**
     * One task per stored catalog, run through executeUntilFailure. Every error is caught inside
     * the task, so a task never throws. Success publishes the connector by name and by identity;
     * failure publishes only a placeholder by name, with version "failed" and the connector name,
     * or "unknown" when the properties themselves could not be loaded.
     */
    private void loadCatalogsInternal(List<StoredCatalog> catalogs)
    {
        executeUntilFailure(executor, catalogs.stream().map(storedCatalog -> (Callable<Void>) () -> {
            CatalogProperties catalogProperties = null;
            try {
                catalogProperties = storedCatalog.loadProperties();
                // Guards against a stored row whose properties carry another name, which would
                // publish the connector under a name its handle does not match.
                verify(catalogProperties.name().equals(storedCatalog.name()), "Catalog name does not match catalog handle");

                CatalogConnector newCatalog = catalogFactory.createCatalog(catalogProperties);

                activeCatalogs.put(storedCatalog.name(), newCatalog.getCatalog());
                allCatalogs.put(DbCatalogIdentity.from(catalogProperties), newCatalog);

                log.info("-- Added catalog %s using connector %s --", storedCatalog.name(), catalogProperties.connectorName());
            }
            catch (Throwable e) {
                CatalogVersion catalogVersion = new CatalogVersion("failed");
                ConnectorName connectorName = catalogProperties != null ? catalogProperties.connectorName() : new ConnectorName("unknown");
                activeCatalogs.put(storedCatalog.name(), failedCatalog(storedCatalog.name(), catalogVersion, connectorName));
                log.error(e, "-- Failed to load catalog %s using connector %s --", storedCatalog.name(), connectorName);
            }
            return null;
        }).collect(toImmutableList()));
    }

    /**
     * Builds one migration task per file catalog, with secrets resolved before comparison. If a
     * database version exists, notExists skips it; otherwise a new version is written only when
     * the catalog hashes of the two property sets differ. With no database version the catalog is
     * created with notExists true. Any failure is logged and rethrown as GENERIC_INTERNAL_ERROR.
     */
    private Collection<Callable<Void>> migrateCatalogs(
            Collection<CatalogStore.StoredCatalog> catalogs,
            Map<CatalogName, CatalogProperties> dbStoredCatalogMap,
            boolean notExists)
    {
        return catalogs.stream()
                .map(catalog -> (Callable<Void>) () -> {
                    try {
                        CatalogProperties properties = catalog.loadProperties();
                        Map<String, String> resolvedConfiguration = secretsResolver.getResolvedConfiguration(properties.properties());
                        CatalogProperties fileStoredCatalogProperties = new CatalogProperties(properties.name(),
                                properties.version(),
                                properties.connectorName(), resolvedConfiguration);
                        ofNullable(dbStoredCatalogMap.get(fileStoredCatalogProperties.name())).ifPresentOrElse(catalogProperties -> {
                            if (notExists) {
                                return;
                            }
                            String fileStoredCatalogHash = DbStoredCatalogUtil.getCatalogHash(fileStoredCatalogProperties);
                            String jdbcStoredCatalogHash = DbStoredCatalogUtil.getCatalogHash(catalogProperties);
                            if (!fileStoredCatalogHash.equals(jdbcStoredCatalogHash)) {
                                createCatalogWithProperties(fileStoredCatalogProperties.name(),
                                        fileStoredCatalogProperties.connectorName(),
                                        fileStoredCatalogProperties.properties());
                                log.info("Catalog %s was migrated as new version of jdbc stored catalog", fileStoredCatalogProperties.name());
                            }
                        }, () -> {
                            createCatalogInternal(fileStoredCatalogProperties.name(),
                                    fileStoredCatalogProperties.connectorName(),
                                    fileStoredCatalogProperties.properties(),
                                    true);
                            log.info("Catalog %s was migrated as new one", fileStoredCatalogProperties.name());
                        });
                        return null;
                    }
                    catch (Exception e) {
                        log.error(e, "Failed to migrate catalog: %s", catalog.name());
                        throw new TrinoException(GENERIC_INTERNAL_ERROR, e);
                    }
                })
                .collect(toImmutableList());
    }

    /**
     * Registers the built-in system catalog under the name "system" and the GLOBAL_SYSTEM
     * identity. A second registration throws IllegalStateException; once stopped, the call does
     * nothing.
     */
    public void registerGlobalSystemConnector(GlobalSystemConnector connector)
    {
        requireNonNull(connector, "connector is null");
        catalogsUpdateLock.lock();
        try {
            if (state == State.STOPPED) {
                return;
            }
            CatalogConnector catalog = catalogFactory.createCatalog(GlobalSystemConnector.CATALOG_HANDLE, new ConnectorName("system"), connector);
            if (activeCatalogs.putIfAbsent(new CatalogName("system"), catalog.getCatalog()) != null) {
                throw new IllegalStateException("Global system catalog already registered");
            }
            allCatalogs.put(DbCatalogIdentity.GLOBAL_SYSTEM, catalog);
        }
        finally {
            catalogsUpdateLock.unlock();
        }
    }

    /**
     * Each task catches its own error, so one failing connector is logged and the rest are still
     * shut down. A failure raised by the executor call itself is only logged, so callers never see
     * a shutdown error.
     */
    private void shutdownCatalogs(Collection<CatalogConnector> catalogs)
    {
        if (catalogs.isEmpty()) {
            return;
        }

        List<Callable<Void>> shutdownTasks = catalogs.stream()
                .map(catalog -> (Callable<Void>) () -> {
                    try {
                        catalog.shutdown();
                    }
                    catch (Throwable e) {
                        // ensure other catalogs are shutdown
                        log.error(e, "Error shutting down catalog: %s", catalog.getCatalogHandle());
                    }
                    return null;
                })
                .collect(toImmutableList());
        try {
            executeUntilFailure(executor, shutdownTasks);
        }
        catch (Throwable throwable) {
            log.warn(throwable, "Failed to execute catalog shutdown tasks");
        }
    }

    private enum State
    {
        CREATED, INITIALIZED, STOPPED
    }

    /**
     * Carries the identities snapshot from getPrunableState to pruneCatalogs; only identities in
     * this set may be removed there.
     */
    private record PrunableStateImpl(Set<DbCatalogIdentity> prunableCatalogs)
            implements ConnectorServicesProvider.PrunableState {}
}
