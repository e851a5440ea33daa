/*
 * Request body for sending a picture, naming a file, a receiver and a description, serialized with
 * its field names as JSON keys.
 */
package com.lanlenex.oscar.model.remote;

public class PictureRequest {

    private String filename;

    private String receiver;

    private String description;

    /**
     * The no-argument constructor leaves all three fields null, which suits Gson and setter-based
     * building.
     */
    public PictureRequest() {
    }

    /**
     * Stores the three values as given, without checking them.
     */
    public PictureRequest(String filename, String receiver, String description) {
        this.filename = filename;
        this.receiver = receiver;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getFilename() {
        return filename;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    @Override
    public String toString() {
        return "PictureRequest{" +
                "filename='" + filename + '\'' +
                ", receiver='" + receiver + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
