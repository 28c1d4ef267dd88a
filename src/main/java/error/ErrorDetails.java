/*
 * Turns a throwable and an optional error object into a flat array of alternating keys and values.
 * The keys are exception name and description, then stack trace when the trace is non-empty, then
 * error code when an error object is given.
 */
package error;

import android.text.TextUtils;
import android.util.Pair;

import com.digitalturbine.ignite.authenticator.events.c_2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public abstract class ErrorDetails {

    /**
     * e must be non-null, since getClass is called on it first.
     */
    public static Object[] create(final Throwable e, final c_2 error) {
        List<Pair> clientErrorParams = new ArrayList<>(3);
        clientErrorParams.add(new Pair("exception_name", e.getClass().getSimpleName()));
        // The message may be null, which leaves a null value in the array.
        clientErrorParams.add(new Pair("description", e.getMessage()));
        StringWriter stringWriter = new StringWriter();
        e.printStackTrace(new PrintWriter(stringWriter));
        String stackTrace = stringWriter.getBuffer().toString();

        if (!TextUtils.isEmpty(stackTrace)) {
            clientErrorParams.add(new Pair("stack_trace", stackTrace));
        }

        if (error != null) {
            clientErrorParams.add(new Pair("error_code", error.a()));
        }

        // Two slots per pair, key at an even index and value after it: with all four pairs the
        // array has eight elements.
        Object[] detailsObjectArr = new Object[clientErrorParams.size() * 2];
        for (int detailsObjectIndex = 0, errorParamIndex = 0; errorParamIndex < clientErrorParams.size(); detailsObjectIndex += 2, errorParamIndex++) {
            Pair pair = clientErrorParams.get(errorParamIndex);

            detailsObjectArr[detailsObjectIndex] = pair.first;
            detailsObjectArr[detailsObjectIndex + 1] = pair.second;
        }

        return detailsObjectArr;
    }
}
