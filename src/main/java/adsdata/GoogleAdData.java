/*
 * Plain holder for a Google ad unit id, which starts as null.
 */
package adsdata;

/**
 * An ad zone served by Google: its ad unit id.
 */
public class GoogleAdData {
    public String adUnitId;
}
