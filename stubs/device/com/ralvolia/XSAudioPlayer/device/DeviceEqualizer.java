/*
 * Stand-in for the device's equalizer effect under Robolectric, compiled with the tests and named in
 * robolectric.properties: five bands with their frequency ranges, a level range of -1500..1500
 * millibels, and levels 0 until set. ShadowAudioEffect stores what is set and reads it back.
 */
package com.ralvolia.XSAudioPlayer.device;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import java.nio.ByteBuffer;
import java.util.Optional;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

@Implements(Equalizer.class)
public class DeviceEqualizer extends ShadowEqualizer {

	/** Band i runs from EDGES[i] to EDGES[i + 1] milliHz. */
	private static final int[] EDGES = { 60000, 230000, 910000, 3600000, 14000000, 20000000 };

	@Override
	protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
		byte[] key = parameter.array();
		switch (AudioEffect.byteArrayToInt(key)) {
		case Equalizer.PARAM_LEVEL_RANGE:
			return Optional.of(ByteBuffer.wrap(AudioEffect.concatArrays(
					AudioEffect.shortToByteArray((short) -1500), AudioEffect.shortToByteArray((short) 1500))));
		case Equalizer.PARAM_BAND_LEVEL:
			return Optional.of(ByteBuffer.wrap(AudioEffect.shortToByteArray((short) 0)));
		case Equalizer.PARAM_BAND_FREQ_RANGE:
			int band = AudioEffect.byteArrayToInt(key, 4);
			return Optional.of(ByteBuffer.wrap(AudioEffect.concatArrays(
					AudioEffect.intToByteArray(EDGES[band]), AudioEffect.intToByteArray(EDGES[band + 1]))));
		default:
			return super.getDefaultParameter(parameter);
		}
	}
}
