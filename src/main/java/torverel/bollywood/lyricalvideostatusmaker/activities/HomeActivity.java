/*
 * Home screen where two buttons lead, through listener classes, to the online-songs and my-videos
 * flows. The toolbar menu offers share, rate, more apps and privacy policy, and back asks before
 * exiting. onCreate runs AppInitializer and sets the shared default color and typeface in
 * AppState. onResume clears the shared selection state, so each return here starts with no picked
 * images and no selected path.
 */
package torverel.bollywood.lyricalvideostatusmaker.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.Toast;

import com.jalvinvideo.lyricallystatusvideomaker.R;

import torverel.bollywood.lyricalvideostatusmaker.utils.AppInitializer;
import torverel.bollywood.lyricalvideostatusmaker.utils.AppState;
import torverel.bollywood.lyricalvideostatusmaker.utils.TimeFormatter;

public class HomeActivity extends AppCompatActivity {

    Context context;

    private Button creationButton;
    private Button startButton;
    Toolbar toolbar;
    int requestCodeStart = 102;
    int requestCodeExit = 101;

    private boolean inBackground = false;
    private void bindListeners() {
        this.startButton.setOnClickListener(new HomeOnlineSongsClickListener(this));
        this.creationButton.setOnClickListener(new HomeMyVideosClickListener(this));
    }
    private void bindViews() {
        this.creationButton = (Button) findViewById(R.id.btnCreation);
        this.startButton = (Button) findViewById(R.id.btnStart);
        this.toolbar = (Toolbar) this.findViewById(R.id.tbMain);
        // The empty title keeps the toolbar, once onCreate makes it the action bar, from showing
        // the app name text.
        toolbar.setTitle("");
    }

    private void openMarketForRating() {
        // The market scheme needs a store app; without one, ActivityNotFoundException is caught
        // and a toast is shown instead.
        Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
        Intent myApp = new Intent(Intent.ACTION_VIEW, marketUri);

        try {
            startActivity(myApp);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();

        }
    }

    private void openPrivacyPolicy() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://privacy-policy.example/pub"));
        startActivity(intent);
    }

    long exitTime=0;
    private void openMoreApps() {

        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
        // Searches the store for the publisher name held in TimeFormatter.publisherName, with the
        // same fallback toast when no store app exists.
        goToMarket.setData(Uri.parse("market://search?q=pub:"+ TimeFormatter.publisherName));
        try{
            startActivity(goToMarket);
        }catch (ActivityNotFoundException e){
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();

        }
    }

    private void showExitDialog() {

        // The positive button goes to ExitYesListener and the negative one to a dismiss listener.
        // Back always routes here instead of closing directly.
        AlertDialog.Builder builder=new AlertDialog.Builder(this, R.style.AppAlertDialog);
        builder.setTitle(R.string.exit_btn_text);
        builder.setMessage("Are you sure you want to exit ? ");
        builder.setPositiveButton(R.string.ok, new ExitYesListener(this));
        builder.setNegativeButton(R.string.delete_no,new HomeDialogDismissListener(this));
        builder.show();


    }

    public void onBackPressed() {
        showExitDialog();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        // Runs on every creation of this screen, and the AppState color and typeface below are
        // overwritten each time too.
        AppInitializer.init(this);
        context = this;
        bindViews();
        bindListeners();
        AppState.defaultColor = getResources().getColor(R.color.c0);
        AppState.defaultTypeface =Typeface.createFromAsset(getAssets(),
                "fonts/default_font.ttf");

        setSupportActionBar(toolbar);


    }

    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_screen_menu, menu);
        return true;
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Items are checked in turn: share, rate, more apps, then privacy policy. A matched item
        // returns true, and anything else goes to the superclass, whose answer is returned. Share
        // sends plain text with the store link straight to startActivity, without a chooser.
        boolean handled = true;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "Get free  " + getString(R.string.app_name) + " at here : https://play.google.com/store/apps/details?id=" + getPackageName());
            intent.setType("text/plain");
            startActivity(intent);

        } else {
            if (itemId == R.id.action_rate_us) {
               openMarketForRating();
            } else {

                if( itemId == R.id.action_get_more){
                    openMoreApps();

                }
                else{
                    if(itemId == R.id.action_privacy_policy){
                        openPrivacyPolicy();
                    }
                    else{
                        handled = super.onOptionsItemSelected(menuItem);
                    }
                }

            }

        }
        return handled;
    }

    protected void onPause() {
        super.onPause();
        // inBackground is set here and cleared in onResume, so it is true only while the screen is
        // paused.
        inBackground = true;
    }

    protected void onResume() {
        super.onResume();
        this.inBackground = false;
        // Resets the selection state each time home comes to the front: index 0, empty image and
        // pending lists, and an empty selected path.
        AppState.selectedIndex = 0;
        AppState.selectedImages.clear();
        AppState.arrangedImages.clear();
        AppState.pendingItems.clear();
        AppState.selectedPath= "";

    }
}
