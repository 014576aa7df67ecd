/*
 * Plays a logo sound and starts a logo animation on the splash image. After 4000 ms it opens
 * MainRecycler and closes itself.
 */
package syvirex.tank;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import syvirex.tank.Recycler.MainRecycler;

public class Splash extends AppCompatActivity {

    MediaPlayer mediaPlayer;
    /**
     * Created without a looper, so it uses the looper of the thread that builds the activity, the
     * main thread. The delayed start therefore runs on the UI thread.
     */
    private final Handler handler = new Handler();

    private void startMainActivity() {
        startActivity(new Intent(this, MainRecycler.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        // create returns a prepared player, so start can follow at once. Its volume is then set to
        // full on both channels.
        mediaPlayer = MediaPlayer.create(this, R.raw.logo);

        mediaPlayer.start();
        mediaPlayer.setVolume(1.0f, 1.0f);
        // Makes the hardware volume keys adjust the system stream while this screen is showing.
        setVolumeControlStream(android.media.AudioManager.STREAM_SYSTEM);

        ImageView splash = findViewById(R.id.image_splash);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.logo);
        splash.startAnimation(animation);

        // Splash finishes as MainRecycler opens, so back from the menu leaves the app.
        handler.postDelayed(this::startMainActivity, 4000);
    }

    // Leaving before the 4 s are up cancels the pending start of MainRecycler.
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
