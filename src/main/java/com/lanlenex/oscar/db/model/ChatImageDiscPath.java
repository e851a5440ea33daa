/*
 * Where a chat picture was saved on the device, per chat item; a row of chat_image_disc_path.
 */
package com.lanlenex.oscar.db.model;

public class ChatImageDiscPath {
    private String chatItemID;
    private String imageDiscPath;

    public ChatImageDiscPath() {
    }

    public ChatImageDiscPath(String chatItemID, String imageDiscPath) {
        this.chatItemID = chatItemID;
        this.imageDiscPath = imageDiscPath;
    }

    public String getChatItemID() {
        return chatItemID;
    }

    public void setChatItemID(String chatItemID) {
        this.chatItemID = chatItemID;
    }

    public String getImageDiscPath() {
        return imageDiscPath;
    }

    public void setImageDiscPath(String imageDiscPath) {
        this.imageDiscPath = imageDiscPath;
    }
}
