/*
 * Builds and shows the settings dialogs for HDR capture and its image effects. Each dialog reads
 * its current value from the app's default SharedPreferences, seeds its widgets from it, and
 * writes every change back at once through one shared editor with commit(). The constructor must
 * run first: it fills the static context, prefs and editor that every static dialog method and the
 * topx helper use, and a later construction replaces them for all callers. Most dialogs are built
 * in code as a vertical LinearLayout of a Switch and/or labelled SeekBars inside an AlertDialog
 * whose OK button has no listener; flipDialog instead inflates a layout resource. Nothing is
 * returned, so other code learns each choice by reading the same preference keys.
 */
package com.smart.hdr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.ellara.cameraholoplus.R;

public class DialogHandler {

    
    /**
     * Shared by every static method to build views and dialogs and to look up resources; it stays
     * null until an instance is constructed, so the dialog methods depend on the constructor
     * having run.
     */
    private static Context context;

    /**
     * Default preferences of the context given to the constructor; the dialogs read their initial
     * widget states from here.
     */
    static SharedPreferences prefs;
    /**
     * One editor taken from prefs and reused by every listener in this class; each put is followed
     * by commit(), which writes synchronously, so a change is stored before the listener returns.
     */
    static SharedPreferences.Editor editor;


    /**
     * Sets all three static fields; calling it again with another Context switches every later
     * dialog to that Context and its preferences.
     */
    public DialogHandler(Context con){

        context = con;
        prefs  = PreferenceManager
                .getDefaultSharedPreferences(context);

        editor = prefs.edit();
      

    }

    /**
     * Offers three HDR sizes as a tap list and maps the tapped label to 1, 2 or 3 under "hdrsize".
     * For example, tapping "Medium" (index 1) stores 2. A plain item list closes on tap and does
     * not mark the current choice.
     */
    static void sizeDialog() {


        final CharSequence[] items = {"Small (Fast)",  "Medium", "Big (Slow)"};
        
          AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                  context);
               alertDialogBuilder.setTitle("Choose HDR Size");
               alertDialogBuilder
               .setItems(items, new DialogInterface.OnClickListener() {
                         public void onClick(DialogInterface dialog, int i) {
                             
                            // Exactly one of the three label checks matches the tapped entry,
                            // because items[i] is one of these same string literals and Java
                            // interns literals.
                            if(items[i] == "Small (Fast)"){
                                editor.putInt("hdrsize", 1);
                                editor.commit();
                            }
                            if(items[i] == "Medium"){
                               editor.putInt("hdrsize", 2);
                                editor.commit();
                            }
                            if(items[i] == "Big (Slow)"){
                                editor.putInt("hdrsize", 3);
                                editor.commit();
                            }


                            // Runs after the commit, so any read of "hdrsize" that this call makes
                            // already sees the new value.
                            SmartHDRCamera.setsize();

                          
                         }

                        
                          
               });

               // create alert dialog
               AlertDialog alertDialog = alertDialogBuilder.create();

