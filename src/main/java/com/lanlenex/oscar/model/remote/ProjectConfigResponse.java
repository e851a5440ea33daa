/*
 * Parsed response whose only content is a ProjectConfig under the JSON key project. getProject
 * returns null if the key is absent.
 */
package com.lanlenex.oscar.model.remote;

import com.lanlenex.oscar.model.projectconfig.ProjectConfig;

public class ProjectConfigResponse {
    private ProjectConfig project;

    public ProjectConfig getProject() {
        return project;
    }

    public void setProject(ProjectConfig project) {
        this.project = project;
    }

    @Override
    public String toString() {
        return "ProjectConfigResponse{" +
                "project=" + project +
                '}';
    }
}
