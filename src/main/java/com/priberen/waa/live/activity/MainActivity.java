/*
 * Hosts four tab pages in one container and switches between them through selectedTab. The radio
 * buttons, the back key and the ProgressListener callback each set that index and then call
 * selectTab. selectTab hides every page and title already created, then shows the chosen page or
 * adds it the first time. Pages are only hidden, never removed, so they keep their state between
 * switches. A one-time guide overlay is remembered in the activity's preferences, a task reminder
 * follows QuestManager's remaining count, and a room_id extra is passed on to
 * VideoDetailScreenActivity.refreshRoom.
 */
package com.priberen.waa.live.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priberen.waa.live.Login.userinfo.LoginRedirect;
import com.priberen.waa.live.R;
import com.priberen.waa.live.db.DownloadInfoDao;
import com.priberen.waa.live.fragment.HomePageFragment;
import com.priberen.waa.live.fragment.PersonalFragment;
import com.priberen.waa.live.fragment.RankFragment;
import com.priberen.waa.live.fragment.UnionFragment;
import com.priberen.waa.live.callback.ProgressListener;
import com.priberen.waa.live.quest.QuestManager;
import com.priberen.waa.live.social.ShareHelper;
import com.priberen.waa.live.account.UnionInfo;
import com.priberen.waa.live.util.DownloadFactory;
import com.priberen.waa.live.widget.AlertDialogBuilder;

import java.util.Set;

public class MainActivity extends FragmentActivity implements View.OnClickListener,ProgressListener{
	
	private static Boolean startedFlag=false;
	private RadioButton homepageRadio,rankRadio,unionRadio,personCenterRadio,localLiveButton;
	private RelativeLayout localLiveLayout,taskReminding,homepageTitle,rankTitle,gameCenterTitle,unionTitle,personCenterTitle;
	private ImageView searchButton;
    private TextView mineUnionButton;
    private FrameLayout guideFrame;
	private HomePageFragment homeFragment;
	private RankFragment rankFragment;
	private UnionFragment unionFragment;
	private PersonalFragment personCenterFragment;
	/**
	 * Index of the visible tab: 0 selects homeFragment, 1 rankFragment, 2 unionFragment and 3
	 * personCenterFragment. Any other value makes selectTab hide every page and title and show
	 * none.
	 */
	private int selectedTab=0;
	/**
	 * Static reference set to the current instance in initViews; the guide preference is read and
	 * written through it.
	 */
	public static MainActivity mainInstance;

	/**
	 * Acts only when the intent carries a room_id string extra; without one the intent is ignored.
	 */
	private void handleRoomIntent(final Intent intent) {
		final String roomId = intent.getStringExtra("room_id");
		if (roomId != null) {
			VideoDetailScreenActivity.refreshRoom(MainActivity.this, roomId);
		}
	}

	/**
	 * Lets another component switch tabs: the reported index becomes selectedTab and takes the
	 * same path as a tab click.
	 */
	@Override
	public void onProgress(int index) {
		selectedTab = index;
		selectTab();
	}

	/**
	 * Each page field stays null until its tab is first selected, so only pages already added to
	 * the manager are hidden.
	 */
	private void hideFragments(FragmentTransaction transaction) {

		if (homeFragment != null)
			transaction.hide(homeFragment);
		if (rankFragment != null)
			transaction.hide(rankFragment);
		if (unionFragment != null)
			transaction.hide(unionFragment);
		if (personCenterFragment != null)
			transaction.hide(personCenterFragment);
		
	}

