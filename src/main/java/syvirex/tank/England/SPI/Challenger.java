package syvirex.tank.England.SPI;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import syvirex.tank.R;

/**
 * Screen for the Challenger. No photos of it are known, so it shows its name only.
 */
public class Challenger extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.challenger);
    }
}
