package app.functions;

/**
 * Declares no invoke method; adds nothing beyond core.BaseFunction.
 */
public interface Function5 extends kotlin.Function {

}
