/*
 * Receives events about a bound service: connection with its binder, authentication success or
 * failure, connection failure naming the method, and the Odt-unsupported case.
 */
package auth.callback;

import android.content.ComponentName;
import android.os.IBinder;

public interface IgniteAuthCallback {
    void onIgniteServiceConnected(ComponentName componentName, IBinder service);
    void onIgniteServiceAuthenticated(String message);
    void onIgniteServiceAuthenticationFailed(String message);
    void onOdtUnsupported();
    void onIgniteServiceConnectionFailed(String method);
}
