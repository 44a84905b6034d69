/*
 * Runs ALTER CATALOG. After lowercasing the catalog name and checking that the session may execute
 * the query, it takes one of two paths. Without a version number, it evaluates each SQL property
 * to a string and passes the resulting map to the catalog manager. With a version number, it asks
 * the catalog manager to restore the catalog's properties from that version. Either way the work
 * ends before the method returns, and the future it gives back is already complete.
 */
package io.trino.execution;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.inject.Inject;

import io.trino.Session;
import io.trino.execution.warnings.WarningCollector;
import io.trino.metadata.CatalogManager;
import io.trino.security.AccessControl;
import io.trino.spi.catalog.CatalogName;
import io.trino.spi.connector.CatalogVersion;
import io.trino.sql.PlannerContext;
import io.trino.sql.tree.Expression;
import io.trino.sql.tree.Property;
import io.trino.sql.tree.SetCatalogProperties;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.google.common.util.concurrent.Futures.immediateVoidFuture;
import static io.trino.execution.ParameterExtractor.bindParameters;
import static io.trino.metadata.PropertyUtil.evaluateProperty;
import static io.trino.spi.StandardErrorCode.INVALID_CATALOG_PROPERTY;
import static io.trino.spi.type.VarcharType.VARCHAR;
import static io.trino.sql.analyzer.ExpressionTreeUtils.extractLocation;
import static io.trino.sql.analyzer.SemanticExceptions.semanticException;
import static java.util.Locale.ENGLISH;
import static java.util.Objects.requireNonNull;

public class SetCatalogPropertiesTask
        implements DataDefinitionTask<SetCatalogProperties>
{
    private final PlannerContext plannerContext;
    private final AccessControl accessControl;
    private final CatalogManager catalogManager;

    @Inject
    public SetCatalogPropertiesTask(PlannerContext plannerContext, AccessControl accessControl, CatalogManager catalogManager)
    {
        this.plannerContext = requireNonNull(plannerContext, "plannerContext is null");
        this.accessControl = requireNonNull(accessControl, "accessControl is null");
        this.catalogManager = requireNonNull(catalogManager, "catalogManager is null");
    }

    @Override
    public String getName()
    {
        return "ALTER CATALOG";
    }

    @Override
    public ListenableFuture<Void> execute(
            SetCatalogProperties statement,
            QueryStateMachine stateMachine,
            List<Expression> parameters,
            WarningCollector warningCollector)
    {
        CatalogName catalogName = new CatalogName(statement.getCatalogName().getValue().toLowerCase(ENGLISH));

        Session session = stateMachine.getSession();
        // The access check comes before any property is evaluated, so a denied user never triggers
        // evaluation of the expressions.
        accessControl.checkCanExecuteQuery(session.getIdentity(), session.getQueryId());

        // Properties and a version number are alternatives: when a version is present, any listed
        // properties are never read.
        if (statement.getVersionNumber().isEmpty()) {
            // An empty property list without a version is rejected, so the catalog manager is
            // never given an empty map on this path.
            if (statement.getProperties().isEmpty()) {
                throw semanticException(INVALID_CATALOG_PROPERTY, statement, "Catalog properties must not be empty");
            }
            catalogManager.setCatalogProperties(catalogName, getProperties(statement, session, parameters));
        }
        else {
            // This branch runs only when the version Optional is present, so the map step supplies
            // the value passed on.
            CatalogVersion targetVersionNumber = statement.getVersionNumber()
                    .map(version -> new CatalogVersion(version.getValue()))
                    .orElse(null);

            catalogManager.setCatalogPropertiesFromVersion(catalogName, targetVersionNumber);
        }

        return immediateVoidFuture();
    }

    /**
     * Builds the map from property name to string value. Names keep their case, unlike the catalog
     * name. If a name appears twice, the later value replaces the earlier one in the HashMap.
     */
    private Map<String, String> getProperties(SetCatalogProperties statement, Session session, List<Expression> parameters)
    {
        Map<String, String> properties = new HashMap<>();
        for (Property sqlProperty : statement.getProperties()) {
            // DEFAULT has no meaning here, so any property set to it aborts the whole statement
            // before the catalog manager is called.
            if (sqlProperty.isSetToDefault()) {
                throw semanticException(INVALID_CATALOG_PROPERTY, sqlProperty, "Catalog properties do not support DEFAULT value");
            }

            String propertyName = sqlProperty.getName().getValue();
            // Each value is evaluated as VARCHAR against the bound parameters, and then cast to
            // String. For example, a property "a" set to 'x' gives the entry a → "x". Errors are
            // reported as INVALID_CATALOG_PROPERTY, at the property's location in the statement.
            properties.put(propertyName, (String) evaluateProperty(
                    extractLocation(sqlProperty),
                    propertyName,
                    VARCHAR,
                    sqlProperty.getNonDefaultValue(),
                    session,
                    plannerContext,
                    accessControl,
                    bindParameters(statement, parameters),
                    INVALID_CATALOG_PROPERTY,
                    "catalog property"));
        }
        return properties;
    }
}
