/*
 * Builds a dialog whose sliders set the band levels of an Equalizer on audio session 0, together
 * with a spinner of nine fixed presets. The constructor finds the five sliders, creates the
 * effects, reads the band range, labels and hides sliders, then restores the saved preset choice
 * from the "mp4" preferences. Moving a slider maps its 0–100 position into the band range in
 * onProgressChanged. Choosing a preset writes a row of levels in setSpinner_Presets, and
 * updateSliders maps those levels back to slider positions. The chosen name and index are saved as
 * "showz" and "slt", and the saved index decides which name sits in slot 0 next time.
 */
package com.ralvolia.XSAudioPlayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

/**
 * Dialog holding the five-band graphic equalizer and preset spinner. The Equalizer and BassBoost
 * are static, so a second dialog releases them, makes new ones and drives the same audio session.
 */
@SuppressLint("NewApi")
public class Equlizer extends AlertDialog implements SeekBar.OnSeekBarChangeListener,
		CompoundButton.OnCheckedChangeListener,
		CircularSeekBar.OnCircularSeekBarChangeListener {
	Button btn_mode;
	SharedPreferences.Editor editor;
	static Equalizer equalizer = null;
	static BassBoost bassBoost = null;
	/**
	 * Band level range in millibels, as getBandLevelRange reports it; 0 and 100 stay in place if
	 * the Equalizer could not be created.
	 */
	static int min_level = 0, max_level = 100;
	SeekBar sliders[] = new SeekBar[MAX_SLIDERS];
	static final int MAX_SLIDERS = 5;
	/**
	 * Band count reported by the device; it may exceed MAX_SLIDERS, so every loop over bands also
	 * stops at MAX_SLIDERS.
	 */
	static int num_sliders = 0;
	private static int[][] PresetsValues;
	Context ctx = null;
	ImageButton img_btn_back;

	View mview = null;

	TextView bass_boost_label = null;
	// slider_labels is an array used to store the labels of each slider.
	TextView slider_labels[] = new TextView[MAX_SLIDERS];

	protected Equlizer(Context context) {
		super(context);

		ctx = context;
		mview = LayoutInflater.from(context).inflate(R.layout.equalizer, null);

		mview.setLayoutParams(new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT, 400));
		setView(mview);
		sliders[0] = (SeekBar) mview.findViewById(R.id.slider_1);
		slider_labels[0] = (TextView) mview.findViewById(R.id.slider_label_1);
		sliders[1] = (SeekBar) mview.findViewById(R.id.slider_2);
		slider_labels[1] = (TextView) mview.findViewById(R.id.slider_label_2);
		sliders[2] = (SeekBar) mview.findViewById(R.id.slider_3);
		slider_labels[2] = (TextView) mview.findViewById(R.id.slider_label_3);
		sliders[3] = (SeekBar) mview.findViewById(R.id.slider_4);
		slider_labels[3] = (TextView) mview.findViewById(R.id.slider_label_4);
		sliders[4] = (SeekBar) mview.findViewById(R.id.slider_5);
		slider_labels[4] = (TextView) mview.findViewById(R.id.slider_label_5);

		spinner = (Spinner) mview.findViewById(R.id.spinner1);
		spinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(ctx,
				android.R.layout.simple_spinner_item, Presets);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);

		if (equalizer != null) {
			equalizer.release();
			equalizer = null;
		}
		try {
			// Priority 0 on session 0, the global output mix, so no player session id is needed.
			// If creation throws, equalizer stays null and no slider gets a listener.
			equalizer = new Equalizer(0, 0);
		} catch (Exception e) {
			Log.e("love ", "pakistan");
		}
		if (equalizer != null) {
			equalizer.setEnabled(true);
			num_sliders = equalizer.getNumberOfBands();
			short[] bandlevelarray = equalizer.getBandLevelRange();
			min_level = bandlevelarray[0]; // minimum band level
			max_level = bandlevelarray[1]; // maximum band level

			for (int i = 0; i < num_sliders; i++) {
				if (i >= MAX_SLIDERS)
					break;
				// Set up the sliders with Equalizer Band level.
				int freq_range[] = equalizer.getBandFreqRange((short) i);
				sliders[i].setOnSeekBarChangeListener(this);
				// A band of 60000 to 230000 mHz starts as "60Hz-230Hz    0"; onProgressChanged
				// later keeps only the text before the first space.
				slider_labels[i].setText(formatBandLabel(freq_range) + "    "
						+ String.valueOf(0));
			}

		}
		// Sliders past the band count are hidden; with three bands, sliders 4 and 5 disappear.
		for (int i = num_sliders; i < MAX_SLIDERS; i++) {
			sliders[i].setVisibility(View.GONE);
			slider_labels[i].setVisibility(View.GONE);
		}

		if (bassBoost != null)
			bassBoost.release();
		// BassBoost on the same session; nothing here enables it, and setSpinner_Presets turns it
		// off with strength 0.
		bassBoost = new BassBoost(0, 0);
		if (bassBoost == null) {
			bass_boost_label.setVisibility(View.GONE);
		}

		updateUI();

		// A saved "slt" index swaps that preset name into slot 0 and renames its own slot
		// "Normal". This runs after the adapter was built on the same array. setSpinner_Presets
		// swaps the two rows of levels to match.
		prefs = ctx.getSharedPreferences("mp4", Context.MODE_PRIVATE);
		slt = prefs.getInt("slt", -1);
		if (slt != -1) {
			Presets[0] = Presets[slt];
			Presets[slt] = "Normal";
		}

	}

	@SuppressWarnings("unused")
	@Override
	public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {

		if (equalizer != null) {

			
			// Linear map from position 0–100 into the band range with integer division: with -1500
			// to 1500 and progress 75, -1500 + 3000*75/100 = 750.
			int newLevel = min_level + ((max_level - min_level) * progress / 100);

			for (int i = 0; i < num_sliders; i++) {

				if (sliders[i] == seekbar) {

					equalizer.setBandLevel((short) i, (short) newLevel);
					String label = slider_labels[i].getText().toString();

					label = label.split(" ")[0];
					slider_labels[i].setText(label + "    " + newLevel);
					return;
				}
			}
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	public String formatBandLabel(int[] band) {
		return (milliHzToString(band[0]) + "-" + milliHzToString(band[1]));
		// returns Frequency band
	}

	// Converts Frequency Band into Readable String, for displaying purposes

	public String milliHzToString(int milliHz) {

		// Under 1000 mHz gives an empty string; below 1 MHz the unit is Hz, otherwise kHz, both by
		// integer division, so 1500000 mHz becomes "1kHz".
		if (milliHz < 1000)
			return "";
		else if (milliHz < 1000000)
			return ((milliHz / 1000) + "Hz");
		else
			return ((milliHz / 1000000) + "kHz");
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void updateSliders() {
		int level = 0;

		for (int i = 0; i < num_sliders && i < MAX_SLIDERS; i++) {

			if (equalizer != null) {
				level = equalizer.getBandLevel((short) i);
			} else {
				level = 0;
			}
			// Inverse of onProgressChanged's map for a range centred on zero: with -1500 to 1500,
			// level 0 gives 50 and 1500 gives 100. A setProgress that moves the slider reaches
			// onProgressChanged, which sets the band again from the position and rewrites its
			// label.
			int progress = 100 * (level) / (max_level - min_level) + 50;
			sliders[i].setProgress(progress);

		}

	}

	@Override
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void onCheckedChanged(CompoundButton button, boolean ischecked) {

	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void updateUI() {
		updateSliders();

	}

	@SuppressLint("NewApi")
	public void setSpinner_Presets(int index) {
		// The table is rebuilt from these constants on every selection, so the swap below always
		// starts from unswapped rows.
		PresetsValues = new int[9][MAX_SLIDERS];

		// 1. Normal
		PresetsValues[0][0] = (600);
		PresetsValues[0][1] = (200);
		PresetsValues[0][2] = (0);
		PresetsValues[0][3] = (200);
		PresetsValues[0][4] = (600);

		// 2. Hip Hop
		PresetsValues[1][0] = (1100);
		PresetsValues[1][1] = (600);
		PresetsValues[1][2] = (0);
		PresetsValues[1][3] = (600);
		PresetsValues[1][4] = (1100);

		// 3 Rock
		PresetsValues[2][0] = (1100);
		PresetsValues[2][1] = (600);
		PresetsValues[2][2] = (-200);
		PresetsValues[2][3] = (600);
		PresetsValues[2][4] = (1100);
		// 4 Dance
		PresetsValues[3][0] = (1200);
		PresetsValues[3][1] = (0);
		PresetsValues[3][2] = (400);
		PresetsValues[3][3] = (800);
		PresetsValues[3][4] = (200);
		// 5 Pop
		PresetsValues[4][0] = (-200);
		PresetsValues[4][1] = (400);
		PresetsValues[4][2] = (1000);
		PresetsValues[4][3] = (200);
		PresetsValues[4][4] = (-400);

		// 6 Latin
		PresetsValues[5][0] = (1200);
		PresetsValues[5][1] = (400);
		PresetsValues[5][2] = (-600);
		PresetsValues[5][3] = (200);
		PresetsValues[5][4] = (1400);

		// 7 Metal
		PresetsValues[6][0] = (800);
		PresetsValues[6][1] = (200);
		PresetsValues[6][2] = (1500);
		PresetsValues[6][3] = (600);
		PresetsValues[6][4] = (0);
		// 8 Classical
		PresetsValues[7][0] = (1100);
		PresetsValues[7][1] = (600);
		PresetsValues[7][2] = (-400);
		PresetsValues[7][3] = (800);
		PresetsValues[7][4] = (800);

		// 9 Flat
		PresetsValues[8][0] = (0);
		PresetsValues[8][1] = (0);
		PresetsValues[8][2] = (0);
		PresetsValues[8][3] = (0);
		PresetsValues[8][4] = (0);

		// Slot 0 and slot slt show each other's preset since the swap, so their rows swap too.
		if (slt > 0) {
			int[] row = PresetsValues[0];
			PresetsValues[0] = PresetsValues[slt];
			PresetsValues[slt] = row;
		}

		if (equalizer != null) {

			// The row is picked by the position as shown, so after the swap position 0 applies the
			// row of the preset named there.
			for (int i = 0; i < num_sliders && i < MAX_SLIDERS; i++) {
				equalizer.setBandLevel((short) i,
						(short) PresetsValues[index][i]);

			}

		}
		if (bassBoost != null) {
			bassBoost.setEnabled(false);
			bassBoost.setStrength((short) 0);
		}
		updateUI();

	}

	/**
	 * Field initializers run before the constructor body, so this array exists when the adapter is
	 * built from it; the adapter shows this same array, so the constructor's swap changes the
	 * shown names.
	 */
	private String[] Presets = { "Normal", "HipHop", "Rock", "Dance", "Pop",
			"Latin", "Metal", "Classical", "Flat" };
	private Spinner spinner;
	SharedPreferences prefs;
	int PRIVATE_MODE = 0;
	int selectionCount = 0;
	int slt = -1;

	public class CustomOnItemSelectedListener implements
			AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,
				long id) {
			// Levels are applied first, then the name shown at pos is saved as "showz".
			setSpinner_Presets(pos);
			String showz = spinner.getItemAtPosition(pos).toString();

			editor = prefs.edit();
			editor.putString("showz",
					spinner.getItemAtPosition(pos).toString());
			// Storing the selected preset name in shared preferences
			editor.commit();

			// The item shown as "Normal" may be a swapped-in preset, so its index is forced back
			// to 0 before saving, and slot 0 saves the index of the preset swapped into it.
			if (showz.equalsIgnoreCase("Normal")) {
				// With slt 3 the spinner shows "Dance" at 0 and "Normal" at 3: picking 0 saves 3
				// and picking 3 saves 0, so the next dialog swaps to match.
				pos = 0;
			} else if (pos == 0 && slt != -1) {
				pos = slt;
			}

			// The first callback comes from the spinner's own initial selection; skipping it keeps
			// that automatic position 0 from overwriting the saved "slt", though "showz" is still
			// written.
			if (selectionCount < 1) {
				selectionCount++;

			} else {
				editor.putInt("slt", pos);
				editor.commit();

			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}

	}

	
	@Override
	public void onProgressChanged(CircularSeekBar circularSeekBar, int progress,
			boolean fromUser) {
		
	}

}
