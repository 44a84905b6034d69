/*
 * Empty body; all state is inherited from BenchmarkStringFunctions_jmhType_B3.
 */
package io.trino.operator.scalar.jmh_generated;

public class BenchmarkStringFunctions_jmhType extends BenchmarkStringFunctions_jmhType_B3 {

}
