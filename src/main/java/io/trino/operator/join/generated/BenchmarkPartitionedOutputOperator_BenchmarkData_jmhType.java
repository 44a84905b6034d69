/*
 * Adds no members; every field and method comes from its superclass.
 */
package io.trino.operator.join.generated;

public class BenchmarkPartitionedOutputOperator_BenchmarkData_jmhType extends BenchmarkPartitionedOutputOperator_BenchmarkData_jmhType_B3 {
}
