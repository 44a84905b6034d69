/*
 * Concrete class; adds no fields or methods beyond its superclass.
 */
package io.trino.operator.join.unspilled.jmh_generated;

public class BenchmarkHashBuildAndJoinOperators_BuildContext_jmhType extends BenchmarkHashBuildAndJoinOperators_BuildContext_jmhType_B3 {
}
