/*
 * Caches the project configuration in memory and loads it from UserPreferences on first request. A
 * config loaded that way is also published to configLiveData from a background executor.
 */
package com.lanlenex.oscar.util;

import androidx.lifecycle.MutableLiveData;

import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;

public class ProjectConfigHolder {

    public MutableLiveData<ProjectConfig> configLiveData = new MutableLiveData<>();
    public AppExecutors executor;
    public UserPreferences storage;
    public ProjectConfig config;

    public ProjectConfigHolder(
            AppExecutors executor,
            UserPreferences storage
    ) {
        this.executor = executor;
        this.storage = storage;
    }

    public ProjectConfig getConfig() {
        if (config != null) {
            return config;
        }

        // When nothing is stored, a fresh ProjectConfig is returned but not cached, so every later
        // call reads storage again.
        ProjectConfig c = storage.getProjectConfig();
        if (c != null) {
            this.config = c;
            // postValue hands the value to main-thread observers. This runs only when a stored
            // config is first cached.
            executor.diskIO.execute(
                    () -> configLiveData.postValue(c)
            );
        } else {
            return new ProjectConfig();
        }
        return c;
    }
}
