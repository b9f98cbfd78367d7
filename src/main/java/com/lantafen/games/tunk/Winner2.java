/*
 * Shows the result of a finished two-player round, read from a JSON array of player results in the
 * launching intent's data extra. onCreate binds and sizes every view through initViews, which
 * calls resetCards and then layoutViews. buildPlayerOrder then puts winners first, and
 * showRoundResult fills view slot 1 from the first entry and slot 0 from the second. The tonkedOut
 * flag set while reading the first entry changes how the second is drawn. Sizes come from the
 * shared AppConfig singleton and are scaled against a 1280 by 720 design. The buttons either hand
 * control back to Playing2 through its static handler or return to Dashboard, and the back key is
 * ignored.
 */
package com.lantafen.games.tunk;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppConfig;
import utils.JsonKeys;
import utils.MessageCodes;
import utils.PreferenceManager;

/**
 * Serves as the click listener for the exit and continue buttons; its onTouch handler shades a
 * view's background while it is pressed.
 */
public class Winner2 extends BaseActivity implements OnClickListener,OnTouchListener{


	private LinearLayout buttonLayout;
	private Button exitButton,continueButton;
	private TextView penaltyText;

	/**
	 * tonkImage replaces the hand when the first entry holds no cards and is not a knocker; its
	 * picture changes when that entry has tonkingOUT set.
	 */
	private ImageView winImage1,serverTagView2,serverTagView1,tonkImage;
	
	private TextView  preparedText,titleText;
	private ImageView winImage2;
	
	private String result="Win";
	@SuppressWarnings("unused")
	private boolean knocked=false;

	private Animation  coinAnimation,clickAnimation;
	private AppConfig settings = AppConfig.getInstance();
	/**
	 * Set while reading the first result entry and read while filling the second, where it doubles
	 * the loser's shown deduction; onCreate clears it before the results are shown.
	 */
	private boolean tonkedOut;
	private Button closeButton;
	SoundEffects soundEffects;
	/**
	 * Evaluated when the activity object is constructed, before onCreate runs: start chips minus
	 * the stored chip count. A negative value means the player holds more than they started with,
	 * e.g. start 5000 and stored 6200 give -1200.
	 */
	private long chipsLost = settings.startChips - PreferenceManager.getChips();
	

	private LinearLayout mainLayout;
	
