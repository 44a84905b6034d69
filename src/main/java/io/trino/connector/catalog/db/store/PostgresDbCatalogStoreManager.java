/*
 * Implements the database catalog store on top of PostgresDbCatalogDao: reads turn Catalog and
 * CatalogProperty rows into StoredCatalog or StoredCatalogSnapshot records, and writes call DAO
 * statements inside inTransaction or useTransaction. Schema migration runs in init, which
 * @PostConstruct has the container call after construction, before the store is used. Property
 * values pass through EncryptionPropertyService: they are encrypted before insert and decrypted on
 * read when the caller asks; otherwise the stored values are returned unchanged. Versions are
 * stored as long and exposed as CatalogVersion strings, converted through DbStoredCatalogUtil.
 */
package io.trino.connector.catalog.db.store;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import io.trino.connector.CatalogHandle;
import io.trino.connector.catalog.db.DbStoredCatalogUtil;
import io.trino.connector.catalog.db.cleanup.CleanupCatalogOptions;
import io.trino.connector.catalog.db.store.encryption.DbCatalogPropertyValue;
import io.trino.connector.catalog.db.store.encryption.EncryptionPropertyService;
import io.trino.connector.catalog.db.store.migration.MigrationService;
import io.trino.connector.catalog.db.store.model.Catalog;
import io.trino.connector.catalog.db.store.model.CatalogProperty;
import io.trino.spi.catalog.CatalogName;
import io.trino.spi.catalog.CatalogProperties;
import io.trino.spi.connector.CatalogVersion;
import io.trino.spi.connector.ConnectorName;

import jakarta.annotation.PostConstruct;

import java.time.LocalDateTime;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

