/*
 * Bundles a ProjectConfigHolder and the UserPreferences so both can be injected as one object. It
 * only stores the two references.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;

public class ServiceHolder {

    public ProjectConfigHolder primaryHelper;
    public UserPreferences secondaryHelper;

    public ServiceHolder(ProjectConfigHolder helper, UserPreferences helper2) {
        primaryHelper = helper;
        secondaryHelper = helper2;
    }
}
