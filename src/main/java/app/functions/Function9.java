package app.functions;

/**
 * Declares no invoke method; adds nothing beyond kotlin.Function.
 */
public interface Function9 extends kotlin.Function {

}
