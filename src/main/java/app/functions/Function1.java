package app.functions;

/**
 * Callback that takes one untyped argument and returns an Object result.
 */
public interface Function1 extends core.BaseFunction {

    Object invoke(Object arg);
}
