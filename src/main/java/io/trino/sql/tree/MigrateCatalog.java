/*
 * Immutable syntax tree node for catalog migration. It holds an optional catalog name plus the IF
 * NOT EXISTS and ALL flags, has no child nodes, and is dispatched through the generic
 * visitStatement. Equality and hashing use all three fields.
 */
package io.trino.sql.tree;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import static com.google.common.base.MoreObjects.toStringHelper;
import static java.util.Objects.requireNonNull;

/**
 * MIGRATE CATALOG [IF NOT EXISTS] name, or MIGRATE CATALOG ALL: moves file catalogs into the
 * catalog database.
 */
public final class MigrateCatalog
        extends Statement
{
    /**
     * Empty for the ALL form; the constructor only rejects null and does not check the name
     * against all.
     */
    private final Optional<Identifier> catalogName;
    private final boolean notExists;
    private final boolean all;

    public MigrateCatalog(NodeLocation location, Optional<Identifier> catalogName, boolean notExists, boolean all)
    {
        super(location);
        this.catalogName = requireNonNull(catalogName, "catalogName is null");
        this.notExists = notExists;
        this.all = all;
    }

    public Optional<Identifier> getCatalogName()
    {
        return catalogName;
    }

    public boolean isNotExists()
    {
        return notExists;
    }

    public boolean isAll()
    {
        return all;
    }

    @Override
    public <R, C> R accept(AstVisitor<R, C> visitor, C context)
    {
        // There is no visitor method of its own, so visitors see it only as a generic statement.
        return visitor.visitStatement(this, context);
    }

    @Override
    public List<Node> getChildren()
    {
        // The name is not returned as a child, so tree walks never reach its identifier.
        return ImmutableList.of();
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
        MigrateCatalog that = (MigrateCatalog) o;
        return notExists == that.notExists &&
                all == that.all &&
                catalogName.equals(that.catalogName);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(catalogName, notExists, all);
    }

    @Override
    public String toString()
    {
        // An empty name becomes null and omitNullValues drops it, so the ALL form prints without a
        // catalogName entry.
        return toStringHelper(this)
                .add("catalogName", catalogName.orElse(null))
                .add("notExists", notExists)
                .add("all", all)
                .omitNullValues()
                .toString();
    }
}
