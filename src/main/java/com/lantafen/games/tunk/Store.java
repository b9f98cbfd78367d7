/*
 * Runs the in-game chip store. onCreate fills four pack cards from views numbered 1 to 4, sets up
 * a BillingHelper and binds the billing service on a background task. A click on a pack frame or
 * its price button starts the helper's purchase flow for that pack's SKU, and the result comes
 * back through onActivityResult to the helper. onPurchaseSucceeded, also reached through
 * finishPurchase, credits the chips to the shared AppConfig state, the preferences and the account
 * updater, then shows a success dialog; showAlert and showPurchaseFailed build their dialogs from
 * the same alert layout. All sizes go through scaleWidth and scaleHeight, and onDestroy releases
 * the helper, the dialogs and the service binding.
 */
package com.lantafen.games.tunk;

import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.billing.util.BillingHelper;
import com.play.billing.service.BillingService;

import utils.AccountUpdater;
import utils.AppConfig;
import utils.PreferenceManager;

// Store in the game
public class Store extends BaseActivity implements View.OnClickListener
{
	/**
	 * Shared singleton: the chip count and currentActivity written here are seen by every other
	 * screen that reads AppConfig.
	 */
	AppConfig settings = AppConfig.getInstance();
	SoundEffects soundEffects;
	// Updates user account
	AccountUpdater account;
	private Animation buttonAnimation;
	private TextView titleView;
	private ImageView closeButton;
	// Package codes
	String[] packCodes;
	// Label prices for each pack
	private String[] rawPrices;
	// Unique product ids
	String[] skus;
	// Selected buy pack
	int selectedPack = -1;
	private String purchasePayload = "";
	// Available packs to buy
	private boolean[] packEnabled;
	Bundle extras = new Bundle();
	// Showing processing dialog
	Dialog progressDialog;
	/**
	 * Each view array is indexed by pack number 0 to 3 and filled in onCreate from ids suffixed 1
	 * to 4, so index 0 holds the views whose names end in 1.
	 */
	private LinearLayout[] packLayouts = new LinearLayout[4];
    private LinearLayout[] chipsLayouts = new LinearLayout[4];
    private ImageView[] packFrames = new ImageView[4];
    private ImageView[] bigChipIcons = new ImageView[4];
    /**
     * Only two slots, filled from image_removeads1 and image_removeads2.
     */
    private ImageView[] removeAdsIcons = new ImageView[2];
    private ImageView[] chipIcons = new ImageView[4];
    private TextView[] chipTexts = new TextView[4];
    Button[] buyButtons = new Button[4];
    private int screenWidth;
	private int screenHeight;
    // Amount of chips with each pack
    int[] chipValues = { 750000, 250000, 100000, 25000 };
    //Pack price labels
    String[] priceLabels = { "$9.99", "$4.99", "$2.99", "$0.99" };
    Dialog alertDialog;
	Dialog messageDialog;
	int[] packAmounts;
	// For billing in app
	BillingService logger;

	BillingHelper billingHelper;

	/**
	 * The listeners are built with this instance during construction, so they exist before
	 * onCreate passes any of them to the helper.
	 */
	BillingHelper.ConsumeListener setupListener = new StoreConsumeListener(this);
	// Inventory to get items for user
	BillingHelper.InventoryListener inventoryListener = new StoreInventoryListener(this);
	// Handles purchase result
	BillingHelper.PurchaseListener purchaseListener = new StorePurchaseListener(this);
	// Executes asynchronously and binds to service
	final class BillingBindTask extends AsyncTask
	{
		private BillingBindTask() {}

		final Store store = Store.this;

		@Override
		protected final Object doInBackground(Object[] paramArrayOfVoids)
		{
			// The connection is created on the background thread and kept on the activity so that
			// onDestroy can unbind it.
			Store.this.billingConnection = new StoreServiceConnection(this);
			Intent localIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
			localIntent.setPackage("com.android.vending");
			// Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if it is not running.
			// The setPackage call above makes the intent explicit, which newer Android releases
			// require for bindService.
			Store.this.bindService(localIntent, Store.this.billingConnection, 1);
			return null;
		}
	}

