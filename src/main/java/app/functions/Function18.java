package app.functions;

/**
 * Declares no invoke method; adds nothing beyond core.BaseFunction.
 */
public interface Function18 extends kotlin.Function {

}