               // show it
               alertDialog.show();

        



       

    }

     /**
      * Shows a switch for the "rotate" flag and a seek bar for "degree" that settles only on
      * multiples of 45 from 0 to 360. The bar is usable only while the switch is on, but turning
      * rotation off keeps the saved degree.
      */
     public static void rotationDialog(){

        LinearLayout ll = new LinearLayout(context);
        final TextView tv = new TextView(context);
        final SeekBar deg = new SeekBar(context);



        ll.setOrientation(LinearLayout.VERTICAL);
        
        final Switch s = new Switch(context);
        
        s.setText("Image Rotation");
        ll.addView(s);
        
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        // Margins are given in dp and turned into pixels by topx, so the spacing looks the same
        // across screen densities.
        params.setMargins(topx(5), topx(10), topx(2), topx(10));
         s.setLayoutParams(params);

       

        // With rotation off, which is the default, the bar opens disabled, matching what the
        // switch listener does on each toggle.
        if(!prefs.getBoolean("rotate", false)){

            deg.setEnabled(false);

        }


        final boolean rotate = prefs.getBoolean("rotate",false);

        s.setChecked(rotate);

         
        // Each toggle stores the flag and enables or disables the degree bar to match, so the bar
        // state and the saved flag stay in step while the dialog is open.
        s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
            
                if(isChecked){

                    editor.putBoolean("rotate",true);
                    editor.commit();
                    deg.setEnabled(true);

                }else{

                    
                    editor.putBoolean("rotate",false);
                    editor.commit();
                    deg.setEnabled(false);

                }
            
            }



        });
       
        // A range of 0..360 makes every snapped value reachable: 0, 45, and so on up to 360, which
        // is 8 × 45.
        deg.setMax(360);


        // Defaults to 0 when unset. The label and bar are seeded before the listener is attached,
        // so this first setProgress writes nothing back.
        final int degree = prefs.getInt("degree",0);

        tv.setText("Degree of Rotation ="+degree);

        deg.setProgress(degree);

        deg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                
                // snap to the nearest multiple of 45 degrees
                int i = Math.round(progress/45f) * 45;

                // For example, a drag to 100 gives 100/45f = 2.22, which rounds to 2, so 90; a
                // drag to 113 gives 2.51, which rounds to 3, so 135. Setting the snapped value may
                // call this listener again with a value that rounds to itself, so the nested call
                // stores the same degree.
                seekBar.setProgress(i);

                // Stores the snapped degree, not the raw progress, so the saved value is always a
                // multiple of 45 within 0..360.
                editor.putInt("degree",i );
                editor.commit();

                tv.setText("Degree of Rotation ="+i);

            }
        });

        params.setMargins(topx(5), topx(4), topx(2), topx(4));
        tv.setLayoutParams(params);
        ll.addView(tv);
        ll.addView(deg);
        
        
        // OK has a null listener, so it only closes the dialog; every value was already saved as
        // it changed.
        AlertDialog.Builder d = new AlertDialog.Builder(context);
        d.setTitle("Rotation");
        d.setView(ll);
        d.setNeutralButton("OK", null);
        d.create().show();
        



    }
     
     /**
      * Edits the "colorbalance" flag plus red, green and blue levels (0..25) and a depth (0..10),
      * each defaulting to 0, under a dialog titled as sepia toning.
      */
     public static void colorbalanceDialog(){

        LinearLayout ll = new LinearLayout(context);
        final SeekBar rdeg = new SeekBar(context);
        final SeekBar gdeg = new SeekBar(context);
        final SeekBar bdeg = new SeekBar(context);
        final SeekBar deps = new SeekBar(context);


        // The stored channel and depth ints come straight from progress, so they stay within these
        // maxima: 0..25 per channel and 0..10 for depth.
        rdeg.setMax(25);
        gdeg.setMax(25);
        bdeg.setMax(25);
        deps.setMax(10);



        ll.setOrientation(LinearLayout.VERTICAL);
        
        final Switch s = new Switch(context);
        
        s.setText("Color Balance");
        ll.addView(s);
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        params.setMargins(topx(5), topx(10), topx(2), topx(10));
        s.setLayoutParams(params);


         // One flag sets the enabled state of all four bars, both when the dialog opens and on
         // each toggle; disabled bars still show their stored values.
         final boolean enabled = prefs.getBoolean("colorbalance", false);

         rdeg.setEnabled(enabled);
         gdeg.setEnabled(enabled);
         bdeg.setEnabled(enabled);
         deps.setEnabled(enabled);


         s.setChecked(enabled);


         s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                rdeg.setEnabled(isChecked);
                gdeg.setEnabled(isChecked);
                bdeg.setEnabled(isChecked);
                deps.setEnabled(isChecked);
            
                // Only the flag is written here; the channel and depth values are left as they
                // were, so turning balance back on restores them.
                if(isChecked){

                    editor.putBoolean("colorbalance", true);
                    editor.commit();

                }else{

                    editor.putBoolean("colorbalance", false);
                    editor.commit();


                }
            
            }



        });


       
        

        // Read before any bar gets a listener, so seeding the bars with setProgress below triggers
        // no writes.
        final int red = prefs.getInt("red",0);
        final int blue = prefs.getInt("blue",0);
        final int green = prefs.getInt("green",0);
        final int dep = prefs.getInt("dep",0);

        final  TextView rtv = new TextView(context);
        rtv.setText("Red Balance ="+red);

        final  TextView gtv = new TextView(context);
        gtv.setText("Green Balance ="+green);

        final  TextView btv = new TextView(context);
        btv.setText("Blue balance ="+blue);

        final TextView dtv = new TextView(context);
        dtv.setText("Depth ="+dep);


        rdeg.setProgress(red);
        gdeg.setProgress(green);
        bdeg.setProgress(blue);
        deps.setProgress(dep);

        // Each channel listener saves its own key on every progress step and updates only its own
        // label. A 0..25 bar gives 26 possible stored levels.
        rdeg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                
                

                editor.putInt("red",progress );
                editor.commit();

                rtv.setText("Red Balance ="+progress);

                

            }
        });


        bdeg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                
                editor.putInt("blue",progress );
                editor.commit();

                btv.setText("Blue Balance ="+progress);

                


            }
        });

        gdeg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                
                editor.putInt("green",progress );
                editor.commit();

                gtv.setText("Green Balance ="+progress);

                

               
            }
        });

        deps.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                
                editor.putInt("dep",progress );
                editor.commit();

                dtv.setText("Depth ="+progress);

                

               
            }
        });

       
     
        // Depth is listed first, then red, green and blue, with each label directly above its bar;
        // the switch added earlier stays on top.
        ll.addView(dtv);
        ll.addView(deps);

        ll.addView(rtv);
        ll.addView(rdeg);
        ll.addView(gtv);
        ll.addView(gdeg);
        ll.addView(btv);
        ll.addView(bdeg);
        
        
        // The OK button only closes the dialog; nothing is batched on close, because each bar
        // already committed its value.
        AlertDialog.Builder d = new AlertDialog.Builder(context);
        d.setTitle("Sepia Toning");
        d.setView(ll);
        d.setNeutralButton("OK", null);
        d.create().show();
      

    }

    /**
     * A single 0..30 bar for "hdrsharpenval", default 0, saved on every step with no enabling
     * switch.
     */
    public static void sharpenDialog(){

        LinearLayout ll = new LinearLayout(context);
        final TextView tv = new TextView(context);
        final SeekBar deg = new SeekBar(context);



        ll.setOrientation(LinearLayout.VERTICAL);
        
      
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        params.setMargins(topx(5), topx(10), topx(2), topx(10));
        
        deg.setMax(30);


        // Read before the listener is attached, so the first setProgress does not write back the
        // value it just loaded.
        final int degree = prefs.getInt("hdrsharpenval",0);

        tv.setText("Fine Sharpness ="+degree);

        deg.setProgress(degree);

        deg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                
              

                // Stores the raw progress with no scaling, so the saved value is an int in 0..30
                // and the label shows the same number.
                editor.putInt("hdrsharpenval",progress );
                editor.commit();

                tv.setText("Fine Sharpness ="+progress);

            }
        });

        // Top and bottom margins of 4 dp are the ones in force when the params are applied to the
        // label below.
        params.setMargins(topx(5), topx(4), topx(2), topx(4));
        tv.setLayoutParams(params);
        ll.addView(tv);
        ll.addView(deg);
        
        
        AlertDialog.Builder d = new AlertDialog.Builder(context);
        d.setTitle("Fine Sharpness");
        d.setView(ll);
        d.setNeutralButton("OK", null);
        d.create().show();
        



    }

    /**
     * A single 0..30 bar for "hdrcontrastval", default 0, saved on every step in the same way as
     * the sharpness dialog.
     */
    public static void contrastDialog(){

        LinearLayout ll = new LinearLayout(context);
        final TextView tv = new TextView(context);
        final SeekBar deg = new SeekBar(context);



        ll.setOrientation(LinearLayout.VERTICAL);
        
      
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        params.setMargins(topx(5), topx(10), topx(2), topx(10));
        
        deg.setMax(30);


        // Defaults to 0 when unset, the left end of the 0..30 range set just above.
        final int degree = prefs.getInt("hdrcontrastval",0);

        tv.setText("HDR Contrast ="+degree);

        deg.setProgress(degree);

        deg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                
              

                // Saved unscaled, so the stored contrast equals the thumb position and the label
                // always shows the stored number.
                editor.putInt("hdrcontrastval",progress );
                editor.commit();

                tv.setText("HDR Contrast ="+progress);

            }
        });

        params.setMargins(topx(5), topx(4), topx(2), topx(4));
        tv.setLayoutParams(params);
        ll.addView(tv);
        ll.addView(deg);
        
        
        AlertDialog.Builder d = new AlertDialog.Builder(context);
        d.setTitle("HDR Contrast");
        d.setView(ll);
        d.setNeutralButton("OK", null);
        d.create().show();
        
        



    }

    /**
     * A single 0..30 bar for "hdrsaturationenval", saved unscaled on every step.
     */
    public static void saturationDialog(){

        LinearLayout ll = new LinearLayout(context);
        final TextView tv = new TextView(context);
        final SeekBar deg = new SeekBar(context);



        ll.setOrientation(LinearLayout.VERTICAL);

       
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        params.setMargins(topx(5), topx(10), topx(2), topx(10));
        
        deg.setMax(30);


        // Unlike the contrast and sharpness dialogs, the default here is 10, so without a saved
        // value the thumb opens a third of the way along the 0..30 bar.
        final int degree = prefs.getInt("hdrsaturationenval",10);

        tv.setText("HDR Saturation ="+degree);

        deg.setProgress(degree);

        deg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                
              

                editor.putInt("hdrsaturationenval",progress );
                editor.commit();

                tv.setText("HDR Saturation ="+progress);

            }
        });

        params.setMargins(topx(5), topx(4), topx(2), topx(4));
        tv.setLayoutParams(params);
        ll.addView(tv);
        ll.addView(deg);
        
        
        AlertDialog.Builder d = new AlertDialog.Builder(context);
        d.setTitle("HDR Saturation");
        d.setView(ll);
        d.setNeutralButton("OK", null);
        d.create().show();
        



    }

    /**
     * Edits "overxval" in the range -100..100 through a 0..200 bar with an offset of 100, default
     * 20; the label shows the stored value divided by ten.
     */
    public static void overbrightnessDialog(){

        LinearLayout ll = new LinearLayout(context);
        final TextView tv = new TextView(context);
        final SeekBar deg = new SeekBar(context);



        ll.setOrientation(LinearLayout.VERTICAL);

      

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        params.setMargins(topx(5), topx(10), topx(2), topx(10));

        // seek bar 0..200 maps to a stored value of -100..100
        deg.setMax(200);


        final int degree = prefs.getInt("overxval",20);

        // Integer division truncates toward zero, so the label drops the last digit: 20 shows 2,
        // 35 shows 3 and -45 shows -4.
        tv.setText("Overexposure ="+degree/10);

        // Adds the offset back, so the default of 20 places the thumb at 120 and a stored 0 sits
        // mid-bar at 100.
        deg.setProgress(degree+100);

        deg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                
              

                // For example, a thumb at 55 stores -45 and the label reads -4, while a thumb at
                // 200 stores 100 and reads 10.
                editor.putInt("overxval",progress-100 );
                editor.commit();

                tv.setText("Overexposure ="+(progress-100)/10);

            }
        });

        params.setMargins(topx(5), topx(4), topx(2), topx(4));
        tv.setLayoutParams(params);
        ll.addView(tv);
        ll.addView(deg);
        
        
        AlertDialog.Builder d = new AlertDialog.Builder(context);
        d.setTitle("HDR Overexposure");
        d.setView(ll);
        d.setNeutralButton("OK", null);
        d.create().show();
        



    }

    /**
     * Mirrors the overexposure dialog for "underxval", with the same 0..200 bar and offset of 100
     * but a default of -20.
     */
    public static void underbrightnessDialog(){

        LinearLayout ll = new LinearLayout(context);
        final TextView tv = new TextView(context);
        final SeekBar deg = new SeekBar(context);


        ll.setOrientation(LinearLayout.VERTICAL);

        
      
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        params.setMargins(topx(5), topx(10), topx(2), topx(10));

        // seek bar 0..200 maps to a stored value of -100..100
        deg.setMax(200);


        // The default of -20 places the thumb at 80 and the label reads -2.
        final int degree = prefs.getInt("underxval",-20);

        tv.setText("Underexposure ="+degree/10);

        deg.setProgress(degree+100);

        deg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                
              

                // For example, a thumb at 0 stores -100 (label -10) and a thumb at 105 stores 5
                // (label 0, since 5/10 truncates to 0).
                editor.putInt("underxval",progress-100 );
                editor.commit();

                tv.setText("Underexposure ="+(progress-100)/10);

            }
        });

        params.setMargins(topx(5), topx(4), topx(2), topx(4));
        tv.setLayoutParams(params);
        ll.addView(tv);
        ll.addView(deg);
        
        
        AlertDialog.Builder d = new AlertDialog.Builder(context);
        d.setTitle("HDR Underexposure");
        d.setView(ll);
        d.setNeutralButton("OK", null);
        d.create().show();
        



    }

    /**
     * Only a switch bound to the boolean "snowen", default false, saved on each toggle.
     */
    public static void snowDialog(){

        LinearLayout ll = new LinearLayout(context);
        final TextView tv = new TextView(context);
    

        ll.setOrientation(LinearLayout.VERTICAL);
        
        final Switch s = new Switch(context);
        
        s.setText("Snow");
        ll.addView(s);
        
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        params.setMargins(topx(5), topx(10), topx(2), topx(10));
         s.setLayoutParams(params);

  

         // Applied to the switch before its listener is set, so opening the dialog does not
         // rewrite the flag.
         final boolean enabled = prefs.getBoolean("snowen",false);

         s.setChecked(enabled);

         s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
            
                if(isChecked){

                    editor.putBoolean("snowen",true);
                    editor.commit();

                }else{

                    editor.putBoolean("snowen",false);
                    editor.commit();

                }
            
            }



        });
       
       

        params.setMargins(topx(5), topx(4), topx(2), topx(4));
        tv.setLayoutParams(params);
       
       
        AlertDialog.Builder d = new AlertDialog.Builder(context);
        d.setTitle("Snow Effect");
        d.setView(ll);
        d.setNeutralButton("OK", null);
        d.create().show();
        



    }

    /**
     * Only a switch bound to the boolean "bluren", default false, saved on each toggle.
     */
    public static void blurDialog(){

        LinearLayout ll = new LinearLayout(context);
        final TextView tv = new TextView(context);
       

        ll.setOrientation(LinearLayout.VERTICAL);
        
        final Switch s = new Switch(context);
        
        s.setText("Blur");
        ll.addView(s);
        
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        params.setMargins(topx(5), topx(10), topx(2), topx(10));
         s.setLayoutParams(params);

  

         // Loaded before the listener is attached, so showing the saved state causes no commit.
         final boolean enabled = prefs.getBoolean("bluren",false);

         s.setChecked(enabled);

         s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
            
                if(isChecked){

                    editor.putBoolean("bluren",true);
                    editor.commit();

                }else{

                    editor.putBoolean("bluren",false);
                    editor.commit();

                }
            
            }



        });
       
   

        params.setMargins(topx(5), topx(4), topx(2), topx(4));
        tv.setLayoutParams(params);
       
       
        AlertDialog.Builder d = new AlertDialog.Builder(context);
        d.setTitle("Gussian Blur");
        d.setView(ll);
    
        d.setNeutralButton("OK", null);
        d.create().show();
        


    }

    /**
     * Only a switch bound to the boolean "rounden", default false, saved on each toggle.
     */
    public static void roundDialog(){

        LinearLayout ll = new LinearLayout(context);
        final TextView tv = new TextView(context);
       

        ll.setOrientation(LinearLayout.VERTICAL);
        
        final Switch s = new Switch(context);
        
        s.setText("Rounded Corners");
        ll.addView(s);
        
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        params.setMargins(topx(5), topx(10), topx(2), topx(10));
         s.setLayoutParams(params);

  

         // Loaded before the listener is attached, so showing the saved state causes no commit.
         final boolean enabled = prefs.getBoolean("rounden",false);

         s.setChecked(enabled);

         s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
            
                if(isChecked){

                    editor.putBoolean("rounden",true);
                    editor.commit();

                }else{

                    editor.putBoolean("rounden",false);
                    editor.commit();

                }
            
            }



        });
       
   

        params.setMargins(topx(5), topx(4), topx(2), topx(4));
        tv.setLayoutParams(params);
       
       
        AlertDialog.Builder d = new AlertDialog.Builder(context);
        d.setTitle("Rounded Corners");
        d.setView(ll);
    
        d.setNeutralButton("OK", null);
        d.create().show();
        


    }

    /**
     * A switch labelled as mean removal inside a dialog titled coarse sharpness, bound to the
     * boolean "hdrmean", default false.
     */
    public static void meanDialog(){

        LinearLayout ll = new LinearLayout(context);
        final TextView tv = new TextView(context);
       

        ll.setOrientation(LinearLayout.VERTICAL);
        
        final Switch s = new Switch(context);
        
        s.setText("Mean Removal");
        ll.addView(s);
        
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        params.setMargins(topx(5), topx(10), topx(2), topx(10));
         s.setLayoutParams(params);

  

         // Loaded before the listener is attached, so showing the saved state causes no commit.
         final boolean enabled = prefs.getBoolean("hdrmean",false);

         s.setChecked(enabled);

         s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
            
                if(isChecked){

                    editor.putBoolean("hdrmean",true);
                    editor.commit();

                }else{

                    editor.putBoolean("hdrmean",false);
                    editor.commit();

                }
            
            }



        });
       

        params.setMargins(topx(5), topx(4), topx(2), topx(4));
        tv.setLayoutParams(params);
       
       
        AlertDialog.Builder d = new AlertDialog.Builder(context);
        d.setTitle("Coarse Sharpness");
        d.setView(ll);
    
        d.setNeutralButton("OK", null);
        d.create().show();
       

    }

    /**
     * Inflates the flip layout and binds its switch to "flipen" and its radio group to "flip". A
     * stored 1 selects the vertical button, 2 the horizontal one, and 0, the default, leaves both
     * unchecked.
     */
    static void flipDialog() {
        
        
        
        
        
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.flip);
        dialog.setTitle("Flip");
        
        
        // findViewById on the dialog finds views only after setContentView has inflated the
        // layout, which is why the content is set first.
        final Switch s = (Switch)dialog.findViewById(R.id.switchflip);

        final boolean enabled = prefs.getBoolean("flipen",false);

        // Applied before the listener is attached, so restoring the saved state does not commit it
        // again.
        s.setChecked(enabled);

        s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

           @Override
           public void onCheckedChanged(CompoundButton buttonView,
                   boolean isChecked) {
           
               if(isChecked){

                   editor.putBoolean("flipen",true);
                   editor.commit();

               }else{

                   editor.putBoolean("flipen",false);
                   editor.commit();

               }
           
           }



       });

        RadioGroup categoryGroup = (RadioGroup)dialog.findViewById(R.id.radiogroup);

        
        int flip = prefs.getInt("flip",0);

        // The saved choice is restored before the group listener is attached, so checking a button
        // here does not write "flip" back.
        if(flip == 1){


            categoryGroup.check(R.id.radio_vert);

        }

        if(flip == 2){


            categoryGroup.check(R.id.radio_horiz);

        }

        categoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Once the user picks a direction, "flip" moves only between 1 and 2, since a
                // radio group cannot be unchecked by tapping; any other id falls through without a
                // write.
                switch(checkedId){
                    case R.id.radio_horiz:

                            editor.putInt("flip",2);
                            editor.commit();
                        break;

                    case R.id.radio_vert:

                            editor.putInt("flip",1);
                            editor.commit();
                        break;


                }
            }
        });                                

        // The dialog is shown last, so both widgets are already bound to their saved values when
        // the user first sees them.
        dialog.show();


    }

    /**
     * Converts density-independent pixels to pixels with the current display metrics and drops the
     * fraction through the int cast. For example, 5 dp is 10 px at density 2.0 and 7 px at density
     * 1.5 (7.5 truncated).
     */
    static int topx(int dp) {
        
         Resources r = context.getResources();
         int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                       dp, r.getDisplayMetrics());
        

        return px;
    }
}
