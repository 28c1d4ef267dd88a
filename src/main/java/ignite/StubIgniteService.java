/*
 * A do-nothing implementation of the Ignite service base. Every query answers false or null, and
 * every action and callback returns without doing anything, so callers always see a service that
 * is unsupported, not installed, unavailable and never bound. Only the constructor does any work,
 * by passing its arguments to the superclass.
 */
package ignite;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

public final class StubIgniteService extends IgniteServiceBase {

    /**
     * The config and listener go straight to the superclass, and this class keeps no state of its
     * own.
     */
    public StubIgniteService(IgniteConfig config, com.fyber.inneractive.sdk.ignite.h listener) {
        super(config, listener);
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    @Override
    public final void unbindService() { }

    @Override
    public final void requestCredentials(String packageName) {
    }

    @Override
    public final boolean isBound() {
        return false;
    }

    @Override
    public final Context getContext() {
        // This returns null, so a caller must check the context before using it.
        return null;
    }

    @Override
    public final boolean isInstalled() {
        return false;
    }

    @Override
    public final IIgniteServiceAPI getServiceApi() {
        // No service API exists here, so any call on the returned value needs a null check first.
        return null;
    }

    @Override
    public final void bindService() {
    }


    @Override
    public final void onCredentialsRequestFailed(String reason) {

    }

    @Override
    public final void onCredentialsRequestSuccess(String token, String advertisingID) {

    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {

    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public final void handleError(String errorMessage) {

    }

    @Override
    public final void setCredentials(String token) {

    }

    @Override
    public final boolean isSupported() {
        return false;
    }

    @Override
    public final void bindServiceConnection(ComponentName name, IBinder service) {

    }
}
