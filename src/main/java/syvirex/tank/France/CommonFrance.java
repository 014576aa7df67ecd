/*
 * Shows the France and Poland menu and turns a tap on any of its nine clickable views into the
 * start of the matching screen. onCreate inflates the layout and registers the activity itself as
 * the click listener of each view. onClick then maps the tapped view's id to an activity class and
 * starts it, so the id list in onCreate and the cases in onClick must name the same views.
 */
package syvirex.tank.France;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import syvirex.tank.History.History_France;
import syvirex.tank.R;

/**
 * Country menu for France and Poland: the history entry and a card per vehicle, each opening that
 * vehicle's screen.
 */
public class CommonFrance extends AppCompatActivity implements View.OnClickListener {

    /**
     * Resource ids need not be compile-time constants, which lint flags in a switch; the
     * annotation silences that check here.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.historyFrance:
                intent = new Intent(this, History_France.class);
                break;
            case R.id.franceCard2:
                intent = new Intent(this, FranceTank2.class);
                break;
            case R.id.franceCard3:
                intent = new Intent(this, FranceTank3.class);
                break;
            case R.id.franceCard4:
                intent = new Intent(this, FranceTank4.class);
                break;
            case R.id.franceCard5:
                intent = new Intent(this, FranceTank5.class);
                break;
            case R.id.franceCard6:
                intent = new Intent(this, FranceTank6.class);
                break;
            case R.id.franceCard7:
                intent = new Intent(this, FranceTank7.class);
                break;
            case R.id.polandCard1:
                intent = new Intent(this, PolandTank1.class);
                break;
            case R.id.polandCard2:
                intent = new Intent(this, PolandTank2.class);
                break;
            default:
                // A click on any other view starts nothing.
                return;
        }
        // Every case that breaks out of the switch assigns intent, so it is set by the time it is
        // started here.
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_france);

        // setContentView must run first, and each id must exist in that layout, or findViewById
        // returns null and setting the listener throws. An id added here also needs a case in
        // onClick, or its tap falls to default and starts nothing.
        int[] clickable = {R.id.historyFrance, R.id.franceCard2, R.id.franceCard3, R.id.franceCard4,
                R.id.franceCard5, R.id.franceCard6, R.id.franceCard7, R.id.polandCard1, R.id.polandCard2};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
    }
}
