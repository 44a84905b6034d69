/*
 * Mutable model of one stored catalog property row. The id is a nullable Long, so the
 * four-argument constructor leaves it null until one is set. The value is kept as stored: when the
 * encrypted flag is true it holds ciphertext rather than the plain value. catalogId links the
 * property to its catalog.
 */
package io.trino.connector.catalog.db.store.model;

public class CatalogProperty
{
    private Long id;

    private String name;

    private String value;

    private long catalogId;

    private boolean isEncrypted;

    public CatalogProperty() {}

    public CatalogProperty(Long id, String name, String value, long catalogId, boolean isEncrypted)
    {
        this.id = id;
        this.name = name;
        this.value = value;
        this.catalogId = catalogId;
        this.isEncrypted = isEncrypted;
    }

    public CatalogProperty(String name, String value, long catalogId, boolean isEncrypted)
    {
        this(null, name, value, catalogId, isEncrypted);
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public long getCatalogId()
    {
        return catalogId;
    }

    public void setCatalogId(long catalogId)
    {
        this.catalogId = catalogId;
    }

    /**
     * Named getEncrypted, not isEncrypted, so callers use this accessor name for the flag.
     */
    public boolean getEncrypted()
    {
        return isEncrypted;
    }

    public void setEncrypted(boolean encrypted)
    {
        isEncrypted = encrypted;
    }
}
