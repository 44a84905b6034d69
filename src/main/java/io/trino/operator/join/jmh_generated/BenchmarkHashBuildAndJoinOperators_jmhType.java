/*
 * Concrete class; adds no fields or methods beyond its superclass.
 */
package io.trino.operator.join.jmh_generated;

public class BenchmarkHashBuildAndJoinOperators_jmhType extends BenchmarkHashBuildAndJoinOperators_jmhType_B3 {
}
