/*
 * A mutable holder for one inbox message. Its fields are filled one at a time through the setters
 * and read back through the getters. `WisInbox` reads the status, category, expire date and id.
 * The update id, timeout, image URL and channel have no getters and show up only in `toString`.
 */
package mivetra.android_wis;

public class Message {
    private String category;
    private String id;
    private String message;
    /**
     * `WisInbox.getUnreadMessageCount` counts a message as unread only when this equals "2".
     */
    private String status;
    private String updateId;
    /**
     * Kept as text. `WisInbox.deleteExpiredMessages` parses it with `Long.parseLong` and compares
     * it to `WisManager.currentTime`. `WisInbox.deleteOldestMessage` orders messages by this
     * string as it stands.
     */
    private String expireDate;
    private String caption;
    private int timeout;
    private String url;
    private String imageUrl;
    private String messageDate;
    private String channel;

    public String getCategory() {
        return category;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getCaption() {
        return caption;
    }

    public String getUrl() {
        return url;
    }

    public void setCategory (String category) {
        this.category = category;
    }

    public void setChannel (String channel) {
        this.channel = channel;
    }

    public void setMessageDate (String messageDate) {
        this.messageDate = messageDate;
    }

    /**
     * The id is the key under which `WisInbox` stores the message, taken from the message JSON's
     * "zbid" field.
     */
    public void setId (String zbid) {
        this.id = zbid;
    }

    public void setImageUrl (String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMessage (String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeout (int timeout) {
        this.timeout = timeout;
    }

    public void setExpireDate (String expireDate) {
        this.expireDate = expireDate;
    }

    public void setCaption (String caption) {
        this.caption = caption;
    }

    public void setUpdateId (String updateId) {
        this.updateId = updateId;
    }

    public void setUrl (String notificationUrl) {
        this.url = notificationUrl;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("id : ").append(id).append("\n").append("update id : ").append(updateId).append("\n")
                .append("timeout : ").append(timeout).append("\n").append("category : ").append(category).append("\n")
                .append("caption : ").append(caption).append("\n").append("message : ").append(message)
                .append("\n").append("url : ").append(url).append("\n").append("image Url : ").append(imageUrl)
                .append("\n").append("status : ").append(status).append("\n").append("message date : ")
                .append(messageDate).append("\n").append("message channel : ").append(channel);
        return sb.toString();
    }
}
