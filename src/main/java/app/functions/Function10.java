package app.functions;

/**
 * Declares no invoke method; adds nothing beyond kotlin.Function.
 */
public interface Function10 extends kotlin.Function {

}
