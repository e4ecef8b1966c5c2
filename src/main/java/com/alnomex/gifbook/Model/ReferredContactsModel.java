/*
 * Plain String holder for one referred user, filled through setters; not Serializable.
 */
package com.alnomex.gifbook.Model;

/**
 * A user who signed up with the own referral code.
 */
public class ReferredContactsModel {

    String userid;
    String name;
    String userphoto;
    /**
     * A String flag, so a follow toggle stores new text here rather than a boolean.
     */
    String is_following;

    public String getUserid() { return userid; }

    public void setUserid(String userid) { this.userid = userid; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getUserphoto() { return userphoto; }

    public void setUserphoto(String userphoto) { this.userphoto = userphoto; }

    public String getIs_following() { return is_following; }

    public void setIs_following(String is_following) { this.is_following = is_following; }
}
