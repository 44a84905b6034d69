/*
 * Empty subclass whose content is inherited entirely from the class it extends.
 */
package io.trino.operator.scalar.jmh_generated;

public class BenchmarkArrayFilter_jmhType extends BenchmarkArrayFilter_jmhType_B3 {
}
