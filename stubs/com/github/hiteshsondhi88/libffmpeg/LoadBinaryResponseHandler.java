// Stand-in for the FFmpeg wrapper's load listener
// (com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler): onFailure() when no ffmpeg is
// found, onSuccess() when it is. Both do nothing unless overridden.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {
    public void onFailure() {
    }

    public void onSuccess() {
    }
}
