package syvirex.tank;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen that the main menu's google button opens; it only inflates activity_google.
 */
public class Google extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google);
    }
}
