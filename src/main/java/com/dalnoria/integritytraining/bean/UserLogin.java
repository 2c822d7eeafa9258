/*
 * Holds a stored user name, password and login flag; the no-argument constructor leaves login
 * false and both strings null.
 */
package com.dalnoria.integritytraining.bean;

/**
 * Fingerprint-login record, kept as JSON by UserUtils. login is the fingerprint switch.
 */
public class UserLogin {

    private boolean login;
    private String userName;
    private String password;

    public UserLogin() {
    }

    public UserLogin(String userName, String password, boolean login) {
        this.userName = userName;
        this.password = password;
        this.login = login;
    }

    public boolean getLogin() {
        return login;
    }

    /**
     * Only login can change after construction; userName and password are fixed by the
     * constructor.
     */
    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
