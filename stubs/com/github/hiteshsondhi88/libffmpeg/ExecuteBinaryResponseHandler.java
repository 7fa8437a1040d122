// Stand-in for the FFmpeg wrapper's command listener
// (com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler): onStart, onProgress for each
// output line, onSuccess or onFailure with the whole output, then onFinish.
// All run on the main thread and do nothing unless overridden.
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    public void onSuccess(String output) {
    }

    public void onFinish() {
    }

    public void onProgress(String line) {
    }

    public void onFailure(String output) {
    }
}
