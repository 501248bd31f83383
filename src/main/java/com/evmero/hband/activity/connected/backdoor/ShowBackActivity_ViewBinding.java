/*
 * Binds the views of ShowBackActivity's layout to the activity's fields and click handlers, and
 * later undoes that binding. The constructor calls the base binding first, then looks up each
 * required view by id. It casts the views the activity keeps as fields to CheckBox, Button,
 * RadioGroup or TextView. It stores every clickable view in a private field here and attaches a
 * DebouncingOnClickListener that forwards the click to a method on the activity. Most clickable
 * views forward to the shared onClick(View), while a few checkboxes and buttons forward to
 * dedicated no-argument methods. unbind() must follow construction and may run only once: it
 * clears the activity's fields and every listener, then hands over to the base unbind.
 */
package com.evmero.hband.activity.connected.backdoor;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmero.hband.R;
import com.evmero.hband.activity.BaseActivity_ViewBinding;

/**
 * Binding object paired with one ShowBackActivity instance. It writes the activity's fields
 * directly rather than through setters, so those fields must be visible from this package.
 */
public class ShowBackActivity_ViewBinding extends BaseActivity_ViewBinding {
	/**
	 * Activity that receives the bound views. It is set in the constructor and nulled first in
	 * unbind(), so a null value marks the binding as already cleared.
	 */
	private ShowBackActivity target;

	/**
	 * Each view* field below holds a clickable view found in the constructor and is kept only so
	 * unbind() can remove its listener. Some of these same views are also stored in activity
	 * fields.
	 */
	private View viewCheckGps;
	private View viewCheckReconnect;
	private View viewCheckWriteChange;
	private View viewCheckWeather;
	private View viewCheckSch10;
	private View viewCbLog;
	private View viewThirdPictureCrop;
	private View viewStartMsgService;
	private View viewNoAccount;
	private View viewAutoConnectClassic;
	private View viewSwitchUrlPath;
	private View viewOpenTestOptimize;
	private View view4SecondReConnect;
	private View viewLowPower;
	private View viewCancleAccount;
	private View viewShareLogbleUnlogin;
	private View viewShareLogbleLogin;
	private View viewShareLogCrash;
	private View viewDeleteCrash;
	private View viewBackSpu;
	private View viewBackClearDb;
	private View viewBackSportDb;
	private View viewBackRateDb;
	private View viewBackOriginDb;
	private View viewBackSleepDb;
	private View viewBackBpDb;
	private View viewBackDrinkDb;
	private View viewBackReadDb;
	private View viewBackDownloadDb;
	private View viewBackReadDbAgain;
	private View viewBackUploadTime;
	private View viewBackAlarmList;
	private View viewBackSpo2hDb;
	private View viewBackSpo2hDbAll;
	private View viewBackBinder;
	private View viewMultSportReadVersion;
	private View viewMultSportDownloadData;
	private View viewMultSportUpdateData;
	private View viewSportModelOrigin;
	private View viewSportModelHead;
	private View viewCuteSleepDb;
	private View viewBackRateFiveThirty;
	private View viewBackRejectCall;
	private View viewBackRejectCallDemo1;
	private View viewBackRejectCallDemo2;
	private View viewBackSchCall;
	private View viewSportModelVcs;
	private View viewGpsVcs;
	private View viewGpsHead;
	private View viewSendMessage;
	private View viewHrv;
	private View viewHrvStr;
	private View viewWeather;
	private View viewRegps;
	private View viewSendSetting;
	private View viewEcgApp;
	private View viewEcgHandler;
	private View viewEcgAuto;
	private View viewEcgVersion;
	private View viewSendMsg;
	private View viewHttp;
	private View viewTranslateWatch;
	private View viewPttData;
	private View viewMusicDemo;
	private View viewWeatherDemo;
	private View viewRealTimeLog;
	private View viewShareJlOta;
	private View viewShareJlWatch;
	private View viewJian;
	private View viewJia;
	private View viewConnectTest;
	private View viewSendSms;
	private View viewShareWeatherLog;
	private View viewInnerOta;

