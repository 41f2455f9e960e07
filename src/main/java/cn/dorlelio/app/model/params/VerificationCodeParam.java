/*
 * Request body for postVerificationCode, carrying only the tel field.
 */
package cn.dorlelio.app.model.params;

public class VerificationCodeParam {

    public String tel;
}
