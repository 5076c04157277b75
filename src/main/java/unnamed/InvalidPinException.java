package unnamed;

/**
 * Thrown when an entered PIN does not match the stored one.
 */
public class InvalidPinException extends Exception {
}
