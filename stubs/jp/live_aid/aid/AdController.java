// Stand-in for the AID ad SDK: it counts the attempts to show each dialog type, asks the blocker,
// and shows a plain dialog that names the creative style in place of the ad.
package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import java.util.EnumMap;
import java.util.Map;

/**
 * Each showDialog call counts as an attempt before the blocker is asked, so blocked calls still
 * count; an ON_EXIT dialog adds a button that finishes the activity, and the overridable
 * dialogDidCreated hook runs just before the dialog shows.
 */
public class AdController {
	public enum CreativeStyle { PLAIN_TEXT, POPUP_IMAGE }

	public enum DialogType { ON_DEMAND, ON_EXIT }

	public interface DialogBlocker {
		boolean shouldBlock(AdController controller, DialogType dialogType);
	}

	private final String mediaCode;
	private final Activity activity;
	private final Map<DialogType, Integer> attempts = new EnumMap<>(DialogType.class);
	private CreativeStyle creativeStyle = CreativeStyle.POPUP_IMAGE;
	private DialogBlocker blocker;

	public AdController(String mediaCode, Activity activity) {
		this.mediaCode = mediaCode;
		this.activity = activity;
	}

	public void setCreativeStyle(CreativeStyle style) {
		creativeStyle = style;
	}

	public void startPreloading() {
	}

	public void setDialogBlocker(DialogBlocker blocker) {
		this.blocker = blocker;
	}

	public int countAttemptsToShowDialogOfType(DialogType type) {
		return attempts.getOrDefault(type, 0);
	}

	public void showDialog(DialogType type) {
		attempts.merge(type, 1, Integer::sum);
		if (blocker != null && blocker.shouldBlock(this, type)) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setTitle("AID " + mediaCode)
				.setMessage(type + " " + creativeStyle)
				.setNegativeButton("OK", null);
		if (type == DialogType.ON_EXIT) {
			builder.setPositiveButton("終了", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					activity.finish();
				}
			});
		}
		Dialog d = builder.create();
		dialogDidCreated(d);
		d.show();
	}

	protected void dialogDidCreated(Dialog d) {
	}
}
