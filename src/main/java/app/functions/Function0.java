/*
 * Function type with no parameters whose invoke returns an Object.
 */
package app.functions;

public interface Function0 extends kotlin.Function {

    Object invoke();
}
