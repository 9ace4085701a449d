/*
 * Holds the account fields Gson reads from the API; only the name and the birthday can change
 * afterwards, and clone returns a field-by-field copy.
 */
package com.meltadex.m8.bean;

import java.io.Serializable;

/**
 * The signed-in user as the API returns it; stored as JSON under "login_user".
 */
public class User implements Serializable, Cloneable {
    private String uid;
    private String token;
    private String telephone;
    private String userName;
    private String birthday;
    private String avatar;
    private String role;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRole() {
        return role;
    }

    /**
     * Object.clone copies the fields, and they are all Strings, so setting a name on the copy
     * leaves the original unchanged.
     */
    @Override
    public User clone() throws CloneNotSupportedException {
        return (User) super.clone();
    }
}