	ServiceConnection billingConnection;

	/**
	 * Fills parallel arrays indexed by pack: index 0 is the largest pack (750000 chips, sku
	 * tunkcardgame4) and index 3 the smallest (25000 chips, tunkcardgame1). onClick reads skus[i],
	 * so this must run before any pack can be clicked.
	 */
	private void initPackData()
	{
		packCodes = new String[4];
		rawPrices = new String[4];
		skus = new String[4];
		packAmounts = new int[4];
		packEnabled = new boolean[4];

		packCodes[0] = "0";
		packCodes[1] = "1";
		packCodes[2] = "2";
		packCodes[3] = "3";

		rawPrices[0] = "9.99";
		rawPrices[1] = "4.99";
		rawPrices[2] = "2.99";
		rawPrices[3] = "0.99";

		skus[0] = "tunkcardgame4";
		skus[1] = "tunkcardgame3";
		skus[2] = "tunkcardgame2";
		skus[3] = "tunkcardgame1";

		packAmounts[0] = 750000;
		packAmounts[1] = 250000;
		packAmounts[2] = 100000;
		packAmounts[3] = 25000;

		// Every pack starts enabled.
		for (int i = 0; i < packEnabled.length; i++) {
			packEnabled[i] = true;
		}
	}

	// Credits the chips of the bought pack and shows the success dialog.
	// The two biggest packs also switch the ads off.
	static void onPurchaseSucceeded(Store store, int pack)
	{
		// Example: with 1000 chips, buying pack 0 stores 751000 and reports 750000 to the account.
		// Packs 0 and 1 also turn ads off, packs 2 and 3 only add chips, and any other value adds
		// nothing.
		if (pack == 0) {
			store.settings.chips = store.settings.chips + store.chipValues[0];
			// The order is: in-memory total, then the saved preference, then the account record,
			// then the dashboard refresh.
			PreferenceManager.setChips(store.settings.chips);
			store.account.addChips(PreferenceManager.getPlayerId(), store.chipValues[0], true);
			PreferenceManager.setAdsEnabled(false);
			Dashboard.updateChips();
		} else if (pack == 1) {
			store.settings.chips = store.settings.chips + store.chipValues[1];
			PreferenceManager.setChips(store.settings.chips);
			store.account.addChips(PreferenceManager.getPlayerId(), store.chipValues[1], true);
			PreferenceManager.setAdsEnabled(false);
			Dashboard.updateChips();
		} else if (pack == 2) {
			store.settings.chips = store.settings.chips + store.chipValues[2];
			PreferenceManager.setChips(store.settings.chips);
			store.account.addChips(PreferenceManager.getPlayerId(), store.chipValues[2], true);
			Dashboard.updateChips();
		} else if (pack == 3) {
			store.settings.chips = store.settings.chips + store.chipValues[3];
			PreferenceManager.setChips(store.settings.chips);
			store.account.addChips(PreferenceManager.getPlayerId(), store.chipValues[3], true);
			Dashboard.updateChips();
		}

		// The dialog is built after the chips are credited, so the credit holds even when the
		// activity is finishing and the dialog is never shown.
		store.alertDialog = new Dialog(store, R.style.Theme_Transparent);
		store.alertDialog.setContentView(R.layout.alert);

		ImageView closeIcon = (ImageView)store.alertDialog.findViewById(R.id.btn_close);
		TextView titleText = (TextView)store.alertDialog.findViewById(R.id.dialog_title);
		titleText.setTypeface(AppConfig.typeface);
		TextView messageText = (TextView)store.alertDialog.findViewById(R.id.dialog_message);
		messageText.setTypeface(AppConfig.typeface);

		TextView okButton = (TextView)store.alertDialog.findViewById(R.id.dialog_btn1);
		TextView noButton = (TextView)store.alertDialog.findViewById(R.id.dialog_btn2);
		okButton.setTypeface(AppConfig.typeface);
		noButton.setTypeface(AppConfig.typeface);

		okButton.setText(store.getResources().getString(R.string.OK));
		noButton.setText(store.getResources().getString(R.string.No));
		// With No and the close icon hidden, OK is the only way to close the dialog.
		noButton.setVisibility(View.GONE);
		closeIcon.setVisibility(View.GONE);

		titleText.setText("Purchase Successful");
		// packAmounts holds the same numbers as chipValues; for pack 2 the message shows 100000
		// run through numberFormat.
		messageText.setText(store.settings.numberFormat.format(store.packAmounts[pack]) + " Chips added in your account.");
		// Text sizes
		titleText.setTextSize(0, store.scaleHeight(36));
		messageText.setTextSize(0, store.scaleHeight(30));
		okButton.setTextSize(0, store.scaleHeight(24));
		noButton.setTextSize(0, store.scaleHeight(24));

		FrameLayout.LayoutParams dialog_frame1_params = (FrameLayout.LayoutParams)store.alertDialog.findViewById(R.id.dialog_frame1).getLayoutParams();

		// The frame's height comes from scaleWidth and its width from scaleHeight; both are
		// proportions of the stored screen measures.
		dialog_frame1_params.height = store.scaleWidth(240);
		dialog_frame1_params.width = store.scaleHeight(600);

		LinearLayout.LayoutParams dialog_line_params = (LinearLayout.LayoutParams)store.alertDialog.findViewById(R.id.dialog_line).getLayoutParams();

		dialog_line_params.height = store.scaleWidth(8);
		dialog_line_params.width = store.scaleHeight(400);

		((FrameLayout.LayoutParams)store.alertDialog.findViewById(R.id.dialog_linear).getLayoutParams()).bottomMargin = store.scaleWidth(10);

		LinearLayout.LayoutParams dialog_btn1_params = (LinearLayout.LayoutParams)store.alertDialog.findViewById(R.id.dialog_btn1).getLayoutParams();

		dialog_btn1_params.width = store.scaleHeight(152);
		dialog_btn1_params.height = store.scaleWidth(60);

		LinearLayout.LayoutParams dialog_btn2_params = (LinearLayout.LayoutParams)store.alertDialog.findViewById(R.id.dialog_btn2).getLayoutParams();

		dialog_btn2_params.width = store.scaleHeight(152);
		dialog_btn2_params.height = store.scaleWidth(60);

		dialog_btn2_params.leftMargin = store.scaleHeight(30);

		((LinearLayout.LayoutParams)store.alertDialog.findViewById(R.id.dialog_title).getLayoutParams()).topMargin = store.scaleWidth(15);

		okButton.setOnClickListener(new StoreSuccessCloseListener(store));

		// Skips showing the dialog when the activity is already finishing, so no window is
		// attached to an activity that is going away.
		if (!store.isFinishing())
		{
			AppConfig.showDialog(store.alertDialog, store);
		}
	}

