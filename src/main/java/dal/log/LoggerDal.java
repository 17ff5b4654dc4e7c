/*
 * Logs warnings through java.util.logging as "source [user] message", under a logger named after
 * this class.
 */
package dal.log;

import java.util.logging.Logger;

public class LoggerDal {
	private static final Logger LOGGER = Logger.getLogger(LoggerDal.class.getName());

	public static void logWarning(String source, String user, String message) {
		LOGGER.warning(source + " [" + user + "] " + message);
	}
}
