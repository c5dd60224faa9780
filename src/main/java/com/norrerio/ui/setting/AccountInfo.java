/*
 * Holds a username and password pair as plain mutable fields, which the account list adapter reads
 * to fill the two text views of each row.
 */
package com.norrerio.ui.setting;

public class AccountInfo {
    private String username;
    private String password;

    public AccountInfo() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
