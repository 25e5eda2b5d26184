/*
 * Runs a portrait-locked camera screen: a SurfaceView shows the preview, a sliding side menu opens
 * settings dialogs, and each shutter tap passes the JPEG to PhotoHandler. combine() then takes the
 * two image files named in path, multiplies them pixel by pixel, applies the contrast and optional
 * mean filters stored in preferences, writes the result as an HDR_ JPEG and makes it the gallery
 * thumbnail. State is shared through static fields (context, camera, photoHandler, prefs, editor,
 * path, count), so the static methods work only after onCreate has stored the Activity and prefs
 * and surfaceCreated has opened the camera. The camera follows the surface: opened and configured
 * in surfaceCreated, previewed in surfaceChanged, stopped and released in surfaceDestroyed.
 */
package com.smart.hdr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.android.camera.CameraActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ellara.cameraholoplus.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class SmartHDRCamera extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
	
	
	/**
	 * Holds the Activity itself, set in onCreate. The static methods use it for preferences,
	 * toasts and view lookups, and thumbupdate casts it back to Activity.
	 */
	public static Context context;
	private static final String TAG="HDR CAMERA";
	public static String DEBUG_TAG;
	/**
	 * Set by OrientationManager: true when the device is held upright or upside down, false when
	 * it is turned sideways.
	 */
	public static boolean port = false;
	private OrientationEventListener listener;
	
	int mWidth;
	int mHeight;
	
	/**
	 * Opened in surfaceCreated and released in surfaceDestroyed. The zoom listener, setsize() and
	 * takesecondpic all go through this one shared instance.
	 */
	static Camera camera;
	static PhotoHandler photoHandler;   
	private boolean previewRunning = false;
	/**
	 * Two file slots that combine() reads as base (index 0) and overlay (index 1), then resets to
	 * null.
	 */
	static String[] path = new String[2];
	static int count = 0;
	
	
	
	SurfaceView sv;
	static ImageView mImg;
	
	static SlidingMenu slidingMenu;
	static SharedPreferences prefs;
	static SharedPreferences.Editor editor;
	
	/**
	 * Plays a click only when the notification stream volume is above zero, so the phone's own
	 * volume setting decides whether the shutter is heard.
	 */
	static Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
		public void onShutter() {
		      int _shootMyVolume;
		      MediaPlayer _shootMP = null;
		      AudioManager _audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		      _shootMyVolume = _audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		         
		      if (_shootMyVolume != 0)
		      {
		            if (_shootMP == null)
		                  _shootMP = MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
		            
		            if (_shootMP != null) {
		                  // Each click has a player of its own, freed once it has played.
		                  _shootMP.setOnCompletionListener(MediaPlayer::release);
		                  _shootMP.start();
		            }
		      }
		    }
		};
		
		
	@Override

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The screen is pinned to portrait, which is why surfaceChanged turns the preview by 90
		// degrees and OrientationManager rotates only the shutter button.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Must be stored before showfirst and thumbupdate run, since both read the static context.
		context = this;
		photoHandler = new PhotoHandler(getApplicationContext());
	        prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();
		
		// "afxfirst" is false only until showfirst sets it, so the welcome dialog appears on the
		// first launch alone.
		if(!prefs.getBoolean("afxfirst", false)){
			showfirst();
		}
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActionBar().hide();
		
	    
	       getWindow().setFormat(PixelFormat.TRANSLUCENT);
	        // The layout must be set before the findViewById calls below and before thumbupdate,
	        // which looks up gallery_preview.
	        setContentView(R.layout.camera_surface2);


		sv = (SurfaceView)findViewById(R.id.camera_surface);
		sv.getHolder().addCallback(this);
		sv.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);




	    	listener = new OrientationManager(this);
	    	listener.enable();

	    	     
	    	    // configure the SlidingMenu
	    	    slidingMenu = new SlidingMenu(this);
	    	    slidingMenu.setMode(SlidingMenu.LEFT);
	    	    // With margin touch mode, only a drag that starts at the screen edge opens the
	    	    // menu, so touches on the preview and buttons stay with those views.
	    	    slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
	    	    slidingMenu.setShadowWidthRes(R.dimen.slidingmenu_2_shadow_width);
	    	    slidingMenu.setShadowDrawable(null);
	    	    slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_2_offset);
	    	    slidingMenu.setFadeDegree(0.35f);
	    	    slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
	    	    slidingMenu.setMenu(R.layout.slidingmenu_3);
		
	    	    // Shows the last saved image, if its path is stored under "thumb", as soon as the
	    	    // screen opens.
	    	    thumbupdate();

	}

	// The orientation sensor runs only while the screen is shown, so a screen left or finished
	// neither keeps it running nor is held by it.
	@Override
	protected void onResume() {
		super.onResume();
		listener.enable();
	}

	@Override
	protected void onPause() {
		listener.disable();
		super.onPause();
	}

	/**
	 * Despite the name, returns the Activity stored in onCreate, not the application context.
	 */
	public static Context getContextOfApplication(){
	    return context;
	}
	
	@Override
    public void onBackPressed() {
		try{
		// Back first closes an open menu. Only when no menu is showing does it leave this screen.
		if (slidingMenu.isMenuShowing())
	    {
			slidingMenu.toggle();
	    }else{
	    	// The Intent is built while the Activity is still live. The Handler, created on the UI
	    	// thread, then starts CameraActivity 1000 ms after this screen has finished.
	    	Intent intentfx = new Intent(this, CameraActivity.class);
	    	finish();
	           	    Handler handler = new Handler();
                	    handler.postDelayed(new Runnable() {
                	        public void run() {
                	        	startActivity(intentfx);
                	        }
                	    }, 1000);
	    	}
		}
		
		catch(Exception e)
		{
			e.printStackTrace();
		}
        }
	
	  @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // The hardware menu key toggles the side menu and returns true, so the key is used up
	        // here.
	        if (keyCode == KeyEvent.KEYCODE_MENU) {
	        	slidingMenu.toggle();
	            return true;
	        }
	        return super.onKeyDown(keyCode, event);
	    }
	
	/**
	 * Sets the seek bar range to the camera's maximum zoom index, so a position maps one-to-one to
	 * a zoom step from 0 up to max.
	 */
	void setupzoom(int max)
	{
		
		SeekBar seekzoom = (SeekBar)findViewById(R.id.zoom);
		seekzoom.setMax(max);
		
		seekzoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

	        @Override
	        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	        	  // Each move reads the full parameter set, changes only the zoom index and writes
	        	  // it back, so other settings stay as they are.
	        	  Camera.Parameters parameters=camera.getParameters();
	        	  parameters.setZoom(progress);
	        	  camera.setParameters(parameters);

	        }

	        @Override
	        public void onStartTrackingTouch(SeekBar seekBar) {

	        }

	        @Override
	        public void onStopTrackingTouch(SeekBar seekBar) {

	        }

	    });
	}
	
	public void picbutton(View view)
	{
		
		// Silent mode lives in its own "silentpref" file, not in the default preferences that hold
		// the HDR settings.
		SharedPreferences silent = getSharedPreferences("silentpref", Context.MODE_PRIVATE);
        Boolean silentMode = silent.getBoolean("silentMode42", false);
        
        if(!silentMode)
        {
        	// photoHandler receives the JPEG. Passing null as the shutter callback is what keeps
        	// silent mode quiet.
        	camera.takePicture(shutterCallback, null, photoHandler);
        }
        else
        {
        	camera.takePicture(null, null, photoHandler);
        }
		
	}
	
	
	/**
	 * Static copy of picbutton. It relies on the static camera, photoHandler and context set up by
	 * onCreate and surfaceCreated.
	 */
	public static void takesecondpic (){
		SharedPreferences silent = context.getSharedPreferences("silentpref", Context.MODE_PRIVATE);
        Boolean silentMode = silent.getBoolean("silentMode42", false);
        
        if(!silentMode)
        {
        	camera.takePicture(shutterCallback, null, photoHandler);
        }
        else
        {
        	camera.takePicture(null, null, photoHandler);
        }
	}

        /**
         * Reads both saved shots, multiplies them, applies the contrast and optional mean filters,
         * and saves the result. It clears count and path for the next pair once both are read.
         */
        public static void combine() {

        	// ARGB_8888 gives both decoded shots the same four-channel format that the copy and
        	// blend below use.
        	BitmapFactory.Options options = new BitmapFactory.Options();
        	options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        	Bitmap base = BitmapFactory.decodeFile(path[0], options);

            Bitmap overlay = BitmapFactory.decodeFile(path[1], options);
            // The pair is cleared as soon as both files are decoded, so the next capture starts a
            // new pair even if saving later fails.
            count = 0;
            Arrays.fill(path, null);

            // hack to prevent transparent background by setting aplha value
        	Paint transparentpainthack = new Paint();
            transparentpainthack.setAlpha(100);
            Canvas c = new Canvas();
            c.drawBitmap(overlay, 0f, 0f, transparentpainthack);

            // overlay
        	Bitmap blendedBitmap = base.copy(Bitmap.Config.ARGB_8888, true);
        	Paint paint=new Paint();
            // MULTIPLY scales each channel by the other image's value, so the result is never
            // brighter than either shot. A base channel of 200 under an overlay of 128 gives about
            // 200 × 128 / 255 ≈ 100.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
            // CLAMP repeats the overlay's edge pixels, so an overlay smaller than the base still
            // covers the whole rectangle drawn below.
            paint.setShader(new BitmapShader(overlay, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            Canvas canvas=new Canvas();
            canvas.setBitmap(blendedBitmap);
            canvas.drawBitmap(base, 0, 0, null);
            canvas.drawRect(0, 0, 
                            base.getWidth(), base.getHeight(), 
                            paint);

            // Both sources can be freed because drawing is finished and only blendedBitmap is used
            // from here on.
            base.recycle(); //recycle the base bitmap. No longer needed
            overlay.recycle(); //recycle the overlay bitmap. No longer needed



            // The strength comes from "hdrcontrastval", which is 0 when the setting has never been
            // saved.
            blendedBitmap = PhotoHandler.createContrast(blendedBitmap, prefs.getInt("hdrcontrastval", 0));

            // apply mean
            if(prefs.getBoolean("hdrmean",false))
            {
            	blendedBitmap = PhotoHandler.applyMeanRemoval(blendedBitmap);

            }
        ByteArrayOutputStream outstr = new ByteArrayOutputStream();
        // Encodes at JPEG quality 50 into memory, so the pixels can be freed before any file is
        // opened.
        blendedBitmap.compress(Bitmap.CompressFormat.JPEG, 50 , outstr);
        
        byte[] data = outstr.toByteArray();
        
        
        blendedBitmap.recycle();
        
		// Files go into a "Camera" subfolder of the custom path, or of DCIM when no custom path is
		// set. That subfolder is the one made when it is missing.
		File pictureFileDir =  new File(prefs.getString("custompath", Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).toString()), "Camera");
        // Saving stops here, with a log line and a toast, when the folder is missing and cannot be
        // created. Nothing is written and the thumbnail stays as it was.
        if (!pictureFileDir.exists() && !pictureFileDir.mkdirs()) {

            Log.d(DEBUG_TAG, "Can't create directory to save image.");
            Toast.makeText(context, "Can't create directory to save image.",
                    Toast.LENGTH_LONG).show();
            return;
        }


        // The name has second precision, so two results saved within the same second get the same
        // name, and the later write replaces the earlier file.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = dateFormat.format(new Date());
        String photoFile = "HDR_" + date + ".jpg";

        String filename = pictureFileDir.getPath() + File.separator + photoFile;
        File pictureFile = new File(filename);

        try {
            try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
                fos.write(data);
            }
            Toast.makeText(context, "New Image saved:" + photoFile,
                    Toast.LENGTH_LONG).show();
			
			// The path is committed before thumbupdate runs, because thumbupdate reads "thumb"
			// back from the same default preferences.
			editor.putString("thumb",filename);
			editor.commit();
			thumbupdate();

            // Scanning adds the new file to the media store so other apps can list it. Nothing is
            // done when the scan completes.
            MediaScannerConnection.scanFile(getContextOfApplication(),
                    new String[]{pictureFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
            });


        } catch (Exception error) {
            // Any failure from writing, the toast, the thumbnail update or the scan request ends
            // up here and only logs and shows a toast.
            Log.d(DEBUG_TAG, "File" + filename + "not saved: "
                    + error.getMessage());
            Toast.makeText(context, "Image 3 could not be saved.",
                    Toast.LENGTH_LONG).show();
        }
	}


		
		public void up (View view){
			slidingMenu.toggle();
		}
		
	public void surfaceCreated(SurfaceHolder holder) {
		// Opens camera 0. Every later camera call in this class depends on this having run first.
		camera = Camera.open(0);
    Camera.Parameters parameters;
    parameters = camera.getParameters();

    
    
    List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
	Camera.Size pictureSize = pictureSizes.get(0);
	boolean set = false;
	// The list is walked from the end, and the first 1024x768 or 640x480 met wins. For [1280x960,
	// 1024x768, 640x480], the 640x480 entry is reached first and is chosen.
	for (int i = pictureSizes.size() - 1; i >= 0; i--) {
		Camera.Size s = pictureSizes.get(i);

		if (s.width == 1024 && s.height == 768) {
			set = true;
			parameters.setPictureSize(1024, 768);
			break;
		}
		else if (s.width == 640 && s.height == 480) {
			set = true;
			parameters.setPictureSize(640, 480);
			break;
		}
	}
	
	
	// fall back to the first supported size
	if(!set)
	{
		parameters.setPictureSize(pictureSize.width, pictureSize.height);
	}
	
	
	

    	// The zoom bar is set up here because the maximum zoom is known only once the camera is
    	// open.
    	int maxzoom = parameters.getMaxZoom();
    	setupzoom(maxzoom);

	
    		boolean hasFlash = this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
	        // Flash is turned off only where the device reports flash support.
	        if (hasFlash){
	        	parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
	        }

    	
camera.setParameters(parameters);

	}
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
	{
		
		// A running preview is stopped before the display is set again, since surfaceChanged can
		// run more than once for the same surface.
		if (previewRunning){
			camera.stopPreview();
		}
		
        // Rotates the preview by 90 degrees to match the fixed portrait screen.
        camera.setDisplayOrientation(90);

		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			Log.e(TAG, "FOOK");
			e.printStackTrace();
		}
		camera.startPreview();
		previewRunning = true;
	}
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		// Stopping the preview and releasing the camera here frees the device for other apps.
		// surfaceCreated opens it again when the surface returns.
		camera.stopPreview();
		previewRunning = false;
		camera.release();
	}
	public void onClick(View v)
	{
	}
	
	
	public static void thumbupdate()
	{
		
		// Decodes the image saved under "thumb" and shows it in gallery_preview. The static
		// context must be the Activity for the view lookup to work.
		String path = PreferenceManager.getDefaultSharedPreferences(getContextOfApplication()).getString("thumb", "");
		
		Bitmap source;
		if(path != null)
		{
			source = BitmapFactory.decodeFile(path);
			// extractThumbnail scales and center-crops the picture to exactly 50×50 pixels.
			Bitmap final_pic = ThumbnailUtils.extractThumbnail (source, 50, 50);
		mImg = (ImageView)((Activity) context).findViewById(R.id.gallery_preview);
		mImg.setImageBitmap(final_pic);
		}
		
	}
	
	
	public void gallerybutton(View view)
	
	{
		String path = PreferenceManager.getDefaultSharedPreferences(getContextOfApplication()).getString("thumb", "");
		File f = new File(path);
		// Acts only when the stored path is an existing file. The scan is what supplies a media
		// Uri for that file.
		if(f.isFile())
		{
			MediaScannerConnection.scanFile(context,
		            new String[] { f.toString() }, null,
		            new MediaScannerConnection.OnScanCompletedListener() {
		        public void onScanCompleted(String path, Uri uri) {
                                // Opens the scanned Uri in any app that can view images.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(uri, "image/*");
                                context.startActivity(intent);
		        }
			});
		}
		
	}
	
	
	static void setsize()
	{
		// Uses "hdrsize" from the default preferences. When no value is saved, 0 falls to the
		// default branch of setsize.
		setsize(camera, PreferenceManager.getDefaultSharedPreferences(getContextOfApplication()).getInt("hdrsize", 0));
	}

	/**
	 * hdrsize values map to sizes: 1 is 320x240, 2 is 640x480, 3 is 1024x768. If the device lacks
	 * the chosen size, the current picture size stays unchanged. The After-Effects camera passes
	 * its afxsize here.
	 */
	public static void setsize(Camera camera, int size)
	{
	
		Camera.Parameters parameters = camera.getParameters();
		
		
		
		 List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
			Camera.Size pictureSize = pictureSizes.get(0);
			int min = pictureSize.height * pictureSize.width;
			int indexmin = 0;
			boolean set = false;

			// Sizes 1, 2 and 3 each search front to back for one exact size and stop at the first
			// match.
			if(size == 1)
			{
				
				for (int i = 0; i < pictureSizes.size(); i++) {
					
							Camera.Size s = pictureSizes.get(i);
							if (s.width == 320 && s.height == 240) {
								parameters.setPictureSize(320, 240);
								break;
							}
						
				}
				
			}		
			else if(size == 2)
					{
				
						for (int i = 0; i < pictureSizes.size(); i++) {
							
								Camera.Size s = pictureSizes.get(i);
								if (s.width == 640 && s.height == 480) {
								
									parameters.setPictureSize(640, 480);
									break;
								}
							
						}
			}
					
			else if (size == 3)
					{
						for (int i = 0; i < pictureSizes.size(); i++) {
							
															Camera.Size s = pictureSizes.get(i);
															if (s.width == 1024 && s.height == 768) {
															
																parameters.setPictureSize(1024, 768);
																break;
															}
														
												}
										
						
					}
					
	
	else
			{
			
			
			// prefer 640x480, otherwise the smallest supported size
			for (int i = pictureSizes.size() - 1; i >= 0; i--) {
				Camera.Size s = pictureSizes.get(i);
				// The smallest area seen so far is tracked while looking for 640x480. For
				// [2048x1536, 1280x720, 320x240], no 640x480 exists, and index 2 (area 76800) ends
				// up as indexmin.
				int area = s.height * s.width;
				if (area < min) {
					indexmin = i;
					min = area;
				}

				if (s.width == 640 && s.height == 480) {
					set = true;
					parameters.setPictureSize(640, 480);
					break;
				}
				
			}
			
			
			// The smallest size is used only when 640x480 was not found. Any size other than 1, 2
			// or 3, negatives included, takes this default branch.
			if(!set)
			{
				Camera.Size smallest = pictureSizes.get(indexmin);
				parameters.setPictureSize(smallest.width, smallest.height);
			}
			
	}
			
			
		// Nothing reaches the camera until this call, so all of the branches above only change the
		// local parameter copy.
		camera.setParameters(parameters);
	}
	
	static void rotation()
	
	{
		
		// Each menu action follows the same pattern: build a DialogHandler on the stored Activity,
		// then call one of its static dialog methods. The new instance is not kept.
		new DialogHandler(getContextOfApplication());
		DialogHandler.rotationDialog();
		
	}
	
	static void colorbalance()
	
	{
		
		new DialogHandler(getContextOfApplication());
		DialogHandler.colorbalanceDialog();
		
	}
	
	static void sharpness()
	
	{
		
		new DialogHandler(getContextOfApplication());
		DialogHandler.sharpenDialog();
		
	}
	
	static void contrast()
	
	{
		
		new DialogHandler(getContextOfApplication());
		DialogHandler.contrastDialog();
		
	}
	
	static void saturation()
	
	{

		new DialogHandler(getContextOfApplication());
		DialogHandler.saturationDialog();
		
	}
	
	static void snow()
	
	{

		new DialogHandler(getContextOfApplication());
		DialogHandler.snowDialog();
		
	}
	
	static void blur()
	
	{
		
		new DialogHandler(getContextOfApplication());
		DialogHandler.blurDialog();
		
	}
	
	static void mean()
	
	{
		
		new DialogHandler(getContextOfApplication());
		DialogHandler.meanDialog();
		
	}

	static void overbrightness()
	
	{

		new DialogHandler(getContextOfApplication());
		DialogHandler.overbrightnessDialog();
		
	}
	
	static void underbrightness()
	
	{

		new DialogHandler(getContextOfApplication());
		DialogHandler.underbrightnessDialog();
		
	}

	static void flip()
	
	{

		new DialogHandler(getContextOfApplication());
		DialogHandler.flipDialog();
		
	}
	
	static void round()
	
	{

		new DialogHandler(getContextOfApplication());
		DialogHandler.roundDialog();
		
	}
	
	
	static void size()
	
	{

		new DialogHandler(getContextOfApplication());
		DialogHandler.sizeDialog();
		
	}
	
	void showfirst(){
		
		// The flag is committed before the dialog shows, so the dialog does not come back on a
		// later launch even if it is dismissed. The OK button has no listener and just closes it.
		editor.putBoolean("afxfirst", true);
		editor.commit();
    	AlertDialog.Builder dialog = new AlertDialog.Builder(context);
    	dialog.setTitle("SMART HDR");
    	dialog.setMessage("Welcome to SMART HDR. \n\n"
    			+ " This mode is designed for phones which do not have built in HDR or the HDR is no supported in normal mode. \n\n "
    			+ " To begin, swipe left and tweak HDR overexposure and underexposure values ");
    	
    	dialog.setNeutralButton("OK", null);
    	dialog.create().show();
    	
	}
	

	/**
	 * Rotates the shutter button to follow the physical orientation while the screen itself stays
	 * in portrait. curOrientation holds the button's current angle, which is always 0, 90, 180 or
	 * 270.
	 */
	private final class OrientationManager extends OrientationEventListener {    
	private float curOrientation = 0;        
	public OrientationManager(Context context) {            
	super(context);        
	}        
	@Override        
	public void onOrientationChanged(int orientation) {                       
		// portrait                        
		if (orientation >= 315 || orientation <= 45) {                                       
			// Covers 315–360 and 0–45. The value -1, which OrientationEventListener reports when
			// the device lies flat, also lands here because it is at most 45.
			port = true;
			if (curOrientation != 270) {
				float final_degree = 270;
				// From 0, the animation goes to -90 rather than 270, so the button makes a quarter
				// turn instead of three quarters. -90 and 270 show the same angle.
				if (curOrientation == 0)
					final_degree = -90;

				Animation rotate = new RotateAnimation(
						curOrientation, final_degree,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				// setFillAfter keeps the button at its end angle once the 500 ms animation
				// finishes, instead of snapping back.
				rotate.setFillAfter(true);
				rotate.setDuration(500);                                                               
				ImageButton cameraButton = (ImageButton) findViewById(R.id.camera_button);
				cameraButton.clearAnimation();
				cameraButton.startAnimation(rotate);                                                        
			}
			// The stored angle is always 270, even when the animation ended at -90, so the next
			// turn starts from the equivalent angle.
			curOrientation = 270;
		// landscape
		} else if (orientation >= 45 && orientation <= 135) {
			// Covers 45–135. A reading of exactly 45 was already taken by the branch above.
			port = false;
			if (curOrientation != 180) {                                               
				Animation rotate = new RotateAnimation(
						curOrientation, 180,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rotate.setFillAfter(true);
				rotate.setDuration(500);
				ImageButton cameraButton = (ImageButton) findViewById(R.id.camera_button);
				cameraButton.clearAnimation();
				cameraButton.startAnimation(rotate);                                                        
			}                                                                                      
			curOrientation = 180;
		}

		else if (orientation >= 135 && orientation <= 225) {
			// Covers 135–225. The button turns to 90, which is upside down from the 270 used when
			// upright.
			port = true;
			if (curOrientation != 90){
				Animation rotate = new RotateAnimation(
						curOrientation, 90,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rotate.setFillAfter(true);   
				rotate.setDuration(500);
				ImageButton cameraButton = (ImageButton) findViewById(R.id.camera_button);
				cameraButton.clearAnimation();
				cameraButton.startAnimation(rotate);                                                        
			}                                                                                      
			curOrientation = 90;
		}                                       

		// landscape
		else if (orientation >= 225 && orientation <= 315) {
			port = false;
			if (curOrientation != 0) {
				float final_degree = 0;
				if (curOrientation == 270)
					final_degree = 360;

				Animation rotate = new RotateAnimation(
						curOrientation,
						final_degree,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);

				rotate.setFillAfter(true);
				rotate.setDuration(500);
				ImageButton cameraButton = (ImageButton) findViewById(R.id.camera_button);
				cameraButton.clearAnimation();
				cameraButton.startAnimation(rotate);
			}

			curOrientation = 0;
		}
	}
	}


}
