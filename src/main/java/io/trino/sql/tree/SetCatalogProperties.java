/*
 * Immutable syntax tree node for altering a catalog. It holds the name, a property list copied at
 * construction and an optional version. The tests use a property list with no version to set
 * properties, and an empty list with a version to restore that version. Only the properties are
 * children, and the node is visited as a generic statement.
 */
package io.trino.sql.tree;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import static com.google.common.base.MoreObjects.toStringHelper;
import static java.util.Objects.requireNonNull;

/**
 * ALTER CATALOG name SET PROPERTIES ..., or ALTER CATALOG name with a version number to restore.
 */
public final class SetCatalogProperties
        extends Statement
{
    private final Identifier catalogName;
    private final List<Property> properties;
    /**
     * Kept as an Identifier, not a number; the tests pass new Identifier("1"), so any parsing to a
     * number happens where it is used.
     */
    private final Optional<Identifier> versionNumber;

    public SetCatalogProperties(NodeLocation location, Identifier catalogName, List<Property> properties, Optional<Identifier> versionNumber)
    {
        super(location);
        this.catalogName = requireNonNull(catalogName, "catalogName is null");
        // The copy keeps later changes to the caller's list out of the node, and
        // ImmutableList.copyOf also rejects null elements.
        this.properties = ImmutableList.copyOf(requireNonNull(properties, "properties is null"));
        this.versionNumber = requireNonNull(versionNumber, "versionNumber is null");
    }

    public Identifier getCatalogName()
    {
        return catalogName;
    }

    public List<Property> getProperties()
    {
        return properties;
    }

    public Optional<Identifier> getVersionNumber()
    {
        return versionNumber;
    }

    @Override
    public <R, C> R accept(AstVisitor<R, C> visitor, C context)
    {
        return visitor.visitStatement(this, context);
    }

    @Override
    public List<Node> getChildren()
    {
        // Only the properties are children; the name and version identifiers are not walked.
        return ImmutableList.copyOf(properties);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SetCatalogProperties that = (SetCatalogProperties) o;
        // All three fields count, so the same properties with and without a version are different
        // nodes.
        return catalogName.equals(that.catalogName) &&
                properties.equals(that.properties) &&
                versionNumber.equals(that.versionNumber);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(catalogName, properties, versionNumber);
    }

    @Override
    public String toString()
    {
        // Without a version, null is dropped by omitNullValues and no versionNumber entry is
        // printed.
        return toStringHelper(this)
                .add("catalogName", catalogName)
                .add("properties", properties)
                .add("versionNumber", versionNumber.orElse(null))
                .omitNullValues()
                .toString();
    }
}
