package torverel.bollywood.lyricalvideostatusmaker.activities;

import com.github.florent37.viewanimator.AnimationListener;

class FactoryIdleTaskTwelve implements AnimationListener.Start {
    final VideoFectoryActivity activity;

    FactoryIdleTaskTwelve(VideoFectoryActivity videofectoryactivity) {
        super();
        this.activity = videofectoryactivity;
    }

    /**
     * This callback is intentionally empty, so when it fires nothing changes in the activity.
     */
    @Override
    public void onStart() {
    }
}
