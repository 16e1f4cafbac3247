package base;

/**
 * Names the log tag of the config store.
 */
public class LogTagSource {
}
