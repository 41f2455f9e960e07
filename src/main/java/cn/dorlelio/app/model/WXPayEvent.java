/*
 * Holds a WeChat Pay result message and an int code; the code is 0 and the message null until set.
 */
package cn.dorlelio.app.model;

public class WXPayEvent {

    private String message;

    private int code;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
