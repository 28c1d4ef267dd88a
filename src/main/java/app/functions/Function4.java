/*
 * Function type whose invoke takes four Objects and returns an Object.
 */
package app.functions;

public interface Function4 extends kotlin.Function {

    Object invoke(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg);
}
