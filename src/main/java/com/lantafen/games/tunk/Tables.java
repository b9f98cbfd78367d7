/*
 * Lets the user choose a table. onCreate sizes the title and radio texts from the stored screen
 * size and loads table entries from the tutorial.json asset into a grid. A grid tap compares the
 * stored chip count with the table's bet and then starts Playing or Playing2, as the opentype
 * extra decides, passing gameType as Type. When chips fall short, an Out Of Chips dialog with a
 * Buy button and a close button appears instead. Every size scales from a 1280 by 720 reference
 * layout.
 */
package com.lantafen.games.tunk;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import adapters.TableAdapter;
import adapters.TableItem;
import utils.AppConfig;
import utils.PreferenceManager;

public class Tables extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
	
	private GridView tableList;
	private ImageView backButton;
	private TextView title;
	private Animation clickAnimation;
	private ArrayList<TableItem> tables = new ArrayList<TableItem>();
	private TableAdapter adapter;
	/**
	 * Shared AppConfig instance that holds screen size, chip count, bets and the selected table
	 * index across screens.
	 */
	private AppConfig settings = AppConfig.getInstance();
	/**
	 * elapsedRealtime of the last accepted grid tap, starting at 0.
	 */
	private long lastClickTime = 0;
	SoundEffects soundEffects;
	RadioGroup radioGroup;
	RadioButton radioNormal;
	RadioButton normalText;
	RadioButton radioNoKnock;
	RadioButton noKnockText;
	private Random generator;
	/**
	 * Sent to the game activity as the Type extra, and starts at 0.
	 */
	int gameType = 0;
	/**
	 * A table other than the first needs at least its bet times this value in chips, for example a
	 * bet of 500 needs 1000 chips.
	 */
	private long chipMultiplier = 2;
	/**
	 * Read from the opentype extra, default 0. A value of 0 launches Playing and any other value
	 * launches Playing2.
	 */
	private int openType;

	@Override
	public void onBackPressed() {
		// Leaves with the same exit transition as the back button in onClick.
		finish();
		overridePendingTransition(R.anim.none, R.anim.activity_gone);
	}

    @Override
    protected void onResume() {
        super.onResume();
        
    }

    @Override
    protected void onPause() {
        super.onPause();
        
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tables);

		// Played on the back button when it is tapped.
		clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.button_click);

		// Screen size comes from PreferenceManager before any of the sizing below uses it.
		settings.screenHeight=PreferenceManager.getHeightM();
        settings.screenWidth=PreferenceManager.getWidthM();


        generator = new Random();
		tableList = (GridView) findViewById(R.id.activity_table_list);
		tableList.setOnItemClickListener(this);

		backButton = (ImageView) findViewById(R.id.activity_table_backbtn);
        backButton.setOnClickListener(this);

		// Fetched with the application context so the sound instance does not hold this activity.
		soundEffects = SoundEffects.getInstance(getApplicationContext());

		title = (TextView) findViewById(R.id.activity_table_title);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		radioNormal = (RadioButton) findViewById(R.id.radio_normal);
		normalText = (RadioButton) findViewById(R.id.normal_text);
		radioNoKnock = (RadioButton) findViewById(R.id.radio_noknock);
		noKnockText = (RadioButton) findViewById(R.id.noknock_text);	
		title.setTypeface(AppConfig.typeface);
		normalText.setTypeface(AppConfig.typeface);
		noKnockText.setTypeface(AppConfig.typeface);
		
		// Text sizes are in pixels, scaled from a 1280-wide reference. For example, on a 1920-wide
		// screen 45 becomes 86400 / 1280 = 67 px after integer division.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (settings.screenWidth * 45) / 1280);
		normalText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (settings.screenWidth * 35) / 1280);
		noKnockText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (settings.screenWidth * 35) / 1280);
		
		// Radio group changes go to TablesRadioListener, which receives this activity.
		radioGroup
				.setOnCheckedChangeListener(new TablesRadioListener(Tables.this));
		// Negative horizontal spacing pulls the grid columns together. For example, width 1280
		// gives -150 px and width 1920 gives -225 px.
		tableList.setHorizontalSpacing((int)(settings.screenWidth * -150)/1280);
		// Row spacing scales from a 720-high reference, so 720 gives 15 px and 1080 gives 22 px.
		tableList.setVerticalSpacing((int)(settings.screenHeight * 15)/720);

		// Tables load after tableList is found, since loadTables attaches the adapter to it.
		loadTables();
		// openType is read here but used only when a table is tapped.
		openType= getIntent().getIntExtra("opentype", 0);
	}
	
	@Override
    public void onStop() {
        super.onStop();
    }
	
	@Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a still-showing out-of-chips dialog so it does not outlive the activity
        // window.
        if(dialog!=null) {
            if(dialog.isShowing())
                dialog.dismiss();
        }

    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Drops a tap within 1000 ms of the last accepted one. For example, taps at 5000 ms and
		// 5600 ms accept only the first.
		if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
			return;
		lastClickTime = SystemClock.elapsedRealtime();
		SoundEffects.playButtonClick();

		/*For table opening condition, we'll check whether user has sufficient chips
		 * to play on the table or not; the first table only needs 1000 chips. If yes,
		 * then he can enter. Else alert dialog will be open saying he doesn't have
		 * sufficient chips*/
		settings.chips = PreferenceManager.getChips();
		// The chip count is reread from PreferenceManager on every tap, and below 1000 chips no
		// table opens.
		if(settings.chips>=1000) {
			// For example, with 1500 chips a table at position 2 with bet 1000 needs 2000 and is
			// refused, while position 0 opens whatever its bet.
			com.lantafen.games.DebugLog.log("tableindex...... " + settings.selectedIndex);
			// Since chips are already at least 1000, this condition never blocks position 0. Other
			// tables are blocked when chips are below getBet() × chipMultiplier.
			if (settings.chips < (tables.get(position).getBet() * chipMultiplier)
					&& (position != 0 || settings.chips < 1000)) {
				showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
			} else {
				// The chosen bet becomes both tableBet and currentBet, and the position goes into
				// selectedIndex for the game screen.
				settings.tableBet = tables.get(position).getBet();
				settings.currentBet = settings.tableBet;
				settings.selectedIndex = position;
				Intent startGameIntent;
				if (openType == 0) {
					startGameIntent = new Intent(getApplicationContext(), Playing.class);
					
				} else {
					startGameIntent = new Intent(getApplicationContext(), Playing2.class);
				}
				startGameIntent.putExtra("Type", gameType);
				// The game type preference is set to 1 before the game activity starts.
				PreferenceManager.setTypeGame(1);
				startActivity(startGameIntent);
				// Finishing removes the table list from the back stack, so backing out of the game
				// does not return here.
				finish();
				
			}
		} else {
			showOutOfChipsDialog(getResources().getString(R.string.You_dont_have_sufficient_chips_to_play_on_this_table));
		}
		
	}

	/**
	 * The most recent out-of-chips dialog. Each call to showOutOfChipsDialog replaces it, and
	 * onDestroy dismisses it.
	 */
	Dialog dialog;
	private ImageView closeButton;

	/**
	 * Builds a new transparent dialog from the alert layout on each call, with fixed title and
	 * button texts, and puts msg in the message. Each part is sized from the 1280 by 720
	 * reference. Buy opens the store through TablesStoreOpenClickListener and the close image uses
	 * TablesDismissClickListener.
	 */
	private void showOutOfChipsDialog(String msg) {
		dialog = new Dialog(Tables.this, R.style.Theme_Transparent);
		dialog.setContentView(R.layout.alert);
		TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
		dialogTitle.setTypeface(AppConfig.typeface);
		TextView dialogMessage = (TextView) dialog.findViewById(R.id.dialog_message);
		dialogMessage.setTypeface(AppConfig.typeface);
			TextView buyButton = (TextView) dialog.findViewById(R.id.dialog_btn1);
			TextView freeButton = (TextView)  dialog
					.findViewById(R.id.dialog_btn2);
			closeButton=(ImageView) dialog.findViewById(R.id.btn_close);
			buyButton.setTypeface(AppConfig.typeface);
			freeButton.setTypeface(AppConfig.typeface);
			buyButton.setText("Buy Chips");
			freeButton.setText("Free Chips");
			dialogTitle.setText("Out Of Chips");
			dialogMessage.setText(msg + "");
			// The Free Chips button gets a label but stays hidden, so only Buy and close are
			// offered.
			freeButton.setVisibility(View.GONE);
			
			dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (settings.screenWidth * 32) / 1280);
			dialogMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, (settings.screenWidth * 30) / 1280);
			buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (settings.screenWidth * 24) / 1280);
			freeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (settings.screenWidth * 24) / 1280);
			
	        FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams)dialog.findViewById(R.id.dialog_frame1)
	                .getLayoutParams();
	        // The frame is 600 by 360 at reference size, for example 900 by 540 on a 1920 by 1080
	        // screen.
	        frameParams.height = (settings.screenHeight * 360)/720;
	        frameParams.width = (settings.screenWidth * 600)/1280;
	        
	        LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams)dialog.findViewById(R.id.dialog_line)
	                .getLayoutParams();
	        lineParams.height =(settings.screenHeight * 8)/720;
	        lineParams.width = (settings.screenWidth * 400)/1280;
	        
	        FrameLayout.LayoutParams messageParams = (FrameLayout.LayoutParams)dialog.findViewById(R.id.dialog_message)
	                .getLayoutParams();
	        messageParams.rightMargin = (settings.screenWidth * 5)/1280;
	        messageParams.leftMargin = (settings.screenWidth * 5)/1280;
	        
	        ((FrameLayout.LayoutParams)dialog.findViewById(R.id.dialog_linear)
	                .getLayoutParams()).bottomMargin = (settings.screenHeight * 30)/720;
	        
	        LinearLayout.LayoutParams button1Params = (LinearLayout.LayoutParams)dialog.findViewById(R.id.dialog_btn1)
	                .getLayoutParams();
	        button1Params.width = (settings.screenWidth * 152)/1280;
	        button1Params.height = (settings.screenHeight * 60)/720;
	        
	        LinearLayout.LayoutParams button2Params = (LinearLayout.LayoutParams)dialog.findViewById(R.id.dialog_btn2)
	                .getLayoutParams();
	        button2Params.leftMargin = (settings.screenWidth * 30)/1280;
	        button2Params.width = (settings.screenWidth * 152)/1280;
	        button2Params.height = (settings.screenHeight * 60)/720;
	        
	        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams)dialog.findViewById(R.id.dialog_title)
	                .getLayoutParams();
	        titleParams.topMargin = (settings.screenHeight * 30)/720;
	        titleParams.rightMargin = (settings.screenWidth * 30)/1280;
	        
	        FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams)dialog.findViewById(R.id.btn_close)
	                .getLayoutParams();
	        closeParams.topMargin = (settings.screenHeight * 40)/720;
			buyButton.setOnClickListener(new TablesStoreOpenClickListener(this));
			// The dialog is shown only while the activity is not finishing.
			if (!isFinishing())
				AppConfig.showDialog(dialog,this);

		
		// The close listener is attached after the show step, even when the dialog was not shown.
		closeButton.setOnClickListener(new TablesDismissClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled here, and grid taps go to onItemClick.
		if (v == backButton) {
            SoundEffects.playButtonClick();
            backButton.startAnimation(clickAnimation);
            finish();
    		overridePendingTransition(R.anim.none, R.anim.activity_gone);
        }

	}

	private void loadTables() {
		// tables is replaced by a fresh list, so repeated calls do not append to earlier entries.
		tables = new ArrayList<TableItem>();
		try {
            // get JSONObject from JSON file
            String json = readTutorialJson();
            // Any exception during reading or parsing is caught below and printed. Since the
            // adapter is set only after every entry is built, a failure leaves the grid without an
            // adapter.
            JSONObject obj = new JSONObject(json);
            // The asset must be a top-level object whose "data" array holds one JSON object per
            // TableItem.
            JSONArray tableArray = obj.getJSONArray("data");
            // An empty "data" array leaves the grid with no adapter and the tables list empty.
            if( tableArray.length()>0) {
                for (int i = 0; i < tableArray.length(); i++) {
                    JSONObject tableJson = tableArray.getJSONObject(i);
                    TableItem table=new TableItem(tableJson);
                    tables.add(table);
                }
                // Each grid cell uses the table_list layout, and positions in onItemClick index
                // this same tables list.
                adapter = new TableAdapter(Tables.this,
                        R.layout.table_list, tables);
                tableList.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    private String readTutorialJson() {
        String json = null;
        try {
            InputStream is = getAssets().open("tutorial.json");
            // The buffer is sized by available() and filled with one read call, then decoded as
            // UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            // An IOException yields null, which loadTables then hits while parsing.
            return null;
        }
         return json;
     }

	@Override
	public void onStart() {

        super.onStart();
		}

}