public class PostgresDbCatalogStoreManager
        implements DbCatalogStore
{
    private final MigrationService migrationService;
    private final PostgresDbCatalogDao dao;
    private final EncryptionPropertyService encryptionPropertyService;

    public PostgresDbCatalogStoreManager(
            MigrationService migrationService,
            PostgresDbCatalogDao dao,
            EncryptionPropertyService encryptionPropertyService)
    {
        this.dao = dao;
        this.migrationService = migrationService;
        this.encryptionPropertyService = encryptionPropertyService;
    }

    /**
     * Runs the schema migration before any query depends on the tables.
     */
    @PostConstruct
    public void init()
    {
        migrationService.migrate();
    }

    /**
     * Uses two queries rather than one per catalog: every active property is loaded once, then
     * attached to its catalog by id. Properties are always decrypted here.
     */
    @Override
    public Collection<StoredCatalog> listActiveCatalogs()
    {
        // Groups rows first by catalog id, then by property name; Collectors.toMap throws
        // IllegalStateException if one catalog has two properties with the same name.
        var catalogProps = dao.getAllActiveCatalogsProperties().stream()
                .collect(Collectors.groupingBy(CatalogProperty::getCatalogId,
                        Collectors.toMap(CatalogProperty::getName, property -> new DbCatalogPropertyValue(property.getValue(), property.getEncrypted()))));
        return dao.getActiveCatalogs().stream()
                .map(catalog -> {
                    // Active catalogs without properties are missing from the join result, so they
                    // get an empty map instead.
                    var properties = catalogProps.getOrDefault(catalog.getId(), Collections.emptyMap());
                    return createDbStoredCatalog(catalog, properties, true);
                })
                .collect(ImmutableList.toImmutableList());
    }

    /**
     * A null DAO result becomes Optional.empty(); otherwise the catalog's properties are loaded by
     * id and decrypted only when decryptProperties is true.
     */
    @Override
    public Optional<StoredCatalog> getActiveCatalog(CatalogName catalogName, boolean decryptProperties)
    {
        return Optional.ofNullable(dao.getActiveCatalog(catalogName.toString()))
                .map(catalog -> {
                    var catalogProperties = dao.getActiveCatalogProperties(catalog.getId()).stream()
                            .collect(Collectors.toMap(
                                    CatalogProperty::getName,
                                    property -> new DbCatalogPropertyValue(property.getValue(), property.getEncrypted())));
                    return createDbStoredCatalog(catalog, catalogProperties, decryptProperties);
                });
    }

    @Override
    public boolean isCatalogOfAnyVersionExists(CatalogName catalogName)
    {
        return dao.isCatalogAnyVersionExists(catalogName.toString());
    }

    /**
     * Builds snapshots from catalog rows alone, without properties, and keeps the DAO's
     * newest-first order. The long version becomes a string, so 3 becomes "3".
     */
    @Override
    public Collection<StoredCatalogSnapshot> getCatalogSnapshots(CatalogName catalogName)
    {
        return dao.getCatalogs(catalogName.toString()).stream()
                .map(catalog -> (StoredCatalogSnapshot) new DbStoredCatalogSnapshot(new CatalogName(catalog.getName()),
                        new CatalogVersion(String.valueOf(catalog.getVersion())),
                        new ConnectorName(catalog.getConnectorName()),
                        catalog.getDateFrom(),
                        catalog.getDateTo(),
                        catalog.isActive()))
                .collect(Collectors.toList());
    }

    /**
     * parseVersion turns the CatalogVersion into the long key. Because properties are read without
     * the active filter, inactive versions come back with their properties.
     */
    @Override
    public Optional<StoredCatalog> getCatalog(CatalogName catalogName, CatalogVersion catalogVersion, boolean decryptProperties)
    {
        return Optional.ofNullable(dao.getCatalog(catalogName.toString(), DbStoredCatalogUtil.parseVersion(catalogVersion)))
                .map(catalog -> {
                    var catalogProperties = dao.getCatalogProperties(catalog.getId()).stream()
                            .collect(Collectors.toMap(
                                    CatalogProperty::getName,
                                    property -> new DbCatalogPropertyValue(property.getValue(), property.getEncrypted())));
                    return createDbStoredCatalog(catalog, catalogProperties, decryptProperties);
                });
    }

    /**
     * The catalog's date_from becomes the record's dateCreated, and its long version is turned
     * back into a CatalogVersion.
     */
    private DbStoredCatalog createDbStoredCatalog(
            Catalog catalog,
            Map<String, DbCatalogPropertyValue> catalogProperties,
            boolean decryptProperties)
    {
        CatalogName newCatalogName = new CatalogName(catalog.getName());
        return new DbStoredCatalog(newCatalogName,
                new CatalogProperties(
                        newCatalogName,
                        DbStoredCatalogUtil.createVersion(catalog.getVersion()),
                        new ConnectorName(catalog.getConnectorName()),
                        getCatalogProperties(catalogProperties, decryptProperties)),
                catalog.getDateFrom());
    }

    /**
     * When decrypting, the work goes to EncryptionPropertyService. Otherwise each stored value is
     * taken as-is, so encrypted properties keep their stored form. A null value makes
     * Collectors.toMap throw NullPointerException.
     */
    private Map<String, String> getCatalogProperties(
            Map<String, DbCatalogPropertyValue> catalogProperties,
            boolean decryptProperties)
    {
        if (decryptProperties) {
            return ImmutableMap.copyOf(
                    encryptionPropertyService.decryptProperties(catalogProperties));
        }
        return ImmutableMap.copyOf(catalogProperties.entrySet().stream()
                .collect(Collectors.toMap(
                        Map.Entry::getKey,
                        entry -> entry.getValue().value())));
    }

    /**
     * Inserts the catalog row first, because each property row needs the generated id. The new
     * version starts inactive, as the insert sets is_active to false, so a later activateCatalog
     * call is needed to put it in use.
     */
    @Override
    public StoredCatalog createCatalog(CatalogName catalogName, ConnectorName connectorName, Map<String, String> properties)
    {
        return dao.inTransaction(transactionDao -> {
            Catalog catalog = new Catalog(catalogName.toString(), connectorName.toString());
            Catalog createdCatalog = this.dao.createCatalog(catalog);

            // Encryption happens before building rows, and each entry's isEncrypted flag is stored
            // with it, so a later read knows which values to decrypt.
            Map<String, DbCatalogPropertyValue> encryptedProperties = encryptionPropertyService.encryptProperties(properties);

            List<CatalogProperty> catalogProperties = encryptedProperties.entrySet().stream()
                    .map(entry -> new CatalogProperty(entry.getKey(), entry.getValue().value(), createdCatalog.getId(), entry.getValue().isEncrypted()))
                    .collect(ImmutableList.toImmutableList());
            // Skipping the batch for an empty map avoids running a batch with no rows.
            if (!catalogProperties.isEmpty()) {
                this.dao.createCatalogProperties(catalogProperties);
            }

            // The returned catalog carries the caller's plaintext properties, not the stored
            // encrypted values. Its version and creation date are taken from the inserted row.
            return new DbStoredCatalog(catalogName, new CatalogProperties(
                    catalogName,
                    new CatalogVersion(String.valueOf(createdCatalog.getVersion())),
                    connectorName,
                    ImmutableMap.copyOf(properties)),
                    createdCatalog.getDateFrom());
        });
    }

    /**
     * Drops every version of the name, unlike the overload that takes a version.
     */
    @Override
    public void dropCatalog(CatalogName catalogName)
    {
        dao.useTransaction(transactionDao -> this.dao.dropAllCatalogVersions(catalogName.toString()));
    }

    @Override
    public void dropCatalog(CatalogName catalogName, CatalogVersion catalogVersion)
    {
        long version = DbStoredCatalogUtil.parseVersion(catalogVersion);
        dao.useTransaction(transactionDao -> this.dao.dropCatalog(catalogName.toString(), version));
    }

    /**
     * Deletes inactive versions whose end time is on or before the option's cutoff and reports
     * each deleted one as a name and version pair.
     */
    @Override
    public Collection<DbCatalogIdentity> cleanupInactiveCatalogs(CleanupCatalogOptions cleanupCatalogOptions)
    {
        return dao.inTransaction(transactionDao -> this.dao.dropInactiveCatalogs(cleanupCatalogOptions.dateTimeBefore()).stream()
                .map(catalog -> new DbCatalogIdentity(new CatalogName(catalog.getName()),
                        DbStoredCatalogUtil.createVersion(catalog.getVersion())))
                .collect(ImmutableList.toImmutableList()));
    }

    /**
     * The end time comes from DbStoredCatalogUtil.SYSTEM_CLOCK when the call is made.
     */
    @Override
    public void deactivateCatalog(CatalogHandle catalogHandle)
    {
        String catalogName = catalogHandle.getCatalogName().toString();
        long version = DbStoredCatalogUtil.parseVersion(catalogHandle.getVersion());
        dao.useTransaction(transactionDao -> this.dao.disableCatalog(catalogName, version, LocalDateTime.now(DbStoredCatalogUtil.SYSTEM_CLOCK)));
    }

    /**
     * Activating version 5 first marks version 4 inactive with date_to set to the given time, then
     * enables version 5 with date_to cleared. For version 1 the first update targets version 0,
     * which createCatalog never assigns, so it matches no row.
     */
    @Override
    public void activateCatalog(CatalogName catalogName, CatalogVersion catalogVersion, LocalDateTime dateTo)
    {
        String ctgName = catalogName.toString();
        long version = DbStoredCatalogUtil.parseVersion(catalogVersion);
        // the preceding version is disabled before the requested one is enabled
        dao.useTransaction(transactionDao -> {
            this.dao.disableCatalog(ctgName, version - 1L, dateTo);
            this.dao.enableCatalog(ctgName, version);
        });
    }

    /**
     * The dateCreated component fulfils StoredCatalog.dateCreated() through the record's generated
     * accessor; only name and loadProperties need explicit methods, since their names differ from
     * the components.
     */
    private record DbStoredCatalog(CatalogName catalogName, CatalogProperties catalogProperties, LocalDateTime dateCreated)
            implements StoredCatalog
    {
        @Override
        public CatalogName name()
        {
            return catalogName;
        }

        @Override
        public CatalogProperties loadProperties()
        {
            return catalogProperties;
        }
    }

    /**
     * The version, connectorName, dateFrom, dateTo and isActive components match the interface
     * methods by name, so only name() needs writing, to map onto catalogName.
     */
    private record DbStoredCatalogSnapshot(CatalogName catalogName, CatalogVersion version, ConnectorName connectorName,
                                           LocalDateTime dateFrom, LocalDateTime dateTo, boolean isActive)
            implements StoredCatalogSnapshot
    {
        @Override
        public CatalogName name()
        {
            return catalogName;
        }
    }
}
