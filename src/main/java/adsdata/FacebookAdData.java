/*
 * Plain holder for a Facebook placement id, which starts as null.
 */
package adsdata;

/**
 * An ad zone served by Facebook: its placement id.
 */
public class FacebookAdData {
    public String placementId;
}
