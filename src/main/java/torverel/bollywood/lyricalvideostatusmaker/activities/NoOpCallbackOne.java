package torverel.bollywood.lyricalvideostatusmaker.activities;

class NoOpCallbackOne implements com.github.a.a.c_2 {
    final VideoFectoryActivity activity;

    NoOpCallbackOne(VideoFectoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Intentionally empty callback for com.github.a.a.c_2.
     */
    @Override
    public void a() {
    }
}
