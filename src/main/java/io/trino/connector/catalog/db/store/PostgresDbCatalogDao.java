/*
 * Declares the JDBI SQL-object statements for two PostgreSQL tables in the trino schema: catalog
 * rows, each identified by name plus version, and property rows that point to a catalog row
 * through catalog_id. One catalog name can have many versions. is_active marks versions in use,
 * and date_from and date_to bound each version's lifetime. Queries map rows onto the Catalog and
 * CatalogProperty beans, aliasing is_active and is_encrypted to the bean names active and
 * encrypted. Extending Transactional lets callers run these statements inside inTransaction or
 * useTransaction.
 */
package io.trino.connector.catalog.db.store;

import io.trino.connector.catalog.db.store.model.Catalog;
import io.trino.connector.catalog.db.store.model.CatalogProperty;

import java.time.LocalDateTime;
import java.util.Collection;

import org.jdbi.v3.sqlobject.config.RegisterBeanMapper;
import org.jdbi.v3.sqlobject.customizer.Bind;
import org.jdbi.v3.sqlobject.customizer.BindBean;
import org.jdbi.v3.sqlobject.statement.GetGeneratedKeys;
import org.jdbi.v3.sqlobject.statement.SqlBatch;
import org.jdbi.v3.sqlobject.statement.SqlQuery;
import org.jdbi.v3.sqlobject.statement.SqlUpdate;
import org.jdbi.v3.sqlobject.transaction.Transactional;

public interface PostgresDbCatalogDao extends Transactional<PostgresDbCatalogDao>
{
    @SqlQuery("""
            SELECT id, name, version, connector_name, date_from, date_to, is_active as active
            FROM trino.catalog WHERE is_active = true
            """)
    @RegisterBeanMapper(Catalog.class)
    Collection<Catalog> getActiveCatalogs();

    /**
     * Returns a single bean; the store manager wraps the result in Optional.ofNullable, so a null
     * return means no active version with that name.
     */
    @SqlQuery("""
            SELECT id, name, version, connector_name, date_from, date_to, is_active as active
            FROM trino.catalog WHERE name = :catalogName AND is_active = true
            """)
    @RegisterBeanMapper(Catalog.class)
    Catalog getActiveCatalog(@Bind("catalogName") String catalogName);

    @SqlQuery("""
            SELECT id, name, version, connector_name, date_from, date_to, is_active as active
            FROM trino.catalog WHERE name = :catalogName AND version = :catalogVersion
            """)
    @RegisterBeanMapper(Catalog.class)
    Catalog getCatalog(@Bind("catalogName") String catalogName, @Bind("catalogVersion") long catalogVersion);

    /**
     * Rows come back newest first by date_from, and inactive versions are included.
     */
    @SqlQuery("""
            SELECT id, name, version, connector_name, date_from, date_to, is_active as active
            FROM trino.catalog WHERE name = :catalogName
            ORDER BY date_from DESC
            """)
    @RegisterBeanMapper(Catalog.class)
    Collection<Catalog> getCatalogs(@Bind("catalogName") String catalogName);

    /**
     * True if any version exists, active or not, so a name whose versions are all inactive still
     * counts as taken.
     */
    @SqlQuery("""
            SELECT EXISTS(SELECT 1 FROM trino.catalog WHERE name = :catalogName)
            """)
    boolean isCatalogAnyVersionExists(@Bind("catalogName") String catalogName);

    /**
     * The inner join leaves out active catalogs that have no properties; the manager fills those
     * in with an empty map.
     */
    @SqlQuery("""
            SELECT cp.id, cp.name, cp.value, cp.catalog_id, cp.is_encrypted as encrypted
            FROM trino.catalog c
            INNER JOIN trino.catalog_property cp ON c.id = cp.catalog_id
            WHERE c.is_active = true
            """)
    @RegisterBeanMapper(CatalogProperty.class)
    Collection<CatalogProperty> getAllActiveCatalogsProperties();

