package torverel.bollywood.lyricalvideostatusmaker.activities;

class FactoryIdleTaskSeven implements com.github.a.a.c_2 {
    final VideoFectoryActivity activity;

    FactoryIdleTaskSeven(VideoFectoryActivity videofectoryactivity) {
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
