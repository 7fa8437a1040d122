package torverel.bollywood.lyricalvideostatusmaker.activities;

class FactoryIdleTaskTwo implements com.github.a.a.c_2 {
    final VideoFectoryActivity activity;

    FactoryIdleTaskTwo(VideoFectoryActivity videofectoryactivity) {
        super();
        this.activity = videofectoryactivity;
    }

    /**
     * This callback is intentionally empty, so when it fires nothing changes in the activity.
     */
    @Override
    public void a() {
    }
}