	/**
	 * Binds every view, hides the tags, crowns, prepared text and penalty text, and applies the
	 * shared typeface and scaled text sizes. It then clears the card slots and sizes all views; it
	 * must run before showRoundResult, which writes into the arrays filled here.
	 */
	private void initViews()
	{
		serverTagView1 = (ImageView) findViewById(R.id.serverTag1);
		serverTagView2 = (ImageView) findViewById(R.id.serverTag2);
		serverTagView1.setVisibility(View.GONE);
		serverTagView2.setVisibility(View.GONE);
		pwBackground = (FrameLayout) findViewById(R.id.pw_bk);
		
		mainLayout = (LinearLayout) findViewById(R.id.main_linear);
		titleText=(TextView) findViewById(R.id.activity_wt_ctitle);
		titleText.setTypeface(AppConfig.typeface);
		closeButton = (Button) findViewById(R.id.close);
		
		// Per-slot views are looked up by name with a 1-based suffix, so index 0 uses ids like
		// frame1 and name1 and index 1 uses frame2 and name2. The layout must define each of these
		// ids, since a lookup that finds nothing returns null and the next call on it throws.
		for(int i=0;i<frames.length;i++)
		{
			frames[i] = (FrameLayout) findViewById(getResources().getIdentifier("frame" + (i+1),"id", getPackageName()));
			frames[i].setVisibility(View.VISIBLE);
			nameTexts[i] = (TextView) findViewById(getResources().getIdentifier("name"+(i+1),"id", getPackageName()));
			nameTexts[i].setVisibility(View.VISIBLE);
			imageBacks[i] = (FrameLayout) findViewById(getResources().getIdentifier("image_back"+(i+1),"id", getPackageName()));
			imageBacks[i].setVisibility(View.VISIBLE);
			avatars[i] = (ImageView) findViewById(getResources().getIdentifier("image"+(i+1),"id", getPackageName()));
			avatars[i].setVisibility(View.VISIBLE);
			progressRings[i] = (ImageView) findViewById(getResources().getIdentifier("bottom_user_progress_ring"+(i+1),"id", getPackageName()));
			knockIcons[i] = (ImageView) findViewById(getResources().getIdentifier("knock"+(i+1),"id", getPackageName()));
			youTags[i] = (ImageView) findViewById(getResources().getIdentifier("youtag"+(i+1),"id", getPackageName()));
			youTags[i].setVisibility(View.GONE);
			chipLayouts[i] = (LinearLayout) findViewById(getResources().getIdentifier("chip_linear"+(i+1),"id", getPackageName()));
			chipIcons[i] = (ImageView) findViewById(getResources().getIdentifier("chip_icon"+(i+1),"id", getPackageName()));
			chipTexts[i] = (TextView) findViewById(getResources().getIdentifier("chip"+(i+1),"id", getPackageName()));
			chipLayouts[i].setVisibility(View.VISIBLE);
			chipIcons[i].setVisibility(View.VISIBLE);
			chipTexts[i].setVisibility(View.VISIBLE);
			cardLayouts[i] = (LinearLayout) findViewById(getResources().getIdentifier("card_linear"+(i+1),"id", getPackageName()));
			pointTexts[i] = (TextView) findViewById(getResources().getIdentifier("point"+(i+1),"id", getPackageName()));
			chipTexts[i].setTypeface(AppConfig.typeface);
			pointTexts[i].setTypeface(AppConfig.typeface);
			nameTexts[i].setTypeface(AppConfig.typeface);
			chipTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
			pointTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
			nameTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));

		}
		
		// cards1 holds the hand shown in slot 0 and cards2 the hand in slot 1, with ids card1_1 to
		// card1_6 and card2_1 to card2_6.
		for(int i=0;i<cards1.length;i++)
		{
			cards1[i] = (ImageView) findViewById(getResources().getIdentifier("card1_"+(i+1),"id", getPackageName()));
			cards2[i] = (ImageView) findViewById(getResources().getIdentifier("card2_"+(i+1),"id", getPackageName()));
		}
		
		divider[0] = (ImageView) findViewById(R.id.divider1);
		winImage1=(ImageView) findViewById(R.id.crown1);
		winImage2=(ImageView) findViewById(R.id.crown2);
		winImage1.setVisibility(View.GONE);
		winImage2.setVisibility(View.GONE);
		tonkImage=(ImageView) findViewById(R.id.tonk);
		buttonLayout=(LinearLayout) findViewById(R.id.button_linear);
		exitButton=(Button) findViewById(R.id.exit_game);
		continueButton=(Button) findViewById(R.id.continue_game);
		preparedText=(TextView) findViewById(R.id.prepaired_text);
		preparedText.setVisibility(View.GONE);
		penaltyText=(TextView) findViewById(R.id.penalty1);
		penaltyText.setVisibility(View.GONE);
		headingLine = (ImageView) findViewById(R.id.heading_line);


		exitButton.setTypeface(AppConfig.typeface,Typeface.BOLD);
		continueButton.setTypeface(AppConfig.typeface,Typeface.BOLD);
		preparedText.setTypeface(AppConfig.typeface);
		penaltyText.setTypeface(AppConfig.typeface);
		
		
		exitButton.setOnClickListener(this);
		continueButton.setOnClickListener(this);
		
		
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(40));
		preparedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
		continueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(28));
		exitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(24));
		penaltyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(30));
		
		exitButton.setText(getResources().getString(R.string.ExitGame));
		continueButton.setText(getResources().getString(R.string.Continue));

		// resetCards and layoutViews both read the arrays filled above, so they come last.
		resetCards();
		
		layoutViews();
	}

	private ImageView[] divider = new ImageView[1];
	
	private int winnerCount = 0;
	
	private Random random;
	
	/**
	 * Each per-slot array has two entries: index 1 shows the first entry of the ordered results
	 * and index 0 the second.
	 */
	private FrameLayout[] frames = new FrameLayout[2];
	private TextView[] nameTexts = new TextView[2];
	private FrameLayout[] imageBacks = new FrameLayout[2];
	private ImageView[] avatars = new ImageView[2];
	private ImageView[] progressRings = new ImageView[2];
	private ImageView[] knockIcons = new ImageView[2];
	private ImageView[] youTags = new ImageView[2];
	private LinearLayout[] chipLayouts = new LinearLayout[2];
	private ImageView[] chipIcons = new ImageView[2];
	private TextView[] chipTexts = new TextView[2];
	private LinearLayout[] cardLayouts = new LinearLayout[2];
	private TextView[] pointTexts = new TextView[2];
	/**
	 * Six image slots per hand; showCards drops any card past the sixth.
	 */
	private ImageView[] cards1 = new ImageView[6];
	private ImageView[] cards2 = new ImageView[6];
	
	private FrameLayout pwBackground;
	private ImageView headingLine;

	
	/**
	 * Returns the number after the first hyphen of a card code, e.g. "h-10" gives 10. A code with
	 * no hyphen throws ArrayIndexOutOfBoundsException and a non-numeric part throws
	 * NumberFormatException. Inside showRoundResult these reach its outer catch, which stops
	 * filling the rest of the screen.
	 */
	private static int parseCardValue(String card) {
		String[] parts = card.split("-");
		int cardValue = Integer.valueOf(parts[1]);
		return cardValue;
	}
	
	/**
	 * Entry 0 goes to slot 1 and always gets its crown; entry 1, if present, goes to slot 0 and
	 * gets a crown only when its w flag is true. Any exception from a missing key or a bad card
	 * code is caught at the end and leaves the remaining views as initViews set them. The draw
	 * check after the catch still runs.
	 */
	private void showRoundResult(JSONArray data)
	{
		PreferenceManager.getChips();
		// Reloads the stored screen size into the shared settings. layoutViews has already run by
		// now, so this affects only later reads such as the knocker chip margin below.
		settings.screenHeight = PreferenceManager.getHeightM();
		settings.screenWidth = PreferenceManager.getWidthM();

		try {
			JSONObject player1 = data.getJSONObject(0);
			// A zero score shows no point text. With two or more cards the text lists each card
			// value joined by plus signs before the bold score, e.g. cards h-5 and s-10 with score
			// 15 give "5 + 10 = <b>15</b>"; with one card only the bold score is shown.
			if(player1.getInt(JsonKeys.SCORE)!=0)
			{
				String score = "<b>"+player1.getString(JsonKeys.SCORE) +"</b>";
				String sum = "";
				if(player1.getJSONArray(JsonKeys.CARDS).length()>1)
				{
					for(int j = 0; j < player1.getJSONArray(JsonKeys.CARDS).length(); j++)
					{
						String c = player1.getJSONArray(JsonKeys.CARDS).getString(j);
						int v = parseCardValue(c);
						sum += v + (j < player1.getJSONArray(JsonKeys.CARDS).length() - 1?" + ":" = ");
					}
				}
				String points = sum + score;
				
				Spanned spanned;
				try {
					// Html.fromHtml turns the b tags into a bold span; a failure here only skips
					// this text.
					spanned = Html.fromHtml(points);
					pointTexts[1].setText(spanned);				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// A nonzero si on the first entry sets the title to You Lost and adds one to the
			// stored loss count; the avatar then comes from the pp resource id rather than the
			// local profile picture.
			if(player1.getInt("si") != 0)
			{
				titleText.setText("You Lost");
				PreferenceManager.setLost(PreferenceManager.getLost()+1);
			}
			
			// Resets the stored loss count when the title reads You Won. This check runs after the
			// You Lost branch, so a title changed there never matches.
			if (titleText.getText().toString().trim().equals("You Won")) {
				PreferenceManager.setLost(0);
			}
			
			nameTexts[1].setText(player1.getString("un"));
			if(player1.getInt("si") != 0)
				avatars[1].setImageResource(player1.getInt("pp"));
			else{
				// The local avatar is a picked image file when its stored path is non-empty and
				// the file exists, downsampled by loadScaledBitmap, with menew when decoding
				// yields null or throws. A path whose file is gone is cleared from preferences and
				// menew is shown; with no path the stored profile picture resource is used.
				progressRings[1].setVisibility(View.VISIBLE);
				if(PreferenceManager.getPickPath().length()>0){
					try{
					if(new File(PreferenceManager.getPickPath()).exists()){
						
						avatars[1].setImageBitmap(null);
						Bitmap img = loadScaledBitmap(PreferenceManager.getPickPath());
						if(img != null) avatars[1].setImageBitmap(img); else avatars[1].setImageResource(R.drawable.menew);
					}else{

						PreferenceManager.setPickPath("");
						avatars[1].setImageResource(R.drawable.menew);
					}
					}catch(Exception e){
						avatars[1].setImageResource(R.drawable.menew);
					}
				}else{
					avatars[1].setImageResource(PreferenceManager.getProfilePic());
				}
				
			}
			
			chipTexts[1].setText(""+settings.numberFormat.format(player1.getLong(JsonKeys.CHIPS)));
			winImage2.setVisibility(View.VISIBLE);
			// A knocker shows its knock icon and hand instead of the tonk image. Its chip row
			// moves down to 325/720 of the screen height, e.g. 487 px on a 1080-px-tall screen;
			// slot 1 has its own layout params, so slot 0's row stays put.
			if(player1.has("knocker") && player1.getBoolean("knocker"))
			{
				knockIcons[1].setVisibility(View.VISIBLE);
				tonkImage.setVisibility(View.GONE);
				showCards(cards2, player1.getJSONArray(JsonKeys.CARDS));
				((FrameLayout.LayoutParams) chipLayouts[1].getLayoutParams()).topMargin = 325 * settings.screenHeight / 720;
			}
			else {
				knockIcons[1].setVisibility(View.GONE);
				// A non-knocker with cards shows them with the point text; one with no cards shows
				// the tonk image and hides the hand and points.
				if(player1.getJSONArray(JsonKeys.CARDS).length()>0)
				{
					tonkImage.setVisibility(View.GONE);
					showCards(cards2, player1.getJSONArray(JsonKeys.CARDS));
					cardLayouts[1].setVisibility(View.VISIBLE);
					pointTexts[1].setVisibility(View.VISIBLE);
				}else{
					tonkImage.setVisibility(View.VISIBLE);
					knockIcons[1].setVisibility(View.GONE);
					cardLayouts[1].setVisibility(View.GONE);
					pointTexts[1].setVisibility(View.GONE);
				}
					
			}
			// autoWin equal to 1 shows the knock icon with the auto-win picture, overriding the
			// knocker choice above.
			if(player1.has("autoWin") && player1.getInt("autoWin") == 1){
				knockIcons[1].setVisibility(View.VISIBLE);
				knockIcons[1].setBackgroundResource(R.drawable.auto_win);
			}
			// tonkingOUT equal to 1 swaps the tonk picture and sets tonkedOut. That flag doubles
			// the second entry's shown deduction below, so this must be read before entry 1 is
			// filled.
			if(player1.has("tonkingOUT") && player1.getInt("tonkingOUT") == 1){
				tonkedOut = true;
				tonkImage.setBackgroundResource(R.drawable.tonks_out);
			}
				
			// The second entry is optional; with only one entry slot 0 keeps the state initViews
			// gave it.
			if(data.length() > 1){
				JSONObject player2 = data.getJSONObject(1);
				if(player2.getInt(JsonKeys.SCORE)!=0)
				{

					String score = "<b>"+player2.getString(JsonKeys.SCORE) +"</b>";
					String sum = "";
					if(player2.getJSONArray(JsonKeys.CARDS).length()>1)
					{
						for(int j = 0; j < player2.getJSONArray(JsonKeys.CARDS).length(); j++)
						{
							String c = player2.getJSONArray(JsonKeys.CARDS).getString(j);
							int v = parseCardValue(c);
							sum += v + (j < player2.getJSONArray(JsonKeys.CARDS).length() - 1?" + ":" = ");
						}
					}
					String points = sum + score;

					Spanned spanned;
					try {
						spanned = Html.fromHtml(points);
						pointTexts[0].setText(spanned);		
					} catch (Exception e) {
						e.printStackTrace();
					}	
				}
				
				nameTexts[0].setText(""+player2.getString("un"));

				// Same avatar choice as for slot 1, except the picked image is loaded at full size
				// through Drawable.createFromPath rather than downsampled.
				if(player2.getInt("si") != 0)
					avatars[0].setImageResource(player2.getInt("pp"));
				else{

					progressRings[0].setVisibility(View.VISIBLE);
					if(PreferenceManager.getPickPath().length()>0){
						try{
						if(new File(PreferenceManager.getPickPath()).exists()){
							
							Drawable img = Drawable.createFromPath(PreferenceManager.getPickPath());
							if(img != null) avatars[0].setImageDrawable(img); else avatars[0].setImageResource(R.drawable.menew);
						}else{

							PreferenceManager.setPickPath("");
							avatars[0].setImageResource(R.drawable.menew);
						}
						}catch(Exception e){
							avatars[0].setImageResource(R.drawable.menew);
						}
					}else{
						avatars[0].setImageResource(PreferenceManager.getProfilePic());
					}
				}
				// The winner's chips come from the result. A loser instead shows the bet as a red
				// deduction, doubled after a tonk-out, e.g. bet 500 shows a deduction of 500, or
				// 1000 when tonkedOut is set.
				boolean hasWon = player2.getBoolean("w");
				if(hasWon)
				{
					
					winImage1.setVisibility(View.VISIBLE);
					chipTexts[0].setText(""+settings.numberFormat.format(player2.getLong(JsonKeys.CHIPS)));
				}
				else
				{
					
					winImage1.setVisibility(View.GONE);
					if(tonkedOut)
						chipTexts[0].setText("- "+settings.numberFormat.format(settings.bet*2));
					else
						chipTexts[0].setText("- "+settings.numberFormat.format(settings.bet));
					chipTexts[0].setTextColor(getResources().getColor(R.color.red));
				}
				penaltyText.setVisibility(View.GONE);
				// The penalty text appears only when the second entry is a knocker, has a penalty
				// field and that penalty is at least 100; every other path leaves it hidden.
				if(player2.has("knocker") && player2.getBoolean("knocker"))
				{
					knockIcons[0].setVisibility(View.VISIBLE);
				}
				else
				{
					knockIcons[0].setVisibility(View.GONE);
					penaltyText.setVisibility(View.GONE);
				}
				
				if(player2.has("penalty") && player2.has("knocker") && player2.getBoolean("knocker"))
				{
					 	
					if(player2.getLong("penalty") >= 100){
						penaltyText.setText(getResources().getString(R.string.Penalty)+"  - "+settings.numberFormat.format(player2.getLong("penalty")));
						penaltyText.setVisibility(View.VISIBLE);
					}
				} else{
					penaltyText.setVisibility(View.GONE);
				}
				
				// Unlike slot 1, the auto-win icon for slot 0 also needs the w flag.
				if(hasWon && player2.has("autoWin") && player2.getInt("autoWin") == 1){
					knockIcons[0].setVisibility(View.VISIBLE);
					knockIcons[0].setBackgroundResource(R.drawable.auto_win);
				}
					
				// Slot 0's cards are shown for every second entry, knocker or not; the visibility
				// of its card row is not changed here.
				showCards(cards1, player2.getJSONArray(JsonKeys.CARDS));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		// Slot 1's crown is shown once the first entry is read, so both crowns visible means the
		// second entry also won, and the title becomes Draw. If the first entry failed to read,
		// slot 1's crown stays hidden and no draw is shown.
		if(winImage1.getVisibility() == View.VISIBLE && winImage2.getVisibility() == View.VISIBLE)
		{
			titleText.setText("Draw");
		}
	}


	/**
	 * Hides every slot of the hand, then shows up to cards.length cards, each as the drawable
	 * named by the card code with hyphens removed, e.g. "h-10" looks up drawable h10. Cards beyond
	 * the slots are dropped. A name with no drawable gives id 0, which leaves that slot visible
	 * with no background. A failure on one card is logged and the loop goes on.
	 */
	private void showCards(ImageView[] cards, JSONArray cardsJson)
	{
		 try {
			for(int i=0;i<cards.length;i++)
			{
				cards[i].setVisibility(View.GONE);
			}
			
			for(int j=0;j<cardsJson.length();j++)
			{
				if(j<cards.length)
				{
				try {
				String card = cardsJson.getString(j).replace("-","");
				int resId = getResources().getIdentifier(card, "drawable", getPackageName());
				
					cards[j].setVisibility(View.VISIBLE);
					cards[j].setBackgroundResource(resId);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	// Decodes the image downsampled to roughly THUMBNAIL_SIZE pixels.
	private Bitmap loadScaledBitmap(final String path){
		// Reads the file twice: first for its size only, then for its pixels, reopening the stream
		// because the first decode consumes it. Returns null on IOException; other failures
		// propagate to the caller, which falls back to a default avatar.
		Uri imageUri= Uri.fromFile(new File(path));
			try {
				int THUMBNAIL_SIZE = 300000;
				ContentResolver resolver = null;
				resolver = getContentResolver();
				InputStream imageStream = resolver.openInputStream(imageUri);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(imageStream, null, options);
				if(imageStream!=null)
					imageStream.close();
				// Finds the smallest integer scale whose reduced area w*h/scale² is at most
				// 300000, then steps back one so the sampled image stays above that area and the
				// final resize only shrinks it. Example: 2000x1500 (3,000,000 px) still exceeds
				// the limit at scale 3 (333,333) and stops at 4, so sampling uses 3.
				int scale = 1;
				while(options.outWidth*options.outHeight*(1/Math.pow(scale, 2))>THUMBNAIL_SIZE)
					scale++;
				imageStream=resolver.openInputStream(imageUri);
				Bitmap sourceBitmap=null;
				if(scale>1){
					scale--;
					options = new BitmapFactory.Options();
					options.inSampleSize = scale;
					sourceBitmap= BitmapFactory.decodeStream(imageStream, null, options);
					// Resizes to an area of THUMBNAIL_SIZE at the same aspect ratio: h =
					// sqrt(300000 / (w/h)) and w = h * (w/h), so a 4:3 bitmap becomes about
					// 632x474.
					double h = Math.sqrt(THUMBNAIL_SIZE/((double)sourceBitmap.getWidth()/(double)sourceBitmap.getHeight()));
					double w = h/(double)sourceBitmap.getHeight() * (double)sourceBitmap.getWidth();
					Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) w,(int)h, true);
					sourceBitmap.recycle();
					sourceBitmap = scaledBitmap;
					System.gc();
				}else {
					// An image already at or under 300000 pixels is decoded at full size with no
					// resize.
					sourceBitmap= BitmapFactory.decodeStream(imageStream);
				}
				if(imageStream!=null)
					imageStream.close();
				return sourceBitmap;
			} catch (IOException e) {
				return null;
			}

	}
	/**
	 * Scales a length from the 1280-pixel-wide design to the current screen width with integer
	 * division, e.g. 30 on a 1920-wide screen gives 45. Heights elsewhere in this class follow the
	 * same pattern against 720.
	 */
	private int scaleWidth(int width)
	{
		int newWidth = (settings.screenWidth*width)/1280;
		return newWidth;
	}
	
	/**
	 * Sizes and positions every view from the screen size in settings. Several views share one
	 * params object: both frames, both avatars, both card rows, the i-th card of each hand, and
	 * both crowns. A margin changed through one of them would therefore move its partner too.
	 */
	private void layoutViews()
	{
		LinearLayout.LayoutParams layoutParams;
		
		layoutParams = new LinearLayout.LayoutParams(scaleWidth(900),(80*settings.screenHeight)/720);
		layoutParams.topMargin = (20*settings.screenHeight)/720;

		titleText.setLayoutParams(layoutParams);

		layoutParams = new LinearLayout.LayoutParams((450*settings.screenWidth)/1280,(490*settings.screenHeight)/720);
		frames[0].setLayoutParams(layoutParams);
		frames[1].setLayoutParams(layoutParams);

		FrameLayout.LayoutParams flParams;
		int closeSize = scaleWidth(80);
		flParams = new FrameLayout.LayoutParams(closeSize, closeSize, Gravity.RIGHT | Gravity.TOP);
		flParams.rightMargin = scaleWidth(20);
		flParams.topMargin = (settings.screenHeight*20)/720;
		closeButton.setLayoutParams(flParams);

		int lineWidth = scaleWidth(850);
		// Keeps the heading line at 850:8: lineWidth << 3 is lineWidth*8, so 850 px wide gives 8
		// px high. The same value is used as its top and bottom margin.
		int lineHeight = (lineWidth << 3)/ 850;
		layoutParams = new LinearLayout.LayoutParams(lineWidth,lineHeight);
		layoutParams.bottomMargin = lineHeight;
		layoutParams.topMargin = lineHeight;
		headingLine.setLayoutParams(layoutParams);


		int dividerHeight = (440 * settings.screenHeight) /720 ;
		// The divider width is height*4/440, e.g. 440 px tall on a 720-px screen gives 4 px wide.
		int dividerWidth = (dividerHeight << 2) / 440;
		layoutParams = new LinearLayout.LayoutParams(dividerWidth, dividerHeight);
		divider[0].setLayoutParams(layoutParams);
		
		
		int frameSize = ( 200 *settings.screenHeight)/720;
		flParams = new FrameLayout.LayoutParams(frameSize, frameSize, Gravity.CENTER_HORIZONTAL);
		flParams.topMargin = (settings.screenHeight * 50) / 720;
		imageBacks[0].setLayoutParams(flParams);
		imageBacks[1].setLayoutParams(flParams);
		
		int avatarSize = ( 190 *settings.screenHeight)/720;
		flParams = new FrameLayout.LayoutParams(avatarSize, avatarSize, Gravity.CENTER);
		avatars[0].setLayoutParams(flParams);
		avatars[1].setLayoutParams(flParams);
		
		int progressSize = ( 187 *settings.screenHeight)/720;
		flParams = new FrameLayout.LayoutParams(progressSize, progressSize, Gravity.CENTER);
		progressRings[0].setLayoutParams(flParams);
		progressRings[1].setLayoutParams(flParams);
		
		int youSize = (120 *settings.screenHeight)/720 ;
		int yPos = (2 *settings.screenHeight)/720;
		flParams = new FrameLayout.LayoutParams(youSize, youSize, Gravity.TOP);
		flParams.topMargin = yPos;
		flParams.leftMargin = (settings.screenHeight * 5) / 720;
		youTags[0].setLayoutParams(flParams);
		youTags[1].setLayoutParams(flParams);
		
		int knockWidth = (182 * settings.screenHeight) / 720;
		// The knock icon keeps a 182:146 ratio, so on a 720-px-tall screen it is 182x146 and sits
		// 150/720 of the height from the top.
		int knockHeight = knockWidth * 146/182;
		flParams = new FrameLayout.LayoutParams(knockWidth, knockHeight, Gravity.CENTER_HORIZONTAL);
		flParams.topMargin = (settings.screenHeight * 150) / 720;
		knockIcons[0].setLayoutParams(flParams);
		knockIcons[1].setLayoutParams(flParams);
		
		flParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		flParams.topMargin = (settings.screenHeight * 300) / 720;
		// Slot 1 gets its own copy, since a knocker there moves its row down. The other params
		// below are shared, so a margin changed through one view would change both.
		chipLayouts[0].setLayoutParams(flParams);
		chipLayouts[1].setLayoutParams(new FrameLayout.LayoutParams(flParams));
		
		flParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		flParams.topMargin = (settings.screenHeight * 342) / 720;
		penaltyText.setLayoutParams(flParams);
		
		flParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		pointTexts[0].setLayoutParams(flParams);
		pointTexts[1].setLayoutParams(flParams);
		
		flParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		flParams.bottomMargin = (settings.screenHeight*47)/720;
		cardLayouts[0].setLayoutParams(flParams);
		cardLayouts[1].setLayoutParams(flParams);
		
		int tonkWidth = scaleWidth(386);
		int tonkHeight = tonkWidth * 189/386;
		flParams = new FrameLayout.LayoutParams(tonkWidth, tonkHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		tonkImage.setLayoutParams(flParams);
		
		int cardWidth = scaleWidth(47);
		int cardHeight = cardWidth * 64 /47;
		// Every card after the first gets a left gap of 4/1280 of the width; cards keep a 47:64
		// ratio, e.g. 47x64 at 1280 wide.
		for(int i=0;i<cards1.length;i++)
		{
			if(i==0)
				layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
			else
			{
				layoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
				layoutParams.leftMargin = (settings.screenWidth * 4)/1280;
			}
			cards1[i].setLayoutParams(layoutParams);
			cards2[i].setLayoutParams(layoutParams);
		}
		
		int crownSize = scaleWidth(80); 
		int crownHeight = crownSize * 87/80;
		flParams = new FrameLayout.LayoutParams(crownSize, crownHeight, Gravity.LEFT | Gravity.TOP);
		// The negative margins push each crown past the top-left corner of its frame by 28/1280 of
		// the width and 14/720 of the height.
		flParams.leftMargin = -scaleWidth(28);
		flParams.topMargin = -(settings.screenHeight * 14)/720;
		winImage1.setLayoutParams(flParams);
		
		winImage2.setLayoutParams(flParams);
		
		int serverSize = scaleWidth(80); 
		int serverHeight = serverSize * 87/80;
		flParams = new FrameLayout.LayoutParams(serverSize, serverHeight, Gravity.RIGHT | Gravity.TOP);
		flParams.rightMargin = -scaleWidth(12);
		flParams.topMargin = (settings.screenHeight * 4)/720;
		
		layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = (settings.screenHeight*30)/720;
		layoutParams.bottomMargin = (settings.screenHeight*10)/720;
		buttonLayout.setLayoutParams(layoutParams);
		
		
		// Buttons keep a 200:70 ratio, e.g. 200x70 at 1280 wide, with 35/1280 of the width on the
		// facing side of each.
		int buttonWidth = scaleWidth(200);
		int buttonHeight = buttonWidth * 70/200;
		layoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		layoutParams.rightMargin = (settings.screenWidth*35)/1280;
		exitButton.setLayoutParams(layoutParams);

		layoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
		layoutParams.leftMargin = (settings.screenWidth*35)/1280;
		continueButton.setLayoutParams(layoutParams);

		layoutParams = new LinearLayout.LayoutParams((475*settings.screenWidth)/1280,(64*settings.screenHeight)/720);
		preparedText.setLayoutParams(layoutParams);

		int chipIconSize = scaleWidth(30);
		layoutParams = new LinearLayout.LayoutParams(chipIconSize, chipIconSize);
		layoutParams.rightMargin = scaleWidth(10);
		chipIcons[0].setLayoutParams(layoutParams);
		chipIcons[1].setLayoutParams(layoutParams);
		
		flParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
		flParams.topMargin = (settings.screenHeight*10)/720;
		nameTexts[0].setLayoutParams(flParams);
		nameTexts[1].setLayoutParams(flParams);
	
		
	}
	

	// Winners first, then the others; the second and third entries are ordered by score.
	private JSONArray buildPlayerOrder() throws JSONException
	{
		// Builds the order in two passes over players, so winners and non-winners each keep their
		// original order, and adds each winner to winnerCount. Every entry needs the WON key or
		// getBoolean throws. isNull is true for an index past the end, so with two players no swap
		// happens. Example: [A lost 20, B won, C lost 12] becomes [B, A, C], then [B, C, A].
		JSONArray orderedPlayers = new JSONArray();
 
		for(int i=0;i<players.length();i++)
		{
			if(players.getJSONObject(i).getBoolean(JsonKeys.WON))
			{
				orderedPlayers.put(players.getJSONObject(i));
				winnerCount++;
			}
		}
		for(int i=0;i<players.length();i++)
		{
			if(!players.getJSONObject(i).getBoolean(JsonKeys.WON))
			{
				orderedPlayers.put(players.getJSONObject(i));
			}
		}
		if(!orderedPlayers.isNull(1) && !orderedPlayers.isNull(2))
		{
			if(orderedPlayers.getJSONObject(2).getInt(JsonKeys.SCORE)<orderedPlayers.getJSONObject(1).getInt(JsonKeys.SCORE))
			{
				JSONObject temp = new JSONObject();
				
				temp = orderedPlayers.getJSONObject(1);
				orderedPlayers.put(1,orderedPlayers.getJSONObject(2));
				orderedPlayers.put(2, temp);
				
			}
		}
		return orderedPlayers;
	}
	private JSONArray players;
	/**
	 * Hides all twelve card slots and removes their pictures, so showCards starts from blank
	 * slots.
	 */
	private void resetCards()
	{
		for(int i=0;i<cards1.length;i++)
		{
			cards1[i].setVisibility(View.GONE);
			cards1[i].setBackgroundResource(0);
			cards2[i].setVisibility(View.GONE);
			cards2[i].setBackgroundResource(0);
		}
	}
	/**
	 * Empty, so the back key does nothing and the screen closes only through its buttons or a
	 * failed load in onCreate.
	 */
	@Override
	public void onBackPressed() {
	}
	
	

	/**
	 * Continue plays the click sound and animation, then hands control back to Playing2 through
	 * its static handler. It sends code 1013 when the chip rule below allows another round and
	 * MessageCodes.CLOSE otherwise. Exit returns to Dashboard.
	 */
	@Override
	public void onClick(View v) {
		if(v==continueButton)
		{

			SoundEffects.playButtonClick();
			continueButton.startAnimation(clickAnimation);
			try {

				// Another round is offered when chips are at least five bets, or from 500 to 2499
				// whatever the bet; e.g. bet 1000 with 4000 chips gets CLOSE, with 2000 chips gets
				// 1013. In the 1013 branch the screen finishes only when Playing2.handler exists,
				// while the CLOSE branch finishes either way.
				if(settings.currentChips >= settings.bet*5 || (settings.currentChips < 2500 && settings.currentChips >= 500)){
					if(Playing2.handler != null)
					{
						Message toMain = new Message();
						toMain.what = 1013;
						Playing2.handler.sendMessage(toMain);
						finish();
					}
				}else{
					Message toMain = new Message();
					toMain.what = MessageCodes.CLOSE;
					if(Playing2.handler != null)
					{
						Playing2.handler.sendMessage(toMain);
					}
					finish();
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			}

			overridePendingTransition(R.anim.none, R.anim.activity_gone);

			// result becomes Win when chipsLost is negative, meaning the player ended with more
			// chips than the start amount.
			if(chipsLost < 0){
				result = "Win";
			}
			else
				result = "Lost";
		}
		
		else if(v==closeButton)
		{


			SoundEffects.playButtonClick();
			closeButton.startAnimation(clickAnimation);
			
			this.finish();
			overridePendingTransition(R.anim.none, R.anim.activity_gone);
		}
		else if(v==exitButton)
		{

			SoundEffects.playButtonClick();
			
			// FLAG_ACTIVITY_CLEAR_TOP reuses a running Dashboard and closes the activities above
			// it. Dashboard's handler, when set, then gets code 1165 with arg1 1 and arg2 0.
			Intent i = new Intent(Winner2.this,Dashboard.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);

			Message message = new Message();
			message.what = 1165;
			message.arg1 = 1;
			message.arg2 = 0;
			if(Dashboard.handler != null){
				Dashboard.handler.sendMessage(message);
			}
			this.finish();
			overridePendingTransition(R.anim.none, R.anim.from_righttoleft);



		}
	}
	
	
	/**
	 * Order matters: views are bound before the results are read, and tonkedOut is cleared before
	 * showRoundResult may set it. A failure while parsing or ordering the results finishes the
	 * screen at once. Errors inside showRoundResult are caught there and do not close it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.winner2);

		// Sends an empty message, with what 0, to Dashboard's handler when one is registered.
		if(Dashboard.handler != null){
			Message toDash = new Message();
			Dashboard.handler.sendMessage(toDash);
		}

		if (PreferenceManager.isNetworkConnected()) {
			// The rate dialog is built while online, when it has not been shown before and at
			// least two wins are counted. The win count resets to 0 each time, and any earlier
			// dialog is dismissed before the new one replaces it.
			if (!PreferenceManager.isRateUsShown() && PreferenceManager.getWinCount()>=2) {
				PreferenceManager.setWinCount(0);
				if (PreferenceManager.isNetworkConnected()) {
					
					if (rateDialog != null) {
						if (rateDialog.isShowing()) {
							rateDialog.dismiss();
						}
						rateDialog=null;
					}
					
					rateDialog = new Dialog(this,R.style.Theme_Transparent);
					rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					rateDialog.setContentView(R.layout.rateus);
					if(null != rateDialog.getWindow())
					{
						rateDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
					}
					
					TextView title = (TextView)rateDialog.findViewById(R.id.activity_table_title);
					title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (settings.screenWidth *36)/1280);
					title.setTypeface(AppConfig.typeface);
					
					TextView message = (TextView)rateDialog.findViewById(R.id.dialog_message);
					message.setTypeface(AppConfig.typeface);
					message.setTextSize(TypedValue.COMPLEX_UNIT_PX, (settings.screenWidth *32)/1280);
					
					Button okBtn = (Button)rateDialog.findViewById(R.id.okk);
					okBtn.setTypeface(AppConfig.typeface);
					okBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (settings.screenWidth *24)/1280);
					
					Button closeBtn = (Button)rateDialog.findViewById(R.id.close);
					closeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (settings.screenWidth *24)/1280);
					closeBtn.setOnClickListener(new Winner2CloseClickListener(Winner2.this));
					
					okBtn.setOnClickListener(new RateUsOkListener(Winner2.this));
					
					
					// The dialog is shown only while the activity is not finishing.
					if(!isFinishing())
					{
						AppConfig.showDialog(rateDialog, this);
					}
				}
			}
		}


		soundEffects = SoundEffects.getInstance(getApplicationContext());

		 clickAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
		 
		new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				Winner2.this.finish();
				return true;
			}
		});
	
		
		initViews();
		random = new Random();

		tonkedOut = false;

		try {

			// The data extra must be a JSON array string of player results; parsing or ordering
			// failures go to the catch below.
			String gameRoundScore = getIntent().getStringExtra(JsonKeys.DATA);
			players = new JSONArray(gameRoundScore);
			players = buildPlayerOrder();
			showRoundResult(players);

		} catch (Exception e)
		{
			e.printStackTrace();
			finish();
			overridePendingTransition(R.anim.none, R.anim.activity_gone);
		}

			 coinAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scalebounce_coin_per);
			 
			 RotateAnimation anim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			 anim.setDuration(1000);
			 anim.setRepeatCount(Animation.INFINITE);
			 anim.setInterpolator(new LinearInterpolator());

		// The tonk image pulses twice: after 1 s it grows to 1.05 and back over 150 ms each way,
		// then the set runs a second pulse to 1.1 and back.
		PropertyValuesHolder pvhx = PropertyValuesHolder.ofFloat("scaleX", (float) 1.05);
		PropertyValuesHolder pvhy = PropertyValuesHolder.ofFloat("scaleY", (float) 1.05);
		ObjectAnimator increase1 = ObjectAnimator.ofPropertyValuesHolder(tonkImage, pvhx, pvhy);
		increase1.setDuration(150);
		increase1.setStartDelay(1000);
		increase1.setRepeatCount(1);
		increase1.setRepeatMode(ValueAnimator.REVERSE);

		PropertyValuesHolder pvhx1 = PropertyValuesHolder.ofFloat("scaleX", (float) 1.1);
		PropertyValuesHolder pvhy1 = PropertyValuesHolder.ofFloat("scaleY", (float) 1.1);
		ObjectAnimator increase2 = ObjectAnimator.ofPropertyValuesHolder(tonkImage, pvhx1, pvhy1);
		increase2.setDuration(150);
		increase2.setStartDelay(10);
		increase2.setRepeatCount(1);
		increase2.setRepeatMode(ValueAnimator.REVERSE);

		AnimatorSet pulses = new AnimatorSet();
		pulses.play(increase1).before(increase2);
		pulses.start();

		increase2.addListener(new AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			@Override
			public void onAnimationEnd(Animator animation) {

			}
			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
			 
			 
		if(getIntent().getExtras().containsKey("isKnock"))
			knocked = getIntent().getExtras().getBoolean("isKnock");
	}

	/**
	 * Dismisses a showing rate dialog and removes the background drawables of the per-slot and
	 * shared views. Any exception is logged and skips the rest of the clearing.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (rateDialog != null && rateDialog.isShowing())
			rateDialog.dismiss();

		try {



			for(int i=0;i<frames.length;i++)
			{
				
				imageBacks[i].setBackgroundResource(0);
				avatars[i].setBackgroundResource(0);
				knockIcons[i].setBackgroundResource(0);
				chipIcons[i].setBackgroundResource(0);
	
			}
			
			divider[0].setBackgroundResource(0);
			winImage1.setBackgroundResource(0);
			winImage2.setBackgroundResource(0);
			tonkImage.setBackgroundResource(0);
			exitButton.setBackgroundResource(0);
			continueButton.setBackgroundResource(0);
			preparedText.setBackgroundResource(0);
			
			pwBackground.setBackgroundResource(0);
			} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Kept so an earlier dialog can be dismissed before a new one is built, and again in
	 * onDestroy.
	 */
	Dialog rateDialog;
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
		
	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	/**
	 * Darkens the touched view's background with a translucent black filter on press and removes
	 * the filter on release. Returning false lets normal click handling go on.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent touchEvent) {
		switch (touchEvent.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			   v.getBackground().setColorFilter(Color.parseColor("#30000000"),
		                PorterDuff.Mode.SRC_ATOP);
		            v.invalidate();
			break;
		       }
		case MotionEvent.ACTION_UP:
		{
			v.getBackground().clearColorFilter();
            v.invalidate();
			break;
		}
		}
		
		return false;
	}
	
}
