package cn.dorlelio.app.http;

import java.io.IOException;

/**
 * A reply that the server refused: its code, its msg as the message, and the whole reply.
 */
public class CustomException extends IOException {
    private final int code;
    private final String response;

    public CustomException(int code, String msg, String response) {
        super(msg);
        this.code = code;
        this.response = response;
    }
}