	/**
	 * Searches the activity's whole window through its decor view. The activity's content must
	 * already be set, or the required ids are not found and the lookups throw
	 * IllegalStateException.
	 */
	public ShowBackActivity_ViewBinding(ShowBackActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Does every lookup and listener attachment eagerly. target is final because the anonymous
	 * listeners below capture it and call methods on that exact activity instance.
	 */
	public ShowBackActivity_ViewBinding(final ShowBackActivity target, View source) {
		// The base binding runs first, so a failure there stops construction before any listener
		// here is attached.
		super(target, source);

		// Stored so unbind() can clear the activity's fields later and detect a second unbind.
		this.target = target;

		// Scratch reference reused for every clickable view. Each block assigns it, records it in
		// a field and then attaches the listener, so moving the listener call above the lookup
		// would attach it to the previous view.
		View view;
		// findRequiredView throws IllegalStateException if the id is missing, and this description
		// text goes into the message. A layout without check_gps therefore fails at bind time
		// instead of leaving a null field.
		view = Utils.findRequiredView(source, R.id.check_gps, "field 'mCheckBoxGps' and method 'checkGps'");
		// castView takes the id and field text only for its error message. A view that is not a
		// CheckBox makes it throw IllegalStateException instead of a bare ClassCastException.
		target.mCheckBoxGps = Utils.castView(view, R.id.check_gps, "field 'mCheckBoxGps'", CheckBox.class);
		viewCheckGps = view;
		// The library's DebouncingOnClickListener drops a click that arrives while the re-enable
		// posted after the previous click is still queued on the main thread. That gate is shared
		// across listeners of this type, so two very quick taps on different views here run only
		// the first handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.checkGps();
			}
		});
		// Same pattern as the GPS checkbox: the view is exposed to the activity as
		// mCheckBoxReconnect and also kept here for unbinding.
		view = Utils.findRequiredView(source, R.id.check_reconnect,
				"field 'mCheckBoxReconnect' and method 'checkReconnect'");
		target.mCheckBoxReconnect = Utils.castView(view, R.id.check_reconnect, "field 'mCheckBoxReconnect'", CheckBox.class);
		viewCheckReconnect = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.checkReconnect();
			}
		});
		// The field name mCheckBoxWrite differs from the id check_write_change. The description
		// strings use the field name, so lookup or cast errors mention mCheckBoxWrite.
		view = Utils.findRequiredView(source, R.id.check_write_change,
				"field 'mCheckBoxWrite' and method 'checkWriteChange'");
		target.mCheckBoxWrite = Utils.castView(view, R.id.check_write_change, "field 'mCheckBoxWrite'", CheckBox.class);
		viewCheckWriteChange = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.checkWriteChange();
			}
		});
		// checkWeather takes no arguments, so the checkbox's checked state is not passed to the
		// handler.
		view = Utils.findRequiredView(source, R.id.check_weather, "field 'mCheckBoxWeather' and method 'checkWeather'");
		target.mCheckBoxWeather = Utils.castView(view, R.id.check_weather, "field 'mCheckBoxWeather'", CheckBox.class);
		viewCheckWeather = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.checkWeather();
			}
		});
		// This checkbox forwards to READ_DATA_10_MINUTE, a dedicated method rather than the shared
		// onClick, so the clicked view is not passed.
		view = Utils.findRequiredView(source, R.id.check_sch_10,
				"field 'mCheckBoxSch10' and method 'READ_DATA_10_MINUTE'");
		target.mCheckBoxSch10 = Utils.castView(view, R.id.check_sch_10, "field 'mCheckBoxSch10'", CheckBox.class);
		viewCheckSch10 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.READ_DATA_10_MINUTE();
			}
		});
		// cbLog follows the checkbox pattern, and its click goes to notDeleteLog, which receives
		// no argument.
		view = Utils.findRequiredView(source, R.id.cbLog, "field 'cbLog' and method 'notDeleteLog'");
		target.cbLog = Utils.castView(view, R.id.cbLog, "field 'cbLog'", CheckBox.class);
		viewCbLog = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.notDeleteLog();
			}
		});
		// First view routed to the shared onClick(View). Unlike the dedicated handlers, onClick
		// receives the clicked view v, which is the only value in the call that identifies the
		// source.
		view = Utils.findRequiredView(source, R.id.btnThirdPictureCrop, "field 'btnPictureCrop' and method 'onClick'");
		target.btnPictureCrop = Utils.castView(view, R.id.btnThirdPictureCrop, "field 'btnPictureCrop'", Button.class);
		viewThirdPictureCrop = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Dedicated button handler with no view argument; the button itself remains reachable
		// through the activity field btnStartMsgService.
		view = Utils.findRequiredView(source, R.id.btnStartMsgService, "field 'btnStartMsgService' and method 'startMsgService'");
		target.btnStartMsgService = Utils.castView(view, R.id.btnStartMsgService, "field 'btnStartMsgService'", Button.class);
		viewStartMsgService = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.startMsgService();
			}
		});
		// switch2NoAccount is called directly, so this button never passes through the shared
		// onClick.
		view = Utils.findRequiredView(source, R.id.btnNoAccount, "field 'btnNoAccount' and method 'switch2NoAccount'");
		target.btnNoAccount = Utils.castView(view, R.id.btnNoAccount, "field 'btnNoAccount'", Button.class);
		viewNoAccount = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.switch2NoAccount();
			}
		});
		// rbSynDataType is looked up and cast in one call and gets no click listener. It has no
		// entry among this class's view fields, so unbind only clears the activity field.
		target.rbSynDataType = Utils.findRequiredViewAsType(source, R.id.rbSynDataType, "field 'rbSynDataType'", RadioGroup.class);
		// The description string names setAutoConnectClassicBT, which is the method the listener
		// below calls.
		view = Utils.findRequiredView(source, R.id.btnAutoConnectClassic, "field 'btnAutoConnectClassic' and method 'setAutoConnectClassicBT'");
		target.btnAutoConnectClassic = Utils.castView(view, R.id.btnAutoConnectClassic, "field 'btnAutoConnectClassic'", Button.class);
		viewAutoConnectClassic = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.setAutoConnectClassicBT();
			}
		});
		// btnSwitchUrlPath, btnConnectTestOptimize and btn4SecondReConnect are both stored on the
		// activity and routed to the shared onClick, combining the two patterns used above.
		view = Utils.findRequiredView(source, R.id.btnSwitchUrlPath, "field 'btnSwitchUrlPath' and method 'onClick'");
		target.btnSwitchUrlPath = Utils.castView(view, R.id.btnSwitchUrlPath, "field 'btnSwitchUrlPath'", Button.class);
		viewSwitchUrlPath = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The activity field btnConnectTestOptimize is bound from id btnOpenTestOptimize. The
		// local record viewOpenTestOptimize follows the id, not the field.
		view = Utils.findRequiredView(source, R.id.btnOpenTestOptimize, "field 'btnConnectTestOptimize' and method 'onClick'");
		target.btnConnectTestOptimize = Utils.castView(view, R.id.btnOpenTestOptimize, "field 'btnConnectTestOptimize'", Button.class);
		viewOpenTestOptimize = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Kept as view4SecondReConnect to mirror the id btn4SecondReConnect.
		view = Utils.findRequiredView(source, R.id.btn4SecondReConnect, "field 'btn4SecondReConnect' and method 'onClick'");
		target.btn4SecondReConnect = Utils.castView(view, R.id.btn4SecondReConnect, "field 'btn4SecondReConnect'", Button.class);
		view4SecondReConnect = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The next three lookups bind display-only views with no listeners: a Button, a plain View
		// for the llJL container, and a TextView for the connection test count.
		target.btnWeatherSDKLocationType = Utils.findRequiredViewAsType(source, R.id.btnWeatherSDKLocationType, "field 'btnWeatherSDKLocationType'", Button.class);
		// findRequiredView without a cast yields a plain View, so vJL accepts any view type at
		// llJL.
		target.vJL = Utils.findRequiredView(source, R.id.llJL, "field 'vJL'");
		// Bound for display only, so unbind() clears the activity field but detaches no listener
		// for it.
		target.tvConnectTestCount = Utils.findRequiredViewAsType(source, R.id.tvConnectTestCount, "field 'tvConnectTestCount'", TextView.class);
		// From here on, views are not stored on the activity; they live only in this class's
		// fields. All of them forward to the shared onClick, which receives them through its View
		// argument.
		view = Utils.findRequiredView(source, R.id.low_power, "method 'onClick'");
		viewLowPower = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The description says only method 'onClick' because no field is involved, and a missing
		// id fails with that text.
		view = Utils.findRequiredView(source, R.id.cancle_account, "method 'onClick'");
		viewCancleAccount = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The unlogin and login share entries use separate ids, each with its own field and
		// listener, though both reach the same handler.
		view = Utils.findRequiredView(source, R.id.share_logble_unlogin, "method 'onClick'");
		viewShareLogbleUnlogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.share_logble_login, "method 'onClick'");
		viewShareLogbleLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.share_log_crash, "method 'onClick'");
		viewShareLogCrash = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.delete_crash, "method 'onClick'");
		viewDeleteCrash = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_spu, "method 'onClick'");
		viewBackSpu = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Each back_* id below gets its own record field, because unbind() needs a reference to
		// every view to remove its listener.
		view = Utils.findRequiredView(source, R.id.back_cleardb, "method 'onClick'");
		viewBackClearDb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_sportdb, "method 'onClick'");
		viewBackSportDb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_ratedb, "method 'onClick'");
		viewBackRateDb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_origindb, "method 'onClick'");
		viewBackOriginDb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_sleepdb, "method 'onClick'");
		viewBackSleepDb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_bpdb, "method 'onClick'");
		viewBackBpDb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_drinkdb, "method 'onClick'");
		viewBackDrinkDb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_readdb, "method 'onClick'");
		viewBackReadDb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_downloaddb, "method 'onClick'");
		viewBackDownloadDb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_readdbagain, "method 'onClick'");
		viewBackReadDbAgain = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_uploadtime, "method 'onClick'");
		viewBackUploadTime = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_alarmlist, "method 'onClick'");
		viewBackAlarmList = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_spo2hdb, "method 'onClick'");
		viewBackSpo2hDb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// back_spo2hdb_all is a separate id from back_spo2hdb, so the two views get distinct
		// fields and listeners even though both reach the same onClick.
		view = Utils.findRequiredView(source, R.id.back_spo2hdb_all, "method 'onClick'");
		viewBackSpo2hDbAll = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_binder, "method 'onClick'");
		viewBackBinder = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The three mult_sport ids are bound in sequence and differ only in the view passed to
		// onClick.
		view = Utils.findRequiredView(source, R.id.mult_sport_read_version, "method 'onClick'");
		viewMultSportReadVersion = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.mult_sport_download_data, "method 'onClick'");
		viewMultSportDownloadData = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.mult_sport_update_data, "method 'onClick'");
		viewMultSportUpdateData = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.sport_model_origin, "method 'onClick'");
		viewSportModelOrigin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.sport_model_head, "method 'onClick'");
		viewSportModelHead = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.cute_sleepdb, "method 'onClick'");
		viewCuteSleepDb = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Ids mix underscores and camel case, for example back_rejectCall next to back_schcall.
		// Lookups use the R.id constants exactly as spelled, so renaming an id in the layout
		// requires renaming it here.
		view = Utils.findRequiredView(source, R.id.back_rate_five_thirty, "method 'onClick'");
		viewBackRateFiveThirty = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_rejectCall, "method 'onClick'");
		viewBackRejectCall = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The two demo variants of the reject-call view are separate ids, each with its own field
		// and listener.
		view = Utils.findRequiredView(source, R.id.back_rejectCall_demo1, "method 'onClick'");
		viewBackRejectCallDemo1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_rejectCall_demo2, "method 'onClick'");
		viewBackRejectCallDemo2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.back_schcall, "method 'onClick'");
		viewBackSchCall = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.sport_model_vcs, "method 'onClick'");
		viewSportModelVcs = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.gps_vcs, "method 'onClick'");
		viewGpsVcs = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.gps_head, "method 'onClick'");
		viewGpsHead = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.send_message, "method 'onClick'");
		viewSendMessage = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.hrv, "method 'onClick'");
		viewHrv = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.hrv_str, "method 'onClick'");
		viewHrvStr = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.weather, "method 'onClick'");
		viewWeather = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.regps, "method 'onClick'");
		viewRegps = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.send_setting, "method 'onClick'");
		viewSendSetting = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ecg_app, "method 'onClick'");
		viewEcgApp = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ecg_handler, "method 'onClick'");
		viewEcgHandler = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ecg_auto, "method 'onClick'");
		viewEcgAuto = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ecg_version, "method 'onClick'");
		viewEcgVersion = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// sendmsg here and send_message above are different ids with separate fields viewSendMsg
		// and viewSendMessage.
		view = Utils.findRequiredView(source, R.id.sendmsg, "method 'onClick'");
		viewSendMsg = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.http, "method 'onClick'");
		viewHttp = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.translate_watch, "method 'onClick'");
		viewTranslateWatch = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.pttdata, "method 'onClick'");
		viewPttData = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.music_demo, "method 'onClick'");
		viewMusicDemo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.weather_demo, "method 'onClick'");
		viewWeatherDemo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnRealTimeLog, "method 'onClick'");
		viewRealTimeLog = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// btnShareJLOTA and btnShareJLWatch map to viewShareJlOta and viewShareJlWatch. Only the
		// field names change case; the ids stay as declared in the layout.
		view = Utils.findRequiredView(source, R.id.btnShareJLOTA, "method 'onClick'");
		viewShareJlOta = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnShareJLWatch, "method 'onClick'");
		viewShareJlWatch = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// btnJian and btnjia differ in capitalisation, and each constant must match its layout id
		// exactly or the lookup throws.
		view = Utils.findRequiredView(source, R.id.btnJian, "method 'onClick'");
		viewJian = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnjia, "method 'onClick'");
		viewJia = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnConnectTest, "method 'onClick'");
		viewConnectTest = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// btnSendSMS maps to viewSendSms; no activity field refers to this view.
		view = Utils.findRequiredView(source, R.id.btnSendSMS, "method 'onClick'");
		viewSendSms = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btnShareWeatherLog, "method 'onClick'");
		viewShareWeatherLog = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Last binding. unbind() releases views in the same order they are bound here, which keeps
		// the two lists easy to compare when adding a view.
		view = Utils.findRequiredView(source, R.id.btnInnerOta, "method 'onClick'");
		viewInnerOta = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Clears the activity's bound fields and detaches every listener the constructor attached,
	 * then lets the base binding release its own part. A second call throws because target is
	 * already null.
	 */
	@Override
	public void unbind() {
		// Copied to a local so the field can be nulled before the clearing work. If a later line
		// throws, the binding is still marked as cleared.
		ShowBackActivity target = this.target;
		// Guards against a second unbind; the message matches the state left by the line after it.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulls the 17 activity fields assigned in the constructor, including the display-only
		// ones that have no listener, so the activity stops holding these views.
		target.mCheckBoxGps = null;
		target.mCheckBoxReconnect = null;
		target.mCheckBoxWrite = null;
		target.mCheckBoxWeather = null;
		target.mCheckBoxSch10 = null;
		target.cbLog = null;
		target.btnPictureCrop = null;
		target.btnStartMsgService = null;
		target.btnNoAccount = null;
		target.rbSynDataType = null;
		target.btnAutoConnectClassic = null;
		target.btnSwitchUrlPath = null;
		target.btnConnectTestOptimize = null;
		target.btn4SecondReConnect = null;
		target.btnWeatherSDKLocationType = null;
		target.vJL = null;
		target.tvConnectTestCount = null;

		// Each stored view loses its listener before the reference is dropped, so later clicks no
		// longer reach the activity. These calls rely on the constructor having completed, which
		// left every record field non-null.
		viewCheckGps.setOnClickListener(null);
		viewCheckGps = null;
		viewCheckReconnect.setOnClickListener(null);
		viewCheckReconnect = null;
		viewCheckWriteChange.setOnClickListener(null);
		viewCheckWriteChange = null;
		viewCheckWeather.setOnClickListener(null);
		viewCheckWeather = null;
		viewCheckSch10.setOnClickListener(null);
		viewCheckSch10 = null;
		viewCbLog.setOnClickListener(null);
		viewCbLog = null;
		viewThirdPictureCrop.setOnClickListener(null);
		viewThirdPictureCrop = null;
		viewStartMsgService.setOnClickListener(null);
		viewStartMsgService = null;
		viewNoAccount.setOnClickListener(null);
		viewNoAccount = null;
		viewAutoConnectClassic.setOnClickListener(null);
		viewAutoConnectClassic = null;
		viewSwitchUrlPath.setOnClickListener(null);
		viewSwitchUrlPath = null;
		viewOpenTestOptimize.setOnClickListener(null);
		viewOpenTestOptimize = null;
		view4SecondReConnect.setOnClickListener(null);
		view4SecondReConnect = null;
		// Views bound only for clicks are released the same way, and no activity field needs
		// clearing for them.
		viewLowPower.setOnClickListener(null);
		viewLowPower = null;
		viewCancleAccount.setOnClickListener(null);
		viewCancleAccount = null;
		viewShareLogbleUnlogin.setOnClickListener(null);
		viewShareLogbleUnlogin = null;
		viewShareLogbleLogin.setOnClickListener(null);
		viewShareLogbleLogin = null;
		viewShareLogCrash.setOnClickListener(null);
		viewShareLogCrash = null;
		viewDeleteCrash.setOnClickListener(null);
		viewDeleteCrash = null;
		viewBackSpu.setOnClickListener(null);
		viewBackSpu = null;
		viewBackClearDb.setOnClickListener(null);
		viewBackClearDb = null;
		viewBackSportDb.setOnClickListener(null);
		viewBackSportDb = null;
		viewBackRateDb.setOnClickListener(null);
		viewBackRateDb = null;
		viewBackOriginDb.setOnClickListener(null);
		viewBackOriginDb = null;
		viewBackSleepDb.setOnClickListener(null);
		viewBackSleepDb = null;
		viewBackBpDb.setOnClickListener(null);
		viewBackBpDb = null;
		viewBackDrinkDb.setOnClickListener(null);
		viewBackDrinkDb = null;
		viewBackReadDb.setOnClickListener(null);
		viewBackReadDb = null;
		viewBackDownloadDb.setOnClickListener(null);
		viewBackDownloadDb = null;
		viewBackReadDbAgain.setOnClickListener(null);
		viewBackReadDbAgain = null;
		viewBackUploadTime.setOnClickListener(null);
		viewBackUploadTime = null;
		viewBackAlarmList.setOnClickListener(null);
		viewBackAlarmList = null;
		viewBackSpo2hDb.setOnClickListener(null);
		viewBackSpo2hDb = null;
		viewBackSpo2hDbAll.setOnClickListener(null);
		viewBackSpo2hDbAll = null;
		viewBackBinder.setOnClickListener(null);
		viewBackBinder = null;
		viewMultSportReadVersion.setOnClickListener(null);
		viewMultSportReadVersion = null;
		viewMultSportDownloadData.setOnClickListener(null);
		viewMultSportDownloadData = null;
		viewMultSportUpdateData.setOnClickListener(null);
		viewMultSportUpdateData = null;
		viewSportModelOrigin.setOnClickListener(null);
		viewSportModelOrigin = null;
		viewSportModelHead.setOnClickListener(null);
		viewSportModelHead = null;
		viewCuteSleepDb.setOnClickListener(null);
		viewCuteSleepDb = null;
		viewBackRateFiveThirty.setOnClickListener(null);
		viewBackRateFiveThirty = null;
		viewBackRejectCall.setOnClickListener(null);
		viewBackRejectCall = null;
		viewBackRejectCallDemo1.setOnClickListener(null);
		viewBackRejectCallDemo1 = null;
		viewBackRejectCallDemo2.setOnClickListener(null);
		viewBackRejectCallDemo2 = null;
		viewBackSchCall.setOnClickListener(null);
		viewBackSchCall = null;
		viewSportModelVcs.setOnClickListener(null);
		viewSportModelVcs = null;
		viewGpsVcs.setOnClickListener(null);
		viewGpsVcs = null;
		viewGpsHead.setOnClickListener(null);
		viewGpsHead = null;
		viewSendMessage.setOnClickListener(null);
		viewSendMessage = null;
		viewHrv.setOnClickListener(null);
		viewHrv = null;
		viewHrvStr.setOnClickListener(null);
		viewHrvStr = null;
		viewWeather.setOnClickListener(null);
		viewWeather = null;
		viewRegps.setOnClickListener(null);
		viewRegps = null;
		// Order here matches the constructor's order, so a view added there needs a matching pair
		// of lines at the same place here.
		viewSendSetting.setOnClickListener(null);
		viewSendSetting = null;
		viewEcgApp.setOnClickListener(null);
		viewEcgApp = null;
		viewEcgHandler.setOnClickListener(null);
		viewEcgHandler = null;
		viewEcgAuto.setOnClickListener(null);
		viewEcgAuto = null;
		viewEcgVersion.setOnClickListener(null);
		viewEcgVersion = null;
		viewSendMsg.setOnClickListener(null);
		viewSendMsg = null;
		viewHttp.setOnClickListener(null);
		viewHttp = null;
		viewTranslateWatch.setOnClickListener(null);
		viewTranslateWatch = null;
		viewPttData.setOnClickListener(null);
		viewPttData = null;
		viewMusicDemo.setOnClickListener(null);
		viewMusicDemo = null;
		viewWeatherDemo.setOnClickListener(null);
		viewWeatherDemo = null;
		viewRealTimeLog.setOnClickListener(null);
		viewRealTimeLog = null;
		viewShareJlOta.setOnClickListener(null);
		viewShareJlOta = null;
		viewShareJlWatch.setOnClickListener(null);
		viewShareJlWatch = null;
		viewJian.setOnClickListener(null);
		viewJian = null;
		viewJia.setOnClickListener(null);
		viewJia = null;
		viewConnectTest.setOnClickListener(null);
		viewConnectTest = null;
		viewSendSms.setOnClickListener(null);
		viewSendSms = null;
		viewShareWeatherLog.setOnClickListener(null);
		viewShareWeatherLog = null;
		// Last listener removal. After this no view bound by this class calls back into the
		// activity.
		viewInnerOta.setOnClickListener(null);
		viewInnerOta = null;

		// The base unbind runs last, mirroring the constructor, where the base binding ran first.
		super.unbind();
	}
}
