/*
 * Marker interface adding nothing to Payload beyond its type parameter.
 */
package app.contract;

public
abstract interface Holder<V>
        extends Payload<V>{
}
