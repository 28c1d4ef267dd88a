/*
 * Function type whose invoke takes two Objects and returns an Object.
 */
package app.functions;

public interface Function2 extends kotlin.Function {

    Object invoke(Object firstArg, Object secondArg);
}
