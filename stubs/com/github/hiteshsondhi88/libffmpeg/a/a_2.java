// Stand-in for the FFmpeg wrapper's "command already running" exception
// (com.github.hiteshsondhi88.libffmpeg.a.a_2).
package com.github.hiteshsondhi88.libffmpeg.a;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
