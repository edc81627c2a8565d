package norvalor.klout.model;

/**
 * Marker for an error attached to a {@link Response}.
 */
public interface ApiError {

}
