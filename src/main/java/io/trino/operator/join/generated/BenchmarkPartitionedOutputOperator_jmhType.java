/*
 * Declares nothing; every member is inherited through its superclass.
 */
package io.trino.operator.join.generated;

public class BenchmarkPartitionedOutputOperator_jmhType extends BenchmarkPartitionedOutputOperator_jmhType_B3 {
}
