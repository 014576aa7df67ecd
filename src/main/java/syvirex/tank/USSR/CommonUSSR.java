/*
 * Menu screen with four animated cards; tapping one opens the light, medium, heavy or
 * self-propelled list activity for it. onCreate binds each card to this activity as its click
 * listener, and onClick picks the target by the tapped view's id.
 */
package syvirex.tank.USSR;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import syvirex.tank.R;

public class CommonUSSR extends AppCompatActivity implements View.OnClickListener {

    /**
     * Bound in onCreate; used only there to attach the click listener and the entry animation.
     */
    CardView lightTankCard, middleTankCard, heavyTankCard, sauCard;

    /**
     * The SuppressLint hides the lint warning that resource ids may not be compile-time constants,
     * which a switch on R.id values depends on.
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    //Создание интентов
    public void onClick(View view) {

        Intent intent;

        // Any id other than the four cards matches no case, so no activity starts.
        switch (view.getId()) {
            case R.id.cardLightTank:
            // The target is named explicitly by component, so no intent resolution is involved.
            intent = new Intent().setComponent(new ComponentName(this, LightTank.class));
                startActivity(intent);
                break;

            case R.id.cardMiddleTank:
                intent = new Intent().setComponent(new ComponentName(this, MiddleTank.class));
                startActivity(intent);
                break;

            case R.id.cardHeavyTank:
                intent = new Intent().setComponent(new ComponentName(this, HeavyTank.class));
                startActivity(intent);
                break;

            case R.id.cardSAU:
                intent = new Intent().setComponent(new ComponentName(this, SAU_USSR.class));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_ussr);

        //Поиск карточек обезательный шаг
        lightTankCard = findViewById(R.id.cardLightTank);
        lightTankCard.setOnClickListener(this);

        middleTankCard = findViewById(R.id.cardMiddleTank);
        middleTankCard.setOnClickListener(this);

        heavyTankCard = findViewById(R.id.cardHeavyTank);
        heavyTankCard.setOnClickListener(this);

        sauCard = findViewById(R.id.cardSAU);
        sauCard.setOnClickListener(this);

        //Загрузка анимации карточек
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.translate_anim);
        lightTankCard.startAnimation(anim);

        Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.translate_anim);
        middleTankCard.startAnimation(anim2);

        Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.translate_anim);
        heavyTankCard.startAnimation(anim3);

        Animation anim4 = AnimationUtils.loadAnimation(this, R.anim.translate_anim);
        sauCard.startAnimation(anim4);
    }
}
