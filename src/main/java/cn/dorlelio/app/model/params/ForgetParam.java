/*
 * Request body for postForget: username, password, password2 and yzm.
 */
package cn.dorlelio.app.model.params;

public class ForgetParam {
    public String username;
    public String password;
    public String password2;
    public String yzm;
}
