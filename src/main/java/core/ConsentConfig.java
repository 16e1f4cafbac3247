/*
 * Holds an instance name and a default collection flag; isDefaultInstance compares the name with
 * the fixed default name.
 */
package core;

/**
 * The analytics setup of one app instance: its name and whether data collection is on by default.
 */
public class ConsentConfig {
    public static final String DEFAULT_INSTANCE_NAME = "[DEFAULT]";

    private final String name;
    private final boolean dataCollectionDefaultEnabled;

    public ConsentConfig(String name, boolean dataCollectionDefaultEnabled) {
        this.name = name;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    public boolean isDefaultInstance() {
        // Calling equals on the constant means a null name gives false instead of throwing.
        return DEFAULT_INSTANCE_NAME.equals(name);
    }

    public boolean isDataCollectionDefaultEnabled() {
        return dataCollectionDefaultEnabled;
    }
}