	// Runs the bundle task on the UI thread
	static void handleBundleOnUi(Store store, Bundle bundle)
	{
		// Posting the runnable means it works on views from the UI thread, whichever thread calls
		// this method.
		store.runOnUiThread(new StoreBundleRunnable(store, bundle));
	}

	// Credits the pack once the purchase has gone through
	final void finishPurchase(int pack)
	{
		onPurchaseSucceeded(this, pack);
	}

	// Loads the store's prices of the packs (the bound service's answer)
	final void loadSkuDetails(Bundle bundle)
	{
		handleBundleOnUi(this, bundle);
	}

	// Scales width according to screen
	final int scaleWidth(int size)
	{
		// Integer math against a 720 base, multiplying before dividing: with screenWidth 1080,
		// scaleWidth(240) = 1080*240/720 = 360, while dividing first would give 240/720 = 0.
		return screenWidth * size / 720;
	}

	// Scales height according to screen
	final int scaleHeight(int size)
	{
		// Same scheme against a 1280 base: with screenHeight 1920, scaleHeight(36) = 1920*36/1280
		// = 54.
		return screenHeight * size / 1280;
	}

	// Remembers the selected pack and, when the network is available,
	// shows the progress dialog and starts the refresh task.
	public final void beginPurchase(int pack)
	{
		// The pack is recorded even when there is no network, in which case nothing else happens.
		selectedPack = pack;
		if (PreferenceManager.isNetworkConnected())
		{
			try
			{
				progressDialog = new Dialog(this, R.style.Theme_Transparent);
				progressDialog.setContentView(R.layout.progressalert);
				progressDialog.setCancelable(false);
				progressDialog.findViewById(R.id.progress);

				if (!this.isFinishing())
				{
					AppConfig.showDialog(progressDialog, this);
				}
				// The finish task is posted after the non-cancelable progress dialog is shown; the
				// return skips the catch path on success.
				runOnUiThread(new StoreFinishPurchaseTask(this));

				return;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reuses the alert layout with a fixed title and replaces the messageDialog reference, so
	 * onDestroy can dismiss only the most recent message dialog. The frame here is 300 by 700
	 * before scaling.
	 */
	final void showPurchaseFailed(String pMessage)
	{
		messageDialog = new Dialog(this, R.style.Theme_Transparent);
		messageDialog.setContentView(R.layout.alert);

		TextView titleText = (TextView)messageDialog.findViewById(R.id.dialog_title);
		titleText.setTypeface(AppConfig.typeface);
		titleText.setVisibility(View.VISIBLE);

		TextView messageText = (TextView)messageDialog.findViewById(R.id.dialog_message);
		messageText.setTypeface(AppConfig.typeface);

		ImageView dialogLine = (ImageView)messageDialog.findViewById(R.id.dialog_line);
		dialogLine.setVisibility(View.GONE);

		TextView okButton = (TextView)messageDialog.findViewById(R.id.dialog_btn1);
		TextView noButton = (TextView)messageDialog.findViewById(R.id.dialog_btn2);

		ImageView closeIcon = (ImageView)messageDialog.findViewById(R.id.btn_close);
		// The close icon is hidden even though a listener is attached below, so OK is the visible
		// way out.
		closeIcon.setVisibility(View.GONE);
		okButton.setTypeface(AppConfig.typeface);
		noButton.setTypeface(AppConfig.typeface);

		okButton.setText(getResources().getString(R.string.OK));
		noButton.setText(getResources().getString(R.string.No));
		noButton.setVisibility(View.GONE);

		titleText.setText("Purchased Failed");
		// String concatenation shows a null message as the text null instead of throwing.
		messageText.setText("" + pMessage);
		// Text sizes
		titleText.setTextSize(0, scaleHeight(36));
		messageText.setTextSize(0, scaleHeight(30));
		okButton.setTextSize(0, scaleHeight(24));
		noButton.setTextSize(0, scaleHeight(24));

		FrameLayout.LayoutParams dialog_frame1_params = (FrameLayout.LayoutParams)messageDialog.findViewById(R.id.dialog_frame1).getLayoutParams();

		dialog_frame1_params.height = scaleWidth(300);
		dialog_frame1_params.width = scaleHeight(700);

		FrameLayout.LayoutParams btn_close_params = (FrameLayout.LayoutParams)messageDialog.findViewById(R.id.btn_close).getLayoutParams();

		btn_close_params.topMargin = scaleWidth(25);

		LinearLayout.LayoutParams dialog_line_params = (LinearLayout.LayoutParams)messageDialog.findViewById(R.id.dialog_line).getLayoutParams();

		dialog_line_params.height = scaleWidth(8);
		dialog_line_params.width = scaleHeight(400);

		((FrameLayout.LayoutParams)messageDialog.findViewById(R.id.dialog_linear).getLayoutParams()).bottomMargin = scaleWidth(5);

		LinearLayout.LayoutParams dialog_btn1_params = (LinearLayout.LayoutParams)messageDialog.findViewById(R.id.dialog_btn1).getLayoutParams();

		dialog_btn1_params.width = scaleHeight(152);
		dialog_btn1_params.height = scaleWidth(60);

		LinearLayout.LayoutParams dialog_btn2_params = (LinearLayout.LayoutParams)messageDialog.findViewById(R.id.dialog_btn2).getLayoutParams();

		dialog_btn2_params.width = scaleHeight(152);
		dialog_btn2_params.height = scaleWidth(60);

		dialog_btn2_params.leftMargin = scaleHeight(30);

		LinearLayout.LayoutParams dialog_title_params = (LinearLayout.LayoutParams)messageDialog.findViewById(R.id.dialog_title).getLayoutParams();

		dialog_title_params.topMargin = scaleWidth(15);

		okButton.setOnClickListener(new StoreDialogCloseListener(this));

		closeIcon.setOnClickListener(new StoreCancelClickListener(this));

		if (!this.isFinishing())
		{
			AppConfig.showDialog(messageDialog, this);
		}
	}

	/**
	 * Same dialog as the failure message but with a caller-supplied title, a 350 by 600 frame and
	 * StoreCloseClickListener on OK.
	 */
	final void showAlert(String message, String title)
	{
		messageDialog = new Dialog(this, R.style.Theme_Transparent);
		messageDialog.setContentView(R.layout.alert);

		TextView titleText = (TextView)messageDialog.findViewById(R.id.dialog_title);
		titleText.setTypeface(AppConfig.typeface);
		titleText.setVisibility(View.VISIBLE);

		TextView messageText = (TextView)messageDialog.findViewById(R.id.dialog_message);
		messageText.setTypeface(AppConfig.typeface);

		ImageView dialogLine = (ImageView)messageDialog.findViewById(R.id.dialog_line);
		dialogLine.setVisibility(View.GONE);
		TextView okButton = (TextView)messageDialog.findViewById(R.id.dialog_btn1);
		TextView noButton = (TextView)messageDialog.findViewById(R.id.dialog_btn2);

		ImageView closeIcon = (ImageView)messageDialog.findViewById(R.id.btn_close);
		closeIcon.setVisibility(View.GONE);
		okButton.setTypeface(AppConfig.typeface);
		noButton.setTypeface(AppConfig.typeface);

		okButton.setText(getResources().getString(R.string.OK));
		noButton.setText(getResources().getString(R.string.No));
		noButton.setVisibility(View.GONE);

		titleText.setText("" + title);
		messageText.setText("" + message);
		// Text sizes
		titleText.setTextSize(0, scaleHeight(36));
		messageText.setTextSize(0, scaleHeight(30));
		okButton.setTextSize(0, scaleHeight(24));
		noButton.setTextSize(0, scaleHeight(24));

		FrameLayout.LayoutParams dialog_frame1_params = (FrameLayout.LayoutParams)messageDialog.findViewById(R.id.dialog_frame1).getLayoutParams();

		dialog_frame1_params.height = scaleWidth(350);
		dialog_frame1_params.width = scaleHeight(600);

		LinearLayout.LayoutParams dialog_line_params = (LinearLayout.LayoutParams)messageDialog.findViewById(R.id.dialog_line).getLayoutParams();

		dialog_line_params.height = scaleWidth(8);
		dialog_line_params.width = scaleHeight(400);

		((FrameLayout.LayoutParams)messageDialog.findViewById(R.id.dialog_linear).getLayoutParams()).bottomMargin = scaleWidth(5);

		LinearLayout.LayoutParams dialog_btn1_params = (LinearLayout.LayoutParams)messageDialog.findViewById(R.id.dialog_btn1).getLayoutParams();

		dialog_btn1_params.width = scaleHeight(152);
		dialog_btn1_params.height = scaleWidth(60);

		LinearLayout.LayoutParams dialog_btn2_params = (LinearLayout.LayoutParams)messageDialog.findViewById(R.id.dialog_btn2).getLayoutParams();

		dialog_btn2_params.width = scaleHeight(152);
		dialog_btn2_params.height = scaleWidth(60);

		dialog_btn2_params.leftMargin = scaleHeight(30);

		LinearLayout.LayoutParams dialog_title_params = (LinearLayout.LayoutParams)messageDialog.findViewById(R.id.dialog_title).getLayoutParams();

		dialog_title_params.topMargin = scaleWidth(15);

		okButton.setOnClickListener(new StoreCloseClickListener(this));

        if (!isFinishing()) {
            AppConfig.showDialog(messageDialog, this);
        }
	}

	// Passes the activity result to the billing helper; results it
	// does not handle go to the default handler
	protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent) {
		// Before the helper exists, results are dropped without reaching super.
		if(billingHelper == null) {
			return;
		}
		// A true return means the helper took the result, such as the purchase flow's request
		// 10001; any other result goes to the default handler.
		if (!billingHelper.handleActivityResult(paramInt1, paramInt2, paramIntent))
		{
			super.onActivityResult(paramInt1, paramInt2, paramIntent);
		}
	}

	/**
	 * Back presses are ignored; the close image is the only way to leave this screen.
	 */
	public void onBackPressed() {
	}

	// Handles click events of all screen components
	public void onClick(View view) {

		// There is no return after finish, so the loop below still runs, but the close button
		// matches no pack view.
		if (view == this.closeButton)
		{
			SoundEffects.playButtonClick();
			Dashboard.returnedFromStore = false;
			closeButton.startAnimation(buttonAnimation);
			finish();
			overridePendingTransition(R.anim.none, R.anim.activity_gone);
		}
		for (int i = 0; i < packFrames.length; i++)
		{
			// A pack's frame and its buy button both lead to the same SKU.
			if ((view != packFrames[i]) && (view != buyButtons[i])) {
				continue;
			}
			SoundEffects.playButtonClick();
			if (PreferenceManager.isNetworkConnected()) {
				try {
					// Request code 10001 comes back through onActivityResult, which hands it to
					// the helper; a missing helper or listener, or an empty SKU, skips the launch
					// without a message.
					if((billingHelper != null) && (purchaseListener != null) && (skus[i].length() > 0)) {
						// Start the purchase of the clicked pack
						com.lantafen.games.DebugLog.log("CLick on +++++++++++++++++++ > "+skus[i]);
						billingHelper.launchPurchaseFlow(this, skus[i], 10001, purchaseListener);
					}
				} catch (Exception localException) {
					localException.printStackTrace();
				}
			}
			else {
				// Offline clicks show this alert instead of starting a purchase.
				showAlert("No network is available. Please check your network connections..", "No Internet Available");
			}
		}
	}

	// Inflates layout and sets view interactions

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store);

		soundEffects = SoundEffects.getInstance(getApplicationContext());
		account = new AccountUpdater(getApplicationContext());
		// screenWidth takes getHeightM and screenHeight takes getWidthM; every scaleWidth and
		// scaleHeight result depends on these two values.
		screenWidth = PreferenceManager.getHeightM();
		screenHeight = PreferenceManager.getWidthM();
		buttonAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_click);
        titleView = (TextView)findViewById(R.id.text_title);
		closeButton = ((ImageView)findViewById(R.id.image_close));
		closeButton.setOnClickListener(this);
		this.titleView.setTextSize(0, this.settings.scaleText(45.0F));
		titleView.setTypeface(AppConfig.typeface, Typeface.BOLD);

