/*
 * Plain data holder for one GIF, filled field by field through its setters and read back through
 * its getters. Every field is a String, counts and flags included, so Java serialization covers
 * the whole object and callers parse numbers themselves.
 */
package com.alnomex.gifbook.Model;

import java.io.Serializable;

/**
 * One GIF as the server lists it. Serializable because screens hand it on in intents and
 * bundles. is_like starts at "0" as the server leaves it out for a visitor.
 */
public class GIFModel implements Serializable {

    /**
     * The fields are package-private, so other classes of the model package can read and write
     * them without the accessors.
     */
    String gifid;
    String userid;
    String title;
    String image;
    String tags;
    String isactive;
    String isdeleted;
    String ispublic;
    String created;
    String updated;
    /**
     * A String, so a like toggle has to parse it, change it and store it back as text.
     */
    String likecount;
    /**
     * A freshly built object reads "0" here rather than null.
     */
    String is_like = "0";
    String name;
    String username;
    String userphoto;

    public String getGifid() { return gifid; }

    public void setGifid(String gifid) { this.gifid = gifid; }

    public String getUserid() { return userid; }

    public void setUserid(String userid) { this.userid = userid; }

    public void setTitle(String title) { this.title = title; }

    public String getImage() { return image; }

    public void setImage(String image) { this.image = image; }

    public String getTags() { return tags; }

    public void setTags(String tags) { this.tags = tags; }

    public void setIsactive(String isactive) { this.isactive = isactive; }

    public void setIsdeleted(String isdeleted) { this.isdeleted = isdeleted; }

    public void setIspublic(String ispublic) { this.ispublic = ispublic; }

    public String getCreated() { return created; }

    public void setCreated(String created) { this.created = created; }

    public void setUpdated(String updated) { this.updated = updated; }

    public String getLikecount() { return likecount; }

    public void setLikecount(String likecount) { this.likecount = likecount; }

    public String getIs_like() { return is_like; }

    public void setIs_like(String is_like) { this.is_like = is_like; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public void setUsername(String username) { this.username = username; }

    public String getUserphoto() { return userphoto; }

    public void setUserphoto(String userphoto) { this.userphoto = userphoto; }
}
