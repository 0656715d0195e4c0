package com.ralvolia.XSAudioPlayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Dialog offering volume profiles as radio buttons. Picking one changes the volumes and then opens
 * VolumeControrell.
 */
public class SetVolumeProfile extends AlertDialog {

	RadioGroup radioGroup;
	Context ctx = null;
	View mview = null;
	
	private AudioManager audio;

	static TextView txt;
	/**
	 * Static, so the last choice is shared by every instance. It stays -1 until a button is
	 * checked.
	 */
	static int check =-1;
	protected SetVolumeProfile(Context context) {
		super(context);
		ctx = context;

		mview = LayoutInflater.from(context).inflate(R.layout.volume_diolog,
				null);
		// The height is fixed at 400 pixels, whatever the content needs.
		mview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 400));

		setView(mview);
		radioGroup = (RadioGroup) mview.findViewById(R.id.radioGroup1);
		
		audio = (AudioManager)ctx.getSystemService(Context.AUDIO_SERVICE);
		
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			 
		    public void onCheckedChanged(RadioGroup group, int checkedId) {
		         // checkedId is the RadioButton selected
		          // This is the button's position within the group, not its view id. It is -1 if
		          // the view is not a direct child.
		          check = radioGroup.indexOfChild(SetVolumeProfile.this.findViewById(checkedId));
		        
		    	  Toast.makeText(getContext(), String.valueOf(check), Toast.LENGTH_SHORT).show();
		          // Scales the index by ten, so the third button (index 2) passes 20 to setVolumes.
		          check=check*10;
		    	  setVolumes(check);   
		    }
		});
		}
	public void setVolumes(int volume) {
			
			audio. setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
			audio. setStreamVolume(AudioManager.STREAM_RING,volume, 0);
			audio. setStreamVolume(AudioManager.STREAM_ALARM,volume, 0);
			audio. setStreamVolume(AudioManager.STREAM_VOICE_CALL,volume, 0);
			
		// Runs after every selection, so each change opens a new VolumeControrell activity.
		ctx.startActivity(new Intent(ctx,VolumeControrell.class));
		
	}
	
}
