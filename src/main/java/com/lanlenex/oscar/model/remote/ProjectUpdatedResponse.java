/*
 * The data of a project-updated socket event: the project's new configuration.
 */
package com.lanlenex.oscar.model.remote;

import com.google.gson.annotations.SerializedName;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;

public class ProjectUpdatedResponse {
    @SerializedName("projectConfig")
    private ProjectConfig projectConfig;

    public ProjectConfig getProjectConfig() {
        return projectConfig;
    }
}
