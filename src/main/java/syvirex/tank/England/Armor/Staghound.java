package syvirex.tank.England.Armor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import syvirex.tank.R;

/**
 * Screen for the Staghound. No photos of it are known, so it shows its name only.
 */
public class Staghound extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.staghound);
    }
}
