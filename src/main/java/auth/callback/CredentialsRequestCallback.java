/*
 * Reports the outcome of a credentials request: a failure message, or the credentials along with
 * extra data.
 */
package auth.callback;

public interface CredentialsRequestCallback {
    void onCredentialsRequestFailed(String message);
    void onCredentialsRequestSuccess(String credentials, String extras);
}
