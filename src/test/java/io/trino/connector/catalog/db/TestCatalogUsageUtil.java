/*
 * Checks containsCatalog on parsed statements. A catalog counts only as the first part of a
 * three-part table name, is matched regardless of case, and is found inside joins and subqueries.
 * It never matches in a two-part name, in the schema position, or in a string literal.
 */
package io.trino.connector.catalog.db;

import io.trino.sql.parser.SqlParser;
import org.junit.jupiter.api.Test;

import static io.trino.connector.catalog.db.CatalogUsageUtil.containsCatalog;
import static org.assertj.core.api.Assertions.assertThat;

class TestCatalogUsageUtil
{
    private final SqlParser parser = new SqlParser();

    @Test
    void testOnlyThreePartTableNamesCount()
    {
        assertThat(containsCatalog(parser.createStatement("SELECT * FROM mem.s.t"), "mem")).isTrue();
        // Upper-case MEM still matches mem.
        assertThat(containsCatalog(parser.createStatement("SELECT * FROM MEM.s.t"), "mem")).isTrue();
        assertThat(containsCatalog(parser.createStatement("SELECT * FROM other.s.t JOIN (SELECT * FROM mem.s.u) ON true"), "mem")).isTrue();
        assertThat(containsCatalog(parser.createStatement("INSERT INTO other.s.t SELECT * FROM other.s.u WHERE x IN (SELECT y FROM mem.s.v)"), "mem")).isTrue();
        // Two-part name: mem is not in the catalog position, so it does not count.
        assertThat(containsCatalog(parser.createStatement("SELECT * FROM mem.t"), "mem")).isFalse();
        assertThat(containsCatalog(parser.createStatement("SELECT * FROM other.mem.t"), "mem")).isFalse();
        // The text is a string literal, not a table reference, so the parser gives no table name
        // to match.
        assertThat(containsCatalog(parser.createStatement("SELECT 'mem.s.t'"), "mem")).isFalse();
    }
}
