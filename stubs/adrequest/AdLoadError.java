package adrequest;

/**
 * Stand-in for the ad network's load error.
 */
public final class AdLoadError {
}
