package org.brironor.classes;

import java.util.HashMap;
import java.util.Map;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * Looping background music and one-shot sound effects. The music track is shared by every
 * instance, so any GameUtils stops the track that an earlier one started.
 */
public class GameUtils {
	static MediaPlayer music;
	private static SoundPool effects;
	// raw resource id to the sound pool's sample id
	private static final Map<Integer, Integer> samples = new HashMap<Integer, Integer>();

	public void playBackgroundMusic(int resId) {
		// The old track is stopped first, so two tracks never loop together. If create returns
		// null, nothing plays.
		stopBackgroundMusic();
		music = MediaPlayer.create(Global.g_Activity, resId);
		if (music != null) {
			music.setLooping(true);
			music.start();
		}
	}

	public void stopBackgroundMusic() {
		if (music != null) {
			music.stop();
			music.release();
			music = null;
		}
	}

	/** A sample is loaded on its first use and played once it has loaded. */
	public void playSoundEffect(int resId) {
		if (effects == null) {
			// At most four effects sound at once.
			effects = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
			effects.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool pool, int sampleId, int status) {
					// Status 0 means the sample loaded. This plays only a sample's first use, and
					// later uses play directly.
					if (status == 0)
						pool.play(sampleId, 1, 1, 1, 0, 1);
				}
			});
			// Ids from a released pool mean nothing to the new one.
			samples.clear();
		}
		Integer sample = samples.get(resId);
		if (sample == null)
			samples.put(resId, effects.load(Global.g_Activity, resId, 1));
		else
			effects.play(sample, 1, 1, 1, 0, 1);
	}

	public void releaseAll() {
		stopBackgroundMusic();
		if (effects != null) {
			effects.release();
			effects = null;
		}
	}
}
