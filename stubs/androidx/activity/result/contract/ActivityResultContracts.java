// Stand-in for androidx.activity (not served here): the project only constructs RequestPermission.
package androidx.activity.result.contract;

public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    public static final class RequestPermission {
        public RequestPermission() {
        }
    }
}
