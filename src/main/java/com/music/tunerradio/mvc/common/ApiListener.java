package com.music.tunerradio.mvc.common;

/**
 * The answer of a server call: the body on success, else the HTTP code (or -2 on an I/O error).
 */
public interface ApiListener {

    void onSuccess(int code, String body);

    void onFailed(int code, String msg);
}
