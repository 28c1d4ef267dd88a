/*
 * Function type whose invoke takes one Object and returns an Object.
 */
package app.functions;

public interface Function1 extends kotlin.Function {

    Object invoke(Object arg);
}
