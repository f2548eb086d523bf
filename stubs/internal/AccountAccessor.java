package internal;

/**
 * Stand-in for Play services' account accessor (a sign-in service, not rebuilt): the stored
 * sign-in response handed to the remote service.
 */
public interface AccountAccessor {
}
