/*
 * The order of a page query; the value is the service's "asc" or "desc".
 */
package com.obrenor.client;

public enum NexmoPageOrder {
    NexmoPageOrderAsc("asc"),
    NexmoPageOrderDesc("desc");

    private final String value;

    NexmoPageOrder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
