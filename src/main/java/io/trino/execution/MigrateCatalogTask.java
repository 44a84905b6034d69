/*
 * Runs the MIGRATE CATALOG statement. It lowercases the optional catalog name, checks that the
 * session's identity may execute the query, and then hands the migration to the catalog manager.
 * The work finishes before the method returns, so the future it gives back is already complete.
 */
package io.trino.execution;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.inject.Inject;

import io.trino.Session;
import io.trino.execution.warnings.WarningCollector;
import io.trino.metadata.CatalogManager;
import io.trino.security.AccessControl;
import io.trino.spi.catalog.CatalogName;
import io.trino.sql.tree.Expression;
import io.trino.sql.tree.MigrateCatalog;

import java.util.List;

import static com.google.common.util.concurrent.Futures.immediateVoidFuture;
import static java.util.Locale.ENGLISH;
import static java.util.Objects.requireNonNull;

public class MigrateCatalogTask
        implements DataDefinitionTask<MigrateCatalog>
{
    private final AccessControl accessControl;
    private final CatalogManager catalogManager;

    @Inject
    public MigrateCatalogTask(AccessControl accessControl, CatalogManager catalogManager)
    {
        this.accessControl = requireNonNull(accessControl, "accessControl is null");
        this.catalogManager = requireNonNull(catalogManager, "catalogManager is null");
    }

    @Override
    public String getName()
    {
        return "MIGRATE CATALOG";
    }

    /**
     * The access check runs before the migration, so if it throws, the catalog manager is never
     * called; the NOT EXISTS and ALL flags are passed on unchanged.
     */
    @Override
    public ListenableFuture<Void> execute(
            MigrateCatalog statement,
            QueryStateMachine stateMachine,
            List<Expression> parameters,
            WarningCollector warningCollector)
    {
        // With no catalog named, null goes to the catalog manager; a named catalog such as "Hive"
        // becomes "hive".
        CatalogName sourceCatalogName = statement.getCatalogName()
                .map(name -> new CatalogName(name.getValue().toLowerCase(ENGLISH)))
                .orElse(null);

        Session session = stateMachine.getSession();
        accessControl.checkCanExecuteQuery(session.getIdentity(), session.getQueryId());

        catalogManager.migrateCatalog(sourceCatalogName, statement.isNotExists(), statement.isAll());

        return immediateVoidFuture();
    }
}
