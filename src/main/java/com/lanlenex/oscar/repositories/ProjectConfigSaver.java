/*
 * Keeps a ProjectConfig in two places: its JSON goes with the key projectConfig and the
 * preferences' SharedPreferences to a.n, and the object itself is set on ProjectConfigHolder,
 * after which a task built from the holder and config is queued on networkIO.
 */
package com.lanlenex.oscar.repositories;

import com.lanlenex.oscar.mapper.JsonMapper;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;
import com.lanlenex.oscar.helper.executor.AppExecutors;
import com.lanlenex.oscar.network.ApiRepository;
import com.lanlenex.oscar.util.ProjectConfigHolder;
import com.lanlenex.oscar.util.UserPreferences;

import java.util.Objects;

public class ProjectConfigSaver {
    public static final int DEFAULT_FLAG = 0;
    public ApiRepository api;
    public ProjectConfigHolder executorHelper;
    public UserPreferences prefs;

    public ProjectConfigSaver(ApiRepository apiRepository, ProjectConfigHolder projectConfigExecutor, UserPreferences preferences) {
        this.api = apiRepository;
        this.executorHelper = projectConfigExecutor;
        this.prefs = preferences;
    }

    public void saveProjectConfig(ProjectConfig projectConfig) {
        // A null config is ignored, leaving both the preferences and the holder untouched.
        if (projectConfig != null) {
            UserPreferences preferences = this.prefs;
            Objects.requireNonNull(preferences);
            String json = JsonMapper.toJson(projectConfig);
            androidx.appcompat.a.putString(preferences.usersPrefs, "projectConfig", json);
            ProjectConfigHolder holder = this.executorHelper;
            Objects.requireNonNull(holder);
            // The holder's config is set on the caller's thread before the task is queued.
            holder.config = projectConfig;
            AppExecutors executors = holder.executor;
            androidx.fragment.app.strictmode.a task = new androidx.fragment.app.strictmode.a(holder, projectConfig, 29);
            executors.networkIO.execute(task);
        }
    }
}
