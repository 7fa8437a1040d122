package torverel.bollywood.lyricalvideostatusmaker.activities;

class NoOpCallbackThree implements com.github.a.a.c_2 {
    final VideoFectoryActivity activity;

    NoOpCallbackThree(VideoFectoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Intentionally empty callback for com.github.a.a.c_2.
     */
    @Override
    public void a() {
    }
}
