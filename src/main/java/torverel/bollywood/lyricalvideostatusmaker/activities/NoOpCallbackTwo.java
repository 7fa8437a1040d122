package torverel.bollywood.lyricalvideostatusmaker.activities;

class NoOpCallbackTwo implements com.github.a.a.c_2 {
    final VideoFectoryActivity activity;

    NoOpCallbackTwo(VideoFectoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Intentionally empty callback for com.github.a.a.c_2.
     */
    @Override
    public void a() {
    }
}
