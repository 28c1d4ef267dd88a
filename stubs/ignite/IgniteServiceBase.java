package ignite;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;
import com.fyber.inneractive.sdk.ignite.h;

/**
 * Stand-in for the Ignite SDK's service base class (not served by any registry); only the unreached
 * ignite.StubIgniteService extends it: plain, just enough to compile.
 */
public abstract class IgniteServiceBase {

    public IgniteServiceBase(IgniteConfig config, h listener) {
    }

    public abstract boolean isAvailable();

    public abstract void unbindService();

    public abstract void requestCredentials(String packageName);

    public abstract boolean isBound();

    public abstract Context getContext();

    public abstract boolean isInstalled();

    public abstract IIgniteServiceAPI getServiceApi();

    public abstract void bindService();

    public abstract void onCredentialsRequestFailed(String reason);

    public abstract void onCredentialsRequestSuccess(String token, String advertisingID);

    public abstract void onServiceConnected(ComponentName name, IBinder service);

    public abstract void onServiceDisconnected(ComponentName name);

    public abstract void handleError(String errorMessage);

    public abstract void setCredentials(String token);

    public abstract boolean isSupported();

    public abstract void bindServiceConnection(ComponentName name, IBinder service);
}
