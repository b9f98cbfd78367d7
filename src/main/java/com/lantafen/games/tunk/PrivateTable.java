/*
 * Shows a grid of the boot amounts the player can afford and records the one they pick. onCreate
 * reads the stored screen size and filters the ascending bootAmounts table against the current
 * chips into betAmounts. It trims that list with updateBetAmount and hands it to BetAdapter. A tap
 * in the grid reaches onBetChosen, which writes the amount into the shared AppConfig and
 * preferences and posts a message to Dashboard.handler. The "PlayNowSetting" and "opentype" extras
 * decide which keys and message code are used, and opentype also decides which game screen
 * openGame starts.
 */
package com.lantafen.games.tunk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import utils.AppConfig;
import utils.MessageCodes;
import utils.PreferenceManager;

/**
 * Lists the boot amounts a player can afford. Picking one stores it and messages
 * Dashboard.handler. Messages sent to handler with what 1006 start a game screen instead.
 */
public class PrivateTable extends BaseActivity implements View.OnClickListener
{
    /**
     * Back leaves with the same exit animation as the close button, so both ways out look alike.
     */
    @Override
	public void onBackPressed()
    {
        finish();
        overridePendingTransition(R.anim.none,R.anim.activity_gone);
    }

    private TextView titleText, initialBetText;
    /**
     * Filled once in onCreate in ascending order, and read by position in BetAdapter and
     * onBetChosen.
     */
    public ArrayList<Long> betAmounts = new ArrayList<Long>();
    private Animation buttonAnimation;
    private ImageView closeButton;
    private GridView betGrid;
    /**
     * Taken from the "opentype" extra: 0 and 2 pick the game screen and the preference keys, and
     * any other value matches neither branch.
     */
    int openType;
    private boolean openFromIntent;
    private int screenShortSide;
    private int screenLongSide;
    /**
     * Static, so it is shared by every instance and holds the first boot left after trimming.
     */
    private static int selectedAmount;
    SoundEffects soundEffects;
    AppConfig settings = AppConfig.getInstance();
    private long defaultBet = 100;
    /**
     * Turned false when the "PlayNowSetting" extra is present, and then used only to change the
     * grid button text.
     */
    boolean isStandardMode = true;
    /**
     * Defaults to true, which selects the knock keys in onBetChosen, and false selects the
     * no-knock keys and message code.
     */
    boolean playNowSetting = true;
    /**
     * Must stay ascending, because the filter loop in onCreate stops at the first boot the player
     * cannot cover.
     */
    private long[] bootAmounts = {500L, 1000L, 1500L, 2000L, 3000L, 4000L, 5000L, 6000L, 7000L, 9500L, 12000L, 14500L, 15000L,
            20000L, 25000L, 30000L, 40000L, 50000L, 60000L, 70000L, 75000L, 100000L};

    /**
     * Scales a size meant for a 1280 px long side: at 1920 px, 38 becomes 1920 * 38 / 1280 = 57. A
     * long side of 0 falls back to 1280, so the value comes back unchanged.
     */
    private float scaleToScreen(float value)
    {
        if(screenLongSide == 0)
        {
            screenLongSide = 1280;
        }
        return ((float) screenLongSide * value) / 1280.0F;
    }

    /**
     * Drops the smallest boots so the grid keeps the largest ones: 11 or fewer are left as they
     * are, 12 become 11, and 13 or more are cut down to 12 by recursion (22 entries lose the first
     * ten).
     */
    private void updateBetAmount()
    {
        if(betAmounts.size() >= 12)
        {
            betAmounts.remove(0);
        }
        if(betAmounts.size() >= 13)
        {
            updateBetAmount();
        }
        // Goes through a string to reach an int, and the largest boot, 100000, fits.
        selectedAmount = Integer.parseInt(String.valueOf(betAmounts.get(0)));
        Log.e("setamountttttttttttt", ""+selectedAmount);
    }

    private Handler handler;

