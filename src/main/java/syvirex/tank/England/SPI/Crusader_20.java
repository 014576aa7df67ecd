package syvirex.tank.England.SPI;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import syvirex.tank.R;

/**
 * Screen for the Crusader 20. No photos of it are known, so it shows its name only.
 */
public class Crusader_20 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crusader_20);
    }
}
