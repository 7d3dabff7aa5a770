/*
 * Contract for items that test a match against any object and give a label.
 */
package app.contract;

public
interface Matchable<T>{
    public boolean matches(Object t0);
    public String getLabel();
}