    @Override
    public void onClick(View v)
    {
        if(v == closeButton)
        {
        	SoundEffects.playButtonClick();
            v.startAnimation(buttonAnimation);
            finish();
            overridePendingTransition(R.anim.none,R.anim.activity_gone);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privatetable);
        settings.screenHeight = PreferenceManager.getHeightM();
        settings.screenWidth = PreferenceManager.getWidthM();
        openFromIntent = getIntent().getBooleanExtra("open", false);
        openType = getIntent().getIntExtra("opentype", 0);
        screenShortSide = settings.screenHeight;
        screenLongSide = settings.screenWidth;

        soundEffects = SoundEffects.getInstance(getApplicationContext());
        buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
        titleText = (TextView) findViewById(R.id.private_title);
        closeButton = (ImageView) findViewById(R.id.close_btn);
        initialBetText = (TextView) findViewById(R.id.initial_bet);
        betGrid = (GridView) findViewById(R.id.gridView1);
        closeButton.setOnClickListener(this);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(38));
        initialBetText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(28));
        titleText.setTypeface(AppConfig.typeface);
        initialBetText.setTypeface(AppConfig.typeface);
        // Messages sent to this handler go to openGame on the main thread.
        handler = new Handler(this::openGame);
        if(getIntent().hasExtra("PlayNowSetting"))
        {
            playNowSetting = getIntent().getExtras().getBoolean("PlayNowSetting");
            isStandardMode = false;
            titleText.setText(getResources().getString(R.string.Select_your_desired_Boot_amount_Table));
        }
        // Offer only boots the player can cover twice with the current chips
        if(PreferenceManager.getChips() >= 1000){
        	// With 1000 or more chips the first boot of 500 always passes, and with fewer the 500
        	// boot is added on its own, so the list is never empty when updateBetAmount reads
        	// index 0.
        	for (long boot : bootAmounts){
        		
                // Shifting left by one doubles the boot: with 5000 chips, 500 through 2000 are
                // kept and 3000 stops the loop because 6000 > 5000.
                if ((boot << 1) > PreferenceManager.getChips()) break;
                betAmounts.add(boot);            
        	}
        }else{
        	if(PreferenceManager.getChips() < 1000)
        		betAmounts.add(bootAmounts[0]);
        }
        
        // Runs before the adapter is attached, so the grid shows only the trimmed list.
        updateBetAmount();
        betGrid.setAdapter(new BetAdapter());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Drops the close button's background drawable when the screen is destroyed.
        closeButton.setBackgroundResource(0);
    }

    /**
     * Acts only on code 1006, and msg.obj is sent on to the game screen as its "DATA" extra.
     */
    private boolean openGame(Message msg)
    {
        if (msg.what == 1006) {
            Intent intent = null;
            try {
                if (openType == 0)
                    intent = new Intent(getApplicationContext(), Playing.class);
                else if (openType == 2)
                    intent = new Intent(getApplicationContext(), Playing2.class);
                if (intent != null)
                    intent.putExtra("DATA", msg.obj.toString());
                startActivity(intent);
                overridePendingTransition(R.anim.from_righttoleft, R.anim.none);
                finish();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Returning false lets the Handler go on to its own handleMessage as well.
        return false;
    }

    /**
     * Backs the grid with betAmounts and inflates one row layout per visible cell.
     */
    final class BetAdapter extends BaseAdapter
    {
        @Override
        public final int getCount()
        {
        	
            return betAmounts.size();
        }
        
        @Override
        public final Object getItem(int position)
        {
            return betAmounts.get(position);
        }
        @Override
        public final long getItemId(int position)
        {
            return position;
        }
        @Override
        public final View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder viewHolder;
            // A row is inflated and styled only the first time, and recycled rows get their views
            // back from the tag.
            if(convertView == null)
            {
                convertView = getLayoutInflater().inflate(R.layout.privatetablelist, parent, false);
                viewHolder = new ViewHolder();

                viewHolder.image = (ImageView) convertView.findViewById(R.id.image1);
                viewHolder.chooseButton = (Button) convertView.findViewById(R.id.create1);
                viewHolder.chipCount = (TextView) convertView.findViewById(R.id.chip_value1);

                viewHolder.chooseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(26));
                viewHolder.chipCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleToScreen(35));

                viewHolder.chooseButton.setTypeface(AppConfig.typeface);
                viewHolder.chipCount.setTypeface(AppConfig.typeface);

                if(!isStandardMode)
                {
                    viewHolder.chooseButton.setText(getResources().getString(R.string.Choose));
                }

                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.chipCount.setText(String.valueOf(settings.formatChips(betAmounts.get(position))));
            // The listener is set again on every bind, because a recycled row can show a different
            // position.
            viewHolder.chooseButton.setOnClickListener(v -> onBetChosen(position,v));

            return convertView;
        }

        final class ViewHolder
        {
            ImageView image;
            Button chooseButton;
            TextView chipCount;
        }
        /**
         * Saves the chosen boot to the global config and preferences under keys chosen by mode and
         * openType, then notifies Dashboard.
         */
        private void onBetChosen(int position,View v)
        {
            SoundEffects.playButtonClick();
            Message msg;
            // The knock and no-knock branches write the same fields in the same way and differ
            // only in the preference keys and the message code.
            if(playNowSetting)
            {

                if(openType == 0)
                {
                    // The amount goes into both bootAmount and currentBoot, so code that reads
                    // either one sees the new choice.
                    settings.bootAmount = betAmounts.get(position);
                    settings.currentBoot = settings.bootAmount;
                    /**
                     * Set the boot amount to the global value so as to save this for future usage.
                     * */
                    PreferenceManager.setValueK3(settings.currentBoot);
                    PreferenceManager.setBootTime(settings.bootAmount);
                }
                else if(openType == 2)
                {
                    settings.bootAmount = betAmounts.get(position);
                    settings.currentBoot = settings.bootAmount;
                    /**
                     * Set the boot amount to the global value so as to save this for future usage.
                     * */
                    PreferenceManager.setValueK2(settings.currentBoot);

                    PreferenceManager.setBootTime2(settings.bootAmount);
                }
                msg = new Message();
                // Dashboard gets 111111 from this branch and NO_KNOCK_BOOT_CHOSEN from the other
                // one.
                msg.what = 111111;
            }
            else
            {
                if(openType == 0)
                {
                    settings.noKnockBootAmount = betAmounts.get(position);
                    settings.currentBoot = settings.noKnockBootAmount;
                    /**
                     * Set the boot amount to the global value so as to save this for future usage.
                     * */
                    PreferenceManager.setValueNK3(settings.currentBoot);
                    PreferenceManager.setBootNoKnockTime(settings.noKnockBootAmount);
                }
                else if(openType == 2)
                {
                    settings.noKnockBootAmount = betAmounts.get(position);
                    settings.currentBoot = settings.noKnockBootAmount;
                    /**
                     * Set the boot amount to the global value so as to save this for future usage.
                     * */
                    PreferenceManager.setValueNK2(settings.currentBoot);
                    PreferenceManager.setBootNoKnockTime2(settings.noKnockBootAmount);
                }
                msg = new Message();
                msg.what = MessageCodes.NO_KNOCK_BOOT_CHOSEN;
            }

            // The screen closes only when Dashboard can receive the message. The values above are
            // saved either way.
            if(Dashboard.handler != null)
            {
                // The message is sent before finish, so Dashboard receives it while this screen is
                // still closing.
                Dashboard.handler.sendMessage(msg);
                finish();
            }
        }
    }
}
