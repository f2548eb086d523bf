package adrequest;

/**
 * Stand-in for the ad network's load request; there is no ad network here, so it carries nothing.
 */
public final class AdLoadRequest {
    public AdLoadRequest(Builder builder) {
    }

    public static final class Builder {
    }
}