		for (int i = 0; i < packFrames.length; i++) {
			// View names are built at run time, so index i looks up names ending in i+1, such as
			// frame_pack1 for pack 0.
			packFrames[i] = (ImageView)findViewById(getResources().getIdentifier("frame_pack" + (i + 1), "id", getPackageName()));
			packLayouts[i] = (LinearLayout)findViewById(getResources().getIdentifier("linear_pack" + (i + 1), "id", getPackageName()));
			chipsLayouts[i] = (LinearLayout)findViewById(getResources().getIdentifier("linear_chipspack" + (i + 1), "id", getPackageName()));
			bigChipIcons[i] = (ImageView)findViewById(getResources().getIdentifier("image_bigchipsicon" + (i + 1), "id", getPackageName()));
			chipIcons[i] = (ImageView)findViewById(getResources().getIdentifier("image_chipsicon" + (i + 1), "id", getPackageName()));
			chipTexts[i] = (TextView)findViewById(getResources().getIdentifier("text_chips" + (i + 1), "id", getPackageName()));
			buyButtons[i] = (Button)findViewById(getResources().getIdentifier("button_pack" + (i + 1), "id", getPackageName()));

			// Card labels come from chipValues and the fixed priceLabels, not from rawPrices.
			chipTexts[i].setText("" + settings.numberFormat.format(chipValues[i]));
			chipTexts[i].setTextSize(0, settings.scaleText(32.0F));
			chipTexts[i].setTypeface(AppConfig.typeface, Typeface.BOLD);
			buyButtons[i].setText("" + priceLabels[i]);
			buyButtons[i].setTextSize(0, settings.scaleText(32.0F));
			buyButtons[i].setTypeface(AppConfig.typeface, Typeface.BOLD);

			packFrames[i].setOnClickListener(this);
			buyButtons[i].setOnClickListener(this);
		}
		for (int i = 0; i < removeAdsIcons.length; i++) {
			removeAdsIcons[i] = ((ImageView)findViewById(getResources().getIdentifier("image_removeads" + (i + 1), "id", getPackageName())));
		}
		// Fills the SKU and amount arrays that onClick and the success dialog read.
		initPackData();

