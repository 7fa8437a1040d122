// Stand-in for the FFmpeg wrapper's load listener (com.github.hiteshsondhi88.libffmpeg.k):
// c() when no ffmpeg is found, d() when it is. Both do nothing unless overridden.
package com.github.hiteshsondhi88.libffmpeg;

public class k {
    public void c() {
    }

    public void d() {
    }
}
