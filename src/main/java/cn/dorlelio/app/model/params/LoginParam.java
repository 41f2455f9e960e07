/*
 * Request body for postLogin, carrying only the username and password.
 */
package cn.dorlelio.app.model.params;

public class LoginParam {

    public String username;
    public String password;
}
