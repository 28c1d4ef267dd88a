package app.functions;

/**
 * Declares no invoke method; adds nothing beyond kotlin.Function.
 */
public interface Function18 extends kotlin.Function {

}