	private void initViews() {
		mainInstance=this;
		guideFrame=(FrameLayout)findViewById(R.id.guide_frame);
		// getPreferences(0) opens this activity's private preference file. The flag becomes true
		// only when the guide is tapped, so the guide appears on every start until then. Example:
		// a first launch reads the default false and leaves the guide visible.
		if(mainInstance.getPreferences(0).getBoolean("first_show_home", false)){
			guideFrame.setVisibility(View.GONE);
		}
		guideFrame.setOnClickListener(this);

		homepageTitle=(RelativeLayout)findViewById(R.id.title_homepage);
		rankTitle=(RelativeLayout)findViewById(R.id.title_rank);
		gameCenterTitle=(RelativeLayout)findViewById(R.id.title_gamecenter);
		unionTitle=(RelativeLayout)findViewById(R.id.title_union);
		personCenterTitle=(RelativeLayout)findViewById(R.id.title_personcenter);
		homepageRadio = (RadioButton) findViewById(R.id.rb_homepage);
		homepageRadio.setOnClickListener(this);
		rankRadio=(RadioButton)findViewById(R.id.rb_ranklist);
		rankRadio.setOnClickListener(this);
		unionRadio=(RadioButton)findViewById(R.id.rb_union);
		unionRadio.setOnClickListener(this);
		personCenterRadio=(RadioButton)findViewById(R.id.rb_personcenter);
		personCenterRadio.setOnClickListener(this);
		localLiveButton=(RadioButton)findViewById(R.id.locallive_btn);
		localLiveButton.setOnClickListener(this);
		localLiveLayout=(RelativeLayout)findViewById(R.id.locallive_btn_layout);
		taskReminding=(RelativeLayout)findViewById(R.id.task_reminding);
		localLiveLayout.setOnClickListener(this);

		searchButton=(ImageView)findViewById(R.id.homepage_search_btn);
		searchButton.setOnClickListener(this);

		mineUnionButton=(TextView)findViewById(R.id.mine_union_btn);
		mineUnionButton.setOnClickListener(this);

		// The reminder shows only for a positive remaining total; zero or a negative total hides
		// it and frees its space.
		taskReminding.setVisibility(QuestManager.getInstance().getRemainingTotal()>0?View.VISIBLE:View.GONE);
		// Must run after every title and radio view is found, since selectTab uses them all.
		// selectedTab is still 0 here, so the home page is the first one added.
		selectTab();
		Log.i("MainActivity.initViews", "QuestManager.getInstance().getRemainingTotal()="+QuestManager.getInstance().getRemainingTotal());
	}

	private void prepareClick() {
	}
	
	/**
	 * Builds a fresh transaction on each call, and hiding everything first leaves at most one page
	 * visible after the commit. Example: going from tab 0 to tab 1 for the first time hides
	 * homeFragment and adds a new RankFragment. Returning to 0 then hides rankFragment and shows
	 * the existing homeFragment instead of creating another.
	 */
	private void selectTab(){
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		hideFragments(transaction);

		hideTitles();
		Log.i("MAINACTIVITY:select()", "mSelect=="+selectedTab);
		switch(selectedTab){
			case 0:// 首页
				homepageRadio.setChecked(true);
				homepageTitle.setVisibility(View.VISIBLE);
				if(homeFragment==null){
					homeFragment=new HomePageFragment();
					transaction.add(R.id.fl_contain, homeFragment);
				}else{
					transaction.show(homeFragment);
				}
				break;
			case 1:// 排行
				rankRadio.setChecked(true);
				rankTitle.setVisibility(View.VISIBLE);
				if(rankFragment==null){
					rankFragment=new RankFragment();
					transaction.add(R.id.fl_contain, rankFragment);
				}else{
					transaction.show(rankFragment);
				}
				break;
			case 2:// 公会
				unionRadio.setChecked(true);
				unionTitle.setVisibility(View.VISIBLE);
				if(unionFragment==null){
					unionFragment=new UnionFragment();
					transaction.add(R.id.fl_contain, unionFragment);
				}else{
					transaction.show(unionFragment);
				}
				break;
			case 3:// 个人中心
				personCenterRadio.setChecked(true);
				personCenterTitle.setVisibility(View.VISIBLE);
				if(personCenterFragment==null){
					personCenterFragment=new PersonalFragment();
					transaction.add(R.id.fl_contain, personCenterFragment);
				}else{
					transaction.show(personCenterFragment);
				}
				break;

			default:
				break;
		}
		
		transaction.commit();
	}
	
