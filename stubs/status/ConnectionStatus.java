package status;

/**
 * Stand-in for Play services' connection result (a sign-in service, not rebuilt): code 0 is
 * success.
 */
public final class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "ConnectionStatus{code=" + code + '}';
    }
}
