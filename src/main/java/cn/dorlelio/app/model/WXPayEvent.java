package cn.dorlelio.app.model;

/**
 * Payment result event; code stays 0 until setCode is called.
 */
public class WXPayEvent {

    private String messgae;

    private int code;

    public void setMessgae(String messgae) {
        this.messgae = messgae;
    }

    public String getMessgae() {
        return messgae;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
