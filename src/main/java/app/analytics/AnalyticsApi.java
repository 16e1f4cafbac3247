package app.analytics;

/**
 * The analytics entry point handed out by AnalyticsManager.getInstance.
 */
public interface AnalyticsApi {
}
