/*
 * Plain data holder filled field by field through setters. Every field is a String, counts and
 * flags included. It is not Serializable, so it cannot travel in an intent as a whole. Any field a
 * given use never sets stays null.
 */
package com.alnomex.gifbook.Model;

/**
 * A user as the server describes one: the own account's details, or an entry of a
 * followers, followings or suggestions list.
 */
public class UserDataModel {

    String socialid;
    String userid;
    String name;
    String username;
    String email;
    String bio;
    String userphoto;
    /**
     * The access token has only a setter here, so no code can read it back through this class.
     */
    String accesstoken;
    String my_referral;
    String is_premium;
    /**
     * Counts such as user_count, followers and following arrive as text and must be parsed before
     * any arithmetic.
     */
    String user_count;
    String followers;
    String following;
    String gifcount;
    /**
     * is_friend and followid are read back through their getters. As Strings, a follow toggle
     * writes new text to them.
     */
    String is_friend;
    String followid;

    public void setSocialid(String socialid) { this.socialid = socialid; }

    public String getUserid() { return userid; }

    public void setUserid(String userid) { this.userid = userid; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public void setUsername(String username) { this.username = username; }

    public void setEmail(String email) { this.email = email; }

    public void setBio(String bio) { this.bio = bio; }

    public String getUserphoto() { return userphoto; }

    public void setUserphoto(String userphoto) { this.userphoto = userphoto; }

    public void setAccesstoken(String accesstoken) { this.accesstoken = accesstoken; }

    public String getMy_referral() { return my_referral; }

    public void setMy_referral(String my_referral) { this.my_referral = my_referral; }

    public String getIs_premium() { return is_premium; }

    public void setIs_premium(String is_premium) { this.is_premium = is_premium; }

    public String getUser_count() { return user_count; }

    public void setUser_count(String user_count) { this.user_count = user_count; }

    public void setFollowers(String followers) { this.followers = followers; }

    public String getFollowing() { return following; }

    public void setFollowing(String following) { this.following = following; }

    public void setGifcount(String gifcount) { this.gifcount = gifcount; }

    public String getIs_friend() { return is_friend; }

    public void setIs_friend(String is_friend) { this.is_friend = is_friend; }

    public String getFollowid() { return followid; }

    public void setFollowid(String followid) { this.followid = followid; }
}
