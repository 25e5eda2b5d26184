/*
 * Builds a full-screen screen of camera tweaks for the camera opened with index 1, and stores a
 * frontcam flag as true in the default preferences. onCreate loads the preference layout. For most
 * tweaks it reads a has... flag: when set, the item shows its stored value as the summary,
 * otherwise the item is disabled and marked unsupported. Most click listeners pass a
 * comma-separated list from preferences through arrbrk, which also refills the shared values
 * field. They then show a single-choice dialog whose pick is committed under a ...curf key and
 * shown in the summary. The preview-size listener opens the camera to list its sizes instead, and
 * back, the home icon and a restart all start an activity and finish this one.
 */
package com.android.camera;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ellara.cameraholoplus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class Miscellaneous_front extends PreferenceActivity{
/**
 * Context taken from CameraActivity when the instance is built; onCreate declares a local with the
 * same name that shadows it inside the listeners.
 */
Context applicationContext =CameraActivity.getContextOfApplication();
	
	/**
	 * Order matters here: setCustomView must run before findViewById looks up actiontext, and
	 * addPreferencesFromResource must run before each findPreference, or those lookups return null
	 * and the later setSummary calls throw.
	 */
	public void onCreate(Bundle savedInstanceState) {
		Paramcheck.setsupport(1);
		//setting up the activity
		
		//setting up the actionbar
		ActionBar actionBar =getActionBar();
		  actionBar.setCustomView(R.layout.actionbar_custom_view_home);
		  actionBar.setDisplayShowTitleEnabled(false);
		  actionBar.setDisplayShowCustomEnabled(true);
		  // actiontext lives in the custom view installed just above, so this lookup only works
		  // after setCustomView.
		  final TextView text=(TextView)findViewById(R.id.actiontext);
		  text.setText(" Miscellaneous Tweaks");
		  // The up arrow's press arrives in onOptionsItemSelected as android.R.id.home.
		  actionBar.setDisplayHomeAsUpEnabled(true);
		//end actionbar
		super.onCreate(savedInstanceState);
		  
		  SharedPreferences Prefs = PreferenceManager.
		         getDefaultSharedPreferences(this.getApplicationContext());
		  SharedPreferences.Editor editor = Prefs.edit();
		  // commit writes synchronously, so the flag is stored before the rest of the screen is
		  // built.
		  editor.putBoolean("frontcam", true);
		  editor.commit();
		  // FLAG_FULLSCREEN is passed as both value and mask, so only that window bit changes.
		  getWindow().setFlags(
	    	        WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	    	           WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  addPreferencesFromResource(R.xml.miscellaneous_front);
		  
		  //handling isoval
		  Preference isoPref=findPreference("isof");
		  Context applicationContext =CameraActivity.getContextOfApplication();
		  SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
		  // When this flag is false the item is disabled, so its click listener below can never
		  // open a dialog.
		  boolean hasIso=mPrefs.getBoolean("hasIso", false);

		  if(hasIso){
			  String isonorm=mPrefs.getString("isonorm", "auto");
			  // The summary falls back in two steps: stored isocurf, else isonorm, else "auto".
			  // With only isonorm="100" stored, the summary reads "100".
			  String isocurf=mPrefs.getString("isocurf", isonorm);
			  isoPref.setSummary(isocurf);
		  }
		  else{
			  isoPref.setSummary("Iso mode not supported");
			  isoPref.setEnabled(false);
		  }
		  // Final local so the anonymous listeners can pass it to each AlertDialog.Builder.
		  final Context context=this;
		  isoPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			  @Override
			  public boolean onPreferenceClick(Preference preference) {

				  // isoval holds the selectable ISO choices as one comma-separated string.
				  String isoval=mPrefs.getString("isoval", null);
				  // arrbrk replaces the values field with these tokens, so the copy loop below and
				  // the tap handler both read the list built for this dialog.
				  final CharSequence[]  isoitems=arrbrk(isoval);
				  // labels[i] receives the same String object that sits at isoitems[i], because
				  // both come from values.
				  String[] labels = new String[(isoitems.length)];
				  for (int i = 0; i < values.size(); i++) {
					  labels[i] =values.get(i);
				  }
				  AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(
						  context);
				  alertDialogBuilder2.setTitle("Iso Value Settings");

				  // Not cancelable, so only Done closes the dialog; checked index -1 leaves no row
				  // preselected.
				  alertDialogBuilder2
				  .setCancelable(false)
				  .setPositiveButton("Done",new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog,int id) {

						  dialog.dismiss();


					  }
				  })

				  .setSingleChoiceItems(isoitems, -1,
						  new DialogInterface.OnClickListener() {
					  // i is the tapped row. The == test compares references, and labels[j] and
					  // isoitems[j] hold the same instances, so it matches only at j == i: tapping
					  // row 2 stores labels[2]. The choice is saved at tap time and Done only
					  // dismisses.
					  public void onClick(DialogInterface dialog, int i) {
						  for(int j=0; j<values.size();j++){
							  if(isoitems[i]==labels[j]){
								  SharedPreferences.Editor editor = mPrefs.edit();
								  editor.putString("isocurf", labels[j]);

								  // The committed isocurf is what the summary fallback above reads
								  // the next time the screen is built.
								  editor.commit();


								  // The summary is updated in place, so the new value shows
								  // without rebuilding the screen.
								  isoPref.setSummary(labels[j]);
							  }
						  }

					  }
				  });



				  AlertDialog alertDialog2 = alertDialogBuilder2.create();

				  alertDialog2.show();



				  // Returning true marks the click as handled.
				  return true;

			  }
		  });
		  
		  
		  
		  //Handling BrackHDR value
		  
			  Preference brackPref=findPreference("brack");
			  SharedPreferences mPrefs1 = PreferenceManager.getDefaultSharedPreferences(CameraActivity.getContextOfApplication());
			  boolean hasBrack=mPrefs1.getBoolean("hasBrack", false);

			  if(hasBrack){
				  // Bracket keys carry an f suffix on both the default and current value; the
				  // final fallback is "off".
				  String brackNorm=mPrefs1.getString("bracknormf", "off");
				  String brackCur=mPrefs1.getString("brackcurf", brackNorm);
				  brackPref.setSummary(brackCur);
			  }
			  else{
				  brackPref.setSummary("AE Bracket HDR not supported");
				  brackPref.setEnabled(false);
			  }
			  
			  
		  
			  brackPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

				  @Override
				  public boolean onPreferenceClick(Preference preference) {

					  String brackval=mPrefs1.getString("brackval", null);
					  // Same flow as the ISO item: brackval is split, values is refilled, and
					  // labels copies it index for index.
					  final CharSequence[]  brackitems=arrbrk(brackval);
					  String[] labels = new String[(brackitems.length)];
					  for (int i = 0; i < values.size(); i++) {
						  labels[i] =values.get(i);
					  }
					  AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(
							  context);
					  alertDialogBuilder2.setTitle("AE Bracket HDR Settings");

					  alertDialogBuilder2
					  .setCancelable(false)
					  .setPositiveButton("Done",new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog,int id) {

							  dialog.dismiss();


						  }
					  })

					  .setSingleChoiceItems(brackitems, -1,
							  new DialogInterface.OnClickListener() {
						  public void onClick(DialogInterface dialog, int i) {
							  for(int j=0; j<values.size();j++){
								  // Reference match again succeeds only at j == i, so the tapped
								  // row's text is what gets stored under brackcurf.
								  if(brackitems[i]==labels[j]){
									  SharedPreferences.Editor editor = mPrefs1.edit();
									  editor.putString("brackcurf", labels[j]);

									  editor.commit();


									  brackPref.setSummary(labels[j]);
								  }
							  }

						  }
					  });



					  AlertDialog alertDialog2 = alertDialogBuilder2.create();

					  alertDialog2.show();



					  return true;

				  }
			  });
			  
		  

		  //handling preview size.
		  Preference previewPref=findPreference("preview");
		  SharedPreferences mPrefs11 = PreferenceManager.getDefaultSharedPreferences(CameraActivity.getContextOfApplication());
		  // Preview is always treated as supported, so the disabling branch below never runs.
		  boolean haspreview=true;

		  if(haspreview){
			  // Falls back from previewcurf to previewnormf to "Default".
			  String previewnorm=mPrefs11.getString("previewnormf", "Default");
			  String previewcur=mPrefs11.getString("previewcurf", previewnorm);
			  previewPref.setSummary(previewcur);
		  }
		  else{
			  previewPref.setSummary("");
			  previewPref.setEnabled(false);
		  }

		  previewPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			  @Override
			  public boolean onPreferenceClick(Preference preference) {
				  // Stays null if opening fails, which the null check below relies on.
				  Camera mCamera = null;


				  try

				  {
					  // Opens the camera with index 1. Any exception, such as the camera being
					  // held elsewhere, lands in the catch and leaves mCamera null.
					  mCamera=Camera.open(1);

				  }
				  catch (Exception e){
					  e.printStackTrace();
					  // Uses the onCreate local applicationContext, since a Toast needs a Context
					  // and this code runs inside the listener.
					  Toast.makeText(applicationContext, "An error occured. Please close and try again.",Toast.LENGTH_LONG).show();

				  }

				  //camera could not be opened, nothing to list
				  if(mCamera==null){
					  // The click is still reported as handled, but no dialog is shown.
					  return true;
				  }
				  
				  Camera.Parameters mParameters = mCamera.getParameters();
				  // Each Camera.Size gives one selectable entry.
				  List<Camera.Size> supported = mParameters.getSupportedPreviewSizes();

				  String[] sizearr = new String[(supported.size())];
				  
				  // Fills from last to first, but index i is always written from supported.get(i),
				  // so sizearr keeps the list's order. A 1280 by 720 entry becomes "1280x720".
				  for (int i = supported.size() - 1; i>=0 ; i--) {

		                    sizearr[i] = supported.get(i).width + "x" + supported.get(i).height;
		                    
		                }

				  
				  final CharSequence[]  previewitems=(sizearr);
				  // The camera is released as soon as the sizes are turned into strings, so it is
				  // not held while the dialog is open.
				  mCamera.release();
				  String[] labels = new String[(previewitems.length)];
				  // Labels are copied straight from previewitems here because arrbrk was not
				  // called and values does not hold these sizes.
				  for (int i = 0; i < previewitems.length; i++) {
					  labels[i] =(String)previewitems[i];
				  }
				  AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(
						  context);
				  alertDialogBuilder2.setTitle("Set Camera Preview Size");

				  alertDialogBuilder2
				  .setCancelable(false)
				  .setPositiveButton("Done",new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog,int id) {

						  dialog.dismiss();


					  }
				  })

				  .setSingleChoiceItems(previewitems, -1,
						  new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int i) {
						  // Bounded by previewitems.length rather than values.size(), matching how
						  // labels were built for this dialog.
						  for(int j=0; j<previewitems.length;j++){
							  if(previewitems[i]==labels[j]){
								  SharedPreferences.Editor editor = mPrefs11.edit();
								  // Stored as the same "WIDTHxHEIGHT" text shown in the list.
								  editor.putString("previewcurf", labels[j]);

								  editor.commit();


								  previewPref.setSummary(labels[j]);
							  }
						  }

					  }
				  });



				  AlertDialog alertDialog2 = alertDialogBuilder2.create();

				  alertDialog2.show();



				  return true;

			  }
		  });
		  
		  //Handling ZSL value
		  
		  Preference zslPref=findPreference("zsl");
		  SharedPreferences mPrefs111 = PreferenceManager.getDefaultSharedPreferences(CameraActivity.getContextOfApplication());
		  // When false, the ZSL item is disabled and its listener never runs.
		  boolean hasZsl=mPrefs111.getBoolean("hasZsl", false);

		  if(hasZsl){
			  // Falls back from zslcurf to zslnormf to "auto".
			  String zslNorm=mPrefs111.getString("zslnormf", "auto");
			  String zslCur=mPrefs111.getString("zslcurf", zslNorm);
			  zslPref.setSummary(zslCur);
		  }
		  else{
			  zslPref.setSummary("Zsl mode not supported");
			  zslPref.setEnabled(false);
		  }
		  zslPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			  @Override
			  public boolean onPreferenceClick(Preference preference) {

				  String zslval=mPrefs111.getString("zslval", null);
				  // zslval is split by arrbrk, which refills values for the loops below.
				  final CharSequence[]  zslitems=arrbrk(zslval);
				  String[] labels = new String[(zslitems.length)];
				  for (int i = 0; i < values.size(); i++) {
					  labels[i] =values.get(i);
				  }
				  AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(
						  context);
				  alertDialogBuilder2.setTitle("Zsl Value Settings");

				  alertDialogBuilder2
				  .setCancelable(false)
				  .setPositiveButton("Done",new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog,int id) {

						  dialog.dismiss();


					  }
				  })

				  .setSingleChoiceItems(zslitems, -1,
						  new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int i) {
						  for(int j=0; j<values.size();j++){
							  // Matches only the tapped row's own string instance, so zslcurf
							  // receives that row's text.
							  if(zslitems[i]==labels[j]){
								  SharedPreferences.Editor editor = mPrefs111.edit();
								  editor.putString("zslcurf", labels[j]);

								  editor.commit();


								  zslPref.setSummary(labels[j]);
							  }
						  }

					  }
				  });



				  AlertDialog alertDialog2 = alertDialogBuilder2.create();

				  alertDialog2.show();



				  return true;

			  }
		  });
		  
		  
		  //Handling AntiBanding value
		  
		  Preference antiPref=findPreference("antif");
		  SharedPreferences mPrefs2 = PreferenceManager.getDefaultSharedPreferences(CameraActivity.getContextOfApplication());
		  // Anti-banding support flag; false disables the item.
		  boolean hasAnti=mPrefs2.getBoolean("hasAnti", false);

		  if(hasAnti){
			  // Falls back from anticurf to antinorm to "auto".
			  String antiNorm=mPrefs2.getString("antinorm", "auto");
			  String antiCur=mPrefs2.getString("anticurf", antiNorm);
			  antiPref.setSummary(antiCur);
		  }
		  else{
			  antiPref.setSummary("AntiBanding not supported");
			  antiPref.setEnabled(false);
		  }
		  antiPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			  @Override
			  public boolean onPreferenceClick(Preference preference) {

				  String antival=mPrefs2.getString("antival", null);
				  // antival is tokenized, and values now holds these entries.
				  final CharSequence[]  antiitems=arrbrk(antival);
				  String[] labels = new String[(antiitems.length)];
				  for (int i = 0; i < values.size(); i++) {
					  labels[i] =values.get(i);
				  }
				  AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(
						  context);
				  alertDialogBuilder2.setTitle("Anti-Banding Settings");

				  alertDialogBuilder2
				  .setCancelable(false)
				  .setPositiveButton("Done",new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog,int id) {

						  dialog.dismiss();


					  }
				  })

				  .setSingleChoiceItems(antiitems, -1,
						  new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int i) {
						  for(int j=0; j<values.size();j++){
							  // Reference comparison; a match happens only where j equals the
							  // tapped index.
							  if(antiitems[i]==labels[j]){
								  SharedPreferences.Editor editor = mPrefs2.edit();
								  editor.putString("anticurf", labels[j]);

								  editor.commit();


								  antiPref.setSummary(labels[j]);
							  }
						  }

					  }
				  });



				  AlertDialog alertDialog2 = alertDialogBuilder2.create();

				  alertDialog2.show();



				  return true;

			  }
		  });
		  
		  //Handling Scene Mode value
		  
		  Preference scenePref=findPreference("scenef");
		  SharedPreferences mPrefs3 = PreferenceManager.getDefaultSharedPreferences(CameraActivity.getContextOfApplication());
		  boolean hasScene=mPrefs3.getBoolean("hasScene", false);

		  if(hasScene){
			  // Falls back from scenecurf to scenenorm to "auto".
			  String sceneNorm=mPrefs3.getString("scenenorm", "auto");
			  String sceneCur=mPrefs3.getString("scenecurf", sceneNorm);
			  scenePref.setSummary(sceneCur);
		  }
		  else{
			  scenePref.setSummary("Scene Mode not supported");
			  scenePref.setEnabled(false);
		  }
		  scenePref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			  @Override
			  public boolean onPreferenceClick(Preference preference) {

				  String sceneval=mPrefs3.getString("sceneval", null);
				  // sceneval supplies the scene choices, and values is replaced with them.
				  final CharSequence[]  sceneitems=arrbrk(sceneval);
				  String[] labels = new String[(sceneitems.length)];
				  for (int i = 0; i < values.size(); i++) {
					  labels[i] =values.get(i);
				  }
				  AlertDialog.Builder alertDialogBuilder3 = new AlertDialog.Builder(
						  context);
				  alertDialogBuilder3.setTitle("Scene Mode");

				  alertDialogBuilder3
				  .setCancelable(false)
				  .setPositiveButton("Done",new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog,int id) {

						  dialog.dismiss();


					  }
				  })

				  .setSingleChoiceItems(sceneitems, -1,
						  new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int i) {
						  for(int j=0; j<values.size();j++){
							  // The tapped row's text is written under scenecurf.
							  if(sceneitems[i]==labels[j]){
								  SharedPreferences.Editor editor = mPrefs3.edit();
								  editor.putString("scenecurf", labels[j]);

								  editor.commit();


								  scenePref.setSummary(labels[j]);
							  }
						  }

					  }
				  });



				  AlertDialog alertDialog3 = alertDialogBuilder3.create();

				  alertDialog3.show();



				  return true;

			  }
		  });
		  
		  //Handling LensShading Value
		  
		  Preference lensPref=findPreference("lensf");
		  SharedPreferences mPrefs4 = PreferenceManager.getDefaultSharedPreferences(CameraActivity.getContextOfApplication());
		  boolean hasLens=mPrefs4.getBoolean("hasLens", false);

		  if(hasLens){
			  // Falls back from lenscurf to lensnorm to "disabled".
			  String lensNorm=mPrefs4.getString("lensnorm", "disabled");
			  String lensCur=mPrefs4.getString("lenscurf", lensNorm);
			  lensPref.setSummary(lensCur);
		  }
		  else{
			  lensPref.setSummary("Lens Shading not supported");
			  lensPref.setEnabled(false);
		  }
		  lensPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			  @Override
			  public boolean onPreferenceClick(Preference preference) {

				  String lensval=mPrefs4.getString("lensval", null);
				  // lensval is split, and values now holds the lens shading entries.
				  final CharSequence[]  lensitems=arrbrk(lensval);
				  String[] labels = new String[(lensitems.length)];
				  for (int i = 0; i < values.size(); i++) {
					  labels[i] =values.get(i);
				  }
				  AlertDialog.Builder alertDialogBuilder4 = new AlertDialog.Builder(
						  context);
				  alertDialogBuilder4.setTitle("Lens Shading");

				  alertDialogBuilder4
				  .setCancelable(false)
				  .setPositiveButton("Done",new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog,int id) {

						  dialog.dismiss();


					  }
				  })

				  .setSingleChoiceItems(lensitems, -1,
						  new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int i) {
						  for(int j=0; j<values.size();j++){
							  // Matches at j == i only, storing that row under lenscurf.
							  if(lensitems[i]==labels[j]){
								  SharedPreferences.Editor editor = mPrefs4.edit();
								  editor.putString("lenscurf", labels[j]);

								  editor.commit();


								  lensPref.setSummary(labels[j]);
							  }
						  }

					  }
				  });



				  AlertDialog alertDialog4 = alertDialogBuilder4.create();

				  alertDialog4.show();



				  return true;

			  }
		  });
		  
		  
		  //Handling Flash Mode
		  Preference flashPref=findPreference("flashf");
		  Context applicationContext5 =CameraActivity.getContextOfApplication();
		  SharedPreferences mPrefs5 = PreferenceManager.getDefaultSharedPreferences(applicationContext5);
		  // The flash support flag is read through mPrefs2, while the flash value keys below go
		  // through mPrefs5.
		  boolean hasFlash=mPrefs2.getBoolean("hasFlash", false);

		  if(hasFlash){
			  // Falls back from flashcurf to flashnorm to "Off".
			  String flashNorm=mPrefs5.getString("flashnorm", "Off");
			  String flashcur=mPrefs5.getString("flashcurf", flashNorm);
			  flashPref.setSummary(flashcur);
		  }
		  else{
			  flashPref.setSummary("Flash mode not supported");
			  flashPref.setEnabled(false);
		  }
		  flashPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			  @Override
			  public boolean onPreferenceClick(Preference preference) {

				  String flashval=mPrefs5.getString("flashval", null);
				  // flashval is tokenized by arrbrk, replacing values.
				  final CharSequence[]  flashitems=arrbrk(flashval);
				  String[] labels = new String[(flashitems.length)];
				  for (int i = 0; i < values.size(); i++) {
					  labels[i] =values.get(i);
				  }
				  AlertDialog.Builder alertDialogBuilder5 = new AlertDialog.Builder(
						  context);
				  alertDialogBuilder5.setTitle("Flash Mode");

				  alertDialogBuilder5
				  .setCancelable(false)
				  .setPositiveButton("Done",new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog,int id) {

						  dialog.dismiss();


					  }
				  })

				  .setSingleChoiceItems(flashitems, -1,
						  new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int i) {
						  for(int j=0; j<values.size();j++){
							  // The tapped row's string is committed under flashcurf and shown as
							  // the summary.
							  if(flashitems[i]==labels[j]){
								  SharedPreferences.Editor editor = mPrefs5.edit();
								  editor.putString("flashcurf", labels[j]);

								  editor.commit();


								  flashPref.setSummary(labels[j]);
							  }
						  }

					  }
				  });



				  AlertDialog alertDialog5 = alertDialogBuilder5.create();

				  alertDialog5.show();



				  return true;

			  }
		  });
		  
		  //Handling Effect
		  Preference effectPref=findPreference("effectf");
		  SharedPreferences mPrefs6 = PreferenceManager.getDefaultSharedPreferences(applicationContext5);
		  boolean hasEffect=mPrefs6.getBoolean("hasEffect", false);

		  if(hasEffect){
			  // Falls back from effectcurf to effectnorm to "none".
			  String effectNorm=mPrefs6.getString("effectnorm", "none");
			  String effectcur=mPrefs6.getString("effectcurf", effectNorm);
			  effectPref.setSummary(effectcur);
		  }
		  else{
			  effectPref.setSummary("Live FX not supported");
			  effectPref.setEnabled(false);
		  }
		  effectPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			  @Override
			  public boolean onPreferenceClick(Preference preference) {

				  String effectval=mPrefs6.getString("effectval", null);
				  // effectval supplies the effect names, and values is refilled with them.
				  final CharSequence[]  effectitems=arrbrk(effectval);
				  String[] labels = new String[(effectitems.length)];
				  for (int i = 0; i < values.size(); i++) {
					  labels[i] =values.get(i);
				  }
				  AlertDialog.Builder alertDialogBuilder6 = new AlertDialog.Builder(
						  context);
				  alertDialogBuilder6.setTitle("Live FX");

				  alertDialogBuilder6
				  .setCancelable(false)
				  .setPositiveButton("Done",new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog,int id) {

						  dialog.dismiss();


					  }
				  })

				  .setSingleChoiceItems(effectitems, -1,
						  new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int i) {
						  for(int j=0; j<values.size();j++){
							  // A reference match at j == i stores the chosen effect under
							  // effectcurf.
							  if(effectitems[i]==labels[j]){
								  SharedPreferences.Editor editor = mPrefs6.edit();
								  editor.putString("effectcurf", labels[j]);

								  editor.commit();


								  effectPref.setSummary(labels[j]);
							  }
						  }

					  }
				  });



				  AlertDialog alertDialog6 = alertDialogBuilder6.create();

				  alertDialog6.show();



				  return true;

			  }
		  });
		  
		  //Handling Auto Exposure 
		  Preference exposePref=findPreference("exposef");
		  SharedPreferences mPrefs7 = PreferenceManager.getDefaultSharedPreferences(applicationContext5);
		  boolean hasExpose=mPrefs7.getBoolean("hasExpose", false);

		  if(hasExpose){
			  // Falls back from exposecurf to exposenorm to "frame-average".
			  String exposeNorm=mPrefs7.getString("exposenorm", "frame-average");
			  String exposecur=mPrefs7.getString("exposecurf", exposeNorm);
			  exposePref.setSummary(exposecur);
		  }
		  else{
			  exposePref.setSummary("Auto Exposure not supported");
			  exposePref.setEnabled(false);
		  }
		  exposePref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			  @Override
			  public boolean onPreferenceClick(Preference preference) {

				  String exposeval=mPrefs7.getString("exposeval", null);
				  // exposeval is split, and values holds its entries.
				  final CharSequence[]  exposeitems=arrbrk(exposeval);
				  String[] labels = new String[(exposeitems.length)];
				  for (int i = 0; i < values.size(); i++) {
					  labels[i] =values.get(i);
				  }
				  AlertDialog.Builder alertDialogBuilder7 = new AlertDialog.Builder(
						  context);
				  alertDialogBuilder7.setTitle("Auto Exposure");

				  alertDialogBuilder7
				  .setCancelable(false)
				  .setPositiveButton("Done",new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog,int id) {

						  dialog.dismiss();


					  }
				  })

				  .setSingleChoiceItems(exposeitems, -1,
						  new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int i) {
						  for(int j=0; j<values.size();j++){
							  // The tapped row's metering text is committed under exposecurf.
							  if(exposeitems[i]==labels[j]){
								  SharedPreferences.Editor editor = mPrefs7.edit();
								  editor.putString("exposecurf", labels[j]);

								  editor.commit();


								  exposePref.setSummary(labels[j]);
							  }
						  }

					  }
				  });



				  AlertDialog alertDialog7 = alertDialogBuilder7.create();

				  alertDialog7.show();



				  return true;

			  }
		  });
		  
		  //Handling Skin Tone Enhancement 
		  Preference skinPref=findPreference("skinf");
		  SharedPreferences mPrefs8 = PreferenceManager.getDefaultSharedPreferences(applicationContext5);
		  // The skin flag and current value are read through mPrefs7, and the choice list through
		  // mPrefs8.
		  boolean hasSkin=mPrefs7.getBoolean("hasSkin", false);

		  if(hasSkin){
			  String skinNorm=mPrefs7.getString("skinnorm", "");
			  String skincur=mPrefs7.getString("skincurf", skinNorm);
			  skinPref.setSummary(skincur);
		  }
		  else{
			  skinPref.setSummary("Skin tone enhancement not supported");
			  skinPref.setEnabled(false);
		  }
		  skinPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {

			  @Override
			  public boolean onPreferenceClick(Preference preference) {

				  String skinval=mPrefs8.getString("skinval", null);
				  // skinval is tokenized, replacing values for the loops in this dialog.
				  final CharSequence[]  skinitems=arrbrk(skinval);
				  String[] labels = new String[(skinitems.length)];
				  for (int i = 0; i < values.size(); i++) {
					  labels[i] =values.get(i);
				  }
				  AlertDialog.Builder alertDialogBuilder8 = new AlertDialog.Builder(
						  context);
				  alertDialogBuilder8.setTitle("Skin Tone Enhancement");

				  alertDialogBuilder8
				  .setCancelable(false)
				  .setPositiveButton("Done",new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog,int id) {

						  dialog.dismiss();


					  }
				  })

				  .setSingleChoiceItems(skinitems, -1,
						  new DialogInterface.OnClickListener() {
					  public void onClick(DialogInterface dialog, int i) {
						  for(int j=0; j<values.size();j++){
							  if(skinitems[i]==labels[j]){
								  // The selection is committed through mPrefs7 under skincurf.
								  SharedPreferences.Editor editor = mPrefs7.edit();
								  editor.putString("skincurf", labels[j]);

								  editor.commit();


								  skinPref.setSummary(labels[j]);
							  }
						  }

					  }
				  });



				  AlertDialog alertDialog8 = alertDialogBuilder8.create();

				  alertDialog8.show();



				  return true;

			  }
		  });
	}
	 /**
	  * Replaced on every arrbrk call, so its contents belong to whichever dialog called arrbrk
	  * last; each dialog's copy loop and tap handler read it.
	  */
	 List<String> values = new ArrayList<String>();
	 /**
	  * The onCreate local of the same name shadows this field inside the listeners.
	  */
	 final Context context=this;
	 /**
	  * The home icon starts CameraActivity and finishes this screen so it is not left behind it;
	  * any other item goes to the superclass.
	  */
	 public boolean onOptionsItemSelected(MenuItem item) {
		    //handling App Icon press
		    boolean handled = true;

		    switch (item.getItemId()) {
		    case android.R.id.home:
		        Intent intent = new Intent(this, CameraActivity.class);
		        startActivity(intent);
		        finish();
		        break;
		    default:
		        handled = super.onOptionsItemSelected(item);
		        break;
		    }

		    return handled;
		}
	 /**
	  * Back starts CameraActivity and finishes this screen, then still passes the event to the
	  * superclass; other keys only reach the superclass.
	  */
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		    //handling Back press
		    if (keyCode == KeyEvent.KEYCODE_BACK) {
		        Intent intent = new Intent(this, CameraActivity.class);
		        startActivity(intent);
		        finish();
		    }
		    return super.onKeyDown(keyCode, event);
		}
	 /**
	  * Splits on commas with StringTokenizer, which skips empty tokens, so "auto,,100,200" yields
	  * three items: auto, 100 and 200. An empty string yields a zero-length array. values is
	  * assigned a new list, not cleared, so arrays returned by earlier calls keep their contents.
	  */
	 CharSequence[] arrbrk(String list) {
			values = new ArrayList<String>();
	    	StringTokenizer brkStrng= new StringTokenizer(list,",");
	    	while (brkStrng.hasMoreTokens())
	    	{
	    		values.add(brkStrng.nextToken());
	    	}
	    	// The returned array holds the same String objects as values, which the reference
	    	// comparisons in the tap handlers depend on.
	    	final CharSequence[] items = values.toArray(new CharSequence[values
	    	    			.size()]);
	    	return items;
	
	} 

		 /**
		  * On return after being stopped, this starts a fresh instance of this screen and finishes
		  * the current one, so onCreate runs again and every summary is re-read from preferences.
		  */
		 protected void onRestart() {

			
			 super.onRestart();
			 Intent intent = new Intent(this, Miscellaneous_front.class);
		     startActivity(intent);
		     this.finish();
			 
		 }
		
}
