package auth.callback;

public interface CredentialsRequestCallback {
    void onCredentialsRequestFailed(java.lang.String message);
    void onCredentialsRequestSuccess(java.lang.String credentials, java.lang.String extras);
}
