// Stand-in for the FFmpeg wrapper's "command already running" exception
// (com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException).
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {
    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}
