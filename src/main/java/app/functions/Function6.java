/*
 * Function type whose invoke takes six Objects and returns an Object.
 */
package app.functions;

public interface Function6 extends kotlin.Function {

    Object invoke(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, Object fifthArg, Object sixthArg);
}
