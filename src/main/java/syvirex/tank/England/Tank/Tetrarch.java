package syvirex.tank.England.Tank;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import syvirex.tank.R;

/**
 * Screen for the Tetrarch. No photos of it are known, so it shows its name only.
 */
public class Tetrarch extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tetrarch);
    }
}
