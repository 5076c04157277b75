/*
 * Writes each exception's stack trace to the standard error stream.
 */
package unnamed;

/**
 * Logs failures that are not shown to the user.
 */
public final class ErrorLog {

	public static final void log(Exception e) {
		e.printStackTrace();
	}
}