		new Handler(new StorePurchaseHandler(this));

		billingHelper = new BillingHelper(this, "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAuktTVvXrvvfer71pepWI1ZLiJ5eEY1F7v0vXb1+iHHekd25f0YN4Y0yF2C0Rxon7DvuXASRDjIlRZdS6hvgWnWzgBPcDG6vcIc4yjddE1mEaPWWKpBY0uFzySEaD8461qrzeApbugE0GhsahZQl1kF5t9X/T+sVfex6ki3g2nG4V3biYnnwxb2022r6chzTuISwWdEhz0FQWjzedLQSwVrRfkEWZjnu++/t5L9ITdTNRbdeLbxFqiASBRIa10mrlkNbCcLCy6Kn38pVVbIuqPlzQQBdW3J7IYjZA1XESVKrzDymZ7vnZD+gyR9RfqxMNW7nEvKm/ChTAKR7w2H1BLQIDAQAB");

		// Turns the helper's debug logging on.
		billingHelper.enableDebugLogging(true);

		// Setup results go to StoreSetupListener; the bind task below binds its own connection
		// separately.
		billingHelper.startSetup(new StoreSetupListener(this));

		try {
			if (billingHelper != null) {
				// execute runs doInBackground off the UI thread; the empty String array fills the
				// raw varargs parameter.
				new BillingBindTask().execute(new String[0]);
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	protected void onDestroy()
	{
		// Disposing inside try means a failure here still lets the dialogs close and the service
		// unbind.
		super.onDestroy();
		try
		{
			if (billingHelper != null) {
				billingHelper.dispose();
			}
		} catch (Exception localException1) {
			localException1.printStackTrace();
		}
		// Showing dialogs are dismissed so that none outlives the destroyed activity's window.
		if ((alertDialog != null) && (alertDialog.isShowing())) {
			alertDialog.dismiss();
		}
		if ((messageDialog != null) && (messageDialog.isShowing())) {
			messageDialog.dismiss();
		}
		try {
			// If the bind task never set a connection or the binding failed, the exception is
			// printed and destruction goes on.
			unbindService(billingConnection);
		} catch (Exception localException2) {
			localException2.printStackTrace();
		}
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume()
	{
		super.onResume();
		// Updated on every resume so the shared config points at the store while it is in front.
		settings.currentActivity = this;
	}

	protected void onStop()
	{
		super.onStop();
	}
}
