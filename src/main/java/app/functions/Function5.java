package app.functions;

/**
 * Declares no invoke method; adds nothing beyond kotlin.Function.
 */
public interface Function5 extends kotlin.Function {

}