	private void hideTitles(){
		homepageTitle.setVisibility(View.INVISIBLE);
		rankTitle.setVisibility(View.INVISIBLE);
		gameCenterTitle.setVisibility(View.INVISIBLE);
		unionTitle.setVisibility(View.INVISIBLE);
		personCenterTitle.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public void onClick(View v) {
		prepareClick();
		switch (v.getId()) {
			case R.id.homepage_search_btn:
	            SearchActivity.start(this);
				break;
	        case R.id.mine_union_btn:
	            // The union page opens only when LoginRedirect.redirectIfUnlinked returns false.
	            if (!LoginRedirect.redirectIfUnlinked(this)) {
	                UnionInfo.getInstance().openUnionPage(this);
	            }
	            break;
			case R.id.rb_homepage:
				Log.i(getLocalClassName(), "rb_homepage被点击");
				selectedTab=0;
				selectTab();
				break;
			case R.id.rb_ranklist:
				Log.i(getLocalClassName(), "rb_ranklist被点击");
				selectedTab=1;
				selectTab();;
				break;
			case R.id.rb_union:
				Log.i(getLocalClassName(), "rb_gamecenter被点击");
				selectedTab=2;
				selectTab();
				break;
			case R.id.rb_personcenter:
				Log.i(getLocalClassName(), "rb_personcenter被点击");
				selectedTab=3;
				selectTab();
				break;
			case R.id.locallive_btn:
			case R.id.locallive_btn_layout:
				Log.i(getLocalClassName(), "locallive_btn_layout");
				LiveSettingActivity.launch(MainActivity.this);
				break;
			case R.id.guide_frame:
				// Hides the guide and saves the flag with a synchronous commit, so initViews hides
				// the guide on later starts.
				guideFrame.setVisibility(View.GONE);
				SharedPreferences.Editor editor =mainInstance.getPreferences(0).edit();
				editor.putBoolean("first_show_home", true);
				editor.commit();
				break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    final Intent intent = getIntent();
	    // An intent flagged from_crash ends the process at once, before any layout or share setup
	    // runs.
	    if (intent.getBooleanExtra("from_crash", false)) {
	      System.exit(0);
	    }
		setContentView(R.layout.activity_main);
		ShareHelper.getInstance().init(this);
		initViews();

		// Runs after initViews, so the main screen is built before the room refresh is requested.
		handleRoomIntent(getIntent());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never leaves at once: on another tab it returns to home, and on the home tab it
		// opens the quit dialog. Returning true consumes the key, so the default back handling,
		// which would finish the activity, does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(!homepageRadio.isChecked()){
				homepageRadio.setChecked(true);
				selectedTab=0;
				selectTab();
			}else{
				showQuitDialog();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showQuitDialog() {
		// Cancel is bound to DismissClickListener and OK to ExitAppClickListener, and each is
		// given this activity.
		AlertDialogBuilder builder = new AlertDialogBuilder(this);
		builder.setMessage(getString(R.string.quit_dialog_message));
		builder.setCancelButton(getString(R.string.quit_dialog_cancel), new DismissClickListener(this));
		builder.setOkButton(getString(R.string.quit_dialog_ok), new ExitAppClickListener(this));
	    builder.build().show();
	}
	
	final void resetPendingTasks() {
		// For each task id keyed in DownloadFactory.downloadMap, a stored state of 1 is rewritten
		// to 2 through DownloadInfoDao. Tasks in any other state are left unchanged.
		for (final String taskId : (Set<String>) DownloadFactory.downloadMap.keySet()) {
			final int status = DownloadInfoDao.getInstance().getState(taskId);
			if (status == 1) {
				DownloadInfoDao.getInstance().updateState(taskId, 2, null);
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		final String roomId = intent.getStringExtra("room_id");
		if (roomId != null) {
			VideoDetailScreenActivity.refreshRoom(MainActivity.this, roomId);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the remaining quest count each time the activity returns to the foreground, so
		// the reminder follows the current count rather than the one seen at creation.
		taskReminding.setVisibility(QuestManager.getInstance().getRemainingTotal() > 0 ? View.VISIBLE : View.GONE);
	}
}
