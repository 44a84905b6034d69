/*
 * Reports whether a parsed SQL tree references a table through a given catalog, by walking the
 * tree depth-first with a one-shot visitor that stops at the first table whose catalog part
 * matches.
 */
package io.trino.connector.catalog.db;

import io.trino.sql.tree.AstVisitor;
import io.trino.sql.tree.Node;
import io.trino.sql.tree.Table;

import java.util.List;
import java.util.Locale;

public class CatalogUsageUtil
{
    private CatalogUsageUtil() {}

    public static boolean containsCatalog(Node root, String targetCatalog)
    {
        // Lowercasing plus equalsIgnoreCase means case never matters; a fresh Visitor per call
        // keeps found from carrying over.
        Visitor visitor = new Visitor(targetCatalog.toLowerCase(Locale.ENGLISH));
        return visitor.process(root);
    }

    private static class Visitor
            extends AstVisitor<Boolean, Void>
    {
        private final String targetCatalog;
        /**
         * Once set, every later visit returns true at once without descending.
         */
        private boolean found;

        Visitor(String targetCatalog)
        {
            this.targetCatalog = targetCatalog;
        }

        @Override
        protected Boolean visitTable(Table node, Void context)
        {
            if (found) {
                return true;
            }
            List<String> parts = node.getName().getParts();
            // Only three-part names count: hive.s.t matches target hive, but s.t never does.
            if (parts.size() >= 3) {
                // catalog.schema.table
                String catalog = parts.getFirst();
                if (catalog != null && catalog.equalsIgnoreCase(targetCatalog)) {
                    found = true;
                    return true;
                }
            }
            return false;
        }

        @Override
        protected Boolean visitNode(Node node, Void context)
        {
            if (found) {
                return true;
            }
            // The first true child ends the loop, skipping remaining siblings.
            for (Node child : node.getChildren()) {
                Boolean result = process(child, context);
                if (result) {
                    found = true;
                    return true;
                }
                if (found) {
                    return true;
                }
            }
            return false;
        }
    }
}
