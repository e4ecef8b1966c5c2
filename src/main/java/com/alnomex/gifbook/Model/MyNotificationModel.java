/*
 * Plain data holder for one notification, filled through setters and read through getters. Every
 * field is a String, the read flag and type included. Unlike GIFModel it is not Serializable, so
 * it cannot be put into an intent or bundle as a whole.
 */
package com.alnomex.gifbook.Model;

/**
 * One entry of the notification history.
 */
public class MyNotificationModel {

    String id;
    String userid;
    /**
     * Holds gifid and follow_id side by side; either stays null if its setter is never called.
     */
    String gifid;
    String follow_id;
    String title;
    String name;
    /**
     * Kept as text, so marking an entry read means storing a new string here.
     */
    String is_read;
    String notification_type;
    String created_at;
    String userphoto;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getUserid() { return userid; }

    public void setUserid(String userid) { this.userid = userid; }

    public String getGifid() { return gifid; }

    public void setGifid(String gifid) { this.gifid = gifid; }

    public void setFollow_id(String follow_id) { this.follow_id = follow_id; }

    public void setTitle(String title) { this.title = title; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getIs_read() { return is_read; }

    public void setIs_read(String is_read) { this.is_read = is_read; }

    public String getNotification_type() { return notification_type; }

    public void setNotification_type(String notification_type) { this.notification_type = notification_type; }

    public String getCreated_at() { return created_at; }

    public void setCreated_at(String created_at) { this.created_at = created_at; }

    public String getUserphoto() { return userphoto; }

    public void setUserphoto(String userphoto) { this.userphoto = userphoto; }
}