    @SqlQuery("""
            SELECT cp.id, cp.name, cp.value, cp.catalog_id, cp.is_encrypted as encrypted
            FROM trino.catalog c
            INNER JOIN trino.catalog_property cp ON c.id = cp.catalog_id
            WHERE c.id = :catalogId AND c.is_active = true
            """)
    @RegisterBeanMapper(CatalogProperty.class)
    Collection<CatalogProperty> getActiveCatalogProperties(@Bind("catalogId") long catalogId);

    /**
     * Unlike getActiveCatalogProperties, this ignores is_active, so properties of disabled
     * versions can be read.
     */
    @SqlQuery("""
            SELECT cp.id, cp.name, cp.value, cp.catalog_id, cp.is_encrypted as encrypted
            FROM trino.catalog c
            INNER JOIN trino.catalog_property cp ON c.id = cp.catalog_id
            WHERE c.id = :catalogId
            """)
    @RegisterBeanMapper(CatalogProperty.class)
    Collection<CatalogProperty> getCatalogProperties(@Bind("catalogId") long catalogId);

    @SqlQuery("""
            INSERT INTO trino.catalog(name, version, connector_name, date_from, date_to, is_active)
            SELECT :catalog.name,
                    COALESCE((SELECT MAX(c.version) + 1 FROM trino.catalog c WHERE c.name = :catalog.name), 1),
                    :catalog.connectorName,
                    :catalog.dateFrom,
                    :catalog.dateFrom,
                    false
            RETURNING *
            """)
    @GetGeneratedKeys
    @RegisterBeanMapper(Catalog.class)
    Catalog createCatalog(@BindBean("catalog") Catalog catalog);

    /**
     * Runs the insert once per element, binding each bean's name, value, catalogId and encrypted
     * properties, and returns one update count per element.
     */
    @SqlBatch("""
            INSERT INTO trino.catalog_property(name, value, catalog_id, is_encrypted)
            VALUES (:name, :value, :catalogId, :encrypted)
            """)
    int[] createCatalogProperties(@BindBean Collection<CatalogProperty> catalogProperties);

    /**
     * Marks one version inactive and stamps its end time; if no row matches the name and version,
     * nothing changes.
     */
    @SqlUpdate("""
            UPDATE trino.catalog SET date_to = :dateTo, is_active = false
            WHERE name = :catalogName AND version = :catalogVersion
            """)
    void disableCatalog(
            @Bind("catalogName") String catalogName,
            @Bind("catalogVersion") long catalogVersion,
            @Bind("dateTo") LocalDateTime dateTo);

    /**
     * Removes one version only; other versions with the same name stay.
     */
    @SqlUpdate("""
            DELETE FROM trino.catalog WHERE name = :catalogName
            AND version = :catalogVersion
            """)
    void dropCatalog(
            @Bind("catalogName") String catalogName,
            @Bind("catalogVersion") long catalogVersion);

    @SqlQuery("""
            DELETE FROM trino.catalog WHERE is_active = false
            AND date_to <= :dateTimeBefore
            RETURNING id, name, version, connector_name, date_from, date_to, is_active
            """)
    @RegisterBeanMapper(Catalog.class)
    Collection<Catalog> dropInactiveCatalogs(@Bind("dateTimeBefore") LocalDateTime dateTimeBefore);

    /**
     * Clearing date_to marks the version as open-ended again.
     */
    @SqlUpdate("""
            UPDATE trino.catalog SET date_to = NULL, is_active = true
            WHERE name = :catalogName AND version = :catalogVersion
            """)
    void enableCatalog(@Bind("catalogName") String catalogName, @Bind("catalogVersion") long catalogVersion);

    /**
     * Removes every version of the name, active or not.
     */
    @SqlUpdate("""
            DELETE FROM trino.catalog WHERE name = :catalogName
            """)
    void dropAllCatalogVersions(@Bind("catalogName") String catalogName);
}
