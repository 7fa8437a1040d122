// Stand-in for the FFmpeg wrapper's command listener (com.github.hiteshsondhi88.libffmpeg.d_2):
// a() start, b(String) each output line, a(String) success, c(String) failure, b() finish.
// All run on the main thread and do nothing unless overridden.
package com.github.hiteshsondhi88.libffmpeg;

public class d_2 {
    public void a() {
    }

    public void a(String output) {
    }

    public void b() {
    }

    public void b(String line) {
    }

    public void c(String output) {
    }
}
