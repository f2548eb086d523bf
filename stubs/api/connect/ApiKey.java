package api.connect;

/**
 * Stand-in for Play services' API key (a sign-in service, not rebuilt): names one API's
 * connection in its manager's map.
 */
public final class ApiKey<O> {
    public final String name;

    public ApiKey(String name) {
        this.name = name;
    }
}
