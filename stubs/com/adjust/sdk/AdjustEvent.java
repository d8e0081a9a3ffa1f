/*
 * Stand-in for the Adjust SDK (an attribution service, not part of this project): an event
 * token with its revenue, which Adjust.trackEvent logs instead of sending.
 */
package com.adjust.sdk;

public class AdjustEvent {

    private final String eventToken;
    private double revenue;
    private String currency;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    @Override
    public String toString() {
        return currency == null ? eventToken : eventToken + " revenue=" + revenue + " " + currency;
    }
}
