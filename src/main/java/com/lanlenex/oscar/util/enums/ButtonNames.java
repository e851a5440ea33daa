/*
 * Two name lists built with Arrays.asList, so their size is fixed and add or remove throws. The
 * basic list has four names and the full list has nine, both in the order written and sharing
 * volumeUp, volumeDown and back.
 */
package com.lanlenex.oscar.util.enums;

import java.util.Arrays;
import java.util.List;

public final class ButtonNames {
    public static final List<String> basicButtons = Arrays.asList(
            "volumeUp",
            "volumeDown",
            "back",
            "operator"
    );

    public static final List<String> allButtons = Arrays.asList(
            "volumeUp",
            "volumeDown",
            "back",
            "external",
            "camera",
            "changeHomeApp",
            "wifi",
            "http",
            "folder"
    );
}
