/*
 * Request body for postRegister; it has the same four fields as ForgetParam.
 */
package cn.dorlelio.app.model.params;

public class RegisterParam {

    public String username;
    public String password;
    public String password2;
    public String yzm;
}
